package com.pridezo.emp.bean;

import java.io.Serializable;

public class HiddenContectBean implements Serializable {
    private boolean flag;
    private Integer cityHiddenDangerId;
    private String content;
    private String hiddenType;
    private Integer takePhotoType;
    private String remark;

    public String getContent() {
        return content;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Integer getTakePhotoType() {
        return takePhotoType;
    }

    public String getHiddenType() {
        return hiddenType;
    }

    public void setCityHiddenDangerId(Integer cityHiddenDangerId) {
        this.cityHiddenDangerId = cityHiddenDangerId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHiddenType(String hiddenType) {
        this.hiddenType = hiddenType;
    }

    public void setTakePhotoType(Integer takePhotoType) {
        this.takePhotoType = takePhotoType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getCityHiddenDangerId() {
        return cityHiddenDangerId;
    }

    public String getRemark() {
        return remark;
    }
}
