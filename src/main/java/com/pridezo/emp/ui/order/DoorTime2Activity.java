/*
 * Shows the bookable visit days for a work order as tabs, with one DoorTime2Frag page per day.
 * After initByBundle reads the caller's extras, initViewsAndEvents starts a two-step request:
 * getGuid first, then prepareChangeAppointmentTime with that guid and the work order ID. The
 * second response fills canBookDays, which sets the tab count, the fragment list and the pager
 * adapter. Each fragment gets the guid and this activity's inputs through its own Bundle. Errors
 * show a retry view that starts again from the getGuid step, and two event codes close the screen.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DoorTimeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.DoorTimeBean;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.EcejTabLayout;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上门时间
 *
 */
public class DoorTime2Activity extends BaseActivity implements RequestListener {

    /**
     * Mode passed by the caller. Type 1 with a non-empty empId limits the days to the first one,
     * and the value is forwarded to every fragment.
     */
    private int type;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    @BindView(R.id.llLoadingTargetView)
    LinearLayout llLoadingTargetView;
    @BindView(R.id.tblTab)
    EcejTabLayout tblTab;
    @BindView(R.id.vpTime)
    ViewPager vpTime;
    private List<BaseFragment> fragments;
    /**
     * Index of the day page to reopen, where -1 means none. getInt returns 0 when the key is
     * absent, so the value stays -1 only if reading the extras threw before that line.
     */
    private int lastDataIndex = -1;
    private String lockTime = "";
    private DoorTimeAdapter mAdapter;
    private int serviceClassId;
    private int dailyOrSpecialType;
    private List<CanBookDaysBean> canBookDays;
    private UserPartInfoBean userPartInfoBean;
    String beforeGuid;
    String empId;
    private String motorDrivenOrderFlag;  //最开始的值是传过来的
    private String mSporadicBusines;
    /**
     * Holds the getGuid response. It must be set before prepareChangeAppointmentTime runs and
     * before the fragments are built, because both use it.
     */
    String guid;

