/*
 * Shows a consent dialog and, depending on the user's choice, sends either the agreement request
 * or the authorization request through the shared HttpRequestHelper, passing itself as the
 * callback. Both responses come back through requestSuccess and requestFail, which tell them apart
 * only by comparing the url argument with the endpoint strings used when sending. The agreement
 * response opens MineSincerityWebActivity with the returned msg as its "url" extra. The
 * authorization outcome shows a toast and goes to the optional SincerityAuthListener, which must
 * be set before the response arrives to be notified.
 */
package com.pridezo.emp.ui.sincerity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.mine.MineSincerityWebActivity;
import com.pridezo.emp.ui.sincerity.listener.SincerityAuthListener;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

public class SincerityAuthControl implements RequestListener {
    private Context  mContext;

    public SincerityAuthControl(Context activity) {
        mContext = activity;
    }

    private SincerityAuthListener mSincerityAuthListener;

    /**
     * Returns this so it can be chained onto the constructor; a null listener just silences the
     * success and fail callbacks.
     */
    public SincerityAuthControl setSincerityAuthListener(SincerityAuthListener sincerityAuthListener) {
        mSincerityAuthListener = sincerityAuthListener;
        return this;
    }

    public void startAuthorization() {
        // Tapping the agreement text fetches the protocol page, confirming sends the authorization
        // request, and cancelling does nothing.
        MyDialog.dialogSincerity(mContext, "授权提醒",
                "保障员工权益，提升服务品质！请您认证新智数信成长分服务，详阅",
                "《新智数信诚信分服务协议》",
                "同意并确定", new MyDialog.SincerityDialogListener() {
                    @Override
                    public void onText() {
                        getWorkerProtocol();
                    }

                    @Override
                    public void onSure() {
                        authorizatiaonRequest();
                    }

                    @Override
                    public void cancle() {

                    }
                });
    }

    /**
     * 授权
     */
    private void authorizatiaonRequest() {
        HttpRequestHelper.getInstance().authorization("https://service.example//v1/emp/authService", null, mContext.getClass().getName(), this);
    }

    /**
     * 工作人员协议
     */
    private void getWorkerProtocol() {
        HttpRequestHelper.getInstance().getWorkerProtocol("https://service.example//v1/emp/workerProtocol", null, mContext.getClass().getName(), this);
    }


    @Override
    public void requestSuccess(String url, String json, String msg) {
        // Routing depends on exact string equality with the endpoints sent above, so these strings
        // must change together.
        if ("https://service.example//v1/emp/workerProtocol".equals(url)) {
            Bundle bundle = new Bundle();
            // The page address comes from msg, not from the json body.
            bundle.putString("url", msg);
            Intent intent1 = new Intent(mContext, MineSincerityWebActivity.class);
            intent1.putExtras(bundle);
            mContext.startActivity(intent1);
        } else if ("https://service.example//v1/emp/authService".equals(url)) {
            ToastAlone.toast(mContext, "授权成功");
            if (mSincerityAuthListener != null)
                mSincerityAuthListener.success();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // A failed protocol fetch falls through with no toast and no callback; only authorization
        // failures are reported.
        if ("https://service.example//v1/emp/authService".equals(url)) {
            ToastAlone.toast(mContext, "授权失败");
            if (mSincerityAuthListener != null)
                mSincerityAuthListener.fail();
        }
    }
}
