/*
 * Reads device-to-hidden-danger relation config through a DeviceHiddenDangerRelationConfigDao made
 * from the context. Two methods pass their arguments straight to the DAO. getDeviceHidden reshapes
 * the full config list into a map keyed by third-level hidden danger id, for quick lookup.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.service.DeviceHiddenDangerRelationConfigService;
import com.pridezo.dataaccess.basedata.dao.DeviceHiddenDangerRelationConfigDao;
import com.pridezo.dataaccess.basedata.domain.DeviceHiddenDangerRelationConfigPo;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceHiddenDangerRelationConfigServiceImpl extends BaseService implements DeviceHiddenDangerRelationConfigService {

    private DeviceHiddenDangerRelationConfigDao mDeviceHiddenDangerRelationConfigDao;

    public DeviceHiddenDangerRelationConfigServiceImpl(Context context) {
        super(context);
        mDeviceHiddenDangerRelationConfigDao = new DeviceHiddenDangerRelationConfigDao(context);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderEmp> getDeviceHiddenDangerRelationConfigPoById(List<String> thirdLevelHiddenDangerId, String workOrderId, String houseId) {
        return mDeviceHiddenDangerRelationConfigDao.getDeviceHiddenDangerRelationConfigPoById(thirdLevelHiddenDangerId, workOrderId, houseId);
    }

    @Override
    public Map<String, DeviceHiddenDangerRelationConfigPo> getDeviceHidden() {
        List<DeviceHiddenDangerRelationConfigPo> deviceHiddenDangerRelationConfigPos = mDeviceHiddenDangerRelationConfigDao.getDeviceHidden();
        // Never returns null: a null or empty DAO result gives an empty map. When two rows share a
        // third-level id, the later one in the list replaces the earlier one. For example, rows A1
        // then A2 with id "5" leave only A2 under "5".
        Map<String, DeviceHiddenDangerRelationConfigPo> map = new HashMap<>();
        if (deviceHiddenDangerRelationConfigPos != null && deviceHiddenDangerRelationConfigPos.size() > 0) {
            for (DeviceHiddenDangerRelationConfigPo po : deviceHiddenDangerRelationConfigPos) {
                map.put(po.getThirdLevelHiddenDangerId(), po);
            }
        }
        return map;
    }

    @Override
    public DeviceHiddenDangerRelationConfigPo getInfoByIdByLastHidden(String hiddenDangerId, String houseId) {
        return mDeviceHiddenDangerRelationConfigDao.getInfoByIdByLastHidden(hiddenDangerId, houseId);
    }
}
