/*
 * Downloads basic data and writes it into local tables, in one of two modes chosen at
 * construction. With a dialog, the basic-data request and then the meter-data request run in
 * sequence, and both responses are inserted on a worker thread while simulated steps drive a
 * progress bar. Without a dialog, one catch-up request runs at most once per day and its response
 * is inserted directly. Several threads step the shared currentProgress, so stepProgress
 * serialises them.
 */
package com.pridezo.emp.common.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridezo.bussinesslogic.basedata.impl.BasedataDownloadServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.BasedataDownloadService;
import com.pridezo.bussinesslogic.order.impl.MaintenanceServiceImpl;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.RandomUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.widgets.NumberProgressBar;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DownBasicDataUtil {

    private Context context;

    /**
     * True selects the dialog flow. False selects the silent daily flow, in which dialogDownload
     * and mProgress are never set.
     */
    private boolean isShowDialog;

    private BasedataDownloadService basedataDownloadService;

    private String TAG_VELLOY = DownBasicDataUtil.class.getSimpleName();
    /**
     * Static, so every instance updates the bar found by the most recent dialog flow.
     */
    static NumberProgressBar mProgress;
    private ChangeTime changeTime;
    private Dialog dialogDownload;
    /**
     * Set once the second request succeeds, which ends the slow progress loop.
     */
    private boolean isHttpRequestOk = false;
    /**
     * Set by any failure path. It ends the slow loop and keeps the table thread from driving the
     * bar to 100.
     */
    private boolean isHttpRequestInterrupt = false;
    // Http 请求 预期最大 进度 百分比
    public int HTTP_REQUEST_MAX_PROGRESS;

    /**
     * Shared step counter for the bar, changed only through stepProgress.
     */
    private int currentProgress = 0;

    private final int SYNC_SUCCESS = 1;

    private final IMaintenanceService maintenanceService;

    public DownBasicDataUtil(Context context, boolean isShowDialog) {

        this.context = context;
        this.isShowDialog = isShowDialog;
        basedataDownloadService = (BasedataDownloadService) ServiceFactory.getService(BasedataDownloadServiceImpl.class);
        maintenanceService = (IMaintenanceService) ServiceFactory.getService(MaintenanceServiceImpl.class);

    }

    /** 下载基础数据 */
    public void downBasicData() {

        if (isShowDialog) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_download, null);
            dialogDownload = MyDialog.getDialog(context, view);
            MyDialog.setKeyListener(dialogDownload);
            mProgress = (NumberProgressBar) dialogDownload.findViewById(R.id.mProgress);
            // Counters and flags are reset before the progress thread starts; otherwise values
            // left from an earlier run could end the new loop at once.
            currentProgress = 0;
            HTTP_REQUEST_MAX_PROGRESS = RandomUtil.getHttpRequestMaxProgress();
            isHttpRequestOk = false;
            isHttpRequestInterrupt = false;
            // Started before the request so the bar moves while the network call is pending.
            startProgressEventHttpThread();// 模拟数据下载进度事件
            TextView tvCancel = (TextView) dialogDownload.findViewById(R.id.tvCancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both requests share TAG_VELLOY, so one call cancels whichever is pending.
                    // Cancelling the dialog also fires the listener below.
                    RequestManager.getInstance().cancelAll(TAG_VELLOY);
                    dialogDownload.cancel();
                }
            });
            dialogDownload.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RequestManager.getInstance().cancelAll(TAG_VELLOY);
                }
            });
            dialogDownload.show();

            // The context must be an Activity, or the cast fails. The first response is held in
            // json until the meter request also succeeds.
            HttpRequestHelper.getInstance().downLoadBasicData("https://api.example/v1/basicdata/downLoadBasicData", (Activity) context,
                    TAG_VELLOY, "", DeviceInfoUtil.getVersionName(context), new RequestListener() {
                        @Override
                        public void requestSuccess(String url, final String json, String msg) {
                            //meter base data
                            HttpRqMeterReading.meterBaseData((Activity) context, "https://meter.example/amr/v1/app/meterReadingPlan/downloadBaseData", TAG_VELLOY,
                                    new RequestListener() {
                                        @Override
                                        public void requestSuccess(String url, String mJson, String msg) {
                                            // Marking success first stops the slow loop at its
                                            // next check.
                                            isHttpRequestOk = true;

                                            // If the slow loop is behind the target, a fast thread
                                            // catches up. For example, from 40 to a target of 60
                                            // it takes about 200 ms.
                                            if (currentProgress < HTTP_REQUEST_MAX_PROGRESS) {
                                                startProgressEventQuickThread(HTTP_REQUEST_MAX_PROGRESS);
                                            }
                                            // Table writes run on their own thread, concurrently
                                            // with the catch-up thread, and both step the same
                                            // counter.
                                            startUpdateLocalTablesThread(json,mJson);
                                        }

                                        @Override
                                        public void requestFail(String url, String msg, int NetWorkState, String resMsg) {
                                            // A failure at either request ends the run the same
                                            // way: the flag is set, a toast is shown and the
                                            // dialog is dismissed.
                                            synchronizationFailed((Activity) context);
                                        }
                                    });


                        }

                        @Override
                        public void requestFail(String url, String msg, int NetWorkState, String resMsg) {
                            synchronizationFailed((Activity) context);
                        }
                    });
        } else {
            // The silent flow runs only when the stored date differs from today's
            // DateUtil.getCurrentymd() value.
            String lastTime = SpUtil.getShareData("basic_data_download_sync_last_time");
            String currentTime = DateUtil.getCurrentymd();
            if (lastTime.equals(currentTime)) {
                return;
            }
            HttpRequestHelper.getInstance().catchBasicData("https://api.example/v1/basicdata/catchBasicData", (Activity) context, TAG_VELLOY,
                    new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {
                            // The date is saved before the insert, so an insert that fails still
                            // counts as today's sync.
                            SpUtil.putShareData("basic_data_download_sync_last_time",
                                    DateUtil.getCurrentymd());
                            insertDatabase(json);
                        }

                        // A failure stores nothing, so the next call on the same day tries again.
                        @Override
                        public void requestFail(String url, String msg, int NetWorkState, String resMsg) {
                        }
                    });
        }

    }

    /**
     * 同步失败
     *
     * @param context
     */
    private void synchronizationFailed(Activity context) {
        // The flag stops the slow loop and keeps the table thread from finishing the bar.
        isHttpRequestInterrupt = true;
        ToastAlone.toast(context, context.getResources().getString(R.string.download_failed));
        dialogDownload.dismiss();
    }

    /**
     * 入库失败
     *
     * @param context
     */
    private void insertFailed(Activity context) {
        isHttpRequestInterrupt = true;
        ToastAlone.toast(context, context.getResources().getString(R.string.download_failed));
        dialogDownload.dismiss();
    }


    private void startProgressEventHttpThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Steps the counter by one about every 100 ms; the Integer.MAX_VALUE limit means a
                // step is never refused here.
                while (!isHttpRequestOk && !isHttpRequestInterrupt) {
                    int progress = stepProgress(Integer.MAX_VALUE);
                    sendProgressEvent(progress);
                    // Exits once past the target. With a target of 60, values 1 to 61 are sent
                    // over about 6 seconds, and the fast threads do the rest.
                    if (isHttpRequestInterrupt || progress > HTTP_REQUEST_MAX_PROGRESS) {
                        return;
                    }
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Uses the looper of the thread that constructs this object, so construction has to happen on
     * a looper thread, normally the main one.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SYNC_SUCCESS:
                    ToastAlone.toast(context, context.getResources().getString(R.string.download_successful));
                    break;
            }
            return false;
        }
    });

    private void startProgressEventQuickThread(final int maxProgress) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (maxProgress <= 0) {
                    return;
                }
                // The target is capped at 100, and a target of zero or below sends nothing.
                int maxLoopNum = Math.min(100, maxProgress);
                int progress;
                // stepProgress returns -1 at the limit, which ends the loop. With the counter at
                // 97 and a limit of 100, it sends 98, 99 and 100, then stops.
                while ((progress = stepProgress(maxLoopNum)) > 0) {
                    sendProgressEvent(progress);
                    // Each value is handed out once, so only the thread whose step lands on 100
                    // reports success and dismisses the dialog.
                    if (100 <= progress) {
                        handler.sendEmptyMessage(SYNC_SUCCESS);
                        dialogDownload.dismiss();
                    }
                    try {
                        sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void startUpdateLocalTablesThread(final String json,final String mJson) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // If an insert fails, the interrupt flag is set, and the bar is left short of 100.
                insertDatabase(json, mJson);
                if (!isHttpRequestInterrupt && currentProgress < 100) {
                    startProgressEventQuickThread(100);
                }

            }

        }.start();
    }

    private void insertDatabase(String json) {
        // An empty response is skipped and not marked as a failure.
        if (!TextUtils.isEmpty(json)) {
            boolean flag = basedataDownloadService.insertDatabase(json);

            if (flag) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    // The follow-up steps run only when the response has a non-empty updateDate,
                    // which is stored as last_updated.
                    String updateDate = jsonObject.optString("updateDate");
                    if (!TextUtils.isEmpty(updateDate)) {
                        SpUtil.putShareData("last_updated", updateDate);
                        if (changeTime != null) {
                            changeTime.change();
                        }
                        // 更新未提交工单状态
                        maintenanceService.updateUnCommitOrders();

                        // 通知基础数据同步成功, 纠正首页数据
                        EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_SERVICE_ITEM));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (isShowDialog) {
                // insertFailed needs dialogDownload, which exists only in the dialog flow.
                insertFailed((Activity) context);
            }
        }
    }
    /**
     * Dialog-flow variant that writes both responses on the table thread, so the listener, the
     * order update and the event post all run off the main thread. updateDate is read from json
     * only.
     */
    private void insertDatabase(String json,String mJson) {
        if (!TextUtils.isEmpty(json)) {
            boolean flag = basedataDownloadService.insertDatabase(json);
            // The meter insert sits left of &&, so it runs even when the first insert failed. The
            // result is true only if both succeed.
            flag = basedataDownloadService.insertDatabase(mJson) && flag;
            if (flag) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    String updateDate = jsonObject.optString("updateDate");
                    if (!TextUtils.isEmpty(updateDate)) {
                        SpUtil.putShareData("last_updated", updateDate);
                        if (changeTime != null) {
                            changeTime.change();
                        }
                        // 更新未提交工单状态
                        maintenanceService.updateUnCommitOrders();

                        // 通知基础数据同步成功, 纠正首页数据
                        EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_SERVICE_ITEM));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (isShowDialog) {
                insertFailed((Activity) context);
            }
        }
    }

    /**
     * Called from worker threads; posting to the view moves setProgress onto the UI thread. It
     * needs mProgress, so only the dialog flow calls it.
     */
    private void sendProgressEvent(final int progress) {

        // 在主线程更新进度条
        mProgress.post(new Runnable() {
            @Override
            public void run() {
                mProgress.setProgress(progress);
            }
        });
    }

    /**
     * Synchronized so concurrent threads never receive the same value. It returns -1 at or above
     * the limit, and otherwise the incremented counter.
     */
    private synchronized int stepProgress(int limit) {
        if (currentProgress >= limit) {
            return -1;
        }
        return ++currentProgress;
    }

    /**
     * Optional listener, called after a successful insert whose response has an updateDate.
     */
    public void setChangeTime(ChangeTime changeTime) {
        this.changeTime = changeTime;
    }

    public interface ChangeTime {
        void change();
    }

}
