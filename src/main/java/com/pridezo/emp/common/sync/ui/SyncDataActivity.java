/*
 * Shows a data synchronization screen that lists pending upload and download counts and starts
 * sync jobs. On setup it reads local counts through services from ServiceFactory and fires four
 * HTTP requests. Their answers come back to requestSuccess or requestFail, keyed by the exact
 * request URL. It also builds a SyncDataTasks over the status layouts. Tapping a task icon queues
 * one SyncDataTasks task on the SyncManager queue, and tapping a wrapper row opens a list screen
 * when its count is positive. The isRunning and inSyncAll flags are the shared state that blocks
 * new tasks and leaving the screen while a sync is flagged.
 */
package com.pridezo.emp.common.sync.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.basedata.impl.BasedataDownloadServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.BasedataDownloadService;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.specialtask.impl.SpecialTaskDownloadServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.specialtask.service.SpecialTaskDownloadService;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.enums.MyOrderTypeFlag;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.bean.WholeSwitchSetting;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.SyncManager;
import com.pridezo.emp.common.sync.ui.adapter.DailyOrderListAdapter;
import com.pridezo.emp.service.EmpService;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own RequestListener, so every HttpRequestHelper call made in initViewsAndEvents
 * reports back to requestSuccess or requestFail on this instance.
 */
