/*
 * Fills a service-order detail panel for one work order, identified by orderId, from locally
 * stored order data and a few server lookups. onCreateView inflates the layout and initView binds
 * the views and the expand toggle. initData then loads orderDetailInfo through ServiceFactory and
 * fills every field, so it depends on the views bound in initView. Depending on where the order
 * came from, it shows or hides the store and business rows of the owning fragment and may start
 * requests. Their answers come back to requestSuccess or requestFail on this object, which fill
 * the fragment's order-status, amount and pay-status views. Phone icons either dial directly or go
 * through getSecretMobile, which asks the server for a secret number first and falls back to the
 * stored one.
 */
package com.pridezo.emp.ui.order.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.bussinesslogic.hiddendanger.impl.SvcHiddenDangerRelationServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerRelationService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRelationPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.SelectGasItemOrderStatusBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.emp.enums.MallOrderType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.map.dialog.NavigationDialog;
import com.pridezo.emp.ui.order.details.OrderDetailsInServiceCompleteMaintainFragment;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own RequestListener for the goods-detail, gas-item-status and heating-fee calls,
 * telling them apart by the url they report. orderDetailInfo, mallOrderBasicInfo and
 * selectGasItemOrderStatusBean are inherited fields that these callbacks read and assign.
 */
public class OrderDetailsContainer extends BaseDetailsContainer implements RequestListener {

    /**
     * Survey marker, shown only when the order's survey flag equals 1.
     */
    LabelView3 survey_name;

    private TextView tv_order_state;
    private TextView tv_order_id;
    private TextView tvExpectServiceTimeConsuming;
    private RelativeLayout rlExtensionChannel;
    private RelativeLayout rl_order_id;
    private TextView tvCopy;
    private TextView tvExtensionChannel;
    /**
     * Reassignment badge; visible only for a reassignment count above zero, with its icon picked
     * from changeIcons.
     */
    private ImageView iv_gai;
    /**
     * Reminder badge; visible only for a remind count above zero, with its icon picked from
     * urgeIcons.
     */
    private ImageView iv_cui;
    private TextView tv_service_type;
    private TextView tv_appointment_time;
    /**
     * Row for the long-period booking window; hidden unless the order's long-period type is "1".
     */
    RelativeLayout rlayout_long_period_time;
    TextView tv_long_period_time;
    private TextView tv_contact;
    private TextView tv_contact_spare;
    private RelativeLayout rl_spare_phone;
    private TextView tv_phone;
    private ImageView iv_phone;
    private TextView tv_service_addr;
    private TextView tv_broken_desc;
    private TextView tv_change_reason;
    private RelativeLayout rl_change_reason;
    private View iv_contact_phone;
    private View iv_spare_phone;
    /**
     * Read-only thumbnail grid of the photos stored for this order; a tap on it opens the
     * full-size viewer.
     */
    IncrementLayout il_cur;
    private TextView tv_history;
    private TextView tv_navigation;
    LinearLayout lly_user_image;
    LinearLayout llStowAndUnfold;
    ImageView imgStowAndUnfold;
    TextView tvStowAndUnfold;
    private View ll_service_type_wrapper;

    /**
     * Merchant block; made visible only for orders that OrderSource.isB accepts, and hidden in
     * every other branch of initData.
     */
    LinearLayout lly_businessmen;
    TextView tv_businessmen_information;
    TextView tv_businessmen_person;
    TextView tv_businessmen_phone;
    ImageView businessmen_imgPhone;
    TextView tv_businessmen_adress;
    ImageView iv_businessmen;
    /**
     * Inner merchant details, opened and closed by rly_businessmen through the flag field.
     */
    LinearLayout lly_businessmen_inside;
    RelativeLayout rly_businessmen;

    ImageView imgWarrantyCard;

    TextView tvInstall;
    TextView tv_order_lable;

    /**
     * Call icon shown only when CheckUtil finds a phone number inside the fault description.
     */
    ImageView need_imgPhone;
    /**
     * Heating pay-status row; shown by getPayStatus before the fee request answers, and filled in
     * requestSuccess.
     */
    RelativeLayout rl_pay_status;
    TextView tv_pay_status;

