/*
 * Pairs a start date and an end date, both plain Strings with no format enforced, with the list of
 * tier entries that belong to that period.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 抄表收费明细：一个计费周期及其阶梯
 */
public class ChargingDetailBean implements Serializable {

    private String startDate;
    private String endDate;
    /**
     * The getter returns this same list, so a caller's edits change the bean; the field stays null
     * until it is set.
     */
    private List<ChargingDetailLadderBean> sapChargeInfoModelList;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<ChargingDetailLadderBean> getSapChargeInfoModelList() {
        return sapChargeInfoModelList;
    }

    public void setSapChargeInfoModelList(List<ChargingDetailLadderBean> sapChargeInfoModelList) {
        this.sapChargeInfoModelList = sapChargeInfoModelList;
    }

}
