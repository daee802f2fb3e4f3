/*
 * Holds one service item priced within a city business service: which business service and
 * identity relation it belongs to, its small and big service class, and three money amounts. Each
 * field is reached only through its own getter and setter, with no validation or calculation, so
 * the amounts carry no enforced relation to each other and stay null until set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

public class SvcBusinessServiceItemPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_business_service_item";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcBusinessServiceItem";
    /**
     * 服务项ID
     **/
    private String serviceItemId;
    /**
     * 城市业务_服务ID
     **/
    private Integer businessServiceId;
    /**
     * 城市业务_服务身份ID
     **/
    private Integer businessIdentityRelationId;
    /**
     * 服务小类
     **/
    private Integer serviceClassId;
    /**
     * 服务大类
     **/
    private BigDecimal serviceBigId;
    /**
     * ecej报价
     **/
    private BigDecimal ecejPrice;
    /**
     * 收费金额
     **/
    private BigDecimal serviceFee;
    /**
     * 支付金额
     **/
    private BigDecimal payFee;

    public Integer getBusinessServiceId() {
        return businessServiceId;
    }

    public void setBusinessServiceId(Integer businessServiceId) {
        this.businessServiceId = businessServiceId;
    }

    public Integer getBusinessIdentityRelationId() {
        return businessIdentityRelationId;
    }

    public void setBusinessIdentityRelationId(Integer businessIdentityRelationId) {
        this.businessIdentityRelationId = businessIdentityRelationId;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    /**
     * The big service class is a BigDecimal, while the small class just above is an Integer, so
     * code that handles both needs separate conversions.
     */
    public BigDecimal getServiceBigId() {
        return serviceBigId;
    }

    public void setServiceBigId(BigDecimal serviceBigId) {
        this.serviceBigId = serviceBigId;
    }

    /**
     * The service item ID is a String here. ServiceItemSeceneInfoNodePo keeps serviceItemId as an
     * Integer.
     */
    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    /**
     * Money is held as BigDecimal. Compare amounts with compareTo, because equals also checks
     * scale: 2.0 and 2.00 are equal by compareTo but not by equals.
     */
    public BigDecimal getEcejPrice() {
        return ecejPrice;
    }

    public void setEcejPrice(BigDecimal ecejPrice) {
        this.ecejPrice = ecejPrice;
    }

    /**
     * The service fee and the payment amount are stored independently. Setting one never
     * recalculates or checks the other.
     */
    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public BigDecimal getPayFee() {
        return payFee;
    }

    public void setPayFee(BigDecimal payFee) {
        this.payFee = payFee;
    }
}
