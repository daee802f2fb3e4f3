/*
 * Serializable data holder for one charge result: balance, charge formula and charge amount as
 * strings, a meter count, and a list of ChargingDetailBean rows, with nothing beyond plain getters
 * and setters.
 */
package com.pridezo.emp.ui.meter.bean;

import com.pridezo.dataaccess.basedata.domain.ChargingDetailBean;

import java.io.Serializable;
import java.util.List;

public class SapChargeBean implements Serializable {
    /**
     * Public constant string equal to the class's simple name; nothing inside this class reads it.
     */
    public static final String INTENT_DATA = "SapChargeBean";
    private String balance;
    private String chargeFormula;
    private String chargeMoney;
    private String meterCount;
    /**
     * Package-private, unlike the other fields, so same-package code can reach the list directly;
     * it stays null until the setter is called.
     */
    List<ChargingDetailBean> sapChargeGridModelList;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getChargeFormula() {
        return chargeFormula;
    }

    public void setChargeFormula(String chargeFormula) {
        this.chargeFormula = chargeFormula;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    /**
     * The accessor pair is named TotalMeterCount but reads and writes the meterCount field.
     */
    public String getTotalMeterCount() {
        return meterCount;
    }

    public void setTotalMeterCount(String totalMeterCount) {
        this.meterCount = totalMeterCount;
    }

    public List<ChargingDetailBean> getSapChargeGridModelList() {
        return sapChargeGridModelList;
    }

    public void setSapChargeGridModelList(List<ChargingDetailBean> sapChargeGridModelList) {
        this.sapChargeGridModelList = sapChargeGridModelList;
    }
}
