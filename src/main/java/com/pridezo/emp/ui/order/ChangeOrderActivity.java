/*
 * Drives the screen for rescheduling ("改约") a service work order. On setup it loads change reasons
 * from the local order service and appends an "其他" entry. It sets whether the service category can
 * be edited and asks the server for a guid; the guid reply then triggers a recommended-time
 * request that can fill in the visit time. The user picks a reason, a target (self or platform), a
 * category and a time, with child activities reporting back through onActivityResult, and
 * setButtonClickableSryleLogic re-gates the submit button after each change. Every network reply
 * arrives in requestSuccess or requestFail and is routed by its request URL.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.CombinationFlagType;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ReasonType;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChangeReasonAdapter;
import com.pridezo.emp.adapter.OrderOvermanAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeAboutMasterBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.DoorTimeBean;
import com.pridezo.emp.bean.RecommendTimeBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CheckServiceClassUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 改约
 */
public class ChangeOrderActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.cbMyself)
    CheckBox cbMyself;
    @BindView(R.id.cbPlotfrom)
    CheckBox cbPlotfrom;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.rlDoorTime)
    RelativeLayout rlDoorTime;
    @BindView(R.id.tvServiceCategory)
    TextView tvServiceCategory;
    @BindView(R.id.tvDoorTime)
    TextView tvDoorTime;
    @BindView(R.id.btnChangeOrder)
    Button btnChangeOrder;
    @BindView(R.id.llOverman)
    LinearLayout llOverman;
    @BindView(R.id.ll_plotfrom)
    LinearLayout ll_plotfrom;
    @BindView(R.id.ll_myself)
    LinearLayout ll_myself;
    @BindView(R.id.tv_object_title)
    TextView tv_object_title;
    @BindView(R.id.lv_overman)
    ListViewForScrollView lv_overman;
    @BindView(R.id.rly_category)
    RelativeLayout rly_category;
    @BindView(R.id.loadingTargetView)
    ScrollView loadingTargetView;
    @BindView(R.id.lv_change)
    ListViewForScrollView lv_change;
    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;
    @BindView(R.id.ivRightServiceCategory)
    ImageView ivRightServiceCategory;
    /**
     * Shows the change reasons; its list order matches the row positions that changePos indexes
     * into at submit.
     */
    private ChangeReasonAdapter changeReasonAdapter;
    /**
     * -1 means no reason row is chosen yet; this keeps the submit button disabled and would fail
     * the list lookup at submit.
     */
    public int changePos = -1;
    /**
     * Request code for the category picker, matched in onActivityResult.
     */
    private final int RESULT_CODE_CATEGORY = 0;
    /**
     * Request code for the older door-time picker (DoorTime2Activity); RESULT_CODE_TIME is used
     * for the newer picker.
     */
    private final int RESULT_CODE_SERVICE_TIME = 1;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IOrderDetailService iOrderDetailService;
    private SyncOrderUploadService syncOrderUploadService;
    /**
     * -1 is the "no category" marker checked before picking a time, before recommending and when
     * styling the button; for combination orders it keeps the int default of 0, so those checks
     * never block them.
     */
    private int serviceClassId;
    private OrderAccessoriesPriceService accessoriesPriceIml = null;
    OrderOvermanAdapter orderOvermanAdapter;
    /**
     * Date index last chosen in a time picker, sent back so the picker can restore it; -1 means
     * none.
     */
    private int currentDataIndex = -1;
    /**
     * Employee id that isSelectMaster tests before asking whether the employee can serve a new
     * category; resetDoorTime clears it.
     */
    private String lockEmpId = "";
    private String lockDate = "";
    private String lockTime = "";
    /**
     * Booking start; it always equals lockTime when set, and submit returns early while it or
     * bookEndTime is null.
     */
    private String bookStartTime;
    private String bookEndTime;
    private int empId;
    private String stationId = "";
    /**
     * Numeric time type string from the recommendation or the newer picker; lockDateTime turns it
     * into the integer sent at submit.
     */
    private String lockDateTimetype = "";
    private final int RESULT_CODE_TIME = 3;
    /**
     * Date tab and position from the newer picker, sent back to it so it can reopen on the same
     * selection.
     */
    private String dateTab = "";
    private int posi = 0;
    /**
     * True only while the shown time came from the server recommendation; getRecommendDate and a
     * newer-picker result both reset it.
     */
    private boolean isRecommendTime = false;
    private String userId;

    /**
     * Last parsed recommendation; a state of "0" blocks opening the newer picker, and
     * getRecommendDate nulls it before each request.
     */
    RecommendTimeBean mTimeBean;
    /**
     * Server-issued id sent with the recommendation, picker, submit and release calls; while it is
     * empty, getRecommendDate does nothing and releaseEmp just finishes.
     */
    String guid;
    @Override
    protected void initByBundle(Bundle bundle) {
        // The order arrives as a Serializable extra; every later step null-checks it except submit
        // and getRecommendDate's id read.
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_change;
    }

    @Override
    protected void initViewsAndEvents() {
        // Wires both lists, the listeners and the default selections, then loads reasons, order
        // data and the guid in that order.
        setTitleString("改约");
        changeReasonAdapter = new ChangeReasonAdapter(mContext);
        lv_change.setAdapter(changeReasonAdapter);
        restrictEditTextView.setVisibility(View.GONE);
        restrictEditTextView.setBackgroundColor(R.color.white);
        restrictEditTextView.setHint("说说其他原因");
        tv_object_title.setText(getResources().getString(R.string.select_change_obj));
        // Choosing a reason records its position, highlights it and shows the free-text box only
        // for the last row.
        lv_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ChangeOrderActivity.class);
                changePos = position;
                changeReasonAdapter.setsPosition(position);
                changeReasonAdapter.notifyDataSetChanged();
                // The last row is always the "其他" entry that cancelReasonData appends, so only
                // that choice needs typed text.
                if (changeReasonAdapter.getCount() - 1 == position)
                {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                }
                else
                {
                    restrictEditTextView.setVisibility(View.GONE);
                }
                // The reason is one of the inputs the submit button depends on, so every new
                // choice re-evaluates it.
                setButtonClickableSryleLogic();
                MethodInfo.onItemClickEnd();
             }
        });
        orderOvermanAdapter = new OrderOvermanAdapter(mContext);
        lv_overman.setAdapter(orderOvermanAdapter);
        rly_category.setOnClickListener(this);
        rlDoorTime.setOnClickListener(this);
        imgbtnBack.setOnClickListener(this);
        btnChangeOrder.setOnClickListener(this);
        // Submit starts disabled; setButtonClickableSryleLogic restyles it once a reason, a
        // category and a time all exist.
        btnChangeOrder.setClickable(false);
        ll_myself.setOnClickListener(this);
        ll_plotfrom.setOnClickListener(this);
        // Platform is the default target, so the first recommendation request sends "2" rather
        // than "1".
        cbPlotfrom.setChecked(true);
        cbMyself.setClickable(false);
        // Typing in the other-reason box can enable or disable submit, because an empty box blocks
        // it while that row is selected.
        restrictEditTextView.getmEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonClickableSryleLogic();
            }
        });
        // Needs changeReasonAdapter, created above, because it fills that adapter directly.
        cancelReasonData();
        if(null!=empSvcWorkOrderPo){
            tvServiceCategory.setText(empSvcWorkOrderPo.getServiceClassName());

            // 组合工单，服务品类不可修改
            if (null != empSvcWorkOrderPo.getCombinationFlag() && empSvcWorkOrderPo.getCombinationFlag() == CombinationFlagType.TRUE.getCode()) {
                rly_category.setClickable(false);
                ivRightServiceCategory.setVisibility(View.GONE);
            } else {
                if (null != empSvcWorkOrderPo.getServiceClassId()) {
                    serviceClassId = empSvcWorkOrderPo.getServiceClassId();
                }
                // B工单状态小于4时，不能修改服务品类
                if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource()) && null != empSvcWorkOrderPo.getOrderStatus() && empSvcWorkOrderPo.getOrderStatus() < 4) {
                    rly_category.setClickable(false);
                    ivRightServiceCategory.setVisibility(View.GONE);
                } else {
                    rly_category.setClickable(true);
                    ivRightServiceCategory.setVisibility(View.VISIBLE);
                }
                // If the server reports the category as switched off, the category is cleared to
                // -1, which blocks time selection until a new one is chosen.
                checkCurrentServiceClass();
            }
            tvDoorTime.setText(getString(R.string.please_choose));
        }
        String guidUrl="https://api.service.example/v1/order/getGuid";
        // Only the guid reply starts getRecommendDate, so no recommendation is requested until a
        // guid exists.
        HttpRequestHelper.getInstance().getGuid(guidUrl,this,TAG_VELLOY,this);
    }

    /**
     * 校验服务品类是否被禁用
     */
    private void checkCurrentServiceClass() {
        showLoading();
        // Shows the loading view while asking; a switched-off category is cleared, and a failure
        // shows an error view whose click retries this same check.
        CheckServiceClassUtil.check(this, TAG_VELLOY, serviceClassId, new CheckServiceClassUtil.CheckServiceClassListener() {
            @Override
            public void requestSuccess(boolean isOff) {
                hideLoading();
                if (isOff) {
                    emptyServiceCategory();
                }
            }

            @Override
            public void requestFail(String errorMsg) {
                hideLoading();
                toggleShowError(true, errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ChangeOrderActivity.class);
                        checkCurrentServiceClass();
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        });
    }


    /**
     * 加载改约原因
     */
    private void cancelReasonData() {
        // Builds the reason list synchronously from the local order detail service, filtered to
        // the before-service scene and the change type.
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        // 获取原因
        List<SvcOrderChangeReasonPo> reasonList = iOrderDetailService.getChangeReasonList(SceneFlag.SCENE_FLAG_BEFORE.getCode(), ReasonType.REASON_TYPE_CHANGE.getCode(), null);
        // The appended entry has no reason id; at submit it is never read, because choosing it
        // shows the text box and the typed text is sent instead.
        SvcOrderChangeReasonPo reasonPo = new SvcOrderChangeReasonPo();
        reasonPo.setReasonName("其他");
        reasonPo.setReasonType(ReasonType.REASON_TYPE_CHANGE.getCode());
        reasonPo.setSceneFlag(SceneFlag.SCENE_FLAG_BEFORE.getCode());
        // Appending last keeps "其他" at index count-1, which the item click and submit logic both
        // depend on.
        reasonList.add(reasonPo);
        changeReasonAdapter.addListBottom(reasonList);
    }


    @Override
    public void onClick(View view) {

        // Routes every registered click; both target rows clear the current time before fetching a
        // new recommendation.
        switch (view.getId()) {
            // Switching to self clears lockTime and the date index, so the old slot cannot be
            // submitted, then re-requests a recommendation with target "1".
            case R.id.ll_myself:
                cbMyself.setChecked(true);
                cbPlotfrom.setChecked(false);
                lockTime = "";
                currentDataIndex = -1;
                tvDoorTime.setText(getString(R.string.please_choose));
                getRecommendDate();//获取推荐时间
                setButtonClickableSryleLogic();
                break;
            // Switching to platform does the same reset and re-request, with target "2".
            case R.id.ll_plotfrom:
                cbMyself.setChecked(false);
                cbPlotfrom.setChecked(true);
                lockTime = "";
                currentDataIndex = -1;
                tvDoorTime.setText(getString(R.string.please_choose));
                getRecommendDate();
                setButtonClickableSryleLogic();

                break;
            case R.id.rlDoorTime://预约服务时间
                if (!cbMyself.isChecked() && !cbPlotfrom.isChecked()) {
                    ToastAlone.showToastShort(this, R.string.select_change_obj);
                    return;
                }
                //未选择服务品类
                if (serviceClassId == -1) {
                    ToastAlone.showToastShort(this, R.string.select_service_category);
                    return;// 不跳转至预约时间页面
                }
                // The newer picker receives the time type, date tab, position and recommendation
                // flag on top of what the older picker gets.
                if(BaseApplication.getInstance().dispatchWorkerVersion()){

                    // A recommendation state of "0" means no bookable time, so the picker is not
                    // opened at all.
                    if(null!=mTimeBean&&"0".equals(mTimeBean.getState())){
                        ToastAlone.showToastShort(this,"当前无可约时间，如需更改请联系管理员！");
                        return;
                    }
                    // 改约，跳转至预约时间页面
                    Intent changeIntent = new Intent(mContext, AssignWorkChoicesTimeActivity.class);
                    changeIntent.putExtra("lockDateTimeType",lockDateTimetype);
                    changeIntent.putExtra("change_upgrade_intent_type", 1);
                    changeIntent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                    changeIntent.putExtra(IntentKey.SERVICE_CLASS_ID, serviceClassId);
                    changeIntent.putExtra("lockTime", lockTime);
                    changeIntent.putExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, currentDataIndex);
                    changeIntent.putExtra(IntentKey.BEFORE_GUID, TextUtils.isEmpty(guid)?"":guid);
                    // Sends the signed-in employee id only when "self" is the target, otherwise an
                    // empty string.
                    changeIntent.putExtra(IntentKey.EMPID, cbMyself.isChecked() ? ""+BaseApplication.getInstance().getEmpId() : "");
                    changeIntent.putExtra(IntentKey.DATETAB, dateTab);
                    changeIntent.putExtra(IntentKey.POSI, posi);
                    changeIntent.putExtra("isRecommendTime", isRecommendTime);

                    // Its reply is read under RESULT_CODE_TIME, which also stores the time type
                    // and position.
                    startActivityForResult(changeIntent, RESULT_CODE_TIME);
                    overridePendingTransition(0, 0);//跳转过程没有动画
                }else{

                    // 预约，跳转至预约时间页面
                    Intent intent = new Intent(mContext, DoorTime2Activity.class);
                    intent.putExtra("change_upgrade_intent_type", 1);
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                    intent.putExtra(IntentKey.SERVICE_CLASS_ID, serviceClassId);
                    intent.putExtra("lockTime", lockTime);
                    intent.putExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, currentDataIndex);
                    intent.putExtra(IntentKey.BEFORE_GUID, TextUtils.isEmpty(guid)?"":guid);
                    intent.putExtra(IntentKey.EMPID, cbMyself.isChecked() ? ""+BaseApplication.getInstance().getEmpId() : "");

                    startActivityForResult(intent, RESULT_CODE_SERVICE_TIME);
                }

                break;
            case R.id.imgbtnBack:
                // Back goes through releaseEmp so a held guid is released before the screen
                // closes.
                releaseEmp();
                break;
            case R.id.rly_category://服务品类
            {
                // The chosen category returns under RESULT_CODE_CATEGORY, where the time is reset
                // and re-recommended.
                Intent intent = new Intent(mContext, ServerCategoryActivity.class);
                intent.putExtra("change_upgrade_intent_type", 1);
                startActivityForResult(intent, RESULT_CODE_CATEGORY);
            }
            break;
            case R.id.btnChangeOrder://改约
                // Guards against submitting before any time is set; the start and end are null
                // until a recommendation or picker fills them.
                if (empSvcWorkOrderPo.getWorkOrderId() == null || bookStartTime == null || bookEndTime == null) {
                    return;
                }
                CustomProgress.openprogress(ChangeOrderActivity.this);
                int scenChangeOrderReasonId = 0;
                String changeReasonOrderStr = "";
                // A visible text box means "其他" is selected, so the typed text is sent with reason
                // id 0; otherwise the id and name come from the row at changePos.
                if (restrictEditTextView.getVisibility() == View.VISIBLE)
                {
                    changeReasonOrderStr = restrictEditTextView.getText();
                }
                else
                {
                    scenChangeOrderReasonId = changeReasonAdapter.getList().get(changePos).getOrderChangeReasonId();
                    changeReasonOrderStr = changeReasonAdapter.getList().get(changePos).getReasonName();
                }
                try {
                    String empId= cbMyself.isChecked() ? ""+BaseApplication.getInstance().getEmpId() : "";
                    // Sends the time type, guid, order id, start time, reason id and text, and the
                    // target employee id; the reply is handled in requestSuccess or requestFail by
                    // URL.
                    HttpRequestHelper.getInstance().changeAppointmentOrder(lockDateTime(),"https://api.service.example/v1/order/changeAppointmentOrder", this, TAG_VELLOY, guid, empSvcWorkOrderPo.getWorkOrderId() + "", bookStartTime+"", scenChangeOrderReasonId + "", changeReasonOrderStr, "", "", this,empId
                          );
                }catch (Exception e){
                    // Any thrown exception, including a non-numeric time type from lockDateTime,
                    // is only logged here.
                    Log.i("ChangeOrderActivity",e.toString());
                }
                break;
            default:
                break;
        }
    }

    private Integer lockDateTime() {
        // Example: "2" gives 2, an empty type gives -1; a non-numeric string throws
        // NumberFormatException to the submit catch.
        if(!TextUtils.isEmpty(lockDateTimetype)){
           return Integer.valueOf(lockDateTimetype);
        }else{
            return -1;
        }
    }

    private void   releaseEmp(){
        // With a guid the server is told to release it, and both its success and its failure
        // finish the screen; without one the screen finishes at once.
        if(!TextUtils.isEmpty(guid)) {
            CustomProgress.openprogress(ChangeOrderActivity.this);
            HttpRequestHelper.getInstance().getReleaseEmp("https://api.service.example/v1/order/releaseEmp", this, TAG_VELLOY,  guid, this);
        }else{
            finish();
        }
    }

    @Override
    public void requestSuccess(String tempUrl, String jsonReStr, String message) {
        // Success is matched by request URL; a change triggers a refresh event, a toast with the
        // server message and a local order sync.
        if("https://api.service.example/v1/order/changeAppointmentOrder".equals(tempUrl)){
            EventBus.getDefault().post(new EventCenter<>(EventCode.RESERVATION_OR_CHANGE_ORDER));
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(ChangeOrderActivity.this, message);
            if (syncOrderUploadService == null) {
                syncOrderUploadService = ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
            }
            try {
                // Re-syncs the changed order through the local upload service, created lazily on
                // first success; a BusinessException is only printed.
                syncOrderUploadService.syncOrderOperation(empSvcWorkOrderPo.getWorkOrderId(), false, false);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // This activity also listens for this event in hasEventComming, so posting it closes
            // this screen and any other listener.
            EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
        }else if("https://api.service.example/v1/order/releaseEmp".equals(tempUrl)){
            CustomProgress.closeprogress();
            finish();
        }else if("https://api.service.example/v1/order/judgeEmpOfServiceClass".equals(tempUrl)){
            CustomProgress.closeprogress();
            // Boolean.valueOf gives true only for the text "true", ignoring case; anything else
            // resets the chosen time.
            Boolean canServiceClass=Boolean.valueOf(jsonReStr);
            if(!canServiceClass){
                resetDoorTime();
            }
        }else if("https://api.service.example/v1/order/getGuid".equals(tempUrl)) {
            // The guid is stored before getRecommendDate runs, because that method returns early
            // while guid is empty.
            guid=jsonReStr;
            getRecommendDate();
        }else if("https://api.service.example/v1/order/recommTime".equals(tempUrl)) {
            mTimeBean= JsonUtils.object(jsonReStr,RecommendTimeBean.class);
            // Only a state of "1" applies the recommendation; it then fills the date tab, time
            // type, user id and the shown time.
            if(null!=mTimeBean&&"1".equals(mTimeBean.getState())){
                dateTab=mTimeBean.getWorkDate();
                lockDateTimetype=mTimeBean.getTimeType();
                userId=mTimeBean.getUserId();
                isRecommendTime=true;
                if(!TextUtils.isEmpty(mTimeBean.getWorkTime())) {
                   // The work time is split on "~"; part 0 becomes the start and part 1 the end,
                   // so lockTime and bookStartTime hold the same value.
                   String[] serviceTimes = mTimeBean.getWorkTime().split("~");
                    ViewDataUtils.setServiceTime(mTimeBean.getWorkDate(), mTimeBean.getWeekTab(), serviceTimes[0], serviceTimes[1], tvDoorTime);
                    lockTime = ViewDataUtils.getBookStartOrEndTime(mTimeBean.getWorkDate(), serviceTimes[0]);
                    bookStartTime =lockTime;
                    bookEndTime = ViewDataUtils.getBookStartOrEndTime(mTimeBean.getWorkDate(), serviceTimes[1]);
                    // A recommended time can enable submit straight away, if a reason and a
                    // category are already chosen.
                    setButtonClickableSryleLogic();
                }
            }
        }
    }
    @Override
    public void requestFail(String tempUrl, String jsonReStr, int state, String message) {
        if("https://api.service.example/v1/order/changeAppointmentOrder".equals(tempUrl)){
            CustomProgress.closeprogress();

            // Status 502 clears the chosen time and shows the server message in a one-button
            // dialog; other failures show it as a toast.
            if (state == 502) {
                resetDoorTime();
                MyDialog.dialog1Btn(mContext,message,"知道了",new MyDialog.Dialog1Listener(){
                    @Override
                    public void centerOnclick(){
                    }
                    @Override
                    public void dismiss(){
                    }
                });
            } else {
                ToastAlone.showToastShort(ChangeOrderActivity.this, message);
            }
        }else if("https://api.service.example/v1/order/releaseEmp".equals(tempUrl)){
            // Finishes even when the release fails, so back never leaves the user stuck on this
            // screen.
            CustomProgress.closeprogress();
            finish();
        }else if("https://api.service.example/v1/order/judgeEmpOfServiceClass".equals(tempUrl)){
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, message);
        }
    }

    /**
     * 重置
     */
    private void resetDoorTime() {
        // Clears every piece of time and employee state; the empty lockTime then disables submit
        // via setButtonClickableSryleLogic.
        lockEmpId = "";
        lockDate = "";
        lockTime = "";
        bookStartTime = "";
        bookEndTime = "";
        currentDataIndex = -1;
        orderOvermanAdapter.clearList();
        llOverman.setVisibility(View.GONE);
        tvDoorTime.setText(getString(R.string.please_choose));
        setButtonClickableSryleLogic();
    }


    /**
     * Returning true registers this screen with the event bus, so hasEventComming receives posted
     * events.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        int eventCode=eventCenter.getEventCode();
        // Closes on order cancellation and on the finish event this screen posts after a
        // successful change.
        if(eventCode==EventCode.CANCLE_HOME_ORDER_BYID||eventCode==EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT){
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only RESULT_OK replies are read, but the button is re-evaluated afterwards for cancelled
        // replies too.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_CATEGORY:
                    if (data != null) {
                        // A new category clears the old time, which was picked for the old
                        // category, and asks for a new recommendation before checking whether the
                        // category is switched off.
                        SvcServiceClassPo serviceClassPo= (SvcServiceClassPo)data.getSerializableExtra(IntentKey.SVC_SERVICE_CLASS_PO);
                        tvServiceCategory.setText(serviceClassPo.getServiceClassName());
                        serviceClassId = serviceClassPo.getServiceClassId();
                        resetDoorTime();
                        getRecommendDate();
                        CustomProgress.openprogress(mContext);
                        //校验是否被禁用
                        CheckServiceClassUtil.check(this, TAG_VELLOY, serviceClassId,new CheckServiceClassUtil.CheckServiceClassListener() {

                            @Override
                            public void requestSuccess(boolean isOff) {
                                // A switched-off category shows a dialog and is cleared to -1,
                                // then the time is reset again.
                                if (isOff) {
                                    CustomProgress.closeprogress();
                                    CheckServiceClassUtil.showDialog(mContext);
                                    emptyServiceCategory();
                                    resetDoorTime();
                                } else {
                                    //判断能否做此品类的服务
                                    if (isSelectMaster()) {
                                        HttpRequestHelper.getInstance().judgeEmpOfServiceClass("https://api.service.example/v1/order/judgeEmpOfServiceClass", (Activity) mContext, TAG_VELLOY,lockEmpId, serviceClassId, ChangeOrderActivity.this);
                                    } else {
                                        CustomProgress.closeprogress();

                                    }
                                }
                            }
                            @Override
                            public void requestFail(String errorMsg) {
                                ToastAlone.showToastShort((Activity) mContext, errorMsg);
                                CustomProgress.closeprogress();
                            }
                        });
                    }
                    break;
                case RESULT_CODE_SERVICE_TIME:
                    if (data != null) {
                        // The older picker may return a new guid, which replaces the held one.
                        guid = data.getStringExtra(IntentKey.GUID);
                        CanBookDaysBean date = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean changeOrderDoorTimeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");
                        // Both date and time beans are needed; if either is missing, only the guid
                        // changes.
                        if (null != date && null != changeOrderDoorTimeBean) {
                            ViewDataUtils.setServiceTime(date.dateTab, date.weekTab, changeOrderDoorTimeBean.startTime, changeOrderDoorTimeBean.endTime, tvDoorTime);
                            lockTime = ViewDataUtils.getBookStartOrEndTime(date.dateTab, changeOrderDoorTimeBean.startTime);
                            bookStartTime = lockTime;
                            bookEndTime = ViewDataUtils.getBookStartOrEndTime(date.dateTab, changeOrderDoorTimeBean.endTime);
                            currentDataIndex = data.getIntExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, -1);
                        }
                    }
                    break;
                case RESULT_CODE_TIME:
                    if(data != null) {
                       // The newer picker can also replace the guid, and it supplies the time type
                       // and position reused when it reopens.
                       guid = data.getStringExtra(IntentKey.GUID);
                        CanBookDaysBean date =(CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean changeOrderDoorTimeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");
                       if(null!=date&&null!=changeOrderDoorTimeBean) {
                           dateTab = date.dateTab;
                           ViewDataUtils.setServiceTime(date.dateTab, date.weekTab, changeOrderDoorTimeBean.startTime, changeOrderDoorTimeBean.endTime, tvDoorTime);
                           lockTime = ViewDataUtils.getBookStartOrEndTime(date.dateTab, changeOrderDoorTimeBean.startTime);
                           bookStartTime = lockTime;
                           lockDateTimetype=changeOrderDoorTimeBean.timeType;
                           bookEndTime = ViewDataUtils.getBookStartOrEndTime(date.dateTab, changeOrderDoorTimeBean.endTime);
                           currentDataIndex = data.getIntExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, -1);
                           posi = data.getIntExtra(IntentKey.POSI, -1);
                           // A hand-picked time is no longer the recommendation, so the flag is
                           // cleared.
                           isRecommendTime = false;
                       }
                        // userId is read even when the date beans are missing.
                        userId=data.getStringExtra("userId");
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every request code and result, keeping the button in step with whatever
        // changed.
        setButtonClickableSryleLogic();
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sets the -1 marker that blocks time picking and submit until a category is chosen again.
     */
    private void emptyServiceCategory() {
        tvServiceCategory.setText(getString(R.string.please_choose));
        serviceClassId = -1;
    }


    /**
     * Copies one schedule entry into a single-item overman list, shows that section and stores its
     * numeric employee id; a non-numeric empId throws NumberFormatException.
     */
    private void SetAboutChangeTheMasterData(DoorTimeBean.Shedule curResultBean) {
        ChangeAboutMasterBean changeAboutMaster = new ChangeAboutMasterBean();
        changeAboutMaster.empId = Integer.valueOf(curResultBean.empId);
        changeAboutMaster.empName = curResultBean.empName;
        changeAboutMaster.headImage = curResultBean.headImage;
        changeAboutMaster.mobileNo = curResultBean.mobileNo;
        changeAboutMaster.flag = curResultBean.flag;
        orderOvermanAdapter.clearListNoRefreshView();
        orderOvermanAdapter.addListBottom(java.util.Collections.singletonList(changeAboutMaster));
        llOverman.setVisibility(View.VISIBLE);
        empId = changeAboutMaster.empId;
    }


    /**
     * 设置确定按钮点击样式逻辑
     */
    private void setButtonClickableSryleLogic() {
        if (changePos==-1) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnChangeOrder, false);
        } else {
            if (serviceClassId == -1) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnChangeOrder, false);
            } else {
                if (TextUtils.isEmpty(lockTime)) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnChangeOrder, false);
                } else {
                    changeWhyBtnStyleLogic();
                }
            }
        }
    }

    /**
     * 修改原因改变确定按钮样式逻辑
     */
    private void changeWhyBtnStyleLogic() {
        if (restrictEditTextView.getVisibility() == View.VISIBLE) {
            if (restrictEditTextView.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnChangeOrder, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnChangeOrder, false);
            }
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btnChangeOrder, true);
        }
    }
   //判断是否选择了维修员工
    private boolean isSelectMaster(){
        return !TextUtils.isEmpty(lockEmpId);
    }
    /**
     * Clears the old recommendation first, so a stale state "0" cannot block the picker, then
     * requests only when a guid, a category and an order with an id all exist.
     */
    private void getRecommendDate() {
        isRecommendTime=false;
        mTimeBean=null;
        if(TextUtils.isEmpty(guid))
        {
            return;
        }

        if(serviceClassId==-1){
            return;
        }
        if(null==this.empSvcWorkOrderPo){
            return;
        }
        if(null==this.empSvcWorkOrderPo.getWorkOrderId()){
            return;
        }
        // Latitude, longitude and mobile are sent as strings, or as empty strings when missing;
        // the target is "1" for self and "2" for platform.
        HttpRequestHelper.getInstance().getRecommendTime("https://api.service.example/v1/order/recommTime",
                this, TAG_VELLOY,guid,"" + ((null != this.empSvcWorkOrderPo) &&
                        null != this.empSvcWorkOrderPo.getLatitude() ? this.empSvcWorkOrderPo.getLatitude().doubleValue() + "" : ""), "" + ((null != this.empSvcWorkOrderPo) &&
                        null != this.empSvcWorkOrderPo.getLongitude() ? this.empSvcWorkOrderPo.getLongitude().doubleValue() + "" : ""), "" + serviceClassId,""+ empSvcWorkOrderPo.getWorkOrderId().intValue(), ((null != this.empSvcWorkOrderPo) && (null != this.empSvcWorkOrderPo.getMobileNo()) ? this.empSvcWorkOrderPo.getMobileNo() : "")
                , cbMyself.isChecked()?"1":"2", "0", this);
    }

    /**
     * Back is routed through releaseEmp instead of closing straight away, so the held guid is
     * released first.
     */
    @Override
    public void onBackPressed() {
        releaseEmp();
    }
}
