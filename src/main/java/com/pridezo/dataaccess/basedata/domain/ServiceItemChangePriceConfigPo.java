/*
 * Holds a price change configuration for one service item within a company: the fee type, a fixed
 * fee, a minimum and maximum range fee, and a validity window from validStartTime to validEndTime.
 * Amounts are BigDecimal, so stored values keep their exact scale. The class applies no rule
 * between the values: it does not check that min is at most max, or that start comes before end.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @描述： ServiceItemChangePriceConfigPo 实体类
*/
public class ServiceItemChangePriceConfigPo extends BasePo {
	
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "service_item_change_price_config";
	public static final String TABLE_ALIAS = "ServiceItemChangePriceConfigPo";

	/** 表名称: service_item_change_price_config **/
	private String companyId;
	/** 表名称: service_item_change_price_config **/
	private String serviceItemId;
	/** 表名称: service_item_change_price_config **/
	private String serviceFeeType;
	/** 表名称: service_item_change_price_config **/
	private BigDecimal fixedFeeAmt;
	/** 表名称: service_item_change_price_config **/
	private BigDecimal rangeFeeMinAmt;
	/** 表名称: service_item_change_price_config **/
	private BigDecimal rangeFeeMaxAmt;
	/** 表名称: service_item_change_price_config **/
	private Date validStartTime;
	/** 表名称: service_item_change_price_config **/
	private Date validEndTime;

    public String getCompanyId() {
        return this.companyId;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getServiceItemId() {
        return this.serviceItemId;
    }
    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }
    public String getServiceFeeType() {
        return this.serviceFeeType;
    }
    /**
     * Fee type is a free String. Nothing here decides whether the fixed amount or the min/max
     * range applies for a given type.
     */
    public void setServiceFeeType(String serviceFeeType) {
        this.serviceFeeType = serviceFeeType;
    }
    public BigDecimal getFixedFeeAmt() {
        return this.fixedFeeAmt;
    }
    public void setFixedFeeAmt(BigDecimal fixedFeeAmt) {
        this.fixedFeeAmt = fixedFeeAmt;
    }
    public BigDecimal getRangeFeeMinAmt() {
        return this.rangeFeeMinAmt;
    }
    /**
     * Min and max are set independently. Setting min 100 and max 50, for example, is accepted as
     * is.
     */
    public void setRangeFeeMinAmt(BigDecimal rangeFeeMinAmt) {
        this.rangeFeeMinAmt = rangeFeeMinAmt;
    }
    public BigDecimal getRangeFeeMaxAmt() {
        return this.rangeFeeMaxAmt;
    }
    public void setRangeFeeMaxAmt(BigDecimal rangeFeeMaxAmt) {
        this.rangeFeeMaxAmt = rangeFeeMaxAmt;
    }
    public Date getValidStartTime() {
        return this.validStartTime;
    }
    /**
     * Both Date setters keep the passed reference, so mutating that Date afterwards shifts this
     * record's validity window.
     */
    public void setValidStartTime(Date validStartTime) {
        this.validStartTime = validStartTime;
    }
    public Date getValidEndTime() {
        return this.validEndTime;
    }
    public void setValidEndTime(Date validEndTime) {
        this.validEndTime = validEndTime;
    }

}
