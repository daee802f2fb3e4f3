/*
 * Service that stores, reads and deletes sale labels for a work order through one
 * OrderSaleLabelDao built from the constructor's Context.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.OrderSaleLabelService;
import com.pridezo.dataaccess.basedata.dao.OrderSaleLabelDao;
import com.pridezo.dataaccess.basedata.domain.OrderSaleLabelPo;

import java.util.List;

public class OrderSaleLabelServiceImpl extends BaseService implements OrderSaleLabelService {
    private OrderSaleLabelDao mOrderSaleLabelDao;

    public OrderSaleLabelServiceImpl(Context context) {
        super(context);
        mOrderSaleLabelDao = new OrderSaleLabelDao(context);
    }

    @Override
    public void insertData(List<OrderSaleLabelPo> orderSaleLabelPoList, String workOrderId) {
        // A null or empty list does nothing. Otherwise each label object passed in is changed in
        // place to carry workOrderId and then inserted on its own, with one DAO call per label.
        if (orderSaleLabelPoList != null && orderSaleLabelPoList.size() > 0)
            for (OrderSaleLabelPo orderSaleLabelPo : orderSaleLabelPoList) {
                orderSaleLabelPo.setWorkOrderId(workOrderId);
                mOrderSaleLabelDao.insertData(orderSaleLabelPo);
            }
    }

    @Override
    public List<OrderSaleLabelPo> findData(String workOrderId) {
        return mOrderSaleLabelDao.findData(workOrderId);
    }

    @Override
    public void delete(String workOrderId) {
        mOrderSaleLabelDao.delete(workOrderId);
    }
}
