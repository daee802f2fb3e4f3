/*
 * Lets a user check an alarm device by its product number, typed into etSearch or returned by the
 * scan screen, and acts on the status the server reports. A tap on tvQuery or a scan result passes
 * the number to getDeviceStatus, which opens the progress indicator and sends the request with
 * this activity as listener. requestSuccess and requestFail close the indicator, then either open
 * AlarmInfoActivity or show a message in tvInfo or a toast. deviceNo is shared state: it is
 * written before each request and read when a success response arrives.
 */
package com.pridezo.emp.ui.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.ui.alarm.bean.DeviceStatusBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;

/**
 * 报警器测试页面
 */
public class AlarmTestActivity extends BaseActivity implements RequestListener {
    /**
     * Number of the last device queried; requestSuccess passes it on to AlarmInfoActivity, so it
     * must be set before getDeviceStatus is called.
     */
    private String deviceNo;

    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.tvQuery)
    TextView tvQuery;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Override
    protected void initViewsAndEvents() {
        setTitleString("报警器测试");
        imgbtnRight.setImageResource(R.mipmap.sweep);

        // Both the scan button and the query button route to onClick below, which dispatches on
        // the view id.
        imgbtnRight.setOnClickListener(this);
        tvQuery.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_test;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnRight:
                //扫码
                PermissionUtil.requestCameraPermissions(AlarmTestActivity.this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        // Runs only after camera permission is granted; the scan screen's result
                        // comes back through onActivityResult under RequestCode.SCAN_CODE.
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "4");
                        readyGoForResult(CaptureActivity.class, RequestCode.SCAN_CODE, bundle);
                    }
                });
                break;
            case R.id.tvQuery:
                // Trimming first makes whitespace-only input such as "  " count as empty, so it
                // gets the toast and no request is sent.
                deviceNo = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(deviceNo)) {
                    showToast("请输入报警器产品编号");
                    return;
                }
                getDeviceStatus(deviceNo);
                break;
        }
    }

    private void getDeviceStatus(String deviceNo) {
        openprogress();
        HttpRequestHelper.getInstance().getDeviceStatus("https://api.example/v1/alarm/test/getDeviceStatus", AlarmTestActivity.this,
                TAG_VELLOY, deviceNo, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RequestCode.SCAN_CODE == requestCode) {// 处理扫描结果（在界面上显示）
            if (Activity.RESULT_OK == resultCode) {
                String result = data.getStringExtra("result");
                // A scanned number is handled like a typed one: it is stored in deviceNo, written
                // into the field with the cursor at its end, and queried at once.
                deviceNo = result;
                etSearch.setText(result);
                etSearch.setSelection(result.length());
                getDeviceStatus(result);
            }
        }
    }

    @Override
    public void requestSuccess(String url, String resultStr, String method) {
        // This listener can receive responses for any request, so only responses for the status
        // endpoint are handled and other urls are ignored.
        if ("https://api.example/v1/alarm/test/getDeviceStatus".equals(url)) {
            // The indicator is closed before parsing, so it also closes when the body parses to
            // null and nothing else is shown.
            closeprogress();
            DeviceStatusBean deviceStatusBean = JsonUtils.object(resultStr, DeviceStatusBean.class);
            if (null != deviceStatusBean) {
                if (deviceStatusBean.isRegistResult()) {
                    // Status 1 and 3 open AlarmInfoActivity with deviceNo and hide tvInfo; 2 shows
                    // the offline text; 4 and any other value hide tvInfo and toast the server's
                    // description.
                    switch (deviceStatusBean.getDeviceStatus()) {
                        case 1:
                        case 3:
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceNo", deviceNo);
                            readyGo(AlarmInfoActivity.class, bundle);
                            tvInfo.setVisibility(View.GONE);
                            break;
                        case 2:
                            tvInfo.setVisibility(View.VISIBLE);
                            tvInfo.setText("当前设备为离线状态，请重试~");
                            break;
                        case 4:
                        default:
                            tvInfo.setVisibility(View.GONE);
                            showToast(deviceStatusBean.getDeviceStatusDesc());
                    }
                } else {
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText("未发现设备信息，请重试~");
                }
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int errorCode, String errorMsg) {
        if ("https://api.example/v1/alarm/test/getDeviceStatus".equals(url)) {
            closeprogress();
            //未发现设备信息
            if (201 == errorCode) {
                // Error code 201 gets the same not-found text as an unregistered device; every
                // other failure is shown as a toast of errorMsg.
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText("未发现设备信息，请重试~");
            } else {
                showToast(errorMsg);
            }
        }
    }

}
