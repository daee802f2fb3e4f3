/*
 * Holds the full detail of one gas purchase order: the order fields, card identity, customer name
 * and address, balances, deduction, company, staff name and phone, and the priced ladder lines. It
 * implements Serializable, so the whole object, ladder list included, can be written out in one
 * go. That works only if the List implementation assigned to ladders is itself serializable, since
 * GasCostDetailedBean already is. Every field is a String or a list and is null until set.
 */
package com.pridezo.emp.bean.yyt;

import java.util.List;

public class GasPurchaseOrderDetailBean implements java.io.Serializable{

    /**
     * INTENT_KEY is a static final String initialised from a literal, so it is a compile-time
     * constant and its value is inlined into callers.
     */
    public final static String INTENT_KEY = "GasPurchaseOrderDetailBean";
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
     * 燃气公司代码
     */
    private String companyCode;
    /**
     * 燃气公司卡编号
     */
    private String cardId;
    /**
     * 发卡次数
     */
    private String cardCount;
    /**
     * 用户编号
     */
    private String vertrag;
    /**
     * CPU卡与表端关联标识	0或者1
     */
    private String cardRemark;

    /**
     * 抵扣金额
     */
    private String deductionMoney;
    /**
     * 当前余额
     */
    private String currentBalance;


    private String customName;
    /**
     * sap余额
     */
    private String sapBalance;
    /**
     * 用户地址
     */
    private String address;
    /**
     * 订单状态
     * 00  请求中
     * 10 请求成功
     * 20  请求失败
     */
    private String orderStatus;

    /**
     * These accessors sit above the empName declaration; Java allows members in any order, so they
     * still read and write that field.
     */
    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    private String empName;
    private String empPhone;

    public String getDeductionMoney() {
        return deductionMoney;
    }

    public void setDeductionMoney(String deductionMoney) {
        this.deductionMoney = deductionMoney;
    }

    /**
     * getCurrentMoney and setCurrentMoney read and write the currentBalance field, and there is no
     * getCurrentBalance. Tools that map by getter name therefore see a property called
     * currentMoney, while tools that map by field name see currentBalance.
     */
    public String getCurrentMoney() {
        return currentBalance;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentBalance = currentMoney;
    }

    /**
     * companyName is separate from companyCode; setting one does not fill the other.
     */
    private String companyName;


    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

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

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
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


    public String getVertrag() {
        return vertrag;
    }

    public void setVertrag(String vertrag) {
        this.vertrag = vertrag;
    }

    public String getCardRemark() {
        return cardRemark;
    }

    public void setCardRemark(String cardRemark) {
        this.cardRemark = cardRemark;
    }

    /**
     * The setter stores the given list reference, not a copy, so later changes to that list show
     * through getLadders and in any serialized output.
     */
    private List<GasCostDetailedBean> ladders;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the raw code string. Given the codes noted on the field, a caller branching on it
     * compares text such as "10", so a value like "1" or " 10" matches none of them.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getEmpPhone() {
        return empPhone;
    }

    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    /**
     * sapBalance and currentBalance are independent fields; no method derives either one from the
     * other or from deductionMoney.
     */
    public String getSapBalance() {
        return sapBalance;
    }

    public void setSapBalance(String sapBalance) {
        this.sapBalance = sapBalance;
    }
    public List<GasCostDetailedBean> getLadders() {
        return ladders;
    }

    public void setLadders(List<GasCostDetailedBean> ladders) {
        this.ladders = ladders;
    }
}
