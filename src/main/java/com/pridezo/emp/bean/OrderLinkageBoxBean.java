/*
 * Plain mutable holder that ties a work order ID to a linkage box code, a loop code and a main
 * riser code, each reached through an unchecked getter and setter.
 */
package com.pridezo.emp.bean;

public class OrderLinkageBoxBean {
	/**
	 * This is a boxed Integer, so an unset ID reads back as null rather than 0.
	 */
	private Integer workOrderId;
	private String linkageBoxCode;
	private String loopCode;
	private String mainRiserCode;

	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getLinkageBoxCode() {
		return linkageBoxCode;
	}

	public void setLinkageBoxCode(String linkageBoxCode) {
		this.linkageBoxCode = linkageBoxCode;
	}

	public String getLoopCode() {
		return loopCode;
	}

	public void setLoopCode(String loopCode) {
		this.loopCode = loopCode;
	}

	public String getMainRiserCode() {
		return mainRiserCode;
	}

	public void setMainRiserCode(String mainRiserCode) {
		this.mainRiserCode = mainRiserCode;
	}
}
