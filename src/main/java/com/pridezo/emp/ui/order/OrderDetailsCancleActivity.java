/*
 * Shows the details of one finished work order: the order id read from the launch bundle drives a
 * detail request, and the parsed response fills every section of the screen. The activity is its
 * own RequestListener, so each response arrives in requestSuccess, which picks a branch by
 * comparing the request URL. A detail response stores the bean in empSvcWorkOrderPo and calls
 * setData. setData may then start one follow-up request: goods details for mall orders, gas item
 * status for connection orders, or the heating fee when the heating flag is "1". Click handlers
 * and later branches read that shared bean, so most of them rely on the detail response having
 * arrived first.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.SvcOrderCancelImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.EmpSvcOrderServiceItem;
import com.pridezo.emp.bean.HistoryDetailsOrderBean;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.OrderDataPopupWindowBean;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.bean.SvcCancleRecord;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.survey.AddSurveyActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.OrderDataPopupWindow;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own network callbacks. The secret-number lookup is the one request that uses a
 * separate anonymous listener instead.
 */
public class OrderDetailsCancleActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.rlayout_time_long)
    RelativeLayout rlayout_time_long;    //长周期显示
    @BindView(R.id.rlayout_time)
    RelativeLayout rlayout_time;   //显示预约时间
    @BindView(R.id.tv_time_long)
    TextView tv_time_long;   //长周期日期
    @BindView(R.id.tv_time)
    TextView tv_time;   //短日期
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_spare_phone)
    RelativeLayout rl_spare_phone;
    @BindView(R.id.tv_contact_spare)
    TextView tv_contact_spare;
    @BindView(R.id.iv_spare_phone)
    ImageView iv_spare_phone;
    @BindView(R.id.iv_registerMobile)
    ImageView iv_registerMobile;
    @BindView(R.id.tv_registerMobile)
    TextView tv_registerMobile;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.imgWarrantyCard)
    ImageView imgWarrantyCard;
    @BindView(R.id.imgChange)
    ImageView imgChange;
    @BindView(R.id.imgUrge)
    ImageView imgUrge;
    @BindView(R.id.imgPhone)
    ImageView imgPhone;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.il_cur)
    IncrementLayout il_cur;
    @BindView(R.id.include_sale_order_llayout)
    LinearLayout include_sale_order_llayout;
    @BindView(R.id.include_sale_order_status)
    TextView include_sale_order_status;
    @BindView(R.id.include_sale_order_llayout_line)
    View include_sale_order_llayout_line;
    @BindView(R.id.ilayout_no_install_device_img)
    IncrementLayout ilayout_no_install_device_img;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;
    @BindView(R.id.imgStowAndUnfold)
    ImageView imgStowAndUnfold;
    @BindView(R.id.tvStowAndUnfold)
    TextView tvStowAndUnfold;
    @BindView(R.id.rl_add_survey_item_1)
    RelativeLayout rl_add_survey_item_1;
    @BindView(R.id.survey_name)
    LabelView3 survey_name;
    @BindView(R.id.rlExtensionChannel)
    RelativeLayout rlExtensionChannel;
    @BindView(R.id.tvExtensionChannel)
    TextView tvExtensionChannel;
    @BindView(R.id.tvExpectServiceTimeConsuming)
    TextView tvExpectServiceTimeConsuming;
    @BindView(R.id.llStowAndUnfold)
    LinearLayout llStowAndUnfold;
    @BindView(R.id.llStowedPart)
    LinearLayout llStowedPart;
    @BindView(R.id.lly_businessmen)
    LinearLayout lly_businessmen;
    @BindView(R.id.businessmen_imgPhone)
    ImageView businessmen_imgPhone;
    @BindView(R.id.tv_businessmen_information)
    TextView tv_businessmen_information;
    @BindView(R.id.tv_businessmen_person)
    TextView tv_businessmen_person;
    @BindView(R.id.tv_businessmen_phone)
    TextView tv_businessmen_phone;
    @BindView(R.id.tv_businessmen_adress)
    TextView tv_businessmen_adress;
    @BindView(R.id.tv_order_lable)
    TextView tv_order_lable;
    @BindView(R.id.tv_sale_order_title)
    TextView tv_sale_order_title;
    @BindView(R.id.rll_store)
    RelativeLayout rll_store;  //商品信息
    @BindView(R.id.tv_store_order)
    TextView tv_store_order; //商城单状态
    @BindView(R.id.img_shopIcon)
    ImageView img_shopIcon;
    @BindView(R.id.rll_business)
    RelativeLayout rll_business;  //营业厅信息
    @BindView(R.id.tv_business_order)
    TextView tv_business_order; //营业厅单状态

    @BindView(R.id.lly_user_image)
    LinearLayout lly_user_image;




    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.relat_order_no)
    RelativeLayout relat_order_no;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.rll_reason)
    RelativeLayout rll_reason;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;

    @BindView(R.id.tv_cancle_reason)
    TextView tv_cancle_reason;

    @BindView(R.id.tv_cancle_time)
    TextView tv_cancle_time;

    @BindView(R.id.rly_cancle_image)
    RelativeLayout rly_cancle_image;


    /**
     * Starts as an empty list in initViewsAndEvents. setData replaces it with the bean's service
     * items, which may be null.
     */
    List<EmpSvcOrderServiceItem> empServiceItemInfoList;
    /**
     * Null until the detail response parses. The copy, spare-phone, register-phone and address
     * handlers read it without a null check, so they need the detail to be loaded.
     */
    HistoryDetailsOrderBean empSvcWorkOrderPo;

    //商城实体类
    private MallOrderBasicInfo mallOrderBasicInfo;


    /**
     * Built by showPopupwindow on first use. The popup's touch callback dismisses it and sets it
     * back to null, so the next tap builds a fresh one.
     */
    private PopupWindow popupWindow;

    /**
     * The same id is used for the detail request, the photograph lookup, the survey screen and the
     * goods-details URL.
     */
    int workOrderId;
    String workOrderNo;
    /**
     * Filled by the gas-item-status branch and reset to null when that request fails. While it is
     * null, rll_business shows a toast.
     */
    SelectGasItemOrderStatusBean selectGasItemOrderStatusBean = null;
    /**
     * Created at the end of setData, so the expand/collapse row has no click listener until a
     * detail response has been parsed.
     */
    private OrderDetailsInServiceAnimateManager animManager;


    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent. A missing workOrderNo stays null, and at
        // the survey launch "" + null becomes the text "null".
        workOrderId = bundle.getInt("workOrderId");
        workOrderNo = bundle.getString("workOrderNo");
    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("订单详情");

        empServiceItemInfoList = new ArrayList<>();


        rll_store.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        iv_registerMobile.setOnClickListener(this);
        tv_adress.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        rll_business.setOnClickListener(this);
        businessmen_imgPhone.setOnClickListener(this);

        // The result is handled in requestSuccess, which calls setData once the body parses to a
        // non-null bean.
        requestDateFromNet(workOrderId);
        rl_add_survey_item_1.setOnClickListener(this);
        imgbtnRight.setOnClickListener(this);
        rll_store.setOnClickListener(this);
        iv_spare_phone.setOnClickListener(this);

        // The button starts hidden. setData shows it only when the order reports
        // isChangeAppointment.
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        imgbtnRight.setVisibility(View.GONE);
        // Copies the order number from the loaded bean, so it assumes the detail response has
        // already been handled.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every anonymous click listener in this class wraps its work between
                // onClickEventEnter and onClickEventEnd.
                MethodInfo.onClickEventEnter(view, OrderDetailsCancleActivity.class);
                ViewUtil.copyStringToClipboard(mContext, empSvcWorkOrderPo.getWorkOrderNo());
                MethodInfo.onClickEventEnd();
            }
        });

    }

    /**
     * Acts only when the heating flag equals "1". It hides the survey, merchant, sale-order and
     * cancel sections and shows the pay row. Because setData calls this first, later steps in
     * setData can show the survey row, merchant block or sale-order block again based on their own
     * fields.
     */
    private void getPayStatus() {
        // TextUtils.equals accepts null, so an order without the flag simply skips this block.
        if (TextUtils.equals("1", empSvcWorkOrderPo.getHeatingServiceFlag())) {
            rl_pay_status.setVisibility(View.VISIBLE);
            rl_add_survey_item_1.setVisibility(View.GONE);
            lly_businessmen.setVisibility(View.GONE);
            include_sale_order_llayout.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
            // The fee text comes back through requestSuccess. That branch matches the URL
            // queryHeatingFeeInfo posts to, which is its own and not the one passed here.
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://emp.example/v1/heatingService/queryHeatingFeeInfo", null, null, empSvcWorkOrderPo.getHousePropertyId(), this);

        }

    }


    /**
     * @param workOrderId 订单id
     */
    private void requestDateFromNet(int workOrderId) {
        // This loading state is cleared by hideLoading in either the detail branch of
        // requestSuccess or in requestFail.
        showLoading();
        // The URL string given here is the key that requestSuccess compares against to find the
        // detail branch.
        HttpRequestHelper.getInstance().historyOrderDetail("https://emp.example/v1/workBench/orderHistory/detail", this, TAG_VELLOY, workOrderId, this);
    }


    /**
     * @param orderNo            工单号
     * @param userMobileType     号码类型，2:备用联系方式
     * @param mobileNo           手机号
     * @param callBackUnBindFlag 是否在通话结束后解绑
     */
    void getSecretMobile(String orderNo, String userMobileType, final String mobileNo, String callBackUnBindFlag) {
        // Dials the temporary number returned by the server, or mobileNo when the response carries
        // none. An empty body dials nothing, and a parse error is only printed, so no call is
        // placed.
        showLoading();
        // Uses its own listener, so the reply never reaches the activity's URL dispatch in
        // requestSuccess.
        HttpRequestHelper.getInstance().getOrderSecretMobile(null, "TAG_VELLOY", orderNo, userMobileType, mobileNo, callBackUnBindFlag, new RequestListener() {


            @Override
            public void requestSuccess(String requestURL, String responseMessage, String tag) {
                //返回的临时号码
                hideLoading();
                try {
                    if (!TextUtils.isEmpty(responseMessage)) {
                        JSONObject jsonObject = null;

                        jsonObject = new JSONObject(responseMessage);


                        // optString returns an empty string when the key is missing, which sends
                        // control to the fallback that dials mobileNo directly.
                        String secrRtMobile = jsonObject.optString("secretMobileNo");
                        if (!TextUtils.isEmpty(secrRtMobile)) {
                            PhoneUtils.call(mContext, secrRtMobile);
                        } else {
                            PhoneUtils.call(mContext, mobileNo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String requestURL, String responseMessage, int failType, String tag) {
                hideLoading();
                // The server's failure message is shown as a short toast after the loading state
                // is cleared.
                ToastAlone.showToastShort(OrderDetailsCancleActivity.this, responseMessage);

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Calls the base class first, then switches on the view id. Ids not listed fall through
        // with no action here.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.businessmen_imgPhone:
                // Calls the merchant number only when the bean is loaded and the number is
                // non-empty.
                if (empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getBussinessMobileNo())) {
                    PhoneUtils.call(mContext, empSvcWorkOrderPo.getBussinessMobileNo());
                }
                break;
            case R.id.imgbtnRight:
                // The first tap builds the popup, and showAtLocation then displays it. Later taps
                // dismiss the existing popup and then show it again. After the touch callback
                // nulls the field, the next tap builds a new popup.
                getPopupWindow();
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                break;
            case R.id.rll_store:
                if (mallOrderBasicInfo != null) {
                    ViewDataUtils.intentGoodsDetails(mContext, mallOrderBasicInfo);
                } else {
                    ToastAlone.showToastShort(this, "商品信息查看失败");
                }
                break;
            case R.id.include_sale_order_llayout:
                // Opens the sale-order screen in history mode with an empty sale-order list. The
                // order type is set to send-install when the delivery status equals "true",
                // otherwise to whole-to-scattered. If the bean is null, no type is put in the
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("handleType", 0);
                bundle.putBoolean("isHistory", true);
                bundle.putSerializable("SvcSaleOrderPo", new ArrayList<>());
                if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.SEND_INSTALL_ONE_BODY.getCode());
                } else if (empSvcWorkOrderPo != null) {
                    bundle.putInt("serviceOrderType", ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode());
                }
                readyGo(SaleOrderActvity.class, bundle);
                break;
            case R.id.rl_add_survey_item_1:
                Bundle bun = new Bundle();
                // The id is passed as a string. The house property id falls back to an empty
                // string when the bean or its value is missing.
                bun.putString(IntentKey.WORK_ORDER_ID, "" + workOrderId);
                bun.putString(IntentKey.HOUSE_PROPERTY_ID, empSvcWorkOrderPo != null && empSvcWorkOrderPo.getHousePropertyId() != null ? empSvcWorkOrderPo.getHousePropertyId() : "");

                bun.putBoolean("isHistoryOrder", true);
                bun.putString("workOrderNo", "" + workOrderNo);
                // Defaults to 1 when either the bean or its install flag is null.
                bun.putInt("installOrderFlag", empSvcWorkOrderPo == null || empSvcWorkOrderPo.getInstallOrderFlag() == null ? 1 : empSvcWorkOrderPo.getInstallOrderFlag());
                readyGo(AddSurveyActivity.class, bun);
                break;
            case R.id.rll_business:
                if (selectGasItemOrderStatusBean != null) {
                    ViewDataUtils.intentBusinessDetails(mContext, selectGasItemOrderStatusBean);
                } else {
                    ToastAlone.showToastShort(this, "营业厅订单信息查看失败");
                }
                break;
            case R.id.iv_spare_phone:
                // Per getSecretMobile's parameters, "2" marks the spare contact number and "0" is
                // the unbind-after-call flag.
                getSecretMobile(empSvcWorkOrderPo.getWorkOrderNo(), "2", empSvcWorkOrderPo.getContactsSpareMobile(), "0");
                break;
            case R.id.iv_registerMobile:
                // Dials only a non-null, non-empty registered mobile number.
                if (empSvcWorkOrderPo.getRegisterMobile() != null && !empSvcWorkOrderPo.getRegisterMobile().equals("")) {
                    PhoneUtils.call(mContext, empSvcWorkOrderPo.getRegisterMobile());
                }
                break;
            case R.id.tv_adress:
                // Passes the whole loaded bean to the map helper.
                ViewDataUtils.intentMap(mContext, empSvcWorkOrderPo);
                break;
            case R.id.tv_history:
                // Opens the order history for nearby addresses using only the work order id.
                ViewDataUtils.intentOrderHistoryNearlyAddress(mContext, workOrderId);
                break;
        }
    }

    /**
     * 获取popuwindow
     */
    private void getPopupWindow() {
        // Dismisses the popup when one exists; otherwise builds one. The caller shows popupWindow
        // right after either path.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showPopupwindow();
        }
    }

    /**
     * 显示popuwindow
     */
    protected void showPopupwindow() {
        // Builds the history popup from the loaded bean and the request tag. The trailing
        // arguments are passed as they stand.
        popupWindow = OrderDataPopupWindow.getHistoryPop(this, new OrderDataPopupWindowBean(empSvcWorkOrderPo, TAG_VELLOY), new OrderDataPopupWindow.PopOnTouchListener() {

            @Override
            public void onTouchListener() {
                // 隐藏弹窗
                if (popupWindow != null && popupWindow.isShowing()) {
                    // Clearing the field after dismissing makes the next right-button tap take the
                    // build path in getPopupWindow.
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        }, null, 2,0);
    }

    /**
     * Fills every section from empSvcWorkOrderPo. It is called only from the detail branch of
     * requestSuccess with a non-null bean, and the null check still guards the body.
     */
    private void setData() {

        if (empSvcWorkOrderPo != null) {
            // Runs first, so the visibility changes made further down take precedence over the
            // hides done inside getPayStatus.
            getPayStatus();

            empServiceItemInfoList = empSvcWorkOrderPo.getEmpSvcOrderServiceItems();

            // Hidden by default. Only the delivery-sale and whole-to-scattered branches below show
            // it again.
            include_sale_order_llayout.setVisibility(View.GONE);
            //显示销售单
            if ("true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
                tv_order_lable.setVisibility(View.VISIBLE);
                tv_order_lable.setText("送装一体");
                include_sale_order_llayout_line.setVisibility(View.VISIBLE);
                include_sale_order_llayout.setVisibility(View.VISIBLE);
                include_sale_order_status.setText("已完成");
                tv_sale_order_title.setText("送装一体订单");
                include_sale_order_llayout.setOnClickListener(this);
                img_shopIcon.setVisibility(View.GONE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);

            } else if ("true".equals(empSvcWorkOrderPo.getAllToScatteredStatus())) {

                tv_order_lable.setVisibility(View.VISIBLE);
                tv_order_lable.setText("整体转零散");
                include_sale_order_llayout_line.setVisibility(View.VISIBLE);
                include_sale_order_llayout.setVisibility(View.VISIBLE);
                include_sale_order_status.setText("已完成");
                tv_sale_order_title.setText("整体转零散订单");
                include_sale_order_llayout.setOnClickListener(this);
                img_shopIcon.setVisibility(View.GONE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);
                //商城
            } else if (OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())) {
                rll_store.setVisibility(View.VISIBLE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);
            }
            //营业厅
            else if (empSvcWorkOrderPo.getOrderSource() == OrderSource.CONNECTION.getCode()) {
                img_shopIcon.setImageResource(R.mipmap.ic_scattered_connection);
                img_shopIcon.setVisibility(View.VISIBLE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.VISIBLE);
                lly_businessmen.setVisibility(View.GONE);
            }
            //B单
            else if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                img_shopIcon.setImageResource(R.mipmap.ic_b_shop);
                img_shopIcon.setVisibility(View.VISIBLE);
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
                img_shopIcon.setVisibility(View.GONE);
                rll_store.setVisibility(View.GONE);
                rll_business.setVisibility(View.GONE);
                lly_businessmen.setVisibility(View.GONE);
            }
            //获取商城商品信息、订单信息
            getGoodsDetails();
            tv_state.setText(empSvcWorkOrderPo.getOrderStatusName());

            order_number.setText(empSvcWorkOrderPo.getWorkOrderNo());

            tvExpectServiceTimeConsuming.setText(empSvcWorkOrderPo.getExpectServiceTimeConsuming());
            // The extension channel row is shown only when a channel value is present.
            if (TextUtils.isEmpty(empSvcWorkOrderPo.getExtensionChannel())) {
                rlExtensionChannel.setVisibility(View.GONE);
            } else {
                rlExtensionChannel.setVisibility(View.VISIBLE);
                tvExtensionChannel.setText(empSvcWorkOrderPo.getExtensionChannel());
            }

            tv_category.setText(empSvcWorkOrderPo.getServiceClassName());

            //长周期
            rlayout_time_long.setVisibility(View.GONE);
            tv_time.setText("");
            rlayout_time.setVisibility(View.VISIBLE);

            // For long-period orders ("1"), the long row shows the booking window. The short row
            // shows the planned window only when both planned times are set, and is hidden
            // otherwise. Other orders show the booking window in the short row.
            if ("1".equals(empSvcWorkOrderPo.getLongPeriodType())) {
                rlayout_time_long.setVisibility(View.VISIBLE);
                tv_time_long.setText(DateUtil.getFormatDate(empSvcWorkOrderPo.getBookStartTime(), DateUtil.ymdhm2) + "-" + DateUtil.getFormatDate(empSvcWorkOrderPo.getBookEndTime(), DateUtil.ymdhm2));
                if (empSvcWorkOrderPo.getPlanStartServiceTime() != null && empSvcWorkOrderPo.getPlanEndServiceTime() != null) {

                    tv_time.setText(getBookDate(empSvcWorkOrderPo.getPlanStartServiceTime(), empSvcWorkOrderPo.getPlanEndServiceTime()));
                } else {
                    rlayout_time.setVisibility(View.GONE);
                }


            } else {
                tv_time.setText(getBookDate(empSvcWorkOrderPo.getBookStartTime(), empSvcWorkOrderPo.getBookEndTime()));
            }
            tvChannelName.setText(empSvcWorkOrderPo.getChannelName());

            tv_person.setText(empSvcWorkOrderPo.getContactsName());

            //备用联系方式
            if (!TextUtils.isEmpty(empSvcWorkOrderPo.getContactsSpareMobile()) && !TextUtils.equals("null", empSvcWorkOrderPo.getContactsSpareMobile())) {
                rl_spare_phone.setVisibility(View.VISIBLE);
                tv_contact_spare.setText(ViewDataUtils.getNameMaxText(empSvcWorkOrderPo.getContactsName().trim()));
            } else {
                rl_spare_phone.setVisibility(View.GONE);
            }
            tv_registerMobile.setText(empSvcWorkOrderPo.getRegisterMobile());
            // The community name is prepended only when it is non-null. The detail address is
            // trimmed in both branches, so it must not be null.
            if (empSvcWorkOrderPo.getCommunity() == null) {
                tv_adress.setText(empSvcWorkOrderPo.getDetailAddress().trim());
            } else {
                tv_adress.setText(empSvcWorkOrderPo.getCommunity().trim() + empSvcWorkOrderPo.getDetailAddress().trim());
            }
            tv_need.setText(empSvcWorkOrderPo.getFaultDesc());
            // The reason row is shown only for a non-empty change reason.
            if (empSvcWorkOrderPo.getChangeReason() != null && empSvcWorkOrderPo.getChangeReason().length() > 0) {
                tv_reason.setText(empSvcWorkOrderPo.getChangeReason());
                rll_reason.setVisibility(View.VISIBLE);
            } else {
                rll_reason.setVisibility(View.GONE);
            }

            // Fills the operation record's reason, time and images. When the record is null, this
            // whole block is skipped and those views keep their layout state.
            SvcCancleRecord svcCancleRecord = empSvcWorkOrderPo.getSvcOrderOperHistInfo();
            if (svcCancleRecord != null) {
                tv_cancle_reason.setText(svcCancleRecord.getOperatorReason());
                tv_cancle_time.setText(DateUtil.getFormatDate(svcCancleRecord.getOperatorTime(), "yyyy.MM.dd HH:mm:ss"));

                final List<SvcOrderCancelImagePo> svcOrderImageSummaries = svcCancleRecord.getImageList();


                // Builds two lists in the same order: image summaries for the thumbnails and
                // BigPicBean entries for the full-screen viewer. For example, three images yield
                // three thumbnails and a viewer list of three.
                List<String> cancleList = new ArrayList<>();
                final ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<>();
                if (svcOrderImageSummaries != null && svcOrderImageSummaries.size() > 0) {
                    for (int i = 0; i < svcOrderImageSummaries.size(); i++) {
                        cancleList.add(svcOrderImageSummaries.get(i).getImageSummary());
                        BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                        bigPicBean.summary = svcOrderImageSummaries.get(i).getImageSummary();
                        bigPicBeanArrayList.add(bigPicBean);
                    }
                    rly_cancle_image.setVisibility(View.VISIBLE);
                } else {
                    rly_cancle_image.setVisibility(View.GONE);
                }

                // Sets up the grid for display only. The add control is hidden and the count is
                // restricted to 8; the remaining numbers are used as they stand.
                ilayout_no_install_device_img.setPaddingLeft(11);
                ilayout_no_install_device_img.setPaddingRight(10);
                ilayout_no_install_device_img.setColumns(4, 50, 5, 5, 0);
                ilayout_no_install_device_img.setRestrictCount(8);
                ilayout_no_install_device_img.setEditType(0);
                ilayout_no_install_device_img.hiddenAdder();
                ilayout_no_install_device_img.addImagesByPaths(cancleList, false);
                // Listeners are cleared before the container-level listener is set. A tap anywhere
                // on the grid then opens the viewer with the whole list, not with a single image.
                WUtil.removeAllClickListener(ilayout_no_install_device_img);
                ilayout_no_install_device_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, OrderDetailsCancleActivity.class);
                        // With an empty list, the tap only records the click events and opens
                        // nothing.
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

            }


            // The survey row shows only when the flag is exactly 1; a null flag hides it. This can
            // undo the hide done in getPayStatus.
            if (empSvcWorkOrderPo.getSurveyOrderFlag() != null && empSvcWorkOrderPo.getSurveyOrderFlag() == 1) {
                survey_name.setVisibility(View.VISIBLE);
                rl_add_survey_item_1.setVisibility(View.VISIBLE);

            } else {
                survey_name.setVisibility(View.GONE);
                rl_add_survey_item_1.setVisibility(View.GONE);
            }

            if (empSvcWorkOrderPo.isVipCard()) {
                imgWarrantyCard.setVisibility(View.VISIBLE);
            } else {
                imgWarrantyCard.setVisibility(View.GONE);
            }
            // Writes 0 into the shared bean when the count is null, so the comparisons below can
            // unbox safely.
            if (empSvcWorkOrderPo.getReassignmentCount() == null) {
                empSvcWorkOrderPo.setReassignmentCount(0);
            }
            // Counts 1 to 3 pick a matching badge. Any other nonzero value leaves imgChange as it
            // was, for example a count of 4 keeps the layout's visibility.
            if (empSvcWorkOrderPo.getReassignmentCount() == 0) {
                imgChange.setVisibility(View.GONE);
            } else if (empSvcWorkOrderPo.getReassignmentCount() == 1) {
                imgChange.setImageResource(R.mipmap.ic_change);
                imgChange.setVisibility(View.VISIBLE);
            } else if (empSvcWorkOrderPo.getReassignmentCount() == 2) {
                imgChange.setImageResource(R.mipmap.ic_change_two);
                imgChange.setVisibility(View.VISIBLE);
            } else if (empSvcWorkOrderPo.getReassignmentCount() == 3) {
                imgChange.setImageResource(R.mipmap.ic_change_three);
                imgChange.setVisibility(View.VISIBLE);
            }
            // Same badge scheme as reassignment, but a null count is only read, not written back.
            // Values above 3 leave imgUrge unchanged.
            if (empSvcWorkOrderPo == null || empSvcWorkOrderPo.getRemindCount() == null || empSvcWorkOrderPo.getRemindCount() == 0) {
                imgUrge.setVisibility(View.GONE);
            } else if (empSvcWorkOrderPo.getRemindCount() == 1) {
                imgUrge.setImageResource(R.mipmap.ic_urge);
                imgUrge.setVisibility(View.VISIBLE);
            } else if (empSvcWorkOrderPo.getRemindCount() == 2) {
                imgUrge.setImageResource(R.mipmap.ic_urge_two);
                imgUrge.setVisibility(View.VISIBLE);
            } else if (empSvcWorkOrderPo.getRemindCount() == 3) {
                imgUrge.setImageResource(R.mipmap.ic_urge_three);
                imgUrge.setVisibility(View.VISIBLE);
            }

            // The photograph list returns directly from the service call before the screen
            // continues, keyed by the same workOrderId.
            SyncOrderUploadService syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
            List<SvcUserOrderPhotographPo> svcUserOrderPhotographs = syncOrderUploadService.selectUserOrderPhotographByWorkOrderId(workOrderId);


            // Same paired-list scheme as the cancel images above, feeding il_cur and its viewer.
            List<String> inStroreImages = new ArrayList<>();
            final ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<>();
            if (svcUserOrderPhotographs != null && svcUserOrderPhotographs.size() > 0) {
                for (int i = 0; i < svcUserOrderPhotographs.size(); i++) {
                    inStroreImages.add(svcUserOrderPhotographs.get(i).getImageSummary());
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.summary = svcUserOrderPhotographs.get(i).getImageSummary();
                    bigPicBeanArrayList.add(bigPicBean);
                }

                lly_user_image.setVisibility(View.VISIBLE);
            } else {
                lly_user_image.setVisibility(View.GONE);
            }

            // Configured and filled even when the list is empty. In that case only the enclosing
            // lly_user_image is hidden.
            il_cur.setColumns(5);
            il_cur.setEditType(0);
            il_cur.hiddenAdder();
            il_cur.addImagesByPaths(inStroreImages, false);
            WUtil.removeAllClickListener(il_cur);
            il_cur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, OrderDetailsCancleActivity.class);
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


            // The right-hand menu button is visible only for orders with a changed appointment.
            if (empSvcWorkOrderPo.isChangeAppointment()) {
                imgbtnRight.setVisibility(View.VISIBLE);
            } else {
                imgbtnRight.setVisibility(View.GONE);
            }


        }

        // A new manager is made on each setData call. Its callback reports isOpen, which swaps the
        // arrow image and the toggle text.
        animManager = new OrderDetailsInServiceAnimateManager(mContext, llStowedPart);
        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderDetailsCancleActivity.class);
                animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {
                    @Override
                    public void type(boolean isOpen) {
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

    }


    /**
     * Mall orders request goods details keyed by the third-party order number and workOrderId.
     * Connection orders request the gas item status. Both open a progress dialog that
     * requestSuccess or requestFail closes.
     */
    public void getGoodsDetails() {
        if (OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().goodsDetails("https://emp.example/v1/goods/details", this, TAG_VELLOY, empSvcWorkOrderPo.getThirdOrderNo(), String.valueOf(workOrderId), this);
        } else if (empSvcWorkOrderPo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().selectGasItemOrderStatus("https://emp.example/v1/gasConnectItem/selectGasItemOrderStatus", this, TAG_VELLOY, empSvcWorkOrderPo.getThirdOrderNo(), this);
        }
    }


    @Override
    public void requestSuccess(String url, String response, String tag) {
        // Dispatches by exact string equality on the URL. A response whose URL matches no branch
        // is ignored, and its progress dialog stays open.
        if (url.equals("https://emp.example/v1/workBench/orderHistory/detail")) {
            hideLoading();

            // If parsing yields null, loading is still hidden but setData is not called, so the
            // screen keeps its initial state.
            empSvcWorkOrderPo = JSON.parseObject(response, HistoryDetailsOrderBean.class);
            if (empSvcWorkOrderPo != null) {
                setData();
            }
        } else if (url.equals("https://emp.vendor.example/v1/goods/details" + "/" + empSvcWorkOrderPo.getThirdOrderNo() + "/" + String.valueOf(workOrderId))) {
            CustomProgress.closeprogress();
            mallOrderBasicInfo = (MallOrderBasicInfo) JsonUtils.object(response, new TypeToken<MallOrderBasicInfo>() {
            }.getType());
            if (mallOrderBasicInfo != null) {
                // Copies the local id and status into the mall info so the goods-details screen
                // opened from rll_store receives them.
                mallOrderBasicInfo.setWorkOrderId(workOrderId);
                mallOrderBasicInfo.setOrderStatus(empSvcWorkOrderPo.getOrderStatus()); // 本地工单状态
                mallOrderBasicInfo.setOrderStatusName(empSvcWorkOrderPo.getOrderStatusName());// 本地工单状态显示文字
                tv_store_order.setText(mallOrderBasicInfo.getOrderStateDesc());

                // A bizMode below 3 shows the install icon, 3 or more shows the supplier icon, and
                // null hides the icon. For example, 2 gives the install icon and 3 gives the
                // supplier icon.
                if (mallOrderBasicInfo.getBizMode() != null) {
                    img_shopIcon.setVisibility(View.VISIBLE);
                    if (mallOrderBasicInfo.getBizMode() < 3) {
                        img_shopIcon.setImageResource(R.mipmap.ic_install_icon);
                    } else {
                        img_shopIcon.setImageResource(R.mipmap.ic_supplier);
                    }
                } else {
                    img_shopIcon.setVisibility(View.GONE);
                }
            }
        } else if ("https://emp.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = (SelectGasItemOrderStatusBean) JsonUtils.object(response, new TypeToken<SelectGasItemOrderStatusBean>() {
            }.getType());
            // Sets the status text and copies the local fields only when a status is present. A
            // bean without a status is still kept, so rll_business can pass it on unstamped.
            if (selectGasItemOrderStatusBean != null && selectGasItemOrderStatusBean.getOrderStatus() != null) {
                tv_business_order.setText(BusinessHallOrderStatus.getStringBusinessHallOrderStatus(selectGasItemOrderStatusBean.getOrderStatus()));
                selectGasItemOrderStatusBean.setWorkOrderId(workOrderId); // 本地主键ID
                selectGasItemOrderStatusBean.setLocalOrderStatus(empSvcWorkOrderPo.getOrderStatus()); // 本地工单状态
                selectGasItemOrderStatusBean.setLocalOrderStatusName(empSvcWorkOrderPo.getOrderStatusName());// 本地工单状态显示文字
                selectGasItemOrderStatusBean.setThirdOrderNo(empSvcWorkOrderPo.getThirdOrderNo());//第三方订单号
            }
        } else if (TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", url)) {
            CustomProgress.closeprogress();
            // Shows the response body as-is. An empty body leaves the text unchanged and adds no
            // click listener.
            if (!TextUtils.isEmpty(response)) {
                tv_pay_status.setText(response);
                if (TextUtils.equals("无", response)) {

                }
                // Opens the pay-status details with the house location fields. "" +
                // getCommunityId() turns a null id into the text "null".
                rl_pay_status.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, OrderDetailsCancleActivity.class);
                        Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                        intent.putExtra("housePropertyId", empSvcWorkOrderPo.getHousePropertyId());
                        intent.putExtra("communityId", "" + empSvcWorkOrderPo.getCommunityId());
                        intent.putExtra("buildingId", empSvcWorkOrderPo.getBuildingCodeId());
                        intent.putExtra("houseUnit", empSvcWorkOrderPo.getHouseUnit());
                        intent.putExtra("roomNo", empSvcWorkOrderPo.getRoomNo());
                        // Built the same way as tv_adress: the trimmed community (or empty)
                        // followed by the trimmed detail address.
                        intent.putExtra("server_address", (empSvcWorkOrderPo.getCommunity() == null ? "" : empSvcWorkOrderPo.getCommunity().trim()) + empSvcWorkOrderPo.getDetailAddress().trim());
                        mContext.startActivity(intent);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }
    }

    @Override
    public void requestFail(String requestURL, String responseMessage, int failType, String tag) {


        // Clears both the progress dialog and the loading state whatever request failed. A failed
        // gas status request also clears the bean, so rll_business then shows its toast.
        CustomProgress.closeprogress();
        hideLoading();
        if ("https://emp.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(requestURL)) {
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = null;
        }
    }


    /**
     * Formats the start date, its weekday and then start-to-end times, separated by two spaces.
     * For example, times 09:00 and 11:00 end in "09:00-11:00". The end date itself is never
     * printed.
     */
    private String getBookDate(Date startDate, Date endDate) {
        return DateUtil.getFormatDate(startDate, "yyyy.MM.dd") + "  " + DateUtils.getChinaeseWeekDay(startDate) + "  " + DateUtil.getFormatDate(startDate, "HH:mm") + "-" + DateUtil.getFormatDate(endDate, "HH:mm");

    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout supplies every view bound by the BindView fields above.
        return R.layout.activity_order_details_cancle;
    }
}
