/*
 * Summarises one gas purchase order as nine String fields: order number, gas volume, business
 * type, transaction serial, payable and paid amounts, card print number, creation time and status.
 * It has no list of price lines and is not Serializable. GasPurchaseOrderDetailBean repeats these
 * same fields under the same names, so renaming a field in one class does not rename it in the
 * other.
 */
package com.pridezo.emp.bean.yyt;

public class GasPurchaseOrderBean {

    /**
     * 订单号
     */
    private String localOrderNo;

    /**
     * 订单购气量
     */
    private String orderGas;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 交易流水号
     */
    private String tradeClass;

    /**
     * 应付金额
     */
    private String payableMoney;

    /**
     * 实付金额
     */
    private String paidMoney;

    /**
     * 卡打印编号
     */
    private String cardPrintNo;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 订单状态
     */
    private String orderStatus;

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public String getOrderGas() {
        return orderGas;
    }

    public void setOrderGas(String orderGas) {
        this.orderGas = orderGas;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getTradeClass() {
        return tradeClass;
    }

    public void setTradeClass(String tradeClass) {
        this.tradeClass = tradeClass;
    }

    /**
     * The money values are text, so they must be parsed before any arithmetic or comparison.
     */
    public String getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(String payableMoney) {
        this.payableMoney = payableMoney;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getCardPrintNo() {
        return cardPrintNo;
    }

    public void setCardPrintNo(String cardPrintNo) {
        this.cardPrintNo = cardPrintNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * orderStatus is free text here; this class checks it against no code list.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
