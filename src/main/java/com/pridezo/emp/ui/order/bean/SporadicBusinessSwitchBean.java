/*
 * Read-only record of whether one item's service class has sporadic business switched on at a
 * company and station, plus the item's open sales order number. Only getters are declared, so no
 * method here changes a field.
 */
package com.pridezo.emp.ui.order.bean;

import java.io.Serializable;

/**
 * 零星业务开关：某公司某服务类别是否开通零星业务（sporadicBusinessSwitch 为 "1" 开通），
 * 以及该服务项已有的未完成销售单号
 */
public class SporadicBusinessSwitchBean implements Serializable {

    private String companyId;
    private String stationId;
    private String serviceClassId;
    private String itemId;
    private String sporadicBusinessSwitch;
    private String saleOrderNo;

    public String getCompanyId() {
        return companyId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getServiceClassId() {
        return serviceClassId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSporadicBusinessSwitch() {
        return sporadicBusinessSwitch;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }
}
