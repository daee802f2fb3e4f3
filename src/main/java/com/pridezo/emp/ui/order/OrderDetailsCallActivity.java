/*
 * Shows one daily service work order before the technician arrives, reading the order from the
 * local database by the work-order id passed in the launch bundle. setOrderData reloads that order
 * into the shared empSvcWorkOrderPo snapshot and redraws the views; it runs on start, on
 * pull-to-refresh, after several bus events and before customer info opens. The main button moves
 * the order through two steps, depart and arrive: each step is first recorded locally, then posted
 * to the server when online, and the local status changes only after the reply, or at once when
 * offline. Replies to every request started with this activity as listener arrive in
 * requestSuccess or requestFail, which tell them apart by api name. Customer info needs a linked
 * house property, and the screens opened to obtain one report back through onActivityResult
 * request codes 10013, 10016 and 10079.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.OrderDataPopupWindowBean;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.bean.SolveBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.map.dialog.NavigationDialog;
import com.pridezo.emp.ui.order.control.DailyToDoorControl;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.details.MeterSearchListActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.ui.order.widgets.OrderRemarkView;
import com.pridezo.emp.ui.sincerity.SincerityEleCardControl;
import com.pridezo.emp.ui.sincerity.listener.SincerityEleCardListener;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.OrderDataPopupWindow;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常单详情（呼工单）
 */

public class OrderDetailsCallActivity extends BaseActivity implements RequestListener {

