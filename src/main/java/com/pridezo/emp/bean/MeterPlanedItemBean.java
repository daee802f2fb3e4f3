package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterPlanedItemBean implements Serializable {
    private String unitCode;
    private String communityName;
    private String buildingName;
    private String buildingFinishedTotal;
    private String buildingPlanTotal;

    public String getUnitCode() {
        return unitCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingFinishedTotal() {
        return buildingFinishedTotal;
    }

    public String getBuildingPlanTotal() {
        return buildingPlanTotal;
    }
}
