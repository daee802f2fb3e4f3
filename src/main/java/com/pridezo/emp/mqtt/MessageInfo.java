/*
 * Holds one message's fields: business type, type, order id, order numbers, time type, record id,
 * warning number and URL, each with a getter and setter.
 */
package com.pridezo.emp.mqtt;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    /**
     * bizType and type are primitive ints, so both read 0 until set, and 0 can't be told apart
     * from unset.
     */
    private int bizType;
    private int type;
    /**
     * order_id is a numeric int, while orderNo and mainOrderNo are separate text numbers. The
     * underscore name is kept in the field and both accessors.
     */
    private int order_id;
    private String orderNo;
    private String mainOrderNo;
    private String timeType;
    /**
     * recordId, warnNum and url are held as plain text; nothing here parses or checks them.
     */
    private String recordId;
    private String warnNum;
    private String url;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMainOrderNo() {
        return mainOrderNo;
    }

    public void setMainOrderNo(String mainOrderNo) {
        this.mainOrderNo = mainOrderNo;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getWarnNum() {
        return warnNum;
    }

    public void setWarnNum(String warnNum) {
        this.warnNum = warnNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
