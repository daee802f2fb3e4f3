/*
 * Serializable summary of a mall order tied to a work order: identifiers, two state codes each
 * paired with display text, a payment mode with a per-mode breakdown, the order amount and a
 * business mode. Every field is a plain get/set pair with no validation and no derived values.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MallOrderBasicInfo implements Serializable {
    /**
     * Primitive int, so an unset id reads as 0, while the boxed Integer fields below read as null
     * when absent.
     */
    private int workOrderId;
    private String mallOrderNo;
    private Integer orderState;
    /**
     * The code and its text are stored separately, and setting orderState does not update
     * orderStateDesc, so both have to be set together.
     */
    private String orderStateDesc;
    private Integer orderStatus;
    private String orderStatusName;
    private Integer paymentMode;
    private String paymentModeDesc;
    /**
     * Each PaymentModes entry holds a description and an amount; nothing here checks that those
     * amounts add up to orderAmount.
     */
    private List<PaymentModes> paymentModes;
    /**
     * BigDecimal keeps money as an exact decimal value, without the rounding a double would add.
     */
    private BigDecimal orderAmount;
    private Integer bizMode;

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getMallOrderNo() {
        return mallOrderNo;
    }

    public void setMallOrderNo(String mallOrderNo) {
        this.mallOrderNo = mallOrderNo;
    }

    public Integer getOrderState() {
        return orderState;
    }

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentModeDesc() {
        return paymentModeDesc;
    }

    public void setPaymentModeDesc(String paymentModeDesc) {
        this.paymentModeDesc = paymentModeDesc;
    }

    public List<PaymentModes> getPaymentModes() {
        return paymentModes;
    }

    public void setPaymentModes(List<PaymentModes> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Integer getBizMode() {
        return bizMode;
    }

    public void setBizMode(Integer bizMode) {
        this.bizMode = bizMode;
    }
}
