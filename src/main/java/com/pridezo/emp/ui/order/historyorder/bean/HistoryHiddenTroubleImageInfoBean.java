/*
 * Serializable holder of one title string, which HiddenTroubleDetialImageAdapter shows as the text
 * of each row.
 */
package com.pridezo.emp.ui.order.historyorder.bean;

import java.io.Serializable;

/**
 * 历史工单 一张隐患图片所反映的一条隐患
 */
public class HistoryHiddenTroubleImageInfoBean implements Serializable {

    /**
     * 隐患标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
