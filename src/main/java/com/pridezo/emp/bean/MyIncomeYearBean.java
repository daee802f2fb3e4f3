/*
 * Holds yearly income totals plus the per-period MyIncomeDetailsBean rows. The totals are separate
 * fields and are not recomputed from detailsResult.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MyIncomeYearBean implements Serializable {
    public double totalIncome;
    public double totalServiceMoney;
    public String totalServiceCount;
    public double totalMaterialMoney;
    public String totalEvaluateCount;
    public double totalEvaluateMoney;

    public List<MyIncomeDetailsBean> detailsResult;
}
