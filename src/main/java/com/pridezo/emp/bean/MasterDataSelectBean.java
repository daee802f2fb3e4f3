/*
 * Serializable house-property choice made during selection: id, user name, one contact phone,
 * service address and a plan-state string, each with a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 技术手段选择的房产（主数据）
 */
public class MasterDataSelectBean implements Serializable {
    private String housePropertyId;//房产ID
    private String name;//用户名
    private String cellphone;//联系电话
    private String serveAddr;//服务地址
    /**
     * Stored as a single string, and no method here splits it, so a consumer that needs the
     * individual states must split on commas itself; null means the value was never set.
     */
    private String personalPlanState;//个人计划状态，逗号分隔

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getServeAddr() {
        return serveAddr;
    }

    public void setServeAddr(String serveAddr) {
        this.serveAddr = serveAddr;
    }

    public String getPersonalPlanState() {
        return personalPlanState;
    }

    public void setPersonalPlanState(String personalPlanState) {
        this.personalPlanState = personalPlanState;
    }
}
