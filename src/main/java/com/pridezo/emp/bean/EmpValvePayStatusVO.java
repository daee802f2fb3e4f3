/*
 * Carries one meter's valve and payment status together with the holder's name, address,
 * cellphone, contractNo and the vstelle and bukrs values, all as Strings behind plain getters and
 * setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class EmpValvePayStatusVO implements Serializable {

    /**
     * meterCodeId is a String, so leading zeros or letters in the code survive exactly as given.
     */
    private String meterCodeId;
    private String name;
    private String address;
    private String cellphone;
    /**
     * Both statuses are free Strings with no checked set of values, so callers compare them with
     * equals and must allow for null.
     */
    private String valveStatus;
    private String paymentStatus;
    private String contractNo;
    private String vstelle;
    /**
     * Only the default constructor exists, so this and every other field here reads null until its
     * setter is called.
     */
    private String bukrs;

    public String getMeterCodeId() {
        return meterCodeId;
    }

    public void setMeterCodeId(String meterCodeId) {
        this.meterCodeId = meterCodeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(String valveStatus) {
        this.valveStatus = valveStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getVstelle() {
        return vstelle;
    }

    public void setVstelle(String vstelle) {
        this.vstelle = vstelle;
    }

    public String getBukrs() {
        return bukrs;
    }

    public void setBukrs(String bukrs) {
        this.bukrs = bukrs;
    }

}
