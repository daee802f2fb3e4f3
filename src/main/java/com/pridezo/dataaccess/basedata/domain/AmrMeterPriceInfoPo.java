/*
 * Holds one meter price row as a plain Serializable bean with a field accessor pair per column. It
 * covers client, company and rate category codes, several dates, and a normal price. It also holds
 * three parallel levels of gas counts and gas prices, three levels of card-meter prices, a month
 * range and update details. Unlike the BasePo beans above, it implements Serializable directly and
 * defines TABLE_ALIAS but no TABLE_NAME. No method computes prices from the levels; the values are
 * only stored and returned.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Serializable directly rather than through BasePo, so it gets none of the behaviour BasePo adds
 * to the other beans.
 */
public class AmrMeterPriceInfoPo implements Serializable {

    /**
     * Explicit version id so serialized instances do not depend on the computed class hash.
     */
    private static final long serialVersionUID = 1L;
    public static final String TABLE_ALIAS = "AmrMeterPriceInfo";

    /**
     * Boxed Integer, null until set, so unboxing an unset id throws a NullPointerException.
     */
    private Integer gasPriceInfoId;
    private String clientCode;
    private String rateCategory;
    /**
     * Date fields are mutable objects, and the getters return the stored reference itself.
     * Changing a returned Date therefore changes this bean's state too.
     */
    private Date expirationDate;
    private String companyCode;
    private Date invalidDate;
    private String ladderLevel;
    private String standardLadderLevel;
    /**
     * Counts and prices for levels 1 to 3 are independent fields. The class checks neither their
     * order nor whether all three are filled, so a caller reading level 3 must allow for null.
     */
    private BigDecimal gasCountLevel1;
    /**
     * Prices are BigDecimal so decimal amounts stay exact. Compare them with compareTo, since
     * equals also compares scale: 2.5 and 2.50 are not equal.
     */
    private BigDecimal normalPrice;
    private BigDecimal gasPriceLevel1;
    private BigDecimal gasCountLevel2;
    private BigDecimal gasCountLevel3;
    private BigDecimal gasPriceLevel2;
    private BigDecimal gasPriceLevel3;
    /**
     * The card-meter prices have three levels, like the gas prices. There are no matching
     * card-meter count fields here, so any level boundaries for them come from elsewhere.
     */
    private BigDecimal cardmeterPriceLevel1;
    private BigDecimal cardmeterPriceLevel2;
    private BigDecimal cardmeterPriceLevel3;
    /**
     * Stored as a String. This bean enforces no month format.
     */
    private String cardmeterLadderMonth;
    private Date lastUpdateTime;
    private String updateUser;
    /**
     * Boxed and nullable like the id field.
     */
    private Integer serialNumber;
    /**
     * startMonth and endMonth are plain Strings. Comparing them as a range only works if callers
     * agree on a format that sorts correctly as text.
     */
    private String startMonth;
    private String endMonth;
    private Date createTime;
    private Date updateTime;
    /**
     * Boxed Integer with no default, so an unset flag is null rather than 0 and must be checked
     * before unboxing.
     */
    private Integer delFlag;


    public Integer getGasPriceInfoId() {
        return gasPriceInfoId;
    }

    public void setGasPriceInfoId(Integer value) {
        this.gasPriceInfoId = value;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String value) {
        this.clientCode = value;
    }

    public String getRateCategory() {
        return rateCategory;
    }

    public void setRateCategory(String value) {
        this.rateCategory = value;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * The setter stores the caller's Date reference without copying, so later changes to that
     * object show through this bean.
     */
    public void setExpirationDate(Date value) {
        this.expirationDate = value;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String value) {
        this.companyCode = value;
    }

    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Date value) {
        this.invalidDate = value;
    }

    public String getLadderLevel() {
        return ladderLevel;
    }

    public void setLadderLevel(String value) {
        this.ladderLevel = value;
    }

    public String getStandardLadderLevel() {
        return standardLadderLevel;
    }

    public void setStandardLadderLevel(String value) {
        this.standardLadderLevel = value;
    }

    public BigDecimal getGasCountLevel1() {
        return gasCountLevel1;
    }

    public void setGasCountLevel1(BigDecimal value) {
        this.gasCountLevel1 = value;
    }

    public BigDecimal getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(BigDecimal value) {
        this.normalPrice = value;
    }

    public BigDecimal getGasPriceLevel1() {
        return gasPriceLevel1;
    }

    public void setGasPriceLevel1(BigDecimal value) {
        this.gasPriceLevel1 = value;
    }

    public BigDecimal getGasCountLevel2() {
        return gasCountLevel2;
    }

    public void setGasCountLevel2(BigDecimal value) {
        this.gasCountLevel2 = value;
    }

    public BigDecimal getGasCountLevel3() {
        return gasCountLevel3;
    }

    public void setGasCountLevel3(BigDecimal value) {
        this.gasCountLevel3 = value;
    }

    public BigDecimal getGasPriceLevel2() {
        return gasPriceLevel2;
    }

    public void setGasPriceLevel2(BigDecimal value) {
        this.gasPriceLevel2 = value;
    }

    public BigDecimal getGasPriceLevel3() {
        return gasPriceLevel3;
    }

    public void setGasPriceLevel3(BigDecimal value) {
        this.gasPriceLevel3 = value;
    }

    public BigDecimal getCardmeterPriceLevel1() {
        return cardmeterPriceLevel1;
    }

    public void setCardmeterPriceLevel1(BigDecimal value) {
        this.cardmeterPriceLevel1 = value;
    }

    public BigDecimal getCardmeterPriceLevel2() {
        return cardmeterPriceLevel2;
    }

    public void setCardmeterPriceLevel2(BigDecimal value) {
        this.cardmeterPriceLevel2 = value;
    }

    public BigDecimal getCardmeterPriceLevel3() {
        return cardmeterPriceLevel3;
    }

    public void setCardmeterPriceLevel3(BigDecimal value) {
        this.cardmeterPriceLevel3 = value;
    }

    public String getCardmeterLadderMonth() {
        return cardmeterLadderMonth;
    }

    public void setCardmeterLadderMonth(String value) {
        this.cardmeterLadderMonth = value;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date value) {
        this.lastUpdateTime = value;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String value) {
        this.updateUser = value;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Integer value) {
        this.serialNumber = value;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String value) {
        this.startMonth = value;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String value) {
        this.endMonth = value;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer value) {
        this.delFlag = value;
    }

}
