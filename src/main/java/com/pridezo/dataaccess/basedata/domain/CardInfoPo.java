/*
 * Bean for a smart meter card row: the meter it belongs to, card type and numbers, two counters, a
 * remark, an area code, a total use count and a platform card number. Every field has a plain
 * getter and setter, and no method checks or derives a value. EmpCardInfoPo extends it with a type
 * name.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 智能表卡信息表的实体 CardInfo
 *
 */
public class CardInfoPo extends BasePo {
    /**
     * TABLE_NAME and TABLE_ALIAS are public static constants, so other code can read the table
     * name without an instance.
     */
    public static final String TABLE_NAME = "card_info";
    public static final String TABLE_ALIAS = "CardInfo";
    private static final long serialVersionUID = 1L;
    /**
     * 智能表 ID
     */
    private String meterId;
    /**
     * 卡类型
     */
    private Integer cardType;
    /**
     * 卡号
     */
    private String cardNo;
    /**
     * 卡面号
     */
    private String cardPrintNo;
    /**
     * parchaseTimeCount and deliverCardCount are boxed Integers, so an unset counter reads as
     * null, not 0; nothing here increments them.
     */
    private Integer parchaseTimeCount;
    private Integer deliverCardCount;
    /**
     * 备注
     */
    private String cardRemark;
    /**
     * Kept as a String, so any leading zeros are kept as given.
     */
    private String areaCodeNo;
    /**
     * 卡累计使用次数
     */
    private Integer totalUsedCount;

    /**
     * 平台唯一卡号，无表客户使用
     */
    private String platformOnlyCardNo;


    /**
     * platformOnlyCardNo is separate from cardNo and cardPrintNo; setting one leaves the other two
     * unchanged.
     */
    public String getPlatformOnlyCardNo() {
        return platformOnlyCardNo;
    }

    public void setPlatformOnlyCardNo(String platformOnlyCardNo) {
        this.platformOnlyCardNo = platformOnlyCardNo;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String value) {
        this.meterId = value;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer value) {
        this.cardType = value;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String value) {
        this.cardNo = value;
    }

    public String getCardPrintNo() {
        return cardPrintNo;
    }

    public void setCardPrintNo(String value) {
        this.cardPrintNo = value;
    }

    public Integer getParchaseTimeCount() {
        return parchaseTimeCount;
    }

    public void setParchaseTimeCount(Integer value) {
        this.parchaseTimeCount = value;
    }

    public Integer getDeliverCardCount() {
        return deliverCardCount;
    }

    public void setDeliverCardCount(Integer value) {
        this.deliverCardCount = value;
    }

    public String getCardRemark() {
        return cardRemark;
    }

    public void setCardRemark(String value) {
        this.cardRemark = value;
    }

    public String getAreaCodeNo() {
        return areaCodeNo;
    }

    public void setAreaCodeNo(String value) {
        this.areaCodeNo = value;
    }

    public Integer getTotalUsedCount() {
        return totalUsedCount;
    }

    public void setTotalUsedCount(Integer value) {
        this.totalUsedCount = value;
    }
}
