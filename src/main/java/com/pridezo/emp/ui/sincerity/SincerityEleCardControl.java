/*
 * Runs the electronic card flow: a JSON body delivered to requestSuccess is parsed into a
 * SincerityEleCardBean, and its auth state decides between starting the consent flow of the
 * SincerityAuthControl it owns and filling and showing the card dialog. The dialog and auth
 * control are built once in the constructor and reused. Each path that ends the flow notifies
 * complete() on the optional listener: an empty or unparsable body, a request failure, an
 * authorization failure, dismissing the dialog, or authorization success through
 * requestUserCardData.
 */
package com.pridezo.emp.ui.sincerity;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.pridezo.emp.bean.SincerityEleCardBean;
import com.pridezo.emp.ui.sincerity.listener.SincerityAuthListener;
import com.pridezo.emp.ui.sincerity.listener.SincerityEleCardListener;
import com.pridezo.emp.ui.sincerity.widgets.SincerityEleCardDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

/**
 * 诚信分电子卡控制器
 */

public class SincerityEleCardControl implements RequestListener {
    private Activity                       mActivity;
    /**
     * Holds the last parsed card data; it stays null until a body parses and is cleared after
     * authorization succeeds.
     */
    SincerityEleCardBean                   mSincerityEleCardBean;
    private SincerityEleCardDialog         mSincerityEleCardDialog;
    private SincerityAuthControl           mSincerityAuthControl;
    private SincerityEleCardListener mSincerityEleCardListener;

    public SincerityEleCardControl(Activity activity) {
        mActivity = activity;
        mSincerityAuthControl = new SincerityAuthControl(mActivity);
        init();
    }

    public SincerityEleCardControl setmSincerityEleCardListener(SincerityEleCardListener sincerityEleCardListener) {
        mSincerityEleCardListener = sincerityEleCardListener;
        return this;
    }

    private void init() {
        mSincerityEleCardDialog = new SincerityEleCardDialog(mActivity);
        initListener();
    }

    private void initListener() {
        mSincerityAuthControl.setSincerityAuthListener(new SincerityAuthListener() {
            @Override
            public void success() {
                // The earlier bean is dropped before card data is requested again.
                mSincerityEleCardBean = null;
                requestUserCardData();
            }

            @Override
            public void fail() {
                callListener();
            }
        });

        mSincerityEleCardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callListener();
            }
        });
    }

    /**
     * As written this only notifies complete(); it sends no request of its own.
     */
    public void requestUserCardData() {
        callListener();
    }

    private void handleUserCardData(String jsonStr) {

        // A null or empty body and a null parse result both end the flow without showing anything.
        if (TextUtils.isEmpty(jsonStr)) {
            callListener();
            return;
        }

        mSincerityEleCardBean = JsonUtils.object(jsonStr, SincerityEleCardBean.class);
        if (mSincerityEleCardBean == null) {
            callListener();
            return;
        }

        // Any state other than "2" or "3", including null, starts authorization; for example "1"
        // shows the consent dialog, while "2" shows the card.
        if (!"3".equals(mSincerityEleCardBean.getAuthState())
                && !"2".equals(mSincerityEleCardBean.getAuthState())) {
            //启动授权
            mSincerityAuthControl.startAuthorization();
        } else {
            showEleCardDialog();
        }
    }

    private void showEleCardDialog() {
        mSincerityEleCardDialog.setData(mSincerityEleCardBean).show();
    }

    /**
     * Safe to call with no listener set; the flow then ends silently.
     */
    private void callListener() {
        if (mSincerityEleCardListener != null) {
            mSincerityEleCardListener.complete();
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        handleUserCardData(json);
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        callListener();
    }
}
