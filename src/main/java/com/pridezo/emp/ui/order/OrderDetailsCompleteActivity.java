/*
 * Shows the read-only detail page of a finished work order, loaded by the id passed in the launch
 * bundle. initViewsAndEvents wires the click handlers and requests the history detail.
 * requestSuccess tells replies apart by URL: the detail reply is parsed into orderInfo, then
 * setAllData and setValue fill each section and start follow-up requests (goods, business hall,
 * heating fee, equipment checks, invoice, ticket templates). Those replies come back to
 * requestSuccess or to inline listeners. Almost every setter reads orderInfo, so none may run
 * before the detail reply arrives. A heating-service flag of "1" hides many sections: getPayStatus
 * hides them first, and later code checks the flag again before making those sections visible.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.basedata.domain.AiSafetyValveCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.RescueHiddenState;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.AlarmHistoryInfoAdapter;
import com.pridezo.emp.adapter.NewTableAdapter;
import com.pridezo.emp.adapter.OldTableAdapter;
import com.pridezo.emp.adapter.OrderLiveImageAdapter;
import com.pridezo.emp.adapter.OrderServerItemAdapter;
import com.pridezo.emp.adapter.PayInfoAdapter;
import com.pridezo.emp.adapter.ReadInfoTableAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.AlarmInfoBean;
import com.pridezo.emp.bean.EmpSvcLiveSituation;
import com.pridezo.emp.bean.EmpSvcMeterReadInfo;
import com.pridezo.emp.bean.EmpSvcOrderServiceItem;
import com.pridezo.emp.bean.HistoryDetailsOrderBean;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.InvoiceResultBean;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.bean.OrderDataPopupWindowBean;
import com.pridezo.emp.bean.PayOrderBean;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.bean.SvcMeterOperHistoryPo;
import com.pridezo.emp.bean.SvcPayDetail;
import com.pridezo.emp.bean.SvcWorkOrderSignature;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.emp.ui.map.dialog.NavigationDialog;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.device.FacilityFirstSafeValueActivity;
import com.pridezo.emp.ui.order.customer.device.FacilityRiserValveCheckActivity;
import com.pridezo.emp.ui.order.customer.device.FacilitySafeValveCheckActivity;
import com.pridezo.emp.ui.order.customer.device.bean.SafeValveBundleBean;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.details.manager.SmallTicketDialyDataManager;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;
import com.pridezo.emp.ui.order.historyorder.widgets.DailySmallTicketHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HiddenTroubleHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HistoryNewCheckTitleView;
import com.pridezo.emp.ui.order.historyorder.widgets.OutsideEnvironmentHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.PhoneSolveHistoryView;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoCompleteView;
import com.pridezo.emp.ui.order.widgets.OrderLinkageBoxView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.ui.order.widgets.OrderSaleLabelView;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringHistoryActivity;
import com.pridezo.emp.ui.survey.AddSurveyActivity;
import com.pridezo.emp.ui.workbench.OrderDetailsSigntureActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.OrderDataPopupWindow;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.TLog;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the group-click listener of the service-item list, so groups cannot be collapsed,
 * and as the shared RequestListener; every request started with `this` as listener returns to
 * requestSuccess or requestFail, which branch on the request URL.
 */
