/*
 * Extends SvcPayDetailPo with one caller-set String, payTypeName, which this class neither looks
 * up nor checks.
 */
package com.pridezo.dataaccess.basedata.domain;

/**
 * 工单支付明细，带支付方式名称
 */
public class EmpSvcPayDetailPo extends SvcPayDetailPo {

    private String payTypeName;

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

}
