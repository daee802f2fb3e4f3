/*
 * Shows one special task record and lets the field worker act on it before visiting. initByBundle
 * takes the task detail id, and setOrderData uses it to read the task bean, its hidden-danger
 * list, the security checks and the house property from local services and fill the views.
 * setOrderData runs again on pull-to-refresh, before a customer screen opens and when a customer
 * screen returns OK, so the fields it sets always reflect the latest read. Buttons turn the task
 * into a service order, record a visit, dial, navigate or cancel the plan. Server replies come
 * back through requestSuccess and requestFail, matched on the request tag.
 */
package com.pridezo.emp.ui.special;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.map.dialog.NavigationDialog;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.control.SpecialToDoorControl;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.safe.HiddenTroubleCustomerView;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.ui.order.widgets.OrderRemarkView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 计划详情
 *
 */

public class TaskDetailsCallActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.tvCopy)
    TextView tvCopy;


    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.tv_plan_bumber)
    TextView tv_plan_bumber;
    @BindView(R.id.tv_plan_check)
    TextView tv_plan_check;
    @BindView(R.id.tv_plan_person)
    TextView tv_plan_person;
    @BindView(R.id.tv_plan_phone)
    TextView tv_plan_phone;
    @BindView(R.id.tv_plan_sign)
    TextView tv_plan_sign;
    @BindView(R.id.rl_plan_sign)
    RelativeLayout rl_plan_sign;
    @BindView(R.id.tv_up_to_time)
    TextView tv_up_to_time;
    @BindView(R.id.tv_plan_adress)
    TextView tv_plan_adress;
    @BindView(R.id.iv_safe_warn)
    ImageView iv_safe_warn;
    @BindView(R.id.plan_imgPhone)
    ImageView plan_imgPhone;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tv_plan_need)
    TextView tv_plan_need;
    @BindView(R.id.tv_anquanjiancha)
    TextView tv_anquanjiancha;
    @BindView(R.id.buttonview1_submit)
    ButtonView1 buttonview1_submit;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.view_hidden_lv)
    HiddenTroubleCustomerView view_hidden_lv;
    @BindView(R.id.order_head_hint_view)
    OrderHeadHintView order_head_hint_view;
    @BindView(R.id.order_remark_view)
    OrderRemarkView order_remark_view;
    @BindView(R.id.task_details_call_security_check_rll)
    RelativeLayout task_details_call_security_check_rll;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.notmetRecordNum)
    ImageView notmetRecordNum;
    @BindView(R.id.rly_plan_number)
    RelativeLayout rly_plan_number;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    @BindView(R.id.btn_unexpected_visit)
    Button btn_unexpected_visit;

    @BindView(R.id.vCenterLine)
    View vCenterLine;

    @BindView(R.id.llStowAndUnfold)
    LinearLayout llStowAndUnfold;
    @BindView(R.id.imgStowAndUnfold)
    ImageView imgStowAndUnfold;
    @BindView(R.id.tvStowAndUnfold)
    TextView tvStowAndUnfold;


    @BindView(R.id.llOrderQuickModuleTask)
    LinearLayout llOrderQuickModuleTask;


    @BindView(R.id.lly_put)
    LinearLayout lly_put;
    //收起\展开动画辅助类
    private OrderDetailsInServiceAnimateManager animManager;


    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;

    /**
     * The overflow menu shown by the top-right button. It is null while no menu exists:
     * showPopupwindow creates it, and the content's touch listener dismisses it and sets it back
     * to null.
     */
    private PopupWindow popupWindow;
    private String path_img;
    /**
     * Key for every local lookup of this task and the id sent when the plan is cancelled. It comes
     * from IntentKey.TASK_ID in the launch bundle.
     */
    int userLevelTaskDetailId;
    int workOrderId;
    /**
     * Starts empty so the StringUtils.isNotEmpty checks fail before any load. Each setOrderData
     * call overwrites it from the task bean.
     */
    String housePropertyId = "";
    int userId;
    boolean flag = false;
    /**
     * Sent with the cancel request together with userLevelTaskDetailId.
     */
    int specialTaskId;

    /**
     * Null until setOrderData reads it. If that read throws while it is still null, the screen
     * finishes. Most click handlers and replies dereference it.
     */
    SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;

    List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoPoList;
    IUserLevelTaskDetailService iUserLevelTaskDetailService;

    SyncOrderUploadDao mSyncOrderUploadDao;

    /**
     * Set only when the house property id is non-empty, so it keeps its previous list otherwise.
     * Its first entry is the one whose check time is displayed.
     */
    private List<SecurityCheckPo> securityCheckPos;

    private SysDictionaryServiceImpl mSysDictionaryServiceImpl;
    ICustomerInfoService iCustomerInfoService;
    IHousePropertyService iHousePropertyService;
    /**
     * Loaded again on each visit or dial click through getCustomerPo, never cached between clicks.
     */
    EmpCustomerPo empCustomerPo = null;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();

    /**
     * Runs before initViewsAndEvents. A missing key gives 0 because Bundle.getInt has that
     * default, and a task id of 0 then finds no bean.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        //接收传过来的参数
        userLevelTaskDetailId = bundle.getInt(IntentKey.TASK_ID);
        specialTaskId = bundle.getInt(IntentKey.SPECIAL_TASK_ID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task_details_call_new;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // Wires the views once. It then loads the data with setOrderData, and only after that
        // builds the quick-module row and decides which buttons show, because those steps read the
        // bean and the security checks that the load fills.
        setTitleString("任务详情");

        // Built with lly_put as the block that collapses and expands.
        animManager = new OrderDetailsInServiceAnimateManager(mContext, lly_put);


        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // expand toggles the block. The callback receives the new state, which drives the
                // arrow icon and the label: an up arrow while open, a down arrow while closed.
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
            }
        });

        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);

        mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
        iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);

        plan_imgPhone.setOnClickListener(this);
        tv_navigation.setOnClickListener(this);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the task detail id to the clipboard as plain text.
                ViewUtil.copyStringToClipboard(mContext, svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() + "");
            }
        });
        imgbtnRight.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        buttonview1_submit.setOnClickListener(this);
        PtrHeader header = new PtrHeader(this);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);

        // setOrderData reads local storage synchronously, so the refresh can be marked complete on
        // the very next line.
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

        imgbtnRight.setImageResource(R.mipmap.ic_more);

        // Must come before initOrderQuickModuleView and the task-type check below, which read
        // svcUserLevelTaskDetailBean and securityCheckPos.
        setOrderData();


        initOrderQuickModuleView();

        // Task types 1, 2 and 3 get the visit button and its divider line. Any other type, a null
        // type or a missing bean hides both.
        if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getTaskType() != null
                && (svcUserLevelTaskDetailBean.getTaskType() == 1
                || svcUserLevelTaskDetailBean.getTaskType() == 2
                || svcUserLevelTaskDetailBean.getTaskType() == 3)) {
            btn_unexpected_visit.setOnClickListener(this);
            btn_unexpected_visit.setVisibility(View.VISIBLE);
            vCenterLine.setVisibility(View.VISIBLE);
        } else {
            btn_unexpected_visit.setVisibility(View.GONE);
            vCenterLine.setVisibility(View.GONE);
        }

        if (isConnectionOrder()) {
            task_details_call_security_check_rll.setVisibility(View.GONE);
        }
        // The security-check row ends up hidden for every task type. getPayStatus hides it as well
        // for heating tasks.
        task_details_call_security_check_rll.setVisibility(View.GONE);
        // The visit button is relabelled here, after its visibility is decided, so the text
        // applies whether or not it shows.
        btn_unexpected_visit.setText("未入户");

        // Logs the page-open analytics event. onDestroy logs the matching close event.
        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "功能页", "", "", "", "打开页面", "专项单", "");
    }

    /**
     * 获取缴费状态
     */
    private void getPayStatus() {
        // Runs only when the heating service flag is "1". The pay-status row then replaces the
        // head hint, the remarks, the security row and the hidden-danger list, and the fee query
        // is sent. getPayStatus is called only at the end of setOrderData, so any exception here
        // lands in that method's catch.
        if (TextUtils.equals("1", svcUserLevelTaskDetailBean.getHeatingServiceFlag())) {
            rl_pay_status.setVisibility(View.VISIBLE);
            order_head_hint_view.setVisibility(View.GONE);
            order_remark_view.setVisibility(View.GONE);
            task_details_call_security_check_rll.setVisibility(View.GONE);
            view_hidden_lv.setVisibility(View.GONE);
            // The reply comes back through requestSuccess, whose tag is the URL queryHeatingFeeInfo
            // posts to (its own, not the one passed here).
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://emp.example/v1/heatingService/queryHeatingFeeInfo", null, null, housePropertyId, this);
        }
    }

    /**
     * Builds the shortcut row inside llOrderQuickModuleTask. Its four customer shortcuts each open
     * the customer screen on a different page index, and it shows the last security check time and
     * the last check result.
     */
    private void initOrderQuickModuleView() {
        OrderQuickModuleView llOrderQuickModuleView = new OrderQuickModuleView(llOrderQuickModuleTask);
        llOrderQuickModuleView.setListener(new OrderQuickModuleView.OrderQuickModuleListener() {
            @Override
            public void viewCustomerInformation() {
                // The index is passed on as vpSelectPoint: -1 for customer information, 0 for
                // customer, 1 for meter, 2 for device.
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
        OrderQuickModuleView.OrderQuickModuleBean orderQuickModuleBean = new OrderQuickModuleView.OrderQuickModuleBean();
        // Type 1 together with the special-order label tells the module which kind of order it
        // serves.
        orderQuickModuleBean.type = 1;
        orderQuickModuleBean.workOrderId = workOrderId;
        orderQuickModuleBean.orderType_zg = "专项单";
        llOrderQuickModuleView.addData(orderQuickModuleBean);


        // Shows the first security check's time in the ymdhm2 format. An empty list, a null list
        // or a null time all give an empty text.
        if (securityCheckPos != null && securityCheckPos.size() > 0) {
            if (securityCheckPos.get(0).getCheckTime() != null) {
                llOrderQuickModuleView.setCheckTimeText("上次安检:" +
                        DateUtil.getFormatDate(securityCheckPos.get(0).getCheckTime(), DateUtil.ymdhm2));
            } else {
                llOrderQuickModuleView.setCheckTimeText("");
            }
        } else {

            llOrderQuickModuleView.setCheckTimeText("");
        }

        // Falls back to an empty result when the task bean failed to load.
        llOrderQuickModuleView.setLastCheckResult(svcUserLevelTaskDetailBean != null ? svcUserLevelTaskDetailBean.getLastCheckResult() : "");
    }


    /**
     * 设置客户信息
     */
    private void setOrderData() {
        // Any exception stops the rest of the view updates. Views already set keep their new
        // values, the rest keep the old ones, and the stack trace is printed. Without a task bean
        // the screen is closed.
        try {
            // The dictionary and task services are created on every call. Both reads pass the
            // multi-company flag from BaseApplication so they look in the right company's data.
            mSysDictionaryServiceImpl = new SysDictionaryServiceImpl(this);
            iUserLevelTaskDetailService = ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
            svcUserLevelTaskDetailBean = iUserLevelTaskDetailService.getUserLevelTaskDetailInfo(userLevelTaskDetailId,
                    BaseApplication.getInstance().isManyCompany());
            svcHiddenDangerInfoPoList = iUserLevelTaskDetailService.selectHiddenDangerInfoList(
                    userLevelTaskDetailId, BaseApplication.getInstance().isManyCompany());
            EmpHousePropertyPo housePropertyInfo = null;
            // When the task read returned null, this line throws. The catch then sees a null bean
            // and closes the screen.
            housePropertyId = svcUserLevelTaskDetailBean.getHousePropertyId();
            // The security checks and the house property are read only when the task has a house
            // id. Otherwise housePropertyInfo stays null, and every later branch that needs it is
            // skipped.
            if (StringUtils.isNotEmpty(housePropertyId)) {
                securityCheckPos = mSyncOrderUploadDao.selectSecurityCheckByHousePropertyId(housePropertyId);
                ICustomerInfoService iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
                Map<String, Object> map = iCustomerInfoService.getHouseProperty(housePropertyId);
                if (map != null) {
                    // The house record sits under the key "housePropertyInfo" in the map the
                    // customer service returns.
                    housePropertyInfo = (EmpHousePropertyPo) map.get("housePropertyInfo");
                }
            }

            tv_plan_bumber.setText(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() + "");
            // A null warning icon is replaced with 0. Later code unboxes it to an int (setData
            // here, the bundle in orderDropIn) and compares it as text, and both need a value.
            if (svcUserLevelTaskDetailBean.getWarningIco() == null) {
                svcUserLevelTaskDetailBean.setWarningIco(0);
            }

            // Picks an icon by the not-met count: 1 gives the first icon, 2 the second, 3 or more
            // the third. A null or 0 count hides the view. A negative count matches no branch and
            // leaves the view as it was.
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

            // A null end time clears the text. Otherwise the formatted date is shown with a
            // trailing "止".
            if (svcUserLevelTaskDetailBean.getTaskEndTime() == null) {
                tv_up_to_time.setText("");
            } else {
                tv_up_to_time.setText(DateUtil.getString(svcUserLevelTaskDetailBean.getTaskEndTime()) + "止");
            }


            // Joins type name and service class with a dash when both exist. For example type "A"
            // and class "B" give "A-B", and class "B" alone gives "B".
            StringBuffer sb = new StringBuffer();
            if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                sb.append(svcUserLevelTaskDetailBean.getTaskTypeName());
            }
            if (!StringUtil.isEmpty(svcUserLevelTaskDetailBean.getServiceClassName())) {
                if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                    sb.append("-").append(svcUserLevelTaskDetailBean.getServiceClassName());
                } else {
                    sb.append(svcUserLevelTaskDetailBean.getServiceClassName());
                }
            }
            //计划类型
            tv_plan_check.setText(sb.toString());

            //客户姓名
            tv_plan_person.setText(ViewDataUtils.getNameMaxText(svcUserLevelTaskDetailBean.getName()));
            if (StringUtil.isEmpty(svcUserLevelTaskDetailBean.getName())) {
                tv_plan_person.setVisibility(View.GONE);
            }
            //手机号码
            tv_plan_phone.setText(svcUserLevelTaskDetailBean.getCellphone());

            //用户标签
            StringBuffer sb2 = new StringBuffer();
            // Builds the label line as house label, then customer label, then the security label
            // in front. For example "H", "C" and security "S" give "S,H,C". With only "S" the text
            // is "S" and has no comma.
            if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())) {
                sb2.append(svcUserLevelTaskDetailBean.getHousePropertyLabel());
            }
            if (!StringUtil.isEmpty(svcUserLevelTaskDetailBean.getCustomerLabel())) {
                if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())) {
                    sb2.append(",").append(svcUserLevelTaskDetailBean.getCustomerLabel());
                } else {
                    sb2.append(svcUserLevelTaskDetailBean.getCustomerLabel());
                }
            }
            if (housePropertyInfo != null && !TextUtils.isEmpty(housePropertyInfo.getSecurityLabelName())) {
                if (TextUtils.isEmpty(sb2.toString())) {
                    sb2.append(housePropertyInfo.getSecurityLabelName());
                } else
                    sb2.insert(0, housePropertyInfo.getSecurityLabelName() + ",");
            }

            // A non-empty order label list replaces everything built above. It also makes the
            // label row clickable: LableControl resolves a page for the customer's phone and house
            // code, and that page opens in BaseWebActivity. Without such a list no click listener
            // is set here.
            if (!TextUtils.isEmpty(svcUserLevelTaskDetailBean.getOrderLabelList())) {
                sb2 = new StringBuffer();
                sb2.append(svcUserLevelTaskDetailBean.getOrderLabelList());
                rl_plan_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LableControl control = new LableControl(mContext);
                        control.setmListener(new LableControl.LableControlListener() {
                            @Override
                            public void success(String str, String html) {
                                Intent intent = new Intent(mContext, BaseWebActivity.class);
                                intent.putExtra("url", html);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void fail(String msg) {
                                ToastAlone.toast(mContext, msg);
                            }
                        });
                        control.requestUrl(svcUserLevelTaskDetailBean.getCellphone(),
                                control.getSourceHouseCodeNo(svcUserLevelTaskDetailBean.getHousePropertyId()), "0");
                    }
                });
            }
            // Shows "--" when no label of any kind was found.
            if (TextUtils.isEmpty(sb2.toString())) {
                tv_plan_sign.setText("--");
            } else {
                tv_plan_sign.setText(sb2.toString());
            }
            //维修地址
            tv_plan_adress.setText(svcUserLevelTaskDetailBean.getServeAddr());

            //最近安检时间
            if (securityCheckPos != null && securityCheckPos.size() > 0 && securityCheckPos.get(0).getCheckTime() != null) {
                // Uses the same first security check as the quick module, but in
                // DateUtil.getString format and with a different prefix.
                tv_anquanjiancha.setText("最近安检:" + DateUtil.getString(securityCheckPos.get(0).getCheckTime()));
            } else {
                tv_anquanjiancha.setText("");
            }

            //上门备注
            String workItem = svcUserLevelTaskDetailBean.getRemark();
            // The visit remark, or "--" when it is empty.
            if (StringUtils.isNotEmpty(workItem)) {
                tv_plan_need.setText(workItem);
            } else {
                tv_plan_need.setText("--");
            }

            //安全警示
            if ("1".equals(svcUserLevelTaskDetailBean.getWarningIco() + "")) {
                // The warning icon shows only when the icon value is 1. Any other value, including
                // the default 0 set above, hides it.
                iv_safe_warn.setVisibility(View.VISIBLE);
            } else {
                iv_safe_warn.setVisibility(View.GONE);
            }

            // Hidden-danger visibility is set before getPayStatus, so that for heating tasks
            // getPayStatus gets the last word and hides it.
            setHiddenView();
            // Points the remarks view at this task detail id, with kind 2.
            order_remark_view.setOrderData(2, userLevelTaskDetailId);

            order_head_hint_view.setData(svcUserLevelTaskDetailBean == null ? 0 : svcUserLevelTaskDetailBean.getWarningIco(), housePropertyId, svcUserLevelTaskDetailBean == null ? "" : svcUserLevelTaskDetailBean.getContractNo());

            order_head_hint_view.setOnItemClick(new OrderHeadHintView.OnItemClick() {
                @Override
                public void onItemClick(int position, String text) {
                    // Only an item whose text contains "事故事件" reacts. It opens the customer screen
                    // with request code 10016, and its reply is handled in onActivityResult.
                    if (text.contains("事故事件")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "0");
                        bundle.putString("housePropertyId", housePropertyId);
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        bundle.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
                        bundle.putInt("userId", userId);
                        bundle.putInt("Relevance", 1);
                        bundle.putString("clickType","1");
                        bundle.putString("contractNo", svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getContractNo() != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
                        readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                    }
                }
            });
            // When the house family type is "2", the whole bottom bar is swapped for the single
            // submit button. Both buttons start the same drop-in flow in onClick.
            if (housePropertyInfo != null && "2".equals(housePropertyInfo.getFamilyType())) {
                layout_bottom.setVisibility(View.GONE);
                buttonview1_submit.setVisibility(View.VISIBLE);
            } else {
                layout_bottom.setVisibility(View.VISIBLE);
                buttonview1_submit.setVisibility(View.GONE);
            }

            // Runs last so that its visibility changes override those made above.
            getPayStatus();
        } catch (Exception e) {
            e.printStackTrace();
            // The screen closes only if the failure came before the bean was loaded. A failure
            // later in the method leaves the screen open with partly updated views.
            if (svcUserLevelTaskDetailBean == null) {
                finish();
            }
        }

    }


    /**
     * Decides the hidden-danger list. It is hidden for connection orders (task type 5) and made
     * visible only when the heating flag is "0". In every non-connection case its data is reloaded
     * for the current house and contract.
     */
    private void setHiddenView() {
        if (isConnectionOrder()) {
            view_hidden_lv.setVisibility(View.GONE);
            return;
        }
        // For any flag other than "0" the visibility is left as it was. The list still gets its
        // data on the next line.
        if (TextUtils.equals("0", svcUserLevelTaskDetailBean.getHeatingServiceFlag()))
            view_hidden_lv.setVisibility(View.VISIBLE);
        view_hidden_lv.setData(workOrderId, housePropertyId, null, svcUserLevelTaskDetailBean != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
    }

    /**
     * super.onClick runs first for the shared handling in BaseActivity. The switch then covers the
     * views this screen registered with setOnClickListener(this).
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //完成任务
            case R.id.btnCancleOrder:
            // Both completion buttons pass through SpecialToDoorControl. It calls back goDropIn
            // when the task may go ahead, and that callback creates the service order in
            // orderDropIn.
            case R.id.buttonview1_submit: {
                new SpecialToDoorControl(mContext, svcUserLevelTaskDetailBean).
                        goDropIn(new SpecialToDoorControl.SpecialToDoorControlListener() {
                            @Override
                            public void goDropIn() {
                                orderDropIn();
                            }
                        });
            }
            break;
            //非预期拜访
            case R.id.btn_unexpected_visit: {
                // A visit needs a customer record on the house. Without one the user is asked to
                // maintain the customer information, and no screen opens.
                empCustomerPo = getCustomerPo();
                if (empCustomerPo == null) {
                    showToast(mContext.getResources().getString(R.string.maintain_customer_information));
                    return;
                }

                Intent intent = new Intent();
                Bundle b = new Bundle();
                // The whole task bean is handed over as a Serializable extra.
                b.putSerializable("svcUserLevelTaskDetailBean", this.svcUserLevelTaskDetailBean);
                intent.putExtras(b);
                intent.setClass(mContext, UnexpectedVisitNewActivity.class);
                startActivity(intent);
            }
            break;
            //右上角三个点
            case R.id.imgbtnRight:
                // getPopupWindow either builds a new menu or dismisses the existing one. Either
                // way the field is non-null afterwards, so showAtLocation can show it.
                getPopupWindow();
                // 弹出popupWindow
                popupWindow.showAtLocation(v,
                        Gravity.LEFT, 0, 0);
                break;
            //预约拨号
            case R.id.plan_imgPhone:

                // Collects distinct non-empty numbers in this order: task cellphone,
                // security-registered mobile, then customer phones 1 to 3. For example task "A",
                // security "A" and customer phone 1 "B" give [A, B] and open the chooser dialog.
                // Exactly one number dials straight away, and none shows a toast.
                List<String> list = new ArrayList<>();
                if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(svcUserLevelTaskDetailBean.getCellphone()))
                    list.add(svcUserLevelTaskDetailBean.getCellphone());
                if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())
                        && !list.contains(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                    list.add(svcUserLevelTaskDetailBean.getSecurityRegisterMobile());
                }
                empCustomerPo = getCustomerPo();
                if (empCustomerPo != null) {
                    if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(empCustomerPo.getCellphone1())
                            && !list.contains(empCustomerPo.getCellphone1())) {
                        list.add(empCustomerPo.getCellphone1());
                    }
                    if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(empCustomerPo.getCellphone2())
                            && !list.contains(empCustomerPo.getCellphone2())) {
                        list.add(empCustomerPo.getCellphone2());
                    }
                    if (com.pridezo.dataaccess.util.StringUtils.isNotEmpty(empCustomerPo.getCellphone3())
                            && !list.contains(empCustomerPo.getCellphone3())) {
                        list.add(empCustomerPo.getCellphone3());
                    }
                }
                if (list.size() > 1) {
                    MyDialog.dialogAllTephones(mContext, list, null);
                } else if (list.size() == 1) {
                    PhoneUtils.call(mContext, list.get(0));
                } else {
                    ToastAlone.showToastShort(this, "没有获取到电话");
                }
                break;
            //导航
            case R.id.tv_navigation:
                // Starts from the device position held in BaseApplication. When the house record
                // has both a photographed latitude and longitude, those replace it. The shown
                // address text goes to the dialog as the destination label.
                double lat = Double.parseDouble(BaseApplication.latitude);
                double lng = Double.parseDouble(BaseApplication.longitude);
                HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
                if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getPhotographLatitude())
                        && !TextUtils.isEmpty(housePropertyPo.getPhotographLongitude())) {
                    lat = Double.parseDouble(housePropertyPo.getPhotographLatitude());
                    lng = Double.parseDouble(housePropertyPo.getPhotographLongitude());
                }
                NavigationDialog dialog = new NavigationDialog(this, R.style.MDialog, lat, lng, tv_plan_adress.getText().toString().trim());
                dialog.show();
                break;
        }
    }

    /**
     * Reloads the task first so housePropertyId is current. It then opens the customer screen on
     * the given page, but only if the house exists locally. Otherwise the user gets a "no result"
     * toast.
     */
    private void customerInfo(Integer vpSelectPoint) {

        setOrderData();

        if (StringUtils.isNotEmpty(housePropertyId)) {
            if (iHousePropertyService.findById(housePropertyId) != null) {

                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
                bundle.putInt("userId", userId);
                bundle.putInt("Relevance", 1);
                bundle.putInt("vpSelectPoint", vpSelectPoint);
                bundle.putString("contractNo", svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getContractNo() != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
                // Request code 10016 sends the reply to the branch in onActivityResult that opens
                // the customer search.
                readyGoForResult(CustomerMessageActivity.class, 10016, bundle);

            } else {
                ToastAlone.showToastShort(this, "没有搜索到相应的结果");
            }
        } else {
            ToastAlone.showToastShort(this, "没有搜索到相应的结果");
        }

    }

    /**
     * 计划取消弹出框
     */
    private void showCanclePlanPopupWindow() {

        // The left button ("是") confirms the cancel. The right button and dismissing the dialog do
        // nothing.
        MyDialog.dialog2Btn(mContext, "计划将重新回到任务清单，可重新制定计划，是否取消?", "是", "否", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {
                //取消确定按钮
                CustomProgress.openprogress(TaskDetailsCallActivity.this);
                // The reply is matched in requestSuccess on its tag. A successful cancel deletes
                // the local task and closes the screen.
                HttpRequestHelper.getInstance().cancelPlanToDistribution(
                        "https://security.example/ssc/v1/specialtask/cancelPlanToDistribution", (Activity) mContext,
                        TaskDetailsCallActivity.class.getSimpleName(), userLevelTaskDetailId + "", specialTaskId, TaskDetailsCallActivity.this);
            }

            @Override
            public void rightOnclick() {
            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * 放入服务单
     */
    private void orderDropIn() {
        // Creates a local service order for this task under the employee id from shared
        // preferences. Only a positive id counts as created. Any other value returns without
        // feedback, and the screen stays.
        int iioorderId = iUserLevelTaskDetailService.createSpecialOrder(userLevelTaskDetailId, SpUtil.getIntShareData(
                "emp_id"), BaseApplication.getInstance().isManyCompany());
        if (iioorderId > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKey.TASK_ID, userLevelTaskDetailId);
            bundle.putInt(IntentKey.WORK_ORDER_ID, iioorderId);
            // Safe to unbox, since setOrderData replaces a null warning icon with 0.
            bundle.putInt(IntentKey.WARNICON, svcUserLevelTaskDetailBean.getWarningIco());
            bundle.putBoolean("isDropIn", true);
            // The new order screen is started and this one finished, so Back does not return to a
            // task that has already been turned into an order.
            readyGo(OrderDetailsActivity.class, bundle);
            finish();
        }

    }

    /**
     * Only RESULT_OK replies are handled. Each handled code leads on to the next customer screen,
     * and some of those go through setOrderData first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // After a customer search, the task is reloaded to pick up the house id. The customer
            // screen opens if that house exists locally. Otherwise, or with no house id at all,
            // the search opens again.
            if (requestCode == RequestCode.REQUEST_CUSTOMER) {

                setOrderData();

                IHousePropertyService iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
                if (StringUtils.isNotEmpty(housePropertyId)) {
                    if (iHousePropertyService.findById(housePropertyId) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "0");
                        bundle.putString("housePropertyId", housePropertyId);
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        bundle.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
                        bundle.putInt("userId", userId);
                        bundle.putString("contractNo", svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getContractNo() != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
                        readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "0");
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
                }
            } else if (requestCode == 10016) {
                // An OK reply from the customer screen opens the customer search, which in turn
                // reports back as REQUEST_CUSTOMER.
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);

            } else if (requestCode == 10026) {
                // Passes path_img and the task bean to the visit screen.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("path", path_img);
                b.putSerializable("bean", svcUserLevelTaskDetailBean);
                intent.putExtras(b);
                intent.setClass(mContext, UnexpectedVisitActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Inflates the overflow menu as a full-screen, focusable PopupWindow. Its only action is
     * cancelling the plan.
     */
    protected void showPopupwindow() {
        View contentView = getLayoutInflater().inflate(
                R.layout.popuwindow_plan_detail, null);
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);

        // Any touch on the content dismisses the menu and nulls the field, so the next tap on the
        // top-right button builds a fresh menu. Returning false leaves the touch unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        ImageView imgTriangle = contentView.findViewById(R.id.imgTriangle);
        // Moves the triangle pointer through ViewDataUtils.distanceOffset.
        ViewDataUtils.distanceOffset(mContext, imgTriangle);

        RelativeLayout rly_cancel = contentView.findViewById(R.id.rly_cancel);
        rly_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the plan-cancel analytics event before the confirmation dialog appears.
                ZhuGeControl.getInstance().eventData("订单详情页", "取消订单", "按钮", "取消计划", "B_APP_SVR_ORDER_ORDERCANCEL_BTN_PLANCANCEL", "否", "页面点击", "专项单", "");

                showCanclePlanPopupWindow();
            }
        });

    }

    /**
     * With a menu already present it only dismisses it, and the caller then shows the same
     * instance again. Without one it builds a new menu through showPopupwindow.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            this.showPopupwindow();
        }
    }

    @Override
    public void requestSuccess(String tag, String data, String msg) {
        // The progress dialog is closed for every reply, before the tag decides what else to do.
        CustomProgress.closeprogress();
        // For the house-relation reply, insertMasterData stores the returned data and gives back a
        // house id. A non-empty id is written onto the work order and the customer screen opens
        // for it. An empty id or any exception opens the customer search instead.
        if ("https://emp.example/v1/order/connectUserAndHousePropertyRelation".equals(tag)) {
            MultiDownloadService multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
            // A local copy that shadows the field. The field housePropertyId is not changed by
            // this reply.
            String housePropertyId = "";
            try {
                housePropertyId = multiDownloadService.insertMasterData(data);
                if (StringUtils.isNotEmpty(housePropertyId)) {
                    IOrderDetailService iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                    iOrderDetailService.updateHouseId(workOrderId, housePropertyId);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putString("housePropertyId", housePropertyId);
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    bundle.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
                    bundle.putInt("userId", userId);
                    bundle.putString("contractNo", svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getContractNo() != null ? svcUserLevelTaskDetailBean.getContractNo() : "");
                    readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
            }


        } else if ("https://security.example/ssc/v1/specialtask/cancelPlanToDistribution".equals(tag)) {
            // A successful cancel removes the local task record and posts
            // FINISH_ORDER_DETAILS_ON_THE_FRONT, then finishes. That event also reaches
            // hasEventComming on any screen listening for it.
            ToastAlone.showToastShort((Activity) mContext, "取消任务成功");
            List<Integer> ids = new ArrayList<>();
            ids.add(userLevelTaskDetailId);
            iUserLevelTaskDetailService.deleteUserLevelTaskDetailById(ids, svcUserLevelTaskDetailBean.getHousePropertyId());
            EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            finish();
        } else if (TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", tag)) {
            // Shows the fee status text and makes the pay row open the detail screen for the
            // current house. Empty data leaves the row's text and click handling as they were.
            CustomProgress.closeprogress();
            if (!TextUtils.isEmpty(data)) {
                tv_pay_status.setText(data);
                if (TextUtils.equals("无", data)) {

                }
                rl_pay_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                        intent.putExtra("housePropertyId", housePropertyId);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Only a failed house-relation request is handled beyond closing the progress: it falls back
     * to the customer search. Failures with other tags only close the progress dialog.
     */
    @Override
    public void requestFail(String tag, String errCode, int errorType, String msg) {
        CustomProgress.closeprogress();
        if ("https://emp.example/v1/order/connectUserAndHousePropertyRelation".equals(tag)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            readyGoForResult(SearchCustomerMessageActivity.class, RequestCode.REQUEST_CUSTOMER, bundle);
        }
    }

    /**
     * Delivered because needsBindEventBus returns true. Any FINISH_ORDER_DETAILS_ON_THE_FRONT
     * event closes this screen, including the one it posts itself after a cancel.
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT) {
            finish();
        }
    }


    /**
     * 获取客户
     */
    public EmpCustomerPo getCustomerPo() {
        // Reads the house map again on every call instead of caching it. A missing bean or a null
        // map gives null, and the customer sits under the key "customerInfo".
        if (svcUserLevelTaskDetailBean == null) {
            return null;
        }
        Map<String, Object> map = iCustomerInfoService.getHouseProperty(svcUserLevelTaskDetailBean.getHousePropertyId());
        EmpCustomerPo customerPo = null;
        if (map != null) {
            customerPo = (EmpCustomerPo) map.get("customerInfo");
        }
        return customerPo;
    }

    /**
     * 任务类型是否为5
     */
    private boolean isConnectionOrder() {
        // Null-safe: a missing bean or a null task type counts as not a connection order.
        return svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getTaskType() != null &&
                5 == svcUserLevelTaskDetailBean.getTaskType();
    }

    /**
     * Logs the page-close analytics event before the base class tears the screen down.
     */
    @Override
    protected void onDestroy() {
        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "页面销毁", "", "", "", "关闭页面", "专项单", "");
        super.onDestroy();
    }
}
