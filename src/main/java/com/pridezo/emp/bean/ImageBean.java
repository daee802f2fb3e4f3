/*
 * Describes one image through its URL, summary, remark and remark title, an optional label list
 * and a list of hidden-trouble image records. The hidden-trouble list starts as an empty ArrayList
 * and has no setter, so callers fill it by adding to the list that its getter returns.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ImageBean implements Serializable {
    private String imageSummary;
    private String imageRemark;
    private String remartkTitle;
    private String imageUrl;
    /**
     * Unlike the hidden-trouble list, this one starts null, so callers must null-check it before
     * iterating.
     */
    private List<String> lableList;
    private List<HistoryHiddenTroubleImageInfoBean> hiddenTroubleImageInfoBeans = new ArrayList<>();

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public void setImageRemark(String imageRemark) {
        this.imageRemark = imageRemark;
    }

    public void setRemartkTitle(String remartkTitle) {
        this.remartkTitle = remartkTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public String getImageRemark() {
        return imageRemark;
    }

    public String getRemartkTitle() {
        return remartkTitle;
    }

    public List<String> getLableList() {
        return lableList;
    }

    public void setLableList(List<String> lableList) {
        this.lableList = lableList;
    }

    /**
     * Returns the live list rather than a copy, so additions and removals through it change this
     * bean.
     */
    public List<HistoryHiddenTroubleImageInfoBean> getHiddenTroubleImageInfoBeans() {
        return hiddenTroubleImageInfoBeans;
    }
}
