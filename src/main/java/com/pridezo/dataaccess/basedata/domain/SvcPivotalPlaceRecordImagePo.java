/*
 * Mutable holder for one image attached to a record. It carries the ids that link the image to
 * that record, to a user level detail and to a work order. It also keeps the hidden type, a
 * summary, the shoot time, creation and update times, a delete flag, a type string and two image
 * paths. Each field has a plain getter and setter that do not validate, default or derive a value,
 * so every field stays null until it is set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcPivotalPlaceRecordImagePo extends BasePo {
	/**
	 * SvcPivotalPlaceRecordImagePo TABLE_NAME
	 */
	public static final String TABLE_NAME = "svc_pivotal_place_record_image";
	public static final String TABLE_ALIAS = "SvcPivotalPlaceRecordImagePo";

	/**
	 * Fixed serialization id, not derived from the field list. If instances go through Java
	 * serialization, it must stay the same for objects written earlier to read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 重点部位记录图片id
	 */
	private Integer pivotalPlaceRecordImageId;

	/**
	 * 关键部位记录id
	 */
	private Integer pivotalPlaceRecordId;

	/**
	 * 用户明细id
	 */
	private Integer userLevelDetailId;

	/**
	 * 隐患类型
	 */
	private String hiddenType;

	/**
	 * 图片摘要
	 */
	private String imageSummary;

	/**
	 * 拍照时间
	 */
	private Date shootTime;

	/**
	 * 创建时间
	 */
	private Date screateTime;

	/**
	 * 修改时间
	 */
	private Date supdateTime;

	/**
	 * Integer rather than int, so an unset delete flag is null, and unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer delFlag;

	/**
	 * Separate path strings are kept for the compressed image and the full image. Neither path is
	 * derived from the other here.
	 */
	private String imagePathCompressed;

	private String imagePath;

	private String type;

	private Integer workOrderId;

	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getPivotalPlaceRecordImageId() {
		return pivotalPlaceRecordImageId;
	}

	public void setPivotalPlaceRecordImageId(Integer value) {
		this.pivotalPlaceRecordImageId = value;
	}

	public Integer getPivotalPlaceRecordId() {
		return pivotalPlaceRecordId;
	}

	public void setPivotalPlaceRecordId(Integer value) {
		this.pivotalPlaceRecordId = value;
	}

	public Integer getUserLevelDetailId() {
		return userLevelDetailId;
	}

	public void setUserLevelDetailId(Integer value) {
		this.userLevelDetailId = value;
	}

	public String getHiddenType() {
		return hiddenType;
	}

	public void setHiddenType(String value) {
		this.hiddenType = value;
	}

	public Date getShootTime() {
		return shootTime;
	}

	public void setShootTime(Date value) {
		this.shootTime = value;
	}

	public String getImageSummary() {
		return imageSummary;
	}

	public void setImageSummary(String imageSummary) {
		this.imageSummary = imageSummary;
	}

	public Date getScreateTime() {
		return screateTime;
	}

	public void setScreateTime(Date value) {
		this.screateTime = value;
	}

	public Date getSupdateTime() {
		return supdateTime;
	}

	public void setSupdateTime(Date value) {
		this.supdateTime = value;
	}

	public Integer getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(Integer value) {
		this.delFlag = value;
	}

	public String getImagePathCompressed() {
		return imagePathCompressed;
	}

	public void setImagePathCompressed(String imagePathCompressed) {
		this.imagePathCompressed = imagePathCompressed;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}
