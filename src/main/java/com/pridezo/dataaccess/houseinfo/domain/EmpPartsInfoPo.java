/*
 * Extends a parts record with a link to its owning equipment; setting that link does not add the
 * part to the equipment's partsInfos list.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;

/**
 * <p>@Description : EmpPartsInfoPo</p>
 */
public class EmpPartsInfoPo extends PartsInfoPo {

    private EmpEquipmentInfoPo empEquipmentInfo;

    public EmpEquipmentInfoPo getEmpEquipmentInfo() {
        return empEquipmentInfo;
    }

    public void setEmpEquipmentInfo(EmpEquipmentInfoPo empEquipmentInfo) {
        this.empEquipmentInfo = empEquipmentInfo;
    }
}
