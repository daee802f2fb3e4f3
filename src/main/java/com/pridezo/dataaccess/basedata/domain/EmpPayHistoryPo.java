/*
 * Extends PayHistoryPo with one caller-set String, payTimeFmt, which nothing in this class derives
 * from any other field.
 */
package com.pridezo.dataaccess.basedata.domain;

/**
 * 缴费记录，带格式化的缴费时间
 */
public class EmpPayHistoryPo extends PayHistoryPo {

    private String payTimeFmt;

    public String getPayTimeFmt() {
        return payTimeFmt;
    }

    public void setPayTimeFmt(String payTimeFmt) {
        this.payTimeFmt = payTimeFmt;
    }

}
