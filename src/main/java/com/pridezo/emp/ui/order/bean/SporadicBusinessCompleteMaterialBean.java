/*
 * Data class for one company-and-station group of materials used in a sporadic-business
 * completion, with a list of MaterialItemBean rows. Each row holds a fitting's ids and name, a
 * unit price and in-package and out-of-package quantities and money as BigDecimal, and a service
 * class. The class only stores values; no getter or setter computes or checks one.
 */
package com.pridezo.emp.ui.order.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 零星业务完工的材料分组: one company and station, with the materials used from it.
 */
public class SporadicBusinessCompleteMaterialBean {
    private String companyId;
    private String companyName;
    private String stationId;
    private String stationName;
    /**
     * Null until set; the setter keeps the given list itself.
     */
    private List<MaterialItemBean> materialList;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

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

    public List<MaterialItemBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialItemBean> materialList) {
        this.materialList = materialList;
    }

    /**
     * 材料项: 用量 = 包内数量 + 包外数量, 包外金额 = 包外数量 × 单价.
     */
    public class MaterialItemBean {
        /**
         * MaterialItemBean is a non-static inner class, so each instance is tied to an enclosing
         * SporadicBusinessCompleteMaterialBean and must be created through one.
         */
        private String fittingId;
        private String fittingNo;
        private String fittingName;
        private String fittingType;
        private String outStorageId;
        /**
         * A separate field from the outer stationId; nothing here keeps the two equal.
         */
        private String sattionId;
        /**
         * BigDecimal keeps prices and money exact; unit price 15.50 with an out-of-package
         * quantity of 3 gives out-of-package money 46.50.
         */
        private BigDecimal unitPrice;
        /**
         * Stored as set; the rule in the class comment holds only if whoever fills the bean keeps
         * it, e.g. in-package 2 plus out-of-package 3 gives 5.
         */
        private BigDecimal usedCount;
        private BigDecimal packageInQuantity;
        private BigDecimal packageOutQuantity;
        /**
         * Not derived here from packageOutQuantity and unitPrice; set it along with them.
         */
        private BigDecimal packageOutMoney;
        /**
         * Id and display name of the service class, set separately.
         */
        private String serviceClassId;
        private String serviceClassName;

        public String getFittingId() {
            return fittingId;
        }

        public void setFittingId(String fittingId) {
            this.fittingId = fittingId;
        }

        public String getFittingNo() {
            return fittingNo;
        }

        public void setFittingNo(String fittingNo) {
            this.fittingNo = fittingNo;
        }

        public String getFittingName() {
            return fittingName;
        }

        public void setFittingName(String fittingName) {
            this.fittingName = fittingName;
        }

        public String getFittingType() {
            return fittingType;
        }

        public void setFittingType(String fittingType) {
            this.fittingType = fittingType;
        }

        public String getOutStorageId() {
            return outStorageId;
        }

        public void setOutStorageId(String outStorageId) {
            this.outStorageId = outStorageId;
        }

        public String getSattionId() {
            return sattionId;
        }

        public void setSattionId(String sattionId) {
            this.sattionId = sattionId;
        }

        public BigDecimal getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(BigDecimal unitPrice) {
            this.unitPrice = unitPrice;
        }

        public BigDecimal getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(BigDecimal usedCount) {
            this.usedCount = usedCount;
        }

        public BigDecimal getPackageInQuantity() {
            return packageInQuantity;
        }

        public void setPackageInQuantity(BigDecimal packageInQuantity) {
            this.packageInQuantity = packageInQuantity;
        }

        public BigDecimal getPackageOutQuantity() {
            return packageOutQuantity;
        }

        public void setPackageOutQuantity(BigDecimal packageOutQuantity) {
            this.packageOutQuantity = packageOutQuantity;
        }

        public BigDecimal getPackageOutMoney() {
            return packageOutMoney;
        }

        public void setPackageOutMoney(BigDecimal packageOutMoney) {
            this.packageOutMoney = packageOutMoney;
        }

        public String getServiceClassId() {
            return serviceClassId;
        }

        public void setServiceClassId(String serviceClassId) {
            this.serviceClassId = serviceClassId;
        }

        public String getServiceClassName() {
            return serviceClassName;
        }

        public void setServiceClassName(String serviceClassName) {
            this.serviceClassName = serviceClassName;
        }
    }
}
