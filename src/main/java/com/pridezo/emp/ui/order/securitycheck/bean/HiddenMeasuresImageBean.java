package com.pridezo.emp.ui.order.securitycheck.bean;

import java.io.Serializable;

/**
 * 整改措施拍照：一张图片（地址、摘要、类型）
 */
public class HiddenMeasuresImageBean implements Serializable {
    private String imageUrl;
    private String imageSummary;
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
