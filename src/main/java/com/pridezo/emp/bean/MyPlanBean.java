/*
 * Holds one plan date with the user's total plan count and the number already planned. Both counts
 * are plain ints that start at 0, and nothing here checks planned against countAll.
 */
package com.pridezo.emp.bean;

public class MyPlanBean {
    /**
     *  计划时间
     */
    private String planTime;

    /**
     *  用户计划数量
     */
    private int countAll;

    /**
     *  已规划（2）
     */
    private int planned;

    public int getCountAll() {
        return countAll;
    }
    public void setCountAll(int countAll) {
        this.countAll = countAll;
    }
    public int getPlanned() {
        return planned;
    }
    public void setPlanned(int planned) {
        this.planned = planned;
    }
    public String getPlanTime() {
        return planTime;
    }
    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }
}
