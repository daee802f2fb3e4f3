/*
 * Holds plan, finished and unfinished counts alongside the list of MeterPlanedItemBean entries,
 * each through plain accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MeterPlanedBean implements Serializable {

    /**
     * The three totals are stored independently and never checked against each other or against
     * the size of dataList; unset totals read 0.
     */
    int planTotal;
    int finishedTotal;
    int unfinishTotal;

    List<MeterPlanedItemBean> dataList;

    public int getPlanTotal() {
        return planTotal;
    }

    public void setPlanTotal(int planTotal) {
        this.planTotal = planTotal;
    }

    public int getFinishedTotal() {
        return finishedTotal;
    }

    public void setFinishedTotal(int finishedTotal) {
        this.finishedTotal = finishedTotal;
    }

    public int getUnfinishTotal() {
        return unfinishTotal;
    }

    public void setUnfinishTotal(int unfinishTotal) {
        this.unfinishTotal = unfinishTotal;
    }

    public List<MeterPlanedItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MeterPlanedItemBean> dataList) {
        this.dataList = dataList;
    }
}
