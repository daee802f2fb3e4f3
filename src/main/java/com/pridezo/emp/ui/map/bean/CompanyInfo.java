/*
 * Pairs a company id with its service company name; both are set once in the constructor and only
 * read afterwards.
 */
package com.pridezo.emp.ui.map.bean;

public class CompanyInfo {
    private String companyId;
    private String serviceCompanyName;

    public CompanyInfo(String companyId, String serviceCompanyName) {
        this.companyId = companyId;
        this.serviceCompanyName = serviceCompanyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getServiceCompanyName() {
        return serviceCompanyName;
    }
}
