/*
 * Builds a repair order for the hidden dangers found on a work order. On start it loads the danger
 * list into a selectable list, and when hiddenType is 2 it also loads the customer's address,
 * reverse-geocoding the coordinates to get province and district. The user picks a service
 * category, an optional mobile-team worker and a door time in child activities. Each of those
 * results resets the state that depends on it, and resetDoorTime releases any time the server has
 * locked under guid. setButtonClickableSryleLogic re-checks whether submit is allowed after most
 * changes. Requests that pass this activity as listener come back to one
 * requestSuccess/requestFail pair, which branches on the request URL, and most exits go through
 * backClick.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HiiddenMaintainAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.CreateHiddenDangerOrderRqBean;
import com.pridezo.emp.bean.HiddenKeepSelectMasterBean;
import com.pridezo.emp.bean.HiddenMaintainBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CheckServiceClassUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.EditTextView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RequestListener so that every request given `this` as listener reports here, and the
 * callbacks tell requests apart only by comparing the URL string.
 */
public class HiddenKeepActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.llAddressAll)
    LinearLayout llAddressAll;
    @BindView(R.id.rlAddressDetails)
    RelativeLayout rlAddressDetails;
    @BindView(R.id.restrictEditTextView)
    EditTextView restrictEditTextView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.imgAddressPhone)
    ImageView imgAddressPhone;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.btnOk)
    ButtonView1 btnOk;
    @BindView(R.id.tvNewModify)
    TextView tvNewModify;
    @BindView(R.id.tvDoorTime)
    TextView tvDoorTime;
    @BindView(R.id.rlDoorTime)
    RelativeLayout rlDoorTime;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.tvServiceCategory)
    TextView tvServiceCategory;
    @BindView(R.id.rly_category)
    RelativeLayout rly_category;
    @BindView(R.id.tvNamePhone)
    TextView tvNamePhone;

    /**
     * This check box and cb_hidden_keep_mobile_team act as a pair of radio buttons. Only clicks on
     * their text labels change them, and each switch resets the door time.
     */
    @BindView(R.id.cb_hidden_keep_platform)
    CheckBox cb_hidden_keep_platform;
    @BindView(R.id.cb_hidden_keep_mobile_team)
    CheckBox cb_hidden_keep_mobile_team;
    @BindView(R.id.iv_hidden_keep_mobile_team)
    ImageView iv_hidden_keep_mobile_team;
    @BindView(R.id.tv_hidden_keep_mobile_team_worker)
    TextView tv_hidden_keep_mobile_team_worker;
    @BindView(R.id.tv_safe_valve)
    TextView tv_safe_valve;
    @BindView(R.id.tv_hidden_keep_mobile_team)
    TextView tv_hidden_keep_mobile_team;
    @BindView(R.id.tv_hidden_keep_platform)
    TextView tv_hidden_keep_platform;
    @BindView(R.id.rly_ai_safe_valve)
    RelativeLayout rly_ai_safe_valve;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.llLoadingTargetView)
    RelativeLayout llLoadingTargetView;

    /**
     * Each HiddenMaintainBean in this adapter carries its own isSelect flag, and that flag is the
     * only record of which dangers are selected; getHiddenDangerIds and getCurrentSelectHidden
     * read it back.
     */
    private HiiddenMaintainAdapter hiiddenMaintainAdapter;
    /**
     * Read from the "daily_or_special" extra. Value 1 hides the address block; value 2 shows it,
     * loads the customer address and requires a complete address before picking a time or
     * submitting.
     */
    private int hiddenType;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private UserPartInfoBean userPartInfoBean;
    private String userId;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the worker picker
     * uses the literal 10089 instead.
     */
    private final int RESULT_CODE_CATEGORY = 0;
    private final int RESULT_CODE_SERVICE_TIME = 1;
    private final int RESULT_CODE_SERVICE_ADDRESS = 2;
    private final int RESULT_CODE_TIME = 3;//选择时间

    private String serviceClassName = "";
    /**
     * -1 means no category is chosen; btnClickableLogic keeps submit disabled while it is -1.
     */
    private int serviceClassId = -1;
    /**
     * bookStartTime and bookEndTime are filled only from a time-picker result and set back to ""
     * by resetDoorTime.
     */
    private String bookStartTime = "";
    private String bookEndTime = "";
    /**
     * Index of the day chosen in DoorTime2Activity, sent back to it on the next open; -1 means
     * none.
     */
    private int currentDataIndex = -1;
    /**
     * Empty unless a time was picked in mobile-team mode with a worker chosen, in which case it
     * holds that worker's empId; isSelectMaster tests it.
     */
    private String lockEmpId = "";
    /**
     * The combined start date-time of the chosen slot; it must be non-empty before submit is
     * enabled.
     */
    private String lockTime = "";
    private String familyType;

    /**
     * Stays -1 only if initByBundle never runs; Bundle.getInt returns 0 for a missing key, and 0
     * is the value that makes backClick open a success screen.
     */
    private int PAGE_TYPE = -1;
    /**
     * The slot's timeType, set only by the AssignWorkChoicesTimeActivity result; on submit it is
     * parsed with Integer.valueOf, so when non-empty it must be numeric.
     */
    private String lockDateTimetype = "";
    /**
     * Filled asynchronously by getSporadicSaleNo; when empty, the time pickers get
     * sporadicBusinessFlag "0", otherwise "1".
     */
    private String mSaleOrderNo;
    private List<String> companys;

    List<EmpSvcHiddenDangerInfoPo> SvcHiddenDangerInfoList = new ArrayList<EmpSvcHiddenDangerInfoPo>();
    List<EmpSvcHiddenDangerInfoOrderPo> SvcHiddenDangerInfoOrderList = new ArrayList<EmpSvcHiddenDangerInfoOrderPo>();
    private String mCompanyCodeNo = "";
    /**
     * Date of the chosen slot, or the chosen worker's recommended date; it is passed to
     * AssignWorkChoicesTimeActivity and cleared by resetDoorTime.
     */
    private String dateTab = "";
    private int posi = 0;
    /**
     * Returned by the time pickers. While non-empty, a time is held on the server and releaseTime
     * sends it back.
     */
    String guid;
    private boolean mIsCheckedNew;
    private String mSpecialTaskType = "";
    private String gasNewInstallShowFlag = "";
    private String sourceHouseCodeNo;
    private boolean isShowAlarmTest = false;
    private SmallTicketPrintBean mSmallTicketPrintBean;
    private boolean isShowComment = true;
    // 指定师傅
    private HiddenKeepSelectMasterBean mHiddenKeepSelectMasterBean;

    /**
     * Unpacks the extras from the calling screen; most of them are only passed on again by
     * backClick to the success screens.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
        // getInt gives 0 when the key is absent; 0 matches neither hiddenType branch in
        // initViewsAndEvents.
        hiddenType = bundle.getInt("daily_or_special");
        PAGE_TYPE = bundle.getInt("PAGE_TYPE");
        SvcHiddenDangerInfoList = (List<EmpSvcHiddenDangerInfoPo>) bundle.getSerializable("svcHiddenDangerInfoList");
        SvcHiddenDangerInfoOrderList = (List<EmpSvcHiddenDangerInfoOrderPo>) bundle.getSerializable("svcHiddenDangerInfoOrderList");
        mCompanyCodeNo = bundle.getString("company_code_no", "");
        mSpecialTaskType = bundle.getString("special_task_type", "");
        gasNewInstallShowFlag = bundle.getString("gasNewInstallShowFlag", "");
        mIsCheckedNew = bundle.getBoolean("mIsCheckedNew", false);
        sourceHouseCodeNo = bundle.getString("sourceHouseCodeNo", "");
        isShowComment = bundle.getBoolean("isShowComment", true);
        familyType = bundle.getString("familyType", "");
        isShowAlarmTest = bundle.getBoolean("isShowAlarmTest", false);
        Serializable serializable = bundle.getSerializable("SmallTicketPrintBean");
        // The cast happens only when the extra is present, so the field stays null otherwise and
        // backClick skips it.
        if (serializable != null)
            mSmallTicketPrintBean = (SmallTicketPrintBean) serializable;
        companys = bundle.getStringArrayList("companys");
    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_keep;
    }

    @Override
    protected void initViewsAndEvents() {
        // Panning keeps the focused remark field visible above the soft keyboard without resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleString("隐患维修");

        btnOk.setOnClickListener(this);
        imgbtnBack.setOnClickListener(this);
        // Submit starts disabled; it is enabled only after a category, a time, and a selected
        // danger or a visible AI valve row are present.
        btnOk.setButtonState(false);
        // Tapping a row flips its isSelect flag, redraws the list and re-evaluates the submit
        // button, so selection changes take effect at once.
        hiiddenMaintainAdapter = new HiiddenMaintainAdapter(mContext, new HiiddenMaintainAdapter.OnClickItem() {
            @Override
            public void OnClick(HiddenMaintainBean bean) {
                if (bean.isSelect) {
                    bean.isSelect = false;
                } else {
                    bean.isSelect = true;
                }
                hiiddenMaintainAdapter.notifyDataSetChanged();
                setButtonClickableSryleLogic();
            }
        });
        lv_num.setAdapter(hiiddenMaintainAdapter);

        // The danger list is requested only when the work order has a house property id; the
        // answer arrives in the getHiddenDangerInfo branch of requestSuccess.
        if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getHousePropertyId() != null) {
            showLoading();
            HttpRequestHelper.getInstance().getHiddenDangerInfo("https://api.example/v1/order/getHiddenDangerInfo", this, TAG_VELLOY, empSvcWorkOrderPo.getHousePropertyId(), empSvcWorkOrderPo.getWorkOrderId(), this);
        }

        rly_category.setOnClickListener(this);
        rlDoorTime.setOnClickListener(this);

        tv_hidden_keep_platform.setOnClickListener(this);
        tv_hidden_keep_mobile_team.setOnClickListener(this);
        tv_hidden_keep_mobile_team_worker.setOnClickListener(this);


        // Type 1 hides the address block entirely. Type 2 starts the address load and hides the
        // detail row until setAddressDetails has data to show.
        if (hiddenType == 1) {
            llAddressAll.setVisibility(View.GONE);
        } else if (hiddenType == 2) {
            //地址相关
            userPartInfo();
            llAddressAll.setVisibility(View.VISIBLE);
            rlAddressDetails.setVisibility(View.GONE);
            rlAddress.setOnClickListener(this);
            imgAddressPhone.setOnClickListener(this);
        }
        // The row is shown only for result "2" or "3", each with its own text. A visible row lets
        // submit proceed with no danger selected, and it keeps the screen open when the danger
        // list is empty or fails.
        if (!TextUtils.isEmpty(empSvcWorkOrderPo.getAiSafetyValveCheckResult()) && (empSvcWorkOrderPo.getAiSafetyValveCheckResult().equals("2") || empSvcWorkOrderPo.getAiSafetyValveCheckResult().equals("3"))) {
            rly_ai_safe_valve.setVisibility(View.VISIBLE);
            String text = empSvcWorkOrderPo.getAiSafetyValveCheckResult().equals("2") ? "AI安全阀检测不合格" : "AI安全阀检测复检";
            tv_safe_valve.setText(text);
        }

    }

    /**
     * 拉取用户信息
     */
    private void userPartInfo() {
        // A null id is sent as an empty string instead of the text "null".
        String mHousePropertyId = "";
        String mWorkOrderId = "";
        if (empSvcWorkOrderPo.getHousePropertyId() != null)
            mHousePropertyId = String.valueOf(empSvcWorkOrderPo.getHousePropertyId());
        if (empSvcWorkOrderPo.getWorkOrderId() != null)
            mWorkOrderId = String.valueOf(empSvcWorkOrderPo.getWorkOrderId());
        showLoading();
        // This request has its own anonymous listener, so its response never reaches the URL
        // branches of the activity's requestSuccess.
        HttpRequestHelper.getInstance().userPartInfo("https://api.example/v1/master-data/userPartInfo", this, TAG_VELLOY, mHousePropertyId, mWorkOrderId, new RequestListener() {
            @Override
            public void requestSuccess(String url, final String string, String errorMessage) {
                hideLoading();
                UserPartInfoBean userPartInfoBeanTemp = JsonUtils.object(string, UserPartInfoBean.class);
                if (userPartInfoBeanTemp != null) {
                    // Copies the fields into a fresh bean. provinceName and districtName stay
                    // unset until the reverse geocode answers, and stay null if it never runs.
                    userPartInfoBean = new UserPartInfoBean();
                    userPartInfoBean.latitude = userPartInfoBeanTemp.latitude;
                    userPartInfoBean.longitude = userPartInfoBeanTemp.longitude;

                    userPartInfoBean.userName = userPartInfoBeanTemp.userName;
                    userPartInfoBean.mobileNo = userPartInfoBeanTemp.mobileNo;

                    userPartInfoBean.detailAddress = userPartInfoBeanTemp.detailAddress;
                    userPartInfoBean.communityName = userPartInfoBeanTemp.communityName;
                    userPartInfoBean.serviceAddress = userPartInfoBeanTemp.serviceAddress;

                    // Reverse geocoding runs only when both coordinates are non-empty strings;
                    // they must parse as decimals for Double.valueOf below.
                    if (StringUtils.isNotEmpty(userPartInfoBeanTemp.latitude) && StringUtils.isNotEmpty(userPartInfoBeanTemp.longitude)) {
                        final GeoCoder geoCoder = GeoCoder.newInstance();
                        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                // A failure to read the address detail is printed and swallowed,
                                // so the address is still redrawn. The GeoCoder is destroyed after
                                // its single answer.
                                try {
                                    userPartInfoBean.provinceName = reverseGeoCodeResult.getAddressDetail().province;
                                    userPartInfoBean.districtName = reverseGeoCodeResult.getAddressDetail().district;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setAddressDetails();
                                geoCoder.destroy();
                            }
                        });
                        LatLng latLng = new LatLng(Double.valueOf(userPartInfoBeanTemp.latitude), Double.valueOf(userPartInfoBeanTemp.longitude));
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                    }
                }

                // Draws the address straight away with what the response gave; the geocoder
                // callback redraws it later with province and district added.
                setAddressDetails();
            }

            @Override
            public void requestFail(String url, String json, final int typeCode, final String errorMessage) {
                hideLoading();
                ToastAlone.showToastShort((Activity) mContext, errorMessage);
                // The retry handler re-runs the whole address load, including the geocoding.
                toggleShowError(true, errorMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HiddenKeepActivity.class);
                        userPartInfo();
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back button runs backClick here. Its id also reaches the imgbtnBack case of the
        // switch below, which calls releaseEmp.
        if (view == imgbtnBack) {
            backClick();
        }
        switch (view.getId()) {
            case R.id.rly_category://选择服务品类
                Intent intent = new Intent(mContext, ServerCategoryActivity.class);
                intent.putExtra("change_upgrade_intent_type", 4);
                startActivityForResult(intent, RESULT_CODE_CATEGORY);
                break;

            case R.id.rlDoorTime:
                // A category must be chosen first. For type 2 the address must pass notNull(); a
                // null bean skips that check.
                if (!TextUtils.isEmpty(tvServiceCategory.getText().toString())) {
                    if (hiddenType == 2 && userPartInfoBean != null && !userPartInfoBean.notNull()) {
                        ToastAlone.showToastShort(HiddenKeepActivity.this, R.string.select_service_address);
                        return;
                    }
                    // Mobile-team mode needs a chosen worker, because the worker's empId is sent
                    // to the time picker.
                    if (tv_hidden_keep_mobile_team.getVisibility() == View.VISIBLE && cb_hidden_keep_mobile_team.isChecked() && mHiddenKeepSelectMasterBean == null) {
                        ToastAlone.showToastShort(HiddenKeepActivity.this, "请先选择师傅");
                        return;
                    }
                    // dispatchWorkerVersion picks the time picker. AssignWorkChoicesTimeActivity
                    // answers under RESULT_CODE_TIME and also returns timeType and posi;
                    // DoorTime2Activity answers under RESULT_CODE_SERVICE_TIME.
                    if (BaseApplication.getInstance().dispatchWorkerVersion()) {
                        Intent intent2Change = new Intent(mContext, AssignWorkChoicesTimeActivity.class);
                        intent2Change.putExtra("daily_or_special", hiddenType);
                        intent2Change.putExtra("userPartInfoBean", userPartInfoBean);
                        intent2Change.putExtra("lockDateTimeType", lockDateTimetype);
                        intent2Change.putExtra("change_upgrade_intent_type", 4);
                        intent2Change.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                        intent2Change.putExtra(IntentKey.SERVICE_CLASS_ID, serviceClassId);
                        intent2Change.putExtra("lockTime", lockTime);
                        // Any guid already held is handed to the picker, or "" when none is held.
                        intent2Change.putExtra(IntentKey.BEFORE_GUID, !TextUtils.isEmpty(guid) ? guid : "");
                        intent2Change.putExtra(IntentKey.DATETAB, dateTab);
                        intent2Change.putExtra(IntentKey.POSI, posi);
                        intent2Change.putExtra("isRecommendTime", true);
                        intent2Change.putExtra("sporadicBusinessFlag", TextUtils.isEmpty(mSaleOrderNo) ? "0" : "1");
                        // Dereferences the chosen worker, relying on the worker check above having
                        // run.
                        if (cb_hidden_keep_mobile_team.isChecked()) {
                            intent2Change.putExtra("motorDrivenOrderFlag", "1");
                            intent2Change.putExtra(IntentKey.EMPID, mHiddenKeepSelectMasterBean.getEmpId());
                        }
                        startActivityForResult(intent2Change, RESULT_CODE_TIME);
                    } else {
                        Intent intent2Change = new Intent(mContext, DoorTime2Activity.class);
                        intent2Change.putExtra("daily_or_special", hiddenType);
                        intent2Change.putExtra("userPartInfoBean", userPartInfoBean);
                        intent2Change.putExtra("change_upgrade_intent_type", 4);
                        intent2Change.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                        intent2Change.putExtra(IntentKey.SERVICE_CLASS_ID, serviceClassId);
                        intent2Change.putExtra("lockTime", lockTime);
                        intent2Change.putExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, currentDataIndex);
                        intent2Change.putExtra(IntentKey.BEFORE_GUID, !TextUtils.isEmpty(guid) ? guid : "");
                        intent2Change.putExtra("sporadicBusinessFlag", TextUtils.isEmpty(mSaleOrderNo) ? "0" : "1");
                        if (cb_hidden_keep_mobile_team.isChecked()) {
                            intent2Change.putExtra("motorDrivenOrderFlag", "1");
                            intent2Change.putExtra(IntentKey.EMPID, mHiddenKeepSelectMasterBean.getEmpId());
                        }
                        startActivityForResult(intent2Change, RESULT_CODE_SERVICE_TIME);
                    }
                } else {
                    ToastAlone.showToastShort(HiddenKeepActivity.this, R.string.select_service_category);
                }
                break;
            case R.id.tv_hidden_keep_platform://平台预约
                // Clicking the option that is already checked returns early, so a held time is not
                // released for nothing.
                if (cb_hidden_keep_platform.isChecked()) return;
                cb_hidden_keep_platform.setChecked(true);
                cb_hidden_keep_mobile_team.setChecked(false);
                tv_hidden_keep_mobile_team_worker.setVisibility(View.GONE);
                iv_hidden_keep_mobile_team.setVisibility(View.GONE);
                // Changing the booking mode calls resetDoorTime, which releases any held time and
                // clears the slot, because the slot was chosen under the other mode.
                resetDoorTime();
                break;
            case R.id.tv_hidden_keep_mobile_team://移动班组预约
                if (cb_hidden_keep_mobile_team.isChecked()) return;
                cb_hidden_keep_platform.setChecked(false);
                cb_hidden_keep_mobile_team.setChecked(true);
                tv_hidden_keep_mobile_team_worker.setVisibility(View.VISIBLE);
                iv_hidden_keep_mobile_team.setVisibility(View.VISIBLE);

                resetDoorTime();
                // Runs after resetDoorTime, which blanks dateTab. A worker kept from earlier then
                // puts back the worker's recommended date, parsed from epoch milliseconds and
                // formatted with DateUtil.ymd.
                if (mHiddenKeepSelectMasterBean != null) {
                    dateTab = DateUtil.getDateString(Long.parseLong(mHiddenKeepSelectMasterBean.getRecommDate()), DateUtil.ymd);
                }
                break;
            case R.id.tv_hidden_keep_mobile_team_worker://选择师傅
                // The worker picker opens only in mobile-team mode and after a category is chosen.
                // It receives the order id, category, customer coordinates and the current choice,
                // and answers under code 10089.
                if (!cb_hidden_keep_mobile_team.isChecked()) return;
                if (TextUtils.isEmpty(tvServiceCategory.getText())) {
                    ToastAlone.showToastShort(HiddenKeepActivity.this, R.string.select_service_category);
                    return;
                }
                Bundle bundleSelectMaster = new Bundle();
                bundleSelectMaster.putString(IntentKey.WORK_ORDER_ID, "" + empSvcWorkOrderPo.getWorkOrderId().intValue());
                bundleSelectMaster.putString(IntentKey.SERVICE_CLASS_ID, "" + serviceClassId);
                if (userPartInfoBean != null) {
                    bundleSelectMaster.putString(IntentKey.LATITUDE, "" + userPartInfoBean.latitude);
                    bundleSelectMaster.putString(IntentKey.LONGITUDE, "" + userPartInfoBean.longitude);
                }
                if (mHiddenKeepSelectMasterBean != null)
                    bundleSelectMaster.putSerializable("HiddenKeepSelectMasterBean", mHiddenKeepSelectMasterBean);
                readyGoForResult(HiddenKeepSelectMasterActivity.class,
                        10089,
                        bundleSelectMaster);
                break;
            case R.id.btnOk:
                // Leaves without any message when the work order has no id.
                if (empSvcWorkOrderPo.getWorkOrderId() == null || bookStartTime == null || bookEndTime == null) {
                    return;
                }
                // This progress dialog is closed in the createHiddenDangerOrder branches of
                // requestSuccess and requestFail.
                CustomProgress.openprogress(HiddenKeepActivity.this);
                String remarkContent = restrictEditTextView.getText();
                UserBean userBean = BaseApplication.getInstance().getUserBean();
                CreateHiddenDangerOrderRqBean createHiddenDangerOrderRqBean = new CreateHiddenDangerOrderRqBean();
                createHiddenDangerOrderRqBean.guid = guid;
                createHiddenDangerOrderRqBean.workOrderId = empSvcWorkOrderPo.getWorkOrderId();
                createHiddenDangerOrderRqBean.serviceClassId = serviceClassId;
                createHiddenDangerOrderRqBean.bookStartTime = bookStartTime;
                createHiddenDangerOrderRqBean.chBookReasonLabelNo = 0;
                createHiddenDangerOrderRqBean.remarkContent = remarkContent;
                // Comma-separated ids of the rows whose isSelect flag is set.
                createHiddenDangerOrderRqBean.hiddenDangerIds = getHiddenDangerIds();
                // The dispatch model is read from the UserBean JSON saved in shared preferences
                // under "UserBean", not from the application's userBean above.
                UserBean userBean1 = JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class);
                createHiddenDangerOrderRqBean.orderDispatchingModel = userBean1.dispatchWorkerVersion;

                createHiddenDangerOrderRqBean.saleOrderNo = mSaleOrderNo;

                // timeType is sent only when the AssignWorkChoicesTimeActivity path has set
                // lockDateTimetype.
                if (!TextUtils.isEmpty(lockDateTimetype)) {
                    createHiddenDangerOrderRqBean.timeType = Integer.valueOf(lockDateTimetype);
                }
                // In mobile-team mode the order is flagged and carries the chosen worker's empId.
                if (cb_hidden_keep_mobile_team.isChecked()) {
                    createHiddenDangerOrderRqBean.motorDrivenOrderFlag = 1;
                    createHiddenDangerOrderRqBean.empId = mHiddenKeepSelectMasterBean.getEmpId();
                }

                // Type 2 orders also carry the customer's contact and address fields, plus the
                // logged-in user's city. Submit is enabled for type 2 only when userPartInfoBean
                // passes notNull().
                if (hiddenType == 2) {
                    createHiddenDangerOrderRqBean.userMobile = userPartInfoBean.mobileNo;
                    createHiddenDangerOrderRqBean.provinceName = userPartInfoBean.provinceName;
                    createHiddenDangerOrderRqBean.userId = userId;
                    createHiddenDangerOrderRqBean.communityName = userPartInfoBean.communityName;
                    createHiddenDangerOrderRqBean.longitude = userPartInfoBean.longitude;
                    createHiddenDangerOrderRqBean.latitude = userPartInfoBean.latitude;
                    createHiddenDangerOrderRqBean.cityId = userBean.cityId;
                    createHiddenDangerOrderRqBean.cityName = userBean.cityName;

                    //地址相关
                    createHiddenDangerOrderRqBean.districtName = userPartInfoBean.districtName;
                    createHiddenDangerOrderRqBean.detailAddress = userPartInfoBean.detailAddress;
                    createHiddenDangerOrderRqBean.userName = userPartInfoBean.userName;
                }
                // On success the screen leaves through hiddenSuccessHandel. On failure it stays
                // open and shows the server's message.
                HttpRequestHelper.getInstance().createHiddenDangerOrder("https://api.example/v1/order/createHiddenDangerOrder", this, TAG_VELLOY, createHiddenDangerOrderRqBean, this);

                break;
            case R.id.rlAddress:
                Intent intent2NewAddress = new Intent(mContext, NewAddressActivity.class);
                intent2NewAddress.putExtra("userPartInfoBean", userPartInfoBean);
                startActivityForResult(intent2NewAddress, RESULT_CODE_SERVICE_ADDRESS);
                break;
            case R.id.imgAddressPhone:
                // Dials the mobile number of the loaded customer.
                PhoneUtils.call(mContext, userPartInfoBean.mobileNo);
                break;
            case R.id.imgbtnBack:
                releaseEmp();
                break;
            default:
                break;
        }
    }

    /**
     * 释放师傅
     */
    private void releaseEmp() {
        // Releases a held time only when one exists, then finishes without opening a success
        // screen.
        if (!TextUtils.isEmpty(guid)) {
            releaseTime();
        }
        finish();
    }

    /**
     * 释放时间
     */
    private void releaseTime() {
        // Releases the server-side hold identified by guid. The response only closes the progress
        // dialog, or shows a toast on failure.
        if (!TextUtils.isEmpty(guid)) {
            HttpRequestHelper.getInstance().getReleaseEmp("https://api.example/v1/order/releaseEmp", this, TAG_VELLOY, guid, this);
        }
    }

    /**
     * 是否选择师傅
     */
    private boolean isSelectMaster() {
        // True once a time was picked in mobile-team mode with a worker set, meaning lockEmpId was
        // recorded.
        return !TextUtils.isEmpty(lockEmpId);
    }

    /**
     * Walks the adapter rows and keeps the ids of those with isSelect set. The ids are passed to
     * StringUtils.join with a comma separator, so with ids 12 and 40 selected the join receives
     * "12" and "40".
     */
    private String getHiddenDangerIds() {
        List<String> selectIds = new ArrayList<>();
        int count = hiiddenMaintainAdapter.getCount();
        if (hiiddenMaintainAdapter.getCount() > 0) {
            List<HiddenMaintainBean> list = hiiddenMaintainAdapter.getList();
            for (int i = 0; i < count; i++) {
                HiddenMaintainBean bean = list.get(i);
                if (bean.isSelect) {
                    selectIds.add(bean.hiddenDangerId + "");
                }
            }
        }
        // An empty iterator is passed when nothing is selected.
        return StringUtils.join(selectIds.iterator(), ",");
    }

    /**
     * 设置完成按钮是否可以点击
     */
    private void setButtonClickableSryleLogic() {
        // Type 2 first requires an address that passes notNull(); without one the button is
        // disabled whatever else is set.
        if (hiddenType == 2) {
            if (userPartInfoBean != null && userPartInfoBean.notNull()) {
                btnClickableLogic();
            } else {
                btnOk.setButtonState(false);
            }
        } else {
            btnClickableLogic();
        }
        // Applied last so it overrides an earlier enable. Example: category, time and a danger are
        // all set, mobile team is checked and no worker is chosen, so the button is disabled.
        if (cb_hidden_keep_mobile_team.isChecked() && mHiddenKeepSelectMasterBean == null) {
            btnOk.setButtonState(false);
        }
    }

    private void btnClickableLogic() {
        // All three must hold: a category id other than -1, a non-empty lockTime, and either the
        // AI valve row visible or at least one danger selected.
        if (serviceClassId != -1 && !TextUtils.isEmpty(lockTime) && (rly_ai_safe_valve.getVisibility() == View.VISIBLE || getCurrentSelectHidden().size() > 0)) {
            btnOk.setButtonState(true);
        } else {
            btnOk.setButtonState(false);
        }
    }

    /**
     * Same walk as getHiddenDangerIds but returns the selected beans; btnClickableLogic uses only
     * its size.
     */
    private List<HiddenMaintainBean> getCurrentSelectHidden() {
        List<HiddenMaintainBean> selectIds = new ArrayList<>();
        int count = hiiddenMaintainAdapter.getCount();
        if (hiiddenMaintainAdapter.getCount() > 0) {
            List<HiddenMaintainBean> list = hiiddenMaintainAdapter.getList();
            for (int i = 0; i < count; i++) {
                HiddenMaintainBean bean = list.get(i);
                if (bean.isSelect) {
                    selectIds.add(bean);
                }
            }
        }
        return selectIds;
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returning true subscribes this screen to EventCenter events, which arrive in
        // hasEventComming.
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        // HIDDEN_UPGRADE_SUCCESS closes the screen the same way as a successful submit.
        if (eventCenter.getEventCode() == EventCode.HIDDEN_UPGRADE_SUCCESS) {
            hiddenSuccessHandel();
        }

    }

    /**
     * Holds the last parsed danger list; it is replaced by an empty list when parsing yields null.
     */
    private List<HiddenMaintainBean> hiddenMaintainBeans = new ArrayList<>();

    @Override
    public void requestSuccess(String url, String string, String errorMessage) {
        // Branches on the request URL, since every request here shares this one listener.
        if ("https://api.example/v1/order/getHiddenDangerInfo".equals(url)) {
            hiddenMaintainBeans = JSON.parseArray(string, HiddenMaintainBean.class);
            hideLoading();
            // Makes the content visible again after showError hid it, for the case where this
            // response follows a retry.
            if (llLoadingTargetView.getVisibility() == View.GONE) {
                llLoadingTargetView.setVisibility(View.VISIBLE);
            }

            if (hiddenMaintainBeans == null) {
                hiddenMaintainBeans = new ArrayList<>();
            }
            // The list is cleared before adding, so a retried load does not append duplicates.
            hiiddenMaintainAdapter.clearListNoRefreshView();
            hiiddenMaintainAdapter.addListBottom(hiddenMaintainBeans);
            // With no dangers the screen shows a toast and leaves, unless the AI valve row is
            // visible and gives the order something to submit.
            if (hiddenMaintainBeans.size() == 0) {
                ToastAlone.showToastShort(this, "暂无隐患");
                if (rly_ai_safe_valve.getVisibility() == View.GONE) {
                    backClick();
                }
            }

        } else if ("https://api.example/v1/order/createHiddenDangerOrder".equals(url) || "https://api.example/v1/special/createHiddenDangerOrder".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(HiddenKeepActivity.this, errorMessage);
            hiddenSuccessHandel();
        } else if ("https://api.example/v1/order/judgeEmpOfServiceClass".equals(url)) {
            // Boolean.valueOf is true only for the text "true", ignoring case. Any other body
            // means the locked worker does not serve the new category, so the time and the worker
            // are cleared.
            if (!Boolean.valueOf(string)) {
                resetDoorTime();
                clearDoorMasterBean();
            }
        } else if ("https://api.example/v1/order/releaseEmp".equals(url)) {
            CustomProgress.closeprogress();
        } else if ("https://api.example/v1/order/getGuid".equals(url)) {
            // The getGuid body is passed straight to getFlexibleEmpList and is not stored in the
            // guid field. The chain runs category chosen, then getGuid, then getFlexibleEmpList.
            HttpRequestHelper.getInstance().getFlexibleEmpList(this, TAG_VELLOY, string,
                    ("" + empSvcWorkOrderPo.getWorkOrderId().intValue()), "" + serviceClassId
                    , userPartInfoBean != null ? userPartInfoBean.latitude : "", userPartInfoBean != null ? userPartInfoBean.longitude : ""
                    , this);
        } else if ("https://api.example/v1/flexibleTeam/getFlexibleEmpList".equals(url)) {
            CustomProgress.closeprogress();
            List<HiddenKeepSelectMasterBean> hiddenKeepSelectMasterBeans = JsonUtils.json2List(string, HiddenKeepSelectMasterBean.class);
            // A non-empty worker list shows the mobile-team option. The worker row and arrow
            // appear only if the mode was already checked.
            if (hiddenKeepSelectMasterBeans != null && hiddenKeepSelectMasterBeans.size() > 0) {
                tv_hidden_keep_mobile_team.setVisibility(View.VISIBLE);
                cb_hidden_keep_mobile_team.setVisibility(View.VISIBLE);
                if (cb_hidden_keep_mobile_team.isChecked()) {
                    tv_hidden_keep_mobile_team_worker.setVisibility(View.VISIBLE);
                    iv_hidden_keep_mobile_team.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty list hides the mobile-team option and leaves it unchecked, so only
                // platform booking is available.
                tv_hidden_keep_mobile_team.setVisibility(View.GONE);
                cb_hidden_keep_mobile_team.setVisibility(View.GONE);
                cb_hidden_keep_mobile_team.setChecked(true);

                tv_hidden_keep_mobile_team_worker.setVisibility(View.GONE);
                iv_hidden_keep_mobile_team.setVisibility(View.GONE);
                cb_hidden_keep_mobile_team.setChecked(false);
            }

        }
    }

    private void hiddenSuccessHandel() {
        backClick();
    }

    @Override
    public void requestFail(String url, String string, int requestCode, String errorMessage) {
        // If the danger list fails and the AI valve row is hidden, the screen shows the error and
        // leaves. With the row visible it stays open so the valve order can still be submitted.
        if ("https://api.example/v1/order/getHiddenDangerInfo".equals(url)) {
            hideLoading();
            if (rly_ai_safe_valve.getVisibility() == View.GONE) {
                showError(errorMessage);
                backClick();
            }
        } else if ("https://api.example/v1/order/createHiddenDangerOrder".equals(url) || "https://api.example/v1/special/createHiddenDangerOrder".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(HiddenKeepActivity.this, errorMessage);
        } else if ("https://api.example/v1/order/judgeEmpOfServiceClass".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(HiddenKeepActivity.this, errorMessage);
            resetDoorTime();
            clearDoorMasterBean();
        } else if ("https://api.example/v1/order/releaseEmp".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(HiddenKeepActivity.this, errorMessage);
        } else if ("https://api.example/v1/flexibleTeam/getFlexibleEmpList".equals(url)
                || "https://api.example/v1/order/getGuid".equals(url)) {
            CustomProgress.closeprogress();
            tv_hidden_keep_mobile_team.setVisibility(View.GONE);
            cb_hidden_keep_mobile_team.setVisibility(View.GONE);
            cb_hidden_keep_mobile_team.setChecked(true);

            tv_hidden_keep_mobile_team_worker.setVisibility(View.GONE);
            iv_hidden_keep_mobile_team.setVisibility(View.GONE);
            cb_hidden_keep_mobile_team.setChecked(false);

        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        // Hides the content so only the error view shows; the getHiddenDangerInfo success branch
        // makes it visible again.
        llLoadingTargetView.setVisibility(View.GONE);
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenKeepActivity.class);
                showLoading();
                // The retry reloads the danger list only when a house property id exists;
                // otherwise it only shows the loading state.
                if (empSvcWorkOrderPo.getHousePropertyId() != null)
                    HttpRequestHelper.getInstance().getHiddenDangerInfo("https://api.example/v1/order/getHiddenDangerInfo", HiddenKeepActivity.this, TAG_VELLOY, empSvcWorkOrderPo.getHousePropertyId(), empSvcWorkOrderPo.getWorkOrderId(), HiddenKeepActivity.this);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results change state. The button check and super still run for every
        // result, cancelled ones included.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A new category first refreshes the sporadic sale number, then checks whether the
                // category is off. An off category is cleared along with the time and worker.
                case RESULT_CODE_CATEGORY:
                    if (data != null) {
                        SvcServiceClassPo serviceClassPo = (SvcServiceClassPo) data.getSerializableExtra(IntentKey.SVC_SERVICE_CLASS_PO);
                        serviceClassName = serviceClassPo.getServiceClassName();
                        tvServiceCategory.setText(serviceClassName);
                        serviceClassId = serviceClassPo.getServiceClassId();
                        getSporadicSaleNo();
                        CustomProgress.openprogress(mContext);
                        CheckServiceClassUtil.check(this, TAG_VELLOY, serviceClassId, new CheckServiceClassUtil.CheckServiceClassListener() {
                            @Override
                            public void requestSuccess(boolean isOff) {
                                CustomProgress.closeprogress();
                                if (isOff) {
                                    CheckServiceClassUtil.showDialog(mContext);
                                    emptyServiceCategory();
                                    resetDoorTime();
                                    clearDoorMasterBean();
                                } else {
                                    // When a worker was locked with the time, the server is asked
                                    // whether that worker serves the new category; otherwise the
                                    // time and worker are cleared. Either way getGuid then
                                    // refreshes mobile-team availability.
                                    if (isSelectMaster()) {
                                        HttpRequestHelper.getInstance().judgeEmpOfServiceClass("https://api.example/v1/order/judgeEmpOfServiceClass", (Activity) mContext, TAG_VELLOY, lockEmpId, serviceClassId, HiddenKeepActivity.this);
                                    } else {
                                        resetDoorTime();
                                        clearDoorMasterBean();
                                    }
                                    getGuid();
                                }

                            }

                            @Override
                            public void requestFail(String string) {
                                ToastAlone.showToastShort((Activity) mContext, string);
                                CustomProgress.closeprogress();
                                resetDoorTime();
                                clearDoorMasterBean();
                                getGuid();
                            }
                        });
                    }
                    break;
                case RESULT_CODE_SERVICE_TIME:
                    if (data != null) {
                        // The picker's guid now identifies the new hold; resetDoorTime releases it
                        // later.
                        guid = data.getStringExtra(IntentKey.GUID);

                        CanBookDaysBean canBookDaysBean = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean changeOrderDoorTimeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");
                        if (canBookDaysBean != null && changeOrderDoorTimeBean != null) {
                            // The display drops the first five characters of dateTab; an empty or
                            // shorter value shows an empty date.
                            ViewDataUtils.setServiceTime((!TextUtils.isEmpty(canBookDaysBean.dateTab) && canBookDaysBean.dateTab.length() >= 6) ? canBookDaysBean.dateTab.substring(5, canBookDaysBean.dateTab.length()) : "", canBookDaysBean.weekTab, changeOrderDoorTimeBean.startTime, changeOrderDoorTimeBean.endTime, tvDoorTime);
                            // lockTime and bookStartTime hold the same combined start; bookEndTime
                            // combines the same date with the slot's end time.
                            lockTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.startTime);
                            bookStartTime = lockTime;
                            bookEndTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.endTime);
                            currentDataIndex = data.getIntExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, -1);
                            // lockEmpId is recorded only in mobile-team mode with a worker set,
                            // and it enables the worker-category check on a later category change.
                            if (cb_hidden_keep_mobile_team.isChecked() && mHiddenKeepSelectMasterBean != null)
                                lockEmpId = "" + mHiddenKeepSelectMasterBean.getEmpId();
                        }
                        // Read even when the beans are missing; it is sent as userId on type 2
                        // submits.
                        userId = data.getStringExtra("userId");
                    }
                    break;
                case RESULT_CODE_SERVICE_ADDRESS:
                    if (data != null) {
                        // A changed address invalidates the slot and the worker, so both are
                        // cleared after the address is redrawn.
                        userPartInfoBean = (UserPartInfoBean) data.getSerializableExtra("userPartInfoBean");
                        setAddressDetails();
                        resetDoorTime();
                        clearDoorMasterBean();
                    }
                    break;
                // Same handling as RESULT_CODE_SERVICE_TIME, plus dateTab, timeType and posi,
                // which only this picker returns.
                case RESULT_CODE_TIME:
                    if (data != null) {
                        guid = data.getStringExtra(IntentKey.GUID);
                        CanBookDaysBean canBookDaysBean = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean changeOrderDoorTimeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");
                        if (canBookDaysBean != null && changeOrderDoorTimeBean != null) {
                            dateTab = canBookDaysBean.dateTab;
                            ViewDataUtils.setServiceTime((!TextUtils.isEmpty(canBookDaysBean.dateTab) && canBookDaysBean.dateTab.length() >= 6) ? canBookDaysBean.dateTab.substring(5, canBookDaysBean.dateTab.length()) : "", canBookDaysBean.weekTab, changeOrderDoorTimeBean.startTime, changeOrderDoorTimeBean.endTime, tvDoorTime);
                            lockTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.startTime);
                            lockDateTimetype = changeOrderDoorTimeBean.timeType;
                            bookStartTime = lockTime;
                            bookEndTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.endTime);
                            currentDataIndex = data.getIntExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, -1);
                            posi = data.getIntExtra(IntentKey.POSI, -1);
                            if (cb_hidden_keep_mobile_team.isChecked() && mHiddenKeepSelectMasterBean != null)
                                lockEmpId = "" + mHiddenKeepSelectMasterBean.getEmpId();
                        }
                        userId = data.getStringExtra("userId");
                    }
                    break;
                case 10089:
                    // A new worker shows its name and releases the held time. dateTab is set after
                    // resetDoorTime, because the reset clears it.
                    mHiddenKeepSelectMasterBean = (HiddenKeepSelectMasterBean) data.getSerializableExtra("HiddenKeepSelectMasterBean");
                    tv_hidden_keep_mobile_team_worker.setText(mHiddenKeepSelectMasterBean.getEmpName());
                    resetDoorTime();
                    dateTab = DateUtil.getDateString(Long.parseLong(mHiddenKeepSelectMasterBean.getRecommDate()), DateUtil.ymd);
                    break;
                default:
                    break;
            }
        }
        // Re-evaluated after every result, cancelled ones included, since several branches change
        // the inputs of the check.
        setButtonClickableSryleLogic();

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置详细地址
     */
    private void setAddressDetails() {
        // The detail row shows only when notNullP() passes. Null name, phone or address parts are
        // drawn as empty strings.
        if (userPartInfoBean != null && userPartInfoBean.notNullP()) {
            rlAddressDetails.setVisibility(View.VISIBLE);
            tvNewModify.setText("修改");

            String userName, mobileNo;
            userName = userPartInfoBean.userName == null ? "" : userPartInfoBean.userName;
            mobileNo = userPartInfoBean.mobileNo == null ? "" : userPartInfoBean.mobileNo;
            tvNamePhone.setText(userName + "    " + mobileNo);
            String serviceAddress, detailAddress;
            serviceAddress = userPartInfoBean.serviceAddress == null ? "" : userPartInfoBean.serviceAddress;
            detailAddress = userPartInfoBean.detailAddress == null ? "" : userPartInfoBean.detailAddress;
            tvAddress.setText(serviceAddress + detailAddress);
        } else {
            rlAddressDetails.setVisibility(View.GONE);
            tvNewModify.setText("");
        }
    }

    /**
     * 清空服务品类
     */
    private void emptyServiceCategory() {
        // The placeholder text goes back in, and -1 blocks submit. Clearing mSaleOrderNo makes the
        // next time pick send sporadicBusinessFlag "0".
        tvServiceCategory.setText(getString(R.string.please_choose));
        serviceClassId = -1;
        mSaleOrderNo = "";
    }

    /**
     * 重置时间
     */
    private void resetDoorTime() {
        // releaseTime must run first, because it reads guid, which is blanked a few lines later;
        // in the other order the held time would not be released.
        releaseTime();
        lockEmpId = "";
        lockTime = "";
        dateTab = "";
        bookStartTime = "";
        bookEndTime = "";
        guid = "";
        currentDataIndex = -1;
        tvDoorTime.setText("");
        // Re-checks the button, because lockTime is now empty and submit must become disabled.
        setButtonClickableSryleLogic();
    }

    /**
     * 清空指定师傅
     */
    private void clearDoorMasterBean() {
        // Only clears the chosen worker and its label; callers reset the door time themselves
        // where needed.
        mHiddenKeepSelectMasterBean = null;
        tv_hidden_keep_mobile_team_worker.setText("");
    }

    /**
     * 获取唯一标识
     */
    private void getGuid() {
        // This progress dialog is closed in the getFlexibleEmpList branches, or in the failure
        // branch shared with getGuid.
        CustomProgress.openprogress(HiddenKeepActivity.this);
        HttpRequestHelper.getInstance().getGuid("https://api.example/v1/order/getGuid", this, TAG_VELLOY, this);
    }

    @Override
    public void onBackPressed() {
        // Releases any held time and finishes without going through backClick.
        releaseEmp();
    }

    /**
     * 点击返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the back key on key-down, releases any held time and leaves through
        // backClick; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            releaseTime();
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backClick() {
        // Only PAGE_TYPE 0 opens a success screen: SuccessActivity for type 2 with the company and
        // task extras, UsualSuccessActivity otherwise. Both need a non-null paid money value for
        // toString().
        if (PAGE_TYPE == 0) {
            if (hiddenType == 2) {
                Intent intent = new Intent(mContext, SuccessActivity.class);
                intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                intent.putExtra("daily_or_special", 2);
                intent.putExtra("company_code_no", mCompanyCodeNo);
                intent.putExtra("special_task_type", mSpecialTaskType);
                intent.putExtra("gasNewInstallShowFlag", gasNewInstallShowFlag);
                intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                intent.putExtra("paidTotal", empSvcWorkOrderPo.getPaidMoney().toString());
                intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                intent.putExtra("sourceHouseCodeNo", sourceHouseCodeNo);
                intent.putExtra("isShowComment", isShowComment);
                intent.putExtra("familyType", familyType);
                if (companys != null)
                    intent.putStringArrayListExtra("companys", (ArrayList<String>) companys);
                if (mSmallTicketPrintBean != null)
                    intent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, UsualSuccessActivity.class);
                intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                intent.putExtra("hasHiddenDangerInfo", false);
                intent.putExtra("daily_or_special", 1);
                intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                intent.putExtra("paidTotal", empSvcWorkOrderPo.getPaidMoney().toString());
                intent.putExtra("sourceHouseCodeNo", sourceHouseCodeNo);
                intent.putExtra("company_code_no", mCompanyCodeNo);
                intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                intent.putExtra("isShowComment", isShowComment);
                intent.putExtra("familyType", familyType);
                if (companys != null)
                    intent.putStringArrayListExtra("companys", (ArrayList<String>) companys);
                if (mSmallTicketPrintBean != null)
                    intent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
                startActivity(intent);
            }
        }
        // The screen finishes on every path, whether or not a success screen was opened.
        finish();
    }

    /**
     * 获取零星销售单号
     */
    private void getSporadicSaleNo() {
        // The old number is cleared first, so a number from the previous category is never sent;
        // only type 1 orders with a house property id query a new one.
        mSaleOrderNo = "";
        if (empSvcWorkOrderPo == null || TextUtils.isEmpty(empSvcWorkOrderPo.getHousePropertyId())) {
            return;
        }
        if (hiddenType == 1) {
            HttpRequestHelper.getInstance().findUnfinishedSporadic(this,
                    TAG_VELLOY, empSvcWorkOrderPo.getHousePropertyId(), "" + serviceClassId, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String string, String errorMessage) {
                            // The number arrives asynchronously; a failed query leaves it empty.
                            mSaleOrderNo = string;
                        }

                        @Override
                        public void requestFail(String url, String string, int requestCode, String errorMessage) {

                        }
                    });
        }
    }
}
