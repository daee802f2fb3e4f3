/*
 * Extends the facility record with safety valve, fitting and pipeline details plus two image
 * lists, all marked ignore=true on the ContentValuesUtils key annotation. Equality is narrowed to
 * the facility type alone, so collection lookups match facilities by type rather than by identity.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.Date;
import java.util.List;

/**
 * <p>Description : EmpMdFacilitiesPo</p>
 */
public class EmpMdFacilitiesPo extends MdFacilitiesPo {

    /**
     * Held as a String here, while EmpSafeValveCheckReoprtPo stores the value of the same name as
     * an Integer, so moving it between them needs a conversion.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String aiSafetyValveType;
    /**
     * The getter returns the Date object itself, so changing that object changes this record.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private Date verificationDate;
    /**
     * Null until setSubDeviceRegisterDTOList runs; it holds FittingImagePo entries.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<FittingImagePo> subDeviceRegisterDTOList;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String fittingCodeNo;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String installationLocation;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String fittingModel;
    /**
     * Both pipeline lengths are kept as text, so nothing here checks that they are numeric.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveFrontPipelineLength;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveBehindPipelineLength;

    /**
     * Null until setFacilitiesImageDTOList runs.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<EquipmentAndFacilityImagePo> facilitiesImageDTOList;

    public String getAiSafetyValveType() {
        return aiSafetyValveType;
    }

    public void setAiSafetyValveType(String aiSafetyValveType) {
        this.aiSafetyValveType = aiSafetyValveType;
    }

    public Date getVerificationDate() {
        return verificationDate;
    }

    public void setVerificationDate(Date verificationDate) {
        this.verificationDate = verificationDate;
    }

    public List<FittingImagePo> getSubDeviceRegisterDTOList() {
        return subDeviceRegisterDTOList;
    }

    public void setSubDeviceRegisterDTOList(List<FittingImagePo> subDeviceRegisterDTOList) {
        this.subDeviceRegisterDTOList = subDeviceRegisterDTOList;
    }

    public String getFittingCodeNo() {
        return fittingCodeNo;
    }

    public void setFittingCodeNo(String fittingCodeNo) {
        this.fittingCodeNo = fittingCodeNo;
    }

    public String getInstallationLocation() {
        return installationLocation;
    }

    public void setInstallationLocation(String installationLocation) {
        this.installationLocation = installationLocation;
    }

    public String getFittingModel() {
        return fittingModel;
    }

    public void setFittingModel(String fittingModel) {
        this.fittingModel = fittingModel;
    }

    public String getValveFrontPipelineLength() {
        return valveFrontPipelineLength;
    }

    public void setValveFrontPipelineLength(String valveFrontPipelineLength) {
        this.valveFrontPipelineLength = valveFrontPipelineLength;
    }

    public String getValveBehindPipelineLength() {
        return valveBehindPipelineLength;
    }

    public void setValveBehindPipelineLength(String valveBehindPipelineLength) {
        this.valveBehindPipelineLength = valveBehindPipelineLength;
    }

    public List<EquipmentAndFacilityImagePo> getFacilitiesImageDTOList() {
        return facilitiesImageDTOList;
    }

    public void setFacilitiesImageDTOList(List<EquipmentAndFacilityImagePo> facilitiesImageDTOList) {
        this.facilitiesImageDTOList = facilitiesImageDTOList;
    }
    /**
     * Two facilities are equal when their getFacilitiesType values are equal, whatever their other
     * fields hold. For example, two entries with the same type but different fittingCodeNo match,
     * so List.contains or remove finds the first entry of that type. A null argument returns
     * false, and the cast accepts any MdFacilitiesPo, including plain base instances.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            MdFacilitiesPo infoPo = (MdFacilitiesPo) obj;
            return this.getFacilitiesType().equals(infoPo.getFacilitiesType());
        }
        return false;
    }
}
