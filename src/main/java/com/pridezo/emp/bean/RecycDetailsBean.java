/*
 * Holds one material line of a reclaim record as a plain mutable bean, with one getter and one
 * setter per field and no checks or conversions.
 */
package com.pridezo.emp.bean;

public class RecycDetailsBean {
    /**
     * Boxed Integer, so this id reads as null until set, while the int fields below start at 0.
     */
    private Integer materialId;
    private int reclaimInventoryId;
    private String materialName;
    /**
     * The issued count is an int but the actual reclaimed count is a String; nothing here converts
     * between them, so callers comparing the two must parse the string themselves.
     */
    private int toolsMaterialCount;
    private String actualReclaimCount;
    private String unitName;

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public int getReclaimInventoryId() {
        return reclaimInventoryId;
    }

    public void setReclaimInventoryId(int reclaimInventoryId) {
        this.reclaimInventoryId = reclaimInventoryId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getToolsMaterialCount() {
        return toolsMaterialCount;
    }

    public void setToolsMaterialCount(int toolsMaterialCount) {
        this.toolsMaterialCount = toolsMaterialCount;
    }

    public String getActualReclaimCount() {
        return actualReclaimCount;
    }

    public void setActualReclaimCount(String actualReclaimCount) {
        this.actualReclaimCount = actualReclaimCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
