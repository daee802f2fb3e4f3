package com.pridezo.emp.bean;

import java.io.Serializable;

public class CommunityBean implements Serializable {
    private String communityName;
    private int communityId;

    public int getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }
}
