/*
 * An order summary that holds payment type, service class, status, paid amount, creation time, an
 * order type code and a list of line items. OrderTypeString is the only logic: it maps the order
 * type code to a display label. The class is not Serializable. Its item type is a non-static inner
 * class, so each item keeps a reference to the enclosing SurceyBean.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;
import java.util.List;

public class SurceyBean {

    /**
     * Because this class is non-static, a new item needs an enclosing instance, as in outer.new
     * GasltemServiceClassModel().
     */
    public class GasltemServiceClassModel {

        private Integer serviceItemId;

        private String serviceItemName;

        /**
         * A boxed Double that stays null until set. Unboxing getItemPrice() without a null check
         * throws NullPointerException. By contrast, getDeferredItemPrice() returns 0.0 unless it
         * is explicitly set to null.
         */
        private Double itemPrice;
        /**
         * 延期项目类型
         */
        private Integer deferredType;
        /**
         * 延期项目金额
         */
        private Double deferredItemPrice = 0.0;

        public Double getDeferredItemPrice() {
            return deferredItemPrice;
        }

        public void setDeferredItemPrice(Double deferredItemPrice) {
            this.deferredItemPrice = deferredItemPrice;
        }

        public Integer getDeferredType() {
            return deferredType;
        }

        public void setDeferredType(Integer deferredType) {
            this.deferredType = deferredType;
        }

        public String getServiceItemName() {
            return serviceItemName;
        }

        public void setServiceItemName(String serviceItemName) {
            this.serviceItemName = serviceItemName;
        }

        public Integer getServiceItemId() {
            return serviceItemId;
        }

        public void setServiceItemId(Integer serviceItemId) {
            this.serviceItemId = serviceItemId;
        }

        public Double getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(Double itemPrice) {
            this.itemPrice = itemPrice;
        }
    }

    //支付类型
    private String paymentType;

    /**
     * Package-private and null until set, so check for null before looping over the items.
     */
    List<GasltemServiceClassModel> itemList;

    private String serviceClassName;

    private String serviceClassId;

    private int templateStatus;

    private String localOrderNo;

    private int orderStatus;

    private String orderStatusStr;

    private BigDecimal payMoney;

    /**
     * A boxed Long, so it is null until set. Unboxing it to long without a check throws.
     */
    private Long createTime;

    private String orderType;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public List<GasltemServiceClassModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<GasltemServiceClassModel> itemList) {
        this.itemList = itemList;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public String getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(String serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public int getTemplateStatus() {
        return templateStatus;
    }

    public void setTemplateStatus(int templateStatus) {
        this.templateStatus = templateStatus;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    /**
     * Maps orderType "1" to 新增 and "2" to 煤改气. Null or any other code, for example "3", gives an
     * empty string.
     */
    public String OrderTypeString(){
        // This check is needed because a switch on a null String throws NullPointerException.
        if(null == orderType){
            return "";
        }
        switch (orderType){
            case "1":
                //新装
                return "新增";
            case "2"://煤改气
                return "煤改气";
        }
        // Reached for any code with no matching case.
        return "";
    }

}
