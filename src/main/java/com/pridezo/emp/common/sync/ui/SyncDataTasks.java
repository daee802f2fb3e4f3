/*
 * Runs the sync screen's six items as queued SyncTask objects: three downloads (new orders,
 * special task list, basic data) and three uploads (daily orders, special tasks, meter readings).
 * When the activity's inSyncAll flag is set, each finished item enqueues the next one, in the
 * order new orders, daily upload, special upload, special list, meter upload, basic data, and the
 * basic data response handling clears the flag. Downloads share one currentProgress counter and
 * the succeed and failure flags; a slow background thread and a fast finishing thread move the
 * counter, and setProgress renders it on the main thread. reshowViews keeps one decimal digit per
 * item in downloadStatus and uses it to choose which of each item's three views is visible.
 */
package com.pridezo.emp.common.sync.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.BasicsServiceItemSeceneServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.BasicsServiceItemSeceneService;
import com.pridezo.dataaccess.enums.MyOrderTypeFlag;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.MultiDownloadUtil;
import com.pridezo.emp.common.sync.SyncManager;
import com.pridezo.emp.common.sync.UploadMeterOrder;
import com.pridezo.emp.common.sync.UploadOrderAll;
import com.pridezo.emp.common.sync.listener.MultiDownloadListener;
import com.pridezo.emp.common.sync.queue.SyncTask;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.RandomUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 页面监听同步任务（以及监听该同步任务中内部的子同步任务）
 */
public class SyncDataTasks implements RequestListener {

    /**
     * 专项任务清单下载地址
     */
    private static final String CATCH_SPECIAL_PLANS = "https://api.example/v1/special/catchSpecialPlans";

    /**
     * 基础数据下载地址
     */
    private static final String BASICDATA_DOWN_BASIC_DATA = "https://api.example/v1/basicdata/downLoadBasicData";

    /**
     * 标准作业流程基础数据下载地址
     */
    private static final String BASICDATA_SERVICE_ITEM_SCENE_BASIC_DATA = "https://api.example/v1/basicdata/getStandardOperateFlowData";

    /**
     * 进度跟新
     */
    private int currentProgress;

    /**
     * 访问网络请求的最大进度值
     */
    private int HTTP_REQUEST_MAX_PROGRESS;

    /**
     * 标识访问网络请求是否成功
     */
    private boolean succeed;


    /**
     * 标识访问网络请求是否失败
     */
    private boolean failure;

    /**
     * 启动进度线程
     */
    private volatile Thread startThread;

    /**
     * 快速完成进度条线程
     */
    private volatile Thread quickThread;

    /**
     * 同步按钮控件集合
     */
    private View[] lls;

    /**
     * 同步按钮进度条集合
     */
    private ProgressBar[] rbs;

    /**
     * 同步百分比数字展示控件
     */
    private TextView[] tvPercentages;

    /**
     * The activity holds the shared isRunning and inSyncAll flags, the count labels and the
     * services used here; the tasks read and write them directly.
     */
    private SyncDataActivity mActivity;

    /**
     * Totals counted in each upload's preExecute before its loop starts; the upload's completeOnce
     * divides by them.
     */
    private int dailyOrderToSynSize;
    private int specialTaskToSynSize;
    private int readMeterToSynSize;

    /**
     * Records finished so far in the running upload; preExecute resets them to zero and
     * completeOnce adds one.
     */
    private int dailyOrderSynCount;
    private int specialTaskSynCount;
    private int readMeterSynCount;

    /***
     * 记录更新时间
     */
    private String lastUpdated;

    /**
     * 根据用户类型记录显示item，每一位对应一个同步项的显示状态
     * 对应关系为：
     * <p>
     * 0 新订单
     * 00 日常派工
     * 000 专项任务上传
     * 0000 专项任务清单
     * 00000 抄表任务
     * 000000 基础数据
     */
    private Long downloadStatus = 0L;

