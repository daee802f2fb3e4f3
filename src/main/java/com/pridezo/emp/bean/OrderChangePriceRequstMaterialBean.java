/*
 * Carries one material line of a price-change request: the company, material, service item and
 * station ids, the material quantity, the changed amount, an insurance mark and the order type.
 * Every field is a String, the quantity and amount included, so any numeric formatting or parsing
 * happens outside this bean.
 */
package com.pridezo.emp.bean;

public class OrderChangePriceRequstMaterialBean {
    private String companyId;//公司id
    private String materialId;//物料id
    private String materialNum; //物料数量
    private String serviceItemId;//服务项id
    private String stationId;//营业网点id
    private String changePriceAmt;//变价金额
    private String insuranceMark;//保险标记
    private String orderType;//工单类型

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * The quantity is kept as text, so a quantity of 2 is stored as the string "2".
     */
    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * The changed amount is a string too, and no decimal scale or sign is enforced.
     */
    public String getChangePriceAmt() {
        return changePriceAmt;
    }

    public void setChangePriceAmt(String changePriceAmt) {
        this.changePriceAmt = changePriceAmt;
    }

    public String getInsuranceMark() {
        return insuranceMark;
    }

    public void setInsuranceMark(String insuranceMark) {
        this.insuranceMark = insuranceMark;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
