/*
 * Holds the state of the connected Bluetooth card device: card identifiers, battery, balances and
 * gas counts, all as strings. A static slot shares one instance: getInstance creates it lazily,
 * getInfoBean reads it without creating it, and setInfoBean replaces it. The constructor stays
 * public, so separate instances can also be built with new.
 */
package com.pridezo.emp.bean;

public class BlueToothInfoBean {

	/**
	 * One static slot shared by every caller of the three static methods below.
	 */
	private static BlueToothInfoBean blueToothInfoBean;

	/**
	 * Builds a new empty instance only when the slot is null, on the first call or after
	 * setInfoBean(null), and otherwise returns the stored one.
	 */
	public static BlueToothInfoBean getInstance() {
		if (blueToothInfoBean == null) {
			blueToothInfoBean = new BlueToothInfoBean();
		}
		return blueToothInfoBean;
	}
	/**
	 * Returns the slot as it is without creating anything, so it gives null until getInstance or
	 * setInfoBean has filled it.
	 */
	public static BlueToothInfoBean getInfoBean() {
		return blueToothInfoBean;
	}

	/**
	 * Replaces the shared instance for all later callers; passing null makes the next getInstance
	 * build a fresh empty one.
	 */
	public static void setInfoBean(BlueToothInfoBean infoBean) {
		BlueToothInfoBean.blueToothInfoBean = infoBean;
	}
	/**
	 * 当前连接的蓝牙设备唯一识别码
	 */
	private String uuid;
	/**
	 * 卡类型
	 */
	private String cardType;
	/**
	 * 卡ID
	 */
	private String cardCode;
	/**
	 * iC卡号
	 */
	private String ICCode;
	/**
	 * 电池电量
	 */
	private String batteryQuantity;
	/**
	 * 账户余额
	 */
	private String accountBalance;
	/**
	 * 总购气量
	 */
	private String totalQuantity;
	/**
	 * 表内气量
	 */
	private String meterGasCount;
	/**
	 * 卡内气量
	 */
	private String cardGasCount;
	/**
	 * 区域编码
	 */
	private String areaCode;
	/**
	 * 卡特征串备注
	 */
	private String cardRemark;
	/**
	 * 购气总次数
	 */
	private String buyGasTimeCount;
	/**
	 * 卡余气值
	 */
	private String cardCount;


	/**
	 * uuid identifies the device currently connected; it is overwritten in place, so every holder
	 * of the shared instance sees the change.
	 */
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getICCode() {
		return ICCode;
	}

	public void setICCode(String ICCode) {
		this.ICCode = ICCode;
	}

	/**
	 * Battery, balance and gas quantities are strings, so numeric use needs parsing and empty or
	 * null values must be handled by the reader.
	 */
	public String getBatteryQuantity() {
		return batteryQuantity;
	}

	public void setBatteryQuantity(String batteryQuantity) {
		this.batteryQuantity = batteryQuantity;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public String getMeterGasCount() {
		return meterGasCount;
	}

	public void setMeterGasCount(String meterGasCount) {
		this.meterGasCount = meterGasCount;
	}

	public String getCardGasCount() {
		return cardGasCount;
	}

	public void setCardGasCount(String cardGasCount) {
		this.cardGasCount = cardGasCount;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCardRemark() {
		return cardRemark;
	}

	public void setCardRemark(String cardRemark) {
		this.cardRemark = cardRemark;
	}

	/**
	 * buyGasTimeCount is the total number of purchases, kept as a string like the other counts.
	 */
	public String getBuyGasTimeCount() {
		return buyGasTimeCount;
	}

	public void setBuyGasTimeCount(String buyGasTimeCount) {
		this.buyGasTimeCount = buyGasTimeCount;
	}

	/**
	 * cardCount holds the gas left on the card, stored separately from cardGasCount, and nothing
	 * here keeps the two in step.
	 */
	public String getCardCount() {
		return cardCount;
	}

	public void setCardCount(String cardCount) {
		this.cardCount = cardCount;
	}

}
