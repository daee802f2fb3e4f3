/*
 * Bean for one item under a flow node in the service item scene setup, the lowest of the three
 * scene classes. It carries the company and service item it belongs to, node and item IDs, its
 * position and type, a name, numeric bounds, option text and a remark. Every member is a field
 * with a plain getter and setter, and no method checks or derives anything.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 基础数据 -服务项目流程场景配置(BasicsServiceItemSeceneInfoNodeItemPo)实体类
 *
 *
 */
public class BasicsServiceItemSeceneInfoNodeItemPo extends BasePo {
    public static final String TABLE_NAME="basics_service_item_secene_info_node_item";
    public static final String TABLE_ALIAS = "BasicsServiceItemSeceneInfoNodeItemPo";
    private static final long serialVersionUID = 1L;

    private String serviceCompanyId;
    private Integer serviceItemId;
    /**
     * A Long like flowNodeId in BasicsServiceItemSeceneInfoNodePo, the shared value through which
     * an item can be matched to its node.
     */
    private Long flowNodeId;
    private Long itemArchiveId;
    private Long flowItemId;

    /**
     * Integer position of the item; this class does not keep positions unique or contiguous.
     */
    private Integer itemSeq;
    private Integer itemType;
    private String enforceType;
    private String itemName;
    /**
     * valueMin and valueMax are independent nullable Integers; nothing here ties them together, so
     * a caller relying on valueMin <= valueMax must check it.
     */
    private Integer valueMin;
    private Integer valueMax;
    /**
     * Stored as raw text; any structure inside it is up to the code that reads it.
     */
    private String optionData;
    private String itemRemark;

    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Long getFlowNodeId() {
        return flowNodeId;
    }

    public void setFlowNodeId(Long flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    public Long getItemArchiveId() {
        return itemArchiveId;
    }

    public void setItemArchiveId(Long itemArchiveId) {
        this.itemArchiveId = itemArchiveId;
    }

    public Long getFlowItemId() {
        return flowItemId;
    }

    public void setFlowItemId(Long flowItemId) {
        this.flowItemId = flowItemId;
    }

    public Integer getItemSeq() {
        return itemSeq;
    }

    public void setItemSeq(Integer itemSeq) {
        this.itemSeq = itemSeq;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public String getEnforceType() {
        return enforceType;
    }

    public void setEnforceType(String enforceType) {
        this.enforceType = enforceType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getValueMin() {
        return valueMin;
    }

    public void setValueMin(Integer valueMin) {
        this.valueMin = valueMin;
    }

    public Integer getValueMax() {
        return valueMax;
    }

    public void setValueMax(Integer valueMax) {
        this.valueMax = valueMax;
    }

    public String getOptionData() {
        return optionData;
    }

    public void setOptionData(String optionData) {
        this.optionData = optionData;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }
}
