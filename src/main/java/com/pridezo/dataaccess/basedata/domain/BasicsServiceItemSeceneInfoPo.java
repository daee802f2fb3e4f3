/*
 * Bean for the top level of a service item scene flow, holding company, service item, archive and
 * flow IDs, a version, a name and a remark. Node rows in BasicsServiceItemSeceneInfoNodePo carry
 * the same flowId. All members are plain fields with a getter and setter.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 基础数据 -服务项目流程场景配置(BasicsServiceItemSeceneInfoPo)实体类
 *
 *
 */
public class BasicsServiceItemSeceneInfoPo extends BasePo {
    public static final String TABLE_NAME="basics_service_item_secene_info";
    public static final String TABLE_ALIAS = "BasicsServiceItemSeceneInfoPo";
    private static final long serialVersionUID = 1L;

    private String serviceCompanyId;
    /**
     * enforceType is a String here and in the node classes, unlike the Integer itemType on items.
     */
    private String enforceType;
    private Integer serviceItemId;
    /**
     * flowArchiveId and flowId are separate Long values; setting one does not derive the other.
     */
    private Long flowArchiveId;
    private Long flowId;
    /**
     * Integer version number kept beside flowId; this class does not increment or compare it, so
     * callers must set it.
     */
    private Integer flowVersion;
    private String flowName;
    private String flowRemark;

    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public String getEnforceType() {
        return enforceType;
    }

    public void setEnforceType(String enforceType) {
        this.enforceType = enforceType;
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

    public String getFlowRemark() {
        return flowRemark;
    }

    public void setFlowRemark(String flowRemark) {
        this.flowRemark = flowRemark;
    }
}
