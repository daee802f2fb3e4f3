/*
 * Uploads every meter-reading plan stored as successful, using one pool task per plan, and reports
 * progress to an optional UploadOrderListener that should be set before synMeterOrderLoop. Each
 * task calls SynOrderRequest.uploadPlans with a SyncImageListener. On a server accept, that
 * listener deletes the plan, starts the security-check upload and posts a refresh event.
 * executeCount, guarded by countLock, counts plans that finished by accept, refusal or exception.
 * complete() fires when the count reaches the number of plans, and the failure path also shows a
 * toast with the number still unsynced.
 */
package com.pridezo.emp.common.sync;

import android.app.Activity;
import android.content.Context;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.utils.SynOrderRequest;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.meterutil.UploadSecurityCheck;
import com.pridezo.emp.utils.ExceptionLogUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * 抄表订单上传
 */
public class UploadMeterOrder {

    private Context mContext;
    private String mTagVolley;
    private UploadOrderListener uploadOrderListener;
    List<AmrReadMeterPlanPo> amrReadMeterPlanPos;
    ReadingMeterService readingMeterService;
    /**
     * Reset to 0 at the start of each loop. The object reference is only swapped while countLock
     * is held.
     */
    private Integer executeCount = 0;
    private final Object countLock = new Object();

    public UploadMeterOrder(Context mContext, String mTagVolley) {
        this.mContext = mContext;
        this.mTagVolley = mTagVolley;
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
    }

    /**
     * 开始同步订单
     */
    public void synMeterOrderLoop() {
        try {

            amrReadMeterPlanPos = readingMeterService.selectAllMeterTaskSuccess();
            synchronized (countLock) {
                executeCount = 0;
            }
            if (amrReadMeterPlanPos != null && amrReadMeterPlanPos.size() > 0) {
                List<Future> taskList = new ArrayList<>();
                // The pool holds one thread per available processor.
                int tag = Runtime.getRuntime().availableProcessors();
                ExecutorService executor = Executors.newFixedThreadPool(tag != 0 ? tag : 2);
                for (AmrReadMeterPlanPo amrReadMeterPlanPo : amrReadMeterPlanPos) {
                    // 将任务添加到线程池中
                    Future<String> future = executor.submit(new synMeterOrderThread(amrReadMeterPlanPo, amrReadMeterPlanPos.size()));
                    // 向一个List中添加一个对象，以便记录
                    taskList.add(future);
                }

                try {
                    // get rethrows an exception from a task as an ExecutionException, which ends
                    // this wait early. The finally still shuts the pool down, and plans already
                    // submitted keep running.
                    for (Future<String> fTemp : taskList) {
                        fTemp.get();
                    }
                } finally {
                    //使用完线程池后一定记得关闭线程池
                    executor.shutdown();
                }
            } else {
                // Reached when the query returns null or an empty list, and no pool is created.
                if (uploadOrderListener != null) {
                    uploadOrderListener.noOrders();
                }
            }

        } catch (BusinessException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized count
     *
     * @param count
     */
    private void executeCompleteLogicM(int count) {
        // Increments under the lock and then compares outside it with the value it read, so only
        // the caller that reaches count sees equality. With 3 plans, the third finish triggers it.
        // If that finish is a refusal, complete() runs and the toast shows. If the last finish is
        // an accept instead, requestSuccess calls complete() without any toast.
        Integer current;
        synchronized (countLock) {
            current = executeCount = executeCount + 1;
        }
        // current is an Integer unboxed against the int count, so this is a numeric comparison and
        // not a reference comparison.
        if (current == count) {
            if (uploadOrderListener != null) {
                uploadOrderListener.complete();
                try {
                    // Plans that were accepted have already been deleted, so this count is what
                    // remains unsent. The cast requires mContext to be an Activity.
                    int syncCount = readingMeterService.selectCountSuccessMeterTask();
                    if (syncCount > 0) {
                        ToastAlone.showToastShort((Activity) mContext, syncCount + "个订单未同步成功");
                    } else {
                        ToastAlone.showToastShort((Activity) mContext, "同步成功");
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class synMeterOrderThread implements Callable<String> {

        AmrReadMeterPlanPo amrReadMeterPlanPo;
        int count = 0;

        synMeterOrderThread(AmrReadMeterPlanPo amrReadMeterPlanPo, int count) {
            this.amrReadMeterPlanPo = amrReadMeterPlanPo;
            this.count = count;
        }

        @Override
        public String call() throws Exception {
            try {
                SynOrderRequest.getInstance().uploadPlans(mContext, mTagVolley, amrReadMeterPlanPo,
                        new SyncImageListener(amrReadMeterPlanPo, mContext));
            } catch (Exception e) {
                // The failed plan is counted before it is logged with its plan id, and then the
                // exception is rethrown to the waiting loop.
                executeCompleteLogicM(count);
                ExceptionLogUtil.addExceptionLog("class：" + getClass().getName() + "\n订单ID：【" + amrReadMeterPlanPo.getMeterPlanId() + "】\n错误：" + e.toString());
                throw e;
            }
            return "";
        }
    }

    class SyncImageListener implements RequestListener {

        private AmrReadMeterPlanPo amrReadMeterPlanPo;
        Context contextt;

        SyncImageListener(AmrReadMeterPlanPo amrReadMeterPlanPo, Context contextt) {
            this.amrReadMeterPlanPo = amrReadMeterPlanPo;
            this.contextt = contextt;
        }

        @Override
        public void requestSuccess(String apiUrl, String resDatas, String msg) {
            // The plan is deleted before it is counted, so a later selectCountSuccessMeterTask no
            // longer includes it.
            readingMeterService.deleteMeterTaskByPlanId(amrReadMeterPlanPo.getMeterPlanId());
            // The lock is the class object, so completeOnce calls are serialized across all
            // instances.
            synchronized (UploadMeterOrder.class) {
                if (uploadOrderListener != null) {
                    uploadOrderListener.completeOnce();
                }
            }
            int current;
            synchronized (countLock) {
                current = executeCount = executeCount + 1;
            }
            if (current == amrReadMeterPlanPos.size()) {
                if (uploadOrderListener != null) {
                    uploadOrderListener.complete();
                }
            }
            /***开始同步安检信息*/
            new UploadSecurityCheck(contextt, amrReadMeterPlanPo).uploadCheckRecord();
            EventBus.getDefault().post(new EventCenter(EventCode.REFUEMETERFRAG));
        }

        /**
         * A refused plan stays in SQLite for the next sync; it is counted, so complete() fires and
         * the screen tells how many did not go.
         */
        @Override
        public void requestFail(String apiUrl, String resDatas, int errorCode, String msg) {
            executeCompleteLogicM(amrReadMeterPlanPos.size());
        }
    }

    public void setUploadOrderListener(UploadOrderListener uploadOrderListener) {
        this.uploadOrderListener = uploadOrderListener;
    }

    /**
     * complete signals that all plans are counted, completeOnce signals each accepted plan, and
     * noOrders signals that there was nothing to upload.
     */
    public interface UploadOrderListener {
        void complete();

        void completeOnce();

        void noOrders();
    }
}
