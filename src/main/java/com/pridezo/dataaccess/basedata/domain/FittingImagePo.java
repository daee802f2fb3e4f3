package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Fitting image po.
 */
public class FittingImagePo extends BasePo {

    /**
     * The constant TABLE_ALIAS.
     */
    public static final String TABLE_ALIAS = "FittingImagePo";
    /**
     * The constant TABLE_NAME.
     */
    public static final String TABLE_NAME = "fitting_image_po";
    /**
     * If instances are serialized, this fixed value is checked on reading. Changing it breaks
     * previously serialized data.
     */
    private static final long serialVersionUID = 1L;
    private String fittingImageCodeId;
    private String housePropertyId;
    private String imageSummary;
    /**
     * imagePath is plain text. The class does not check that the path exists or normalize its
     * separators.
     */
    private String imagePath;
    /**
     * Boxed Integer, so null means unset. Unboxing null throws NullPointerException.
     */
    private Integer operationType;

    /**
     * relationId is independent of housePropertyId. Either one, both or neither may be set.
     */
    private String relationId;

    /**
     * Gets operation type.
     *
     * @return the operation type
     */
    public Integer getOperationType() {
        return operationType;
    }

    /**
     * Sets operation type.
     *
     * @param operationType the operation type
     */
    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    /**
     * Gets house property id.
     *
     * @return the house property id
     */
    public String getHousePropertyId() {
        return housePropertyId;
    }

    /**
     * Sets house property id.
     *
     * @param housePropertyId the house property id
     */
    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    /**
     * Gets relation id.
     *
     * @return the relation id
     */
    public String getRelationId() {
        return relationId;
    }

    /**
     * Sets relation id.
     *
     * @param relationId the relation id
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * Gets fitting image code id.
     *
     * @return the fitting image code id
     */
    public String getFittingImageCodeId() {
        return fittingImageCodeId;
    }

    /**
     * Sets fitting image code id.
     *
     * @param fittingImageCodeId the fitting image code id
     */
    public void setFittingImageCodeId(String fittingImageCodeId) {
        this.fittingImageCodeId = fittingImageCodeId;
    }

    /**
     * Gets image summary.
     *
     * @return the image summary
     */
    public String getImageSummary() {
        return imageSummary;
    }

    /**
     * Sets image summary.
     *
     * @param imageSummary the image summary
     */
    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    /**
     * Gets image path.
     *
     * @return the image path
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * Sets image path.
     *
     * @param imagePath the image path
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
