/*
 * Shows a read-only detail screen for the last work order under a parent order number, hosted by
 * either OrderDetailsActivity or OrderDetailsReassignmentActivity. getInstance packs the
 * arguments, and getArgumentsData reads them back. setLastOrderData then loads the order map
 * through IOrderDetailService.getLastOrderDetailInfo into shared fields and header views. Section
 * builders read those same fields to render service items, hidden dangers, meter tables, payments
 * and rescue info. The type argument picks the payment and action layout in orderPay after a 200
 * ms delay. Network replies come back through requestSuccess and requestFail, which branch on the
 * URL string, while EventBus payment events, an optional polling Timer and onActivityResult
 * re-enter the same reload and upload paths.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.hiddendanger.impl.SvcHiddenDangerRelationServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerRelationService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.impl.PreemptiveOrderInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.order.service.PreemptiveOrderInfoService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcLiveSituationPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.RescueHiddenState;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderDetailNewTableAdapter;
import com.pridezo.emp.adapter.OrderDetailNormalTableAdapter;
import com.pridezo.emp.adapter.OrderDetailOldTableAdapter;
import com.pridezo.emp.adapter.OrderDetailServerAdapter;
import com.pridezo.emp.adapter.OrderLocaleIconAdapter;
import com.pridezo.emp.adapter.PayAdapter;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.PayOrderBean;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.common.sync.UploadOrderAll;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.emp.enums.PaymentMethodsEnum;
import com.pridezo.emp.ui.order.control.OrderControl;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.safe.HiddenTroubleCustomerView;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.enums.PayMethodRq;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.historyorder.widgets.OutsideEnvironmentHistoryView;
import com.pridezo.emp.ui.order.imp.UpdateOrderImp;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.ui.survey.AddSurveyActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.WeChatCodeDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.emp.widgets.RoundImageView;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own group-click, view-click and request listener, so one onClick switch and
 * one requestSuccess/requestFail pair serve most widgets and HTTP calls started here; inline
 * listeners cover the calls that need a callback of their own.
 */
