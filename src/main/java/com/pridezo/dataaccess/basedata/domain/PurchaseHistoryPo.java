package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 立即购气(存期末最新表) 
 * 
 */
public class PurchaseHistoryPo extends BasePo {
	public static final String TABLE_ALIAS = "PurchaseHistory";
	public static final String TABLE_NAME = "purchase_history";
	private static final long serialVersionUID = 1L;

	// private fields

	private Integer cardmeterPurchaseHistoryId;
	private Integer meterId;
	private java.lang.String cardNo;
	/**
	 * Dictionary 1202 codes are held as text, so compare them with String.equals; a numeric
	 * comparison needs a parse first.
	 */
	private java.lang.String businessType;
	/**
	 * Whole numbers only, while PurchaseLadderPricePo.levelGasCount is a BigDecimal. A level
	 * amount with a fraction must be rounded before it is compared with this total.
	 */
	private Integer thisTotalGasCount;
	/**
	 * BigDecimal.equals also weighs scale, so 5.0 and 5.00 differ; use compareTo for money.
	 */
	private java.math.BigDecimal totalPaidMoney;
	private java.util.Date purchaseTime;
	/**
	 * Kept as text, so leading zeros in the serial number are preserved.
	 */
	private java.lang.String purchaseFlowNo;

	// default constructor

	public PurchaseHistoryPo() {
	}

	/**
	 * 获取买气ID
	 * 
	 * @return 买气ID
	 */
	public Integer getCardmeterPurchaseHistoryId() {
		// PurchaseLadderPricePo has a field with the same name and type, so changing the type here
		// means changing it there too.
		return this.cardmeterPurchaseHistoryId;
	}

	/**
	 * 设置买气ID
	 * 
	 * @param value
	 *            买气ID
	 */
	public void setCardmeterPurchaseHistoryId(Integer value) {
		this.cardmeterPurchaseHistoryId = value;
	}

	/**
	 * 获取表计ID
	 * 
	 * @return 表计ID
	 */
	public Integer getMeterId() {
		return this.meterId;
	}

	/**
	 * 设置表计ID
	 * 
	 * @param value
	 *            表计ID
	 */
	public void setMeterId(Integer value) {
		this.meterId = value;
	}

	/**
	 * 获取IC卡卡号
	 * 
	 * @return IC卡卡号
	 */
	public java.lang.String getCardNo() {
		return this.cardNo;
	}

	/**
	 * 设置IC卡卡号
	 * 
	 * @param value
	 *            IC卡卡号
	 */
	public void setCardNo(java.lang.String value) {
		this.cardNo = value;
	}

	/**
	 * 获取业务类型[字典表 1202]
	 * 
	 * @return 业务类型
	 */
	public java.lang.String getBusinessType() {
		return this.businessType;
	}

	/**
	 * 设置业务类型[字典表 1202]
	 * 
	 * @param value
	 *            业务类型
	 */
	public void setBusinessType(java.lang.String value) {
		this.businessType = value;
	}

	/**
	 * 获取当前总购气量
	 * 
	 * @return 当前总购气量
	 */
	public Integer getThisTotalGasCount() {
		return this.thisTotalGasCount;
	}

	/**
	 * 设置当前总购气量
	 * 
	 * @param value
	 *            当前总购气量
	 */
	public void setThisTotalGasCount(Integer value) {
		this.thisTotalGasCount = value;
	}

	/**
	 * 获取当前已缴费金额
	 * 
	 * @return 当前已缴费金额
	 */
	public java.math.BigDecimal getTotalPaidMoney() {
		return this.totalPaidMoney;
	}

	/**
	 * 设置当前已缴费金额
	 * 
	 * @param value
	 *            当前已缴费金额
	 */
	public void setTotalPaidMoney(java.math.BigDecimal value) {
		this.totalPaidMoney = value;
	}

	/**
	 * 获取购气时间
	 * 
	 * @return 购气时间
	 */
	public java.util.Date getPurchaseTime() {
		return this.purchaseTime;
	}

	/**
	 * 设置购气时间
	 * 
	 * @param value
	 *            购气时间
	 */
	public void setPurchaseTime(java.util.Date value) {
		this.purchaseTime = value;
	}

	/**
	 * 获取购气流水号
	 * 
	 * @return 购气流水号
	 */
	public java.lang.String getPurchaseFlowNo() {
		return this.purchaseFlowNo;
	}

	/**
	 * 设置购气流水号
	 * 
	 * @param value
	 *            购气流水号
	 */
	public void setPurchaseFlowNo(java.lang.String value) {
		this.purchaseFlowNo = value;
	}
}
