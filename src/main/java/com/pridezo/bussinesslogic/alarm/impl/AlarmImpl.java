/*
 * Alarm business service that hands each call, with its arguments unchanged, to one AlarmDao and
 * returns the DAO's result as is, so ids, row counts, empty lists and exceptions all come from the
 * DAO.
 */
package com.pridezo.bussinesslogic.alarm.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.dataaccess.basedata.dao.AlarmDao;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;

import java.util.List;

public class AlarmImpl extends BaseService implements AlarmService {

    /**
     * One DAO per service instance, built in the constructor from the same Context; every method
     * goes through it.
     */
    AlarmDao alarmDao = null;

    public AlarmImpl(Context mContext) {
        super(mContext);
        alarmDao = new AlarmDao(mContext);
    }

    /**
     * 插入告警到数据库
     */
    @Override
    public long insertAlermInfo(AlarmInfoPo alarmInfoPo) {
        return alarmDao.insertAlermInfo(alarmInfoPo);
    }

    /**
     * 修改表设备编号
     */
    @Override
    public Integer updateAlermForequipmentNo(int oldEquipmentNo, AlarmInfoPo alarmInfoPo) {
        return alarmDao.updateAlermForequipmentNo(oldEquipmentNo, alarmInfoPo);
    }

    /**
     * 根据工单id查告警
     */
    @Override
    public List<AlarmInfoPo> getAlarmInfoPo(String workOrderId) {
        return alarmDao.getAlarmInfoPo(workOrderId);
    }

    /**
     * 根据工单id删除告警
     */
    @Override
    public void deleteAllAlarmInfoPo(String workOrderId) {
        alarmDao.deleteAllAlarmInfoPo(workOrderId);
    }

    /**
     * Looks up alarms by device number, the one query here keyed on equipment rather than on a
     * work order id.
     */
    @Override
    public List<AlarmInfoPo> findAlarmInfoPo(String equipmentNo) {
        return alarmDao.findAlarmInfoPo(equipmentNo);
    }
}
