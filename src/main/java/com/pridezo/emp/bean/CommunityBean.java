/*
 * Community id and name pair with a setter for each.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class CommunityBean implements Serializable {
    /**
     * Primitive int, so an unset id reads as 0 rather than null, and callers cannot tell a missing
     * id from id 0.
     */
    private int communityId;
    private String communityName;

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}
