/*
 * Maps one row of svc_insurance_certificate, holding an image for a work order's service item,
 * with full and compressed paths, a summary and a creation time.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import java.util.Date;

/**
 * Row of svc_insurance_certificate.
 */
public class SvcInsuranceCertificatePo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "svc_insurance_certificate";

    /**
     * Integer ids, unlike the String ids in AfterSaleServiceImagePo.
     */
    private Integer serviceItemId;
    private Integer workOrderId;
    private String imagePath;
    /**
     * Set independently of imagePath; nothing here creates the compressed image or keeps the two
     * paths in step.
     */
    private String imagePathCompressed;
    private String imageSummary;
    /**
     * Returned by reference, so mutating the Date from getCreateTime changes this record as well.
     */
    private Date createTime;

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePathCompressed() {
        return imagePathCompressed;
    }

    public void setImagePathCompressed(String imagePathCompressed) {
        this.imagePathCompressed = imagePathCompressed;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

}
