/*
 * Serializable paid-history detail: total money, a count and a list of detail rows behind getters,
 * plus three public fields.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class QueryPaidHistoryDetailBean implements Serializable {
    private BigDecimal money;
    private int total;
    private List<QueryPaidHistoryDetailListBean> list;
    /**
     * These three are public and have no accessors, so they are read and written directly.
     */
    public String latestTime;
    public String status;
    public String thirdOrderNo;

    public BigDecimal getMoney() {
        return money;
    }

    public int getTotal() {
        return total;
    }

    public List<QueryPaidHistoryDetailListBean> getList() {
        return list;
    }
}
