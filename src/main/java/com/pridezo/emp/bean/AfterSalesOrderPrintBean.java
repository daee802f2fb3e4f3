/*
 * A read-only holder for after-sales print data: the content, company name, header and bottom
 * text. Nothing in this class sets the fields, so each reads null until filled from outside.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class AfterSalesOrderPrintBean implements Serializable {
    private String printContext;
    private String companyName;
    private String header;
    private String bottom;

    public String getPrintContext() {
        return printContext;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHeader() {
        return header;
    }

    public String getBottom() {
        return bottom;
    }
}
