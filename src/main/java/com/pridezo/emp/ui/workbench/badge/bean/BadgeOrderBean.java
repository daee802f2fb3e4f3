/*
 * Holds one work order linked to a badge recording: its number, street, community, detailed
 * address, payment-end time and upload flag. Every field is a String with plain accessors and no
 * validation, and the class is Serializable.
 */
package com.pridezo.emp.ui.workbench.badge.bean;

import java.io.Serializable;

/**
 * Description:工牌录音对应的工单
 */
public class BadgeOrderBean implements Serializable {
    /**
     * 工单编号
     */
    private String workOrderNo;
    /**
     * 街道
     */
    private String street;
    /**
     * 小区
     */
    private String community;
    /**
     * 详细地址
     */
    private String detailAddress;
    /**
     * 支付完成时间（毫秒）
     */
    private String payEndTime;
    /**
     * 是否已上传，"1" 为已上传
     */
    private String uploadFlag;

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * The value is a millisecond count stored as text. DateUtil.getLongToDate or
     * getDateStringByString can format it, and both throw NumberFormatException when the text is
     * not digits.
     */
    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    /**
     * The flag is returned exactly as stored, so it is null until it is set. Compare it as
     * "1".equals(flag) instead of calling equals on the result.
     */
    public String getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(String uploadFlag) {
        this.uploadFlag = uploadFlag;
    }
}
