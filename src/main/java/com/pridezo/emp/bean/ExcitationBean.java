/*
 * Groups three lists: type summaries, detail items and order details, each behind a plain getter
 * and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class ExcitationBean implements Serializable {
	/**
	 * These fields have package access, so other code in com.pridezo.emp.bean can read or replace
	 * them without the accessors; the getters return the stored list itself, not a copy.
	 */
	List<ExcitationSummaryBean> empExcitationTypeSummaryFindResultList;
	List<ExcitationDetailBean> itemList;
	List<ExcitationOrderDetailBean> orderList;
	
	
	public List<ExcitationOrderDetailBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<ExcitationOrderDetailBean> orderList) {
		this.orderList = orderList;
	}

	public List<ExcitationDetailBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<ExcitationDetailBean> itemList) {
		this.itemList = itemList;
	}

	public List<ExcitationSummaryBean> getEmpExcitationTypeSummaryFindResultList() {
		return empExcitationTypeSummaryFindResultList;
	}

	public void setEmpExcitationTypeSummaryFindResultList(
			List<ExcitationSummaryBean> empExcitationTypeSummaryFindResultList) {
		this.empExcitationTypeSummaryFindResultList = empExcitationTypeSummaryFindResultList;
	}
	
}