    /**
     * Bundle key for the launch mode. The value "1" hides the bottom action bar (rly_button); a
     * missing value or any other value shows it.
     */
    public static final String INTENT_TYPE = "intentType";
    /**
     * True after departure is confirmed, or when the launcher passes it. setOrderData uses it
     * once: when the button then reads arrive, it requests the user labels and resets this to
     * false, so the group-order dialog shows at most once per departure.
     */
    boolean btnClick;
    ICustomerInfoService iCustomerInfoService;
    IOrderDetailService iOrderDetailService;
    IHousePropertyService iHousePropertyService;
    SyncOrderUploadDao mSyncOrderUploadDao;//数据库操作类
    /**
     * Snapshot of the order, replaced on every setOrderData. Most click handlers read it without a
     * null check, so they rely on setOrderData having loaded it; when the order is not in the
     * database the activity finishes instead.
     */
    EmpSvcWorkOrderPo empSvcWorkOrderPo;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.rly_customer)
    RelativeLayout rly_customer;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvExpectServiceTimeConsuming)
    TextView tvExpectServiceTimeConsuming;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rlayout_time)
    RelativeLayout rlayout_time;
    @BindView(R.id.rlayout_long_period_time)
    RelativeLayout rlayout_long_period_time;
    @BindView(R.id.tv_long_period_time)
    TextView tv_long_period_time;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_phone_spare)
    RelativeLayout rl_phone_spare;
    @BindView(R.id.tv_phone_spare)
    TextView tv_phone_spare;
    @BindView(R.id.imgPhone)
    ImageView imgPhone;
    @BindView(R.id.imgPhoneSpare)
    ImageView imgPhoneSpare;
    @BindView(R.id.iv_registerMobile)
    ImageView iv_registerMobile;
    @BindView(R.id.tv_registerMobile)
    TextView tv_registerMobile;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.need_imgPhone)
    ImageView need_imgPhone;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.imgWarrantyCard)
    ImageView imgWarrantyCard;
    @BindView(R.id.imgChange)
    ImageView imgChange;
    @BindView(R.id.imgUrge)
    ImageView imgUrge;
    @BindView(R.id.rll_store)
    RelativeLayout rll_store;
    @BindView(R.id.tv_store_order)
    TextView tv_store_order;
    @BindView(R.id.rly_button)
    RelativeLayout rly_button;
    @BindView(R.id.il_cur)
    IncrementLayout il_cur;
    @BindView(R.id.rlExtensionChannel)
    View rlExtensionChannel;
    @BindView(R.id.tvExtensionChannel)
    TextView tvExtensionChannel;
    @BindView(R.id.tvInstall)
    TextView tvInstall;
    @BindView(R.id.tv_businessmen_information)
    TextView tv_businessmen_information;
    @BindView(R.id.tv_businessmen_person)
    TextView tv_businessmen_person;
    @BindView(R.id.businessmen_imgPhone)
    ImageView businessmen_imgPhone;
    @BindView(R.id.tv_businessmen_phone)
    TextView tv_businessmen_phone;
    @BindView(R.id.tv_businessmen_adress)
    TextView tv_businessmen_adress;
    @BindView(R.id.llStowAndUnfold) //收起和展开
    LinearLayout llStowAndUnfold;
    @BindView(R.id.tvStowAndUnfold)
    TextView tvStowAndUnfold;
    @BindView(R.id.imgStowAndUnfold) //收起和展开
    ImageView imgStowAndUnfold;
    @BindView(R.id.llStowedPart) //隐藏布局
    LinearLayout llStowedPart;
    /**
     * Launch mode read from INTENT_TYPE; only the value "1" changes behaviour (see
     * initViewsAndEvents).
     */
    private String intentType;
    private PopupWindow popupWindow;
    /**
     * Copy of the shared preference "sp2", which defaults to true when never written. putSolve
     * writes false to the preference but leaves this field unchanged, so stat is what stops a
     * second write within one activity.
     */
    private boolean falg;
    private SharedPreferences sp;
    /**
     * Key for every local query and server request on this screen. Bundle.getInt returns 0 when
     * the key is absent.
     */
    private int workOrderId;
    /**
     * Starts empty and is overwritten from the order on each setOrderData, so it can become null
     * when the order has no property. Callers check it with TextUtils.isEmpty or
     * StringUtils.isNotEmpty before use.
     */
    private String housePropertyId = "";
    /**
     * Filled only by the goods-details reply and set back to null when that request fails. Tapping
     * rll_store shows a toast instead of details while it is null.
     */
    public MallOrderBasicInfo mallOrderBasicInfo = null;//电商订单信息
    private String userId;
    @BindView(R.id.rll_lable)
    RelativeLayout rll_lable;
    @BindView(R.id.llOrderQuickModule)
    LinearLayout llOrderQuickModule;
    @BindView(R.id.tv_lable)
    TextView tv_lable;
    @BindView(R.id.rll_business)
    RelativeLayout rll_business;
    @BindView(R.id.tv_business_order)
    TextView tv_business_order;  //营业厅订单
    @BindView(R.id.order_head_hint_view)
    OrderHeadHintView order_head_hint_view;
    @BindView(R.id.include_sale_order_llayout)
    LinearLayout include_sale_order_llayout;
    @BindView(R.id.tv_sale_order_title)
    TextView tv_sale_order_title;
    @BindView(R.id.lly_user_image)
    LinearLayout lly_user_image;
    @BindView(R.id.lly_businessmen)  //B端商家
    LinearLayout lly_businessmen;
    /**
     * Filled only by the business-hall status reply and cleared when that request fails.
     * rll_business opens details only when it is non-null.
     */
    SelectGasItemOrderStatusBean selectGasItemOrderStatusBean = null;// 营业厅订单
    private OrderDetailsInServiceAnimateManager animManager;
    @BindView(R.id.rll_reason)
    RelativeLayout rll_reason;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_order_lable)
    TextView tv_order_lable;
    @BindView(R.id.order_remark_view)
    OrderRemarkView order_remark_view;
    @BindView(R.id.rel_order_no)
    RelativeLayout rel_order_no;
    @BindView(R.id.survey_name)
    LabelView3 survey_name;
    /**
     * Ban switches loaded by setCompaySwitch. The value "1" means banned; when all three are "1"
     * the more button starts invisible. The empty initial value counts as not banned.
     */
    private String empBanCancelFlag = "";
    private String empBanChangeFlag = "";
    private String empBanReassignmentFlag = "";
    /**
     * 0 until putSolve has cleared the "sp2" preference during this activity, then 1, so the write
     * happens at most once.
     */
    int stat = 0;
    /**
     * Always 1 or 2 after initByBundle. It is set to 2 when arrive is tapped and recomputed from
     * the status name in showPopupwindow. putSolve and the more popup both read it.
     */
    int flag = 1;
    /**
     * Parsed phone-solve switch reply. It stays null until that reply arrives and is passed to the
     * more popup as it stands.
     */
    private SolveBean solveBean;
    private OrderQuickModuleView orderQuickModuleView;
    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;

    /**
     * Chosen appointment window, kept between onActivityResult 10079 and the
     * changeAppointmentOrder reply, which stores it and then clears both fields.
     */
    private String bookStartTime = "";
    private String bookEndTime = "";
    private SincerityEleCardControl mSincerityEleCardControl;
    /**
     * Saved when the meter picker opens and replayed by oPenAct when the UPDATA_ORDER_METER event
     * arrives, so the customer screen opens on the tab first asked for.
     */
    private String mClickType;
    private Integer mVpSelectPoint;

    /**
     * 获取传递的参数
     *
     * @param bundle
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        // Reads the launch values. Missing int keys give 0, and a missing btnClick gives false.
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        intentType = bundle.getString(INTENT_TYPE);
        // Preference file "sp" in private mode. "sp2" reads true until putSolve writes false.
        sp = XMLParseInstrumentation.getSharedPreferences(this, "sp", Context.MODE_PRIVATE);
        falg = sp.getBoolean("sp2", true);
        flag = bundle.getInt("flag");
        btnClick = bundle.getBoolean("btnClick", false);
        // Normalises flag to 1 or 2. Any value other than 1 becomes 2; for example, a bundle
        // without "flag" gives getInt 0, and that becomes 2.
        if (flag == 1) {
            flag = 1;
        } else {
            flag = 2;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details_call_new;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("订单详情");
        // Animates the collapsible section llStowedPart, which the stow/unfold row below toggles.
        animManager = new OrderDetailsInServiceAnimateManager(mContext, llStowedPart);
        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderDetailsCallActivity.class);
                // The listener gets the state after toggling: when expanded the arrow points up
                // and the label offers collapse; otherwise it offers show-all.
                animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {
                    @Override
                    public void type(boolean isExpanded) {
                        if (isExpanded) {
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
        // Only the launch mode "1" hides the bottom bar holding the depart/arrive button; a null
        // or empty mode keeps it visible.
        if (!TextUtils.isEmpty(intentType) && intentType.equals("1")) {
            rly_button.setVisibility(View.GONE);
        } else {
            rly_button.setVisibility(View.VISIBLE);
        }
        // The services must exist before setOrderData runs below, because it calls
        // iOrderDetailService at once and customerInfo later uses iHousePropertyService.
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
        iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        // Every view registered here goes through onClick below; the stow row, the copy text, the
        // photo grid and the label row have their own listeners instead.
        imgbtnRight.setOnClickListener(this);
        imgbtnBack.setOnClickListener(this);
        rly_customer.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        tv_adress.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        imgPhoneSpare.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        iv_registerMobile.setOnClickListener(this);
        rll_store.setOnClickListener(this);
        rll_business.setOnClickListener(this);
        businessmen_imgPhone.setOnClickListener(this);
        need_imgPhone.setOnClickListener(this);
        tv_navigation.setOnClickListener(this);
        //初始化PtrClassicFrameLayout
        PtrHeader ptrClassicHeader = new PtrHeader(this);
        ptrClassicFrameLayout.setHeaderView(ptrClassicHeader);
        ptrClassicFrameLayout.addPtrUIHandler(ptrClassicHeader);
        // A refresh reloads synchronously from the local database, so the header is completed
        // right after setOrderData returns; no network wait is involved.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                setOrderData();
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        // Order matters: setOrderData fills empSvcWorkOrderPo and housePropertyId, which
        // initOrderQuickModuleView, putSolve, setCompaySwitch, the ban check and getPayStatus all
        // read.
        setOrderData();
        initOrderQuickModuleView();
        putSolve();
        setCompaySwitch();
        // 取消、改约、改派全部禁止时隐藏更多按钮
        if ("1".equals(empBanCancelFlag) && "1".equals(empBanChangeFlag) && "1".equals(empBanReassignmentFlag)) {
            imgbtnRight.setVisibility(View.INVISIBLE);
        } else {
            imgbtnRight.setVisibility(View.VISIBLE);
        }

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderDetailsCallActivity.class);
                // Copies the order number from the current snapshot, so it reflects the last
                // refresh.
                ViewUtil.copyStringToClipboard(mContext, empSvcWorkOrderPo.getWorkOrderNo());
                MethodInfo.onClickEventEnd();
            }
        });
        getPayStatus();
        // Analytics event for opening the page; the work-order id is sent as a string.
        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "功能页", "", "", "", "打开页面", "日常单", workOrderId + "");
    }

    /**
     * Runs only for heating-service orders, marked by the string "1". It hides the hint,
     * sale-order, merchant and remark sections, shows the payment row, and asks for the fee info
     * by house property id; the reply lands in requestSuccess.
     */
    private void getPayStatus() {
        //判断是否为热力相关业务
        if (empSvcWorkOrderPo != null && TextUtils.equals("1", empSvcWorkOrderPo.getHeatingServiceFlag())) {
            rl_pay_status.setVisibility(View.VISIBLE);
            order_head_hint_view.setVisibility(View.GONE);
            include_sale_order_llayout.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
            order_remark_view.setVisibility(View.GONE);
            //进行赋值相关
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://api.service.example/v1/heatingService/queryHeatingFeeInfo", null, null, housePropertyId, this);
        }
    }

    /**
     * Each quick-module callback opens customer info on a tab index: -1 for the info entry, 0
     * customer, 1 meter, 2 device. The index reaches CustomerMessageActivity as "vpSelectPoint".
     */
    private void initOrderQuickModuleView() {
        orderQuickModuleView = new OrderQuickModuleView(llOrderQuickModule);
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
        // type 1 and the daily-order label tell the module what kind of order it belongs to; the
        // work-order id lets it query by order.
        OrderQuickModuleView.OrderQuickModuleBean bean = new OrderQuickModuleView.OrderQuickModuleBean();
        bean.type = 1;
        bean.workOrderId = workOrderId;
        bean.orderType_zg = "日常单";
        orderQuickModuleView.addData(bean);
        // The last security check time is shown only when a house property is known. The first
        // record returned by the DAO is used, and an empty result shows an empty string.
        if (!TextUtils.isEmpty(housePropertyId)) {
            List<SecurityCheckPo> list = mSyncOrderUploadDao.selectSecurityCheckByHousePropertyId(housePropertyId);
            orderQuickModuleView.setCheckTimeText((null != list && list.size() > 0) ? "上次安检:" + DateUtil.getFormatDate(list.get(0).getCheckTime(), DateUtil.ymdhm2) : "");
        }
    }

    /**
     * Asks for the phone-solve switch unless the order is missing or its new-preemptive status is
     * "true". The reply goes to a dedicated listener, not to requestSuccess. A request failure is
     * ignored.
     */
    private void putSolve() {
        if (empSvcWorkOrderPo != null && !"true".equals(empSvcWorkOrderPo.getNewPreemptiveOrderStatus())) {
            HttpRequestHelper.getInstance()
                    .putPhoneSolveOpen("https://api.service.example/v1/order/getPhoneSolveSwitch", this, "TAG_VELLOY", empSvcWorkOrderPo.getWorkOrderNo(), empSvcWorkOrderPo.getServiceBigClassId(), new RequestListener() {
                        @Override
                        public void requestSuccess(String apiName, String result, String message) {
                            // An empty body leaves solveBean null, so the popup receives null and
                            // the more button keeps the visibility set by the ban switches.
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            solveBean = JsonUtils.object(result, SolveBean.class);
                            if (solveBean != null) {
                                //如果解决订单是打开状态；小红点提示可以不显示出来；更多按钮显示
                                imgbtnRight.setVisibility(View.VISIBLE);
                                // Clears "sp2" only when the order was not opened in arrive mode
                                // (flag 2), the preference was still true at launch, and it has
                                // not been cleared during this activity. commit writes
                                // synchronously.
                                if (flag != 2 && falg && stat == 0) {
                                    sp.edit().putBoolean("sp2", false).commit();
                                    stat = 1;
                                }
                            }
                        }

                        @Override
                        public void requestFail(String apiName, String s, int i, String message) {

                        }
                    });
        }

    }

    /**
     * 从数据库读取工单并刷新页面
     */
    private void setOrderData() {
        // Reloads the order from the local database. When it is null the else branch finishes the
        // activity. Any exception below is only printed, so a failure part way through leaves the
        // remaining views as they were.
        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        try {
            if (null != empSvcWorkOrderPo) {
                // userId becomes "" rather than null; oPenAct passes it to the customer screen.
                userId = null == empSvcWorkOrderPo.getUserId() ? "" : empSvcWorkOrderPo.getUserId();
                housePropertyId = empSvcWorkOrderPo.getHousePropertyId();
                tv_state.setText(empSvcWorkOrderPo.getOrderStatusName());
                order_number.setText(empSvcWorkOrderPo.getWorkOrderNo());
                tvExpectServiceTimeConsuming.setText(empSvcWorkOrderPo.getExpectServiceTimeConsuming());
                tv_category.setText(empSvcWorkOrderPo.getServiceClassName());

                // Each optional row is hidden first and shown only when its data is present, so a
                // refresh also clears values left from an earlier load.
                rlayout_time.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getBookTimeDis())) {
                    rlayout_time.setVisibility(View.VISIBLE);
                    tv_time.setText(empSvcWorkOrderPo.getBookTimeDis());
                }
                rlayout_long_period_time.setVisibility(View.GONE);
                // A long-period order shows its whole booking window as two ymdhm2-formatted times
                // joined by "-".
                if ("1".equals(empSvcWorkOrderPo.getLongPeriodType())) {
                    rlayout_long_period_time.setVisibility(View.VISIBLE);
                    tv_long_period_time.setText(DateUtil.getFormatDate(empSvcWorkOrderPo.getBookStartTime(), DateUtil.ymdhm2)
                            + "-" + DateUtil.getFormatDate(empSvcWorkOrderPo.getBookEndTime(), DateUtil.ymdhm2));
                }
                tv_person.setText(ViewDataUtils.getNameMaxText(empSvcWorkOrderPo.getContactsName()));
                tv_phone.setText(ViewDataUtils.getNameMaxText(empSvcWorkOrderPo.getContactsName()));
                // The spare-number row is hidden for an empty value and also for the literal text
                // "null".
                if (TextUtils.isEmpty(empSvcWorkOrderPo.getContactsSpareMobile()) || TextUtils.equals("null", empSvcWorkOrderPo.getContactsSpareMobile())) {
                    rl_phone_spare.setVisibility(View.GONE);
                } else {
                    rl_phone_spare.setVisibility(View.VISIBLE);
                    tv_phone_spare.setText(ViewDataUtils.getNameMaxText(empSvcWorkOrderPo.getContactsName()));
                }

                tv_registerMobile.setText(empSvcWorkOrderPo.getRegisterMobile());
                // The community name is prefixed only when it is non-null; an empty community adds
                // nothing visible.
                if (empSvcWorkOrderPo.getCommunity() == null) {
                    tv_adress.setText(empSvcWorkOrderPo.getDetailAddress());
                } else {
                    tv_adress.setText(empSvcWorkOrderPo.getCommunity() + empSvcWorkOrderPo.getDetailAddress());
                }
                // An empty fault description is shown as "--"; otherwise the text is trimmed.
                String faultDesc = empSvcWorkOrderPo.getFaultDesc();
                if (TextUtils.isEmpty(faultDesc)) {
                    tv_need.setText("--");
                } else {
                    tv_need.setText(faultDesc.trim());
                }

                // The call icon appears only when CheckUtil finds a phone number in the fault
                // description; tapping it dials the number CheckUtil.getPhone extracts (see
                // need_imgPhone in onClick).
                need_imgPhone.setVisibility(View.GONE);
                if (CheckUtil.isHasPhone(empSvcWorkOrderPo.getFaultDesc())) {
                    need_imgPhone.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getChangeReason())) {
                    tv_reason.setText(empSvcWorkOrderPo.getChangeReason());
                    rll_reason.setVisibility(View.VISIBLE);
                } else {
                    rll_reason.setVisibility(View.GONE);
                }
                //市调单显示市调标识
                if (isSurveyOrder()) {
                    survey_name.setVisibility(View.VISIBLE);
                } else {
                    survey_name.setVisibility(View.GONE);
                }
                if (empSvcWorkOrderPo.isVipCard()) {
                    imgWarrantyCard.setVisibility(View.VISIBLE);
                } else {
                    imgWarrantyCard.setVisibility(View.GONE);
                }
                // A null reassignment count is set to 0 on the in-memory snapshot only, so the
                // comparisons below never unbox null; the database is not written.
                if (empSvcWorkOrderPo.getReassignmentCount() == null) {
                    empSvcWorkOrderPo.setReassignmentCount(0);
                }

                // Badge mapping: 0 hides it, 1 and 2 have their own icons, and 3 or more share
                // one. A negative count matches no branch and leaves the badge as it was.
                if (empSvcWorkOrderPo.getReassignmentCount() == 0) {
                    imgChange.setVisibility(View.GONE);
                } else if (empSvcWorkOrderPo.getReassignmentCount() == 1) {
                    imgChange.setImageResource(R.mipmap.ic_change);
                    imgChange.setVisibility(View.VISIBLE);
                } else if (empSvcWorkOrderPo.getReassignmentCount() == 2) {
                    imgChange.setImageResource(R.mipmap.ic_change_two);
                    imgChange.setVisibility(View.VISIBLE);
                } else if (empSvcWorkOrderPo.getReassignmentCount() >= 3) {
                    imgChange.setImageResource(R.mipmap.ic_change_three);
                    imgChange.setVisibility(View.VISIBLE);
                }

                // Same mapping for reminder counts: 0 hides the badge, and 3 or more use the
                // three-reminder icon.
                if (empSvcWorkOrderPo.getRemindCount() == 0) {
                    imgUrge.setVisibility(View.GONE);
                } else if (empSvcWorkOrderPo.getRemindCount() == 1) {
                    imgUrge.setImageResource(R.mipmap.ic_urge);
                    imgUrge.setVisibility(View.VISIBLE);
                } else if (empSvcWorkOrderPo.getRemindCount() == 2) {
                    imgUrge.setImageResource(R.mipmap.ic_urge_two);
                    imgUrge.setVisibility(View.VISIBLE);
                } else if (empSvcWorkOrderPo.getRemindCount() >= 3) {
                    imgUrge.setImageResource(R.mipmap.ic_urge_three);
                    imgUrge.setVisibility(View.VISIBLE);
                }

                // Status 2 labels the button depart and status 3 labels it arrive. Any other
                // status keeps whatever text the button already has, and onClick acts on that
                // text.
                if (empSvcWorkOrderPo.getOrderStatus() == 2) {
                    btnCancleOrder.setText("出发");
                } else if (empSvcWorkOrderPo.getOrderStatus() == 3) {
                    btnCancleOrder.setText("上门");
                }
                //出发后查询用户标签，团单用户弹窗提示
                if (btnCancleOrder.getText().equals("上门") && btnClick) {
                    btnClick = false;
                    LableControl control = new LableControl(mContext);
                    control.requestData(empSvcWorkOrderPo.getContactsMobile(), control.getSourceHouseCodeNo(empSvcWorkOrderPo.getHousePropertyId()), "2");
                    control.setmListener(new LableControl.LableControlListener() {
                        @Override
                        public void success(String lable, String url) {
                            if (!TextUtils.isEmpty(lable)) {
                                String str = "";
                                boolean zong = lable.contains("团单_配套自闭阀");
                                if (zong) {
                                    str = "当前为【团单_配套自闭阀】用户\n请勿重复售卖或出料";
                                }
                                boolean mm = lable.contains("团单_配套报警器");
                                if (mm) {
                                    str = "当前为【团单_配套报警器】用户\n请勿重复售卖或出料";
                                }
                                // When the labels contain both tags, this combined message
                                // replaces the single-tag text set above; for example, a label
                                // string with both yields the third message. When neither tag is
                                // present str stays empty and no dialog appears.
                                if (zong && mm) {
                                    str = "当前为【团单_配套自闭阀】、【团单_配套报警器】用户\n请勿重复售卖或出料";
                                }
                                if (!TextUtils.isEmpty(str)) {
                                    DialogViewUtils.showDialog1Button1(mContext, "团单用户提示", "我知道了", str, -1, false, new BaseDialog.BaseDialog1Listener() {
                                        @Override
                                        public void centerOnclick() {

                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void fail(String mag) {

                        }
                    });
                }
                /* 判断是否为送装一体*/
                if ("true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
                    tv_order_lable.setVisibility(View.VISIBLE);
                    tv_order_lable.setText("送装一体");
                    rll_store.setVisibility(View.GONE);
                    rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.GONE);
                } else if ("true".equals(empSvcWorkOrderPo.getAllToScatteredStatus())) { //判断是否为整体转零散
                    tv_order_lable.setVisibility(View.VISIBLE);
                    tv_order_lable.setText("整体转零散");
                    rll_store.setVisibility(View.GONE);
                    rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.GONE);
                } else if (OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())) {
                    rll_store.setVisibility(View.VISIBLE);
                    rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.GONE);
                } else if (empSvcWorkOrderPo.getOrderSource() == OrderSource.CONNECTION.getCode()) {   //营业厅
                    tvInstall.setText("零散安装");
                    tvInstall.setVisibility(View.VISIBLE);
                    rll_store.setVisibility(View.GONE);
                    rll_business.setVisibility(View.VISIBLE);
                    lly_businessmen.setVisibility(View.GONE);
                } else if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {   //B端商家显示
                    tvInstall.setText("B端商家");
                    tvInstall.setVisibility(View.VISIBLE);
                    rll_store.setVisibility(View.GONE);
                    rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(empSvcWorkOrderPo.getBussinessName())) {
                        tv_businessmen_information.setText(empSvcWorkOrderPo.getBussinessName());
                    }
                    if (!TextUtils.isEmpty(empSvcWorkOrderPo.getBussinessContactName())) {
                        tv_businessmen_person.setText(empSvcWorkOrderPo.getBussinessContactName());
                    }
                    if (!TextUtils.isEmpty(empSvcWorkOrderPo.getBussinessMobileNo())) {
                        tv_businessmen_phone.setText(empSvcWorkOrderPo.getBussinessMobileNo());
                    }
                    if (!TextUtils.isEmpty(empSvcWorkOrderPo.getBussinessAddress())) {
                        tv_businessmen_adress.setText(empSvcWorkOrderPo.getBussinessAddress());
                    }
                } else {
                    tvInstall.setVisibility(View.GONE);
                    rll_store.setVisibility(View.GONE);
                    rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.GONE);
                    tv_order_lable.setVisibility(View.GONE);
                }
                // Requests mall or business-hall details for the matching sources. It runs on
                // every refresh and again from onResume, so the replies keep tv_store_order and
                // tv_business_order current.
                getGoodsDetails(); //电商、营业厅、数据请求
                //查看照片信息
                SyncOrderUploadService syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
                List<SvcUserOrderPhotographPo> list = syncOrderUploadService.selectUserOrderPhotographByWorkOrderId(workOrderId);
                final List<String> mList = new ArrayList<>();
                final ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<>();
                if (null != list && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        mList.add(list.get(i).getImageSummary());
                        BigPicActivity.BigPicBean bean = new BigPicActivity.BigPicBean();
                        bean.summary = list.get(i).getImageSummary();
                        bigPicBeanArrayList.add(bean);
                    }
                    lly_user_image.setVisibility(View.VISIBLE);
                } else {
                    lly_user_image.setVisibility(View.GONE);
                }
                // Five columns, read-only, with no add tile. Earlier click listeners are removed
                // before this refresh attaches its own, so the grid opens the viewer for the
                // latest photo list.
                il_cur.setColumns(5);
                il_cur.setEditType(0);
                il_cur.hiddenAdder();
                il_cur.addImagesByPaths(mList, false);
                WUtil.removeAllClickListener(il_cur);
                il_cur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, OrderDetailsCallActivity.class);
                        // The viewer opens only when there is at least one photo; the list goes
                        // under "big_pic_list" inside a nested bundle, with type 0.
                        if (null != bigPicBeanArrayList && bigPicBeanArrayList.size() > 0) {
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

                //扩展渠道商
                if (TextUtils.isEmpty(empSvcWorkOrderPo.getExtensionChannel())) {
                    rlExtensionChannel.setVisibility(View.GONE);
                } else {
                    rlExtensionChannel.setVisibility(View.VISIBLE);
                    tvExtensionChannel.setText(empSvcWorkOrderPo.getExtensionChannel());
                }
                // Remark view mode 1 for this order. The hint view gets mode 0, the property id
                // and the contract number, or "" when the order is null.
                order_remark_view.setOrderData(1, workOrderId);
                order_head_hint_view.setData(0, housePropertyId, null != empSvcWorkOrderPo ? empSvcWorkOrderPo.getContractNo() : "");
                order_head_hint_view.setOnItemClick(new OrderHeadHintView.OnItemClick() {
                    @Override
                    public void onItemClick(int pos, String val) {
                        // Only hint items whose text contains the accident-event marker open
                        // customer info, using clickType "1".
                        if (val.contains("事故事件")) {
                            oPenCustomerMessage("1", null);
                        }
                    }
                });

                // The label row appears only when the order has labels. Tapping it requests a page
                // URL with type "0" and opens it in a web view; a failure shows the message as a
                // toast.
                rll_lable.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getOrderLabelList())) {
                    rll_lable.setVisibility(View.VISIBLE);
                    tv_lable.setText(empSvcWorkOrderPo.getOrderLabelList());
                    rll_lable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, OrderDetailsCallActivity.class);
                            LableControl control = new LableControl(mContext);
                            control.setmListener(new LableControl.LableControlListener() {
                                @Override
                                public void success(String lable, String url) {
                                    Intent intent = new Intent(mContext, BaseWebActivity.class);
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void fail(String mag) {
                                    ToastAlone.toast(mContext, mag);
                                }
                            });
                            control.requestUrl(empSvcWorkOrderPo.getContactsMobile(), control.getSourceHouseCodeNo(empSvcWorkOrderPo.getHousePropertyId()), "0");
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }

                // Mirrors the tag order above for the sale-order entry. Its clicks go through
                // onClick, where include_sale_order_llayout builds the bundle.
                if ("true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
                    include_sale_order_llayout.setVisibility(View.VISIBLE);
                    tv_sale_order_title.setText("送装一体订单");
                    include_sale_order_llayout.setOnClickListener(this);
                } else if ("true".equals(empSvcWorkOrderPo.getAllToScatteredStatus())) {
                    include_sale_order_llayout.setVisibility(View.VISIBLE);
                    tv_sale_order_title.setText("整体转零散订单");
                    include_sale_order_llayout.setOnClickListener(this);
                } else {
                    include_sale_order_llayout.setVisibility(View.GONE);
                }
            } else {
                // An order no longer in the local database closes the screen.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch dispatches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            // Dials the registered mobile directly, without a secret number, and marks the order
            // as called. The partial SvcWorkOrderPo carries only the id and the call flag.
            case R.id.iv_registerMobile:
                UmengEventUtil.onEvent(mContext, "order_registered_tel");//注册手机号
                PhoneUtils.call(mContext, empSvcWorkOrderPo.getRegisterMobile());
                SvcWorkOrderPo svcWorkOrderPo2 = new SvcWorkOrderPo();
                svcWorkOrderPo2.setWorkOrderId(workOrderId);
                svcWorkOrderPo2.setIsCallPhone("1");
                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo2);
                break;
            case R.id.tv_adress:
                ViewDataUtils.intentMap(mContext, empSvcWorkOrderPo);
                break;
            // Starts from the app's stored coordinates and uses the house photo coordinates only
            // when both are non-empty. The dialog gets those coordinates and the address text.
            case R.id.tv_navigation:
                double oldLatitude = Double.parseDouble(BaseApplication.latitude);  //纬度
                double oldLongitude = Double.parseDouble(BaseApplication.longitude);  //经度
                HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
                if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getPhotographLatitude()) && !TextUtils.isEmpty(housePropertyPo.getPhotographLongitude())) {
                    oldLatitude = Double.parseDouble(housePropertyPo.getPhotographLatitude());
                    oldLongitude = Double.parseDouble(housePropertyPo.getPhotographLongitude());
                }
                //搞一个弹框
                NavigationDialog mNavigationDialog = new NavigationDialog(this, R.style.MDialog,
                        oldLatitude, oldLongitude, tv_adress.getText().toString().trim());
                mNavigationDialog.show();
                break;
            case R.id.rly_customer:
                customerInfo(-1);
                break;
            case R.id.rll_store:   //商品订单信息查看
                if (mallOrderBasicInfo != null) {
                    ViewDataUtils.intentGoodsDetails(mContext, mallOrderBasicInfo);
                } else {
                    ToastAlone.showToastShort(this, "商品信息查看失败");
                }
                break;
            case R.id.rll_business:  //营业厅订单信息查看
                if (selectGasItemOrderStatusBean != null) {
                    ViewDataUtils.intentBusinessDetails(mContext, selectGasItemOrderStatusBean);
                } else {
                    ToastAlone.showToastShort(this, "营业厅订单信息查看失败");
                }
                break;
            case R.id.imgPhone:
                UmengEventUtil.onEvent(mContext, "order_contact_tel");//联系人电话
                getSecretMobile(empSvcWorkOrderPo.getWorkOrderNo(), "1", empSvcWorkOrderPo.getContactsMobile(), "");
                break;
            case R.id.imgPhoneSpare:
                getSecretMobile(empSvcWorkOrderPo.getWorkOrderNo(), "2", empSvcWorkOrderPo.getContactsSpareMobile(), "");
                break;
            case R.id.tv_history:
                ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "按钮", "服务记录", "B_APP_SVR_ORDER_D2DBEF_BTN_SVCRECORD", "否", "页面点击", "日常单", workOrderId + "");
                ViewDataUtils.intentOrderHistoryNearlyAddress(mContext, workOrderId);
                break;
            case R.id.imgbtnBack:
                finish();
                break;
            // Depart flow. When the user's unfinished-order switch is 1, more than two depart or
            // in-service orders block departure; for example, a count of 3 shows a toast and
            // returns, while 2 goes on to the dialog.
            case R.id.btnCancleOrder:
                if (btnCancleOrder.getText().equals("出发")) {
                    if (BaseApplication.getInstance().getUserBean().orderUnfinishedConsoleFlag == 1) {
                        //获取当前用户未提交的出发上门的单的数量,当大于两单不给接单
                        int departDoorCount = iOrderDetailService.getDepartDoorInServiceOrder(BaseApplication.getInstance().getEmpId());
                        if (departDoorCount > 2) {
                            ToastAlone.showToastShort((Activity) mContext, R.string.please_submit_unfinished_work_order);
                            return;
                        }
                    }
                    MyDialog.dialog2Btn(mContext, "是否确定出发用户家中", new MyDialog.Dialog2Listener() {

                        // On confirm the order is re-read to catch deletion. A long-period order
                        // with no planned start time goes to time selection first (request 10079);
                        // otherwise btnClick is set so the next refresh runs the label check, and
                        // departure proceeds.
                        @Override
                        public void rightOnclick() {
                            //校验单子已经删除
                            EmpSvcWorkOrderPo workOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                            if (null == workOrderPo) {
                                showToast("订单已删除");
                                finish();
                                return;
                            }
                            //长期单未选择预约时间
                            if (empSvcWorkOrderPo.getPlanStartServiceTime() == null &&
                                    "1".equals(empSvcWorkOrderPo.getLongPeriodType())) {
                                goSelectTime();
                                return;
                            }
                            btnClick = true;
                            clickGo();
                        }

                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                } else if (btnCancleOrder.getText().equals("上门")) {
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "按钮", "上门", "B_APP_SVR_ORDER_D2DBEF_BTN_D2D", "否", "页面点击", "日常单", workOrderId + "");
                    flag = 2;
                    DailyToDoorControl doorControl = new DailyToDoorControl(this, empSvcWorkOrderPo.getWorkOrderId(), 1);
                    doorControl.startToDoor(new DailyToDoorControl.DailyToDoorControlListener() {
                        @Override
                        public void dropIn(EmpSvcWorkOrderPo empSvcWorkOrderPo) {
                            orderDropInHandle();
                        }
                    });
                }
                break;
            // The popup is built on demand and shown anchored at the left.
            case R.id.imgbtnRight:
                getPopupWindow();
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                break;
            // Dials the merchant number directly and records the call flag, as the
            // registered-mobile case does.
            case R.id.businessmen_imgPhone:
                PhoneUtils.call(mContext, empSvcWorkOrderPo.getBussinessMobileNo());
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(workOrderId);
                svcWorkOrderPo.setIsCallPhone("1");
                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                break;
            case R.id.need_imgPhone:
                PhoneUtils.call(mContext, CheckUtil.getPhone(empSvcWorkOrderPo.getFaultDesc()));
                break;
            // Opens the sale-order screen in handle type 0. The order type is
            // delivery-with-install when that flag is "true" and whole-to-scattered otherwise;
            // with no snapshot, no type is put at all.
            case R.id.include_sale_order_llayout: {
                Bundle bundle = new Bundle();
                bundle.putInt("handleType", 0);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                //送装一体订单
                if (null != empSvcWorkOrderPo && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode());
                } else if (null != empSvcWorkOrderPo) { //整体转零散
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode());
                }
                readyGo(SaleOrderActvity.class, bundle);
                break;
            }
        }
    }

    /**
     * Records departure locally (step 1) before anything else. Online, a progress dialog shows and
     * orderGoto is sent, and its reply calls orderGo; offline, orderGo runs at once. A failed
     * orderGoto only closes the progress dialog, so the status is not advanced.
     */
    private void clickGo() {
        ViewDataUtils.goDropInInsertData(iOrderDetailService, empSvcWorkOrderPo, 1);
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().orderGoto("https://api.service.example/v1/order/orderGoto", this, TAG_VELLOY, String.valueOf(workOrderId), this);
        } else {
            orderGo();
        }
    }

    /**
     * 长周期单选择服务时间
     */
    private void goSelectTime() {
        Bundle bundle = new Bundle();
        bundle.putInt("change_upgrade_intent_type", 1);
        bundle.putSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
        bundle.putString(IntentKey.SERVICE_CLASS_ID, null == empSvcWorkOrderPo.getServiceClassId() ? "" : empSvcWorkOrderPo.getServiceClassId() + "");
        bundle.putString(IntentKey.EMPID, BaseApplication.getInstance().getEmpId() + "");
        bundle.putBoolean("isPeriodTime", true);
        readyGoForResult(AssignWorkChoicesTimeActivity.class, 10079, bundle);
    }

    /**
     * 客户信息
     */
    private void customerInfo(final Integer vpSelectPoint) {
        setOrderData();//重新查询数据库更新参数
        if (StringUtils.isNotEmpty(housePropertyId)) {
            HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
            if (null == housePropertyPo) {
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().relevanceUserHorse("https://api.service.example/v1/order/connectUserAndHousePropertyRelation", (OrderDetailsCallActivity) mContext, TAG_VELLOY, workOrderId, housePropertyId, (OrderDetailsCallActivity) mContext);
            } else {
                oPenCustomerMessage("", vpSelectPoint);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
        }
    }

    /**
     * 判断网络是否打开
     *
     * @return
     */
    private boolean IsNetOpen() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Marks the order as started in the local database, then refreshes so the button and status
     * text follow the new status.
     */
    private void orderGo() {
        //设置已出发
        iOrderDetailService.updateOrderStatusToStart(workOrderId);
        setOrderData();
    }

    /**
     * The card control is created once and reused on later arrivals. When it completes, the order
     * is set to arrived locally, the full details screen opens with isDropIn true, and this screen
     * closes.
     */
    private void orderDropIn() {
        if (null == mSincerityEleCardControl) {
            mSincerityEleCardControl = new SincerityEleCardControl(this);
            mSincerityEleCardControl.setmSincerityEleCardListener(new SincerityEleCardListener() {
                @Override
                public void complete() {
                    iOrderDetailService.updateOrderStatusToCome(workOrderId);
                    //跳转到订单详情界面
                    Bundle bundle = new Bundle();
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    bundle.putBoolean("isDropIn", true);
                    readyGo(OrderDetailsActivity.class, bundle);
                    finish();
                }
            });
        }
        mSincerityEleCardControl.requestUserCardData();
    }

    /**
     * Re-reads the order to catch deletion, then records arrival locally (step 2). Online it sends
     * orderService and waits for its reply before orderDropIn; offline it calls orderDropIn at
     * once.
     */
    private void orderDropInHandle() {
        EmpSvcWorkOrderPo workOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        if (null == workOrderPo) {
            showToast("订单已删除");
            finish();
        } else {
            ViewDataUtils.goDropInInsertData(iOrderDetailService, empSvcWorkOrderPo, 2);
            if (NetStateUtil.checkNet(mContext)) {
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().orderService("https://api.service.example/v1/order/orderService", this, TAG_VELLOY, String.valueOf(workOrderId), this);
            } else {
                orderDropIn();
            }
        }

    }

    /**
     * 查询电商订单信息
     */
    public void getGoodsDetails() {
        if (OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())) {
            HttpRequestHelper.getInstance()
                    .goodsDetails("https://api.service.example/v1/goods/details", this, TAG_VELLOY, empSvcWorkOrderPo.getThirdOrderNo(), String.valueOf(workOrderId), this);
        } else if (empSvcWorkOrderPo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {  // 如果是营业厅
            HttpRequestHelper.getInstance()
                    .selectGasItemOrderStatus("https://api.service.example/v1/gasConnectItem/selectGasItemOrderStatus", this, TAG_VELLOY
                            , empSvcWorkOrderPo.getThirdOrderNo(), this);
        }
    }

    /**
     * 页面重启
     */
    @Override
    protected void onResume() {
        // Refreshes the mall or hall details each time the screen returns to the front, since
        // their status can change on screens opened from here.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        getGoodsDetails();//查询营业厅，电商订单
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Returning from customer search: reload, then open customer info if the property now
            // exists locally; otherwise reopen the search. The loop goes on until a property is
            // linked or the user cancels.
            case 10013:
                setOrderData();
                if (StringUtils.isNotEmpty(housePropertyId)) {
                    HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
                    if (null == housePropertyPo) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "0");
                        bundle1.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle1);
                    } else {
                        // The business-recommend entry is updated only after a property has been
                        // linked.
                        if (null != orderQuickModuleView) {
                            orderQuickModuleView.setTvBusinessRecommendVisibility();
                        }
                        oPenCustomerMessage("", null);
                    }
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "0");
                    bundle1.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle1);
                }
                break;
            // An OK result from the customer screen reopens customer search with the same bundle
            // used elsewhere.
            case 10016:
                Bundle bundle11 = new Bundle();
                bundle11.putString("type", "0");
                bundle11.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle11);
                break;
            // A new appointment time was chosen. Start and end are built from the chosen date tab
            // plus each time. changeType stays -1 when timeType is empty. The reply is handled in
            // requestSuccess, which saves the times and then departs.
            case 10079:
                // 修改预约时间后再上门
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        String guid = data.getStringExtra(IntentKey.GUID);
                        // This local userId is the employee id and hides the field of the same
                        // name only inside this block.
                        String userId = BaseApplication.getInstance().getEmpId() + "";
                        int changeType = -1;
                        CanBookDaysBean canBookDaysBean = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean timeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");
                        if (null != canBookDaysBean && null != timeBean) {
                            bookStartTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, timeBean.startTime);
                            if (!TextUtils.isEmpty(timeBean.timeType)) {
                                changeType = Integer.parseInt(timeBean.timeType);
                            }
                            bookEndTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, timeBean.endTime);
                        }
                        CustomProgress.openprogress(mContext);

                        try {
                            HttpRequestHelper.getInstance().changeAppointmentOrder(changeType, "https://api.service.example/v1/order/changeAppointmentOrder", this,
                                    TAG_VELLOY, guid, String.valueOf(empSvcWorkOrderPo.getWorkOrderId()), bookStartTime, "", "", bookStartTime
                                    , bookEndTime, this, userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * The popup gets the mall order state text ("" without mall info), flag 1 only when the status
     * name is "已派工" or the order is null and 2 otherwise, a freshly read order, the solve switch
     * and the survey flag.
     */
    protected void showPopupwindow() {
        String orderStatusName = "";
        if (null != mallOrderBasicInfo) {
            orderStatusName = mallOrderBasicInfo.getOrderStateDesc();
        }
        if (null != empSvcWorkOrderPo && !"已派工".equals(empSvcWorkOrderPo.getOrderStatusName())) {
            flag = 2;
        } else {
            flag = 1;
        }
        EmpSvcWorkOrderPo po = iOrderDetailService.getOrderDetailInfo(workOrderId);
        popupWindow = OrderDataPopupWindow.getBeforeDoorPop(this,
                new OrderDataPopupWindowBean(po, orderStatusName), flag, solveBean, isSurveyOrder(),
                new OrderDataPopupWindow.PopOnTouchListener() {
                    // Touching outside dismisses the popup and drops the reference, so the next
                    // tap of the more button builds a new one.
                    @Override
                    public void onTouchListener() {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                });
    }

    /**
     * 获取禁止取消、改约、改派的开关
     **/
    private void setCompaySwitch() {
        if (BaseApplication.getInstance().isManyCompany()) {
            SvcCompanyInfoService svcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            SvcCompanyInfoPo svcCompanyInfoPo = null;
            if (null != empSvcWorkOrderPo) {
                svcCompanyInfoPo = svcCompanyInfoService.findSvcCompanyInfoByCompanyId(empSvcWorkOrderPo.getCompanyId());
            }
            if (null != svcCompanyInfoPo) {
                empBanCancelFlag = svcCompanyInfoPo.getEmpBanCancelFlag();
                empBanChangeFlag = svcCompanyInfoPo.getEmpBanChangeFlag();
                empBanReassignmentFlag = svcCompanyInfoPo.getEmpBanReassignmentFlag();
            }
        } else {
            empBanCancelFlag = BaseApplication.getInstance().getUserBean().empBanCancelFlag + "";
            empBanChangeFlag = BaseApplication.getInstance().getUserBean().empBanChangeFlag + "";
            empBanReassignmentFlag = BaseApplication.getInstance().getUserBean().empBanReassignmentFlag + "";
        }
    }

    /**
     * When a popup object already exists it is only dismissed here; otherwise a new one is built
     * by showPopupwindow.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            showPopupwindow();
        }
    }

    /**
     * True only when the survey flag is non-null and equals 1. It reads the snapshot, so it needs
     * an order to be loaded.
     */
    private boolean isSurveyOrder() {
        return empSvcWorkOrderPo.getSurveyOrderFlag() != null
                && empSvcWorkOrderPo.getSurveyOrderFlag() == 1 ? true : false;
    }

    /**
     * Every reply closes the progress dialog first, then is matched by api name; names that match
     * no branch are ignored.
     */
    @Override
    public void requestSuccess(String apiName, String result, String message) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(apiName)) {
            MultiDownloadService multiDownloadService = (MultiDownloadService) ServiceFactory.getService(MultiDownloadServiceImpl.class);
            try {
                // The reply is stored as master data, and the new property id is linked to the
                // order before customer info opens. An empty id or any exception falls back to
                // customer search.
                String housePropertyId = multiDownloadService.insertMasterData(result);
                if (StringUtils.isNotEmpty(housePropertyId)) {
                    ((IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class)).updateHouseId(workOrderId, housePropertyId);
                    oPenCustomerMessage("", null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
            }
        } else if ("https://api.service.example/v1/order/orderGoto".equals(apiName)) {
            CustomProgress.closeprogress();
            orderGo();
        } else if ("https://api.service.example/v1/order/orderService".equals(apiName)) {
            CustomProgress.closeprogress();
            orderDropIn();
        } else if (apiName.equals("https://emp.vendor.example/v1/goods/details/" + empSvcWorkOrderPo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            Type type = new TypeToken<MallOrderBasicInfo>() {
            }.getType();
            mallOrderBasicInfo = (MallOrderBasicInfo) JsonUtils.object(result, type);
            if (null != mallOrderBasicInfo) {
                // 使用empSvcWorkOrderPo中的工单状态
                mallOrderBasicInfo.setWorkOrderId(workOrderId);
                mallOrderBasicInfo.setOrderStatus(empSvcWorkOrderPo.getOrderStatus());
                mallOrderBasicInfo.setOrderStatusName(empSvcWorkOrderPo.getOrderStatusName());
                tv_store_order.setText(mallOrderBasicInfo.getOrderStateDesc());
                // bizMode below 3 labels the order delivery-with-install and 3 or more
                // supplier-direct; for example 2 gives the first label and 3 the second. A null
                // bizMode hides the label.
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
        } else if ("https://api.service.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(apiName)) {
            Type type = new TypeToken<SelectGasItemOrderStatusBean>() {
            }.getType();
            selectGasItemOrderStatusBean = (SelectGasItemOrderStatusBean) JsonUtils.object(result, type);
            // The hall status code is shown as text, and the bean gets the local id, status and
            // third-party number for the details screen. A null status code leaves the bean
            // without these values.
            if (null != selectGasItemOrderStatusBean && selectGasItemOrderStatusBean.getOrderStatus() != null) {
                tv_business_order.setText(BusinessHallOrderStatus.
                        getStringBusinessHallOrderStatus(selectGasItemOrderStatusBean.getOrderStatus().intValue()));
                selectGasItemOrderStatusBean.setWorkOrderId(workOrderId);
                selectGasItemOrderStatusBean.setLocalOrderStatus(empSvcWorkOrderPo.getOrderStatus());
                selectGasItemOrderStatusBean.setLocalOrderStatusName(empSvcWorkOrderPo.getOrderStatusName());
                selectGasItemOrderStatusBean.setThirdOrderNo(empSvcWorkOrderPo.getThirdOrderNo());
            }
        } else if ("https://api.service.example/v1/order/changeAppointmentOrder".equals(apiName)) { //修改预约成功之后本地化
            SvcWorkOrderPo mSvcWorkOrderPo = new SvcWorkOrderPo();
            mSvcWorkOrderPo.setWorkOrderId(empSvcWorkOrderPo.getWorkOrderId());
            mSvcWorkOrderPo.setPlanStartServiceTime(DateUtils.parseToDate(bookStartTime, DateUtil.ymdhm));
            mSvcWorkOrderPo.setPlanEndServiceTime(DateUtils.parseToDate(bookEndTime, DateUtil.ymdhm));
            iOrderDetailService.updataOrderDetailInfo(mSvcWorkOrderPo);
            //修改成功之后执行出发上门
            clickGo();
            bookStartTime = "";
            bookEndTime = "";
        } else if (TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", apiName)) {
            CustomProgress.closeprogress();
            // The fee text is shown as returned, and tapping the row opens the payment details for
            // the current house property. An empty result leaves the row without a click action.
            if (!TextUtils.isEmpty(result)) {
                tv_pay_status.setText(result);
                if (TextUtils.equals("无", result)) {
                }
                rl_pay_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, OrderDetailsCallActivity.class);
                        //跳转页面
                        Intent statusIntent = new Intent(mContext, PayStatusDetailsActivity.class);
                        statusIntent.putExtra("housePropertyId", housePropertyId);
                        mContext.startActivity(statusIntent);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }
    }

    /**
     * A failed property link falls back to customer search, and failed mall or hall queries clear
     * their cached info. Other failures, including orderGoto and orderService, only close the
     * progress dialog, so the local status is not advanced.
     */
    @Override
    public void requestFail(String apiName, String result, int errorCode, String message) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(apiName)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
        } else if (apiName.equals("https://emp.vendor.example/v1/goods/details/" + empSvcWorkOrderPo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            mallOrderBasicInfo = null;
        } else if ("https://api.service.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(apiName)) {
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = null;
        }
    }

    /**
     * 接受到事件
     *
     * @param eventCenter 事件
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCode.CANCLE_HOME_ORDER_BYID:
                finish();
                break;
            case EventCode.UPDATA_ORDER_INFO:
                setOrderData();
                break;
            case EventCode.MASTER_MESSGE_CHANGE:
                setOrderData();
                break;
            case EventCode.PHONE_SOVLE_ORDER:
                finish();
                break;
            case EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT:
                finish();
                break;
            case EventCode.UPDATA_ORDER_METER:
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                oPenAct(mClickType, mVpSelectPoint);
                break;
            case EventCode.UPDATA_ORDER_METER_DETAIL_DOOR: //上门
                DailyToDoorControl controlDoor = new DailyToDoorControl(mContext, workOrderId, 1);
                controlDoor.dropYujing(new DailyToDoorControl.DailyToDoorControlListener() {
                    @Override
                    public void dropIn(EmpSvcWorkOrderPo empSvcWorkOrderPo) {
                        orderDropInHandle();
                    }
                });
                break;
            case EventCode.REMIND_ORDER:
                setOrderData();
                break;
        }
    }

    /**
     * Customer record taken from the house-property lookup under "customerInfo"; returns null when
     * the lookup yields no map.
     */
    public EmpCustomerPo getCustomerPo() {
        Map<String, Object> map = iCustomerInfoService.getHouseProperty(empSvcWorkOrderPo.getHousePropertyId());
        return null != map ? (EmpCustomerPo) map.get("customerInfo") : null;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Analytics event for closing the page, sent after the base teardown.
        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "页面销毁", "", "", "", "关闭页面", "日常单", workOrderId + "");
    }

    /**
     * Asks the server for a secret number for this order and phone type ("1" contact, "2" spare).
     * A non-empty secretMobileNo is dialled and any other reply dials the original number, then
     * the order is marked as called. An empty body or a JSON error dials nothing; a request
     * failure dials the original number.
     */
    void getSecretMobile(final String workOrderNo, String mobileType, final String mobileNo, String callBackUnBindFlag) {
        showLoading();
        HttpRequestHelper.getInstance().getOrderSecretMobile(null, "TAG_VELLOY", workOrderNo, mobileType, mobileNo, callBackUnBindFlag,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String apiName, String str, String message) {
                        hideLoading();
                        if (!TextUtils.isEmpty(str))
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                String secretMobileNo = jsonObject.optString("secretMobileNo");
                                if (!TextUtils.isEmpty(secretMobileNo))
                                    PhoneUtils.call(mContext, secretMobileNo);
                                else
                                    PhoneUtils.call(mContext, mobileNo);

                                // 记录沟通状态
                                SvcWorkOrderPo svcWorkOrderPo2 = new SvcWorkOrderPo();
                                svcWorkOrderPo2.setWorkOrderId(workOrderId);
                                svcWorkOrderPo2.setIsCallPhone("1");
                                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }

                    @Override
                    public void requestFail(String apiName, String returnCode, int returnStatus, String errorMsg) {
                        hideLoading();
                        PhoneUtils.call(mContext, mobileNo);
                    }
                });
    }

    /**
     * Only family-type "2" properties need a meter choice. With more than one meter and no
     * contract number the picker opens, the click type and tab are saved, and this returns early.
     * With exactly one meter and no meter id, that meter's contract and id are written to the
     * database and the snapshot before customer info opens.
     */
    private void oPenCustomerMessage(String clickType, Integer vpSelectPoint) {
        HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
        if (null != housePropertyPo && "2".equals(housePropertyPo.getFamilyType())) {
            List<EmpMeterInfoPo> meterInfos = iCustomerInfoService.getMeterInfos(housePropertyId);
            if (null != meterInfos && meterInfos.size() > 1 && TextUtils.isEmpty(empSvcWorkOrderPo.getContractNo())) {
                //选择表编号
                mClickType = clickType;
                mVpSelectPoint = vpSelectPoint;
                Bundle bundle = new Bundle();
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt("workOrderId", workOrderId);
                bundle.putString("workOrderNo", null != empSvcWorkOrderPo ? empSvcWorkOrderPo.getWorkOrderNo() : "");
                readyGo(MeterSearchListActivity.class, bundle);
                return;
            } else if (null != meterInfos && meterInfos.size() == 1 && TextUtils.isEmpty(empSvcWorkOrderPo.getMeterCodeId())) {
                //设置表编号
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(workOrderId);
                svcWorkOrderPo.setContractNo(meterInfos.get(0).getContractNo());
                svcWorkOrderPo.setMeterCodeId(meterInfos.get(0).getMeterId());
                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                empSvcWorkOrderPo.setContractNo(meterInfos.get(0).getContractNo());
                empSvcWorkOrderPo.setMeterCodeId(meterInfos.get(0).getMeterId());
            }
        }

        oPenAct(clickType, vpSelectPoint);
    }

    /**
     * Builds the customer-screen bundle. contractNo falls back to "", and clickType and
     * vpSelectPoint are added only when present, so -1 from the info entry is still passed. The OK
     * result returns as 10016.
     */
    private void oPenAct(String clickType, Integer vpSelectPoint) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("housePropertyId", housePropertyId);
        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        bundle.putString(IntentKey.WORK_ORDER_TYPE, "日常单");
        bundle.putString("userId", userId);
        bundle.putString("contractNo", null != empSvcWorkOrderPo && null != empSvcWorkOrderPo.getContractNo() ? empSvcWorkOrderPo.getContractNo() : "");
        if (!TextUtils.isEmpty(clickType))
            bundle.putString("clickType", clickType);
        if (null != vpSelectPoint)
            bundle.putInt("vpSelectPoint", vpSelectPoint);
        readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
    }

}
