/*
 * Describes one order: its orderNo, orderCat, address, finish and excitate times, company name,
 * amounts and a list of ServiceItemBean entries, each carrying its own list of CalcItem rule
 * lines. Both nested types are non-static inner classes, so an item is made through an order, as
 * order.new ServiceItemBean(), and a rule line through an item, as item.new CalcItem(). Each such
 * object keeps a hidden reference to its enclosing object, and serializing a CalcItem also writes
 * the item and order around it.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ExcitationOrderDetailBean implements Serializable {
	
	private String orderNo;

	private String orderCat;
	
	private String address;
	
	/**
	 * finishTime and excitateTime are longs that read 0 when never set; nothing here checks which
	 * comes first.
	 */
	private long finishTime;
	
	/**
	 * commissionAmount appears here, on each ServiceItemBean and on each CalcItem as three
	 * separate fields; no method sums the lower levels into the upper, so whoever fills them keeps
	 * the totals consistent.
	 */
	private BigDecimal commissionAmount;
	
	private List<ServiceItemBean> itemList;
	
	private long excitateTime;
	
	private String companyName;
	
	private BigDecimal firstAmount;
		
	
	public BigDecimal getFirstAmount() {
		return firstAmount;
	}
	public void setFirstAmount(BigDecimal firstAmount) {
		this.firstAmount = firstAmount;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public long getExcitateTime() {
		return excitateTime;
	}
	public void setExcitateTime(long excitateTime) {
		this.excitateTime = excitateTime;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getOrderCat() {
		return orderCat;
	}
	public void setOrderCat(String orderCat) {
		this.orderCat = orderCat;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public long getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}
	public BigDecimal getCommissionAmount() {
		return commissionAmount;
	}
	public void setCommissionAmount(BigDecimal commissionAmount) {
		this.commissionAmount = commissionAmount;
	}
	public List<ServiceItemBean> getItemList() {
		return itemList;
	}
	public void setItemList(List<ServiceItemBean> itemList) {
		this.itemList = itemList;
	}


	/**
	 * Needs an enclosing ExcitationOrderDetailBean to exist; an item built through order A stays
	 * tied to A even if it is added to order B's itemList.
	 */
	public class ServiceItemBean implements Serializable{
		private String itemName;
		private String itemNo;
		/**
		 * quntity is a BigDecimal, so fractional quantities are kept exactly; compare with
		 * compareTo, as equals treats 2.0 and 2.00 as different.
		 */
		private BigDecimal quntity;
		private BigDecimal commissionAmount;
		private String itemType;		
		private String redressRemark;
		private List<CalcItem> calcItemList; 

		
		/**
		 * An Integer, so an unrated item reads null here, not 0; unboxing it into an int without a
		 * null check throws NullPointerException.
		 */
		private Integer evaluateStarLevel;
		

		public String getItemNo() {
			return itemNo;
		}
		public void setItemNo(String itemNo) {
			this.itemNo = itemNo;
		}
		public List<CalcItem> getCalcItemList() {
			return calcItemList;
		}
		public void setCalcItemList(List<CalcItem> calcItemList) {
			this.calcItemList = calcItemList;
		}
		public String getRedressRemark() {
			return redressRemark;
		}
		public void setRedressRemark(String redressRemark) {
			this.redressRemark = redressRemark;
		}
		public String getItemType() {
			return itemType;
		}
		public void setItemType(String itemType) {
			this.itemType = itemType;
		}
		public String getItemName() {
			return itemName;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public BigDecimal getQuntity() {
			return quntity;
		}
		public void setQuntity(BigDecimal quntity) {
			this.quntity = quntity;
		}
		public BigDecimal getCommissionAmount() {
			return commissionAmount;
		}
		public void setCommissionAmount(BigDecimal commissionAmount) {
			this.commissionAmount = commissionAmount;
		}
		public Integer getEvaluateStarLevel() {
			return evaluateStarLevel;
		}
		public void setEvaluateStarLevel(Integer evaluateStarLevel) {
			this.evaluateStarLevel = evaluateStarLevel;
		}
		
		/**
		 * Nested two levels deep, so a CalcItem refers to its ServiceItemBean, which refers to the
		 * order; all three implement Serializable, which a CalcItem needs in order to serialize.
		 */
		public class CalcItem implements Serializable {

			private String calcFlag;

			/**
			 * ruleCommissionType and ruleGroup are ints that read 0 when unset, while their name
			 * fields read null; codes and names are kept in separate fields and never mapped one
			 * to the other.
			 */
			private int ruleCommissionType;
			
			private String ruleCommissionTypeName;
			
			private String ruleCommissionTypeUnitName;
			
			private String itemSource;
			

			/**
			 * Stored apart from the unit name and commissionAmount; no method computes the amount
			 * from this value.
			 */
			private BigDecimal ruleCommissionValue;
			
			private String commissionRemark;

			private int ruleGroup;
			
			private String ruleGroupName;
			
			private BigDecimal commissionAmount;
			
			public String getItemSource() {
				return itemSource;
			}

			public void setItemSource(String itemSource) {
				this.itemSource = itemSource;
			}
			
			public String getCalcFlag() {
				return calcFlag;
			}

			public void setCalcFlag(String calcFlag) {
				this.calcFlag = calcFlag;
			}

			public String getCommissionRemark() {
				return commissionRemark;
			}

			public void setCommissionRemark(String commissionRemark) {
				this.commissionRemark = commissionRemark;
			}

			public int getRuleGroup() {
				return ruleGroup;
			}

			public void setRuleGroup(int ruleGroup) {
				this.ruleGroup = ruleGroup;
			}

			public String getRuleGroupName() {
				return ruleGroupName;
			}

			public void setRuleGroupName(String ruleGroupName) {
				this.ruleGroupName = ruleGroupName;
			}

			public BigDecimal getCommissionAmount() {
				return commissionAmount;
			}

			public void setCommissionAmount(BigDecimal commissionAmount) {
				this.commissionAmount = commissionAmount;
			}

			public int getRuleCommissionType() {
				return ruleCommissionType;
			}

			public void setRuleCommissionType(int ruleCommissionType) {
				this.ruleCommissionType = ruleCommissionType;
			}

			public String getRuleCommissionTypeName() {
				return ruleCommissionTypeName;
			}

			public void setRuleCommissionTypeName(String ruleCommissionTypeName) {
				this.ruleCommissionTypeName = ruleCommissionTypeName;
			}

			public BigDecimal getRuleCommissionValue() {
				return ruleCommissionValue;
			}

			public void setRuleCommissionValue(BigDecimal ruleCommissionValue) {
				this.ruleCommissionValue = ruleCommissionValue;
			}

			public String getRuleCommissionTypeUnitName() {
				return ruleCommissionTypeUnitName;
			}

			public void setRuleCommissionTypeUnitName(String ruleCommissionTypeUnitName) {
				this.ruleCommissionTypeUnitName = ruleCommissionTypeUnitName;
			}

		}

	}
	
}
