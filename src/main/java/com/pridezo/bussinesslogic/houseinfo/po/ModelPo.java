/*
 * Carries one device model as a numeric id, a code, a name and a display index, stored as set with
 * no validation.
 */
package com.pridezo.bussinesslogic.houseinfo.po;

/**
 * 设备型号
 */
public class ModelPo {

    private Integer id;
    private String modelCode;
    private String modelName;
    /**
     * Nullable like the other display indexes, so a comparator over ModelPo lists must decide
     * where null entries go.
     */
    private Integer displayIndex;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Integer getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(Integer displayIndex) {
        this.displayIndex = displayIndex;
    }

}
