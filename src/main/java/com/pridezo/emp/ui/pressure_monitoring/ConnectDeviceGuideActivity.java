/*
 * Shows the activity_connect_device_guide layout; the bundle, view setup and both request
 * callbacks are empty, so the screen binds no views or events and ignores any request result.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.volley.RequestListener;

/**
 * 连接设备使用引导
 */
public class ConnectDeviceGuideActivity extends BaseActivity implements RequestListener {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connect_device_guide;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * 网络请求成功
     */
    @Override
    public void requestSuccess(String url, String response, String msg) {

    }

    /**
     * 网络请求失败
     */
    @Override
    public void requestFail(String url, String errorCode, int type, String errorMsg) {

    }
}
