package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

/**
 * Gas ladder price.
 */
public class GasLadderPricePo extends BasePo {

    /**
     * The constant TABLE_ALIAS.
     */
    public static final String TABLE_ALIAS = "GasLadderPrice";
    /**
     * The constant TABLE_NAME.
     */
    public static final String TABLE_NAME = "gas_ladder_price";
    private static final long serialVersionUID = 1L;
    private Integer ladderPriceId;
    /**
     * ladder is text, so sorting tiers by this field is lexical and "10" sorts before "2".
     */
    private String ladder;
    private Integer gasHistoryId;
    /**
     * No total is computed from price and volume here. A caller multiplying 3.50 by 20 gets 70.00,
     * because BigDecimal.multiply adds the scales (2 + 0).
     */
    private BigDecimal gasPrice;
    /**
     * Use compareTo rather than equals for these BigDecimal values, since equals also compares
     * scale.
     */
    private BigDecimal purchaseVolume;

    /**
     * Gets ladder price id.
     *
     * @return the ladder price id
     */
    public Integer getLadderPriceId() {
        return ladderPriceId;
    }

    /**
     * Sets ladder price id.
     *
     * @param value the value
     */
    public void setLadderPriceId(Integer value) {
        this.ladderPriceId = value;
    }

    /**
     * Gets ladder.
     *
     * @return the ladder
     */
    public String getLadder() {
        return ladder;
    }

    /**
     * Sets ladder.
     *
     * @param value the value
     */
    public void setLadder(String value) {
        this.ladder = value;
    }

    /**
     * Gets gas history id.
     *
     * @return the gas history id
     */
    public Integer getGasHistoryId() {
        return gasHistoryId;
    }

    /**
     * Sets gas history id.
     *
     * @param value the value
     */
    public void setGasHistoryId(Integer value) {
        this.gasHistoryId = value;
    }

    /**
     * Gets gas price.
     *
     * @return the gas price
     */
    public BigDecimal getGasPrice() {
        return gasPrice;
    }

    /**
     * Sets gas price.
     *
     * @param value the value
     */
    public void setGasPrice(BigDecimal value) {
        this.gasPrice = value;
    }

    /**
     * Gets purchase volume.
     *
     * @return the purchase volume
     */
    public BigDecimal getPurchaseVolume() {
        return purchaseVolume;
    }

    /**
     * Sets purchase volume.
     *
     * @param value the value
     */
    public void setPurchaseVolume(BigDecimal value) {
        this.purchaseVolume = value;
    }
}
