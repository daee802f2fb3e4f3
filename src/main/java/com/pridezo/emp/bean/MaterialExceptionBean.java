package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialExceptionBean implements Serializable {
    private List<MaterialItemBean> materialList;
    private String stationName;

    public List<MaterialItemBean> getMaterialList() {
        return materialList;
    }

    public String getStationName() {
        return stationName;
    }

    public static class MaterialItemBean implements Serializable {
        private String sessionId;
        private String materialNo;
        private String materialName;
        private String blockedStockCount;
        private String unitName;

        public String getSessionId() {
            return sessionId;
        }

        public String getMaterialNo() {
            return materialNo;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getBlockedStockCount() {
            return blockedStockCount;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}
