/*
 * Pairs a time and a value, both public strings, for one leak-hunting reading.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 捡漏结果实体
 *
 */
public class LeakHuntingBean implements Serializable {
    public String time;
    public String value;

}
