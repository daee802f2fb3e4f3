/*
 * Extends EquipmentInfoPo with display names, dictionary ids, formatted warranty dates, two status
 * flags and lists of images, parts and verification reports. Every field this class adds carries
 * @ContentValueKey(ignore = true). The class has no logic beyond accessors: callers fill it
 * through the setters and read it back through the getters. Each list is held and returned as the
 * same reference that was set, so null means nothing was set and an empty list stays distinct from
 * null.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.List;

/**
 * 工号对应的设备基础信息
 *
 */

public class EmpEquipmentInfoPo extends EquipmentInfoPo {

    // 设备型号名称
    @ContentValueKey(ignore = true)
    String equipModelName;
    // 设备类型
    @ContentValueKey(ignore = true)
    String equipmentTypeName;
    // 设备状态
    @ContentValueKey(ignore = true)
    String statusName;
    // 设备品牌
    @ContentValueKey(ignore = true)
    String brandName;

    /**
     * Boxed Integer that stays null until set, while the brand dictionary id below is a String, so
     * the two ids are not handled the same way.
     */
    @ContentValueKey(ignore = true)
    Integer equipmentTypeDictId;

    @ContentValueKey(ignore = true)
    String brandDictId;

    // 质保开始日期格式化
    @ContentValueKey(ignore = true)
    String warrantyBeginDateFmt;

    // 质保结束日期格式化
    @ContentValueKey(ignore = true)
    String warrantyEndDateFmt;

    /**
     * Starts at 0, so an object whose setAdapterType is never called reports adapter type 0 rather
     * than null.
     */
    @ContentValueKey(ignore = true)
    private int adapterType = 0;

    /**
     * 是否为错误数据
     */
    @ContentValueKey(ignore = true)
    boolean isErrorData;
    /**
     * 是否全部写入设备编号
     */
    @ContentValueKey(ignore = true)
    boolean isDeviceNoAllWrite;

    @ContentValueKey(ignore = true)
    List<EquipmentAndFacilityImagePo> equipmentImageDTOList;

    /**
     * Written by both setEmpPartsInfos and setFittingInfoLst, so whichever of the two setters runs
     * last decides the list.
     */
    @ContentValueKey(ignore = true)
    private List<EmpPartsInfoPo> empPartsInfos;

    @ContentValueKey(ignore = true)
    private String companyId;

    @ContentValueKey(ignore = true)
    private String stationId;// 服务网点

    @ContentValueKey(ignore = true)
    private List<VerificationImagePo> verificationReportDTOList;

    public List<VerificationImagePo> getVerificationReportDTOList() {
        return verificationReportDTOList;
    }

    public void setVerificationReportDTOList(List<VerificationImagePo> verificationReportDTOList) {
        this.verificationReportDTOList = verificationReportDTOList;
    }

    /**
     * Overrides the inherited getter so the station id is read from this class's own private
     * field; setStationId below is overridden to match, keeping reads and writes on that same
     * field.
     */
    @Override
    public String getStationId() {
        return stationId;
    }

    @Override
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    /**
     * JavaBeans introspection names this pair errorData, not isErrorData, because the is prefix of
     * a boolean getter is dropped; the field defaults to false until set.
     */
    public boolean isErrorData() {
        return isErrorData;
    }

    public void setErrorData(boolean errorData) {
        isErrorData = errorData;
    }

    /**
     * Same naming as the error flag: the bean property is deviceNoAllWrite, and it defaults to
     * false.
     */
    public boolean isDeviceNoAllWrite() {
        return isDeviceNoAllWrite;
    }

    public void setDeviceNoAllWrite(boolean deviceNoAllWrite) {
        isDeviceNoAllWrite = deviceNoAllWrite;
    }

    //工单设备/设备图片
    public List<EquipmentAndFacilityImagePo> getEquipmentImageDTOList() {
        return equipmentImageDTOList;
    }

    public void setEquipmentImageDTOList(List<EquipmentAndFacilityImagePo> equipmentImageDTOList) {
        this.equipmentImageDTOList = equipmentImageDTOList;
    }

    //工单设备/配件
    public List<EmpPartsInfoPo> getEmpPartsInfos() {
        return empPartsInfos;
    }

    public void setEmpPartsInfos(List<EmpPartsInfoPo> empPartsInfos) {
        this.empPartsInfos = empPartsInfos;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        this.equipmentTypeName = equipmentTypeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getEquipModelName() {
        return equipModelName;
    }

    public void setEquipModelName(String equipModelName) {
        this.equipModelName = equipModelName;
    }

    /**
     * Text set by the caller; no code here keeps it in step with any warranty date field, so it
     * can differ from the inherited date if only one is updated.
     */
    public String getWarrantyBeginDateFmt() {
        return warrantyBeginDateFmt;
    }

    public void setWarrantyBeginDateFmt(String warrantyBeginDateFmt) {
        this.warrantyBeginDateFmt = warrantyBeginDateFmt;
    }

    public String getWarrantyEndDateFmt() {
        return warrantyEndDateFmt;
    }

    public void setWarrantyEndDateFmt(String warrantyEndDateFmt) {
        this.warrantyEndDateFmt = warrantyEndDateFmt;
    }

    public Integer getEquipmentTypeDictId() {
        return equipmentTypeDictId;
    }

    public void setEquipmentTypeDictId(Integer equipmentTypeDictId) {
        this.equipmentTypeDictId = equipmentTypeDictId;
    }

    public String getBrandDictId() {
        return brandDictId;
    }

    public void setBrandDictId(String brandDictId) {
        this.brandDictId = brandDictId;
    }

    /**
     * Second setter for empPartsInfos under another name, with no matching getter; read the value
     * back with getEmpPartsInfos.
     */
    public void setFittingInfoLst(List<EmpPartsInfoPo> fittingInfoLst) {
        this.empPartsInfos = fittingInfoLst;
    }
}
