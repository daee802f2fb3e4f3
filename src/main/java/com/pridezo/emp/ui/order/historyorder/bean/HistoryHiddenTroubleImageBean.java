/*
 * Serializable holder for one hidden-danger image entry in a security-check work order: the
 * record, danger and image ids, a title, measures, an image summary, a this-order flag and a check
 * state. The this-order flag is a String defaulting to "1", so a new instance counts as belonging
 * to this order until it is set otherwise. The check state is a nullable Integer whose documented
 * values are 0, 1 and -1.
 */
package com.pridezo.emp.ui.order.historyorder.bean;

import java.io.Serializable;

/**
 * 安检工单  隐患 图片信息展示 Bean
 */
public class HistoryHiddenTroubleImageBean implements Serializable {

    /**
     * 隐患记录id
     */
    private String hiddenDangerId;
    /**
     * 隐患ID
     */
    private String hiddenDangerLogCodeId;
    /**
     * 隐患图片Id
     */
    private String hiddenDangerImageId;

    /**
     * 标题
     */
    private String title;
    /***
     * 本次工单 0:不是 1:是
     */
    private String thisOrderState = "1";
    /**
     * 措施
     */
    private String measures;
    /**
     * 图片描述
     */
    private String imageSummary;
    /**
     * 检查项 0:不符合 1:符合 -1:站点已拆除
     */
    private Integer checkState;

    public String getHiddenDangerLogCodeId() {
        return hiddenDangerLogCodeId;
    }

    public void setHiddenDangerLogCodeId(String hiddenDangerLogCodeId) {
        this.hiddenDangerLogCodeId = hiddenDangerLogCodeId;
    }

    public String getMeasures() {
        return measures;
    }

    public void setMeasures(String measures) {
        this.measures = measures;
    }

    /**
     * Returns "1" unless a setter has changed it; the value is compared as text, not as a number.
     */
    public String getThisOrderState() {
        return thisOrderState;
    }

    public void setThisOrderState(String thisOrderState) {
        this.thisOrderState = thisOrderState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHiddenDangerImageId() {
        return hiddenDangerImageId;
    }

    public void setHiddenDangerImageId(String hiddenDangerImageId) {
        this.hiddenDangerImageId = hiddenDangerImageId;
    }

    public String getHiddenDangerId() {
        return hiddenDangerId;
    }

    public void setHiddenDangerId(String hiddenDangerId) {
        this.hiddenDangerId = hiddenDangerId;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    /**
     * Returns null until it is set, which is separate from the documented 0, 1 and -1 codes, so
     * callers must check for null before unboxing.
     */
    public Integer getCheckState() {
        return checkState;
    }

    public void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }
}