public class SyncDataActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.btn_sync_all)
    Button btn_sync_all;

    /**
     * Eighteen status layouts, three IDs per sync task, in the same task order as rbs and
     * tvPercentages: new order, daily order, special task upload, special task list, meter task,
     * base data. The array goes whole to SyncDataTasks, so reordering IDs changes which layouts a
     * task drives.
     */
    @BindViews({ //
            R.id.ll_new_order_download, //
            R.id.ll_new_order_wait_download, //
            R.id.ll_new_order_downloading, //
            R.id.ll_daily_order_download, //
            R.id.ll_daily_order_wait_download, //
            R.id.ll_daily_order_downloading, //
            R.id.ll_special_task_upload, //
            R.id.ll_special_task_wait_upload, //
            R.id.ll_special_task_order_uploading, //
            R.id.ll_special_mission_list_download, //
            R.id.ll_special_task_list_wait_download, //
            R.id.ll_special_task_list_downloading, //
            R.id.ll_meter_task_upload, //
            R.id.ll_meter_task_wait_upload, //
            R.id.ll_meter_task_order_uploading, //
            R.id.ll_base_data_download, //
            R.id.ll_base_data_wait_download, //
            R.id.ll_base_data_downloading, //
    }) LinearLayout[] lls;

    /**
     * Six progress bars, one per task in the lls order; index i here matches index i in
     * tvPercentages.
     */
    @BindViews({ //
            R.id.pbNewOrder, //
            R.id.pbDailyOrder, //
            R.id.pbSpecialTaskOrder, //
            R.id.pbSpecialTaskListOrder, //
            R.id.pbMeterTaskOrder, //
            R.id.pbBaseData, //
    }) ProgressBar[] rbs;

    @BindViews({ //
            R.id.tvNewOrderPercentage, //
            R.id.tvDailyOrderPercentage, //
            R.id.tvSpecialTaskOrderPercentage, //
            R.id.tvSpecialTaskListOrderPercentage, //
            R.id.tvMeterTaskOrderPercentage, //
            R.id.tvBaseDataPercentage, //
    }) TextView[] tvPercentages;

    /**
     * Exposes the bound progress bars so other objects can update them; the field itself is
     * returned, so writes reach the views on this screen.
     */
    public ProgressBar[] getRbs() {
        return rbs;
    }

    public TextView[] getTvPercentages() {
        return tvPercentages;
    }

    @BindView(R.id.tv_daily_order_download)
    TextView tv_daily_order_download;
    @BindView(R.id.tv_daily_order_quantity)
    TextView tv_daily_order_quantity;
    @BindView(R.id.tv_special_task_upload)
    TextView tv_special_task_upload;
    @BindView(R.id.tv_special_task_list_quantity)
    TextView tv_special_task_list_quantity;
    @BindView(R.id.tv_meter_task_upload)
    TextView tv_meter_task_upload;
    @BindView(R.id.tv_new_order_quantity)
    TextView tv_new_order_quantity;
    @BindView(R.id.tv_last_update_time)
    TextView tv_last_update_time;
    @BindView(R.id.lin_special_task)
    View lin_special_task;
    @BindView(R.id.lin_special_task_list)
    LinearLayout lin_special_task_list;
    @BindView(R.id.ll_special_task_upload_wrapper)
    LinearLayout ll_special_task_upload_wrapper;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.imgNewDataDownload)
    ImageView imgNewDataDownload;

    SyncOrderUploadService syncOrderUploadService;
    ReadingMeterService readingMeterService;
    IUserLevelTaskDetailService userLevelTaskDetailService;
    SpecialTaskDownloadService specialTaskDownloadService;
    BasedataDownloadService basedataDownloadService;
    SyncDataTasks syncDataTasks;

    /**
     * Sync flags read by onClick and onMyClick: while either is true, the back button is refused
     * and the single-task icons do nothing. inSyncAll is set true when the one-tap sync starts.
     */
    boolean isRunning;
    boolean inSyncAll;

    private String lastUpdated;
    Integer offlineQuantity;
    private List<Integer> workOrderIdList;
    List<SvcUserLevelTaskDetailPo> nearlyTaskDetailList;

    /**
     * No extras are read from the launching intent.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_data_synchro;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("数据同步");

        // The special-task upload row, the special-task list row, its container and the divider
        // show only when specialEntirety is exactly 1; any other value hides them with GONE, so
        // they take no layout space.
        if (BaseApplication.getInstance().getUserBean().specialEntirety == 1) {
            ll_special_task_upload_wrapper.setVisibility(View.VISIBLE);
            lin_special_task.setVisibility(View.VISIBLE);
            lin_special_task_list.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            ll_special_task_upload_wrapper.setVisibility(View.GONE);
            lin_special_task.setVisibility(View.GONE);
            lin_special_task_list.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        // The stored last-updated value drives both the label and the remind request below; when
        // nothing is stored, the label is blank rather than showing the prefix with no time.
        lastUpdated = SpUtil.getShareData("last_updated");
        String lastUpdateTime = ViewDataUtils.getDownBasicDataLastUpdated(lastUpdated);
        tv_last_update_time.setText(TextUtils.isEmpty(lastUpdated) ? "" :  "上次更新时间 " + lastUpdateTime);

        // Asks the server whether newer basic data exists since lastUpdated; requestSuccess turns
        // the answer into the imgNewDataDownload badge, and requestFail hides the badge.
        HttpRequestHelper.getInstance().remindDownloadBasicData("https://emp.example/v1/basicdata/remindDownloadBasicData",
                (Activity) mContext, TAG_LOG, lastUpdated, this);


        basedataDownloadService = (BasedataDownloadService) ServiceFactory
                .getService(BasedataDownloadServiceImpl.class);

        specialTaskDownloadService = (SpecialTaskDownloadService) ServiceFactory
                .getService(SpecialTaskDownloadServiceImpl.class);

        userLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory
                .getService(UserLevelTaskDetailServiceImpl.class);

        syncOrderUploadService = (SyncOrderUploadService) ServiceFactory
                .getService(SyncOrderUploadServiceImpl.class);

        readingMeterService = (ReadingMeterService) ServiceFactory
                .getService(ReadingMeterImpl.class);

        // The task detail list and the daily order ID list are sent as request bodies further
        // down, so they must be loaded before those requests.
        nearlyTaskDetailList = userLevelTaskDetailService.getNearlyTaskDetailList();
        workOrderIdList = syncOrderUploadService.selectDailyOrderList();
        offlineQuantity = syncOrderUploadService.selectOrderQuantity(1); // 类型： 类型 0 新单任务 1 日常工单 2 轮询工单 3 专项任务 5 抄表任务

        // Shows zero until the new-order quantity request answers.
        tv_new_order_quantity.setText("0");

        // Counts orders still waiting to sync for the logged-in employee, filtered by the SPECIAL
        // order type; the same call with DAILY fills the daily count below. getEmpId must hold
        // numeric text, or Integer.valueOf throws out of this method.
        int orderIdSize = syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId()), Integer.valueOf(MyOrderTypeFlag.SPECIAL.code)).size();
        tv_special_task_upload.setText(orderIdSize + "");

        int orderIdSize1 = syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId()), Integer.valueOf(MyOrderTypeFlag.DAILY.code)).size();
        tv_daily_order_quantity.setText(orderIdSize1 + "");

        // Built after the views are bound so SyncDataTasks gets the filled lls array; every task
        // field queued in onMyClick comes from this object.
        syncDataTasks = new SyncDataTasks(SyncDataActivity.this, lls);

        int syncedMeterOrderQuantity = readingMeterService.selectCountSuccessMeterTask();
        tv_meter_task_upload.setText(syncedMeterOrderQuantity + "");

        // Must run after binding, since it reads the label text inside each status layout.
        setClickListener();

        //专项任务数量
        HttpRequestHelper.getInstance().getSpecialTaskQuantity("https://emp.example/v1/special/taskDetailQuantity", this, TAG_VELLOY,
                nearlyTaskDetailList == null ? new ArrayList() : nearlyTaskDetailList, this);

        //新单数量
        HttpRequestHelper.getInstance().getNewOrderQuantity("https://emp.example/v1/order/newOrderQuantity", this, TAG_VELLOY,
                workOrderIdList == null ? new ArrayList() : workOrderIdList, this);

        // Fetches the module toggle settings, which requestSuccess stores on the user bean. Like
        // the two requests above, it passes this activity as the listener; those two replace a
        // null local list with an empty ArrayList, so their request bodies are never null.
        HttpRequestHelper.getInstance().allToggle("https://emp.example/v1/moduleShow/allToggle", this, TAG_VELLOY, this);
    }

    /**
     * Walks every status layout and checks the TextView that WUtil.findView returns for it. If
     * that view is missing or empty, or its trimmed text is not exactly 上传 or 下载, the layout gets
     * a click listener that only reports the click through MethodInfo. Layouts labelled with one
     * of those two words keep whatever listener they already had. For example, " 下载 " trims to 下载
     * and is skipped, while 下载中 fails the whole-string match and gets the listener.
     */
    private void setClickListener() {
        LinearLayout[] newLittleLayouts = lls;
        int len = newLittleLayouts.length;
        ViewGroup group;
        TextView tv;
        for (int i = 0; i < len; i++) {
            // The assignment inside the condition and the short-circuit || mean tv is dereferenced
            // only after the null check passes.
            group = newLittleLayouts[i];
            //如果不是上传或下载按钮
            if (((tv = WUtil.findView(group, TextView.class)) == null || tv.getText() == null || TextUtils.isEmpty(tv.getText()
                    .toString())) || !tv.getText().toString().trim().matches("上传|下载")) {
                group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, SyncDataActivity.class);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }
    }

    /**
     * Handles the back button: leaving is refused with a toast while either sync flag is set, so
     * the screen is not finished mid-sync.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                if (inSyncAll || isRunning) {
                    ToastAlone.showToastShort(this, "正在同步，请稍后");
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 同步按钮点击
     */
    @OnClick({//
            R.id.img_new_order_download, //新单下载
            R.id.img_daily_order_upload, //日常工单上传
            R.id.img_upload, //专项任务上传
            R.id.img_mission_list_download, //专项任务清单下载
            R.id.img_meter_upload, //抄表任务上传
            R.id.img_base_data_download, //基础数据下载
            R.id.imgbtnBack, //返回
            R.id.btn_sync_all, //一键同步
            R.id.lin_special_task_list, //专项任务清单
            R.id.ll_new_order_download_wrapper, //新单下载
            R.id.ll_daily_order_upload_wrapper, //日常工单上传
            R.id.ll_special_task_upload_wrapper, //专项任务上传
    })
    public void onMyClick(View v) {
        // Runs two switches in order. The first queues a single task for an icon and is skipped
        // entirely while a sync is flagged. The second always runs and handles the one-tap sync
        // and the navigation rows. Every exception, including a parse failure on a count label, is
        // caught and only printed, so a failed click leaves the screen as it was.
        try {
            Bundle args = new Bundle();

            // Passes the click to BaseActivity's onClick before the sync-specific cases below.
            super.onClick(v);

            //这些操作在同步中禁止点击
            if (!isRunning & !inSyncAll)
                switch (v.getId()) {

                    // Each queueing case checks the network first and returns with a toast when
                    // offline, so no task is queued without connectivity.
                    case R.id.img_base_data_download://基础数据下载
//                    加入任务队列
                        UmengEventUtil.onEvent(mContext, "data_syn_basedata_download");
                        if (!NetStateUtil.checkNet(this)) {
                            ToastAlone.showToastShort(this, R.string.common_error_msg);
                            return;
                        }
                        SyncManager.getInstance().enqueueNarrowTask(syncDataTasks.basicDataDownloadTask);
                        break;

                    case R.id.img_daily_order_upload://日常工单上传
//                    加入任务队列
                        if (!NetStateUtil.checkNet(this)) {
                            ToastAlone.showToastShort(this, R.string.common_error_msg);
                            return;
                        }
                        // The daily order upload also starts the order image sync; the
                        // special-task upload case does the same, and the other single-task cases
                        // do not.
                        SyncManager.getInstance().enqueueNarrowTask(syncDataTasks.dailyOrderUploadTask);

                        EmpService.syncOrderImages();

                        break;

                    case R.id.img_meter_upload://抄表任务上传
//                    加入任务队列
                        if (!NetStateUtil.checkNet(this)) {
                            ToastAlone.showToastShort(this, R.string.common_error_msg);
                            return;
                        }
                        SyncManager.getInstance().enqueueNarrowTask(syncDataTasks.readMeterUploadTask);
                        break;

                    case R.id.img_mission_list_download://专项任务清单下载
//                    加入任务队列
                        if (!NetStateUtil.checkNet(this)) {
                            ToastAlone.showToastShort(this, R.string.common_error_msg);
                            return;
                        }
                        SyncManager.getInstance().enqueueNarrowTask(syncDataTasks.specialTaskListDownloadTask);
                        break;

                    case R.id.img_new_order_download://新单下载
//                    加入任务队列
                        if (!NetStateUtil.checkNet(this)) {
                            ToastAlone.showToastShort(this, R.string.common_error_msg);
                            return;
                        }
                        SyncManager.getInstance().enqueueNarrowTask(syncDataTasks.newOrderDownloadTask);
                        break;

                    case R.id.img_upload://专项任务上传
//                    加入任务队列
                        if (!NetStateUtil.checkNet(this)) {
                            ToastAlone.showToastShort(this, R.string.common_error_msg);
                            return;
                        }
                        SyncManager.getInstance().enqueueNarrowTask(syncDataTasks.specialTaskUploadTask);

                        EmpService.syncOrderImages();
                        break;
                    default:
                        break;
                }

            switch (v.getId()) {

                // The network check comes before the flag check, so an offline tap shows the
                // network error even while a sync is flagged.
                case R.id.btn_sync_all://一键同步
                    if (!NetStateUtil.checkNet(this)) {
                        ToastAlone.showToastShort(this, R.string.common_error_msg);
                        return;
                    }
                    if (inSyncAll || isRunning) {
                        ToastAlone.showToastShort(this, "正在同步中");
                        return;
                    }

                    // Set before queueing, so a second tap, the back button and the single-task
                    // icons are refused from here on. The reshowViews calls then clear the shown
                    // progress of the listed sections. Only the new-order download task is queued
                    // here, followed by the image sync.
                    inSyncAll = true;

                    //基础数据清零显示
                    syncDataTasks.reshowViews("10");

                    //抄表数据清零
                    syncDataTasks.reshowViews("100");

                    //岗位数据清零
                    syncDataTasks.reshowViews("1000");

                    //专项数据清零
                    syncDataTasks.reshowViews("10000");

                    //专项任务加载数据清零
                    syncDataTasks.reshowViews("100000");


                    SyncManager.getInstance().enqueueNarrowTask(syncDataTasks.newOrderDownloadTask);
                    EmpService.syncOrderImages();
                    break;
                case R.id.lin_special_task_list://专项任务清单
                    // The count labels are parsed back to ints: non-numeric label text throws, and
                    // the outer catch absorbs it, so the tap does nothing. A count of 0 or less
                    // also does nothing.
                    int specialTaskCount = Integer.parseInt(tv_special_task_list_quantity.getText().toString().trim());
                    if (specialTaskCount <= 0)
                        return;
                    readyGo(SpecialPlanActivity.class);
                    break;


                case R.id.ll_daily_order_upload_wrapper://日常工单上传
                    // Opens the offline order list in daily mode through the type extra; the
                    // special-task upload row below opens the same screen with TYPE_SPECIAL_ORDER.
                    int dailyOrderCount = Integer.parseInt(tv_daily_order_quantity.getText().toString().trim());
                    if (dailyOrderCount <= 0)
                        return;
                    args.putInt("type", DailyOrderListAdapter.TYPE_DAILY_ORDER);
                    readyGo(OfflineOrderListActivity.class, args);
                    break;

                // Unlike the other rows, this one breaks instead of returning when the count is
                // not positive, with the same effect.
                case R.id.ll_new_order_download_wrapper://新单下载
                    int newOrderCount = Integer.parseInt(tv_new_order_quantity.getText().toString().trim());
                    if (newOrderCount > 0)
                        readyGo(NewOrderListActivity.class);
                    break;

                case R.id.ll_special_task_upload_wrapper: //专项任务上传
                    int specialTaskUploadCount = Integer.parseInt(tv_special_task_upload.getText().toString().trim());
                    if (specialTaskUploadCount <= 0)
                        return;
                    args.putInt("type", DailyOrderListAdapter.TYPE_SPECIAL_ORDER);
                    readyGo(OfflineOrderListActivity.class, args);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatches on the exact URL string, so each case label must match the literal used when the
     * request was sent; an unmatched URL is ignored. Any exception while handling is printed, and
     * the view keeps its previous state.
     */
    @Override
    public void requestSuccess(String requestUrl, String json, String method) {
        try {
            switch (requestUrl) {
                case "https://emp.example/v1/basicdata/remindDownloadBasicData": {
                    // Boolean.parseBoolean gives true only for the text true in any letter case;
                    // any other body, including a JSON object, hides the badge. INVISIBLE keeps
                    // the badge's space in the layout.
                    boolean isUpdated = Boolean.parseBoolean(json.trim());
                    if (isUpdated) {
                        imgNewDataDownload.setVisibility(View.VISIBLE);
                    } else {
                        imgNewDataDownload.setVisibility(View.INVISIBLE);
                    }
                }
                break;
                case "https://emp.example/v1/order/newOrderQuantity":
                    // Pulls the digits after the last quantity key followed by a colon, because
                    // the leading .* is greedy: {"quantity":12} gives 12, and
                    // {"quantity":3,"totalquantity":9} gives 9. When nothing matches, replaceAll
                    // returns the whole body, isDigitsOnly fails, and 0 is shown. An empty body or
                    // a number too large for int makes parseInt throw, and the label keeps its old
                    // text.
                    String quantity = json.replaceAll(".*quantity.*?:(\\d+).*", "$1");
                    tv_new_order_quantity.setText(Integer.parseInt(TextUtils.isDigitsOnly(quantity) ? quantity : "0") + "");
                    break;
                case "https://emp.example/v1/special/taskDetailQuantity"://获取专项任务详情数量
                    // Same extraction as above, written to the special-task list count that gates
                    // opening SpecialPlanActivity.
                    quantity = json.replaceAll(".*quantity.*?:(\\d+).*", "$1");
                    tv_special_task_list_quantity.setText(Integer.parseInt(TextUtils.isDigitsOnly(quantity) ? quantity : "0") + "");
                    break;
                case "https://emp.example/v1/moduleShow/allToggle":
                    // The parsed settings replace those on the in-memory user bean, and the whole
                    // bean is saved back as JSON under UserBean, so the change outlives this
                    // screen; without a user bean, nothing is stored.
                    WholeSwitchSetting lastEntity = JsonUtils.object(json, WholeSwitchSetting.class);
                    UserBean bean = BaseApplication.getInstance().getUserBean();
                    if (bean != null) {
                        bean.setWholeSwitchSetting(lastEntity);
                        SpUtil.putShareData("UserBean", JsonUtils.toJson(bean));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every failure shows the generic error, but only the new-order count and the basic data badge
     * are reset, so a failed special-task or toggle request leaves its view unchanged.
     */
    @Override
    public void requestFail(String requestUrl, String json, int requestCode, String method) {
        showError(getResources().getString(R.string.generic_error));
        switch (requestUrl) {
            case "https://emp.example/v1/order/newOrderQuantity":
                tv_new_order_quantity.setText("0");
                break;
            case "https://emp.example/v1/basicdata/remindDownloadBasicData":
                imgNewDataDownload.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
