/*
 * Carries a planned count, a pending count and a list of PlanItemBean entries. The counts are
 * separate ints that nothing here ties to the list's size.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MeterReadingPlanBean implements Serializable {
    /** 已规划数量 */
    int planned;
    /** 规划外数量 */
    int pending;
    /** 项目规划列表 */
    List<PlanItemBean> list;

    public int getPlanned() {
        return planned;
    }

    public void setPlanned(int planned) {
        this.planned = planned;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    /**
     * Returns the stored list itself, so the caller's changes to it show up in this bean; it is
     * null until set.
     */
    public List<PlanItemBean> getList() {
        return list;
    }

    public void setList(List<PlanItemBean> list) {
        this.list = list;
    }

}
