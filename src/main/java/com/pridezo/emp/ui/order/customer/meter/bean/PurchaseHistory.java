/*
 * Holds one card-meter purchase: the card number, business type, total gas and money written to
 * the card, purchase time and flow number. PurchaseLadderPrice rows point back to it through
 * cardmeterPurchaseHistoryId.
 */
package com.pridezo.emp.ui.order.customer.meter.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseHistory implements Serializable {


	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/** 账户历史记录Id*/
	private Integer cardmeterPurchaseHistoryId;
	/** 表ID*/
	private String meterId;
	/** 卡号*/
	private String cardNo;
	/** 业务类型*/
	private String businessType;
	/** 此次写卡总气量*/
	private Integer thisTotalGasCount;
	/** 此次写卡总金额*/
	private BigDecimal totalPaidMoney;
	/** 充值时间*/
	private long purchaseTime;
	/** 流水号*/
	private String purchaseFlowNo;

	/**
	 * Same id that each PurchaseLadderPrice stores in its cardmeterPurchaseHistoryId field.
	 */
	public Integer getCardmeterPurchaseHistoryId() {
		return cardmeterPurchaseHistoryId;
	}

	public void setCardmeterPurchaseHistoryId(Integer cardmeterPurchaseHistoryId) {
		this.cardmeterPurchaseHistoryId = cardmeterPurchaseHistoryId;
	}

	public String getMeterId() {
		return meterId;
	}

	public void setMeterId(String meterId) {
		this.meterId = meterId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	/**
	 * The gas count is a whole-number Integer, while the paid total is BigDecimal; either may be
	 * null.
	 */
	public Integer getThisTotalGasCount() {
		return thisTotalGasCount;
	}

	public void setThisTotalGasCount(Integer thisTotalGasCount) {
		this.thisTotalGasCount = thisTotalGasCount;
	}

	public BigDecimal getTotalPaidMoney() {
		return totalPaidMoney;
	}

	public void setTotalPaidMoney(BigDecimal totalPaidMoney) {
		this.totalPaidMoney = totalPaidMoney;
	}

	/**
	 * As a primitive long, purchaseTime cannot be null; an object that never has it set holds 0.
	 */
	public long getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(long purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getPurchaseFlowNo() {
		return purchaseFlowNo;
	}

	public void setPurchaseFlowNo(String purchaseFlowNo) {
		this.purchaseFlowNo = purchaseFlowNo;
	}


}
