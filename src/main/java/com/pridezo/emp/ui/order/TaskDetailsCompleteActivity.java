/*
 * Shows the read-only details of one finished special-task work order, loaded by the id passed in
 * the bundle. initViewsAndEvents wires the listeners and requests the detail. requestSuccess
 * parses the response into orderInfo and calls setAllData, which fills the views through
 * setSecurityCheckViewVisibility, setValue, the small-ticket query, the heating-fee check and the
 * invoice query. Later steps can hide views that earlier steps showed, so the call order inside
 * setAllData decides the final layout. A quality-check reject, a security supplement result, an
 * image-refresh event or an error retry each re-enter requestDateFromNet and rebuild the views
 * from the new response.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.pridezo.bussinesslogic.order.impl.OrderSecurityCheckServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderSecurityCheckService;
import com.pridezo.dataaccess.basedata.domain.AiSafetyValveCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.enums.SpecialAuditState;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.NewTableAdapter;
import com.pridezo.emp.adapter.OldTableAdapter;
import com.pridezo.emp.adapter.OrderLiveImageAdapter;
import com.pridezo.emp.adapter.OrderServerItemAdapter;
import com.pridezo.emp.adapter.PayInfoAdapter;
import com.pridezo.emp.adapter.ReadInfoTableAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.EmpSvcLiveSituation;
import com.pridezo.emp.bean.EmpSvcMeterReadInfo;
import com.pridezo.emp.bean.EmpSvcOrderServiceItem;
import com.pridezo.emp.bean.HistoryDetailsOrderBean;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.InvoiceResultBean;
import com.pridezo.emp.bean.MainLocationPhotoShowBean;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.bean.SvcMeterOperHistoryPo;
import com.pridezo.emp.bean.SvcPayDetail;
import com.pridezo.emp.bean.SvcWorkOrderSignature;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.map.dialog.NavigationDialog;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.device.FacilityFirstSafeValueActivity;
import com.pridezo.emp.ui.order.customer.device.FacilitySafeValveCheckActivity;
import com.pridezo.emp.ui.order.customer.device.bean.SafeValveBundleBean;
import com.pridezo.emp.ui.order.details.PayStatusDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.OrderDetailsInServiceAnimateManager;
import com.pridezo.emp.ui.order.historyorder.HistorySecuritySupplementActivity;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.control.OrderHistoryRejectControl;
import com.pridezo.emp.ui.order.historyorder.dialog.OrderHistoryRejectDialog;
import com.pridezo.emp.ui.order.historyorder.enums.OrderHistoryRejectType;
import com.pridezo.emp.ui.order.historyorder.widgets.HiddenTroubleHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HistoryNewCheckTitleView;
import com.pridezo.emp.ui.order.historyorder.widgets.ImageListHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.VisitNoMeetHistoryView;
import com.pridezo.emp.ui.order.securitycheck.control.HiddenDangerGoOrderControl;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoCompleteView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.ui.order.widgets.OrderSaleLabelView;
import com.pridezo.emp.ui.workbench.OrderDetailsSigntureActivity;
import com.pridezo.emp.ui.workbench.afterSalesOrder.AfterSalesOrderCreateActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.TLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the group-click listener of the service item list and as the RequestListener passed to
 * the detail, heating-fee and invoice requests. Because one listener serves several requests,
 * requestSuccess and requestFail tell the responses apart by comparing the URL they receive.
 */
