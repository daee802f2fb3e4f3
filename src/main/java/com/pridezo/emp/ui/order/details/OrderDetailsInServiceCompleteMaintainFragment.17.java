package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.ServiceItemSceneMessageItemBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.enums.ThreepartyMerchanCost;
import com.pridezo.emp.ui.order.control.ServiceItemSceneControl;
import com.pridezo.emp.ui.order.details.manager.lisetener.OrderSporadicListener;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务完成订单详情 维修中
 * OrderDetailsInServiceCompleteMaintainFragment
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();

    public int workOrderId;

    public ServiceManager serviceManager;

    private AlarmService alarmService;

    /**
     * Quantity per service item before editing, keyed by getbeforeAlarmInfoKey. Entries are
     * consumed when the edit result is checked.
     */
    Map<String, Integer> beforeAlarmInfo1 = new HashMap<>();

    /**
     * Set whenever the work order's alarms are deleted after an edit.
     */
    boolean alarmFlag = false;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    private IOrderDetailService iOrderDetailService;

    private ServiceItemSeceneService mServiceItemSeceneService;

    Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMapFlow;

    //源服务是否有减免项目
    boolean isReductionDetail;

    private void copyServiceFlowData() {
        // Nothing is copied unless a cached scene map exists and is not empty.
        if (mCachServiceItemSceneMapFlow != null && mCachServiceItemSceneMapFlow.size() > 0) {
            ServiceItemSceneControl serviceItemSceneControl = new ServiceItemSceneControl(getActivity(), workOrderId, false);
            List<SvcServiceItemBean> svcServiceItemBeanList = getNeedSecenServiceItemBeanList();
            Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> resetServiceItemSceneMap = new HashMap<>();
            Map<String, EmpServiceItemSeceneInfoBean> needUploadServiceItemSceneInfoBeanMap = new HashMap<>();
            for (int i = 0; i < svcServiceItemBeanList.size(); i++) {
                EmpServiceItemSeceneInfoBean empServiceItemSeceneInfoBean = mServiceItemSeceneService.findEmpServiceItemSeceneInfoBean(svcServiceItemBeanList.get(i).getItem_id().intValue(), workOrderId, svcServiceItemBeanList.get(i).getCompanyId());
                // An existing scene record without a start time is stamped with the current time.
                if (empServiceItemSeceneInfoBean != null && empServiceItemSeceneInfoBean.getOperateStartTime() == null) {
                    empServiceItemSeceneInfoBean.setOperateStartTime(new Date());
                }
                // With no stored scene record, an empty one is used, so the flow fields are set
                // from a blank bean.
                if (empServiceItemSeceneInfoBean == null) {
                    empServiceItemSeceneInfoBean = new EmpServiceItemSeceneInfoBean();
                }
                svcServiceItemBeanList.get(i).setFlowName(empServiceItemSeceneInfoBean.getFlowName());
                svcServiceItemBeanList.get(i).setFlowId(empServiceItemSeceneInfoBean.getFlowId());
                svcServiceItemBeanList.get(i).setFlowVersion(empServiceItemSeceneInfoBean.getFlowVersion());
                svcServiceItemBeanList.get(i).setServiceCompanyId(empServiceItemSeceneInfoBean.getServiceCompanyId());
                needUploadServiceItemSceneInfoBeanMap.put(getSecenInfoBeanMapKey(svcServiceItemBeanList.get(i)), empServiceItemSeceneInfoBean);
                List<ServiceItemSceneMessageItemBean> serviceItemSceneMessageItemBeanList = serviceItemSceneControl.setLayoutData(false, empServiceItemSeceneInfoBean);
                resetServiceItemSceneMap.put(svcServiceItemBeanList.get(i), serviceItemSceneMessageItemBeanList);
            }
            serviceItemSceneControl.saveData(mCachServiceItemSceneMapFlow, resetServiceItemSceneMap, needUploadServiceItemSceneInfoBeanMap, "", "");
        }
    }

    /**
     * In multi-company mode the key is company and item id. For example, company 3 and item 12
     * give "3_12"; otherwise the key is "12".
     */
    private String getSecenInfoBeanMapKey(SvcServiceItemBean itemBean) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return itemBean.getCompanyId() + "_" + itemBean.getItem_id();
        } else {
            return "" + itemBean.getItem_id();
        }
    }

    /**
     * Applies the service item picker result. It inserts new items, updates changed quantities,
     * and deletes removed ones. It then settles any sporadic sale item and clears alarms when
     * quantities dropped or items disappeared.
     */
    private void handleServiceItemBack(Intent data) {
        SvcServiceItemBean deleteSporadicItem = null;
        try {
            Object object = data.getSerializableExtra("serial_map");
            if (object == null) {
                return;
            }
            Map map = ((SerialMap) object).getMap();
            List<SvcServiceItemBean> newList = new ArrayList<>();

            for (SvcServiceItemBean svcServiceItemBean : (Collection<SvcServiceItemBean>) map.values()) {
                // Picker results may lack item_id. Falling back to service_item_id lets the
                // item-id matching below work.
                if (svcServiceItemBean.item_id == null) {
                    svcServiceItemBean.item_id = svcServiceItemBean.service_item_id;
                }

                newList.add(svcServiceItemBean);
                boolean isHave = false;
                // Items with a sale order number are still put in newList, so they are not
                // deleted. They are never matched, inserted or re-priced.
                if (!TextUtils.isEmpty(svcServiceItemBean.getSaleOrderNo())) {
                    continue;
                }
                //判断修改价格和数量是否改变
                if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() >= 0) {
                    for (SvcServiceItemBean itemBean : serviceItemDetailsItemBeanList) {
                        if (TextUtils.isEmpty(itemBean.getSaleOrderNo())) {
                            if (!itemBean.getItem_id().equals(svcServiceItemBean.getItem_id())) {
                                continue;
                            }
                            // In multi-company mode, a match also needs the same company and the
                            // same station.
                            if (BaseApplication.getInstance().isManyCompany() && (!itemBean.getCompanyId().equals(svcServiceItemBean.getCompanyId()) || !itemBean.getStationId().equals(svcServiceItemBean.getStationId()))) {
                                continue;
                            }
                        } else {
                            continue;
                        }
                        // A quantity change updates the stored row and resets the price to the new
                        // service fee. It also notes whether the source item had a reduction.
                        if (itemBean.getCalcAmount() != svcServiceItemBean.getCalcAmount()) {
                            serviceManager.serviceItem.modifyServiceItemQuantity(svcServiceItemBean.getCalcAmount(), itemBean.getService_item_id());
                            itemBean.setCalcAmount(svcServiceItemBean.getCalcAmount());
                            itemBean.setCur_price(svcServiceItemBean.getService_fee());
                            if (!TextUtils.isEmpty(itemBean.reductionDetail)) {
                                isReductionDetail = true;
                            }

                        }
                        isHave = true;
                        break;
                    }
                }
                // An unmatched item is new. It is priced at its service fee, attributed to EMP,
                // and typed by whether the order source is B.
                if (!isHave) {
                    svcServiceItemBean.cur_price = svcServiceItemBean.service_fee;
                    svcServiceItemBean.mark_status = 0;
                    svcServiceItemBean.order_operation_role = OrderOperationRoleType.EMP.getCode();
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        svcServiceItemBean.order_type = ServiceItemOrderType.B_DUAN.getCode();
                        svcServiceItemBean.isThreepartyMerchanCost = ThreepartyMerchanCost.MERCHANTS_UNDERTAKE.code;
                    } else {
                        svcServiceItemBean.order_type = ServiceItemOrderType.NORMAL.getCode();
                        svcServiceItemBean.isThreepartyMerchanCost = -1;
                    }

                    serviceManager.serviceItem.insert(svcServiceItemBean, workOrderId);
                    serviceItemDetailsItemBeanList.add(svcServiceItemBean);

                } else {
                    SvcServiceItemBean useBean = null;

                    for (SvcServiceItemBean itemBean : serviceItemDetailsItemBeanList) {
                        if (!itemBean.getItem_id().equals(svcServiceItemBean.getItem_id())) {
                            continue;
                        }
                        if (BaseApplication.getInstance().isManyCompany() && (!itemBean.getCompanyId().equals(svcServiceItemBean.getCompanyId()) || !itemBean.getStationId().equals(svcServiceItemBean.getStationId()))) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(itemBean.getSaleOrderNo())) {
                            continue;
                        }
                        useBean = itemBean;
                        break;
                    }

                    if (useBean != null) {
                        if (useBean.getCalcAmount() != svcServiceItemBean.getCalcAmount()) {
                            serviceManager.serviceItem.modifyServiceItemQuantity(svcServiceItemBean.getCalcAmount(), useBean.getService_item_id());
                            useBean.setCalcAmount(svcServiceItemBean.getCalcAmount());
                            useBean.setCur_price(svcServiceItemBean.getService_fee());
                            if (!TextUtils.isEmpty(useBean.reductionDetail)) {
                                isReductionDetail = true;
                            }


                            AfterSaleServicePo po = new AfterSaleServicePo();
                            po.setServiceItemId(useBean.getService_item_id().intValue() + "");
                            List<AfterSaleServicePo> list = serviceManager.afterSaleServiceService.findListData(po);
                            if (list != null && list.size() > 0) {
                                // Trims after-sale records to the new quantity by deleting the
                                // first surplus entries. For example, 5 records and a quantity of
                                // 3 deletes the first 2.
                                if (list.size() > svcServiceItemBean.getCalcAmount()) {
                                    for (int z = 0; z < list.size() - svcServiceItemBean.getCalcAmount(); z++) {
                                        AfterSaleServicePo po1 = new AfterSaleServicePo();
                                        po1.setProcessId(list.get(z).getProcessId());
                                        serviceManager.afterSaleServiceService.delete(po1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            List<SvcServiceItemBean> temppList = new ArrayList<>();//存取本地所有有的服务项目
            temppList.addAll(serviceItemDetailsItemBeanList);
            // Only picker items that equal an entry in the local list are kept here; items
            // inserted above were also added to that list, so they survive this step.
            newList.retainAll(serviceItemDetailsItemBeanList);

            //去删除在界面中被移除的项目
            temppList.removeAll(newList);

            for (SvcServiceItemBean sercAction : temppList) {
                if (ServiceItemOrderType.NORMAL.getCode() == sercAction.order_type || ServiceItemOrderType.B_DUAN.getCode() == sercAction.order_type) {
                    // Items added by B or CONNECT stay when canDelete is "false".
                    if (sercAction.order_operation_role == OrderOperationRoleType.B.code || sercAction.order_operation_role == OrderOperationRoleType.CONNECT.code) {
                        if ("false".equals(sercAction.getCanDelete())) {
                            continue;
                        }
                    }
                    //零星销售项目，稍后交由 deleteSporadicServiceItem 处理
                    if ("1".equals(sercAction.getSaleItemType())) {
                        deleteSporadicItem = sercAction;
                        continue;
                    } else {
                        serviceManager.serviceItem.removeServiceItem(sercAction.getService_item_id());
                        //同时删除该项目的售后信息
                        serviceManager.afterSaleServiceService.delete(sercAction.getService_item_id().intValue() + "");
                    }
                    continue;
                }
            }
        } catch (Exception e) {
            showToast("服务项目保存失败");
            e.printStackTrace();
        }

        // This runs even after the catch block has shown the failure toast. deleteSporadicItem
        // holds at most one item: a later sporadic match replaces an earlier one.
        deleteSporadicServiceItem(deleteSporadicItem, true, new OrderSporadicListener() {
            @Override
            public void onFinish(boolean isSuccess, SvcServiceItemBean sporadicItem) {
                if (isSuccess) {
                    try {
                        serviceManager.serviceItem.removeServiceItem(sporadicItem.getService_item_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                List<SvcOrderServiceItemPo> afterserList = serviceManager.serviceItem.queryAll(workOrderId);


                if (afterserList.size() > 0) {
                    for (SvcOrderServiceItemPo afterserBean : afterserList) {
                        // Any item whose recorded quantity has dropped clears all alarms for the
                        // work order and stops the scan. Items whose quantity did not drop are
                        // removed from the map.
                        if (beforeAlarmInfo1.containsKey(getbeforeAlarmInfoKey(afterserBean))) {
                            if (beforeAlarmInfo1.get(getbeforeAlarmInfoKey(afterserBean)) > afterserBean.getQuantity()) {
                                alarmService.deleteAllAlarmInfoPo(workOrderId + "");
                                alarmFlag = true;
                                break;
                            } else {
                                beforeAlarmInfo1.remove(getbeforeAlarmInfoKey(afterserBean));
                            }
                        }
                    }

                } else {
                    //服务项目都没--》删除原警告
                    alarmService.deleteAllAlarmInfoPo(workOrderId + "");
                    alarmFlag = true;
                }

                // Entries still left belong to items that have no matching row, or they remain
                // because the scan stopped early. Either way the alarms are cleared.
                if (beforeAlarmInfo1.size() > 0) {
                    alarmFlag = true;
                    alarmService.deleteAllAlarmInfoPo(workOrderId + "");
                }


                // Flow data is copied before the service item list is reloaded.
                copyServiceFlowData();
                initServiceItem();
                setSporadicView();
            }
        });
    }


    /**
     * 删除零星信息
     *
     * @param checkDialog 是否显示弹窗 （true显示，否则不显示）
     */
    private void deleteSporadicServiceItem(final SvcServiceItemBean sporadicBean, boolean checkDialog, final OrderSporadicListener listener) {
        // With no sporadic sale number on the order, success is reported straight away and no
        // request is sent.
        if (TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicBusinessSaleNo())) {
            if (listener != null) {
                listener.onFinish(true, sporadicBean);
            }
            return;
        }
        //删除工单绑定销售单状态
        if (sporadicBean != null && "1".equals(sporadicBean.getSaleItemType())) {
            if (checkDialog) {
                DialogViewUtils.showDialog1Button2(mContext, "温馨提示", "删除本条项目，将自动删除销售单信息，请确认？", new BaseDialog.BaseDialog2Listener() {
                    @Override
                    public void leftOnclick() {
                        if (listener != null) {
                            listener.onFinish(false, sporadicBean);
                        }
                    }

                    @Override
                    public void rightOnclick() {
                        // On confirm, the sale is unbound on the server first, and the listener is
                        // told the outcome.
                        sporadicUnBindStatus(sporadicBean, listener);
                    }
                });

            } else {
                sporadicUnBindStatus(sporadicBean, listener);
            }
            return;
        } else {
            if (listener != null) {
                listener.onFinish(true, sporadicBean);
            }
        }
    }

    private void sporadicUnBindStatus(final SvcServiceItemBean sporadicBean, final OrderSporadicListener listener) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().workOrderBindingSale((Activity) mContext, TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(), empSvcWorkOrderPo.getSporadicBusinessSaleNo(), "1", new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String otherJson) {
                CustomProgress.closeprogress();
                SvcWorkOrderPo orderRequestDto = new SvcWorkOrderPo();
                orderRequestDto.setWorkOrderId(workOrderId);
                orderRequestDto.setSporadicBusinessSaleNo("");
                orderRequestDto.setSaleOrderDisplayAmount("");
                orderRequestDto.setSaleOrderStatus("");
                iOrderDetailService.updataOrderDetailInfo(orderRequestDto);
                // Reloads the order so later checks see the emptied sporadic sale number.
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                if (listener != null) {
                    // The deletion counts as successful only when the response body is exactly
                    // "true", even though the local sale fields were already cleared.
                    listener.onFinish("true".equals(json), sporadicBean);
                }
            }

            @Override
            public void requestFail(String url, String errorMsg, int code, String msg) {
                // On failure the server message is shown and the item is kept.
                CustomProgress.closeprogress();
                showToast(msg);
                if (listener != null) {
                    listener.onFinish(false, sporadicBean);
                }
            }
        });


    }

}
