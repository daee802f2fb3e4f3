/*
 * Serializable read-only snapshot of a meter's last reading number and time, balance and price,
 * all as strings, plus a flag.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterLastReadingBean implements Serializable {
    private String lastReadMeterNumber;
    private String lastReadMeterTime;
    private String balance;
    private String price;
    /**
     * Boxed Boolean, so it can be null as well as true or false, and unboxing a null throws
     * NullPointerException.
     */
    private Boolean s4Database;

    public String getLastReadMeterNumber() {
        return lastReadMeterNumber;
    }

    public String getLastReadMeterTime() {
        return lastReadMeterTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getPrice() {
        return price;
    }

    public Boolean getS4Database() {
        return s4Database;
    }
}
