/*
 * Extends a sale order row with an operation status and a hint.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcSaleOrderPo;

/**
 * 工单关联的销售单
 */
public class EmpSvcSaleOrderPo extends SvcSaleOrderPo {

    private String operationStatus;
    /**
     * Hides the parent's private saleOrderNo; the overriding getter and setter below read and
     * write only this field.
     */
    private String saleOrderNo;
    private String hint;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

}
