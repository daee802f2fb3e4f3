/*
 * Holds one gas-use record for a meter: the previous and current readings with their times, the
 * gas used and the money consumed. It is Serializable because it travels inside
 * GasHistoryForEmpResultPo, which UseHistoryFragment places in a Bundle.
 */
package com.pridezo.emp.ui.order.customer.meter.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GasHistory implements Serializable {

	/**
	 * serialVersionUID
	 */

	private static final long serialVersionUID = 1L;
	/**使用记录Id*/
	private Integer useGasId;
	/**表ID*/
	private String meterId;
	/**上次抄表度数*/
	private BigDecimal lastTimeReadMeter;
	/**上次抄表时间*/
	private long lastTimeCheckMeterTime;
	/**本次抄表度数*/
	private BigDecimal thisMeterNumber;
	/**本次抄表时间*/
	private long thisCheckMeter;
	/**用气量*/
	private BigDecimal useGasNumber;
	/**消费金额*/
	private BigDecimal consumeMoney;

	public Integer getUseGasId() {
		return useGasId;
	}

	public void setUseGasId(Integer useGasId) {
		this.useGasId = useGasId;
	}

	public String getMeterId() {
		return meterId;
	}

	public void setMeterId(String meterId) {
		this.meterId = meterId;
	}

	public BigDecimal getLastTimeReadMeter() {
		return lastTimeReadMeter;
	}

	public void setLastTimeReadMeter(BigDecimal lastTimeReadMeter) {
		this.lastTimeReadMeter = lastTimeReadMeter;
	}

	/**
	 * Both reading times are primitive longs, so they cannot be null; an object that never has
	 * them set holds 0.
	 */
	public long getLastTimeCheckMeterTime() {
		return lastTimeCheckMeterTime;
	}

	public void setLastTimeCheckMeterTime(long lastTimeCheckMeterTime) {
		this.lastTimeCheckMeterTime = lastTimeCheckMeterTime;
	}

	public BigDecimal getThisMeterNumber() {
		return thisMeterNumber;
	}

	public void setThisMeterNumber(BigDecimal thisMeterNumber) {
		this.thisMeterNumber = thisMeterNumber;
	}

	public long getThisCheckMeter() {
		return thisCheckMeter;
	}

	public void setThisCheckMeter(long thisCheckMeter) {
		this.thisCheckMeter = thisCheckMeter;
	}

	/**
	 * Stored as received; nothing here derives it from the two readings.
	 */
	public BigDecimal getUseGasNumber() {
		return useGasNumber;
	}

	public void setUseGasNumber(BigDecimal useGasNumber) {
		this.useGasNumber = useGasNumber;
	}

	public BigDecimal getConsumeMoney() {
		return consumeMoney;
	}

	public void setConsumeMoney(BigDecimal consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	/**
	 * Returns the fixed serialization version 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


}
