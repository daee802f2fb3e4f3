/*
 * Holds the result of a price-change check: the station name, an insurance material name and a
 * list of ItemBean rows. Each row gives a change time, amount and status plus a material or
 * service item name. Every value is a string, and the list starts null until set.
 */
package com.pridezo.emp.bean;

import java.util.List;

public class OrderChangePriceResultBean {

    private String stationName;//网点名称
    private String insuranceMaterialName;//物料名称
    private List<ItemBean> changePriceVerificationDetailDTOList;

    public String getInsuranceMaterialName() {
        return insuranceMaterialName;
    }

    public void setInsuranceMaterialName(String insuranceMaterialName) {
        this.insuranceMaterialName = insuranceMaterialName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Returns the stored list itself, so the caller's edits change this bean's contents.
     */
    public List<ItemBean> getChangePriceVerificationDetailDTOList() {
        return changePriceVerificationDetailDTOList;
    }

    public void setChangePriceVerificationDetailDTOList(List<ItemBean> changePriceVerificationDetailDTOList) {
        this.changePriceVerificationDetailDTOList = changePriceVerificationDetailDTOList;
    }

    /**
     * ItemBean is a non-static inner class, so each instance needs an enclosing
     * OrderChangePriceResultBean to be created, as in result.new ItemBean().
     */
    public class ItemBean {
        private String changeTime;//变价时间
        private String changeAmt;//变价金额
        private String changeStat;//变价状态
        private String materialName;//物料名称
        private String serviceItemName;//服务项名称

        public String getServiceItemName() {
            return serviceItemName;
        }

        public void setServiceItemName(String serviceItemName) {
            this.serviceItemName = serviceItemName;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getChangeStat() {
            return changeStat;
        }

        public void setChangeStat(String changeStat) {
            this.changeStat = changeStat;
        }

        /**
         * changeAmt and changeStat are raw strings, and no status codes or amount format are
         * checked here.
         */
        public String getChangeAmt() {
            return changeAmt;
        }

        public void setChangeAmt(String changeAmt) {
            this.changeAmt = changeAmt;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public void setChangeTime(String changeTime) {
            this.changeTime = changeTime;
        }
    }
}
