/*
 * Holds one row of the md_equipment_check_image table, describing an image by its path, compressed
 * path and summary, tied to a check through equipmentCheckCodeId and houseCodeId. Accessors store
 * and return values unchanged. Nothing links imagePath to imagePathCompressed, so each must be set
 * on its own.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class MdEquipmentCheckImagePo extends BasePo {
    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "md_equipment_check_image";
    public static final String TABLE_ALIAS = "MdEquipmentCheckImagePo";

    private String equipmentCheckCodeImageId;
    /**
     * Same name and String type as the field in MdEquipmentCheckPo, which lets an image be matched
     * to its check record.
     */
    private String equipmentCheckCodeId;
    private String imagePath;
    private String imagePathCompressed;
    private String imageSummary;
    private String houseCodeId;
    /**
     * A String here, while MdEquipmentCheckPo holds equipmentCheckType as an Integer, so comparing
     * the two needs a conversion.
     */
    private String equipmentCheckType;

    public String getEquipmentCheckType() {
        return equipmentCheckType;
    }

    public void setEquipmentCheckType(String equipmentCheckType) {
        this.equipmentCheckType = equipmentCheckType;
    }

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }

    public String getEquipmentCheckCodeImageId() {
        return equipmentCheckCodeImageId;
    }

    public void setEquipmentCheckCodeImageId(String equipmentCheckCodeImageId) {
        this.equipmentCheckCodeImageId = equipmentCheckCodeImageId;
    }

    public String getEquipmentCheckCodeId() {
        return equipmentCheckCodeId;
    }

    public void setEquipmentCheckCodeId(String equipmentCheckCodeId) {
        this.equipmentCheckCodeId = equipmentCheckCodeId;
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
}
