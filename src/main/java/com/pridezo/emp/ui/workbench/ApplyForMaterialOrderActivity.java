/*
 * Shows the pending material application for one station, or for one company when the app runs in
 * multi-company mode, as an expandable list, and submits it. On start it loads the groups and item
 * count from the MaterialOrderImp singleton and sorts them. If any item has storageType 2, it asks
 * the server for those items' stock counts before building the list; otherwise it builds the list
 * at once. Stock replies and the submit reply both arrive in requestSuccess or requestFail, which
 * tell them apart by URL. Stock counts are written into the group beans in place, and a successful
 * submit clears the stored order before the screen closes or stays.
 */
package com.pridezo.emp.ui.workbench;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ApplyForMaterialOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaterialStockBean;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own group-click listener and as the RequestListener passed to every
 * HttpRequestHelper call here.
 */
public class ApplyForMaterialOrderActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, RequestListener {

    @BindView(R.id.list_search_material)
    ExpandableListView expandableListView;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_btnConfirm)
    TextView tv_btnConfirm;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_applyfor_material_order;
    }
    /**
     * Stays null until updateView builds it, so notifyDataSetChanged must not run before that.
     */
    private ApplyForMaterialOrderAdapter applicationMaterialOrderAdapter = null;
    /**
     * Groups loaded in initViewsAndEvents; this list is sorted, handed to the adapter, and has
     * stockCount written into its items by requestSuccess.
     */
    private List<MaterialStockBean> materialList;
    /**
     * Item count read from MaterialOrderImp at start; setMaterialNum recounts from the list but
     * only updates the view, not this field.
     */
    int materialNum=0;
    /**
     * The -1 defaults are replaced in initByBundle, where Bundle.getInt yields 0 for a missing
     * key.
     */
    private int stationId = -1;
    private int empId = -1;
    private String empName = "";
    private String companyId = "";
    /**
     * companyId keys the order in multi-company mode and stationId keys it otherwise; empName and
     * companyId are null if their keys are absent.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        stationId = bundle.getInt("stationId");
        empId = bundle.getInt("empId");
        empName = bundle.getString("empName");
        companyId = bundle.getString("companyId");
    }

    @Override
    protected void initViewsAndEvents() {
        initViewTitle();
        if(BaseApplication.getInstance().isManyCompany()) {
            materialList= MaterialOrderImp.getInstance().getMaterialListByCompanyId(companyId);
            materialNum=MaterialOrderImp.getInstance().getMaterialNumByCompanyId(companyId);
        }else{
            materialList= MaterialOrderImp.getInstance().getMaterialListBystationId(stationId);
            materialNum=MaterialOrderImp.getInstance().getMaterialNum(stationId);
        }
        // Guards the sort and getMaterialIds, which both iterate the list.
        if (materialList == null) {
            materialList = new ArrayList<>();
        }

        // Orders stockName by the collation rules of the Chinese locale rather than by raw char
        // values.
        final Comparator<Object> comparator = Collator.getInstance(Locale.CHINA);
        Collections.sort(materialList, new Comparator<MaterialStockBean>() {
            @Override
            public int compare(MaterialStockBean o1, MaterialStockBean o2) {
                // Groups of any other storageType come before storageType 3, and the rest are ordered by
                // stockName.
                if (o1.storageType != 3 && o2.storageType == 3) {
                    // For example, storageType 1 against 3 returns -1, so the type-1 group is
                    // placed first.
                    return -1;
                } else if (o1.storageType == 3 && o2.storageType != 3) {
                    return 1;
                }
                // Reached when both groups are type 3 or both are not.
                return comparator.compare(o1.stockName, o2.stockName);
            }
        });
        // Stock is fetched only when some item has storageType 2; requestSuccess and requestFail
        // both end in updateView, so the list is built either way.
        if (getMaterialIds() != null && getMaterialIds().size() > 0) {
            //请求库存
            requestStockFromNetById(getMaterialIds(),stationId);
        } else {
            updateView();
        }
    }

    /**
     * Builds a fresh adapter on each call, expands every group and shows materialNum.
     */
    private void updateView() {
            initAdapter(materialList);
            initExpandableListView();
            notifyDataSetChanged();
     tv_count.setText("" + materialNum);
    }

    /**
     * Collects the materialId of every non-null item with storageType 2 in every non-null group,
     * keeping duplicates; each group is expected to have a non-null materialInventoryList. For
     * example, groups holding items of types 2, 1 and 2 give two IDs.
     */
    private List<String> getMaterialIds() {
        List<String> materialIds = new ArrayList<>();
        for (MaterialStockBean s : materialList) {
            //返回主材ID
            if (s != null) {
                for (StockInventoryBean s1 : s.materialInventoryList) {
                    if (s1 != null && s1.storageType == 2) {
                        materialIds.add(s1.materialId);
                    }
                }
            }
        }
        return materialIds;
    }


    private void initViewTitle() {
        setTitleString("申领物料清单");
        // The click reaches onClick below, which handles imgbtnBack.
        imgbtnBack.setOnClickListener(this);//就是给清单加一个返回监听
    }

    /**
     * addFootView runs first so the count and confirm listener are set before the list appears.
     */
    private void initAdapter(final List<MaterialStockBean> materialList) {
        addFootView();
        applicationMaterialOrderAdapter = new ApplyForMaterialOrderAdapter(
                this, materialList);
        expandableListView.setAdapter(applicationMaterialOrderAdapter);
        applicationMaterialOrderAdapter
                .setApplyForMaterialOrderAdapterListener(new ApplyForMaterialOrderAdapter.ApplyForMaterialOrderAdapterListener() {
                    @Override
                    public void deleteMaterial(int groupPosition, int childPosition) {
                        // Checks the group that held the deleted child and removes it only once
                        // its inventory list is empty.
                        if (applicationMaterialOrderAdapter.getmaterialList()
                                .get(groupPosition).materialInventoryList
                                .size() == 0) {
                            applicationMaterialOrderAdapter.getmaterialList()
                                    .remove(groupPosition);
                            applicationMaterialOrderAdapter
                                    .notifyDataSetChanged();
                        }
                        // Removing the last group leaves through onBackPressed, which also sets
                        // the result code.
                        if (applicationMaterialOrderAdapter.getmaterialList()
                                .size() == 0) {
                            onBackPressed();
                        }
                    }

                });
    }

    private void initExpandableListView() {
        // Read before any expansion, when every group of the new adapter is collapsed, so the
        // count equals the number of groups.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        expandableListView.setGroupIndicator(null);
        // Clicks on group rows go to onGroupClick.
        expandableListView.setOnGroupClickListener(this);
    }
    /**
     * Reads the order from MaterialOrderImp again instead of using materialList; an empty or
     * missing order returns before the progress dialog opens, so nothing is sent.
     */
    private void requestDataFromNet() {
        List<MaterialStockBean> materialList ;
        if(BaseApplication.getInstance().isManyCompany()) {
           materialList=MaterialOrderImp.getInstance().getMaterialListByCompanyId(companyId);
        }else{
            materialList=MaterialOrderImp.getInstance().getMaterialListBystationId(stationId);
        }
        if(materialList==null||materialList.size()==0){
            return ;
        }
        //开启进度条
        CustomProgress.openprogress(ApplyForMaterialOrderActivity.this);
        String orderJSON ="";
        if(BaseApplication.getInstance().isManyCompany()){
            orderJSON= MaterialOrderImp.getInstance().getOrderJsonByCompanyId(companyId);
            //重置一下empId和empName
            empId = BaseApplication.getInstance().getEmpId();
            empName = BaseApplication.getInstance().getUserBean().empName;
        }else{
            orderJSON= MaterialOrderImp.getInstance().getOrderJson(stationId);
        }
        // The submit URL matches neither stock URL, so its reply takes the else branch of
        // requestSuccess or requestFail.
        HttpRequestHelper.getInstance().commiteMaterialSearchData("https://service.example/v1/workBench/material/apply", this, TAG_VELLOY, empId, empName,
                orderJSON, companyId,this);
    }
    /**
     * 通过ids获取库存数量(集合类里边存放的字符串ID)
     *
     * @param materialIds
     */
    private void requestStockFromNetById(List<String> materialIds, int stationId) {
        //开启进度条
        CustomProgress.openprogress(ApplyForMaterialOrderActivity.this);
        // The IDs go to the server as one JSON array string.
        String materialJson = JsonUtils.toJson(materialIds);
        // Multi-company mode queries by companyId and its replies carry a stationId that
        // requestSuccess matches; otherwise the query is by stationId.
        if (BaseApplication.getInstance().isManyCompany()) {
            HttpRequestHelper.getInstance().getStorageByCompanyId("https://service.example/v1/workBench/material/getStorageByCompanyId", this, TAG_VELLOY, companyId, materialJson, this);
        } else {
            HttpRequestHelper.getInstance().getStockByMaterialId("https://service.example//v1/workBench/material/getStockCount", this, TAG_VELLOY, stationId, materialJson, this);
        }
    }

    /**
     * Called on each updateView, replacing the confirm listener set by any earlier call.
     */
    private void addFootView() {
        tv_count.setText("" + materialNum);
        tv_btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyForMaterialOrderActivity.class);
                requestDataFromNet();
                MethodInfo.onClickEventEnd();
            }
        });

    }
    /**
     * Toggles the group without animation and returns true so the list's default group-click
     * handling is skipped.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, false);
        }
        return true;
    }

    /**
     * 更新物料数量
     */
    public void setMaterialNum() {
        // Local count that shadows the field; for example, groups with 2 and 3 items show "5", and
        // a total of 0 shows empty text.
        int materialNum = 0;
        if (materialList != null && materialList.size() > 0) {
            for (int i = 0; i < materialList.size(); i++) {
                // 获取到当前分组下的物料集合
                List<StockInventoryBean> inventoryList = materialList.get(i).materialInventoryList;
                if (inventoryList != null) {
                    // 物料集合数量
                    materialNum += inventoryList.size();
                }
            }
        }
        if (materialNum > 0) {
            tv_count.setText(""+materialNum);
        }else {
            tv_count.setText("");
        }
    }

    /**
     * The back button is wired here from initViewTitle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:// 返回
                onBackPressed();
                break;
            case R.id.btnConfirm:
                requestDataFromNet();
                break;
        }
    }

    /**
     * Sets result code 30001 and finishes; used by the back key and by every close path in this
     * activity.
     */
    @Override
    public void onBackPressed() {
        setResult(30001);
        finish();
    }

    /**
     * Shape of each entry in a stock reply, parsed by JsonUtils.json2List; stationId is text
     * compared against a group's numeric stationId.
     */
    class MaterialStock {
        public String stationId;
        public String materialId;
        public BigDecimal stockCount;
        public String serviceCompanyId;
    }

    @Override
    public void requestSuccess(String url, String result, String message) {
        // Closed first for both stock and submit replies.
        CustomProgress.closeprogress();
        // Stock replies are told apart by URL, so these strings must match those used in
        // requestStockFromNetById exactly.
        if (url.equals("https://service.example//v1/workBench/material/getStockCount")||url.equals("https://service.example/v1/workBench/material/getStorageByCompanyId")) {
            List<MaterialStock> stocks = JsonUtils.json2List(result, MaterialStock.class);
            if(stocks!=null){
                // Once an entry's count is written, the labeled continue moves to the next entry,
                // so only the first matching storageType-2 item across all groups receives it.
                outer:
                for (MaterialStock onestock : stocks) {
                    String materialId = onestock.materialId;
                    BigDecimal stockCount = onestock.stockCount;
                    for (MaterialStockBean m : materialList) {
                        if (m != null) {
                            if(BaseApplication.getInstance().isManyCompany()){
                                // Only groups whose stationId equals the entry's stationId as text
                                // are searched; for example, entry "12" matches group stationId
                                // 12.
                                if(!onestock.stationId.equals(""+m.stationId)){
                                    continue;
                                }
                            }
                            List<StockInventoryBean> ms = m.materialInventoryList;
                            for (StockInventoryBean sbean : ms) {
                                if (sbean != null) {
                                    if (sbean.storageType == 2) {
                                        if (materialId.equals(sbean.materialId)) {
                                            sbean.stockCount = stockCount;
                                            continue outer;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }}
            // The list is built after the counts are written, so the adapter shows them.
            updateView();
        }else {
            ToastAlone.showToastShort(ApplyForMaterialOrderActivity.this,"申领物料成功");
            //清空申领物料
            HashMap<String, String> serAcount;
            if(BaseApplication.getInstance().isManyCompany()) {
                // The submit reply is parsed as a string map and handed to clearByCompanyId; a
                // null parse becomes an empty map.
                serAcount = (HashMap<String, String>) JsonUtils.object(result, new TypeToken<HashMap<String, String>>() {}.getType());
                if(serAcount==null){
                    serAcount = new HashMap<>();
                }
                com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp.getInstance().clearByCompanyId(companyId, serAcount);
                // The screen stays open while MaterialOrderImp still holds items for this company.
                if (com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp.getInstance().getMaterialListByCompanyId(companyId).size() == 0) {
                    onBackPressed();
                }
            }else{
                // Station mode always closes after clearing.
                com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp.getInstance().clearByStationId(stationId);
            onBackPressed();
            }
        }
    }

    @Override
    public void requestFail(String url, String errorMessage, int type, String message) {
        CustomProgress.closeprogress();
        if(url.equals("https://service.example//v1/workBench/material/getStockCount")||url.equals("https://service.example/v1/workBench/material/getStorageByCompanyId")){
            ToastAlone.showToastShort(ApplyForMaterialOrderActivity.this, "获取库存数量失败");
            // A failed stock query still builds the list, without stock counts.
            updateView();
        }else {
        // A failed submit shows the server's message and keeps the order and screen.
        ToastAlone.showToastShort(ApplyForMaterialOrderActivity.this, message);
        }
    }


    /**
     * Requires the adapter built by initAdapter.
     */
    public void notifyDataSetChanged() {

        applicationMaterialOrderAdapter.notifyDataSetChanged();
        if (materialList != null) {
            materialList.size();
        }
    }

}
