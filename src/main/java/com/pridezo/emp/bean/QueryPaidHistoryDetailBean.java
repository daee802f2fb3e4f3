package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class QueryPaidHistoryDetailBean implements Serializable {
    private String money;
    private int total;
    private List<MaterialApplyInfoBean> list;
    public String latestTime;
    public String status;
    public String thirdOrderNo;

    public String getMoney() {
        return money;
    }

    public int getTotal() {
        return total;
    }

    public List<MaterialApplyInfoBean> getList() {
        return list;
    }
}
