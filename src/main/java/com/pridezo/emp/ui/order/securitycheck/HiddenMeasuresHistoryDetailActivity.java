/*
 * Screen that lists the steps taken for one hidden danger. initByBundle reads the danger id and an
 * optional ready-made step list from the launch bundle. initViewsAndEvents sets up a vertical list
 * with dividers and an adapter, then initData picks the steps to show. Passed-in steps win over a
 * lookup through the service, and either the list with its title or the no-data panel is left
 * visible.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.hiddendanger.impl.HiddenTakeStepsServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.HiddenTakeStepsService;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenMeasuresHistoryDetailAdapter;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.List;

/**
 * 采取措施历史
 */
public class HiddenMeasuresHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.measures_detail_rview)
    RecyclerView measures_detail_rview;
    @BindView(R.id.measures_detail_title)
    TextView measures_detail_title;

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.no_data_message_info)
    TextView no_data_message_info;

    private HiddenTakeStepsService mHiddenTakeStepsService;
    private HiddenMeasuresHistoryDetailAdapter mHiddenMeasuresHistoryDetailAdapter;
    private String mHiddenId;
    private List<HiddenTakeStepsBean> mTakeStepsList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_measures_history_detail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing id becomes an empty string, which is what the service lookup receives when no
        // list was passed.
        mHiddenId = bundle.getString("hiddenId", "");
        Object object = bundle.getSerializable("list");
        // mTakeStepsList is left null when the key is absent, which tells initData to query the
        // service.
        if (object != null) {
            mTakeStepsList = (List<HiddenTakeStepsBean>) object;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("采取措施");
        no_data_message_info.setText("暂无采取措施历史信息");
        // Must be set before initData runs, since initData may call it.
        mHiddenTakeStepsService = (HiddenTakeStepsService) ServiceFactory.getService(HiddenTakeStepsServiceImpl.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        measures_detail_rview.setLayoutManager(linearLayoutManager);
        RycyclerviewDivider rycyclerviewDivider = new RycyclerviewDivider(this, 0, 10,
                R.color.color_e9e9e9);
        measures_detail_rview.addItemDecoration(rycyclerviewDivider);
        mHiddenMeasuresHistoryDetailAdapter = new HiddenMeasuresHistoryDetailAdapter(this);
        measures_detail_rview.setAdapter(mHiddenMeasuresHistoryDetailAdapter);
        initData();
    }

    private void initData() {
        // All three views start visible; the branch below then hides either the no-data panel or
        // the list and its title.
        layoutNoData.setVisibility(View.VISIBLE);
        measures_detail_rview.setVisibility(View.VISIBLE);
        measures_detail_title.setVisibility(View.VISIBLE);
        // Fall back to the stored steps when none were passed in
        List<HiddenTakeStepsBean> results = mTakeStepsList;
        if (results == null) {
            results = mHiddenTakeStepsService.findHiddenTakeStepsBeanByHiddenId(mHiddenId);
        }

        // A passed-in list that is non-null but empty skips the service lookup, lands in the else
        // branch and shows the no-data panel.
        if (results != null && results.size() > 0) {
            mHiddenMeasuresHistoryDetailAdapter.setList(results);
            layoutNoData.setVisibility(View.GONE);
        } else {
            measures_detail_rview.setVisibility(View.GONE);
            measures_detail_title.setVisibility(View.GONE);
        }
    }


}
