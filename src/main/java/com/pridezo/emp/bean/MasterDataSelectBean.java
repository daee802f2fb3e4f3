package com.pridezo.emp.bean;

import java.io.Serializable;

public class MasterDataSelectBean implements Serializable {
    private String housePropertyId;
    private int personalPlanState;
    private String cellphone;
    private String name;
    private String serveAddr;

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public int getPersonalPlanState() {
        return personalPlanState;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getName() {
        return name;
    }

    public String getServeAddr() {
        return serveAddr;
    }
}
