/*
 * Serializable supplier entry holding a name and its StoresInfo list. Serializing it also
 * serializes each store, which StoresInfo allows by implementing Serializable.
 */
package com.pridezo.emp.ui.order.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 第三方商城的供应商, with the stores that sell the material.
 */
public class SupplierInfo implements Serializable {

    private String supplierName;
    private List<StoresInfo> stores;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public List<StoresInfo> getStores() {
        return stores;
    }

    public void setStores(List<StoresInfo> stores) {
        this.stores = stores;
    }
}
