/*
 * Pairs one purchase record with the tier prices that make it up, in the same shape as
 * GasHistoryForEmpResultPo for gas use.
 */
package com.pridezo.emp.ui.order.customer.meter.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseHistoryForEmpResultPo implements Serializable{

	/**
	 * serialVersionUID
	 */

	private static final long serialVersionUID = 1L;
	/** 购气记录*/
	private PurchaseHistory purchaseHistory;
	/** 阶梯价格*/
	private List<PurchaseLadderPrice> purchaseLadderPrices;

	public PurchaseHistory getPurchaseHistory() {
		return purchaseHistory;
	}

	public void setPurchaseHistory(PurchaseHistory purchaseHistory) {
		this.purchaseHistory = purchaseHistory;
	}

	/**
	 * May be null when the list was never set.
	 */
	public List<PurchaseLadderPrice> getPurchaseLadderPrices() {
		return purchaseLadderPrices;
	}

	public void setPurchaseLadderPrices(List<PurchaseLadderPrice> purchaseLadderPrices) {
		this.purchaseLadderPrices = purchaseLadderPrices;
	}
}
