/*
 * Stores one filled-in form item of a service item's scene information entry. It records which
 * work order and service item it belongs to, which node it sits in, and the flow, flow node and
 * flow item it comes from, with their archive ids. It also holds the item's type, name, raw value,
 * display value, enforce type and table option data. It extends BasePo and adds only constants,
 * fields and accessors. The value, its display name and the option data are separate Strings, so
 * nothing here keeps them in step.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * @描述： ServiceItemSeceneInfoNodeItemPo 实体类
 */
public class ServiceItemSeceneInfoNodeItemPo extends BasePo {

	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "service_item_secene_info_node_item";
	public static final String TABLE_ALIAS = "ServiceItemSeceneInfoNodeItemPo";

	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 工单ID
	 **/
	private Integer workOrderId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 服务项ID
	 **/
	private Integer serviceItemId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 现场信息录入节点项ID
	 **/
	private String serviceItemSeceneInfoNodeItemId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 现场信息录入节点ID
	 **/
	private String serviceItemSeceneInfoNodeId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 现场信息录入节点节点档案ID
	 **/
	private Long itemArchiveId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 节点档案ID
	 **/
	private Long nodeArchiveId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 流程档案ID
	 **/
	private Long flowArchiveId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 流程表单项ID
	 **/
	private Long flowItemId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 流程节点ID
	 **/
	private Long flowNodeId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 流程ID
	 **/
	private Long flowId;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 现场信息录入节点项类型
	 **/
	private Integer itemType;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 现场信息录入节点项名称
	 **/
	private String itemName;
	/**
	 * 表名称: service_item_secene_info_node_item            
	 * 现场信息录入节点项值
	 **/
	private String itemValue;

	/**
	 * 描述：强制类型
	 */
	private String enforceType;

	/**
	 * 项显示值
	 */
	private String itemValueName;
	/**
	 * 表格配置数据
	 */
	private String optionData;

	/**
	 * 服务单位id
	 */
	private String serviceCompanyId;

	public String getServiceCompanyId() {
		return serviceCompanyId;
	}

	public void setServiceCompanyId(String serviceCompanyId) {
		this.serviceCompanyId = serviceCompanyId;
	}

	/**
	 * Table configuration is kept as one opaque String. Any parsing into rows or columns happens
	 * outside this class.
	 */
	public String getOptionData() {
		return optionData;
	}

	public void setOptionData(String optionData) {
		this.optionData = optionData;
	}

	/**
	 * The display value is stored apart from itemValue, and setting itemValue does not update it.
	 * Callers that change the value must set this as well.
	 */
	public String getItemValueName() {
		return itemValueName;
	}

	public void setItemValueName(String itemValueName) {
		this.itemValueName = itemValueName;
	}

	/**
	 * Enforce type is a String with no check here, so whatever value was set is returned as is.
	 */
	public String getEnforceType() {
		return enforceType;
	}

	public void setEnforceType(String enforceType) {
		this.enforceType = enforceType;
	}

	public Integer getWorkOrderId() {
        return this.workOrderId;
    }
    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }
    public Integer getServiceItemId() {
        return this.serviceItemId;
    }
    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }
    public String getServiceItemSeceneInfoNodeItemId() {
        return this.serviceItemSeceneInfoNodeItemId;
    }
    public void setServiceItemSeceneInfoNodeItemId(String serviceItemSeceneInfoNodeItemId) {
        this.serviceItemSeceneInfoNodeItemId = serviceItemSeceneInfoNodeItemId;
    }
    /**
     * The node id is a String, while the flow and archive ids below are Long, so the node link and
     * the flow links use different id types.
     */
    public String getServiceItemSeceneInfoNodeId() {
        return this.serviceItemSeceneInfoNodeId;
    }
    public void setServiceItemSeceneInfoNodeId(String serviceItemSeceneInfoNodeId) {
        this.serviceItemSeceneInfoNodeId = serviceItemSeceneInfoNodeId;
    }
    /**
     * The three archive ids (item, node, flow) and the three flow ids (item, node, flow) are
     * separate boxed Longs. Each stays null until its own setter runs, and none is derived from
     * another.
     */
    public Long getItemArchiveId() {
        return this.itemArchiveId;
    }
    public void setItemArchiveId(Long itemArchiveId) {
        this.itemArchiveId = itemArchiveId;
    }
    public Long getNodeArchiveId() {
        return this.nodeArchiveId;
    }
    public void setNodeArchiveId(Long nodeArchiveId) {
        this.nodeArchiveId = nodeArchiveId;
    }
    public Long getFlowArchiveId() {
        return this.flowArchiveId;
    }
    public void setFlowArchiveId(Long flowArchiveId) {
        this.flowArchiveId = flowArchiveId;
    }
    public Long getFlowItemId() {
        return this.flowItemId;
    }
    public void setFlowItemId(Long flowItemId) {
        this.flowItemId = flowItemId;
    }
    public Long getFlowNodeId() {
        return this.flowNodeId;
    }
    public void setFlowNodeId(Long flowNodeId) {
        this.flowNodeId = flowNodeId;
    }
    public Long getFlowId() {
        return this.flowId;
    }
    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }
    /**
     * Boxed type code that reads null when unset. A switch or unboxing on it throws
     * NullPointerException unless null is checked first.
     */
    public Integer getItemType() {
        return this.itemType;
    }
    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }
    public String getItemName() {
        return this.itemName;
    }
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    /**
     * The raw value as entered, stored as text whatever the itemType, so numeric or date items
     * must be parsed by the caller.
     */
    public String getItemValue() {
        return this.itemValue;
    }
    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

}
