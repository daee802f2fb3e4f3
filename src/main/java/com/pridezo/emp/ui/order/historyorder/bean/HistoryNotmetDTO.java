/*
 * Serializable carrier for a not-met check item, holding the hidden-danger description and the
 * check remark as plain strings.
 */
package com.pridezo.emp.ui.order.historyorder.bean;

import java.io.Serializable;

public class HistoryNotmetDTO implements Serializable{

    /**
     * 隐患描述
     */
    private String imageSummary;
    /**
     * 检查备注
     */
    private String remark;

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
