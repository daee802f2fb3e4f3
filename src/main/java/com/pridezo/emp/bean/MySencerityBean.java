/*
 * Holds the first-auth state as a string, so checks against it compare string values, not numbers.
 */
package com.pridezo.emp.bean;

public class MySencerityBean {

    /**
     *  用户第一次认证（1）
     */
    private String firstAuthState;

    public String getFirstAuthState() {
        return firstAuthState;
    }
    public void setFirstAuthState(String firstAuthState) {
        this.firstAuthState = firstAuthState;
    }
}
