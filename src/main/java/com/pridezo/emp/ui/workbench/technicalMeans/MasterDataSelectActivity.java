/*
 * Lets the user choose master-data records that match a plan state and a location, then returns
 * the chosen set to the screen that opened it. The opening bundle supplies the filter strings and,
 * optionally, an earlier selection keyed as HousePropertyId_PersonalPlanState. One request loads
 * the list, and on success any earlier keys that match loaded records are pre-selected in the
 * adapter. The adapter's selection map is the shared state: the select-all toggle, the row select
 * callback and the confirm button all read or rewrite it. Confirming returns that map under "data"
 * with the TECHNICAL_MEANS_MASTER_DATA result code.
 */
package com.pridezo.emp.ui.workbench.technicalMeans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MasterDataSelectBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.technicalMeans.adapter.MasterDataSelectAdapter;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterDataSelectActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.master_data_select_rview)
    RecyclerView master_data_select_rview;

    /**
     * These filter strings default to empty strings when the bundle lacks them, and they are only
     * passed to the load request.
     */
    private String communityId;

    private String building;

    private String houseUnit;

    private String roomNo;

    private String personalPlanState;

    @BindView(R.id.bntOk)
    TextView bntOk;

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * The adapter holds both the loaded rows and the selection map that is finally returned.
     */
    private MasterDataSelectAdapter mAdapter;

    /**
     * key ：HousePropertyId_PersonalPlanState
     */
    private Map<String,MasterDataSelectBean> mSelectData=new HashMap<>();
    /**
     * The earlier selection is only kept as a lookup table for requestSuccess. It is not shown
     * directly, and keys that do not appear in the loaded list are dropped.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        personalPlanState=bundle.getString("personalPlanState","");
        communityId=bundle.getString("communityId","");
        building=bundle.getString("building","");
        houseUnit=bundle.getString("houseUnit","");
        roomNo=bundle.getString("roomNo","");
        Serializable data=bundle.getSerializable("data");
        if(data!=null){
            // The cast only checks that the value is a Map. Key and value types are not checked
            // here.
            this.mSelectData = (Map<String,MasterDataSelectBean>) data;
        }
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("关联主数据");
        tvRight.setOnClickListener(this);
        tvRight.setText("关联全部");
        bntOk.setOnClickListener(this);
        master_data_select_rview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        master_data_select_rview.setLayoutManager(layoutManager);
        RycyclerviewDivider mycyclerviewDivider = new RycyclerviewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_fafafa));
        master_data_select_rview.addItemDecoration(mycyclerviewDivider);

        // This second layout manager replaces the one set just above, so this is the one in
        // effect. It reports vertical scrolling as always possible, while nested scrolling stays
        // off.
        master_data_select_rview.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        mAdapter = new MasterDataSelectAdapter(this);

        master_data_select_rview.setAdapter(mAdapter);
        // Only the select callback does work. The adapter has already changed its map by then, so
        // the button and the toggle label are recomputed from it.
        mAdapter.setOnItemClickListener(new MasterDataSelectAdapter.MasterDataSelectOnClick() {
            @Override
            public void onItemClick(int listPosition) {

            }

            @Override
            public void onClickSelect(int listPosition) {
                setBntBackground();
                setRightText();
            }
        });

        // The confirm button starts from the adapter's map before any data arrives. The load runs
        // asynchronously and reports to requestSuccess or requestFail on this listener, and both
        // close the progress shown here.
        setBntBackground();
        openprogress();
        HttpRequestHelper.getInstance().getMasterByPersonalPlanState("https://service.example/ssc/v1/specialTask/getMasterByPersonalPlanState", this, TAG_VELLOY, personalPlanState, communityId, building, houseUnit, roomNo, this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_master_data_select;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bntOk:
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                // The adapter's own map is sent back, so the caller receives the entries keyed as
                // in mSelectData.
                bundle.putSerializable("data", (Serializable) mAdapter.getSelecteMap());
                intent.putExtras(bundle);
                setResult(RequestCode.TECHNICAL_MEANS_MASTER_DATA, intent);
                finish();
                break;
            case R.id.tvRight:
                // The toggle does nothing while the list is empty.
                if(mAdapter.getCount()==0){
                    return;
                }

                // When every loaded row is selected, the toggle clears the map. Otherwise it
                // rebuilds the map with every row. Example: 3 rows with 3 selected become 0
                // selected, and 3 rows with 1 selected become 3 selected.
                if(mAdapter.getCount()==mAdapter.getSelecteMap().size()){
                    mAdapter.getSelecteMap().clear();
                }else{
                    mAdapter.getSelecteMap().clear();
                    for(MasterDataSelectBean bean:mAdapter.getList()){
                        mAdapter.getSelecteMap().put(bean.getHousePropertyId()+"_"+bean.getPersonalPlanState(),bean);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setBntBackground();
                setRightText();

                break;
        }

    }

    /**
     * The confirm button is enabled and styled as clickable only while at least one record is
     * selected.
     */
    private void setBntBackground() {
        boolean isEnabled = false;
        if (mAdapter.getSelecteMap().size() > 0) {
            isEnabled = true;
        }

        if (isEnabled) {
            bntOk.setEnabled(true);
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, true);
        } else {
            bntOk.setEnabled(false);
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, false);
        }

    }

    @Override
    public void requestSuccess(String str_url, String result, String tag) {
        closeprogress();
        List<MasterDataSelectBean> masterDataSelectBeanList = JsonUtils.json2List(result, MasterDataSelectBean.class);
        // For each loaded record whose key was in the earlier selection, the freshly loaded bean
        // is stored rather than the old one. Example: earlier keys {12_3, 40_1} with loaded rows
        // 12_3 and 15_3 leave only 12_3 selected.
        if (mSelectData != null && mSelectData.size() > 0) {
            for (MasterDataSelectBean bean : masterDataSelectBeanList) {
                MasterDataSelectBean masterDataSelectBeanSelect = mSelectData.get(bean.getHousePropertyId()+"_"+bean.getPersonalPlanState());
                if (masterDataSelectBeanSelect != null) {
                    mAdapter.getSelecteMap().put(bean.getHousePropertyId()+"_"+bean.getPersonalPlanState(),bean);
                }
            }
        }

        // An empty result shows the no-data layout instead of the list.
        if (masterDataSelectBeanList.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
            master_data_select_rview.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            master_data_select_rview.setVisibility(View.GONE);
        }

        // The rows are appended before the label and the button are recomputed, because both
        // depend on the adapter's count.
        mAdapter.addListBottom(masterDataSelectBeanList);
        setRightText();
        setBntBackground();
    }

    private void setRightText() {
        // The cancel-all text appears only when the list is non-empty and the number of selected
        // entries equals the row count.
        if(mAdapter.getCount()>0&&mAdapter.getCount()==mAdapter.getSelecteMap().size()){
            tvRight.setText("取消全部关联");
        }else{
            tvRight.setText("全部关联");
        }
    }

    @Override
    public void requestFail(String str_url, String result, int transError, String tag) {
        closeprogress();
        toast(tag);
        layoutNoData.setVisibility(View.VISIBLE);
        master_data_select_rview.setVisibility(View.GONE);
    }
}
