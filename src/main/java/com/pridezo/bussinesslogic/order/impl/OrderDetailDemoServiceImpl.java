/*
 * Reads and inserts order detail records through one DAO: by id, as a full list, or from the state
 * and cell number of a passed object.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailDemoService;
import com.pridezo.dataaccess.order.dao.OrderDetailDemoDao;
import com.pridezo.dataaccess.order.domain.OrderDetailDemo;

import java.util.List;

/**
 * <p>
 * 工单详情示例的实现类
 * </p>
 */
public class OrderDetailDemoServiceImpl extends BaseService implements IOrderDetailDemoService {

    private final OrderDetailDemoDao mOrderDetailDemoDao;

    public OrderDetailDemoServiceImpl(Context context) {
        super(context);
        mOrderDetailDemoDao=new OrderDetailDemoDao(mContext);
    }


    /**
     * 据id 查询数据
     *
     * @param id
     * @return
     */
    @Override
    public OrderDetailDemo getOrderDetailsById(int id) {

        // Single-record lookup by int id; the DAO result is returned as is.
        return mOrderDetailDemoDao.getOrderDetailsById(id);
    }

    /**
     * 插入工单详情数据
     *
     * @param orderDetailDemo
     * @return
     */
    @Override
    public boolean insertOrderDetails(OrderDetailDemo orderDetailDemo){

        // Only orderState and cellNum reach the DAO, so other fields of the passed object are not
        // written, and a null argument throws NullPointerException.
        return  mOrderDetailDemoDao.insertOrderDetails(orderDetailDemo.getOrderState(),orderDetailDemo.getCellNum());
    }

    /**
     * 查询所有的数据
     *
     * @return
     */
    @Override
    public List<OrderDetailDemo> getOrderDetailsList(){

        return mOrderDetailDemoDao.getOrderDetailsList();

    }

}
