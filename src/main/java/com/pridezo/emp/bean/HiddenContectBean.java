/*
 * Mutable description of one hidden-danger item: its city-level id, content text, type, photo
 * type, a boolean flag and a remark, each stored without checks.
 */
package com.pridezo.emp.bean;

public class HiddenContectBean {
    private Integer cityHiddenDangerId;
    private String content;
    private String hiddenType;
    /**
     * Nullable Integer; compare it with equals or after a null check, because unboxing null throws
     * NullPointerException.
     */
    private Integer takePhotoType;
    /**
     * Primitive, so it starts false and can never hold null, unlike the Integer fields beside it.
     */
    private boolean flag;
    private String remark;

    public Integer getCityHiddenDangerId() {
        return cityHiddenDangerId;
    }

    public void setCityHiddenDangerId(Integer cityHiddenDangerId) {
        this.cityHiddenDangerId = cityHiddenDangerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHiddenType() {
        return hiddenType;
    }

    public void setHiddenType(String hiddenType) {
        this.hiddenType = hiddenType;
    }

    public Integer getTakePhotoType() {
        return takePhotoType;
    }

    public void setTakePhotoType(Integer takePhotoType) {
        this.takePhotoType = takePhotoType;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
