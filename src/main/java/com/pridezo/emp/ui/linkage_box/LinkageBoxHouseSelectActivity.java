/*
 * Lets the user pick houses to associate with one loop and returns the picks to the caller.
 * initByBundle reads ids, the candidate list and the earlier selection from the bundle.
 * initViewsAndEvents sets up the list, copies the matching earlier picks into the adapter's
 * selected map before adding rows, and sets the OK button's state. Tapping OK sends the selected
 * map and the received position back as the result. The adapter's selected map is the shared
 * state: both the OK button's enabled state and the returned data come from it.
 */
package com.pridezo.emp.ui.linkage_box;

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
import com.pridezo.emp.bean.LinkageBox;
import com.pridezo.emp.ui.linkage_box.adapter.LinkageHouseSelectAdapter;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkageBoxHouseSelectActivity extends BaseActivity {
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.bntOk)
    TextView bntOk;
    @BindView(R.id.master_data_select_rview)
    RecyclerView master_data_select_rview;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private String communityId;
    private String buldingid;
    private String houseUnit;
    private String mainRiserCode;
    private String loopCode;
    /**
     * Row index received from the caller and sent back unchanged, so the caller can tell which
     * entry the result belongs to.
     */
    private int position;


    /**
     * Earlier selection keyed as loopCode_houseCodeId_associationStatus. It is only used to
     * preselect rows; the result comes from the adapter's own map.
     */
    private Map<String, LinkageBox.AssociationHouse> mSelectData = new HashMap<>();
    private LinkageHouseSelectAdapter mAdapter;
    /**
     * Candidate houses for the list. It stays empty when the bundle has none, which shows the
     * no-data layout.
     */
    List<LinkageBox.AssociationHouse> masterDataSelectBeanList = new ArrayList<>();


    @Override
    protected void initByBundle(Bundle bundle) {
        communityId = bundle.getString("communityId");
        buldingid = bundle.getString("buldingid");
        houseUnit = bundle.getString("houseUnit");
        mainRiserCode = bundle.getString("mainRiserCode");
        loopCode = bundle.getString("loopCode");
        position = bundle.getInt("position");

        // Both extras are optional, and absent keys keep the empty defaults. The casts are
        // unchecked, so the caller must put a map and a list of AssociationHouse.
        Serializable map = bundle.getSerializable("data");
        Serializable list = bundle.getSerializable("masterDataSelectBeanList");

        if (map != null) {
            mSelectData = (Map<String, LinkageBox.AssociationHouse>) map;
        }

        if (list != null) {
            masterDataSelectBeanList = (List<LinkageBox.AssociationHouse>) list;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("关联主数据");
        tvRight.setVisibility(View.GONE);
        bntOk.setOnClickListener(this);
        master_data_select_rview.setNestedScrollingEnabled(false);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        master_data_select_rview.setLayoutManager(mLinearLayoutManager);
        RycyclerviewDivider device = new RycyclerviewDivider(this, 0, 1, getResources().getColor(R.color.color_f3f3f3));
        master_data_select_rview.addItemDecoration(device);
        master_data_select_rview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        mAdapter = new LinkageHouseSelectAdapter(this);
        // The ids reach the adapter before it gets any rows.
        mAdapter.setLoopCode(loopCode,communityId,buldingid,houseUnit,mainRiserCode);
        master_data_select_rview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LinkageHouseSelectAdapter.LinkageHouseSelectOnClick() {
            @Override
            public void onClickSelect(int listPosition) {
                // Re-evaluates the OK button after each selection change in the adapter.
                setBntBackground();
            }

            @Override
            public void onItemClick(int position) {

            }
        });

        if (masterDataSelectBeanList.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
            master_data_select_rview.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            master_data_select_rview.setVisibility(View.GONE);
        }

        // Preselects a candidate only if the incoming map has its key. For example, loop "A",
        // house id "7" and status "1" match the key "A_7_1". Entries in the map for houses that
        // are not in the list are left out of the adapter's map, and so out of the result.
        for (LinkageBox.AssociationHouse bean : masterDataSelectBeanList) {
            if (mSelectData.get(loopCode + "_"+bean.getHouseCodeId()+"_"+bean.getAssociationStatus()) != null) {
                mAdapter.getSelecteMap().put(loopCode + "_" + bean.getHouseCodeId() + "_" + bean.getAssociationStatus(), bean);
            }
        }

        // Rows are added after the selected map is filled, so they bind with their preselection
        // already in place.
        mAdapter.addListBottom(masterDataSelectBeanList);

        tvRight.setVisibility(View.GONE);
        // Sets the button's starting state from the preselection.
        setBntBackground();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_master_data_select;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.bntOk:
                intent = new Intent();
                Bundle data = new Bundle();
                data.putInt("position", position);
                // The result holds only what is selected now, under the same key format. The
                // caller must match result code 10075 to read it.
                data.putSerializable("data", (Serializable) mAdapter.getSelecteMap());
                intent.putExtras(data);
                setResult(10075, intent);
                finish();
                break;
        }
    }


    private void setBntBackground() {
        // OK is enabled and styled as clickable only while at least one house is selected.
        if (mAdapter.getSelecteMap().size() > 0) {
            bntOk.setEnabled(true);
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, true);
        } else {
            bntOk.setEnabled(false);
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, false);
        }
    }
}
