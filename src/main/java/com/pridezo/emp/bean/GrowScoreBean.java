/*
 * Holds an auth state and a score string; only authState has a setter, so score stays null unless
 * set by reflection or deserialization.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class GrowScoreBean implements Serializable {
    private String authState;
    private String score;

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public String getAuthState() {
        return authState;
    }

    public String getScore() {
        return score;
    }
}
