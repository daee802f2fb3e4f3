package com.pridezo.emp.ui.order.details;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.enums.SpecialMaterialFlag;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.MaintenanceType;
import com.pridezo.emp.ui.order.customer.device.DeviceMessageEditorActivity;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.details.bean.ServiceItemBean;
import com.pridezo.emp.ui.order.details.bean.ServiceItemDetailsItemBean;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.details.manager.lisetener.OrderSporadicListener;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.SpUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    @BindView(R.id.ll_service_item_wrapper)
    LinearLayout ll_service_item_wrapper;

    @BindView(R.id.ll_settle_account_wrapper)
    LinearLayout ll_settle_account_wrapper;

    public int workOrderId;

    MyPopuwindow popInsuranceSituation;
    List<ServiceItemBean> mServiceItemBeanList = new ArrayList<>();
    List<ServiceItem> mServiceItemList = new ArrayList<>();
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();
    public ServiceManager serviceManager;
    private IMaintenanceService maintenanceService;
    /**
     * Positions of the material whose insurance popup is open. state is set to 1 when that popup
     * is opened.
     */
    private int mParentPosition, mPosition, state;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IOrderDetailService iOrderDetailService;

    private DeviceAndFacilityControl mDeviceAndFacilityControl;

    private OrderIndoorInfoBaseView orderIndoorInfoView;

    public int showType;

    private boolean hasChannel;

    boolean isAddServer;

    private SvcSaleOrderService mSvcSaleOrderService;
    private SvcOrderServiceCompanyService mSvcOrderServiceCompanyService;

    public String houseId = null;

    private ArrayList<String> listState = null;

    private AlarmService alarmService;

    /**
     * Keyed by getbeforeAlarmInfoKey and holding service item quantities recorded while the order
     * had no alarm info. Both maps are always filled and cleared together in this class.
     */
    Map<String, Integer> beforeAlarmInfo = new HashMap<String, Integer>();
    Map<String, Integer> beforeAlarmInfo1 = new HashMap<String, Integer>();

    boolean alarmFlag = false;


    /**
     * Records one service item and builds its view and listeners. It then appends the bean and the
     * view to the parallel lists at the same index. Any exception is printed and ends the method.
     * Entries appended before the failure stay in place.
     */
    private void addServiceItem(SvcServiceItemBean ssi, SvcOrderServiceItemPo orderServiceItemPo) {
        try {
            serviceItemDetailsItemBeanList.add(ssi);
            ll_service_item_wrapper.setVisibility(View.VISIBLE);
            // Alarm bookkeeping applies only to items whose scan QR flag is 1.
            if (orderServiceItemPo.getScanQrFlag() == 1) {
                // When a service is being added, the alarm quantity recorded earlier under the
                // same key is subtracted so only the increase is added. For example, a recorded 2
                // and a new quantity of 5 add 3. With alarmFlag set, or with nothing recorded, the
                // full quantity is added.
                if (isAddServer) {
                    if (alarmFlag) {
                        addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity());
                    } else {
                        final Integer quantity;
                        quantity = beforeAlarmInfo.get(getbeforeAlarmInfoKey(orderServiceItemPo));
                        if (quantity != null) {
                            addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity() - quantity);
                        }else{
                            addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity());
                        }
                    }
                }
                //工单还没有报警器信息时,记录服务项数量并补充报警器信息
                List<AlarmInfoPo> alarmInfoPo = alarmService.getAlarmInfoPo(workOrderId + "");
                // Only when the work order has no alarm rows yet. A key that is already recorded
                // empties both maps, all keys included. A new key is stored with its quantity in
                // both maps. In either case the full quantity is then added.
                if (alarmInfoPo == null || alarmInfoPo.size() == 0) {
                    if (beforeAlarmInfo.get(getbeforeAlarmInfoKey(orderServiceItemPo)) != null) {
                        beforeAlarmInfo.clear();
                        beforeAlarmInfo1.clear();
                    } else {
                        beforeAlarmInfo.put(getbeforeAlarmInfoKey(orderServiceItemPo), orderServiceItemPo.getQuantity());
                        beforeAlarmInfo1.put(getbeforeAlarmInfoKey(orderServiceItemPo), orderServiceItemPo.getQuantity());
                    }

                    addAlarmInfoDate(orderServiceItemPo, orderServiceItemPo.getQuantity());
                }
            }
            final ServiceItem serviceItem = new ServiceItem(mContext);
            serviceItem.setSvcOrderServiceItemPo(orderServiceItemPo);
            serviceItem.setOnMaterialAssociateDevice(new ServiceItem.OnMaterialAssociateDeviceListener() {
                @Override
                public void onAssociate(int parentPosition, int position, EmpSampleMaterialBean tag) {
                    // Both association and adding a device require the user's main data to be
                    // linked first.
                    if(!hasMainData()){
                        showToast("请先关联用户主数据");
                        return;
                    }
                    Integer specialMaterialFlag = null;
                    if (tag != null && tag.getSpecialMaterialFlag() != null) {
                        specialMaterialFlag = tag.getSpecialMaterialFlag();
                    }

                    //如果是燃气表,需要显示查表页面
                    if (specialMaterialFlag != null && specialMaterialFlag == SpecialMaterialFlag.GAS_METER.code().intValue()) {
                        goToSelectTable(0,tag.materialUsedId);
                    }
                }

                @Override
                public void onMaintenance(int parentPosition, int position, EmpSampleMaterialBean tag) {
                    // The positions and state = 1 are kept so the popup's later selection can be
                    // applied to this material.
                    mParentPosition = parentPosition;
                    mPosition = position;

                    listState.clear();

                    Integer specialMaterialFlag = null;
                    if (tag != null && tag.getSpecialMaterialFlag() != null) {
                        specialMaterialFlag = tag.getSpecialMaterialFlag();
                    }

                    // Both insurance options are always offered. The third is added only for gas
                    // meters when the user's city is not an Xs city.
                    listState.add(MaintenanceStatus.BAO_OUTER.str);
                    listState.add(MaintenanceStatus.BAO_INNER.str);
                    if (specialMaterialFlag != null && specialMaterialFlag == SpecialMaterialFlag.GAS_METER.code().intValue() && !BaseApplication.getInstance().getUserBean().getIsXsCity()) {
                        listState.add(MaintenanceStatus.BAO_OUTER_NOT_CHARGE.str);
                    }
                    if (listState != null && listState.size() != 0) {
                        EmpSampleMaterialBean empSampleMaterialBean = mServiceItemBeanList.get(parentPosition).serviceMaterialItemBeanList.get(position);
                        // -1 is passed as the preselected index when the material has no insurance
                        // mark.
                        popInsuranceSituation.setFinalIndex(empSampleMaterialBean.getInsuranceMark() != null ? empSampleMaterialBean.getInsuranceMark() : -1);
                        popInsuranceSituation.setData(listState);
                        popInsuranceSituation.setLocation(getView());
                    }
                    state = 1;
                }

                @Override
                public void onMaterialMore(int parentPosition, int position, final EmpSampleMaterialBean tag) {
                    if(!hasMainData()){
                        showToast("请先关联用户主数据");
                        return;
                    }
                    String deiveOrFacility = "";
                    String equipmentTypeName = "";
                    //8：报警器  9：热水器  10：壁挂炉
                    if (tag.getMaterialClass() == 8) {
                        equipmentTypeName = DeviceType.ALARM.getDescription();
                        deiveOrFacility = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());

                    } else if (tag.getMaterialClass() == 9) {
                        equipmentTypeName = DeviceType.HEATER.getDescription();
                        deiveOrFacility = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());

                    } else if (tag.getMaterialClass() == 10) {
                        equipmentTypeName = DeviceType.HEATING_FURNACE.getDescription();
                        deiveOrFacility = BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());

                    }

                    // The final copy lets the listener below use the value. The concatenation
                    // turns a null lookup result into the text "null".
                    final String equipmentType = "" + deiveOrFacility;

                    mDeviceAndFacilityControl.deviceAndFacilityManyAddHint(1, equipmentType, houseId, equipmentTypeName, getContractNo(), new DeviceAndFacilityControl.ManyTimeAddHintListener() {
                        @Override
                        public void handle() {

                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            bundle.putString("housePropertyId", houseId);
                            bundle.putString("mEquipmentType", equipmentType); // 设备类型

                            bundle.putInt("materialClass", tag.getMaterialClass());
                            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                            bundle.putBoolean("isConnectionOrder", isConnectionOrder());

                            bundle.putString("familyType", getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getFamilyType() : "");
                            bundle.putString("sourceHouseCodeNo", getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getSourceHouseCodeNo() : "");
                            bundle.putSerializable("DeviceEditBundleBean", getDeviceEditBundleBean());
                            // The device editor's result comes back under request code 10017.
                            readyGoForResult(DeviceMessageEditorActivity.class, 10017, bundle);
                        }
                    });
                }
            });
            serviceItem.setOnServiceItemClickListener(new ServiceItem.OnServiceItemClickListener() {

                @Override
                public void onServiceItemClick(View view, int position) {
                    goServiceAct(position);
                }

                @Override
                public void onServiceMaterialItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("from", "from_order_details_in_maintenance");

                    SerialMap serialMap = new SerialMap();
                    // LinkedHashMap keeps the materials in list order. Materials with the same key
                    // collapse to the last one.
                    Map<String, EmpSampleMaterialBean> map = new LinkedHashMap<>();
                    serialMap.setMap(map);
                    for (EmpSampleMaterialBean bean : mServiceItemBeanList.get(position).serviceMaterialItemBeanList) {
                        map.put(getMaterialKey(bean), bean);
                    }
                    bundle.putInt("workOrderId", workOrderId);
                    bundle.putString("itemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemId().intValue() + "");
                    bundle.putString("itemName", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemName() + "");
                    bundle.putInt("serviceClassId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceClassId());
                    bundle.putInt("serviceAreaId", empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() : 0);

                    // An empty item company id becomes 0. A non-numeric id throws
                    // NumberFormatException.
                    bundle.putInt("serviceCompanyId", !TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) ? Integer.parseInt(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) : 0);
                    bundle.putString("stationId", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId());
                    bundle.putString("itemStationName", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName());
                    // The user level task detail id is sent only when showType is 1; otherwise an
                    // empty string.
                    bundle.putString("userLevelTaskDetailId", showType == 1 ? empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "" : "");
                    bundle.putString("nightShiftFlag", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getNightShiftFlag() != null ? empSvcWorkOrderPo.getNightShiftFlag() : "");
                    bundle.putString("orderNightStationId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getStationId() != null ? empSvcWorkOrderPo.getStationId() + "" : "");
                    bundle.putString("orderCompanyId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getCompanyId() != null ? empSvcWorkOrderPo.getCompanyId() : "");
                    bundle.putString("serviceItemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceItemId().intValue() + "");
                    bundle.putSerializable("serial_map", serialMap);
                    // Both material actions return under request code 10002, the add action
                    // without the serial map.
                    OrderDetailsInServiceCompleteMaintainFragment.this.readyGoForResult(CustomerInformationMaterialActivity.class, 10002, bundle);
                }

                @Override
                public void onServiceMaterialItemAddClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The channel id is put only when present, so the receiver finds no key rather
                    // than a default.
                    if(mServiceItemList.get(position).getSvcOrderServiceItemPo() != null && mServiceItemList.get(position).getSvcOrderServiceItemPo().getMaintenanceChannelId() != null){
                        bundle.putInt("maintenanceChannelId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getMaintenanceChannelId());
                    }
                    bundle.putInt("workOrderId", workOrderId);
                    bundle.putString("itemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemId().intValue() + "");
                    bundle.putString("itemName", mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemName() + "");
                    bundle.putSerializable("orderServiceItem", mServiceItemList.get(position).getSvcOrderServiceItemPo());
                    bundle.putString("from", "from_order_details_in_maintenance");
                    bundle.putInt("serviceClassId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceClassId());
                    bundle.putInt("serviceAreaId", empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() : 0);
                    bundle.putInt("serviceCompanyId", !TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) ? Integer.parseInt(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemCompanyId()) : 0);
                    bundle.putString("stationId", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getItemStationId());
                    bundle.putString("itemStationName", TextUtils.isEmpty(mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName()) ? "" : mServiceItemList.get(position).getSvcOrderServiceItemPo().getStationName());
                    bundle.putString("userLevelTaskDetailId", showType == 1 ? empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "" : "");
                    bundle.putString("nightShiftFlag", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getNightShiftFlag() != null ? empSvcWorkOrderPo.getNightShiftFlag() : "");
                    bundle.putString("orderNightStationId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getStationId() != null ? empSvcWorkOrderPo.getStationId() + "" : "");
                    bundle.putString("orderCompanyId", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getCompanyId() != null ? empSvcWorkOrderPo.getCompanyId() : "");
                    bundle.putString("serviceItemId", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceItemId().intValue() + "");
                    OrderDetailsInServiceCompleteMaintainFragment.this.readyGoForResult(CustomerInformationMaterialActivity.class, 10002, bundle);
                }

                @Override
                public void onServiceItemMarkClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putInt("order_id", workOrderId);
                    bundle.putInt("order_service_item_id", mServiceItemList.get(position).getSvcOrderServiceItemPo().getServiceItemId());
                    bundle.putSerializable("orderServiceItem", mServiceItemList.get(position).getSvcOrderServiceItemPo());
                    bundle.putInt(IntentKey.INTENT_TYPE, MaintenanceType.SERVICE_ITEM.getCode());
                    // The mark page returns under request code 10018 and receives the service item
                    // id as the order service item id.
                    OrderDetailsInServiceCompleteMaintainFragment.this.readyGoForResult(MaintenanceActivity.class,
                            10018, bundle);
                }
            });

            ServiceItemBean serviceItemBean = new ServiceItemBean();
            serviceItemBean.workOrderId = empSvcWorkOrderPo.getWorkOrderId();
            serviceItemBean.serviceItemDetailsItemBeanList = new ArrayList<>();
            ServiceItemDetailsItemBean serviceItemDetailsItemBean = new ServiceItemDetailsItemBean();
            serviceItemDetailsItemBean.originPrice = ssi.origin_price;
            serviceItemDetailsItemBean.itemName = ssi.service_item_name;
            serviceItemDetailsItemBean.curPrice = ssi.cur_price;
            serviceItemDetailsItemBean.activityPrice = ssi.service_fee;
            serviceItemDetailsItemBean.itemClassId = ssi.service_class_id;
            serviceItemDetailsItemBean.quantity = ssi.getCalcAmount();
            serviceItemDetailsItemBean.service_item_id = ssi.getService_item_id();
            serviceItemDetailsItemBean.itemId = ssi.getItem_id();
            serviceItemDetailsItemBean.orderOperationRole = orderServiceItemPo.getOrderOperationRole();
            serviceItemDetailsItemBean.orderType = orderServiceItemPo.getOrderType();
            serviceItemDetailsItemBean.companyId = orderServiceItemPo.getItemCompanyId();
            serviceItemDetailsItemBean.sporadicBusinessFlag = orderServiceItemPo.getSaleItemType();
            if (orderServiceItemPo.getInsuranceMark() != null) {
                // markStatus is the insurance mark shifted up by one, so mark 0 gives status 1.
                // With no mark, both fields keep their defaults.
                serviceItemDetailsItemBean.markStatus = orderServiceItemPo.getInsuranceMark() + 1;
                serviceItemDetailsItemBean.insuranceMark = orderServiceItemPo.getInsuranceMark();
            }
            serviceItemDetailsItemBean.maintenanceChannelId = ssi.maintenanceChannelId;
            serviceItemDetailsItemBean.isThreepartyMerchanCost = ssi.isThreepartyMerchanCost;
            serviceItemDetailsItemBean.bussinessDictId = empSvcWorkOrderPo.getBussinessRelationId();
            serviceItemDetailsItemBean.reductionDetail = ssi.reductionDetail;
            if (BaseApplication.getInstance().isManyCompany()) {
                // Daily orders are looked up by work order id, other types by the user level task
                // detail id.
                String orderId = OrderType.DAILY.getCode().equals(empSvcWorkOrderPo.getOrderType()) ? "" + workOrderId : empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "";
                EmpSvcCompanyInfoPo orderCompanyByOrderIdAndCompanyId = mSvcOrderServiceCompanyService.getOrderCompanyByOrderIdAndCompanyId(orderId, ssi.getCompanyId());
                // A missing or empty company reduction counts as 0. A non-numeric value throws and
                // is caught by the outer handler.
                serviceItemDetailsItemBean.empReduction = orderCompanyByOrderIdAndCompanyId != null && !TextUtils.isEmpty(orderCompanyByOrderIdAndCompanyId.getEmpReduction()) ? Integer.parseInt(orderCompanyByOrderIdAndCompanyId.getEmpReduction()) : 0;
                // With several companies, channel availability is decided per item company.
                // Otherwise the fragment-wide hasChannel and the user's reduction are used.
                serviceItemBean.hasChannel = maintenanceService.hasChannel(ssi.getCompanyId());
            } else {
                serviceItemBean.hasChannel = hasChannel;
                serviceItemDetailsItemBean.empReduction = BaseApplication.getInstance().getUserBean().empReduction;
            }
            serviceItemBean.serviceItemDetailsItemBeanList.add(serviceItemDetailsItemBean);
            serviceItem.setData(serviceItemBean);
            serviceItem.setOnDiffListener(new ServiceItem.OnItemDiffListener() {

                @Override
                public void onServiceItemDiff(int position, int serviceItemId) {
                    //底单服务项价格
                    double origin_price;

                    //当前服务项单价(最终价格)
                    double cur_price = mServiceItemList.get(position).getCurServiceItemPrice();

                    //计算量
                    int quantity = mServiceItemList.get(position).getQuantity();

                    //原价/量
                    origin_price = mServiceItemList.get(position).getOriginServiceItemPrice() / quantity;


                    // The current price is always stored. The origin price is stored only for
                    // orders whose source counts as B.
                    serviceManager.serviceItem.updateCurPrice(serviceItemId, cur_price);
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        serviceManager.serviceItem.updateOriginPrice(serviceItemId, origin_price, quantity);
                    }

                    // Runs after the price is written so the settlement reflects the new value.
                    calcSettleAccount();//计算结算明细

                }

                @Override
                public void onMaterialItemDiff(int parentPosition, int position) {
                    calcSettleAccount();
                    serviceManager.materialItem.alterPrice(mServiceItemList.get(parentPosition).getMaterialPrice(position), mServiceItemBeanList.get(parentPosition).serviceMaterialItemBeanList.get(position).materialUsedId);
                }
            });
            serviceItem.setOnDelListener(new ServiceItem.OnDelListener() {
                @Override
                public boolean onServiceItemDel(int position, final int serviceItemId) {
                    try {
                        Integer index = null;//当前serviceItemBean中得survice_item_id与当前的serviceItemId相匹配
                        for (SvcServiceItemBean svcServiceItemBean : serviceItemDetailsItemBeanList) {
                            if (svcServiceItemBean.getService_item_id().equals(serviceItemId)) {
                                index = serviceItemDetailsItemBeanList.indexOf(svcServiceItemBean);
                                break;
                            }
                        }
                        // Items whose canDelete text is "false" are refused with a dialog naming
                        // the service class, and nothing is deleted.
                        if (index != null && "false".equals(serviceItemDetailsItemBeanList.get(index).getCanDelete())) {
                            DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "下单品类为" + serviceItemDetailsItemBeanList.get(index).getServiceClassName() + "不支持删除对应服务项目", false, false, null);
                            return false;
                        }
                        final Integer finalIndex = index;
                        deleteSporadicServiceItem(serviceItemDetailsItemBeanList.get(index), true, new OrderSporadicListener() {
                            @Override
                            public void onFinish(boolean success, SvcServiceItemBean bean) {
                                if (!success) {
                                    return;
                                }
                                // The sale order number is read before the entry is removed,
                                // because the removal shifts later entries down and finalIndex
                                // would then point at a different bean.
                                String saleOrderNo = serviceItemDetailsItemBeanList.get(finalIndex).getSaleOrderNo();
                                if (null != finalIndex)
                                    serviceItemDetailsItemBeanList.remove((int) finalIndex);

                                try {
                                    // The local service item row is deleted first. The after-sale
                                    // record and the sale order flag are only touched when that
                                    // delete reports success.
                                    if (serviceManager.serviceItem.delete(serviceItemId)) {
                                        serviceManager.afterSaleServiceService.delete("" + serviceItemId);
                                        //售后服务项传了销售单号且售后服务项删除了，则将销售单状态字段设置成0
                                        if (!TextUtils.isEmpty(saleOrderNo))
                                            mSvcSaleOrderService.updateSaleOperation("" + workOrderId, saleOrderNo, "0");

                                        // The three lists are parallel and must lose the same
                                        // index together. Later beans then get their position
                                        // lowered so it equals their new index again. For example,
                                        // removing index 1 from positions 0,1,2,3 turns the old 2
                                        // and 3 into 1 and 2.
                                        mServiceItemBeanList.remove(position);
                                        ServiceItem serviceItem = mServiceItemList.remove(position);
                                        ll_service_item_wrapper.removeView(serviceItem.getRootView());
                                        for (int i = mServiceItemList.size() - 1; i >= position; i--) {
                                            mServiceItemBeanList.get(i).position--;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The refresh calls below run whenever the remote delete
                                // succeeded, even if the local delete returned false or threw.
                                initServiceItem();
                                setReplacementView();
                                handleSceneCondition();
                                initMerchant();
                                setSaleLabelShow();
                                setSafeValveCheckShow();
                                setRiserValveCheckShow();
                                if (null != orderIndoorInfoView) {
                                    orderIndoorInfoView.setCheckSecurityShow();
                                }
                                setSporadicView();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onMaterialItemDel(int parentPosition, int position) {
                    // The material is removed from the bean list before the view is notified and
                    // the settlement recalculated. The database row is deleted after that,
                    // together with its stock inventory id.
                    EmpSampleMaterialBean empSampleMaterialBean = mServiceItemBeanList.get(parentPosition).serviceMaterialItemBeanList.remove(position);

                    mServiceItemList.get(parentPosition).notifyDataChanged();
                    calcSettleAccount();

                    serviceManager.materialItem.delete(empSampleMaterialBean.materialUsedId, empSampleMaterialBean.getStockInventoryId());

                    String smartPhoneType = null;
                    if (BaseApplication.getInstance().isManyCompany()) {
                        smartPhoneType = (empSampleMaterialBean.getServiceCompanyId() != null ? empSampleMaterialBean.getServiceCompanyId() + "_" : "") + empSampleMaterialBean.stationId + "_";
                    } else {
                        smartPhoneType = "";
                    }

                    // These keys must match the ones the values were stored under, character for
                    // character. This includes "decimalScale" having no underscore. With several
                    // companies the key also carries the material's company id, when present, and
                    // its station id.
                    SpUtil.remove("calc_amount_" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());
                    SpUtil.remove("origin_amount_" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());
                    SpUtil.remove("used_count_" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());
                    SpUtil.remove("decimalScale" + smartPhoneType + mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getServiceItemId() + empSampleMaterialBean.getMaterialId() + empSampleMaterialBean.getMaterialName() + empSampleMaterialBean.getMaterialNo());

                    setSaleLabelShow();
                    //如果服务项是零星服务项，删除材料之后的操作
                    if ("1".equals(mServiceItemList.get(parentPosition).getSvcOrderServiceItemPo().getSaleItemType())) {
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(workOrderId);
                        svcWorkOrderPo.setSaleOrderStatus("");
                        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                        setSporadicCompleteStateView();
                    }
                }
            });

            // The position is set before the add, so it equals the bean's index in the list.
            serviceItemBean.position = mServiceItemBeanList.size();
            mServiceItemBeanList.add(serviceItemBean);

            mServiceItemList.add(serviceItem);
            ll_service_item_wrapper.addView(serviceItem.getRootView());
            // The settlement section is shown once at least one item is added.
            ll_settle_account_wrapper.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
