/*
 * Column names for one meter reading on a work order: the mechanical-meter base, the electric
 * meter's remaining volume and base, and who read the meter and when; toString returns each column
 * name.
 */
package com.pridezo.dataaccess.enums;

/**
 * @功能描述  SVC_METER_READ_INFO 表的字段
 */
public enum SvcMeterReadInfoTable {

    METER_READ_ID("meter_read_id"),                             //读取表信息Id
    WORK_ORDER_ID("work_order_id"),                             //工单Id
    METER_ID("meter_id"),                                        //计量表Id

    MECHANICAL_METER_BASE("mechanical_meter_base"),              //机械表底数
    ELEC_METER_REMAIN_VOLUME("elec_meter_remain_volume"),        //电表剩余量
    ELEC_METER_BASE("elec_meter_base"),                          //电表底数
    READ_METER_EMP_ID("read_meter_emp_id"),                    //读表员工ID
    READ_TIME("read_time");                                    //读表时间

    private String columnName;

    SvcMeterReadInfoTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        // So METER_ID prints as "meter_id" rather than "METER_ID".
        return String.valueOf(this.columnName);
    }
}
