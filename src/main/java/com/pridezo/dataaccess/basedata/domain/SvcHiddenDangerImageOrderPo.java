/*
 * Holds one row of svc_hidden_danger_image_order: a photo taken for a hidden danger during a field
 * work order, with its file paths, text labels, summary, sync and check flags and the ids of the
 * creating and updating users. Every field is a plain private value with a getter and setter that
 * store and return it unchanged, with no validation, so null is accepted everywhere.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户现场工单隐患信息登记隐患图像
 */
public class SvcHiddenDangerImageOrderPo extends BasePo implements Serializable {

	/**
	 * Held at 1, so serialized instances stay readable after compatible changes such as added
	 * fields; changing it makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public static final String TABLE_ALIAS = "SvcHiddenDangerImageOrder";
	public static final String TABLE_NAME = "svc_hidden_danger_image_order";
	
	//columns START
	private Integer hiddenDangerImageId;
	/**
	 * A String key, while hiddenDangerImageId above is an Integer;
	 * SvcHiddenDangerRectifyImageOrderPo holds its image id as a String instead.
	 */
	private String hiddenDangerId;
	private Integer workOrderId;
	private String imagePath;
	private String imagePathCompressed;
	// 隐患拍照
	private String imageSummary;
	//用图片的文字说明，拍照的页面在这个地方定义，即暂存隐患图片时传的标签名称（拍照的时候输入的文字标签，多个是“#”拼接）
	private String labelContent;
	private Date createTime;
	private Integer syncStatus;
	private Integer type;
	private String hiddenDangerLogCodeId;
	private Integer checkState;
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getHiddenDangerImageId() {
		return hiddenDangerImageId;
	}

	public void setHiddenDangerImageId(Integer value) {
		this.hiddenDangerImageId = value;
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
	 * Returns the stored Date object itself, and the setter keeps the caller's instance, so a
	 * caller that mutates either one changes this record too.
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
