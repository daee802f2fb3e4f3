package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * Serializable read-only record pairing a material (number and name) with a service item (id and
 * name), plus company and station ids. No method assigns any field, so each getter returns null
 * unless the fields are filled by some means other than these methods.
 */
public class MaterialGoodsResponseBean implements Serializable {
    private String companyId;
    private String serviceItemId;
    private String materialNo;
    private String materialName;
    private String serviceItemName;
    private String stationId;

    public String getCompanyId() {
        return companyId;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public String getStationId() {
        return stationId;
    }
}