public class OrderDetailsCompleteActivity extends BaseActivity implements
        ExpandableListView.OnGroupClickListener, RequestListener {
    @BindView(R.id.imgChange)
    ImageView imgChange;
    @BindView(R.id.imgUrge)
    ImageView imgUrge;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.tv_category)
    TextView tv_category;


    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_goods_order_state)
    TextView tv_goods_order_state;
    /**
     * Shows the summaries of the type-5 work images with the remark chosen in
     * setDailySmallTicketImg.
     */
    @BindView(R.id.view_daily_small_ticket)
    DailySmallTicketHistoryView view_daily_small_ticket;
    @BindView(R.id.tv_security_small_ticket)
    TextView tv_security_small_ticket; // 安检小票
    @BindView(R.id.tv_daily_small_ticket)
    TextView tv_daily_small_ticket; // 日常小票


    @BindView(R.id.order_number)
    TextView order_number;

    /**
     * Lists only the payments whose type is outside the four standard ones; payValue fills its
     * adapter and makes it visible when at least one such payment exists.
     */
    @BindView(R.id.lv_pay)
    ListViewForScrollView payList;

    @BindView(R.id.lv_new)
    ListViewForScrollView lv_new;

    @BindView(R.id.lv_normal)
    ListViewForScrollView lv_normal;

    @BindView(R.id.lv_old)
    ListViewForScrollView lv_old;

    /**
     * Container of the three meter lists; setTableAdapter hides it when the read-info, old-meter
     * and new-meter lists are all null or empty.
     */
    @BindView(R.id.view_table)
    View view_table;

    /**
     * Holds the service items; initExpandableListView expands every group and onGroupClick
     * consumes group taps, so the list stays fully open.
     */
    @BindView(R.id.lv_relevance_device)
    ExpandableListViewForScrollView expandableListView;

    @BindView(R.id.imgStowAndUnfold)
    ImageView imgStowAndUnfold;

    @BindView(R.id.tvStowAndUnfold)
    TextView tvStowAndUnfold;

    @BindView(R.id.llStowAndUnfold)
    LinearLayout llStowAndUnfold;

    @BindView(R.id.lly_server_category)
    LinearLayout lly_server_category;

    @BindView(R.id.lly_pay_three)
    LinearLayout lly_pay_three;
    @BindView(R.id.lly_pay)
    LinearLayout lly_pay;
    @BindView(R.id.lly_money)
    LinearLayout lly_money;
    @BindView(R.id.lly_meter)
    LinearLayout lly_meter;
    @BindView(R.id.lly_user_image)
    LinearLayout lly_user_image;
    @BindView(R.id.tv_money_yang)
    TextView tv_receivableMoneyTotal;//应收

    @BindView(R.id.tv_receivableOriginalTotal)
    TextView tv_receivableOriginalTotal;//原始应收合计金额

    @BindView(R.id.tv_money_yang_true)
    TextView tv_paidMoneyTotal;//实收
    /**
     * Receives the pay type name of a standard payment in payValue; when several standard payments
     * exist, the last one in the list is the one shown.
     */
    @BindView(R.id.zhifufangshi)
    TextView tv_settleType;
    @BindView(R.id.tv_shifukuan)
    TextView tv_settleMoney;//实付款
    @BindView(R.id.tv_time_long)
    TextView tv_time_long;


    @BindView(R.id.businessmen_imgPhone)
    ImageView businessmen_imgPhone;


    @BindView(R.id.relat_signture)
    RelativeLayout relat_signture;
    @BindView(R.id.tv_signature)
    TextView tv_signature;

    @BindView(R.id.tv_rectify_status)
    TextView tv_rectify_status;
    @BindView(R.id.tv_danger_grade)
    TextView tv_danger_grade;
    @BindView(R.id.tv_danger_class)
    TextView tv_danger_class;

    @BindView(R.id.relat_rectify_status)
    RelativeLayout relat_rectify_status;
    @BindView(R.id.relat_danger_grade)
    RelativeLayout relat_danger_grade;
    @BindView(R.id.relat_danger_class)
    RelativeLayout relat_danger_class;


    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;

    @BindView(R.id.imgPhone)
    ImageView imgPhone;
    @BindView(R.id.iv_registerMobile)
    ImageView iv_registerMobile;

    @BindView(R.id.iv_spare_phone)
    ImageView iv_spare_phone;

    @BindView(R.id.imgWarrantyCard)
    ImageView imgWarrantyCard;

    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;

    @BindView(R.id.relat_goods_order)
    RelativeLayout relat_goods_order;
    @BindView(R.id.tvShopIcon)
    TextView tvShopIcon;


    @BindView(R.id.survey_name)
    LabelView3 survey_name;

    /**
     * Read-only image grid of the customer's description pictures: five columns, edit type 0 and
     * the add button hidden, set up in setValue.
     */
    @BindView(R.id.il_cur)
    IncrementLayout il_cur;


    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;

    @BindView(R.id.tv_registerMobile)
    TextView tv_registerMobile;

    @BindView(R.id.tv_contact_spare)
    TextView tv_contact_spare;
    @BindView(R.id.rl_spare_phone)
    RelativeLayout rl_spare_phone;
    @BindView(R.id.tvExpectServiceTimeConsuming)
    TextView tvExpectServiceTimeConsuming;
    @BindView(R.id.relat_order_no)
    RelativeLayout relat_order_no;

    @BindView(R.id.rlayout_time_long)
    RelativeLayout rlayout_time_long;
    @BindView(R.id.rlayout_time)
    RelativeLayout rlayout_time;
    @BindView(R.id.relat_adjustPriceReason)
    RelativeLayout relat_adjustPriceReason;
    @BindView(R.id.tv_tiaojiayuanyin)
    TextView tv_adjustPriceReason;
    @BindView(R.id.vTiaojiayuanyinBottom)
    View vTiaojiayuanyinBottom;
    @BindView(R.id.llRescueOrderInfo)
    LinearLayout llRescueOrderInfo;
    @BindView(R.id.include_order_after_sale_service)
    LinearLayout include_order_after_sale_service;
    @BindView(R.id.rl_add_survey_item_1)
    RelativeLayout rl_add_survey_item_1;

    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;

    /**
     * Bar holding the two ticket print buttons; it starts hidden and setBottomButtonVisibility
     * decides its final state once the ticket lookups end.
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Divider between the two ticket buttons, shown only when both are visible.
     */
    @BindView(R.id.vCenterLine)
    View vCenterLine;
    @BindView(R.id.llOrderQuickModule)
    LinearLayout llOrderQuickModule;

    @BindView(R.id.order_linkage_box_view)
    OrderLinkageBoxView order_linkage_box_view;

    @BindView(R.id.rllServiceScene)
    RelativeLayout rllServiceScene;
    @BindView(R.id.rllSiteConditions)
    RelativeLayout rllSiteConditions;
    @BindView(R.id.tv_right_scenecondition)
    TextView tv_right_scenecondition;
    @BindView(R.id.tvExtensionChannel)
    TextView tvExtensionChannel;
    @BindView(R.id.rlExtensionChannel)
    RelativeLayout rlExtensionChannel;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;

    @BindView(R.id.view_outside_environment_history)
    OutsideEnvironmentHistoryView view_outside_environment_history;

    @BindView(R.id.view_phone_solve)
    PhoneSolveHistoryView view_phone_solve;

    @BindView(R.id.rl_club_crad)
    RelativeLayout rl_club_crad;

    @BindView(R.id.tv_order_after_sale_service_status)
    TextView tv_order_after_sale_service_status;

    @BindView(R.id.tv_club_crad_money)
    TextView tv_club_crad_money;

    @BindView(R.id.include_sale_order_llayout)
    LinearLayout include_sale_order_llayout;

    @BindView(R.id.include_sale_order_status)
    TextView include_sale_order_status;

    @BindView(R.id.tv_sale_order_title)
    TextView tv_sale_order_title;

    @BindView(R.id.tv_order_lable)
    TextView tv_order_lable;

    @BindView(R.id.view_new_check_title)
    HistoryNewCheckTitleView view_new_check_title;

    @BindView(R.id.view_hidden_trouble_new_default)
    HiddenTroubleHistoryView view_hidden_trouble_new_default;

    @BindView(R.id.lly_alarm)
    LinearLayout lly_alarm;
    @BindView(R.id.lv_alarm_adapter)
    ListViewForScrollView lv_alarm_adapter;
    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;
    @BindView(R.id.include_layout_order_merchant_status)
    LinearLayout include_layout_order_merchant_status;
    @BindView(R.id.iv_include_order_merchant_status)
    ImageView iv_include_order_merchant_status;
    @BindView(R.id.tv_include_order_merchant_status)
    TextView tv_include_order_merchant_status;

    @BindView(R.id.rll_reason)
    RelativeLayout rll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.tv_businessmen_information)
    TextView tv_businessmen_information;
    @BindView(R.id.tv_businessmen_person)
    TextView tv_businessmen_person;
    @BindView(R.id.tv_businessmen_phone)
    TextView tv_businessmen_phone;
    @BindView(R.id.tv_businessmen_adress)
    TextView tv_businessmen_adress;
    @BindView(R.id.lly_businessmen)
    LinearLayout lly_businessmen;
    @BindView(R.id.rll_business)
    RelativeLayout rll_business;
    @BindView(R.id.tv_business_order)
    TextView tv_business_order;
    @BindView(R.id.tv_gathering_business)
    TextView tv_gathering_business;
    @BindView(R.id.need_imgPhone)
    ImageView need_imgPhone;
    @BindView(R.id.tv_order_pressurize_detection_check)
    TextView tv_order_pressurize_detection_check;
    @BindView(R.id.tv_order_main_pipe_valve_state)
    TextView tv_order_main_pipe_valve_state;
    @BindView(R.id.tv_order_safe_valve_data)
    TextView tv_order_safe_valve_data;
    @BindView(R.id.tv_order_ai_riser_valve_data)
    TextView tv_order_ai_riser_valve_data;
    @BindView(R.id.tv_sporadic_business_valve_data)
    TextView tv_sporadic_business_valve_data;
    @BindView(R.id.tv_order_sporadic_business_complete_state_must)
    TextView tv_order_sporadic_business_complete_state_must;

    @BindView(R.id.iv_order_main_pipe_valve_state)
    ImageView iv_order_main_pipe_valve_state;
    @BindView(R.id.clayout_order_safe_valve)
    ConstraintLayout clayout_order_safe_valve;
    @BindView(R.id.iv_order_safe_valve_data_right)
    ImageView iv_order_safe_valve_data_right;
    @BindView(R.id.clayout_order_ai_riser_valve)
    ConstraintLayout clayout_order_ai_riser_valve;
    @BindView(R.id.iv_order_ai_riser_valve_data_right)
    ImageView iv_order_ai_riser_valve_data_right;
    @BindView(R.id.view_order_sale_label)
    OrderSaleLabelView view_order_sale_label;
    @BindView(R.id.clayout_order_pessurize_detection)
    ConstraintLayout clayout_order_pessurize_detection;
    @BindView(R.id.llayout_order_pressurize_detetion)
    View llayout_order_pressurize_detetion;
    @BindView(R.id.clayout_order_sporadic_business)
    ConstraintLayout clayout_order_sporadic_business;
    @BindView(R.id.clayout_order_sporadic_business_complete_state)
    ConstraintLayout clayout_order_sporadic_business_complete_state;
    @BindView(R.id.tv_sporadic_business_complete_state_valve_data)
    TextView tv_sporadic_business_complete_state_valve_data;

    /**
     * Starts as an empty list in initViewsAndEvents and is replaced by the server list in
     * setAllData, so it can be null afterwards; it is passed to the service-item adapter and to
     * the scene-condition screen.
     */
    List<EmpSvcOrderServiceItem> empServiceItemInfoList;
    List<EmpSvcHiddenDangerInfoPo> SvcHiddenDangerInfoList;
    List<EmpSvcHiddenDangerInfoOrderPo> SvcHiddenDangerInfoOrderList;
    /**
     * Replaced by the server's read-info list in setAllData; null and empty both count as "no
     * readings" when the meter sections decide to hide.
     */
    List<EmpSvcMeterReadInfo> empSvcMeterReadInfoPoList;
    List<SvcMeterOperHistoryPo> meterOperationHistoryOlds;//旧表返回数据
    List<SvcMeterOperHistoryPo> meterOperationHistoryNews;//新表返回数据

    /**
     * Replaced by the server object in setAllData and may then be null; the indoor view and the
     * scene-condition click both check for null before reading it.
     */
    EmpSvcLiveSituation svcLiveSituation;
    /**
     * Null means the order has no signature: the signature row is hidden and its click does
     * nothing.
     */
    SvcWorkOrderSignature svcUserSignature;
    List<SvcPayDetail> empSvcPayDetailPoList;//支付数据的List

    /**
     * Cleared and refilled by payValue on every load, so a reload does not stack up entries from
     * the previous reply.
     */
    List<SvcPayDetail> empSvcPayDetailPos;// 因为没有用到的 微信 支付宝 银联数据直接可以过滤掉


    ReadInfoTableAdapter orderDetailNormalTableAdapter;
    OldTableAdapter orderDetailOldTableAdapter;
    NewTableAdapter orderDetailNewTableAdapter;
    OrderServerItemAdapter orderDetailServerAdapter;
    PayInfoAdapter payAdapter;
    private List<AlarmInfoBean> alarmInfoBean;
    private OrderIndoorInfoCompleteView orderIndoorInfoCompleteView;
    HistorySmallTicketBean secirityTicketBean; // 安检小票数据
    /**
     * Set by the daily-ticket manager callback when it returns a non-empty list and handed to the
     * printer screen by the daily ticket button.
     */
    List<HistorySmallTicketBean> ticketBeans;
    /**
     * Sale receipt template built by getSalePrintData; stays null when that request is skipped,
     * fails or returns nothing, and the daily print then goes out without it.
     */
    private SmallTicketPrintBean mSaleBean;
    MasterDataOnline masterDataOnline;
    /**
     * Filled from the goods-details reply for mall orders and stamped with this order's id and
     * status; the goods row click needs it and shows a toast when it is null.
     */
    private MallOrderBasicInfo mallOrderBasicInfo;
    /**
     * Rebuilt on each tap of the more button; a touch outside dismisses it and sets the field back
     * to null.
     */
    private PopupWindow popupWindow;
    /**
     * Read from the launch bundle; it keys the detail request, the retry, the event refresh and
     * several bundles passed on to other screens.
     */
    int workOrderId;
    String workOrderNo;
    boolean flag = false;
    boolean flag1 = false;
    private OrderDetailsInServiceAnimateManager animManager;
    OrderLiveImageAdapter orderLocaleIconAdapter;
    /**
     * Null until the detail reply is parsed; every setter from setAllData onward dereferences it,
     * so they may only run after that reply.
     */
    HistoryDetailsOrderBean orderInfo = null;
    /**
     * Set in setAllData with null turned into BigDecimal.ZERO, so the add() in payValue always has
     * a value to add.
     */
    private BigDecimal getThirdCollectMoney = null;//第三方代收服务费
    /**
     * Set from the business-hall status reply and reset to null when that request fails; the
     * business row click reads it.
     */
    SelectGasItemOrderStatusBean selectGasItemOrderStatusBean = null;
    int buildFlag = 0;
    // 每日小票数据
    private SmallTicketDialyDataManager mSmallTicketDialyDataManager;

    /**
     * First entry of the latest invoice query; handed to the more popup so it can show invoice
     * state.
     */
    public InvoiceResultBean mInvoiceResultBean = null;

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    /**
     * Returns true so the activity receives events; onEventMainThread reloads the detail when a
     * security-image refresh event arrives.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }


    /**
     * Bundle.getInt gives 0 and getString gives null when a key is missing, so a launch without
     * these extras requests order id 0.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        workOrderId = bundle.getInt("workOrderId");
        workOrderNo = bundle.getString("workOrderNo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail_complete;
    }

    /**
     * Builds the fold animation, creates empty lists, registers click handlers and starts the
     * detail request; the page is filled only later, from requestSuccess.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("订单详情");
        animManager = new OrderDetailsInServiceAnimateManager(mContext, lly_server_category);
        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The manager reports the new state through the callback: true means expanded, so
                // the arrow points up and the text offers to fold; false restores the collapsed
                // look.
                animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {

                    @Override
                    public void type(boolean flag) {
                        if (flag) {
                            imgStowAndUnfold.setImageResource(R.mipmap.up_arrow_969696_22);
                            tvStowAndUnfold.setText("收起");
                        } else {
                            imgStowAndUnfold.setImageResource(R.mipmap.down_arrow_969696_22);
                            tvStowAndUnfold.setText("显示全部");
                        }
                    }
                });

            }
        });

        // Placeholder empty lists so the fields are non-null before the first reply; setAllData
        // later replaces most of them with server lists, which may be null.
        empServiceItemInfoList = new ArrayList<EmpSvcOrderServiceItem>();

        SvcHiddenDangerInfoList = new ArrayList<EmpSvcHiddenDangerInfoPo>();
        SvcHiddenDangerInfoOrderList = new ArrayList<EmpSvcHiddenDangerInfoOrderPo>();

        empSvcMeterReadInfoPoList = new ArrayList<EmpSvcMeterReadInfo>();
        meterOperationHistoryOlds = new ArrayList<SvcMeterOperHistoryPo>();
        meterOperationHistoryNews = new ArrayList<SvcMeterOperHistoryPo>();
        svcLiveSituation = new EmpSvcLiveSituation();
        empSvcPayDetailPoList = new ArrayList<SvcPayDetail>();
        empSvcPayDetailPos = new ArrayList<SvcPayDetail>();
        // Every view registered with `this` is handled by the id switch in onClick.
        imgPhone.setOnClickListener(this);

        iv_spare_phone.setOnClickListener(this);
        relat_signture.setOnClickListener(this);


        imgbtnRight.setOnClickListener(this);
        relat_goods_order.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        // Kept hidden until the detail reply arrives, because the popup it opens is built from
        // orderInfo.
        imgbtnRight.setVisibility(View.GONE);
        iv_registerMobile.setOnClickListener(this);
        tv_adress.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        tv_navigation.setOnClickListener(this);
        businessmen_imgPhone.setOnClickListener(this);

        rll_business.setOnClickListener(this);
        tv_right_scenecondition.setOnClickListener(this);

        tv_daily_small_ticket.setOnClickListener(this); // 日常小票
        tv_security_small_ticket.setOnClickListener(this); // 安检小票
        need_imgPhone.setOnClickListener(this);
        rl_add_survey_item_1.setOnClickListener(this);
        // Loading is shown here and hidden when the detail reply or failure comes back.
        requestDateFromNet(workOrderId);
        //长按复制orderno
        relat_order_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads orderInfo, which is set only once the detail reply arrives; returning
                // false leaves the long press unconsumed.
                ViewUtil.copyStringToClipboard(mContext, orderInfo.getWorkOrderNo());
                return false;
            }
        });
        // 底部bar，具体是否显示看代码
        llBottom.setVisibility(View.GONE);
    }


    /**
     * For heating-service orders (flag "1") shows the payment-status row, hides the sections that
     * do not apply and requests the heating fee for the house; other orders are left unchanged. It
     * runs first in setAllData, so later code that could re-show one of these sections checks the
     * flag again.
     */
    private void getPayStatus// 如果是供热 的工单就获取欠费信息
            () {
        if (TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
            // 供热 屏蔽内容
            rl_pay_status.setVisibility(View.VISIBLE);
            rl_add_survey_item_1.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
            view_phone_solve.setVisibility(View.GONE);

            rll_business.setVisibility(View.GONE);
            relat_goods_order.setVisibility(View.GONE);
            include_sale_order_llayout.setVisibility(View.GONE);
            order_linkage_box_view.setVisibility(View.GONE);
            relat_adjustPriceReason.setVisibility(View.GONE);
            vTiaojiayuanyinBottom.setVisibility(View.GONE);

            include_layout_order_merchant_status.setVisibility(View.GONE);
            llayout_order_pressurize_detetion.setVisibility(View.GONE);
            llRescueOrderInfo.setVisibility(View.GONE);
            view_outside_environment_history.setVisibility(View.GONE);

            rl_club_crad.setVisibility(View.GONE);
            view_new_check_title.setVisibility(View.GONE);
            lly_alarm.setVisibility(View.GONE);
            llBasicIndoorInfo.setVisibility(View.GONE);
            view_hidden_trouble_new_default.setVisibility(View.GONE);
            view_daily_small_ticket.setVisibility(View.GONE);
            lly_meter.setVisibility(View.GONE);
            rllSiteConditions.setVisibility(View.GONE);
            relat_signture.setVisibility(View.GONE);
            lly_pay.setVisibility(View.GONE);
            // The fee text comes back through requestSuccess, which shows it in tv_pay_status and
            // makes the row open PayStatusDetailsActivity.
            HttpRequestHelper
                    .getInstance()
                    .queryHeatingFeeInfo(
                            "https://service.example/v1/heatingService/queryHeatingFeeInfo", null, null,
                            orderInfo.getHousePropertyId(), this);
        }
    }
