/*
 * Describes one work order as a row of a list: its order numbers, station, company, flags, total
 * amount, status, product name, and nested lists of service items and materials. Every ID and flag
 * is a String, so checks against the documented codes such as "1" or "0" must use string equality,
 * not numbers. All fields start null, including both lists and totalAmt, and nothing here sets
 * defaults. Callers must therefore check for null before iterating or doing arithmetic.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * @包名：com.pridezo.emp.bean
 * @description 工单列表工单基本信息实体
 */
public class OrderServiceListItemBean {
	/**
	 * 服务订单编号
	 */
	private String serviceOrderNo;
	/**
	 * 特批订单编号
	 */
	private String specialOrderNo;
	/**
	 * 分账付款标识(1-是,0-否，默认0)
	 */
	private String splitPayFlag;
	/**
	 * 从属标识(1-主从属，2-从属,0-无)
	 */
	private String masterFlag;
	/**
	 * 营销订单编号
	 */
	private List<String> saleOrderNoList;
	/**
	 * 工单ID
	 */
	private String workOrderId;
	/**
	 * 站点名称
	 */
	private String stationName;
	/**
	 * 营销标识(1--营销；0--非营销；)
	 */
	private String marketFlag;
	/**
	 * 所属公司名称
	 */
	private String companyName;
	/**
	 * 所属公司id
	 */
	private String companyId;
	/**
	 * 工单号
	 */
	private String workOrderNo;
	/**
	 * 总金额
	 */
	private BigDecimal totalAmt;
	/**
	 * 订单状态
	 */
	private String orderStatus;

	/**
	 * Service items of the order. The setter stores the given list reference unchanged, and it is
	 * null until set.
	 */
	private List<OrderServiceListItemServiceBean> orderItemList;

	/**
	 * 服务物料
	 */
	private List<OrderServiceListItemMaterialBean> orderMaterialList;

	/**
	 * 工单标识(1-新单，2-返单，3-再次上门单，4-复用单，5-工程押金退款单, 6-维修押金退款单, 7-新用户清表单, 8-以租代售单，0-其它)
	 */
	private String orderFlag;

	/**
	 * 商品名称
	 */
	private String productName;

	public String getServiceOrderNo() {
		return serviceOrderNo;
	}

	public void setServiceOrderNo(String serviceOrderNo) {
		this.serviceOrderNo = serviceOrderNo;
	}

	public String getSpecialOrderNo() {
		return specialOrderNo;
	}

	public void setSpecialOrderNo(String specialOrderNo) {
		this.specialOrderNo = specialOrderNo;
	}

	/**
	 * Returns the raw flag. The documented default of 0 is not applied here, so an unset flag
	 * reads back as null, not "0".
	 */
	public String getSplitPayFlag() {
		return splitPayFlag;
	}

	public void setSplitPayFlag(String splitPayFlag) {
		this.splitPayFlag = splitPayFlag;
	}

	/**
	 * Only the three documented values 1, 2 and 0 carry meaning, but any string is accepted and
	 * returned unchanged.
	 */
	public String getMasterFlag() {
		return masterFlag;
	}

	public void setMasterFlag(String masterFlag) {
		this.masterFlag = masterFlag;
	}

	/**
	 * The getter returns the stored list itself, so a caller that adds or removes numbers changes
	 * this bean's data.
	 */
	public List<String> getSaleOrderNoList() {
		return saleOrderNoList;
	}

	public void setSaleOrderNoList(List<String> saleOrderNoList) {
		this.saleOrderNoList = saleOrderNoList;
	}

	/**
	 * This ID is a String, while OrderLinkageBoxBean keeps its workOrderId as Integer, so moving a
	 * value between them needs parsing.
	 */
	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getMarketFlag() {
		return marketFlag;
	}

	public void setMarketFlag(String marketFlag) {
		this.marketFlag = marketFlag;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getWorkOrderNo() {
		return workOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		this.workOrderNo = workOrderNo;
	}

	/**
	 * May be null when the amount was never set, so callers must check it before adding or
	 * comparing.
	 */
	public BigDecimal getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public List<OrderServiceListItemServiceBean> getOrderItemList() {
		return orderItemList;
	}

	public void setOrderItemList(List<OrderServiceListItemServiceBean> orderItemList) {
		this.orderItemList = orderItemList;
	}

	public List<OrderServiceListItemMaterialBean> getOrderMaterialList() {
		return orderMaterialList;
	}

	public void setOrderMaterialList(List<OrderServiceListItemMaterialBean> orderMaterialList) {
		this.orderMaterialList = orderMaterialList;
	}

	/**
	 * Returns one of the documented codes as a String, for example "2" for a return order. Values
	 * outside the list are not rejected.
	 */
	public String getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(String orderFlag) {
		this.orderFlag = orderFlag;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
