/*
 * Groups recommendations under one class name with a count and a list of detail entries. Each
 * entry describes a source house, a contact name and mobile, an address and a list of reason
 * strings. Both the outer and the nested class implement Serializable, so a whole group can be
 * serialized when the list objects it holds are serializable too.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendBean implements Serializable {
    private String recommendClassName;
    /**
     * Held separately from recommendDetailDTOList, so the count can differ from that list's size,
     * and code reading one should not assume the other.
     */
    private int recommendCount;
    private List<RecommendDetailDTOList> recommendDetailDTOList;

    public String getRecommendClassName() {
        return recommendClassName;
    }

    public void setRecommendClassName(String recommendClassName) {
        this.recommendClassName = recommendClassName;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public List<RecommendDetailDTOList> getRecommendDetailDTOList() {
        return recommendDetailDTOList;
    }

    public void setRecommendDetailDTOList(List<RecommendDetailDTOList> recommendDetailDTOList) {
        this.recommendDetailDTOList = recommendDetailDTOList;
    }

    /**
     * Static nested class, so entries can be created with new
     * HomeRecommendBean.RecommendDetailDTOList() without an outer instance.
     */
    public static class RecommendDetailDTOList implements Serializable {
        private String sourceHouseCodeNo;
        private String contactsName;
        private String contactsMobile;
        private String address;
        /**
         * Null until set; the setter keeps the caller's list reference, so changes made to that
         * list later appear here.
         */
        private List<String> reason;

        public String getSourceHouseCodeNo() {
            return sourceHouseCodeNo;
        }

        public void setSourceHouseCodeNo(String sourceHouseCodeNo) {
            this.sourceHouseCodeNo = sourceHouseCodeNo;
        }

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getContactsMobile() {
            return contactsMobile;
        }

        public void setContactsMobile(String contactsMobile) {
            this.contactsMobile = contactsMobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<String> getReason() {
            return reason;
        }

        public void setReason(List<String> reason) {
            this.reason = reason;
        }
    }
}
