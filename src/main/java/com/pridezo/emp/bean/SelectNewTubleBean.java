/*
 * Bundles a city, community, building, list of house units, room number and main riser code into
 * public fields filled by one constructor.
 */
package com.pridezo.emp.bean;

import java.util.List;

public class SelectNewTubleBean {

    public String cityId;
    public String communityId;
    public String buildingCodeId;
    public List<String> houseUnitLists;
    public String roomNo;
    public String mainRiserCode;

    public SelectNewTubleBean(String cityId, String communityId, String buildingCodeId, List<String> houseUnitLists, String roomNo, String mainRiserCode) {
        this.cityId = cityId;
        this.communityId = communityId;
        this.buildingCodeId = buildingCodeId;
        // The caller's list is stored by reference, not copied, so later changes to that list show
        // up here.
        this.houseUnitLists = houseUnitLists;
        this.roomNo = roomNo;
        this.mainRiserCode = mainRiserCode;
    }
}
