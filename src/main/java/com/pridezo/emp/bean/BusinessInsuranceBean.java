/*
 * Holds two display strings, an insurance name and a label name, each with a plain getter and
 * setter; both are null until set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 *  业务详情，自购保险页面实体类
 */

public class BusinessInsuranceBean implements Serializable {
    /**
     * insuranceName : 微惠购保险
     * labelName : 当日完成支付
     */

    private String insuranceName;
    private String labelName;


    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