    @Override
    protected void initByBundle(Bundle extras) {
        // Any exception, such as null extras, stops reading at that point and leaves the remaining
        // fields at their defaults.
        try {
            type = extras.getInt("change_upgrade_intent_type");
            empSvcWorkOrderPo = (EmpSvcWorkOrderPo) extras.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
            lastDataIndex = extras.getInt(IntentKey.APPOINTMENTTIME_CURRENT_DATE_INDEX);
            lockTime = extras.getString("lockTime");
            serviceClassId = extras.getInt(IntentKey.SERVICE_CLASS_ID);
            dailyOrSpecialType = extras.getInt("daily_or_special");
            userPartInfoBean = (UserPartInfoBean) extras.getSerializable("userPartInfoBean");
            beforeGuid = extras.getString(IntentKey.BEFORE_GUID);
            empId = extras.getString(IntentKey.EMPID);
            // A missing flag becomes an empty string and a missing sporadic value becomes "0",
            // rather than null.
            motorDrivenOrderFlag = extras.getString("motorDrivenOrderFlag", "");
            mSporadicBusines = extras.getString("sporadicBusines", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return llLoadingTargetView;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("上门时间");
        request();
    }

    private void request() {
        // Without a work order nothing is requested and no loading view is shown.
        if (empSvcWorkOrderPo != null) {
            showLoading();
            // The guid call reports to an anonymous listener, while the follow-up call reports to
            // this activity. This is why the activity's requestSuccess only checks for the prepare
            // URL.
            HttpRequestHelper.getInstance().getGuid("https://api.service.example/v1/order/getGuid", this, TAG_VELLOY, new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String msg) {
                    guid = data;
                    HttpRequestHelper.getInstance().prepareChangeAppointmentTime("https://api.service.example/v1/order/prepareChangeAppointmentTime", (Activity) mContext, TAG_VELLOY,
                            empSvcWorkOrderPo.getWorkOrderId(), guid, DoorTime2Activity.this);
                }

                @Override
                public void requestFail(String url, String data, int code, String msg) {
                    hideLoading();
                    showError(msg);
                }
            });

        }
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("https://api.service.example/v1/order/prepareChangeAppointmentTime".equals(url)) {
            hideLoading();
            DoorTimeBean doorTimeBean = JsonUtils.object(data, DoorTimeBean.class);
            if (null != doorTimeBean) {
                // Example: type 1, empId set and five days returned keeps only the first day,
                // which gives one tab. Every other case uses the full list.
                if (1 == type && !TextUtils.isEmpty(empId) && doorTimeBean.canBookDays != null && doorTimeBean.canBookDays.size() > 0) {
                    canBookDays = new ArrayList<>();
                    canBookDays.add(doorTimeBean.canBookDays.get(0));
                } else {
                    canBookDays = doorTimeBean.canBookDays;
                }
                if (null != canBookDays) {
                    int fragmentSize = canBookDays.size();
                    // The tab row shows at most five columns: seven days gives setCols(5), and
                    // three days gives setCols(3).
                    if (fragmentSize > 5) {
                        tblTab.setCols(5);
                    } else {
                        tblTab.setCols(fragmentSize);
                    }
                    fragments = new ArrayList<>();
                    for (int i = 0; i < fragmentSize; i++) {
                        tblTab.addTab(tblTab.newTab().setText(canBookDays.get(i).weekTab));
                        // Fragments are built in day order, so page i matches canBookDays index i.
                        setFragmentArguments(i, canBookDays, guid);
                    }
                    // The offscreen limit equals the page count, so pages that were created are
                    // kept instead of being rebuilt while swiping.
                    vpTime.setOffscreenPageLimit(fragments.size());
                    mAdapter = new DoorTimeAdapter(getSupportFragmentManager(), canBookDays, fragments, this);
                    vpTime.setAdapter(mAdapter);
                    tblTab.setupWithViewPager(vpTime);
                    // Custom tab views come from the adapter and are applied after
                    // setupWithViewPager has linked the tabs to the pager.
                    for (int i = 0; i < tblTab.getTabCount(); i++) {
                        TabLayout.Tab tab = tblTab.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(mAdapter.getTabView(i));
                        }
                    }
                    // Reopens the previously chosen day without a scroll animation. With
                    // lastDataIndex 2 and five pages, the third tab is shown.
                    if (lastDataIndex != -1 && fragments.size() >= lastDataIndex) {
                        vpTime.setCurrentItem(lastDataIndex, false);
                    }
                }
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        hideLoading();
        showError(msg);
    }

    /**
     * Each fragment receives its own day plus the whole list, so it can later find its index among
     * the days. The list is cast to Serializable to fit the Bundle.
     */
    private void setFragmentArguments(int position, List<CanBookDaysBean> canBookDays, String guid) {
        Bundle bundle = new Bundle();
        bundle.putInt("change_upgrade_intent_type", type);
        bundle.putSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO, empSvcWorkOrderPo);
        bundle.putSerializable(IntentKey.CANBOOKDAYS, canBookDays.get(position));
        bundle.putSerializable(IntentKey.CANBOOKDAYSBEEN_LIST, (Serializable) canBookDays);
        bundle.putInt(IntentKey.SERVICE_CLASS_ID, serviceClassId);
        bundle.putString("lockTime", lockTime);
        bundle.putSerializable("userPartInfoBean", userPartInfoBean);
        bundle.putInt("daily_or_special", dailyOrSpecialType);
        bundle.putString(IntentKey.GUID, guid);
        bundle.putString(IntentKey.BEFORE_GUID, beforeGuid);
        bundle.putString(IntentKey.EMPID, empId);
        bundle.putString("motorDrivenOrderFlag", motorDrivenOrderFlag);
        bundle.putString("sporadicBusines", mSporadicBusines);


        DoorTime2Frag frag = new DoorTime2Frag();
        frag.setArguments(bundle);
        // In the building loop, position equals the current list size, so this appends.
        fragments.add(position, frag);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // The retry click runs request again, which fetches a new guid before preparing the days.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DoorTime2Activity.class);
                request();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // Both event codes close this screen, and any other code is ignored.
        switch (code) {
            case EventCode.CANCLE_HOME_ORDER_BYID:
            case EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_door_time2;
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returns true so this activity takes part in the event delivery that feeds
        // hasEventComming.
        return true;
    }
}
