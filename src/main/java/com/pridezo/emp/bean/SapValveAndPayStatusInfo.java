/*
 * Serializable carrier of valve status and payment status together with a contract number and the
 * vstelle and bukrs values. All five fields are Strings with a matching getter and setter. Nothing
 * is parsed, so status values stay in whatever text form they arrive in.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SapValveAndPayStatusInfo implements Serializable {
    private String valveStatus;
    private String paymentStatus;
    private String vstelle;
    private String bukrs;
    private String contractNo;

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

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }
}
