/*
 * Represents one past gas purchase: card identity, ordered gas, payable and paid amounts, payment
 * time, order references, and a list of priced ladder lines. It is not Serializable. It keeps
 * cardCount and cardRemark as Strings, while the Bluetooth card bean holds them as ints, so moving
 * values between the two needs conversion.
 */
package com.pridezo.emp.bean.yyt;

import java.util.List;

public class GasPurchaseHistroyBean {

    /**
     * Holds one GasCostDetailedBean per price line and is null until set. The setter stores the
     * caller's list reference without copying it, so later changes to that list show through
     * getLadders.
     */
    private List<GasCostDetailedBean> ladders;

    /**
     * 燃气公司卡编号
     */
    private String cardId;

    /**
     * 发卡次数
     */
    private String cardCount;

    /**
     * CPU卡与表端关联标识	0或者1
     */
    private String cardRemark;

    /**
     * 订购气量
     */
    private String orderGas;

    /**
     * 应付金额
     */
    private String payableMoney;

    /**
     * 实付金额
     */
    private String paidMoney;

    /**
     * 用户编号
     */
    private String vertrag;

    /**
     * 交费时间
     */
    private String payTime;

    public List<GasCostDetailedBean> getLadders() {
        return ladders;
    }

    public void setLadders(List<GasCostDetailedBean> ladders) {
        this.ladders = ladders;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getCardRemark() {
        return cardRemark;
    }

    public void setCardRemark(String cardRemark) {
        this.cardRemark = cardRemark;
    }

    public String getOrderGas() {
        return orderGas;
    }

    public void setOrderGas(String orderGas) {
        this.orderGas = orderGas;
    }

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

    public String getVertrag() {
        return vertrag;
    }

    public void setVertrag(String vertrag) {
        this.vertrag = vertrag;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * sapOrderNo and tradeClass are plain text like the other fields, null until set and never
     * validated here.
     */
    private String sapOrderNo;

    /**
     * 交易流水
     */
    private String tradeClass;

    public String getSapOrderNo() {
        return sapOrderNo;
    }

    public void setSapOrderNo(String sapOrderNo) {
        this.sapOrderNo = sapOrderNo;
    }

    public String getTradeClass() {
        return tradeClass;
    }

    public void setTradeClass(String tradeClass) {
        this.tradeClass = tradeClass;
    }
}
