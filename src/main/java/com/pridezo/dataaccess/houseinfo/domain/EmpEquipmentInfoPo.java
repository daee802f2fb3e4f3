/*
 * Pairs an equipment record with a mutable list of its parts records, which starts empty and grows
 * through the add methods or is replaced as a whole by setPartsInfos.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : EmpEquipmentInfoPo</p>
 */
public class EmpEquipmentInfoPo extends EquipmentInfoPo {

    /**
     * Initialized here so both add methods can append without a null check.
     */
    private List<PartsInfoPo> partsInfos = new ArrayList<>();

    public EmpEquipmentInfoPo() {
        super();
    }

    public EmpEquipmentInfoPo(List<PartsInfoPo> partsInfos, EquipmentInfoPo infoPo) {

    }

    public List<PartsInfoPo> getPartsInfos() {
        return partsInfos;
    }

    public void setPartsInfos(List<PartsInfoPo> partsInfos) {
        this.partsInfos = partsInfos;
    }

    public void addPartsInfo(PartsInfoPo partsInfo) {
        this.partsInfos.add(partsInfo);
    }

    /**
     * Appends in argument order; a call with no arguments adds nothing.
     */
    public void addPartsInfos(PartsInfoPo... partsInfos) {

        for (PartsInfoPo partsInfo : partsInfos) {
            this.partsInfos.add(partsInfo);
        }
    }


}
