package com.pridezo.emp.bean;

import java.io.Serializable;

public class CommunityListBean implements Serializable {
    private int type;
    private boolean select;
    private String communityId;
    private String communityName;
    private String buildingCodeId;
    private String buildingName;
    private String mName;

    public CommunityListBean() {
    }

    /**
     * 单元：只有名称
     */
    public CommunityListBean(int type, boolean select, String mName) {
        this.type = type;
        this.select = select;
        this.mName = mName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
