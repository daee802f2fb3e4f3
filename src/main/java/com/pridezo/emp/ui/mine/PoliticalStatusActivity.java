/*
 * Shows a vertical list of political status options, marks the one whose code came in the extras,
 * and returns the tapped option's code to the caller. The code is read in initByBundle, which must
 * run before initViewsAndEvents so the preselection can use it. The options come from
 * ViewDataUtils, and each item's isSelect flag is rewritten before the adapter receives the list.
 * Tapping an item sets RESULT_OK with that item's code and closes the screen.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PoliticalStatusAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.PoliticalStatusBean;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.ViewDataUtils;

import java.util.List;

public class PoliticalStatusActivity extends BaseActivity {

    @BindView(R.id.lvPoliticalStatus)
    RecyclerView lvPoliticalStatus;
    /**
     * Defaults to 0 when the extra is absent; if no option has code 0, nothing is marked selected.
     */
    private int politicalStatusCode;


    @Override
    protected void initByBundle(Bundle bundle) {
        politicalStatusCode = bundle.getInt(IntentKey.POLITICAL_STATUS_CODE, 0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("政治面貌");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lvPoliticalStatus.setLayoutManager(linearLayoutManager);
        lvPoliticalStatus.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        // Declared final so the anonymous listener can read back the tapped item by its position.
        final PoliticalStatusAdapter politicalStatusAdapter = new PoliticalStatusAdapter(this);
        politicalStatusAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PoliticalStatusBean politicalStatusBean = politicalStatusAdapter.getItem(position);
                Intent intent = new Intent(mContext, MyProfileActivity.class);
                // The intent names MyProfileActivity but is only passed to setResult as a carrier
                // for the code; it is not started here.
                intent.putExtra(IntentKey.POLITICAL_STATUS_CODE, politicalStatusBean.politicalStatusCode);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        lvPoliticalStatus.setAdapter(politicalStatusAdapter);
        List<PoliticalStatusBean> politicalStatusData = ViewDataUtils.getPoliticalStatusData();
        // Every item's flag is assigned in both branches, so only the items matching the code end
        // up true, whatever their earlier value was.
        for (PoliticalStatusBean politicalStatusBean : politicalStatusData) {
            if (politicalStatusCode == politicalStatusBean.politicalStatusCode) {
                politicalStatusBean.isSelect = true;
            } else {
                politicalStatusBean.isSelect = false;
            }
        }
        politicalStatusAdapter.addListBottom(politicalStatusData);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_political_status;
    }

}
