/*
 * Models a linkage box as an address chain that runs from city through company, station, community
 * and building down to a detailed address, plus its list of loops. Each loop holds unit, riser and
 * count fields and a list of associated houses, and each house carries its id, contact details and
 * association status. All three classes are Serializable and mutable. AssociationHouse alone
 * overrides equals and hashCode, keyed on houseCodeId, so lists and sets of houses match entries
 * by that id only.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 联动箱：地址链、编码及各回路
 */
public class LinkageBox implements Serializable {
    private String linkageBoxCode;//联动箱编码
    /**
     * Ids along the chain are strings, each paired with a name field; nothing here checks that an
     * id and its name belong together.
     */
    private String cityId;
    private String companyId;
    private String companyName;
    private String stationId;
    private String stationName;
    /**
     * A String here, whereas other beans keep communityId as int or Integer, so the value must be
     * converted when copied between them.
     */
    private String communityId;
    private String communityName;
    private String buildingCodeId;
    private String buildingName;
    private String address;//详细地址
    /**
     * Null until set; the setter stores the caller's list, so edits made to that list afterwards
     * show up here.
     */
    private List<Loop> empLoopReqVOs;//回路列表

    public String getLinkageBoxCode() {
        return linkageBoxCode;
    }

    public void setLinkageBoxCode(String linkageBoxCode) {
        this.linkageBoxCode = linkageBoxCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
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

    public String getBuildingCodeId() {
        return buildingCodeId;
    }

    public void setBuildingCodeId(String buildingCodeId) {
        this.buildingCodeId = buildingCodeId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Loop> getEmpLoopReqVOs() {
        return empLoopReqVOs;
    }

    public void setEmpLoopReqVOs(List<Loop> empLoopReqVOs) {
        this.empLoopReqVOs = empLoopReqVOs;
    }

    /**
     * 回路：户号（单元）、立管及关联的房产
     */
    public static class Loop implements Serializable {
        private String loopCode;//回路编号
        private String houseUnit;//单元
        private String mainRiserCode;//立管编码
        private String mainRiserCodeDesc;//立管名称
        /**
         * The count is a string and is not derived from empAssociationHouse; nothing updates it
         * when houses are added or removed, so a size of "3" can sit beside a list of two.
         */
        private String size;//关联户数
        /**
         * Since AssociationHouse equality uses houseCodeId only, contains or remove on this list
         * matches any entry with the same id, whatever its associationStatus.
         */
        private List<AssociationHouse> empAssociationHouse;//关联房产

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

        public String getMainRiserCode() {
            return mainRiserCode;
        }

        public void setMainRiserCode(String mainRiserCode) {
            this.mainRiserCode = mainRiserCode;
        }

        public String getMainRiserCodeDesc() {
            return mainRiserCodeDesc;
        }

        public void setMainRiserCodeDesc(String mainRiserCodeDesc) {
            this.mainRiserCodeDesc = mainRiserCodeDesc;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public List<AssociationHouse> getEmpAssociationHouse() {
            return empAssociationHouse;
        }

        public void setEmpAssociationHouse(List<AssociationHouse> empAssociationHouse) {
            this.empAssociationHouse = empAssociationHouse;
        }
    }

    /**
     * 回路关联的房产；associationStatus "01" 关联，"02" 取消关联。同一房产（houseCodeId）视为相等
     */
    public static class AssociationHouse implements Serializable {
        private String houseCodeId;//房产ID
        private String name;//用户名
        private String cellphone;//联系电话
        private String address;//地址
        /**
         * A plain string; the values in the class comment are not enforced, so any text can be
         * stored.
         */
        private String associationStatus;//关联状态

        public String getHouseCodeId() {
            return houseCodeId;
        }

        public void setHouseCodeId(String houseCodeId) {
            this.houseCodeId = houseCodeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAssociationStatus() {
            return associationStatus;
        }

        public void setAssociationStatus(String associationStatus) {
            this.associationStatus = associationStatus;
        }

        @Override
        public boolean equals(Object o) {
            // The same reference is equal at once, which also covers comparing an instance with
            // itself when its houseCodeId is null.
            if (this == o) return true;
            // instanceof also rejects null and accepts subclasses of AssociationHouse.
            if (!(o instanceof AssociationHouse)) return false;
            // The other object's private field can be read directly because private access in Java
            // is per class, not per instance.
            String id = ((AssociationHouse) o).houseCodeId;
            // Null-safe comparison: ids "H1" and "H1" are equal even when names or statuses
            // differ, two null ids are equal, and "H1" against null is not.
            return houseCodeId == null ? id == null : houseCodeId.equals(id);
        }

        @Override
        public int hashCode() {
            // Must agree with equals: equal ids give equal hashes, and a null id maps to 0.
            // Changing houseCodeId while the object is in a HashSet or is a HashMap key leaves it
            // in the wrong bucket, so remove it first.
            return houseCodeId == null ? 0 : houseCodeId.hashCode();
        }
    }
}
