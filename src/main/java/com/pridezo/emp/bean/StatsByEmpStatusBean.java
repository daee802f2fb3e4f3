/*
 * A Serializable holder of three int counts: total, planned and unplanned. Nothing here ties the
 * total to the sum of the other two, and each count defaults to 0 until set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class StatsByEmpStatusBean  implements Serializable {
    int totalNum;
    int planedNum;
    int unplanNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPlanedNum() {
        return planedNum;
    }

    public void setPlanedNum(int planedNum) {
        this.planedNum = planedNum;
    }

    public int getUnplanNum() {
        return unplanNum;
    }

    public void setUnplanNum(int unplanNum) {
        this.unplanNum = unplanNum;
    }
}
