// Stand-in for the Alipay payment SDK (billing): nothing is paid; every payment answers "user cancelled" (6001)
// in the SDK's result string form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
