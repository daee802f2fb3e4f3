/*
 * Lets the user pick buildings for communities passed in through a MasterDataBean, then submits
 * both selections through the presenter and returns the result. Selections live in two maps keyed
 * by item id, handed to the adapters at setup. The presenter answers a building request with
 * refreshBuilding and a submit with getUserCount, which finishes with RESULT_OK. Selected
 * buildings flagged isNoClick stay selected: taps and reset leave them in place.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.pressure_monitoring.adapter.MasterChoiceCommunityAdapter;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterChoiceItemBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterDataBean;
import com.pridezo.emp.ui.pressure_monitoring.contract.MasterChoiceContract;
import com.pridezo.emp.ui.pressure_monitoring.presenter.MasterChoicePresenter;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.recyclerview.RecyclerViewGridLayoutDivider;
import com.pridezo.lib.utils.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择用户 - 小区 - 楼栋
 */
public class MasterChoiceActivity extends BaseActivity implements MasterChoiceContract.View {

    private MasterChoiceContract.Presenter mPresenter;
    @BindView(R.id.rv_master_choice_community)
    RecyclerView rv_master_choice_community;
    @BindView(R.id.rv_master_choice_building)
    RecyclerView rv_master_choice_building;
    @BindView(R.id.tv_master_choice_no_building)
    TextView tv_master_choice_no_building;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private MasterChoiceCommunityAdapter mCommunityAdapter;
    private MasterChoiceCommunityAdapter mBuildingAdapter;
    /**
     * Selected communities by item id; filled only from the incoming bean, since the community
     * grid has no click listener.
     */
    private Map<String, MasterChoiceItemBean> mCommunityMap = new HashMap<>();
    /**
     * Selected buildings by item id; entries whose isNoClick is true are locked in.
     */
    private Map<String, MasterChoiceItemBean> mBuildingMap = new HashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_master_choice;
    }

    /**
     * Restores earlier choices from the bundle; if an item id repeats, the last bean with it wins.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("MasterDataBean");
            if (serializable != null) {
                MasterDataBean masterDataBean = (MasterDataBean) serializable;

                if (masterDataBean.communitys != null && masterDataBean.communitys.size() > 0) {
                    for (MasterChoiceItemBean bean : masterDataBean.communitys) {
                        mCommunityMap.put(bean.getItemId(), bean);
                    }
                }

                if (masterDataBean.buldings != null && masterDataBean.buldings.size() > 0) {
                    for (MasterChoiceItemBean bean : masterDataBean.buldings) {
                        mBuildingMap.put(bean.getItemId(), bean);
                    }
                }
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        tv_reset.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        mPresenter = new MasterChoicePresenter(this);

        // Both grids use four columns with 10dp spacing.
        GridLayoutManager communityGridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_master_choice_community.setLayoutManager(communityGridLayoutManager);
        rv_master_choice_community.setHasFixedSize(true);
        RecyclerViewGridLayoutDivider communityLinearLayoutDivider = new RecyclerViewGridLayoutDivider(DensityUtils.dip2px(MasterChoiceActivity.this, 10));
        rv_master_choice_community.addItemDecoration(communityLinearLayoutDivider);
        rv_master_choice_community.setAdapter(mCommunityAdapter = new MasterChoiceCommunityAdapter(MasterChoiceActivity.this));
        // The adapter is given this activity's selection map, which the tap and reset handlers
        // below update.
        mCommunityAdapter.setSelecteMap(mCommunityMap);

        GridLayoutManager buildingGridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_master_choice_building.setLayoutManager(buildingGridLayoutManager);
        rv_master_choice_building.setHasFixedSize(true);
        RecyclerViewGridLayoutDivider buildingLinearLayoutDivider = new RecyclerViewGridLayoutDivider(DensityUtils.dip2px(MasterChoiceActivity.this, 10));
        rv_master_choice_building.addItemDecoration(buildingLinearLayoutDivider);
        rv_master_choice_building.setAdapter(mBuildingAdapter = new MasterChoiceCommunityAdapter(MasterChoiceActivity.this));
        mBuildingAdapter.setSelecteMap(mBuildingMap);
        mBuildingAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // A selected building that is locked ignores taps; any other tap toggles the
                // building in or out of mBuildingMap, redraws its cell and updates both buttons.
                if (mBuildingMap.get(mBuildingAdapter.getItem(listPosition).getItemId()) != null && mBuildingMap.get(mBuildingAdapter.getItem(listPosition).getItemId()).isNoClick()) {

                } else {
                    if (mBuildingMap.get(mBuildingAdapter.getItem(listPosition).getItemId()) != null) {
                        mBuildingMap.remove(mBuildingAdapter.getItem(listPosition).getItemId());
                    } else {
                        mBuildingMap.put(mBuildingAdapter.getItem(listPosition).getItemId(), mBuildingAdapter.getItem(listPosition));
                    }
                    mBuildingAdapter.notifyItemChanged(listPosition);

                    refreshBtnView();
                    setResetView();
                }
            }
        });

        // Without any passed-in community nothing is listed and no buildings are requested.
        if (mCommunityMap.size() > 0) {
            mCommunityAdapter.setList(new ArrayList<>(mCommunityMap.values()));
            // Buildings are requested for the first community the HashMap yields; its order is
            // unspecified, so with several communities any one of them may be used.
            mPresenter.getBuildingData(new ArrayList<>(mCommunityMap.values()).get(0).getItemId());
            setResetView();
        }
    }

    /**
     * Submit is styled enabled only when at least one community and one building are selected;
     * locked buildings count.
     */
    private void refreshBtnView() {
        if (mBuildingMap.size() > 0 && mCommunityMap.size() > 0) {
            ViewDataUtils.setTextViewClickableStyle(tv_sure, true);
        } else {
            ViewDataUtils.setTextViewClickableStyle(tv_sure, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_reset:
                // Locked buildings are copied to a temp map rather than removing entries while
                // iterating keySet, which would throw ConcurrentModificationException; 3 selected
                // with 1 locked leaves 1.
                Map<String, MasterChoiceItemBean> buildingMapTemp = new HashMap<>();
                for (String key : mBuildingMap.keySet()) {
                    if (mBuildingMap.get(key) != null && mBuildingMap.get(key).isNoClick()) {
                        buildingMapTemp.put(key, mBuildingMap.get(key));
                    }
                }

                mBuildingMap.clear();
                mBuildingMap.putAll(buildingMapTemp);

                mBuildingAdapter.notifyDataSetChanged();

                refreshBtnView();
                setResetView();
                break;
            case R.id.tv_sure:
                // The progress indicator stays up until a presenter callback closes it or finishes
                // the screen.
                openprogress();
                mPresenter.onSubmit(mCommunityMap, mBuildingMap);
                break;
        }
    }

    /**
     * Reset gets color_00a2d0 as soon as one selected building is not locked, and color_acacac
     * when only locked ones or none remain.
     */
    private void setResetView() {
        for (String key : mBuildingMap.keySet()) {
            if (mBuildingMap.get(key) != null && !mBuildingMap.get(key).isNoClick()) {
                tv_reset.setTextColor(getResources().getColor(R.color.color_00a2d0));
                return;
            }
        }

        tv_reset.setTextColor(getResources().getColor(R.color.color_acacac));
    }

    /**
     * 刷新楼栋
     *
     * @param buildingData
     */
    @Override
    public void refreshBuilding(List<MasterChoiceItemBean> buildingData) {
        closeprogress();
        // An empty list hides the grid and shows the no-building text; mBuildingMap is not pruned,
        // so selected ids missing from the new list are still submitted.
        if (buildingData.size() > 0) {
            rv_master_choice_building.setVisibility(View.VISIBLE);
            tv_master_choice_no_building.setVisibility(View.GONE);
        } else {
            rv_master_choice_building.setVisibility(View.GONE);
            tv_master_choice_no_building.setVisibility(View.VISIBLE);
        }
        mBuildingAdapter.setList(buildingData);
    }

    /**
     * 查询户数成功
     */
    @Override
    public void getUserCount(MasterDataBean masterDataBean) {
        // The bean is returned under the same "MasterDataBean" key that initByBundle reads, so
        // passing it back in restores the selection.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MasterDataBean", masterDataBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
