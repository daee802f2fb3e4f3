/*
 * Serializable holder for one security-check image record: commit time, image and work-order ids,
 * a type code, a display summary and a remark. The natural ordering compares only the type code,
 * so sorting a list of these groups images by ascending type.
 */
package com.pridezo.emp.ui.order.historyorder.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 安检工单  图片信息展示 Bean
 */
public class HistorySecurityImageBean implements Serializable, Comparable<HistorySecurityImageBean> {

    private Date commitTime;

    private Integer svcWorkImageId;

    private Integer workOrderId;

    /**
     * This is the only field compareTo reads. A null value makes this bean compare as equal to any
     * other bean.
     */
    private Integer type;
    /**
     * 图片标题描述[页面回显]
     */
    private String imageSummary;
    /**
     * 图片备注描述[(图片备注配置+图片描述+图片备注)语音存储]
     */
    private String imageRemark;

    public Date getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(Date commitTime) {
        this.commitTime = commitTime;
    }

    public Integer getSvcWorkImageId() {
        return svcWorkImageId;
    }

    public void setSvcWorkImageId(Integer svcWorkImageId) {
        this.svcWorkImageId = svcWorkImageId;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public String getImageRemark() {
        return imageRemark;
    }

    public void setImageRemark(String imageRemark) {
        this.imageRemark = imageRemark;
    }

    /**
     * Returns -1, 0 or 1 by ascending type, so type 2 against type 5 gives -1. If either type is
     * null the result is 0, and the relative order of such beans is left to the sort.
     */
    @Override
    public int compareTo(HistorySecurityImageBean o) {
        if (this.type != null && o.getType() != null) {
            if (this.type > o.getType()) {
                return 1;
            } else if (this.type.intValue() == o.getType().intValue()) {
                return 0;
            } else {
                return -1;
            }
        }
        return 0;
    }
}
