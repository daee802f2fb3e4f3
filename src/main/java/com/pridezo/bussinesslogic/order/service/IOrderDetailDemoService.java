package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.order.domain.OrderDetailDemo;

import java.util.List;

/**
 * Sample queries: fetch one by int id, list all, and insert returning a success flag.
 */
public interface IOrderDetailDemoService {

    /**
     * 带参数查询 sql 案例
     * @param id
     * @return
     */
    public OrderDetailDemo getOrderDetailsById(int id);

    /**
     * 无参数查询 sql 案例
     * @return
     */
    public List<OrderDetailDemo> getOrderDetailsList();

    /**
     * 无参数添加 sql 案例
     */
    public boolean insertOrderDetails(OrderDetailDemo orderDetail);



}
