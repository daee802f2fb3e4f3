package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MallOrderBasicInfo implements Serializable {
    private int workOrderId;
    private Integer orderStatus;
    private String orderStatusName;
    private int orderState;
    private String orderStateDesc;
    private Integer bizMode;
    private String mallOrderNo;
    private int paymentMode;
    private BigDecimal orderAmount;
    private String paymentModeDesc;
    private List<PaymentModes> paymentModes;

    public int getOrderState() {
        return orderState;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public Integer getBizMode() {
        return bizMode;
    }

    public String getMallOrderNo() {
        return mallOrderNo;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getPaymentModeDesc() {
        return paymentModeDesc;
    }

    public List<PaymentModes> getPaymentModes() {
        return paymentModes;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }
}