//历史详情后台返回数据

    private void requestDateFromNet(int workOrderId) {
        // Also used by the retry button in requestFail and by the refresh event, so every reload
        // goes through setAllData again.
        showLoading();

        HttpRequestHelper
                .getInstance()
                .historyOrderDetail(
                        "https://service.example/v1/workBench/orderHistory/detail", this, TAG_VELLOY, workOrderId, this);
    }


    /**
     * 赋值所有的数据
     *
     * @param orderInfo1
     */
    private void setAllData(HistoryDetailsOrderBean orderInfo1) {
        // getPayStatus must run before the visibility logic below, which relies on the heating
        // sections already being hidden.
        getPayStatus();
        // Builds a new quick-module view on each load; its buttons all route to customerInfo with
        // different page indexes.
        initOrderQuickModuleView();
        this.empServiceItemInfoList = orderInfo1.getEmpSvcOrderServiceItems();//历史订单服务项的信息
        alarmInfoBean = orderInfo1.getAlarmInfo();
        // The alarm block is shown only for non-heating orders with alarms and hidden when the
        // list is null or empty.
        if (alarmInfoBean != null && alarmInfoBean.size() > 0) {
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                lly_alarm.setVisibility(View.VISIBLE);
            }
        } else {
            lly_alarm.setVisibility(View.GONE);
        }
        // Service items drive the money block and the list; for heating orders the money block is
        // still shown but the divider under the price-adjust row stays hidden.
        if (empServiceItemInfoList != null && empServiceItemInfoList.size() > 0) {
            lly_money.setVisibility(View.VISIBLE);
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                vTiaojiayuanyinBottom.setVisibility(View.VISIBLE);
            }
            expandableListView.setVisibility(View.VISIBLE);
        } else {
            lly_money.setVisibility(View.GONE);
            vTiaojiayuanyinBottom.setVisibility(View.GONE);
            expandableListView.setVisibility(View.GONE);
        }
        SvcHiddenDangerInfoList = orderInfo1.getEmpHiddenDangerResults();
        SvcHiddenDangerInfoOrderList = orderInfo1.getEmpSvcHiddenDangerInfos();
        String adjust = orderInfo1.getAdjustPriceReason();
        // trim() makes a reason of only spaces count as empty; a null reason goes straight to the
        // empty check.
        if (!StringUtils.isEmpty(adjust != null ? adjust.trim() : adjust)) {
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                relat_adjustPriceReason.setVisibility(View.VISIBLE);
            }
        } else {
            relat_adjustPriceReason.setVisibility(View.GONE);
        }
//        绑定表具的表数据
        empSvcMeterReadInfoPoList = orderInfo1.getEmpSvcMeterReadInfos();

        // Splits meter history by operation type: 3 goes to the new-meter list, 1 or 2 to the
        // old-meter list, and any other type is dropped. Both lists were created in
        // initViewsAndEvents and are cleared and refilled here.
        meterOperationHistoryNews.clear();
        meterOperationHistoryOlds.clear();
        if (orderInfo1.getEmpSvcMeterOperHistorys() != null && orderInfo1.getEmpSvcMeterOperHistorys().size() > 0) {
            for (SvcMeterOperHistoryPo svcMeterOperHistoryPo : orderInfo1.getEmpSvcMeterOperHistorys()) {// 将新，旧表分开
                if (svcMeterOperHistoryPo.getOperationType() == 3) {
                    meterOperationHistoryNews.add(svcMeterOperHistoryPo);
                } else if (svcMeterOperHistoryPo.getOperationType() == 1
                        || svcMeterOperHistoryPo.getOperationType() == 2) {
                    meterOperationHistoryOlds.add(svcMeterOperHistoryPo);
                }
            }
        }
        // 每日小票数据
        setSmallTicketShow();
        svcLiveSituation = orderInfo1.getEmpSvcLiveSituation();
        svcUserSignature = orderInfo1.getWorkOrderSignatureObj();
        empSvcPayDetailPoList = orderInfo1.getEmpSvcPayDetailPos();
        // Example: a standard payment of 100.00 with a third-party fee of 5.00 shows a settle
        // amount of 105.00 in payValue; a missing fee adds 0.
        getThirdCollectMoney = orderInfo1.getThirdCollectMoney() == null ? BigDecimal.ZERO : orderInfo1.getThirdCollectMoney();
        // An exception partway through setValue leaves the later sections unfilled; it is printed
        // and getInvoiceData still runs.
        try {
            setValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The invoice reply only stores mInvoiceResultBean for the popup; it changes nothing on
        // the page.
        getInvoiceData();

    }


    /**
     * Runs at the end of the security-ticket lookup, on success, on failure or when no lookup is
     * needed, so both button states are final. Example: daily visible and security gone gives no
     * divider and a visible bar, unless the linkage-box flag is 1, which keeps the bar hidden.
     */
    private void setBottomButtonVisibility() {
        if (tv_daily_small_ticket.getVisibility() == View.VISIBLE && tv_security_small_ticket.getVisibility() == View.VISIBLE) {
            vCenterLine.setVisibility(View.VISIBLE);
        } else {
            vCenterLine.setVisibility(View.GONE);
        }
        if (tv_daily_small_ticket.getVisibility() == View.GONE && tv_security_small_ticket.getVisibility() == View.GONE) {
            llBottom.setVisibility(View.GONE);
        } else {
            // 联动柜打印不显示
            if (orderInfo != null && orderInfo.getLinkageBoxFlag() != null &&
                    orderInfo.getLinkageBoxFlag() == 1) {
                // 联动柜
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Quick-module callbacks map to customerInfo page indexes: -1 for customer info, 0 for
     * customer, 1 for meter, 2 for device; the insure callback does nothing. The bean uses type 4
     * and this work order id, and the last check date is shown only when non-empty.
     */
    private void initOrderQuickModuleView() {
        OrderQuickModuleView orderQuickModuleView = new OrderQuickModuleView(llOrderQuickModule);
        orderQuickModuleView.setListener(new OrderQuickModuleView.OrderQuickModuleListener() {
            @Override
            public void viewCustomerInformation() {
                customerInfo(-1);
            }

            @Override
            public void viewCustomer() {
                customerInfo(0);
            }

            @Override
            public void viewMeter() {
                customerInfo(1);
            }

            @Override
            public void viewDevice() {
                customerInfo(2);
            }

            @Override
            public void viewInsure() {
            }
        });
        OrderQuickModuleView.OrderQuickModuleBean bean = new OrderQuickModuleView.OrderQuickModuleBean();
        bean.type = 4;
        bean.orderType_zg = "日常单";
        bean.workOrderId = workOrderId;
        orderQuickModuleView.addData(bean);

        String lastCheckDate = orderInfo.getLastCheckDate();
        if (!TextUtils.isEmpty(lastCheckDate)) {
            orderQuickModuleView.setCheckTimeText("上次安检:" + lastCheckDate);
        }
    }


    /**
     * 赋值详情数据到页面各个控件上
     */
    private void setValue() {

        // The alarm and service-item adapters must be set before initExpandableListView, which
        // expands the groups of the adapter currently set.
        setAlarmAdapter();
        setAdapter1();//初始化订单服务项的信息

        initExpandableListView();//初始化服务项details

        // Survey orders skip the whole security-check section, so its views keep their layout
        // state.
        if (!isSurveyOrder()) {
            setSafeAdapter();//设置安检信息
        }

        setTableAdapter();//设置抄表信息

        // Hidden first; only the delivery-install and all-to-scattered branches below can show it
        // again.
        include_sale_order_llayout.setVisibility(View.GONE);

        // The branches are tested in order and the first match wins: delivery-install,
        // all-to-scattered, mall source, connection source, B source, created from a hidden
        // danger, then the default. Example: an order flagged delivery-install with a mall source
        // takes the first branch, so the goods row stays hidden.
        if ("true".equals(orderInfo.getDeliverySaleOrderStatus())) {
            tv_order_lable.setVisibility(View.VISIBLE);
            tv_order_lable.setText("送装一体");
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                include_sale_order_llayout.setVisibility(View.VISIBLE);
            }
            tv_sale_order_title.setText("送装一体订单");
            include_sale_order_status.setText("" + "已完成");
            include_sale_order_llayout.setOnClickListener(this);
            tvShopIcon.setVisibility(View.GONE);
            relat_goods_order.setVisibility(View.GONE);
            rll_business.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
        } else if ("true".equals(orderInfo.getAllToScatteredStatus())) {
            tv_order_lable.setVisibility(View.VISIBLE);
            tv_order_lable.setText("整体转零散");
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                include_sale_order_llayout.setVisibility(View.VISIBLE);
            }
            tv_sale_order_title.setText("整体转零散订单");
            include_sale_order_status.setText("" + "已完成");
            include_sale_order_llayout.setOnClickListener(this);
            tvShopIcon.setVisibility(View.GONE);
            relat_goods_order.setVisibility(View.GONE);
            rll_business.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
        } else if (OrderSource.isMallOrder(orderInfo.getOrderSource())) {
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                relat_goods_order.setVisibility(View.VISIBLE);
            }
            rll_business.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
        } else if (orderInfo.getOrderSource() == OrderSource.CONNECTION.getCode()) {
            tvShopIcon.setText("零散安装");
            tvShopIcon.setVisibility(View.VISIBLE);
            relat_goods_order.setVisibility(View.GONE);
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                rll_business.setVisibility(View.VISIBLE);
            }
            lly_businessmen.setVisibility(View.GONE);
        } else if (OrderSource.isB(orderInfo.getOrderSource())) {

            tvShopIcon.setText("B端商家");
            tvShopIcon.setVisibility(View.VISIBLE);
            relat_goods_order.setVisibility(View.GONE);
            rll_business.setVisibility(View.GONE);
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                lly_businessmen.setVisibility(View.VISIBLE);
            }
            // Each merchant field is written only when non-empty, so empty values leave the layout
            // text.
            if (!TextUtils.isEmpty(orderInfo.getBussinessName())) {
                tv_businessmen_information.setText(orderInfo.getBussinessName());
            }
            if (!TextUtils.isEmpty(orderInfo.getBussinessContactName())) {
                tv_businessmen_person.setText(orderInfo.getBussinessContactName());
            }
            if (!TextUtils.isEmpty(orderInfo.getBussinessMobileNo())) {
                tv_businessmen_phone.setText(orderInfo.getBussinessMobileNo());
            }
            if (!TextUtils.isEmpty(orderInfo.getBussinessAddress()))
                tv_businessmen_adress.setText(orderInfo.getBussinessAddress());
        } else if (isCreateByHidden()) {
            tvShopIcon.setVisibility(View.VISIBLE);
            tvShopIcon.setText("隐患转单");
            relat_goods_order.setVisibility(View.GONE);
            rll_business.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
        } else {
            tvShopIcon.setVisibility(View.GONE);
            relat_goods_order.setVisibility(View.GONE);
            rll_business.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
        }

        // 请求一波，看是否订单是实物订单，并记录订单类型
        getGoodsDetails();
        //订单状态
        tv_state.setText(orderInfo.getOrderStatusName());//订单名字
        order_number.setText(orderInfo.getWorkOrderNo());//订单号
        tvExpectServiceTimeConsuming.setText(orderInfo.getExpectServiceTimeConsuming());
        if (TextUtils.isEmpty(orderInfo.getExtensionChannel())) {
            rlExtensionChannel.setVisibility(View.GONE);
        } else {
            rlExtensionChannel.setVisibility(View.VISIBLE);
            tvExtensionChannel.setText(orderInfo.getExtensionChannel());
        }
        rlayout_time_long.setVisibility(View.GONE);
        rlayout_time.setVisibility(View.GONE);
        // Long-period orders ("1") show the booking range in the long row and the planned service
        // window in the normal row, but only when both plan times exist; other orders show the
        // booking window in the normal row.
        if ("1".equals(orderInfo.getLongPeriodType())) {
            rlayout_time_long.setVisibility(View.VISIBLE);
            tv_time_long.setText(DateUtil.getFormatDate(orderInfo.getBookStartTime(), DateUtil.ymdhm2) + "-" + DateUtil.getFormatDate(orderInfo.getBookEndTime(), DateUtil.ymdhm2));

            if (orderInfo.getPlanStartServiceTime() != null && orderInfo.getPlanEndServiceTime() != null) {
                tv_time.setText(getBookDate(orderInfo.getPlanStartServiceTime(), orderInfo.getPlanEndServiceTime()));
                rlayout_time.setVisibility(View.VISIBLE);
            }
        } else {
            tv_time.setText(getBookDate(orderInfo.getBookStartTime(), orderInfo.getBookEndTime()));
            rlayout_time.setVisibility(View.VISIBLE);
        }
        tvChannelName.setText(orderInfo.getChannelName());
        // 用户名
        tv_person.setText(ViewDataUtils.getNameMaxText(orderInfo.getContactsName()));

        // A spare mobile stored as the text "null" counts as missing. The spare row's name text is
        // taken from getContactsName.
        if (!TextUtils.isEmpty(orderInfo.getContactsSpareMobile()) && !"null".equals(orderInfo.getContactsSpareMobile())) {
            // 备用联系人
            rl_spare_phone.setVisibility(View.VISIBLE);
            tv_contact_spare.setText(ViewDataUtils.getNameMaxText(orderInfo.getContactsName().trim()));//备用联系人得名字
        } else {
            rl_spare_phone.setVisibility(View.GONE);
        }

        tv_registerMobile.setText(orderInfo.getRegisterMobile());

        // A null community gives just the trimmed detail address; otherwise the trimmed community
        // is prefixed with no separator.
        if (orderInfo.getCommunity() == null) {
            tv_adress.setText(orderInfo.getDetailAddress().trim());
        } else {
            tv_adress.setText(orderInfo.getCommunity().trim() + orderInfo.getDetailAddress().trim());
        }
        String fault = orderInfo.getFaultDesc();
        if (!TextUtils.isEmpty(orderInfo.getFaultDesc())) {
            tv_need.setText(fault);//需求
        } else {
            tv_need.setText("--");
        }
        need_imgPhone.setVisibility(View.GONE);
        // The phone icon is shown when CheckUtil finds a phone number in the fault description;
        // its click dials the number CheckUtil extracts.
        if (CheckUtil.isHasPhone(orderInfo.getFaultDesc())) {
            need_imgPhone.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getChangeReason() != null && orderInfo.getChangeReason().length() > 0) {
            tv_reason.setText(orderInfo.getChangeReason());
            rll_reason.setVisibility(View.VISIBLE);
        } else {
            rll_reason.setVisibility(View.GONE);
        }
