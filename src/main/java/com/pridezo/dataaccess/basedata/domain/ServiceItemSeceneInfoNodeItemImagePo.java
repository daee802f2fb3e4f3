/*
 * Records one on-site photo attached to a node item of a service item's scene information entry.
 * It holds the work order and service item ids, the parent node item id, its own image id,
 * original and compressed paths, summary, create time, service company id and a sync status. It
 * extends BasePo and only stores values through accessors. The work order and service item ids are
 * Integer here while the node item and image ids are Strings, so matching them against the String
 * workOrderId of the other records needs a conversion.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * @描述： ServiceItemSeceneInfoNodeItemImagePo 实体类
 */
public class ServiceItemSeceneInfoNodeItemImagePo extends BasePo {

	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "service_item_secene_info_node_item_image";
	public static final String TABLE_ALIAS = "ServiceItemSeceneInfoNodeItemImagePo";

	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 服务单位id
	 **/
	private String serviceCompanyId;

	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 工单ID
	 **/
	private Integer workOrderId;
	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 服务项ID
	 **/
	private Integer serviceItemId;
	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 节点项ID
	 **/
	private String serviceItemSeceneInfoNodeItemId;
	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 现场照片ID
	 **/
	private String serviceItemSeceneInfoNodeItemImageId;
	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 图片路径
	 **/
	private String imagePath;
	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 压缩图片路径
	 **/
	private String imagePathCompressed;
	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 图片摘要
	 **/
	private String imageSummary;
	/**
	 * 表名称: service_item_secene_info_node_item_image            
	 * 创建时间
	 **/
	private Date createTime;

	/**
	 * Boxed status with no default. It reads null until set, and nothing here changes it when
	 * other fields change.
	 */
	private Integer syncStatus;

	public Integer getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(Integer syncStatus) {
		this.syncStatus = syncStatus;
	}

	public String getServiceCompanyId() {
		return serviceCompanyId;
	}

	public void setServiceCompanyId(String serviceCompanyId) {
		this.serviceCompanyId = serviceCompanyId;
	}

	public Integer getWorkOrderId() {
        return this.workOrderId;
    }
    /**
     * Takes an Integer, so a String work order id from other records must be parsed first. A
     * non-numeric id cannot be stored here.
     */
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
    /**
     * Links this image to its parent node item by that item's String id. The class does not check
     * that the item exists.
     */
    public void setServiceItemSeceneInfoNodeItemId(String serviceItemSeceneInfoNodeItemId) {
        this.serviceItemSeceneInfoNodeItemId = serviceItemSeceneInfoNodeItemId;
    }
    public String getServiceItemSeceneInfoNodeItemImageId() {
        return this.serviceItemSeceneInfoNodeItemImageId;
    }
    public void setServiceItemSeceneInfoNodeItemImageId(String serviceItemSeceneInfoNodeItemImageId) {
        this.serviceItemSeceneInfoNodeItemImageId = serviceItemSeceneInfoNodeItemImageId;
    }
    public String getImagePath() {
        return this.imagePath;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public String getImagePathCompressed() {
        return this.imagePathCompressed;
    }
    public void setImagePathCompressed(String imagePathCompressed) {
        this.imagePathCompressed = imagePathCompressed;
    }
    public String getImageSummary() {
        return this.imageSummary;
    }
    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }
    /**
     * Returns the stored Date itself, so changing the returned object alters this record's create
     * time.
     */
    public Date getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
  

}
