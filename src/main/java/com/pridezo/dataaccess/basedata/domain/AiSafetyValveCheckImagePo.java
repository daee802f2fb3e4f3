/*
 * Holds one image record for a safety valve check as a plain bean extending BasePo. Each record
 * links an image path and summary to a device number, a house property and a work order.
 * TABLE_NAME and TABLE_ALIAS name its table and alias, and every method only reads or writes one
 * field.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class AiSafetyValveCheckImagePo extends BasePo {
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "ai_safety_valve_check_image_po";
	public static final String TABLE_ALIAS = "AiSafetyValveCheckImagePo";

	/**
	 * Only the path string is stored here, not the image bytes, so the file must be reachable
	 * wherever the path is used.
	 */
	private String imagePath;
	private String imageSummary;
	private String deviceNo;
	private String housePropertyId;
	private String workOrderId;
	/**
	 * Nothing in this class generates the id, so it stays null until a caller sets it.
	 */
	private String safetyValveCheckImageId;
	
	public String getSafetyValveCheckImageId() {
		return safetyValveCheckImageId;
	}

	public void setSafetyValveCheckImageId(String safetyValveCheckImageId) {
		this.safetyValveCheckImageId = safetyValveCheckImageId;
	}

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getHousePropertyId() {
		return housePropertyId;
	}

	public void setHousePropertyId(String housePropertyId) {
		this.housePropertyId = housePropertyId;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getImageSummary() {
		return imageSummary;
	}

	public void setImageSummary(String imageSummary) {
		this.imageSummary = imageSummary;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
