/*
 * Groups a card customer's account details as six String fields with plain getters and setters,
 * each null until set. Nothing here parses the balance, yearly purchase or limit values, so any
 * number conversion happens where they are read.
 */
package com.pridezo.emp.bean.yyt;

public class CardCustomerInfoBean {

    private String propertyNo;
    private String address;
    private String sapBanlance;
    private String userName;
    private String buyGasYear;
    /**
     * gasLimit and buyGasYear are Strings, so comparing either against a purchase amount needs
     * parsing first.
     */
    private String gasLimit;

    public String getPropertyNo() {
        return propertyNo;
    }

    public void setPropertyNo(String propertyNo) {
        this.propertyNo = propertyNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSapBanlance() {
        return sapBanlance;
    }

    public void setSapBanlance(String sapBanlance) {
        this.sapBanlance = sapBanlance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBuyGasYear() {
        return buyGasYear;
    }

    public void setBuyGasYear(String buyGasYear) {
        this.buyGasYear = buyGasYear;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }
}
