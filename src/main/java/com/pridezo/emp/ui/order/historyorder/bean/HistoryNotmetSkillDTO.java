package com.pridezo.emp.ui.order.historyorder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A technical-means photo of a history order; its remark is the list of means it shows.
 */
public class HistoryNotmetSkillDTO implements Serializable {

    /**
     * 图片摘要
     */
    private String imageSummary;
    /**
     * 技术方式
     */
    private List<String> remark;

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public List<String> getRemark() {
        return remark;
    }

    public void setRemark(List<String> remark) {
        this.remark = remark;
    }
}
