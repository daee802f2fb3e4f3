/*
 * One row of the gas history response: a use record, its tier prices, the account balance and the
 * yearly gas total. UseHistoryFragment takes the balance and total only from the first row, and a
 * null record in the first row of page 1 makes it show the no-data view.
 */
package com.pridezo.emp.ui.order.customer.meter.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GasHistoryForEmpResultPo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/**使用记录*/
private GasHistory gasHistory;
	/** 阶梯价格*/
private List<GasLadderPrice> gasLadderPrices;
/**账户余额*/
private BigDecimal accountBanlance;
/**累计用气量*/
private BigDecimal thisYearGas;
/**
 * Null here in the first row of page 1 counts as no data, though the rows are still listed.
 */
public GasHistory getGasHistory() {
	return gasHistory;
}
public void setGasHistory(GasHistory gasHistory) {
	this.gasHistory = gasHistory;
}
public List<GasLadderPrice> getGasLadderPrices() {
	return gasLadderPrices;
}
public void setGasLadderPrices(List<GasLadderPrice> gasLadderPrices) {
	this.gasLadderPrices = gasLadderPrices;
}
/**
 * A null balance leaves the balance text view unchanged.
 */
public BigDecimal getAccountBanlance() {
	return accountBanlance;
}
public void setAccountBanlance(BigDecimal accountBanlance) {
	this.accountBanlance = accountBanlance;
}
public BigDecimal getThisYearGas() {
	return thisYearGas;
}
public void setThisYearGas(BigDecimal thisYearGas) {
	this.thisYearGas = thisYearGas;
}

}