    /**
     * Services are fetched from ServiceFactory in initData, so they are null until that method has
     * run; the click listeners set up there use them later.
     */
    IHousePropertyService iHousePropertyService;
    private IOrderDetailService iOrderDetailService;
    private SvcHiddenDangerRelationService mSvcHiddenDangerRelationService;
    OrderDetailsInServiceCompleteMaintainFragment orderDetailsInServiceCompleteMaintainFragment;
    private OrderDetailsInServiceAnimateManager animManager;
    /**
     * Passed through unchanged as an argument of the ZhuGeControl events.
     */
    private String orderType_zg;
    int orderId;
    /**
     * Open state of the merchant details; false means the inner block is collapsed, which
     * rly_businessmen's listener flips on each tap.
     */
    boolean flag = false;
    /**
     * Label owned by the caller that receives the order's channel name in initData.
     */
    TextView channelView;
    /**
     * Three reassignment icons, indexed by count minus one and capped at index 2.
     */
    int[] changeIcons = new int[]{
            R.mipmap.ic_change,
            R.mipmap.ic_change_two,
            R.mipmap.ic_change_three
    };

    /**
     * Three reminder icons, indexed by count minus one and capped at index 2.
     */
    int[] urgeIcons = new int[]{
            R.mipmap.ic_urge,
            R.mipmap.ic_urge_two,
            R.mipmap.ic_urge_three
    };

    /**
     * Only stores its arguments; the order is not read here but in initData, so a container built
     * for one orderId shows that order alone.
     */
    public OrderDetailsContainer(TextView channelNameView, OrderDetailsInServiceCompleteMaintainFragment orderDetailsInServiceCompleteMaintainFragment, Context mContext, int orderId, String orderType_zg) {
        super(mContext);
        this.orderId = orderId;
        this.orderType_zg = orderType_zg;
        this.orderDetailsInServiceCompleteMaintainFragment = orderDetailsInServiceCompleteMaintainFragment;
        channelView = channelNameView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflates with a null parent, so the layout parameters of the root come from the base
        // container, not from this call.
        return inflater.inflate(R.layout.container_frag_order_detail, null);
    }

