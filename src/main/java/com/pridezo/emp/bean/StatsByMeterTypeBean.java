/*
 * A Serializable holder of four int counts (actual, estimate, proxy and finished) plus a list of
 * date strings. Counts default to 0 and the list to null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class StatsByMeterTypeBean  implements Serializable {

    /**
     * These fields are package-private, so code in the same package can read and write them
     * without the accessors.
     */
    int actualNum;
    int estimateNum;
    int proxyNum;
    int finishedNum;
    List<String> dateList;

    public int getActualNum() {
        return actualNum;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    public int getEstimateNum() {
        return estimateNum;
    }

    public void setEstimateNum(int estimateNum) {
        this.estimateNum = estimateNum;
    }

    public int getProxyNum() {
        return proxyNum;
    }

    public void setProxyNum(int proxyNum) {
        this.proxyNum = proxyNum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public List<String> getDateList() {
        return dateList;
    }

    /**
     * Stores the caller's list reference. The getter returns that same list, so later changes by
     * either side are shared.
     */
    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

}
