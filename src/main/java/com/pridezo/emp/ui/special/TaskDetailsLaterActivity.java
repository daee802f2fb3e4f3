/*
 * Shows one special-task work order that is waiting for payment or service completion, and drives
 * it through payment, upload and the follow-up screen. setLastOrderData reads a detail map from
 * the order detail service into shared fields: the order, the task bean, service items, meter
 * lists, hidden dangers, signature and payment rows. The adapter and visibility methods called
 * after it then build the layout from those fields. The intent extra "type" decides in orderPay
 * which payment controls appear. Paths that finish payment reach uploadOrder, which syncs the
 * order and opens a hidden-danger or success screen. These include the polling timer, the
 * payment-success event, the cash-confirm dialog and the cash-pay reply. When the task bean's
 * heating-service flag is "1", most sections are hidden and only the heating fee status is shown.
 */
package com.pridezo.emp.ui.special;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcLiveSituationPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MainLocationShowAdapter;
import com.pridezo.emp.adapter.OrderDetailNewTableAdapter;
import com.pridezo.emp.adapter.OrderDetailNormalTableAdapter;
import com.pridezo.emp.adapter.OrderDetailOldTableAdapter;
import com.pridezo.emp.adapter.OrderDetailSafeBenAdapter;
import com.pridezo.emp.adapter.OrderDetailSafeShangAdapter;
import com.pridezo.emp.adapter.OrderDetailServerAdapter;
import com.pridezo.emp.adapter.OrderLocaleIconAdapter;
import com.pridezo.emp.adapter.PayAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.MainLocationPhotoShowBean;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.bean.SmallTicketMeterPrintBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.common.sync.UploadOrderAll;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.PaymentMethodsEnum;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.HiddenKeepActivity;
import com.pridezo.emp.ui.order.NewSceneConditionActivty;
import com.pridezo.emp.ui.order.OrderSelectPayModeActivity;
import com.pridezo.emp.ui.order.OrderServiceListActivity;
import com.pridezo.emp.ui.order.SuccessActivity;
import com.pridezo.emp.ui.order.control.OrderControl;
import com.pridezo.emp.ui.order.control.OrderSmallTicketControl;
import com.pridezo.emp.ui.order.control.OrderStateChangeControl;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.WeChatCodeActivity;
import com.pridezo.emp.ui.order.details.enums.PayMethodRq;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.imp.UpdateOrderImp;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.order.securitycheck.CheckViewContainer;
import com.pridezo.emp.ui.order.securitycheck.control.HiddenDangerGoOrderControl;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.utils.WeChatCodeDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.emp.widgets.RoundImageView;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;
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
 * 任务详情---待服务
 */
public class TaskDetailsLaterActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, View.OnClickListener, RequestListener {

