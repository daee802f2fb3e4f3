package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * PurchaseLadderPricePo 阶梯气量信息(根据订单表确定) 
 * 
 */
public class PurchaseLadderPricePo extends BasePo {
	public static final String TABLE_ALIAS = "PurchaseLadderPrice";
	public static final String TABLE_NAME = "purchase_ladder_price";
	private static final long serialVersionUID = 1L;

	// private fields

	private Integer ladderPriceId;
	/**
	 * Holds the same id as PurchaseHistoryPo.cardmeterPurchaseHistoryId, which links a level row
	 * to its purchase.
	 */
	private Integer cardmeterPurchaseHistoryId;
	/**
	 * Text, so sorting by name goes character by character. If the names are numbers, "10" sorts
	 * before "2".
	 */
	private java.lang.String levelName;
	/**
	 * BigDecimal keeps prices exact. Its equals counts scale, so compare prices with compareTo.
	 */
	private java.math.BigDecimal levelUnit;
	/**
	 * May hold a fraction, unlike the Integer total in PurchaseHistoryPo.
	 */
	private java.math.BigDecimal levelGasCount;

	// default constructor

	public PurchaseLadderPricePo() {
	}

	/**
	 * 获取阶梯气量信息ID
	 * 
	 * @return 阶梯气量信息ID
	 */
	public Integer getLadderPriceId() {
		return this.ladderPriceId;
	}

	/**
	 * 设置阶梯气量信息ID
	 * 
	 * @param value
	 *            阶梯气量信息ID
	 */
	public void setLadderPriceId(Integer value) {
		this.ladderPriceId = value;
	}

	/**
	 * 获取购气ID
	 * 
	 * @return 购气ID
	 */
	public Integer getCardmeterPurchaseHistoryId() {
		return this.cardmeterPurchaseHistoryId;
	}

	/**
	 * 设置购气ID
	 * 
	 * @param value
	 *            购气ID
	 */
	public void setCardmeterPurchaseHistoryId(Integer value) {
		this.cardmeterPurchaseHistoryId = value;
	}

	/**
	 * 获取阶梯级别
	 * 
	 * @return 阶梯级别
	 */
	public java.lang.String getLevelName() {
		return this.levelName;
	}

	/**
	 * 设置阶梯级别
	 * 
	 * @param value
	 *            阶梯级别
	 */
	public void setLevelName(java.lang.String value) {
		this.levelName = value;
	}

	/**
	 * 获取阶梯价格
	 * 
	 * @return 阶梯价格
	 */
	public java.math.BigDecimal getLevelUnit() {
		return this.levelUnit;
	}

	/**
	 * 设置阶梯价格
	 * 
	 * @param value
	 *            阶梯价格
	 */
	public void setLevelUnit(java.math.BigDecimal value) {
		this.levelUnit = value;
	}

	/**
	 * 获取各气量段气量
	 * 
	 * @return 各气量段气量
	 */
	public java.math.BigDecimal getLevelGasCount() {
		return this.levelGasCount;
	}

	/**
	 * 设置各气量段气量
	 * 
	 * @param value
	 *            各气量段气量
	 */
	public void setLevelGasCount(java.math.BigDecimal value) {
		this.levelGasCount = value;
	}

}
