/*
 * Abstract base for order-detail items that share three public order objects assigned by callers,
 * and each subclass must report a house property remark; all three fields start null.
 */
package com.pridezo.emp.ui.order.container;

import android.content.Context;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;

public abstract class BaseDetailsContainer<T> extends BaseItem<T> {

    public MallOrderBasicInfo mallOrderBasicInfo = null;

    public EmpSvcWorkOrderPo orderDetailInfo;

    public SelectGasItemOrderStatusBean selectGasItemOrderStatusBean = null;

    public BaseDetailsContainer(Context context) {
        super(context);
    }

    /**
     * Abstract with no default, so every concrete subclass must supply this text.
     */
    public abstract String getHousePropertyRemark();
}
