/*
 * Mutable holder for one image of an order cancellation, stored in svc_order_cancel_image. It
 * keeps an image id, compressed and original path strings, the work order id, an integer type and
 * a summary, all passed through plain accessors without checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 退单图片信息表
 *
 */
public class SvcOrderCancelImagePo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_ALIAS = "SvcOrderCancelImagePo";
    public static final String TABLE_NAME = "svc_order_cancel_image";

    private Integer imageId;

    private String imagePathCompressed;

    private String imagePath;

    private Integer workOrderId;

    private Integer type;

    /**
     * These accessors sit above the imageSummary field they use, which is declared further down.
     * Java resolves instance fields regardless of declaration order, so the placement has no
     * effect on behaviour.
     */
    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    private String imageSummary;

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getImagePathCompressed() {
        return imagePathCompressed;
    }

    public void setImagePathCompressed(String imagePathCompressed) {
        this.imagePathCompressed = imagePathCompressed;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    /**
     * type is a nullable Integer with no range check, so unboxing it into an int when unset throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
