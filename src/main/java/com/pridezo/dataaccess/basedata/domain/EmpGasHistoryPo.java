/*
 * Extends GasHistoryPo with two formatted meter-check time strings, a ladder price list and
 * optional paging values, all plain fields with accessors and no logic.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.util.List;

public class EmpGasHistoryPo extends GasHistoryPo {

    private String thisCheckMeterTimeFmt;
    private String lastTimeCheckMeterTimeFmt;
    private List<GasLadderPricePo> gasLadderPriceList;
    /**
     * 开启分页时的每页数据大小
     */
    private Integer pageSize;
    /**
     * 开启分页时的数据开始索引
     */
    private Integer startIndex;

    /**
     * Both paging values are boxed Integers and stay null until set, so unset paging can be told
     * apart from a page size of 0.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }


    /**
     * Returns the list reference as set, with no copy, so changes made through it are seen by this
     * object.
     */
    public List<GasLadderPricePo> getGasLadderPriceList() {
        return gasLadderPriceList;
    }

    public void setGasLadderPriceList(List<GasLadderPricePo> gasLadderPriceList) {
        this.gasLadderPriceList = gasLadderPriceList;
    }

    public String getLastTimeCheckMeterTimeFmt() {
        return lastTimeCheckMeterTimeFmt;
    }

    public void setLastTimeCheckMeterTimeFmt(String lastTimeCheckMeterTimeFmt) {
        this.lastTimeCheckMeterTimeFmt = lastTimeCheckMeterTimeFmt;
    }

    /**
     * The two time strings are stored as given; nothing here formats them from, or checks them
     * against, any time field.
     */
    public String getThisCheckMeterTimeFmt() {
        return thisCheckMeterTimeFmt;
    }

    public void setThisCheckMeterTimeFmt(String thisCheckMeterTimeFmt) {
        this.thisCheckMeterTimeFmt = thisCheckMeterTimeFmt;
    }
}
