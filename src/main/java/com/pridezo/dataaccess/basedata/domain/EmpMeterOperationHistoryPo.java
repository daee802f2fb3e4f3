/*
 * Extends MeterOperationHistoryPo with display names for the operation type, removal settlement
 * type and operation reason, plus a list of attachment records, all set and read through plain
 * accessors with no logic.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.util.List;

/**
 * 工号对应的表计操作历史
 *
 */
public class EmpMeterOperationHistoryPo extends MeterOperationHistoryPo {

    /**
     * 操作类型名称
     */
    private String operationTypeName;

    /**
     * 拆表结算类型名称
     */
    private String removeSettleTypeName;

    /**
     * 操作原因名称
     */
    private String operaterReasonName;

    /**
     * 附件列表
     */
    private List<MeterOperationAtlasPo> meterOperationAtlasList;


    /**
     * Returns the list as stored, with no copy; it is null until setMeterOperationAtlasList is
     * called.
     */
    public List<MeterOperationAtlasPo> getMeterOperationAtlasList() {
        return meterOperationAtlasList;
    }

    public void setMeterOperationAtlasList(List<MeterOperationAtlasPo> meterOperationAtlasList) {
        this.meterOperationAtlasList = meterOperationAtlasList;
    }

    /**
     * The name fields are plain text set by the caller; nothing here looks them up from the
     * inherited code fields.
     */
    public String getOperationTypeName() {
        return operationTypeName;
    }

    public void setOperationTypeName(String operationTypeName) {
        this.operationTypeName = operationTypeName;
    }

    public String getRemoveSettleTypeName() {
        return removeSettleTypeName;
    }

    public void setRemoveSettleTypeName(String removeSettleTypeName) {
        this.removeSettleTypeName = removeSettleTypeName;
    }

    public String getOperaterReasonName() {
        return operaterReasonName;
    }

    public void setOperaterReasonName(String operaterReasonName) {
        this.operaterReasonName = operaterReasonName;
    }
}
