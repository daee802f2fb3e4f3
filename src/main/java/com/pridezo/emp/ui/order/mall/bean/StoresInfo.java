/*
 * Serializable description of one store: id, name, address and phone, each with a plain getter and
 * setter.
 */
package com.pridezo.emp.ui.order.mall.bean;

import java.io.Serializable;

/**
 * 供应商的门店: the one chosen is sent back by its id.
 */
public class StoresInfo implements Serializable {

    /**
     * The id is an int, unlike the text fields, so an unset store reads as id 0 rather than null.
     */
    private int storeId;
    private String storeName;
    private String storeAddress;
    private String storeTel;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }
}
