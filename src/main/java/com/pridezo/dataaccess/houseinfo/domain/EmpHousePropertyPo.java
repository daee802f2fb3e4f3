/*
 * Gathers a house property record with the data shown alongside it: street and community names,
 * customer, family roles, meters, equipment, facilities, technical means, a work order id and two
 * label sets with their display names. Every added field carries ignore=true on the
 * ContentValuesUtils key annotation. The two label sets and the meter and equipment lists start
 * empty, while the other collections stay null until their setters run. Getters hand back the
 * stored collection itself, so callers that modify it modify this object.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.TechnicalMeansPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>Description : EmpHousePropertyPo</p>
 */
public class EmpHousePropertyPo extends HousePropertyPo {
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String streetName;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String communityName;

    @ContentValuesUtils.ContentValueKey(ignore = true)
    private EmpCustomerPo customer;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<FamilyRolesInfoPo> mFamilyRolesInfoPoList;
    /**
     * A LinkedHashSet drops duplicates and keeps first-insertion order, so adding "B", "A", "B"
     * yields [B, A].
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private Set<String> houseLabels = new LinkedHashSet<>();
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<EmpMeterInfoPo> meterInfos = new ArrayList<>();
    /**
     * Holds the EmpEquipmentInfoPo from the basedata package, not the class of the same name in
     * this package.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo> equipmentInfos = new ArrayList<>();

    public List<com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo> getFacilitiesInfo() {
        return facilitiesInfo;
    }

    public void setFacilitiesInfo(List<EmpMdFacilitiesPo> facilitiesInfo) {
        this.facilitiesInfo = facilitiesInfo;
    }

    /**
     * Has no initializer, so getFacilitiesInfo returns null until setFacilitiesInfo runs.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<EmpMdFacilitiesPo> facilitiesInfo;

    public Set<String> getSecurityLabels() {
        return securityLabels;
    }

    public void setSecurityLabels(Set<String> securityLabels) {
        this.securityLabels = securityLabels;
    }

    /**
     * Follows the same ordering and duplicate rules as houseLabels but is kept as a separate set.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private Set<String> securityLabels=new LinkedHashSet<>();

    public EmpCustomerPo getCustomer() {
        return customer;
    }

    public void setCustomer(EmpCustomerPo customer) {
        this.customer = customer;
    }

    /**
     * Null until setFamilyRolesInfoPoList runs, because the field has no initializer.
     */
    public List<FamilyRolesInfoPo> getFamilyRolesInfoPoList() {
        return mFamilyRolesInfoPoList;
    }

    public void setFamilyRolesInfoPoList(List<FamilyRolesInfoPo> familyRolesInfoPoList) {
        mFamilyRolesInfoPoList = familyRolesInfoPoList;
    }

    public List<EmpMeterInfoPo> getMeterInfos() {
        return meterInfos;
    }

    public void setMeterInfos(List<EmpMeterInfoPo> meterInfos) {
        this.meterInfos = meterInfos;
    }

    public Set<String> getHouseLabels() {
        return houseLabels;
    }

    public void setHouseLabels(Set<String> houseLabels) {
        this.houseLabels = houseLabels;
    }

    public List<com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo> getEquipmentInfos() {
        return equipmentInfos;
    }

    public void setEquipmentInfos(List<com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo> equipmentInfos) {
        this.equipmentInfos = equipmentInfos;
    }

    /**
     * Boxed, so null means no work order id has been set.
     */
    @ContentValuesUtils.ContentValueKey(ignore=true)
    private Integer workOrderId;

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    /**
     * Changes only through setHouseLabelName; addHouseLabels does not update it.
     */
    @ContentValuesUtils.ContentValueKey(ignore=true)
    private String houseLabelName;

    /**
     * Null until setTechnicalMeansNumberInfoList runs.
     */
    @ContentValuesUtils.ContentValueKey(ignore=true)
    private List<TechnicalMeansPo> technicalMeansNumberInfoList;




    /**
     * Creates a new empty set first if setHouseLabels stored null, so the add cannot hit a null
     * set; a call with no arguments then adds nothing.
     */
    public void addHouseLabels(String... houseLabels) {
        if (this.houseLabels == null) {
            this.houseLabels = new LinkedHashSet<>();
        }
        this.houseLabels.addAll(Arrays.asList(houseLabels));
    }

    /**
     * Despite its parameter name, this fills securityLabels, and it recreates the set when it is
     * null in the same way as addHouseLabels.
     */
    public void addsecurityLabels(String... houseLabels) {
        if (this.securityLabels == null) {
            this.securityLabels = new LinkedHashSet<>();
        }
        this.securityLabels.addAll(Arrays.asList(houseLabels));
    }

    /**
     * Has no null guard: if setMeterInfos stored null, this throws NullPointerException.
     */
    public void addMeterInfos(EmpMeterInfoPo... meterInfos) {
        this.meterInfos.addAll(Arrays.asList(meterInfos));
    }

    public String getHouseLabelName() {
        return houseLabelName;
    }

    public void setHouseLabelName(String value) {
        this.houseLabelName = value;
    }

    public List<TechnicalMeansPo> getTechnicalMeansNumberInfoList() {
        return technicalMeansNumberInfoList;
    }

    public void setTechnicalMeansNumberInfoList(List<TechnicalMeansPo> technicalMeansNumberInfoList) {
        this.technicalMeansNumberInfoList = technicalMeansNumberInfoList;
    }


    /**
     * Display text held apart from securityLabels; nothing here derives one from the other.
     */
    @ContentValuesUtils.ContentValueKey(ignore=true)
    private String securityLabelName;

    public String getSecurityLabelName() {
        return securityLabelName;
    }

    public void setSecurityLabelName(String securityLabelName) {
        this.securityLabelName = securityLabelName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}
