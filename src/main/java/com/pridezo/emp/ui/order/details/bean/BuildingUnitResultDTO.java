/*
 * Holds one building unit for central heating: its unit label, a per-floor count and its rooms,
 * each room carrying an original and a current room number plus a heat meter pay status. All
 * fields are public and also have plain getters and setters.
 */
package com.pridezo.emp.ui.order.details.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 集中供热-单元信息
 */
public class BuildingUnitResultDTO implements Serializable {
    public String houseUnit;
    /**
     * Boxed so a missing value stays null rather than 0.
     */
    public Integer oneFloorNum;
    public List<BuildingPayStatusResultDTO> roomList;


    public String getHouseUnit() {
        return houseUnit;
    }

    public void setHouseUnit(String houseUnit) {
        this.houseUnit = houseUnit;
    }

    public Integer getOneFloorNum() {
        return oneFloorNum;
    }

    public void setOneFloorNum(Integer oneFloorNum) {
        this.oneFloorNum = oneFloorNum;
    }

    public List<BuildingPayStatusResultDTO> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<BuildingPayStatusResultDTO> roomList) {
        this.roomList = roomList;
    }

    /**
     * Non-static inner class, so each room object holds a reference to its enclosing unit, which
     * is serialized along with it.
     */
    public class BuildingPayStatusResultDTO implements Serializable {
        public String roomNo;
        /**
         * Kept as a string; its allowed values are not defined here.
         */
        public String heatMeterPayStatus;
        public String nowRoomNo;

        public String getNowRoomNo() {
            return nowRoomNo;
        }

        public void setNowRoomNo(String nowRoomNo) {
            this.nowRoomNo = nowRoomNo;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public String getHeatMeterPayStatus() {
            return heatMeterPayStatus;
        }

        public void setHeatMeterPayStatus(String heatMeterPayStatus) {
            this.heatMeterPayStatus = heatMeterPayStatus;
        }
    }
}
