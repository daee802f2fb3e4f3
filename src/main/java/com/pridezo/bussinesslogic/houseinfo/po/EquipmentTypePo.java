/*
 * Carries one equipment type as a numeric id, a code, a name and a display index, with unchecked
 * accessors; unlike BrandPo, it is not Serializable.
 */
package com.pridezo.bussinesslogic.houseinfo.po;

/**
 * 设备类型
 */
public class EquipmentTypePo {

    /**
     * An Integer id, while BrandPo keeps its id as a String.
     */
    private Integer dictId;
    private String dictCode;
    private String dictName;
    private Integer displayIndex;

    public Integer getDictId() {
        return dictId;
    }

    public void setDictId(Integer dictId) {
        this.dictId = dictId;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public Integer getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(Integer displayIndex) {
        this.displayIndex = displayIndex;
    }

}
