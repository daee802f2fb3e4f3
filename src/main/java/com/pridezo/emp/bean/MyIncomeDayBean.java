/*
 * Holds one day's income row as public fields. The money totals are doubles, while evaluateMoney
 * and the times are strings.
 */
package com.pridezo.emp.bean;

public class MyIncomeDayBean {
    public double totalMoney;
    public String detailAddress;
    public String evaluateMoney;
    public String payEndTime;
    public String createTime;
    public double serviceMoney;
    public double materialMoney;
    public double slevel;
}
