package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderServiceListItemMaterialBean implements Serializable {
    private String unitAmt;
    private String materialNum;
    private BigDecimal paidAmt;
    private String showStationStatus;
    private String stationName;
    private String materialName;

    public String getUnitAmt() {
        return unitAmt;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public String getShowStationStatus() {
        return showStationStatus;
    }

    public String getStationName() {
        return stationName;
    }

    public String getMaterialName() {
        return materialName;
    }
}
