package com.pridezo.emp.bean;

import java.io.Serializable;

public class PlanItemBean implements Serializable {
    private String date;
    private String week;
    private String value;
    private int total;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getValue() {
        return value;
    }

    public int getTotal() {
        return total;
    }
}
