/*
 * Serializable master-data record for one house property: its id and address, an owner name, up to
 * three phone numbers, a list of grade strings, and the community and building, each given as an
 * id plus a name. Every member is a plain get/set pair, so the class stores what it is given with
 * no validation or lookup.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MasterData implements Serializable {
    private String housePropertyId;
    private String name;
    private String housePropertyAddress;
    /**
     * Three fixed slots rather than a list; any slot may be null, and nothing orders or
     * deduplicates them.
     */
    private String cellphone1;
    private String cellphone2;
    private String cellphone3;
    /**
     * The setter keeps the caller's list reference, so changes made to that list afterwards are
     * visible through the getter.
     */
    private List<String> realSteelGrade;
    /**
     * Each id sits next to its display name with no link between them, so changing communityId
     * leaves communityName as it was and both must be set together.
     */
    private String communityId;
    private String communityName;
    private String buildingId;
    private String buildingName;

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHousePropertyAddress() {
        return housePropertyAddress;
    }

    public void setHousePropertyAddress(String housePropertyAddress) {
        this.housePropertyAddress = housePropertyAddress;
    }

    public String getCellphone1() {
        return cellphone1;
    }

    public void setCellphone1(String cellphone1) {
        this.cellphone1 = cellphone1;
    }

    public String getCellphone2() {
        return cellphone2;
    }

    public void setCellphone2(String cellphone2) {
        this.cellphone2 = cellphone2;
    }

    public String getCellphone3() {
        return cellphone3;
    }

    public void setCellphone3(String cellphone3) {
        this.cellphone3 = cellphone3;
    }

    public List<String> getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(List<String> realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
