package com.pridezo.emp.ui.order.customer.device.contract;

import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;

import java.util.List;

/**
 * @Desc: 设备管理
 *
 */
public interface DeviceContract {

    interface View {

    }

    /**
     * setDeviceData also drops removed or deactivated devices and appends placeholder rows, which
     * are told apart by adapter type.
     */
    interface Presenter {
        /**
         * 设置设备数据（主要是排序）
         *
         * @param listData           用户设备数据
         * @param isInputDeviceCount 是否需要填写设备数量
         * @param isAllCookerType    是否为已签约厨卫家电
         * @return 排序后的设备列表
         */
        List<EmpEquipmentInfoPo> setDeviceData(List<EmpEquipmentInfoPo> listData, boolean isInputDeviceCount, boolean isAllCookerType);
    }
}
