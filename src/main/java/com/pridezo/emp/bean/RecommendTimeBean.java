/*
 * Serializable read-only recommended work-time slot: state, date, time type, user id, work time
 * and week tab, all strings with getters only, so nothing here assigns them.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class RecommendTimeBean implements Serializable {
    private String state;
    private String workDate;
    private String timeType;
    private String userId;
    private String workTime;
    private String weekTab;

    public String getState() {
        return state;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWeekTab() {
        return weekTab;
    }
}
