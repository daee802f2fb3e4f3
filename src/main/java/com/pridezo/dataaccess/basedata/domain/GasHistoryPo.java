package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Gas history.
 */
public class GasHistoryPo extends BasePo {

    /**
     * The constant TABLE_ALIAS.
     */
    public static final String TABLE_ALIAS = "GasHistory";
    /**
     * The constant TABLE_NAME.
     */
    public static final String TABLE_NAME = "gas_history";
    /**
     * If instances are serialized, this fixed value is checked on reading. Changing it breaks
     * previously serialized data.
     */
    private static final long serialVersionUID = 1L;
    private Integer useGasId;
    private Integer meterId;
    /**
     * Meter readings are Integer, so fractional readings cannot be stored. Nothing checks that
     * this reading is not below the last one.
     */
    private Integer lastTimeReadMeter;
    private Date lastTimeCheckMeterTime;
    private Integer thisMeterNumber;
    private Date thisCheckMeter;
    /**
     * useGasNumber is stored, not computed. With a last reading of 120 and a current one of 150,
     * the class will not fill in 30, so a caller must set it to keep the three values consistent.
     */
    private Integer useGasNumber;
    /**
     * consumeMoney is a BigDecimal. Compare amounts with compareTo, because equals treats 2.0 and
     * 2.00 as different.
     */
    private BigDecimal consumeMoney;

    /**
     * Gets use gas id.
     *
     * @return the use gas id
     */
    public Integer getUseGasId() {
        return useGasId;
    }

    /**
     * Sets use gas id.
     *
     * @param value the value
     */
    public void setUseGasId(Integer value) {
        this.useGasId = value;
    }

    /**
     * Gets meter id.
     *
     * @return the meter id
     */
    public Integer getMeterId() {
        return meterId;
    }

    /**
     * Sets meter id.
     *
     * @param value the value
     */
    public void setMeterId(Integer value) {
        this.meterId = value;
    }

    /**
     * Gets last time read meter.
     *
     * @return the last time read meter
     */
    public Integer getLastTimeReadMeter() {
        return lastTimeReadMeter;
    }

    /**
     * Sets last time read meter.
     *
     * @param value the value
     */
    public void setLastTimeReadMeter(Integer value) {
        this.lastTimeReadMeter = value;
    }

    /**
     * Gets last time check meter time.
     *
     * @return the last time check meter time
     */
    public Date getLastTimeCheckMeterTime() {
        return lastTimeCheckMeterTime;
    }

    /**
     * Sets last time check meter time.
     *
     * @param value the value
     */
    public void setLastTimeCheckMeterTime(Date value) {
        this.lastTimeCheckMeterTime = value;
    }

    /**
     * Gets this meter number.
     *
     * @return the this meter number
     */
    public Integer getThisMeterNumber() {
        return thisMeterNumber;
    }

    /**
     * Sets this meter number.
     *
     * @param value the value
     */
    public void setThisMeterNumber(Integer value) {
        this.thisMeterNumber = value;
    }

    /**
     * Gets this check meter.
     *
     * @return the this check meter
     */
    public Date getThisCheckMeter() {
        return thisCheckMeter;
    }

    /**
     * Sets this check meter.
     *
     * @param value the value
     */
    public void setThisCheckMeter(Date value) {
        this.thisCheckMeter = value;
    }

    /**
     * Gets use gas number.
     *
     * @return the use gas number
     */
    public Integer getUseGasNumber() {
        return useGasNumber;
    }

    /**
     * Sets use gas number.
     *
     * @param value the value
     */
    public void setUseGasNumber(Integer value) {
        this.useGasNumber = value;
    }

    /**
     * Gets consume money.
     *
     * @return the consume money
     */
    public BigDecimal getConsumeMoney() {
        return consumeMoney;
    }

    /**
     * Sets consume money.
     *
     * @param value the value
     */
    public void setConsumeMoney(BigDecimal value) {
        this.consumeMoney = value;
    }
}
