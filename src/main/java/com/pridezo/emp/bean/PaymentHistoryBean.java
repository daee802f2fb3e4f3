/*
 * Serializable record of one bill: its ID, time text, a double amount, a third-party order number
 * and an int status.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class PaymentHistoryBean implements Serializable {
    public String giveBillId;
    public String giveBillTime;
    public double giveBillMoney;
    public String thirdOrderNo;
    public int status; //1,给业主单,2补单
}
