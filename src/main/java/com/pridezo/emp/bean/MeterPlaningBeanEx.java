/*
 * Holds a list of MeterPlaningBean units, each of which holds MeterPlaningItemBean buildings,
 * together with overall plan, finished and unfinished counts.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MeterPlaningBeanEx implements Serializable {

    /**
     * The totals are set by callers and not summed from the units' unitPlanTotal values; unset
     * totals read 0.
     */
    int planTotal;
    int finishedTotal;
    int unfinishTotal;

    List<MeterPlaningBean> dataList;

    public List<MeterPlaningBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MeterPlaningBean> dataList) {
        this.dataList = dataList;
    }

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


}
