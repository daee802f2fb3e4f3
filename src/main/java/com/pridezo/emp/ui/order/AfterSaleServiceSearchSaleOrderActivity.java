/*
 * Searches after-sale orders for one house, lets the user select orders, set each material item's
 * unpack value and type or scan its device code, and returns the selected orders to the caller.
 * Each list request sends the search text, page and house id, and each response is merged into the
 * adapter. Items are flagged as needing a device code when a local serial-number config exists for
 * their material, and orders passed in from an earlier selection are restored. Submitting checks
 * the codes and sends them, each with a fresh uuid, to a lookup request. The lookup response maps
 * uuids to equipment ids, which submit() copies onto the items before finishing with RESULT_OK.
 * The adapter's selection map, keyed by after-sale number, is the state that item clicks, button
 * state, scan results and submit all share.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridezo.bussinesslogic.material.impl.ProductMaterialSnRequiredConfigServiceImpl;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.adapter.AfterSaleServiceSearchSaleOrderAdapter;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceSearchSaleOrderBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleServiceSearchSaleOrderActivity extends BaseActivity implements RequestListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.no_data_message_info)
    TextView no_data_message_info;
    @BindView(R.id.no_data_message_info2)
    TextView no_data_message_info2;
    @BindView(R.id.button_view_sale_order_search)
    ButtonView1 button_view_sale_order_search;

    /**
     * Zero-based page index, sent as a string. Search and refresh reset it to 0 and load-more
     * increments it; the list response reads it to decide whether to replace or append.
     */
    private int mPage = 0;
    private String mHouseId;
    /**
     * Set by onScanClick so onActivityResult knows which order row and which material item receive
     * the scanned code; only one scan can be pending at a time.
     */
    private int mOrderSalePositon;
    private int mMaterialPostion;
    private AfterSaleServiceSearchSaleOrderAdapter mAdapter;
    /**
     * Maps uuid to equipmentId from the lookup response. Entries are added and never cleared, but
     * uuids are regenerated on every submit.
     */
    private Map<String, String> mDeviceIdMap = new HashMap<>();
    private ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;
    /**
     * Orders selected in an earlier session, passed in the bundle; the first list response
     * consumes and clears them.
     */
    private List<AfterSaleServiceSearchSaleOrderBean> mSelectedData;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sale_service_search_sale_order;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Defaults to an empty string when absent; both requests send it.
        mHouseId = bundle.getString(IntentKey.HOUSE_PROPERTY_ID, "");
        // May be null when the caller passes no selection, which the list response checks.
        mSelectedData = (List<AfterSaleServiceSearchSaleOrderBean>) bundle.getSerializable("AfterSaleServiceSearchSaleOrderBean");
    }

    @Override
    protected void initViewsAndEvents() {
        et_search_content.setHint("搜索售后单号或手机号");
        no_data_message_info.setText("未查询到售后单~");
        no_data_message_info2.setText("请核实已发起售后并审核通过后查询");
        no_data_message_info2.setVisibility(View.VISIBLE);
        // Used by the list response to look up, per material number, whether a device code is
        // required.
        mProductMaterialSnRequiredConfigService = (ProductMaterialSnRequiredConfigService) ServiceFactory.getService(ProductMaterialSnRequiredConfigServiceImpl.class);
        // 事件监听
        tv_search.setOnClickListener(this);
        button_view_sale_order_search.setOnClickListener(this);
        // 初始化recyclerview
        swipeToLoadLayout.setRefreshEnabled(true);
        // Load-more is switched off when a page returns fewer than 10 rows and switched back on by
        // onRefresh.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        swipe_target.addItemDecoration(new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, Color.WHITE, false, false));
        mAdapter = new AfterSaleServiceSearchSaleOrderAdapter(this);
        swipe_target.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AfterSaleServiceSearchSaleOrderAdapter.AfterSaleServiceSearchSaleOrderListener() {
            @Override
            public void onUnpack() {
                setBtnState();
            }

            @Override
            public void onScanClick(int orderSalePositon, int materialPostion) {
                mOrderSalePositon = orderSalePositon;
                mMaterialPostion = materialPostion;
                Bundle defectiveBundle = new Bundle();
                defectiveBundle.putInt("alarmType", 6);
                readyGoForResult(ScanNumberActivity.class, 10029, defectiveBundle);
            }

            @Override
            public void onItemClick(int listPosition) {
                // Toggles the selection keyed by after-sale number: an absent order is added, a
                // present one removed. The whole list is then redrawn, and the button state is
                // recomputed.
                if (mAdapter.getSelecteMap().get(mAdapter.getItem(listPosition).getAfterSaleNo()) == null) {
                    mAdapter.getSelecteMap().put(mAdapter.getItem(listPosition).getAfterSaleNo(), mAdapter.getItem(listPosition));
                } else {
                    mAdapter.getSelecteMap().remove(mAdapter.getItem(listPosition).getAfterSaleNo());
                }
                mAdapter.notifyDataSetChanged();
                setBtnState();
            }
        });

        // First load uses the empty search text and page 0.
        getData();
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this);
        SoftKeyBoardListenerUtil.newInstance().setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Non-positive heights are ignored, so the cursor is shown only while the keyboard
                // is really visible and hidden when it closes.
                if (height <= 0) {
                    return;
                }
                et_search_content.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                if (height <= 0) {
                    return;
                }
                et_search_content.setCursorVisible(false);
            }
        });
    }

    /**
     * Opens the progress dialog before sending; requestSuccess or requestFail closes it, telling
     * the two requests apart by URL.
     */
    private void getData() {
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().getMarketAfterSaleOrderList(this, TAG_VELLOY, et_search_content.getText().toString(), mPage + "", mHouseId, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                // Page 0 makes the response clear the list and the selection instead of appending.
                mPage = 0;
                getData();
                break;
            case R.id.button_view_sale_order_search:
                // Acts only when setBtnState has enabled the button.
                if (!button_view_sale_order_search.getButtonState()) {
                    return;
                }
                // 校验设备id不能重复
                List<String> mDeviceIdList = new ArrayList<>();
                List<Map<String, String>> mSnCodeList = new ArrayList<>();
                for (AfterSaleServiceSearchSaleOrderBean mItem : mAdapter.getSelecteMap().values()) {
                    for (AfterSaleServiceSearchSaleOrderBean.MaterialItem mItem1 : mItem.getItems()) {
                        if (mItem1.isDeviceCodeMust() && TextUtils.isEmpty(mItem1.getDeviceCode())) {
                            toast("请输入产品编号");
                            return;
                        }
                        if (mDeviceIdList.contains(mItem1.getDeviceCode())) {
                            toast("产品编号输入重复");
                            return;
                        }
                        if (!TextUtils.isEmpty(mItem1.getDeviceCode())) {
                            mDeviceIdList.add(mItem1.getDeviceCode());
                        }
                        // A new uuid on each submit lets submit() match the lookup response back
                        // to this item.
                        mItem1.setUuid(StringUtils.getUUid());
                        Map<String, String> mMap = new HashMap<>();
                        mMap.put("saleNo", mItem.getSaleNo());
                        mMap.put("materialNo", mItem1.getMaterialNo());
                        mMap.put("snCode", mItem1.getDeviceCode());
                        mMap.put("isSn", mItem1.isDeviceCodeMust() ? "1" : "0");
                        mMap.put("uuid", mItem1.getUuid());
                        mSnCodeList.add(mMap);
                    }
                }
                CustomProgress.openprogress(this);
                // The request body is the list serialized as a JSON array string of saleNo,
                // materialNo, snCode, isSn and uuid.
                HttpRequestHelper.getInstance().queryEquipMentIdBySnCode(this, TAG_VELLOY, mHouseId, JSON.toJSONString(mSnCodeList), this);
                break;
        }
    }

    /**
     * 按钮样式显示
     */
    private void setBtnState() {
        if (mAdapter.getSelecteMap().size() > 0) {
            for (AfterSaleServiceSearchSaleOrderBean mItem : mAdapter.getSelecteMap().values()) {
                for (AfterSaleServiceSearchSaleOrderBean.MaterialItem mItem1 : mItem.getItems()) {
                    if (TextUtils.isEmpty(mItem1.getUnpack())) {
                        button_view_sale_order_search.setButtonState(false);
                        return;
                    }
                }
            }
            button_view_sale_order_search.setButtonState(true);
        } else {
            button_view_sale_order_search.setButtonState(false);
        }
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which an earlier short page may have disabled, and restarts at
        // page 0.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mPage = 0;
        getData();
    }

    @Override
    public void requestSuccess(String url, String response, String tag) {
        CustomProgress.closeprogress();
        if ("https://emp.corp.example/v1/order/afterSaleService/queryEquipMentIdBySnCode".equals(url)) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    // The response is a JSON array of objects, each holding a uuid and an
                    // equipmentId. An empty response skips parsing, and submit() still runs.
                    JSONArray deviceIdJson = new JSONArray(response);
                    for (int j = 0; j < deviceIdJson.length(); j++) {
                        JSONObject deviceIdObj = deviceIdJson.getJSONObject(j);
                        mDeviceIdMap.put(deviceIdObj.getString("uuid"), deviceIdObj.getString("equipmentId"));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            submit();
        } else if ("https://emp.corp.example/v1/order/afterSaleService/getMarketAfterSaleOrderList".equals(url)) {
            CustomProgress.closeprogress();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);

            // Only the first page resets the list and the selection; later pages append rows and
            // keep the current selection.
            if (mPage == 0) {
                mAdapter.clearListNotify();
                mAdapter.getSelecteMap().clear();
            }
            // The earlier selection is indexed by after-sale number and then cleared, so later
            // responses find this map empty.
            Map<String, AfterSaleServiceSearchSaleOrderBean> mSelectMap = new HashMap<>();
            if (mSelectedData != null && mSelectedData.size() > 0) {
                for (AfterSaleServiceSearchSaleOrderBean mItem : mSelectedData) {
                    mSelectMap.put(mItem.getAfterSaleNo(), mItem);
                }
                mSelectedData.clear();
            }
            List<AfterSaleServiceSearchSaleOrderBean> jsonList = JsonUtils.json2List(response, AfterSaleServiceSearchSaleOrderBean.class);
            if (jsonList != null && jsonList.size() > 0) {
                for (AfterSaleServiceSearchSaleOrderBean mItem : jsonList) {
                    if (mItem.getItems() != null && mItem.getItems().size() > 0) {
                        for (AfterSaleServiceSearchSaleOrderBean.MaterialItem mItem1 : mItem.getItems()) {
                            // Each item's flag is reset first, then set only when the local config
                            // query for its material number returns rows. Items without a material
                            // number keep false and skip restoration.
                            mItem1.setDeviceCodeMust(false);
                            if (TextUtils.isEmpty(mItem1.getMaterialNo())) {
                                continue;
                            }
                            ProductMaterialSnRequiredConfigPo mProductMaterialSnRequiredConfigPo = new ProductMaterialSnRequiredConfigPo();
                            mProductMaterialSnRequiredConfigPo.setMaterialNo(mItem1.getMaterialNo());
                            if (mProductMaterialSnRequiredConfigService.findList(mProductMaterialSnRequiredConfigPo).size() > 0) {
                                mItem1.setDeviceCodeMust(true);
                            }
                            // Restores unpack and device code from the first earlier item with the
                            // same material number, then removes it. For example, two current
                            // items with material M take the first and then the second earlier M
                            // item.
                            if (mSelectMap.get(mItem.getAfterSaleNo()) != null && mSelectMap.get(mItem.getAfterSaleNo()).getItems().size() > 0) {
                                for (AfterSaleServiceSearchSaleOrderBean.MaterialItem mItem2 : mSelectMap.get(mItem.getAfterSaleNo()).getItems()) {
                                    if (!TextUtils.isEmpty(mItem1.getMaterialNo()) && mItem1.getMaterialNo().equals(mItem2.getMaterialNo())) {
                                        mItem1.setUnpack(mItem2.getUnpack());
                                        mItem1.setDeviceCode(mItem2.getDeviceCode());
                                        mSelectMap.get(mItem.getAfterSaleNo()).getItems().remove(mItem2);
                                        break;
                                    }
                                }
                            }
                        }
                        // An order in the earlier selection is reselected even if none of its
                        // items matched. Orders without items never reach this check.
                        if (mSelectMap.get(mItem.getAfterSaleNo()) != null) {
                            mAdapter.getSelecteMap().put(mItem.getAfterSaleNo(), mItem);
                        }
                    }
                }
                mAdapter.addListBottom(jsonList);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // A null or short page (fewer than 10 rows) turns off further load-more.
            if (jsonList == null || jsonList.size() < 10) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
            // With no rows, the no-data view replaces the list and the submit button. Otherwise
            // the button state is recomputed for the merged selection.
            if (mAdapter.getCount() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
                button_view_sale_order_search.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
                button_view_sale_order_search.setVisibility(View.VISIBLE);
                setBtnState();
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int status, String errorMsg) {
        CustomProgress.closeprogress();
        if ("https://emp.corp.example/v1/order/afterSaleService/queryEquipMentIdBySnCode".equals(url)) {
            if (!TextUtils.isEmpty(errorMsg)) {
                // A failed lookup shows its message with each '%' turned into a line break, and
                // nothing is submitted.
                toast(errorMsg.replace("%", "\n"));
            }
        } else if ("https://emp.corp.example/v1/order/afterSaleService/getMarketAfterSaleOrderList".equals(url)) {
            CustomProgress.closeprogress();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);

            // A failed list request shows the no-data view even when earlier pages are already in
            // the adapter.
            layoutNoData.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            button_view_sale_order_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // The response appends the next page, because mPage is no longer 0.
        mPage++;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (10029 == requestCode && RESULT_OK == resultCode) {
            String mScanNumber = data.getStringExtra("SCAN_RESULT");
            // The code is written through the selection-map entry of the order at the remembered
            // row, so that order must be selected. Only that row is then redrawn.
            mAdapter.getSelecteMap().get(mAdapter.getItem(mOrderSalePositon).getAfterSaleNo()).getItems().get(mMaterialPostion).setDeviceCode(mScanNumber);
            mAdapter.notifyItemChanged(mOrderSalePositon);
        }
    }

    private void submit() {
        // Works on a copy of the selected orders. Items whose uuid is absent from mDeviceIdMap get
        // a null equipment id. The list is returned under the "data" key.
        List<AfterSaleServiceSearchSaleOrderBean> list = new ArrayList<>(mAdapter.getSelecteMap().values());
        for (AfterSaleServiceSearchSaleOrderBean mItem : list) {
            for (AfterSaleServiceSearchSaleOrderBean.MaterialItem item : mItem.getItems()) {
                item.setEquipmentId(mDeviceIdMap.get(item.getUuid()));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
