/*
 * Holds a quota lookup result: a text rule about house restrictions and a list of hazard items,
 * each with a subject, its tag strings and a description. Both levels are Serializable beans. The
 * lists are stored and returned as the very List objects callers pass, so they stay null until
 * set, and edits made through a getter's result change this object.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 查询定额接口返回结果类 
 */
public class QuotaDetailPo implements Serializable {
    /**
     * 房屋限制规则描述
     */
    private String houseRestrictionRules;

    /**
     * 核查有无门窗破损等隐患
     */
    private List<Lable> hiddenList;

    public String getHouseRestrictionRules() {
        return houseRestrictionRules;
    }

    public void setHouseRestrictionRules(String houseRestrictionRules) {
        this.houseRestrictionRules = houseRestrictionRules;
    }

    public List<Lable> getHiddenList() {
        return hiddenList;
    }

    public void setHiddenList(List<Lable> hiddenList) {
        this.hiddenList = hiddenList;
    }

    /**
     * Static nested class, so items can be built without an outer instance; it must stay
     * Serializable, or serializing a QuotaDetailPo whose hiddenList holds items throws
     * NotSerializableException.
     */
    public static class Lable implements Serializable {
        /**
         * 隐患项-主题
         */
        private String hiddenContextDesc;
        /**
         * 隐患项-主题下的标签
         */
        private List<String> labelList;
        /**
         * 隐患项-说明（整改过程根据这个隐患说明判断是否整改）
         */
        private String hiddenDangerDesc;

        public String getHiddenContextDesc() {
            return hiddenContextDesc;
        }

        public void setHiddenContextDesc(String hiddenContextDesc) {
            this.hiddenContextDesc = hiddenContextDesc;
        }

        public String getHiddenDangerDesc() {
            return hiddenDangerDesc;
        }

        public void setHiddenDangerDesc(String hiddenDangerDesc) {
            this.hiddenDangerDesc = hiddenDangerDesc;
        }

        public List<String> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<String> labelList) {
            this.labelList = labelList;
        }
    }
}
