package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ElectronInvoiceBean implements Serializable {
    private String familyType;
    private String workOrderNo;
    private List<OrderBean> orderList;
    private String name;
    private String mobile;

    public String getFamilyType() {
        return familyType;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public static class MaterialBean implements Serializable {
        private BigDecimal paidAmt;
        private String materialName;

        public BigDecimal getPaidAmt() {
            return paidAmt;
        }

        public String getMaterialName() {
            return materialName;
        }
    }

    public static class OrderBean implements Serializable {
        private String workOrderNo;
        private String marketFlag;
        private String saleNo;
        private String companyName;
        private String productName;
        private String stationName;
        private List<ServiceItemBean> itemList;
        private List<MaterialBean> materialList;

        public void setWorkOrderNo(String workOrderNo) {
            this.workOrderNo = workOrderNo;
        }

        public void setMarketFlag(String marketFlag) {
            this.marketFlag = marketFlag;
        }

        public void setSaleNo(String saleNo) {
            this.saleNo = saleNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getMarketFlag() {
            return marketFlag;
        }

        public String getProductName() {
            return productName;
        }

        public String getStationName() {
            return stationName;
        }

        public String getWorkOrderNo() {
            return workOrderNo;
        }

        public List<ServiceItemBean> getItemList() {
            return itemList;
        }

        public List<MaterialBean> getMaterialList() {
            return materialList;
        }

        public String getSaleNo() {
            return saleNo;
        }
    }

    public static class ServiceItemBean implements Serializable {
        private BigDecimal paidAmt;
        private String itemName;

        public BigDecimal getPaidAmt() {
            return paidAmt;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
