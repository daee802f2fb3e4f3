/*
 * Holds one row of svc_service_big_class: a class id, its name and the owning company, with plain
 * getters and setters.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of svc_service_big_class.
 */
public class SvcServiceBigClassPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "svc_service_big_class";

    private Integer bigClassId;
    private String bigClassName;
    /**
     * A String here, unlike the Integer companyId of SvcSaleOrderPo.
     */
    private String companyId;

    public Integer getBigClassId() {
        return bigClassId;
    }

    public void setBigClassId(Integer bigClassId) {
        this.bigClassId = bigClassId;
    }

    public String getBigClassName() {
        return bigClassName;
    }

    public void setBigClassName(String bigClassName) {
        this.bigClassName = bigClassName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
