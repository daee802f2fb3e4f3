/*
 * Shows a paged list of open work orders that a worker can take or decline; when the isMaxflag
 * argument is "1" it shows orders awaiting rebooking instead. Each refresh first asks the server
 * whether more orders may be taken, then clears the list and loads page one. Scrolling to the
 * bottom loads further pages through the same listener, and each page is grouped under date header
 * rows before it is appended. A work order id kept in shared preferences brings up a contact
 * prompt, and the answer is posted to the server and can open a take-or-decline dialog. Taking an
 * order goes through a slot chooser, a time check or a separate time-picking screen, depending on
 * the build and the order type; declining needs a reason and removes the row.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.TaskPoolNewAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.CanBookDaysBean;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;
import com.pridezo.emp.bean.GtaskPo;
import com.pridezo.emp.bean.GtaskPos;
import com.pridezo.emp.bean.TimeTable;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.AssignWorkChoicesTimeActivity;
import com.pridezo.emp.ui.taskPool.ChangOrderActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import de.halfbit.pinnedsection.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @describe 任务池fragment
 */

public class TaskPoolFrag extends BaseFragment implements RequestListener, AbsListView.OnScrollListener {

    /**
     * List with pinned section headers; rows with view type 0 are the date headers built by
     * handleNetData, and rows with view type 1 are orders.
     */
    @BindView(R.id.lv_task_poor)
    PinnedSectionListView mlvTaskPoor;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNoTask)
    TextView tvNoTask;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.tv_max_msg)
    TextView tv_max_msg;
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;

    /**
     * Holds every row shown, headers and orders alike; removeOrder edits its list in place and
     * onScroll indexes it with list positions.
     */
    TaskPoolNewAdapter taskPoolAdapter;

    /**
     * Only the orders of the most recently loaded page, not the whole list; taskCallDialog
     * searches just this page for the called order.
     */
    List<GtaskPo> gtasksPool = null;
    /**
     * Order that the contact, take and decline flows act on, set by taskCallDialog or through
     * setCurrentGtask; every later request reads it, so replacing it while a dialog is open makes
     * the next request use the new order.
     */
    GtaskPo currentGtask = null;
    /**
     * Slots from the last taskListTimeTable response, shown in the chooser when taking an order in
     * the non-dispatch build.
     */
    public List<TimeTable> timeTables = null;

    /**
     * Keeps at most one contact prompt open; either answer button sets it back to false.
     */
    boolean isRelateDialog = false;
    boolean isUserVisible = false;
    /**
     * "1" selects the rebooking list and is sent as a filter with every page request; any other
     * value gives the task pool.
     */
    public String isMaxflag = "0";
    /**
     * True whenever the isGtasksMax answer is anything other than "true"; viewChange then shows
     * the order-limit banner.
     */
    public boolean isMaxShow = false;

    /**
     * currentPage is the next page to request: reset to 1 on every refresh and raised after each
     * non-empty page. lastVisibieItem and totalItemCount are copied from onScroll so
     * onScrollStateChanged can tell when the bottom is reached.
     */
    int currentPage = 1,
            pageSize = 10,
            lastVisibieItem,
            totalItemCount;
    /**
     * Turns false after an empty page or one shorter than pageSize; with pageSize 10, a page of 7
     * rows ends paging.
     */
    boolean isLoadMore = true;
    /**
     * Blocks a second scroll-triggered page request while one is pending; cleared when the
     * selectGtasksPool answer arrives, and a failure clears it too because requestFail also calls
     * setViewData.
     */
    boolean isLoadingPage = false;
    /**
     * Filled only by onActivityResult from the time-picking screen; getTask4 empties them first so
     * clickGo falls back to the order's own times unless a time was picked.
     */
    private String bookStartTime = "", bookEndTime = "";
    /**
     * Time type returned by the time-picking screen; -1 means none and is sent as an empty string.
     */
    private int lockDateTimetype = -1;
    /**
     * Header texts added since the last refresh; a date that already has a header from an earlier
     * page gets no second one. Cleared on each refresh.
     */
    private List<String> dateList = new ArrayList<>();

    @Override
    protected void onFirstUserVisible() {
        isUserVisible = true;
    }

    @Override
    protected void onUserVisible() {
        isUserVisible = true;
        // Checks the stored called-order id each time the fragment is shown again.
        taskCallDialog();
    }

    @Override
    protected void onUserInvisible() {
        isUserVisible = false;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isMaxflag = arguments.getString("isMaxflag");
        }
        // Rebooking mode: its own empty text and icon, a different title, a back button, and the
        // button that opens the rebooking screen is hidden.
        if (isMaxflag.equals("1")) {
            tvNoTask.setText("暂无改约订单");
            Drawable drawable = getResources().getDrawable(R.mipmap.no_change_task);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvNoTask.setCompoundDrawables(null, drawable, null, null);
            tvTitle.setText("改约订单");
            tvRight.setVisibility(View.GONE);
            imgbtnBack.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("任务池");
            imgbtnBack.setVisibility(View.GONE);
            // In the dispatch-worker build the rebooking button is hidden in task-pool mode as
            // well.
            if (BaseApplication.getInstance().dispatchWorkerVersion()) {
                tvRight.setVisibility(View.GONE);
            }
        }
        // The fragment listens to scrolling to load more pages and to switch pull-to-refresh on
        // only at the top.
        mlvTaskPoor.setOnScrollListener(this);
        taskPoolAdapter = new TaskPoolNewAdapter(this);
        mlvTaskPoor.setAdapter(taskPoolAdapter);

        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // Pull-to-refresh runs the same limit check and page-one reload as the first load.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                searchGtasksCount();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        tvRight.setText("改约订单");
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TaskPoolFrag.class);
                readyGo(ChangOrderActivity.class);
                MethodInfo.onClickEventEnd();
            }
        });
        // The loading view stays up until lvRefreshComplete runs for the first page answer.
        mShowLoding();
        searchGtasksCount();
        //返回
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TaskPoolFrag.class);
                getActivity().finish();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Runs after each page load and each time the fragment becomes visible; it does nothing until
     * a page has loaded and while the fragment is hidden.
     */
    private void taskCallDialog() {
        if (gtasksPool == null || !isUserVisible) {
            return;
        }
        // clearOrderFlag writes 0 to this key, so after an answer later runs look for id 0.
        int callWorkID = SpUtil.getIntShareData(SpConstants.CALL_WORKID);
        for (GtaskPo gtaskPo : gtasksPool) {
            // Only the last loaded page is searched, so the prompt appears once the page holding
            // that order arrives.
            if (gtaskPo.getWorkOrderId().equals(callWorkID)) {
                currentGtask = gtaskPo;
                break;
            }
        }
        // The id is checked again because currentGtask can still hold an earlier order when no row
        // in this page matched. With no match once the last page has loaded, the stored id is
        // reset to 0 so the prompt is not repeated.
        if (currentGtask != null && currentGtask.getWorkOrderId().equals(callWorkID)) {
            isRelativeDialog(currentGtask.getWorkOrderId());
        } else if (!isLoadMore) {
            // No match and no pages left, so the stored id is dropped.
            clearOrderFlag();
        }
    }

    /**
     * @describe 查询可领取任务数
     */
    public void searchGtasksCount() {
        // The answer is handled in setViewData, which then clears the list and loads page one, so
        // this call is the full refresh.
        HttpRequestHelper.getInstance().isGtasksMax("https://service.example/v1/order/isGtasksMax", getActivity(), "", this);
    }

    /**
     * @describe 显示lodingview
     */
    private void mShowLoding() {
        layoutLoading.setVisibility(View.VISIBLE);
        tvNoTask.setVisibility(View.GONE);
    }

    @Override
    public void requestSuccess(String url, String result, String reCode) {
        // Success and failure both go through setViewData, so a failed page load still ends the
        // refresh and updates the empty view.
        setViewData(url, result);

    }

    @Override
    public void requestFail(String url, String result, int code, String reCode) {
        // Only a failed contact-status post skips setViewData, so no row is updated and no take
        // dialog opens.
        if ("https://service.example/v1/order/changeCallStatus".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(getActivity(), reCode);
            return;
        }
        setViewData(url, result);

    }

    /**
     * get methed request result
     *
     * @param url    interface address
     * @param result json
     */
    private void setViewData(String url, String result) {
        if ("https://service.example/v1/order/selectGtasksPool".equals(url)) {
            // Frees the next scroll-triggered page load.
            isLoadingPage = false;
            lvRefreshComplete();
            // If parsing gives null, paging stops and only the empty view is updated.
            GtaskPos gtaskPos = JSON.parseObject(result, GtaskPos.class);
            if (gtaskPos != null) {
                gtasksPool = gtaskPos.getGtasksPool();
                if (gtasksPool != null && gtasksPool.size() > 0) {
                    if (gtasksPool.size() < pageSize) {
                        isLoadMore = false;
                    } else {
                        isLoadMore = true;
                    }
                    // Raised only for a non-empty page, so an empty page is requested again on the
                    // next scroll only while isLoadMore is true.
                    currentPage++;
                    // Rebooking mode never shows the banner; in task-pool mode it is computed from
                    // the first page only, and onScroll updates it afterwards.
                    if (isMaxflag.equals("1")) {
                        tv_max_msg.setVisibility(View.GONE);
                    } else {
                        if (currentPage == 2) {
                            viewChange(gtasksPool);
                        }
                    }

                } else {
                    tv_max_msg.setVisibility(View.GONE);
                    isLoadMore = false;
                }
                // Pages are appended at the bottom after date grouping; headers already in
                // dateList are not repeated.
                taskPoolAdapter.addListBottom(handleNetData(gtasksPool));
                // Called after the rows are in the adapter, so the called order can be on the page
                // that just arrived.
                taskCallDialog();
            } else {
                isLoadMore = false;
            }
            if (tvNoTask == null) {
                tvNoTask = getActivity().findViewById(R.id.tvNoTask);
            }
            // The empty view depends on every row in the adapter, not only on this page.
            if (taskPoolAdapter.getList() == null || taskPoolAdapter.getList().size() <= 0) {
                taskPoolAdapter.clearList();
                tvNoTask.setVisibility(View.VISIBLE);
            } else {
                tvNoTask.setVisibility(View.GONE);
            }
        } else if ("https://service.example/v1/order/changeCallStatus".equals(url)) {
            CustomProgress.closeprogress();
            // Status 2 is set by the "yes" answer and opens the take dialog. Any other status is
            // copied onto the matching row by work order id, and the list redraws.
            if (!(currentGtask.getRelationStatus() == 2)) {
                for (GtaskPo gtaskPo : taskPoolAdapter.getList()) {
                    if (currentGtask.getWorkOrderId().equals(gtaskPo.getWorkOrderId())) {
                        gtaskPo.setRelationStatus(currentGtask.getRelationStatus());
                        taskPoolAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                isReceiveTaskDialog();
            }
        } else if ("https://service.example/v1/order/isGtasksMax".equals(url)) {
            try {
                // "true" means more orders may be taken. If result is null the exception is caught
                // and the list is not reloaded.
                if (result.equals("true")) {
                    isMaxShow = false;
                    //可领取任务数:max > 0
                } else {
                    isMaxShow = true;
                }
                // Rows, header dates and the page number are all reset before page one is
                // requested, so the reload starts from an empty list.
                taskPoolAdapter.clearListNoRefreshView();
                taskPoolAdapter.notifyDataSetChanged();
                dateList.clear();
                currentPage = 1;
                HttpRequestHelper.getInstance().searchGtasksPool("https://service.example/v1/order/selectGtasksPool", getActivity(), TAG_VELLOY, isMaxflag, "" + currentPage, "" + pageSize, this);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 日期去重　＋　分类
     *
     * @param gtaskOldPos 原始网络数据
     * @return 过滤后的集合数据
     */
    private List<GtaskPo> handleNetData(List<GtaskPo> gtaskOldPos) {
        // Groups orders in first-seen order by a key string, then emits one header row per new key
        // followed by that key's orders; a null input gives an empty list.
        List<GtaskPo> allList = new ArrayList<>();
        if (gtaskOldPos == null) {
            return allList;
        }
        Map<String, List<GtaskPo>> sortMap = new LinkedHashMap<>();
        for (GtaskPo item : gtaskOldPos) {
            String gtaskDate ;
            // Long-period orders, type 1, key on "<planned start>=<booking start>-<booking end>",
            // with "--" for a missing planned start; other orders key on "<booking start>=" from
            // DateUtil.getString.
            if (item.getLongPeriodType() != null && item.getLongPeriodType() == 1) {
                gtaskDate = (item.getPlanStartServiceTime() != null ? DateUtil.getString(item.getPlanStartServiceTime()) : "--")
                        + "="
                        + DateUtil.getFormatDate(item.getBookStartTime(), DateUtil.ymd_spot) + "-" + DateUtil.getFormatDate(item.getBookEndTime(), DateUtil.ymd_spot);
            } else {
                gtaskDate = DateUtil.getString(item.getBookStartTime()) + "=";
            }
            // All orders get view type 1; the header rows made below get view type 0.
            item.setViewType(1);
            // Orders with the same key that are not next to each other in the page are gathered
            // under one header.
            if (sortMap.containsKey(gtaskDate)) {
                sortMap.get(gtaskDate).add(item);
            } else {
                List<GtaskPo> subList = new ArrayList<>();
                subList.add(item);
                sortMap.put(gtaskDate, subList);
            }
        }
        Set<String> keySet = sortMap.keySet();
        for (String item : keySet) {
            //添加订单title
            if (!dateList.contains(getDate(item))) {
                GtaskPo gtask = new GtaskPo();
                gtask.setStrDate(getDate(item));
                dateList.add(getDate(item));
                gtask.setViewType(0);
                allList.add(gtask);
            }
            allList.addAll(sortMap.get(item));
        }
        return allList;
    }


    private String getDate(String item) {
        // The today or tomorrow suffix goes on an ordinary order's key (its booking start time
        // and the separator) whose day is today or tomorrow, placed before the separator.
        if (item.endsWith("=") && item.startsWith(DateUtil.getCurrentDate()))
            item = item.replace("=", " 今天=");
        else if (item.endsWith("=") && item.startsWith(DateUtil.getTomDate())) {
            item = item.replace("=", " 明天=");
        }
        // Keys for other days, and long-period keys that do not end with "=", are returned
        // unchanged.
        return item;
    }

    /**
     * @describe 关闭lv刷新
     */
    private void lvRefreshComplete() {
        // The frame can be null when the views are not bound; the loading view is hidden either
        // way.
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * 是否已经与用户联系
     *
     * @param workOrderId 工单id
     */
    public void isRelativeDialog(final int workOrderId) {
        if (isRelateDialog) {
            return;
        }
        isRelateDialog = true;
        // Both answers clear the stored id so the prompt is not shown again, then set the relation
        // status on currentGtask, 2 for yes and 0 for no, before posting it, because
        // changeCallStatus reads that status.
        MyDialog.dialog2BtnNoCloseD(mContext, "是否已与用户取得联系？", "没有", "是的",
                new MyDialog.Dialog2Listener() {

                    @Override
                    public void rightOnclick() {
                        clearOrderFlag();
                        isRelateDialog = false;
                        currentGtask.setRelationStatus(2);
                        changeCallStatus(workOrderId);

                    }

                    @Override
                    public void leftOnclick() {
                        clearOrderFlag();
                        isRelateDialog = false;
                        currentGtask.setRelationStatus(0);
                        changeCallStatus(workOrderId);

                    }

                    @Override
                    public void dismiss() {

                    }

                });

    }

    /**
     * Stores 0 under the called-order key so taskCallDialog no longer finds that order.
     */
    private void clearOrderFlag() {
        SpUtil.putIntShareData(SpConstants.CALL_WORKID, 0);
    }

    /**
     * 修改联系状态
     */
    private void changeCallStatus(int workOrderId) {
        // The progress view is closed by setViewData on success or by requestFail.
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().changeCallStatus("https://service.example/v1/order/changeCallStatus", getActivity(),
                "", "" + workOrderId, "" + currentGtask.getRelationStatus(), this);
    }

    /* 设置当前任务 */
    public void setCurrentGtask(GtaskPo gtaskPo) {
        // Sets the order that the take and decline dialogs and their requests act on.
        this.currentGtask = gtaskPo;
    }

    /**
     * 是否领取任务
     */
    private int isGetTask = 0;

    /**
     * The take button label depends on the build. Taking goes to getTask4 in the dispatch build
     * and to the slot chooser otherwise; declining opens the reason chooser.
     */
    public void isReceiveTaskDialog() {
        String sureStr = "领取";
        if (!BaseApplication.getInstance().dispatchWorkerVersion()) {
            sureStr = "改约领取";
        }
        MyDialog.dialog2BtnNoCloseD(mContext, "是否要领取此任务？", "不了", sureStr, new MyDialog.Dialog2Listener() {

            @Override
            public void rightOnclick() {
                UmengEventUtil.onEvent(mContext,"task_pool_get_order");
                isGetTask = 1;
                if (BaseApplication.getInstance().dispatchWorkerVersion()) {
                    /* 新增任务 */
                    getTask4();
                } else {
                    getTimeChange();
                }

            }

            @Override
            public void leftOnclick() {
                UmengEventUtil.onEvent(mContext,"task_pool_no_get_order");
                isGetTask = 0;
                // Reasons are packed into TimeTable items, the name in startTime and the id in
                // endTime, so the same chooser can list them and getNoTask reads them back from
                // those fields.
                iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
                List<SvcOrderChangeReasonPo> list = iOrderDetailService.getChangeReasonList(SceneFlag.SCENE_FLAG_BEFORE.getCode(), 6, null);
                List<TimeTable> timeTableList = new ArrayList<>();
                for (SvcOrderChangeReasonPo svcOrderChangeReasonPo : list) {
                    TimeTable timeTable = new TimeTable();
                    timeTable.setStartTime(svcOrderChangeReasonPo.getReasonName());
                    timeTable.setEndTime(svcOrderChangeReasonPo.getOrderChangeReasonId() + "");
                    timeTableList.add(timeTable);
                }
                getDateForChange(timeTableList, "请选择原因");
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * Plain confirm dialog that goes straight to getTask4 and has no decline path.
     */
    public void isReceiveTaskDialog4() {
        MyDialog.dialog2BtnNoCloseD(mContext, "是否领取该订单？", "取消", "确定", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {
                UmengEventUtil.onEvent(mContext,"task_pool_no_get_order");
            }

            @Override
            public void rightOnclick() {
                UmengEventUtil.onEvent(mContext,"task_pool_get_order");
                getTask4();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * 获取改约时间
     */
    public void getTimeChange() {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().getChangeTime("https://service.example/v1/order/taskListTimeTable", getActivity(), "", new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String reCode) {
                CustomProgress.closeprogress();
                try {
                    JSONObject resultObject = new JSONObject(result);
                    // The response must hold a "schedule" array; any parse error closes nothing
                    // further and shows a toast.
                    String schedule = resultObject.getString("schedule");
                    timeTables = JsonUtils.json2List(schedule, TimeTable.class);
                    getDateForChange(timeTables, "请选择改约时间");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastAlone.showToastShort(getActivity(), "解析时间片段失败!");
                }
            }

            @Override
            public void requestFail(String url, String result, int code, String reCode) {
                CustomProgress.closeprogress();
                ToastAlone.showToastShort(getActivity(), "请求服务失败!");
            }
        });
    }


    /**
     * Shows the slot or reason chooser; a null or empty list shows a toast instead.
     */
    public void getDateForChange(final List<TimeTable> timeTableList, String title) {
        if (timeTableList != null && timeTableList.size() > 0) {
            MyDialog.dialogTaskPool(mContext, title, isGetTask, timeTableList, new MyDialog.DialogTaskPoolListener() {
                @Override
                public void onCheck(int position, Button mbtn_date_check) {
                    // The tapped entry is kept even when the tap unchecks it; the sure button is
                    // clickable only while the tapped entry is checked.
                    timeTable = timeTableList.get(position);
                    if (timeTableList != null) {
                        for (int i = 0; i < timeTableList.size(); i++) {
                            //点击了
                            if (i == position) {
                                if (timeTable.getCheckFlag() == 0) {
                                    timeTable.setCheckFlag(1);
                                    mbtn_date_check.setClickable(true);
                                    mbtn_date_check.setSelected(true);
                                } else {
                                    timeTable.setCheckFlag(0);
                                    mbtn_date_check.setClickable(false);
                                    mbtn_date_check.setSelected(false);
                                }
                            } else {
                                // Single selection: every other entry is unchecked.
                                timeTableList.get(i).setCheckFlag(0);
                            }
                        }
                    }
                }

                @Override
                public void onSure(final Dialog mDialog) {
                    if (isGetTask == 1) {
                        getTask(mDialog);
                    } else {
                        getNoTask(mDialog);
                    }
                }

                @Override
                public void onBack() {

                }
            });
        } else {
            ToastAlone.showToastShort(getActivity(), "暂无数据");
        }

    }



    /**
     * Last entry tapped in the chooser; getTask reads it as slot start and end, getNoTask as
     * reason name and id.
     */
    TimeTable timeTable;

    /**
     * 不领取任务网络请求
     *
     * @param mDialog 选择原因的弹框
     */
    private void getNoTask(final Dialog mDialog) {
        // With no rows or no current order nothing is sent, and the chooser stays open.
        if (taskPoolAdapter == null || taskPoolAdapter.getList() == null || taskPoolAdapter.getList().size() == 0
                || currentGtask == null) {
            return;
        }
        CustomProgress.openprogress(mContext);
        // Sends the work order id, the contact mobile, the reason id from endTime and the reason
        // name from startTime.
        HttpRequestHelper.getInstance().getNoGtask("https://service.example//v1/order/doNotGetGtask", getActivity(), "", currentGtask.getWorkOrderId() + "",
                currentGtask.getContactsMobile(), timeTable.getEndTime(), timeTable.getStartTime(), new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String result, String reCode) {
                        CustomProgress.closeprogress();
                        // On success the chooser closes and the order's row is removed locally,
                        // without reloading the list.
                        mDialog.dismiss();
                        removeOrder();
                    }

                    @Override
                    public void requestFail(String url, String result, int code, String reCode) {
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort(getActivity(), reCode);
                    }
                });

    }

    /**
     * 在任务池中删除该单子
     */
    private void removeOrder() {
        // Removes the first row with the current order's id, then removes a header left with no
        // orders. Example: in [H1, A, H2, B], removing A at index 1 leaves H1 and H2 adjacent, so
        // H1 goes; removing B at index 3 leaves H2 last, so H2 goes.
        for (int i = 0; i < taskPoolAdapter.getList().size(); i++) {
            if (taskPoolAdapter.getList().get(i).getWorkOrderId() != null
                    && currentGtask.getWorkOrderId().intValue() == taskPoolAdapter.getList().get(i).getWorkOrderId().intValue()) {
                //将此订单从任务池中删除
                taskPoolAdapter.getList().remove(i);
                //查到循环处多余下的订单时间。
                if (i < taskPoolAdapter.getList().size() && taskPoolAdapter.getList().get(i - 1).getViewType() == 0 && taskPoolAdapter.getList().get(i).getViewType() == 0) {
                    taskPoolAdapter.getList().remove(i - 1);
                }
                //循环到最底部了
                else if (i == taskPoolAdapter.getList().size()) {
                    if (taskPoolAdapter.getList().get(i - 1).getViewType() == 0) {
                        taskPoolAdapter.getList().remove(i - 1);
                    }
                }
                // The banner is recomputed over every remaining row.
                viewChange(taskPoolAdapter.getList());
                //更新adpter
                taskPoolAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /* ==============================================================================*/
    /**
     * 主动拉取订单
     */
    private void getTask4() {
        // With no rows or no current order nothing is sent.
        if (taskPoolAdapter == null || taskPoolAdapter.getList() == null || taskPoolAdapter.getList().size() == 0 || currentGtask == null) {
            return;
        }
        // Clears earlier picked times so clickGo uses the order's own times unless the time screen
        // returns new ones.
        bookStartTime = "";
        bookEndTime = "";
        lockDateTimetype = -1;
        //直接拉单
        if (currentGtask.getLongPeriodType() == null || currentGtask.getLongPeriodType() != 1) {
            clickGo();
            return;
        }
        //判断保内选时间
        if (currentGtask.getPlanStartServiceTime() == null || currentGtask.getPlanEndServiceTime() == null) {
            goSelectTime();
            return;
        }
        //预计上门时间校验并改约
        CustomProgress.openprogress(mContext);
        // The planned end time is sent in milliseconds; the server accepting it takes the order
        // with the planned times, and a failure opens the time-picking screen.
        HttpRequestHelper.getInstance().getOrderTimeValid("https://service.example/v1/order/checkLongPeriodExpectEndTime", getActivity(), TAG_VELLOY, "" + currentGtask.getPlanEndServiceTime().getTime(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String reCode) {
                CustomProgress.closeprogress();
                //直接拉单
                clickGo();
            }

            @Override
            public void requestFail(String url, String result, int code, String reCode) {
                CustomProgress.closeprogress();
                //时间校验未通过，重新进入选择器进行时间选择
                goSelectTime();
            }
        });


    }

    /**
     * Picked times win when bookStartTime is set; otherwise long-period orders use planned times
     * and others use booking times, all formatted with DateUtils.fullPattern3.
     */
    private void clickGo() {
        CustomProgress.openprogress(mContext);
        //开始时间
        String bstartTime = "";
        //结束时间
        String bendTime = "";
        if (TextUtils.isEmpty(bookStartTime)) {
            if (currentGtask.getLongPeriodType() != null && currentGtask.getLongPeriodType() == 1) {//保内处理
                bstartTime = DateUtils.format(currentGtask.getPlanStartServiceTime(),
                        DateUtils.fullPattern3);
                bendTime = DateUtils.format(currentGtask.getPlanEndServiceTime(),
                        DateUtils.fullPattern3);

            } else {
                //开始时间
                bstartTime = DateUtils.format(currentGtask.getBookStartTime(),
                        DateUtils.fullPattern3);
                //结束时间
                bendTime = DateUtils.format(currentGtask.getBookEndTime(),
                        DateUtils.fullPattern3);
            }
        } else {
            //开始时间
            bstartTime = "" + bookStartTime;
            //结束时间
            bendTime = "" + bookEndTime;
        }
        // The lock type is sent only when one was picked, otherwise as an empty string.
        HttpRequestHelper.getInstance().getGtask("https://service.example/v1/order/getGtask", getActivity(), TAG_VELLOY, currentGtask.getWorkOrderId(),
                currentGtask.getContactsMobile(), bstartTime, bstartTime, bendTime, lockDateTimetype != -1 ? (lockDateTimetype + "") : "", "0", new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String result, String reCode) {
                        CustomProgress.closeprogress();
                        // "false" means the server refused; its message is shown and OK reloads
                        // the list. Any other result reloads the list and posts TASK_POOL_SUCCESS
                        // for EventBus subscribers.
                        if (result.equals("false")) {
                            MyDialog.dialog1BtnNoClose(mContext, reCode, "确定", new
                                    MyDialog.Dialog1Listener() {

                                        @Override
                                        public void dismiss() {
                                        }

                                        @Override
                                        public void centerOnclick() {
                                            searchGtasksCount();
                                        }
                                    });
                        } else {
                            ToastAlone.showToastShort(getActivity(), "领取成功");
                            searchGtasksCount();
                            EventBus.getDefault().post(new EventCenter<Integer>(EventCode.TASK_POOL_SUCCESS));
                        }

                    }

                    @Override
                    public void requestFail(String url, String result, int code, String reCode) {
                        // A failed request shows the server message and reloads the list.
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort(getActivity(), reCode);
                        //刷新走下
                        searchGtasksCount();
                    }
                });

    }

    /**
     * Opens the time-picking screen with a work order object holding only the id, the service
     * class id or an empty string, and the employee id; 10079 is matched in onActivityResult.
     */
    private void goSelectTime() {
        Intent intent = new Intent(mContext, AssignWorkChoicesTimeActivity.class);
        intent.putExtra("change_upgrade_intent_type", 1);
        EmpSvcWorkOrderPo orderPo = new EmpSvcWorkOrderPo();
        orderPo.setWorkOrderId(currentGtask.getWorkOrderId());
        intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO,
                orderPo);
        intent.putExtra(IntentKey.SERVICE_CLASS_ID,
                currentGtask.getServiceClassId() != null ? ("" + currentGtask.getServiceClassId()) : "");
        intent.putExtra(IntentKey.EMPID, "" + BaseApplication.getInstance().getEmpId());
        intent.putExtra("isPeriodTime", true);
        // Started through the activity for this fragment, so the result comes back to this
        // fragment's onActivityResult.
        getActivity().startActivityFromFragment(this, intent, 10079);
    }

    /* ==============================================================================*/
    /**
     * 领取订单
     */
    private void getTask(final Dialog mDialog) {
        // Take request for the slot chooser: the tapped slot's start time is sent twice, followed
        // by its end time.
        if (taskPoolAdapter == null || taskPoolAdapter.getList() == null || taskPoolAdapter.getList().size() == 0
                || currentGtask == null) {
            return;
        }
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().getGtask("https://service.example/v1/order/getGtask", getActivity(), TAG_VELLOY, currentGtask.getWorkOrderId(),
                currentGtask.getContactsMobile(), timeTable.getStartTime(), timeTable
                        .getStartTime(), timeTable
                        .getEndTime(), "", "0", new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String result, String reCode) {
                        // The chooser closes before the result is checked. On "false" the row is
                        // removed once OK is pressed; on success it is removed at once and
                        // TASK_POOL_SUCCESS is posted.
                        mDialog.dismiss();
                        CustomProgress.closeprogress();
                        if (result.equals("false")) {
                            MyDialog.dialog1BtnNoClose(mContext, reCode, "确定", new
                                    MyDialog.Dialog1Listener() {

                                        @Override
                                        public void dismiss() {
                                        }

                                        @Override
                                        public void centerOnclick() {
                                            removeOrder();
                                        }
                                    });
                        } else {
                            ToastAlone.showToastShort(getActivity(), "领取成功");
                            /* 领取成功将此单子在任务池中删除 */
                            removeOrder();
                            EventBus.getDefault().post(new EventCenter<Integer>(EventCode.TASK_POOL_SUCCESS));
                        }

                    }

                    @Override
                    public void requestFail(String url, String result, int code, String reCode) {
                        // On failure the chooser stays open so another slot can be tried.
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort(getActivity(), reCode);
                    }
                });

    }


    /* ==============================================================================*/

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_taskpool;
    }

    /* 选择时间返回后领取 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 10079, from goSelectTime, is handled, and only when the result is RESULT_OK with
        // data.
        switch (requestCode) {
            case 10079:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Both extras are needed to set picked times; if either is missing,
                        // clickGo still runs with the times getTask4 cleared, so the order's own
                        // times are sent.
                        CanBookDaysBean canBookDaysBean = (CanBookDaysBean) data.getSerializableExtra(IntentKey.CANBOOKDAYS);
                        ChangeOrderDoorTimeBean changeOrderDoorTimeBean = (ChangeOrderDoorTimeBean) data.getSerializableExtra("ChangeOrderDoorTimeBean");//选择时间得
                        if (canBookDaysBean != null && changeOrderDoorTimeBean != null) {
                            bookStartTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.startTime);
                            // An empty time type leaves -1, so no lock type is sent.
                            lockDateTimetype = !TextUtils.isEmpty(changeOrderDoorTimeBean.timeType) ? Integer.parseInt(changeOrderDoorTimeBean.timeType) : -1;
                            bookEndTime = ViewDataUtils.getBookStartOrEndTime(canBookDaysBean.dateTab, changeOrderDoorTimeBean.endTime);
                        }
                        clickGo();
                    }
                }
                break;
        }
    }

    /**
     * Fetched from ServiceFactory each time the decline button is pressed.
     */
    private IOrderDetailService iOrderDetailService;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Bottom reached when the index after the last visible row equals the row count, for
        // example first 5 plus 8 visible equals 13 total rows, and scrolling has stopped.
        if (totalItemCount == lastVisibieItem && scrollState == SCROLL_STATE_IDLE) {
            //加载更多功能的代码
            if (isLoadMore && !isLoadingPage) {
                isLoadingPage = true;
                HttpRequestHelper.getInstance().searchGtasksPool("https://service.example/v1/order/selectGtasksPool", getActivity(), TAG_VELLOY,
                        isMaxflag, "" + currentPage, "" + pageSize, this);
            } else if (!isLoadMore) {
                // Shown on each stop at the bottom once no pages remain.
                ToastAlone.showToastShort((Activity) mContext, "已经到最后啦!");
            }
        }
        // Every stop redraws the list so changed flags on rows are shown.
        if (scrollState == SCROLL_STATE_IDLE) {
            taskPoolAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible position.
        lastVisibieItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        View firstVisiableChildView = view.getChildAt(firstVisibleItem);
        // Pull-to-refresh is enabled only when the first row is at the top, so it does not take
        // over normal scrolling.
        if ((firstVisibleItem == 0) && (firstVisiableChildView == null || firstVisiableChildView.getTop() == 0)) {
            ptrClassicFrameLayout.setEnabled(true);
        } else {
            ptrClassicFrameLayout.setEnabled(false);
        }
        // Task-pool mode only: the banner and markers follow the visible rows. The size check
        // keeps the end index within the list size, as subList requires.
        if ("0".equals(isMaxflag)) {
            if (taskPoolAdapter.getList().size() > 0 && lastVisibieItem < (taskPoolAdapter.getList().size() + 1)) {
                List<GtaskPo> gtaskPos = taskPoolAdapter.getList().subList(firstVisibleItem, lastVisibieItem);
                viewChange(gtaskPos);
            }
        }
    }

    /**
     * 任务池 已领取和未领取交替出现显示逻辑
     */
    public void viewChange(List<GtaskPo> gtaskPos) {
        // An empty list leaves the banner and markers as they are.
        if (gtaskPos.size() == 0) return;
        // Local flag, separate from the isGetTask field: true when any order in the list can be
        // taken.
        boolean isGetTask = false;
        for (GtaskPo gtaskPoItem : gtaskPos) {
            if (gtaskPoItem.getWorkOrderId() != null && gtaskPoItem.isGetTaskFlag()) {
                isGetTask = true;
                break;
            }
        }
        // Rows before the first order that cannot be taken are unmarked, and that order is marked
        // only if some order can be taken; rows after it keep their earlier value. Example: [H, A
        // takable, B not, C not] gives H and A false, B true, and C unchanged.
        for (GtaskPo gtaskPoItem : gtaskPos) {
            if (gtaskPoItem.getWorkOrderId() != null && !gtaskPoItem.isGetTaskFlag() && isGetTask) {
                gtaskPoItem.setShowByReceive(true);
                break;
            } else {
                gtaskPoItem.setShowByReceive(false);
            }
        }
        // No order can be taken: show the "not yet time" message; otherwise show the limit message
        // when isMaxShow is true, or hide the banner.
        if (!isGetTask) {
            tv_max_msg.setVisibility(View.VISIBLE);
            tv_max_msg.setText("订单未达到可领取时间，请稍后领取！");
        } else {
            if (isMaxShow) {
                tv_max_msg.setVisibility(View.VISIBLE);
                tv_max_msg.setText("您当前的订单数已达到可领取任务的上限，请完成订单后再领取！");
            } else {
                tv_max_msg.setVisibility(View.GONE);
            }

        }
    }
}
