package com.pridezo.emp.bean;

import java.io.Serializable;

public class RecycDetailsPo implements Serializable {

    public static class DataBean implements Serializable {
        private String materialId;
        private int empStorageId;
        private String actualReclaimCount;
        private String decreaseNum;
        private String stockType;
        private String materialNo;
        private String materialName;
        private String unitName;
        private String toolsMaterialCount;

        public String getMaterialId() {
            return materialId;
        }

        public int getEmpStorageId() {
            return empStorageId;
        }

        public String getActualReclaimCount() {
            return actualReclaimCount;
        }

        public String getDecreaseNum() {
            return decreaseNum;
        }

        public String getStockType() {
            return stockType;
        }

        public String getMaterialNo() {
            return materialNo;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getToolsMaterialCount() {
            return toolsMaterialCount;
        }
    }
}
