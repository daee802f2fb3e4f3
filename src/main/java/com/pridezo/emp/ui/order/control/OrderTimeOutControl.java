/*
 * Watches the logged-in employee's work orders and shows a timeout-reason dialog once an order
 * with a remind flag of "1", not past the ORDER_GOTO status, has been dispatched for at least 30
 * minutes. startTimeOut scans the locally stored orders and either opens the dialog at once or
 * starts a 10-minute background wait that posts a fresh scan to the main thread. The isTimeing
 * flag is shared by the scan, the timer thread and the dialog callbacks, and keeps more than one
 * timer or dialog from running. A successful reason upload sets the order's flag to "2" and scans
 * again.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.WelcomeActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderTimeOutControl {
    /**
     * Double-checked locking in getInstance relies on this field being volatile.
     */
    private static volatile OrderTimeOutControl instance;
    private BaseDialog mDialog;
    /**
     * Wait length in seconds, counted down in 5-second sleeps by timeing.
     */
    private int mTime = 600;//10分钟
    private boolean isTimeing = false;//是否在计时中
    private IOrderDetailService mIOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
    private ISysDictionaryService mISysDictionaryService = ServiceFactory.getService(SysDictionaryServiceImpl.class);

    public static OrderTimeOutControl getInstance() {
        if (instance == null) {
            synchronized (OrderTimeOutControl.class) {
                if (instance == null) {
                    instance = new OrderTimeOutControl();
                }
            }
        }
        return instance;
    }


    public synchronized void startTimeOut() {
        if (isTimeing) {
            return;
        }
        // Returns at once while a timer or dialog is active, so repeated calls don't stack threads
        // or dialogs.
        List<EmpSvcWorkOrderPo> daoList = mIOrderDetailService.findListAll(BaseApplication.getInstance().getEmpId());
        if (daoList != null) {
            boolean isTimeingload = false;
            for (EmpSvcWorkOrderPo svcWorkOrderPo : daoList) {
                if (svcWorkOrderPo.getOrderStatus() != null && svcWorkOrderPo.getOrderStatus() > OrderStatus.ORDER_GOTO.code()) {//到场前
                    continue;
                }
                if (!"1".equals(svcWorkOrderPo.getTimeoutRemindFlag())) {//未超时提醒
                    continue;
                }
                if (svcWorkOrderPo.getDispatchTime() == null) {
                    continue;
                }

                // 30 minutes is 1,800,000 ms; only the first order past it gets a dialog, and
                // isTimeing stays true until the reason is uploaded.
                if (System.currentTimeMillis() - svcWorkOrderPo.getDispatchTime().getTime() >= 30 * 60 * 1000) {
                    showDialog(svcWorkOrderPo);//可以超时，超时了直接弹出
                    isTimeing = true;
                    return;
                } else {
                    // An order dispatched 20 minutes ago lands here: the 10-minute timer rescans
                    // at 30 minutes and then shows the dialog.
                    isTimeingload = true;
                }
            }
            if (isTimeingload) {

                //定时10分钟，超过30分钟弹出提醒
                timeing();

            }
        }
    }

    private void timeing() {
        isTimeing = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                int time = 0;
                // 600 / 5 gives 120 sleeps of 5 seconds, about 10 minutes in total.
                while (time < mTime) {
                    time += 5;
                    try {
                        Thread.sleep(5000);//5秒
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }

                // Cleared before posting so the posted startTimeOut passes its guard.
                isTimeing = false;
                // The rescan is posted to the main looper because it can open a dialog.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        startTimeOut();//检测是否超时
                    }
                });

            }
        }).start();
    }

    private void showDialog(final EmpSvcWorkOrderPo svcWorkOrderPo) {
        // Reason options are the dictionary names in stored order, with "其他" always added as the
        // last choice even when the dictionary is empty.
        List<SysDictionaryPo> list = mISysDictionaryService.findByType(DictionaryType.ORDER_TIMEOUT_REASON);
        List<String> datas = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SysDictionaryPo svcWorkOrderPo1 : list) {
                datas.add(svcWorkOrderPo1.getDictName());
            }
        }
        datas.add("其他");
        isTimeing = true;
        mDialog = DialogViewUtils.showDialogOrderTimeOut(getCurrentActivity(), svcWorkOrderPo, datas, new DialogViewUtils.DialogListItemOneListener<String>() {
            @Override
            public void itemClick(int pos, final String reason) {
                CustomProgress.openprogress(getCurrentActivity());

                // Sends the picked reason text with the work order number; the current activity's
                // class name is passed as the request tag.
                HttpRequestHelper.getInstance().remind(getCurrentActivity(), getCurrentActivity().getClass().getName(), svcWorkOrderPo.getWorkOrderNo(), reason, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String response, String userData) {
                        CustomProgress.closeprogress();

                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        SvcWorkOrderPo daopo = new SvcWorkOrderPo();
                        daopo.setWorkOrderId(svcWorkOrderPo.getWorkOrderId());
                        // A flag of "2" fails the "1" check in startTimeOut, so this order is not
                        // prompted again.
                        daopo.setTimeoutRemindFlag("2");
                        mIOrderDetailService.updataOrderDetailInfo(daopo);
                        isTimeing = false;
                        // Rescans at once, so another overdue order opens the next dialog straight
                        // away.
                        startTimeOut();
                    }

                    @Override
                    public void requestFail(String url, String errMssage, int errorCode, String userData) {
                        CustomProgress.closeprogress();

                        // On failure, isTimeing stays true, so no rescan runs while the user
                        // retries.
                        ToastAlone.toast(getCurrentActivity(), userData);
                    }
                });
            }
        });


    }


    /**
     * Uses conActivity unless homeActivity is a WelcomeActivity, then falls back to homeActivity;
     * returns null if neither is set.
     */
    private Activity getCurrentActivity() {
        Activity context = null;
        if (BaseApplication.getInstance().conActivity != null && !(BaseApplication.getInstance().homeActivity instanceof WelcomeActivity)) {
            context = BaseApplication.getInstance().conActivity;
        }
        if (context == null) {
            context = BaseApplication.getInstance().homeActivity;
        }
        return context;
    }
}
