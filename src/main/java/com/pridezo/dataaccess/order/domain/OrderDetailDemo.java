/*
 * Holds an order id, its state as an Integer and a cell number, each copied in and out unchanged.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 演示工单（表 order）
 */
public class OrderDetailDemo extends BasePo {

    private static final long serialVersionUID = 1L;

    private Integer orderId;
    /**
     * A boxed Integer with no enum tied to it here, so null means unset and values are not
     * checked.
     */
    private Integer orderState;
    private String cellNum;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderState() {
        return orderState;
    }

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    public String getCellNum() {
        return cellNum;
    }

    public void setCellNum(String cellNum) {
        this.cellNum = cellNum;
    }

}
