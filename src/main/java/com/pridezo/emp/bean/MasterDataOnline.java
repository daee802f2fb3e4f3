/*
 * Bundles master data for one customer and house: the customer and house property records, plus
 * lists of meters, equipment, hidden dangers, security checks, accident events, family roles and
 * facilities. The bean stores only what its setters receive and returns the same references, so
 * changing a returned list changes the bean's list. Most fields are package-private, so
 * same-package code can skip the accessors. Every field is null until set. Serializing the bean
 * requires every stored object to be serializable too.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdAccidentEventPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;

import java.io.Serializable;
import java.util.List;

public class MasterDataOnline implements Serializable {
   EmpCustomerPo customerInfo;
   EmpHousePropertyPo housePropertyInfo;
    List<EmpMeterInfoPo> meterInfo;
    List<EmpEquipmentInfoPo> equipmentInfo;
    List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoList;
    List<EmpSecurityCheckPo> securityCheckInfo;
    /**
     * The only private field, so code outside the class reads it only through
     * getMdAccidentEventInfoList.
     */
    private List<MdAccidentEventPo> mdAccidentEventInfoList;
    /**
     * The field has an m prefix that its accessors drop. Outside the package,
     * getFamilyRolesInfoPoList and setFamilyRolesInfoPoList are the only way to reach it.
     */
    List<FamilyRolesInfoPo> mFamilyRolesInfoPoList;
    /**
     * Its element type comes from the houseinfo package, unlike most of the lists, which come from
     * basedata.
     */
    List<EmpMdFacilitiesPo> facilitiesInfo;

    public List<MdAccidentEventPo> getMdAccidentEventInfoList() {
        return mdAccidentEventInfoList;
    }

    public void setMdAccidentEventInfoList(List<MdAccidentEventPo> mdAccidentEventInfoList) {
        this.mdAccidentEventInfoList = mdAccidentEventInfoList;
    }

    public List<EmpMdFacilitiesPo> getFacilitiesInfo() {
        return facilitiesInfo;
    }

    public void setFacilitiesInfo(List<EmpMdFacilitiesPo> facilitiesInfo) {
        this.facilitiesInfo = facilitiesInfo;
    }

    public List<FamilyRolesInfoPo> getFamilyRolesInfoPoList() {
        return mFamilyRolesInfoPoList;
    }

    /**
     * Assigns the list as given, without copying it. Passing null clears the field.
     */
    public void setFamilyRolesInfoPoList(List<FamilyRolesInfoPo> familyRolesInfoPoList) {
        mFamilyRolesInfoPoList = familyRolesInfoPoList;
    }

    public EmpCustomerPo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(EmpCustomerPo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public EmpHousePropertyPo getHousePropertyInfo() {
        return housePropertyInfo;
    }

    public void setHousePropertyInfo(EmpHousePropertyPo housePropertyInfo) {
        this.housePropertyInfo = housePropertyInfo;
    }

    public List<EmpMeterInfoPo> getMeterInfo() {
        return meterInfo;
    }

    public void setMeterInfo(List<EmpMeterInfoPo> meterInfo) {
        this.meterInfo = meterInfo;
    }

    public List<EmpEquipmentInfoPo> getEquipmentInfo() {
        return equipmentInfo;
    }

    public void setEquipmentInfo(List<EmpEquipmentInfoPo> equipmentInfo) {
        this.equipmentInfo = equipmentInfo;
    }

    public List<EmpSvcHiddenDangerInfoPo> getSvcHiddenDangerInfoList() {
        return svcHiddenDangerInfoList;
    }

    public void setSvcHiddenDangerInfoList(List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoList) {
        this.svcHiddenDangerInfoList = svcHiddenDangerInfoList;
    }

    public List<EmpSecurityCheckPo> getSecurityCheckInfo() {
        return securityCheckInfo;
    }

    public void setSecurityCheckInfo(List<EmpSecurityCheckPo> securityCheckInfo) {
        this.securityCheckInfo = securityCheckInfo;
    }
}
