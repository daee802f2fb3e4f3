/*
 * Maps one row of service_item_secene_info on top of BasePo. Each row ties a work order and a
 * service item to a flow, identified by archive id, id, version and name, along with its company,
 * service class and operating times. Fields are stored as set, and none is derived from another.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import java.util.Date;

/**
 * 服务项目现场流程实例（service_item_secene_info）
 */
public class ServiceItemSeceneInfoPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "service_item_secene_info";

    private String serviceItemSeceneInfoId;
    /**
     * workOrderId and serviceItemId are Integers here, while the row's own id is a String and
     * AfterSaleServicePo holds the same ids as Strings.
     */
    private Integer workOrderId;
    private Integer serviceItemId;
    /**
     * Long rather than Integer, so the type allows values above Integer.MAX_VALUE, 2147483647;
     * copying them into an Integer field needs an explicit, possibly lossy, conversion.
     */
    private Long flowArchiveId;
    private Long flowId;
    private Integer flowVersion;
    private String flowName;
    /**
     * enforceType is a free String whose allowed values are not fixed here.
     */
    private String enforceType;
    private String serviceCompanyId;
    /**
     * serviceClassName is stored beside serviceClassId and is not looked up from it.
     */
    private Integer serviceClassId;
    private String serviceClassName;
    /**
     * The getters hand back the stored Date objects themselves, so calling setTime on a returned
     * value changes this record too.
     */
    private Date operateStartTime;
    private Date operateEndTime;
    /**
     * Set by the caller, not computed from operateStartTime and operateEndTime, so changing either
     * time leaves this value as it was until it is set again.
     */
    private String operateDuration;
    private String serviceItemName;

    public String getServiceItemSeceneInfoId() {
        return serviceItemSeceneInfoId;
    }

    public void setServiceItemSeceneInfoId(String serviceItemSeceneInfoId) {
        this.serviceItemSeceneInfoId = serviceItemSeceneInfoId;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Long getFlowArchiveId() {
        return flowArchiveId;
    }

    public void setFlowArchiveId(Long flowArchiveId) {
        this.flowArchiveId = flowArchiveId;
    }

    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public Integer getFlowVersion() {
        return flowVersion;
    }

    public void setFlowVersion(Integer flowVersion) {
        this.flowVersion = flowVersion;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getEnforceType() {
        return enforceType;
    }

    public void setEnforceType(String enforceType) {
        this.enforceType = enforceType;
    }

    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public Date getOperateStartTime() {
        return operateStartTime;
    }

    public void setOperateStartTime(Date operateStartTime) {
        this.operateStartTime = operateStartTime;
    }

    public Date getOperateEndTime() {
        return operateEndTime;
    }

    public void setOperateEndTime(Date operateEndTime) {
        this.operateEndTime = operateEndTime;
    }

    public String getOperateDuration() {
        return operateDuration;
    }

    public void setOperateDuration(String operateDuration) {
        this.operateDuration = operateDuration;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

}
