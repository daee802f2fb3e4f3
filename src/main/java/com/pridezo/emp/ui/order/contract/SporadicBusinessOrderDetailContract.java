/*
 * Declares a Presenter that requests detail data by order work id and a View that receives a
 * SporadicBusinessDetailBean.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.ui.order.bean.SporadicBusinessDetailBean;

/**
 * 零星业务详情
 */
public interface SporadicBusinessOrderDetailContract {

    interface Presenter {

        void getData(String orderWorkId);

    }

    interface View extends BaseView {

        void setData(SporadicBusinessDetailBean sporadicBusinessDetailBean);
    }
}