//        类别
        tv_category.setText(orderInfo.getServiceClassName());
        //是否是否评估
        if (isSurveyOrder()) {
            survey_name.setVisibility(View.VISIBLE);
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                rl_add_survey_item_1.setVisibility(View.VISIBLE);
            }
        } else {
            survey_name.setVisibility(View.GONE);
            rl_add_survey_item_1.setVisibility(View.GONE);
        }
        //图片
        if (orderInfo.isVipCard()) {
            imgWarrantyCard.setVisibility(View.VISIBLE);
        } else {
            imgWarrantyCard.setVisibility(View.GONE);
        }
        //改派次数
        if (orderInfo.getReassignmentCount() == null) {
            orderInfo.setReassignmentCount(0);
        }
        if (orderInfo.getReassignmentCount() == 0) {
            imgChange.setVisibility(View.GONE);
        } else if (orderInfo.getReassignmentCount() == 1) {
            imgChange.setImageResource(R.mipmap.ic_change);
            imgChange.setVisibility(View.VISIBLE);
        } else if (orderInfo.getReassignmentCount() == 2) {
            imgChange.setImageResource(R.mipmap.ic_change_two);
            imgChange.setVisibility(View.VISIBLE);
        } else if (orderInfo.getReassignmentCount() == 3) {
            imgChange.setImageResource(R.mipmap.ic_change_three);
            imgChange.setVisibility(View.VISIBLE);
        }
        //催单次数
        if (orderInfo.getRemindCount() == null
                || orderInfo.getRemindCount() == 0) {
            imgUrge.setVisibility(View.GONE);
        } else if (orderInfo.getRemindCount() == 1) {
            imgUrge.setImageResource(R.mipmap.ic_urge);
            imgUrge.setVisibility(View.VISIBLE);
        } else if (orderInfo.getRemindCount() == 2) {
            imgUrge.setImageResource(R.mipmap.ic_urge_two);
            imgUrge.setVisibility(View.VISIBLE);
        } else if (orderInfo.getRemindCount() == 3) {
            imgUrge.setImageResource(R.mipmap.ic_urge_three);
            imgUrge.setVisibility(View.VISIBLE);
        }
        // For card holders the reduction JSON is parsed into PayOrderBean and the CARD_360
        // reduction amount is shown; an empty JSON, a failed parse or any missing level hides the
        // row.
        if (orderInfo.isVipCard()) {
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                rl_club_crad.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(orderInfo.getReductionDetail())) {
                PayOrderBean bean = (PayOrderBean) JsonUtils.object(orderInfo.getReductionDetail(), new TypeToken<PayOrderBean>() {
                }.getType());
                if (bean != null && bean.getCARD_360() != null && bean.getCARD_360().getReductionAmount() != null) {
                    tv_club_crad_money.setText(bean.getCARD_360().getReductionAmount().toString());
                } else {
                    rl_club_crad.setVisibility(View.GONE);
                }
            } else {
                rl_club_crad.setVisibility(View.GONE);
            }
        } else {
            rl_club_crad.setVisibility(View.GONE);
        }