public class LastOrderFragment extends BaseOrderDetailsReassignmentFragment
        implements ExpandableListView.OnGroupClickListener, View.OnClickListener, RequestListener {
    /**
     * Amount read from the changePayMode reply under the key paidmondy; it feeds the cash
     * confirmation dialog, the CASH pay detail saved after a cash switch succeeds, and
     * turn2SelectPayMode. It stays 0.0 until that reply arrives.
     */
    double paidmondy = 0.0;
    /**
     * House-level hidden dangers, either taken from the detail map or appended to by
     * setHiddenData; setSafeAdapter merges them with the order-level list below.
     */
    List<EmpSvcHiddenDangerInfoPo> SvcHiddenDangerInfoList = new ArrayList<>();
    /**
     * Order-level hidden dangers; when this list is non-empty, setSafeAdapter sets the
     * security-check label to the found-hazards text.
     */
    List<EmpSvcHiddenDangerInfoOrderPo> SvcHiddenDangerInfoOrderList = new ArrayList<>();
    OrderDetailServerAdapter orderDetailServerAdapter;
    OrderDetailNormalTableAdapter orderDetailNormalTableAdapter;
    OrderDetailOldTableAdapter orderDetailOldTableAdapter;
    OrderDetailNewTableAdapter orderDetailNewTableAdapter;
    OrderLocaleIconAdapter orderLocaleIconAdapter;
    PayAdapter payAdapter;
    /**
     * Current order, replaced on each setLastOrderData call; most builders dereference it
     * directly, so they must run after it is loaded.
     */
    EmpSvcWorkOrderPo orderInfo;
    /**
     * Local order id used for requests, the SharedPreferences amount key and event comparisons; it
     * is 0 when getArgumentsData finds no order.
     */
    int workOrderId;
    /**
     * Empty until setLastOrderData copies it from the order; customerInfo and onActivityResult use
     * its emptiness to choose between opening the customer page and searching for a customer.
     */
    private String housePropertyId = "";
    /**
     * Display mode from the arguments. orderPay maps 0 to 6 to payment layouts, and changePayMode
     * and the QR flow read 5 and 6. Values 0, 1 and 2 become "1" in the type extra sent to
     * customer screens; any other value becomes "0".
     */
    int type;
    /**
     * Selects how the shared choosePayMethod reply is handled: 0, set by the QR code button,
     * requests a scan code; 1, set after the cash dialog is confirmed, records a cash payment.
     */
    int payType = 0;
    boolean flag1 = false;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.lv_normal)
    ListViewForScrollView lv_normal;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.iv_spare_phone)
    ImageView iv_spare_phone;
    @BindView(R.id.rll_store)
    RelativeLayout rll_store;
    private ServiceManager serviceManager;
    /**
     * Default order-type label, kept when the argument is absent and forwarded to the quick module
     * and the customer screen.
     */
    String orderType_zg = "日常单";
    @BindView(R.id.lv_old)
    ListViewForScrollView lv_old;
    @BindView(R.id.need_imgPhone)
    ImageView need_imgPhone;
    @BindView(R.id.lv_new)
    ListViewForScrollView lv_new;
    @BindView(R.id.lv_pay)
    ListViewForScrollView pay;
    @BindView(R.id.lv_relevance_device)
    ExpandableListViewForScrollView expandableListView;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.llOrderQuickModule)
    LinearLayout llOrderQuickModule;

    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;

    @BindView(R.id.llHidden)
    LinearLayout llHidden;

    @BindView(R.id.registerMobile)
    ImageView registerMobile;
    @BindView(R.id.ic_phone)
    ImageView ic_phone;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_registerMobile)
    TextView tv_registerMobile;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rlayout_time)
    RelativeLayout rlayout_time;
    @BindView(R.id.rlayout_long_period_time)
    RelativeLayout rlayout_long_period_time;
    @BindView(R.id.tv_long_period_time)
    TextView tv_long_period_time;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_right_scenecondition)
    TextView tv_right_scenecondition;

    @BindView(R.id.imgWarrantyCard)
    ImageView imgWarrantyCard;
    @BindView(R.id.imgChange)
    ImageView imgChange;
    @BindView(R.id.imgUrge)
    ImageView imgUrge;

    @BindView(R.id.tv_contact_spare)
    TextView tv_contact_spare;
    @BindView(R.id.lly_security_check)
    LinearLayout lly_security_check;
    @BindView(R.id.tv_anquanjiancha)
    TextView tv_anquanjiancha;
    @BindView(R.id.hidden_trouble_customer_view)
    HiddenTroubleCustomerView hidden_trouble_customer_view;
    @BindView(R.id.lly_shifu)
    LinearLayout lly_shifu;
    @BindView(R.id.lly_money)
    LinearLayout lly_money;
    @BindView(R.id.lly_pay)
    LinearLayout lly_pay;
    @BindView(R.id.rly_tiaojiayuanyin)
    RelativeLayout rly_tiaojiayuanyin;
    @BindView(R.id.tv_tiaojiayuanyin)
    TextView tv_tiaojiayuanyin;
    @BindView(R.id.vTiaojiayuanyinBottom)
    View vTiaojiayuanyinBottom;
    @BindView(R.id.view_pay)
    View view_pay;
    @BindView(R.id.lly_meter)
    LinearLayout lly_meter;
    @BindView(R.id.view_table)
    View view_table;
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
    @BindView(R.id.rly_button)
    View rly_button;
    @BindView(R.id.tv_shifukuan)
    TextView tv_shifukuan;
    @BindView(R.id.zhifufangshi)
    TextView zhifufangshi;
    @BindView(R.id.tvTotalPriceDes)
    TextView tvTotalPriceDes;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.rly_update)
    View rly_update;
    @BindView(R.id.btn_update_pay)
    Button btn_update_pay;
    @BindView(R.id.lly_businessmen)
    LinearLayout lly_businessmen;
    @BindView(R.id.tv_businessmen_information)
    TextView tv_businessmen_information;
    @BindView(R.id.tv_businessmen_person)
    TextView tv_businessmen_person;
    @BindView(R.id.tv_businessmen_phone)
    TextView tv_businessmen_phone;
    @BindView(R.id.tv_businessmen_adress)
    TextView tv_businessmen_adress;
    @BindView(R.id.businessmen_imgPhone)
    ImageView businessmen_imgPhone;
    @BindView(R.id.rll_business)
    RelativeLayout rll_business;
    @BindView(R.id.tv_state)
    TextView tv_state;

    String parentOrderNo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Detail map from getLastOrderDetailInfo; setLastOrderData reads the keys orderInfo,
     * empServiceItemInfoList, meterOperationHistorys, svcLiveSituation, svcUserSignature and
     * svcPayDetailList from it.
     */
    Map<String, Object> map;
    @BindView(R.id.imgStowAndUnfold)
    ImageView imgStowAndUnfold;
    @BindView(R.id.llStowAndUnfold)
    LinearLayout llStowAndUnfold;
    @BindView(R.id.tvStowAndUnfold)
    TextView tvStowAndUnfold;
    @BindView(R.id.tv_money_yang_true)
    TextView tv_money_yang_true;
    @BindView(R.id.tv_money_yang)
    TextView tv_money_yang;
    @BindView(R.id.tv_receivableOriginalTotal)
    TextView tv_receivableOriginalTotal;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvQrCode)
    TextView tvQrCode;
    @BindView(R.id.rl_add_survey_item_1)
    RelativeLayout rl_add_survey_item_1;
    @BindView(R.id.tv_add_survey_item_1)
    TextView tv_add_survey_item_1;
    @BindView(R.id.imgHead)
    RoundImageView imgHead;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_gathering)
    TextView tv_gathering;
    @BindView(R.id.il_cur)
    IncrementLayout il_cur;
    IOrderDetailService iOrderDetailService;
    /**
     * Nested map stored under meterOperationHistorys, holding the three meter lists under
     * empSvcMeterReadInfos, meterOperationHistoryOlds and meterOperationHistoryNews.
     */
    Map<String, List> meterInfo;
    List<EmpSvcMeterReadInfoPo> empSvcMeterReadInfoPoList;
    List<EmpMeterOperationHistoryPo> meterOperationHistoryOlds;
    List<EmpMeterOperationHistoryPo> meterOperationHistoryNews;
    public List<EmpSvcOrderServiceItemPo> empServiceItemInfoList;
    List<EmpSvcPayDetailPo> empSvcPayDetailPoList;
    EmpSvcLiveSituationPo svcLiveSituation;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.rlSignature)
    RelativeLayout rlSignature;
    SvcUserSignaturePo svcUserSignature;
    @BindView(R.id.view_outside_environment_history)
    OutsideEnvironmentHistoryView view_outside_environment_history;
    @BindView(R.id.imgPhone)
    ImageView imgPhone;
    @BindView(R.id.lly_pay_three)
    LinearLayout lly_pay_three;

    @BindView(R.id.lly_all)
    LinearLayout lly_all;
    @BindView(R.id.lly_server_category)
    LinearLayout lly_server_category;
    @BindView(R.id.include_layout_order_merchant_status)
    LinearLayout include_layout_order_merchant_status;
    @BindView(R.id.iv_include_order_merchant_status)
    ImageView iv_include_order_merchant_status;
    @BindView(R.id.tv_include_order_merchant_status)
    TextView tv_include_order_merchant_status;

    private OrderDetailsInServiceAnimateManager animManager;
    /**
     * Polls updateState while an unpaid order is open; it is cancelled on the first successful
     * state reply and in onDestroy.
     */
    private Timer timer;
    /**
     * Copied from the order, or empty when the order has none, and passed as an extra to
     * CustomerMessageActivity.
     */
    private String userId;

    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;

    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;

    @BindView(R.id.include_sale_order_llayout)
    View include_sale_order_llayout;

    @BindView(R.id.include_sale_order_status)
    TextView include_sale_order_status;

    @BindView(R.id.tv_gathering_business)
    TextView tv_gathering_business;

    @BindView(R.id.rll_reason)
    RelativeLayout rll_reason;

    @BindView(R.id.tv_sale_order_title)
    TextView tv_sale_order_title;

    @BindView(R.id.tv_order_lable)
    TextView tv_order_lable;

    @BindView(R.id.survey_name)
    LabelView3 survey_name;

    @BindView(R.id.rlExtensionChannel)
    View rlExtensionChannel;
    @BindView(R.id.tvExtensionChannel)
    TextView tvExtensionChannel;

    @BindView(R.id.tv_business_order)
    TextView tv_business_order;

    @BindView(R.id.rl_spare_phone)
    RelativeLayout rl_spare_phone;

    @BindView(R.id.tv_channelName)
    TextView tv_channelName;

    @BindView(R.id.tv_store_order)
    TextView tv_store_order;

    @BindView(R.id.tvInstall)
    TextView tvInstall;

    @BindView(R.id.rl_club_crad)
    RelativeLayout rl_club_crad;

    @BindView(R.id.tv_club_crad_money)
    TextView tv_club_crad_money;

    @BindView(R.id.llRescueOrderInfo)
    LinearLayout llRescueOrderInfo;

    @BindView(R.id.lly_user_image)
    LinearLayout lly_user_image;

    /**
     * Returns the mall order info parsed from the goods-details reply; it is null before that
     * reply arrives and after the request fails.
     */
    public MallOrderBasicInfo getMallOrderBasicInfo() {
        return mallOrderBasicInfo;
    }

    MallOrderBasicInfo mallOrderBasicInfo = null;


    /**
     * Stores the five values under fixed keys; getArgumentsData reads them back with the same
     * keys, so renaming a key here needs the same change there.
     */
    public static LastOrderFragment getInstance(String parentOrderNo, final int type, final double amount, boolean weChatCodePaymentOk, String orderType_zg) {
        LastOrderFragment fragment = new LastOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentOrderNo", parentOrderNo);
        bundle.putInt("type", type);
        bundle.putDouble("amount", amount);
        bundle.putBoolean("weChatCodePaymentOk", weChatCodePaymentOk);
        bundle.putString("orderType_zg", orderType_zg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Amount passed in. orderPay saves it under SpConstants.AMOUNT plus the order id when it is
     * positive, and setLastOrderData restores it from there. Example: order 1024 with amount 36.0
     * stores the string "36.0" under AMOUNT + "1024".
     */
    double amount;
    /**
     * When true, initViewsAndEvents posts PAYMENT_SUCCESS for this order at once instead of
     * starting the poll timer.
     */
    private boolean weChatCodePaymentOk;

    /**
     * Loads the order only far enough to know orderInfo and workOrderId, which the payment checks
     * right after this call need. With no arguments or no map it returns early and leaves the
     * field defaults; a map without orderInfo yields workOrderId 0.
     */
    private void getArgumentsData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        parentOrderNo = arguments.getString("parentOrderNo", "");
        type = arguments.getInt("type");
        amount = arguments.getDouble("amount");
        weChatCodePaymentOk = arguments.getBoolean("weChatCodePaymentOk");
        // Passing the field as the fallback keeps its initial label when the key is missing.
        orderType_zg = arguments.getString("orderType_zg", orderType_zg);
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        map = iOrderDetailService.getLastOrderDetailInfo(parentOrderNo);
        if (map == null) {
            return;
        }
        orderInfo = (EmpSvcWorkOrderPo) map.get("orderInfo");
        workOrderId = orderInfo == null ? 0 : orderInfo.getWorkOrderId();
    }

    /**
     * Requests third-party order info only in the reassignment host, because in
     * OrderDetailsActivity setLastOrderData triggers it. It then hides the host's right button for
     * closed orders and resets the scroll to the top.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mContext instanceof OrderDetailsReassignmentActivity) {
            goodsDetails();
        }

        setOrderDetailsActivityImgBtnRightGone();

        // The reset is posted so it runs after the current layout pass, and only when the view
        // already sits at the top, which keeps a position the user scrolled to.
        if (sv.getScrollY() == 0) {
            sv.post(new Runnable() {
                @Override
                public void run() {
                    sv.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Hides OrderDetailsActivity's right image button when the order is in the no-comment or
     * completed status; other hosts and statuses are left unchanged.
     */
    private void setOrderDetailsActivityImgBtnRightGone() {
        if (mContext instanceof OrderDetailsActivity) {
            if (orderInfo != null) {
                if (orderInfo.getOrderStatus()
                        == OrderStatus.ORDER_NOCOMMENT.code() || orderInfo.getOrderStatus() == OrderStatus.ORDER_COMPLETED.code()) {
                    ((OrderDetailsActivity) getActivity()).setImgBtnRightGone();
                }
            }
        }
    }

    /**
     * Starts one of two lookups based on the order source. Mall orders request goods details with
     * the third-party order number and the local id. Connection orders request the gas item order
     * status. The replies fill mallOrderBasicInfo or selectGasItemOrderStatusBean for the store
     * and business rows. No order, or any other source, sends nothing.
     */
    private void goodsDetails() {
        if (orderInfo == null) {
            return;
        }
        if (OrderSource.isMallOrder(orderInfo.getOrderSource())) {
            HttpRequestHelper.getInstance().goodsDetails("https://api.service.example/v1/goods/details", getActivity(),
                    TAG_VELLOY, orderInfo.getThirdOrderNo(), String.valueOf(workOrderId), LastOrderFragment.this);
        } else if (orderInfo.getOrderSource() != null && orderInfo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
            HttpRequestHelper.getInstance().selectGasItemOrderStatus("https://api.service.example/v1/gasConnectItem/selectGasItemOrderStatus", getActivity(),
                    TAG_VELLOY, orderInfo.getThirdOrderNo(), LastOrderFragment.this);
        }


    }

    /**
     * Null until the gas item status reply parses; clicking the business row shows a failure toast
     * while it is null.
     */
    SelectGasItemOrderStatusBean selectGasItemOrderStatusBean = null;

    /**
     * Builds the screen, and the order of steps matters. Arguments are read first so the payment
     * checks see the real order. serviceManager and fresh collections must exist before
     * setLastOrderData, because setHiddenData uses the manager and appends to the lists. The
     * service adapter must be set before initExpandableListView counts groups. An exception in the
     * main block is caught, which skips the rest of that block, but the click listeners below are
     * still wired.
     */
    @Override
    protected void initViewsAndEvents() {

        try {
            // The animation manager drives the collapsible service-category area; the expand
            // callback reports the new state so the arrow and label can follow it.
            animManager = new OrderDetailsInServiceAnimateManager(mContext, lly_server_category);
            llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, LastOrderFragment.class);
                    animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {
                        @Override
                        public void type(boolean isOpen) {
                            // isOpen true shows the up arrow with the collapse text; false shows
                            // the down arrow with the show-all text.
                            if (isOpen) {
                                imgStowAndUnfold.setImageResource(R.mipmap.up_arrow_969696_22);
                                tvStowAndUnfold.setText("收起");
                            } else {
                                imgStowAndUnfold.setImageResource(R.mipmap.down_arrow_969696_22);
                                tvStowAndUnfold.setText("显示全部");
                            }
                        }
                    });
                    MethodInfo.onClickEventEnd();
                }
            });

            getArgumentsData();


            // In multi-company mode an unpaid order is paid through btn_pay, so neither the
            // immediate success event nor polling is started.
            if (!isManyCompanyNeedPay()) {
                if (weChatCodePaymentOk) {
                    // The event carries workOrderId, so hasEventComming treats it as this order
                    // and runs updateOrderDetail.
                    EventBus.getDefault().post(new EventCenter<>(EventCode.PAYMENT_SUCCESS, workOrderId));
                } else if (mContext instanceof OrderDetailsActivity) {
                    if (orderInfo != null) {
                        if (orderInfo.getOrderStatus() != null && orderInfo.getOrderStatus().intValue() == OrderStatus.ORDER_NOPAY.code().intValue()) {
                            // Poll the server until the unpaid order is settled
                            timer = new Timer();
                            // The first run is immediate (delay 0), and later runs follow every
                            // UPDATE_ORDER_STATE_INTERVAL_TIME milliseconds on the Timer's own
                            // thread until the timer is cancelled.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    updateState();
                                }
                            }, 0, Constants.UPDATE_ORDER_STATE_INTERVAL_TIME);
                        }
                    }
                }
            }

            PtrHeader header = new PtrHeader(getActivity());
            ptrClassicFrameLayout.setHeaderView(header);
            ptrClassicFrameLayout.addPtrUIHandler(header);
            // Pull-to-refresh calls updateState and completes the refresh right away, without
            // waiting for the status reply.
            ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    updateState();
                    ptrClassicFrameLayout.refreshComplete();
                }

            });
            ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
            ptrClassicFrameLayout.disableWhenHorizontalMove(true);

            // Created before setLastOrderData because setHiddenData calls
            // serviceManager.hiddenTrouble.
            serviceManager = new ServiceManager(mContext);
            // Fresh empty values replace what getArgumentsData loaded, and setLastOrderData fills
            // them again; if the map comes back null, these empty objects stay for the builders
            // below. setHiddenData appends, so the hidden-danger lists must start empty here or
            // rows would repeat.
            orderInfo = new EmpSvcWorkOrderPo();
            iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
            map = new HashMap<>();
            meterInfo = new HashMap<>();
            empServiceItemInfoList = new ArrayList<>();
            SvcHiddenDangerInfoList = new ArrayList<>();
            SvcHiddenDangerInfoOrderList = new ArrayList<>();
            empSvcMeterReadInfoPoList = new ArrayList<>();
            meterOperationHistoryOlds = new ArrayList<>();
            meterOperationHistoryNews = new ArrayList<>();
            svcLiveSituation = new EmpSvcLiveSituationPo();
            empSvcPayDetailPoList = new ArrayList<>();


            // Every builder called after this point reads the fields that setLastOrderData sets.
            setLastOrderData();
            initOrderQuickModuleView();
            setServerAdapter();
            initOrderIndoorInfoView(llBasicIndoorInfo);
            initExpandableListView();

            setSafeAdapter();
            setTableAdapter();
            pay();
            // Applies the type-specific payment layout, which runs after a 200 ms delay.
            orderPay();

            setRescueView();



            // Survey orders show the install-order entry and hide the indoor info block.
            // installOrderFlag 0 shows a grey create prompt, 1 shows created and 2 shows not
            // needed; null or any other value leaves the layout's default text.
            if (isSurveyOrder()) {
                rl_add_survey_item_1.setVisibility(View.VISIBLE);

                llBasicIndoorInfo.setVisibility(View.GONE);
                if (orderInfo.getInstallOrderFlag() != null && orderInfo.getInstallOrderFlag() == 0) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_acacac));
                    tv_add_survey_item_1.setText("去创建");
                } else if ((orderInfo.getInstallOrderFlag() != null && orderInfo.getInstallOrderFlag() == 1)) {
                    tv_add_survey_item_1.setText("已创建");
                } else if ((orderInfo.getInstallOrderFlag() != null && orderInfo.getInstallOrderFlag() == 2)) {
                    tv_add_survey_item_1.setText("无需创建");
                }
            } else {
                rl_add_survey_item_1.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.getStackTrace();
        }

        // The listeners are set outside the try block, so the buttons are wired even when data
        // loading threw; each of them reaches onClick's switch on view id.
        imgPhone.setOnClickListener(this);
        iv_spare_phone.setOnClickListener(this);

        registerMobile.setOnClickListener(this);

        ic_phone.setOnClickListener(this);

        btn_right.setOnClickListener(this);
        btn_update_pay.setOnClickListener(this);
        tvQrCode.setOnClickListener(this);
        tv_adress.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        rll_store.setOnClickListener(this);
        rl_add_survey_item_1.setOnClickListener(this);
        rll_business.setOnClickListener(this);
        businessmen_imgPhone.setOnClickListener(this);
        tv_right_scenecondition.setOnClickListener(this);


        include_sale_order_llayout.setOnClickListener(this);


        btn_pay.setOnClickListener(this);

        need_imgPhone.setOnClickListener(this);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, LastOrderFragment.class);
                // Copies the same work order number that setLastOrderData shows in order_number.
                ViewUtil.copyStringToClipboard(mContext, orderInfo.getWorkOrderNo());
                MethodInfo.onClickEventEnd();
            }
        });

        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.scrollTo(0, 0);
            }
        });
    }



    /**
     * Only heating-service orders, with flag "1", show the pay-status row and request heating fee
     * info for the house; requestSuccess turns the reply text into the row label. It runs last in
     * setLastOrderData, after housePropertyId is set.
     */
    private void getPayStatus() {
        if (TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
            rl_pay_status.setVisibility(View.VISIBLE);
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://api.service.example/v1/heatingService/queryHeatingFeeInfo", getActivity(), TAG_VELLOY, housePropertyId,
                    LastOrderFragment.this);
        }
    }

    /**
     * True only when the survey flag is non-null and equal to 1.
     */
    private boolean isSurveyOrder() {
        return orderInfo.getSurveyOrderFlag() != null && orderInfo.getSurveyOrderFlag() == 1;
    }

    /**
     * The four quick-module callbacks call customerInfo with -1, 0, 1 and 2, which is passed on as
     * vpSelectPoint; viewInsure does nothing. The bean's type 3, order type and id configure the
     * module.
     */
    private void initOrderQuickModuleView() {
        OrderQuickModuleView view = new OrderQuickModuleView(llOrderQuickModule);
        view.setListener(new OrderQuickModuleView.OrderQuickModuleListener() {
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
        bean.type = 3;
        bean.orderType_zg = orderType_zg;
        bean.workOrderId = workOrderId;
        view.addData(bean);
    }



    /**
     * Heating-service orders skip the indoor block entirely. Otherwise the block is built in view
     * mode (isSee true, mOrderType 0) for the order's house and work number, and isHideVie is true
     * only when the status is 8.
     */
    private void initOrderIndoorInfoView(LinearLayout view) {
        if (!TextUtils.equals("1", orderInfo.getHeatingServiceFlag())) {
            OrderIndoorInfoBaseView indoorInfoView = new OrderIndoorInfoView(this, view);
            OrderIndoorInfoBaseView.OrderIndoorInfoBean bean = new OrderIndoorInfoBaseView.OrderIndoorInfoBean();
            bean.isSee = true;
            bean.mOrderType = 0;
            bean.empSvcWorkOrderPo = orderInfo;
            bean.houseId = orderInfo.getHousePropertyId();
            bean.mWorkNo = orderInfo.getWorkOrderNo();
            bean.isHideVie = orderInfo.getOrderStatus() != null && orderInfo.getOrderStatus() == 8;
            indoorInfoView.addData(bean);
        }
    }

    /**
     * Closed orders (no-comment or completed) only get a not-found toast. A house id found locally
     * opens CustomerMessageActivity with request 10016. A house id missing locally first asks the
     * server to link user and house, and the reply opens either the customer page or the search
     * screen. No house id opens SearchCustomerMessageActivity with request 10013.
     */
    private void customerInfo(final Integer vpSelectPoint) {
        if (OrderStatus.ORDER_NOCOMMENT.code().equals(orderInfo.getOrderStatus()) || OrderStatus.ORDER_COMPLETED.code().equals(orderInfo.getOrderStatus())) {
            ToastAlone.showToastShort((Activity) mContext, "没有搜索到相应的结果");
        } else {
            IHousePropertyService service = ServiceFactory.getService(HousePropertyServiceImpl.class);
            if (StringUtils.isNotEmpty(housePropertyId)) {
                if (service.findById(housePropertyId) != null) {
                    Bundle bundle = new Bundle();
                    // Example: type 2 sends "1" and type 5 sends "0".
                    bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
                    bundle.putString("housePropertyId", housePropertyId);
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                    bundle.putString("userId", userId);
                    bundle.putInt("Relevance", 1);
                    bundle.putInt("vpSelectPoint", vpSelectPoint);
                    bundle.putString("contractNo", orderInfo != null && orderInfo.getContractNo() != null ? orderInfo.getContractNo() : "");
                    readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                } else {
                    // The house is not stored locally yet; link it on the server first
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().relevanceUserHorse("https://api.service.example/v1/order/connectUserAndHousePropertyRelation",
                            getActivity(), TAG_VELLOY, workOrderId, housePropertyId, LastOrderFragment.this);

                }

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);

                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
            }
        }

    }

    /**
     * Skips the check in multi-company payment mode, when the status is missing, or when offline;
     * only unpaid or no-comment orders are queried. On success the poll timer stops: state 9 only
     * relabels the status as completed, and any other state posts PAYMENT_SUCCESS without data,
     * which hasEventComming treats as this order. On failure the payment block is hidden and a
     * toast is shown.
     */
    private void updateState() {
        if (isManyCompanyNeedPay()) {
            return;
        }
        try {
            if (orderInfo.getOrderStatus() == null) {
                return;
            }
            if (!NetStateUtil.checkNet(mContext)) {
                return;
            }
            if (orderInfo.getOrderStatus().intValue() == OrderStatus.ORDER_NOPAY.code().intValue() || orderInfo.getOrderStatus().intValue() == OrderStatus.ORDER_NOCOMMENT.code().intValue()) {
                final UpdateOrderImp updateOrderImp = new UpdateOrderImp(mContext, TAG_VELLOY);
                updateOrderImp.updateState(workOrderId, new UpdateOrderImp.OrderStateListener() {
                    @Override
                    public void success(int state) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (state == 9) {
                            tv_state.setText(OrderStatus.ORDER_COMPLETED.getDesc());
                        } else {
                            EventBus.getDefault().post(new EventCenter<>(EventCode.PAYMENT_SUCCESS));
                        }
                    }

                    @Override
                    public void fail(int state) {
                        // A null getContext() means the fragment has been detached, so it skips
                        // both the view change and the toast.
                        if (getContext() == null) {
                            return;
                        }
                        lly_pay.setVisibility(View.GONE);
                        ToastAlone.showToastShort(getActivity(), "获取订单支付完成明细失败");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads the order map and refreshes nearly every header field and visibility flag. It is
     * re-entered from orderPay for type 1, after a cash payment, after a confirmed status change
     * and when a customer search returns. It returns before touching views when the map or its
     * orderInfo is missing. An exception inside is printed and stops the remaining updates.
     */
    @SuppressWarnings("unchecked")
    private void setLastOrderData() {
        try {
            map = iOrderDetailService.getLastOrderDetailInfo(parentOrderNo);
            if (map == null) {
                return;
            }

            orderInfo = (EmpSvcWorkOrderPo) map.get("orderInfo");
            if (orderInfo == null) {
                return;
            }
            housePropertyId = orderInfo.getHousePropertyId();
            workOrderId = orderInfo.getWorkOrderId();
            // Cancelled orders skip the detail collections, so the lists keep their previous
            // values.
            if (orderInfo.getOrderStatus() != OrderStatus.ORDER_CANCLE.code()) {
                empServiceItemInfoList = ((List<EmpSvcOrderServiceItemPo>) map.get("empServiceItemInfoList"));
                // When the from argument names OrderDetailsActivity, setHiddenData rebuilds hidden
                // dangers from local services; otherwise the copies stored in the map are used.
                if (getArguments() != null && OrderDetailsActivity.class.getName().equals(getArguments().getString("from"))) {
                    setHiddenData();
                } else {
                    SvcHiddenDangerInfoList = (List<EmpSvcHiddenDangerInfoPo>) map.get("SvcHiddenDangerInfoList");
                    SvcHiddenDangerInfoOrderList = (List<EmpSvcHiddenDangerInfoOrderPo>) map.get("SvcHiddenDangerInfoOrderList");
                }
                meterInfo = (Map<String, List>) map.get("meterOperationHistorys");
                // Any of the three meter lists may be null; the visibility checks further down
                // treat null the same as empty.
                empSvcMeterReadInfoPoList = meterInfo.get("empSvcMeterReadInfos");
                meterOperationHistoryOlds = meterInfo.get("meterOperationHistoryOlds");
                meterOperationHistoryNews = meterInfo.get("meterOperationHistoryNews");
                svcLiveSituation = (EmpSvcLiveSituationPo) map.get("svcLiveSituation");
                svcUserSignature = (SvcUserSignaturePo) map.get("svcUserSignature");
                empSvcPayDetailPoList = (List<EmpSvcPayDetailPo>) map.get("svcPayDetailList");
            }

            // An empty string stands in for a missing user id so the extra passed to the customer
            // screens is never null.
            userId = orderInfo.getUserId() != null ? orderInfo.getUserId() : "";
            if (!TextUtils.isEmpty(orderInfo.getOrderStatusName())) {
                tv_state.setText(orderInfo.getOrderStatusName());
            }
            order_number.setText(orderInfo.getWorkOrderNo());

            if (!TextUtils.isEmpty(orderInfo.getChannelName())) {
                tv_channelName.setText(orderInfo.getChannelName());
            } else {
                tv_channelName.setText("--");
            }


            if (!TextUtils.isEmpty(orderInfo.getRegisterMobile())) {
                tv_registerMobile.setText(orderInfo.getRegisterMobile());
            }
            // The row is hidden first and shown only when there is text, so a reload with empty
            // data clears a row that was visible before.
            rlayout_time.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderInfo.getBookTimeDis())) {
                tv_time.setText(orderInfo.getBookTimeDis().trim());
                rlayout_time.setVisibility(View.VISIBLE);
            }

            rlayout_long_period_time.setVisibility(View.GONE);
            // Long-period orders show the booking range as start-end, each end formatted with
            // DateUtil.ymdhm2.
            if ("1".equals(orderInfo.getLongPeriodType())) {
                rlayout_long_period_time.setVisibility(View.VISIBLE);
                tv_long_period_time.setText(DateUtil.getFormatDate(orderInfo.getBookStartTime(), DateUtil.ymdhm2) + "-"
                        + DateUtil.getFormatDate(orderInfo.getBookEndTime(), DateUtil.ymdhm2));
            }

            if (!TextUtils.isEmpty(orderInfo.getServiceClassName())) {
                tv_category.setText(orderInfo.getServiceClassName().trim());
            }
            if (!TextUtils.isEmpty(orderInfo.getContactsName())) {

                tv_person.setText(ViewDataUtils.getNameMaxText(orderInfo.getContactsName().trim()));
            }

            // The literal text "null" is treated the same as an empty spare number, and the spare
            // row is hidden.
            if (TextUtils.isEmpty(orderInfo.getContactsSpareMobile()) || TextUtils.equals("null", orderInfo.getContactsSpareMobile())) {
                rl_spare_phone.setVisibility(View.GONE);

            } else {
                rl_spare_phone.setVisibility(View.VISIBLE);
                tv_contact_spare.setText(ViewDataUtils.getNameMaxText(orderInfo.getContactsName().trim()));
            }


            // Example: community "A" and detail "12-3" give "A12-3"; an empty community gives just
            // the detail, and both empty give "--".
            if (TextUtils.isEmpty(orderInfo.getCommunity()) && TextUtils.isEmpty(orderInfo.getDetailAddress())) {
                tv_adress.setText("--");
            } else if (TextUtils.isEmpty(orderInfo.getCommunity())) {
                tv_adress.setText(orderInfo.getDetailAddress().trim());
            } else {
                tv_adress.setText(orderInfo.getCommunity().trim() + orderInfo.getDetailAddress().trim());
            }



            if (!TextUtils.isEmpty(orderInfo.getFaultDesc())) {
                tv_need.setText(orderInfo.getFaultDesc().trim());
            } else {
                tv_need.setText("--");
            }

            need_imgPhone.setVisibility(View.GONE);

            // The icon beside the request text appears only when CheckUtil finds a phone number in
            // the fault description; clicking need_imgPhone dials that number.
            if (CheckUtil.isHasPhone(orderInfo.getFaultDesc())) {
                need_imgPhone.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(orderInfo.getChangeReason())) {
                tv_reason.setText(orderInfo.getChangeReason());
            } else {
                tv_reason.setText("--");
            }

            if (orderInfo.getSurveyOrderFlag() != null && orderInfo.getSurveyOrderFlag() == 1) {
                survey_name.setVisibility(View.VISIBLE);
            } else {
                survey_name.setVisibility(View.GONE);
            }

            if (orderInfo.isVipCard()) {
                imgWarrantyCard.setVisibility(View.VISIBLE);
            } else {
                imgWarrantyCard.setVisibility(View.GONE);
            }
            // A null reassignment count is stored back as 0 so the comparisons below do not unbox
            // null. Example: a count of 4 falls into the ">= 3" branch and shows the third-level
            // icon, while 0 hides the icon and the reason row.
            if (orderInfo.getReassignmentCount() == null) {
                orderInfo.setReassignmentCount(0);
            }
            if (orderInfo.getReassignmentCount() == 0) {
                imgChange.setVisibility(View.GONE);
                rll_reason.setVisibility(View.GONE);
            } else if (orderInfo.getReassignmentCount() == 1) {
                imgChange.setImageResource(R.mipmap.ic_change);
                imgChange.setVisibility(View.VISIBLE);
            } else if (orderInfo.getReassignmentCount() == 2) {
                imgChange.setImageResource(R.mipmap.ic_change_two);
                imgChange.setVisibility(View.VISIBLE);
            } else if (orderInfo.getReassignmentCount() >= 3) {
                imgChange.setImageResource(R.mipmap.ic_change_three);
                imgChange.setVisibility(View.VISIBLE);
            }
            // Same pattern for reminders: 0 hides the urge icon, 1 and 2 pick their own icons, and
            // 3 or more shares the third-level icon.
            if (orderInfo.getRemindCount() == 0) {
                imgUrge.setVisibility(View.GONE);
            } else if (orderInfo.getRemindCount() == 1) {
                imgUrge.setImageResource(R.mipmap.ic_urge);
                imgUrge.setVisibility(View.VISIBLE);
            } else if (orderInfo.getRemindCount() == 2) {
                imgUrge.setImageResource(R.mipmap.ic_urge_two);
                imgUrge.setVisibility(View.VISIBLE);
            } else if (orderInfo.getRemindCount() >= 3) {
                imgUrge.setImageResource(R.mipmap.ic_urge_three);
                imgUrge.setVisibility(View.VISIBLE);
            }

            // The source decides which merchant block shows. Mall orders get the store row, and
            // connection orders get the business-hall row with the scattered-install tag. B-side
            // orders get the merchant contact block, filled from the bussiness fields that are
            // present. Any other source shows none of them.
            if (OrderSource.isMallOrder(orderInfo.getOrderSource())) {
                rll_store.setVisibility(View.VISIBLE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);
            } else if (orderInfo.getOrderSource() == OrderSource.CONNECTION.getCode()) {
                tvInstall.setText("零散安装");
                tvInstall.setVisibility(View.VISIBLE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.VISIBLE);
                lly_businessmen.setVisibility(View.GONE);
            } else if (OrderSource.isB(orderInfo.getOrderSource())) {
                tvInstall.setText("B端商家");
                tvInstall.setVisibility(View.VISIBLE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderInfo.getBussinessName())) {
                    tv_businessmen_information.setText(orderInfo.getBussinessName());
                }
                if (!TextUtils.isEmpty(orderInfo.getBussinessContactName())) {
                    tv_businessmen_person.setText(orderInfo.getBussinessContactName());
                }
                if (!TextUtils.isEmpty(orderInfo.getBussinessMobileNo())) {
                    tv_businessmen_phone.setText(orderInfo.getBussinessMobileNo());
                }
                if (!TextUtils.isEmpty(orderInfo.getBussinessAddress())) {
                    tv_businessmen_adress.setText(orderInfo.getBussinessAddress());
                }

            } else {
                tvInstall.setVisibility(View.GONE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);
            }

            // In OrderDetailsActivity the third-party lookup is started here on each reload, while
            // onResume covers the reassignment host.
            if (mContext instanceof OrderDetailsActivity) {
                goodsDetails();
            }


            // A parent order number means nothing is collected from the user here, so the
            // collection text changes and the amount is hidden.
            if (!StringUtil.isEmpty(orderInfo.getParentOrderNo())) {
                tv_gathering.setText("无需向用户收款");
                tv_money.setVisibility(View.GONE);
            }

            // For VIP-card orders the reduction JSON is parsed into PayOrderBean, and the
            // club-card row shows CARD_360's reduction amount. The row is hidden when the card
            // flag, the JSON, the parsed bean or that amount is missing.
            if (orderInfo.isVipCard()) {
                rl_club_crad.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderInfo.getReductionDetail())) {
                    PayOrderBean bean = (PayOrderBean) JsonUtils.object(orderInfo.getReductionDetail(),
                            new TypeToken<PayOrderBean>() {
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


            // Local order photos are read by workOrderId; each image summary both feeds the
            // thumbnail grid and becomes a BigPicBean for the full-screen viewer.
            SyncOrderUploadService syncOrderUploadService = ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
            List<SvcUserOrderPhotographPo> list = syncOrderUploadService.selectUserOrderPhotographByWorkOrderId(workOrderId);
            List<String> imagePaths = new ArrayList<>();
            final ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    imagePaths.add(list.get(i).getImageSummary());
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.summary = list.get(i).getImageSummary();
                    bigPicBeanArrayList.add(bigPicBean);
                }
                lly_user_image.setVisibility(View.VISIBLE);
            } else {
                lly_user_image.setVisibility(View.GONE);
            }

            // The grid uses five columns, edit type 0 and a hidden adder. The layout-wide listener
            // opens BigPicActivity with type 0 and the whole photo list, but only when there is at
            // least one photo.
            il_cur.setColumns(5);
            il_cur.setEditType(0);
            il_cur.hiddenAdder();
            il_cur.addImagesByPaths(imagePaths, false);
            WUtil.removeAllClickListener(il_cur);
            il_cur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, LastOrderFragment.class);
                    if (bigPicBeanArrayList != null && bigPicBeanArrayList.size() > 0) {
                        Intent intent = new Intent(mContext, BigPicActivity.class);
                        intent.putExtra("type", 0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("big_pic_list", bigPicBeanArrayList);
                        intent.putExtra("bundle", bundle);
                        mContext.startActivity(intent);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            // A head image path that exists as a local file is shown directly. Otherwise
            // ImageUrlUtil builds a URL, which loads with the default head drawable in the display
            // options; an empty URL shows the default head.
            if ((orderInfo.getHeadImage() != null) && (new File(orderInfo.getHeadImage()).exists())) {
                ImageShower.getInstance().showLocalImage(imgHead, orderInfo.getHeadImage());
            } else {
                String ImageUrlUtilurl = ImageUrlUtil.getHeadImageUrl(orderInfo.getHeadImage());
                if (!TextUtils.isEmpty(ImageUrlUtilurl)) {

                    ImageLoader.getInstance().displayImage(ImageUrlUtilurl, imgHead, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.ic_head)));
                } else {
                    imgHead.setImageResource(R.mipmap.ic_head);
                }

            }

            if (!TextUtils.isEmpty(orderInfo.getEmpName())) {
                tv_name.setText(orderInfo.getEmpName());
            }




            // With service items, the item list, the money block and the divider under the
            // adjust-price row are shown; with none, all three are hidden.
            if (empServiceItemInfoList != null && empServiceItemInfoList.size() > 0) {
                expandableListView.setVisibility(View.VISIBLE);
                lly_money.setVisibility(View.VISIBLE);
                vTiaojiayuanyinBottom.setVisibility(View.VISIBLE);
            } else {
                lly_money.setVisibility(View.GONE);
                vTiaojiayuanyinBottom.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
            }


            // For non-B orders the struck-through original total appears only when it exceeds the
            // receivable total after formatDouble. Example: an original of 120.00 against a
            // receivable of 100.00 shows it, and equal totals hide it. B-side orders hide it in
            // every case.
            boolean b = OrderSource.isB(orderInfo.getOrderSource());
            if (!b) {
                if (MathUtil.formatDouble(orderInfo.getReceivableOriginalTotal())
                        > MathUtil.formatDouble(orderInfo.getReceivableTotal())) {
                    tv_receivableOriginalTotal.setVisibility(View.VISIBLE);
                } else {
                    tv_receivableOriginalTotal.setVisibility(View.GONE);
                }
            } else {
                tv_receivableOriginalTotal.setVisibility(View.GONE);
            }

            if (orderInfo.getReceivableOriginalTotal() != null) {
                tv_receivableOriginalTotal.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableOriginalTotal()) + " 元");

            }
            // The strike flag is set whatever the visibility, so the text is already struck when a
            // later reload shows it.
            tv_receivableOriginalTotal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (orderInfo.getReceivableTotal() != null) {
                tv_money_yang.setText("" + MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableTotal()));

            }

            if (orderInfo.getPaidTotal() != null) {
                tv_money_yang_true.setText("" + MathUtil.formatMoneyBigDecimal(orderInfo.getPaidTotal()));
                tvTotalPriceDes.setText("￥" + MathUtil.formatMoneyBigDecimal(orderInfo.getPaidTotal()));
            }

            // The adjust-price reason row appears only for a reason that is not blank after
            // trimming.
            if (orderInfo.getAdjustPriceReason() != null && !TextUtils.isEmpty(orderInfo.getAdjustPriceReason().trim())) {
                rly_tiaojiayuanyin.setVisibility(View.VISIBLE);
                tv_tiaojiayuanyin.setText(orderInfo.getAdjustPriceReason());
            } else {
                rly_tiaojiayuanyin.setVisibility(View.GONE);
            }

            // dailyCheck picks a visibility for the security-check section, but the statement
            // after it sets GONE, so the section ends up hidden either way.
            if (BaseApplication.getInstance().getUserBean().dailyCheck == 1) {
                lly_security_check.setVisibility(View.VISIBLE);

            } else {
                lly_security_check.setVisibility(View.GONE);
            }
            lly_security_check.setVisibility(View.GONE);
            // The meter section is shown only when dailyRemoteMeter is 1 and at least one of the
            // three meter lists has rows.
            if (BaseApplication.getInstance().getUserBean().dailyRemoteMeter == 1) {
                if ((empSvcMeterReadInfoPoList == null || empSvcMeterReadInfoPoList.size() <= 0)
                        && (meterOperationHistoryOlds == null || meterOperationHistoryOlds.size() <= 0)
                        && (meterOperationHistoryNews == null || meterOperationHistoryNews.size() <= 0)) {
                    lly_meter.setVisibility(View.GONE);
                } else {
                    lly_meter.setVisibility(View.VISIBLE);
                }
            } else {
                lly_meter.setVisibility(View.GONE);
            }

            // The signature row and its signed text appear only for a signature record with a
            // non-empty image summary; every other case clears the text and hides the row,
            // whatever the status.
            if (svcUserSignature != null) {
                if (TextUtils.isEmpty(svcUserSignature.getImageSummary())) {
                    if (orderInfo.getOrderStatus() > 4) {
                        tv_signature.setText("");
                    } else {
                        tv_signature.setText("");
                    }
                    rlSignature.setVisibility(View.GONE);
                } else {
                    tv_signature.setText("已签");
                    rlSignature.setVisibility(View.VISIBLE);
                }
            } else {
                if (orderInfo.getOrderStatus() > 4) {
                    tv_signature.setText("");
                } else {
                    tv_signature.setText("");
                }
                rlSignature.setVisibility(View.GONE);
            }



            // Restores an amount saved by an earlier orderPay call for this order id, replacing
            // the argument value.
            if (!TextUtils.isEmpty(SpUtil.getShareData(SpConstants.AMOUNT + workOrderId))) {
                amount = Double.valueOf(SpUtil.getShareData(SpConstants.AMOUNT + workOrderId));
            }

            // Running pay() here lets a reload after payment rebuild the payment rows from the new
            // svcPayDetailList.
            pay();


            if (!TextUtils.isEmpty(orderInfo.getExtensionChannel())) {
                rlExtensionChannel.setVisibility(View.VISIBLE);
                tvExtensionChannel.setText(orderInfo.getExtensionChannel());
            } else {
                rlExtensionChannel.setVisibility(View.GONE);
            }

            // Both flags mark the linked sale order as finished and set its title and tag. When
            // neither flag is "true", the sale-order row and the install tag are hidden, which
            // overrides what the source branch above set for tvInstall.
            if ("true".equals(orderInfo.getDeliverySaleOrderStatus())) {
                include_sale_order_llayout.setVisibility(View.VISIBLE);
                include_sale_order_status.setText("已完成");
                tv_order_lable.setVisibility(View.VISIBLE);
                tv_sale_order_title.setText(" 送装一体化订单");
                tv_order_lable.setText("送装一体");

            } else if ("true".equals(orderInfo.getAllToScatteredStatus())) {
                include_sale_order_llayout.setVisibility(View.VISIBLE);
                include_sale_order_status.setText("已完成");
                tv_order_lable.setVisibility(View.VISIBLE);
                tv_sale_order_title.setText("整体转零散订单");
                tv_order_lable.setText("整体转零散");
            } else {
                include_sale_order_llayout.setVisibility(View.GONE);
                tvInstall.setVisibility(View.GONE);
            }

            // A merchant status shows its row with the text from getMerchantStatusString and the
            // status icon hidden.
            if (!TextUtils.isEmpty(orderInfo.getMerchantStatus())) {
                include_layout_order_merchant_status.setVisibility(View.VISIBLE);

                iv_include_order_merchant_status.setVisibility(View.GONE);
                tv_include_order_merchant_status.setText(orderInfo.getMerchantStatusString());

            }


            getPayStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Multi-company unpaid orders show only btn_pay. Otherwise a positive amount is saved for
     * later restore, and 200 ms later type picks the layout. Type 0 hides the payment areas and
     * submits offline; 1 shows the payment block, reloads and syncs; 2 may offer a payment change.
     * Type 3 shows the paid amount and details; 4 also requests payment details; 5 and 6 show the
     * QR button and the change area.
     */
    public void orderPay() {
        if (isManyCompanyNeedPay()) {
            rly_update.setVisibility(View.GONE);
            btn_pay.setVisibility(View.VISIBLE);
            return;
        }
        if (amount > 0) {
            SpUtil.putShareData(SpConstants.AMOUNT + workOrderId, amount + "");
        }

        // The Handler binds to the calling thread's looper, and the getContext() check stops work
        // when the fragment detached during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }

                if (type == 0) {
                    rly_update.setVisibility(View.GONE);
                    rly_button.setVisibility(View.GONE);
                    lly_shifu.setVisibility(View.GONE);
                    lly_pay.setVisibility(View.GONE);
                    // Type 0 hands the order to the host's offline submission.
                    if (mContext instanceof OrderDetailsActivity) {
                        ((OrderDetailsActivity) mContext).subOffLine(orderInfo);
                    }
                } else if (type == 1) {
                    rly_button.setVisibility(View.GONE);
                    rly_update.setVisibility(View.GONE);
                    lly_shifu.setVisibility(View.GONE);
                    lly_pay.setVisibility(View.VISIBLE);
                    setLastOrderData();

                    if (mContext instanceof OrderDetailsActivity) {
                        // Type 1 also syncs this order once when OrderDetailsActivity is the host
                        // and the network is available.
                        if (NetStateUtil.checkNet(mContext)) {
                            UploadOrderAll uploadOrderAll = new UploadOrderAll(((OrderDetailsActivity) mContext), TAG_VELLOY);
                            uploadOrderAll.synOnce(workOrderId + "");
                        }
                    }
                } else if (type == 2) {
                    rly_button.setVisibility(View.GONE);
                    lly_shifu.setVisibility(View.GONE);
                    lly_pay.setVisibility(View.GONE);
                    // isCloseCash hides the change area outright; otherwise getSelectPayModeData
                    // decides from the server configuration.
                    if (ViewDataUtils.isCloseCash()) {
                        rly_update.setVisibility(View.GONE);
                    } else {
                        getSelectPayModeData();
                    }
                } else if (type == 3) {
                    rly_update.setVisibility(View.GONE);
                    rly_button.setVisibility(View.GONE);
                    lly_shifu.setVisibility(View.VISIBLE);
                    lly_pay.setVisibility(View.VISIBLE);
                } else if (type == 4) {
                    // Type 4 requests the payment details with this fragment as listener while
                    // showing the paid-amount and payment blocks.
                    HttpRequestHelper.getInstance().payOrderDetail("https://api.service.example/v1/order/payment-detail", getActivity(), TAG_VELLOY, workOrderId, LastOrderFragment.this);

                    rly_update.setVisibility(View.GONE);
                    rly_button.setVisibility(View.GONE);
                    lly_shifu.setVisibility(View.VISIBLE);
                    lly_pay.setVisibility(View.VISIBLE);
                } else if (type == 5 || type == 6) {
                    rly_button.setVisibility(View.GONE);
                    tvQrCode.setVisibility(View.VISIBLE);
                    rly_update.setVisibility(View.VISIBLE);
                    lly_shifu.setVisibility(View.GONE);
                    lly_pay.setVisibility(View.GONE);
                    // For types 5 and 6 the change button is hidden when cash is closed; the QR
                    // button stays visible.
                    if (ViewDataUtils.isCloseCash()) {
                        btn_update_pay.setVisibility(View.GONE);
                    } else {
                        btn_update_pay.setVisibility(View.VISIBLE);
                    }
                }

                updatelly_allPadding();
            }
        }, 200);
    }

    /**
     * The adapter is built on the service item list loaded by setLastOrderData, so it must run
     * after that call.
     */
    private void setServerAdapter() {
        orderDetailServerAdapter = new OrderDetailServerAdapter(empServiceItemInfoList, mContext);
        expandableListView.setAdapter(orderDetailServerAdapter);
    }

    /**
     * Merges house-level and order-level hidden dangers into one list, copying content name,
     * attach name, find date and improve status. Example: two house rows and one order row give
     * three rows, and because the order list is non-empty the label reads 已检查有隐患. An empty merge
     * hides both the view and llHidden.
     */
    private void setSafeAdapter() {
        hidden_trouble_customer_view.setVisibility(View.VISIBLE);
        List<EmpSvcHiddenDangerInfoPo> list = new ArrayList<>();
        if (SvcHiddenDangerInfoList != null && SvcHiddenDangerInfoList.size() > 0) {
            for (EmpSvcHiddenDangerInfoPo info : SvcHiddenDangerInfoList) {
                EmpSvcHiddenDangerInfoPo po = new EmpSvcHiddenDangerInfoPo();
                po.setHiddenDangerContentName(info.getHiddenDangerContentName());
                po.setHiddenDangerAttachName(info.getHiddenDangerAttachName());
                po.setFindDate(info.getFindDate());
                po.setImproveStatus(info.getImproveStatus());
                list.add(po);
            }
        }

        if (SvcHiddenDangerInfoOrderList != null && SvcHiddenDangerInfoOrderList.size() > 0) {
            for (EmpSvcHiddenDangerInfoOrderPo info : SvcHiddenDangerInfoOrderList) {
                EmpSvcHiddenDangerInfoPo po = new EmpSvcHiddenDangerInfoPo();
                po.setHiddenDangerContentName(info.getHiddenDangerContentName());
                po.setHiddenDangerAttachName(info.getHiddenDangerAttachName());
                po.setFindDate(info.getFindDate());
                po.setImproveStatus(info.getImproveStatus());
                list.add(po);
            }
        }
        if (list.size() == 0) {
            hidden_trouble_customer_view.setVisibility(View.GONE);
            llHidden.setVisibility(View.GONE);
        } else {
            hidden_trouble_customer_view.setData(workOrderId, housePropertyId, list, orderInfo != null ? orderInfo.getContractNo() : "");
            hidden_trouble_customer_view.setVisibility(View.VISIBLE);
            llHidden.setVisibility(View.VISIBLE);
        }

        if (SvcHiddenDangerInfoOrderList != null && SvcHiddenDangerInfoOrderList.size() > 0) {
            tv_anquanjiancha.setText("已检查有隐患");
        } else {
            // Without order-level dangers the label is blank, whatever the status.
            if (orderInfo.getOrderStatus() > 4) {
                tv_anquanjiancha.setText("");
            } else {
                tv_anquanjiancha.setText("");
            }
        }
    }



    /**
     * Builds one adapter per meter list: read info for lv_normal, old meter history for lv_old and
     * new meter history for lv_new. The table area is hidden only when all three are null or
     * empty.
     */
    private void setTableAdapter() {
        orderDetailNormalTableAdapter = new OrderDetailNormalTableAdapter(mContext);
        orderDetailNormalTableAdapter.addListBottom(empSvcMeterReadInfoPoList);
        lv_normal.setAdapter(orderDetailNormalTableAdapter);

        orderDetailOldTableAdapter = new OrderDetailOldTableAdapter(mContext);
        orderDetailOldTableAdapter.addListBottom(meterOperationHistoryOlds);
        lv_old.setAdapter(orderDetailOldTableAdapter);


        orderDetailNewTableAdapter = new OrderDetailNewTableAdapter(mContext);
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

    /**
     * Splits payment rows. UNIONPAY, ALIPAY, WECHAT and CASH rows fill the single summary line,
     * and each overwrites the one before, so the last one wins; a CASH row also relabels btn_right
     * with its amount. All other types go to the pay list. Example: [CASH 50, another type 10]
     * lists the second row and shows ¥50 cash in the summary. No rows hides the block.
     */
    private void pay() {


        if (empSvcPayDetailPoList != null && empSvcPayDetailPoList.size() > 0) {
            List<EmpSvcPayDetailPo> empSvcPayDetailPoList2 = new ArrayList<>();
            lly_pay.setVisibility(View.VISIBLE);
            for (int i = 0; i < empSvcPayDetailPoList.size(); i++) {
                if (!empSvcPayDetailPoList.get(i).getPayType().equals("UNIONPAY")
                        && !empSvcPayDetailPoList.get(i).getPayType().equals("ALIPAY")
                        && !empSvcPayDetailPoList.get(i).getPayType().equals("WECHAT")
                        && !empSvcPayDetailPoList.get(i).getPayType().equals("CASH")) {
                    empSvcPayDetailPoList2.add(empSvcPayDetailPoList.get(i));
                    pay.setVisibility(View.VISIBLE);
                } else {
                    tv_shifukuan.setText(" ¥ " + MathUtil.formatBigDecimal(empSvcPayDetailPoList.get(i).getPaidMoney()));
                    zhifufangshi.setText(empSvcPayDetailPoList.get(i).getPayTypeName());
                    if (empSvcPayDetailPoList.get(i).getPayType().equals("CASH")) {
                        btn_right.setText("确认收到现金 ¥ " + MathUtil.formatBigDecimal(empSvcPayDetailPoList.get(i).getPaidMoney()));
                    }

                    lly_pay_three.setVisibility(View.VISIBLE);
                }

            }
            payAdapter = new PayAdapter(mContext);
            payAdapter.addListBottom(empSvcPayDetailPoList2);
            pay.setAdapter(payAdapter);
        } else {
            lly_pay.setVisibility(View.GONE);
        }

    }



    /**
     * Expands every group present at call time, so it must follow setServerAdapter. The indicator
     * is removed, and onGroupClick returns true, which consumes taps so the groups stay expanded.
     */
    private void initExpandableListView() {
        int count = expandableListView.getCount();
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(this);
    }

    /**
     * Returning true opts this fragment into the EventBus events handled by hasEventComming.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * PAYMENT_SUCCESS for another work order id only syncs that order, when OrderDetailsActivity
     * is the host and the network is up, and then returns. With this order's id or no data it runs
     * updateOrderDetail. TO_BE_PAID_WORK_ORDER_SUCCESS finishes the host activity.
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCode.PAYMENT_SUCCESS:


                if (eventCenter.getData() != null) {
                    // The event data must be an Integer order id; the cast unboxes it.
                    int tempworkOrderId = (int) eventCenter.getData();
                    if (tempworkOrderId != workOrderId) {
                        if (mContext instanceof OrderDetailsActivity) {
                            if (NetStateUtil.checkNet(mContext)) {
                                UploadOrderAll uploadOrderAll = new UploadOrderAll(((OrderDetailsActivity) mContext), TAG_VELLOY);
                                uploadOrderAll.synOnce(tempworkOrderId + "");
                            }
                        }
                        return;
                    }
                }
                updateOrderDetail();
                break;
            case EventCode.TO_BE_PAID_WORK_ORDER_SUCCESS:
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    /**
     * Dispatches by comparing url with fixed strings; the first match handles the reply, and an
     * unmatched URL only closes the progress dialog, which is closed first because several callers
     * opened it.
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            // Server master data is inserted locally. A returned house id is written onto the
            // order and the customer page opens with request 10016. An empty id, or any exception,
            // falls back to customer search with 10013.
            MultiDownloadService service = ServiceFactory.getService(MultiDownloadServiceImpl.class);
            try {
                String houseId = service.insertMasterData(json);
                if (StringUtils.isNotEmpty(houseId)) {
                    IOrderDetailService orderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                    orderDetailService.updateHouseId(workOrderId, houseId);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
                    bundle.putString("housePropertyId", housePropertyId);
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    bundle.putString("userId", userId);
                    bundle.putString("contractNo", orderInfo != null && orderInfo.getContractNo() != null ? orderInfo.getContractNo() : "");
                    readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);

                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);

                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
            }
        } else if (url.equals("https://emp.vendor.example/v1/goods/details/" + orderInfo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            CustomProgress.closeprogress();
            mallOrderBasicInfo = JsonUtils.object(json, new TypeToken<MallOrderBasicInfo>() {
            }.getType());
            if (mallOrderBasicInfo != null) {
                mallOrderBasicInfo.setWorkOrderId(workOrderId);
                if (mContext instanceof OrderDetailsReassignmentActivity) {
                    mallOrderBasicInfo.setOrderStatus(OrderStatus.ORDER_COMPLETED.code());
                    mallOrderBasicInfo.setOrderStatusName(OrderStatus.ORDER_COMPLETED.getDesc());
                } else {
                    mallOrderBasicInfo.setOrderStatus(orderInfo.getOrderStatus());
                    mallOrderBasicInfo.setOrderStatusName(orderInfo.getOrderStatusName());

                }
                tv_store_order.setText(mallOrderBasicInfo.getOrderStateDesc());
                // The amount is shown only when it is present, paymentMode equals 32 and there is
                // no parent order; in every other case the no-collection text replaces it.
                if (mallOrderBasicInfo.getOrderAmount() != null && mallOrderBasicInfo.getPaymentMode() == 32 && StringUtil.isEmpty(orderInfo.getParentOrderNo())) {
                    tv_money.setText(" ¥ " + mallOrderBasicInfo.getOrderAmount().toString());
                    tv_money.setVisibility(View.VISIBLE);
                } else {
                    tv_gathering.setText("无需向用户收款");
                    tv_money.setVisibility(View.GONE);
                }
                // A bizMode below 3 shows the delivery-install tag, 3 or more shows the
                // supplier-direct tag, and null hides the tag.
                if (mallOrderBasicInfo.getBizMode() != null) {
                    tvInstall.setVisibility(View.VISIBLE);
                    if (mallOrderBasicInfo.getBizMode() < 3) {
                        tvInstall.setText("送装一体");
                    } else {
                        tvInstall.setText("供应商直发");
                    }
                } else {
                    tvInstall.setVisibility(View.GONE);
                }
            }

        } else if ("https://api.service.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = JsonUtils.object(json, new TypeToken<SelectGasItemOrderStatusBean>() {
            }.getType());
            // Only a reply that has a status fills the business-hall label and stamps the bean
            // with the local id, local status, status name and third-party number; the business
            // row click then hands that bean on.
            if (selectGasItemOrderStatusBean != null) {
                if (selectGasItemOrderStatusBean.getOrderStatus() != null) {
                    tv_business_order.setText(BusinessHallOrderStatus.getStringBusinessHallOrderStatus(selectGasItemOrderStatusBean.getOrderStatus()));
                    selectGasItemOrderStatusBean.setWorkOrderId(workOrderId);
                    selectGasItemOrderStatusBean.setLocalOrderStatus(orderInfo.getOrderStatus());
                    selectGasItemOrderStatusBean.setLocalOrderStatusName(orderInfo.getOrderStatusName());
                    selectGasItemOrderStatusBean.setThirdOrderNo(orderInfo.getThirdOrderNo());

                }
            }
        } else if ("https://api.service.example/v1/order/choosePayMethod".equals(url)) {
            // One reply serves both flows, picked by payType. For 0, the reply json goes into
            // requestPayMethod with the Alipay scan code for type 6 or the WeChat one otherwise.
            // The returned codeUrl and paidMoney open a code dialog titled for that wallet.
            if (payType == 0) {
                CustomProgress.openprogress(mContext);
                String methodRq = type == 6 ? PayMethodRq.ALIPAY_SCAVENGING.code : PayMethodRq.WECHAT_SCAVENGING.code;
                HttpRequestHelper.getInstance().requestPayMethod((Activity) mContext, TAG_VELLOY, orderInfo.getWorkOrderId(), json, methodRq, false, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        try {
                            CustomProgress.closeprogress();
                            JSONObject object = new JSONObject(json);
                            String codeUrl = object.optString("codeUrl");
                            String paidMoney = object.optString("paidMoney");
                            if (type == 6) {
                                WeChatCodeDialog.dialogWeChatCode(mContext, codeUrl, paidMoney, "支付宝收款码");
                            } else {
                                WeChatCodeDialog.dialogWeChatCode(mContext, codeUrl, paidMoney, "微信收款码");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort((Activity) mContext, msg);
                    }
                });
            } else if (payType == 1) {
                // For 1, cash is requested with the flag set to true. On success a CASH pay detail
                // for paidmondy is saved locally and the status moves to no-comment. The rows
                // hide, the data reloads, the host's right button is hidden, and the order is
                // uploaded when online in OrderDetailsActivity.
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().requestPayMethod((Activity) mContext, TAG_VELLOY, workOrderId, json, PayMethodRq.CASH_PAY.code, true, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        CustomProgress.closeprogress();
                        IOrderOperationService service = ServiceFactory.getService(OrderOperationServiceImpl.class);
                        SvcPayDetailPo svcPayDetailPo = new SvcPayDetailPo();
                        svcPayDetailPo.setPaidMoney(new BigDecimal(paidmondy));
                        svcPayDetailPo.setPayType("CASH");
                        svcPayDetailPo.setWorkOrderId(workOrderId);
                        try {
                            service.saveOrderPayDetails(svcPayDetailPo);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                        serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_NOCOMMENT);
                        rly_button.setVisibility(View.GONE);
                        rly_update.setVisibility(View.GONE);
                        updatelly_allPadding();
                        setLastOrderData();
                        setOrderDetailsActivityImgBtnRightGone();
                        if (mContext instanceof OrderDetailsActivity) {
                            if (NetStateUtil.checkNet(mContext)) {
                                ((OrderDetailsActivity) mContext).uploadOrder(workOrderId, orderInfo);
                            }
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                        // Code 205 shows the server's message to the user.
                        if (typeCode == 205) {
                            ToastAlone.showToast((Activity) mContext, msg, Toast.LENGTH_SHORT);
                        } else {
                            ToastAlone.showToast((Activity) mContext, "", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

        } else if (TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", url)) {
            CustomProgress.closeprogress();
            if (!TextUtils.isEmpty(json)) {
                tv_pay_status.setText(json);
                rl_pay_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, LastOrderFragment.class);
                        Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                        intent.putExtra("housePropertyId", housePropertyId);
                        mContext.startActivity(intent);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }


        }
    }

    /**
     * Hides the action rows and shows the payment block. In OrderDetailsActivity it then uploads
     * the order when online or submits it offline otherwise; other hosts stop after the view
     * changes.
     */
    private void updateOrderDetail() {
        rly_button.setVisibility(View.GONE);
        rly_update.setVisibility(View.GONE);
        lly_pay.setVisibility(View.VISIBLE);
        updatelly_allPadding();
        if (!(mContext instanceof OrderDetailsActivity)) {
            return;
        }
        if (NetStateUtil.checkNet(mContext)) {
            ((OrderDetailsActivity) mContext).uploadOrder(workOrderId, orderInfo);
        } else {
            ((OrderDetailsActivity) mContext).subOffLine(orderInfo);
        }
    }

    /**
     * Stops polling, then syncs once when all of these hold: the order still has a local state,
     * its status is above 5, no multi-company payment is pending, the host is OrderDetailsActivity
     * and the network is up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (iOrderDetailService.getOrderStateByOrderId(workOrderId) != null && orderInfo.getOrderStatus() > 5
                && !isManyCompanyNeedPay() && mContext instanceof OrderDetailsActivity
                && NetStateUtil.checkNet(mContext)) {
            UploadOrderAll uploadOrderAll = new UploadOrderAll(((OrderDetailsActivity) mContext), TAG_VELLOY);
            uploadOrderAll.synOnce(workOrderId + "");
        }
    }

    /**
     * A relation failure falls back to customer search. Goods or gas failures clear the cached
     * info, so the store and business row clicks show their failure toasts.
     */
    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
        } else if (url.equals("https://emp.vendor.example/v1/goods/details/" + orderInfo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            mallOrderBasicInfo = null;
        } else if ("https://api.service.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = null;
        }
    }

    /**
     * Handles every view registered with this fragment; MethodInfo enter and end calls bracket the
     * switch, as in the inline listeners.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, LastOrderFragment.class);
        switch (v.getId()) {
            // Opens OrderServiceListActivity with the order id, the isCheckedNew result and the
            // house family type when one is known, then finishes the host activity.
            case R.id.btn_pay: {
                Bundle bundle = new Bundle();
                bundle.putInt("workOrderId", orderInfo.getWorkOrderId());
                bundle.putBoolean("mIsCheckedNew", isCheckedNew());
                HousePropertyPo housePropertyPo = serviceManager.houseInfo.service.findById(housePropertyId);
                if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getFamilyType())) {
                    bundle.putString("familyType", housePropertyPo.getFamilyType());
                }
                ICustomerInfoService customerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
                readyGo(OrderServiceListActivity.class, bundle);
                getActivity().finish();
                break;
            }
            // The dialog reuses the button text, which pay() sets to the cash amount. Confirming
            // sets the no-comment status, hides the rows, reloads and syncs when online in
            // OrderDetailsActivity.
            case R.id.btn_right:
                MyDialog.dialog2Btn(mContext, btn_right.getText().toString(), new MyDialog.Dialog2Listener() {
                    @Override
                    public void rightOnclick() {
                        serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_NOCOMMENT);
                        rly_button.setVisibility(View.GONE);
                        rly_update.setVisibility(View.GONE);
                        updatelly_allPadding();
                        setLastOrderData();
                        if (mContext instanceof OrderDetailsActivity) {
                            if (NetStateUtil.checkNet(mContext)) {
                                UploadOrderAll uploadOrderAll = new UploadOrderAll(((OrderDetailsActivity) mContext), TAG_VELLOY);
                                uploadOrderAll.synOnce(workOrderId + "");
                            }
                        }
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void leftOnclick() {
                    }
                });
                break;
            // Changing the payment mode needs the network; offline only shows the common error
            // toast.
            case R.id.btn_update_pay:
                if (NetStateUtil.checkNet(mContext)) {
                    changePayMode();
                } else {
                    ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
                }
                break;
            // The main contact is dialled through getSecretMobile with mobile type "1" and an
            // empty unbind flag.
            case R.id.imgPhone:
                if (!TextUtils.isEmpty(orderInfo.getContactsMobile())) {
                    getSecretMobile(orderInfo.getWorkOrderNo(), orderInfo.getWorkOrderId(), "1", orderInfo.getContactsMobile(), "");
                }
                break;
            // The merchant number is dialled directly, and the call is recorded locally as
            // isCallPhone "1".
            case R.id.businessmen_imgPhone:
                if (!TextUtils.isEmpty(orderInfo.getBussinessMobileNo())) {
                    PhoneUtils.call(mContext, orderInfo.getBussinessMobileNo());
                    SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                    svcWorkOrderPo.setWorkOrderId(workOrderId);
                    svcWorkOrderPo.setIsCallPhone("1");
                    iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                }
                break;
            // The service phone is dialled directly without recording the call.
            case R.id.ic_phone:
                if (!TextUtils.isEmpty(orderInfo.getMobileNo())) {
                    PhoneUtils.call(mContext, orderInfo.getMobileNo());
                }
                break;
            // serviceOrderType follows the delivery-sale flag: send-and-install when it is "true",
            // whole-to-scattered otherwise.
            case R.id.include_sale_order_llayout: {
                Bundle bundle = new Bundle();
                bundle.putInt("handleType", 0);
                bundle.putBoolean("isHistory", true);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                if (orderInfo != null && "true".equals(orderInfo.getDeliverySaleOrderStatus())) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode());
                } else if (orderInfo != null) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode());
                }
                readyGo(SaleOrderActvity.class, bundle);
                break;
            }
            // The spare contact goes through getSecretMobile with mobile type "2" and unbind flag
            // "0".
            case R.id.iv_spare_phone:
                getSecretMobile(orderInfo.getWorkOrderNo(), orderInfo.getWorkOrderId(), "2", orderInfo.getContactsSpareMobile(), "0");
                break;
            case R.id.need_imgPhone:
                PhoneUtils.call(mContext, CheckUtil.getPhone(orderInfo.getFaultDesc()));
                break;
            case R.id.registerMobile:
                if (!TextUtils.isEmpty(orderInfo.getRegisterMobile())) {
                    PhoneUtils.call(mContext, orderInfo.getRegisterMobile());
                    SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                    svcWorkOrderPo.setWorkOrderId(workOrderId);
                    svcWorkOrderPo.setIsCallPhone("1");
                    iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                }
                break;
            // The company code comes from the house's first meter record, or is empty when it has
            // none; installOrderFlag is passed only when it is set.
            case R.id.rl_add_survey_item_1: {
                ICustomerInfoService customerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
                List<EmpMeterInfoPo> meterInfos = customerInfoService.getMeterInfos(housePropertyId);
                Bundle bundle = new Bundle();
                bundle.putString("company_code", meterInfos != null && meterInfos.size() > 0 ? meterInfos.get(0).getComanyCodeNo() : "");
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, housePropertyId);
                bundle.putString(IntentKey.WORK_ORDER_ID, "" + workOrderId);
                bundle.putString("workOrderNo", "" + orderInfo.getWorkOrderNo());
                if (orderInfo.getInstallOrderFlag() != null) {
                    bundle.putInt("installOrderFlag", orderInfo.getInstallOrderFlag());
                }
                bundle.putBoolean("isHistoryOrder", true);
                readyGoForResult(AddSurveyActivity.class, 10085, bundle);
                break;
            }
            case R.id.rll_business:
                if (selectGasItemOrderStatusBean != null) {
                    ViewDataUtils.intentBusinessDetails(mContext, selectGasItemOrderStatusBean);
                } else {
                    ToastAlone.showToastShort(getActivity(), "营业厅订单信息查看失败");
                }
                break;
            case R.id.rll_store:
                if (mallOrderBasicInfo != null) {
                    ViewDataUtils.intentGoodsDetails(mContext, mallOrderBasicInfo);
                } else {
                    ToastAlone.showToastShort(getActivity(), "商品信息查看失败");
                }
                break;
            // Marks the shared choosePayMethod reply as a QR code request before sending it.
            case R.id.tvQrCode:
                payType = 0;
                gettokenToPay();
                break;
            case R.id.tv_adress:
                ViewDataUtils.intentMap(mContext, orderInfo);
                break;
            case R.id.tv_history:
                ViewDataUtils.intentOrderHistoryNearlyAddress(mContext, workOrderId);
                break;
            // Reassignment hosts open the scene page with type 1 and first true; other hosts use
            // type 0 and first false.
            case R.id.tv_right_scenecondition: {
                Bundle bundle = new Bundle();
                if (mContext instanceof OrderDetailsReassignmentActivity) {
                    bundle.putInt("type", 1);
                    bundle.putBoolean("first", true);
                } else {
                    bundle.putInt("type", 0);
                    bundle.putBoolean("first", false);
                }
                bundle.putSerializable("EmpSvcWorkOrderPo", orderInfo);
                bundle.putSerializable("empServiceItemInfoList", (Serializable) empServiceItemInfoList);
                readyGo(NewSceneConditionActivty.class, bundle);
                break;
            }
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    // Dials the contact through a masked number when the server provides one, otherwise the real number
    void getSecretMobile(final String orderNo, final int orderdId, String userMobileType, final String mobileNo, String callBackUnBindFlag) {
        // A non-empty reply is parsed; after dialling, the order is marked isCallPhone "1". An
        // empty reply dials nothing. On failure the real number is dialled without marking the
        // order.
        showLoading();
        HttpRequestHelper.getInstance().getOrderSecretMobile(null, "TAG_VELLOY", orderNo, userMobileType, mobileNo, callBackUnBindFlag, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                hideLoading();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        String secretMobileNo = new JSONObject(json).optString("secretMobileNo");
                        if (!TextUtils.isEmpty(secretMobileNo)) {
                            PhoneUtils.call(mContext, secretMobileNo);
                        } else {
                            PhoneUtils.call(mContext, mobileNo);
                        }
                        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                        svcWorkOrderPo.setWorkOrderId(orderdId);
                        svcWorkOrderPo.setIsCallPhone("1");
                        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                hideLoading();
                PhoneUtils.call(mContext, mobileNo);
            }
        });
    }

    /**
     * Posts workOrderId, the token when logged in and appKey to choosePayMethod with this fragment
     * as listener, so requestSuccess branches on payType; offline shows a network toast and sends
     * nothing.
     */
    private void gettokenToPay() {
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            RequestParams params = new RequestParams();
            params.put("workOrderId", "" + workOrderId);
            if (BaseApplication.getInstance().isLogined()) {
                params.put("token", BaseApplication.getInstance().getToken());
            }
            params.put("appKey", BaseApplication.getInstance().getAppKey());
            RequestManager.getInstance().postOnlyOne((Activity) mContext, TAG_VELLOY, "https://api.service.example/v1/order/choosePayMethod", params, this);
        } else {
            ToastAlone.showToastShort(getActivity(), "请检查网络是否可用");
        }
    }

    /**
     * The parameter shadows the field of the same name; changePayMode passes the field, so both
     * hold the same amount. Confirming sets payType 1 before the request.
     */
    private void dialogModifyCashPayments(final double paidmondy) {
        MyDialog.dialog2Btn(mContext, "您是否要修改为现金支付,\n\n已收到现金 ¥ " + MathUtil.formatMoney(paidmondy) + "元？", new MyDialog.Dialog2Listener() {
            @Override
            public void rightOnclick() {
                payType = 1;
                gettokenToPay();
            }

            @Override
            public void dismiss() {
            }

            @Override
            public void leftOnclick() {
            }
        });
    }

    /**
     * Ignores results that are not RESULT_OK. A 10013 result reloads the order, then opens the
     * customer page with 10016 if the house now exists locally, or the search again with 10013. A
     * 10016 result returns to customer search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10013) {
            setLastOrderData();
            IHousePropertyService service = ServiceFactory.getService(HousePropertyServiceImpl.class);
            if (StringUtils.isNotEmpty(housePropertyId) && service.findById(housePropertyId) != null) {
                Bundle bundle = new Bundle();
                bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                bundle.putString("userId", userId);
                bundle.putInt("Relevance", 1);
                bundle.putString("contractNo", orderInfo != null && orderInfo.getContractNo() != null ? orderInfo.getContractNo() : "");
                readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
            }
        } else if (requestCode == 10016) {
            Bundle bundle = new Bundle();
            bundle.putString("type", (type == 0 || type == 1 || type == 2) ? "1" : "0");
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
        }
    }

    /**
     * Reads paidmondy from the change-info reply. Types 5 and 6 continue to getToken, and other
     * types ask for cash confirmation. A JSON error is printed and nothing follows.
     */
    private void changePayMode() {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().changeMaterInfo((Activity) mContext, TAG_VELLOY, workOrderId, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                try {
                    CustomProgress.closeprogress();
                    JSONObject object = new JSONObject(json);
                    paidmondy = object.optDouble("paidmondy");
                    if (type == 5 || type == 6) {
                        getToken();
                    } else {
                        dialogModifyCashPayments(paidmondy);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                CustomProgress.closeprogress();
            }
        });
    }

    /**
     * Sends the same choosePayMethod request as gettokenToPay but with its own listener. The reply
     * and the house remarks, empty when housePropertyInfo is missing, go to
     * OrderDetailsActivity.turn2SelectPayMode with paidmondy as both amounts.
     */
    private void getToken() {
        CustomProgress.openprogress(mContext);
        RequestParams params = new RequestParams();
        params.put("workOrderId", "" + workOrderId);
        if (BaseApplication.getInstance().isLogined()) {
            params.put("token", BaseApplication.getInstance().getToken());
        }
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        RequestManager.getInstance().postOnlyOne((Activity) mContext, TAG_VELLOY, "https://api.service.example/v1/order/choosePayMethod", params, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                CustomProgress.closeprogress();
                ICustomerInfoService customerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
                Map<String, Object> houseProperty = customerInfoService.getHouseProperty(housePropertyId);
                String houseRemarks = "";
                if (houseProperty != null) {
                    EmpHousePropertyPo housePropertyPo = (EmpHousePropertyPo) houseProperty.get("housePropertyInfo");
                    if (housePropertyPo != null) {
                        houseRemarks = housePropertyPo.getHouseRemarks();
                    }
                }
                ((OrderDetailsActivity) mContext).turn2SelectPayMode(paidmondy, paidmondy, 0, type, housePropertyId, houseRemarks, json);
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                CustomProgress.closeprogress();
            }
        });
    }

    // Shows the change-payment button only when cash payment is enabled in the configuration
    private void getSelectPayModeData() {
        // The area is hidden first, so offline it stays hidden. A failed config request sets
        // INVISIBLE, which keeps its space in the layout.
        rly_update.setVisibility(View.GONE);
        if (!NetStateUtil.checkNet(mContext)) {
            return;
        }
        HttpRequestHelper.getInstance().allConfig((Activity) mContext, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                PaymentModeBean bean = JsonUtils.object(json, PaymentModeBean.class);
                if (bean != null && bean.paymentTypeList != null && bean.paymentTypeList.size() > 0) {
                    for (int i = 0; i < bean.paymentTypeList.size(); i++) {
                        // Returns at the first cash entry; a list without one leaves the area
                        // hidden.
                        if (bean.paymentTypeList.get(i).t == PaymentMethodsEnum.CASH.code) {
                            rly_update.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                rly_update.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Fills the outside-environment history from the order, then the rescue block from the
     * preemptive order info found by id. Each of the three rows appears only with text. The block
     * is hidden when no record exists or all three rows are hidden.
     */
    private void setRescueView() {
        view_outside_environment_history.setData(orderInfo.getSceneImageUrl(), orderInfo.getSceneCondition(), orderInfo.getSecondOrderFlag());
        PreemptiveOrderInfoService service = ServiceFactory.getService(PreemptiveOrderInfoServiceImpl.class);
        String rectifyStatus = "";
        PreemptiveOrderInfoPo preemptiveOrderInfoPo = service.findPreemptiveOrderInfoPo("" + workOrderId);
        if (preemptiveOrderInfoPo == null) {
            llRescueOrderInfo.setVisibility(View.GONE);
            return;
        }
        if (preemptiveOrderInfoPo.getRectifyStatus() != null) {
            rectifyStatus = RescueHiddenState.getStringByCode(preemptiveOrderInfoPo.getRectifyStatus());
        }
        if (TextUtils.isEmpty(rectifyStatus)) {
            relat_rectify_status.setVisibility(View.GONE);
        } else {
            relat_rectify_status.setVisibility(View.VISIBLE);
            tv_rectify_status.setText(rectifyStatus);
        }
        if (TextUtils.isEmpty(preemptiveOrderInfoPo.getDangerGradeName())) {
            relat_danger_grade.setVisibility(View.GONE);
        } else {
            relat_danger_grade.setVisibility(View.VISIBLE);
            tv_danger_grade.setText(preemptiveOrderInfoPo.getDangerGradeName());
        }
        if (TextUtils.isEmpty(preemptiveOrderInfoPo.getDangerClassName())) {
            relat_danger_class.setVisibility(View.GONE);
        } else {
            relat_danger_class.setVisibility(View.VISIBLE);
            tv_danger_class.setText(preemptiveOrderInfoPo.getDangerClassName());
        }
        if (relat_rectify_status.getVisibility() == View.GONE && relat_danger_grade.getVisibility() == View.GONE
                && relat_danger_class.getVisibility() == View.GONE) {
            llRescueOrderInfo.setVisibility(View.GONE);
        } else {
            llRescueOrderInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls serviceManager.hiddenTrouble first. It then reads house-level and order-level dangers
     * with images and appends one PO per entry to the two fields. Improve status 0 becomes 未整改 and
     * any other value 已整改, and the deadline is formatted as yyyy.MM.dd. A reflection exception
     * leaves both lists null, so nothing is appended.
     */
    private void setHiddenData() {
        serviceManager.hiddenTrouble.getAllHiddenDangerInfos(workOrderId, housePropertyId, 0, false);
        IOrderHiddenDangerInfoService hiddenDangerInfoService = ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        SvcHiddenDangerRelationService relationService = ServiceFactory.getService(SvcHiddenDangerRelationServiceImpl.class);
        List<SvcHiddenDangerInfoOrderWithImages> orderDangerList = null;
        List<SvcHiddenDangerInfoOrderWithImages> houseDangerList = null;
        try {
            houseDangerList = hiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(housePropertyId, workOrderId,
                    orderInfo != null ? orderInfo.getContractNo() : "");
            orderDangerList = hiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workOrderId, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        if (houseDangerList != null && houseDangerList.size() > 0) {
            for (SvcHiddenDangerInfoOrderWithImages images : houseDangerList) {
                EmpSvcHiddenDangerInfoPo po = new EmpSvcHiddenDangerInfoPo();
                po.setHiddenDangerAttachName(images.getDangerInfo().getHiddenDangerAttachString());
                po.setHiddenDangerContentName(images.getDangerInfo().getHiddenDangerContentString());
                po.setImproveDateFmt(DateUtil.getFormatDate(images.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
                po.setImproveStatusName(images.getDangerInfo().getImproveStatus() == 0 ? "未整改" : "已整改");
                po.setImproveStatus(images.getDangerInfo().getImproveStatus());
                po.setHiddenDangerDesc(images.getDangerInfo().getHiddenDangerDesc());
                po.setFindDate(images.getDangerInfo().getFindDate());
                SvcHiddenDangerInfoList.add(po);
            }
        }
        if (orderDangerList != null && orderDangerList.size() > 0) {
            for (SvcHiddenDangerInfoOrderWithImages images : orderDangerList) {
                EmpSvcHiddenDangerInfoOrderPo po = new EmpSvcHiddenDangerInfoOrderPo();
                po.setHiddenDangerAttachName(images.getDangerInfo().getHiddenDangerAttachString());
                po.setHiddenDangerContentName(images.getDangerInfo().getHiddenDangerContentString());
                po.setImproveDateFmt(DateUtil.getFormatDate(images.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
                po.setImproveStatusName(images.getDangerInfo().getImproveStatus() == 0 ? "未整改" : "已整改");
                po.setImproveStatus(images.getDangerInfo().getImproveStatus());
                po.setFindDate(images.getDangerInfo().getFindDate());
                po.setHiddenDangerDesc(images.getDangerInfo().getHiddenDangerDesc());
                SvcHiddenDangerInfoOrderList.add(po);
            }
        }
    }

    /**
     * True only in multi-company mode for an unpaid order. That state routes payment through
     * btn_pay and blocks polling, the immediate success event and the sync in onDestroy.
     */
    public boolean isManyCompanyNeedPay() {
        if (BaseApplication.getInstance().isManyCompany()) {
            if (orderInfo != null && orderInfo.getOrderStatus() != null
                    && orderInfo.getOrderStatus().intValue() == OrderStatus.ORDER_NOPAY.code().intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates the checked state of the current order to the OrderControl singleton; btn_pay
     * passes it on as mIsCheckedNew.
     */
    public boolean isCheckedNew() {
        return OrderControl.getInstance().isChecked(orderInfo);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail_second;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * Returning true consumes the tap, so groups stay as initExpandableListView expanded them.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    void updatelly_allPadding() {
    }
}
