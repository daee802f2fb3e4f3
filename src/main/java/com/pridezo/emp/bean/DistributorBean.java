/*
 * Holds one distributor binding record: bound employee id, promoter number, employee name and
 * mobile, store name, account state and bind status. Each is a private String with a plain getter
 * and setter.
 */
package com.pridezo.emp.bean;

public class DistributorBean {
    /**
     * All seven fields start null, and each getter returns null until its matching setter runs.
     */
    private String bindEmpId;
    private String marketPromoterNo;
    private String employeeName;
    private String employeeMobile;
    private String storeName;
    /**
     * accountState and bindStatus are kept as raw strings; nothing here parses or checks them, so
     * any value, null included, is stored as given.
     */
    private String accountState;
    private String bindStatus;

    public String getBindEmpId() {
        return bindEmpId;
    }

    public void setBindEmpId(String bindEmpId) {
        this.bindEmpId = bindEmpId;
    }

    public String getMarketPromoterNo() {
        return marketPromoterNo;
    }

    public void setMarketPromoterNo(String marketPromoterNo) {
        this.marketPromoterNo = marketPromoterNo;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeMobile() {
        return employeeMobile;
    }

    public void setEmployeeMobile(String employeeMobile) {
        this.employeeMobile = employeeMobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }
}
