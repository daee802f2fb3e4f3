/*
 * Extends an equipment record with four display strings and a public selection flag; none of these
 * added fields carry a ContentValuesUtils annotation.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;

/**
 * <p>@Description : EquipmentInfoExpandBean</p>
 */
public class EquipmentInfoExpandBean extends EquipmentInfoPo {

    /**
     * Each of the four strings is null until its setter runs.
     */
    private String equipmentTypeString;
    private String equipmentStatusString;
    private String brandString;
    private String equipModelString;


    /**
     * A public primitive with no accessors, so it is read and written directly; it starts false.
     */
    public boolean isSelected;

    /**
     * Returns the stored text exactly as set, with no lookup from the inherited type field.
     */
    public String getEquipmentTypeString() {
        return equipmentTypeString;
    }

    public void setEquipmentTypeString(String equipmentTypeString) {
        this.equipmentTypeString = equipmentTypeString;
    }

    public String getEquipmentStatusString() {
        return equipmentStatusString;
    }

    public void setEquipmentStatusString(String equipmentStatusString) {
        this.equipmentStatusString = equipmentStatusString;
    }

    public String getBrandString() {
        return brandString;
    }

    public void setBrandString(String brandString) {
        this.brandString = brandString;
    }

    public String getEquipModelString() {
        return equipModelString;
    }

    public void setEquipModelString(String equipModelString) {
        this.equipModelString = equipModelString;
    }
}
