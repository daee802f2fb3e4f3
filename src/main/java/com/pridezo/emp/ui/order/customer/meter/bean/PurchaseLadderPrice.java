/*
 * Holds one price tier of a card-meter purchase: the tier name, its gas price in levelUnit and its
 * gas count in levelGasCount.
 */
package com.pridezo.emp.ui.order.customer.meter.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseLadderPrice implements Serializable{

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/** 阶梯Id*/
	private Integer ladderPriceId;
	/** 账户历史记录Id*/
	private Integer cardmeterPurchaseHistoryId;
	/** 阶梯名称*/
	private String levelName;
	/** 阶梯气价*/
	private BigDecimal levelUnit;
	/** 阶梯气量*/
	private BigDecimal levelGasCount;


	public Integer getLadderPriceId() {
		return ladderPriceId;
	}
	public void setLadderPriceId(Integer ladderPriceId) {
		this.ladderPriceId = ladderPriceId;
	}
	/**
	 * Points back to PurchaseHistory.cardmeterPurchaseHistoryId; being an Integer, it may be null.
	 */
	public Integer getCardmeterPurchaseHistoryId() {
		return cardmeterPurchaseHistoryId;
	}
	public void setCardmeterPurchaseHistoryId(Integer cardmeterPurchaseHistoryId) {
		this.cardmeterPurchaseHistoryId = cardmeterPurchaseHistoryId;
	}

	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	/**
	 * The tier price is kept as BigDecimal to hold exact decimal values.
	 */
	public BigDecimal getLevelUnit() {
		return levelUnit;
	}
	public void setLevelUnit(BigDecimal levelUnit) {
		this.levelUnit = levelUnit;
	}
	public BigDecimal getLevelGasCount() {
		return levelGasCount;
	}
	public void setLevelGasCount(BigDecimal levelGasCount) {
		this.levelGasCount = levelGasCount;
	}
}
