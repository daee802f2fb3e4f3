package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * History order info pro.
 */
public class HistoryOrderInfoPro extends SvcWorkOrderPo implements Serializable {
	/**
	 * The Order id.
	 */
	public int orderId;
	/**
	 * These fields are public, so other code can read and write them directly and bypass the
	 * accessors.
	 */
	public String serviceTime;
	public String serviceClassName;
	public BigDecimal paidMoney;
	public String orderStatusName;

	/**
	 * Gets service time.
	 *
	 * @return the service time
	 */
	public String getServiceTime() {
		return serviceTime;
	}

	/**
	 * Sets service time.
	 *
	 * @param serviceTime the service time
	 */
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	/**
	 * Because this overrides the superclass method, calls made through a SvcWorkOrderPo reference
	 * also read this class's own field.
	 */
	@Override
	public String getServiceClassName() {
		return serviceClassName;
	}

	@Override
	public void setServiceClassName(String serviceClassName) {
		this.serviceClassName = serviceClassName;
	}

	@Override
	public BigDecimal getPaidMoney() {
		return paidMoney;
	}

	@Override
	public void setPaidMoney(BigDecimal paidMoney) {
		this.paidMoney = paidMoney;
	}

	/**
	 * Gets order status name.
	 *
	 * @return the order status name
	 */
	public String getOrderStatusName() {
		return orderStatusName;
	}

	/**
	 * 设置订单状态.
	 *
	 * @param orderStatusName the order status name
	 */
	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	/**
	 * Gets order id.
	 *
	 * @return the order id
	 */
	public int getOrderId() {
		// orderId is a primitive int, so an order id that was never set reads as 0, never null.
		return orderId;
	}

	/**
	 * Sets order id.
	 *
	 * @param orderId the order id
	 */
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
