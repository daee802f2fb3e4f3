/*
 * Shows one day's schedule as a grid of half-hour slots and lets the user pick a start and an end
 * slot to cancel or add their own shifts. onFirstUserVisible wires the buttons and a
 * MySchedulingTimeAdapter, then checkScheduleByDate fetches a ScheduleBean. requestSuccess fills
 * the master and own record labels, loads dateList into the adapter and enables the mode buttons
 * from the node states. Choosing a mode sets schedulingType (1 cancel, 2 add), which picks the
 * rule the grid's tap listener uses to accept an end slot. Save submits startBean and endBean, and
 * either reply resets the selection, posts an EventBus switch event and returns to the normal
 * view.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MySchedulingTimeAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MySchedulingSwitchBean;
import com.pridezo.emp.bean.ScheduleBean;
import com.pridezo.emp.bean.ScheduleBean.DateListBean;
import com.pridezo.emp.bean.ScheduleBean.DefaultScheduleNodesBean;
import com.pridezo.emp.bean.TimeStartEndBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;

/**
 * description：我的排班
 */
public class MySchedulingFrag extends BaseFragment implements RequestListener, View.OnClickListener {

    @BindView(R.id.loadingTargetView)
    RelativeLayout loadingTargetView;
    @BindView(R.id.tvMasterRecord)
    TextView tvMasterRecord;
    @BindView(R.id.tvOwnRecord)
    TextView tvOwnRecord;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.llCancelOrSave)
    LinearLayout llCancelOrSave;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.llScheduling)
    LinearLayout llScheduling;
    @BindView(R.id.tvCancelScheduling)
    TextView tvCancelScheduling;
    @BindView(R.id.tvAddScheduling)
    TextView tvAddScheduling;
    @BindView(R.id.gvGridView)
    GridView gvGridView;
    /**
     * Last parsed day schedule, null until the first load succeeds; isFree,
     * isIndependentScheduling, the button-style methods and getDefaultScheduleNodesBean
     * dereference it, so they may only run after a successful load.
     */
    private ScheduleBean scheduleBean;

    /**
     * Current selection, as the start and end items with their adapter indexes; clearChoice sets
     * both beans to null and both indexes to -1, and Save is enabled only once endBean is set.
     */
    private DateListBean startBean;
    private int startPosition;
    private DateListBean endBean;
    private int endPosition;

    private MySchedulingTimeAdapter adapter;

    /**
     * Argument key for the day shown; its value is read once in onFirstUserVisible and passed to
     * both the load and the submit request.
     */
    public static final String DATE_STR = "dateStr";//哪一天
    private String dateStr;

    /**
     * 该界面的意图：1.取消排班、2：增加排班
     */
    private int schedulingType = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_my_scheduling;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void onFirstUserVisible() {
        // getArguments must be non-null and carry DATE_STR, otherwise the fragment works with a
        // null or failing day value.
        dateStr = getArguments().getString(DATE_STR);
        tvCancelScheduling.setOnClickListener(this);
        tvAddScheduling.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Taps follow a two-step selection: a first tap, or a tap after a finished range, sets the
        // start; a tap before the start moves it; a tap after the start becomes the end only if
        // the current mode's rule accepts the range. Tapping the start itself changes no flags.
        adapter = new MySchedulingTimeAdapter(mContext, this, dateStr, new MySchedulingTimeAdapter.MOnClickItemListener() {
            @Override
            public void onClickItem(DateListBean bean, int position) {
                // && binds tighter than ||, so this reads (start and end both set) or (no start
                // yet), which both begin a fresh selection.
                if (startBean != null && endBean != null || startBean == null) {//首次或重新选择开始时间
                    clearChoice();
                    // The last slot is rejected as a start; the selection stays cleared and the
                    // Save button is refreshed to its disabled style.
                    if (position == adapter.getList().size() - 1) {
                        ToastAlone.toast(mContext, "该时间段不可自主排班");
                        adapter.notifyDataSetChanged();
                        setTvSaveStyleLogic();
                        return;
                    }
                    setStartSelectData(bean, position);
                } else if (startPosition > position) {
                    setStartSelectData(bean, position);
                } else if (startPosition < position) {
                    // With schedulingType still -1 neither case matches, so a later tap does
                    // nothing; otherwise a rejected range turns the tapped slot into the new start
                    // instead.
                    switch (schedulingType) {
                        case 1://独立排班的规则
                            Date dateStart0 = DateUtils.parseToDate(startBean.dateStr, DateUtils.fullPattern3);
                            Date dateEnd0 = DateUtils.parseToDate(bean.dateStr, DateUtils.fullPattern3);
                            if (isIndependentScheduling(dateStart0, dateEnd0)) {
                                setEndSelectData(bean, position);
                            } else {
                                setStartSelectData(bean, position);
                            }
                            break;
                        case 2://自由排班的规则
                            Date dateStart = DateUtils.parseToDate(startBean.dateStr, DateUtils.fullPattern3);
                            Date dateEnd = DateUtils.parseToDate(bean.dateStr, DateUtils.fullPattern3);
                            if (isFree(dateStart, dateEnd)) {
                                setEndSelectData(bean, position);
                            } else {
                                setStartSelectData(bean, position);
                            }
                            break;
                    }
                }
                // Redraw after every branch so the isStart, isEnd and isSelect flags show, and
                // re-evaluate Save from endBean.
                adapter.notifyDataSetChanged();
                setTvSaveStyleLogic();
            }
        });
        // Grid taps start switched off; adjustSchedulingTimeButtonBtnLogic turns them on when a
        // mode is chosen.
        adapter.setClick(false);
        gvGridView.setAdapter(adapter);
        checkScheduleByDate();
    }

    /**
     * Walks half-hour steps from dateStart and returns true at the first step whose node has state
     * 0, stopping as soon as a step would end after dateEnd. Example: start 09:00, end 10:00
     * checks 0900~0930, then 0930~1000; the next step ends at 10:30, after the end, so the walk
     * stops. Every key in the range must exist in defaultScheduleNodes, because the node is read
     * directly.
     */
    private boolean isFree(Date dateStart, Date dateEnd) {
        boolean result = false;
        int m = 30;
        while (true) {
            Date dateStartEnable = DateUtils.addMinutes(dateStart, m - 30);
            Date dateEndEnable = DateUtils.addMinutes(dateStart, m);
            if (dateEndEnable.after(dateEnd)) {
                break;
            } else {
                String startTime = DateUtils.format(dateStartEnable, "HHmm");
                String endTime = DateUtils.format(dateEndEnable, "HHmm");
                // A four-character HHmm string ends with 0000 only at midnight, so a step ending
                // at 00:00 is keyed as 2400 to match the last node of the day.
                if (endTime.endsWith("0000")) {
                    endTime = "2400";
                }
                String key = startTime + "~" + endTime;
                int state = Integer.valueOf(scheduleBean.defaultScheduleNodes.get(key).state);
                if (state == 0) {
                    result = true;
                    break;
                } else {
                    m += 30;
                }
            }
        }
        return result;
    }

    /**
     * Same half-hour walk and key format as isFree, but succeeds on the first node with state 2;
     * cancel mode uses it to accept an end only when the range covers at least one such slot.
     */
    private boolean isIndependentScheduling(Date dateStart, Date dateEnd) {
        boolean result = false;
        int m = 30;
        while (true) {
            Date dateStartEnable = DateUtils.addMinutes(dateStart, m - 30);
            Date dateEndEnable = DateUtils.addMinutes(dateStart, m);
            if (dateEndEnable.after(dateEnd)) {
                break;
            } else {
                String startTime = DateUtils.format(dateStartEnable, "HHmm");
                String endTime = DateUtils.format(dateEndEnable, "HHmm");
                if (endTime.endsWith("0000")) {
                    endTime = "2400";
                }
                String key = startTime + "~" + endTime;
                int state = Integer.valueOf(scheduleBean.defaultScheduleNodes.get(key).state);
                if (state == 2) {
                    result = true;
                    break;
                } else {
                    m += 30;
                }
            }
        }
        return result;
    }

    @Override
    protected void initViewsAndEvents() {
        // Loading is shown before the fetch that onFirstUserVisible starts; both request callbacks
        // hide it.
        showLoading();
    }

    /**
     * Marks the end item and flags each item strictly between start and end as selected. Callers
     * pass a position above startPosition, so with start 2 and end 5 items 3 and 4 are selected,
     * and with adjacent slots none are.
     */
    private void setEndSelectData(DateListBean bean, int position) {
        endBean = bean;
        endPosition = position;
        adapter.getList().get(position).isEnd = true;
        //选中开始与结束之间的元素
        for (int i = startPosition + 1; i < endPosition; i++) {
            List<DateListBean> miaList = adapter.getList();
            miaList.get(i).isSelect = true;
        }

        tvInfo.setVisibility(View.GONE);
    }

    /**
     * Clears isStart on every item before flagging position, so at most one start is shown; isEnd
     * and isSelect are not touched here and are reset by clearChoice when a new selection begins.
     */
    private void setStartSelectData(DateListBean bean, int position) {
        startBean = bean;
        startPosition = position;
        for (int i = 0; i < adapter.getList().size(); i++) {
            adapter.getList().get(i).isStart = false;
        }
        adapter.getList().get(position).isStart = true;
        tvInfo.setVisibility(View.VISIBLE);
        tvInfo.setText("请选择结束时间");
    }

    /**
     * 清空之前选中的
     */
    private void clearChoice() {
        // The selection fields are reset only when the adapter has a list; with a null list they
        // keep their values.
        List<DateListBean> miaList = adapter.getList();
        if (miaList != null) {
            for (int i = 0; i < miaList.size(); i++) {
                DateListBean bean = miaList.get(i);
                if (bean.isStart) {
                    bean.isStart = false;
                }
                if (bean.isEnd) {
                    bean.isEnd = false;
                }
                if (bean.isSelect) {
                    bean.isSelect = false;
                }
            }
            startBean = null;
            startPosition = -1;
            endBean = null;
            endPosition = -1;
        }
    }

    /**
     * The reply arrives in requestSuccess or requestFail, which tell requests apart by comparing
     * the url argument.
     */
    private void checkScheduleByDate() {
        HttpRequestHelper.getInstance().checkScheduleByDate("https://emp.example/v2/automatedcomposition/checkScheduleByDate", (Activity) mContext, TAG_VELLOY, dateStr, this);
    }

    @Override
    public void requestSuccess(String url, String response, String msg) {
        if ("https://emp.example/v2/automatedcomposition/checkScheduleByDate".equals(url)) {
            hideLoading();
            // The whole screen is rebuilt from this response: both labels, the grid contents and
            // the states of every button.
            scheduleBean = JsonUtils.object(response, ScheduleBean.class);
            String des = scheduleBean.masterRecord;
            // An empty master record shows a dash placeholder; otherwise adjacent periods are
            // merged before display.
            if (TextUtils.isEmpty(des)) {
                tvMasterRecord.setText("站长排班" + "  --");
            } else {
                StringBuilder sbMasterRecord = getSbMasterRecordMergingShow(des);
                tvMasterRecord.setText("站长排班" + "  " + sbMasterRecord);
            }

            String info = scheduleBean.ownRecord;
            if (TextUtils.isEmpty(info)) {
                tvOwnRecord.setVisibility(View.GONE);
            } else {
                tvOwnRecord.setVisibility(View.VISIBLE);
                tvOwnRecord.setText("自主排班" + "  " + info);
            }
            // The grid is emptied first so a reload replaces rather than appends; a null or empty
            // dateList leaves it empty.
            adapter.clearListNoRefreshView();
            if (scheduleBean.dateList != null) {
                if (scheduleBean.dateList.size() > 0) {
                    adapter.addListBottom(scheduleBean.dateList);
                }
            }
            setTvCancelSchedulingStyleLogic();
            setTvAddSchedulingStyleLogic();
            setTvSaveStyleLogic();
        } else if ("https://emp.vendor.example/v2/autonomy/schedule/add".equals(url) || "https://emp.vendor.example/v2/autonomy/schedule/cancel".equals(url)) {
            // After a submit the screen leaves selection mode, posts a switch event with the
            // default title and true, and reloads the day. clearChoice runs last so the old start
            // and end are dropped before the new data arrives.
            CustomProgress.closeprogress();

            adapter.setClick(false);
            clickCancelSaveBtnLogic();
            ToastAlone.showToastShort((Activity) mContext, msg);
            EventBus.getDefault().post(new EventCenter<MySchedulingSwitchBean>(EventCode.MY_SCHEDULING_NOT_SWITCH,
                    new MySchedulingSwitchBean("我的排班", true)));

            showLoading();
            checkScheduleByDate();
            clearChoice();
        }
    }

    /**
     * 站长排班时间段合并显示,例如：9:00~12:00，12:00~14:00合并为9:00~14:00
     */
    private StringBuilder getSbMasterRecordMergingShow(String des) {
        List<TimeStartEndBean> timeList = new ArrayList<>();

        StringTokenizer st = new StringTokenizer(des, "，");
        while (st.hasMoreTokens()) {
            String time = st.nextToken();
            String[] split = time.split(getResources().getString(R.string.rung));
            TimeStartEndBean bean = new TimeStartEndBean(split[0], split[1]);
            timeList.add(bean);
        }

        StringBuilder sbMasterRecord = new StringBuilder();
        TimeStartEndBean timeBeanOld = null;
        for (int i = 0, size = timeList.size(); i < size; i++) {
            TimeStartEndBean timeBean = timeList.get(i);
            if (timeBeanOld != null && timeBeanOld.endTime.equals(timeBean.startTime)) {
                //拼接合并显示时间段
                TimeStartEndBean timeBeanNew = new TimeStartEndBean(timeBeanOld.startTime, timeBean.endTime);
                // Removing index i before i-1 keeps i-1 pointing at the older entry; the merged
                // entry goes back at i-1, and size-- with i-- make the next pass compare it
                // against the entry that followed the removed one.
                timeList.remove(i);//移除掉后面那个timeBean
                timeList.remove(i - 1);//移除掉前面那个timeBeanOld
                timeList.add(i - 1, timeBeanNew);
                timeBeanOld = timeBeanNew;

                size--;
                i--;//保持列表顺序
            } else {
                timeBeanOld = timeBean;
            }
        }
        // Text is rebuilt from the merged list, joined by full-width commas with none after the
        // last entry.
        for (int i = 0; i < timeList.size(); i++) {
            TimeStartEndBean timeBean = timeList.get(i);
            sbMasterRecord.append(timeBean.startTime).append(getResources().getString(R.string.rung)).append(timeBean.endTime);
            if (i != timeList.size() - 1) {
                sbMasterRecord.append("，");
            }
        }
        return sbMasterRecord;
    }

    @Override
    public void requestFail(String url, String response, int rspCode, String msg) {
        // A failed load shows the error view, whose retry shows loading and fetches the day again.
        if ("https://emp.example/v2/automatedcomposition/checkScheduleByDate".equals(url)) {
            hideLoading();
            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    checkScheduleByDate();
                }
            });
        } else if ("https://emp.vendor.example/v2/autonomy/schedule/add".equals(url) || "https://emp.vendor.example/v2/autonomy/schedule/cancel".equals(url)) {
            // A failed submit also drops the selection and leaves selection mode. Code 303 opens a
            // dialog whose button reloads the day, as the chosen start has already passed; any
            // other code only shows the server message.
            CustomProgress.closeprogress();
            clearChoice();
            if (rspCode == 303) {//开始时间已过
                MyDialog.dialog1Btn(mContext, "开始时间已过，请重新选择", "", new MyDialog.Dialog1Listener() {
                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void centerOnclick() {
                        showLoading();
                        checkScheduleByDate();
                    }
                });
            } else {
                ToastAlone.showToastShort((Activity) mContext, msg);
            }
            adapter.setClick(false);
            clickCancelSaveBtnLogic();
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventCenter<MySchedulingSwitchBean>(EventCode.MY_SCHEDULING_NOT_SWITCH,
                    new MySchedulingSwitchBean("我的排班", true)));
        }
    }

    @Override
    public void onClick(View view) {
        // Mode buttons set schedulingType, enter selection mode and post the mode title with
        // false; Cancel leaves selection mode without any request and posts the default title with
        // true.
        switch (view.getId()) {
            case R.id.tvAddScheduling: // 增加排班
                schedulingType = 2;
                adjustSchedulingTimeButtonBtnLogic();
                EventBus.getDefault().post(new EventCenter<MySchedulingSwitchBean>(EventCode.MY_SCHEDULING_NOT_SWITCH,
                        new MySchedulingSwitchBean("新增排班", false)));
                break;
            case R.id.tvCancel:
                adapter.setClick(false);
                clickCancelSaveBtnLogic();
                clearChoice();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventCenter<MySchedulingSwitchBean>(EventCode.MY_SCHEDULING_NOT_SWITCH,
                        new MySchedulingSwitchBean("我的排班", true)));
                break;
            case R.id.tvCancelScheduling:
                schedulingType = 1;
                adjustSchedulingTimeButtonBtnLogic();
                EventBus.getDefault().post(new EventCenter<MySchedulingSwitchBean>(EventCode.MY_SCHEDULING_NOT_SWITCH,
                        new MySchedulingSwitchBean("取消排班", false)));
                break;
            // Save maps cancel mode to execFlag false and add mode to true; any other
            // schedulingType does nothing.
            case R.id.tvSave:
                switch (schedulingType) {
                    case 1://取消排班
                        handleSchedule(false);
                        break;
                    case 2://增加排班
                        handleSchedule(true);
                        break;
                }
                break;
        }
    }

    /**
     * 提交增加/取消排班
     */
    private void handleSchedule(boolean execFlag) {
        // Nothing is sent unless both ends are chosen. The request carries the day, the start and
        // end items' date values and execFlag, and the progress dialog opened here is closed in
        // either callback.
        if (startBean != null && endBean != null) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().handleSchedule("https://emp.example/v2/autonomy/schedule/add", (Activity) mContext, TAG_VELLOY, dateStr, startBean.date, endBean.date, execFlag, this);
        }
    }

    /**
     * Leaves selection mode: hides Cancel/Save and the prompt and shows the mode buttons again.
     */
    private void clickCancelSaveBtnLogic() {
        llCancelOrSave.setVisibility(View.GONE);
        llScheduling.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
    }

    /**
     * 调整排班/增加排班按钮
     */
    private void adjustSchedulingTimeButtonBtnLogic() {
        // Enables grid taps and swaps the mode buttons for Cancel/Save; the prompt is later
        // changed by setStartSelectData and hidden by setEndSelectData.
        adapter.setClick(true);
        llScheduling.setVisibility(View.GONE);
        llCancelOrSave.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.VISIBLE);
        tvInfo.setText("请选择开始时间");
    }

    /**
     * 存在state=2的时间段时，"取消排班"按钮可点击
     */
    private void setTvCancelSchedulingStyleLogic() {
        // These calls run after onFirstUserVisible attached a click listener, which on Android
        // makes the view clickable, so setClickable here is what decides whether the button
        // reacts. It is enabled only when the schedule is loaded, dateList does not hold exactly
        // one item and some node has state 2; defaultScheduleNodes must then be non-null.
        if (scheduleBean != null) {
            if (scheduleBean.dateList == null || scheduleBean.dateList.size() != 1) {
                boolean isClickable = false;
                Map<String, DefaultScheduleNodesBean> scheduleNodes = scheduleBean.defaultScheduleNodes;
                for (Map.Entry<String, DefaultScheduleNodesBean> entry : scheduleNodes.entrySet()) {
                    if (entry.getValue().state == 2) {
                        isClickable = true;
                        break;
                    }
                }
                if (isClickable) {
                    tvCancelScheduling.setClickable(true);
                    tvCancelScheduling.setTextColor(getResources().getColor(R.color.black));
                    tvCancelScheduling.setBackgroundResource(R.drawable.selector_cancel_scheduling_btn);
                } else {
                    tvCancelScheduling.setClickable(false);
                    tvCancelScheduling.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                    tvCancelScheduling.setBackgroundResource(R.drawable.selector_cancel_scheduling_btn_no_click);
                }
            } else {
                tvCancelScheduling.setClickable(false);
                tvCancelScheduling.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            }
        } else {
            tvCancelScheduling.setClickable(false);
            tvCancelScheduling.setTextColor(getResources().getColor(R.color.color_c6c6c6));
            tvCancelScheduling.setBackgroundResource(R.drawable.selector_cancel_scheduling_btn_no_click);
        }
    }

    /**
     * 存在state=0的时间段时，"增加排班"按钮可点击
     */
    private void setTvAddSchedulingStyleLogic() {
        // Same checks as the cancel button, but an add needs a node with state 0; a one-item
        // dateList or no loaded schedule disables it.
        if (scheduleBean != null) {
            if (scheduleBean.dateList == null || scheduleBean.dateList.size() != 1) {
                boolean isClickable = false;
                Map<String, DefaultScheduleNodesBean> scheduleNodes = scheduleBean.defaultScheduleNodes;
                for (Map.Entry<String, DefaultScheduleNodesBean> entry : scheduleNodes.entrySet()) {
                    if (entry.getValue().state == 0) {
                        isClickable = true;
                        break;
                    }
                }
                if (isClickable) {
                    tvAddScheduling.setClickable(true);
                    tvAddScheduling.setBackgroundResource(R.drawable.selector_pressed_btn);
                } else {
                    tvAddScheduling.setClickable(false);
                    tvAddScheduling.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                }

            } else {
                tvAddScheduling.setClickable(false);
                tvAddScheduling.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            }
        } else {
            tvAddScheduling.setClickable(false);
            tvAddScheduling.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
        }
    }

    /**
     * 结束时间选中后，保存按钮样式
     */
    private void setTvSaveStyleLogic() {
        // Save becomes usable only after an end slot is accepted; clearChoice nulls endBean, so
        // the next refresh disables it again.
        if (endBean != null) {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.selector_pressed_btn);
        } else {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
        }
    }

    /**
     * 根据时间段key获取对应的DefaultScheduleNodesBean
     */
    public DefaultScheduleNodesBean getDefaultScheduleNodesBean(String key) {
        // Returns null when the node map is absent or has no entry for key; scheduleBean itself
        // must already be loaded.
        DefaultScheduleNodesBean bean = null;
        if (scheduleBean.defaultScheduleNodes != null) {
            bean = scheduleBean.defaultScheduleNodes.get(key);
        }
        return bean;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
