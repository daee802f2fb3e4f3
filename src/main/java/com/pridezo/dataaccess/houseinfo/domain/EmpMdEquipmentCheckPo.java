/*
 * Extends the equipment check record with a list of its check images, which is set and read as a
 * whole.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckPo;

import java.util.List;

public class EmpMdEquipmentCheckPo extends MdEquipmentCheckPo {
    /**
     * Null until setEquipmentCheckImages runs; the getter returns the list itself.
     */
    private List<MdEquipmentCheckImagePo> equipmentCheckImages;

    public List<MdEquipmentCheckImagePo> getEquipmentCheckImages() {
        return equipmentCheckImages;
    }

    public void setEquipmentCheckImages(List<MdEquipmentCheckImagePo> equipmentCheckImages) {
        this.equipmentCheckImages = equipmentCheckImages;
    }
}
