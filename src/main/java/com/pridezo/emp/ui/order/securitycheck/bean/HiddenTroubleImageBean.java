/*
 * Serializable photo entry for the hidden-danger grid. Besides the image fields, it carries the
 * photo's creation time and the dangers recorded against it.
 */
package com.pridezo.emp.ui.order.securitycheck.bean;

import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 隐患拍照的一张图片 and the hidden dangers marked on it. imageType 0 is the grid's add-photo cell,
 * 1 a photo taken.
 */
public class HiddenTroubleImageBean implements Serializable {

    private String imageUrl;
    private String imageSummary;
    /**
     * As with the measures image bean, an unset imageType is 0, which is the add-photo cell.
     */
    private int imageType;
    /**
     * The getter returns the stored Date itself, so a caller that changes it alters this bean.
     */
    private Date createTime;
    /**
     * Serialization covers this list too, so every element and the list implementation must be
     * serializable as well.
     */
    private List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerList;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenDangerList() {
        return hiddenDangerList;
    }

    public void setHiddenDangerList(List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerList) {
        this.hiddenDangerList = hiddenDangerList;
    }
}
