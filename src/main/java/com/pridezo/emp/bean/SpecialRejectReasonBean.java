package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * Serializable reason entry with a type, a numeric id and a description.
 */
public class SpecialRejectReasonBean implements Serializable {
	private String configType;
	
	/**
	 * A primitive int, so an unset id reads 0. That cannot be told apart from a real id of 0.
	 */
	private int rejectReasonId;
	
	private String description;

	/**
	 * @return the configType
	 */
	public String getConfigType() {
		return configType;
	}

	/**
	 * @param configType the configType to set
	 */
	public void setConfigType(String configType) {
		this.configType = configType;
	}

	/**
	 * @return the rejectReasonId
	 */
	public int getRejectReasonId() {
		return rejectReasonId;
	}

	/**
	 * @param rejectReasonId the rejectReasonId to set
	 */
	public void setRejectReasonId(int rejectReasonId) {
		this.rejectReasonId = rejectReasonId;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
