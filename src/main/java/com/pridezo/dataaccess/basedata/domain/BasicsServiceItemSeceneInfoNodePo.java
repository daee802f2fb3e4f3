/*
 * Bean for one node of a service item scene flow, holding company and service item, flow and node
 * IDs, position, name, an image reference and a remark. It sits between
 * BasicsServiceItemSeceneInfoPo, which shares flowId, and BasicsServiceItemSeceneInfoNodeItemPo,
 * which shares flowNodeId. Each member is a plain field with a getter and setter.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 基础数据 -服务项目流程场景配置(BasicsServiceItemSeceneInfoNodePo)实体类
 *
 *
 */
public class BasicsServiceItemSeceneInfoNodePo extends BasePo {
    public static final String TABLE_NAME="basics_service_item_secene_info_node";
    public static final String TABLE_ALIAS = "BasicsServiceItemSeceneInfoNodePo";
    private static final long serialVersionUID = 1L;

    private String serviceCompanyId;
    private String enforceType;
    /**
     * Held as a single String, so one node holds one image reference or whatever list encoding the
     * caller chooses.
     */
    private String operateImg;
    private Integer serviceItemId;
    /**
     * flowId ties the node to its flow, and flowNodeId is the key that item rows carry; both are
     * Long, so unset values read as null.
     */
    private Long flowId;
    private Long nodeArchiveId;
    private Long flowNodeId;
    /**
     * Integer position of the node within its flow; its order and uniqueness are not checked here.
     */
    private Integer nodeSeq;
    private String nodeName;
    private String operateRemark;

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

    public String getOperateImg() {
        return operateImg;
    }

    public void setOperateImg(String operateImg) {
        this.operateImg = operateImg;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public Long getNodeArchiveId() {
        return nodeArchiveId;
    }

    public void setNodeArchiveId(Long nodeArchiveId) {
        this.nodeArchiveId = nodeArchiveId;
    }

    public Long getFlowNodeId() {
        return flowNodeId;
    }

    public void setFlowNodeId(Long flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    public Integer getNodeSeq() {
        return nodeSeq;
    }

    public void setNodeSeq(Integer nodeSeq) {
        this.nodeSeq = nodeSeq;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getOperateRemark() {
        return operateRemark;
    }

    public void setOperateRemark(String operateRemark) {
        this.operateRemark = operateRemark;
    }
}
