/*
 * Pairs a date string with a week-day string; both start null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class CanBookDaysBean implements Serializable {
    public String dateTab;// 日期
    public String weekTab;// 星期
}
