/*
 * Serializable per-date schedule entry in public fields: status and delete flag codes, the date
 * string and three selection flags.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class ScheduleByDateBean implements Serializable {
    public int statu;
    public String date;
    public int delflag;
    public boolean isSelect;
    public boolean isStart;
    public boolean isEnd;
}
