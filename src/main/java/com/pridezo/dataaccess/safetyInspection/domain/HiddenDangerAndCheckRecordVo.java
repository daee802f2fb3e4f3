/*
 * Bundles a list of hazards and a list of check records in one object, so both can be passed or
 * returned together; nothing here ties the lists to each other, and a hazard points to its record
 * only through its own gasCheckRecordId.
 */
package com.pridezo.dataaccess.safetyInspection.domain;

import java.util.List;

/**
 * 隐患和检查记录VO
 */
public class HiddenDangerAndCheckRecordVo {

    private static final long serialVersionUID = -7563214648340904624L;
    /**
     * 隐患集合
     */
    private List<HiddenDangerPo> hiddenDangerList;
    /**
     * 检查记录集合
     */
    private List<GasCheckRecordPo> gasCheckRecordList;

    public List<HiddenDangerPo> getHiddenDangerList() {
        return hiddenDangerList;
    }

    public void setHiddenDangerList(List<HiddenDangerPo> hiddenDangerList) {
        this.hiddenDangerList = hiddenDangerList;
    }

    public List<GasCheckRecordPo> getGasCheckRecordList() {
        return gasCheckRecordList;
    }

    public void setGasCheckRecordList(List<GasCheckRecordPo> gasCheckRecordList) {
        this.gasCheckRecordList = gasCheckRecordList;
    }
}
