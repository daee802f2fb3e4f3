/*
 * Holds four card replacement fees as Strings, one per card kind named by the field prefixes, with
 * plain getters and setters. Each fee is null until set.
 */
package com.pridezo.emp.bean.yyt;

public class ReplaceCardReasonMoneyBean {

    /**
     * The fees are kept as text, so each one must be parsed before it is summed or compared.
     */
    private String nfcPatchMoney;
    private String bcPatchMoney;
    private String icPatchMoney;
    private String wxIcPatchMoney;

    public String getNfcPatchMoney() {
        return nfcPatchMoney;
    }

    public void setNfcPatchMoney(String nfcPatchMoney) {
        this.nfcPatchMoney = nfcPatchMoney;
    }

    public String getBcPatchMoney() {
        return bcPatchMoney;
    }

    public void setBcPatchMoney(String bcPatchMoney) {
        this.bcPatchMoney = bcPatchMoney;
    }

    public String getIcPatchMoney() {
        return icPatchMoney;
    }

    public void setIcPatchMoney(String icPatchMoney) {
        this.icPatchMoney = icPatchMoney;
    }

    public String getWxIcPatchMoney() {
        return wxIcPatchMoney;
    }

    public void setWxIcPatchMoney(String wxIcPatchMoney) {
        this.wxIcPatchMoney = wxIcPatchMoney;
    }
}
