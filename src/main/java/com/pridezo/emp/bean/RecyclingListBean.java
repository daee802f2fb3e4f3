/*
 * Summarizes one reclaim for a list row: its id, a status code, and the reclaim time as a String
 * rather than the long timestamp that RecyclingBean.DataBean uses; no conversion happens here.
 */
package com.pridezo.emp.bean;

public class RecyclingListBean {
    private int reclaimId;
    private int reclaimStatus;
    private String reclaimTime;

    public int getReclaimId() {
        return reclaimId;
    }

    public void setReclaimId(int reclaimId) {
        this.reclaimId = reclaimId;
    }

    public int getReclaimStatus() {
        return reclaimStatus;
    }

    public void setReclaimStatus(int reclaimStatus) {
        this.reclaimStatus = reclaimStatus;
    }

    public String getReclaimTime() {
        return reclaimTime;
    }

    public void setReclaimTime(String reclaimTime) {
        this.reclaimTime = reclaimTime;
    }
}
