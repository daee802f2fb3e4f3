/*
 * Holds a start and end time as strings, given through the only constructor.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class TimeStartEndBean implements Serializable {

  public String startTime;
  public String endTime;

  public TimeStartEndBean(String startTime, String endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
