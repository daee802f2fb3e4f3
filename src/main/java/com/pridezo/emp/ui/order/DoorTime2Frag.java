/*
 * Displays the bookable time slots for one day in a grid and locks the slot the user taps. The
 * arguments are read only in onFirstUserVisible, which then builds the grid adapter and requests
 * that day's schedule using the guid, work order and location data from the host. A tapped slot is
 * marked pending and sent to lockEmpAndChoiceTime. On success, the day, slot, userId and guid go
 * back as the host activity's result and the activity finishes. On failure, the pending mark and
 * the click guard are reset.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChangeOrderDoorTimeAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorTime2Frag extends BaseFragment implements RequestListener {

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    @BindView(R.id.gvGridView)
    GridView gvGridView;
    private ChangeOrderDoorTimeAdapter changeOrderDoorTimeAdapter;
    /**
     * The day in request format, derived from canBookDays.dateTab.
     */
    private String bookDate = "";
    private CanBookDaysBean canBookDays;
    private int type;
    /**
     * Set by setCurrentFragIndex when a lock succeeds, and -1 until then.
     */
    private int currentDataIndex = -1;
    private List<CanBookDaysBean> canBookDaysBeenList;
    private String lockTime = "";
    /**
     * 防止重复提交锁定请求
     */
    private boolean isClickServiceTimeItem;
    /**
     * Taken from the schedule response and returned with the chosen slot.
     */
    private String userId;
    private int serviceClassId;
    private int dailyOrSpecialType;
    private UserPartInfoBean userPartInfoBean;
    /**
     * The location and phone strings default to empty when the user info or the value is missing.
     */
    String latitude, longitude, mobileNo, guid, beforeGuid, empId;

    private String motorDrivenOrderFlag;  //最开始的值是传过来的
    private String mSporadicBusines;

    @Override
    protected View getLoadingTargetView() {
        return gvGridView;
    }

    /**
     * Arguments are read here rather than in initViewsAndEvents, which only shows the loading
     * view.
     */
    @Override
    protected void onFirstUserVisible() {

        try {
            type = getArguments().getInt("change_upgrade_intent_type");
            empSvcWorkOrderPo = (EmpSvcWorkOrderPo) getArguments().get(IntentKey.EMP_SVC_WORK_ORDER_PO);
            canBookDays = (CanBookDaysBean) getArguments().get(IntentKey.CANBOOKDAYS);
            lockTime = getArguments().getString("lockTime");
            serviceClassId = getArguments().getInt(IntentKey.SERVICE_CLASS_ID);
            dailyOrSpecialType = getArguments().getInt("daily_or_special");
            userPartInfoBean = (UserPartInfoBean) getArguments().getSerializable("userPartInfoBean");
            latitude = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.latitude) ? userPartInfoBean.latitude : "";
            longitude = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.longitude) ? userPartInfoBean.longitude : "";
            mobileNo = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.mobileNo) ? userPartInfoBean.mobileNo : "";
            guid = getArguments().getString(IntentKey.GUID);
            beforeGuid = getArguments().getString(IntentKey.BEFORE_GUID);
            canBookDaysBeenList = (List<CanBookDaysBean>) getArguments().getSerializable(IntentKey.CANBOOKDAYSBEEN_LIST);
            empId = getArguments().getString(IntentKey.EMPID);
            motorDrivenOrderFlag = getArguments().getString("motorDrivenOrderFlag", "");
            mSporadicBusines = getArguments().getString("sporadicBusines", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dots in the tab date become dashes. The result is used in the schedule request and as
        // the date part of the locked time.
        bookDate = canBookDays.dateTab.replace(".", "-");
        changeOrderDoorTimeAdapter = new ChangeOrderDoorTimeAdapter(mContext, new ChangeOrderDoorTimeAdapter.OnClickItem() {
            @Override
            public void OnClick(final ChangeOrderDoorTimeBean menuListBean, final int position) {
                // For type 1, a slot whose combined date and start time equals the order's current
                // booking start is rejected with a toast before any lock is sent.
                if (type == 1) {
                    if (DateUtils.format(empSvcWorkOrderPo.getBookStartTime(), DateUtils.fullPattern3).equals(ViewDataUtils.getBookStartOrEndTime(canBookDays.dateTab, menuListBean.startTime))) {
                        ToastAlone.showToastShort((Activity) mContext, "该时间为原预约时间，请重新选择");
                        return;
                    }
                }
                // The flag blocks a second lock while one is pending. Only a failed lock clears
                // it, because success closes the screen.
                if (!isClickServiceTimeItem) {
                    isClickServiceTimeItem = true;
                    CustomProgress.openprogress(mContext);
                    // State 2 marks the tapped slot as pending until the lock answers.
                    menuListBean.optionalState = 2;
                    changeOrderDoorTimeAdapter.notifyDataSetChanged();
                    // The time sent is bookDate, a space, then the slot's start time.
                    HttpRequestHelper.getInstance().lockEmpAndChoiceTime(type,
                            "https://api.service.example/v1/order/lockEmpAndChoiceTime", (Activity) mContext,
                            TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderId(), guid,
                            bookDate + " " + menuListBean.startTime,
                            empId, serviceClassId, 0, latitude, longitude,
                            getBookOrderType(), beforeGuid, "1", "", "", motorDrivenOrderFlag, mSporadicBusines,
                            new LockEmpAndChoiceTimeRequestListener(menuListBean));
                }
            }
        });
        gvGridView.setAdapter(changeOrderDoorTimeAdapter);
        getServiceTimeTable();
    }

    /**
     * 返回预约工单类型
     */
    private String getBookOrderType() {
        // Types 3 and 4 give "1" and any other type gives "0"; for example, type 1 gives "0".
        return type == 4 || type == 3 ? "1" : "0";
    }

    /**
     * Finds this page's day in the full list by matching dateTab. If several days match, the last
     * one wins, and with no list currentDataIndex stays unchanged.
     */
    private void setCurrentFragIndex() {

        if (null == canBookDaysBeenList) {
            return;
        }
        for (int i = 0; i < canBookDaysBeenList.size(); i++) {

            if (canBookDaysBeenList.get(i).dateTab.equals(this.canBookDays.dateTab)) {
                currentDataIndex = i;
            }
        }

    }

    @Override
    protected void initViewsAndEvents() {
        // Only shows loading; the schedule request starts in onFirstUserVisible.
        showLoading();
    }

    /**
     * 获取上门时间表
     */
    private void getServiceTimeTable() {
        // Without a work order no request is sent and the loading view stays.
        if (empSvcWorkOrderPo != null) {
            HttpRequestHelper.getInstance().getChangeAppointmentTime(
                    type,
                    "https://api.service.example/v1/order/getChangeAppointmentTime", (Activity) mContext,
                    TAG_VELLOY, guid, empSvcWorkOrderPo
                            .getWorkOrderId(), serviceClassId, bookDate, lockTime, mobileNo, latitude, longitude, getBookOrderType(),
                    empId, "", motorDrivenOrderFlag, mSporadicBusines, this);
        }
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // 上门时间表
        if ("https://api.service.example/v1/order/getChangeAppointmentTime".equals(url)) {

            hideLoading();
            try {
                JSONObject jsonParamDate = new JSONObject(data);
                userId = jsonParamDate.optString("userId");
                List<ChangeOrderDoorTimeBean> changeOrderDoorTimeBeans =
                        JsonUtils.json2List(jsonParamDate.optString("schedule"), ChangeOrderDoorTimeBean.class);
                // The list is cleared before adding, so a retry replaces the old slots instead of
                // appending to them.
                changeOrderDoorTimeAdapter.clearList();
                if (null != changeOrderDoorTimeBeans && changeOrderDoorTimeBeans.size() > 0) {
                    changeOrderDoorTimeAdapter.addListBottom(changeOrderDoorTimeBeans);
                } else {
                    // A null or empty schedule shows the no-data view.
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无可用时间");
                }
            } catch (JSONException e) {
                // A malformed response is only logged. Loading is already hidden, so the grid
                // stays as it was.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        hideLoading();
        showError(msg);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // Retry re-fetches only this day's schedule, using the same guid.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, DoorTime2Frag.class);
                showLoading("");
                getServiceTimeTable();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_door_time2;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Carries the tapped slot so the success result can return it.
     */
    public class LockEmpAndChoiceTimeRequestListener implements RequestListener {
        private ChangeOrderDoorTimeBean changeOrderDoorTimeBean;

        public LockEmpAndChoiceTimeRequestListener(ChangeOrderDoorTimeBean changeOrderDoorTimeBean) {
            this.changeOrderDoorTimeBean = changeOrderDoorTimeBean;
        }

        @Override
        public void requestSuccess(String url, String data, String msg) {
            CustomProgress.closeprogress();
            // The result goes to whoever started the host activity, which then closes.
            setCurrentFragIndex();

            Intent intent = new Intent();
            intent.putExtra(IntentKey.CANBOOKDAYS, canBookDays);
            intent.putExtra("ChangeOrderDoorTimeBean", changeOrderDoorTimeBean);
            intent.putExtra("userId", userId);
            intent.putExtra(IntentKey.GUID, guid);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @Override
        public void requestFail(String url, String data, int code, String msg) {
            isClickServiceTimeItem = false;
            // Every slot still in state 2 returns to 0 so it can be tapped again.
            for (int i = 0; i < changeOrderDoorTimeAdapter.getList().size(); i++) {
                if (changeOrderDoorTimeAdapter.getList().get(i).optionalState == 2)
                    changeOrderDoorTimeAdapter.getList().get(i).optionalState = 0;
            }
            changeOrderDoorTimeAdapter.notifyDataSetChanged();
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, msg);

        }
    }

}
