/*
 * Groups material items under a station name, each item holding a session id, material number and
 * name, a blocked stock count and a unit name. Plain get/set pairs throughout, and the class is
 * not Serializable.
 */
package com.pridezo.emp.bean;

import java.util.List;

public class MaterialExceptionBean {
    private String stationName;
    /**
     * The setter keeps the passed list as is, so the caller and this bean share the same list
     * object.
     */
    private List<MaterialItemBean> materialList;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<MaterialItemBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialItemBean> materialList) {
        this.materialList = materialList;
    }

    /**
     * A non-static inner class, so every instance belongs to an enclosing MaterialExceptionBean
     * and must be created as outer.new MaterialItemBean().
     */
    public class MaterialItemBean {
        private String sessionId;
        private String materialNo;
        private String materialName;
        /**
         * Held as a string, so any arithmetic on the count needs parsing first.
         */
        private String blockedStockCount;
        private String unitName;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getMaterialNo() {
            return materialNo;
        }

        public void setMaterialNo(String materialNo) {
            this.materialNo = materialNo;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getBlockedStockCount() {
            return blockedStockCount;
        }

        public void setBlockedStockCount(String blockedStockCount) {
            this.blockedStockCount = blockedStockCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
