/*
 * Maps one row of after_sale_service_image_po, adding six String fields for an image tied to a
 * process and a work order on top of BasePo.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of after_sale_service_image_po.
 */
public class AfterSaleServiceImagePo extends BasePo {

    /**
     * Pinned at 1L so that Java serialization accepts older serialized forms after compatible
     * field changes; changing it makes those forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A compile-time constant, so its value is copied into every class that reads it; renaming the
     * table means those classes must be recompiled.
     */
    public static final String TABLE_NAME = "after_sale_service_image_po";

    /**
     * The ids are Strings here, while SvcInsuranceCertificatePo holds workOrderId as an Integer,
     * so values moving between the two need conversion.
     */
    private String afterSaleServiceImageId;
    private String processId;
    private String workOrderId;
    private String imagePath;
    private String type;
    private String imageSummary;

    public String getAfterSaleServiceImageId() {
        return afterSaleServiceImageId;
    }

    public void setAfterSaleServiceImageId(String afterSaleServiceImageId) {
        this.afterSaleServiceImageId = afterSaleServiceImageId;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

}
