/*
 * Carries one house property for an outdoor meter listing: its id, address, name, a grade string,
 * the wall photos taken for it and a photo time. It holds results only and has no logic, and
 * images stays null until set.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import java.util.List;

/**
 * 户外表查询结果：房产与表墙照片
 */
public class OutDMeterHousePropertyPo extends BasePo {

    private static final long serialVersionUID = 1L;

    private String housePropertyId;
    private String address;
    private String tableSteelGrade;
    private String name;
    /**
     * The getter and setter pass the same List through, so changes made on either side show in
     * this object.
     */
    private List<OutdoorWallWatchImgPo> images;
    private String photoTime;//拍照时间，有照片时列表显示第一张照片的时间

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTableSteelGrade() {
        return tableSteelGrade;
    }

    public void setTableSteelGrade(String tableSteelGrade) {
        this.tableSteelGrade = tableSteelGrade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OutdoorWallWatchImgPo> getImages() {
        return images;
    }

    public void setImages(List<OutdoorWallWatchImgPo> images) {
        this.images = images;
    }

    /**
     * Read-only in this class: photoTime has a getter, but nothing here assigns it, so it stays
     * null unless it is written by other means.
     */
    public String getPhotoTime() {
        return photoTime;
    }
}
