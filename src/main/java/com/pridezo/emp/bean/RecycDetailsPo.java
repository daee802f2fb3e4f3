/*
 * Wraps the material rows of a recycling detail in a static nested DataBean; the outer class
 * declares no fields or methods of its own. Each DataBean holds material identity, counts, a unit
 * name, a stock type and an employee storage id, with plain getters and setters.
 */
package com.pridezo.emp.bean;

public class RecycDetailsPo {

    /**
     * Static nested, so it can be created with new RecycDetailsPo.DataBean() without any outer
     * instance.
     */
    public static class DataBean {
        /**
         * Boxed Integer, so null marks an absent id, whereas the primitive counts below default to
         * 0.
         */
        private Integer materialId;
        private String materialNo;
        private String materialName;
        /**
         * The counts use three types: double for the reclaimed count, int for the tools count and
         * a string for decreaseNum, so combining them in arithmetic needs conversion and parsing.
         */
        private double actualReclaimCount;
        private int toolsMaterialCount;
        private String unitName;
        private String stockType;
        private String decreaseNum;
        private Integer empStorageId;

        public Integer getMaterialId() {
            return materialId;
        }

        public void setMaterialId(Integer materialId) {
            this.materialId = materialId;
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

        public double getActualReclaimCount() {
            return actualReclaimCount;
        }

        public void setActualReclaimCount(double actualReclaimCount) {
            this.actualReclaimCount = actualReclaimCount;
        }

        public int getToolsMaterialCount() {
            return toolsMaterialCount;
        }

        public void setToolsMaterialCount(int toolsMaterialCount) {
            this.toolsMaterialCount = toolsMaterialCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getDecreaseNum() {
            return decreaseNum;
        }

        public void setDecreaseNum(String decreaseNum) {
            this.decreaseNum = decreaseNum;
        }

        public Integer getEmpStorageId() {
            return empStorageId;
        }

        public void setEmpStorageId(Integer empStorageId) {
            this.empStorageId = empStorageId;
        }
    }
}
