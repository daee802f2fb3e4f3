/*
 * Holds one income summary row with day and month sort keys. Each money value is a double and each
 * count is a string.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MyIncomeDetailsBean implements Serializable {
    public String daySort;

    public String daTime;
    public String monthSort;
    public double totalMoney;
    public String serviceCount;
    public double serviceMoney;
    public String materialCount;
    public double materialMoney;
    public String evaluateCount;
    public double evaluateMoney;
}