    /**
     * 构造方法
     *
     * @param lls 同步按钮（包括控件和进度条等）
     */
    SyncDataTasks(SyncDataActivity syncDataActivity, View[] lls) {
        this.lls = lls;
        this.mActivity = syncDataActivity;
        // Both arrays are indexed by item: 0 new orders, 1 daily upload, 2 special upload, 3
        // special list, 4 meter upload, 5 basic data. This matches the digit places in
        // downloadStatus.
        rbs = syncDataActivity.getRbs();
        tvPercentages = syncDataActivity.getTvPercentages();
        // Upper bound for the slow progress thread, which stops by itself once currentProgress
        // passes it; speed fills the bar up to this value when a response arrives.
        HTTP_REQUEST_MAX_PROGRESS = RandomUtil.getHttpRequestMaxProgress();
    }


    /**
     * Downloads new orders. The slow thread moves the bar until MultiDownloadUtil reports back,
     * and setProgress on pbNewOrder passes control to dailyOrderUploadTask at 100 or 0.
     */
    SyncTask newOrderDownloadTask = new SyncTask() {


        @Override
        public void preExecute() {
            mActivity.isRunning = true;
            // The units digit becomes 2 when no item shows a nonzero state yet, and 1 otherwise;
            // execute then sets it to 2.
            reshowViews(downloadStatus == 0l ? "2" : "1");
        }

        @Override
        public void execute() {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Resets the shared counter and flags before the slow thread starts, so a
                    // previous download's succeed or failure cannot stop it at once.
                    initProgressData(rbs[0]);

                    startProgress(rbs[0]);
                    reshowViews("2");

                    MultiDownloadUtil.Download(mActivity, mActivity.getClass().getName(), null, new MultiDownloadListener() {
                        @Override
                        public void success() {
                            // speed runs before succeed is set, so the slow thread may tick until
                            // it sees succeed. The second quick thread carries the bar to 100, and
                            // setProgress then shows the success toast and moves on to the daily
                            // upload.
                            speed(rbs[0]);
                            succeed = true;
                            if (currentProgress < 100) {
                                setProgressEventQuickThread(rbs[0], 100);
                            }
                            mActivity.tv_new_order_quantity.setText("0");
                        }

                        @Override
                        public void failure() {
                            // Only the flag is set here. The slow thread, if still running, sees
                            // it and sets the bar to 0, and setProgress then ends the item and
                            // enqueues the daily upload when syncing all.
                            failure = true;
                        }
                    });
                }
            });
        }
    };

    /**
     * 定义日常派工上传（以及提交服务器等内部操作子同步）流程任务对象
     */
    SyncTask dailyOrderUploadTask = new SyncTask() {

        @Override
        public void preExecute() {
            mActivity.isRunning = true;
            // This item uses the tens place, so "20" or "10" sets that digit to 2 or 1 and leaves
            // the other items' digits unchanged.
            reshowViews(downloadStatus == 0l ? "20" : "10");

            // This is the number of daily orders waiting to upload. completeOnce divides the count
            // so far by it to get the percentage.
            dailyOrderToSynSize = mActivity.syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId()), MyOrderTypeFlag.DAILY.code).size();
            dailyOrderSynCount = 0;
        }

        @Override
        public void execute() {
            new Handler(Looper.getMainLooper()).post(new Runnable() { // 将要执行的操作写在Runnable对象的run()方法中
                @Override
                public void run() {
                    reshowViews("20");

                    UploadOrderAll uploadOrderAll = new UploadOrderAll(mActivity, mActivity.getClass().getName());
                    uploadOrderAll.setUploadOrderListener(new UploadOrderAll.UploadOrderListener() {
                        @Override
                        public void complete() {
                            // Clears the bar and the tens digit; in sync-all mode the special task
                            // upload comes next.
                            mActivity.isRunning = false;
                            rbs[1].setProgress(0);
                            tvPercentages[1].setText("0%");
                            reshowViews("00");

                            if (mActivity.inSyncAll) {
                                SyncManager.getInstance().enqueueNarrowTask(specialTaskUploadTask);
                            }
                        }

                        @Override
                        public void noOrders() {
                            // With no daily orders, sync-all still moves on to the special upload;
                            // a single-item run shows a toast instead.
                            mActivity.isRunning = false;
                            reshowViews("00");

                            if (mActivity.inSyncAll) {
                                SyncManager.getInstance().enqueueNarrowTask(specialTaskUploadTask);
                            } else {
                                ToastAlone.showToastShort(mActivity, "暂无需要同步的日常订单");
                            }
                        }

                        @Override
                        public void completeOnce() {
                            dailyOrderSynCount += 1;
                            // The percentage is computed from the count so far. For 3 orders the
                            // bar reads 33, 66, 100.
                            int percent = dailyOrderSynCount * 100 / dailyOrderToSynSize;
                            rbs[1].setProgress(percent);
                            tvPercentages[1].setText(percent + "%");

                            // The label holds the remaining count. Each finished order lowers it
                            // by one with a floor of 0, so label "1" becomes "0" and the tens
                            // digit goes back to 0.
                            String number = mActivity.tv_daily_order_quantity.getText().toString().replaceAll(" ", "");
                            if (TextUtils.isDigitsOnly(number)) {
                                mActivity.tv_daily_order_quantity.setText((Integer.parseInt(number) - 1) > 0 ? (Integer.parseInt(number) - 1) + "" : 0 + "");
                                if (Integer.parseInt(number) - 1 <= 0) {
                                    reshowViews("00");
                                }
                            } else {
                                // A label that is not all digits is refilled from
                                // selectOrderQuantity with argument 1.
                                mActivity.offlineQuantity = mActivity.syncOrderUploadService.selectOrderQuantity(Integer.valueOf(1));
                                mActivity.tv_daily_order_quantity.setText(mActivity.offlineQuantity + "");
                            }
                        }
                    });
                    // Called with the same false flag and DAILY type code that preExecute used for
                    // its count.
                    uploadOrderAll.synOrderLoop(false, MyOrderTypeFlag.DAILY.code);
                }
            });
        }
    };

    /**
     * 定义专项任务上传（以及提交服务器等内部操作子同步）流程任务对象
     */
    SyncTask specialTaskUploadTask = new SyncTask() {

        @Override
        public void preExecute() {
            mActivity.isRunning = true;
            // Hundreds place: 2 if no item shows a nonzero state, else 1.
            reshowViews(downloadStatus == 0l ? "200" : "100");

            specialTaskToSynSize = mActivity.syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId()), MyOrderTypeFlag.SPECIAL.code).size();
            specialTaskSynCount = 0;
        }

        @Override
        public void execute() {
            new Handler(Looper.getMainLooper()).post(new Runnable() { // 将要执行的操作写在Runnable对象的run()方法中
                @Override
                public void run() {
                    reshowViews("200");

                    UploadOrderAll uploadOrderAll = new UploadOrderAll(mActivity, mActivity.getClass().getName());
                    uploadOrderAll.setUploadOrderListener(new UploadOrderAll.UploadOrderListener() {
                        @Override
                        public void complete() {
                            mActivity.isRunning = false;
                            rbs[2].setProgress(0);
                            tvPercentages[2].setText("0%");
                            reshowViews("000");

                            // In sync-all mode the special task list download comes next.
                            if (mActivity.inSyncAll) {
                                SyncManager.getInstance().enqueueNarrowTask(specialTaskListDownloadTask);
                            }
                        }

                        @Override
                        public void noOrders() {
                            mActivity.isRunning = false;
                            reshowViews("000");

                            if (mActivity.inSyncAll) {
                                SyncManager.getInstance().enqueueNarrowTask(specialTaskListDownloadTask);
                            } else {
                                ToastAlone.showToastShort(mActivity, "暂无需要同步的专项任务");
                            }
                        }

                        @Override
                        public void completeOnce() {
                            specialTaskSynCount += 1;
                            // The percentage is computed the same way as for the daily upload.
                            int percent = specialTaskSynCount * 100 / specialTaskToSynSize;
                            rbs[2].setProgress(percent);
                            tvPercentages[2].setText(percent + "%");

                            String number = mActivity.tv_special_task_upload.getText().toString().replaceAll(" ", "");
                            if (TextUtils.isDigitsOnly(number)) {
                                // Same countdown as the daily label: "5" becomes "4", and reaching
                                // 0 resets the hundreds digit.
                                mActivity.tv_special_task_upload.setText((Integer.parseInt(number) - 1) > 0 ? (Integer.parseInt(number) - 1) + "" : 0 + "");
                                if (Integer.parseInt(number) - 1 <= 0) {
                                    reshowViews("000");
                                }
                            } else {
                                // Refills a non-numeric label with selectOrderQuantity(1), the
                                // same query the daily item uses.
                                mActivity.offlineQuantity = mActivity.syncOrderUploadService.selectOrderQuantity(Integer.valueOf(1));
                                mActivity.tv_special_task_upload.setText(mActivity.offlineQuantity + "");
                            }
                        }
                    });
                    uploadOrderAll.synOrderLoop(false, MyOrderTypeFlag.SPECIAL.code);
                }
            });
        }
    };

    /**
     * 定义专项任务 清单下载和下载方法
     */
    SyncTask specialTaskListDownloadTask = new SyncTask() {
        @Override
        public void preExecute() {
            mActivity.isRunning = true;
            reshowViews(downloadStatus == 0l ? "2000" : "1000");
        }

        @Override
        public void execute() {

            // Loaded before posting to the main thread. The request sends this list, or an empty
            // list when the service returns null.
            mActivity.nearlyTaskDetailList = mActivity.userLevelTaskDetailService.getNearlyTaskDetailList();
            new Handler(Looper.getMainLooper()).post(new Runnable() { // 将要执行的操作写在Runnable对象的run()方法中
                @Override
                public void run() {
                    initProgressData(rbs[3]);
                    startProgress(rbs[3]);
                    reshowViews("2000");

                    // The response returns through requestSuccess or requestFail under
                    // CATCH_SPECIAL_PLANS; setProgress on pbSpecialTaskListOrder then passes
                    // control to readMeterUploadTask.
                    HttpRequestHelper.getInstance().downloadSpecialTaskOrders(CATCH_SPECIAL_PLANS, mActivity,
                            mActivity.getClass().getName(),
                            mActivity.nearlyTaskDetailList == null ? new ArrayList<>() : mActivity.nearlyTaskDetailList,
                            SyncDataTasks.this);

                }
            });


        }
    };

    /**
     * 定义抄表单上传（以及提交服务器等内部操作子同步）流程任务对象
     */
    SyncTask readMeterUploadTask = new SyncTask() {


        @Override
        public void preExecute() {
            mActivity.isRunning = true;
            // Ten-thousands place for the meter item.
            reshowViews(downloadStatus == 0l ? "20000" : "10000");

            // The count from selectCountSuccessMeterTask is the divisor for the percentage. The
            // same query refills a non-numeric label.
            readMeterToSynSize = mActivity.readingMeterService.selectCountSuccessMeterTask();
            readMeterSynCount = 0;
        }

        @Override
        public void execute() {
            new Handler(Looper.getMainLooper()).post(new Runnable() { // 将要执行的操作写在Runnable对象的run()方法中
                @Override
                public void run() {
                    reshowViews("20000");

                    UploadMeterOrder uploadMeterOrder = new UploadMeterOrder(mActivity, mActivity.getClass().getName());
                    uploadMeterOrder.setUploadOrderListener(new UploadMeterOrder.UploadOrderListener() {
                        @Override
                        public void complete() {
                            mActivity.isRunning = false;
                            rbs[4].setProgress(0);
                            tvPercentages[4].setText("0%");
                            reshowViews("00000");

                            if (mActivity.inSyncAll) {
                                // Basic data is the last item in the sync-all chain.
                                SyncManager.getInstance().enqueueNarrowTask(basicDataDownloadTask);
                            }
                        }

                        @Override
                        public void noOrders() {
                            mActivity.isRunning = false;
                            reshowViews("00000");

                            if (mActivity.inSyncAll) {
                                SyncManager.getInstance().enqueueNarrowTask(basicDataDownloadTask);
                            } else {
                                ToastAlone.showToastShort(mActivity, "暂无需要同步的抄表任务");
                            }
                        }

                        @Override
                        public void completeOnce() {
                            readMeterSynCount += 1;
                            // Same percentage rule as the other uploads: with 4 readings the bar
                            // reads 25, 50, 75, 100.
                            int percent = readMeterSynCount * 100 / readMeterToSynSize;
                            rbs[4].setProgress(percent);
                            tvPercentages[4].setText(percent + "%");
                            String number = mActivity.tv_meter_task_upload.getText().toString().replaceAll(" ", "");
                            if (TextUtils.isDigitsOnly(number)) {
                                mActivity.tv_meter_task_upload.setText((Integer.parseInt(number) - 1) > 0 ? (Integer.parseInt(number) - 1) + "" : 0 + "");
                                if (Integer.parseInt(number) - 1 <= 0) {
                                    reshowViews("00000");
                                }
                            } else {
                                // A non-numeric label is refilled from the same count query that
                                // set readMeterToSynSize.
                                mActivity.offlineQuantity = mActivity.readingMeterService.selectCountSuccessMeterTask();
                                mActivity.tv_meter_task_upload.setText(mActivity.offlineQuantity + "");
                            }
                        }
                    });
                    uploadMeterOrder.synMeterOrderLoop();

                }
            });
        }
    };


    /**
     * 定义基础数据下载流程任务对象
     */
    SyncTask basicDataDownloadTask = new SyncTask() {

        @Override
        public void preExecute() {
            //设置当前操作同步键在运行中
            mActivity.isRunning = true;
            // Hundred-thousands place, the highest digit in downloadStatus.
            reshowViews(downloadStatus == 0l ? "200000" : "100000");
        }

        @Override
        public void execute() {
            new Handler(Looper.getMainLooper()).post(new Runnable() { // 将要执行的操作写在Runnable对象的run()方法中
                @Override
                public void run() {
                    // The bar at index 5 follows only the basic data request; requestFail leaves
                    // failure unset for the scene request, so that request cannot reset this bar.
                    initProgressData(rbs[5]);
                    startProgress(rbs[5]);
                    reshowViews("200000");

                    HttpRequestHelper.getInstance().downLoadBasicData(BASICDATA_DOWN_BASIC_DATA, mActivity,
                            mActivity.getClass().getName(), "", DeviceInfoUtil.getVersionName(mActivity),
                            SyncDataTasks.this);

                    // Sent together with the basic data request to the same listener. Its response
                    // is inserted in a queued task and never changes progress.
                    HttpRequestHelper.getInstance().serviceItemSceneBasicData(BASICDATA_SERVICE_ITEM_SCENE_BASIC_DATA,
                            mActivity, mActivity.getClass().getName(), SyncDataTasks.this);

                }
            });
        }
    };


    @Override
    public void requestSuccess(final String url, final String json, String flag) {
        try {
            switch (url) {
                case BASICDATA_DOWN_BASIC_DATA:
                    // Parsing and insertion for basic data run later as a queued task instead of
                    // in this callback. The finally block clears inSyncAll whether or not the
                    // insert succeeds, which ends the sync-all chain.
                    SyncManager.getInstance().enqueueNarrowTask(new SyncTask() {

                        @Override
                        public void execute() {
                            try {
                                speed(rbs[5]);
                                insertBasicData(json);
                                mActivity.isRunning = false;
                            } finally {
                                if (mActivity.inSyncAll) {
                                    mActivity.inSyncAll = false;
                                }
                            }
                        }
                    });
                    break;
                case CATCH_SPECIAL_PLANS:   //专项任务清单
                    // The special plan body is AES-decrypted before storing; an exception from
                    // decrypt or insert is caught below.
                    String plainText = AESUtil.decrypt(json);
                    boolean success = mActivity.specialTaskDownloadService.insertTaskDatabase(plainText);
                    // speed fills the bar to HTTP_REQUEST_MAX_PROGRESS. On success a second quick
                    // thread goes on to 100 and setProgress ends the item; on failure the slow
                    // thread resets the bar to 0.
                    speed(rbs[3]);
                    if (success) {
                        succeed = true;
                        if (currentProgress < 100) {
                            setProgressEventQuickThread(rbs[3], 100);
                        }
                    } else {
                        failure = true;
                    }
                    // The label is set to 0 whether or not the insert succeeded.
                    mActivity.tv_special_task_list_quantity.setText("0");
                    break;
                case BASICDATA_SERVICE_ITEM_SCENE_BASIC_DATA:
                    // The scene data insert is queued like the basic data insert and reports
                    // nothing back to the progress fields.
                    SyncManager.getInstance().enqueueNarrowTask(new SyncTask() {
                        @Override
                        public void execute() {
                            ((BasicsServiceItemSeceneService) ServiceFactory.getService(BasicsServiceItemSeceneServiceImpl.class)).insertDatabase(json);
                        }
                    });

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Only basic data and special plans have handling here. The special plan branch still
            // passes readMeterUploadTask on, so sync-all continues past a broken response.
            e.printStackTrace();
            failure = false;
            mActivity.isRunning = false;
            switch (url) {
                case BASICDATA_DOWN_BASIC_DATA:
                    String start = "000000";
                    ProgressEndLogic(tvPercentages[5], rbs[5], start, "基础数据下载失败", null);
                    break;
                case CATCH_SPECIAL_PLANS:   //专项任务清单
                    String start3 = "0000";
                    ProgressEndLogic(tvPercentages[3], rbs[3], start3, "专项任务清单下载失败", readMeterUploadTask); //同步到下个任务
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int statusCode, String flag) {
        // The scene request shares this listener with the basic data request; leaving failure
        // alone for it keeps its error from resetting the basic data bar.
        if (!BASICDATA_SERVICE_ITEM_SCENE_BASIC_DATA.equals(url)) {
            failure = true;
        }
        switch (url) {
            case BASICDATA_DOWN_BASIC_DATA:
                // Clearing inSyncAll stops the chain; basic data is its last item in any case.
                mActivity.isRunning = false;
                mActivity.inSyncAll = false;
                break;
            case CATCH_SPECIAL_PLANS:   //专项任务清单
                // Only isRunning is cleared here. The slow thread's reset to 0 goes through
                // setProgress, which moves on to readMeterUploadTask.
                mActivity.isRunning = false;
                break;
            default:
                break;
        }
    }


    /**
     * 重绘界面
     */
    void reshowViews(String towData) {
        Log.e("hwd", "------------------" + towData + "---------------" + downloadStatus);

        // num is 10 to the power of towData's length minus one; "20000" gives 10000, the meter
        // item's place.
        Double d = Math.pow(10, towData.length() - 1);
        long num = d.longValue();
        // Replaces one digit: towData's length picks the place, and its leading digit is the new
        // value. With downloadStatus 220 and towData "00", num is 10, the old tens digit is 2, and
        // 220 - 20 + 0 gives 200.
        downloadStatus = downloadStatus - (downloadStatus / num) % 10 * num + Long.parseLong(towData);


        // Item k owns views 3k, 3k+1 and 3k+2, and view j is shown only when digit j/3 equals j%3.
        // For downloadStatus 12, view 2 (digit 0 is 2) and view 4 (digit 1 is 1) are shown and
        // their siblings hidden.
        for (int j = lls.length - 1; j >= 0; j--) {
            Double d1 = Math.pow(10, j / 3);
            long num2 = d1.longValue();
            lls[j].setVisibility((downloadStatus / num2) % 10 == j % 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 将基础数据插入数据库，并处理相关界面展示逻辑
     *
     * @param json 基础数据Json串
     */
    private void insertBasicData(final String json) {
        // Stays false for an empty body, which counts as a failure below.
        boolean success = false;
        if (!TextUtils.isEmpty(json)) {
            success = mActivity.basedataDownloadService.insertDatabase(json);
            if (success) {
                //保存基础数据更新时间
                try {
                    // optString gives an empty string when updateDate is absent, so the saved time
                    // is replaced only when the response carries one.
                    String updateDate = new JSONObject(json).optString("updateDate");
                    if (!TextUtils.isEmpty(updateDate)) {
                        SpUtil.putShareData("last_updated", updateDate);
                    }
                    //获取之前保存的更新时间并且展示
                    lastUpdated = SpUtil.getShareData("last_updated");
                    lastUpdated = ViewDataUtils.getDownBasicDataLastUpdated(lastUpdated);
                    // The labels are changed through WUtil.runOnMainThread rather than directly
                    // from the queued task that calls this method.
                    WUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.tv_last_update_time.setText(TextUtils.isEmpty(lastUpdated) ? "" : "上次更新时间 " + lastUpdated);
                            mActivity.imgNewDataDownload.setVisibility(View.GONE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed after a successful insert still counts as a
                    // failure, which resets the bar to 0.
                    success = false;
                }
            }
        }

        // Success drives the bar to 100 and so to the success toast; failure leaves the slow
        // thread to reset the bar to 0.
        if (success) {
            succeed = true;
            if (currentProgress < 100) {
                setProgressEventQuickThread(rbs[5], 100);
            }
        } else {
            failure = true;
        }
    }


    /**
     * 初始化进度条数据
     *
     * @param mProgress
     */
    private void initProgressData(ProgressBar mProgress) {
        // The three download items share these fields, so each download resets them before its
        // slow thread starts.
        currentProgress = 0;
        succeed = false;
        failure = false;
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 开启一个工作间隔为100毫秒的进度条线程
     *
     * @param mProgress
     */
    private void startProgress(final ProgressBar mProgress) {
        startProgress(mProgress, 100);
    }

    /**
     * 启动某一个进度条
     *
     * @param mProgress
     * @param dateTime
     */
    private void startProgress(final ProgressBar mProgress, final long dateTime) {
        // Each call replaces startThread, so threadInterrupt reaches only the latest slow thread.
        startThread = new Thread(new Runnable() {

            @Override
            public void run() {
                while (true) {
                    if (succeed || failure) {
                        break;
                    }

                    // The counter is raised before the first setProgress, so the bar starts at 1
                    // and never reports 0, which setProgress treats as a failure.
                    currentProgress += 1;
                    setProgress(mProgress, currentProgress);

                    //同步请求失败或已经到了最大进度，则退出
                    if (failure || currentProgress > HTTP_REQUEST_MAX_PROGRESS) {
                        //初始化进度条线程
                        if (failure) {
                            // A 0 sent to a download bar ends the item through ProgressEndLogic
                            // with its failure toast.
                            setProgress(mProgress, 0);
                        }
                        break;
                    }

                    try {
                        Thread.sleep(dateTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                //初始化进度条线程
                if (failure) {
                    // Reached after either break; a failure seen at the top of the loop also ends
                    // here, with the bar set to 0.
                    setProgress(mProgress, 0);
                }
            }
        });
        AsynchronousInstrumentation.threadStart(startThread);
    }

    /**
     * 快速完成进度条，在请求响应成功后
     *
     * @param mProgress
     */
    private void speed(ProgressBar mProgress) {
        // Jumps the bar forward after a response; nothing happens if the slow thread is already at
        // or past HTTP_REQUEST_MAX_PROGRESS.
        if (currentProgress < HTTP_REQUEST_MAX_PROGRESS) {
            setProgressEventQuickThread(mProgress, HTTP_REQUEST_MAX_PROGRESS);
        }
    }

    /**
     * 设置某一个进度条线程快速完成
     *
     * @param mProgress
     * @param surplusProgerss
     */
    private void setProgressEventQuickThread(final ProgressBar mProgress, final int surplusProgerss) {
        // Steps every 10 ms, against 100 ms for the slow thread.
        setProgressEventQuickThread(mProgress, surplusProgerss, 10);
    }

    /**
     * 设置某一个进度条线程快速完成
     *
     * @param mProgress       进度条相关控件
     * @param surplusProgerss 进度条要达到的目标进度值
     */
    private void setProgressEventQuickThread(final ProgressBar mProgress, final int surplusProgerss, final long dateTime) {
        quickThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Targets above 100 are capped, so the counter never goes past 100.
                if (surplusProgerss <= 0) return;
                int maxProgerss = Math.min(100, surplusProgerss);

                //循环开始，完成剩余的进度
                while (true) {
                    if (currentProgress < maxProgerss) {
                        currentProgress += 1;
                    } else {
                        break;
                    }
                    //同步请求失败，则退出循环
                    if (failure) {
                        //初始化进度条线程
                        setProgress(mProgress, 0);
                        break;
                    }

                    // Values below 100 are shown directly. At 100 the final value is posted only
                    // when succeed is set, so a quick thread that reaches 100 without success
                    // shows nothing.
                    if (100 > currentProgress) {
                        setProgress(mProgress, currentProgress);
                    } else {
                        WUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (succeed) {
                                    setProgress(mProgress, 100);
                                }
                            }
                        });
                        break;
                    }

                    try {
                        Thread.sleep(dateTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        AsynchronousInstrumentation.threadStart(quickThread);
    }

    /**
     * 设置进度条进度及控件,只有在当progress为100或0（同步成功或失败）时弹出提示框
     *
     * @param mProgress 进度条相关控件
     * @param progress  进度条当前进度值
     */
    private void setProgress(final ProgressBar mProgress, final int progress) {
        // Posted to the main thread because it touches views. Percentage text and end handling
        // exist only for the three download bars; the upload bars are set in their completeOnce
        // handlers.
        WUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mProgress.setProgress(progress);
                switch (mProgress.getId()) {
                    case R.id.pbBaseData:
                        TextView tvPercentage = tvPercentages[5];
                        tvPercentage.setText(progress + "%");
                        // 100 and 0 are the only end signals; any other value only updates the
                        // text.
                        switch (progress) {
                            case 100:   //100进度，同步成功
                                String start = "000000";
                                ProgressEndLogic(tvPercentage, mProgress, start, "基础数据下载成功", null);

                                break;
                            case 0: //0进度，同步失败
                                String start2 = "000000";
                                ProgressEndLogic(tvPercentage, mProgress, start2, "基础数据下载失败", null);
                                break;
                        }
                        break;
                    case R.id.pbNewOrder:
                        tvPercentage = tvPercentages[0];
                        tvPercentage.setText(progress + "%");
                        switch (progress) {
                            case 100:   //100进度，同步成功
                                // New order download passes "0" to reset the units digit and
                                // dailyOrderUploadTask as the next task, on success and on failure
                                // alike.
                                ProgressEndLogic(tvPercentage, mProgress, "0", "新订单下载成功", dailyOrderUploadTask);
                                break;
                            case 0: //0进度，同步失败
                                ProgressEndLogic(tvPercentage, mProgress, "0", "新订单下载失败", dailyOrderUploadTask);
                                break;
                        }
                        break;
                    case R.id.pbSpecialTaskListOrder:
                        tvPercentage = tvPercentages[3];
                        tvPercentage.setText(progress + "%");
                        switch (progress) {
                            case 100:   //100进度，同步成功
                                String start2 = "0000";
                                ProgressEndLogic(tvPercentage, mProgress, start2, "专项任务清单下载成功", readMeterUploadTask); //同步到下个任务
                                break;
                            case 0: //0进度，同步失败
                                String start3 = "0000";
                                ProgressEndLogic(tvPercentage, mProgress, start3, "专项任务清单下载失败", readMeterUploadTask); //同步到下个任务
                                break;
                        }
                        break;
                }
            }
        });
    }


    /**
     * @param tvPercentage          需要显示的tv
     * @param mProgress             进度的显示
     * @param start                 需要重置的显示状态
     * @param info                  弹出信息提示
     * @param dailyOrderUploadTask  接着执行的task 没有传空
     */
    private void ProgressEndLogic(TextView tvPercentage, ProgressBar mProgress, String start, String info, SyncTask dailyOrderUploadTask) {
        // Interrupts any progress thread that is still sleeping. The catch blocks in their loops
        // only print the exception, so each loop ends on its own checks.
        threadInterrupt();
        // start is a string of zeros whose length picks the digit to reset, such as "0000" for the
        // special list.
        reshowViews(start);
        mProgress.setProgress(0);
        mProgress.setVisibility(View.INVISIBLE);
        tvPercentage.setText("0%");

        ToastAlone.showToastShort(mActivity, info);

        // Passing a next task also clears isRunning; outside sync-all mode nothing is enqueued.
        if (dailyOrderUploadTask != null) {
            mActivity.isRunning = false;
            if (mActivity.inSyncAll) {
                SyncManager.getInstance().enqueueNarrowTask(dailyOrderUploadTask);
            }
        }
    }

    /**
     * 中断startThread和quickThread线程
     */
    private void threadInterrupt() {
        // Both fields stay null until the first download starts a thread, hence the checks.
        if (startThread != null) {
            startThread.interrupt();
        }
        if (quickThread != null) {
            quickThread.interrupt();
        }
    }
}
