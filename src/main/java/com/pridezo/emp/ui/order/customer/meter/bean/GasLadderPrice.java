/*
 * Holds one tier of a gas record's price: the tier label, its gas price and its purchase volume,
 * with the id of the gas record it belongs to. GasHistoryForEmpResultPo carries a list of these
 * beside its GasHistory.
 */
package com.pridezo.emp.ui.order.customer.meter.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GasLadderPrice implements Serializable{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/** 阶梯Id*/
	private Integer ladderPriceId;
	/** 阶梯*/
	private String ladder;
	/** 气记录Id*/
	private Integer gasHistoryId;
	/** 气价*/
	private BigDecimal gasPrice;
	/** 购气量*/
	private BigDecimal purchaseVolume;


	public Integer getLadderPriceId() {
		return ladderPriceId;
	}
	public void setLadderPriceId(Integer ladderPriceId) {
		this.ladderPriceId = ladderPriceId;
	}
	public String getLadder() {
		return ladder;
	}
	public void setLadder(String ladder) {
		this.ladder = ladder;
	}
	/**
	 * The owning gas record's id, an Integer like GasHistory.useGasId, so it can be null.
	 */
	public Integer getGasHistoryId() {
		return gasHistoryId;
	}
	public void setGasHistoryId(Integer gasHistoryId) {
		this.gasHistoryId = gasHistoryId;
	}
	/**
	 * Price and volume are BigDecimal, which avoids binary rounding in money and volume values.
	 */
	public BigDecimal getGasPrice() {
		return gasPrice;
	}
	public void setGasPrice(BigDecimal gasPrice) {
		this.gasPrice = gasPrice;
	}
	public BigDecimal getPurchaseVolume() {
		return purchaseVolume;
	}
	public void setPurchaseVolume(BigDecimal purchaseVolume) {
		this.purchaseVolume = purchaseVolume;
	}
	/**
	 * Returns the fixed serialization version 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


}
