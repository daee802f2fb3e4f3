/*
 * Serializable result holding a received amount, a notHandoverMaxCash amount and a list of
 * per-meter-plan detail rows, each read and written through a getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class QueryMeterReceiveBean implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can reach them without the
     * accessors.
     */
    BigDecimal receivedMoney;
    BigDecimal notHandoverMaxCash;
    /**
     * Null until set. The getter returns this list itself, not a copy.
     */
    List<QueryMeterReceiveDetailBean> detail;

    public List<QueryMeterReceiveDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<QueryMeterReceiveDetailBean> detail) {
        this.detail = detail;
    }

    public BigDecimal getReceivedMoney() {
        return receivedMoney;
    }

    public void setReceivedMoney(BigDecimal receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public BigDecimal getNotHandoverMaxCash() {
        return notHandoverMaxCash;
    }

    public void setNotHandoverMaxCash(BigDecimal notHandoverMaxCash) {
        this.notHandoverMaxCash = notHandoverMaxCash;
    }
}
