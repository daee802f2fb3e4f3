/*
 * Holds one reason for adding gas: a code and display name, plus two string flags for money-based
 * and order-based recharge. Each value is exposed through plain getters and setters with no
 * validation.
 */
package com.pridezo.emp.bean;

public class BlueAddAirReason {
	/**
	 * 补气原因码
	 */
	private String patchReasonCode;
	/**
	 * 补气原因名称
	 */
	private String patchReasonName;
	/**
	 * 金额充值
	 */
	private String moneyFlag;
	/**
	 * 订单充值
	 */
	private String orderFlag;

	public String getPatchReasonCode() {
		return patchReasonCode;
	}

	public void setPatchReasonCode(String patchReasonCode) {
		this.patchReasonCode = patchReasonCode;
	}

	public String getPatchReasonName() {
		return patchReasonName;
	}

	public void setPatchReasonName(String patchReasonName) {
		this.patchReasonName = patchReasonName;
	}

	public String getMoneyFlag() {
		return moneyFlag;
	}

	public void setMoneyFlag(String moneyFlag) {
		this.moneyFlag = moneyFlag;
	}

	public String getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(String orderFlag) {
		this.orderFlag = orderFlag;
	}
	
	
}
