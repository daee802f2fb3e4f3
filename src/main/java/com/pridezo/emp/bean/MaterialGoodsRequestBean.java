/*
 * Carries six text fields describing a material goods query (station, storage business type,
 * material number, name, attribute and company id) through getter and setter pairs with no checks.
 * Unlike the neighbouring beans it does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
package com.pridezo.emp.bean;

public class MaterialGoodsRequestBean {

        /**
         * Ids here are strings, unlike the int stationId in MaterialStockBean, so a caller moving
         * a value between the two must convert it; unset fields stay null.
         */
        private String stationId;
        private String storageBusType;
        private String materialNo;
        private String materialName;
        private String materialAttribute;
        private String materialCompanyId;

        public String getStationId() {
                return stationId;
        }

        public void setStationId(String stationId) {
                this.stationId = stationId;
        }

        public String getStorageBusType() {
                return storageBusType;
        }

        public void setStorageBusType(String storageBusType) {
                this.storageBusType = storageBusType;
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

        public String getMaterialAttribute() {
                return materialAttribute;
        }

        public void setMaterialAttribute(String materialAttribute) {
                this.materialAttribute = materialAttribute;
        }

        public String getMaterialCompanyId() {
                return materialCompanyId;
        }

        public void setMaterialCompanyId(String materialCompanyId) {
                this.materialCompanyId = materialCompanyId;
        }

}
