/*
 * Shows one service work order before the worker reaches the customer: it reads the order from the
 * local order service, fills the bound views, and drives the depart (出发) and arrive-at-door (上门)
 * steps. setThisOrderData is the central refresh. It re-reads the order by workOrderId into the
 * shared empSvcWorkOrderPo field and reruns after clicks, activity results, bus events and local
 * status changes, so the other methods act on whatever it last loaded. Network calls go through
 * HttpRequestHelper with this fragment as the RequestListener, and requestSuccess and requestFail
 * branch on the request URL to pick the follow-up. Depart and arrival write local records first,
 * then either wait for the server call to succeed or, when offline, advance the local status at
 * once. Customer navigation loops between the search page (request code 10013) and the customer
 * page (request code 10016) through onActivityResult.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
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
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.control.DailyToDoorControl;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.details.MeterSearchListActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.order.widgets.OrderRemarkView;
import com.pridezo.emp.ui.sincerity.SincerityEleCardControl;
import com.pridezo.emp.ui.sincerity.listener.SincerityEleCardListener;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本单页面
 */
public class ThisOrderFragment extends BaseOrderDetailsReassignmentFragment implements View.OnClickListener, RequestListener {

    @BindView(R.id.businessmen_imgPhone)
    ImageView businessmen_imgPhone;
    /**
     * Block for B-end orders: setThisOrderData shows it only when OrderSource.isB matches, and
     * getPayStatus hides it again for central-heating orders.
     */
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
    /**
     * Booking-time row; setThisOrderData hides it first and shows it only when getBookTimeDis is
     * non-empty, so a refresh never leaves a stale time visible.
     */
    @BindView(R.id.rlayout_time)
    RelativeLayout rlayout_time;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.tvExpectServiceTimeConsuming)
    TextView tvExpectServiceTimeConsuming;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Bound to the tv_category view, but it is filled with the order's service class name.
     */
    @BindView(R.id.tv_category)
    TextView tv_yuyuefuwu;
    /**
     * Always set to the fixed label 联系人; the contact's name goes into tv_phone, not into this
     * view.
     */
    @BindView(R.id.tv_person)
    TextView tv_person;
    /**
     * Despite its name, this view is filled with getContactsName; the number itself is reached
     * only through imgPhone.
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.iv_registerMobile)
    ImageView iv_registerMobile;//来源电话
    @BindView(R.id.tv_reason)
    TextView tv_reason;//改派原因
    @BindView(R.id.il_cur)
    IncrementLayout il_cur;//用户照片
    @BindView(R.id.imgUrge)
    ImageView imgUrge;//催单
    @BindView(R.id.imgChange)
    ImageView imgChange;//改派
    @BindView(R.id.imgPhone)
    ImageView imgPhone; // 联系人电话
    @BindView(R.id.tv_history)
    TextView tv_history; // 历史地址
    @BindView(R.id.tv_registerMobile)
    TextView tv_registerMobile;
    @BindView(R.id.rll_reason)
    RelativeLayout rll_reason;
    /**
     * The button's current text (出发 or 上门), set from the order status in setThisOrderData, is what
     * onClick compares to choose between departing and arriving.
     */
    @BindView(R.id.btnCancleOrder)
    public Button btnCancleOrder; // 底部按钮（出发/上门）
    @BindView(R.id.rly_customer)
    RelativeLayout rly_customer;//客户
    @BindView(R.id.lly_user_image)
    LinearLayout lly_user_image;
    @BindView(R.id.need_imgPhone)
    ImageView need_imgPhone;//需求拨打电话
    /**
     * Source badge: setThisOrderData picks the icon for business-hall and B-end orders, and a
     * successful goods-details response picks it again by bizMode for mall orders.
     */
    @BindView(R.id.iv_install)
    ImageView iv_install;
    /**
     * Mall-order row; clicking it needs mallOrderBasicInfo, which is filled only after the
     * goods-details request succeeds.
     */
    @BindView(R.id.rll_store)
    RelativeLayout rll_store;
    @BindView(R.id.tv_store_order)
    TextView tv_store_order;
    @BindView(R.id.imgWarrantyCard)
    ImageView imgWarrantyCard;//维保卡用户

    @BindView(R.id.rlayout_long_period_time)
    RelativeLayout rlayout_long_period_time;
    @BindView(R.id.tv_long_period_time)
    TextView tv_long_period_time;
    /**
     * Charge-status row, shown only for central-heating orders; its text and click target are set
     * when the heating-fee response arrives.
     */
    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;//收费状态
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;

    /**
     * 延伸渠道
     */
    @BindView(R.id.rlExtensionChannel)
    View rlExtensionChannel;
    /**
     * 延伸渠道说明
     */
    @BindView(R.id.tvExtensionChannel)
    TextView tvExtensionChannel;

    /**
     * Business-hall order row; clicking it needs selectGasItemOrderStatusBean, which is filled
     * only after the gas-item status request succeeds.
     */
    @BindView(R.id.rll_business)
    RelativeLayout rll_business;
    @BindView(R.id.tv_business_order)
    TextView tv_business_order;

    @BindView(R.id.relat_order_no)
    RelativeLayout relat_order_no;

    /**
     * Label row; it is shown only when the order has a non-empty label list, and clicking it
     * fetches a page address through LableControl.
     */
    @BindView(R.id.rll_lable)
    RelativeLayout rll_lable;
    @BindView(R.id.tv_lable)
    TextView tv_lable;

    /**
     * setOrderData(1, workOrderId) is called on every refresh, so the remark view reloads along
     * with the rest of the page.
     */
    @BindView(R.id.order_remark_view)
    OrderRemarkView order_remark_view;

    /**
     * Key for every local lookup and server call on this page. It is read from the fragment
     * arguments and stays 0 if no arguments were set, because Bundle.getInt defaults to 0.
     */
    private int workOrderId; // 平台工单id
    private String userId; // 用户id
    /**
     * Only forwarded to the ZhuGeControl event records.
     */
    String orderType_zg;
    /**
     * Starts as "" but is replaced on each refresh by the order's house id, which may be null;
     * callers check it with StringUtils.isNotEmpty before using it.
     */
    private String housePropertyId = "";
    /**
     * Fetched from ServiceFactory in initViewsAndEvents; it must be set before setThisOrderData
     * runs, because that method reads the order through it.
     */
    IOrderDetailService iOrderDetailService; // 工单详情
    IHousePropertyService iHousePropertyService;//房屋信息
    ICustomerInfoService iCustomerInfoService;
    /**
     * Replaced on each refresh and by the UPDATA_ORDER_METER event; it stays null when the local
     * lookup finds no order, and most click handlers read it directly.
     */
    EmpSvcWorkOrderPo empSvcWorkOrderPo;//工单详情po类
    /**
     * Created lazily on the first arrival and reused afterwards, so its completion listener is
     * attached only once.
     */
    private SincerityEleCardControl mSincerityEleCardControl;
    /**
     * One-shot flag. It is set by the argument or by orderGo, and consumed the first time a
     * refresh shows 上门, which is when the group-order label check runs.
     */
    boolean btnClick;//出发后刷新时是否提示团单用户

    /**
     * Null until the business-hall status request succeeds and reset to null when it fails; the
     * business row click shows a toast while it is null.
     */
    SelectGasItemOrderStatusBean selectGasItemOrderStatusBean = null;

    /**
     * @param workOrderId
     * @param orderType_zg
     * @param btnClick
     * @return 本单fragment
     */
    public static ThisOrderFragment getInstance(int workOrderId, String orderType_zg, boolean btnClick) {
        // Values go into the arguments Bundle rather than fields, so the framework can restore
        // them when it recreates the fragment; getArgumentsData reads them back.
        ThisOrderFragment fragment = new ThisOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("workOrderId", workOrderId);
        bundle.putString("orderType_zg", orderType_zg);
        bundle.putBoolean("btnClick", btnClick);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments the fields keep their defaults: workOrderId 0, orderType_zg null and
     * btnClick false.
     */
    private void getArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            workOrderId = args.getInt("workOrderId");
            orderType_zg = getArguments().getString("orderType_zg");
            btnClick = args.getBoolean("btnClick");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail_before_visit;
    }


    /**
     * The order of steps matters: arguments first so workOrderId is known, then the services, then
     * setThisOrderData, which needs both before any listener can act on empSvcWorkOrderPo.
     */
    @Override
    protected void initViewsAndEvents() {
        getArgumentsData();
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        setThisOrderData();
        rly_customer.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        iv_registerMobile.setOnClickListener(this);
        tv_adress.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        rll_store.setOnClickListener(this);
        rll_business.setOnClickListener(this);
        businessmen_imgPhone.setOnClickListener(this);
        need_imgPhone.setOnClickListener(this);
        relat_order_no.setOnLongClickListener(new View.OnLongClickListener() {
            // Copies the order number to the clipboard and returns false, so the long press is not
            // marked as consumed.
            @Override
            public boolean onLongClick(View v) {
                ViewUtil.copyStringToClipboard(mContext, empSvcWorkOrderPo.getWorkOrderNo());
                return false;
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Returning true registers the fragment for bus events, which arrive in hasEventComming.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    /**
     * Runs last in setThisOrderData, so for central-heating orders (flag "1") its hiding of the
     * store, business, extension-channel and merchant blocks overrides the order-source branches.
     * The fee query is posted one second later on a Handler bound to the calling thread's looper,
     * and its answer is handled in the queryHeatingFeeInfo branch of requestSuccess.
     */
    private void getPayStatus() {

        // 1 集中供暖
        if (empSvcWorkOrderPo != null && TextUtils.equals("1", empSvcWorkOrderPo.getHeatingServiceFlag())) {
            rl_pay_status.setVisibility(View.VISIBLE);
            // 营业厅和商城隐藏
            rll_business.setVisibility(View.GONE);
            rll_store.setVisibility(View.GONE);
            rlExtensionChannel.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The house id is the current housePropertyId at the moment the delayed task
                    // runs, not at the moment it was posted.
                    HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://api.example/v1/heatingService/queryHeatingFeeInfo", null, null, housePropertyId, ThisOrderFragment.this);
                }
            }, 1000);
        } else {
            if (rl_pay_status != null) {
                rl_pay_status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each branch is chosen by the clicked view id; the MethodInfo enter and end calls bracket the
     * whole switch, so an early break still reaches onClickEventEnd.
     */
    @Override
    public void onClick(final View v) {
        MethodInfo.onClickEventEnter(v, ThisOrderFragment.class);
        switch (v.getId()) {
            // The refresh comes first so that housePropertyId reflects any change made by other
            // pages.
            case R.id.rly_customer://连接客户
                setThisOrderData();
                // There are three outcomes. With no house id, the search page opens for a result.
                // With a house id but no local house record, the server links user and house and
                // requestSuccess continues the flow. With a local record, the customer page opens
                // directly.
                if (StringUtils.isNotEmpty(housePropertyId)) {
                    HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
                    if (housePropertyPo == null) {
                        CustomProgress.openprogress(mContext);
                        HttpRequestHelper.getInstance().relevanceUserHorse("https://api.example/v1/order/connectUserAndHousePropertyRelation", getActivity(), TAG_VELLOY, workOrderId, housePropertyId, this);
                    } else {
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "区域", "客户",
                                "B_APP_SVR_ORDER_D2DBEF_AREA_CUSTOMER", "否", "页面点击", orderType_zg, workOrderId + "");
                        oPenCustomerMessage();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }
                break;
            case R.id.need_imgPhone: // 需求正文有电话的拨打
                // CheckUtil.getPhone extracts a number from the fault description; the icon is
                // shown only when CheckUtil.isHasPhone found one there.
                PhoneUtils.call(mContext, CheckUtil.getPhone(empSvcWorkOrderPo.getFaultDesc()));
                break;
            case R.id.btnCancleOrder: // 底部按钮
                // Depart branch. It is blocked only when the user's orderUnfinishedConsoleFlag is
                // 1 and the local count of departed or in-service orders exceeds 2. For example, a
                // count of 3 shows the toast and stops, while a count of 2 goes on to the
                // confirmation dialog.
                if (btnCancleOrder.getText().equals("出发")) {//出发标志
                    //待处理工单是否超过2单
                    if ((BaseApplication.getInstance().getUserBean().orderUnfinishedConsoleFlag == 1)
                            && (iOrderDetailService.getDepartDoorInServiceOrder(BaseApplication.getInstance().getEmpId()) > 2)) {
                        ToastAlone.showToastShort((Activity) mContext, R.string.please_submit_unfinished_work_order);
                        break;
                    }

                    MyDialog.dialog2Btn(mContext, "是否确定出发用户家中", new MyDialog.Dialog2Listener() {
                        @Override
                        public void rightOnclick() {
                            // 将待处理状态变成已出发
                            ViewDataUtils.goDropInInsertData(iOrderDetailService, empSvcWorkOrderPo, 1);
                            // The local depart record (type 1) is written before the network
                            // check, so it exists whether or not the server call is made. Online,
                            // orderGo runs only from requestSuccess; if orderGoto fails,
                            // requestFail just closes the progress dialog and the local status is
                            // not advanced.
                            if (NetStateUtil.checkNet(mContext)) {//有网络时请求出发接口
                                CustomProgress.openprogress(mContext);
                                HttpRequestHelper.getInstance().orderGoto("https://api.example/v1/order/orderGoto", getActivity(), TAG_VELLOY,
                                        String.valueOf(workOrderId), ThisOrderFragment.this);
                            } else {//无网络时直接本地出发
                                orderGo();
                            }
                        }

                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                } else if (btnCancleOrder.getText().equals("上门")) {//上门标志
                    // Arrive branch. DailyToDoorControl runs its own checks, and only its dropIn
                    // callback continues into orderDropInDialogClick.
                    new DailyToDoorControl(mContext, empSvcWorkOrderPo.getWorkOrderId(),1).startToDoor(new DailyToDoorControl.DailyToDoorControlListener() {

                        @Override
                        public void dropIn(EmpSvcWorkOrderPo empSvcWorkOrderPo) {
                            orderDropInDialogClick();

                        }
                    });

                }
                break;
            // ViewDataUtils.intentMap receives the whole order and opens the map from its address
            // data.
            case R.id.tv_adress:
                //打开地图进行定位
                ViewDataUtils.intentMap(mContext, empSvcWorkOrderPo);
                break;
            case R.id.rll_store:
                // mallOrderBasicInfo is non-null only after a goods-details response parsed
                // successfully; a failed request resets it to null.
                if (mallOrderBasicInfo != null) {

                    ViewDataUtils.intentGoodsDetails(mContext, mallOrderBasicInfo);
                } else {
                    ToastAlone.showToastShort(getActivity(), "商品信息查看失败");
                }
                break;
            case R.id.rll_business:
                if (selectGasItemOrderStatusBean != null) {
                    ViewDataUtils.intentBusinessDetails(mContext, selectGasItemOrderStatusBean);
                } else {
                    ToastAlone.showToastShort(getActivity(), "营业厅订单信息查看失败");
                }
                break;
            case R.id.tv_history: // 历史地址
                ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "按钮", "服务记录", "B_APP_SVR_ORDER_D2DBEF_BTN_SVCRECORD", "否", "页面点击", orderType_zg, workOrderId + "");
                //打开历史地址
                ViewDataUtils.intentOrderHistoryNearlyAddress(mContext, workOrderId);

                break;
            case R.id.businessmen_imgPhone://商家电话
                // The business number is dialed directly, and the call is then recorded locally.
                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getBussinessMobileNo())) {
                    PhoneUtils.call(mContext, empSvcWorkOrderPo.getBussinessMobileNo());

                    // A fresh SvcWorkOrderPo holding only the id and the call flag is passed to
                    // updataOrderDetailInfo, so only the isCallPhone field is meant to change.
                    SvcWorkOrderPo newEmpSvcWorkOrderPo = new SvcWorkOrderPo();
                    newEmpSvcWorkOrderPo.setWorkOrderId(workOrderId);
                    newEmpSvcWorkOrderPo.setIsCallPhone("1");
                    iOrderDetailService.updataOrderDetailInfo(newEmpSvcWorkOrderPo);
                }
                break;
            case R.id.imgPhone://电话

                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getContactsMobile())) {
                    // The contact number is not dialed directly: getSecretMobile first asks the
                    // server for a substitute number, using type "1" and an empty unbind flag.
                    getSecretMobile(empSvcWorkOrderPo.getWorkOrderNo(), empSvcWorkOrderPo.getWorkOrderId(), "1", empSvcWorkOrderPo.getContactsMobile(), "");
                }
                break;
            case R.id.iv_registerMobile://来源电话
                // Same pattern as the business phone: dial the register number, then mark the
                // order as called.
                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getRegisterMobile())) {
                    PhoneUtils.call(mContext, empSvcWorkOrderPo.getRegisterMobile());

                    SvcWorkOrderPo newEmpSvcWorkOrderPo = new SvcWorkOrderPo();
                    newEmpSvcWorkOrderPo.setWorkOrderId(workOrderId);
                    newEmpSvcWorkOrderPo.setIsCallPhone("1");
                    iOrderDetailService.updataOrderDetailInfo(newEmpSvcWorkOrderPo);

                }
                break;
        }
        MethodInfo.onClickEventEnd();

    }


    /**
     * 预呼电话
     *
     * @param orderNo 工单号
     * @param workOrderId
     * @param userMobileType
     * @param mobileNo
     * @param callBackUnBindFlag
     */
    void getSecretMobile(final String orderNo, final int workOrderId, String userMobileType, final String mobileNo, String callBackUnBindFlag) {
        // The progress dialog stays open until one of the two callbacks closes it. The workOrderId
        // parameter shadows the field, so the call flag is written for the order that was passed
        // in.
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().getOrderSecretMobile(null, "TAG_VELLOY", orderNo, userMobileType, mobileNo, callBackUnBindFlag,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        CustomProgress.closeprogress();
                        // An empty response closes the progress dialog and dials nothing. A body
                        // that is not valid JSON is caught, so in that case no call is made and no
                        // flag is written either.
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String secretMobileNo = jsonObject.optString("secretMobileNo");
                                // A non-empty secretMobileNo takes priority; otherwise the
                                // original number is dialed, so a response without that key still
                                // places a call.
                                if (!TextUtils.isEmpty(secretMobileNo)) {
                                    PhoneUtils.call(mContext, secretMobileNo);
                                } else {
                                    PhoneUtils.call(mContext, mobileNo);
                                }

                                // The call flag is written only on this success path; the failure
                                // callback dials the original number without marking the order.
                                SvcWorkOrderPo newEmpSvcWorkOrderPo = new SvcWorkOrderPo();
                                newEmpSvcWorkOrderPo.setWorkOrderId(workOrderId);
                                newEmpSvcWorkOrderPo.setIsCallPhone("1");
                                iOrderDetailService.updataOrderDetailInfo(newEmpSvcWorkOrderPo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int code, String msg) {
                        // On failure the original number is dialed, so the worker can still reach
                        // the contact.
                        CustomProgress.closeprogress();
                        PhoneUtils.call(mContext, mobileNo);
                    }
                });

    }

    private boolean IsNetOpen() {

        // Returns true only when an active network exists and reports itself connected.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetinfo = manager.getActiveNetworkInfo();
        // 判断网络是否连接
        if (activeNetinfo != null && activeNetinfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 出发
     */
    private void orderGo() {
        // btnClick is set before the refresh so that, if the reloaded order now shows 上门,
        // setThisOrderData runs the group-order label check once.
        btnClick = true;
        // 本地工单状态改为已出发
        iOrderDetailService.updateOrderStatusToStart(workOrderId);
        setThisOrderData();
    }

    /**
     * 上门
     */
    private void orderDropInDialogClick() {
        // 先写入本地上门数据,不管网络如何
        ViewDataUtils.goDropInInsertData(iOrderDetailService, empSvcWorkOrderPo, 2);
        // The local arrival record (type 2) is written first. Online, orderDropIn waits for the
        // orderService success branch in requestSuccess; offline, it runs at once.
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().orderService("https://api.example/v1/order/orderService", getActivity(), TAG_VELLOY,
                    String.valueOf(workOrderId), ThisOrderFragment.this);
        } else {
            orderDropIn();
        }

    }

    /**
     * （上门）
     */
    private void orderDropIn() {
        // The listener is attached only when the control is first created, while
        // requestUserCardData runs on every arrival. Only complete() marks the order as arrived,
        // opens OrderDetailsActivity with isDropIn true and finishes the host activity.
        if (mSincerityEleCardControl == null) {

            mSincerityEleCardControl = new SincerityEleCardControl(getActivity());
            mSincerityEleCardControl.setmSincerityEleCardListener(new SincerityEleCardListener() {
                @Override
                public void complete() {
                    // 本地工单状态改为已上门
                    iOrderDetailService.updateOrderStatusToCome(workOrderId);

                    Bundle bundle = new Bundle();
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    bundle.putBoolean("isDropIn", true);
                    readyGo(OrderDetailsActivity.class, bundle);
                    getActivity().finish();
                }
            });
        }
        mSincerityEleCardControl.requestUserCardData();
    }

    /**
     * Safe to call repeatedly: every view it controls is set or hidden on each run. When the local
     * lookup returns null, nothing is touched and the views keep their previous values.
     */
    private void setThisOrderData() {
        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        if (empSvcWorkOrderPo != null) {
            // An absent user id becomes "", so openAct always passes a non-null userId.
            userId = empSvcWorkOrderPo.getUserId() != null ? empSvcWorkOrderPo.getUserId() : "";
            housePropertyId = empSvcWorkOrderPo.getHousePropertyId();// 获取房屋id
            tv_state.setText(empSvcWorkOrderPo.getOrderStatusName());
            order_number.setText(empSvcWorkOrderPo.getWorkOrderNo());
            //工时
            tvExpectServiceTimeConsuming.setText(empSvcWorkOrderPo.getExpectServiceTimeConsuming());
            rlayout_time.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(empSvcWorkOrderPo.getBookTimeDis())) {
                rlayout_time.setVisibility(View.VISIBLE);
                tv_time.setText(empSvcWorkOrderPo.getBookTimeDis());
            }

            rlayout_long_period_time.setVisibility(View.GONE);
            // Long-period orders (type "1") show the booking start and end formatted with
            // DateUtil.ymdhm2 and joined by "-".
            if ("1".equals(empSvcWorkOrderPo.getLongPeriodType())) {
                rlayout_long_period_time.setVisibility(View.VISIBLE);
                tv_long_period_time.setText(DateUtil.getFormatDate(empSvcWorkOrderPo.getBookStartTime(), DateUtil.ymdhm2) + "-" + DateUtil.getFormatDate(empSvcWorkOrderPo.getBookEndTime(), DateUtil.ymdhm2));
            }
            tv_yuyuefuwu.setText(empSvcWorkOrderPo.getServiceClassName());
            tv_person.setText("联系人");
            tv_phone.setText(empSvcWorkOrderPo.getContactsName());
            tv_registerMobile.setText(empSvcWorkOrderPo.getRegisterMobile());
            // Community and detail address are concatenated with no separator; without a
            // community, only the detail address is shown.
            if (empSvcWorkOrderPo.getCommunity() == null) {
                tv_adress.setText(empSvcWorkOrderPo.getDetailAddress());
            } else {
                tv_adress.setText(empSvcWorkOrderPo.getCommunity() + empSvcWorkOrderPo.getDetailAddress());
            }
            tv_need.setText(empSvcWorkOrderPo.getFaultDesc());
            need_imgPhone.setVisibility(View.GONE);
            // The dial icon beside the requirement text appears only when CheckUtil finds a phone
            // number in the fault description.
            if (CheckUtil.isHasPhone(empSvcWorkOrderPo.getFaultDesc())) {
                need_imgPhone.setVisibility(View.VISIBLE);
            }
            /**
             * 取值后不为空显示
             */
            if (!TextUtils.isEmpty(empSvcWorkOrderPo.getChangeReason())) {
                tv_reason.setText(empSvcWorkOrderPo.getChangeReason());
                rll_reason.setVisibility(View.VISIBLE);
            } else {
                rll_reason.setVisibility(View.GONE);
            }
            // 维保卡 true-用户使用了维保卡 false-用户未使用维保卡
            if (empSvcWorkOrderPo.isVipCard()) {
                imgWarrantyCard.setVisibility(View.VISIBLE);
            } else {
                imgWarrantyCard.setVisibility(View.GONE);
            }
            /**
             * 改派次数
             */
            if (empSvcWorkOrderPo.getReassignmentCount() == null) {
                // A null count is stored back as 0, because the comparisons below unbox it and a
                // null would fail there.
                empSvcWorkOrderPo.setReassignmentCount(0);
            }
            // Counts 1 and 2 each have their own icon, and 3 or more share one. For example, a
            // count of 5 fails the first three tests and shows ic_change_three.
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
            // Exactly one source branch applies: mall, business hall (CONNECTION), B-end, or none.
            // Each branch sets the visibility of all three source blocks, so switching sources on
            // a refresh leaves no stale block.
            if (OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())) {//商城订单
                rll_store.setVisibility(View.VISIBLE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);
            } else if (OrderSource.CONNECTION.getCode().equals(empSvcWorkOrderPo.getOrderSource())) {//营业厅
                iv_install.setImageResource(R.mipmap.ic_scattered_connection);
                iv_install.setVisibility(View.VISIBLE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.VISIBLE);
                lly_businessmen.setVisibility(View.GONE);
            } else if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {//B端
                iv_install.setImageResource(R.mipmap.ic_b_shop);
                iv_install.setVisibility(View.VISIBLE);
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
                iv_install.setVisibility(View.GONE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);
            }

            // The mall status comes from the last goods-details response; a refresh reuses it
            // rather than fetching it again.
            if (mallOrderBasicInfo != null) {
                tv_store_order.setText(mallOrderBasicInfo.getOrderStateDesc());
            }

            /**
             * 催单次数
             */
            if (empSvcWorkOrderPo.getRemindCount() == 0) {
                // Same mapping as the reassignment count: no icon for 0, separate icons for 1 and
                // 2, and a shared icon for 3 or more.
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

            // 状态2显示出发，状态3显示上门
            if (empSvcWorkOrderPo.getOrderStatus() == 2) {
                // Status 2 shows 出发 and status 3 shows 上门. Any other status leaves the button text
                // unchanged, so onClick then matches neither branch.
                btnCancleOrder.setText("出发");
            } else if (empSvcWorkOrderPo.getOrderStatus() == 3) {
                btnCancleOrder.setText("上门");
            }

            if (btnCancleOrder.getText().equals("上门") && btnClick) {
                // The flag is cleared before the request starts, so later refreshes while the page
                // stays on 上门 do not repeat the check.
                btnClick = false;

                LableControl control = new LableControl(mContext);
                control.requestData(empSvcWorkOrderPo.getContactsMobile(), control.getSourceHouseCodeNo(empSvcWorkOrderPo.getHousePropertyId()), "2");
                control.setmListener(new LableControl.LableControlListener() {
                    @Override
                    public void success(String lable, String url) {
                        if (!TextUtils.isEmpty(lable)) {
                            // Later tests overwrite earlier ones. A label containing both the
                            // valve and the alarm tags first sets the valve text, then the alarm
                            // text, and finally the combined text. With neither tag, content stays
                            // empty and no dialog opens.
                            String content = "";
                            if (lable.contains("团单_配套自闭阀")) {
                                content = "当前为【团单_配套自闭阀】用户\n请勿重复售卖或出料";
                            }
                            if (lable.contains("团单_配套报警器")) {
                                content = "当前为【团单_配套报警器】用户\n请勿重复售卖或出料";
                            }
                            if (lable.contains("团单_配套自闭阀") && lable.contains("团单_配套报警器")) {
                                content = "当前为【团单_配套自闭阀】、【团单_配套报警器】用户\n请勿重复售卖或出料";
                            }
                            if (!TextUtils.isEmpty(content)) {
                                DialogViewUtils.showDialog1Button1(mContext, "团单用户提示", "我知道了", content, -1, false, new BaseDialog.BaseDialog1Listener() {
                                    @Override
                                    public void centerOnclick() {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void fail(String string) {

                    }
                });
            }
            //照片等
            List<SvcUserOrderPhotographPo> selectList = ((SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class)).
                    selectUserOrderPhotographByWorkOrderId(workOrderId);
            // Two parallel lists are built from the same photo rows: plain image summaries for the
            // grid, and BigPicBean objects for the full-screen viewer.
            final List<String> list = new ArrayList<>();
            final ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<>();
            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    list.add(selectList.get(i).getImageSummary());
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.summary = selectList.get(i).getImageSummary();
                    bigPicBeanArrayList.add(bigPicBean);
                }
                lly_user_image.setVisibility(View.VISIBLE);
            } else {
                lly_user_image.setVisibility(View.GONE);
            }
            //照片加载
            il_cur.setColumns(5);//照片的列数
            // The grid is set up read-only: five columns, edit type 0 and the add tile hidden. It
            // is then filled from the summaries without replacing existing images.
            il_cur.setEditType(0);
            il_cur.hiddenAdder();
            il_cur.addImagesByPaths(list, false);

            /**
             * 进入大图页面
             */
            WUtil.removeAllClickListener(il_cur);
            // Previous listeners are removed first because this method runs on every refresh. The
            // lists captured here belong to this refresh, so the viewer always shows the photos
            // loaded with it.
            il_cur.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ThisOrderFragment.class);
                    //查看大图
                    if (bigPicBeanArrayList != null && bigPicBeanArrayList.size() > 0) {
                        /**
                         * 跳转到查看大图的界面
                         */
                        Intent intent = new Intent(mContext, BigPicActivity.class);
                        // BigPicActivity receives type 0 and the beans under the big_pic_list key
                        // inside a nested bundle.
                        intent.putExtra("type", 0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("big_pic_list", bigPicBeanArrayList);
                        intent.putExtra("bundle", bundle);
                        mContext.startActivity(intent);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            /*
            rlExtensionChannel	延伸渠道
            tvExtensionChannel 	延伸渠道说明
             */
            if (TextUtils.isEmpty(empSvcWorkOrderPo.getExtensionChannel())) {
                // The row is shown only when the extension channel text is non-empty, with that
                // text as its label.
                rlExtensionChannel.setVisibility(View.GONE);
            } else {
                rlExtensionChannel.setVisibility(View.VISIBLE);
                tvExtensionChannel.setText(empSvcWorkOrderPo.getExtensionChannel());
            }

            order_remark_view.setOrderData(1, workOrderId);

            // Hidden first, so an order whose labels were cleared no longer shows the row. The
            // click listener is attached only when labels exist.
            rll_lable.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(empSvcWorkOrderPo.getOrderLabelList())) {
                rll_lable.setVisibility(View.VISIBLE);
                tv_lable.setText(empSvcWorkOrderPo.getOrderLabelList());
                rll_lable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ThisOrderFragment.class);
                        // A new LableControl is created on each click. Its success callback opens
                        // the returned url in BaseWebActivity, and its failure message is shown as
                        // a toast.
                        LableControl control = new LableControl(mContext);
                        control.setmListener(new LableControl.LableControlListener() {
                            @Override
                            public void success(String lable, String url) {
                                Intent intent = new Intent(mContext, BaseWebActivity.class);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void fail(String string) {
                                ToastAlone.toast(mContext, string);
                            }
                        });
                        control.requestUrl(empSvcWorkOrderPo.getContactsMobile(), control.getSourceHouseCodeNo(empSvcWorkOrderPo.getHousePropertyId()), "0");
                        MethodInfo.onClickEventEnd();
                    }
                });
            }

            //获取收费状态
            getPayStatus();

        }
    }

    /**
     * Filled by the goods-details success branch and reset to null on failure; the mall row click
     * and setThisOrderData read it.
     */
    public MallOrderBasicInfo mallOrderBasicInfo = null;

    /**
     * Called from onResume, so the third-party order status is fetched again each time the page
     * returns to the foreground. Mall orders query goods details, business-hall orders query the
     * gas-item status, and other sources send nothing.
     */
    public void getGoodsDetails() {
        if (OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().goodsDetails("https://api.example/v1/goods/details", getActivity(),
                    TAG_VELLOY, empSvcWorkOrderPo.getThirdOrderNo(), String.valueOf(workOrderId), this);
        } else if (empSvcWorkOrderPo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
            // Both calls take the order's third order number; only the goods-details call also
            // sends workOrderId.
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().selectGasItemOrderStatus("https://api.example/v1/gasConnectItem/selectGasItemOrderStatus", getActivity(),
                    TAG_VELLOY, empSvcWorkOrderPo.getThirdOrderNo(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getGoodsDetails();
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        // Returning from the search page: the page is refreshed so that a newly linked house id is
        // read. The customer page opens only if that house also exists locally; otherwise the page
        // stays as it is.
        if (requestCode == 10013) {
            setThisOrderData();//需要刷新页面重新赋值
            if (StringUtils.isNotEmpty(housePropertyId)) {//如果房屋号没更新的话无法打开

                HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
                if (housePropertyPo != null)
                    oPenCustomerMessage();
            }
        } else if (requestCode == 10016) { // 客户信息页返回
            // Returning from the customer page with OK reopens the search page for a new result,
            // so the two pages can alternate until one is cancelled.
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
        }
    }


    /**
     * Order updates, master-data changes and reminders all trigger a full refresh; the meter
     * events take their own paths.
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCode.REMIND_ORDER:
                setThisOrderData();
                break;
            case EventCode.UPDATA_ORDER_INFO:
            case EventCode.MASTER_MESSGE_CHANGE:
                setThisOrderData();
                break;
            // Only the order object is reloaded, not the views, and the customer page then opens
            // directly with the new contract number.
            case EventCode.UPDATA_ORDER_METER:
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                openAct();
                break;
            // DailyToDoorControl.dropYujing runs its own checks; its dropIn callback leads into
            // the same arrival path as the 上门 button.
            case EventCode.UPDATA_ORDER_METER_DETAIL_DOOR:
                //把出发改为上门，并判断上门需要跳转页面
                new DailyToDoorControl(mContext, workOrderId,1).dropYujing(new DailyToDoorControl.DailyToDoorControlListener() {
                    @Override
                    public void dropIn(EmpSvcWorkOrderPo empSvcWorkOrderPo) {
                        orderDropInDialogClick();
                    }
                });
                break;
        }
    }

    /**
     * The progress dialog is closed first for every response, and then a single branch is chosen
     * by the request URL.
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            MultiDownloadService multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
            try {
                // insertMasterData stores the returned master data locally and yields a house id.
                // With an id, the order's local house id is updated and the customer page opens;
                // without one, the search page opens for a result.
                String houseId = multiDownloadService.insertMasterData(json);
                if (StringUtils.isNotEmpty(houseId)) {
                    IOrderDetailService iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                    iOrderDetailService.updateHouseId(workOrderId, houseId);
                    //如果查询到的houseId不为空则进入页面
                    oPenCustomerMessage();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }

            } catch (Exception e) {
                // Any exception while storing the data leads to the search page, the same fallback
                // used when no house id comes back.
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
            }
        } else if ("https://api.example/v1/order/orderGoto".equals(url)) {//出发orderGoto
            CustomProgress.closeprogress();
            // The server accepted the departure, so the local status now advances.
            orderGo();
        } else if ("https://api.example/v1/order/orderService".equals(url)) {//上门orderService
            CustomProgress.closeprogress();
            // The server accepted the arrival, so the electronic card step in orderDropIn starts.
            orderDropIn();
        } else if (url.equals("https://emp.vendor.example/v1/goods/details/" + empSvcWorkOrderPo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            CustomProgress.closeprogress();
            mallOrderBasicInfo = JsonUtils.object(json, new TypeToken<MallOrderBasicInfo>() {
            }.getType());
            // The parsed mall info takes this page's id and local status, so the goods-details
            // page opened from the store row shows the work-order state known here.
            if (mallOrderBasicInfo != null) {
                // 同步本页面的工单状态到商城订单信息
                mallOrderBasicInfo.setWorkOrderId(workOrderId);
                mallOrderBasicInfo.setOrderStatus(empSvcWorkOrderPo.getOrderStatus());
                mallOrderBasicInfo.setOrderStatusName(empSvcWorkOrderPo.getOrderStatusName());
                tv_store_order.setText(mallOrderBasicInfo.getOrderStateDesc());

                iv_install.setVisibility(View.VISIBLE);
                // bizMode below 3 shows the install icon and anything else shows the supplier
                // icon; for example, 2 gives ic_install_icon and 3 gives ic_supplier.
                if (mallOrderBasicInfo.getBizMode() < 3) {
                    iv_install.setImageResource(R.mipmap.ic_install_icon);
                } else {
                    iv_install.setImageResource(R.mipmap.ic_supplier);
                }
            } else {
                iv_install.setVisibility(View.GONE);
            }

        } else if ("https://api.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {
            // The status text is set only when the bean and its order status are both non-null;
            // the bean is still stored even if its status is null.
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = JsonUtils.object(json, new TypeToken<SelectGasItemOrderStatusBean>() {
            }.getType());
            if (selectGasItemOrderStatusBean != null && selectGasItemOrderStatusBean.getOrderStatus() != null) {
                tv_business_order.setText(BusinessHallOrderStatus.getStringBusinessHallOrderStatus(selectGasItemOrderStatusBean.getOrderStatus()));

                // 同步本页面的工单状态到营业厅订单信息
                selectGasItemOrderStatusBean.setWorkOrderId(workOrderId);
                selectGasItemOrderStatusBean.setLocalOrderStatus(empSvcWorkOrderPo.getOrderStatus());
                selectGasItemOrderStatusBean.setLocalOrderStatusName(empSvcWorkOrderPo.getOrderStatusName());
                selectGasItemOrderStatusBean.setThirdOrderNo(empSvcWorkOrderPo.getThirdOrderNo());
            }

        } else if (TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", url)) {
            // The response text is shown as the charge status itself. The null checks cover views
            // that may be gone, since this request is sent a second after the refresh.
            if (!TextUtils.isEmpty(json)) {
                if (this.tv_pay_status != null && this.rl_pay_status != null) {
                    tv_pay_status.setText(json);
                    if (TextUtils.equals("无", json)) {
                    }
                    rl_pay_status.setOnClickListener(new View.OnClickListener() {
                        // The details page receives housePropertyId as it is when the row is
                        // clicked.
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, ThisOrderFragment.class);
                            //集中供暖
                            Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                            intent.putExtra("housePropertyId", housePropertyId);
                            mContext.startActivity(intent);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int code, String msg) {
        // If the link request fails, the search page opens. A failed goods-details or gas-item
        // request clears its cached object, so the matching row click shows its failure toast.
        CustomProgress.closeprogress();
        if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
        } else if (url.equals("https://emp.vendor.example/v1/goods/details/" + empSvcWorkOrderPo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            // 请求失败之后，商城的字段将为空
            mallOrderBasicInfo = null;

        } else if ("https://api.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = null;

        }
    }


    //点击客户按键打开CustomerMessageActivity界面
    private void oPenCustomerMessage() {
        // Extra meter handling applies only when the local house record has family type "2". For
        // example, two meters and no contract number open the meter list and return early; a
        // single meter with no meter id is written to the order and then the customer page opens;
        // zero meters go straight to the customer page.
        HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
        if (housePropertyPo != null && "2".equals(housePropertyPo.getFamilyType())) {//如果是多户家庭需选择燃气表
            List<EmpMeterInfoPo> list = iCustomerInfoService.getMeterInfos(housePropertyId);
            if (list != null && list.size() > 1 && TextUtils.isEmpty(empSvcWorkOrderPo.getContractNo())) {
                Bundle bundle = new Bundle();
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt("workOrderId", workOrderId);
                bundle.putString("workOrderNo", empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getWorkOrderNo() : "");
                readyGo(MeterSearchListActivity.class, bundle);
                return;
            } else if (list != null && list.size() == 1 && TextUtils.isEmpty(empSvcWorkOrderPo.getMeterCodeId())) {
                // The single meter's contract and meter id are written both to the local order and
                // to the in-memory copy, so openAct sees the contract number without another
                // reload.
                SvcWorkOrderPo po = new SvcWorkOrderPo();
                po.setWorkOrderId(workOrderId);
                po.setContractNo(list.get(0).getContractNo());
                po.setMeterCodeId(list.get(0).getMeterId());
                iOrderDetailService.updataOrderDetailInfo(po);
                empSvcWorkOrderPo.setContractNo(list.get(0).getContractNo());
                empSvcWorkOrderPo.setMeterCodeId(list.get(0).getMeterId());
            }
        }
        openAct();
    }


    /**
     * 跳转客户信息界面
     */
    private void openAct() {
        // The customer page is opened for a result with request code 10016, which onActivityResult
        // handles. A missing order or contract number is sent as "".
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("housePropertyId", housePropertyId);
        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        bundle.putString(IntentKey.WORK_ORDER_TYPE, "日常单");
        bundle.putString("userId", userId);
        bundle.putString("contractNo", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getContractNo() != null ? empSvcWorkOrderPo.getContractNo() : "");
        readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
    }

    /**
     * The visibility callbacks do nothing here; the page is refreshed through onResume, activity
     * results and bus events instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }


}
