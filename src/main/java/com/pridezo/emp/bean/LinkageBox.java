package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class LinkageBox implements Serializable {
    private String linkageBoxCode;
    private String communityName;
    private String buildingName;
    private List<Loop> empLoopReqVOs;
    private Integer cityId;
    private String companyId;
    private Integer stationId;
    private String stationName;
    private Integer communityId;
    private String buildingCodeId;
    private String companyName;
    private String address;

    public String getLinkageBoxCode() {
        return linkageBoxCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public List<Loop> getEmpLoopReqVOs() {
        return empLoopReqVOs;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Integer getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public String getBuildingCodeId() {
        return buildingCodeId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public static class AssociationHouse implements Serializable {
        private String associationStatus;
        private String houseCodeId;
        private String cellphone;
        private String name;
        private String address;

        public void setAssociationStatus(String associationStatus) {
            this.associationStatus = associationStatus;
        }

        public String getAssociationStatus() {
            return associationStatus;
        }

        public String getHouseCodeId() {
            return houseCodeId;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class Loop implements Serializable {
        private String size;
        private String loopCode;
        private String houseUnit;
        private String mainRiserCode;
        private String mainRiserCodeDesc;
        private List<AssociationHouse> empAssociationHouse;

        public void setSize(String size) {
            this.size = size;
        }

        public List<AssociationHouse> getEmpAssociationHouse() {
            return empAssociationHouse;
        }

        public String getLoopCode() {
            return loopCode;
        }

        public void setLoopCode(String loopCode) {
            this.loopCode = loopCode;
        }

        public String getHouseUnit() {
            return houseUnit;
        }

        public void setHouseUnit(String houseUnit) {
            this.houseUnit = houseUnit;
        }

        public void setMainRiserCode(String mainRiserCode) {
            this.mainRiserCode = mainRiserCode;
        }

        public void setMainRiserCodeDesc(String mainRiserCodeDesc) {
            this.mainRiserCodeDesc = mainRiserCodeDesc;
        }

        public void setEmpAssociationHouse(List<AssociationHouse> empAssociationHouse) {
            this.empAssociationHouse = empAssociationHouse;
        }

        public String getMainRiserCodeDesc() {
            return mainRiserCodeDesc;
        }

        public String getMainRiserCode() {
            return mainRiserCode;
        }

        public String getSize() {
            return size;
        }
    }
}
