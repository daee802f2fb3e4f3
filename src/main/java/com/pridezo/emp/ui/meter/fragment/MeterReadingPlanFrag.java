/*
 * Shows the gas meter-reading plan summary. Each resume fetches plan data from the server, parses
 * it into MeterReadingPlanBean, fills the grid adapter and writes the pending and planned counts.
 * Tapping a grid cell opens FormulateMeterPlanActivity with the tapped position and the whole plan
 * list. A failed request hides the content and shows an error view whose retry fetches again. A
 * GOTOTASK event closes the host activity, and destroying the fragment posts REFUEMETERFRAG.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterReadingPlanAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MeterReadingPlanBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.FormulateMeterPlanActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Description：燃气抄表-制定计划页面
 */
public class MeterReadingPlanFrag extends BaseFragment implements RequestListener {

    @BindView(R.id.tv_dai_plan)
    TextView tv_dai_plan;
    @BindView(R.id.tv_yi_plan)
    TextView tv_yi_plan;

    @BindView(R.id.gv)
    MGridView gridView;

    @BindView(R.id.lly)
    LinearLayout lly;

    MeterReadingPlanAdapter meterReadingPlanAdapter;
    MeterReadingPlanBean meterReadingPlanBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_meter_reading_plan;
    }

    @Override
    protected void initViewsAndEvents() {
        // The adapter is created here but attached to the grid only in requestSuccess.
        meterReadingPlanAdapter = new MeterReadingPlanAdapter(mContext);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MeterReadingPlanFrag.class);
                // Passes the full list together with the tapped index under currentIndex. The list
                // comes from meterReadingPlanBean, which only requestSuccess assigns, so it is the
                // most recent successful response.
                Bundle bundle = new Bundle();
                bundle.putInt("currentIndex", position);
                bundle.putSerializable("MeterReadingPlanBean", (Serializable) meterReadingPlanBean.getList());

                readyGo(FormulateMeterPlanActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });


    }



    @Override
    protected View getLoadingTargetView() {
        return lly;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from FormulateMeterPlanActivity reloads the list and
        // counts; both request callbacks close the progress dialog opened here.
        CustomProgress.openprogress(mContext);
        getPlanData();

    }

    private void getPlanData() {
        HttpRqMeterReading.getPlanData(getActivity(), "https://api.example/amr/v1/app/meterReadingPlan/getPlanData", TAG_VELLOY, this);
    }

    @Override
    public void requestSuccess(String url, String result, String key) {
        CustomProgress.closeprogress();
        // Restores the content container that showError hides after a failed request.
        if(lly.getVisibility() == View.GONE){
            lly.setVisibility(View.VISIBLE);
        }
        hideLoading();
        meterReadingPlanBean = JsonUtils.object(result, MeterReadingPlanBean.class);
        // Clearing first keeps repeated loads from appending duplicate entries to the adapter.
        meterReadingPlanAdapter.clearList();
        meterReadingPlanAdapter.addListBottom(meterReadingPlanBean.getList());
        gridView.setAdapter(meterReadingPlanAdapter);
        // Appending "" turns each count into a string before it reaches setText.
        tv_dai_plan.setText(meterReadingPlanBean.getPending() + "");
        tv_yi_plan.setText(meterReadingPlanBean.getPlanned() + "");


    }

    @Override
    public void requestFail(String url, String jsonString, int statusCode, String key) {
        CustomProgress.closeprogress();
        hideLoading();
        showError(key);
    }

    @Override
    public void showError(String key) {
        // Returns early when the fragment has no Context, for example when a failure arrives after
        // detachment.
        if (getContext() == null) {
            return;
        }
        hideLoading();
        lly.setVisibility(View.GONE);
        // The retry path shows the base loading view instead of the progress dialog, then fetches
        // again; a later success makes lly visible again.
        toggleShowError(true, key, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterReadingPlanFrag.class);
                showLoading("");
                getPlanData();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new EventCenter<>(EventCode.REFUEMETERFRAG));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //接收eventbus传过来的消息
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        // A GOTOTASK event finishes the whole host activity, not just this fragment.
        if (eventCenter.getEventCode() == EventCode.GOTOTASK) {
            getActivity().finish();
        }

    }
}
