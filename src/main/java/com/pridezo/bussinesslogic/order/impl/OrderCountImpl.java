/*
 * Returns the current week's work order completion counts by forwarding to SvcWorkOrderDao.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.OrderCountService;
import com.pridezo.dataaccess.basedata.dao.SvcWorkOrderDao;
import com.pridezo.dataaccess.order.domain.SvcOrderCountBean;

import java.util.List;

/**
 * Description
 * 工单相关页
 */
public class OrderCountImpl extends BaseService implements OrderCountService {

    /**
     * Package-private and not final; assigned once in the constructor.
     */
    SvcWorkOrderDao svcWorkOrderDao = null;

    public OrderCountImpl(Context context) {
        super(context);
        svcWorkOrderDao = new SvcWorkOrderDao(mContext);
    }

    /**
     * 查询本周工单完成情况
     *
     * @return
     */
    @Override
    public List<SvcOrderCountBean> findWeekOrderCount() {

        // The week range and the counting are worked out inside the DAO, since this call takes no
        // arguments.
        return svcWorkOrderDao.findWeekOrderCount();
    }


}
