/*
 * Builds the ordered item list for a device screen by merging every device type in the
 * application's device map with the customer's own devices. Each type first becomes a placeholder
 * in one of two insertion-ordered maps, cooker or non-cooker. Each active owned device then goes
 * to the front of its group and removes that type's placeholder. When counts are entered, a tips
 * row, the cooker group and a marker row follow, and OTHER moves to the bottom.
 */
package com.pridezo.emp.ui.order.customer.device.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.ui.order.customer.device.contract.DeviceContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Desc: 设备管理
 *
 */
public class DevicePresenter implements DeviceContract.Presenter {

    private Context mContext;

    public DevicePresenter(Context context) {
        mContext = context;
    }

    /**
     * Result order: owned non-cooker devices in listData order, then leftover non-cooker
     * placeholders in enum order. Only when isInputDeviceCount is true do an adapterType 3 row,
     * the cooker entries, an adapterType 4 or 5 row and the OTHER entry follow. With
     * isInputDeviceCount false, cooker types and OTHER are left out entirely.
     */
    @Override
    public List<EmpEquipmentInfoPo> setDeviceData(List<EmpEquipmentInfoPo> listData, boolean isInputDeviceCount, boolean isAllCookerType) {
        List<EmpEquipmentInfoPo> listResult = new ArrayList<>();
        List<EmpEquipmentInfoPo> listWithoutCookerDevice = new ArrayList<EmpEquipmentInfoPo>();
        List<EmpEquipmentInfoPo> listCookerDevice = new ArrayList<EmpEquipmentInfoPo>();
        // Keyed by the mapped type string; a later type that maps to the same string replaces the
        // placeholder but keeps the first insertion position.
        LinkedHashMap<String, EmpEquipmentInfoPo> linkedWithoutCookerDevice = new LinkedHashMap<>();
        LinkedHashMap<String, EmpEquipmentInfoPo> linkedCookerDevice = new LinkedHashMap<>();

        //所有设备
        for (DeviceType devicetype : DeviceType.values()) {
            String equitype = BaseApplication.getInstance().getDeiveOrFacility(devicetype.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
            if (!TextUtils.isEmpty(equitype)) {
                EmpEquipmentInfoPo basicPo = new EmpEquipmentInfoPo();
                // The DEFENSE placeholder gets its type only when counts are entered; otherwise it
                // stays untyped but is still keyed under its type string.
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(equitype)) {
                    if (isInputDeviceCount) {
                        basicPo.setEquipmentType(equitype);
                    }
                } else {
                    basicPo.setEquipmentType(equitype);
                }

                //针对已签约厨卫家电存在
                if (devicetype.isCookerType(devicetype.getmSecondCode())) {
                    if (isInputDeviceCount) {
                        linkedCookerDevice.put(BaseApplication.getInstance().getDeiveOrFacility(devicetype.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), basicPo);
                    }
                } else { //真实设备不包含其他设备
                    // OTHER is listed only when counts are entered, and it is later pulled out so
                    // that it goes last.
                    if (isInputDeviceCount || !devicetype.getmCode().equals(DeviceType.OTHER.getmCode())) {
                        linkedWithoutCookerDevice.put(BaseApplication.getInstance().getDeiveOrFacility(devicetype.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), basicPo);
                    }
                }
            }
        }

        //用户已有设备(用户已有设备须是所有设备的子集)
        for (EmpEquipmentInfoPo po : listData) {
            // Removed and deactivated devices are skipped, so their type keeps its placeholder.
            if (!TextUtils.isEmpty(po.getStatus()) && (po.getStatus().equals(EquipmentStatus.REMOVED.getCode()) || po.getStatus().equals(EquipmentStatus.DEACTIVATED.getCode())))
                continue;
            // Devices whose type is empty or is not a value of the device map are dropped. Several
            // devices of one type are all kept, since only the single placeholder is removed.
            if (!TextUtils.isEmpty(po.getEquipmentType()) && BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()).containsValue(po.getEquipmentType())) {
                if (DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), po.getEquipmentType())) {
                    if (isInputDeviceCount) {
                        //已有的厨卫设备放在前面
                        listCookerDevice.add(po);
                        linkedCookerDevice.remove(po.getEquipmentType());
                    }
                } else {
                    //已有的设备放在前面
                    listWithoutCookerDevice.add(po);
                    linkedWithoutCookerDevice.remove(po.getEquipmentType());
                }
            }
        }

        //设备清单中其他设备放在厨卫之后
        EmpEquipmentInfoPo bottomPo = null;
        // If the customer owns no OTHER device, its placeholder is replaced by a fresh entry
        // appended after the cooker rows; an owned OTHER device stays in the front group instead.
        if (isInputDeviceCount && linkedWithoutCookerDevice.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())) != null) {
            linkedWithoutCookerDevice.remove(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
            bottomPo = new EmpEquipmentInfoPo();
            bottomPo.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
        }

        listResult.addAll(listWithoutCookerDevice);
        listResult.addAll(linkedWithoutCookerDevice.values());

        //厨卫设备在底部
        if (isInputDeviceCount) {
            EmpEquipmentInfoPo tipsPo = new EmpEquipmentInfoPo();
            tipsPo.setAdapterType(3);
            listResult.add(tipsPo);

            List<EmpEquipmentInfoPo> designCookerDevices = new ArrayList<>();//厨卫家电
            designCookerDevices.addAll(listCookerDevice);
            designCookerDevices.addAll(linkedCookerDevice.values());

            // Example: with six cooker entries and isAllCookerType false, entries 0 to 3 are shown
            // plus an adapterType 4 row. With four entries, or any count when isAllCookerType is
            // true, all entries are shown plus an adapterType 5 row.
            if (!isAllCookerType && designCookerDevices.size() >= 5) {
                listResult.addAll(designCookerDevices.subList(0, 4));
                EmpEquipmentInfoPo itemPo = new EmpEquipmentInfoPo();
                itemPo.setAdapterType(4);
                listResult.add(itemPo);
            } else {
                listResult.addAll(designCookerDevices);
                EmpEquipmentInfoPo itemPo = new EmpEquipmentInfoPo();
                itemPo.setAdapterType(5);
                listResult.add(itemPo);
            }
        }

        if (bottomPo != null) {
            listResult.add(bottomPo);
        }

        return listResult;
    }
}
