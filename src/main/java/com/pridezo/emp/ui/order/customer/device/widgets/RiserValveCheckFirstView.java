/*
 * Shows a riser valve's device number, two pipe values and a pressure-hold duration fetched from a
 * server. setSafeValveBundleBean fills three text fields from the bean, then, when both pipe
 * strings are non-empty, trims them and requests the duration. The result arrives asynchronously
 * and is formatted into the fourth field, with a progress dialog open while the request runs.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.bean.SafeValveBundleBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.TimeUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseView;

public class RiserValveCheckFirstView extends BaseView {
    /**
     * Assigned by the binding class; null before binding and after unbind, so setters must run
     * only while bound.
     */
    @BindView(R.id.tv_message_device_no)
    TextView tv_message_device_no;
    @BindView(R.id.tv_front_lengh)
    TextView tv_front_lengh;
    @BindView(R.id.tv_after_lengh)
    TextView tv_after_lengh;
    @BindView(R.id.tv_time_duration)
    TextView tv_time_duration;

    public RiserValveCheckFirstView(Context context) {
        super(context);
    }

    public RiserValveCheckFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiserValveCheckFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RiserValveCheckFirstView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_riser_valve_check_first;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    /**
     * 设置数据
     */
    public void setSafeValveBundleBean(Activity activity, SafeValveBundleBean bundleBean) {
        tv_message_device_no.setText(bundleBean.deviceNo);
        tv_front_lengh.setText(bundleBean.pipeLength);
        tv_after_lengh.setText(bundleBean.pipeDiameter);
        // The raw strings shown above keep their endings, but the request gets pipeLength minus
        // its last character and pipeDiameter minus its last two, e.g. "120a" becomes "120" and
        // "50bc" becomes "50"; pipeDiameter therefore needs at least two characters.
        if (!TextUtils.isEmpty(bundleBean.pipeLength) && !TextUtils.isEmpty(bundleBean.pipeDiameter)) {
            getMaintainPressureTimes(activity, bundleBean.pipeLength.substring(0, bundleBean.pipeLength.length() - 1), bundleBean.pipeDiameter.substring(0, bundleBean.pipeDiameter.length() - 2));
        }
    }

    /**
     * 计算保压时间
     */
    private void getMaintainPressureTimes(Activity activity, String pipeLength, String pipeDiameter) {
        CustomProgress.openprogress(activity);
        // Fixed arguments "3" and "51" are sent with the trimmed values; the listener runs later,
        // so the duration field updates after this method returns.
        HttpRequestHelper.getInstance().calculationChecksTime(activity, "", "https://api.example/v1/device/riserValue/calculationChecksTime"
                , "3", "51", pipeLength, pipeDiameter, new RequestListener() {
                    @Override
                    public void requestSuccess(String method, String data, String msg) {
                        CustomProgress.closeprogress();
                        // data must be a numeric long string for parseLong; an empty response
                        // leaves the previous duration text unchanged.
                        if (!TextUtils.isEmpty(data)) {
                            tv_time_duration.setText(TimeUtils.getStrByLong_Str(Long.parseLong(data)));
                        }
                    }

                    @Override
                    public void requestFail(String method, String data, int errorCode, String msg) {
                        // A failure only closes the dialog, so the duration field keeps whatever
                        // it showed before.
                        CustomProgress.closeprogress();
                    }
                });
    }
}
