/*
 * Pairs a building name with its list of unit entries, one level of a nested task bill detail
 * structure; both fields stay null until set.
 */
package com.pridezo.emp.bean;

import java.util.List;

public class TaskBillDetailsBuildingListBean {
    private String buildingName;
    private List<TaskBillDetailsUnitListListBean> unitList;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public List<TaskBillDetailsUnitListListBean> getUnitList() {
        return unitList;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show here.
     */
    public void setUnitList(List<TaskBillDetailsUnitListListBean> unitList) {
        this.unitList = unitList;
    }
}
