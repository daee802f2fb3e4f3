/*
 * Holds a start/end time pair as strings plus an int check flag. Nothing here compares the two
 * times or parses them.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class TimeTable implements Serializable {
    private String startTime;
    private String endTime;
    /**
     * Because this is a primitive int, the flag reads 0 until setCheckFlag is called.
     */
    private int checkFlag;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }
}
