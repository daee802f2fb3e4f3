/*
 * Holds one row of svc_live_situation_description, describing one service item handled in a work
 * order. It stores the item's id and name, a fault description and the handling result, and ties
 * them to a parent record by liveSituationId. Accessors store and return values unchanged without
 * checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class SvcLiveSituationDescriptionPO extends BasePo {

	public static final String TABLE_ALIAS = "SvcLiveSituationDescription";
	public static final String TABLE_NAME = "svc_live_situation_description";
	/**
	 * Although declared after the table constants, it still sets the serialized form's version;
	 * changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private Integer workOrderId;
	private Integer serviceItemId;
	/**
	 * Stored alongside serviceItemId; setting one does not change the other, and both are kept
	 * exactly as given.
	 */
	private String serviceItemName;
	private String faultDesc;
	private String handleResult;
	private Integer liveSituationDescriptionId;
	private Integer liveSituationId;

	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer workOrderId) {
		this.workOrderId = workOrderId;
	}

	public Integer getServiceItemId() {
		return serviceItemId;
	}

	public void setServiceItemId(Integer serviceItemId) {
		this.serviceItemId = serviceItemId;
	}

	public String getServiceItemName() {
		return serviceItemName;
	}

	public void setServiceItemName(String serviceItemName) {
		this.serviceItemName = serviceItemName;
	}

	public String getFaultDesc() {
		return faultDesc;
	}

	public void setFaultDesc(String faultDesc) {
		this.faultDesc = faultDesc;
	}

	public String getHandleResult() {
		return handleResult;
	}

	public void setHandleResult(String handleResult) {
		this.handleResult = handleResult;
	}

	public Integer getLiveSituationDescriptionId() {
		return liveSituationDescriptionId;
	}

	public void setLiveSituationDescriptionId(Integer liveSituationDescriptionId) {
		this.liveSituationDescriptionId = liveSituationDescriptionId;
	}

	public Integer getLiveSituationId() {
		return liveSituationId;
	}

	public void setLiveSituationId(Integer liveSituationId) {
		this.liveSituationId = liveSituationId;
	}
}
