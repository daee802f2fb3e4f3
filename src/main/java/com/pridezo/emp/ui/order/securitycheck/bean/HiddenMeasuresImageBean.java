/*
 * Serializable photo entry for the measures grid: an image URL, a summary and an int type flag.
 */
package com.pridezo.emp.ui.order.securitycheck.bean;

import java.io.Serializable;

/**
 * 采取措施的一张图片. imageType 0 is the grid's add-photo cell, 1 a photo taken.
 */
public class HiddenMeasuresImageBean implements Serializable {

    private String imageUrl;
    private String imageSummary;
    /**
     * An unset imageType reads as 0, the add-photo value, so a new bean counts as that cell until
     * it is set to 1.
     */
    private int imageType;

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
}
