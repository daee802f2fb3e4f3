/*
 * Holds one material line of a staff sample: the sample and material it refers to, the staff
 * member, the amount, and the storage location, service company and station. All fields are plain
 * values behind getters and setters, with no checks or conversions. The three location fields at
 * the top have no field comments, and they use different types from fields of the same name
 * elsewhere.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

public class SvcEmpSampleDetailPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_emp_sample_detail";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcEmpSampleDetail";
    /**
     * sampleDetailId
     **/
    private Integer sampleDetailId;
    /**
     * sampleId
     **/
    private Integer sampleId;
    /**
     * materialId
     **/
    private Integer materialId;
    /**
     * empId
     **/
    private Integer empId;
    /**
     * amount
     **/
    private BigDecimal amount;
    /**
     * updateTime
     **/
    private Date updateTime;
    /**
     * The storage location ID is a String here, while SvcEmpSamplePo holds storageLocationId as an
     * Integer.
     */
    private String storageLocationId;
    /**
     * The service company is an Integer here, while ServiceItemSeceneInfoNodePo holds
     * serviceCompanyId as a String.
     */
    private Integer serviceCompanyId;
    /**
     * The station ID is a String, with no format checked.
     */
    private String stationId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStorageLocationId() {
        return storageLocationId;
    }

    public void setStorageLocationId(String storageLocationId) {
        this.storageLocationId = storageLocationId;
    }

    public Integer getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(Integer serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public Integer getSampleDetailId() {
        return this.sampleDetailId;
    }

    public void setSampleDetailId(Integer value) {
        this.sampleDetailId = value;
    }

    public Integer getSampleId() {
        return this.sampleId;
    }

    public void setSampleId(Integer value) {
        this.sampleId = value;
    }

    public Integer getMaterialId() {
        return this.materialId;
    }

    public void setMaterialId(Integer value) {
        this.materialId = value;
    }

    public Integer getEmpId() {
        return this.empId;
    }

    public void setEmpId(Integer value) {
        this.empId = value;
    }

    /**
     * Quantity is held as a BigDecimal. Use compareTo to compare amounts, since equals treats 1.0
     * and 1.00 as different.
     */
    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }
}
