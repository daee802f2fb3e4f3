/*
 * Mutable holder for one payment detail row. It links an order detail, a work order and a coupon
 * to the amount paid, the pay type and the pay status. Every field is read and written through a
 * matching getter and setter that neither validates nor converts. All fields start null, so
 * callers must check for null before unboxing an Integer or doing arithmetic on the amount.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

public class SvcPayDetailPo extends BasePo {

	public static final String TABLE_NAME = "svc_pay_detail";
	public static final String TABLE_ALIAS = "SvcPayDetail";
	private static final long serialVersionUID = 1L;

	/**
	 * 订单ID
	 */
	private Integer orderDetailId;

	/**
	 * 工单ID
	 */
	private Integer workOrderId;

	/**
	 * 抵用券id
	 */
	private Integer couponId;

	/**
	 * 实际支付金额
	 */
	private BigDecimal paidMoney;

	/**
	 * 支付类型
	 */
	private String payType;

	/**
	 * 支付状态
	 */
	private Integer payStatus;

	/**
	 * 订单ID
	 */
	public Integer getOrderDetailId() {
		return orderDetailId;
	}

	/**
	 * 订单ID
	 * 
	 * @param value
	 */
	public void setOrderDetailId(Integer value) {
		this.orderDetailId = value;
	}

	/**
	 * 工单ID
	 */
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	/**
	 * 工单ID
	 * 
	 * @param value
	 */
	public void setWorkOrderId(Integer value) {
		this.workOrderId = value;
	}

	/**
	 * 抵用券id
	 */
	public Integer getCouponId() {
		return couponId;
	}

	/**
	 * 抵用券id
	 * 
	 * @param value
	 */
	public void setCouponId(Integer value) {
		this.couponId = value;
	}

	/**
	 * 实际支付金额
	 */
	public BigDecimal getPaidMoney() {
		return paidMoney;
	}

	/**
	 * 实际支付金额
	 * 
	 * @param value
	 */
	public void setPaidMoney(BigDecimal value) {
		// Money is a BigDecimal so amounts keep exact decimal digits. The value is stored as
		// given, with no scale or rounding applied, and null is accepted.
		this.paidMoney = value;
	}

	/**
	 * 支付类型
	 */
	public String getPayType() {
		return payType;
	}

	/**
	 * 支付类型
	 * 
	 * @param value
	 */
	public void setPayType(String value) {
		this.payType = value;
	}

	/**
	 * 支付状态
	 */
	public Integer getPayStatus() {
		return payStatus;
	}

	/**
	 * 支付状态
	 * 
	 * @param value
	 */
	public void setPayStatus(Integer value) {
		this.payStatus = value;
	}

}
