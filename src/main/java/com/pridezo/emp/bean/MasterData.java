package com.pridezo.emp.bean;

import java.io.Serializable;

public class MasterData implements Serializable {
    private String housePropertyId;
    private String name;
    private String housePropertyAddress;
    private String cellphone1;
    private String cellphone2;
    private String cellphone3;
    private String realSteelGrade;
    private String communityName;
    private Integer communityId;
    private String buildingName;
    private String buildingId;

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public String getName() {
        return name;
    }

    public String getHousePropertyAddress() {
        return housePropertyAddress;
    }

    public String getCellphone1() {
        return cellphone1;
    }

    public String getCellphone2() {
        return cellphone2;
    }

    public String getCellphone3() {
        return cellphone3;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public String getCommunityName() {
        return communityName;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingId() {
        return buildingId;
    }
}
