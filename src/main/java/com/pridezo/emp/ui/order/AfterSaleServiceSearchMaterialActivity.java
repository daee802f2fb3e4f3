/*
 * Lets the user search replacement materials for one device, pick items with quantities, and
 * return the picked list as the activity result. Materials chosen earlier arrive in the bundle and
 * are stored by material number in mDefaultMap. The first non-empty search re-selects matching
 * results with their earlier counts and then drops those defaults. The adapter's selection map,
 * keyed by material number, records what is picked. setBtnState enables confirm once any selected
 * item has a positive count, and the confirm click rejects any selected item whose count is null
 * or zero.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.adapter.AfterSaleServiceSearchMaterialAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleServiceSearchMaterialActivity extends BaseActivity
        implements RequestListener {

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.button_view_material_search)
    ButtonView1 button_view_material_search;

    @BindView(R.id.et_search_content)
    EditText et_search_content;

    @BindView(R.id.recyclerview_material_search)
    RecyclerView recyclerview_material_search;

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    private AfterSaleServiceSearchMaterialAdapter mAdapter;
    private String mDeviceMaterialNo;
    private String mEquipmentId;
    /**
     * Earlier chosen materials by material number; if two share a number, the later one wins. The
     * map is emptied after the first non-empty search applies it, so later searches start with no
     * preselection.
     */
    private Map<String, EmpAfterSaleServiceMaterialInfoBean> mDefaultMap =
            new HashMap<String, EmpAfterSaleServiceMaterialInfoBean>();


    @Override
    protected void initByBundle(Bundle bundle) {
        mDeviceMaterialNo = bundle.getString("deviceMaterialNo", "");
        mEquipmentId = bundle.getString("equipmentId", "");
        List<EmpAfterSaleServiceMaterialInfoBean> materialInfoBeans =
                (List<EmpAfterSaleServiceMaterialInfoBean>) bundle.getSerializable(
                        "AfterSaleServiceMaterialInfo");
        if (materialInfoBeans != null) {
            for (EmpAfterSaleServiceMaterialInfoBean infoBean : materialInfoBeans) {
                mDefaultMap.put(infoBean.getMaterialNo(), infoBean);
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        this.tv_search.setOnClickListener(this);
        this.button_view_material_search.setOnClickListener(this);
        // Confirm stays disabled until setBtnState finds a selected item with a positive count.
        this.button_view_material_search.setButtonState(false);
        final LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                        false);
        this.recyclerview_material_search.setLayoutManager(linearLayoutManager);
        final RycyclerviewDivider divider =
                new RycyclerviewDivider(this, LinearLayoutManager.HORIZONTAL, 5, Color.WHITE, false,
                        false);
        this.recyclerview_material_search.addItemDecoration(divider);
        mAdapter = new AfterSaleServiceSearchMaterialAdapter(this);
        this.recyclerview_material_search.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AfterSaleServiceSearchMaterialAdapter.AfterSaleServiceSearchMaterialListener() {
            @Override
            public void changeCount() {
                setBtnState();
            }

            @Override
            public void itemClickView(int pos) {
                // Toggles the tapped item: it is added by material number if not yet selected,
                // otherwise removed. The list is then redrawn and the button state recomputed.
                if (mAdapter.getSelecteMap().get(mAdapter.getItem(pos).getMaterialNo()) == null) {
                    mAdapter.getSelecteMap().put(mAdapter.getItem(pos).getMaterialNo(), mAdapter.getItem(pos));
                } else {
                    mAdapter.getSelecteMap().remove(mAdapter.getItem(pos).getMaterialNo());
                }
                mAdapter.notifyDataSetChanged();
                setBtnState();
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        initData();
    }

    /**
     * For example, selected counts of 0 and 2 enable the button, while only 0 or null counts, or
     * an empty selection, leave it disabled.
     */
    private void setBtnState() {//任一已选物料数量大于0，按钮才可点击
        this.button_view_material_search.setButtonState(false);
        if (mAdapter.getSelecteMap().size() == 0) {
            return;
        }
        for (EmpAfterSaleServiceMaterialInfoBean bean : mAdapter.getSelecteMap().values()) {
            if (bean.getMaterialCount() != null && bean.getMaterialCount().doubleValue() > 0) {
                this.button_view_material_search.setButtonState(true);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Walks the current result list rather than the selection map, so only selected items
            // from the latest search are returned, in list order. A selected item with a null or
            // zero count shows a toast and returns nothing.
            case R.id.button_view_material_search://保存，返回选中数据
                List<EmpAfterSaleServiceMaterialInfoBean> replaceFittingInfos = new ArrayList<>();
                for (EmpAfterSaleServiceMaterialInfoBean bean : mAdapter.getList()) {
                    if (mAdapter.getSelecteMap().get(bean.getMaterialNo()) != null) {
                        if (bean.getMaterialCount() == null || bean.getMaterialCount().doubleValue() == 0) {
                            toast("请维护数量");
                            return;
                        }
                        replaceFittingInfos.add(bean);
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("AfterSaleServiceMaterialInfo", (Serializable) replaceFittingInfos);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_search:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Searches with the device material number, the equipment id and the typed text; the answer
     * arrives in requestSuccess or requestFail through this listener. Both callbacks close the
     * progress dialog opened here.
     */
    private void initData() {

        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance()
                .getReplaceMaterialList(this, TAG_VELLOY, mDeviceMaterialNo, mEquipmentId, et_search_content.getText().toString(),
                        this);
    }

    @Override
    public void requestSuccess(String url, String json, String method) {

        CustomProgress.closeprogress();
        List<EmpAfterSaleServiceMaterialInfoBean> materialList =
                JsonUtils.json2List(json, EmpAfterSaleServiceMaterialInfoBean.class);
        // A null or empty result shows the no-data view. A non-empty result clears the current
        // selection, so picks from an earlier search are lost.
        if (materialList != null && materialList.size() > 0) {
            this.mAdapter.getSelecteMap().clear();
            layoutNoData.setVisibility(View.GONE);
            button_view_material_search.setVisibility(View.VISIBLE);
            recyclerview_material_search.setVisibility(View.VISIBLE);
            if (mDefaultMap.size() > 0) {
                for (EmpAfterSaleServiceMaterialInfoBean infoBean : materialList) {
                    //默认已编辑数据将查询到的数据设置为已选择状态，并且个数
                    if (mDefaultMap.get(infoBean.getMaterialNo()) != null) {
                        // The earlier count replaces whatever count the search returned for that
                        // material.
                        infoBean.setMaterialCount(mDefaultMap.get(infoBean.getMaterialNo()).getMaterialCount());
                        this.mAdapter.getSelecteMap().put(infoBean.getMaterialNo(), infoBean);
                    }
                }
                mDefaultMap.clear();
            }
            // The selection map is filled before setList, so the first bind already shows the
            // preselected items.
            this.mAdapter.setList(materialList);
            setBtnState();
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            button_view_material_search.setVisibility(View.GONE);
            recyclerview_material_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String url, String json, int errCode, String method) {
        CustomProgress.closeprogress();

        // A failure is displayed like an empty result; the selection map is left as it was.
        layoutNoData.setVisibility(View.VISIBLE);
        button_view_material_search.setVisibility(View.GONE);
        recyclerview_material_search.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sale_service_search_material;
    }
}
