package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendBean implements Serializable {
    private String recommendClassName;
    private String recommendCount;
    private List<RecommendDetailDTOList> recommendDetailDTOList;

    public String getRecommendClassName() {
        return recommendClassName;
    }

    public String getRecommendCount() {
        return recommendCount;
    }

    public List<RecommendDetailDTOList> getRecommendDetailDTOList() {
        return recommendDetailDTOList;
    }

    public static class RecommendDetailDTOList implements Serializable {
        private String contactsName;
        private String contactsMobile;
        private String sourceHouseCodeNo;
        private String address;
        private List<String> reason;

        public String getContactsName() {
            return contactsName;
        }

        public String getContactsMobile() {
            return contactsMobile;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getReason() {
            return reason;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public void setContactsMobile(String contactsMobile) {
            this.contactsMobile = contactsMobile;
        }

        public void setSourceHouseCodeNo(String sourceHouseCodeNo) {
            this.sourceHouseCodeNo = sourceHouseCodeNo;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
