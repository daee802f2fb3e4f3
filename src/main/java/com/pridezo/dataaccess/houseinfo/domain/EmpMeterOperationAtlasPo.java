/*
 * Adds only a table name constant to the meter operation atlas record.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;

public class EmpMeterOperationAtlasPo extends MeterOperationAtlasPo{
    public static final String TABLE_NAME="meter_operation_atlas";

}
