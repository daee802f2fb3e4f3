/*
 * Carries a station's identity together with its list of reclaim entries. Each nested DataBean
 * describes one reclaim and orders itself by reclaim time, so sorting the list by natural order
 * puts the most recent reclaim first.
 */
package com.pridezo.emp.bean;

import java.util.List;

public class RecyclingBean {

    private String stationId;
    private String stationName;
    /**
     * Read and written through getData and setData rather than accessors named after the field, so
     * getter-based bean tools see this property as data.
     */
    private List<DataBean> materialReclaimDTOList;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<DataBean> getData() {
        return materialReclaimDTOList;
    }

    public void setData(List<DataBean> data) {
        this.materialReclaimDTOList = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing RecyclingBean instance.
     */
    public static class DataBean implements Comparable<DataBean> {
        private String confirmReclaimFlag;
        private String reclaimType;
        private int reclaimId;
        private int reclaimStatus;
        private long reclaimTime;


        public String getConfirmReclaimFlag() {
            return confirmReclaimFlag;
        }

        public void setConfirmReclaimFlag(String confirmReclaimFlag) {
            this.confirmReclaimFlag = confirmReclaimFlag;
        }

        public String getReclaimType() {
            return reclaimType;
        }

        public void setReclaimType(String reclaimType) {
            this.reclaimType = reclaimType;
        }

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

        public long getReclaimTime() {
            return reclaimTime;
        }

        public void setReclaimTime(long reclaimTime) {
            this.reclaimTime = reclaimTime;
        }


        // Newest reclaim time first
        @Override
        public int compareTo(DataBean o) {

            // Compares the values instead of subtracting them, so no long difference is cut down
            // to int. Example: this time 200 against 100 gives -1 and this entry sorts first; 100
            // against 200 gives 1; equal times give 0, so a stable sort keeps their input order.
            return this.reclaimTime == o.getReclaimTime() ? 0 : (this.reclaimTime > o.getReclaimTime() ? -1 : 1);
        }
    }
}
