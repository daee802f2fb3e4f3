/*
 * Declares lookups that link devices to hidden-danger data: a map of configuration entries keyed
 * by String, danger records for devices in one house and work order, and one configuration entry.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.dataaccess.basedata.domain.DeviceHiddenDangerRelationConfigPo;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;

import java.util.List;
import java.util.Map;

public interface DeviceHiddenDangerRelationConfigService {

    /**
     * 获从隐患表获取隐患id和隐患类型的Map 并返回
     *
     * @return
     */
    Map<String, DeviceHiddenDangerRelationConfigPo> getDeviceHidden();


    /**
     * Takes a list of device ids, so one call spans several devices in the given house and work
     * order.
     */
    List<SvcHiddenDangerInfoOrderEmp> getDeviceHiddenDangerRelationConfigPoById(List<String> deviceId, String houseId, String workOrderId);

    /**
     * 根据id获取最近一次的隐患id
     */

    DeviceHiddenDangerRelationConfigPo getInfoByIdByLastHidden(String deletetime, String id);


}
