/*
 * Serializable write-only request carrying sale order numbers, a work order number and a flag; it
 * has setters but no getters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class SaleOrderRequestBean implements Serializable {
    /**
     * Raw List type, so the compiler does not check the element type.
     */
    private List saleOrderNoList;
    private String workOrderNo;
    private String flag;

    public void setSaleOrderNoList(List saleOrderNoList) {
        this.saleOrderNoList = saleOrderNoList;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
