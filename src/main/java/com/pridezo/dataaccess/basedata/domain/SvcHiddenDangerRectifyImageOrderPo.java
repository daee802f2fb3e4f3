/*
 * Holds one row of svc_hidden_danger_image_improve, a photo of a hidden danger's rectification
 * taken during a work order. It stores file paths, labels, summary, sync and check flags and the
 * ids of the creating and updating users. Its fields match SvcHiddenDangerImageOrderPo one for
 * one, except that hiddenDangerImageId is a String here and an Integer there, so values cannot be
 * copied between the two without converting that id. Accessors store and return values unchanged.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * 用户现场工单隐患信息登记隐患整改图像
 */
public class SvcHiddenDangerRectifyImageOrderPo extends BasePo {

	/**
	 * Unlike the other classes here, the alias is the full class name with its Po suffix and does
	 * not match the table name's wording. Code that builds an alias from the table name would not
	 * reproduce it.
	 */
	public static final String TABLE_ALIAS = "SvcHiddenDangerRectifyImageOrderPo";
	public static final String TABLE_NAME = "svc_hidden_danger_image_improve";
	
	//columns START
	private String hiddenDangerImageId;
	private String hiddenDangerId;
	private Integer workOrderId;
	private String imagePath;
	private String imagePathCompressed;
	//用图片的文字说明，拍照的页面在这个地方定义，即暂存隐患图片时传的标签名称（拍照的时候输入的文字标签，多个是“#”拼接）
	private String labelContent;
	private Date createTime;
	private Integer syncStatus;
	private String hiddenDangerLogCodeId;
	private Integer type;
	private Integer checkState;
	private String imageSummary;
	private Integer createUser;
	private Integer updateUser;
	
	//columns END

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Integer getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(Integer updateUser) {
		this.updateUser = updateUser;
	}

	public String getHiddenDangerLogCodeId() {
		return hiddenDangerLogCodeId;
	}

	public void setHiddenDangerLogCodeId(String hiddenDangerLogCodeId) {
		this.hiddenDangerLogCodeId = hiddenDangerLogCodeId;
	}

	public Integer getCheckState() {
		return checkState;
	}

	public void setCheckState(Integer checkState) {
		this.checkState = checkState;
	}

	public String getHiddenDangerImageId() {
		return hiddenDangerImageId;
	}

	public void setHiddenDangerImageId(String value) {
		this.hiddenDangerImageId = value;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getHiddenDangerId() {
		return hiddenDangerId;
	}

	public void setHiddenDangerId(String value) {
		this.hiddenDangerId = value;
	}
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer value) {
		this.workOrderId = value;
	}
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String value) {
		this.imagePath = value;
	}
	public String getImagePathCompressed() {
		return imagePathCompressed;
	}

	public void setImagePathCompressed(String value) {
		this.imagePathCompressed = value;
	}

	public String getImageSummary() {
		return imageSummary;
	}

	public void setImageSummary(String value) {
		this.imageSummary = value;
	}

	public String getLabelContent() {
		return labelContent;
	}

	public void setLabelContent(String value) {
		this.labelContent = value;
	}
	/**
	 * Returns the stored Date instance, and the setter keeps the caller's object, so a later
	 * mutation on either side changes this record.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date value) {
		this.createTime = value;
	}
	public Integer getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(Integer value) {
		this.syncStatus = value;
	}
}