    OrderDetailServerAdapter orderDetailServerAdapter;
    OrderDetailSafeBenAdapter orderDetailSafeBenAdapter;
    OrderDetailSafeShangAdapter orderDetailSafeShangAdapter;
    OrderDetailNormalTableAdapter orderDetailNormalTableAdapter;
    OrderDetailOldTableAdapter orderDetailOldTableAdapter;
    OrderDetailNewTableAdapter orderDetailNewTableAdapter;
    OrderLocaleIconAdapter orderLocaleIconAdapter;
    /**
     * Obtained in initViewsAndEvents before setLastOrderData runs. Every detail load and every
     * getTaskPlanOrSpecialSecurity lookup goes through it, so none of those methods may be called
     * earlier.
     */
    IOrderDetailService iOrderDetailService;
    /**
     * Drives the collapse and expand of lly_put. Its listener reports whether the panel is now
     * expanded so the arrow icon and label can follow.
     */
    private OrderDetailsInServiceAnimateManager animManager;
    @BindView(R.id.ll_lication)
    LinearLayout ll_lication;
    @BindView(R.id.lvShangciyinhuan)
    ListView lvShangciyinhuan;
    @BindView(R.id.lvBenciyinhuan)
    ListView lvBenciyinhuan;
    @BindView(R.id.view_table)
    View view_table;
    @BindView(R.id.lv_relevance_device)
    ExpandableListViewForScrollView expandableListView;
    @BindView(R.id.lv_normal)
    ListViewForScrollView lv_normal;
    @BindView(R.id.lv_old)
    ListViewForScrollView lv_old;
    @BindView(R.id.llFourInOneDetection)
    LinearLayout llFourInOneDetection;
    @BindView(R.id.llOrderQuickModuleTask)
    LinearLayout llOrderQuickModuleTask;
    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;
    @BindView(R.id.lin_new_check)
    RelativeLayout lin_new_check;
    @BindView(R.id.lv_new)
    ListViewForScrollView lv_new;
    @BindView(R.id.lv_mainLocation)
    ListViewForScrollView lv_mainLocation;
    @BindView(R.id.lv_shangciyinhuan)
    ListViewForScrollView lv_shangciyinhuan;
    /**
     * Rebuilt on each setSecurityCheckViewVisibility call once the new-style check is complete.
     * The previous instance is first removed from the container it was added to, so reloads do not
     * stack several copies.
     */
    private HiddenDangerNewView mHiddenDangerNewView;
    @BindView(R.id.lv_benciyinhuan)
    ListViewForScrollView lv_benciyinhuan;
    @BindView(R.id.llyPlanSpecialCheckAll)
    LinearLayout llyPlanSpecialCheckAll;
    @BindView(R.id.rly_shangciyinhuan)
    RelativeLayout rly_shangciyinhuan;
    @BindView(R.id.rlyShangciyinhuan)
    RelativeLayout rlyShangciyinhuan;
    @BindView(R.id.rly_benciyinhuan)
    RelativeLayout rly_benciyinhuan;
    @BindView(R.id.rlyBenciyinhuan)
    RelativeLayout rlyBenciyinhuan;
    @BindView(R.id.v_shangciyinhuan)
    View v_shangciyinhuan;
    @BindView(R.id.v_benciyinhuan)
    View v_benciyinhuan;
    @BindView(R.id.llStowAndUnfold)
    LinearLayout llStowAndUnfold;
    @BindView(R.id.imgStowAndUnfold)
    ImageView imgStowAndUnfold;
    @BindView(R.id.tvStowAndUnfold)
    TextView tvStowAndUnfold;
    @BindView(R.id.rl_substitution_check)
    RelativeLayout rl_substitution_check;
    @BindView(R.id.tv_plan)
    TextView tv_plan;
    @BindView(R.id.tv_plan_bumber)
    TextView tv_plan_bumber;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;//补暖缴费状态
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.lv_pay)
    ListViewForScrollView pay;
    @BindView(R.id.tv_plan_check)
    TextView tv_plan_check;
    @BindView(R.id.tv_plan_person)
    TextView tv_plan_person;
    @BindView(R.id.tv_plan_sign)
    TextView tv_plan_sign;
    @BindView(R.id.tv_plan_phone)
    TextView tv_plan_phone;
    @BindView(R.id.tv_plan_need)
    TextView tv_plan_need;
    @BindView(R.id.tv_plan_adress)
    TextView tv_plan_adress;
    @BindView(R.id.tv_up_to_time)
    TextView tv_up_to_time;
    @BindView(R.id.plan_imgPhone)
    ImageView plan_imgPhone;
    @BindView(R.id.ic_phone)
    ImageView ic_phone;
    @BindView(R.id.imgHead)
    RoundImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lly_put)
    LinearLayout lly_put;
    @BindView(R.id.lly_task)
    LinearLayout lly_task;
    @BindView(R.id.tv_shifukuan)
    TextView tv_shifukuan;
    @BindView(R.id.zhifufangshi)
    TextView zhifufangshi;
    @BindView(R.id.tv_right_scenecondition)
    TextView tv_right_scenecondition;

    @BindView(R.id.tv_security_small_ticket)
    TextView tv_security_small_ticket;

    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.tv_anquanjiancha)
    TextView tv_anquanjiancha;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_money_yang)
    TextView tv_money_yang;

    @BindView(R.id.tv_money_yang_true)
    TextView tv_money_yang_true;

    @BindView(R.id.tv_receivableOriginalTotal)
    TextView tv_receivableOriginalTotal;

    @BindView(R.id.lly_money)
    LinearLayout lly_money;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.btn_update_pay)
    Button btn_update_pay;

    @BindView(R.id.btn_update_tle)
    Button btn_update_tle;

    @BindView(R.id.rly_button)
    View rly_button;

    @BindView(R.id.rly_update)
    View rly_update;
    @BindView(R.id.lly_pay_three)
    LinearLayout lly_pay_three;
    @BindView(R.id.lly_security_check)
    LinearLayout lly_security_check;
    @BindView(R.id.llySecurityCheck)
    LinearLayout llyYinhuanzhanggai;
    @BindView(R.id.lly_shifu)
    LinearLayout lly_shifu;
    @BindView(R.id.rlPressure)
    RelativeLayout rlPressure;//压力值
    @BindView(R.id.rlSignature)
    RelativeLayout rlSignature;//签字
    @BindView(R.id.rly_tiaojiayuanyin)
    RelativeLayout rly_tiaojiayuanyin;//调价原因
    @BindView(R.id.tv_tiaojiayuanyin)
    TextView tv_tiaojiayuanyin;//调价原因
    @BindView(R.id.tvTotalPriceDes)
    TextView tvTotalPriceDes;

    @BindView(R.id.lly_meter)
    LinearLayout lly_meter;//抄表显示

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.include_layout_order_merchant_status)
    LinearLayout include_layout_order_merchant_status;
    @BindView(R.id.tv_include_order_merchant_status)
    TextView tv_include_order_merchant_status;
    @BindView(R.id.iv_include_order_merchant_status)
    ImageView iv_include_order_merchant_status;

    /**
     * Set by setLastOrderData from the house record and passed on to the hidden-danger, success
     * and service-list screens. It is "" when the house or its code is missing.
     */
    String sourceHouseCodeNo;                                        //房屋CODE
    @BindView(R.id.rlLeakCheck)
    RelativeLayout rlLeakCheck;

    @BindView(R.id.tvQrCode)
    TextView tvQrCode;

    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * 未抄录条数
     */
    @BindView(R.id.notmetRecordNum)
    ImageView notmetRecordNum;

    @BindView(R.id.rlPlanState)
    RelativeLayout rlPlanState;

    @BindView(R.id.rl_registration_telephone)
    RelativeLayout rl_registration_telephone;                   //登记电话

    @BindView(R.id.vTiaojiayuanyinBottom)
    View vTiaojiayuanyinBottom;
    /**
     * Replaced by the "info" entry of the detail map. Nearly every visibility rule reads its
     * heating-service flag, which must be "0" for most optional sections to be made visible.
     */
    SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    EmpSvcWorkOrderPo orderInfo;
    List<EmpSvcOrderServiceItemPo> empServiceItemInfoList;
    /**
     * Previous-visit hidden dangers. setLastOrderData fills it only while it is empty, so later
     * reloads keep the first set of rows.
     */
    List<EmpSvcHiddenDangerInfoPo> SvcHiddenDangerInfoList = new ArrayList<>();
    /**
     * Hidden dangers recorded on this order. It follows the same fill-once rule as the
     * previous-visit list and also feeds the "checked with hidden danger" label in setSafeAdapter.
     */
    List<EmpSvcHiddenDangerInfoOrderPo> SvcHiddenDangerInfoOrderList = new ArrayList<>();
    /**
     * Rebuilt from scratch in setSecurityCheckViewVisibility, and only when the new-style check is
     * complete. Its rows also carry the improvement measures.
     */
    List<EmpSvcHiddenDangerInfoOrderPo> SvcHiddenDangerInfoOrderListNew = new ArrayList<>();
    List<EmpSvcMeterReadInfoPo> empSvcMeterReadInfoPoList;
    List<EmpMeterOperationHistoryPo> meterOperationHistoryOlds;
    List<EmpMeterOperationHistoryPo> meterOperationHistoryNews;
    EmpSvcLiveSituationPo svcLiveSituation;
    SvcUserSignaturePo svcUserSignature;
    List<EmpSvcPayDetailPo> empSvcPayDetailPoList;
    /**
     * Detail map returned by getTaskDetailInfo. Its keys are "orderInfo", "info",
     * "empServiceItemInfoList", "meterOperationHistorys", "svcLiveSituation", "svcUserSignature"
     * and "svcPayDetailList".
     */
    Map<String, Object> map;
    /**
     * Nested map taken from the "meterOperationHistorys" entry. It holds the meter reading list
     * plus the old and new meter operation histories, which are copied into the three lists below.
     */
    Map<String, List> meterInfo;
    boolean flag = true;
    private ServiceManager serviceManager;
    private EmpCustomerPo empCustomerPo;
    private String housePropertyId;
    /**
     * Selects the branch taken when the pay-method token reply arrives in requestSuccess. 0 asks
     * for a scan-code QR, 1 switches the order to cash, and 2 changes the payer's phone number.
     * Each click handler sets it just before calling gettokenToPay.
     */
    int payType = 0;
    /**
     * Phone number typed into the re-enter dialog. It is sent only with the payType 2 request.
     */
    String mobileNub = "";
    /**
     * Payment-state code from the launching intent. orderPay uses 0 to 6 to pick the button
     * layout. Screens opened for customer data get "type" "1" when it is 0, 1 or 2, and "0"
     * otherwise.
     */
    int type;
    /**
     * Amount passed by the caller. orderPay stores it under SpConstants.AMOUNT plus the order id
     * when it is above zero, and setLastOrderData reads it back whenever that stored text is
     * non-empty.
     */
    double amount;
    String parentOrderNo;
    CheckViewContainer checkViewContainer = null;
    int workOrderId;
    /**
     * Autoboxed from Bundle.getInt, so it is 0 rather than null when the extra is missing.
     */
    Integer userLevelTaskDetailId;
    HousePropertyPo housePropertyPo = null;
    private String userId;
    /**
     * Amount from the pay-info reply in changePayMode. The cash dialog shows it, and the cash-pay
     * success branch saves it as the local CASH payment row.
     */
    double paidmondy = 0;
    /**
     * Created only when the order is still unpaid on entry. It calls updateState from a timer
     * thread at Constants.UPDATE_ORDER_STATE_INTERVAL_TIME intervals, and is cancelled after the
     * first successful status reply or in onDestroy.
     */
    private Timer timer;
    /**
     * Contract number for the small ticket. The task bean's value is preferred; otherwise it is
     * looked up by house.
     */
    private String mContatstNumber = "";
    /**
     * True when this screen is reopened after a completed QR payment. initViewsAndEvents then
     * posts PAYMENT_SUCCESS instead of starting the polling timer.
     */
    private boolean weChatCodePaymentOk;                    //微信验收之后的支付状态
    private EmpHousePropertyPo mEmpHousePropertyPo;         //房产信息
    /**
     * Meter rows for the printed small ticket. getMeterInfoList loads them once and keeps them for
     * the lifetime of the activity.
     */
    List<SmallTicketMeterPrintBean> mMeterList = new ArrayList<>();
    private String mLastSecurityDate = "";                  //上次安检时间
    private OrderStateChangeControl mOrderStateChangeControl;
    /**
     * Cached by getCustomerPo when the customer data is first loaded. It is forwarded to the
     * follow-up screens so they know whether the new-style check was finished.
     */
    private boolean mIsCheckedNew = false;                  //新安检完成状态
    /**
     * Set only by isCheckedOld. isHiddenDangers reads it together with mIsCheckedNew.
     */
    private boolean mIsCheckedOld = false;                  //是否维修完成状态
    /**
     * Built fresh in each uploadOrder call. The upload callback fills in its check number once the
     * server returns the order number.
     */
    private SmallTicketPrintBean smallTicketPrintBean;
    private boolean isShowAlarmTest = false;                 //是否显示报警器自测

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task_detail_later;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Bundle getters return false, 0 and 0.0 for missing keys, so a launch without these
        // extras works on order id 0.
        weChatCodePaymentOk = extras.getBoolean(WeChatCodeActivity.WECHAT_CODE_PAYMENT_RESULT, false);
        type = extras.getInt("type");
        amount = extras.getDouble("amount");
        workOrderId = extras.getInt("workOrderId");
        userLevelTaskDetailId = extras.getInt("userLevelTaskDetailId");
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // This application-wide flag stays true while the screen is alive; onDestroy sets it back
        // to false.
        BaseApplication.isUnpaidActivity = true;
        this.setTitleString("任务详情");
        animManager = new OrderDetailsInServiceAnimateManager(mContext, lly_put);
        // The header row toggles the collapsible panel. The callback swaps the arrow between up
        // and down and the label between collapse and show-all, following the state reported by
        // animManager.
        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TaskDetailsLaterActivity.class);
                animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {
                    @Override
                    public void type(boolean isReserve) {
                        if (isReserve) {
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


        // The order-correction entry is only offered when a network is available at start-up. The
        // click listener is attached either way, but the view is gone when offline.
        if (NetStateUtil.checkNet(this)) {
            tvRight.setText("更正订单信息");
        } else {
            tvRight.setVisibility(View.GONE);
        }

        tvRight.setOnClickListener(this);
        try {
            iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
            PtrHeader header = new PtrHeader(this);
            ptrClassicFrameLayout.setHeaderView(header);
            ptrClassicFrameLayout.addPtrUIHandler(header);
            // A pull-to-refresh runs one updateState and ends the refresh animation right away.
            // The animation does not wait for the status reply, which arrives later through
            // UpdateOrderImp.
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
            serviceManager = new ServiceManager(mContext);
            // Empty defaults keep the adapters and visibility checks working if setLastOrderData
            // throws before it replaces these fields.
            map = new HashMap<>();
            meterInfo = new HashMap<>();
            svcUserLevelTaskDetailBean = new SvcUserLevelTaskDetailBean();
            orderInfo = new EmpSvcWorkOrderPo();
            empServiceItemInfoList = new ArrayList<>();
            SvcHiddenDangerInfoList = new ArrayList<>();
            SvcHiddenDangerInfoOrderList = new ArrayList<>();
            empSvcMeterReadInfoPoList = new ArrayList<>();
            meterOperationHistoryOlds = new ArrayList<>();
            meterOperationHistoryNews = new ArrayList<>();
            svcLiveSituation = new EmpSvcLiveSituationPo();
            empSvcPayDetailPoList = new ArrayList<>();
            // Order matters here. setLastOrderData fills the shared fields that every later call
            // reads. setServerAdapter must also run before initExpandableListView, because the
            // group count is read from the adapter it sets.
            setLastOrderData();
            setServerAdapter();
            //设置服务项目
            initExpandableListView();
            setSafeAdapter();
            setTableAdapter();
            initMainLocation();
            pay();
            orderPay();
            // Depends on mEmpHousePropertyPo and on the task bean, both loaded inside
            // setLastOrderData through getCustomerPo.
            setSmallTicketShow();
            setOrderState();
            // Called for its side effect of setting mIsCheckedOld; the returned value is not used
            // here.
            isCheckedOld();
            ic_phone.setOnClickListener(this);
            btn_right.setOnClickListener(this);
            tvQrCode.setOnClickListener(this);
            btn_update_pay.setOnClickListener(this);
            btn_update_tle.setOnClickListener(this);
            plan_imgPhone.setOnClickListener(this);
            tv_right_scenecondition.setOnClickListener(this);

            tv_security_small_ticket.setOnClickListener(this);
            btn_pay.setOnClickListener(this);

            // The copy link puts the plan number (the user level task detail id) on the clipboard
            // as text.
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TaskDetailsLaterActivity.class);
                    ViewUtil.copyStringToClipboard(mContext, svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() + "");
                    MethodInfo.onClickEventEnd();
                }
            });

            initOrderQuickModuleView();
            initFourInOneDetection();
            getPayStatus();
            // After a completed QR payment, the event is handled by hasEventComming, which reloads
            // the order and uploads it. Otherwise the detail map is loaded again. If the order is
            // still unpaid, and not a multi-company order needing payment, polling starts with
            // zero delay.
            if (weChatCodePaymentOk) { //微信验收之后的支付状态
                EventBus.getDefault().post(new EventCenter<>(EventCode.PAYMENT_SUCCESS));
            } else {
                map = iOrderDetailService.getTaskDetailInfo(userLevelTaskDetailId, workOrderId, BaseApplication.getInstance().isManyCompany());
                orderInfo = (EmpSvcWorkOrderPo) map.get("orderInfo");
                if (orderInfo.getOrderStatus().intValue() == OrderStatus.ORDER_NOPAY.code().intValue() && !isManyCompayNeedPay()) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            updateState();
                        }
                    }, 0, Constants.UPDATE_ORDER_STATE_INTERVAL_TIME);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only when the heating-service flag is "1". It hides the sections that do not apply
     * and queries the heating fee info for the house. A non-empty reply is shown verbatim as the
     * status text and makes the status row open PayStatusDetailsActivity. A failed request leaves
     * the row unchanged.
     */
    private void getPayStatus() {
        if (TextUtils.equals("1", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
            lly_shifu.setVisibility(View.GONE);
            rl_registration_telephone.setVisibility(View.GONE);
            llBasicIndoorInfo.setVisibility(View.GONE);
            llyPlanSpecialCheckAll.setVisibility(View.GONE);
            lin_new_check.setVisibility(View.GONE);
            rly_tiaojiayuanyin.setVisibility(View.GONE);
            vTiaojiayuanyinBottom.setVisibility(View.GONE);
            include_layout_order_merchant_status.setVisibility(View.GONE);
            lly_security_check.setVisibility(View.GONE);
            lly_meter.setVisibility(View.GONE);
            ll_lication.setVisibility(View.GONE);
            llFourInOneDetection.setVisibility(View.GONE);
            rlSignature.setVisibility(View.GONE);           //签字条
            lly_pay.setVisibility(View.GONE);

            // Uses housePropertyPo, which setLastOrderData has to have loaded before this runs.
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://api.service.example/v1/heatingService/queryHeatingFeeInfo", null, null, housePropertyPo.getHousePropertyId(), new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    CustomProgress.closeprogress();
                    if (!TextUtils.isEmpty(json)) {
                        tv_pay_status.setText(json);

                        rl_pay_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, TaskDetailsLaterActivity.class);
                                Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                                intent.putExtra("housePropertyId", housePropertyPo.getHousePropertyId());
                                mContext.startActivity(intent);
                                MethodInfo.onClickEventEnd();
                            }
                        });

                    }
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {

                }
            });
        }
    }

    /**
     * Shows the four-in-one detection block for non-heating tasks. The substitution-check row
     * appears only if at least one service item's class has hasUpdateReplaceTime == 1. The loop
     * stops at the first such item, and classes that are not found count as no.
     */
    private void initFourInOneDetection() {
        if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
            llFourInOneDetection.setVisibility(View.VISIBLE);
        }

        boolean show4In1Detection = false;
        if (empServiceItemInfoList != null && empServiceItemInfoList.size() > 0) {
            SvcServiceClassDao svcServiceClassDao = new SvcServiceClassDao(mContext);
            for (EmpSvcOrderServiceItemPo empSvcOrderServiceItemPo : empServiceItemInfoList) {
                // For multi-company users the class is looked up with the item's own company id;
                // otherwise an empty company id is passed.
                SvcServiceClassPo svcServiceClassPo = svcServiceClassDao.findById(empSvcOrderServiceItemPo.getServiceClassId(), BaseApplication.getInstance().isManyCompany() ? empSvcOrderServiceItemPo.getItemCompanyId() : "");
                if (svcServiceClassPo != null && svcServiceClassPo.getHasUpdateReplaceTime() != null
                        && svcServiceClassPo.getHasUpdateReplaceTime() == 1) {
                    show4In1Detection = true;
                    break;
                }
            }
        }

        if (show4In1Detection) {
            rl_substitution_check.setVisibility(View.VISIBLE);
        } else {
            rl_substitution_check.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the quick-entry strip. Each entry opens customer data at a fixed page index: -1 for
     * customer information, 0 for the customer, 1 for meters and 2 for devices. The insure entry
     * does nothing.
     */
    private void initOrderQuickModuleView() {
        OrderQuickModuleView view = new OrderQuickModuleView(llOrderQuickModuleTask);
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
        bean.orderType_zg = "专项单";
        bean.workOrderId = workOrderId;
        view.addData(bean);
        // Shows the last annual inspection time when the task bean has one; otherwise the text is
        // cleared.
        if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getLastInspectionAnnual() != null) {
            view.setCheckTimeText("上次安检:" + DateUtil.getFormatDate(svcUserLevelTaskDetailBean.getLastInspectionAnnual(), DateUtil.ymdhm2));
        } else {
            view.setCheckTimeText("");
        }
    }

    /**
     * Asks the server for the current status, but only when the network is up, the order is not a
     * multi-company order awaiting payment, and the local status is unpaid or awaiting comment.
     * Any successful reply cancels the polling timer. Status 9 means still unpaid and posts
     * nothing; any other status posts PAYMENT_SUCCESS.
     */
    private void updateState() {
        try {
            if (orderInfo != null && orderInfo.getOrderStatus() != null) {
                if (NetStateUtil.checkNet(mContext) && !isManyCompayNeedPay()) {
                    if (orderInfo.getOrderStatus().intValue() == OrderStatus.ORDER_NOPAY.code().intValue() ||
                            orderInfo.getOrderStatus().intValue() == OrderStatus.ORDER_NOCOMMENT.code().intValue()) {
                        final UpdateOrderImp updateOrderImp = new UpdateOrderImp(mContext, TAG_VELLOY);
                        updateOrderImp.updateState(workOrderId, new UpdateOrderImp.OrderStateListener() {
                            @Override
                            public void success(int orderStatus) {
                                if (timer != null)
                                    timer.cancel();
                                // 9：仍待支付
                                if (orderStatus != 9) {
                                    EventBus.getDefault().post(new EventCenter<>(EventCode.PAYMENT_SUCCESS));
                                }
                            }

                            @Override
                            public void fail(int orderStatus) {
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取房产的second_code值
     *
     * @param housePropertyId 房产id
     * @return
     */
    public String getSourceHouseCodeNo(String housePropertyId) {
        String second_code = "";
        if (!TextUtils.isEmpty(housePropertyId)) {
            IHousePropertyService housePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
            HousePropertyPo housePropertyPo = housePropertyService.findById(housePropertyId);
            if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getSourceHouseCodeNo())) {
                second_code = housePropertyPo.getSourceHouseCodeNo();
            }
        }
        return second_code;
    }

    /**
     * Reloads everything from local storage and refreshes the header, price, meter, security,
     * signature and merchant views. It is called at start-up and again after payment, cash
     * confirmation and customer selection, so each step has to tolerate repeated runs.
     */
    private void setLastOrderData() {
        try {
            map = iOrderDetailService.getTaskDetailInfo(userLevelTaskDetailId, workOrderId, BaseApplication.getInstance().isManyCompany());
            //获取登记电话
            SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = iOrderDetailService.getSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId));

            orderInfo = (EmpSvcWorkOrderPo) map.get("orderInfo");
            svcUserLevelTaskDetailBean = (SvcUserLevelTaskDetailBean) map.get("info");
            empServiceItemInfoList = (List<EmpSvcOrderServiceItemPo>) map.get("empServiceItemInfoList");
            // Must be set before the helper calls below, since each one reads housePropertyId.
            housePropertyId = svcUserLevelTaskDetailBean.getHousePropertyId();
            sourceHouseCodeNo = getSourceHouseCodeNo(housePropertyId);
            getLastSecurityDate();

            // Also caches mEmpHousePropertyPo and mIsCheckedNew. This call must come after
            // orderInfo is set above, because isCheckedNew reads it.
            getCustomerPo();

            getMeterInfoList();
            getContatstNumber();
            //任务详情隐患信息列表
            Map<String, List<SvcHiddenDangerInfoOrderWithImages>> map1 = serviceManager.hiddenTrouble.getAllHiddenDangerInfos(workOrderId, housePropertyId, 0, false);
            List<SvcHiddenDangerInfoOrderWithImages> last = map1.get("last");
            List<SvcHiddenDangerInfoOrderWithImages> current = map1.get("current");
            // The guard stops repeated calls from adding duplicates. It also means rows added
            // after the first load are not picked up.
            if (SvcHiddenDangerInfoList.size() == 0) {
                for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : last) {
                    EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo = new EmpSvcHiddenDangerInfoPo();
                    empSvcHiddenDangerInfoPo.setHiddenDangerAttachName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttachString());
                    empSvcHiddenDangerInfoPo.setHiddenDangerContentName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString());
                    empSvcHiddenDangerInfoPo.setImproveDateFmt(DateUtil.getFormatDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
                    // Improvement status 0 maps to the not-rectified label; any other value maps
                    // to rectified.
                    empSvcHiddenDangerInfoPo.setImproveStatusName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() == 0 ? "未整改" : "已整改");
                    empSvcHiddenDangerInfoPo.setImproveStatus(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus());
                    empSvcHiddenDangerInfoPo.setHiddenDangerAttach(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttach());
                    SvcHiddenDangerInfoList.add(empSvcHiddenDangerInfoPo);
                }
            }
            if (SvcHiddenDangerInfoOrderList.size() == 0) {
                for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : current) {
                    EmpSvcHiddenDangerInfoOrderPo empSvcHiddenDangerInfoOrderPo = new EmpSvcHiddenDangerInfoOrderPo();
                    empSvcHiddenDangerInfoOrderPo.setHiddenDangerAttachName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttachString());
                    empSvcHiddenDangerInfoOrderPo.setHiddenDangerContentName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString());
                    empSvcHiddenDangerInfoOrderPo.setImproveDateFmt(DateUtil.getFormatDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
                    empSvcHiddenDangerInfoOrderPo.setImproveStatusName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() == 0 ? "未整改" : "已整改");
                    empSvcHiddenDangerInfoOrderPo.setImproveStatus(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus());
                    empSvcHiddenDangerInfoOrderPo.setHiddenDangerAttach(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttach());
                    empSvcHiddenDangerInfoOrderPo.setLimitChangeDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getLimitChangeDate());
                    empSvcHiddenDangerInfoOrderPo.setFindDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getFindDate());
                    SvcHiddenDangerInfoOrderList.add(empSvcHiddenDangerInfoOrderPo);
                }
            }
            //表信息
            meterInfo = (Map<String, List>) map.get("meterOperationHistorys");
            empSvcMeterReadInfoPoList = meterInfo.get("empSvcMeterReadInfos");
            meterOperationHistoryOlds = meterInfo.get("meterOperationHistoryOlds");
            meterOperationHistoryNews = meterInfo.get("meterOperationHistoryNews");
            svcLiveSituation = (EmpSvcLiveSituationPo) map.get("svcLiveSituation");
            svcUserSignature = (SvcUserSignaturePo) map.get("svcUserSignature");
            empSvcPayDetailPoList = (List<EmpSvcPayDetailPo>) map.get("svcPayDetailList");
            housePropertyId = svcUserLevelTaskDetailBean.getHousePropertyId();
            userId = orderInfo.getUserId() == null ? "" : orderInfo.getUserId();
            IHousePropertyService housePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
            housePropertyPo = housePropertyService.findById(housePropertyId);

            // The registration record for this order wins over the task bean. In either source an
            // empty mobile number is replaced by the stated reason why no number could be
            // obtained.
            if (svcSecurityCheckRegInfoPo != null) {
                if (!TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
                    tv_telephone.setText(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile());
                } else {
                    //无法获取对应的原因
                    tv_telephone.setText(svcSecurityCheckRegInfoPo.getCanNotGetReason());
                }
            } else {
                if (!TextUtils.isEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                    tv_telephone.setText(svcUserLevelTaskDetailBean.getSecurityRegisterMobile());
                } else {
                    tv_telephone.setText(svcUserLevelTaskDetailBean.getCanNotGetReason());
                }
            }

            rlPlanState.setVisibility(View.GONE);
            tv_plan.setText("计划编号");
            tv_plan_bumber.setText(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() + "");


            //未抄录条数
            if (svcUserLevelTaskDetailBean.getNotmetRecordNum() != null && svcUserLevelTaskDetailBean.getNotmetRecordNum() != 0) {
                if (svcUserLevelTaskDetailBean.getNotmetRecordNum() == 1) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumone);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                } else if (svcUserLevelTaskDetailBean.getNotmetRecordNum() == 2) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumtwo);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                } else if (svcUserLevelTaskDetailBean.getNotmetRecordNum() >= 3) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumthree);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                }
            } else {
                notmetRecordNum.setVisibility(View.GONE);
            }

            if (svcUserLevelTaskDetailBean.getTaskEndTime() == null) {
                tv_up_to_time.setText("");
            } else {
                // The task end time is shown with a suffix marking it as the deadline; it is blank
                // when there is no end time.
                tv_up_to_time.setText(DateUtil.getString(svcUserLevelTaskDetailBean.getTaskEndTime()) + "止");

            }
            // The title joins task type and service class with a hyphen, for example type "A" and
            // class "B" give "A-B". Either part alone is shown without the hyphen.
            StringBuffer stringBuffer = new StringBuffer();
            if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                stringBuffer.append(svcUserLevelTaskDetailBean.getTaskTypeName());
            }
            if (!StringUtil.isEmpty(svcUserLevelTaskDetailBean.getServiceClassName())) {
                if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                    stringBuffer.append("-").append(svcUserLevelTaskDetailBean.getServiceClassName());
                } else {
                    stringBuffer.append(svcUserLevelTaskDetailBean.getServiceClassName());
                }
            }

            tv_plan_check.setText(stringBuffer.toString());
            tv_plan_person.setText(ViewDataUtils.getNameMaxText(svcUserLevelTaskDetailBean.getName()));

            if (StringUtil.isEmpty(svcUserLevelTaskDetailBean.getName())) {
                tv_plan_person.setVisibility(View.GONE);
            }
            tv_plan_phone.setText(svcUserLevelTaskDetailBean.getCellphone());

            // House and customer labels are joined with a comma, for example "X,Y". If both are
            // empty the field shows "--".
            StringBuffer stringBuffer1 = new StringBuffer();
            if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())) {
                stringBuffer1.append(svcUserLevelTaskDetailBean.getHousePropertyLabel());
            }
            if (!StringUtil.isEmpty(svcUserLevelTaskDetailBean.getCustomerLabel())) {
                if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())) {
                    stringBuffer1.append(",").append(svcUserLevelTaskDetailBean.getCustomerLabel());
                } else {
                    stringBuffer1.append(svcUserLevelTaskDetailBean.getCustomerLabel());
                }
            }
            if (!TextUtils.isEmpty(stringBuffer1.toString())) {
                tv_plan_sign.setText(stringBuffer1.toString());
            } else {
                tv_plan_sign.setText("--");
            }

            tv_plan_adress.setText(svcUserLevelTaskDetailBean.getServeAddr());
            if (StringUtils.isNotEmpty(svcUserLevelTaskDetailBean.getRemark())) {
                tv_plan_need.setText(svcUserLevelTaskDetailBean.getRemark());
            } else {
                tv_plan_need.setText("--");
            }

            // A head image path that exists on disk is loaded locally. Otherwise it is turned into
            // a URL and fetched with the default head as placeholder, and with no URL the default
            // head icon is set.
            if (orderInfo.getHeadImage() != null && new File(orderInfo.getHeadImage()).exists()) {
                ImageShower.getInstance().showLocalImage(imgHead, orderInfo.getHeadImage());
            } else {
                String headImage = ImageUrlUtil.getHeadImageUrl(orderInfo.getHeadImage());
                if (!TextUtils.isEmpty(headImage)) {
                    ImageLoader.getInstance().displayImage(headImage, imgHead, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.ic_head)));
                } else {
                    imgHead.setImageResource(R.mipmap.ic_head);
                }
            }
            if (!TextUtils.isEmpty(orderInfo.getEmpName())) {
                tv_name.setText(orderInfo.getEmpName());
            }
            // The service list, money block and the divider under the price-adjust row are shown
            // only when the order has service items. The money block and divider additionally
            // require a non-heating task.
            if (empServiceItemInfoList != null && empServiceItemInfoList.size() > 0) {
                expandableListView.setVisibility(View.VISIBLE);
                if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                    lly_money.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                    vTiaojiayuanyinBottom.setVisibility(View.VISIBLE);
                }
            } else {
                lly_money.setVisibility(View.GONE);
                vTiaojiayuanyinBottom.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
            }

            // The original total is shown struck through only when it exceeds the receivable
            // total. For example, 120.00 against 100.00 shows "120.00 元" struck out next to
            // 100.00, while equal totals hide it.
            if (MathUtil.formatDouble(orderInfo.getReceivableOriginalTotal()) > MathUtil.formatDouble(orderInfo.getReceivableTotal())) {
                tv_receivableOriginalTotal.setVisibility(View.VISIBLE);
            } else {
                tv_receivableOriginalTotal.setVisibility(View.GONE);
            }
            if (orderInfo.getReceivableOriginalTotal() != null) {
                tv_receivableOriginalTotal.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableOriginalTotal()) + " 元");
            }
            //设置中划线
            tv_receivableOriginalTotal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (orderInfo.getReceivableTotal() != null) {
                tv_money_yang.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableTotal()) + "");
            }
            if (orderInfo.getPaidTotal() != null) {
                tv_money_yang_true.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getPaidTotal()) + "");
                tvTotalPriceDes.setText("￥" + MathUtil.formatMoneyBigDecimal(orderInfo.getPaidTotal()));
            }


            // A reason made only of spaces counts as empty, so the row stays hidden.
            if (orderInfo.getAdjustPriceReason() != null && !TextUtils.isEmpty((orderInfo.getAdjustPriceReason().trim()))) {
                if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                    rly_tiaojiayuanyin.setVisibility(View.VISIBLE);
                }

                tv_tiaojiayuanyin.setText(orderInfo.getAdjustPriceReason());
            } else {
                rly_tiaojiayuanyin.setVisibility(View.GONE);
            }


            // Meter data is shown only when the user setting specialRemoteMeter is 1, at least one
            // of the three meter lists has rows, and the task is not a heating one.
            if (BaseApplication.getInstance().getUserBean().specialRemoteMeter == 1) {
                if ((empSvcMeterReadInfoPoList != null && empSvcMeterReadInfoPoList.size() > 0) ||
                        (meterOperationHistoryOlds != null && meterOperationHistoryOlds.size() > 0) ||
                        (meterOperationHistoryNews != null && meterOperationHistoryNews.size() > 0)) {
                    if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                        lly_meter.setVisibility(View.VISIBLE);
                    }

                } else {
                    lly_meter.setVisibility(View.GONE);
                }
            } else {
                lly_meter.setVisibility(View.GONE);
            }

            setSecurityCheckViewVisibility();

            // The signature row shows the signed mark only when the signature record has an image
            // summary; in every other case the row is hidden.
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
                    if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                        rlSignature.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (orderInfo.getOrderStatus() > 4) {
                    tv_signature.setText("");
                } else {
                    tv_signature.setText("");
                }
                rlSignature.setVisibility(View.GONE);
            }

            // Restores the amount that orderPay stored for this order id, so it survives the
            // screen being recreated without the extra.
            if (!TextUtils.isEmpty(SpUtil.getShareData(SpConstants.AMOUNT + workOrderId))) {
                amount = Double.valueOf(SpUtil.getShareData(SpConstants.AMOUNT + workOrderId));
            }

             /*商户状态*/
            include_layout_order_merchant_status.setVisibility(View.GONE);
            iv_include_order_merchant_status.setVisibility(View.GONE);

            if (housePropertyPo != null) {
                if ("2".equals(housePropertyPo.getFamilyType())) {
                    rlPressure.setVisibility(View.GONE);
                    if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getMerchantStatus())) {
                        if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                            include_layout_order_merchant_status.setVisibility(View.VISIBLE);
                        }

                        tv_include_order_merchant_status.setText(orderInfo.getMerchantStatusString());
                    }
                }
            }
            // Refreshes the payment records from the list that was just reloaded.
            pay();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置安检相关区域显示
     */
    private void setSecurityCheckViewVisibility() {

        if (BaseApplication.getInstance().getUserBean().specialCheck == 1) {
            if (getTaskPlanOrSpecialSecurity()) {
                if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                    llyPlanSpecialCheckAll.setVisibility(View.VISIBLE);
                }
                lly_security_check.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                    lly_security_check.setVisibility(View.VISIBLE);
                }
                llyPlanSpecialCheckAll.setVisibility(View.GONE);
            }
        } else {
            lly_security_check.setVisibility(View.GONE);
            llyPlanSpecialCheckAll.setVisibility(View.GONE);
        }


        if (isConnectionOrder()) {
            lly_security_check.setVisibility(View.GONE);                    //基本信息，安检
            rly_shangciyinhuan.setVisibility(View.GONE);                    //上次
            lv_shangciyinhuan.setVisibility(View.GONE);                     //上次列表
            v_shangciyinhuan.setVisibility(View.GONE);
            rly_benciyinhuan.setVisibility(View.GONE);                      //本次
            lv_benciyinhuan.setVisibility(View.GONE);                       //本次列表
            v_benciyinhuan.setVisibility(View.GONE);
            llyYinhuanzhanggai.setVisibility(View.GONE);
            llyPlanSpecialCheckAll.setVisibility(View.GONE);
        } else {
            // Once the new-style check is complete, the old last/current rows give way to a
            // freshly built HiddenDangerNewView. It is read-only, because setClick is false.
            if (isCheckedNew()) {
                //删除隐患信息列表
                if (mHiddenDangerNewView != null) {
                    if (getTaskPlanOrSpecialSecurity()) {
                        llyPlanSpecialCheckAll.removeView(mHiddenDangerNewView);
                    } else {
                        lly_security_check.removeView(mHiddenDangerNewView);
                    }
                }
                // 创建隐患信息显示
                mHiddenDangerNewView = new HiddenDangerNewView(this, true);
                mHiddenDangerNewView.setData(workOrderId, housePropertyId, orderInfo.getContactsName(), orderInfo.getAddress(), 0, "专项单");
                mHiddenDangerNewView.setClick(false);
                mHiddenDangerNewView.setHiddenTroubleData();
                mHiddenDangerNewView.setVisibility(View.VISIBLE);
                if (getTaskPlanOrSpecialSecurity()) {
                    llyPlanSpecialCheckAll.addView(mHiddenDangerNewView);
                    llyYinhuanzhanggai.setVisibility(View.GONE);
                } else {
                    lly_security_check.addView(mHiddenDangerNewView);
                    rly_shangciyinhuan.setVisibility(View.GONE);                    //上次
                    lv_shangciyinhuan.setVisibility(View.GONE);                     //上次列表
                    v_shangciyinhuan.setVisibility(View.GONE);
                    rly_benciyinhuan.setVisibility(View.GONE);                      //本次
                    lv_benciyinhuan.setVisibility(View.GONE);                       //本次列表
                    v_benciyinhuan.setVisibility(View.GONE);
                }


                //获取用于显示隐患信息的详情数据
                IOrderHiddenDangerInfoService hiddenDangerInfoService = ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
                List<SvcHiddenDangerInfoOrderWithImages> dangerInfoOrderWithImagesList = null;
                try {
                    dangerInfoOrderWithImagesList = hiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workOrderId, 0);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }

                // Cleared before refilling so that repeated calls do not accumulate rows. If the
                // lookup throws, the list stays empty.
                SvcHiddenDangerInfoOrderListNew.clear();

                if (dangerInfoOrderWithImagesList != null && dangerInfoOrderWithImagesList.size() > 0) {
                    for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : dangerInfoOrderWithImagesList) {
                        EmpSvcHiddenDangerInfoOrderPo empSvcHiddenDangerInfoOrderPo = new EmpSvcHiddenDangerInfoOrderPo();
                        empSvcHiddenDangerInfoOrderPo.setHiddenDangerAttachName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttachString());
                        empSvcHiddenDangerInfoOrderPo.setHiddenDangerContentName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString());
                        empSvcHiddenDangerInfoOrderPo.setImproveDateFmt(DateUtil.getFormatDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
                        empSvcHiddenDangerInfoOrderPo.setImproveStatusName(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() == 0 ? "未整改" : "已整改");
                        empSvcHiddenDangerInfoOrderPo.setImproveStatus(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus());
                        empSvcHiddenDangerInfoOrderPo.setHiddenDangerAttach(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttach());
                        empSvcHiddenDangerInfoOrderPo.setLimitChangeDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getLimitChangeDate());
                        empSvcHiddenDangerInfoOrderPo.setFindDate(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getFindDate());
                        empSvcHiddenDangerInfoOrderPo.setImproveMeasures(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveMeasures());
                        SvcHiddenDangerInfoOrderListNew.add(empSvcHiddenDangerInfoOrderPo);
                    }
                }
            } else {
                //安全隐患提示
                if (SvcHiddenDangerInfoList == null || SvcHiddenDangerInfoList.size() == 0) {
                    if (SvcHiddenDangerInfoOrderList == null || SvcHiddenDangerInfoOrderList.size() == 0) {
                        llyYinhuanzhanggai.setVisibility(View.GONE);
                    } else {
                        if (getTaskPlanOrSpecialSecurity()) {
                            llyYinhuanzhanggai.setVisibility(View.VISIBLE);
                        } else {
                            llyYinhuanzhanggai.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (getTaskPlanOrSpecialSecurity()) {
                        llyYinhuanzhanggai.setVisibility(View.VISIBLE);
                    } else {
                        llyYinhuanzhanggai.setVisibility(View.GONE);
                    }
                }
                if (SvcHiddenDangerInfoList != null && SvcHiddenDangerInfoList.size() > 0) {
                    if (getTaskPlanOrSpecialSecurity()) {
                        rlyShangciyinhuan.setVisibility(View.VISIBLE);                    //上次
                        lvShangciyinhuan.setVisibility(View.VISIBLE);                     //上次列表
                    } else {
                        rly_shangciyinhuan.setVisibility(View.VISIBLE);                    //上次
                        v_shangciyinhuan.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (getTaskPlanOrSpecialSecurity()) {
                        rlyShangciyinhuan.setVisibility(View.GONE);                    //上次
                        lvShangciyinhuan.setVisibility(View.GONE);
                    } else {
                        rly_shangciyinhuan.setVisibility(View.GONE);                    //上次
                        v_shangciyinhuan.setVisibility(View.GONE);
                    }

                }

                if (SvcHiddenDangerInfoOrderList != null && SvcHiddenDangerInfoOrderList.size() > 0) {
                    if (getTaskPlanOrSpecialSecurity()) {
                        rlyBenciyinhuan.setVisibility(View.VISIBLE);                      //本次
                        lvBenciyinhuan.setVisibility(View.VISIBLE);                       //本次列表
                    } else {
                        rly_benciyinhuan.setVisibility(View.VISIBLE);
                        v_benciyinhuan.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (getTaskPlanOrSpecialSecurity()) {
                        rlyBenciyinhuan.setVisibility(View.GONE);                    //本次
                        lvBenciyinhuan.setVisibility(View.GONE);
                    } else {
                        rly_benciyinhuan.setVisibility(View.GONE);
                        v_benciyinhuan.setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    /**
     * true 为专项安检 和 计划安检， false 为其他
     *
     * @return
     */
    private boolean getTaskPlanOrSpecialSecurity() {
        SvcSpecialTaskPo svcSpecialTaskPo = iOrderDetailService.selectSpecialTaskById(svcUserLevelTaskDetailBean.getSpecialTaskId().toString());
        switch (TaskType.getTaskType(svcSpecialTaskPo.getTaskType())) {
            case PLAN_SECURITY:
            case SPECIAL_SECURITY:
                return true;
            default:
                return false;
        }
    }


    /**
     * 支付按钮设置
     */
    public void orderPay() {
        if (amount > 0.0) {
            SpUtil.putShareData(SpConstants.AMOUNT + workOrderId, amount + "");
        }
        if (isManyCompayNeedPay()) {
            btn_pay.setVisibility(View.VISIBLE);
            rly_update.setVisibility(View.GONE);
            rly_button.setVisibility(View.GONE);
            lly_shifu.setVisibility(View.GONE);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Type 0 hides every payment control and uploads at once. Type 1 shows the
                    // payment record, reloads and uploads. Type 2 shows the update row, with the
                    // change-to-cash button only if cash collection is open and the payment config
                    // lists cash.
                    if (type == 0) {

                        rly_update.setVisibility(View.GONE);
                        rly_button.setVisibility(View.GONE);
                        lly_shifu.setVisibility(View.GONE);
                        lly_pay.setVisibility(View.GONE);
                        uploadOrder();
                    } else if (type == 1) {
                        rly_button.setVisibility(View.GONE);
                        rly_update.setVisibility(View.GONE);
                        lly_shifu.setVisibility(View.GONE);
                        if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                            lly_pay.setVisibility(View.VISIBLE);
                        }
                        setLastOrderData();
                        uploadOrder();
                    } else if (type == 2) {
                        rly_button.setVisibility(View.GONE);
                        rly_update.setVisibility(View.VISIBLE);
                        lly_shifu.setVisibility(View.GONE);
                        lly_pay.setVisibility(View.GONE);
                        if (ViewDataUtils.isCloseCash()) {
                            btn_update_pay.setVisibility(View.GONE);
                        } else {
                            getSelectPayModeData();
                        }

                    } else if (type == 3) {
                        rly_update.setVisibility(View.GONE);
                        rly_button.setVisibility(View.GONE);
                        if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                            lly_shifu.setVisibility(View.VISIBLE);
                            lly_pay.setVisibility(View.VISIBLE);
                        }

                    } else if (type == 4) {
                        HttpRequestHelper.getInstance().payOrderDetail("https://api.service.example/v1/order/payment-detail", TaskDetailsLaterActivity.this, TAG_VELLOY, workOrderId, TaskDetailsLaterActivity.this);
                        rly_update.setVisibility(View.GONE);
                        rly_button.setVisibility(View.GONE);
                        if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                            lly_shifu.setVisibility(View.VISIBLE);
                            lly_pay.setVisibility(View.VISIBLE);
                        }
                    } else if (type == 5 || type == 6) {
                        rly_button.setVisibility(View.GONE);
                        rly_update.setVisibility(View.VISIBLE);
                        tvQrCode.setVisibility(View.VISIBLE);
                        btn_update_tle.setVisibility(View.GONE);
                        lly_shifu.setVisibility(View.GONE);
                        lly_pay.setVisibility(View.GONE);
                        if (ViewDataUtils.isCloseCash()) {
                            btn_update_pay.setVisibility(View.GONE);
                        } else {
                            btn_update_pay.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 200);
        }
    }

    //服务信息
    private void setServerAdapter() {
        orderDetailServerAdapter = new OrderDetailServerAdapter(empServiceItemInfoList, mContext);
        expandableListView.setAdapter(orderDetailServerAdapter);
    }

    //安全
    private void setSafeAdapter() {
        orderDetailSafeShangAdapter = new OrderDetailSafeShangAdapter(mContext);
        orderDetailSafeShangAdapter.addListBottom(SvcHiddenDangerInfoList);
        orderDetailSafeBenAdapter = new OrderDetailSafeBenAdapter(mContext);
        orderDetailSafeBenAdapter.addListBottom(SvcHiddenDangerInfoOrderList);
        if (getTaskPlanOrSpecialSecurity()) {
            lin_new_check.removeAllViews();
            checkViewContainer = new CheckViewContainer(this, orderInfo, 0, orderInfo.getHousePropertyId(), false);
            checkViewContainer.initData();
            lin_new_check.addView(checkViewContainer.getRootView());
            initOrderIndoorInfoView(llBasicIndoorInfo);
            serviceManager.securityCheck.getSecurityCheckItemListByOrderId(workOrderId, 0);

            lvBenciyinhuan.setAdapter(orderDetailSafeBenAdapter);
            lvShangciyinhuan.setAdapter(orderDetailSafeShangAdapter);
        } else {
            initOrderIndoorInfoView(llBasicIndoorInfo);
            lv_benciyinhuan.setAdapter(orderDetailSafeBenAdapter);
            lv_shangciyinhuan.setAdapter(orderDetailSafeShangAdapter);
        }
        // The checked-with-hidden-danger label is set only for other task kinds. With no current
        // hidden dangers it is cleared for all tasks.
        if (SvcHiddenDangerInfoOrderList != null && SvcHiddenDangerInfoOrderList.size() > 0) {
            if (!getTaskPlanOrSpecialSecurity()) {
                tv_anquanjiancha.setText("已检查有隐患");
            }
        } else {
            tv_anquanjiancha.setText("");
        }
    }

    /**
     * Builds the indoor info block in view-only mode for order type 0, keyed by the order's house
     * and work order number.
     */
    private void initOrderIndoorInfoView(LinearLayout llBasicIndoorInfo) {
        OrderIndoorInfoBaseView infoView = new OrderIndoorInfoView(this, llBasicIndoorInfo);
        OrderIndoorInfoBaseView.OrderIndoorInfoBean bean = new OrderIndoorInfoBaseView.OrderIndoorInfoBean();
        bean.isSee = true;
        bean.mOrderType = 0;
        bean.empSvcWorkOrderPo = orderInfo;
        bean.houseId = orderInfo.getHousePropertyId();
        bean.mWorkNo = orderInfo.getWorkOrderNo();
        infoView.addData(bean);
    }

    /**
     * Creates one row for each configured important step that has at least one photo on this
     * order; steps without photos are skipped. The list is hidden when no row remains.
     */
    private void initMainLocation() {
        final List<MainLocationPhotoShowBean> mainLocationPhotoShowBeanList = new ArrayList<>();
        MainLocationService locationService = ServiceFactory.getService(MainLocationServiceImpl.class);
        List<MainLocationInfo> mainLocationInfoList = BaseApplication.getInstance().getUserBean().wholeSwitchSetting.specialParameterSettingList;
        if (mainLocationInfoList != null && mainLocationInfoList.size() > 0) {
            for (MainLocationInfo mainLocationInfo : mainLocationInfoList) {
                MainLocationPhotoShowBean bean = new MainLocationPhotoShowBean();
                List<SvcPivotalPlaceRecordImagePo> imagePo = locationService.getPivotalPlaceRecordImages(workOrderId, mainLocationInfo.getSvcSpecialImportantStepSettingId(), 0);
                if (imagePo != null && imagePo.size() > 0) {
                    bean.setName(mainLocationInfo.getImportantStepName());
                    bean.setImagePoList(imagePo);
                    mainLocationPhotoShowBeanList.add(bean);
                }
            }
        }

        if (mainLocationPhotoShowBeanList.size() > 0) {
            MainLocationShowAdapter mainLocationShowAdapter = new MainLocationShowAdapter(mContext);
            mainLocationShowAdapter.setOnCityClickListener(new MainLocationShowAdapter.OnCityClickListener() {
                @Override
                public void onCityClick(int position) {
                    // Tapping a row opens the full-size viewer with every photo of that step. Each
                    // photo carries its capture time and the order's contact name and address,
                    // with location marks turned on.
                    MainLocationPhotoShowBean mainLocationPhotoShowBean = mainLocationPhotoShowBeanList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putBoolean("isShowMark", true); // 展示照片方位信息
                    List<BigPicActivity.BigPicBean> bigList = new ArrayList<>();
                    for (SvcPivotalPlaceRecordImagePo mainLocationPhoto : mainLocationPhotoShowBean.getImagePoList()) {
                        BigPicActivity.BigPicBean picBean = new BigPicActivity.BigPicBean();
                        picBean.imgPath = mainLocationPhoto.getImagePath();
                        picBean.createTime = DateUtil.getFormatDate(mainLocationPhoto.getScreateTime(), "yyyy.MM.dd   HH:mm:ss");
                        picBean.name = orderInfo.getContactsName();
                        picBean.address = orderInfo.getAddress();
                        bigList.add(picBean);
                    }
                    bundle.putSerializable("big_pic_list", (Serializable) bigList);
                    readyGoForResult(BigPicActivity.class, RequestCode.REQUEST_BIG_PIC, bundle);
                }
            });
            lv_mainLocation.setAdapter(mainLocationShowAdapter);
            mainLocationShowAdapter.addListBottom(mainLocationPhotoShowBeanList);
            lv_mainLocation.setVisibility(View.VISIBLE);
        } else {
            lv_mainLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Each meter list gets its own adapter, and the whole meter table shows if any of the three
     * lists has rows.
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
        if (((empSvcMeterReadInfoPoList != null && empSvcMeterReadInfoPoList.size() > 0))
                || (meterOperationHistoryOlds != null && meterOperationHistoryOlds.size() > 0)
                || (meterOperationHistoryNews != null && meterOperationHistoryNews.size() > 0)) {
            view_table.setVisibility(View.VISIBLE);
        } else {
            view_table.setVisibility(View.GONE);

        }
    }

    PayAdapter payAdapter;
    @BindView(R.id.lly_pay)
    LinearLayout lly_pay;

    //缴费记录
    private void pay() {
        if (empSvcPayDetailPoList != null && empSvcPayDetailPoList.size() > 0) {
            List<EmpSvcPayDetailPo> list_pays = new ArrayList<>();
            if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
                lly_pay.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < empSvcPayDetailPoList.size(); i++) {
                if (empSvcPayDetailPoList.get(i).getPayType().equals("UNIONPAY") || empSvcPayDetailPoList.get(i).getPayType().equals("ALIPAY") || empSvcPayDetailPoList.get(i).getPayType().equals("WECHAT") || empSvcPayDetailPoList.get(i).getPayType().equals("CASH")) {
                    tv_shifukuan.setText(" ¥ " + MathUtil.formatBigDecimal(empSvcPayDetailPoList.get(i).getPaidMoney()));
                    zhifufangshi.setText(empSvcPayDetailPoList.get(i).getPayTypeName());
                    if (empSvcPayDetailPoList.get(i).getPayType().equals("CASH")) {
                        btn_right.setText("确认收到现金" + " ¥ " + MathUtil.formatBigDecimal(empSvcPayDetailPoList.get(i).getPaidMoney()));
                    }
                    lly_pay_three.setVisibility(View.VISIBLE);
                } else {
                    list_pays.add(empSvcPayDetailPoList.get(i));
                    pay.setVisibility(View.VISIBLE);
                }
            }

            payAdapter = new PayAdapter(mContext);
            payAdapter.addListBottom(list_pays);
            pay.setAdapter(payAdapter);
        } else {
            lly_pay.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        return true;
    }

    //设置服务项目
    private void initExpandableListView() {
        // Only the groups present when this runs are expanded; the count comes from the adapter
        // set just before.
        int count = expandableListView.getCount();
        // 展开所有分组
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
        // 把向下箭头去除,默认有箭头
        expandableListView.setGroupIndicator(null);
        // group监听
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCode.PAYMENT_SUCCESS:
                updateOrderDetail();
                break;
            case EventCode.TO_BE_PAID_WORK_ORDER_SUCCESS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        if ("https://api.service.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            CustomProgress.closeprogress();
            //传回这个房屋的客户id
            MultiDownloadService multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
            try {
                String houseId = multiDownloadService.insertMasterData(json);
                if (StringUtils.isNotEmpty(houseId)) {
                    IOrderDetailService orderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                    orderDetailService.updateHouseId(workOrderId, houseId);
                    Bundle bundle = new Bundle();
                    if (type == 0 || type == 1 || type == 2) {
                        bundle.putString("type", "1");
                    } else {
                        bundle.putString("type", "0");
                    }
                    bundle.putString("housePropertyId", housePropertyId);
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    bundle.putString("userId", userId);
                    bundle.putString("contractNo", svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getContractNo() != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
                    readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    if (type == 0 || type == 1 || type == 2) {
                        bundle.putString("type", "1");
                    } else {
                        bundle.putString("type", "0");
                    }
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                if (type == 0 || type == 1 || type == 2) {
                    bundle.putString("type", "1");
                } else {
                    bundle.putString("type", "0");
                }
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
            }
        } else if ("https://api.service.example/v1/order/choosePayMethod".equals(url)) {
            if (payType == 0) {
                PayMethodRq mPayMethodRq;
                // Type 6 requests an Alipay scan code; every other type requests a WeChat code.
                if (this.type == 6) {        //支付宝扫码
                    mPayMethodRq = PayMethodRq.ALIPAY_SCAVENGING;
                } else {                            //微信扫码
                    mPayMethodRq = PayMethodRq.WECHAT_SCAVENGING;
                }
                HttpRequestHelper.getInstance().requestPayMethod((Activity) mContext, TAG_VELLOY, orderInfo.getWorkOrderId(), json, mPayMethodRq.code, false, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        try {
                            CustomProgress.closeprogress();
                            JSONObject object = new JSONObject(json);
                            // The dialog shows codeUrl and paidMoney from the reply; absent keys
                            // come back as empty strings from optString.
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
                // On success the cash payment is recorded locally with paidmondy. The order then
                // moves to awaiting comment and is reloaded and uploaded, like confirming cash by
                // hand.
                HttpRequestHelper.getInstance().requestPayMethod((Activity) mContext, TAG_VELLOY, workOrderId, json, PayMethodRq.CASH_PAY.code, true, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        CustomProgress.closeprogress();
                        IOrderOperationService orderOperationService = ServiceFactory.getService(OrderOperationServiceImpl.class);
                        SvcPayDetailPo svcPayDetailPo = new SvcPayDetailPo();
                        svcPayDetailPo.setPaidMoney(BigDecimal.valueOf(paidmondy));
                        svcPayDetailPo.setPayType("CASH");
                        svcPayDetailPo.setWorkOrderId(workOrderId);
                        try {
                            orderOperationService.saveOrderPayDetails(svcPayDetailPo);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                        serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_NOCOMMENT);
                        rly_button.setVisibility(View.GONE);
                        rly_update.setVisibility(View.GONE);
                        setLastOrderData();
                        uploadOrder();
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                        // Code 205 shows the server's message; any other failure shows a generic
                        // network hint.
                        if (typeCode == 205) {
                            ToastAlone.showToast((Activity) mContext, msg, Toast.LENGTH_SHORT);
                        } else {
                            ToastAlone.showToast((Activity) mContext, "网络不给力 , 请检查网络", Toast.LENGTH_SHORT);
                        }

                    }
                });
            } else if (payType == 2) {
                HttpRequestHelper.getInstance().requestPayMethod(this, TAG_VELLOY, workOrderId, json, PayMethodRq.USER_PAY.code, false, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        showToast("修改成功");
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        // Only failure code 250 shows the server message; other failures stay
                        // silent.
                        if (typeCode == 250) {//提示
                            showToast(msg);
                        }
                    }
                }, mobileNub);
            }
        }
    }

    /**
     * Reloads after payment, hides the pay and update rows, shows the payment record for
     * non-heating tasks, then uploads.
     */
    private void updateOrderDetail() {
        setLastOrderData();
        rly_button.setVisibility(View.GONE);
        rly_update.setVisibility(View.GONE);
        if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
            lly_pay.setVisibility(View.VISIBLE);
        }
        uploadOrder();
    }

    /**
     * The ticket is built before syncing so that it reflects the current data. Online, the order
     * is synced once. On success the hidden-danger check decides between HiddenKeepActivity, used
     * only when a hidden-danger order is placed and the task is not a meter install or removal,
     * and SuccessActivity. Either way this screen then closes. A sync failure or no network goes
     * to onlineGoAct.
     */
    private void uploadOrder() {
        smallTicketPrintBean = getSmallTicketPrintBean();
        isShowAlarmTest = OrderSmallTicketControl.getInstance().isShowAlarmTest(this, workOrderId + "");
        if (NetStateUtil.checkNet(mContext)) {
            UploadOrderAll uploadOrderAll = new UploadOrderAll(mContext, TAG_VELLOY);
            uploadOrderAll.setUploadOnceOrderListener(new UploadOrderAll.UploadOnceOrderListener() {
                @Override
                public void succeed(final int newWorkOrderId, final String workOrderNo) {
                    CustomProgress.closeprogress();
                    smallTicketPrintBean.setCheck_number(workOrderNo);

                    final HiddenDangerGoOrderControl goOrderControl = new HiddenDangerGoOrderControl(new HiddenDangerGoOrderControl.HiddenDangerGoOrderControlListener() {
                        @Override
                        public void onSuccess(final boolean isPlaceOrder, final String msg) {
                            if (isPlaceOrder && !isConnectionOrder()) {
                                UmengEventUtil.onEvent(mContext, "special_order_transitional_page_hidden_order");
                                // The synced order id and number replace the local ones before
                                // orderInfo is handed to the next screen.
                                orderInfo.setWorkOrderId(newWorkOrderId);
                                orderInfo.setWorkOrderNo(workOrderNo);
                                Intent intent = new Intent(mContext, HiddenKeepActivity.class);
                                intent.putExtra("PAGE_TYPE", 0);
                                intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderInfo);
                                intent.putExtra("daily_or_special", 2);
                                intent.putExtra("company_code_no", svcUserLevelTaskDetailBean != null ? svcUserLevelTaskDetailBean.getComanyCodeNo() : "");
                                intent.putExtra("special_task_type", svcUserLevelTaskDetailBean != null ? "" + svcUserLevelTaskDetailBean.getTaskType() : "");
                                intent.putExtra("SmallTicketPrintBean", smallTicketPrintBean);
                                intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                                intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                                intent.putExtra("sourceHouseCodeNo", sourceHouseCodeNo);
                                intent.putExtra("familyType", mEmpHousePropertyPo != null ? mEmpHousePropertyPo.getFamilyType() : "");
                                startActivity(intent);
                            } else {


                                orderInfo.setWorkOrderId(newWorkOrderId);
                                orderInfo.setWorkOrderNo(workOrderNo);
                                Intent intent = new Intent(mContext, SuccessActivity.class);
                                intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderInfo);
                                intent.putExtra("company_code_no", svcUserLevelTaskDetailBean != null ? svcUserLevelTaskDetailBean.getComanyCodeNo() : "");
                                intent.putExtra("special_task_type", svcUserLevelTaskDetailBean != null ? "" + svcUserLevelTaskDetailBean.getTaskType() : "");
                                intent.putExtra("SmallTicketPrintBean", smallTicketPrintBean);
                                intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                                intent.putExtra("paidTotal", orderInfo.getPaidMoney().toString());
                                intent.putExtra("sourceHouseCodeNo", sourceHouseCodeNo);
                                intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                                intent.putExtra("familyType", mEmpHousePropertyPo != null ? mEmpHousePropertyPo.getFamilyType() : "");
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                    //查询是否有隐患
                    goOrderControl.getIsHasHiddenDanger(TaskDetailsLaterActivity.this, "" + housePropertyId, newWorkOrderId, "" + userLevelTaskDetailId.intValue(), true);
                }

                @Override
                public void failure() {
                    onlineGoAct();
                }
            });
            uploadOrderAll.synOnce(workOrderId + "");
            // The progress dialog is opened after the sync starts. Both callbacks close it, either
            // directly or through onlineGoAct.
            CustomProgress.openprogress(TaskDetailsLaterActivity.this);
        } else {
            onlineGoAct();
        }
    }

    /**
     * Opens the success screen marked as offline with the local order id, closes the progress
     * dialog and finishes.
     */
    private void onlineGoAct() {
        orderInfo.setWorkOrderId(workOrderId);
        Intent intent = new Intent(mContext, SuccessActivity.class);
        intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderInfo);
        intent.putExtra("company_code_no", svcUserLevelTaskDetailBean != null ? svcUserLevelTaskDetailBean.getComanyCodeNo() : "");
        intent.putExtra("special_task_type", svcUserLevelTaskDetailBean != null ? svcUserLevelTaskDetailBean.getTaskType() + "" : "");
        intent.putExtra("SmallTicketPrintBean", smallTicketPrintBean);
        intent.putExtra("mIsCheckedNew", mIsCheckedNew);
        intent.putExtra("isOffLine", true);
        intent.putExtra("isShowAlarmTest", isShowAlarmTest);
        intent.putExtra("sourceHouseCodeNo", sourceHouseCodeNo);
        intent.putExtra("familyType", mEmpHousePropertyPo != null ? mEmpHousePropertyPo.getFamilyType() : "");
        startActivity(intent);
        CustomProgress.closeprogress();
        finish();
    }

    /**
     * 是否存在未整改且有附件的隐患（且已完成安检或维修）
     *
     * @return
     */
    private boolean isHiddenDangers() {
        int n = 0;
        for (EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo : SvcHiddenDangerInfoList) {
            if (empSvcHiddenDangerInfoPo.getImproveStatus() == 0 && "1".equals(empSvcHiddenDangerInfoPo.getHiddenDangerAttach())) {
                n++;
            }
        }
        for (EmpSvcHiddenDangerInfoOrderPo empSvcHiddenDangerInfoOrderPo : SvcHiddenDangerInfoOrderList) {
            if (empSvcHiddenDangerInfoOrderPo.getImproveStatus() == 0 && "1".equals(empSvcHiddenDangerInfoOrderPo.getHiddenDangerAttach())) {
                n++;
            }
        }
        return n > 0 && (mIsCheckedNew || mIsCheckedOld);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        BaseApplication.isUnpaidActivity = false;
        if (iOrderDetailService.getOrderStateByOrderId(workOrderId) != null && orderInfo != null && orderInfo.getOrderStatus() != null && orderInfo.getOrderStatus() > 5) {
            uploadOrder();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        CustomProgress.closeprogress();
        if ("https://api.service.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            Bundle bundle = new Bundle();
            if (type == 0 || type == 1 || type == 2) {
                bundle.putString("type", "1");
            } else {
                bundle.putString("type", "0");
            }
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
        }
    }


    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                // Confirming the dialog accepts the cash shown on the button. The order moves to
                // awaiting comment, then it is reloaded and uploaded.
                MyDialog.dialog2Btn(mContext, btn_right.getText().toString(), new MyDialog.Dialog2Listener() {

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void rightOnclick() {
                        serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_NOCOMMENT);
                        rly_button.setVisibility(View.GONE);
                        rly_update.setVisibility(View.GONE);
                        setLastOrderData();
                        uploadOrder();
                    }
                });
                break;
            // Both buttons need a network, because changePayMode either opens the service list or
            // asks the server for the amount due.
            case R.id.btn_update_pay:
            case R.id.btn_pay:
                if (NetStateUtil.checkNet(mContext)) {
                    changePayMode();
                } else {
                    ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
                }

                break;


            case R.id.btn_update_tle:
                MyDialog.dialog3BtnEiteText(mContext, "请重新输入用户支付手机号", "取消", "确定", new MyDialog.Dialog2EditTextListener() {


                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void rightOnclick(EditText editText) {
                        // The typed number is sent unchecked, with payType 2, through the
                        // pay-method token request.
                        mobileNub = editText.getText().toString();
                        payType = 2;
                        gettokenToPay();
                    }

                    @Override
                    public void changEdit(EditText s) {

                    }
                });

                break;
            case R.id.ic_phone:
                if (!TextUtils.isEmpty(orderInfo.getMobileNo())) {
                    PhoneUtils.call(mContext, orderInfo.getMobileNo());
                }
                break;
            case R.id.plan_imgPhone:
                if (!TextUtils.isEmpty(svcUserLevelTaskDetailBean.getCellphone())) {
                    PhoneUtils.call(mContext, svcUserLevelTaskDetailBean.getCellphone());
                } else {
                    showToast("没有获取到电话");
                }

                break;
            case R.id.tvQrCode:

                // payType 0 makes the token reply request a scan-code QR.
                payType = 0;
                gettokenToPay();
                break;
            case R.id.tvRight:
                if (mOrderStateChangeControl != null) {
                    mOrderStateChangeControl.startChangeOrderState();
                }
                break;
            case R.id.tv_right_scenecondition:

                Bundle bundle_scenecondition;
                bundle_scenecondition = new Bundle();
                bundle_scenecondition.putInt("type", 0);
                bundle_scenecondition.putBoolean("first", false);
                bundle_scenecondition.putSerializable("EmpSvcWorkOrderPo", orderInfo);
                bundle_scenecondition.putSerializable("empServiceItemInfoList", (Serializable) empServiceItemInfoList);
                readyGo(NewSceneConditionActivty.class, bundle_scenecondition);

                break;

            // The small ticket is rebuilt at tap time and passed to the printer screen as type 2.
            case R.id.tv_security_small_ticket:
                Bundle bundle = new Bundle();
                bundle.putSerializable("smalTicketPrintBean", getSmallTicketPrintBean());
                bundle.putInt("type", 2);
                bundle.putString("familyType", mEmpHousePropertyPo != null ? mEmpHousePropertyPo.getFamilyType() : "");
                readyGo(BluetoothActivity.class, bundle);
                break;

        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * 跳转到客户信息
     *
     * @param vpSelectPoint
     */
    private void customerInfo(Integer vpSelectPoint) {
        Bundle bundle;
        if (orderInfo == null || orderInfo.getOrderStatus() == null || orderInfo.getOrderStatus().equals(OrderStatus.ORDER_NOCOMMENT.code())
                || orderInfo.getOrderStatus().equals(OrderStatus.ORDER_COMPLETED.code())) {
            ToastAlone.showToastShort((Activity) mContext, "没有搜索到相应的结果");
            return;
        }
        if (StringUtils.isNotEmpty(housePropertyId)) {
            if (housePropertyPo != null) {
                bundle = new Bundle();
                if (type == 0 || type == 1 || type == 2) {
                    bundle.putString("type", "1");
                } else {
                    bundle.putString("type", "0");
                }
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
                bundle.putString("userId", userId);
                bundle.putInt("Relevance", 1);
                bundle.putInt("vpSelectPoint", vpSelectPoint);
                bundle.putString("contractNo", svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getContractNo() != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
                readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
            } else {
                ToastAlone.showToastShort((Activity) mContext, "没有搜索到相应的结果");
            }
        } else {
            ToastAlone.showToastShort((Activity) mContext, "没有搜索到相应的结果");
        }
    }

    /**
     * 请求支付方式
     */
    private void gettokenToPay() {

        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            RequestParams params = new RequestParams();
            params.put("workOrderId", workOrderId + "");
            if (BaseApplication.getInstance().isLogined()) {
                params.put("token", BaseApplication.getInstance().getToken());
            }
            params.put("appKey", BaseApplication.getInstance().getAppKey());
            RequestManager.getInstance().postOnlyOne((Activity) mContext, TAG_VELLOY, "https://api.service.example/v1/order/choosePayMethod", params, this);
        } else {
            ToastAlone.showToastShort(this, "请检查网络是否可用");
        }
    }

    /**
     * 修改成现金支付的对话框提示
     *
     * @param paidmondy
     */
    private void dialogModifyCashPayments(final double paidmondy) {
        MyDialog.dialog2Btn(mContext, "您是否要修改为现金支付,\n\n已收到现金 ¥ " + MathUtil.formatMoney(paidmondy) + "元？", new MyDialog.Dialog2Listener() {

            @Override
            public void leftOnclick() {

            }

            @Override
            public void dismiss() {

            }

            @Override
            public void rightOnclick() {
                payType = 1;
                gettokenToPay();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RequestCode.REQUEST_CUSTOMER) {
            setLastOrderData();
            if (StringUtils.isNotEmpty(housePropertyId) && housePropertyPo != null) {
                Bundle bundle = new Bundle();
                if (type == 0 || type == 1 || type == 2) {
                    bundle.putString("type", "1");
                } else {
                    bundle.putString("type", "0");
                }
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
                bundle.putString("userId", userId);
                bundle.putString("contractNo", svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getContractNo() != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
                readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
            } else {
                Bundle bundle = new Bundle();
                if (type == 0 || type == 1 || type == 2) {
                    bundle.putString("type", "1");
                } else {
                    bundle.putString("type", "0");
                }
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
            }
        } else if (requestCode == 10016) {
            Bundle bundle = new Bundle();
            if (type == 0 || type == 1 || type == 2) {
                bundle.putString("type", "1");
            } else {
                bundle.putString("type", "0");
            }
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
        }
    }

    /**
     * 获取合同编号
     */
    private void getContatstNumber() {
        if (TextUtils.isEmpty(housePropertyId)) {
            return;
        }
        if (TextUtils.isEmpty(svcUserLevelTaskDetailBean.getContractNo())) {
            ICustomerInfoService objService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
            mContatstNumber = objService.findContatstNumber(housePropertyId);
        } else {
            mContatstNumber = svcUserLevelTaskDetailBean.getContractNo();
        }


    }

    /**
     * The ticket button needs a template for the company, flagged for family type "2". It also
     * needs isNetworkAvailable to return 0, a task type other than 5, and no pending multi-company
     * payment; otherwise it is hidden.
     */
    private void setSmallTicketShow() {
        ISvcTempletService service = ServiceFactory.getService(ISvcTempletServiceImpl.class);
        if (svcUserLevelTaskDetailBean != null && service.findCheckSvcTempletPo(svcUserLevelTaskDetailBean.getComanyCodeNo(),
                mEmpHousePropertyPo != null && "2".equals(mEmpHousePropertyPo.getFamilyType())) != null && NetStateUtil.isNetworkAvailable(this) == 0) {
            if (svcUserLevelTaskDetailBean.getTaskType() != 5 && !isManyCompayNeedPay()) {
                tv_security_small_ticket.setVisibility(View.VISIBLE);
                return;
            }
        }
        tv_security_small_ticket.setVisibility(View.GONE);
    }

    /**
     * 安检小票所需表数据
     */
    private void getMeterInfoList() {
        if (TextUtils.isEmpty(housePropertyId)) {
            return;
        }
        if (mMeterList != null && mMeterList.size() > 0) {
            return;
        }
        mMeterList = OrderSmallTicketControl.getInstance().getMeterData(housePropertyId, workOrderId, true, orderInfo != null ? orderInfo.getContractNo() : "");
    }

    /**
     * 设置订单状态变更监听
     */
    private void setOrderState() {
        mOrderStateChangeControl = new OrderStateChangeControl(this, workOrderId, userLevelTaskDetailId);
        mOrderStateChangeControl.setOrderStateChangeControlListener(new OrderStateChangeControl.OrderStateChangeControlListener() {
            @Override
            public void onSuccess() {
                IOrderOperationService orderOperationService = ServiceFactory.getService(OrderOperationServiceImpl.class);
                orderOperationService.changeOrderStatus(workOrderId, OrderStatus.ORDER_SERVING);
                Bundle bundle = new Bundle();
                bundle.putInt(IntentKey.TASK_ID, userLevelTaskDetailId);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putInt(IntentKey.WARNICON, svcUserLevelTaskDetailBean.getWarningIco());
                ActivityIntentUtil.readyGoForResult(mContext, OrderDetailsActivity.class, 0, bundle);
                finish();
            }
        });
    }

    /**
     * 修改支付方式
     */
    private void changePayMode() {
        if (isManyCompayNeedPay()) {
            //跳转到所有未完成页面
            Bundle bundle = new Bundle();
            bundle.putInt("workOrderId", orderInfo.getWorkOrderId());
            bundle.putBoolean("mIsCheckedNew", isCheckedNew());
            bundle.putString("sourceHouseCodeNo", sourceHouseCodeNo);
            HousePropertyPo houseProerty = serviceManager.houseInfo.service.findById(housePropertyId);
            if (houseProerty != null && !TextUtils.isEmpty(houseProerty.getFamilyType())) {
                bundle.putString("familyType", houseProerty.getFamilyType());
            }
            readyGo(OrderServiceListActivity.class, bundle);
            finish();
        } else {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().changeMaterInfo((Activity) mContext, TAG_VELLOY, workOrderId, new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    try {
                        CustomProgress.closeprogress();
                        JSONObject object = new JSONObject(json);
                        // optDouble yields NaN when the key is absent, and that value flows into
                        // the dialog or the picker as is.
                        paidmondy = object.optDouble("paidmondy");
                        if (type == 5 || type == 6) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                            bundle.putInt(IntentKey.TASK_ID, userLevelTaskDetailId);
                            bundle.putDouble("actualGet", paidmondy);
                            bundle.putDouble("originGet", paidmondy);
                            bundle.putInt("payType", type);
                            bundle.putString("houseId", housePropertyId);
                            bundle.putString("houseRemark", housePropertyPo.getHouseRemarks());
                            bundle.putString("token", BaseApplication.getInstance().getAppKey());
                            bundle.putString("securityRegisterMobile", svcUserLevelTaskDetailBean.getSecurityRegisterMobile());
                            readyGo(OrderSelectPayModeActivity.class, bundle);
                            finish();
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
    }

    /**
     * 获取缴费方式，根据是否有现金支付显示修改为现金支付
     */
    private void getSelectPayModeData() {
        btn_update_pay.setVisibility(View.INVISIBLE);
        if (!NetStateUtil.checkNet(mContext)) {
            return;
        }
        HttpRequestHelper.getInstance().allConfig((Activity) mContext, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                PaymentModeBean paymentModeBean = JsonUtils.object(json, PaymentModeBean.class);
                if (paymentModeBean == null || paymentModeBean.paymentTypeList == null || paymentModeBean.paymentTypeList.size() <= 0) {
                    return;
                } else {
                    for (int i = 0; i < paymentModeBean.paymentTypeList.size(); i++) {
                        if (paymentModeBean.paymentTypeList.get(i).t == PaymentMethodsEnum.CASH.code) {
                            btn_update_pay.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                btn_update_pay.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Collects the ticket fields from the task bean, customer, house and user. The address joins
     * city, street, community, building, unit and room with no separators, or is "" without house
     * data. The check number stays empty until uploadOrder sets it.
     */
    private SmallTicketPrintBean getSmallTicketPrintBean() {
        SmallTicketPrintBean bean = new SmallTicketPrintBean();
        bean.setCompany_name(svcUserLevelTaskDetailBean.getCommunityName() );
        bean.setContract_number(mContatstNumber);
        bean.setUser_name(empCustomerPo != null ? empCustomerPo.getName() : "");
        bean.setLastcheck_date(mLastSecurityDate);
        bean.setThischeck_date(DateUtil.getCurrentDate());
        bean.setHiddenDangerInfoList(OrderSmallTicketControl.getInstance().getHiddenData(housePropertyId, workOrderId, orderInfo != null ? orderInfo.getContractNo() : ""));
        bean.setCheck_number("");   //等上传的时候获取
        bean.setOrder_complete_time(orderInfo.getArriveTime() == null ? "" : DateUtil.formatDate(orderInfo.getArriveTime()));
        bean.setCheck_name(BaseApplication.getInstance().getUserBean().empName);
        bean.setCheck_phone(BaseApplication.getInstance().getUserBean().mobileNo);
        bean.setCompanyCodeNo(svcUserLevelTaskDetailBean != null ? svcUserLevelTaskDetailBean.getComanyCodeNo() : "");
        bean.setmMeterList(mMeterList);
        bean.setServeAddr(mEmpHousePropertyPo != null ? BaseApplication.getInstance().getUserBean().cityName
                + mEmpHousePropertyPo.getStreetName() + mEmpHousePropertyPo.getCommunityName()
                + mEmpHousePropertyPo.getBuilding() + mEmpHousePropertyPo.getHouseUnit()
                + mEmpHousePropertyPo.getRoomNo() : "");
        bean.setHiddenPhone(empCustomerPo != null ? empCustomerPo.getCellphone1() : "");
        return bean;
    }

    /**
     * Takes the check time of the first security check returned for the house. It is cached once
     * non-empty, and "" when there is none.
     */
    private void getLastSecurityDate() {
        if (TextUtils.isEmpty(mLastSecurityDate)) {
            SyncOrderUploadDao syncOrderUploadDao = new SyncOrderUploadDao(mContext);
            List<SecurityCheckPo> securityCheckPos = syncOrderUploadDao.selectSecurityCheckByHousePropertyId(housePropertyId);
            mLastSecurityDate = (securityCheckPos != null && securityCheckPos.size() > 0) ? DateUtil.formatDate(securityCheckPos.get(0).getCheckTime()) : "";
        }
    }

    /**
     * Returns the cached customer when present. Otherwise it loads customer and house info by
     * house id, also setting mEmpHousePropertyPo and mIsCheckedNew. It returns null when no map
     * comes back.
     */
    public EmpCustomerPo getCustomerPo() {
        if (empCustomerPo != null) {
            return empCustomerPo;
        } else {
            ICustomerInfoService customerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
            Map<String, Object> map = customerInfoService.getHouseProperty(housePropertyId);
            if (map != null) {
                empCustomerPo = (EmpCustomerPo) map.get("customerInfo");
                mEmpHousePropertyPo = (EmpHousePropertyPo) map.get("housePropertyInfo");
                mIsCheckedNew = isCheckedNew();
                return empCustomerPo;
            } else {
                return null;
            }
        }
    }

    //新 - 安检是否完成
    private boolean isCheckedNew() {
        return OrderControl.getInstance().isChecked(orderInfo);
    }

    //老 - 安检是否完成
    private boolean isCheckedOld() {
        // Reset first so that a missing or zero maintenance status reports false; any status above
        // 0 counts as done.
        mIsCheckedOld = false;
        MaintanceStatus maintanceStatus = serviceManager.hiddenTrouble.retrieveMaintenanceStatus(workOrderId, 0);
        if (maintanceStatus != null && maintanceStatus.getStatus() > 0) {
            mIsCheckedOld = true;
        }
        return mIsCheckedOld;
    }

    /**
     * 判断是否是挂表或拆表中
     *
     * @return
     */
    private boolean isConnectionOrder() {
        return svcUserLevelTaskDetailBean != null && (5 == svcUserLevelTaskDetailBean.getTaskType().intValue()
                || 6 == svcUserLevelTaskDetailBean.getTaskType().intValue());
    }

    /**
     * 多公司是否需要支付
     *
     * @return
     */
    private boolean isManyCompayNeedPay() {
        return BaseApplication.getInstance().isManyCompany() &&
                orderInfo.getOrderStatus() != null && orderInfo.getOrderStatus().intValue() == 5;
    }
}
