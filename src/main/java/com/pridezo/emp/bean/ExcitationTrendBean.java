/*
 * Holds one point of a trend: start and end times, an amount, a display text, a flag and two
 * public ints, with and height.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExcitationTrendBean implements Serializable {
	private long excitateDate;
	private long excitateEndDate;
	private BigDecimal amount;
	private String excitateDateText;
	/**
	 * The field is public, so code reading it directly bypasses the null-to-0 mapping in
	 * getExcitateFlag and can see null.
	 */
	public Integer excitateFlag;
	public int with;
	public int height;
	
	/**
	 * A flag that was never set, or set to null, reads as 0.
	 */
	public int getExcitateFlag() {
		// After setExcitateFlag(2) this returns 2 by unboxing.
		return excitateFlag == null ? 0 : excitateFlag;
	}
	public void setExcitateFlag(Integer excitateFlag) {
		this.excitateFlag = excitateFlag;
	}
	public long getExcitateEndDate() {
		return excitateEndDate;
	}
	public void setExcitateEndDate(long excitateEndDate) {
		this.excitateEndDate = excitateEndDate;
	}
	public long getExcitateDate() {
		return excitateDate;
	}
	public void setExcitateDate(long excitateDate) {
		this.excitateDate = excitateDate;
	}
	public String getExcitateDateText() {
		return excitateDateText;
	}
	public void setExcitateDateText(String excitateDateText) {
		this.excitateDateText = excitateDateText;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
}
