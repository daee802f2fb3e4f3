/*
 * Lets a worker book a visit for a work order. The worker picks a service category, who takes the
 * job (themselves, the platform or a mobile-team worker), a door time and a change reason, and may
 * instead keep the order's original booked time. Start-up fetches a guid. The guid, together with
 * a chosen category, gates the recommended-time request, and a category choice also triggers the
 * sporadic-sale, service-finished, service-class and flexible-worker requests. Picker screens
 * report back through onActivityResult by request code. The booking time fields are shared across
 * handlers and cleared together by resetDoorTime, and setButtonClickableSryleLogic recomputes the
 * submit state after each change. Submit sends either a hidden-danger order (type 2) or a daily
 * booking, and leaving first sends the guid to the release endpoint when one is held.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ReasonType;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChangeReasonNewAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.CreateHiddenDangerOrderRqBean;
import com.pridezo.emp.bean.HiddenKeepSelectMasterBean;
import com.pridezo.emp.bean.RecommendTimeBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CheckServiceClassUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the shared RequestListener for most requests, so requestSuccess and requestFail below
 * tell the calls apart only by comparing the request url.
 */
public class ReservationOrderActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;


    @BindView(R.id.btnChangeOrder)
    ButtonView1 btnChangeOrder;

    @BindView(R.id.rly_category)
    ConstraintLayout rly_category;

    @BindView(R.id.rlDoorTime)
    ConstraintLayout rlDoorTime;

    @BindView(R.id.loadingTargetView)
    ScrollView loadingTargetView;

    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;

    @BindView(R.id.cl_all_reservation_title)
    ConstraintLayout cl_all_reservation_title;

    @BindView(R.id.tvServiceCategory)
    TextView tvServiceCategory;

    @BindView(R.id.tvDoorTime)
    TextView tvDoorTime;

    /**
     * Ticked when the order keeps its original booked time; its state drives multipleCompanyFlag
     * and whether the time section is shown.
     */
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;

    /**
     * Together with the next two boxes forms a one-of-three choice of who takes the booking; only
     * the matching tv_ labels have click handlers, and each handler sets all three boxes.
     */
    @BindView(R.id.cb_reservation_myself)
    CheckBox cbMyself;

    @BindView(R.id.cb_reservation_platform)
    CheckBox cbPlotfrom;

    @BindView(R.id.cb_reservation_mobile_team)
    CheckBox cbMobileTeam;


    @BindView(R.id.tv_reservation_myself)
    TextView tv_reservation_myself;

    @BindView(R.id.tv_reservation_platform)
    TextView tv_reservation_platform;

    @BindView(R.id.tv_reservation_mobile_team)
    TextView tv_reservation_mobile_team;

    /**
     * Free-text reason box, shown only while the last reason row is selected; its visibility, not
     * changePos, decides whether submit sends the typed text or a listed reason.
     */
    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;

    @BindView(R.id.lv_change)
    ListViewForScrollView lv_change;

    @BindView(R.id.im_reservation_myself)
    ImageView im_reservation_myself;

    @BindView(R.id.im_reservation_platform)
    ImageView im_reservation_platform;

    @BindView(R.id.im_reservation_mobile_team)
    ImageView im_reservation_mobile_team;

    @BindView(R.id.iv_reservation_mobile_team)
    ImageView iv_reservation_mobile_team;

    @BindView(R.id.tv_reservation_mobile_team_worker)
    TextView tv_reservation_mobile_team_worker;
    /**
     * Remark text, sent only on the hidden-danger (type 2) path as remarkcontent.
     */
    @BindView(R.id.re_remarks)
    RestrictEditTextView re_remarks;

    @BindView(R.id.iv_right1)
    ImageView iv_right1;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.ll_all_remark)
    LinearLayout ll_all_remark;

    @BindView(R.id.line_doortime_up_now)
    View line_doortime_up;

    @BindView(R.id.line_doortime_down_now)
    View line_doortime_down;

    /**
     * Shown from the start for B-source orders, and for other orders only when
     * checkServiceFinished reports showOfflineFinished.
     */
    @BindView(R.id.rly_content)
    ConstraintLayout rly_content;

    /**
     * 地址信息容器
     */
    @BindView(R.id.llAddressAll)
    LinearLayout llAddressAll;


    @BindView(R.id.rlAddressDetails)
    RelativeLayout rlAddressDetails;

    /**
     * 修改或创建文本
     */
    @BindView(R.id.tvNewModify)
    TextView tvNewModify;
    /**
     * 姓名电话
     */
    @BindView(R.id.tvNamePhone)
    TextView tvNamePhone;
    /**
     * 服务地址
     */
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * 拨打电话
     */
    @BindView(R.id.imgAddressPhone)
    ImageView imgAddressPhone;
    /**
     * 到家地址
     */
    @BindView(R.id.rlAddress)
    ConstraintLayout rlAddress;

    /**
     * 现在上门
     */
    @BindView(R.id.rlDoorTimeNow)
    RelativeLayout rlDoorTimeNow;

    @BindView(R.id.ivAddressRight)
    ImageView ivAddressRight;


    private ChangeReasonNewAdapter changeReasonAdapter;

    /**
     * Read at submit as an index into the adapter list whenever the free-text box is hidden, so it
     * must be set by then.
     */
    public int changePos = -1;// 选中的改约原因下标，-1 表示未选择

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the worker
     * picker uses the literal 10089 instead of a constant.
     */
    private final int RESULT_CODE_CATEGORY = 0;
    /**
     * Used by the DoorTime2Activity picker, while RESULT_CODE_TIME is used by
     * AssignWorkChoicesTimeActivity; which one runs depends on dispatchWorkerVersion().
     */
    private final int RESULT_CODE_SERVICE_TIME = 1;
    private final int RESULT_CODE_SERVICE_ADDRESS = 2;
    private final int RESULT_CODE_TIME = 3;
    /**
     * 当前服务类别标识，为-1时表示未选择，默认值
     */
    private int serviceClassId = -1;
    /**
     * Date index returned by either time picker and handed back to it on the next open;
     * resetDoorTime puts it back to -1.
     */
    private int currentDataIndex = -1;

    /**
     * Start of the chosen slot; a non-empty value is one of the three conditions for enabling
     * submit, so clearing it disables the button.
     */
    private String lockTime = "";

    /**
     * Comes from the launching intent and is dereferenced without a null check in
     * initViewsAndEvents, so the extra is required.
     */
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    private UserPartInfoBean userPartInfoBean;
    private String bookStartTime; // 上门开始时间
    private String bookEndTime; // 上门结束时间
    /**
     * Filled from the recommended-time response or a picker result, cleared when booking for
     * oneself in type 2, and sent only in the hidden-danger request.
     */
    private String userId;

    /**
     * Read from the "daily_or_special" extra; 1 enables the sporadic-sale lookup and 2 is the
     * hidden-danger path with an address. A missing extra yields 0, which matches neither switch
     * case.
     */
    private int dailyOrSpecialType;//每日播单专项整治类别

    private IOrderDetailService iOrderDetailService;

    OrderAccessoriesPriceService accessoriesPriceService;

    /**
     * True while the original booked time is kept; sent with the daily booking request.
     */
    boolean multipleCompanyFlag = false;
    /**
     * 当前选中日期类别标识
     */
    private String lockDateTimetype = "";
    /**
     * Date of the recommended or picked day, or the chosen worker's recommended date; passed to
     * AssignWorkChoicesTimeActivity.
     */
    private String dateTab = "";
    /**
     * Position returned by the newer picker, -1 when it sent none.
     */
    private int posi = 0;
    /**
     * True only while the shown time came from the recommended-time response; cleared by
     * getRecommendDate and by a manual pick.
     */
    private boolean isRecommendTime = false;//是否是推荐时间

    @Override
    protected void initByBundle(Bundle extras) {
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) extras.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
        // getInt returns 0 when the key is absent, leaving every type-specific branch inactive.
        dailyOrSpecialType = extras.getInt("daily_or_special");
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_reservation;
    }

    /**
     * Order of work: seed the address bean from the work order, set up the reason list and
     * listeners, apply the type-specific layout, and lastly request a guid, whose response starts
     * the recommended-time lookup.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("预约");
        // Seeds the address bean from the work order so that pickers and requests have coordinates
        // and a phone number before any user info arrives; a null coordinate becomes the text
        // "--".
        userPartInfoBean = new UserPartInfoBean();
        userPartInfoBean.mobileNo = empSvcWorkOrderPo.getContactsMobile();
        userPartInfoBean.provinceName = empSvcWorkOrderPo.getProvince();
        userPartInfoBean.districtName = empSvcWorkOrderPo.getDistrict();
        userPartInfoBean.communityName = empSvcWorkOrderPo.getCommunity();
        userPartInfoBean.latitude = empSvcWorkOrderPo.getLatitude() == null ? "--" : empSvcWorkOrderPo.getLatitude().toString();
        userPartInfoBean.longitude = empSvcWorkOrderPo.getLongitude() != null ? empSvcWorkOrderPo.getLongitude().toString() : "--";
        accessoriesPriceService = (OrderAccessoriesPriceService) ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
        changeReasonAdapter = new ChangeReasonNewAdapter(mContext);
        lv_change.setAdapter(changeReasonAdapter);

        // Both text boxes are capped at 200 characters.
        re_remarks.setRestrictSize(200);
        restrictEditTextView.setVisibility(View.GONE);
        restrictEditTextView.setRestrictSize(200);
        restrictEditTextView.setBackgroundColor("#ffffffff");
        restrictEditTextView.setBackgroundColor(R.color.white);
        restrictEditTextView.setHint("请输入原因");

        // Selecting a reason records its index, highlights the row, shows the free-text box only
        // for the last row, and re-evaluates submit.
        lv_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(parent, position, ReservationOrderActivity.class);
                changePos = position;
                changeReasonAdapter.setsPosition(position);
                changeReasonAdapter.notifyDataSetChanged();

                // 最后一项为「其他」，需手动输入原因
                if (changeReasonAdapter.getCount() - 1 == position) {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                } else {
                    restrictEditTextView.setVisibility(View.GONE);
                }

                setButtonClickableSryleLogic();
                MethodInfo.onItemClickEnd();
            }
        });

        imgbtnBack.setOnClickListener(this);
        rly_category.setOnClickListener(this);
        rlDoorTime.setOnClickListener(this);
        btnChangeOrder.setOnClickListener(this);
        // Submit starts disabled; no reason, category or time has been chosen yet.
        btnChangeOrder.setClickable(false);
        cl_content.setOnClickListener(this);
        cbSelect.setOnClickListener(this);
        tv_reservation_myself.setOnClickListener(this);
        tv_reservation_platform.setOnClickListener(this);
        tv_reservation_mobile_team.setOnClickListener(this);
        tv_reservation_mobile_team_worker.setOnClickListener(this);
        cbSelect.setChecked(false);
        // B-source orders show the keep-original-time area at once; for other orders it is shown
        // only after checkServiceFinished reports so following a category choice.
        if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
            offlineHasBeenCompletedShowHidden(true);
        } else {
            offlineHasBeenCompletedShowHidden(false);
        }
        // Typing or clearing the free-text reason re-evaluates submit, so an empty box keeps it
        // disabled.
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
        // Reasons load from a local service before the layout switch below.
        cancelReasonData();

        tvServiceCategory.setText(R.string.please_choose);
        tvDoorTime.setText(R.string.please_choose);
        // Type 1 hides the address area and preselects the platform. Type 2 shows the address area
        // but hides its details until user info arrives, removes the self option, preselects the
        // platform, makes the address and phone clickable, and loads user info.
        switch (dailyOrSpecialType) {
            case 1:
                llAddressAll.setVisibility(View.GONE);
                cbPlotfrom.setChecked(true);
                cbMyself.setChecked(false);
                cbMobileTeam.setChecked(false);
                break;
            case 2:
                llAddressAll.setVisibility(View.VISIBLE);
                rlAddressDetails.setVisibility(View.GONE);
                ll_all_remark.setVisibility(View.VISIBLE);
                tv_reservation_myself.setVisibility(View.GONE);
                cbMyself.setVisibility(View.GONE);
                cbPlotfrom.setChecked(true);
                cbMobileTeam.setChecked(false);
                rlAddress.setOnClickListener(this);
                imgAddressPhone.setOnClickListener(this);
                checkCurrentServiceClassOrUserPartInfo();
                break;
        }
        // On success the response body becomes guid and getRecommendDate runs; on failure the
        // mobile-team option is hidden and guid stays unset, so no recommended time is requested.
        HttpRequestHelper.getInstance().getGuid("https://api.example/v1/order/getGuid", this, TAG_VELLOY, this);
    }

    /**
     * @param showHidden true 显示 rly_content 并隐藏上门时间分隔线，false 反之
     */
    public void offlineHasBeenCompletedShowHidden(boolean showHidden) {
        if (showHidden) {
            rly_content.setVisibility(View.VISIBLE);
            line_doortime_up.setVisibility(View.GONE);
            line_doortime_down.setVisibility(View.GONE);
        } else {
            rly_content.setVisibility(View.GONE);
            line_doortime_up.setVisibility(View.VISIBLE);
            line_doortime_down.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the service-class check with the current serviceClassId, which is still -1 when called
     * at start-up. In type 2 a success chains into userPartInfo, which hides the loading view
     * itself; otherwise loading is hidden here. A reported off-line class clears the category.
     */
    private void checkCurrentServiceClassOrUserPartInfo() {
        showLoading();
        CheckServiceClassUtil.check(this, TAG_VELLOY, serviceClassId, new CheckServiceClassUtil.CheckServiceClassListener() {
            @Override
            public void requestSuccess(boolean offElectronOrderClass) {
                if (dailyOrSpecialType == 2) {
                    userPartInfo();
                } else {
                    hideLoading();
                }
                if (offElectronOrderClass) {
                    emptyServiceCategory();
                }
            }

            @Override
            public void requestFail(String msg) {
                hideLoading();
                // The error view's retry reruns this whole check, including the user-info load
                // that follows it.
                toggleShowError(true, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ReservationOrderActivity.class);
                        checkCurrentServiceClassOrUserPartInfo();
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        });
    }

    /**
     * Sends the house property and work order ids, with a null id sent as an empty string.
     */
    private void userPartInfo() {
        String housePropertyId = empSvcWorkOrderPo.getHousePropertyId() != null ? String.valueOf(empSvcWorkOrderPo.getHousePropertyId()) : "";
        String workOrderId = empSvcWorkOrderPo.getWorkOrderId() != null ? String.valueOf(empSvcWorkOrderPo.getWorkOrderId()) : "";
        HttpRequestHelper.getInstance().userPartInfo("https://api.example/v1/master-data/userPartInfo", this, TAG_VELLOY, housePropertyId, workOrderId, new RequestListener() {

            @Override
            public void requestSuccess(String url, String jsonResult, String infoCode) {
                hideLoading();
                UserPartInfoBean bean = JsonUtils.object(jsonResult, UserPartInfoBean.class);
                // Copies the returned fields into the existing bean, so province and district keep
                // the work-order values unless reverse geocoding replaces them.
                if (bean != null) {
                    userPartInfoBean.latitude = bean.latitude;
                    userPartInfoBean.longitude = bean.longitude;
                    userPartInfoBean.userName = bean.userName;
                    userPartInfoBean.mobileNo = bean.mobileNo;
                    userPartInfoBean.detailAddress = bean.detailAddress;
                    userPartInfoBean.communityName = bean.communityName;
                    userPartInfoBean.serviceAddress = bean.serviceAddress;
                    // With both coordinates present, a reverse geocode fills province and district
                    // and renders the address again in its callback; the render after this block
                    // shows the result at once, so the address can be drawn twice.
                    if (StringUtils.isNotEmpty(bean.latitude) && StringUtils.isNotEmpty(bean.longitude)) {
                        GeoCoder mSearch = GeoCoder.newInstance();
                        /** 设置geo检索监听者 */
                        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                // If the result has no address detail, the exception is caught and
                                // the earlier province and district stay.
                                try {
                                    userPartInfoBean.provinceName = result.getAddressDetail().province;
                                    userPartInfoBean.districtName = result.getAddressDetail().district;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setAddressDetails();
                                // The geocoder is destroyed only here, after its one reverse
                                // result has been handled.
                                mSearch.destroy();
                            }

                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult result) {
                            }
                        });
                        LatLng latLng = new LatLng(Double.valueOf(bean.latitude), Double.valueOf(bean.longitude));
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

                    }
                }
                // Runs whether or not the response parsed, showing at least the work-order-seeded
                // data.
                setAddressDetails();
            }

            @Override
            public void requestFail(String url, String result, int returnCode, String errMsg) {
                hideLoading();
                ToastAlone.showToastShort((Activity) mContext, errMsg);
                // Shows a toast and the error view; retry starts again from the service-class
                // check.
                toggleShowError(true, errMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ReservationOrderActivity.class);
                        checkCurrentServiceClassOrUserPartInfo();
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        });
    }

    /**
     * notNull() alone decides between the filled view labelled "修改" and the hidden details
     * labelled "创建".
     */
    private void setAddressDetails() {
        if (userPartInfoBean.notNull()) {
            rlAddressDetails.setVisibility(View.VISIBLE);
            tvNewModify.setText("修改");
            // Null parts become empty strings, so a missing name shows four spaces before the
            // phone number, and the two address parts are joined with no separator.
            String userName = userPartInfoBean.userName == null ? "" : userPartInfoBean.userName;
            String mobileNo = userPartInfoBean.mobileNo == null ? "" : userPartInfoBean.mobileNo;
            tvNamePhone.setText(userName + "    " + mobileNo);
            String serviceAddress = userPartInfoBean.serviceAddress == null ? "" : userPartInfoBean.serviceAddress;
            String detailAddress = userPartInfoBean.detailAddress != null ? userPartInfoBean.detailAddress : "";
            tvAddress.setText(serviceAddress + detailAddress);
        } else {
            rlAddressDetails.setVisibility(View.GONE);
            tvNewModify.setText("创建");
        }
    }

    /**
     * Clears the category and sale number but not the door time; callers that need it reset the
     * time themselves.
     */
    private void emptyServiceCategory() {
        tvServiceCategory.setText(getString(R.string.please_choose));
        serviceClassId = -1;
        mSaleOrderNo = "";
    }

    /**
     * The local service must return a non-null, mutable list, since an entry is appended to it.
     */
    private void cancelReasonData() {
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        List<SvcOrderChangeReasonPo> reasonList = iOrderDetailService.getChangeReasonList(SceneFlag.SCENE_FLAG_AFTER.getCode(),
                ReasonType.REASON_TYPE_CHANGE.getCode(), null);

        //手动添加「其他」的原因
        SvcOrderChangeReasonPo reasonPoOther = new SvcOrderChangeReasonPo();
        reasonPoOther.setReasonName("其他");
        reasonPoOther.setReasonType(ReasonType.REASON_TYPE_CHANGE.getCode());
        reasonPoOther.setSceneFlag(SceneFlag.SCENE_FLAG_BEFORE.getCode());
        reasonList.add(reasonPoOther);

        changeReasonAdapter.addListBottom(reasonList);
    }

    /**
     * One handler for every bound click listener, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                releaseEmp();
                break;
            case R.id.btnChangeOrder:
                // Submit checks run in order: work order id, then both booking times, then a
                // chosen worker when the mobile team is ticked; each failed check stops without a
                // request.
                if (empSvcWorkOrderPo.getWorkOrderId() == null) {
                    return;
                }
                if ((StringUtil.isEmpty(bookStartTime)) || (StringUtil.isEmpty(bookEndTime))) {
                    ToastAlone.showToastShort(this, "请选择预约时间");
                    return;
                }
                if (cbMobileTeam.isChecked() && mHiddenKeepSelectMasterBean == null) {
                    ToastAlone.showToastShort(this, "请先选择师傅");
                    return;
                }
                // The progress dialog opened here is closed in requestSuccess or requestFail for
                // both booking urls.
                CustomProgress.openprogress(this);
                int reasonId;
                String reasonName;
                // With the text box visible the reason is id 0 plus the typed text; otherwise
                // changePos indexes the adapter list and must not be -1.
                if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                    reasonId = 0;
                    reasonName = restrictEditTextView.getText();
                } else {
                    reasonId = changeReasonAdapter.getList().get(changePos).getOrderChangeReasonId();
                    reasonName = changeReasonAdapter.getList().get(changePos).getReasonName();
                }
                // Self sends the worker's own id with flag 0, the mobile team sends the chosen
                // worker's id with flag 1, and the platform sends an empty id with flag 0.
                String empId = "";
                int motorFlag = 0;
                if (cbMyself.isChecked()) {
                    empId = BaseApplication.getInstance().getEmpId() + "";
                    motorFlag = 0;
                } else if (cbMobileTeam.isChecked()) {
                    empId = mHiddenKeepSelectMasterBean.getEmpId();
                    motorFlag = 1;
                }
                // Type 2 builds the full hidden-danger request from the address bean and the city
                // of the logged-in user. remarkContent carries the reason name, while
                // remarkcontent carries the remark box text.
                if (dailyOrSpecialType == 2) {
                    UserBean userBean = BaseApplication.getInstance().getUserBean();
                    CreateHiddenDangerOrderRqBean createHiddenDangerOrderRqBean = new CreateHiddenDangerOrderRqBean();
                    createHiddenDangerOrderRqBean.guid = guid;
                    createHiddenDangerOrderRqBean.workOrderId = empSvcWorkOrderPo.getWorkOrderId();
                    createHiddenDangerOrderRqBean.serviceClassId = serviceClassId;
                    createHiddenDangerOrderRqBean.bookStartTime = bookStartTime;
                    createHiddenDangerOrderRqBean.chBookReasonLabelNo = reasonId;
                    createHiddenDangerOrderRqBean.remarkContent = reasonName;
                    createHiddenDangerOrderRqBean.hiddenDangerIds = "";
                    createHiddenDangerOrderRqBean.userMobile = userPartInfoBean.mobileNo;
                    createHiddenDangerOrderRqBean.provinceName = userPartInfoBean.provinceName;
                    createHiddenDangerOrderRqBean.userId = userId;
                    createHiddenDangerOrderRqBean.communityName = userPartInfoBean.communityName;
                    createHiddenDangerOrderRqBean.longitude = userPartInfoBean.longitude;
                    createHiddenDangerOrderRqBean.latitude = userPartInfoBean.latitude;
                    createHiddenDangerOrderRqBean.cityId = userBean.cityId;
                    createHiddenDangerOrderRqBean.cityName = userBean.cityName;
                    createHiddenDangerOrderRqBean.districtName = userPartInfoBean.districtName;
                    createHiddenDangerOrderRqBean.detailAddress = userPartInfoBean.detailAddress;
                    createHiddenDangerOrderRqBean.userName = userPartInfoBean.userName;
                    createHiddenDangerOrderRqBean.orderDispatchingModel = JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class).dispatchWorkerVersion;
                    createHiddenDangerOrderRqBean.empId = empId;
                    createHiddenDangerOrderRqBean.motorDrivenOrderFlag = motorFlag;
                    // timeType is set only when a type code is known; otherwise the field keeps
                    // its default.
                    if (!TextUtils.isEmpty(lockDateTimetype)) {
                        createHiddenDangerOrderRqBean.timeType = Integer.valueOf(lockDateTimetype);
                    }
                    createHiddenDangerOrderRqBean.remarkcontent = re_remarks.getText().toString();
                    createHiddenDangerOrderRqBean.saleOrderNo = mSaleOrderNo;
                    HttpRequestHelper.getInstance()
                            .createHiddenDangerOrder("https://api.example/v1/order/createHiddenDangerOrder", this, TAG_VELLOY, createHiddenDangerOrderRqBean, this);
                } else {
                    // Daily booking passes the time type through lockDateTime(), so a missing code
                    // is sent as 4.
                    HttpRequestHelper.getInstance().dailyBookAppointmentOrder("https://api.example/v1/order/bookAppointmentOrder", this, TAG_VELLOY, guid, empSvcWorkOrderPo.getWorkOrderId() + "", serviceClassId + "", bookStartTime, reasonId + "", reasonName, multipleCompanyFlag, bookEndTime,
                            empId, JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class).dispatchWorkerVersion, lockDateTime(), motorFlag + "", mSaleOrderNo, this);
                }
                break;

            case R.id.rlAddress:
                // The editor gets the current address bean and returns a replacement under
                // RESULT_CODE_SERVICE_ADDRESS.
                Intent intent = new Intent(mContext, NewAddressActivity.class);
                intent.putExtra("userPartInfoBean", userPartInfoBean);
                startActivityForResult(intent, RESULT_CODE_SERVICE_ADDRESS);
                break;

            case R.id.rlDoorTime:

                // The time picker needs, in order, a worker when the mobile team is ticked, one
                // booking target, and a category.
                if (cbMobileTeam.isChecked() && mHiddenKeepSelectMasterBean == null) {
                    ToastAlone.showToastShort(this, "请先选择师傅");
                    return;
                }

                if (!cbMyself.isChecked() && !cbPlotfrom.isChecked() && !cbMobileTeam.isChecked()) {
                    ToastAlone.showToastShort(this, R.string.select_reservation_obj);
                    return;
                }
                if (serviceClassId == -1) {
                    ToastAlone.showToastShort(this, R.string.select_service_category);
                    return;
                }

                // The dispatch version picks the picker: AssignWorkChoicesTimeActivity with
                // recommended-time state, or DoorTime2Activity.
                if (BaseApplication.getInstance().dispatchWorkerVersion()) {
                    // A recommended-time state of "0" blocks opening the picker with a message.
                    if (mTimeBean != null && "0".equals(mTimeBean.getState())) {

                        ToastAlone.showToastShort(this, "当前无可约时间，如需更改请联系管理员！");
                        return;
                    }
                    Intent intent2 = new Intent(mContext, AssignWorkChoicesTimeActivity.class);
                    intent2.putExtra("daily_or_special", dailyOrSpecialType);
                    // Type 2 also needs an address; the intent built so far is discarded when it
                    // is missing.
                    if (dailyOrSpecialType == 2) {
                        if (userPartInfoBean != null && !userPartInfoBean.notNull()) {
                            ToastAlone.showToastShort(this, R.string.select_service_address);
                            return;
                        }
                    }

                    intent2.putExtra("userPartInfoBean", userPartInfoBean);
                    intent2.putExtra("lockDateTimeType", lockDateTimetype);
                    intent2.putExtra("change_upgrade_intent_type", 3);
                    intent2.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                    intent2.putExtra(IntentKey.SERVICE_CLASS_ID, serviceClassId);
                    intent2.putExtra("lockTime", lockTime);
                    intent2.putExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, currentDataIndex);
                    intent2.putExtra(IntentKey.BEFORE_GUID, TextUtils.isEmpty(guid) ? "" : guid);
                    // Own worker id only when booking for oneself; for the mobile team the chosen
                    // worker's id replaces it just below.
                    intent2.putExtra(IntentKey.EMPID, cbMyself.isChecked() ? BaseApplication.getInstance().getEmpId() + "" : "");
                    intent2.putExtra(IntentKey.DATETAB, dateTab);
                    intent2.putExtra(IntentKey.POSI, posi);
                    intent2.putExtra("isRecommendTime", isRecommendTime);
                    // "1" when an unfinished sporadic sale number is held, else "0".
                    intent2.putExtra("sporadicBusinessFlag", TextUtils.isEmpty(mSaleOrderNo) ? "0" : "1");
                    overridePendingTransition(0, 0);
                    if (cbMobileTeam.isChecked()) {
                        intent2.putExtra("motorDrivenOrderFlag", "1");
                        intent2.putExtra(IntentKey.EMPID, mHiddenKeepSelectMasterBean.getEmpId());
                    }
                    startActivityForResult(intent2, RESULT_CODE_TIME);
                } else {
                    Intent intent1 = new Intent(mContext, DoorTime2Activity.class);
                    intent1.putExtra("daily_or_special", dailyOrSpecialType);
                    if (dailyOrSpecialType == 2) {
                        if (userPartInfoBean != null && !userPartInfoBean.notNull()) {
                            ToastAlone.showToastShort(this, R.string.select_service_address);
                            return;
                        }
                    }
                    intent1.putExtra("userPartInfoBean", userPartInfoBean);
                    intent1.putExtra("change_upgrade_intent_type", 3);
                    intent1.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
                    intent1.putExtra(IntentKey.SERVICE_CLASS_ID, serviceClassId);
                    intent1.putExtra("lockTime", lockTime);
                    intent1.putExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, currentDataIndex);
                    intent1.putExtra(IntentKey.BEFORE_GUID, TextUtils.isEmpty(guid) ? "" : guid);
                    intent1.putExtra(IntentKey.EMPID, cbMyself.isChecked() ? BaseApplication.getInstance().getEmpId() + "" : "");
                    // This picker reads the sporadic flag under a different key than the newer
                    // picker.
                    intent1.putExtra("sporadicBusines", TextUtils.isEmpty(mSaleOrderNo) ? "0" : "1");
                    if (cbMobileTeam.isChecked()) {
                        intent1.putExtra("motorDrivenOrderFlag", "1");
                        intent1.putExtra(IntentKey.EMPID, mHiddenKeepSelectMasterBean.getEmpId());
                    }

                    startActivityForResult(intent1, RESULT_CODE_SERVICE_TIME);
                }
                break;

            case R.id.rly_category:
                Intent intent3 = new Intent(mContext, ServerCategoryActivity.class);
                intent3.putExtra("change_upgrade_intent_type", 3);
                startActivityForResult(intent3, RESULT_CODE_CATEGORY);
                break;

            // Falls through into the cl_content case on purpose.
            case R.id.cbSelect:
                // The checkbox has already toggled itself; restore it so the shared logic below
                // applies one toggle.
                cbSelect.toggle();
            // Unticking clears the time and shows the time section again. Ticking copies the
            // order's original start and end times, sets lockTime to the start so the time
            // condition for submit holds, and hides the time section.
            case R.id.cl_content:
                if (cbSelect.isChecked()) {
                    cbSelect.setChecked(false);
                    resetDoorTime(true);
                    multipleCompanyFlag = false;
                    rlDoorTime.setClickable(true);
                    iv_right1.setVisibility(View.VISIBLE);
                    cl_all_reservation_title.setVisibility(View.VISIBLE);
                    rlDoorTime.setVisibility(View.VISIBLE);
                } else {
                    cbSelect.setChecked(true);

                    // Formats the order's times with fullPattern3, the same pattern used for "now"
                    // in the self case.
                    bookStartTime = DateUtils.getFormatDate(empSvcWorkOrderPo.getBookStartTime(), DateUtils.fullPattern3);
                    bookEndTime = DateUtils.getFormatDate(empSvcWorkOrderPo.getBookEndTime(), DateUtils.fullPattern3);
                    lockTime = bookStartTime;
                    tvDoorTime.setText(empSvcWorkOrderPo.getBookTimeDis());
                    multipleCompanyFlag = true;
                    rlDoorTime.setClickable(false);
                    iv_right1.setVisibility(View.GONE);
                    cl_all_reservation_title.setVisibility(View.GONE);
                    rlDoorTime.setVisibility(View.GONE);
                }
                setButtonClickableSryleLogic();
                break;
            // Ignored if already selected; otherwise makes self the only ticked box, hides the
            // worker row and clears the time, leaving the button update to the end of the case.
            case R.id.tv_reservation_myself:
                if (cbMyself.isChecked()) {
                    return;
                }
                tv_reservation_mobile_team_worker.setVisibility(View.GONE);
                iv_reservation_mobile_team.setVisibility(View.GONE);
                cbMyself.setChecked(true);
                cbPlotfrom.setChecked(false);
                cbMobileTeam.setChecked(false);
                resetDoorTime(false);
                // Type 2 books "now": start, end and lockTime all become the current time. userId
                // and guid are cleared, so the getRecommendDate call below returns early and no
                // release is sent on leaving.
                if (dailyOrSpecialType == 2) {
                    rlDoorTimeNow.setVisibility(View.VISIBLE);
                    rlDoorTime.setVisibility(View.GONE);
                    String timeString = DateUtils.getFormatDate(new Date(), DateUtils.fullPattern3);
                    lockTime = timeString;    // 上门开始时间
                    bookStartTime = timeString;
                    bookEndTime = timeString;
                    userId = "";
                    guid = "";
                }
                // Refreshes the recommended time for the new booking target; it first clears any
                // previous recommendation.
                getRecommendDate();
                setButtonClickableSryleLogic();
                break;
            // Makes the platform the only ticked box and, in type 2, swaps the "now" row back for
            // the door time picker.
            case R.id.tv_reservation_platform:
                if (cbPlotfrom.isChecked()) {
                    return;
                }
                cbMyself.setChecked(false);
                cbMobileTeam.setChecked(false);
                cbPlotfrom.setChecked(true);
                tv_reservation_mobile_team_worker.setVisibility(View.GONE);
                iv_reservation_mobile_team.setVisibility(View.GONE);
                resetDoorTime(false);
                if (dailyOrSpecialType == 2) {
                    rlDoorTimeNow.setVisibility(View.GONE);
                    rlDoorTime.setVisibility(View.VISIBLE);
                }
                getRecommendDate();
                setButtonClickableSryleLogic();
                break;
            // Makes the mobile team the only ticked box and shows the worker row. A worker chosen
            // earlier restores dateTab from its recommended date, a millisecond value formatted as
            // ymd.
            case R.id.tv_reservation_mobile_team:
                if (cbMobileTeam.isChecked()) {
                    return;
                }
                cbMyself.setChecked(false);
                cbPlotfrom.setChecked(false);
                cbMobileTeam.setChecked(true);
                tv_reservation_mobile_team_worker.setVisibility(View.VISIBLE);
                iv_reservation_mobile_team.setVisibility(View.VISIBLE);
                resetDoorTime(false);
                if (mHiddenKeepSelectMasterBean != null) {
                    dateTab = DateUtil.getDateString(Long.valueOf(Long.parseLong(mHiddenKeepSelectMasterBean.getRecommDate())), DateUtil.ymd);
                }
                getRecommendDate();
                setButtonClickableSryleLogic();
                break;
            // Opens the worker picker only while the mobile team is ticked and a category is
            // chosen, passing the work order, category, coordinates and any worker chosen earlier;
            // the result returns under 10089.
            case R.id.tv_reservation_mobile_team_worker:
                if (!cbMobileTeam.isChecked()) {
                    return;
                }
                if (serviceClassId == -1) {
                    ToastAlone.showToastShort(this, R.string.select_service_category);
                    return;
                }
                if (TextUtils.isEmpty(tvServiceCategory.getText())) {
                    ToastAlone.showToastShort(this, R.string.select_service_category);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(IntentKey.WORK_ORDER_ID, empSvcWorkOrderPo.getWorkOrderId().intValue() + "");
                bundle.putString(IntentKey.SERVICE_CLASS_ID, serviceClassId + "");
                if (userPartInfoBean != null) {
                    // Coordinates are concatenated with "", so a null value is sent as the text
                    // "null".
                    bundle.putString(IntentKey.LATITUDE, userPartInfoBean.latitude + "");
                    bundle.putString(IntentKey.LONGITUDE, userPartInfoBean.longitude + "");
                }
                if (mHiddenKeepSelectMasterBean != null) {
                    bundle.putSerializable("HiddenKeepSelectMasterBean", mHiddenKeepSelectMasterBean);
                }
                readyGoForResult(HiddenKeepSelectMasterActivity.class, 10089, bundle);
                break;
            case R.id.imgAddressPhone:
                // Dials the phone number held in the address bean.
                PhoneUtils.call(mContext, userPartInfoBean.mobileNo);
                break;
            default:
                break;
        }

    }

    /**
     * Parses the stored time-type code, or returns 4 when none is stored; non-numeric text would
     * throw.
     */
    private int lockDateTime() {
        if (!TextUtils.isEmpty(lockDateTimetype)) {
            return Integer.valueOf(lockDateTimetype);
        }
        return 4;
    }

    /**
     * Registers the keyboard listener on each resume so the cursors in both text boxes show only
     * while the keyboard is up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A zero or negative height is ignored.
                if (height <= 0) {
                    return;
                }
                if (restrictEditTextView.getmEt().isFocusable()) {
                    restrictEditTextView.getmEt().setCursorVisible(true);
                }
                if (re_remarks.getmEt().isFocusable()) {
                    re_remarks.getmEt().setCursorVisible(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                restrictEditTextView.getmEt().setCursorVisible(false);
                re_remarks.getmEt().setCursorVisible(false);
            }
        });
    }

    /**
     * With a guid the release request runs and the screen finishes on its success or failure;
     * without one it finishes at once. The back button and onBackPressed both come here.
     */
    private void releaseEmp() {
        if (!TextUtils.isEmpty(guid)) {
            CustomProgress.openprogress(this);
            HttpRequestHelper.getInstance().getReleaseEmp("https://api.example/v1/order/releaseEmp", this, TAG_VELLOY, guid, this);
        } else {
            finish();
        }
    }

    @Override
    public void requestSuccess(String url, String jsonResult, String infoCode) {
        // Either booking success posts the reservation event, shows infoCode as the toast text,
        // and closes the screen.
        if ("https://api.example/v1/order/bookAppointmentOrder".equals(url) || "https://api.example/v1/order/createHiddenDangerOrder".equals(url)) {
            EventBus.getDefault().post(new EventCenter<>(EventCode.RESERVATION_OR_CHANGE_ORDER));
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, infoCode);
            finish();
        } else if ("https://api.example/v1/order/releaseEmp".equals(url)) {
            CustomProgress.closeprogress();
            finish();
        } else if ("https://api.example/v1/order/getGuid".equals(url)) {
            CustomProgress.closeprogress();
            // The raw response body is the guid.
            guid = jsonResult;
            getRecommendDate();
        } else if ("https://api.example/v1/order/recommTime".equals(url)) {
            // Only state "1" applies the recommendation: it stores date, time type and userId, and
            // marks the time as recommended.
            mTimeBean = JsonUtils.object(jsonResult, RecommendTimeBean.class);
            if (mTimeBean != null && "1".equals(mTimeBean.getState())) {
                dateTab = mTimeBean.getWorkDate();
                lockDateTimetype = mTimeBean.getTimeType();
                userId = mTimeBean.getUserId();
                isRecommendTime = true;
                if (!TextUtils.isEmpty(mTimeBean.getWorkTime())) {

                    // The work time is split on "~" and needs two parts; for example "09:00~11:00"
                    // gives start "09:00" and end "11:00", combined with the work date into
                    // lockTime, bookStartTime and bookEndTime.
                    String[] time = mTimeBean.getWorkTime().split("~");
                    ViewDataUtils.setServiceTime(mTimeBean.getWorkDate(), mTimeBean.getWeekTab(), time[0], time[1], tvDoorTime);
                    lockTime = bookStartTime = ViewDataUtils.getBookStartOrEndTime(mTimeBean.getWorkDate(), time[0]);
                    bookEndTime = ViewDataUtils.getBookStartOrEndTime(mTimeBean.getWorkDate(), time[1]);
                }
            }
            // Runs for every recommended-time response, applied or not.
            setButtonClickableSryleLogic();
        } else if ("https://api.example/v1/order/judgeEmpOfServiceClass".equals(url)) {
            // Boolean.valueOf is true only for "true" ignoring case; any other body clears the
            // time and the chosen worker.
            if (!Boolean.valueOf(jsonResult)) {
                resetDoorTime(true);
                clearDoorMasterBean();
            }

        } else if ("https://api.example/v1/flexibleTeam/getFlexibleEmpList".equals(url)) {
            CustomProgress.closeprogress();
            List<HiddenKeepSelectMasterBean> list = JsonUtils.json2List(jsonResult, HiddenKeepSelectMasterBean.class);
            if (list != null && list.size() > 0) {
                tv_reservation_mobile_team.setVisibility(View.VISIBLE);
                cbMobileTeam.setVisibility(View.VISIBLE);
                if (cbMobileTeam.isChecked()) {
                    tv_reservation_mobile_team_worker.setVisibility(View.VISIBLE);
                    iv_reservation_mobile_team.setVisibility(View.VISIBLE);
                }
            } else {
                tv_reservation_mobile_team.setVisibility(View.GONE);
                cbMobileTeam.setChecked(false);
                cbMobileTeam.setVisibility(View.GONE);
                tv_reservation_mobile_team_worker.setVisibility(View.GONE);
                iv_reservation_mobile_team.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void requestFail(String url, String result, int returnCode, String errMsg) {
        // Return code 502 on either booking clears the time and shows a one-button dialog; other
        // failures show a toast.
        if ("https://api.example/v1/order/bookAppointmentOrder".equals(url) || "https://api.example/v1/order/createHiddenDangerOrder".equals(url)) {
            CustomProgress.closeprogress();
            if (returnCode == 502) {
                resetDoorTime(true);
                MyDialog.dialog1Btn(mContext, errMsg, "知道了", new MyDialog.Dialog1Listener() {

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void centerOnclick() {
                    }

                });
            } else {
                ToastAlone.showToastShort(this, errMsg);
            }
        } else if ("https://api.example/v1/order/releaseEmp".equals(url)) {
            CustomProgress.closeprogress();
            finish();
        } else if ("https://api.example/v1/order/judgeEmpOfServiceClass".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, errMsg);
            resetDoorTime(true);
            clearDoorMasterBean();
        } else if ("https://api.example/v1/flexibleTeam/getFlexibleEmpList".equals(url) || "https://api.example/v1/order/getGuid".equals(url)) {
            CustomProgress.closeprogress();
            tv_reservation_mobile_team.setVisibility(View.GONE);
            cbMobileTeam.setChecked(false);
            cbMobileTeam.setVisibility(View.GONE);
            tv_reservation_mobile_team_worker.setVisibility(View.GONE);
            iv_reservation_mobile_team.setVisibility(View.GONE);
        }
    }

    /**
     * Clears lockEmpId and every booking-time field and label. lockDateTimetype, dateTab, posi,
     * userId and isRecommendTime are kept. True also re-evaluates submit, while false leaves that
     * to the caller.
     */
    private void resetDoorTime(Boolean onSelectCategory) {
        lockEmpId = "";
        lockTime = "";
        bookStartTime = "";
        bookEndTime = "";
        currentDataIndex = -1;
        tvDoorTime.setText(getString(R.string.please_choose));

        if (onSelectCategory) {
            setButtonClickableSryleLogic();
        }
    }

    /**
     * Only RESULT_OK results are handled, but submit is re-evaluated after every call, including
     * cancelled pickers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A new category resets the time and starts the sporadic-sale and recommended-time
                // lookups. For non-B orders it also checks whether the service is already
                // finished, then runs the service-class check. A sale number found later
                // re-requests the recommended time.
                case RESULT_CODE_CATEGORY: {
                    if (data != null) {
                        SvcServiceClassPo classPo = (SvcServiceClassPo) data.getSerializableExtra(IntentKey.SVC_SERVICE_CLASS_PO);
                        tvServiceCategory.setText(classPo.getServiceClassName());
                        serviceClassId = classPo.getServiceClassId();
                        resetDoorTime(true);
                        getSporadicSaleNo();
                        getRecommendDate();
                        if (!OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                            CustomProgress.openprogress(mContext);
                            HttpRequestHelper.getInstance().checkServiceFinished("https://api.example/work/orders/action/checkServiceFinished"
                                    , (Activity) mContext, TAG_VELLOY,
                                    String.valueOf(empSvcWorkOrderPo.getWorkOrderId()),
                                    String.valueOf(serviceClassId),
                                    new RequestListener() {
                                        @Override
                                        public void requestSuccess(String reqUrl, String jsonResult, String infoCode) {
                                            try {
                                                CustomProgress.closeprogress();
                                                JSONObject object = new JSONObject(jsonResult);
                                                // optBoolean gives false when the key is missing.
                                                // Both branches clear the time and show the time
                                                // section, but only the true branch unticks the
                                                // keep-time box and clears multipleCompanyFlag.
                                                boolean showOfflineFinished = object.optBoolean("showOfflineFinished");
                                                if (showOfflineFinished) {
                                                    offlineHasBeenCompletedShowHidden(true);
                                                    cbSelect.setChecked(false);
                                                    resetDoorTime(true);
                                                    rlDoorTime.setClickable(true);
                                                    iv_right1.setVisibility(View.VISIBLE);
                                                    multipleCompanyFlag = false;
                                                    cl_all_reservation_title.setVisibility(View.VISIBLE);
                                                    rlDoorTime.setVisibility(View.VISIBLE);
                                                } else {
                                                    offlineHasBeenCompletedShowHidden(false);
                                                    resetDoorTime(true);
                                                    rlDoorTime.setClickable(true);
                                                    iv_right1.setVisibility(View.VISIBLE);
                                                    cl_all_reservation_title.setVisibility(View.VISIBLE);
                                                    rlDoorTime.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void requestFail(String reqUrl, String method, int errCode, String errMsg) {
                                            CustomProgress.closeprogress();
                                            ToastAlone.showToastShort((Activity) mContext, errMsg);
                                        }
                                    });
                        }

                        // An off-line class shows a dialog and clears category and time. Otherwise
                        // a set lockEmpId is checked against the class, or the time and worker are
                        // cleared, and the flexible worker list is requested.
                        CustomProgress.openprogress(mContext);
                        CheckServiceClassUtil.check(this, TAG_VELLOY, serviceClassId, new CheckServiceClassUtil.CheckServiceClassListener() {
                            @Override
                            public void requestSuccess(boolean offElectronOrderClass) {
                                CustomProgress.closeprogress();
                                if (offElectronOrderClass) {
                                    CheckServiceClassUtil.showDialog(mContext);
                                    emptyServiceCategory();
                                    resetDoorTime(true);
                                } else {
                                    if (isSelectMaster()) {
                                        HttpRequestHelper.getInstance().judgeEmpOfServiceClass("https://api.example/v1/order/judgeEmpOfServiceClass", (Activity) mContext, TAG_VELLOY, lockEmpId, serviceClassId, ReservationOrderActivity.this);
                                    } else {
                                        resetDoorTime(true);
                                        clearDoorMasterBean();
                                    }
                                    // Coordinates fall back to empty strings without an address
                                    // bean.
                                    HttpRequestHelper.getInstance().getFlexibleEmpList((Activity) mContext, TAG_VELLOY, guid, empSvcWorkOrderPo.getWorkOrderId().intValue() + "", serviceClassId + "", userPartInfoBean != null ? userPartInfoBean.latitude : "", userPartInfoBean != null ? userPartInfoBean.longitude : "", ReservationOrderActivity.this);
                                }
                            }

                            @Override
                            public void requestFail(String msg) {
                                ToastAlone.showToastShort((Activity) mContext, msg);
                                CustomProgress.closeprogress();
                            }
                        });
                    }
                }
                break;
                case RESULT_CODE_SERVICE_TIME: {
                    if (data != null) {
                        // The picker's guid replaces the current one, becoming null if the picker
                        // returned none.
                        guid = data.getStringExtra(IntentKey.GUID);
                        CanBookDaysBean canBookDaysBean = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean changeOrderDoorTimeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");
                        // Time fields change only when both the day and slot beans came back;
                        // userId is read either way.
                        if (canBookDaysBean != null && changeOrderDoorTimeBean != null) {
                            ViewDataUtils.setServiceTime(canBookDaysBean.dateTab, canBookDaysBean.weekTab, changeOrderDoorTimeBean.startTime, changeOrderDoorTimeBean.endTime, tvDoorTime);
                            bookStartTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.startTime);
                            lockTime = bookStartTime;
                            bookEndTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.endTime);
                            currentDataIndex = data.getIntExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, -1);
                        }
                        userId = data.getStringExtra("userId");

                    }
                }
                break;
                case RESULT_CODE_SERVICE_ADDRESS: {
                    if (data != null) {
                        // A new address discards the chosen worker and time.
                        userPartInfoBean = (UserPartInfoBean) data.getSerializableExtra("userPartInfoBean");
                        setAddressDetails();
                        clearDoorMasterBean();
                        resetDoorTime(true);
                    }
                }

                break;
                // Like the older picker result, but also keeps dateTab, time type and position,
                // and marks the time as user-picked.
                case RESULT_CODE_TIME: {
                    if (data != null) {
                        guid = data.getStringExtra(IntentKey.GUID);
                        CanBookDaysBean canBookDaysBean = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean changeOrderDoorTimeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");
                        if (canBookDaysBean != null && changeOrderDoorTimeBean != null) {
                            dateTab = canBookDaysBean.dateTab;
                            ViewDataUtils.setServiceTime(canBookDaysBean.dateTab, canBookDaysBean.weekTab, changeOrderDoorTimeBean.startTime, changeOrderDoorTimeBean.endTime, tvDoorTime);
                            lockTime = bookStartTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.startTime);
                            lockDateTimetype = changeOrderDoorTimeBean.timeType;
                            bookEndTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.endTime);
                            currentDataIndex = data.getIntExtra(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX, -1);
                            posi = data.getIntExtra(IntentKey.POSI, -1);
                            isRecommendTime = false;
                        }
                        userId = data.getStringExtra("userId");

                    }
                }
                break;

                // Expects data with a worker; shows the name, clears the time, and sets dateTab
                // from the worker's recommended date in milliseconds.
                case 10089://查询师傅
                    mHiddenKeepSelectMasterBean = (HiddenKeepSelectMasterBean) data.getSerializableExtra("HiddenKeepSelectMasterBean");
                    tv_reservation_mobile_team_worker.setText(mHiddenKeepSelectMasterBean.getEmpName());
                    resetDoorTime(false);
                    dateTab = DateUtil.getDateString(Long.valueOf(Long.parseLong(mHiddenKeepSelectMasterBean.getRecommDate())), DateUtil.ymd);
                    break;
                default:
                    break;
            }
        }
        setButtonClickableSryleLogic();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Submit needs a reason index, a category and a lockTime. For example, changePos 2 with
     * category 5 but lockTime "" disables it; once a time is set, changeWhyBtnStyleLogic decides.
     */
    private void setButtonClickableSryleLogic() {
        if (changePos != -1 && serviceClassId != -1 && !TextUtils.isEmpty(lockTime)) {
            changeWhyBtnStyleLogic();
        } else {
            btnChangeOrder.setButtonState(false);
        }
        // The mobile-team rule below is applied only while the time section is visible. When the
        // original booked time is kept, that section is hidden and a missing worker does not disable
        // the button; it is reported when submit is tapped.
        if (cl_all_reservation_title.getVisibility() == View.VISIBLE) {
            if (cbMobileTeam.isChecked() && mHiddenKeepSelectMasterBean == null) {
                btnChangeOrder.setButtonState(false);
            }
        }
    }

    /**
     * 是否选中师傅
     */
    private boolean isSelectMaster() {
        // True only when lockEmpId is non-empty; resetDoorTime clears it.
        return !TextUtils.isEmpty(lockEmpId);
    }

    /**
     * 改约原因状态逻辑
     */
    private void changeWhyBtnStyleLogic() {
        if (restrictEditTextView.getVisibility() == View.VISIBLE) {
            if (restrictEditTextView.getText().length() > 0) {
                if (dailyOrSpecialType == 2) {
                    if (userPartInfoBean.notNull()) {
                        btnChangeOrder.setButtonState(true);
                    } else {
                        btnChangeOrder.setButtonState(false);
                    }
                } else {
                    btnChangeOrder.setButtonState(true);
                }

            } else {
                btnChangeOrder.setButtonState(false);
            }
        } else {
            btnChangeOrder.setButtonState(true);
        }
    }

    /**
     * Last recommended-time response; null until one arrives or after getRecommendDate clears it.
     */
    RecommendTimeBean mTimeBean;

    /**
     * 获取最近可约时间
     */
    private void getRecommendDate() {
        isRecommendTime = false;
        mTimeBean = null;
        if (TextUtils.isEmpty(guid) || serviceClassId == -1 || empSvcWorkOrderPo == null || empSvcWorkOrderPo.getWorkOrderId() == null) {
            return;
        }
        // User-info coordinates win when non-empty; otherwise the work order's coordinates are
        // used, or empty strings.
        String lationLatitude = empSvcWorkOrderPo != null && empSvcWorkOrderPo.getLatitude() != null ? (empSvcWorkOrderPo.getLatitude().doubleValue() + "") : "";
        String lationLongitude = empSvcWorkOrderPo != null && empSvcWorkOrderPo.getLongitude() != null ? (empSvcWorkOrderPo.getLongitude().doubleValue() + "") : "";
        String customerMobileNum = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.mobileNo) ? userPartInfoBean.mobileNo : "";
        // 优先使用用户信息中的经纬度，否则使用工单经纬度
        String userLatitude = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.latitude) ? userPartInfoBean.latitude : lationLatitude;
        String userLongitude = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.longitude) ? userPartInfoBean.longitude : lationLongitude;
        String registerFlag = "";
        boolean isMyself = cbMyself.isChecked();
        String all = !TextUtils.isEmpty(mSaleOrderNo) ? "1" : "0";
        // Sends "1" for self and "2" for other targets, and "1" or "0" for whether a sporadic sale
        // number is held.
        HttpRequestHelper.getInstance().getRecommendTime("https://api.example/v1/order/recommTime", this, TAG_VELLOY, guid, userLatitude, userLongitude, "" + serviceClassId, empSvcWorkOrderPo.getWorkOrderId() + "", customerMobileNum, isMyself ? "1" : "2", all, this);
    }

    @Override
    protected boolean needsBindEventBus() {
        // Keeps hasEventComming subscribed to event bus events.
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Both events close the screen directly, without the release request.
        switch (eventCenter.getEventCode()) {
            case EventCode.CANCLE_HOME_ORDER_BYID:
                finish();
                break;
            case EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT:
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // No call to super; leaving always goes through releaseEmp.
        releaseEmp();
    }

    /**
     * Set from the getGuid response, replaced by picker results, and cleared when booking for
     * oneself in type 2; it gates recommended-time requests and decides whether leaving sends a
     * release.
     */
    String guid;

    /**
     * Drops the chosen worker and blanks its label, which again blocks time picking while the
     * mobile team is ticked.
     */
    private void clearDoorMasterBean() {
        mHiddenKeepSelectMasterBean = null;
        tv_reservation_mobile_team_worker.setText("");
    }

    /**
     * Worker chosen in the worker picker; null blocks time picking and submit while the mobile
     * team is ticked.
     */
    private HiddenKeepSelectMasterBean mHiddenKeepSelectMasterBean;
    private String lockEmpId = "";

    /**
     * 零星业务编号
     */
    private String mSaleOrderNo;

    /**
     * 获取零星业务编号
     */
    private void getSporadicSaleNo() {
        // Cleared first so a failed or skipped lookup leaves no stale number. Only type 1 orders
        // with a house property id are looked up, and a success stores the body and re-requests
        // the recommended time.
        mSaleOrderNo = "";
        if (empSvcWorkOrderPo == null) {
            return;
        }
        if (TextUtils.isEmpty(empSvcWorkOrderPo.getHousePropertyId())) {
            return;
        }
        if (dailyOrSpecialType != 1) {
            return;
        }
        HttpRequestHelper.getInstance().findUnfinishedSporadic(this, TAG_VELLOY, empSvcWorkOrderPo.getHousePropertyId(), serviceClassId + "", new RequestListener() {
            @Override
            public void requestSuccess(String url, String jsonResult, String infoCode) {
                mSaleOrderNo = jsonResult;
                getRecommendDate();
            }

            @Override
            public void requestFail(String url, String result, int returnCode, String errMsg) {

            }
        });
    }
}
