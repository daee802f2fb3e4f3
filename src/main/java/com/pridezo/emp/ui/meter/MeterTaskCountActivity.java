/*
 * Stats screen for meter tasks. The layout from getContentViewLayoutID holds four text views,
 * which MeterTaskCountActivity_ViewBinding puts into the BindView fields below. initViewsAndEvents
 * shows a loading indicator with an empty message. The network callbacks from RequestListener
 * clear it: requestSuccess closes it through CustomProgress, and requestFail calls hideLoading.
 */
package com.pridezo.emp.ui.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;

public class MeterTaskCountActivity extends BaseActivity implements RequestListener,MyPopuwindow.OnPopClickListener {
    @BindView(R.id.tv_not_done)
    TextView tv_not_done;
    @BindView(R.id.tv_hava_plan)
    TextView tv_hava_plan;
    @BindView(R.id.tv_not_plan)
    TextView tv_not_plan;
    @BindView(R.id.tv_do_plan)
    TextView tv_do_plan;

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        showLoading("");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_task_count;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the default case exists, so every click is handled by the super call alone.
        switch (v.getId()){

            default:
                break;
        }
    }

    @Override
    public void onClick(int position) {
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        // The progress indicator is closed before the URL checks, so it goes away whichever
        // endpoint answered.
        CustomProgress.closeprogress();
        // Responses are recognised but not handled yet
        if (url.equals("https://api.example/amr/v1/app/meterplan/statsByEmpStatus")) {
        } else if (url.equals("https://api.example/amr/v1/app/meterplan/statsByMeterType")) {
        }

    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        hideLoading();

    }

}
