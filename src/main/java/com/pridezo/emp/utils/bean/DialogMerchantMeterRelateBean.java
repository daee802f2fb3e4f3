/*
 * Data holder that pairs a gas meter record or an alarm record with a SvcHiddenDangerInfoPo, plus
 * two int flags for the record kind and clickability.
 */
package com.pridezo.emp.utils.bean;

import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;

public class DialogMerchantMeterRelateBean {
    //气表
    private EmpMdFacilitiesPo empMdFacilitiesPo;
    //报警器
    private EquipmentInfoPo equipmentInfoPo;

    private SvcHiddenDangerInfoPo svcHiddenDangerInfoPo;

    /**
     * Defaults to 0, the gas meter. Nothing here ties this flag to which record field is set, so
     * readers check it before choosing empMdFacilitiesPo or equipmentInfoPo.
     */
    private int dataType = 0;//0 表示 气表  1表示 报警器
    /**
     * Defaults to clickable, so an entry stays clickable unless a caller sets 0.
     */
    private int viewType = 1;//0 表示 不能点击 1 表示 可以点击 默认 可以点击的状态

    public SvcHiddenDangerInfoPo getSvcHiddenDangerInfoPo() {
        return svcHiddenDangerInfoPo;
    }

    public void setSvcHiddenDangerInfoPo(SvcHiddenDangerInfoPo svcHiddenDangerInfoPo) {
        this.svcHiddenDangerInfoPo = svcHiddenDangerInfoPo;
    }

    public EmpMdFacilitiesPo getEmpMdFacilitiesPo() {
        return empMdFacilitiesPo;
    }

    public void setEmpMdFacilitiesPo(EmpMdFacilitiesPo empMdFacilitiesPo) {
        this.empMdFacilitiesPo = empMdFacilitiesPo;
    }

    public EquipmentInfoPo getEquipmentInfoPo() {
        return equipmentInfoPo;
    }

    public void setEquipmentInfoPo(EquipmentInfoPo equipmentInfoPo) {
        this.equipmentInfoPo = equipmentInfoPo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
