/*
 * Groups two lookup lists, public risk sorts and risk grades, with one first-level danger class
 * held as a name and code pair. The nested RiskSortBean and RiskGradeBean classes are the element
 * types of the two lists. Unlike most beans nearby, this class does not implement Serializable, so
 * it cannot be put into an Intent or Bundle as a Serializable extra.
 */
package com.pridezo.emp.ui.order.details.bean;

import java.util.List;

/**
 * 抢修工单基础数据：公共隐患分类、隐患等级和一级分类
 */
public class QueryPreemptiveBasicData {
    /**
     * The getters and setters pass the list reference through unchanged, so edits a caller makes
     * to a returned list show up here.
     */
    private List<RiskSortBean> publicRiskBeanList;
    private List<RiskGradeBean> riskGradeBeanList;
    private String firstDangerClassName;
    private String firstDangerClassCode;

    public List<RiskSortBean> getPublicRiskBeanList() {
        return publicRiskBeanList;
    }

    public void setPublicRiskBeanList(List<RiskSortBean> publicRiskBeanList) {
        this.publicRiskBeanList = publicRiskBeanList;
    }

    public List<RiskGradeBean> getRiskGradeBeanList() {
        return riskGradeBeanList;
    }

    public void setRiskGradeBeanList(List<RiskGradeBean> riskGradeBeanList) {
        this.riskGradeBeanList = riskGradeBeanList;
    }

    public String getFirstDangerClassName() {
        return firstDangerClassName;
    }

    public void setFirstDangerClassName(String firstDangerClassName) {
        this.firstDangerClassName = firstDangerClassName;
    }

    public String getFirstDangerClassCode() {
        return firstDangerClassCode;
    }

    public void setFirstDangerClassCode(String firstDangerClassCode) {
        this.firstDangerClassCode = firstDangerClassCode;
    }

    /**
     * One risk sort: its question category id and name, plus an event type name.
     */
    public static class RiskSortBean {
        private String questionCategoryId;
        private String name;
        private String eventTypeName;

        public String getQuestionCategoryId() {
            return questionCategoryId;
        }

        public void setQuestionCategoryId(String questionCategoryId) {
            this.questionCategoryId = questionCategoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }

        public void setEventTypeName(String eventTypeName) {
            this.eventTypeName = eventTypeName;
        }
    }

    /**
     * One risk grade, held as a code and a name.
     */
    public static class RiskGradeBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
