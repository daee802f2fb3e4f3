/*
 * One row of a meter-reading plan summary: community, building and unit code, with finished and
 * planned totals for the building, each behind a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterPlanedItemBean implements Serializable {
    private String communityName;
    private String buildingName;
    private String unitCode;
    /**
     * Both totals are primitive ints that default to 0, and nothing ties the finished total to the
     * plan total, so finished can exceed plan; a ratio computed from them has to guard against a
     * plan total of 0.
     */
    private int buildingFinishedTotal;
    private int buildingPlanTotal;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public int getBuildingFinishedTotal() {
        return buildingFinishedTotal;
    }

    public void setBuildingFinishedTotal(int buildingFinishedTotal) {
        this.buildingFinishedTotal = buildingFinishedTotal;
    }

    public int getBuildingPlanTotal() {
        return buildingPlanTotal;
    }

    public void setBuildingPlanTotal(int buildingPlanTotal) {
        this.buildingPlanTotal = buildingPlanTotal;
    }
}
