/*
 * Describes one unit by code and description, with its planned total, a grouping flag and its
 * MeterPlaningItemBean building entries; MeterPlaningBeanEx holds a list of these.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MeterPlaningBean implements Serializable {

    String unitCode;
    String unitDescribe;
    /**
     * Set directly rather than counted from buildingList, so it can differ from that list's size.
     */
    int unitPlanTotal;
    /**
     * The explicit false matches the default; isGroupPosition reads it as the JavaBeans property
     * groupPosition.
     */
    boolean  groupPosition = false;
    List<MeterPlaningItemBean> buildingList;

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitDescribe() {
        return unitDescribe;
    }

    public void setUnitDescribe(String unitDescribe) {
        this.unitDescribe = unitDescribe;
    }

    public int getUnitPlanTotal() {
        return unitPlanTotal;
    }

    public void setUnitPlanTotal(int unitPlanTotal) {
        this.unitPlanTotal = unitPlanTotal;
    }

    public List<MeterPlaningItemBean> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<MeterPlaningItemBean> buildingList) {
        this.buildingList = buildingList;
    }
    public boolean isGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(boolean groupPosition) {
        this.groupPosition = groupPosition;
    }

}
