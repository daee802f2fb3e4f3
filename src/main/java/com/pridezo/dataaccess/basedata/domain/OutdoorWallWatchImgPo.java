/*
 * Holds one photo record for a house property as a mutable bean extending BasePo. It keeps the
 * property id, the time the photo was taken, a separate String time field and the image path, each
 * behind a plain getter and setter.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class OutdoorWallWatchImgPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public final static String TABLE_ALIAS = "OutdoorWallWatchImgPo";

    public final static String TABLE_NAME = "outdoor_wall_watch_img";

    //ID
    private String housePropertyId;

    //拍照时间
    private Date createTime;

    //格式化时间
    private String createTimeFormat;

    //照片路径
    private String imagePath;

    public String getCreateTimeFormat() {
        return createTimeFormat;
    }

    /**
     * Nothing here derives this text from createTime, so both have to be set together or they can
     * disagree.
     */
    public void setCreateTimeFormat(String createTimeFormat) {
        this.createTimeFormat = createTimeFormat;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

}