//        图片
        List<String> picList = orderInfo.getDescImageSummarys();
        final ArrayList<BigPicActivity.BigPicBean> bigPicBeanList = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                bigPicBean.summary = picList.get(i);
                bigPicBeanList.add(bigPicBean);
            }
            lly_user_image.setVisibility(View.VISIBLE);
        } else {
            lly_user_image.setVisibility(View.GONE);
        }
        il_cur.setColumns(5);
        il_cur.setEditType(0);
        il_cur.hiddenAdder();
        if (picList != null) {
            il_cur.addImagesByPaths(picList, false);
        }
        WUtil.removeAllClickListener(il_cur);
        il_cur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bigPicBeanList != null && bigPicBeanList.size() > 0) {
                    Intent intent = new Intent(mContext, BigPicActivity.class);
                    intent.putExtra("type", 0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("big_pic_list", bigPicBeanList);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        if (orderInfo.getReceivableMoneyTotal() != null) {
            tv_receivableMoneyTotal.setText("" + MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableMoneyTotal()));//应收
        }
        if (orderInfo.getPaidMoneyTotal() != null) {
            tv_paidMoneyTotal.setText("" + MathUtil.formatMoneyBigDecimal(orderInfo.getPaidMoneyTotal()));//实收
        }
        // The struck-through original total is shown only for non-B orders whose original total is
        // larger than the receivable total. Example: original 120 and receivable 100 give
        // compareTo 1, so 120 is shown with a strike-through; equal totals hide it.
        if (!OrderSource.isB(orderInfo.getOrderSource()) && null != orderInfo.getReceivableOriginalTotal() && orderInfo.getReceivableOriginalTotal().compareTo(orderInfo.getReceivableMoneyTotal()) == 1) {
            tv_receivableOriginalTotal.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableOriginalTotal()) + "元");
            tv_receivableOriginalTotal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_receivableOriginalTotal.setVisibility(View.VISIBLE);
        } else {
            tv_receivableOriginalTotal.setVisibility(View.GONE);
        }
        tv_adjustPriceReason.setText(orderInfo.getAdjustPriceReason());

        // A missing signature hides the row; with one, the row shows for non-heating orders and
        // its click opens the signature image.
        if (svcUserSignature == null) {
            tv_signature.setText("");
            relat_signture.setVisibility(View.GONE);

        } else {
            tv_signature.setText("已签名");
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                relat_signture.setVisibility(View.VISIBLE);
            }
        }
        payValue();//判断支付信息

        // Meter data is shown only when the logged-in user's specialRemoteMeter is 1 and at least
        // one of the three meter lists has entries.
        if (BaseApplication.getInstance().getUserBean().specialRemoteMeter == 1) {
            if ((empSvcMeterReadInfoPoList == null || empSvcMeterReadInfoPoList
                    .size() <= 0)
                    && ((meterOperationHistoryOlds == null || meterOperationHistoryOlds
                    .size() <= 0) && (meterOperationHistoryNews == null || meterOperationHistoryNews
                    .size() <= 0))) {
                lly_meter.setVisibility(View.GONE);
            } else {
                if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                    lly_meter.setVisibility(View.VISIBLE);
                }
            }
        } else {
            lly_meter.setVisibility(View.GONE);
        }
        // The service-scene row and its click are enabled only when a flow list exists; otherwise
        // the row keeps its layout state.
        if (orderInfo.getStandardWorkOrderFlowList() != null
                && orderInfo.getStandardWorkOrderFlowList().size() > 0) {
            rllServiceScene.setVisibility(View.VISIBLE);
            rllServiceScene.setOnClickListener(this);

        }
        setRescueView();
        // Runs after setSafeAdapter, so in multi-company mode a childFlag of "0" hides the check
        // sections even if they were just shown.
        if (BaseApplication.getInstance().isManyCompany()) {
            if ("0".equals(orderInfo.getChildFlag())) {
                view_new_check_title.setVisibility(View.GONE);
                view_hidden_trouble_new_default.setVisibility(View.GONE);
            }
        }
        // The merchant-status block is hidden first and shown only when a status is present and
        // the order is not heating.
        include_layout_order_merchant_status.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderInfo.getMerchantStatus())) {
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                include_layout_order_merchant_status.setVisibility(View.VISIBLE);
            }
            iv_include_order_merchant_status.setVisibility(View.GONE);
            tv_include_order_merchant_status.setText(orderInfo.getMerchantStatusString());
        }
        view_phone_solve.setData(orderInfo.getTelImageUrl(), orderInfo.getTelResolutionReason());
        setDailySmallTicketImg();
        setPressureView();
        // The safe-valve row is shown when any status is present; the arrow and the click are
        // added only when the status is "1" and the check result is neither empty nor "4".
        clayout_order_safe_valve.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderInfo.getAiSafetyValveStatus())) {
            clayout_order_safe_valve.setVisibility(View.VISIBLE);
            iv_order_safe_valve_data_right.setVisibility(View.GONE);
            tv_order_safe_valve_data.setText(orderInfo.getDeviceCheckResultStr());
            if (orderInfo.getAiSafetyValveStatus().equals("1")) {
                if (!TextUtils.isEmpty(orderInfo.getAiSafetyValveCheckResult()) && !"4".equals(orderInfo.getAiSafetyValveCheckResult())) {
                    clayout_order_safe_valve.setOnClickListener(this);
                    iv_order_safe_valve_data_right.setVisibility(View.VISIBLE);
                }
            }
        }
        // The riser-valve row is clickable only when its status is "1".
        clayout_order_ai_riser_valve.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderInfo.getAiRiserValveStatus())) {
            clayout_order_ai_riser_valve.setVisibility(View.VISIBLE);
            iv_order_ai_riser_valve_data_right.setVisibility(View.GONE);
            tv_order_ai_riser_valve_data.setText(orderInfo.getRiserDeviceCheckResultStr());
            if (orderInfo.getAiRiserValveStatus().equals("1")) {
                clayout_order_ai_riser_valve.setOnClickListener(this);
                iv_order_ai_riser_valve_data_right.setVisibility(View.VISIBLE);
            }
        }
        view_order_sale_label.setVisibility(View.GONE);
        if ("1".equals(orderInfo.getMarketFlag())) {
            view_order_sale_label.setVisibility(View.VISIBLE);
            view_order_sale_label.setHistoryData(orderInfo.getOrderMarketLabels());
        }
        setSporadicBusinessView();
        setAfterSaleView();
    }

    /**
     * 设置报警数据信息
     */
    private void setAlarmAdapter() {
        // A new adapter is built on every load, so the list reflects only the latest reply.
        AlarmHistoryInfoAdapter alarmHistoryInfoAdapter = new AlarmHistoryInfoAdapter(this);
        alarmHistoryInfoAdapter.addListBottom(alarmInfoBean);
        lv_alarm_adapter.setAdapter(alarmHistoryInfoAdapter);
    }

    /**
     * 查询实物商品的详情
     */
    public void getGoodsDetails() {
        if (OrderSource.isMallOrder(orderInfo.getOrderSource())) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper
                    .getInstance()
                    .goodsDetails(
                            "https://service.example/v1/goods/details", OrderDetailsCompleteActivity.this, TAG_VELLOY, orderInfo
                                    .getThirdOrderNo(), String.valueOf(workOrderId), this);
        } else if (orderInfo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
            // 零散安装
            CustomProgress.openprogress(mContext);
            HttpRequestHelper
                    .getInstance()
                    .selectGasItemOrderStatus(
                            "https://service.example/v1/gasConnectItem/selectGasItemOrderStatus", OrderDetailsCompleteActivity.this,
                            TAG_VELLOY, orderInfo
                                    .getThirdOrderNo(), this);
        }
    }

    /**
     * True only when the survey flag is exactly 1; a null flag counts as not a survey.
     */
    private boolean isSurveyOrder() {
        boolean is = false;
        if (orderInfo.getSurveyOrderFlag() != null && orderInfo.getSurveyOrderFlag() == 1) {
            is = true;
        }
        return is;
    }

    //订单服务项的信息
    private void setAdapter1() {
        orderDetailServerAdapter = new OrderServerItemAdapter(empServiceItemInfoList, mContext);
        expandableListView.setAdapter(orderDetailServerAdapter);
    }

    /**
     * mIsHideView becomes true when the order was resolved by phone, meaning a phone image or a
     * phone resolution reason is present; the remark comes from the live situation when it exists.
     */
    private void initOrderIndoorInfoCompleteView(LinearLayout v) {
        orderIndoorInfoCompleteView = new OrderIndoorInfoCompleteView(this, v);
        OrderIndoorInfoCompleteView.Bean bean = new OrderIndoorInfoCompleteView.Bean();
        if (svcLiveSituation != null) {
            bean.describe = svcLiveSituation.getRemark();
        }
        bean.mIsHideView = !TextUtils.isEmpty(orderInfo.getTelImageUrl()) || !TextUtils.isEmpty(orderInfo.getTelResolutionReason());
        orderIndoorInfoCompleteView.addData(bean);
    }


    /**
     * Linkage-box orders (flag 1) hide the indoor and hidden-danger sections. Other orders show
     * them unless heating, fill the check title, build the indoor view and choose its content by
     * work order number prefix, then fill the hidden-danger list.
     */
    private void setSafeAdapter() {
        if (orderInfo.getLinkageBoxFlag() != null &&
                orderInfo.getLinkageBoxFlag() == 1) {
            // 联动柜隐藏信息
            llBasicIndoorInfo.setVisibility(View.GONE);
            view_hidden_trouble_new_default.setVisibility(View.GONE);
        } else {
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                view_hidden_trouble_new_default.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                view_new_check_title.setVisibility(View.VISIBLE);
            }
            // setDataView is called here and again after the indoor view is built, both times with
            // the same arguments.
            view_new_check_title.setDataView(false,
                    orderInfo.getEmpSvcHiddenDangerInfos() != null && orderInfo.getEmpSvcHiddenDangerInfos().size() > 0,
                    orderInfo.getLastCheckDate(), 0, workOrderId + "", orderInfo.getContactsName(), orderInfo.getAddress(),
                    orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(),
                    orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");

            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                view_new_check_title.setVisibility(View.VISIBLE);
                llBasicIndoorInfo.setVisibility(View.VISIBLE);
                view_hidden_trouble_new_default.setVisibility(View.VISIBLE);
            }

            initOrderIndoorInfoCompleteView(llBasicIndoorInfo);

            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                // Prefix DFBY selects visit type 1, JJJC type 2 and JSSD type 3, with the
                // not-served images; any other prefix shows the normal security data and the
                // hidden-danger images.
                if (orderInfo.getWorkOrderNo().startsWith("DFBY") || orderInfo.getWorkOrderNo().startsWith("JJJC") || orderInfo.getWorkOrderNo().startsWith("JSSD")) {
                    if (orderInfo.getWorkOrderNo().startsWith("DFBY")) {
                        orderIndoorInfoCompleteView.setVisitData(1, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                    } else if (orderInfo.getWorkOrderNo().startsWith("JJJC")) {
                        orderIndoorInfoCompleteView.setVisitData(2, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                    } else {
                        orderIndoorInfoCompleteView.setVisitData(3, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                    }
                } else {
                    orderIndoorInfoCompleteView.setViewData(workOrderId + "", orderInfo.getContactsName(), orderInfo.getAddress(),
                            orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");
                    orderIndoorInfoCompleteView.setData(orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(), 0);
                }
            }

            view_new_check_title.setDataView(false,
                    orderInfo.getEmpSvcHiddenDangerInfos() != null && orderInfo.getEmpSvcHiddenDangerInfos().size() > 0,
                    orderInfo.getLastCheckDate(), 0, workOrderId + "", orderInfo.getContactsName(), orderInfo.getAddress(),
                    orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(),
                    orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");
            view_hidden_trouble_new_default.setData(orderInfo.getEmpHiddenDangerResults(), orderInfo.getEmpSvcHiddenDangerInfos(), orderInfo.getSvcHiddenDangerImageDTOList());

        }
    }

    //设置抄表信息
    private void setTableAdapter() {
        orderDetailNormalTableAdapter = new ReadInfoTableAdapter(this);
        orderDetailNormalTableAdapter.addListBottom(empSvcMeterReadInfoPoList);
        lv_normal.setAdapter(orderDetailNormalTableAdapter);
        orderDetailOldTableAdapter = new OldTableAdapter(mContext);
        orderDetailOldTableAdapter.addListBottom(meterOperationHistoryOlds);
        lv_old.setAdapter(orderDetailOldTableAdapter);
        orderDetailNewTableAdapter = new NewTableAdapter(mContext);
        orderDetailNewTableAdapter.addListBottom(meterOperationHistoryNews);
        lv_new.setAdapter(orderDetailNewTableAdapter);
        if ((empSvcMeterReadInfoPoList == null || empSvcMeterReadInfoPoList.size() <= 0)
                && (meterOperationHistoryOlds == null || meterOperationHistoryOlds.size() <= 0)
                && (meterOperationHistoryNews == null || meterOperationHistoryNews.size() <= 0)) {
            view_table.setVisibility(View.GONE);
        } else {
            view_table.setVisibility(View.VISIBLE);
        }
    }

    //支付信息，银联、支付宝、微信、现金之外的方式放入列表
    private void payValue() {
        if (empSvcPayDetailPoList != null) {
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                lly_pay.setVisibility(View.VISIBLE);
            }
            // Cleared so a reload starts from an empty filtered list.
            empSvcPayDetailPos.clear();
            for (int i = 0; i < empSvcPayDetailPoList.size(); i++) {
                SvcPayDetail payDetail = empSvcPayDetailPoList.get(i);
                // Payments of the four standard types fill the settle row instead of the list, and
                // each one overwrites the previous one. Example: a WECHAT payment of 50 with a
                // third-party fee of 2 shows " ¥ 52" and that type's name.
                if (!payDetail.getPayType().equals("UNIONPAY")
                        && !payDetail.getPayType().equals("ALIPAY")
                        && !payDetail.getPayType().equals("WECHAT")
                        && !payDetail.getPayType().equals("CASH")) {
                    empSvcPayDetailPos.add(payDetail);
                    payList.setVisibility(View.VISIBLE);
                } else {
                    BigDecimal settleMoney = payDetail.getPaidMoney().add(getThirdCollectMoney);
                    tv_settleMoney.setText(" ¥ " + settleMoney.toString());
                    tv_settleType.setText(payDetail.getPayTypeName());
                    lly_pay_three.setVisibility(View.VISIBLE);
                }
            }
            // The adapter is rebuilt even when the filtered list is empty; in that case payList
            // keeps its layout visibility.
            payAdapter = new PayInfoAdapter(mContext);
            payAdapter.addListBottom(empSvcPayDetailPos);
            payList.setAdapter(payAdapter);
        } else {
            // A null pay list hides the whole payment block; an empty but non-null list still
            // shows it.
            lly_pay.setVisibility(View.GONE);
        }
    }


    //展开所有的ExpandableListView
    private void initExpandableListView() {
        // Uses the count of rows currently shown, which are the collapsed groups of the new
        // adapter, and expands each one.
        int size = expandableListView.getCount();
        for (int x = 0; x < size; x++) {
            expandableListView.expandGroup(x);
        }
        expandableListView.setGroupIndicator(null);
        // With this activity as the listener, onGroupClick returns true and group taps are
        // consumed.
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, then the id switch handles this page's
        // views.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_history:
                // 近期历史订单
                ViewDataUtils.intentOrderHistoryNearlyAddress(mContext, workOrderId);
                break;

            case R.id.tv_navigation:
                // 导航
                Bundle bundle = new Bundle();
                bundle.putString("longitude", BaseApplication.longitude);
                bundle.putString("latitude", BaseApplication.latitude);
                double startLat = Double.parseDouble(BaseApplication.latitude);
                double startLng = Double.parseDouble(BaseApplication.longitude);
                NavigationDialog navigationDialog = new NavigationDialog(this,
                        R.style.MDialog, startLat, startLng, tv_adress
                        .getText().toString().trim());
                navigationDialog.show();
                break;
            case R.id.tv_adress:
                // 地址
                ViewDataUtils.intentMap(mContext, orderInfo);
                break;
            // The after-sale screen opens only when after-sale records exist; the sale order,
            // fitting and image extras are added only when present.
            case R.id.include_order_after_sale_service:
                Bundle bundle7 = new Bundle();
                bundle7.putBoolean(IntentKey.EDIT, false);
                if (!TextUtils.isEmpty(orderInfo.getHousePropertyId())) {
                    bundle7.putString(IntentKey.HOUSE_PROPERTY_ID, orderInfo.getHousePropertyId());
                }
                if (orderInfo.getAfterSaleServiceInfo() != null &&
                        orderInfo.getAfterSaleServiceInfo().size() > 0) {
                    bundle7.putSerializable("AfterSaleServicePo", (Serializable) orderInfo.getAfterSaleServiceInfo());
                    if (orderInfo.getAfterSaleMarketOrderInfo() != null) {
                        bundle7.putSerializable("AfterSaleServiceSaleOrderPo", (Serializable) orderInfo.getAfterSaleMarketOrderInfo());
                    }
                    if (orderInfo.getAfterSaleReplaceFittingInfo() != null) {
                        bundle7.putSerializable("AfterSaleServiceMaterialInfo", (Serializable) orderInfo.getAfterSaleReplaceFittingInfo());
                    }
                    if (orderInfo.getAfterSaleImageInfo() != null) {
                        bundle7.putSerializable("AfterSaleServiceImagePo", (Serializable) orderInfo.getAfterSaleImageInfo());
                    }
                    readyGo(AfterSaleServiceActivity.class, bundle7);
                }
                break;
            // The service order type is delivery-install when that flag is "true", otherwise
            // all-to-scattered; the screen is opened in history mode.
            case R.id.include_sale_order_llayout:
                // 送装一体、整体转零散的销售单
                Bundle bundleSaleOrder = new Bundle();
                bundleSaleOrder.putInt("handleType", 0);
                bundleSaleOrder.putBoolean("isHistory", true);
                bundleSaleOrder.putSerializable("SvcSaleOrderPo", (Serializable) orderInfo.getSaleOrderItemList());
                if (orderInfo != null && "true".equals(orderInfo.getDeliverySaleOrderStatus())) {
                    bundleSaleOrder.putInt("serviceOrderType", ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode());
                } else if (orderInfo != null) {
                    bundleSaleOrder.putInt("serviceOrderType", ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode());
                }
                readyGo(SaleOrderActvity.class, bundleSaleOrder);
                break;
            // Wraps the live situation, its images and its description list into one
            // SvcLiveSituationWithImages, leaving missing parts unset, and opens the
            // scene-condition screen in read mode.
            case R.id.tv_right_scenecondition:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                bundle1.putBoolean("first", false);
                bundle1.putSerializable("EmpSvcWorkOrderPo", orderInfo);
                bundle1.putSerializable("srviceItemInfoList", (Serializable) empServiceItemInfoList);

                SvcLiveSituationWithImages svcLiveSituationWithImages = new SvcLiveSituationWithImages();
                if (svcLiveSituation != null) {
                    svcLiveSituationWithImages.setLiveSituationPo(svcLiveSituation);
                    if (svcLiveSituation.getSvcLiveSituationImages() != null) {
                        svcLiveSituationWithImages.setImagePoList(svcLiveSituation
                                .getSvcLiveSituationImages());
                    }
                    if (svcLiveSituation.getLiveSituationDescriptionList() != null) {
                        svcLiveSituationWithImages
                                .setSvcLiveSituationDescriptionPOList(svcLiveSituation
                                        .getLiveSituationDescriptionList());
                    }
                }
                bundle1.putSerializable("svcLiveSituationWithImages",
                        svcLiveSituationWithImages);
                readyGo(NewSceneConditionActivty.class, bundle1);

                break;
            // Contact calls go through getSecretMobile with user type "1" and an empty unbind
            // flag, and are skipped when no mobile is set.
            case R.id.imgPhone:
                if (orderInfo.getContactsMobile() != null
                        && !orderInfo.getContactsMobile().equals("")) {
                    getSecretMobile(orderInfo.getWorkOrderNo(), "1", orderInfo.getContactsMobile(), "");
                }
                break;

            case R.id.iv_registerMobile:
                if (orderInfo.getRegisterMobile() != null
                        && !orderInfo.getRegisterMobile().equals("")) {
                    PhoneUtils.call(mContext, orderInfo.getRegisterMobile());
                }
                break;
            case R.id.businessmen_imgPhone:
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getBussinessMobileNo())) {
                    PhoneUtils.call(mContext, orderInfo.getBussinessMobileNo());
                }
                break;
            // The spare contact uses user type "2" and unbind flag "0".
            case R.id.iv_spare_phone:
                getSecretMobile(orderInfo.getWorkOrderNo(), "2", orderInfo.getContactsSpareMobile(), "0");
                break;

            case R.id.imgbtnRight:
                if (orderInfo == null) {
                    // 这种情况就退出
                    return;
                }
                // Dismisses any previous popup before building a new one, so only one is shown at
                // a time.
                getPopupWindow();
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                break;

            case R.id.relat_signture:
                if (svcUserSignature != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("ImageSummary", svcUserSignature.getImageSummary());
                    readyGo(OrderDetailsSigntureActivity.class, bundle3);
                }
                break;
            // The button is visible only after secirityTicketBean was parsed, so its fields are
            // copied into the print bean and sent to the printer screen as type 2.
            case R.id.tv_security_small_ticket:
                // 安检小票打印
                Bundle bundle4 = new Bundle();
                SmallTicketPrintBean smallTicketPrintBean = new SmallTicketPrintBean();
                smallTicketPrintBean.setCompany_name(secirityTicketBean.getCompanyName());
                smallTicketPrintBean.setPrintcontext(secirityTicketBean.getPrintcontext());
                smallTicketPrintBean.setCompanyCodeNo(secirityTicketBean.getCompanyCodeNo());
                smallTicketPrintBean.setBottomTitle(secirityTicketBean.getBottom());
                smallTicketPrintBean.setPrintTitle(secirityTicketBean.getTempletTitle());
                smallTicketPrintBean.setHiddenTitle(secirityTicketBean.getHiddenTitle());
                smallTicketPrintBean.setHiddenPrintContent(secirityTicketBean.getHiddenPrintContent());
                smallTicketPrintBean.setHiddenBottom(secirityTicketBean.getHiddenBottom());
                bundle4.putSerializable("smalTicketPrintBean", smallTicketPrintBean);
                bundle4.putInt("type", 2);
                bundle4.putString("familyType", secirityTicketBean.getFamilyType());
                readyGo(BluetoothActivity.class, bundle4);
                break;
            // Sends the daily ticket list as type 4 and adds the sale receipt only when
            // getSalePrintData produced one.
            case R.id.tv_daily_small_ticket:
                // 每日小票打印
                Bundle bundle5 = new Bundle();
                SmallTicketPrintBean smallTicketPrintBean1 = new SmallTicketPrintBean();
                smallTicketPrintBean1.setHistorySmallTicketBeans(ticketBeans);
                bundle5.putSerializable("smalTicketPrintBean", smallTicketPrintBean1);
                if (mSaleBean != null) {
                    bundle5.putSerializable("saleBean", mSaleBean);
                }
                bundle5.putInt("type", 4);
                readyGo(BluetoothActivity.class, bundle5);
                break;
            case R.id.relat_goods_order:
                // 实物商品订单详情
                if (mallOrderBasicInfo != null) {
                    ViewDataUtils.intentGoodsDetails(mContext, mallOrderBasicInfo);
                } else {
                    ToastAlone.showToastShort(this, "商品信息查看失败");
                }
                break;

            // Opens the riser-valve check in history mode, passing the first check record when any
            // exist.
            case R.id.clayout_order_ai_riser_valve:
                //智能立管阀检查信息查看
                Bundle bundleAiRiserValve = new Bundle();
                SafeValveBundleBean safeValveRiserBundleBean = new SafeValveBundleBean();
                safeValveRiserBundleBean.workOrderId = workOrderId + "";
                safeValveRiserBundleBean.housePropertyId = orderInfo.getHousePropertyId();
                safeValveRiserBundleBean.isHistory = true;
                bundleAiRiserValve.putSerializable("SafeValveBundleBean", safeValveRiserBundleBean);
                if (orderInfo.getAiRiserValveCheckRecordDTOList() != null && orderInfo.getAiRiserValveCheckRecordDTOList().size() > 0) {
                    bundleAiRiserValve.putSerializable("SafeValveCheckReoprtPo", (Serializable) orderInfo.getAiRiserValveCheckRecordDTOList().get(0));
                }
                readyGo(FacilityRiserValveCheckActivity.class, bundleAiRiserValve);
                break;
            // Check result "5" opens the first-valve screen with the images of the first listed
            // device; any other result opens the AI safe-valve check with the first report.
            case R.id.clayout_order_safe_valve:
                // 第一阀门或者关联设备一阀多表这样的单子
                if (TextUtils.equals("5", orderInfo.getAiSafetyValveCheckResult())) {
                    Bundle bundleSafeSereno = new Bundle();
                    bundleSafeSereno.putBoolean("isHistory", true);
                    bundleSafeSereno.putStringArrayList("aiImageList", (ArrayList<String>) getAiImageList(orderInfo.getAiSafeValveCheckImageDTOList()));
                    bundleSafeSereno.putString("deviceNo", orderInfo.getAiSafeValveCheckImageDTOList() != null && orderInfo.getAiSafeValveCheckImageDTOList().get(0) != null ? orderInfo.getAiSafeValveCheckImageDTOList().get(0).getDeviceNo() : "");
                    readyGo(FacilityFirstSafeValueActivity.class, bundleSafeSereno);
                } else {
                    // ai安检
                    Bundle bundleSafe = new Bundle();
                    SafeValveBundleBean safeValveBundleBean = new SafeValveBundleBean();
                    safeValveBundleBean.workOrderId = workOrderId + "";
                    safeValveBundleBean.housePropertyId = orderInfo.getHousePropertyId();
                    safeValveBundleBean.isHistory = true;
                    bundleSafe.putSerializable("SafeValveBundleBean", safeValveBundleBean);
                    if (orderInfo.getAiSafeValveCheckReportDTOList() != null && orderInfo.getAiSafeValveCheckReportDTOList().size() > 0) {
                        bundleSafe.putSerializable("SafeValveCheckReoprtPo", (Serializable) orderInfo.getAiSafeValveCheckReportDTOList().get(0));
                    }
                    readyGo(FacilitySafeValveCheckActivity.class, bundleSafe);
                }
                break;
            case R.id.tv_order_pressurize_detection_check:
                // 压力检测
                Bundle bundlePress = new Bundle();
                bundlePress.putString(IntentKey.HOUSE_ID, orderInfo.getHousePropertyId());
                bundlePress.putString("work_number", orderInfo.getWorkOrderNo());
                readyGo(PressureMonitoringHistoryActivity.class, bundlePress);
                break;
            // Completion detail uses handleType "2", the sale number and, when present, the ids of
            // the first service item.
            case R.id.clayout_order_sporadic_business_complete_state:
                // 零星业务完结单的详细历史
                Bundle bundle6 = new Bundle();
                bundle6.putString("handleType", "2");
                bundle6.putString("saleOrderNo", orderInfo.getSporadicBusinessSaleNo());
                if (orderInfo.getEmpSvcOrderServiceItems() != null && orderInfo.getEmpSvcOrderServiceItems().size() > 0) {
                    bundle6.putString("serviceClassId", "" + orderInfo.getEmpSvcOrderServiceItems().get(0).getServiceClassId().intValue());
                    bundle6.putString("itemId", "" + orderInfo.getEmpSvcOrderServiceItems().get(0).getItemId().intValue());
                }
                readyGo(SporadicBusinessCompleteStateActivity.class, bundle6);
                break;
            // The sale-order history uses handleType "3" with the order id, number and sale
            // number.
            case R.id.clayout_order_sporadic_business:
                // 零星业务售后单的详细历史
                Bundle bundle2 = new Bundle();
                bundle2.putString("handleType", "3");
                bundle2.putString("workOrderId", "" + orderInfo.getWorkOrderId().intValue());
                bundle2.putString("workOrderNo", orderInfo.getWorkOrderNo());
                bundle2.putString("saleOrderNo", orderInfo.getSporadicBusinessSaleNo());
                readyGo(SporadicBusinessSaleOrderActivity.class, bundle2);
                break;
            case R.id.rl_add_survey_item_1:
                // 防止有BUG返回null
                if (orderInfo == null || TextUtils.isEmpty(orderInfo.getHousePropertyId())) {
                    return;
                }
                Bundle bundle0 = new Bundle();
                bundle0.putString(IntentKey.HOUSE_PROPERTY_ID, orderInfo.getHousePropertyId());
                bundle0.putBoolean("isHistoryOrder", true);
                bundle0.putString(IntentKey.WORK_ORDER_ID, workOrderId + "");
                bundle0.putString("workOrderNo", workOrderNo + "");
                // A missing install-order flag is sent as 1.
                bundle0.putInt("installOrderFlag", orderInfo.getInstallOrderFlag() != null ? orderInfo.getInstallOrderFlag() : 1);
                readyGo(AddSurveyActivity.class, bundle0);
                break;
            case R.id.rll_business:
                // 线下营业厅
                if (selectGasItemOrderStatusBean != null) {
                    ViewDataUtils.intentBusinessDetails(mContext, selectGasItemOrderStatusBean);
                } else {
                    ToastAlone.showToastShort(this, "营业厅订单信息查看失败");
                }
                break;
            case R.id.rllServiceScene:
                Bundle bundleServiceItemScene = new Bundle();
                bundleServiceItemScene.putSerializable("serviceItemDetailsItemBeanList", (Serializable) orderInfo.getStandardWorkOrderFlowList());
                bundleServiceItemScene.putBoolean("isHistory", true);
                readyGo(ServiceItemSceneActivity.class, bundleServiceItemScene);
                break;

            case R.id.need_imgPhone:
                PhoneUtils.call(mContext, CheckUtil.getPhone(orderInfo.getFaultDesc()));
                break;

            default:
                break;
        }
    }

    /**
     * Keeps only the images of the device named by the first entry and prefers each image's path
     * over its summary. Example: entries A with path p1, B with path p2, and A with no path but
     * summary s3 give [p1, s3]. A null or empty list gives an empty list.
     */
    private List<String> getAiImageList(List<AiSafetyValveCheckImagePo> aiSafeValveCheckImageDTOList) {
        if (aiSafeValveCheckImageDTOList == null || aiSafeValveCheckImageDTOList.size() == 0) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        String currentDeviceNo = aiSafeValveCheckImageDTOList.get(0) != null ? aiSafeValveCheckImageDTOList.get(0).getDeviceNo() : "";
        for (AiSafetyValveCheckImagePo po : aiSafeValveCheckImageDTOList) {
            if (!TextUtils.equals(currentDeviceNo, po.getDeviceNo())) {
                continue;
            }
            if (!TextUtils.isEmpty(po.getImagePath())) {
                result.add(po.getImagePath());
            } else {
                result.add(po.getImageSummary());
            }
        }
        return result;
    }

    /**
     * Looks up the house's master data and opens the customer screen for result (request 10013) on
     * the page index given by vpSelectPoint; a missing house id, a null parse or a failed request
     * shows a no-result toast.
     */
    private void customerInfo(final Integer vpSelectPoint) {
        if (orderInfo != null && orderInfo.getHousePropertyId() != null) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper
                    .getInstance()
                    .queryMasterOnline(
                            "https://service.example//v1/workBench/orderHistory/master/request",
                            (OrderDetailsCompleteActivity) mContext, TAG_VELLOY, orderInfo
                                    .getHousePropertyId(),
                            new RequestListener() {

                                @Override
                                public void requestSuccess(String url,
                                                           String jsonObject, String msg) {
                                    CustomProgress.closeprogress();
                                    masterDataOnline = JSON.parseObject(
                                            jsonObject, MasterDataOnline.class);
                                    if (masterDataOnline != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type", "0");
                                        bundle.putString("housePropertyId",
                                                orderInfo.getHousePropertyId());
                                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                                        bundle.putString(IntentKey.WORK_ORDER_TYPE, "日常单");
                                        bundle.putSerializable("masterDataOnline",
                                                masterDataOnline);
                                        bundle.putInt("Relevance", 1);
                                        bundle.putInt("vpSelectPoint", vpSelectPoint);
                                        bundle.putString("contractNo", orderInfo != null && orderInfo
                                                .getContractNo() != null ? orderInfo.getContractNo() : "");
                                        readyGoForResult(
                                                CustomerMessageActivity.class,
                                                10013,
                                                bundle);
                                    } else {
                                        ToastAlone.toast(mContext, "没有搜索到相应的结果");
                                    }
                                }

                                @Override
                                public void requestFail(String url,
                                                        String jsonObject, int resultCode,
                                                        String msg) {
                                    CustomProgress.closeprogress();
                                    ToastAlone.toast(mContext, "没有搜索到相应的结果");
                                }
                            });
        } else {
            ToastAlone.showToastShort((Activity) mContext, "没有搜索到相应的结果");
        }
    }


    private void getPopupWindow() {

        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        showPopupwindow();
    }

    /**
     * 描述：弹出popupwindow.
     */
    protected void showPopupwindow() {

        OrderDataPopupWindowBean bean = new OrderDataPopupWindowBean(orderInfo, TAG_VELLOY);
        bean.mInvoiceResultBean = mInvoiceResultBean;
        popupWindow = OrderDataPopupWindow.getHistoryPop(this, bean,
                new OrderDataPopupWindow.PopOnTouchListener() {
                    @Override
                    public void onTouchListener() {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                }, new OrderDataPopupWindow.OnClickView() {
                    @Override
                    public void onClick(View v) {
                        getInvoiceData();
                    }
                }, 1, orderInfo.getAfterSalesServiceFlag());
    }


    /**
     * Asks the server for a masked number for this order and mobile, then dials secretMobileNo
     * when present or the real number otherwise. An empty reply or bad JSON dials nothing, and a
     * failure shows the server message.
     */
    void getSecretMobile(final String orderNo, String userMobileType, final String mobileNo, String callBackUnBindFlag) {
        showLoading();
        HttpRequestHelper
                .getInstance()
                .getOrderSecretMobile(null, "TAG_VELLOY", orderNo, userMobileType, mobileNo, callBackUnBindFlag
                        , new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String json, String msg) {
                                hideLoading();
                                if (!TextUtils.isEmpty(json)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String secretMobile = jsonObject.optString("secretMobileNo");
                                        if (!TextUtils.isEmpty(secretMobile)) {
                                            PhoneUtils.call(mContext, secretMobile);
                                        } else {
                                            PhoneUtils.call(mContext, mobileNo);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void requestFail(String url, String json, int resultCode, String msg) {
                                hideLoading();
                                ToastAlone.showToastShort(OrderDetailsCompleteActivity.this, msg);
                            }
                        });
    }

    /**
     * Returning true consumes the tap so the expanded service groups stay open.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        return true;
    }

    /**
     * Branches on the URL each request was sent to, so each follow-up reply updates only its own
     * part of the page.
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        TLog.d("历史订单详情json===" + json);

        if ("https://service.example/v1/workBench/orderHistory/detail".equals(url)) {
            // 历史订单详情
            hideLoading();
            // The more button becomes usable once the detail reply arrives, even if parsing then
            // yields null.
            imgbtnRight.setVisibility(View.VISIBLE);
            orderInfo = JSON.parseObject(json, HistoryDetailsOrderBean.class);
            if (null != orderInfo && null != orderInfo.getBookStartTime()
                    && null != orderInfo.getBookEndTime()) {
                // Builds the booking text as date, two spaces, weekday, start time, " - ", end
                // time; for 09:00 to 11:00 it ends in "09:00 - 11:00". It is written only when
                // both booking times exist.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(DateUtils.getFormatDate(
                        orderInfo.getBookStartTime(), DateUtils.FMT_YMD_POINT))
                        .append(" ")
                        .append(" ")
                        .append(DateUtils
                                .getChinaeseWeekDay(orderInfo.getBookStartTime()))
                        .append(" ").append(DateUtils.getFormatDate(orderInfo.getBookStartTime(), DateUtils.hhmmPattern)).append(" ").append("-").append(" ")
                        .append(DateUtils.getFormatDate(orderInfo.getBookEndTime(), DateUtils.hhmmPattern));

                orderInfo.setBookTimeDis(stringBuffer.toString());
            }
            if (orderInfo != null) {
                setAllData(orderInfo);
            }

        } else if (url.equals("https://emp.vendor.example/v1/goods/details/" + orderInfo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            // 实物商品的工单信息查看
            CustomProgress.closeprogress();
            // Stamps the local work order id and status into the mall info so the goods detail
            // screen gets them; a bizMode below 3 gets the first label and 3 or more the second,
            // and a null bizMode hides the icon.
            MallOrderBasicInfo info = (MallOrderBasicInfo) JsonUtils
                    .object(
                            json,
                            new TypeToken<MallOrderBasicInfo>() {
                            }.getType());
            mallOrderBasicInfo = info;
            if (mallOrderBasicInfo != null) {
                mallOrderBasicInfo.setWorkOrderId(workOrderId);
                mallOrderBasicInfo.setOrderStatus(orderInfo.getOrderStatus());
                mallOrderBasicInfo.setOrderStatusName(orderInfo.getOrderStatusName());
                tv_goods_order_state.setText(mallOrderBasicInfo
                        .getOrderStateDesc());
                // 显示出商品的来源
                if (mallOrderBasicInfo != null && mallOrderBasicInfo.getBizMode() != null) {
                    tvShopIcon.setVisibility(View.VISIBLE);
                    if (mallOrderBasicInfo.getBizMode() < 3) {
                        // 送装一体
                        tvShopIcon.setText("送装一体");
                    } else {
                        // 供应商直发
                        tvShopIcon.setText("供应商直发");
                    }
                } else {
                    tvShopIcon.setVisibility(View.GONE);
                }
            }
        } else if ("https://service.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {
            CustomProgress.closeprogress();
            // The status code is turned into display text by BusinessHallOrderStatus, and local
            // order fields are copied in for the business detail screen; a null bean or status
            // leaves the row text unchanged.
            selectGasItemOrderStatusBean = (SelectGasItemOrderStatusBean) JsonUtils.object(json, new TypeToken<SelectGasItemOrderStatusBean>() {
            }.getType());
            if (selectGasItemOrderStatusBean != null && selectGasItemOrderStatusBean.getOrderStatus() != null) {
                tv_business_order.setText(BusinessHallOrderStatus.
                        getStringBusinessHallOrderStatus(selectGasItemOrderStatusBean.getOrderStatus()));
                selectGasItemOrderStatusBean.setWorkOrderId(workOrderId);
                selectGasItemOrderStatusBean.setLocalOrderStatus(orderInfo.getOrderStatus());
                selectGasItemOrderStatusBean.setLocalOrderStatusName(orderInfo.getOrderStatusName());
                selectGasItemOrderStatusBean.setThirdOrderNo(orderInfo.getThirdOrderNo());
            }
        } else if ("https://service.example/v1/detection/historyOrder/queryEquipmentChecksByHouseIdAndWorkOrderNo".equals(url)) {
            // Shows the check result of the linkage-box equipment query started in
            // setPressureView.
            EmpMdEquipmentCheckPo empMdEquipmentCheckPo = JsonUtils.object(json, EmpMdEquipmentCheckPo.class);
            if (empMdEquipmentCheckPo != null) {
                tv_order_pressurize_detection_check.setText(empMdEquipmentCheckPo.getCheckResult());
            }
        } else if (TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", url)) {
            CustomProgress.closeprogress();
            // The reply body is shown as the payment-status text, and only then does the row open
            // the payment detail screen with the house's location fields.
            if (!TextUtils.isEmpty(json)) {
                tv_pay_status.setText(json);
                if (TextUtils.equals("无", json)) {
                } else {
                }
                rl_pay_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                        intent.putExtra("housePropertyId", orderInfo.getHousePropertyId());
                        intent.putExtra("communityId", orderInfo.getCommunityId() + "");
                        intent.putExtra("buildingId", orderInfo.getBuildingCodeId());
                        intent.putExtra("houseUnit", orderInfo.getHouseUnit());
                        intent.putExtra("roomNo", orderInfo.getRoomNo());
                        intent.putExtra("server_address", (orderInfo.getCommunity() == null ? "" : orderInfo.getCommunity().trim()) + orderInfo.getDetailAddress().trim());
                        mContext.startActivity(intent);
                    }

                });
            }
        } else if ("https://emp.corp.example/v1/electronicInvoice/queryInvoice".equals(url)) {
            // Only the first invoice is kept; an empty or unparsable reply leaves the previous
            // value in place.
            List<InvoiceResultBean> invoiceResultBeanList = JsonUtils.json2List(json, InvoiceResultBean.class);
            if (invoiceResultBeanList != null && invoiceResultBeanList.size() > 0) {
                mInvoiceResultBean = invoiceResultBeanList.get(0);
            }
        }

    }

    @Override
    public void requestFail(String url, String json, int resultCode, String msg) {
        // A failed detail load shows the error view with a retry that reruns the full load.
        if ("https://service.example/v1/workBench/orderHistory/detail".equals(url)) {
            // 历史订单详情
            hideLoading();
            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDateFromNet(workOrderId);
                }
            });
        } else if (url.equals("https://emp.vendor.example/v1/goods/details/" + orderInfo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            // 实物商品的工单信息查看
            CustomProgress.closeprogress();
        } else if ("https://service.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {
            CustomProgress.closeprogress();
            // Cleared so the business row click shows its failure toast instead of stale data.
            selectGasItemOrderStatusBean = null;
        } else if ("https://emp.corp.example/v1/electronicInvoice/queryInvoice".equals(url)) {
        }
    }

    /**
     * Formats a window as "yyyy.MM.dd", two spaces, the weekday, two spaces, then start and end as
     * "HH:mm-HH:mm", for example ending in "09:00-11:00".
     */
    private String getBookDate(Date startTime, Date endTime) {
        return DateUtil.getFormatDate(startTime, "yyyy.MM.dd") // 期望时间
                + "  " + DateUtils.getChinaeseWeekDay(startTime) // 星期
                + "  " + DateUtil.getFormatDate(startTime, "HH:mm") + "-"
                + DateUtil.getFormatDate(endTime, "HH:mm");
    }

    /**
     * 关于每日小票数据
     */
    private void setSmallTicketShow() {

        mSmallTicketDialyDataManager = new SmallTicketDialyDataManager(this);
        mSmallTicketDialyDataManager.setListener(new SmallTicketDialyDataManager.SmallTicketDialyDataManagerListener() {
            @Override
            public void smallTicketData(List<HistorySmallTicketBean> list) {
                if (null != list && list.size() > 0) {
                    tv_daily_small_ticket.setVisibility(View.VISIBLE);
                    ticketBeans = list;
                } else {
                    tv_daily_small_ticket.setVisibility(View.GONE);
                }
                getSepecilaSmallTicket();
            }
        });
        mSmallTicketDialyDataManager.getDailySmallTicket(orderInfo.getWorkOrderNo() + "");
    }

    /**
     * 安检小票数据
     */
    private void getSepecilaSmallTicket() {
        if (view_new_check_title.isCheckeSecurity(orderInfo.getSvcWorkImageDTOList(),
                orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "")) {

            HttpRequestHelper
                    .getInstance()
                    .everySelecttemplate(
                            "https://service.example//v1/dailySecurityReceipt/selectTemplate", this,
                            TAG_VELLOY, orderInfo.getWorkOrderId(), new RequestListener() {

                                @Override
                                public void requestSuccess(String url, String jsonObject, String msg) {
                                    if (!TextUtils.isEmpty(jsonObject)) {

                                        secirityTicketBean = JsonUtils.object(jsonObject, HistorySmallTicketBean.class);
                                        Log.e("测试：", "" + secirityTicketBean);
                                        if (null != secirityTicketBean) {
                                            if (null != secirityTicketBean) {
                                                tv_security_small_ticket.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_security_small_ticket.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    setBottomButtonVisibility();
                                }

                                @Override
                                public void requestFail(String url, String jsonObject, int resultCode, String msg) {
                                    setBottomButtonVisibility();
                                }
                            });
        } else {
            tv_security_small_ticket.setVisibility(View.GONE);
            setBottomButtonVisibility();
        }
    }

    /**
     * Reloads the whole page when security images were added elsewhere.
     */
    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null
                && eventCenter.getEventCode() == EventCode.ADD_SECURITY_IMAGE_REFRESH) {
            requestDateFromNet(workOrderId);
        }
    }

    /**
     * Only a successful result for request 10090 triggers an invoice refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (10090 == requestCode) {
                getInvoiceData();
            }
        }
    }

    //获取图片和标题拼装完整数据
    private List<HistoryHiddenTroubleImageBean> getHiddenImageList() {
        List<HistoryHiddenTroubleImageBean> list = new ArrayList<>();
        if (orderInfo.getSvcHiddenDangerImageDTOList() == null) {
            return list;
        }
        for (HistoryHiddenTroubleImageBean bean : orderInfo.getSvcHiddenDangerImageDTOList()) {
            String title = "";
            String takeSteps = "";
            if (orderInfo.getEmpHiddenDangerResults() != null &&
                    orderInfo.getEmpHiddenDangerResults().size() > 0) {
                for (int i = 0; i < orderInfo.getEmpHiddenDangerResults().size(); i++) {
                    if (!TextUtils.isEmpty(bean.getHiddenDangerId()) &&
                            bean.getHiddenDangerId().equals(orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerId())) {
                        title += orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerContent();
                        if (!TextUtils.isEmpty(orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerDesc())) {
                            title += "(" + orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerDesc() + ")";
                            takeSteps = orderInfo.getEmpHiddenDangerResults().get(i).getTakeSteps();
                        }
                    }
                    // Stops scanning results once a title has been found, so the first matching
                    // record decides it.
                    if (!TextUtils.isEmpty(title)) {
                        break;
                    }
                }
            }
            if (orderInfo.getEmpSvcHiddenDangerInfos() != null && orderInfo.getEmpSvcHiddenDangerInfos().size() > 0) {
                for (int i = 0; i < orderInfo.getEmpSvcHiddenDangerInfos().size() && TextUtils.isEmpty(title); i++) {
                    if (!TextUtils.isEmpty(bean.getHiddenDangerId()) &&
                            bean.getHiddenDangerId().equals(orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerId())) {
                        title += orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerContentName();
                        if (!TextUtils.isEmpty(orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerDescName())) {
                            title += "(" + orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerDescName() + ")";
                            takeSteps = orderInfo.getEmpSvcHiddenDangerInfos().get(i).getTakeSteps();
                        }
                    }
                }
            }
            bean.setTitle(title);
            bean.setMeasures(takeSteps);
            list.add(bean);

        }

        return list;
    }


    /**
     * True only when the order says it was created from a hidden danger ("true"); a null order
     * gives false.
     */
    private boolean isCreateByHidden() {
        if (orderInfo != null && "true".equals(orderInfo.getIsCreateHidden())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Fills the outside-environment view, then the rescue block rows for rectify state, danger
     * grade and danger class, each shown only when it has text. The block is hidden when all three
     * are hidden and shown otherwise unless the order is heating.
     */
    private void setRescueView() {
        view_outside_environment_history.setData(orderInfo.getHistoryIndoorRescueOrderExtendDTO());
        if (orderInfo == null || orderInfo.getSvcPreemptiveOrderInfoDTO() == null) {
            llRescueOrderInfo.setVisibility(View.GONE);
            return;
        }
        //整改状态
        String rectifyName = "";
        if (orderInfo.getSvcPreemptiveOrderInfoDTO().getRectifyStatus() != null) {
            rectifyName = RescueHiddenState.getStringByCode(orderInfo.getSvcPreemptiveOrderInfoDTO().getRectifyStatus());
        }
        if (TextUtils.isEmpty(rectifyName)) {
            relat_rectify_status.setVisibility(View.GONE);
        } else {
            relat_rectify_status.setVisibility(View.VISIBLE);
            tv_rectify_status.setText(rectifyName);
        }
        if (TextUtils.isEmpty(orderInfo.getSvcPreemptiveOrderInfoDTO().getDangerGradeName())) {
            relat_danger_grade.setVisibility(View.GONE);
        } else {
            relat_danger_grade.setVisibility(View.VISIBLE);
            tv_danger_grade.setText(orderInfo.getSvcPreemptiveOrderInfoDTO().getDangerGradeName());
        }

        if (TextUtils.isEmpty(orderInfo.getSvcPreemptiveOrderInfoDTO().getDangerClassName())) {
            relat_danger_class.setVisibility(View.GONE);
        } else {
            relat_danger_class.setVisibility(View.VISIBLE);
            tv_danger_class.setText(orderInfo.getSvcPreemptiveOrderInfoDTO().getDangerClassName());
        }


        if (relat_rectify_status.getVisibility() == View.GONE && relat_danger_grade.getVisibility() == View.GONE &&
                relat_danger_class.getVisibility() == View.GONE) {
            llRescueOrderInfo.setVisibility(View.GONE);
        } else if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
            llRescueOrderInfo.setVisibility(View.VISIBLE);
        }

    }

    // 备注取最后一张类型为5的图片的备注
    private void setDailySmallTicketImg() {
        List<String> list = new ArrayList<>();
        String remark = "";
        if (orderInfo.getSvcWorkImageDTOList() != null &&
                orderInfo.getSvcWorkImageDTOList().size() > 0) {
            for (HistorySecurityImageBean bean : orderInfo.getSvcWorkImageDTOList()) {
                if (bean.getType() == 5) {
                    list.add(bean.getImageSummary());
                    if (!TextUtils.isEmpty(bean.getImageRemark())) {
                        remark = bean.getImageRemark();
                    } else {
                        remark = "";
                    }
                }
            }
        }
        view_daily_small_ticket.setData(list, remark);
    }

    /**
     * Only linkage-box orders (flag 1) get the detection click, the main-riser state text (null, 1
     * and any other value each map to one fixed text), the equipment-check request and the
     * linkage-box data for the house.
     */
    private void setPressureView() {
        if (orderInfo.getLinkageBoxFlag() != null && orderInfo.getLinkageBoxFlag() == 1) {
            // 联动柜检测
            tv_order_pressurize_detection_check.setOnClickListener(this);
            tv_order_main_pipe_valve_state.setText(orderInfo.getMainRiserFlag() == null ? "无" :
                    (orderInfo.getMainRiserFlag() == 1 ? "已开启" : "未开启"));
            iv_order_main_pipe_valve_state.setVisibility(View.GONE);

            HttpRequestHelper
                    .getInstance().queryEquipmentChecksByHouseIdAndWorkOrderNo("https://service.example/v1/detection/historyOrder/queryEquipmentChecksByHouseIdAndWorkOrderNo", this, TAG_VELLOY,
                    orderInfo.getHousePropertyId(),
                    orderInfo.getWorkOrderNo(), this);
            if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
                llayout_order_pressurize_detetion.setVisibility(View.VISIBLE);
                order_linkage_box_view.setVisibility(View.VISIBLE);
            }
            order_linkage_box_view.setDataByHouseId(orderInfo.getHousePropertyId());
        }
    }

    /**
     * Queries invoices for this work order with type "2"; the reply is kept for the popup. It runs
     * after each load, after the popup's click and after request 10090 returns OK.
     */
    private void getInvoiceData() {
        HttpRequestHelper
                .getInstance()
                .queryInvoice(this, TAG_VELLOY,
                        "" + orderInfo.getWorkOrderId().intValue(), "2", this);

    }

    /**
     * Both sporadic rows are hidden and get their click handlers first, so a reload starts clean.
     * Only multi-company mode can show them: the sale row needs a "true" status and a sale number
     * (an empty amount is shown as 0), and the completion row needs a sale status, where "20" maps
     * to the finished text.
     */
    private void setSporadicBusinessView() {
        clayout_order_sporadic_business.setVisibility(View.GONE);
        clayout_order_sporadic_business.setOnClickListener(this);


        clayout_order_sporadic_business_complete_state.setVisibility(View.GONE);
        clayout_order_sporadic_business_complete_state.setOnClickListener(this);

        tv_order_sporadic_business_complete_state_must.setVisibility(View.GONE);

        if (orderInfo == null) {
            return;
        }
        if (BaseApplication.getInstance().isManyCompany()) {
            if ("true".equals(orderInfo.getSporadicBusinessStatus()) && !TextUtils.isEmpty(orderInfo.getSporadicBusinessSaleNo())) {
                clayout_order_sporadic_business.setVisibility(View.VISIBLE);
                //零星业务自动生成的单
                tv_sporadic_business_valve_data.setText(TextUtils.isEmpty(orderInfo
                        .getSaleOrderDisplayAmount()) ? "实收0元" : ("实收" + orderInfo.getSaleOrderDisplayAmount() + "元"));
            }
            if (!TextUtils.isEmpty(orderInfo.getSaleOrderStatus())) {

                //零星业务非自动生成的单
                clayout_order_sporadic_business_complete_state.setVisibility(View.VISIBLE);
                tv_sporadic_business_complete_state_valve_data.setText("20".equals(orderInfo.getSaleOrderStatus()) ? "已完结" : "未完结");
            }
            getSalePrintData();
        }
    }

    /**
     * 获取销售小票的数据，多公司
     */
    private void getSalePrintData() {
        if (!BaseApplication.getInstance().isManyCompany()) {
            return;
        }
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getSporadicBusinessSaleNo())) {
            return;
        }
        if (orderInfo.getOrderType() == null || 1 != orderInfo.getOrderType()) {
            return;
        }
        HttpRequestHelper
                .getInstance()
                .selectTemplate(this, TAG_VELLOY,
                        orderInfo.getWorkOrderNo(), orderInfo.getSporadicBusinessSaleNo(), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String jsonObject, String msg) {
                                HistorySmallTicketBean bean = JsonUtils.object(jsonObject, HistorySmallTicketBean.class);
                                if (bean != null) {
                                    mSaleBean = new SmallTicketPrintBean();
                                    mSaleBean.setCompany_name(bean.getCompanyName());
                                    mSaleBean.setPrintTitle(bean.getTempletTitle());
                                    mSaleBean.setPrintcontext(bean.getPrintContext());
                                    mSaleBean.setBottomTitle(bean.getBottom());
                                }
                            }

                            @Override
                            public void requestFail(String url, String jsonObject, int resultCode, String msg) {

                            }
                        });
    }

    /**
     * The after-sale block shows, and becomes clickable, only when after-sale records exist.
     */
    private void setAfterSaleView() {
        include_order_after_sale_service.setVisibility(View.GONE);
        if (orderInfo.getAfterSaleServiceInfo() != null &&
                orderInfo.getAfterSaleServiceInfo().size() > 0) {
            include_order_after_sale_service.setVisibility(View.VISIBLE);
            include_order_after_sale_service.setOnClickListener(this);
            tv_order_after_sale_service_status.setText("已维护");
        }
    }
}
