/*
 * Carries one security check image record: the owning work order id, the original and compressed
 * image paths, summary, remark, type codes, order source and commit time. It extends BasePo and
 * adds only fields with direct getters and setters, so no path, type or time value is checked or
 * derived here.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * @Description: SecurityCheckImagePo表的实体类
 */
public class SecurityCheckImagePo extends BasePo {

	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "security_check_image";
	public static final String TABLE_ALIAS = "SecurityCheckImage";

	/**
	 * Held as a java.util.Date. The setter keeps the caller's object, not a copy, so mutating that
	 * Date later also changes this record's time.
	 */
	private Date commitTime;

	/**
	 * A text subtype kept alongside the Integer type field. The class does not tie the two
	 * together.
	 */
	private String secondType;

	/** 主键 */
	private Integer securityCheckImageId;

	/** 工单号 */
	private String workOrderId;

	/** 图片路径 */
	private String imagePath;

	/** 图片压缩后路径 */
	private String imagePathCompressed;

	/** 图片摘要 */
	private String imageSummary;

	/** 图片说明 */
	private String imageRemark;

	/** 图片类型 */
	private Integer type;

	/** 工单来源 */
	private Integer orderSource;

	public Date getCommitTime() {
		return commitTime;
	}

	public void setCommitTime(Date commitTime) {
		this.commitTime = commitTime;
	}

	public String getSecondType() {
		return secondType;
	}

	public void setSecondType(String secondType) {
		this.secondType = secondType;
	}

	public Integer getSecurityCheckImageId() {
		return securityCheckImageId;
	}

	public void setSecurityCheckImageId(Integer securityCheckImageId) {
		this.securityCheckImageId = securityCheckImageId;
	}

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePathCompressed() {
		return imagePathCompressed;
	}

	public void setImagePathCompressed(String imagePathCompressed) {
		this.imagePathCompressed = imagePathCompressed;
	}

	public String getImageSummary() {
		return imageSummary;
	}

	public void setImageSummary(String imageSummary) {
		this.imageSummary = imageSummary;
	}

	public String getImageRemark() {
		return imageRemark;
	}

	public void setImageRemark(String imageRemark) {
		this.imageRemark = imageRemark;
	}

	/**
	 * Boxed Integer, so an unset type reads null rather than 0.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(Integer orderSource) {
		this.orderSource = orderSource;
	}
}
