/*
 * Invoice data built from a customer's name, mobile, family type and work order number, plus a
 * list of orders. Each order carries its own service items and materials, and each of those has a
 * BigDecimal paid amount. The three nested classes are inner, not static, so every instance is
 * tied to an enclosing ElectronInvoiceBean and is created as outer.new OrderBean() rather than new
 * OrderBean(). No list is created here, so each list getter returns null until its setter has been
 * called.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;
import java.util.List;

public class ElectronInvoiceBean {
    private String name;
    private String mobile;
    private String familyType;
    /**
     * The top-level work order number and each OrderBean's own workOrderNo are separate fields;
     * nothing keeps them equal.
     */
    private String workOrderNo;
    private List<OrderBean> orderList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Groups one order's sale, station and product details with two independent lists; items and
     * materials are never merged, so a total paid for an order has to sum both lists.
     */
    public class OrderBean {
        private String workOrderNo;
        private String saleNo;
        /**
         * The flag is kept as a string, and its accepted values are not checked here.
         */
        private String marketFlag;
        private String companyName;
        private String stationName;
        private String productName;
        private List<ServiceItemBean> itemList;
        private List<MaterialBean> materialList;

        public String getWorkOrderNo() {
            return workOrderNo;
        }

        public void setWorkOrderNo(String workOrderNo) {
            this.workOrderNo = workOrderNo;
        }

        public String getSaleNo() {
            return saleNo;
        }

        public void setSaleNo(String saleNo) {
            this.saleNo = saleNo;
        }

        public String getMarketFlag() {
            return marketFlag;
        }

        public void setMarketFlag(String marketFlag) {
            this.marketFlag = marketFlag;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public List<ServiceItemBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ServiceItemBean> itemList) {
            this.itemList = itemList;
        }

        public List<MaterialBean> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<MaterialBean> materialList) {
            this.materialList = materialList;
        }
    }

    public class ServiceItemBean {
        private String itemName;
        /**
         * BigDecimal keeps exact decimal amounts; add values with add() and compare them with
         * compareTo, since equals treats 1.0 and 1.00 as different.
         */
        private BigDecimal paidAmt;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public BigDecimal getPaidAmt() {
            return paidAmt;
        }

        public void setPaidAmt(BigDecimal paidAmt) {
            this.paidAmt = paidAmt;
        }
    }

    public class MaterialBean {
        private String materialName;
        /**
         * Same amount type as ServiceItemBean.paidAmt; a null amount must be skipped or treated as
         * zero before summing, or add() throws NullPointerException.
         */
        private BigDecimal paidAmt;

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public BigDecimal getPaidAmt() {
            return paidAmt;
        }

        public void setPaidAmt(BigDecimal paidAmt) {
            this.paidAmt = paidAmt;
        }
    }
}
