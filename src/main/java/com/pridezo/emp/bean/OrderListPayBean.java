/*
 * Carries a main order number, a code URL and a paid amount.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;

public class OrderListPayBean {

	private String mainOrderNo;
	private String codeUrl;
	/**
	 * BigDecimal keeps the paid amount exact, and it is null until set.
	 */
	private BigDecimal paidMoney;

	public String getMainOrderNo() {
		return mainOrderNo;
	}

	public String getCodeUrl() {
		return codeUrl;
	}

	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}

	public BigDecimal getPaidMoney() {
		return paidMoney;
	}

	public void setPaidMoney(BigDecimal paidMoney) {
		this.paidMoney = paidMoney;
	}
}
