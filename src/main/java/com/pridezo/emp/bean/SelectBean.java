package com.pridezo.emp.bean;

import java.io.Serializable;

public class SelectBean implements Serializable {
    public String isSelect;
    private String mName;
    private String mId;

    public SelectBean() {
    }

    public SelectBean(String mName, String mId, String isSelect) {
        this.mName = mName;
        this.mId = mId;
        this.isSelect = isSelect;
    }

    public String getmName() {
        return mName;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getmId() {
        return mId;
    }
}
