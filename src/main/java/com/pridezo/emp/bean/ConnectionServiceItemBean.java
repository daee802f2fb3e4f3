/*
 * Holds one service item with its name, id, price, a deferred price and a deferred type, plus a
 * local count. The five annotated fields carry Gson's @Expose, while number does not.
 */
package com.pridezo.emp.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ConnectionServiceItemBean implements Serializable {

    /**
     * serviceItemName : 其他服务
     * serviceItemId : 3
     * itemPrice : 0.02
     * deferredItemPrice : 0.01
     * deferredType : 3
     */

    @Expose private String serviceItemName;
    @Expose private Integer serviceItemId;
    @Expose private Double itemPrice;
    /**
     * Starts at 0.0 rather than null, so reading it before any setter call gives 0.0; the other
     * boxed fields read null.
     */
    @Expose private Double deferredItemPrice=0D;
    @Expose private Integer deferredType;
    private int number=0;

    public ConnectionServiceItemBean() {
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Double getDeferredItemPrice() {
        return deferredItemPrice;
    }

    public void setDeferredItemPrice(Double deferredItemPrice) {
        this.deferredItemPrice = deferredItemPrice;
    }

    public Integer getDeferredType() {
        return deferredType;
    }

    public void setDeferredType(Integer deferredType) {
        this.deferredType = deferredType;
    }
}
