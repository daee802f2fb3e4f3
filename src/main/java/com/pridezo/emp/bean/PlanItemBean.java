/*
 * Serializable per-day plan cell with a date string, a week label, a value and a total, each with
 * a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class PlanItemBean implements Serializable {
    private String date;
    private String week;
    /**
     * Both are primitive ints that default to 0, and nothing keeps value at or below total.
     */
    private int value;
    private int total;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
