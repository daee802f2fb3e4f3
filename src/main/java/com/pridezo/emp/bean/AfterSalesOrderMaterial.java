/*
 * A read-only holder for after-sales materials at one storage location: the location id, station
 * id and company id, plus a list of Material entries with their stock counts. No setter or
 * constructor in this class fills the fields, so their values must come from outside the class.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;
import java.math.BigDecimal;

public class AfterSalesOrderMaterial implements Serializable {
    /**
     * A primitive, so it reads 0 when never set, while stationId stays null.
     */
    private int storageLocationId;
    private List<Material> materialInfo;
    private Integer stationId;
    private String companyId;

    public int getStorageLocationId() {
        return storageLocationId;
    }

    public List<Material> getMaterialInfo() {
        return materialInfo;
    }

    public Integer getStationId() {
        return stationId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public static class Material implements Serializable {
        private String materialId;
        /**
         * A BigDecimal, so fractional stock counts keep exact values.
         */
        private BigDecimal stockCount;
        private String materialNo;
        private int stockInventoryId;

        public String getMaterialId() {
            return materialId;
        }

        public BigDecimal getStockCount() {
            return stockCount;
        }

        public String getMaterialNo() {
            return materialNo;
        }

        public int getStockInventoryId() {
            return stockInventoryId;
        }
    }
}
