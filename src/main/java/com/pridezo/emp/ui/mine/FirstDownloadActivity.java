/*
 * Runs the first full data download and drives a progress bar through it. After location
 * permission is granted and the version check reports no update, downLoad resets the shared flags,
 * starts a fake-progress thread and fires five requests. Four report to this activity, which
 * stores or saves each result and counts arrivals; the meter-reading request has its own listener
 * and is not counted. When four have arrived, a worker thread writes basic data and orders to the
 * local database and a quick thread pushes the bar to 100, opening HomeActivity only if both
 * writes succeeded. Any failure sets an interrupt flag, zeroes the bar and clears the re-entry
 * guard so the button can retry.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.BasedataDownloadServiceImpl;
import com.pridezo.bussinesslogic.basedata.impl.BasicsServiceItemSeceneServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.BasedataDownloadService;
import com.pridezo.bussinesslogic.basedata.service.BasicsServiceItemSeceneService;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.specialtask.impl.SpecialTaskDownloadServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.specialtask.service.SpecialTaskDownloadService;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.RandomUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.permission.LocationUtil;
import com.pridezo.emp.utils.permission.LocationUtilListener;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.widgets.NumberProgressBar;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstDownloadActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.mProgress)
    NumberProgressBar mProgress;

    @BindView(R.id.btnDownload)
    Button btnDownload;

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;

    private MultiDownloadService multiDownloadService;
    private BasedataDownloadService basedataDownloadService;
    private IUserLevelTaskDetailService iUserLevelTaskDetailService;
    private IOrderOperationService iOrderOperationService;
    private IOrderDetailService iOrderDetailService;

    /**
     * Shared by the fake, quick and update threads; the fake and quick threads increment it, so it
     * only grows until downLoad resets it to 0.
     */
    private int currentProgress = 0;// 当前请求进度
    /**
     * Set once all four counted responses arrive; it ends the fake-progress loop.
     */
    private boolean isHttpRequestOk = false;// 网络请求是否已完毕
    /**
     * Set by synchronizationFailed; it stops the fake loop and makes the quick loop zero the bar
     * and exit.
     */
    private boolean isHttpRequestInterrupt = false;// 网络请求是否中止
    /**
     * True only after both the basic-data and the order inserts succeed; the quick thread opens
     * HomeActivity at 100 only when it is set.
     */
    private boolean isUpdateLocalOk = false;
    /**
     * Set by insertFailed; it makes the quick loop zero the bar and exit.
     */
    private boolean isUpdateInterrupt = false;// 更新本地表是否中止
    /**
     * Counts every response that reaches requestSuccess, whatever its URL; downLoad resets it to
     * 0.
     */
    private int requestCompleteCount;// 网络请求返回数量

    // 网络请求阶段假性进度的上限
    public int HTTP_REQUEST_MAX_PROGRESS;
    /**
     * Raw basic-data response; an empty value makes the update thread skip that insert and report
     * failure.
     */
    private String basicDataJson;
    /**
     * Decrypted order response, held until all four responses have arrived.
     */
    private String multiDownloadJson;
    /**
     * True while a download attempt is running.
     */
    private boolean isRequstOk = false;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press show the
     * exit hint.
     */
    private long DOUBLE_CLICK_TIME=0;
    /**
     * Each fake-progress thread remembers the generation it started with and exits once a newer
     * one starts, so a retry leaves only one such loop running; volatile so the worker thread sees
     * the increment.
     */
    private volatile int progressThreadGeneration;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_first_download;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("数据下载");
        imgbtnBack.setVisibility(View.GONE);
        btnDownload.setOnClickListener(this);

        // The services are fetched once here and then used by the response threads and the update
        // thread.
        basedataDownloadService = ServiceFactory.getService(BasedataDownloadServiceImpl.class);
        multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
        iUserLevelTaskDetailService = ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        iOrderOperationService = ServiceFactory.getService(OrderOperationServiceImpl.class);
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);

        // Nothing starts until location permission is granted; if it is refused, the download
        // begins only from the button.
        LocationUtil.checkLocationPermissions(this, new LocationUtilListener() {
            @Override
            public void complete(boolean isAccept) {
                if (isAccept) {
                    CustomProgress.openprogress(FirstDownloadActivity.this);
                    requestVersionUpdata();
                }
            }
        });
    }

    @Override
    protected boolean isVersionUpdate() {
        return false;
    }

    @Override
    protected void versionUpdateComplete(boolean isNeedUpdate) {
        CustomProgress.closeprogress();
        // When an update is needed, no download starts here; otherwise the button is styled as not
        // clickable while the attempt runs.
        if (!isNeedUpdate) {
            downLoad();
            ViewDataUtils.setButtonClickableStyle(this, btnDownload, false);
        }
    }

    /**
     * 发送下载进度事件线程
     */
    private void startProgressEventHttpThread() {
        // Incrementing before the thread starts makes any earlier fake thread fail its generation
        // check on its next pass.
        final int generation = ++progressThreadGeneration;
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (!isHttpRequestOk && !isHttpRequestInterrupt && generation == progressThreadGeneration) {// 当前请求未完成模拟假性累加时间，如果下载提前返回完成后续会进行判断
                    currentProgress = currentProgress + 1;
                    sendProgressEvent(currentProgress);
                    // With a cap of 80, the bar climbs 1 point per 100 ms and stops at 81 after
                    // about 8 seconds, unless all responses arrive first.
                    if (isHttpRequestInterrupt || currentProgress > HTTP_REQUEST_MAX_PROGRESS) {// 请求出错，请求已完成将不在进行假性累加时间
                        break;
                    }

                    try {
                        Thread.sleep(100);// 控制进度条速度
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void downLoad() {
        // Re-entry guard against overlapping downloads; synchronizationFailed and insertFailed
        // clear it.
        if (isRequstOk) {
            return;
        }
        // The guard is set before any request goes out, so a second click during the attempt
        // returns at the check above.
        isRequstOk = true;
        requestCompleteCount = 0;
        basicDataJson = "";
        multiDownloadJson = "";
        // Shared progress state is reset before the fake thread starts; a leftover
        // isHttpRequestInterrupt from a failed attempt would otherwise end the new loop at once.
        currentProgress = 0;
        // The fake-progress cap is drawn again for each attempt.
        HTTP_REQUEST_MAX_PROGRESS = RandomUtil.getHttpRequestMaxProgress();
        isUpdateLocalOk = false;
        isHttpRequestOk = false;
        isHttpRequestInterrupt = false;
        isUpdateInterrupt = false;
        startProgressEventHttpThread();
        // This request and the next three report to this activity's requestSuccess and
        // requestFail, and their arrivals make up requestCompleteCount.
        HttpRequestHelper.getInstance().downLoadBasicData("https://app.example/v1/basicdata/downLoadBasicData", this,
                TAG_VELLOY, "", DeviceInfoUtil.getVersionName(this), this);
        HttpRequestHelper.getInstance().multiDownload("https://app.example/v1/order/multiDownload", this,
                TAG_VELLOY, "", this);
        //下载任务数据
        HttpRequestHelper.getInstance().downloadSpecialTaskOrders("https://app.example/v1/special/catchSpecialPlans",
                this, TAG_VELLOY, new ArrayList<>(), this);

        //抄表数据
        HttpRqMeterReading.meterBaseData(this, "https://meter.example/amr/v1/app/meterReadingPlan/downloadBaseData",
                TAG_VELLOY, new RequestListener() {
                    // The meter-reading request uses its own listener: its success is saved on a
                    // background thread without being counted, and its failure is ignored, so it
                    // neither holds back nor fails the download.
                    @Override
                    public void requestSuccess(String url, final String resultJson, String inter_code) {
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    basedataDownloadService.insertDatabase(resultJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Because t is declared as a Thread, the first branch is the one taken,
                        // passing it to AsynchronousInstrumentation.threadStart.
                        if (t instanceof Thread) {
                            AsynchronousInstrumentation.threadStart(t);
                        } else {
                            t.start();
                        }
                    }

                    @Override
                    public void requestFail(String url, String msg, int requestCode, String inter_code) {
                    }
                });

        //服务项目场景操作流程图
        HttpRequestHelper.getInstance().serviceItemSceneBasicData("https://app.example/v1/basicdata/getStandardOperateFlowData",
                this, TAG_VELLOY, this);
    }

    @Override
    public void requestSuccess(String url, final String resultJson, String inter_code) {

        // Responses are told apart by URL. Basic data is kept raw and the order download is
        // decrypted. The special-task and scene data are saved right away on worker threads, and
        // the completion count does not wait for them.
        if ("https://app.example/v1/basicdata/downLoadBasicData".equals(url)) {
            basicDataJson = resultJson;
        } else if ("https://app.example/v1/order/multiDownload".equals(url)) {
            multiDownloadJson = AESUtil.decrypt(resultJson);
        } else if ("https://app.example/v1/special/catchSpecialPlans".equals(url)) {
            Thread runnable = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //保存到本地数据库
                        SpecialTaskDownloadService specialTaskDownloadService = ServiceFactory.getService(SpecialTaskDownloadServiceImpl.class);
                        specialTaskDownloadService.insertTaskDatabase(AESUtil.decrypt(resultJson));
                        // In multi-company mode, each task from findNeedPayOrder becomes a special
                        // order, and the id returned by createSpecialOrder is then set to the
                        // no-pay status with the collection-code pay type; an exception ends the
                        // loop, skips the remaining tasks and is only printed.
                        if (BaseApplication.getInstance().isManyCompany()) {
                            List<SvcUserLevelTaskDetailPo> tasks = iUserLevelTaskDetailService.findNeedPayOrder();
                            SvcUserLevelTaskDetailPo po;
                            int taskId;
                            for (int i = 0; i < tasks.size(); i++) {
                                po = tasks.get(i);
                                //生成工单
                                taskId = iUserLevelTaskDetailService.createSpecialOrder(po.getUserLevelTaskDetailId(), SpUtil.getIntShareData("emp_id"), BaseApplication.getInstance().isManyCompany());
                                //将订单状态设置成待支付
                                iOrderOperationService.changeOrderStatus(taskId, OrderStatus.ORDER_NOPAY);
                                iOrderDetailService.updateWorkOrderPayType(taskId, WorkOrderPayType.WECHAT_ALIPAY_COLLECTION_CODE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // As above, the Thread branch is the one taken.
            if (runnable instanceof Thread) {
                AsynchronousInstrumentation.threadStart(runnable);
            } else {
                runnable.start();
            }
        } else if ("https://app.example/v1/basicdata/getStandardOperateFlowData".equals(url)) {
            Thread runnable = new Thread(new Runnable() {
                @Override
                public void run() {
                    //保存到本地数据库
                    BasicsServiceItemSeceneService basicsServiceItemSeceneService = ServiceFactory.getService(BasicsServiceItemSeceneServiceImpl.class);
                    basicsServiceItemSeceneService.insertDatabase(resultJson);
                }
            });

            if (runnable instanceof Thread) {
                AsynchronousInstrumentation.threadStart(runnable);
            } else {
                runnable.start();
            }
        }
        // The counter rises for every success, including a URL that none of the branches matched.
        requestCompleteCount++;
        // Four means the basic-data, order, special-task and scene responses have all arrived; the
        // special-task and scene saves may still be running on their own threads.
        if (requestCompleteCount == 4) {// 所有请求均已完成
            isHttpRequestOk = true;
            // If the fake bar is below its cap, a quick thread fills it to the cap at 10 ms per
            // point while the local update runs alongside.
            if (currentProgress < HTTP_REQUEST_MAX_PROGRESS) {
                startProgressEventQuickThread(HTTP_REQUEST_MAX_PROGRESS);
            }
            // 开始更新本地表
            startUpdateLocalTablesThread(basicDataJson, multiDownloadJson);
        }
    }

    @Override
    public void requestFail(String url, String msg, int requestCode, String inter_code) {
        // One failed request fails the whole attempt: the fake loop stops, the guard clears and
        // the other pending requests under TAG_VELLOY are cancelled; a retry starts the count
        // again from 0.
        synchronizationFailed();
        RequestManager.getInstance().cancelAll(TAG_VELLOY);
    }

    /**
     * 发送数据插入本地表进度事件线程
     */
    private void startUpdateLocalTablesThread(final String basicDataJson, final String multiDownloadJson) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean isBasedataUp = false;
                boolean isOrdersUp = false;
                // An empty basic-data response skips the insert and leaves isBasedataUp false,
                // which ends in insertFailed below; a failed insert instead calls
                // synchronizationFailed and returns before the order step.
                if (!TextUtils.isEmpty(basicDataJson)) {
                    isBasedataUp = basedataDownloadService.insertDatabase(basicDataJson);
                    if (!isBasedataUp) {
                        synchronizationFailed();
                        return;
                    } else {
                        //记录最后的更新基础数据时间
                        try {
                            JSONObject jsonObject = new JSONObject(basicDataJson);
                            // optString yields an empty string when updateDate is absent, so
                            // last_updated is written only when the response carries a date.
                            String lastUpdateDate = jsonObject.optString("updateDate");
                            if (!TextUtils.isEmpty(lastUpdateDate)) {
                                SpUtil.putShareData("last_updated", lastUpdateDate);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (!TextUtils.isEmpty(multiDownloadJson)) {
                    try {
                        // A false result calls synchronizationFailed here and, since isOrdersUp
                        // stays false, insertFailed below as well; an exception is printed and
                        // also ends in insertFailed.
                        isOrdersUp = multiDownloadService.insertOrderDatabase(multiDownloadJson, "");
                        if (!isOrdersUp) {
                            synchronizationFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (isBasedataUp && isOrdersUp) {
                    isUpdateLocalOk = true;
                } else {
                    insertFailed();
                }
                // 如果假性累加进度未抵达满值，直接将进度条快速推进到100%
                if (currentProgress < 100) {
                    // This also runs after insertFailed; the quick loop then sees
                    // isUpdateInterrupt, zeroes the bar and stops.
                    startProgressEventQuickThread(100);
                }
            }
        }.

                start();

    }

    /**
     * 快速推进进度条到指定值的线程
     */
    private void startProgressEventQuickThread(final int maxProgress) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (maxProgress <= 0) {
                    // 数值异常返回
                    return;
                }
                // 限制最大值不超过100
                int total = Math.min(100, maxProgress);
                while (currentProgress < total) {
                    // currentProgress is incremented before the interrupt check, so on a failure
                    // the bar shows 0 while the field keeps the advanced value.
                    currentProgress++;
                    if (isUpdateInterrupt || isHttpRequestInterrupt) {// 如果更新数据时出现异常将中断循环
                        sendProgressEvent(0);
                        break;
                    }
                    sendProgressEvent(currentProgress);
                    if (100 <= currentProgress) {
                        // 完成之后执行自跳转并关闭自身
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the local update has not succeeded by the time the bar
                                // reaches 100, nothing opens and the screen stays.
                                if (isUpdateLocalOk) {
                                    ToastAlone.showToastShort(FirstDownloadActivity.this, R.string.download_successful);
                                    // Records the employee id under is_first_download1 and a true
                                    // flag keyed by the current version name before moving to
                                    // HomeActivity.
                                    SpUtil.putIntShareData("is_first_download1", BaseApplication.getInstance().getEmpId());
                                    SpUtil.putBooleanShareData(DeviceInfoUtil.getVersionName(mContext), true);
                                    readyGoThenKill(HomeActivity.class);
                                }
                            }
                        });
                    }
                    try {
                        // At 10 ms per point, filling the bar from 0 to 100 takes about one
                        // second.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.

                start();

    }

    /**
     * 错误提示
     */
    private void synchronizationFailed() {
        // Stops both the fake loop and the quick loop; unlike insertFailed, it zeroes the bar
        // directly.
        isHttpRequestInterrupt = true;// 中止网络请求进度线程
        isRequstOk = false;
        sendProgressEvent(0);
        // This is called from the update thread as well as from request callbacks, so the toast
        // and the button change are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastAlone.showToastShort(FirstDownloadActivity.this, R.string.download_failed);
                ViewDataUtils.setButtonClickableStyle(FirstDownloadActivity.this, btnDownload, true);
            }
        });
    }

    /**
     * 错误提示
     */
    private void insertFailed() {
        // Stops the quick-progress loop and clears the re-entry guard so downLoad can run again.
        isUpdateInterrupt = true;// 中止更新本地表进度线程
        // The bar is not zeroed here; a quick thread that sees isUpdateInterrupt does that.
        isRequstOk = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastAlone.showToastShort(FirstDownloadActivity.this, R.string.download_failed);
                ViewDataUtils.setButtonClickableStyle(FirstDownloadActivity.this, btnDownload, true);
            }
        });
    }

    /**
     * 向主线程报告进度消息
     *
     * @param progress 进度值
     */
    private void sendProgressEvent(final int progress) {
        // Called from the fake, quick and update threads, so the view is touched only on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgress.setProgress(progress);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnDownload:
                // downLoad returns at once while an attempt is running, but the button is styled
                // as not clickable in either case.
                downLoad();
                ViewDataUtils.setButtonClickableStyle(this, btnDownload, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 判断两次点击时间间隔是否大于2秒
        if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
            ToastAlone.showToast(this, getString(R.string.double_click_exit),
                    Toast.LENGTH_SHORT);
            // Presses at 0 ms and 1,500 ms exit the app; a second press at 2,500 ms only shows the
            // hint again and restarts the window.
            DOUBLE_CLICK_TIME = System.currentTimeMillis();
        } else {
            BaseApplication.getInstance().exitApp();
        }
    }
}
