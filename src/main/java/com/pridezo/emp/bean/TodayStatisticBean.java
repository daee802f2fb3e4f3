/*
 * Holds today's figures: three numeric values as doubles and three text values as strings.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class TodayStatisticBean implements Serializable {

  public double dailyRank;
  public double serveIncome;
  public double dues;
  public String dailyServe;
  public String specialServe;
  public String specialRank;

}
