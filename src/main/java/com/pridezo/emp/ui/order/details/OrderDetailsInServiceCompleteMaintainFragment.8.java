package com.pridezo.emp.ui.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.BusinessDetailsIntentBean;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.connection.ConnectionActivity;
import com.pridezo.emp.ui.order.AfterSaleServiceActivity;
import com.pridezo.emp.ui.order.AudioActivity;
import com.pridezo.emp.ui.order.BusinessHallOrderActivity;
import com.pridezo.emp.ui.order.ClubCardActivity;
import com.pridezo.emp.ui.order.CommodityOrderActivity;
import com.pridezo.emp.ui.order.SaleOrderActvity;
import com.pridezo.emp.ui.order.SceneConditionActivity;
import com.pridezo.emp.ui.order.ServiceItemSceneActivity;
import com.pridezo.emp.ui.order.SporadicBusinessCompleteStateActivity;
import com.pridezo.emp.ui.order.SporadicBusinessSaleOrderActivity;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.details.bean.ServiceItemBean;
import com.pridezo.emp.ui.order.details.signature.MeterSignatureActivity;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.ui.survey.AddSurveyActivity;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情--服务完工--维修
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {


    @BindView(R.id.tv_security_check_new)
    TextView tv_security_check_new;
    @BindView(R.id.tv_security_check_new_finish)
    TextView tv_security_check_new_finish;
    @BindView(R.id.tv_include_order_merchant_status)
    TextView tv_include_order_merchant_status;
    @BindView(R.id.include_sale_order_llayout)
    LinearLayout include_sale_order_llayout;
    @BindView(R.id.include_order_after_sale_service)
    LinearLayout include_order_after_sale_service;
    @BindView(R.id.clayout_order_sporadic_business)
    ConstraintLayout clayout_order_sporadic_business;
    @BindView(R.id.clayout_order_sporadic_business_complete_state)
    ConstraintLayout clayout_order_sporadic_business_complete_state;
    @BindView(R.id.clayout_order_ai_riser_valve)
    ConstraintLayout clayout_order_ai_riser_valve;
    @BindView(R.id.clayout_order_safe_valve)
    ConstraintLayout clayout_order_safe_valve;
    @BindView(R.id.clayout_order_main_pipe)
    ConstraintLayout clayout_order_main_pipe;
    @BindView(R.id.clayout_order_pessurize_detection)
    ConstraintLayout clayout_order_pessurize_detection;
    @BindView(R.id.tv_order_main_pipe_valve_state)
    TextView tv_order_main_pipe_valve_state;
    @BindView(R.id.tv_order_pressurize_detection_check)
    TextView tv_order_pressurize_detection_check;
    @BindView(R.id.rl_table_info)
    RelativeLayout rl_table_info;
    @BindView(R.id.ll_before_scene_service)
    LinearLayout ll_before_scene_service;
    @BindView(R.id.ll_scene_service)
    LinearLayout ll_scene_service;

    @BindView(R.id.tv_add_service_item_1)
    TextView tv_add_service_item_1;
    @BindView(R.id.lly_club_crad)
    LinearLayout lly_club_crad;
    @BindView(R.id.tv_use)
    TextView tv_use;

    @BindView(R.id.rll_business)
    public RelativeLayout rll_business;
    @BindView(R.id.rll_store)
    public RelativeLayout rll_store;
    public BaseDetailsContainer detailsContainer;

    List<ServiceItemBean> mServiceItemBeanList = new ArrayList<>();
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>(); // 服务项目对象
    @BindView(R.id.rl_add_survey_item_1)
    RelativeLayout rl_add_survey_item_1;
    @BindView(R.id.rl_connection)
    RelativeLayout rl_connection;
    @BindView(R.id.rl_customer_sign)
    RelativeLayout rl_customer_sign;
    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    public int workOrderId;
    List<SvcServiceItemBean> needPhotoFlagServiceItemBeanList;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IOrderDetailService orderDetailService;
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    public int showType;
    public String houseId = null;
    private String orderType_zg = ""; // 统计用订单类型
    ICustomerInfoService iCustomerInfoService;

    // 风险等级
    @BindView(R.id.rl_danger_level)
    RelativeLayout rl_danger_level;
    // 分类
    @BindView(R.id.rl_danger_sort)
    RelativeLayout rl_danger_sort;
    // 安防隐患
    @BindView(R.id.rl_salvage_danger)
    RelativeLayout rl_salvage_danger;

    SvcUserSignaturePo signature = null;

    /**
     * One handler serves every bound view. Views that lead to the same screen share a case below.
     */
    @OnClick({R.id.lly_club_crad, R.id.tv_use, R.id.rl_table_info, R.id.ll_before_scene_service, R.id.ll_scene_service, R.id.tv_reading_table, R.id.tv_add_service_item_1, R.id.rl_add_survey_item_1, R.id.rl_connection, R.id.rl_audio,
            R.id.rl_customer_sign, R.id.rll_business, R.id.rll_store, R.id.tv_security_check, R.id.tv_scene_condition_check, R.id.tv_include_order_merchant_status,
            R.id.include_sale_order_llayout, R.id.include_order_after_sale_service, R.id.clayout_order_sporadic_business, R.id.clayout_order_sporadic_business_complete_state,
            R.id.clayout_order_ai_riser_valve, R.id.clayout_order_safe_valve, R.id.clayout_order_main_pipe, R.id.clayout_order_pessurize_detection, R.id.tv_scene_condition, R.id.tv_security_check_new, R.id.tv_security_check_new_finish,
            R.id.rl_salvage_danger, R.id.rl_danger_sort, R.id.rl_danger_level
    })
    void onOperate(View v) {
        // A new Bundle is built in each case, so no keys carry over between clicks.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_add_survey_item_1:
                //调查资料
                Log.d("limouren", "onOperate: " + workOrderId);
                List<EmpMeterInfoPo> meterInfos = iCustomerInfoService.getMeterInfos(houseId);
                bundle = new Bundle();
                // The company code comes from the first meter of the house. It is empty when the
                // house has no meter info.
                bundle.putString("company_code", meterInfos != null && meterInfos.size() > 0 ? meterInfos.get(0).getComanyCodeNo() : "");
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, houseId);
                bundle.putString(IntentKey.WORK_ORDER_ID, workOrderId + "");
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo() + "");
                // A missing install-order flag is sent as 0.
                bundle.putInt("installOrderFlag", empSvcWorkOrderPo.getInstallOrderFlag() == null ? 0 : empSvcWorkOrderPo.getInstallOrderFlag());


                // Each screen started for a result uses its own request code (10085 here, 10000
                // for signature, and so on), so returning results can be told apart.
                readyGoForResult(AddSurveyActivity.class, 10085, bundle);
                break;
            case R.id.rl_audio:
                bundle = new Bundle();
                bundle.putInt("orderType", 2);
                // A missing task detail id is sent as "0".
                bundle.putString("orderId", svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() != null ? svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() + "" : "0");
                readyGo(AudioActivity.class, bundle);
                break;
            case R.id.rl_connection:
                Log.d("limouren", "onOperate: " + workOrderId);
                meterInfos = iCustomerInfoService.getMeterInfos(houseId);
                bundle = new Bundle();
                bundle.putString("company_code", meterInfos != null && meterInfos.size() > 0 ? meterInfos.get(0).getComanyCodeNo() : "");
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, houseId);
                bundle.putString("house_Property_Addr", svcUserLevelTaskDetailBean.getServeAddr());
                bundle.putString("taskType", svcUserLevelTaskDetailBean.getTaskType() + "");
                bundle.putString("user_level_task_id", svcUserLevelTaskDetailBean.getUserLevelTaskDetailId().intValue() + "");

                readyGo(ConnectionActivity.class, bundle);
                break;
            case R.id.rl_customer_sign:
                //签名信息
                UmengEventUtil.onEvent(mContext, "customer_signature_click");
                bundle = new Bundle();
                // The existing image path is only passed when the order already has a signature
                // (status 1), so the signature screen can show it.
                if (getSignStatus() == 1) {
                    bundle.putString("showsignimageurl", signature.getImagePath());
                }
                bundle.putInt("signFrom", 1);
                // Daily orders key the signature by work order number. All other order types key
                // it by house property id.
                if (OrderType.DAILY.getCode().equals(empSvcWorkOrderPo.getOrderType())) {
                    bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
                } else {
                    bundle.putString("housePropertyId", empSvcWorkOrderPo.getHousePropertyId() + "");
                }
                readyGoForResult(MeterSignatureActivity.class, 10000, bundle);
                break;
            case R.id.rll_business:
                // The business-hall screen needs a selected gas item order status. Without one, a
                // toast is shown and no screen opens.
                if (detailsContainer.selectGasItemOrderStatusBean != null) {
                    bundle = new Bundle();
                    bundle.putSerializable(IntentKey.BUSINESS_DETAILS_INTENT_BEAN,
                            new BusinessDetailsIntentBean(detailsContainer.selectGasItemOrderStatusBean.getLocalOrderStatus(),
                                    detailsContainer.orderDetailInfo.getThirdOrderNo(), detailsContainer.orderDetailInfo.getWorkOrderId()));
                    readyGoForResult(BusinessHallOrderActivity.class, 10023, bundle);
                } else {
                    ToastAlone.showToastShort((OrderDetailsActivity) mContext, "营业厅订单信息查看失败");
                }
                break;
            case R.id.rll_store:
                // Without mall order basic info, a toast is shown and no screen opens.
                if (detailsContainer.mallOrderBasicInfo != null) {
                    bundle = new Bundle();
                    bundle.putSerializable(IntentKey.GOODS_DEDAILS, detailsContainer.mallOrderBasicInfo);
                    readyGoForResult(CommodityOrderActivity.class, 10021, bundle);
                } else {
                    ToastAlone.showToastShort((OrderDetailsActivity) mContext, "商品信息查看失败");
                }
                break;
            case R.id.tv_add_service_item_1:

                ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "按钮", "服务项目--添加", "B_APP_SVR_ORDER_D2DAFT_BTN_SVCADD",
                        "否", "页面点击", orderType_zg, workOrderId + "");

                // Only for showType 0 and connection-sourced orders, adding a service item
                // requires at least one existing service item. The return skips goServiceAct.
                // intValue() compares the numbers rather than the Integer objects.
                if (showType == 0 && empSvcWorkOrderPo != null && empSvcWorkOrderPo.getOrderSource() != null
                        &&
                        empSvcWorkOrderPo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
                    // 营业厅来源的订单需先维护营业厅订单
                    if (mServiceItemBeanList == null || mServiceItemBeanList.size() == 0) {
                        ToastAlone.toast(mContext, "请先维护营业厅订单");
                        return;
                    }
                }
                goServiceAct(-1);
                break;
            // The meter row and the reading-table button share this path. Both require the order
            // to be linked to user master data first.
            case R.id.rl_table_info:
            case R.id.tv_reading_table:
                UmengEventUtil.onEvent(mContext, "meter_info");
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                } else {
                    goToSelectTable(1);
                }
                break;
            case R.id.ll_before_scene_service:
            case R.id.ll_scene_service:
                //现场服务
                List<SvcServiceItemBean> mlist = getNeedSecenServiceItemBeanList();
                // Only service items that need on-site service are sent. An empty list shows a
                // toast instead of opening the screen.
                if (mlist.size() > 0) {
                    Intent intent = new Intent(getActivity(), ServiceItemSceneActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("serviceItemDetailsItemBeanList", (Serializable) mlist);
                    bundle.putInt("workOrderId", workOrderId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10087);
                } else {
                    ToastAlone.toast(mContext, "没有服务项目需要维护现场服务");
                }
                break;

            case R.id.lly_club_crad:
            case R.id.tv_use:
                // The club card screen is only opened when the network check passes.
                if (NetStateUtil.checkNet(mContext)) {
                    UmengEventUtil.onEvent(mContext, "customer_signature_click");
                    bundle = new Bundle();
                    bundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
                    readyGoForResult(ClubCardActivity.class, 10028, bundle);
                } else {
                    ToastAlone.showToastShort(getActivity(), "网络不给力哦");
                }
                break;
            case R.id.tv_include_order_merchant_status:
                //商户状态
                List<String> mList = new ArrayList<>();
                mList.add("正常营业");
                mList.add("关门停业");
                mList.add("暂停营业");
                // Merchant status is stored as a 1-based numeric string, so "1" preselects row 0
                // "正常营业" and "3" preselects row 2 "暂停营业". An empty value gives -1, meaning no row
                // is selected. A non-numeric value makes Integer.parseInt throw.
                int index = !TextUtils.isEmpty(empSvcWorkOrderPo.getMerchantStatus()) ? Integer.parseInt(empSvcWorkOrderPo.getMerchantStatus()) - 1 : -1;
                DialogViewUtils.showBottomListSelect(mContext, "当前商户状态", index, false, "", mList, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String text) {
                        // Stores the 1-based code, so tapping row 2 saves "3". The in-memory order
                        // is set before the refresh below so the refresh reads the new value.
                        empSvcWorkOrderPo.setMerchantStatus((position + 1) + "");
                        // A fresh object carries only the order id and the changed field into the
                        // update, not the whole loaded order.
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(workOrderId);
                        svcWorkOrderPo.setMerchantStatus((position + 1) + "");
                        orderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

                        setMertanchtStatusData();
                    }
                });
                break;

            case R.id.rl_danger_level:
                //风险等级
                getSalvageData(rl_danger_level);
                break;
            case R.id.rl_danger_sort:
                //分类
                getSalvageData(rl_danger_sort);
                break;
            case R.id.rl_salvage_danger:
                //安防隐患
                showDangerPopwindow(v);
                break;
            // All three security-check entries share one path, gated on user master data.
            case R.id.tv_security_check:
            case R.id.tv_security_check_new_finish:
            case R.id.tv_security_check_new:
                UmengEventUtil.onEvent(mContext, "security_check");
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                } else {
                    toSecurityCheckActivity();
                }
                break;
            case R.id.tv_scene_condition:
            case R.id.tv_scene_condition_check:
                UmengEventUtil.onEvent(mContext, "scene_condition_click");
                // Runs before needPhotoFlagServiceItemBeanList is read a few lines below. Keep
                // this call ahead of that read.
                getNeedPhotoFlagServiceItemBeanList();
                Intent intent = new Intent(getActivity(), SceneConditionActivity.class);
                bundle = new Bundle();
                bundle.putInt("order_id", workOrderId);
                // This extra is put straight on the Intent. putExtras then adds the bundle's keys
                // alongside it, so the next screen receives both.
                intent.putExtra("needPhotoFlagServiceItemBeanList", (Serializable) needPhotoFlagServiceItemBeanList);
                bundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10005);
                break;
            case R.id.include_sale_order_llayout:
                //销售单
                bundle = new Bundle();
                bundle.putInt("handleType", 1);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                // A missing service area is sent as "0".
                bundle.putString("serviceAreaId", empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() + "" : "0");
                // Orders whose delivery sale order status is the string "true" open the sale order
                // as SEND_INSTALL_ONE_BODY. All other orders use ALL_CHAGNE_SCATTERED.
                if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode());
                } else if (empSvcWorkOrderPo != null) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode());
                }
                readyGoForResult(SaleOrderActvity.class, 10074, bundle);
                break;
            case R.id.include_order_after_sale_service:
                //售后服务
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putBoolean(IntentKey.EDIT, true);
                readyGoForResult(AfterSaleServiceActivity.class, 10096, bundle);
                break;

            case R.id.clayout_order_sporadic_business:
                //零星营业
                bundle = new Bundle();
                bundle.putString("handleType", "2");
                // edit is "1" once a sale order display amount exists, otherwise "0".
                bundle.putString("edit", TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount()) ? "0" : "1");
                bundle.putString("workOrderId", workOrderId + "");
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());

                bundle.putString("saleOrderNo", empSvcWorkOrderPo.getSporadicBusinessSaleNo());
                readyGoForResult(SporadicBusinessSaleOrderActivity.class, 10091, bundle);
                break;
            case R.id.clayout_order_sporadic_business_complete_state:
                bundle = new Bundle();
                bundle.putString("handleType", "1");
                bundle.putString("saleOrderNo", empSvcWorkOrderPo.getSporadicBusinessSaleNo());
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
                bundle.putString("workOrderId", empSvcWorkOrderPo.getWorkOrderId().intValue() + "");
                // 编辑类型设置1，是还没进来的时候完工状态的编辑，2 是已经有数据的编辑
                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderStatus())) {
                    bundle.putString("editType", "2");
                } else {
                    bundle.putString("editType", "1");
                }
                // Only the first service item whose sale item type is "1" supplies the item ids
                // and class name. If none matches, those keys are left out of the bundle.
                for (SvcServiceItemBean item : serviceItemDetailsItemBeanList) {
                    if ("1".equals(item.getSaleItemType())) {
                        bundle.putString("serviceItemId", item.getService_item_id().intValue() + "");
                        bundle.putString("serviceClassId", item.getService_class_id().intValue() + "");
                        bundle.putString("itemId", item.getItem_id().intValue() + "");
                        bundle.putString("serviceClassName", item.getServiceClassName());
                        break;
                    }
                }

                readyGoForResult(SporadicBusinessCompleteStateActivity.class, 10092, bundle);
                break;

            // The riser-valve, safe-valve, main-pipe and pressure-hold rows all return early until
            // user master data is linked.
            case R.id.clayout_order_ai_riser_valve:
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                getAiRiserValveStatus();
                break;
            case R.id.clayout_order_safe_valve:
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                getAiSafeValveStatus();
                break;
            case R.id.clayout_order_main_pipe:
                //主立管阀门状态
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                List<String> valveList = new ArrayList<>();
                valveList.add("已开启");
                valveList.add("未开启");
                // Maps the stored flag to a dialog row: null gives -1 (nothing preselected), 1
                // gives row 0 "已开启", and any other value gives row 1 "未开启".
                int valveIndex = empSvcWorkOrderPo.getMainRiserFlag() == null ? -1 : empSvcWorkOrderPo.getMainRiserFlag().intValue() == 1 ? 0 : 1;
                DialogViewUtils.showBottomListSelect(mContext, "选择主力管阀门状态", valveIndex, false, "", valveList, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String text) {
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(workOrderId);
                        // Choosing "已开启" is only kept when the pressure-hold label reads exactly
                        // "合格". Otherwise a toast is shown and the valve is saved as closed (0).
                        // If no valve state was ever saved (null), nothing is written at all, and
                        // the row keeps showing no choice.
                        if (position == 0) {
                            svcWorkOrderPo.setMainRiserFlag(1);
                            // 保压检测合格才能开启阀门
                            if (!"合格".equals(tv_order_pressurize_detection_check.getText().toString())) {
                                ToastAlone.toast(mContext, "保压检测不合格或未检测，不能开启阀门状态");
                                if (empSvcWorkOrderPo.getMainRiserFlag() == null) {
                                    return;
                                }
                                svcWorkOrderPo.setMainRiserFlag(0);
                            }
                        } else {
                            svcWorkOrderPo.setMainRiserFlag(0);
                        }
                        tv_order_main_pipe_valve_state.setText(svcWorkOrderPo.getMainRiserFlag().intValue() == 1 ? "已开启" : "未开启");
                        // Keeps the in-memory order in step with what was saved, so the next time
                        // the dialog opens it preselects from the new flag.
                        empSvcWorkOrderPo.setMainRiserFlag(svcWorkOrderPo.getMainRiserFlag());
                        orderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                    }
                });
                break;
            case R.id.clayout_order_pessurize_detection:
                //保压检测
                if (!hasMainData()) {
                    showToast("请先关联用户主数据");
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.PRESSURE_MONITORING.code);
                HtfBundle htfBundle = new HtfBundle();
                htfBundle.houseId = houseId;
                htfBundle.workId = workOrderId;
                htfBundle.address = empSvcWorkOrderPo.getAddress();
                // The pressure-monitoring screen receives house, order and address through
                // HtfBundle, with mOrderType fixed at 0.
                htfBundle.mOrderType = 0;
                bundle.putSerializable("HtfBundle", htfBundle);
                readyGo(PressureMonitoringActivity.class, bundle);
                break;

        }
    }
}