public class TaskDetailsCompleteActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, RequestListener{
    @BindView(R.id.plan_imgPhone)
    ImageView plan_imgPhone;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tv_up_to_time)
    TextView tv_up_to_time;
    @BindView(R.id.tv_plan_bumber)
    TextView tv_plan_bumber;
    @BindView(R.id.tv_plan_check)
    TextView tv_plan_check;
    @BindView(R.id.tv_plan_state)
    TextView tv_plan_state;
    @BindView(R.id.tv_plan_person)
    TextView tv_plan_person;
    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.tv_plan_phone)
    TextView tv_plan_phone;
    @BindView(R.id.tv_plan_sign)
    TextView tv_plan_sign;
    @BindView(R.id.tv_plan_adress)
    TextView tv_plan_adress;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tv_plan_need)
    TextView tv_plan_need;
    /**
     * Holds the service items as groups. initExpandableListView expands each group and
     * onGroupClick consumes every group tap, so the user cannot collapse a group once it is shown.
     */
    @BindView(R.id.lv_relevance_device)
    ExpandableListViewForScrollView expandableListView;
    @BindView(R.id.tv_money_yang)
    TextView tv_receivableMoneyTotal;//应收总金额
    @BindView(R.id.tv_money_yang_true)
    TextView tv_paidMoneyTotal;//实收总金额
    @BindView(R.id.tv_tiaojiayuanyin)
    TextView tv_adjustPriceReason;//调整原因/优惠原因
    @BindView(R.id.relat_adjustPriceReason)
    RelativeLayout relat_adjustPriceReason;
    @BindView(R.id.vTiaojiayuanyinBottom)
    View vTiaojiayuanyinBottom;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.lly_task)
    LinearLayout lly_task;
    @BindView(R.id.lv_normal)
    ListViewForScrollView lv_normal;
    @BindView(R.id.lv_old)
    ListViewForScrollView lv_old;
    @BindView(R.id.lv_new)
    ListViewForScrollView lv_new;
    @BindView(R.id.lv_pay)
    ListViewForScrollView payList;
    @BindView(R.id.lly_pay)
    LinearLayout lly_pay;
    @BindView(R.id.lly_pay_three)
    LinearLayout lly_pay_three;
    @BindView(R.id.tv_shifukuan)
    TextView tv_settleMoney;
    @BindView(R.id.zhifufangshi)
    TextView tv_settleType;
    @BindView(R.id.lly_put)
    LinearLayout lly_put;
    @BindView(R.id.lly_meter)
    LinearLayout lly_meter;
    /**
     * The total row is shown at the start of setAllData and hidden again there when the order has
     * no service items, so its final state follows that list.
     */
    @BindView(R.id.relat_totalCount)
    LinearLayout relat_totalCount;
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.relat_signture)
    RelativeLayout relat_signture;
    @BindView(R.id.tv_right_scenecondition)
    TextView tv_right_scenecondition;
    @BindView(R.id.rl_registration_telephone)
    RelativeLayout rl_registration_telephone;
    @BindView(R.id.rllSiteConditions)
    RelativeLayout rllSiteConditions;
    @BindView(R.id.rllServiceScene)
    RelativeLayout rllServiceScene;
    @BindView(R.id.llOrderQuickModuleTask)
    LinearLayout llOrderQuickModuleTask;

    @BindView(R.id.notmetRecordNum)
    ImageView notmetRecordNum;

    @BindView(R.id.llStowAndUnfold)
    LinearLayout llStowAndUnfold;
    @BindView(R.id.imgStowAndUnfold)
    ImageView imgStowAndUnfold;
    @BindView(R.id.tvStowAndUnfold)
    TextView tvStowAndUnfold;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.view_table)
    View view_table;

    /*****双气源新增 布局信息***/
    @BindView(R.id.include_layout_order_merchant_status)
    LinearLayout include_layout_order_merchant_status;
    @BindView(R.id.tv_include_order_merchant_status)
    TextView tv_include_order_merchant_status;
    @BindView(R.id.iv_include_order_merchant_status)
    ImageView iv_include_order_merchant_status;

    @BindView(R.id.view_hidden_trouble_new)
    HiddenTroubleHistoryView view_hidden_trouble_new; //隐患信息
    @BindView(R.id.view_hidden_trouble_new_default)
    HiddenTroubleHistoryView view_hidden_trouble_new_default;
    @BindView(R.id.view_security_new)
    HistoryNewCheckTitleView view_security_new; //安检信息
    @BindView(R.id.view_security_new_default)
    HistoryNewCheckTitleView view_security_new_default;
    @BindView(R.id.view_image_new)
    ImageListHistoryView view_image_new;

    @BindView(R.id.clayout_order_safe_valve)
    ConstraintLayout clayout_order_safe_valve;
    @BindView(R.id.iv_order_safe_valve_data_right)
    ImageView iv_order_safe_valve_data_right;
    @BindView(R.id.tv_order_safe_valve_data)
    TextView tv_order_safe_valve_data;

    @BindView(R.id.view_order_sale_label)
    OrderSaleLabelView view_order_sale_label;
    @BindView(R.id.view_visit_no_meet)
    VisitNoMeetHistoryView view_visit_no_meet;
    @BindView(R.id.vCenterLine)
    View vCenterLine;
    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;
    /********/

    @BindView(R.id.tv_security_small_ticket)
    TextView tv_security_small_ticket;

    @BindView(R.id.rl_pay_status)
    RelativeLayout rl_pay_status;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;

    @BindView(R.id.tv_receivableOriginalTotal)
    TextView tv_receivableOriginalTotal;//原价总金额

    @BindView(R.id.relat_audio)
    RelativeLayout relat_audio;
    @BindView(R.id.tv_audio)
    TextView tv_audio;

    @BindView(R.id.tv_Reject)
    TextView tv_Reject;//质检驳回

    /**
     * Filled only by the daily template query for orders whose childFlag is "0". The small-ticket
     * button passes it to BluetoothActivity with type 4 in that same case.
     */
    SmallTicketPrintBean mSmallTicketPrintBean;//打印票据参数

    /**
     * Replaced on each load by the response's live situation, which may be null.
     * initOrderIndoorInfoCompleteView and the scene-condition click both check it for null before
     * reading it.
     */
    EmpSvcLiveSituation svcLiveSituation;
    /**
     * Assigned in setValue from the order's special task detail. isConnectionOrder returns false
     * while this is still null.
     */
    SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    OrderServerItemAdapter orderDetailServerAdapter;
    OrderLiveImageAdapter orderLocaleIconAdapter;
    ReadInfoTableAdapter orderDetailNormalTableAdapter;
    OldTableAdapter orderDetailOldTableAdapter;
    NewTableAdapter orderDetailNewTableAdapter;
    SvcWorkOrderSignature svcUserSignature;
    PayInfoAdapter payAdapter;
    boolean flag = true;
    /**
     * Read from the bundle in initByBundle. It is the key for every detail reload and is passed on
     * to the quick module, the master-data page and the safety-valve page.
     */
    int workOrderId;
    /**
     * The list fields start empty in initViewsAndEvents. setAllData then replaces several of them
     * with lists from the response, and any of those may be null.
     */
    List<EmpSvcOrderServiceItem> empServiceItemInfoList;
    List<EmpSvcHiddenDangerInfoPo> SvcHiddenDangerInfoList;
    List<EmpSvcHiddenDangerInfoOrderPo> SvcHiddenDangerInfoOrderList;
    List<EmpSvcMeterReadInfo> empSvcMeterReadInfoPoList;
    /**
     * Filled in setAllData by operation type and cleared first on each load. The same list objects
     * are kept across reloads and handed to the old and new table adapters.
     */
    List<SvcMeterOperHistoryPo> meterOperationHistoryOlds;//旧表
    List<SvcMeterOperHistoryPo> meterOperationHistoryNews;//新表
    /**
     * Holds the raw pay details from the response. payValue copies each entry whose pay type is
     * not one of its four direct codes into empSvcPayDetailPos, which backs the pay list adapter.
     */
    List<SvcPayDetail> empSvcPayDetailPoList;//付款信息
    List<SvcPayDetail> empSvcPayDetailPos;
    /**
     * Holds the last master-data response, which is handed to CustomerMessageActivity in the
     * bundle.
     */
    MasterDataOnline masterDataOnline;
    /**
     * Set only by the security receipt template query, which runs for orders whose childFlag is
     * not "0". The small-ticket click reads it in that branch.
     */
    HistorySmallTicketBean ticketBean;

    /**
     * Holds the first element of the latest non-empty invoice query result. It stays null until
     * such a result arrives, and an empty result leaves the previous value in place.
     */
    private InvoiceResultBean mInvoiceResultBean = null;

    /**
     * Stays null until a detail response parses. Most methods here read it without a null check,
     * so they expect a loaded order.
     */
    HistoryDetailsOrderBean orderInfo = null;

    /**
     * 多表动画管理
     */
    private OrderDetailsInServiceAnimateManager animManager;

    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;

    private OrderQuickModuleView orderQuickModuleView;//用户相关信息
    private OrderIndoorInfoCompleteView orderIndoorInfoCompleteView;//完成屋内信息

    private IOrderSecurityCheckService orderSecurityCheckService;//拒绝检查相关接口

    /**
     * Stored by the supplement dialog's master-data branch just before getMasterData runs. Only
     * the supplement bundle built in that call reads them.
     */
    private OrderHistoryRejectType mReason;//补录原因
    private String mRemark;//补录备注

    /**
     * Decides whether getMasterData's success callback adds the supplement extras. Each
     * quick-module action clears it, supplement sets it, and the callback clears it again after
     * navigating.
     */
    private boolean isMasterSupplement = false;
    /**
     * Created by showPopupwindow. Only the window's own touch listener sets this field back to
     * null.
     */
    private PopupWindow popupWindow;
    /**
     * Items are appended to this list by initMainLocation, one entry for each pivotal place
     * record.
     */
    List<MainLocationPhotoShowBean> mainLocationPhotoShowBeanList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task_detail_complete;
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so a bundle without the id still starts a
     * detail request, for id 0.
     */
    @Override
    protected void initByBundle(Bundle bundle_inten) {
        workOrderId = bundle_inten.getInt("workOrderId");
    }

    @Override
    protected void initViewsAndEvents() {
        this.setTitleString("订单详情");

        // The bottom bar stays hidden until setBottomButtonVisibility finds a ticket or reject
        // button that is shown.
        llBottom.setVisibility(View.GONE);

        // The manager expands or collapses lly_put. Its callback reports isOpen, which switches
        // the arrow icon and the label between collapse and show-all.
        animManager = new OrderDetailsInServiceAnimateManager(mContext, lly_put);
        llStowAndUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animManager.expand(new OrderDetailsInServiceAnimateManager.Listener() {
                    @Override
                    public void type(boolean isOpen) {
                        if(isOpen){
                            imgStowAndUnfold.setImageResource(R.mipmap.up_arrow_969696_22);
                            tvStowAndUnfold.setText("收起");
                        }else{
                            imgStowAndUnfold.setImageResource(R.mipmap.down_arrow_969696_22);
                            tvStowAndUnfold.setText("显示全部");
                        }
                    }
                });
            }
        });

        orderSecurityCheckService = (IOrderSecurityCheckService) ServiceFactory.getService(OrderSecurityCheckServiceImpl.class);

        // These start as empty lists rather than null, so the clear() calls in setAllData and
        // payValue work on the very first load.
        empServiceItemInfoList = new ArrayList<>();
        SvcHiddenDangerInfoList = new ArrayList<>();
        SvcHiddenDangerInfoOrderList = new ArrayList<>();
        empSvcMeterReadInfoPoList = new ArrayList<>();
        meterOperationHistoryOlds = new ArrayList<>();
        meterOperationHistoryNews = new ArrayList<>();
        svcLiveSituation = new EmpSvcLiveSituation();
        empSvcPayDetailPoList = new ArrayList<>();
        empSvcPayDetailPos = new ArrayList<>();
        relat_signture.setOnClickListener(this);
        tv_navigation.setOnClickListener(this);
        imgbtnRight.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        // The more button stays hidden until the detail response arrives, because the popup it
        // opens reads orderInfo.
        imgbtnRight.setVisibility(View.GONE);
        plan_imgPhone.setOnClickListener(this);
        tv_right_scenecondition.setOnClickListener(this);
        tv_security_small_ticket.setOnClickListener(this);
        // Reads the work order number at click time and copies it to the clipboard.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.copyStringToClipboard(mContext, orderInfo.getWorkOrderNo());
            }
        });

        // This is the initial load. Everything else on the screen is driven by the response to
        // this request.
        requestDateFromNet(workOrderId);
    }

    /**
     * For a heating-service order (flag "1"), hides the registration, indoor, hidden-danger,
     * visit, audio, price-reason, default security, merchant, meter, site-condition, signature and
     * pay sections, and shows the pay status row. It then queries the heating fee for the order's
     * house property with this activity as listener. setAllData runs it after the other steps, so
     * these hides override anything shown earlier.
     */
    private void getPayStatus(){
        if(TextUtils.equals("1", orderInfo.getHeatingServiceFlag())){
            rl_pay_status.setVisibility(View.VISIBLE);

            rl_registration_telephone.setVisibility(View.GONE);
            llBasicIndoorInfo.setVisibility(View.GONE);
            view_hidden_trouble_new.setVisibility(View.GONE);

            view_visit_no_meet.setVisibility(View.GONE);//非正常到访信息

            relat_audio.setVisibility(View.GONE);
            relat_adjustPriceReason.setVisibility(View.GONE);
            vTiaojiayuanyinBottom.setVisibility(View.GONE);

            view_security_new_default.setVisibility(View.GONE);
            view_hidden_trouble_new_default.setVisibility(View.GONE);

            include_layout_order_merchant_status.setVisibility(View.GONE);
            lly_meter.setVisibility(View.GONE);
            rllSiteConditions.setVisibility(View.GONE);
            relat_signture.setVisibility(View.GONE);

            lly_pay.setVisibility(View.GONE);

            //获取采暖费信息
            HttpRequestHelper.getInstance().queryHeatingFeeInfo("https://service.example/v1/heatingService/queryHeatingFeeInfo", null, null, orderInfo.getHousePropertyId(), this);
        }

    }

    /**
     * The divider appears only when both bottom buttons are VISIBLE. The bar hides only when both
     * buttons are GONE, so an INVISIBLE button still keeps the bar on screen. Callers run this
     * after they change either button.
     */
    private void setBottomButtonVisibility(){
        if(tv_security_small_ticket.getVisibility() == View.VISIBLE && tv_Reject.getVisibility() == View.VISIBLE){
            vCenterLine.setVisibility(View.VISIBLE);
        }else{
            vCenterLine.setVisibility(View.GONE);
        }

        if(tv_security_small_ticket.getVisibility() == View.GONE && tv_Reject.getVisibility() == View.GONE){
            llBottom.setVisibility(View.GONE);
        }else{
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    private void requestDateFromNet(int workOrderId) {
        // Shows the loading view. requestSuccess or requestFail hides it again when the detail URL
        // answers.
        showLoading();
        HttpRequestHelper.getInstance().historyOrderDetail("https://service.example/v1/workBench/orderHistory/detail", this, TAG_VELLOY, workOrderId, this);
    }

    private void setAllData(HistoryDetailsOrderBean orderInfo) {
        // Runs first and reads orderInfo for the last-check date, so the quick module is refreshed
        // on every load.
        initOrderQuickModuleView();

        this.empServiceItemInfoList = orderInfo.getEmpSvcOrderServiceItems();

        relat_totalCount.setVisibility(View.VISIBLE);
        // The service item list, the total row and the bottom divider of the adjustment row are
        // shown only when the order has at least one service item.
        if (empServiceItemInfoList != null && empServiceItemInfoList.size() > 0) {//有实装数据才显示
            vTiaojiayuanyinBottom.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.VISIBLE);
        } else {
            relat_totalCount.setVisibility(View.GONE);
            vTiaojiayuanyinBottom.setVisibility(View.GONE);
            expandableListView.setVisibility(View.GONE);
        }

        SvcHiddenDangerInfoList = orderInfo.getEmpHiddenDangerResults();
        SvcHiddenDangerInfoOrderList = orderInfo.getEmpSvcHiddenDangerInfos();

        String adjustPriceReason = orderInfo.getAdjustPriceReason();
        // Trims the reason before the emptiness check, so a reason made only of spaces hides the
        // adjustment row.
        if (!StringUtils.isEmpty(adjustPriceReason != null ? adjustPriceReason.trim() : adjustPriceReason)) {//有调整数据才显示
            relat_adjustPriceReason.setVisibility(View.VISIBLE);
        } else {
            relat_adjustPriceReason.setVisibility(View.GONE);
        }

        svcLiveSituation = orderInfo.getEmpSvcLiveSituation();

        // On a first load svcUserLevelTaskDetailBean is still null here, because setValue assigns
        // it later, so isConnectionOrder inside this call returns false. The connection-order
        // block further down hides the same views again once the bean is set.
        setSecurityCheckViewVisibility();

        empSvcMeterReadInfoPoList = orderInfo.getEmpSvcMeterReadInfos();

        // 重新加载时先清空，避免表记录重复
        meterOperationHistoryNews.clear();
        meterOperationHistoryOlds.clear();
        // Type 3 goes to the new-meter list, types 1 and 2 go to the old-meter list, and any other
        // type is dropped. For example, types [1, 3, 2, 4] give olds [1, 2] and news [3].
        if (orderInfo.getEmpSvcMeterOperHistorys() != null && orderInfo.getEmpSvcMeterOperHistorys().size() > 0) {
            for (SvcMeterOperHistoryPo po : orderInfo.getEmpSvcMeterOperHistorys()) {
                if (po.getOperationType() == 3) {
                    meterOperationHistoryNews.add(po);
                }else if(po.getOperationType() == 1 || po.getOperationType() == 2){
                    meterOperationHistoryOlds.add(po);
                }
            }

        }
        svcUserSignature = orderInfo.getWorkOrderSignatureObj();
        empSvcPayDetailPoList = orderInfo.getEmpSvcPayDetailPos();

        // setValue is wrapped so that an exception there keeps the views already set. The ticket,
        // connection, multi-company, pay-status and invoice steps that follow still run.
        try {
            this.setValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the asynchronous small-ticket lookup. Its callback sets the ticket button later
        // and refreshes the bottom bar.
        getSepecilaSmallTicket();

        // By this point setValue has assigned svcUserLevelTaskDetailBean, so isConnectionOrder can
        // see the task type. Connection orders hide the security, hidden-danger, meter and
        // signature sections and both bottom buttons.
        if(isConnectionOrder()){
            view_security_new.setVisibility(View.GONE);//安检信息
            view_security_new_default.setVisibility(View.GONE);
            view_hidden_trouble_new_default.setVisibility(View.GONE);
            view_hidden_trouble_new.setVisibility(View.GONE);
            lly_meter.setVisibility(View.GONE);
            relat_signture.setVisibility(View.GONE);

            tv_security_small_ticket.setVisibility(View.GONE);
            tv_Reject.setVisibility(View.GONE);
            setBottomButtonVisibility();

            view_hidden_trouble_new.setVisibility(View.GONE);//隐患
            view_image_new.setVisibility(View.GONE);//安检照片
            llBasicIndoorInfo.setVisibility(View.GONE);//完成屋内信息

            view_hidden_trouble_new_default.setVisibility(View.GONE);
        }

        // In multi-company mode, an order whose childFlag is "0" hides the security,
        // hidden-danger, visit, photo and recording sections.
        if (BaseApplication.getInstance().isManyCompany() && "0".equals(orderInfo.getChildFlag())) {

            view_security_new.setVisibility(View.GONE);//安检信息
            view_hidden_trouble_new.setVisibility(View.GONE);//隐患
            view_visit_no_meet.setVisibility(View.GONE);//非正常到访信息
            view_image_new.setVisibility(View.GONE);//安检照片

            relat_audio.setVisibility(View.GONE);//录音
            view_security_new_default.setVisibility(View.GONE);
            view_hidden_trouble_new_default.setVisibility(View.GONE);
        }

        // Placed after the blocks above so that the hides for a heating-service order take effect
        // last.
        getPayStatus();

        // Queries the invoice state so that the popup's invoice row can be decided once the popup
        // is built.
        getInvoiceData();
    }

    private void initOrderQuickModuleView(){
        // Creates the module once and keeps it across reloads. Each listener action clears
        // isMasterSupplement and opens customer info in plain view mode, with the constant
        // choosing the page index. viewInsure does nothing.
        if(orderQuickModuleView == null){
            orderQuickModuleView = new OrderQuickModuleView(llOrderQuickModuleTask);
            orderQuickModuleView.setListener(new OrderQuickModuleView.OrderQuickModuleListener() {
                @Override
                public void viewCustomerInformation() {
                    isMasterSupplement = false;
                    getMasterData(USER_INFORMATION);
                }

                @Override
                public void viewCustomer() {
                    isMasterSupplement = false;
                    getMasterData(CUSTOMER_INFORMATION);
                }

                @Override
                public void viewMeter() {
                    isMasterSupplement = false;
                    getMasterData(METER_INFORMATION);
                }

                @Override
                public void viewDevice() {
                    isMasterSupplement = false;
                    getMasterData(DEVICE_INFORMATION);
                }

                @Override
                public void viewInsure() {

                }
            });
        }

        // A fresh bean with type 3, the order-type label and workOrderId is pushed on every load.
        OrderQuickModuleView.OrderQuickModuleBean orderQuickModuleBean = new OrderQuickModuleView.OrderQuickModuleBean();
        orderQuickModuleBean.type = 3;
        orderQuickModuleBean.orderType_zg = "专项单";
        orderQuickModuleBean.workOrderId = workOrderId;
        orderQuickModuleView.addData(orderQuickModuleBean);


        // Shows the last-check date with its label, or an empty text when the order has no date.
        if (!TextUtils.isEmpty(orderInfo.getLastCheckDate())) {
            orderQuickModuleView.setCheckTimeText("上次安检:" + orderInfo.getLastCheckDate());
        } else {
            orderQuickModuleView.setCheckTimeText("");
        }
    }

    private void initOrderIndoorInfoCompleteView(LinearLayout linearLayout){
        // Builds the view for the given container only on the first call. Later calls reuse it and
        // ignore their container argument.
        if(orderIndoorInfoCompleteView == null){
            orderIndoorInfoCompleteView = new OrderIndoorInfoCompleteView(TaskDetailsCompleteActivity.this, linearLayout);
        }

        // Each call pushes a new bean whose description is the live-situation remark. The
        // description stays unset when there is no live situation.
        OrderIndoorInfoCompleteView.Bean bean = new OrderIndoorInfoCompleteView.Bean();
        if (svcLiveSituation != null) {
            bean.describe = svcLiveSituation.getRemark();
        }

        orderIndoorInfoCompleteView.addData(bean);
    }

    /**
     * 质检驳回功能展示
     */
    private void setSecurityCheckViewVisibility(){
        // Chooses between the detailed views, for task types accepted by
        // getTaskPlanOrSpecialSecurity, and the default views. Inside the detailed branch it
        // chooses again between normal results and the visit-no-meet views, based on the work
        // order number prefix.
        if(isConnectionOrder()){//互联网订单不显示质检驳回
            return;
        }

        // The quality-check reject button is shown only for the accepted task types when the
        // order's reject switch is the string "true".
        if(getTaskPlanOrSpecialSecurity() && "true".equals(orderInfo.getSecurityCheckRejectSwitch()) && !isConnectionOrder()){//计划单专项单并且是配置打开
            tv_Reject.setVisibility(View.VISIBLE);
            //质检打回
            new OrderHistoryRejectControl(TaskDetailsCompleteActivity.this, tv_Reject, new OrderHistoryRejectControl.OrderHistoryRejectControlLisentner() {
                // After a successful reject, the button is hidden and the whole detail is
                // reloaded.
                @Override
                public void onSuccess() {
                    tv_Reject.setVisibility(View.GONE);
                    requestDateFromNet(workOrderId);
                }
            }).setData(orderInfo.getWorkOrderNo());
        }else{
            tv_Reject.setVisibility(View.GONE);
        }

        // Refreshes the bottom bar now that the state of the reject button is settled.
        setBottomButtonVisibility();

        if(getTaskPlanOrSpecialSecurity()){
            view_image_new.setVisibility(View.VISIBLE);//安检照片
            llBasicIndoorInfo.setVisibility(View.VISIBLE);//完成屋内信息
            initOrderIndoorInfoCompleteView(llBasicIndoorInfo);
            view_security_new.setVisibility(View.VISIBLE);//安检信息
            // The second argument is true when the order carries any hidden-danger infos. The
            // trailing flag is passed as text, or as an empty string when it is null.
            view_security_new.setDataView(true, orderInfo.getEmpSvcHiddenDangerInfos() != null && orderInfo.getEmpSvcHiddenDangerInfos().size() > 0, orderInfo.getLastCheckDate(), 0/*无展示配置*/, workOrderId + "", orderInfo.getContactsName(),
                    orderInfo.getAddress(), orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(), orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");

            // Work order numbers that start with none of DFBY, JJJC or JSSD show the hidden-danger
            // block and the security photos. Numbers with one of these prefixes show the
            // visit-no-meet block instead.
            if(!orderInfo.getWorkOrderNo().startsWith("DFBY") && !orderInfo.getWorkOrderNo().startsWith("JJJC")
                    && !orderInfo.getWorkOrderNo().startsWith("JSSD")){
                view_hidden_trouble_new.setVisibility(View.VISIBLE);//隐患
                view_hidden_trouble_new.setData(orderInfo.getEmpHiddenDangerResults(), orderInfo.getEmpSvcHiddenDangerInfos()
                        , orderInfo.getSvcHiddenDangerImageDTOList());


                view_image_new.setViewData(workOrderId + "", orderInfo.getContactsName(),
                        orderInfo.getAddress(), orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");//安检照片

                orderIndoorInfoCompleteView.setViewData(workOrderId + "",orderInfo.getContactsName(),orderInfo.getAddress(),
                        orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");

                view_image_new.setData(orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(), 0);

                orderIndoorInfoCompleteView.setData(orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(), 0);
            }else{
                view_visit_no_meet.setVisibility(View.VISIBLE);//到访不遇
                // The mode passed to setVisitData follows the prefix. DFBY gives 1 with the 到访不遇
                // label, JJJC gives 2 with the user-refusal label and the reject reason, and any
                // other number reaching this branch, which must start with JSSD, gives 3.
                if(orderInfo.getWorkOrderNo().startsWith("DFBY")){
                    view_visit_no_meet.setData("到访不遇", orderInfo.getPayEndTime(), orderInfo.getNotServiceTypeName(), "");
                    view_image_new.setVisitData(1, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());

                    orderIndoorInfoCompleteView.setVisitData(1, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                }else if(orderInfo.getWorkOrderNo().startsWith("JJJC")){
                    view_visit_no_meet.setData("用户拒绝", orderInfo.getPayEndTime(), "拒绝检查", orderInfo.getRejectReason());
                    view_image_new.setVisitData(2, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());

                    orderIndoorInfoCompleteView.setVisitData(2, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                }else{
                    view_visit_no_meet.setData("技术手段", orderInfo.getPayEndTime(), "技术手段", orderInfo.getRejectReason());
                    view_image_new.setVisitData(3, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());

                    orderIndoorInfoCompleteView.setVisitData(3, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                }
                view_hidden_trouble_new.setVisibility(View.GONE);
            }

        }else{
            // Other task types use the default security and hidden-danger views, which this method
            // shows in every case. The indoor view still follows the same prefix rule as the
            // detailed branch.
            view_security_new_default.setVisibility(View.VISIBLE);//安检信息
            view_security_new_default.setDataView(false, orderInfo.getEmpSvcHiddenDangerInfos() != null && orderInfo.getEmpSvcHiddenDangerInfos().size() > 0, orderInfo.getLastCheckDate(), 0/*无展示配置*/, workOrderId + "", orderInfo.getContactsName(),
                    orderInfo.getAddress(), orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(), orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");
            view_hidden_trouble_new_default.setVisibility(View.VISIBLE);//隐患
            view_hidden_trouble_new_default.setData(orderInfo.getEmpHiddenDangerResults(), orderInfo.getEmpSvcHiddenDangerInfos()
                    , orderInfo.getSvcHiddenDangerImageDTOList());

            initOrderIndoorInfoCompleteView(llBasicIndoorInfo);
            if(!orderInfo.getWorkOrderNo().startsWith("DFBY") && !orderInfo.getWorkOrderNo().startsWith("JJJC") && !orderInfo.getWorkOrderNo().startsWith("JSSD")){
                orderIndoorInfoCompleteView.setViewData(workOrderId + "",orderInfo.getContactsName(),orderInfo.getAddress(),
                        orderInfo.getSecurityCheckFlag() != null ? orderInfo.getSecurityCheckFlag() + "" : "");

                orderIndoorInfoCompleteView.setData(orderInfo.getSvcWorkImageDTOList(), getHiddenImageList(), 0);
            }else{
                if(orderInfo.getWorkOrderNo().startsWith("DFBY")){
                    orderIndoorInfoCompleteView.setVisitData(1, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                }else if(orderInfo.getWorkOrderNo().startsWith("JJJC")){
                    orderIndoorInfoCompleteView.setVisitData(2, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                }else{
                    orderIndoorInfoCompleteView.setVisitData(3, orderInfo.getNotServiceImageList(), orderInfo.getNotServiceSkillImageList());
                }
            }
        }
    }

    private boolean getTaskPlanOrSpecialSecurity(){
        // Returns true only for the six listed task types. It returns false when orderInfo or its
        // special task detail is null.
        boolean taskType = false;
        if(orderInfo != null && orderInfo.getSpecialTaskDetail() != null){
            switch (TaskType.getTaskType(orderInfo.getSpecialTaskDetail().getTaskType())) {
                case PLAN_SECURITY: //计划安检
                case SPECIAL_SECURITY: //专项安检
                case OVERDUE_METER_REPLACE: //逾期表
                case METERING_CHECK: //计量检定
                case METERING_REPLACE: //计量改造
                case SPECIAL_HIDDEN: //专项隐患
                    taskType = true;
                    break;
                default:
                    taskType = false;
                    break;
            }
        }
        return taskType;
    }

    /**
     * Builds the item adapter, expands the groups and fills the meter tables and the location
     * list. When a special task detail exists, it then fills the header texts. The rows after that
     * read orderInfo directly.
     */
    private void setValue() {
        setAdapter();
        initExpandableListView();
        setTableAdapter();
        initMainLocation();

        if(orderInfo.getSpecialTaskDetail() != null){
            svcUserLevelTaskDetailBean = orderInfo.getSpecialTaskDetail();

            tv_plan_bumber.setText(orderInfo.getWorkOrderNo() + "");
            // A null audit state is treated as 0 before it is mapped to its description.
            tv_plan_state.setText(SpecialAuditState.parseSpecialAuditState(orderInfo.getSpecialAuditState() == null ? 0 : orderInfo.getSpecialAuditState()).getDesc());

            //展示次数
            if (null != svcUserLevelTaskDetailBean.getNotmetRecordNum() && 0 != svcUserLevelTaskDetailBean.getNotmetRecordNum()) {
                // For a non-null, non-zero count, the values 1 and 2 get their own badges and 3 or
                // more share the third. A negative count matches no branch, so the badge keeps its
                // previous visibility.
                if (1 == svcUserLevelTaskDetailBean.getNotmetRecordNum()) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumone);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                } else if (2 == svcUserLevelTaskDetailBean.getNotmetRecordNum()) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumtwo);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                } else if (3 <= svcUserLevelTaskDetailBean.getNotmetRecordNum()) {
                    notmetRecordNum.setImageResource(R.mipmap.ic_notmetrecordnumthree);
                    notmetRecordNum.setVisibility(View.VISIBLE);
                }
            } else {
                notmetRecordNum.setVisibility(View.GONE);
            }

            //截止时间
            if (svcUserLevelTaskDetailBean.getTaskEndTime() == null) {
                tv_up_to_time.setText("");
            } else {
                tv_up_to_time.setText(DateUtil.getString(svcUserLevelTaskDetailBean.getTaskEndTime()) + "止");
            }

            //安检项目
            StringBuffer sb = new StringBuffer();//安检项目
            // Joins the task type name and the service class name with "-", for example "A" and
            // "B" give "A-B". When only one of them is present, it is shown alone.
            if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                sb.append(svcUserLevelTaskDetailBean.getTaskTypeName());
            }
            if (!StringUtil.isEmpty(orderInfo.getServiceClassName())) {
                if (!StringUtils.isEmpty(svcUserLevelTaskDetailBean.getTaskTypeName())) {
                    sb.append("-").append(orderInfo.getServiceClassName());
                } else {
                    sb.append(orderInfo.getServiceClassName());
                }
            }
            tv_plan_check.setText(sb.toString());

            //电话
            if (orderInfo.getContactsMobile() != null) {
                tv_plan_phone.setText(orderInfo.getContactsMobile());
            } else {
                tv_plan_phone.setText("");
            }

            //联系人
            if (orderInfo.getContactsName() != null) {
                tv_plan_person.setText(ViewDataUtils.getNameMaxText(orderInfo.getContactsName()));

            } else {
                tv_plan_person.setText("");
                tv_plan_person.setVisibility(View.GONE);
            }

            // Joins the house label and the customer label with a comma, for example "X" and "Y"
            // give "X,Y". When both are empty, "--" is shown.
            StringBuffer sb1 = new StringBuffer();

            if(!com.pridezo.bussinesslogic.utils.StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())){
                sb1.append(svcUserLevelTaskDetailBean.getHousePropertyLabel());
            }
            if (!StringUtil.isEmpty(svcUserLevelTaskDetailBean.getCustomerLabel())) {
                if(!com.pridezo.bussinesslogic.utils.StringUtils.isEmpty(svcUserLevelTaskDetailBean.getHousePropertyLabel())){
                    sb1.append(",").append(svcUserLevelTaskDetailBean.getCustomerLabel());
                }else{
                    sb1.append(svcUserLevelTaskDetailBean.getCustomerLabel());
                }
            }
            if (!TextUtils.isEmpty(sb1.toString())) {
                tv_plan_sign.setText(sb1.toString());
            } else {
                tv_plan_sign.setText("--");
            }

            //地址
            tv_plan_adress.setText(orderInfo.getDetailAddress());

            //需求
            if (com.pridezo.bussinesslogic.utils.StringUtils.isNotEmpty(svcUserLevelTaskDetailBean.getRemark())) {
                tv_plan_need.setText(svcUserLevelTaskDetailBean.getRemark());
            } else {
                tv_plan_need.setText("--");
            }
        }

        // Shows the registration mobile, or else the reason it could not be obtained. The row
        // hides when both are empty, although getPayStatus may hide it later anyway.
        if (!TextUtils.isEmpty(orderInfo.getSecurityRegisterMobile())) {
            tv_telephone.setText(orderInfo.getSecurityRegisterMobile());
            rl_registration_telephone.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(orderInfo.getCanNotGetReason())) {
            tv_telephone.setText(orderInfo.getCanNotGetReason());
            rl_registration_telephone.setVisibility(View.VISIBLE);
        } else {
            rl_registration_telephone.setVisibility(View.GONE);
        }

        // A null total leaves the text view as it was, so a reload keeps the previous value.
        if (orderInfo.getReceivableMoneyTotal() != null) {
            tv_receivableMoneyTotal.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableMoneyTotal()) + "");
        }
        if (orderInfo.getPaidMoneyTotal() != null) {
            tv_paidMoneyTotal.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getPaidMoneyTotal()) + "");
        }

        // BigDecimal.compareTo returns 1 here only when the original total is larger. For example,
        // 120 against a receivable of 100 shows the formatted 120 with 元 appended and struck
        // through, while equal totals hide the row.
        if(orderInfo.getReceivableOriginalTotal() != null && orderInfo.getReceivableMoneyTotal() != null && orderInfo.getReceivableOriginalTotal().compareTo(orderInfo.getReceivableMoneyTotal()) == 1){
            tv_receivableOriginalTotal.setText(MathUtil.formatMoneyBigDecimal(orderInfo.getReceivableOriginalTotal()) + "元");
            tv_receivableOriginalTotal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_receivableOriginalTotal.setVisibility(View.VISIBLE);
        }else{
            tv_receivableOriginalTotal.setVisibility(View.GONE);
        }

        tv_adjustPriceReason.setText(orderInfo.getAdjustPriceReason());
        // The signature row shows only when the response carries a signature object. Its click
        // then opens the signature image.
        if (svcUserSignature == null) {
            tv_signature.setText("");
            relat_signture.setVisibility(View.GONE);
        } else {
            tv_signature.setText("已签名");
            relat_signture.setVisibility(View.VISIBLE);
        }

        payValue();


        //远传业务员才有表信息显示
        if(BaseApplication.getInstance().getUserBean().specialRemoteMeter == 1){
            // Meter tables are shown only to users whose specialRemoteMeter is 1, and only when at
            // least one of the three meter lists has entries.
            if((empSvcMeterReadInfoPoList != null && empSvcMeterReadInfoPoList.size() > 0)
                    || (meterOperationHistoryOlds != null && meterOperationHistoryOlds.size() > 0)
                    || (meterOperationHistoryNews != null && meterOperationHistoryNews.size() > 0)){
                lly_meter.setVisibility(View.VISIBLE);
            }else{
                lly_meter.setVisibility(View.GONE);
            }
        }else{
            lly_meter.setVisibility(View.GONE);
        }

        // A non-empty flow list shows the service-scene row and makes it clickable. Otherwise the
        // site-condition row hides whenever a live situation exists.
        if (orderInfo.getStandardWorkOrderFlowList() != null && orderInfo.getStandardWorkOrderFlowList().size() > 0) {
            rllServiceScene.setVisibility(View.VISIBLE);
            rllServiceScene.setOnClickListener(this);
        } else {
            if (svcLiveSituation != null) {//现场情况不显示
                rllSiteConditions.setVisibility(View.GONE);
            }
        }


        /******************双气源新增 布局信息********************/
        include_layout_order_merchant_status.setVisibility(View.GONE);
        // A non-empty merchant status shows its block with the status text and without the arrow
        // icon.
        if (!TextUtils.isEmpty(orderInfo.getMerchantStatus())) {
            include_layout_order_merchant_status.setVisibility(View.VISIBLE);
            iv_include_order_merchant_status.setVisibility(View.GONE);
            tv_include_order_merchant_status.setText(orderInfo.getMerchantStatusString());
        }

        setAudioView();

        // The safety-valve row shows when the valve status is non-empty. It becomes clickable with
        // an arrow only when the status is "1" and the check result is non-empty and not "4".
        clayout_order_safe_valve.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderInfo.getAiSafetyValveStatus())) {
            clayout_order_safe_valve.setVisibility(View.VISIBLE);
            iv_order_safe_valve_data_right.setVisibility(View.GONE);
            tv_order_safe_valve_data.setText(orderInfo.getDeviceCheckResultStr());
            if (orderInfo.getAiSafetyValveStatus().equals("1") &&
                !TextUtils.isEmpty(orderInfo.getAiSafetyValveCheckResult())
                && !"4".equals(orderInfo.getAiSafetyValveCheckResult())) {
                clayout_order_safe_valve.setOnClickListener(this);
                iv_order_safe_valve_data_right.setVisibility(View.VISIBLE);
            }
        }

        // The promotion label shows only when the market flag is "1".
        view_order_sale_label.setVisibility(View.GONE);//促销标信息
        if("1".equals(orderInfo.getMarketFlag()) ){
            view_order_sale_label.setVisibility(View.VISIBLE);
            view_order_sale_label.setHistoryData(orderInfo.getOrderMarketLabels());
        }
    }

    private void setAdapter() {
        // A new adapter is created on every load so that a reload shows the list from the new
        // response.
        orderDetailServerAdapter = new OrderServerItemAdapter(empServiceItemInfoList, mContext);
        expandableListView.setAdapter(orderDetailServerAdapter);
    }

    private void initMainLocation(){
        // Builds one photo bean per pivotal place record, holding the images whose record id
        // matches. For example, records R1 and R2 with images [R1, R1, R2] give 2 and 1 images.
        // When the order's image list is null or empty, no bean is added.
        if(orderInfo != null){
            List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordPoList = orderInfo.getPivotalPlaceRecordPoList();
            if(pivotalPlaceRecordPoList != null && pivotalPlaceRecordPoList.size() > 0){
                for(SvcPivotalPlaceRecordPo po : pivotalPlaceRecordPoList){
                    MainLocationPhotoShowBean mainLocationPhotoShowBean = new MainLocationPhotoShowBean();
                    mainLocationPhotoShowBean.setName(po.getSpecialStepSettingDesc());

                    List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImagePoList2 = new ArrayList<>();
                    List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImagePoList = orderInfo.getPivotalPlaceRecordImagePoList();
                    if(pivotalPlaceRecordImagePoList != null && pivotalPlaceRecordImagePoList.size() > 0){
                        for(SvcPivotalPlaceRecordImagePo image : pivotalPlaceRecordImagePoList){
                            if(po.getPivotalPlaceRecordId().equals(image.getPivotalPlaceRecordId())){
                                pivotalPlaceRecordImagePoList2.add(image);
                            }
                        }
                        mainLocationPhotoShowBean.setImagePoList(pivotalPlaceRecordImagePoList2);

                        mainLocationPhotoShowBeanList.add(mainLocationPhotoShowBean);
                    }
                }
            }

        }
    }

    private void setTableAdapter() {
        // Each table adapter appends its list at the bottom. The table block shows when any of the
        // three lists has entries, and unlike lly_meter this check ignores the user flag.
        orderDetailNormalTableAdapter = new ReadInfoTableAdapter(TaskDetailsCompleteActivity.this);
        orderDetailNormalTableAdapter.addListBottom(empSvcMeterReadInfoPoList);
        lv_normal.setAdapter(orderDetailNormalTableAdapter);

        orderDetailOldTableAdapter = new OldTableAdapter(mContext);
        orderDetailOldTableAdapter.addListBottom(meterOperationHistoryOlds);
        lv_old.setAdapter(orderDetailOldTableAdapter);

        orderDetailNewTableAdapter = new NewTableAdapter(mContext);
        orderDetailNewTableAdapter.addListBottom(meterOperationHistoryNews);
        lv_new.setAdapter(orderDetailNewTableAdapter);


        if((empSvcMeterReadInfoPoList != null && empSvcMeterReadInfoPoList.size() > 0)
                || (meterOperationHistoryOlds != null && meterOperationHistoryOlds.size() > 0)
                || (meterOperationHistoryNews != null && meterOperationHistoryNews.size() > 0)){
            view_table.setVisibility(View.VISIBLE);
        }else{
            view_table.setVisibility(View.GONE);
        }
    }

    private void payValue() {
        // A null pay list hides the whole pay section. For each entry with a direct pay code, the
        // amount and type name go into the single summary row, so when several such entries exist
        // the last one wins. All other entries are collected for the list.
        if (empSvcPayDetailPoList != null) {
            lly_pay.setVisibility(View.VISIBLE);
            // 重新加载时先清空，避免付款记录重复
            empSvcPayDetailPos.clear();
            for (int i = 0; i < empSvcPayDetailPoList.size(); i++) {
                if (empSvcPayDetailPoList.get(i).getPayType().equals("UNIONPAY") || empSvcPayDetailPoList.get(i).getPayType().equals("ALIPAY") ||
                        empSvcPayDetailPoList.get(i).getPayType().equals("WECHAT") || empSvcPayDetailPoList.get(i).getPayType().equals("CASH")) {
                    tv_settleMoney.setText(" ¥ " + empSvcPayDetailPoList.get(i).getPaidMoney().toString());
                    tv_settleType.setText(empSvcPayDetailPoList.get(i).getPayTypeName());
                    lly_pay_three.setVisibility(View.VISIBLE);
                } else {
                    empSvcPayDetailPos.add(empSvcPayDetailPoList.get(i));
                    payList.setVisibility(View.VISIBLE);
                }
            }

            // The adapter is rebuilt from empSvcPayDetailPos, which was cleared above, so a reload
            // does not repeat rows.
            payAdapter = new PayInfoAdapter(mContext);
            payAdapter.addListBottom(empSvcPayDetailPos);
            payList.setAdapter(payAdapter);
        } else {
            lly_pay.setVisibility(View.GONE);
        }
    }

    private void initExpandableListView() {
        // Expands each group by index, up to the item count that the list reports right after the
        // new adapter is set.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
        // 将默认的向下箭头去掉  
        expandableListView.setGroupIndicator(null);
        // Together with onGroupClick returning true, this keeps the groups open and without an
        // indicator.
        expandableListView.setOnGroupClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Dials the contact only when a mobile number exists.
            case R.id.plan_imgPhone:
                if (!TextUtils.isEmpty(orderInfo.getContactsMobile())) {
                    PhoneUtils.call(this.mContext, orderInfo.getContactsMobile());
                }
                break;
            case R.id.relat_signture:
                if (svcUserSignature != null) {
                    Bundle bunde = new Bundle();
                    bunde.putString("ImageSummary", svcUserSignature.getImageSummary());
                    readyGo(OrderDetailsSigntureActivity.class, bunde);
                }
                break;
            // Opens the scene-condition page as a non-first view of type 1. It passes the order,
            // the service items and a wrapper of the live situation, whose images and descriptions
            // are copied only when they are non-null.
            case R.id.tv_right_scenecondition:
                Bundle bunde = new Bundle();
                bunde.putInt("type", 1);
                bunde.putBoolean("first", false);
                bunde.putSerializable("EmpSvcWorkOrderPo", orderInfo);
                bunde.putSerializable("srviceItemInfoList", (Serializable) empServiceItemInfoList);
                SvcLiveSituationWithImages svcLiveSituationWithImages = new SvcLiveSituationWithImages();
                if (svcLiveSituation != null) {
                    svcLiveSituationWithImages.setLiveSituationPo(svcLiveSituation);
                    if (svcLiveSituation.getSvcLiveSituationImages() != null) {
                        svcLiveSituationWithImages.setImagePoList(svcLiveSituation.getSvcLiveSituationImages());
                    }
                    if (svcLiveSituation.getLiveSituationDescriptionList() != null) {
                        svcLiveSituationWithImages.setSvcLiveSituationDescriptionPOList(svcLiveSituation.getLiveSituationDescriptionList());
                    }
                }
                bunde.putSerializable("svcLiveSituationWithImages", svcLiveSituationWithImages);
                readyGo(NewSceneConditionActivty.class, bunde);
                break;
            case R.id.tv_navigation:
                Bundle bundle = new Bundle();
                bundle.putString("longitude", BaseApplication.longitude);
                bundle.putString("latitude", BaseApplication.latitude);
                // Parses the application's stored coordinates into doubles and opens the
                // navigation dialog with the displayed address.
                double latitude = Double.parseDouble(BaseApplication.latitude);
                double longitude = Double.parseDouble(BaseApplication.longitude);
                NavigationDialog dialog = new NavigationDialog(TaskDetailsCompleteActivity.this, R.style.MDialog, latitude, longitude,
                        tv_plan_adress.getText().toString().trim());
                dialog.show();
                break;
            case R.id.tv_security_small_ticket://年检小票
                // Orders whose childFlag is "0" print from the daily template bean with type 4.
                // Other orders build a print bean from ticketBean's fields and pass type 2
                // together with the family type.
                if(TextUtils.equals("0", orderInfo.getChildFlag())){
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("smalTicketPrintBean", mSmallTicketPrintBean);
                    bundle1.putInt("type", 4);
                    readyGo(BluetoothActivity.class, bundle1);
                }else{
                    Bundle bundle1 = new Bundle();
                    SmallTicketPrintBean smallTicketPrintBean = new SmallTicketPrintBean();
                    smallTicketPrintBean.setCompany_name(ticketBean.getCompanyName());
                    smallTicketPrintBean.setPrintcontext(ticketBean.getPrintcontext());
                    smallTicketPrintBean.setCompanyCodeNo(ticketBean.getCompanyCodeNo());
                    smallTicketPrintBean.setBottomTitle(ticketBean.getBottom());
                    smallTicketPrintBean.setPrintTitle(ticketBean.getTempletTitle());
                    smallTicketPrintBean.setHiddenTitle(ticketBean.getHiddenTitle());
                    smallTicketPrintBean.setHiddenPrintContent(ticketBean.getHiddenPrintContent());
                    smallTicketPrintBean.setHiddenBottom(ticketBean.getHiddenBottom());
                    bundle1.putSerializable("smalTicketPrintBean", smallTicketPrintBean);
                    bundle1.putInt("type", 2);
                    bundle1.putString("familyType", ticketBean.getFamilyType());
                    readyGo(BluetoothActivity.class, bundle1);
                }

                break;
            case R.id.imgbtnRight:
                // getPopupWindow either builds a new window or dismisses the existing one, and the
                // existing one is then shown again here.
                getPopupWindow();
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);

                break;
            // Opens the service-scene page in history mode with the order's flow list.
            case R.id.rllServiceScene:
                bunde = new Bundle();
                bunde.putSerializable("serviceItemDetailsItemBeanList", (Serializable) orderInfo.getStandardWorkOrderFlowList());
                bunde.putBoolean("isHistory", true);
                readyGo(ServiceItemSceneActivity.class, bunde);
                break;
            case R.id.clayout_order_safe_valve:
                // A check result of "5" opens the first-valve page with the device number of the
                // first image and the image list of that device. Any other result opens the
                // valve-check page with the order ids and the first report when one exists.
                if (TextUtils.equals("5", orderInfo.getAiSafetyValveCheckResult())) {
                    bunde = new Bundle();
                    bunde.putBoolean("isHistory", true);
                    bunde.putString("deviceNo", orderInfo.getAiSafeValveCheckImageDTOList() != null
                        && orderInfo.getAiSafeValveCheckImageDTOList().get(0) != null
                        ? orderInfo.getAiSafeValveCheckImageDTOList().get(0).getDeviceNo() : "");
                    bunde.putStringArrayList(
                        "aiImageList", (ArrayList<String>) getAiImageList(orderInfo.getAiSafeValveCheckImageDTOList()));
                    readyGo(FacilityFirstSafeValueActivity.class, bunde);
                } else {
                    bunde = new Bundle();
                    SafeValveBundleBean safeValveBundleBean = new SafeValveBundleBean();
                    safeValveBundleBean.workOrderId = workOrderId + "";
                    safeValveBundleBean.housePropertyId = orderInfo.getHousePropertyId();
                    safeValveBundleBean.isHistory = true;
                    bunde.putSerializable("SafeValveBundleBean", safeValveBundleBean);
                    if (orderInfo.getAiSafeValveCheckReportDTOList() != null && orderInfo.getAiSafeValveCheckReportDTOList().size() > 0) {
                        bunde.putSerializable("SafeValveCheckReoprtPo", (Serializable) orderInfo.getAiSafeValveCheckReportDTOList().get(0));
                    }
                    readyGo(FacilitySafeValveCheckActivity.class, bunde);
                }
                break;
            default:
                break;
        }
    }

    private List<String> getAiImageList(List<AiSafetyValveCheckImagePo> imagePoList) {
        // A null input returns an empty list. Otherwise only images with the same device number as
        // the first entry are kept, using the image path or else the summary. For example, [A with
        // path p1, A with only summary s2, B with path p3] gives [p1, s2].
        if (imagePoList == null) {
            return new ArrayList<>();
        }

        List<String> list = new ArrayList<>();

        String deviceNo = imagePoList.get(0) != null ? imagePoList.get(0).getDeviceNo() : "";
        for (AiSafetyValveCheckImagePo imagePo : imagePoList) {
            if (TextUtils.equals(deviceNo, imagePo.getDeviceNo())) {
                if (!TextUtils.isEmpty(imagePo.getImagePath())) {
                    list.add(imagePo.getImagePath());
                } else {
                    list.add(imagePo.getImageSummary());
                }
            }
        }
        return list;
    }

    private void getPopupWindow() {
        // An existing window is dismissed and then re-shown by the caller, so its rows keep the
        // visibility worked out when it was built. A new window is inflated only while the field
        // is null.
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            showPopupwindow();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the group click, so groups cannot be collapsed.
        return true;
    }

    protected void showPopupwindow() {
        // Inflates a full-screen focusable window listing follow-up actions. Each row's visibility
        // is fixed here from the order's switches, the user's flags and the last invoice result.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.popuwindow_hidden_detail, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Any touch on the root view dismisses the window and clears the field, so the next tap on
        // the more button builds a fresh one. Returning false lets the touch continue to the row
        // views.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        RelativeLayout rly_hidden = view.findViewById(R.id.rly_hidden);
        RelativeLayout rly_appointment = view.findViewById(R.id.rly_appointment);
        RelativeLayout rly_after_sale = view.findViewById(R.id.rly_after_sale);
        RelativeLayout rly_check = view.findViewById(R.id.rly_check);
        RelativeLayout rly_data = view.findViewById(R.id.rly_data);
        RelativeLayout rly_invoice = view.findViewById(R.id.rly_invoice);


        // The security-supplement row shows only when its switch is exactly "true". The
        // master-data row follows the same rule with its own switch.
        if (!TextUtils.isEmpty(orderInfo.getSecurityCheckAdditionalRecordSwitch()) && orderInfo.getSecurityCheckAdditionalRecordSwitch().equals("true")) {
            rly_check.setVisibility(View.VISIBLE);
        } else {
            rly_check.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(orderInfo.getMasterAdditionalRecordSwitch()) && orderInfo.getMasterAdditionalRecordSwitch().equals("true")) {
            rly_data.setVisibility(View.VISIBLE);
        } else {
            rly_data.setVisibility(View.GONE);
        }


        // After-sale needs both the order's flag and the current user's flag to equal 1.
        if (orderInfo.getAfterSalesServiceFlag() == 1 && BaseApplication.getInstance().getUserBean().afterSalesService == 1) {
            rly_after_sale.setVisibility(View.VISIBLE);
        } else {
            rly_after_sale.setVisibility(View.GONE);
        }

        // The invoice row shows only when a result has been stored and its open flag is "1".
        rly_invoice.setVisibility(View.GONE);
        if (mInvoiceResultBean != null && "1".equals(mInvoiceResultBean.getOpenFlag())) {
            rly_invoice.setVisibility(View.VISIBLE);
        }

        rly_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored result, the invoice row only queries again. Status "99" opens the
                // invoice application page for result 10090, which onActivityResult answers by
                // refreshing the invoice state.
                if (mInvoiceResultBean == null) {
                    getInvoiceData();
                } else if ("99".equals(mInvoiceResultBean.getInvoiceStatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentKey.WORK_ORDER_ID, orderInfo.getWorkOrderId()+"");
                    bundle.putString("work_number", orderInfo.getWorkOrderNo());
                    bundle.putString("stateType", "2");
                    bundle.putString("marketFlag",orderInfo.getMarketFlag());
                    readyGoForResult(ElectronInvoiceActivity.class, 10090, bundle);
                } else if (("01".equals(mInvoiceResultBean.getInvoiceStatus()) || "10".equals(mInvoiceResultBean.getInvoiceStatus()))
                        && !TextUtils.isEmpty(mInvoiceResultBean.getImgUrl())) {
                    // Status "01" or "10" with an image URL opens the invoice image. Any other
                    // case shows the hint message and queries again.
                    List<String> data = new ArrayList<>();
                    data.add(mInvoiceResultBean.getImgUrl());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_urls", (Serializable) data);
                    readyGo(InvoiceCheckActivity.class, bundle);
                } else {
                    showToast(mInvoiceResultBean.getHintMsg());
                    getInvoiceData();
                }
                popupWindow.dismiss();
            }
        });

        rly_hidden.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks the network first. It then asks HiddenDangerGoOrderControl whether an
                // order can be placed for this house and opens the hidden-danger page in special
                // mode 2 when it can, or shows the returned message when it cannot.
                if (NetStateUtil.checkNet(mContext)) {
                    UmengEventUtil.onEvent(mContext, "history_order_info_special_hidden_order");
                    if(orderInfo != null){
                        HiddenDangerGoOrderControl control = new HiddenDangerGoOrderControl(new HiddenDangerGoOrderControl.HiddenDangerGoOrderControlListener() {
                            @Override
                            public void onSuccess(boolean isPlaceOrder, String meg) {
                                if(isPlaceOrder){
                                    Intent intent = new Intent(mContext, HiddenKeepActivity.class);
                                    intent.putExtra("PAGE_TYPE", 1);
                                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderInfo);
                                    intent.putExtra("daily_or_special", 2);
                                    startActivity(intent);
                                }else{
                                    ToastAlone.showToastShort((Activity) mContext, meg);
                                }
                            }
                        });
                        control.getIsHasHiddenDanger(TaskDetailsCompleteActivity.this, orderInfo.getHousePropertyId()+"", orderInfo.getWorkOrderId(), null);
                    }else{
                        ToastAlone.showToastShort((Activity) mContext, "请重新获取订单详情数据");
                    }
                } else {
                    ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
                }
                popupWindow.dismiss();
            }
        });

        rly_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(mContext, "history_order_info_special_appointment");
                // Opens the reservation page in special mode 2, which requires both a network and
                // a loaded order.
                if (NetStateUtil.checkNet(mContext)) {
                    if(orderInfo != null){
                        Intent intent1 = new Intent(mContext, ReservationOrderActivity.class);
                        intent1.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderInfo);
                        intent1.putExtra("daily_or_special", 2);
                        startActivity(intent1);
                    }else{
                        ToastAlone.showToastShort((Activity) mContext, "请重新获取订单详情数据");
                    }

                } else {
                    ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
                }
                popupWindow.dismiss();
            }
        });

        rly_after_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the popup stays open and only a toast is shown. Otherwise a
                // progress dialog covers the eligibility check, and on success the after-sale
                // creation page opens for this work order number.
                if (!NetStateUtil.checkNet(mContext)) {
                    ToastAlone.toast(mContext, "无网络状态无法进行售后服务");
                    return;
                }
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().judgeInitiationAfterSale(
                        (Activity) mContext, TAG_VELLOY, orderInfo.getWorkOrderNo(), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String data, String msg) {

                                CustomProgress.closeprogress();
                                Bundle bundle = new Bundle();
                                bundle.putString("work_number", orderInfo.getWorkOrderNo());
                                readyGo(AfterSalesOrderCreateActivity.class, bundle);
                            }

                            @Override
                            public void requestFail(String url, String data, int errorCode, String msg) {
                                ToastAlone.toast(mContext, msg);
                                CustomProgress.closeprogress();
                            }
                        });

            }
        });

        rly_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both supplement rows check the network here and again in the dialog's confirm,
                // because the connection can drop while the dialog is open.
                if (!NetStateUtil.checkNet(mContext)) {
                    ToastAlone.toast(mContext, "无网络状态无法进行安检补录");
                    return;
                }

                supplement(rly_check);
                popupWindow.dismiss();
            }
        });
        rly_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetStateUtil.checkNet(mContext)) {
                    ToastAlone.toast(mContext, "无网络状态无法进行主数据补录");
                    return;
                }
                supplement(rly_data);
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Logs every response body before the URL is matched.
        TLog.d("历史订单详情json===" + data);
        // For the detail response, this hides the loading view, shows the more button, parses the
        // data and hands it to setAllData. A parse that yields null sets orderInfo to null and
        // leaves the views unchanged.
        if ("https://service.example/v1/workBench/orderHistory/detail".equals(url)) {
            hideLoading();

            imgbtnRight.setVisibility(View.VISIBLE);
            HistoryDetailsOrderBean historyDetailsOrderBean = JSON.parseObject(data, HistoryDetailsOrderBean.class);

            orderInfo = historyDetailsOrderBean;
            if (orderInfo != null) {
                setAllData(orderInfo);
            }
        }
        //sps采暖流程，获取采暖费信息
        else if(TextUtils.equals("https://api.example/v1/heatingService/queryHeatingFeeInfo", url)){
            // Closes the progress dialog and shows a non-empty fee text as the pay status. It also
            // makes the row open the pay status details for the order's house, using the community
            // and detail address trimmed and joined as the server address.
            CustomProgress.closeprogress();

            if(!TextUtils.isEmpty(data)){
                tv_pay_status.setText(data);

                rl_pay_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayStatusDetailsActivity.class);
                        intent.putExtra("housePropertyId", orderInfo.getHousePropertyId());
                        intent.putExtra("communityId", orderInfo.getCommunityId()+"");
                        intent.putExtra("buildingId", orderInfo.getBuildingCodeId());
                        intent.putExtra("houseUnit", orderInfo.getHouseUnit());
                        intent.putExtra("roomNo", orderInfo.getRoomNo());
                        intent.putExtra("server_address", orderInfo.getCommunity().trim() + orderInfo.getDetailAddress().trim());
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if ("https://emp.corp.example/v1/electronicInvoice/queryInvoice".equals(url)) {
            // Keeps only the first invoice result. An empty or unparsable list leaves the previous
            // mInvoiceResultBean in place.
            List<InvoiceResultBean> invoiceResultBeanList = JsonUtils.json2List(data, InvoiceResultBean.class);
            if (invoiceResultBeanList != null && invoiceResultBeanList.size() > 0) {
                mInvoiceResultBean = invoiceResultBeanList.get(0);
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int errorCode, String msg) {
        // Only a failed detail request is handled here. It shows the error view, whose retry
        // repeats the same request.
        if ("https://service.example/v1/workBench/orderHistory/detail".equals(url)) {
            hideLoading();

            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDateFromNet(workOrderId);
                }
            });
        }
    }

    private String getBookDate(Date bookStartDate, Date bookEndDate) {
        // Formats a booking slot as the start date, the weekday of the start, and the start and
        // end times, for example "yyyy.MM.dd  weekday  HH:mm-HH:mm". Only the time part of the end
        // date is used.
        return DateUtil.getFormatDate(bookStartDate, "yyyy.MM.dd") + "  " + DateUtils.getChinaeseWeekDay(bookStartDate) + "  " + DateUtil.getFormatDate(bookStartDate, "HH:mm") + "-" + DateUtil.getFormatDate(bookEndDate, "HH:mm");
    }

    private void setSmallTicketShow(){
        // Shows the ticket button whenever ticketBean is set, then refreshes the bottom bar.
        if(ticketBean != null){
            tv_security_small_ticket.setVisibility(View.VISIBLE);
        }else{
            tv_security_small_ticket.setVisibility(View.GONE);
        }

        setBottomButtonVisibility();
    }

    /**
     * Page indexes passed to CustomerMessageActivity as vpSelectPoint, starting at -1 for user
     * information.
     */
    private static final int USER_INFORMATION = -1;
    private static final int CUSTOMER_INFORMATION = 0;
    private static final int METER_INFORMATION = 1;
    private static final int DEVICE_INFORMATION = 2;

    /**
     * Used by the master-data supplement flow, which always opens the user-information page.
     */
    private void getMasterData(){
        getMasterData(USER_INFORMATION);
    }
    private void getMasterData(final Integer vpSelectPoint) {//跳转客户信息
        // Needs a loaded order with a house property id. The success callback opens
        // CustomerMessageActivity for result 10013, and a null parse or a failure shows the
        // no-result toast.
        if (orderInfo != null && orderInfo.getHousePropertyId() != null) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().queryMasterOnline("https://service.example//v1/workBench/orderHistory/master/request", (TaskDetailsCompleteActivity) mContext, TAG_VELLOY, orderInfo.getHousePropertyId(), new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String msg) {
                    CustomProgress.closeprogress();
                    masterDataOnline = JSON.parseObject(data, MasterDataOnline.class);
                    if (masterDataOnline != null) {

                        Bundle bundle = new Bundle();
                        bundle.putString("housePropertyId", orderInfo.getHousePropertyId());
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        bundle.putSerializable("masterDataOnline", masterDataOnline);
                        bundle.putInt("Relevance", 1);
                        bundle.putInt("vpSelectPoint", vpSelectPoint);

                        // Falls back to an empty contract number when the special task detail or
                        // its contract number is missing.
                        bundle.putString("contractNo", orderInfo != null && orderInfo.getSpecialTaskDetail()!=null && orderInfo.getSpecialTaskDetail().getContractNo() != null ? orderInfo.getSpecialTaskDetail().getContractNo() : "");
                        // In supplement mode the page gets type "2" together with the task detail
                        // id, the chosen reason code, the remark and the order number. Plain
                        // viewing uses type "0".
                        if (isMasterSupplement) {
                            bundle.putString("type", "2");
                            bundle.putString("userLevelTaskDetailId", orderInfo.getUserLevelTaskDetailId() + "");
                            bundle.putString("reason", mReason.code + "");
                            bundle.putString("remark", mRemark);
                            bundle.putString("workOrderNo", orderInfo.getWorkOrderNo());
                            bundle.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
                            bundle.putInt("orderType", 2);
                            readyGoForResult(CustomerMessageActivity.class, 10013, bundle);
                        } else {
                            bundle.putString("type", "0");
                            readyGoForResult(CustomerMessageActivity.class, 10013, bundle);
                        }
                        isMasterSupplement = false;
                    } else {
                        ToastAlone.toast(mContext, "没有搜索到相应的结果");
                    }
                }

                @Override
                public void requestFail(String url, String data, int errorCode, String msg) {
                    CustomProgress.closeprogress();
                    ToastAlone.toast(mContext, "没有搜索到相应的结果");
                }
            });
        } else {
            ToastAlone.showToastShort((Activity) mContext, "没有搜索到相应的结果");
        }
    }

    private void getSepecilaSmallTicket(){
        // Orders whose childFlag is "0" send a JSON array holding their single work order number
        // to the daily template query. A non-empty result fills mSmallTicketPrintBean and shows
        // the print button, and a failure is ignored.
        if(TextUtils.equals("0", orderInfo.getChildFlag())){
            //专项工单列表
            List<String> workOrderNoList = new ArrayList<>();

            workOrderNoList.add(orderInfo.getWorkOrderNo());

            HttpRequestHelper.getInstance().daliyselecttemplate("https://service.example/v1/daily/selectTemplate", this, TAG_VELLOY, JsonUtils.toJson(workOrderNoList), new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String msg) {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }

                    List<HistorySmallTicketBean> historySmallTicketBeanList = JsonUtils.json2List(data, HistorySmallTicketBean.class);
                    if (historySmallTicketBeanList != null && historySmallTicketBeanList.size() > 0) {
                        tv_security_small_ticket.setVisibility(View.VISIBLE);
                        tv_security_small_ticket.setText("打印小票");

                        mSmallTicketPrintBean = new SmallTicketPrintBean();
                        mSmallTicketPrintBean.setHistorySmallTicketBeans(historySmallTicketBeanList);

                        setBottomButtonVisibility();
                    } else {
                        tv_security_small_ticket.setVisibility(View.GONE);
                        setBottomButtonVisibility();
                    }
                }

                @Override
                public void requestFail(String url, String data, int errorCode, String msg) {

                }
            });
        }else{
            //新单隐藏小票
            if(isConnectionOrder() || null == orderInfo.getUserLevelTaskDetailId()) {
                // Connection orders and orders without a task detail id hide the ticket button
                // without querying. This runs after setValue, so isConnectionOrder sees the task
                // type.
                tv_security_small_ticket.setVisibility(View.GONE);
                setBottomButtonVisibility();
                return;
            }

            // A null security flag does not hide the button. Only a non-null value other than 1
            // does.
            if(orderInfo.getSecurityCheckFlag() != null && orderInfo.getSecurityCheckFlag() != 1){
                tv_security_small_ticket.setVisibility(View.GONE);
                setBottomButtonVisibility();
                return;
            }

            // Queries the security receipt template by work order id and task detail id. A
            // non-empty parsed result shows the button through setSmallTicketShow, and an empty
            // response or a failure leaves the button as it is.
            HttpRequestHelper.getInstance().selecttemplate("https://service.example/v1/securityreceipt/selecttemplate", this, TAG_VELLOY, orderInfo.getWorkOrderId(), orderInfo.getUserLevelTaskDetailId(), new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String msg) {
                    if(TextUtils.isEmpty(data)){return;}
                    ticketBean = JsonUtils.object(data, HistorySmallTicketBean.class);
                    if (ticketBean != null) {
                        setSmallTicketShow();
                    }
                }

                @Override
                public void requestFail(String url, String data, int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * 任务类型为5、6，或新装展示标识为"1"时返回true
     */
    private boolean isConnectionOrder() {
        // Returns false until setValue has stored the task detail bean. After that it returns true
        // for task type 5 or 6, or when the new-install show flag is "1".
        boolean isConnectionOrder = false;
        if (null != svcUserLevelTaskDetailBean) {
            isConnectionOrder = (5 == svcUserLevelTaskDetailBean.getTaskType() || 6 == svcUserLevelTaskDetailBean.getTaskType())|| TextUtils.equals("1",svcUserLevelTaskDetailBean.getGasNewInstallShowFlag());
        }
        return isConnectionOrder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the photo view and to the indoor view, which may not have been
        // created yet. After that, 10052 from the security supplement reloads the order, and 10090
        // with RESULT_OK refreshes the invoice.
        view_image_new.onActivityResult(requestCode, resultCode, data);

        if(orderIndoorInfoCompleteView != null){
            orderIndoorInfoCompleteView.onActivityResult(requestCode, resultCode, data);
        }

        if (10052 == requestCode
                && 10052 == resultCode) {
            requestDateFromNet(workOrderId);
        } else if(10090 == requestCode && RESULT_OK == resultCode) {
            // 如果为开票申请界面，刷新界面信息
            getInvoiceData();
        }
    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        // The image-refresh event reloads the whole order.
        if(eventCenter != null && eventCenter.getEventCode() == EventCode.ADD_SECURITY_IMAGE_REFRESH){
            requestDateFromNet(workOrderId);
        }
    }

    //获取隐患配置展示
    private List<HistoryHiddenTroubleImageBean> getHiddenImageList(){
        // For each hidden-danger image, the title and measures come from the first matching result
        // by hidden-danger id, falling back to the info list when no result matches. The images
        // from orderInfo are modified in place.
        List<HistoryHiddenTroubleImageBean> historyHiddenTroubleImageBeanList = new ArrayList<>();
        if(orderInfo.getSvcHiddenDangerImageDTOList() == null){return historyHiddenTroubleImageBeanList;}
        for (HistoryHiddenTroubleImageBean po : orderInfo.getSvcHiddenDangerImageDTOList()) {
            String title = "";
            String measures = "";

            if(orderInfo.getEmpHiddenDangerResults() != null){
                for(int i = 0; i < orderInfo.getEmpHiddenDangerResults().size(); i++){
                    // Once a title is found, later matches are skipped. For example, content
                    // "Leak" with description "valve" gives "Leak(valve)" plus its measures, while
                    // an empty description gives "Leak" with empty measures.
                    if(TextUtils.isEmpty(title)){
                        if(!TextUtils.isEmpty(po.getHiddenDangerId())
                            && po.getHiddenDangerId().equals(orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerId())){
                            title += orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerContent();
                            if(!TextUtils.isEmpty(orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerDesc())){
                                title += "(" + orderInfo.getEmpHiddenDangerResults().get(i).getHiddenDangerDesc() + ")";

                                measures = orderInfo.getEmpHiddenDangerResults().get(i).getTakeSteps();
                            }
                        }
                    }
                }
            }

            if(orderInfo.getEmpSvcHiddenDangerInfos() != null){
                for(int i = 0; i < orderInfo.getEmpSvcHiddenDangerInfos().size(); i++){
                    if(TextUtils.isEmpty(title)){
                        if(!TextUtils.isEmpty(po.getHiddenDangerId())
                            && po.getHiddenDangerId().equals(orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerId())){
                            title += orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerContentName();
                            if(!TextUtils.isEmpty(orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerDescName())){
                                title += "(" + orderInfo.getEmpSvcHiddenDangerInfos().get(i).getHiddenDangerDescName() + ")";

                                measures = orderInfo.getEmpSvcHiddenDangerInfos().get(i).getTakeSteps();
                            }
                        }
                    }
                }
            }

            po.setTitle(title);
            po.setMeasures(measures);

            historyHiddenTroubleImageBeanList.add(po);
        }

        return historyHiddenTroubleImageBeanList;
    }

    private void supplement(final View view){
        // Offers three supplement reasons. Confirming routes by the clicked row: the master-data
        // row stores the reason and remark and opens master data in supplement mode, and the check
        // row opens the security supplement page for result 10052.
        List<OrderHistoryRejectType> list = new ArrayList<>();
        list.add(OrderHistoryRejectType.MESSAGE_LACK);
        list.add(OrderHistoryRejectType.MESSAGE_ERROR);
        list.add(OrderHistoryRejectType.SERVICE_ERROR);

        OrderHistoryRejectDialog dialog = new OrderHistoryRejectDialog(TaskDetailsCompleteActivity.this, list);
        dialog.setTitleStr("补录原因", "请选择补录原因");
        dialog.setOrderHistoryRejectDialogListner(new OrderHistoryRejectDialog.OrderHistoryRejectDialogListner() {
            @Override
            public void confirm(OrderHistoryRejectType reason, String remark) {
                if(view.getId() == R.id.rly_data){
                    if (!NetStateUtil.checkNet(mContext)) {
                        ToastAlone.toast(mContext, "无网络状态无法进行主数据补录");
                        return;
                    }

                    mReason = reason;
                    mRemark = remark;

                    isMasterSupplement = true;
                    getMasterData();
                }else if(view.getId() == R.id.rly_check){
                    if (!NetStateUtil.checkNet(mContext)) {
                        ToastAlone.toast(mContext, "无网络状态无法进行安检补录");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("HistoryDetailsOrderBean",  orderInfo);
                    bundle.putString("reason", reason.code + "");
                    bundle.putString("remark", remark);

                    readyGoForResult(HistorySecuritySupplementActivity.class, 10052, bundle);
                }
            }
        });
        dialog.show();
    }

    private void setAudioView(){
        // The recording row shows only for the accepted task types that have a non-empty recording
        // duration.
        relat_audio.setVisibility(View.GONE);
        if(getTaskPlanOrSpecialSecurity()){
            //录音
            if(!TextUtils.isEmpty(orderInfo.getRecordingDuration())){
                relat_audio.setVisibility(View.VISIBLE);
                tv_audio.setText(orderInfo.getRecordingDuration());
            }
        }
    }

    private void getInvoiceData() {
        // Queries the invoice state for this work order with this activity as listener.
        // requestSuccess stores the first result.
        HttpRequestHelper.getInstance().queryInvoice(this, TAG_VELLOY, orderInfo.getWorkOrderId() + "", "2", this);
    }

}
