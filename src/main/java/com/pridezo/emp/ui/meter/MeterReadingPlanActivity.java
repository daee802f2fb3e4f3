/*
 * Loads the meter reading plan summary each time the screen resumes and shows its entries in a
 * grid, with pending and planned counts. Tapping an entry opens the plan editor with the whole
 * list and the tapped index. A failed load hides the content and offers a retry. When destroyed
 * the screen posts a refresh event, and it closes itself when a GOTOTASK event arrives.
 */
package com.pridezo.emp.ui.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterReadingPlanAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterReadingPlanBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class MeterReadingPlanActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.lly)
    LinearLayout lly;
    @BindView(R.id.tv_dai_plan)
    TextView tv_dai_plan;
    @BindView(R.id.tv_yi_plan)
    TextView tv_yi_plan;

    @BindView(R.id.gv)
    MGridView gridView;

    MeterReadingPlanAdapter meterReadingPlanAdapter;

    /**
     * Null until the first successful load. The grid's click handler reads its list.
     */
    MeterReadingPlanBean meterReadingPlanBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_reading_plan;
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    /**
     * Needed for hasEventComming to receive events such as GOTOTASK.
     */
    @Override
    protected boolean needsBindEventBus(){
        return true;
    }

    /**
     * The loading and error views cover lly, the container that showError hides.
     */
    @Override
    protected View getLoadingTargetView() {
        return lly;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("抄表计划");
        // Created once and refilled on every successful load, never replaced.
        meterReadingPlanAdapter = new MeterReadingPlanAdapter(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("currentIndex", position);
                // The cast needs getList to return a Serializable list; otherwise the click throws
                // ClassCastException.
                bundle.putSerializable("MeterReadingPlanBean", (Serializable) meterReadingPlanBean.getList());
                readyGo(FormulateMeterPlanActivity.class, bundle);
            }
        });

    }

    /**
     * Reloading in onResume shows changes made in the editor when the user comes back. The
     * progress dialog opened here is closed in both callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CustomProgress.openprogress(this);
        getPlanData();
    }

    private void getPlanData() {
        HttpRqMeterReading.getPlanData(this, "https://gas.company.example/amr/v1/app/meterReadingPlan/getPlanData", TAG_VELLOY, this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        CustomProgress.closeprogress();
        // Brings the content back after an earlier failure hid it in showError.
        if (lly.getVisibility() == View.GONE) {
            lly.setVisibility(View.VISIBLE);

        }
        hideLoading();
        meterReadingPlanBean = JsonUtils.object(data, MeterReadingPlanBean.class);

        // Clearing first means each reload replaces the grid's entries instead of adding them
        // after the old ones.
        meterReadingPlanAdapter.clearList();
        meterReadingPlanAdapter.addListBottom(meterReadingPlanBean.getList());
        gridView.setAdapter(meterReadingPlanAdapter);

        // Appending "" makes a String. Passing the int itself to setText would be taken as a
        // string resource id.
        tv_dai_plan.setText(meterReadingPlanBean.getPending() + "");
        tv_yi_plan.setText(meterReadingPlanBean.getPlanned() + "");
    }

    @Override
    public void requestFail(String url, String data, int code, String message) {
        CustomProgress.closeprogress();
        hideLoading();
        showError(message);
    }

    /**
     * The retry path uses showLoading rather than the progress dialog, and calls getPlanData
     * directly.
     */
    @Override
    public void showError(String errString) {
        hideLoading();
        lly.setVisibility(View.GONE);
        toggleShowError(true, errString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                getPlanData();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ask the plan list to refresh
        EventBus.getDefault().post(new EventCenter(EventCode.REFUEMETERFRAG));

    }

    @Override
    protected void hasEventComming(EventCenter eventCenter)
    {
        super.hasEventComming(eventCenter);
        // Any other event code is left to the base class only.
        if (eventCenter.getEventCode() == EventCode.GOTOTASK) {
            finish();
        }
    }
}
