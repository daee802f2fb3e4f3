/*
 * Describes one privilege entry: its type code and type name, id, name, status, tag url, claimable
 * count, two plan fields and a redeem code, each kept as a String behind a plain getter and
 * setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 特权类实体
 */
public class EquityBean implements Serializable {

    /**
     * Fixed key text equal to the class's simple name; being static and final, it is shared by all
     * instances and is not written when a bean is serialized.
     */
    public static final String INTENT_DATA = "EquityBean";
    /**
     * 类型
     * 1：可用特权，2：礼券特权，3：权益特权，4：免费服务，5：价格特权
     */
    private String rightType;
    /**
     * 特权类型名称
     */
    private String rightTypeName;
    /**
     * 特权ID
     */
    private String rightId;
    /**
     * 特权名称
     */
    private String rightName;
    /**
     * 特权状态（0：不可用，1：可用）
     */
    private String rightStatus;
    /**
     * 标签url
     */
    private String rightTagUrl;
    /**
     * 可领取数量，>0：展示为可领取，等于0：展示为已领取
     */
    private String holdFlag;

    /**
     * 安心计划常用服务信息
     */
    private String rightConditionIns;
    /**
     * 安心计划可用角标
     */
    private String rightIns;
    /**
     * 兑换码
     */
    private String redeemCode;


    public String getRightTypeName() {
        return rightTypeName;
    }

    public void setRightTypeName(String rightTypeName) {
        this.rightTypeName = rightTypeName;
    }

    /**
     * The type code is a String, so callers compare it with equals, as in
     * "1".equals(getRightType()), and get null if it was never set.
     */
    public String getRightType() {
        return rightType;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightStatus() {
        return rightStatus;
    }

    public void setRightStatus(String rightStatus) {
        this.rightStatus = rightStatus;
    }

    public String getRightTagUrl() {
        return rightTagUrl;
    }

    public void setRightTagUrl(String rightTagUrl) {
        this.rightTagUrl = rightTagUrl;
    }

    /**
     * holdFlag is a String, so the greater-than-zero test in its field comment needs a parse
     * first; this getter returns the raw text, and null when unset, which Integer.parseInt
     * rejects.
     */
    public String getHoldFlag() {
        return holdFlag;
    }

    public void setHoldFlag(String holdFlag) {
        this.holdFlag = holdFlag;
    }

    public String getRightConditionIns() {
        return rightConditionIns;
    }

    public void setRightConditionIns(String rightConditionIns) {
        this.rightConditionIns = rightConditionIns;
    }

    public String getRightIns() {
        return rightIns;
    }

    public void setRightIns(String rightIns) {
        this.rightIns = rightIns;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }
}
