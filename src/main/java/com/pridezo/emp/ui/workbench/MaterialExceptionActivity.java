/*
 * Shows the stock items held under an exception for a service company and lets the user return all
 * of them to their original locations with one batch request. initViewsAndEvents sets up the list
 * and the title, builds the company list when the app runs in multi-company mode, then calls
 * getMaterialData. Both network calls report back to requestSuccess or requestFail on this
 * activity, which tell the two apart by request URL. mSelectPosition indexes both company lists at
 * once and is shared by the picker dialog and the data query. A successful batch reloads the list.
 */
package com.pridezo.emp.ui.workbench;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MaterialExceptionAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaterialExceptionBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.MaterialUpdateRequest;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.NoticeView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 材料异常
 */
public class MaterialExceptionActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.btnvMaterialException)
    ButtonView1 btnvMaterialException;
    @BindView(R.id.nv_hint)
    NoticeView nv_hint;
    @BindView(R.id.recyclerview_material)
    RecyclerView recyclerview_material;
    /**
     * Holds the rows from the last successful query; the batch button reads its list to collect
     * session ids.
     */
    private MaterialExceptionAdapter mMaterialExceptionAdapter;
    /**
     * Loaded only in multi-company mode and stays null otherwise; it is in the same order as
     * mCompanyList because both are filled in one loop.
     */
    private List<SvcCompanyInfoPo> svcCompanyInfoList;
    private SvcCompanyInfoService mSvcCompanyInfoService;
    /**
     * Display names passed to the company picker; index i here matches index i in
     * svcCompanyInfoList.
     */
    private List<String> mCompanyList = new ArrayList<>();
    /**
     * Starts at 0, so the first company is the default until the picker changes it.
     */
    private int mSelectPosition = 0;

    @Override
    protected void initViewsAndEvents() {
        nv_hint.addOneData("存在以下库存异常占用，处理后退回原库位!");
        recyclerview_material.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview_material.addItemDecoration(new RycyclerviewDivider(this, 0, 10, Color.WHITE));
        mMaterialExceptionAdapter = new MaterialExceptionAdapter(this);
        recyclerview_material.setAdapter(mMaterialExceptionAdapter);
        // Clicks go to onClick below, which handles the button and the title by view id.
        btnvMaterialException.setOnClickListener(this);
        // The title opens the company picker only in multi-company mode; otherwise it shows the
        // user's own company name and cannot be tapped.
        if (BaseApplication.getInstance().isManyCompany()) {
            layoutTitle.setOnClickListener(this);
            ivTitle.setVisibility(View.VISIBLE);
            mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            svcCompanyInfoList = mSvcCompanyInfoService.findSvcCompanyInfo();
            // If the service returns null, mCompanyList stays empty, the title is not set, and
            // getMaterialData sends an empty company id.
            if (svcCompanyInfoList != null) {
                for (SvcCompanyInfoPo po : svcCompanyInfoList) {
                    // String.replace removes every occurrence of the suffix, not just a trailing
                    // one.
                    String companyName = po.getCompanyName().replace("有限公司", "");
                    mCompanyList.add(companyName);
                }
                // Guards the empty case: with zero companies, 0 < 0 is false and the title is left
                // unchanged.
                if (mSelectPosition < mCompanyList.size()) {
                    setTitleString(mCompanyList.get(mSelectPosition));
                }
            }
        } else {
            setTitleString(BaseApplication.getInstance().getUserBean().serviceCompanyName.replace("有限公司", ""));
        }
        getMaterialData();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_material_exception;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    /**
     * 获取材料领用异常的列表
     */
    private void getMaterialData() {
        // The progress dialog opened here is closed in requestSuccess or requestFail, whichever
        // runs.
        CustomProgress.openprogress(this);
        String serviceCompanyId = BaseApplication.getInstance().getUserBean().serviceCompanyId;
        // In multi-company mode the user's own company id is replaced by the selected company's
        // id. For example, with three companies and mSelectPosition 1, the second company's id is
        // sent. An empty or too-short list sends an empty string instead.
        if (BaseApplication.getInstance().isManyCompany()) {
            if (svcCompanyInfoList != null && svcCompanyInfoList.size() > 0) {
                if (svcCompanyInfoList.size() > mSelectPosition) {
                    serviceCompanyId = svcCompanyInfoList.get(mSelectPosition).getCompanyId();
                } else {
                    serviceCompanyId = "";
                }
            } else {
                serviceCompanyId = "";
            }
        }
        HttpRequestHelper.getInstance().queryPreSaleOrder("https://emp.example/v1/workBench/material/queryPreSaleOrder", this, TAG_VELLOY, serviceCompanyId, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Flattens every item of every group into one list of session ids; two groups with 2
            // and 3 items give 5 ids, sent as a JSON array string.
            case R.id.btnvMaterialException://处理
                List<String> sessionIds = new ArrayList<>();
                if (mMaterialExceptionAdapter.getCount() > 0) {
                    for (MaterialExceptionBean meb : mMaterialExceptionAdapter.getList()) {
                        for (MaterialExceptionBean.MaterialItemBean mib : meb.getMaterialList()) {
                            sessionIds.add(mib.getSessionId());
                        }
                    }
                }
                CustomProgress.openprogress(MaterialExceptionActivity.this);
                HttpRequestHelper.getInstance().empBatchChargeOffMaterial("https://emp.example/v1/workBench/material/empBatchChargeOffMaterial", this, TAG_VELLOY, JSON.toJSONString(sessionIds), this);
                break;

            case R.id.layoutTitle://选择燃气公司
                DialogViewUtils.showBottomListSelect(this, "选择燃气公司", mSelectPosition, false, "", mCompanyList, false, false, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String name) {
                        // The position indexes mCompanyList, so it also picks the matching entry
                        // of svcCompanyInfoList used by getMaterialData.
                        mSelectPosition = position;
                        setTitleString(name);
                        getMaterialData();
                    }
                });
                break;
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String resultData, String resultMsg) {
        // Closes the progress dialog for either request type before branching on the URL.
        CustomProgress.closeprogress();
        if ("https://emp.example/v1/workBench/material/queryPreSaleOrder".equals(requestUrl)) {
            // The parsed result replaces the whole adapter list, so rows from the previously
            // selected company do not remain.
            List<MaterialExceptionBean> materialExceptionBeanList = JsonUtils.json2List(resultData, MaterialExceptionBean.class);
            mMaterialExceptionAdapter.setList(materialExceptionBeanList);
            // With no rows, the hint, the list and the batch button are hidden, so no batch can be
            // sent for an empty list.
            if (mMaterialExceptionAdapter.getList().size() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
                nv_hint.setVisibility(View.GONE);
                recyclerview_material.setVisibility(View.GONE);
                btnvMaterialException.setVisibility(View.GONE);
            } else {
                tv_no_data.setVisibility(View.GONE);
                nv_hint.setVisibility(View.VISIBLE);
                recyclerview_material.setVisibility(View.VISIBLE);
                btnvMaterialException.setVisibility(View.VISIBLE);
            }
        } else if ("https://emp.example/v1/workBench/material/empBatchChargeOffMaterial".equals(requestUrl)) {
            showToast("处理成功，已退回原库位！");
            // Calls the shared MaterialUpdateRequest with true, then queries again so the list
            // reflects the processed items.
            MaterialUpdateRequest.getInstance().update(true);
            getMaterialData();
        }

    }

    @Override
    public void requestFail(String requestUrl, String resultData, int errorType, String resultMsg) {
        CustomProgress.closeprogress();
        // A failed query switches to the no-data state. A failed batch only shows the message and
        // leaves the list and button in place, so the user can try again.
        if ("https://emp.example/v1/workBench/material/queryPreSaleOrder".equals(requestUrl)) {
            showToast(resultMsg);
            tv_no_data.setVisibility(View.VISIBLE);
            nv_hint.setVisibility(View.GONE);
            recyclerview_material.setVisibility(View.GONE);
            btnvMaterialException.setVisibility(View.GONE);
        } else {
            showToast(resultMsg);
        }
    }
}
