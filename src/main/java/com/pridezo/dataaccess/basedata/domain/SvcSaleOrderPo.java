/*
 * Holds one row of the svc_sale_order table as plain fields with matching getters and setters,
 * with no logic or checks between them. Every field is a boxed or reference type, so any of them
 * may be null when unset. A sale order ties a service item, service class, company, station,
 * device and house together by id, and carries display names next to those ids. The table name is
 * kept as a public constant that can be read without an instance.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.math.BigDecimal;
import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of svc_sale_order.
 */
public class SvcSaleOrderPo extends BasePo {

    private static final long serialVersionUID = 1L;

    /**
     * The table this row type maps to, exposed as a constant.
     */
    public static final String TABLE_NAME = "svc_sale_order";

    private String saleOrderNo;
    /**
     * serviceItemId is an Integer while workOrderId below is a String, so the two ids are
     * different kinds of key.
     */
    private Integer serviceItemId;
    /**
     * An Integer here, whereas the company ids of SvcServiceBigClassPo and SvcStationStoragePo are
     * Strings, so comparing across them needs a conversion.
     */
    private Integer companyId;
    private Integer stationId;
    private String workOrderId;
    private Integer serviceClassId;
    private String companyName;
    private String sapMaterialRemark;
    private String serviceClassName;
    private String serviceItemName;
    private Integer bindStat;
    private String deviceId;
    private String deviceName;
    /**
     * itemNum counts whole items, while sapMaterialNum is a BigDecimal and may carry a fraction;
     * compare that one with compareTo, since BigDecimal.equals also checks scale, so 1.0 and 1.00
     * differ.
     */
    private Integer itemNum;
    private BigDecimal sapMaterialNum;
    private Integer sporadicBusinessFlag;
    private String houseId;

    /**
     * EmpSvcSaleOrderPo overrides this getter and setter with its own field, so on that subclass
     * these two methods of this class are not the ones that run.
     */
    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSapMaterialRemark() {
        return sapMaterialRemark;
    }

    public void setSapMaterialRemark(String sapMaterialRemark) {
        this.sapMaterialRemark = sapMaterialRemark;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public Integer getBindStat() {
        return bindStat;
    }

    public void setBindStat(Integer bindStat) {
        this.bindStat = bindStat;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getItemNum() {
        return itemNum;
    }

    public void setItemNum(Integer itemNum) {
        this.itemNum = itemNum;
    }

    public BigDecimal getSapMaterialNum() {
        return sapMaterialNum;
    }

    public void setSapMaterialNum(BigDecimal sapMaterialNum) {
        this.sapMaterialNum = sapMaterialNum;
    }

    public Integer getSporadicBusinessFlag() {
        return sporadicBusinessFlag;
    }

    public void setSporadicBusinessFlag(Integer sporadicBusinessFlag) {
        this.sporadicBusinessFlag = sporadicBusinessFlag;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

}
