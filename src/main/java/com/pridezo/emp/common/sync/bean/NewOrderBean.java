/*
 * Holds one work order's fields: order numbers, id, booking start and end times, community,
 * address, service name, street and order source. Every field except orderSource is public and can
 * be read directly or through its accessor; orderSource is private and reachable only through
 * getOrderSource and setOrderSource. The accessors store and return values as given with no
 * checks, so null is accepted and returned for every field, including the boxed Integer and Long
 * ones.
 */
package com.pridezo.emp.common.sync.bean;

import com.pridezo.dataaccess.base.domain.BasePo;

public class NewOrderBean extends BasePo {


    /**
     * 第三方订单号
     */
    public String thirdOrderNo;

    /**
     * 工单id
     */
    public Integer workOrderId;

    /**
     * 工单号
     */
    public String workOrderNo;

    /**
     * 订单完成时间
     */
    public Long bookEndTime;

    public Long bookStartTime;

    /**
     * 小区名称
     */
    public String community;

    /**
     * 详细地址
     */
    public String detailAddress;

    /**
     * 服务名称
     */
    public String serviceClassName;

    /**
     * 物业名
     */
    public String street;

    /*
     * 订单来源
     */
    private Integer orderSource;

    /**
     * Unlike the public fields, orderSource can only be read here. A null set leaves it null, so
     * callers that unbox it must check for null first.
     */
    public Integer getOrderSource() {
        return orderSource;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public Long getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(Long bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public Long getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(Long bookStartTime) {
        this.bookStartTime = bookStartTime;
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

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }
}
