/*
 * Holds one equipment or facility image row: the house property it belongs to, the image type, a
 * relation ID, equipment and facility image code IDs, a summary, the image path and an install
 * status. TABLE_NAME and TABLE_ALIAS give the table and alias strings for this row type, and
 * serialVersionUID fixes its serialized form. All fields are Strings passed through plain
 * accessors with no checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class EquipmentAndFacilityImagePo extends BasePo {

    /**
     * Keep this at 1L unless the serialized form is meant to change; changing it makes instances
     * serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    public static final String TABLE_NAME = "equipment_and_facility_image";
    public static final String TABLE_ALIAS = "EquipmentAndFacilityImagePo";

    /**房产ID*/
    private String housePropertyId;

    /**图片类型*/
    private String imageType;

    /**关联ID*/
    private String relationId;

    /**设备图片编码ID*/
    private String equipmentImageCodeId;

    /**设施图片编码ID*/
    private String facilitiesImageCodeId;

    /**图片描述*/
    private String imageSummary;

    /**图片地址*/
    private String imagePath;

    /**工单服务项(已安装,待安装，未安装)*/
    private String installStatus;

    /**
     * The install status is a String; the field note lists installed, pending and not installed,
     * but no check limits it to those values.
     */
    public String getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(String installStatus) {
        this.installStatus = installStatus;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getEquipmentImageCodeId() {
        return equipmentImageCodeId;
    }

    public void setEquipmentImageCodeId(String equipmentImageCodeId) {
        this.equipmentImageCodeId = equipmentImageCodeId;
    }

    public String getFacilitiesImageCodeId() {
        return facilitiesImageCodeId;
    }

    public void setFacilitiesImageCodeId(String facilitiesImageCodeId) {
        this.facilitiesImageCodeId = facilitiesImageCodeId;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
