/*
 * Holds one staff sample header: a tenant, the sample's own ID, the staff member, a storage
 * location, a name and an update time. Every field is read and written only through its accessor,
 * with no checks, and stays null until set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcEmpSamplePo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_emp_sample";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcEmpSample";

    /**
     * The tenant ID is a String, matching SvcCompanyInfoPo but not SvcCityServiceClassFinancePo.
     */
    private String companyId;
    /**
     * empSampleId
     **/
    private Integer empSampleId;
    /**
     * empId
     **/
    private Integer empId;
    /**
     * The storage location is an Integer here, while SvcEmpSampleDetailPo keeps it as a String.
     */
    private Integer storageLocationId;
    /**
     * sampleName
     **/
    private String sampleName;
    /**
     * updateTime
     **/
    private Date updateTime;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getStorageLocationId() {
        return storageLocationId;
    }

    public void setStorageLocationId(Integer storageLocationId) {
        this.storageLocationId = storageLocationId;
    }

    public Integer getEmpSampleId() {
        return this.empSampleId;
    }

    public void setEmpSampleId(Integer value) {
        this.empSampleId = value;
    }

    public Integer getEmpId() {
        return this.empId;
    }

    public void setEmpId(Integer value) {
        this.empId = value;
    }

    public String getSampleName() {
        return this.sampleName;
    }

    public void setSampleName(String value) {
        this.sampleName = value;
    }

    /**
     * Returns the stored Date object itself, so changing the returned object changes this record.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }
}
