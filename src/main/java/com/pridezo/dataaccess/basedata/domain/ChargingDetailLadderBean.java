/*
 * Every value of a tier, amounts included, is kept as an unparsed String with plain accessors.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;

/**
 * 计费周期内的一级阶梯
 */
public class ChargingDetailLadderBean implements Serializable {

    private String levelName;
    private String meterCount;
    private String price;
    /**
     * Stored as given, not computed: a meterCount of "10" and a price of "3.5" do not produce "35"
     * here, and any arithmetic needs parsing first, for example with new BigDecimal(price).
     */
    private String totalMoney;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMeterCount() {
        return meterCount;
    }

    public void setMeterCount(String meterCount) {
        this.meterCount = meterCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

}
