package com.pridezo.emp.ui.order.details;

import android.text.TextUtils;

import com.pridezo.bussinesslogic.hiddendanger.service.DeviceHiddenDangerRelationConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.basedata.domain.DeviceHiddenDangerRelationConfigPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.enums.DeviceAndHiddenType;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Before an in-service order is committed, this screen checks the recorded hidden dangers against
 * the house's equipment records. Where they disagree, it lists the disagreements in a dialog and
 * can correct the equipment before committing.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
     private IEquipmentInfoService mIEquipmentInfoService;
     private DeviceHiddenDangerRelationConfigService mDeviceHiddenDangerRelationConfigService;
     private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
     private EmpSvcWorkOrderPo empSvcWorkOrderPo;
     //客户基础信息接口实例
     ICustomerInfoService iCustomerInfoService;
     //房屋ID
     public String houseId=null;

     //工单ID
     public int workOrderId;


    /**
     * 设备信息变更
     */
    private void setDeviceInfoChange(final int type) {
        // Without a house id there is no equipment to compare, so the order is committed straight
        // away at the end of the method.
        if (!TextUtils.isEmpty(houseId)) {
            // Connection orders skip the whole check. Orders whose security-check flag is null or
            // not 1 also skip it.
            if(!isConnectionOrder()){
                // 需要安检时核对隐患与设备信息
                if (null != empSvcWorkOrderPo.getSecurityCheckFlag()
                        && empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
                    // Dangers linked to the house come first, then those linked to the work order.
                    // Nothing removes a danger that appears in both lists, so such a danger is
                    // checked and can be listed twice.
                    List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfos = new ArrayList<>();
                    // The key is the danger type text taken from the danger. The value's id is
                    // compared with the DeviceAndHiddenType codes below.
                    Map<String, DeviceHiddenDangerRelationConfigPo> deviceHidden = mDeviceHiddenDangerRelationConfigService.getDeviceHidden();
                    List<String> deviceHiddenIds = new ArrayList<>();
                    Map<String, EquipmentInfoPo> needChangeDeviceInfos = new HashMap<>();
                    // If either reflection exception is thrown, it is only printed. The check
                    // continues with whatever was collected, and with an empty list the order is
                    // committed without any prompt.
                    try {
                        List<SvcHiddenDangerInfoOrderWithImages> houseHiddenDangerInfos = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(houseId, workOrderId, getContractNo());
                        if (null != houseHiddenDangerInfos && houseHiddenDangerInfos.size() > 0) {
                            hiddenDangerInfos.addAll(houseHiddenDangerInfos);
                        }
                        // The order-level dangers are queried with a second argument of 0, unlike
                        // the house query, which also passes the contract number.
                        List<SvcHiddenDangerInfoOrderWithImages> orderHiddenDangerInfos = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workOrderId, 0);
                        if (null != orderHiddenDangerInfos && orderHiddenDangerInfos.size() > 0) {
                            hiddenDangerInfos.addAll(orderHiddenDangerInfos);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                    List<String> dialogMessages = new ArrayList<>();
                    boolean needShow;
                    for (SvcHiddenDangerInfoOrderWithImages hiddenDangerInfo : hiddenDangerInfos) {
                        //隐患列表 根据隐患内容找到隐患类型Hidden Code
                        String hiddenContent = "";
                        String hiddenType = "";
                        String dialogText = "";
                        // Type 1 takes the type key and the text from the "new" fields. Every
                        // other value takes them from the older fields, and the key must match a
                        // deviceHidden entry either way.
                        if (hiddenDangerInfo.getHiddenType() == 1) {
                            hiddenType = hiddenDangerInfo.getDangerInfo().getHiddenDangerDesc();//隐患类型
                            hiddenContent = hiddenDangerInfo.getDangerInfo().getHiddenDangerNewContentString() + "("
                                    + hiddenDangerInfo.getDangerInfo().getHiddenDangerNewDescString() + ")";//隐患描述
                        } else {
                            hiddenType = hiddenDangerInfo.getDangerInfo().getHiddenDangerDescType();//隐患类型
                            hiddenContent = hiddenDangerInfo.getDangerInfo().getHiddenDangerContent() + "("
                                    + hiddenDangerInfo.getDangerInfo().getHiddenDangerDesc() + ")";//隐患描述

                        }
                        // needShow is reset for each danger. It decides whether this danger adds a
                        // message, and for the direct-discharge and flameout cases it also decides
                        // whether the map is changed.
                        needShow = false;
                        // A danger whose type has no configuration entry adds no message and
                        // changes no equipment.
                        if (deviceHidden.get(hiddenType) != null) {
                            deviceHiddenIds.add(deviceHidden.get(hiddenType).getId());
                            String deiveOrFacility0 = deviceHidden.get(hiddenType).getId();
                            Integer updateDirectDischarge = null;//是否排气
                            Integer updateFlameoutProtection = null;//是否熄火保护
                            Integer updateBalancedType = null;//是否平衡式
                            // If rectified, an installed heater must have directDischarge 0. If
                            // not rectified, it must have 1. A null value counts as a mismatch,
                            // and the first mismatching heater sets the text and the value and
                            // ends the scan.
                            if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_DIRECT_DISCHARGE.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_HEATER_DIRECT_DISCHARGE.getmCode().equals(deiveOrFacility0)) {//燃气热水器、采暖炉直排式未安装烟道
                                //直排式
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                // The same type name is used both as the findList filter and as
                                // the key in needChangeDeviceInfos.
                                po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = mIEquipmentInfoService.findList(po);
                                //判断隐患是否整改
                                boolean hiddenRectification = false;
                                if (null != equipmentInfos && equipmentInfos.size() > 0) {
                                    // Equipment with installed flag "0" is ignored. Any other
                                    // value, including null, is treated as installed.
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        // The result does not depend on the equipment. A null
                                        // improve status leaves hiddenRectification false, so the
                                        // danger is treated as not rectified.
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        if (hiddenRectification){
                                            if (equipmentInfo.getDirectDischarge() != null && equipmentInfo.getDirectDischarge() == 0) {
                                                continue;
                                            }
                                            dialogText = "已整改"+hiddenContent + "隐患，设备中会自动维护成【否】";
                                            updateDirectDischarge = 0;
                                        } else {
                                            if (equipmentInfo.getDirectDischarge() != null && equipmentInfo.getDirectDischarge() == 1) {
                                                continue;
                                            }
                                            dialogText = "存在"+ hiddenContent + "隐患，设备中会自动维护成【是】";
                                            updateDirectDischarge = 1;
                                        }
                                        needShow = true;
                                        break;
                                    }
                                }
                                if (needShow) {
                                    // The map is keyed by equipment type name, so all dangers that
                                    // touch the same type share one object. A later danger setting
                                    // the same field overwrites the earlier value.
                                    if (!needChangeDeviceInfos.containsKey(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))) {
                                        EquipmentInfoPo equipmentInfo1 = new EquipmentInfoPo();
                                        equipmentInfo1.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                        needChangeDeviceInfos.put(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), equipmentInfo1);
                                    }
                                    needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setDirectDischarge(updateDirectDischarge);
                                }
                            } else if (DeviceAndHiddenType.Hidden_GAS_NO_FLAMEOUT_PROTECTION.getmCode().equals(deiveOrFacility0)) {//燃气灶具未安装熄火保护装置
                                //判断隐患是否整改
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = mIEquipmentInfoService.findList(po);
                                boolean hiddenRectification = false;
                                if (null != equipmentInfos && equipmentInfos.size() > 0) {
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        if (hiddenRectification){
                                            // If rectified, the cooker must have
                                            // flameoutProtection 1. If not rectified, it must have
                                            // 0. A null value prompts in both cases.
                                            if(equipmentInfo.getFlameoutProtection() != null && equipmentInfo.getFlameoutProtection() == 1){
                                                continue;
                                            }
                                            dialogText = "已整改"+hiddenContent + "隐患，设备中会自动维护成【有】";
                                            updateFlameoutProtection = 1;
                                        } else {
                                            if(equipmentInfo.getFlameoutProtection() != null && equipmentInfo.getFlameoutProtection() == 0){
                                                continue;
                                            }
                                            dialogText = "存在"+hiddenContent + "隐患，设备中会自动维护成【无】";
                                            updateFlameoutProtection = 0;
                                        }
                                        needShow = true;
                                        break;
                                    }
                                }
                                if (needShow) {
                                    if (!needChangeDeviceInfos.containsKey(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))) {
                                        EquipmentInfoPo equipmentInfo1 = new EquipmentInfoPo();
                                        equipmentInfo1.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                        needChangeDeviceInfos.put(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), equipmentInfo1);
                                    }
                                    needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setFlameoutProtection(updateFlameoutProtection);
                                }

                            } else if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_NO_BALANCED.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_HEATER_NO_BALANCED.getmCode().equals(deiveOrFacility0)) {//燃气热水器、采暖炉非平衡式设备安装在浴室
                                //判断隐患是否整改
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = mIEquipmentInfoService.findList(po);
                                boolean hiddenRectification = false;
                                if (null != equipmentInfos && equipmentInfos.size() > 0) {
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        if (hiddenRectification){
                                            // If rectified, the prompt fires only for a heater in
                                            // the shower room that is not marked balanced (null or
                                            // not 1). If not rectified, it fires unless showerRoom
                                            // is exactly 1 and balancedType is exactly 0. A null
                                            // in either field therefore prompts.
                                            if(equipmentInfo.getShowerRoom() != null && equipmentInfo.getShowerRoom() == 1 && (equipmentInfo.getBalancedType() == null || equipmentInfo.getBalancedType() != 1)){
                                                dialogText = "已整改"+hiddenContent + "隐患，设备中会自动将是否在浴室，维护为【是】；是否为平衡式，维护为【是】";
                                                updateBalancedType = 1;
                                                needShow = true;
                                                break;
                                            }
                                        } else {
                                            if(equipmentInfo.getShowerRoom() == null || equipmentInfo.getShowerRoom() != 1 || equipmentInfo.getBalancedType() == null || equipmentInfo.getBalancedType() != 0){
                                                dialogText = "存在"+hiddenContent + "隐患，设备中会自动将是否在浴室，维护为【是】；是否为平衡式，维护为【否】";
                                                updateBalancedType = 0;
                                                needShow = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // 在浴室标记总是写入，平衡式仅在找到需调整的设备时有值
                                if (!needChangeDeviceInfos.containsKey(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()))) {
                                    EquipmentInfoPo equipmentInfo1 = new EquipmentInfoPo();
                                    equipmentInfo1.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                    needChangeDeviceInfos.put(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), equipmentInfo1);
                                }
                                needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setShowerRoom(1);
                                // updateBalancedType is still null here when no installed heater
                                // needed a change, and it is written to the map object in that
                                // case too.
                                needChangeDeviceInfos.get(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())).setBalancedType(updateBalancedType);

                            } else if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_GAS_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_HEATER_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.Hidden_ALARM_LIMIT_5_YEAR.getmCode().equals(deiveOrFacility0)) {//燃气灶具/采暖炉/燃气热水器超8年、燃气报警器超5年未更换
                                EquipmentInfoPo po = new EquipmentInfoPo();
                                po.setHousePropertyId(houseId);
                                List<EquipmentInfoPo> equipmentInfos = new ArrayList<>();
                                // The cut-off is 8 years for every code here except the alarm,
                                // which uses 5.
                                int limitYear = 8;
                                String deviceName1 = "";
                                // The combined heater and heating-furnace code queries both types
                                // directly and leaves deviceName1 empty, so the single-type query
                                // below is skipped.
                                if (DeviceAndHiddenType.Hidden_HEATER_AND_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                    equipmentInfos.addAll(mIEquipmentInfoService.findList(po));
                                    po.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                                    equipmentInfos.addAll(mIEquipmentInfoService.findList(po));
                                    deviceName1 = "";
                                } else if (DeviceAndHiddenType.Hidden_GAS_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.HIDDEN_HEATING_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.Hidden_HEATER_LIMIT_8_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.Hidden_ALARM_LIMIT_5_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    limitYear = 5;
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                }
                                if (!TextUtils.isEmpty(deviceName1)) {
                                    po.setEquipmentType(deviceName1);
                                    List<EquipmentInfoPo> equipmentInfos1 = mIEquipmentInfoService.findList(po);
                                    if (null != equipmentInfos1 && equipmentInfos1.size() > 0) {
                                        equipmentInfos.addAll(equipmentInfos1);
                                    }
                                }
                                //判断隐患是否整改
                                boolean hiddenRectification = false;
                                // Heaters and furnaces for the combined code, and the single type
                                // otherwise, are scanned together. The first installed item that
                                // disagrees with the danger status triggers the prompt.
                                if (equipmentInfos.size() > 0) {
                                    for (EquipmentInfoPo equipmentInfo : equipmentInfos) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null) {
                                            hiddenRectification = hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1;//隐患是否已整改
                                        }
                                        //购买日期与隐患状态一致时无需提示
                                        if (hiddenRectification){
                                            // If the danger is rectified, the prompt is skipped
                                            // when the sale date is later than
                                            // getBeforeYear(limitYear). If it is not rectified,
                                            // the prompt is skipped when the sale date is earlier.
                                            // A null sale date or an equal date always prompts.
                                            if(equipmentInfo.getSaleDate() != null && DateUtil.getBeforeYear(limitYear).compareTo(equipmentInfo.getSaleDate()) < 0){
                                                continue;
                                            }
                                        } else {
                                            if(equipmentInfo.getSaleDate() != null && DateUtil.getBeforeYear(limitYear).compareTo(equipmentInfo.getSaleDate()) > 0){
                                                continue;
                                            }
                                        }
                                        // The age-limit and hose branches set neither dialogText
                                        // nor any map entry. The prompt for them shows
                                        // hiddenContent itself, and confirming changes no
                                        // equipment for them.
                                        needShow = true;
                                        break;
                                    }
                                }
                            } else if (DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HOSE_GAS_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HOSE_HEATER_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0) ||
                                    DeviceAndHiddenType.HIDDEN_HOSE_HEATING_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {//橡胶软管超18（月）年未更换
                                // The hose check loads equipment through the customer service
                                // because each item carries its parts list, and the hoses are
                                // found in that list.
                                List<EmpEquipmentInfoPo> device = new ArrayList<>();
                                String deviceName1 = "";
                                if (DeviceAndHiddenType.Hidden_HOSE_LIMIT_18_YEAR.getmCode().equals(deiveOrFacility0)) {
                                    // For the 18-year code, heaters, heating furnaces and cookers
                                    // are all scanned. deviceName1 stays empty, so no extra type
                                    // query is added.
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo()));
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo()));
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), getContractNo()));
                                    deviceName1 = "";
                                } else if (DeviceAndHiddenType.HIDDEN_HOSE_GAS_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.HIDDEN_HOSE_HEATING_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                } else if (DeviceAndHiddenType.HIDDEN_HOSE_HEATER_LIMIT_18_MONTH.getmCode().equals(deiveOrFacility0)) {
                                    deviceName1 = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
                                }
                                if (!TextUtils.isEmpty(deviceName1)) {
                                    device.addAll(iCustomerInfoService.getEquipmentInfos(houseId, deviceName1, getContractNo()));
                                }
                                if (device.size() > 0) {
                                    for (EmpEquipmentInfoPo equipmentInfoPo : device) {
                                        //查找设备未安装时不做提示处理
                                        if ("0".equals(equipmentInfoPo.getEquipmentInstalled())) {
                                            continue;
                                        }
                                        //获取设备下的橡胶软管
                                        List<EmpPartsInfoPo> rubberHoses = equipmentInfoPo.getEmpPartsInfos();
                                        if (null != rubberHoses && rubberHoses.size() > 0) {
                                            for (EmpPartsInfoPo rubberHose : rubberHoses) {
                                                // Parts whose fitting type is not the rubber-hose
                                                // name are ignored.
                                                if (!BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(rubberHose.getFittingType())) {
                                                    continue;
                                                }
                                                //销售日期与隐患状态一致时无需提示
                                                if (hiddenDangerInfo.getDangerInfo().getImproveStatus() != null && hiddenDangerInfo.getDangerInfo().getImproveStatus() == 1) {
                                                    // This uses the same rule as the equipment age
                                                    // check, but with an 18-month cut-off on the hose
                                                    // sell date. The 18-year code and the 18-month codes
                                                    // are all handled this way.
                                                    if(rubberHose.getSellDate() != null && DateUtil.getBeforeMonth(18).compareTo(rubberHose.getSellDate()) < 0){
                                                        continue;
                                                    }
                                                } else {
                                                    if(rubberHose.getSellDate() != null && DateUtil.getBeforeMonth(18).compareTo(rubberHose.getSellDate()) > 0){
                                                        continue;
                                                    }
                                                }
                                                needShow = true;
                                                break;
                                            }
                                        }
                                        // One mismatching hose is enough. The device loop stops
                                        // here as well, so each danger adds at most one message.
                                        if (needShow) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (needShow) {
                            // Messages with dialogText are inserted at the front, so the last one
                            // found appears first. Plain hiddenContent messages are appended in
                            // the order they were found.
                            if (!TextUtils.isEmpty(dialogText)) {
                                if (dialogMessages.size() == 0) {
                                    dialogMessages.add(dialogText);
                                } else {
                                    dialogMessages.add(0, dialogText);
                                }
                            } else {
                                dialogMessages.add(hiddenContent);
                            }
                        }

                    }
                    // When there are messages, the commit is deferred to the dialog's confirm
                    // button. With no messages, the map is never written and the order is
                    // committed directly.
                    if (dialogMessages.size() > 0) {
                        MyDialog.dialog1List(mContext, "隐患提示", "设备页面未正确维护，请确认", dialogMessages,
                                new MyDialog.Dialog1Listener() {
                                    @Override
                                    public void centerOnclick() {
                                        //更新需要调整的设备信息
                                        if (needChangeDeviceInfos.size() > 0) {
                                            for (EquipmentInfoPo equipmentInfoPo : needChangeDeviceInfos.values()) {
                                                mIEquipmentInfoService.update(equipmentInfoPo, houseId);
                                            }
                                        }
                                        setOrderCommit(type);
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                });
                    } else {
                        setOrderCommit(type);
                    }
                    // This return is required. Without it the code would fall through to the
                    // commit below, and the order would be committed twice, or committed before
                    // the user answers the dialog.
                    return;
                }
            }

        }
        // This is reached when there is no house id, when the order is a connection order, or when
        // no security check is required.
        setOrderCommit(type);

    }
}
