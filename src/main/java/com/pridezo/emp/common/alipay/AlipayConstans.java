/*
 * Runs an Alipay payment on a new background thread and posts the SDK's result string back through
 * the caller's Handler. The result arrives as a Message whose what is SDK_PAY_FLAG and whose obj
 * holds the result. pay is the public entry point and only forwards to startPay.
 */
package com.pridezo.emp.common.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;

public class AlipayConstans {
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    private static void startPay(final Activity activity, final Handler handler, final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // With a null handler the payment still completes, but its result is dropped.
                if (handler == null) {
                    return;
                }
                AsynchronousInstrumentation.sendMessage(handler, msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        AsynchronousInstrumentation.threadStart(payThread);
    }

    public static void pay(final Activity activity, final Handler handler, final String orderInfo) {
        startPay(activity,handler,orderInfo);
    }

}
