/*
 * Holds one month's growth history row: a month label, the salary as a string and an int
 * salaryPlanId. salaryPlanId starts at 0 until set, and the salary must be parsed before any
 * arithmetic.
 */
package com.pridezo.emp.bean;

public class MyGrowUpMonthHistoryMonthBean  {
    /**
     *  月份
     */
    private String months;
    /**
     *  薪资
     */
    private String salary;

    /**
     * 技能主键
     */
    private int salaryPlanId;

    public int getSalaryPlanId() {
        return salaryPlanId;
    }

    public void setSalaryPlanId(int salaryPlanId) {
        this.salaryPlanId = salaryPlanId;
    }

    public String getMonths() {
        return months;
    }
    public void setMonths(String months) {
        this.months = months;
    }
    public String getSalary() {
        return salary;
    }
    public void setSalary(String salary) {
        this.salary = salary;
    }


}
