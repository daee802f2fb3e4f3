/*
 * Lets the user pick a visit date and time slot for a work order, then locks the chosen slot
 * before handing it back to the caller. Startup reads the extras and chains three requests:
 * getGuid stores guid, prepareChangeAppointmentTime fills the left date list, and a time-table
 * request for the selected date fills the right slot list. Tapping a date reloads the slot list;
 * tapping a slot sends lockEmpAndChoiceTime, and only that request's success sets RESULT_OK and
 * closes the screen. The activity is the listener for the startup chain and tells responses apart
 * by request URL, while the lock request uses its own listener.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChoicesTimeLeftAdapter;
import com.pridezo.emp.adapter.ChoicesTimeRightAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.DoorTimeBean;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * item的变更时间
 */
public class AssignWorkChoicesTimeActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.iv_time_close)
    ImageView mIvTimeClose;
    @BindView(R.id.lv_time_menu_left)
    ListView mLvTimeMenuLeft;
    @BindView(R.id.lv_time_menu_right)
    ListView mLvTimeMenurRight;
    @BindView(R.id.tv_subscribe_is_full)
    TextView mTvSubscribeIsFull;
    private ChoicesTimeLeftAdapter leftAdapter;
    private ChoicesTimeRightAdapter rightAdapter;
    /**
     * Passed through to the time-table and lock requests; values 3 and 4 also switch
     * getBookOrderType to "1".
     */
    private int type;
    private String userId;
    /**
     * Slots from the latest time-table response, added to the right adapter in the same order, so
     * a right-list position indexes this list directly.
     */
    private List<ChangeOrderDoorTimeBean> changeOrderDoorTimeBean;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    /**
     * Stays -1 when the extra is absent.
     */
    private int serviceClassId = -1;
    /**
     * 锁定的日期
     */
    private String lockTime = "";

    /**
     * 锁定的时间类型
     */
    private String  lockDateTimetype = "";

    private CanBookDaysBean canBookDaysBean;

    /**
     * 前一步选中的时间
     */
    private String dateTab;
    private String motorDrivenOrderFlag;
    private String mSporadicBusinessFlag;

    /**
     * Index of the selected date in canBookDays. It starts from the extras, changes on a tap or a
     * recommended-date match, and is returned in the result.
     */
    int posi = 0;
    String beforeGuid;
    String empId;
    /**
     * Empty until the getGuid response arrives. It is sent with every later time-table and lock
     * request.
     */
    String guid;
    public String mlongitude = "";
    public String mlatitude = "";
    private UserPartInfoBean userPartInfoBean;
    private boolean isRecommendTime = false;
    /**
     * When true, slots come from timeTablePeriod instead of getChangeAppointmentTime.
     */
    private boolean isPeriodTime = false;

    @Override
    protected void initByBundle(Bundle bundle) {
        try {
            // If any read throws, the remaining keys are skipped and those fields keep their
            // initial values.
            type = bundle.getInt("change_upgrade_intent_type");
            empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle
                    .getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
            lockTime = bundle.getString("lockTime");
            lockDateTimetype = bundle.getString("lockDateTimeType");
            serviceClassId = bundle.getInt(IntentKey.SERVICE_CLASS_ID, -1);
            dailyOrSpecialType = bundle.getInt("daily_or_special");
            userPartInfoBean = (UserPartInfoBean) bundle.getSerializable("userPartInfoBean");
            beforeGuid = bundle.getString(IntentKey.BEFORE_GUID);
            empId = bundle.getString(IntentKey.EMPID);
            // Missing keys fall back to defaults: dateTab "", posi 0, motorDrivenOrderFlag "",
            // sporadic flag "0".
            dateTab = bundle.getString(IntentKey.DATETAB, "");
            posi = bundle.getInt(IntentKey.POSI, 0);
            isRecommendTime = bundle.getBoolean("isRecommendTime", false);
            isPeriodTime = bundle.getBoolean("isPeriodTime", false);
            motorDrivenOrderFlag=bundle.getString("motorDrivenOrderFlag","");
            mSporadicBusinessFlag=bundle.getString("sporadicBusinessFlag","0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1. 左侧日期时间布局
     * 2. 右侧时间
     */
    @Override
    protected void initViewsAndEvents() {
        // Both adapters are built before request() runs because the response handlers fill them.
        leftAdapter = new ChoicesTimeLeftAdapter(AssignWorkChoicesTimeActivity.this);//左侧日期时间
        rightAdapter = new ChoicesTimeRightAdapter(AssignWorkChoicesTimeActivity.this);//右侧时间
        request();
        // Coordinates become "" when userPartInfoBean is null or has no value, so the requests
        // never receive null for them.
        mlatitude = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.latitude) ? userPartInfoBean.latitude : "";
        mlongitude = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.longitude) ? userPartInfoBean.longitude : "";

        mLvTimeMenuLeft.setAdapter(leftAdapter);
        // A preselected date beyond index 3 scrolls the left list to its last row.
        if (posi >3){
            mLvTimeMenuLeft.setSelection(leftAdapter.getCount()-1);
        }
        mLvTimeMenuLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                posi = position;
                leftAdapter.setGroupPositionSelect(position);
                leftAdapter.notifyDataSetChanged();
                if (dateTab.equals("")) {
                    //dateTab为空代表选择其他日期
                    getServiceTimeTable(position);
                    canBookDaysBean = canBookDays.get(position);
                }else {
                    getServiceTimeTable(posi);
                    canBookDaysBean = canBookDays.get(posi);
                }
                // A new date invalidates any picked slot, so -1 clears the right-hand highlight
                // until fresh slots load.
                rightAdapter.setGroupPositionSelect(-1);
                rightAdapter.notifyDataSetChanged();
            }
        });
        // 右侧时间列表
        mLvTimeMenurRight.setAdapter(rightAdapter);
        mLvTimeMenurRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.setGroupPositionSelect(position);
                rightAdapter.notifyDataSetChanged();

                // Tapping a slot immediately tries to lock it; the screen closes only if the lock
                // succeeds.
                lockEmpAndChoiceTime(changeOrderDoorTimeBean.get(position));
            }
        });

        mIvTimeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 锁定工程师及选中的时间
     *
     * @param changeOrderDoorTimeBean
     */
    private void lockEmpAndChoiceTime(ChangeOrderDoorTimeBean changeOrderDoorTimeBean) {
        CustomProgress.openprogress(mContext);
        // Marks the chosen slot with optionalState 2 before sending. This same instance is later
        // put into the result intent.
        changeOrderDoorTimeBean.optionalState = 2;
        // The booked time is bookDate plus a space plus the slot's startTime, and guid goes in as
        // "" when empty.
        HttpRequestHelper.getInstance().lockEmpAndChoiceTime(type, "https://api.service.example/v1/order/lockEmpAndChoiceTime",
                (Activity) mContext, TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderId(), guid, bookDate + " " +
                        changeOrderDoorTimeBean.startTime, empId, serviceClassId, 0, mlatitude, mlongitude,
                getBookOrderType(), TextUtils.isEmpty(guid) ? "" : guid, "1", changeOrderDoorTimeBean.timeType,"",
                motorDrivenOrderFlag,mSporadicBusinessFlag, new LockEmpAndChoiceTimeRequestListener(changeOrderDoorTimeBean));
    }

    /**
     * Holds the tapped slot so that a successful lock can return exactly that slot.
     */
    public class LockEmpAndChoiceTimeRequestListener implements RequestListener {
        private ChangeOrderDoorTimeBean changeOrderDoorTimeBean;

        public LockEmpAndChoiceTimeRequestListener(ChangeOrderDoorTimeBean changeOrderDoorTimeBean) {
            this.changeOrderDoorTimeBean = changeOrderDoorTimeBean;
        }

        /**
         * Returns the date bean, the slot, the userId from the last getChangeAppointmentTime
         * response, guid and posi, then closes the screen.
         */
        @Override
        public void requestSuccess(String method, String result, String errMsg) {
            CustomProgress.closeprogress();
            Intent intent = new Intent();
            intent.putExtra(IntentKey.CANBOOKDAYS, canBookDaysBean);//日期
            intent.putExtra("ChangeOrderDoorTimeBean", changeOrderDoorTimeBean);//具体时间
            intent.putExtra("userId", userId);
            intent.putExtra(IntentKey.GUID, guid);//用于回传的唯一标识
            intent.putExtra(IntentKey.POSI, posi);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void requestFail(String method, String result, int returnCode, String errMsg) {
            CustomProgress.closeprogress();
            rightAdapter.setGroupPositionSelect(-1);
            ToastAlone.showToastShort(AssignWorkChoicesTimeActivity.this, errMsg + "");
        }
    }

    /**
     * Null until prepareChangeAppointmentTime returns a non-empty list; left-list taps index into
     * it.
     */
    private List<CanBookDaysBean> canBookDays;
    /**
     * 预约日期
     */
    private String bookDate;
    private int dailyOrSpecialType;


    /**
     * 可预约日期服务时间的表格
     */
    private void getServiceTimeTable(int pos) {
        // Dots in the date tab become hyphens, for example "a.b.c" becomes "a-b-c". bookDate is
        // reused by the lock request.
        bookDate = canBookDays.get(pos).dateTab.replace(".", "-");
        String mobileNo = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.mobileNo) ? userPartInfoBean.mobileNo : "";
        // Without a work order no request is sent and no progress dialog opens.
        if (empSvcWorkOrderPo != null) {
            CustomProgress.openprogress(this);
            // Old slots are cleared before the request so that stale times can't be tapped while
            // it is pending.
            rightAdapter.clearList();
            rightAdapter.notifyDataSetChanged();
            if (isPeriodTime) {
                HttpRequestHelper.getInstance().timeTablePeriod("https://api.service.example/v1/order/timeTablePeriod",
                        this, TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderId().intValue() + "", bookDate, this);
            } else {
                HttpRequestHelper.getInstance().getChangeAppointmentTime(type, "https://api.service.example/v1/order/getChangeAppointmentTime",
                        (Activity) mContext, TAG_VELLOY, guid, empSvcWorkOrderPo.getWorkOrderId(),
                        serviceClassId, bookDate, lockTime, mobileNo, mlatitude, mlongitude, getBookOrderType(),
                        empId, lockDateTimetype, motorDrivenOrderFlag,mSporadicBusinessFlag, this);
            }
        }
    }

    /**
     * Maps type to the booking type sent to the server: type 4 gives "1", type 2 gives "0".
     */
    private String getBookOrderType() {
        // type为3或4时约单类型为1，否则为0
        if (type == 4 || type == 3) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Only failures of getChangeAppointmentTime are handled here; failures of the other requests
     * made with this listener only close the progress dialog and show the server message.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_assign_work_choices_time;
    }


    /**
     * Drives the startup chain: getGuid leads to prepareChangeAppointmentTime, which leads to a
     * time-table request for the selected date.
     */
    @Override
    public void requestSuccess(String url, String result, String errMsg) {
        if ("https://api.service.example/v1/order/getGuid".equals(url)) {
            // The raw response body is used as the guid.
            guid = result;
            HttpRequestHelper.getInstance().prepareChangeAppointmentTime(
                    "https://api.service.example/v1/order/prepareChangeAppointmentTime", (Activity) mContext, TAG_VELLOY,
                    empSvcWorkOrderPo.getWorkOrderId(), guid, this);

        } else if ("https://api.service.example/v1/order/prepareChangeAppointmentTime".equals(url)) {
            hideLoading();
            DoorTimeBean doorTimeBean = JsonUtils.object(result, DoorTimeBean.class);
            // A null or empty day list leaves canBookDays unset and only closes the progress
            // dialog.
            if (doorTimeBean != null && doorTimeBean.canBookDays != null && !doorTimeBean.canBookDays.isEmpty()) {
                canBookDays = doorTimeBean.canBookDays;
                // With no preselected date, the first bookable day is chosen.
                if (dateTab.equals("")){
                    canBookDaysBean = canBookDays.get(0);
                }else {
                    // For a recommended time, posi moves to the day whose dateTab matches; with no
                    // match it keeps the value from the extras.
                    if (isRecommendTime) {
                        for (int i = 0; i < canBookDays.size(); ++i) {
                            if (dateTab.equals(canBookDays.get(i).dateTab)) {
                                posi = i;
                                break;
                            }
                        }
                    }
                    // posi must fall inside canBookDays here, otherwise get throws.
                    canBookDaysBean = canBookDays.get(posi);
                }

                leftAdapter.addListBottom(canBookDays);
                if (posi >3){
                    mLvTimeMenuLeft.setSelection(leftAdapter.getCount()-1);
                }
                if (dateTab.equals("")){
                    //dateTab为空代表选择其他日期
                    leftAdapter.setGroupPositionSelect(0);
                    // Loads slots for the first day to match the default left-list highlight.
                    getServiceTimeTable(0);
                }else {
                    leftAdapter.setGroupPositionSelect(posi);
                    getServiceTimeTable(posi);
                }
            } else {
                CustomProgress.closeprogress();
            }
        } else if ("https://api.service.example/v1/order/getChangeAppointmentTime".equals(url)) {
            CustomProgress.closeprogress();
            // Undoes the "full" state that a failed earlier load may have set.
            mTvSubscribeIsFull.setVisibility(View.GONE);
            mLvTimeMenurRight.setVisibility(View.VISIBLE);
            rightAdapter.clearList();
            JSONObject jsonObj = null;
            try {
                // 解析json串
                jsonObj = new JSONObject(result);
                // userId is kept only to be returned with a successful lock.
                userId = jsonObj.optString("userId");
                changeOrderDoorTimeBean = JsonUtils.json2List(jsonObj.optString("schedule"),
                        ChangeOrderDoorTimeBean.class);
                if (changeOrderDoorTimeBean != null && changeOrderDoorTimeBean.size() > 0) {
                    rightAdapter.addListBottom(changeOrderDoorTimeBean);
                } else {
                    // An empty schedule leaves the right list empty and shows the no-data view.
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无可用时间");
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; the progress dialog is already closed and the
                // right list stays empty.
                e.printStackTrace();
            }
        } else if ("https://api.service.example/v1/order/timeTablePeriod".equals(url)) {
            CustomProgress.closeprogress();
            mTvSubscribeIsFull.setVisibility(View.GONE);
            mLvTimeMenurRight.setVisibility(View.VISIBLE);
            rightAdapter.clearList();
            try {
                // timeTablePeriod returns a bare slot array, unlike the schedule field wrapped
                // inside getChangeAppointmentTime's object.
                changeOrderDoorTimeBean = JsonUtils.json2List(result, ChangeOrderDoorTimeBean.class);
                if (changeOrderDoorTimeBean != null && changeOrderDoorTimeBean.size() > 0) {
                    rightAdapter.addListBottom(changeOrderDoorTimeBean);
                } else {
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无可用时间");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int returnCode, String errMsg) {
        // The dialog closes for every failure, including ones that show nothing else.
        CustomProgress.closeprogress();
        if ("https://api.service.example/v1/order/getChangeAppointmentTime".equals(url)) {
            // Return code 501 shows a fixed message and 210 shows the server's message. Other
            // codes for this request change nothing further.
            if (returnCode == 501) {
                rightAdapter.clearList();
                mTvSubscribeIsFull.setVisibility(View.VISIBLE);
                mTvSubscribeIsFull.setText("抱歉，服务时间已满如有问题您可以咨询客服");
                mLvTimeMenurRight.setVisibility(View.GONE);
                // The visible list is hidden, but the adapter still receives one placeholder slot
                // with planStatus 509.
                List<ChangeOrderDoorTimeBean> strings = new ArrayList<>();
                ChangeOrderDoorTimeBean changeOrderDoorTimeBean = new ChangeOrderDoorTimeBean();
                changeOrderDoorTimeBean.setPlanStatus(509);
                strings.add(changeOrderDoorTimeBean);
                rightAdapter.addListBottom(strings);
                rightAdapter.notifyDataSetChanged();
            } else if (returnCode == 210) {
                rightAdapter.clearList();
                mTvSubscribeIsFull.setVisibility(View.VISIBLE);
                mTvSubscribeIsFull.setText(errMsg + "");
                mLvTimeMenurRight.setVisibility(View.GONE);

                List<ChangeOrderDoorTimeBean> strings = new ArrayList<>();
                ChangeOrderDoorTimeBean changeOrderDoorTimeBean = new ChangeOrderDoorTimeBean();
                changeOrderDoorTimeBean.setPlanStatus(509);
                strings.add(changeOrderDoorTimeBean);

                rightAdapter.addListBottom(strings);
                rightAdapter.notifyDataSetChanged();
            }
        } else {
            // For every request other than getChangeAppointmentTime, a failure only shows the
            // server message.
            ToastAlone.showToastShort(AssignWorkChoicesTimeActivity.this, errMsg + "");
        }
    }


    /**
     * 首先获取guid，再调用方法
     */
    private void request() {
        // No order means the whole chain never starts and both lists stay empty.
        if (empSvcWorkOrderPo != null) {
            CustomProgress.openprogress(this);
            HttpRequestHelper.getInstance().getGuid("https://api.service.example/v1/order/getGuid", this, TAG_VELLOY, this);
        }
    }
}
