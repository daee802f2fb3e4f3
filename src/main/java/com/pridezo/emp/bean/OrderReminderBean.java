/*
 * Mutable holder for one reminder record: the reason, an ID, a reminder count, a process-later
 * count and a reminder time, each exposed through a getter and setter.
 */
package com.pridezo.emp.bean;

public class OrderReminderBean {
	/**
	 * 催单原因
	 */
	private String remindReason;
	private String remindId;
	/**
	 * 催单次数
	 */
	private int remindNum;
	/**
	 * This is a primitive int, like remindNum, so it reads 0 until set, never null.
	 */
	private int processLaterNum;
	/**
	 * 催单时间
	 */
	private long remindTime;

	public String getRemindReason() {
		return remindReason;
	}

	public void setRemindReason(String remindReason) {
		this.remindReason = remindReason;
	}

	public String getRemindId() {
		return remindId;
	}

	public void setRemindId(String remindId) {
		this.remindId = remindId;
	}

	public int getRemindNum() {
		return remindNum;
	}

	public void setRemindNum(int remindNum) {
		this.remindNum = remindNum;
	}

	public int getProcessLaterNum() {
		return processLaterNum;
	}

	public void setProcessLaterNum(int processLaterNum) {
		this.processLaterNum = processLaterNum;
	}

	/**
	 * Returns the stored long as is, with no unit conversion or formatting here.
	 */
	public long getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(long remindTime) {
		this.remindTime = remindTime;
	}
}
