/*
 * Serializable holder of three public date strings, dateStr, date and showDate, with no conversion
 * between them.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class ScheduleDateBean implements Serializable {
    public String dateStr;
    public String date;
    public String showDate;
}
