/*
 * Carries one service-item line of a price-change request: the company, service item and station
 * ids, the service item quantity, the changed amount, an insurance mark and the order type. It has
 * the same fields as the material request bean except materialId and materialNum, and uses
 * serviceItemNum as its quantity.
 */
package com.pridezo.emp.bean;

public class OrderChangePriceRequstServiceBean {
    private String companyId;//公司id
    private String serviceItemId;//服务项id
    private String serviceItemNum;//服务项数量
    private String stationId;//营业网点id
    private String changePriceAmt;  //变价金额
    private String insuranceMark;//保险标记
    private String orderType;//工单类型

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    /**
     * serviceItemNum is a string, so a count has to be parsed before any arithmetic.
     */
    public String getServiceItemNum() {
        return serviceItemNum;
    }

    public void setServiceItemNum(String serviceItemNum) {
        this.serviceItemNum = serviceItemNum;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getChangePriceAmt() {
        return changePriceAmt;
    }

    public void setChangePriceAmt(String changePriceAmt) {
        this.changePriceAmt = changePriceAmt;
    }

    /**
     * No allowed values for insuranceMark are defined here.
     */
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
