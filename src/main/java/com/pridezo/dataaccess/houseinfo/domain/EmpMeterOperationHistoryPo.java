/*
 * Adds only a table name constant to the meter operation history record, with no extra fields or
 * behaviour.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;

/**
 * <p>@Description : EmpMeterOperationHistoryPo</p>
 */
 public class EmpMeterOperationHistoryPo extends MeterOperationHistoryPo {
    public static final String TABLE_NAME="meter_operation_history";
}
