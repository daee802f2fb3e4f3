/*
 * Contract for storing and reading alarm records: insert them, change the device number on alarms,
 * fetch or delete alarms by work order id, or fetch them by device number.
 */
package com.pridezo.bussinesslogic.alarm.server;

import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;

import java.util.List;

public interface AlarmService {

    /**
     * 插入告警到数据库
     */
    long insertAlermInfo(AlarmInfoPo alarmInfoPo);

    /**
     * 修改表设备编号
     */
    Integer updateAlermForequipmentNo(int oldEquipmentNo, AlarmInfoPo alarmInfoPo);

    /**
     * 根据工单id查告警
     */
    List<AlarmInfoPo> getAlarmInfoPo(String workOrderId);

    /**
     * 根据工单id删除告警
     */
    void deleteAllAlarmInfoPo(String workOrderId);

    /**
     * 根据设备编号查询告警
     */
    List<AlarmInfoPo> findAlarmInfoPo(String equipmentNo);
}