    @Override
    public void initView() {
        // Each lookup casts to the widget type the layout is expected to hold; a mismatch throws
        // ClassCastException here, before any data is loaded.
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tvExpectServiceTimeConsuming = (TextView) findViewById(R.id.tvExpectServiceTimeConsuming);
        rlExtensionChannel = (RelativeLayout) findViewById(R.id.rlExtensionChannel);
        rl_order_id = (RelativeLayout) findViewById(R.id.rl_order_id);
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        tvExtensionChannel = (TextView) findViewById(R.id.tvExtensionChannel);
        iv_gai = (ImageView) findViewById(R.id.iv_gai);
        iv_cui = (ImageView) findViewById(R.id.iv_cui);
        tv_service_type = (TextView) findViewById(R.id.tv_service_type);
        tv_appointment_time = (TextView) findViewById(R.id.tv_appointment_time);
        rlayout_long_period_time = (RelativeLayout) findViewById(R.id.rlayout_long_period_time);
        tv_long_period_time = (TextView) findViewById(R.id.tv_long_period_time);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_contact_spare = (TextView) findViewById(R.id.tv_contact_spare);
        rl_spare_phone = (RelativeLayout) findViewById(R.id.rl_spare_phone);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_service_addr = (TextView) findViewById(R.id.tv_service_addr);
        tv_broken_desc = (TextView) findViewById(R.id.tv_broken_desc);
        tv_change_reason = (TextView) findViewById(R.id.tv_change_reason);
        rl_change_reason = (RelativeLayout) findViewById(R.id.rl_change_reason);
        iv_contact_phone = findViewById(R.id.iv_contact_phone);
        iv_spare_phone = findViewById(R.id.iv_spare_phone);
        il_cur = (IncrementLayout) findViewById(R.id.il_cur);
        lly_user_image = (LinearLayout) findViewById(R.id.lly_user_image);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_navigation = (TextView) findViewById(R.id.tv_navigation);
        tvInstall = (TextView) findViewById(R.id.tvInstall);
        tv_order_lable = (TextView) findViewById(R.id.tv_order_lable);

        lly_businessmen = (LinearLayout) findViewById(R.id.lly_businessmen);
        tv_businessmen_information = (TextView) findViewById(R.id.tv_businessmen_information);
        tv_businessmen_person = (TextView) findViewById(R.id.tv_businessmen_person);
        tv_businessmen_phone = (TextView) findViewById(R.id.tv_businessmen_phone);
        businessmen_imgPhone = (ImageView) findViewById(R.id.businessmen_imgPhone);
        tv_businessmen_adress = (TextView) findViewById(R.id.tv_businessmen_adress);
        iv_businessmen = (ImageView) findViewById(R.id.iv_businessmen);
        lly_businessmen_inside = (LinearLayout) findViewById(R.id.lly_businessmen_inside);
        rly_businessmen = (RelativeLayout) findViewById(R.id.rly_businessmen);
        imgWarrantyCard = (ImageView) findViewById(R.id.imgWarrantyCard);

        survey_name = (LabelView3) findViewById(R.id.survey_name);
        need_imgPhone = (ImageView) findViewById(R.id.need_imgPhone);
        rl_pay_status = (RelativeLayout) findViewById(R.id.rl_pay_status);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        // Reads orderDetailInfo at tap time rather than at bind time, so the copied number is the
        // one that initData loaded.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.copyStringToClipboard(mContext, orderDetailInfo.getWorkOrderNo());
            }
        });
        // The expand toggle is set up last, after all other views have been found.
        this.initAnim();
    }

    private void initAnim() {
        // The collapsible section is ll_service_type_wrapper, driven by
        // OrderDetailsInServiceAnimateManager; the arrow and label flip according to the state the
        // manager reports.
        llStowAndUnfold = (LinearLayout) findViewById(R.id.llStowAndUnfold);
        imgStowAndUnfold = (ImageView) findViewById(R.id.imgStowAndUnfold);
        tvStowAndUnfold = (TextView) findViewById(R.id.tvStowAndUnfold);

        ll_service_type_wrapper = findViewById(R.id.ll_service_type_wrapper);
        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records the "show all" tap with the order type and id before the animation
                // starts.
                ZhuGeControl.getInstance().eventData("订单详情页",
                        "订单信息", "按钮", "显示全部",
                        "B_APP_SVR_ORDER_ORDER_BTN_SHOWALL", "否", "页面点击", orderType_zg, orderId + "");
                // The listener is attached before animManager is created at the end of this
                // method, which works because a tap can only come after initAnim returns.
                animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {
                    @Override
                    public void type(boolean isOpen) {
                        // isOpen is the state after the animation: open shows the up arrow with
                        // the collapse text, closed shows the down arrow with the "show all" text.
                        if (isOpen) {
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
        // Built over ll_service_type_wrapper, the view that expand opens and closes.
        animManager = new OrderDetailsInServiceAnimateManager(mContext, ll_service_type_wrapper);
    }

    @Override
    public void initData() {
        // Everything runs inside one try: any exception is printed and stops the rest of the fill,
        // including the getPayStatus call at the end.
        try {
            iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
            mSvcHiddenDangerRelationService = ServiceFactory.getService(SvcHiddenDangerRelationServiceImpl.class);
            // Reads the local order record for orderId; a null result skips the whole fill below,
            // but getPayStatus still runs and guards against null itself.
            orderDetailInfo = iOrderDetailService.getOrderDetailInfo(orderId);
            iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
            // Looks up hidden-danger relations for this work order. A non-empty result marks the
            // order as a transferred hidden-danger order, but only when none of the earlier source
            // checks matched.
            SvcHiddenDangerRelationPo po = new SvcHiddenDangerRelationPo();
            po.setWorkOrderId(orderId);
            List<SvcHiddenDangerRelationPo> list = mSvcHiddenDangerRelationService.findList(po);

            if (orderDetailInfo != null) {
                channelView.setText(orderDetailInfo.getChannelName());
                tv_order_state.setText(orderDetailInfo.getOrderStatusName());
                tv_order_id.setText(orderDetailInfo.getWorkOrderNo() + "");
                tvExpectServiceTimeConsuming.setText(orderDetailInfo.getExpectServiceTimeConsuming());
                // An empty extension channel hides the row instead of showing a blank value.
                if (TextUtils.isEmpty(orderDetailInfo.getExtensionChannel())) {
                    rlExtensionChannel.setVisibility(View.GONE);
                } else {
                    rlExtensionChannel.setVisibility(View.VISIBLE);
                    tvExtensionChannel.setText(orderDetailInfo.getExtensionChannel());
                }
                // The reassignment count can be null, so it is checked before the comparison; a
                // null count hides the badge.
                iv_gai.setVisibility(orderDetailInfo.getReassignmentCount() != null && orderDetailInfo.getReassignmentCount() > 0
                        ? View.VISIBLE : View.GONE);
                iv_cui.setVisibility(orderDetailInfo.getRemindCount() > 0 ? View.VISIBLE : View.GONE);

                if (orderDetailInfo.getReassignmentCount() != null && orderDetailInfo.getReassignmentCount() > 0) {
                    // Worked example: a count of 1 gives index 0 and a count of 2 gives index 1. A
                    // count of 3 gives index 2, and any count above 3, such as 5, also gives 2
                    // through the cap, so the array is never read past its end.
                    iv_gai.setImageResource(changeIcons[orderDetailInfo.getReassignmentCount() > 3 ? 2 : orderDetailInfo.getReassignmentCount() - 1]);
                }
                if (orderDetailInfo.getRemindCount() > 0) {
                    // Same capping as the reassignment icon: 1 gives 0, 2 gives 1, and 3 or more
                    // gives 2.
                    iv_cui.setImageResource(urgeIcons[orderDetailInfo.getRemindCount() > 3 ? 2 : orderDetailInfo.getRemindCount() - 1]);
                }

                tv_service_type.setText(orderDetailInfo.getServiceClassName() + "");
                if (orderDetailInfo.getBookTimeDis() != null) {
                    tv_appointment_time.setText(orderDetailInfo.getBookTimeDis().trim());
                }
                // Hidden first so that only the "1" case below shows it.
                rlayout_long_period_time.setVisibility(View.GONE);
                if ("1".equals(orderDetailInfo.getLongPeriodType())) {
                    rlayout_long_period_time.setVisibility(View.VISIBLE);
                    // Both ends are formatted with DateUtil.ymdhm2 and joined with "-".
                    tv_long_period_time.setText(DateUtil.getFormatDate(orderDetailInfo.getBookStartTime(), DateUtil
                            .ymdhm2) + "-" + DateUtil.getFormatDate(orderDetailInfo.getBookEndTime(), DateUtil.ymdhm2));

                }
                tv_contact.setText(orderDetailInfo.getContactsName().trim());
                // The spare-phone row needs a non-empty value that is also not the literal text
                // "null"; its label shows the contact name shortened by
                // ViewDataUtils.getNameMaxText.
                if (!TextUtils.isEmpty(orderDetailInfo.getContactsSpareMobile()) && !TextUtils.equals("null", orderDetailInfo.getContactsSpareMobile())) {
                    rl_spare_phone.setVisibility(View.VISIBLE);
                    tv_contact_spare.setText(ViewDataUtils.getNameMaxText(orderDetailInfo.getContactsName().trim()));
                } else {
                    rl_spare_phone.setVisibility(View.GONE);
                }

                tv_phone.setText(orderDetailInfo.getRegisterMobile().trim());
                // Without a community the address is only the detail address; otherwise the two
                // are joined with no separator.
                if (orderDetailInfo.getCommunity() == null) {
                    tv_service_addr.setText(orderDetailInfo.getDetailAddress().trim());
                } else {
                    tv_service_addr.setText(orderDetailInfo.getCommunity().trim() + orderDetailInfo.getDetailAddress()
                            .trim());
                }
                // An empty fault description shows "--" as a placeholder.
                String string = orderDetailInfo.getFaultDesc().trim();
                if (TextUtils.isEmpty(string)) {
                    tv_broken_desc.setText("--");
                } else {
                    tv_broken_desc.setText(string);
                }
                // Reset to hidden and shown again only on a match; the number itself is extracted
                // again at tap time by the listener set near the end of this method.
                need_imgPhone.setVisibility(View.GONE);
                if (CheckUtil.isHasPhone(orderDetailInfo.getFaultDesc())) {
                    need_imgPhone.setVisibility(View.VISIBLE);
                }
                String changeReason = orderDetailInfo.getChangeReason();// 改单原因
                if (TextUtils.isEmpty(changeReason)) {
                    tv_change_reason.setText("--");
                } else {
                    tv_change_reason.setText(changeReason);
                }

                // The flag is boxed, so the null check keeps the unboxing comparison with 1 from
                // throwing.
                if (null != orderDetailInfo.getSurveyOrderFlag() && orderDetailInfo.getSurveyOrderFlag() == 1) {
                    survey_name.setVisibility(View.VISIBLE);
                } else {
                    survey_name.setVisibility(View.GONE);
                }
                if (orderDetailInfo.isVipCard()) {
                    imgWarrantyCard.setVisibility(View.VISIBLE);
                } else {
                    imgWarrantyCard.setVisibility(View.GONE);
                }

                // Merchant block starts hidden; only the isB branch below turns it on.
                lly_businessmen.setVisibility(View.GONE);
                // The source checks run in a fixed order and the first match wins: the
                // delivery-install flag, then the whole-to-scattered flag, then mall, CONNECTION,
                // isB, the hidden-danger list, and finally the default. Both flags are strings
                // compared with "true", so any other value, null included, falls through.
                if ("true".equals(orderDetailInfo.getDeliverySaleOrderStatus())) {
                    tv_order_lable.setVisibility(View.VISIBLE);
                    tv_order_lable.setText("送装一体");
                    orderDetailsInServiceCompleteMaintainFragment.v_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.v_business.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_business.setVisibility(View.GONE);
                } else if ("true".equals(orderDetailInfo.getAllToScatteredStatus())) {
                    // Same visibility result as the branch above; only the label text differs.
                    tv_order_lable.setVisibility(View.VISIBLE);
                    tv_order_lable.setText("整体转零散");
                    orderDetailsInServiceCompleteMaintainFragment.v_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.v_business.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_business.setVisibility(View.GONE);
                } else if (OrderSource.isMallOrder(orderDetailInfo.getOrderSource())) {
                    // Mall orders show the fragment's store row and hide the business row; the
                    // store status itself is filled once the goods-detail request in
                    // getGoodsDetails answers.
                    orderDetailsInServiceCompleteMaintainFragment.v_store.setVisibility(View.VISIBLE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_store.setVisibility(View.VISIBLE);
                    orderDetailsInServiceCompleteMaintainFragment.v_business.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.GONE);
                } else if (orderDetailInfo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
                    // CONNECTION orders show the business row; its status text arrives from the
                    // gas-item status request.
                    tvInstall.setText("零散安装");
                    tvInstall.setVisibility(View.VISIBLE);
                    orderDetailsInServiceCompleteMaintainFragment.v_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.v_business.setVisibility(View.VISIBLE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_business.setVisibility(View.VISIBLE);
                    lly_businessmen.setVisibility(View.GONE);
                } else if (OrderSource.isB(orderDetailInfo.getOrderSource())) {
                    // Each merchant field is overwritten only when non-empty, so an empty value
                    // keeps whatever the layout already shows.
                    tvInstall.setText("B端商家");
                    tvInstall.setVisibility(View.VISIBLE);
                    orderDetailsInServiceCompleteMaintainFragment.v_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.v_business.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderDetailInfo.getBussinessName())) {
                        tv_businessmen_information.setText(orderDetailInfo.getBussinessName());
                    }
                    if (!TextUtils.isEmpty(orderDetailInfo.getBussinessContactName())) {
                        tv_businessmen_person.setText(orderDetailInfo.getBussinessContactName());
                    }
                    if (!TextUtils.isEmpty(orderDetailInfo.getBussinessMobileNo())) {
                        tv_businessmen_phone.setText(orderDetailInfo.getBussinessMobileNo());
                    }
                    if (!TextUtils.isEmpty(orderDetailInfo.getBussinessAddress())) {
                        tv_businessmen_adress.setText(orderDetailInfo.getBussinessAddress());
                    }
                } else if (list != null && list.size() > 0) {
                    // Only reached when no source check above matched and at least one
                    // hidden-danger relation exists.
                    tvInstall.setText("隐患转单");
                    tvInstall.setVisibility(View.VISIBLE);
                    orderDetailsInServiceCompleteMaintainFragment.v_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.v_business.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.GONE);
                } else {
                    // Default: no source label and no store, business or merchant rows.
                    tvInstall.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.v_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_store.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.v_business.setVisibility(View.GONE);
                    orderDetailsInServiceCompleteMaintainFragment.rll_business.setVisibility(View.GONE);
                    lly_businessmen.setVisibility(View.GONE);
                }
                // Starts the network lookup that fits the source; for other sources it does
                // nothing.
                getGoodsDetails();
                // A parent order number means nothing is collected from the user. requestSuccess
                // applies the same rule again after the mall amount arrives, so a later response
                // cannot bring the amount back.
                if (!StringUtil.isEmpty(orderDetailInfo.getParentOrderNo())) {
                    orderDetailsInServiceCompleteMaintainFragment.tv_gathering.setText("无需向用户收款");
                    orderDetailsInServiceCompleteMaintainFragment.tv_money.setVisibility(View.GONE);
                }

                // Photos come from the local upload store by work order id, not from the network.
                SyncOrderUploadService syncOrderUploadService = ServiceFactory.getService
                        (SyncOrderUploadServiceImpl.class);
                List<SvcUserOrderPhotographPo> svcUserOrderPhotographPoList = syncOrderUploadService
                        .selectUserOrderPhotographByWorkOrderId(orderDetailInfo.getWorkOrderId());
                // Both lists are filled from the same records in the same order: the grid takes
                // the summaries as paths, and the viewer takes the same summaries wrapped as
                // BigPicBean.
                List<String> workOrderImageList = new ArrayList<String>();
                final ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<BigPicActivity.BigPicBean>();
                if (svcUserOrderPhotographPoList != null && svcUserOrderPhotographPoList.size() > 0) {
                    for (int i = 0; i < svcUserOrderPhotographPoList.size(); i++) {
                        workOrderImageList.add(svcUserOrderPhotographPoList.get(i).getImageSummary());

                        BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                        bigPicBean.summary = svcUserOrderPhotographPoList.get(i).getImageSummary();
                        bigPicBeanArrayList.add(bigPicBean);
                    }

                    // With no photos the whole image section is hidden, and the grid below is
                    // given an empty list.
                    lly_user_image.setVisibility(View.VISIBLE);
                } else {

                    lly_user_image.setVisibility(View.GONE);
                }

                // Five columns, edit type 0 and a hidden adder keep the grid display-only.
                il_cur.setColumns(5);
                il_cur.setEditType(0);
                il_cur.hiddenAdder();
                il_cur.addImagesByPaths(workOrderImageList, false);
                // WUtil.removeAllClickListener runs on il_cur before a single listener is attached
                // to the grid as a whole.
                WUtil.removeAllClickListener(il_cur);
                il_cur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With an empty list nothing opens; otherwise the viewer gets type 0 and
                        // the list under "big_pic_list" inside the "bundle" extra.
                        if (bigPicBeanArrayList != null && bigPicBeanArrayList.size() > 0) {
                            Intent intent = new Intent(mContext, BigPicActivity.class);
                            intent.putExtra("type", 0);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("big_pic_list", bigPicBeanArrayList);
                            intent.putExtra("bundle", bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });

                // Spare number: mobile type "2" with unbind flag "0" is sent to getSecretMobile.
                // With an empty number no listener is set, so the icon does nothing.
                if (!TextUtils.isEmpty(orderDetailInfo.getContactsSpareMobile())) {
                    iv_spare_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSecretMobile(orderDetailInfo.getWorkOrderNo(), "2", orderDetailInfo.getContactsSpareMobile(), "0");
                        }
                    });
                }
                // Main contact: mobile type "1" with an empty unbind flag; the tap is logged to
                // both trackers before the secret-number request starts.
                if (!TextUtils.isEmpty(orderDetailInfo.getContactsMobile())) {
                    iv_contact_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ZhuGeControl.getInstance().eventData("订单详情页", "上门后",
                                    "按钮", "上门后--拨打电话", "B_APP_SVR_ORDER_D2DAFT_BTN_D2DAFTCALL",
                                    "否", "页面点击", orderType_zg, orderId + "");
                            UmengEventUtil.onEvent(mContext, "order_contact_tel");// 增加联系人电话点击
                            getSecretMobile(orderDetailInfo.getWorkOrderNo(), "1", orderDetailInfo.getContactsMobile(), "");
                        }
                    });
                }
                // The registered mobile is dialed directly, with no secret-number lookup.
                if (!TextUtils.isEmpty(orderDetailInfo.getRegisterMobile())) {
                    iv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UmengEventUtil.onEvent(mContext, "order_registered_tel");
                            PhoneUtils.call(mContext, orderDetailInfo.getRegisterMobile());
                        }
                    });
                }
                // Dials the merchant first, then writes a SvcWorkOrderPo carrying only the work
                // order id and an is-call-phone value of "1" through updataOrderDetailInfo, which
                // records locally that a call was made.
                if (!TextUtils.isEmpty(orderDetailInfo.getBussinessMobileNo())) {
                    businessmen_imgPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhoneUtils.call(mContext, orderDetailInfo.getBussinessMobileNo());
                            SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                            svcWorkOrderPo.setWorkOrderId(orderId);
                            svcWorkOrderPo.setIsCallPhone("1");
                            iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                        }
                    });
                }
                // Opens the map view through ViewDataUtils.intentMap with the whole order record.
                tv_service_addr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEventUtil.onEvent(mContext, "order_info_service_address");
                        ViewDataUtils.intentMap(mContext, orderDetailInfo);
                    }
                });

                // Logs the tap against the work order number, then opens the service history by
                // work order id.
                tv_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ZhuGeControl.getInstance().eventData("订单详情页", "上门后",
                                "按钮", "服务记录", "B_APP_SVR_ORDER_D2DAFT_BTN_SVCRECORD",
                                "否", "页面点击", "日常单", orderDetailInfo.getWorkOrderNo());
                        ViewDataUtils.intentOrderHistoryNearlyAddress(mContext, orderDetailInfo.getWorkOrderId());
                    }
                });

                // Starts from the device position kept in BaseApplication. It switches to the
                // house's photograph coordinates only when the house record exists and both values
                // are non-empty, then opens NavigationDialog with the displayed address.
                tv_navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        double latitude = Double.parseDouble(BaseApplication.latitude);
                        double longitude = Double.parseDouble(BaseApplication.longitude);
                        HousePropertyPo po = iHousePropertyService.findById(orderDetailInfo.getHousePropertyId());
                        if (po != null && !TextUtils.isEmpty(po.getPhotographLatitude()) &&
                                !TextUtils.isEmpty(po.getPhotographLongitude())) {
                            latitude = Double.parseDouble(po.getPhotographLatitude());
                            longitude = Double.parseDouble(po.getPhotographLongitude());
                        }
                        new NavigationDialog(mContext,
                                R.style.MDialog, latitude,
                                longitude,
                                tv_service_addr.getText().toString().trim()).show();
                    }
                });
                // Toggles the inner merchant details and swaps the pack-up and spread icons; flag
                // keeps the state between taps.
                rly_businessmen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!flag) {
                            lly_businessmen_inside.setVisibility(View.VISIBLE);
                            iv_businessmen.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pack_up));
                            flag = true;
                        } else {
                            lly_businessmen_inside.setVisibility(View.GONE);
                            iv_businessmen.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.spread));
                            flag = false;
                        }
                    }
                });

                // Dials whatever CheckUtil.getPhone extracts from the fault description at tap
                // time.
                need_imgPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.call(mContext, CheckUtil.getPhone(orderDetailInfo.getFaultDesc()));
                    }
                });
            }
            // Runs after the fill and outside the null check; getPayStatus handles a missing order
            // itself.
            getPayStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an order whose heating-service flag is "1" shows the row and queries the fee by house
     * property id; other orders leave the row as the layout defines it.
     */
    private void getPayStatus() {
        if (orderDetailInfo != null && TextUtils.equals("1", orderDetailInfo.getHeatingServiceFlag())) {
            rl_pay_status.setVisibility(View.VISIBLE);
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://backend.example/v1/heatingService/queryHeatingFeeInfo", null, null,
                    orderDetailInfo.getHousePropertyId(), this);
        }
    }

    /**
     * Public but dereferences orderDetailInfo directly, so callers must have loaded a non-null
     * order first. Mall orders query goods details by third-party order number and work order id.
     * CONNECTION orders query the gas item status by third-party order number. Any other source
     * sends nothing.
     */
    public void getGoodsDetails(){

        if(OrderSource.isMallOrder(orderDetailInfo.getOrderSource())){
            HttpRequestHelper.getInstance().goodsDetails("https://backend.example/v1/goods/details",
                    null,
                    null,
                    orderDetailInfo.getThirdOrderNo(),
                    String.valueOf(orderDetailInfo.getWorkOrderId()),
                    this
            );
        }else if(orderDetailInfo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()){
            HttpRequestHelper.getInstance().selectGasItemOrderStatus("https://backend.example/v1/gasConnectItem/selectGasItemOrderStatus",
                    null,
                    null,
                    orderDetailInfo.getThirdOrderNo(),
                    this
            );

        }
    }

    /**
     * Closes the shared progress dialog first, then picks a branch by comparing url with the
     * address of each request. The goods-detail address is built from the third-party order number
     * and the work order id, so it matches only the response for the current order.
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if(url.equals("https://emp.vendor.example/v1/goods/details/" + orderDetailInfo.getThirdOrderNo() + "/" + orderDetailInfo.getWorkOrderId())){
            // The result is kept in the inherited field and enriched with the local work order id
            // and status before its values go to the fragment.
            mallOrderBasicInfo = JsonUtils.object(json,
                    new TypeToken<MallOrderBasicInfo>(){}.getType());
            if(mallOrderBasicInfo != null) {
                mallOrderBasicInfo.setWorkOrderId(orderId);
                mallOrderBasicInfo.setOrderStatus(orderDetailInfo.getOrderStatus());
                mallOrderBasicInfo.setOrderStatusName(orderDetailInfo.getOrderStatusName());
                orderDetailsInServiceCompleteMaintainFragment.tv_store_order.setText(mallOrderBasicInfo.getOrderStateDesc());
                // No collection when the amount or payment mode is missing, the mode differs from
                // 32, or a parent order exists. For example, mode 32 with amount 99.00 and no
                // parent shows " ¥ 99.00". The mode is checked for null before it is unboxed, so
                // the comparison cannot throw.
                if (mallOrderBasicInfo.getOrderAmount() == null || mallOrderBasicInfo.getPaymentMode() == null || mallOrderBasicInfo.getPaymentMode() != 32 || !StringUtil.isEmpty(orderDetailInfo.getParentOrderNo())) {
                    orderDetailsInServiceCompleteMaintainFragment.tv_gathering.setText("无需向用户收款");
                    orderDetailsInServiceCompleteMaintainFragment.tv_money.setVisibility(View.GONE);
                } else {
                    orderDetailsInServiceCompleteMaintainFragment.tv_money.setText(" \u00A5 " + mallOrderBasicInfo.getOrderAmount
                            ().toString());
                    orderDetailsInServiceCompleteMaintainFragment.tv_money.setVisibility(View.VISIBLE);
                }

                // payType is set only for a known mode, then calcSettleAccount runs either way,
                // using the last payType it was given.
                if (mallOrderBasicInfo.getPaymentMode() != null) {
                    orderDetailsInServiceCompleteMaintainFragment.payType = mallOrderBasicInfo.getPaymentMode();
                }
                orderDetailsInServiceCompleteMaintainFragment.calcSettleAccount();
                if (mallOrderBasicInfo.getOrderState() == MallOrderType.PENDING_INSTALL.getCode()
                        || mallOrderBasicInfo.getOrderState() == MallOrderType.COMPLETED.getCode()) {
                } else {
                }
                // bizMode below 3 labels the order as delivery-and-install and 3 or more as
                // supplier-direct; for example, 1 gives the first label and 3 the second. A null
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
        }  else if ("https://backend.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {

            // The status text goes to the fragment through BusinessHallOrderStatus only when both
            // the bean and its order status are present; the bean also gets the local id, status
            // and third-party order number.
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = JsonUtils.object(json,
                    new TypeToken<SelectGasItemOrderStatusBean>(){}.getType());

            if (selectGasItemOrderStatusBean != null &&
                    selectGasItemOrderStatusBean.getOrderStatus() != null) {
                orderDetailsInServiceCompleteMaintainFragment.tv_business_order.setText(BusinessHallOrderStatus
                        .getStringBusinessHallOrderStatus(selectGasItemOrderStatusBean.getOrderStatus()));
                selectGasItemOrderStatusBean.setWorkOrderId(orderId);
                selectGasItemOrderStatusBean.setLocalOrderStatus(orderDetailInfo.getOrderStatus());
                selectGasItemOrderStatusBean.setLocalOrderStatusName(orderDetailInfo.getOrderStatusName());
                selectGasItemOrderStatusBean.setThirdOrderNo(orderDetailInfo.getThirdOrderNo());
            }

        } else if (TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", url)) {
            // The response body is shown as the pay-status text unchanged, and only a non-empty
            // body makes the row open PayStatusDetailsActivity with the house property id.
            CustomProgress.closeprogress();
            if (!TextUtils.isEmpty(json)) {
                tv_pay_status.setText(json);
                rl_pay_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                        intent.putExtra("housePropertyId", orderDetailInfo.getHousePropertyId());
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Failures clear the cached result of the matching request so that no stale data stays;
        // the fragment views keep what they showed before.
        CustomProgress.closeprogress();
        if(url.equals("https://emp.vendor.example/v1/goods/details/" + orderDetailInfo.getThirdOrderNo() + "/" + orderDetailInfo.getWorkOrderId())){
            mallOrderBasicInfo = null;
        }  else if ("https://backend.example/v1/gasConnectItem/selectGasItemOrderStatus".equals(url)) {

            // The heating-fee request has no failure branch, so its row stays visible with the
            // layout's default text.
            CustomProgress.closeprogress();
            selectGasItemOrderStatusBean = null;
        }
    }

    @Override
    public String getHousePropertyRemark() {
        // This container reports no house-property remark.
        return "";
    }

    /**
     * Opens a progress dialog that each callback closes. On success it dials the secretMobileNo
     * from the response, or the original number when that value is empty, then records the call
     * locally. An empty body dials nothing, and a JSONException is printed without dialing. On
     * failure it dials the original number without recording the call.
     */
    void getSecretMobile(final String orderNo, String userMobileType, final String mobileNo, String callBackUnBindFlag) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().getOrderSecretMobile(null, "TAG_VELLOY", orderNo, userMobileType,
                mobileNo, callBackUnBindFlag, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        CustomProgress.closeprogress();
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(json);
                                String secretMobileNo = obj.optString("secretMobileNo");
                                if (!TextUtils.isEmpty(secretMobileNo)) {
                                    PhoneUtils.call(mContext, secretMobileNo);
                                } else {
                                    PhoneUtils.call(mContext, mobileNo);
                                }

                                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                                svcWorkOrderPo.setWorkOrderId(orderId);
                                svcWorkOrderPo.setIsCallPhone("1");
                                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                        PhoneUtils.call(mContext, mobileNo);
                    }
                });
    }

}
