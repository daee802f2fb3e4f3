/*
 * Shows one material application addressed to the current employee and lets that employee refuse
 * or agree to it. initViewsAndEvents sets up the service and buttons, then requests the detail.
 * requestSuccess routes each reply by its request URL: the detail reply is parsed into
 * materialAppDetailsEntity, and refreshView fills the header, defaults the actual counts and picks
 * the adapter. Agreeing first checks local stock, then asks for confirmation, validates the
 * counts, posts the entity as JSON and, on success, deducts local stock before finishing with
 * result 20001. materialAppDetailsEntity and applicationDetailsAdapter are shared state that the
 * agree path needs refreshView to have set.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ApplyForDetailsAdapter;
import com.pridezo.emp.adapter.ApplyForToMeDetailsAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaterialAppDetailsBean;
import com.pridezo.emp.bean.MaterialAppDetailsEntity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 向我申领详情
 */
public class ApplyForToMeDetailsActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.list_apply_details)
    ListView listAppltDetails;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    TextView tv_appication_date, tv_appication_name, tv_appication_state, tv_order_number;

    private List<MaterialAppDetailsBean> materialAppDetailsList;
    /**
     * Bundle value identifying the application; it is sent with the detail, refuse and agree
     * requests.
     */
    private int applySecondmentId = 0;
    private int empId;
    private String empName;
    private ApplyForToMeDetailsAdapter applicationDetailsAdapter;
    private ApplyForDetailsAdapter applyForDetailsAdapter;
    /**
     * Used as the key for SpUtil.getScmsBool, whose flag decides whether local inventory is
     * consulted, the order number is shown and which location stock is deducted from.
     */
    private int serviceCompanyId;
    String applyInfoJSON = "";
    /**
     * Stays null until a detail reply parses; isStockNo and addMaterialStock then do nothing.
     */
    MaterialAppDetailsEntity materialAppDetailsEntity = null;

    IEmpMaterialService iEmpMaterialService = null;

    /**
     * 初始  BUNDLE
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt yields 0 for a missing key, so absent ids are sent as 0.
        applySecondmentId = bundle.getInt("applySecondmentId");
        empId = bundle.getInt("empId");
        empName = bundle.getString("empName");
        serviceCompanyId = bundle.getInt("serviceCompanyId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_applyfor_tome_details;
    }

    @Override
    protected View getLoadingTargetView() {
        return listAppltDetails;
    }

    @Override
    protected void initViewsAndEvents() {
        // initView must run before the request so that iEmpMaterialService exists when refreshView
        // uses it.
        initView();
        showLoading("");
        requestDateFromNet();
    }

    private void requestDateFromNet() {
        // The reply comes back to requestSuccess or requestFail, matched on this same URL string.
        HttpRequestHelper.getInstance().getToMeApplyInfoData("https://service.example/v1/workBench/applyToMe/detail", this, TAG_VELLOY, applySecondmentId, empId + "", this);
    }

    /**
     * Inflates the header and stores its text views, which refreshView fills right after this
     * call.
     */
    private void addHeadLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.applyfor_details_head, null);
        tv_appication_date = (TextView) view.findViewById(R.id.tv_appication_date);
        tv_appication_name = (TextView) view.findViewById(R.id.tv_appication_name);
        tv_appication_state = (TextView) view.findViewById(R.id.tv_appication_state);
        tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);

        listAppltDetails.addHeaderView(view);
    }

    private void initView() {
        // Local material service used for the inventory lookups in refreshView and isStockNo and
        // for the deduction in addMaterialStock.
        iEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);


        setTitleString("向我申领详情");
        btn_refuse.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_refuse:
                // Only the right button acts; it sends the refuse request, whose success finishes
                // the screen.
                MyDialog.dialog2Btn(this, "是否要拒绝对方的申领？", "取消", "确定", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        CustomProgress.openprogress(ApplyForToMeDetailsActivity.this);
                        HttpRequestHelper.getInstance().getToMeApplyRefuseData("https://service.example/v1/workBench/applyToMe/refuse", ApplyForToMeDetailsActivity.this, TAG_VELLOY, applySecondmentId, empId + "", ApplyForToMeDetailsActivity.this);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
            case R.id.btn_sure:
                // The stock check runs before any dialog, on the actual counts currently held in
                // the entity's list.
                if (isStockNo()) {
                    ToastAlone.toast(ApplyForToMeDetailsActivity.this, "库存不足");
                } else {

                    MyDialog.dialog2Btn(this, "是否同意对方的申领？", "取消", "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            // Copies the adapter's list, with any counts edited in the rows, back
                            // into the entity, so the posted JSON and the later deduction both use
                            // it; the adapter exists only for CORRESPONDENCE status.
                            materialAppDetailsEntity.materialInventoryList = applicationDetailsAdapter.getList();
                            if (checkActiveNum(materialAppDetailsEntity.materialInventoryList)) {
                                // The whole entity, header fields included, is serialised as the
                                // agree payload.
                                applyInfoJSON = JSON.toJSONString(materialAppDetailsEntity);
                                CustomProgress.openprogress(ApplyForToMeDetailsActivity.this);
                                HttpRequestHelper.getInstance().getToMeApplyAgreeData("https://service.example/v1/workBench/applyToMe/agree", ApplyForToMeDetailsActivity.this, TAG_VELLOY, applyInfoJSON
                                        , empId, empName, ApplyForToMeDetailsActivity.this);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });

                }
                break;
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String data, String to) {
        hideLoading();
        // Dispatch is by exact equality with the URL used for each request.
        if (requestUrl.equals("https://service.example/v1/workBench/applyToMe/detail")) {
            refreshView(data);
        } else if (requestUrl.equals("https://service.example/v1/workBench/applyToMe/refuse")) {
            CustomProgress.closeprogress();
            setResultCode();
        } else if (requestUrl.equals("https://service.example/v1/workBench/applyToMe/agree")) {
            CustomProgress.closeprogress();
            // Deduction runs only after the server accepts the agree, and it uses the entity that
            // was sent.
            addMaterialStock(materialAppDetailsEntity);
            setResultCode();
        }
    }

    //按实际数量扣减本地库存
    public void addMaterialStock(MaterialAppDetailsEntity materialAppDetailsEntity) {

        if (materialAppDetailsEntity != null) {

            for (MaterialAppDetailsBean materialInventoryBean : materialAppDetailsEntity.materialInventoryList) {

                // Items without an actual count deduct nothing.
                if (materialInventoryBean.actualCount == null) {
                    continue;
                }
                MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                materialStockInfo.materialId = materialInventoryBean.materialId;
                materialStockInfo.stockInventoryId = materialInventoryBean.stockInventoryId;

                // With the flag set, stock is taken from the employee's own location, using empId
                // as the location id; otherwise it is taken from the supply location.
                if (SpUtil.getScmsBool(serviceCompanyId + "")) {

                    materialStockInfo.storageLocationId = empId;
                } else {
                    //否则按供货库位扣减库存
                    materialStockInfo.storageLocationId = materialAppDetailsEntity.getSupplyLocationId();
                }
                materialStockInfo.empId = empId;

                // Negates the count through its string form, for example actualCount 2.5 gives
                // "-2.5" and so -2.5.
                materialStockInfo.applyCount = new BigDecimal("-" + materialInventoryBean.actualCount.toString());

                // A failure is printed and the loop goes on, so the other items are still
                // deducted.
                try {
                    iEmpMaterialService.saveOrUpdateMaterialStockInventory(materialStockInfo);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Returns false at the first item whose actual count exceeds its applied count, for example
     * apply 3 with actual 4; a null actual count counts as zero.
     */
    private boolean checkActiveNum(List<MaterialAppDetailsBean> materialInventoryList) {
        for (MaterialAppDetailsBean materialInventoryBean : materialInventoryList) {
            boolean bool = false;
            BigDecimal actualCount = materialInventoryBean.actualCount == null ? BigDecimal.ZERO : materialInventoryBean.actualCount;
            //actualCount 实际数量       applyCount  申领数量    0相等  1大于  -1小于
            if (actualCount.compareTo(materialInventoryBean.applyCount) == 1) {
                bool = true;
            }
            if (bool) {
                ToastAlone.showToastShort(ApplyForToMeDetailsActivity.this, "实际数量不得大于申领数量");
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestFail(String requestUrl, String to, int statusCode, String data) {
        // Every failure closes both progress indicators, but only an agree failure shows the
        // server's message.
        hideLoading();
        CustomProgress.closeprogress();
        if (requestUrl.equals("https://service.example/v1/workBench/applyToMe/agree")) {
            showToast(data);
        }
    }

    private void setResultCode() {
        // Result code 20001 tells the caller that the application was refused or agreed.
        setResult(20001);
        finish();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    private void refreshView(String data) {
        // A null parse result skips all view setup, leaving the list without a header or adapter.
        materialAppDetailsEntity = JsonUtils.object(data, MaterialAppDetailsEntity.class);
        if (materialAppDetailsEntity != null) {
            addHeadLayout();
            tv_appication_date.setText(materialAppDetailsEntity.getApplyTime());
            tv_appication_name.setText(materialAppDetailsEntity.getStorageLocationName());
            tv_appication_state.setText(materialAppDetailsEntity.getStatusValue());
            if (SpUtil.getScmsBool(serviceCompanyId + "")) {
                tv_order_number.setText("订单编号" + materialAppDetailsEntity.getApplySecondmentId());
            } else {
                tv_order_number.setText("");
            }
            int status = materialAppDetailsEntity.getStatus();
            for (MaterialAppDetailsBean materialAppDetailsBean : materialAppDetailsEntity.materialInventoryList) {
                if (SpUtil.getScmsBool(serviceCompanyId + "")) {
                    // With the flag set, stock, unit and decimal scale come from local inventory
                    // for the item's location; if no record is found, the server values stay.
                    EmpMaterialInventoryBean empMaterialInventoryBean = iEmpMaterialService.getMaterialInfoByMaterialIdAndCompanyID(materialAppDetailsBean.materialId, serviceCompanyId + "", materialAppDetailsBean.storageLocationId + "");
                    if (empMaterialInventoryBean != null) {
                        materialAppDetailsBean.stockCount = empMaterialInventoryBean.getStockCount();
                        materialAppDetailsBean.unitName = empMaterialInventoryBean.unitName;
                        materialAppDetailsBean.decimalScale = empMaterialInventoryBean.decimalScale;
                    }
                }
                // A zero actual count is reset to null so the default below replaces it.
                if (materialAppDetailsBean != null && materialAppDetailsBean.actualCount != null && materialAppDetailsBean.actualCount.compareTo(new BigDecimal(0)) == 0) {
                    materialAppDetailsBean.actualCount = null;
                }

                if (materialAppDetailsBean.actualCount == null) {

                    try {
                        // The default is the applied count when stock covers it. Otherwise it is
                        // stock rounded down to a whole number: apply 5 with stock 3.5
                        // gives 3, and stock 3.6 gives 3. Any exception, such as a null stockCount
                        // or applyCount, leaves actualCount null.
                        if (materialAppDetailsBean.applyCount.compareTo(materialAppDetailsBean.stockCount) != 1) {//0相等  1大于  -1小于
                            materialAppDetailsBean.actualCount = materialAppDetailsBean.applyCount;
                        } else {
                            materialAppDetailsBean.actualCount = materialAppDetailsBean.stockCount.setScale(0, BigDecimal.ROUND_DOWN);

                        }
                    } catch (Exception e) {
                    }

                }
            }
            // Only CORRESPONDENCE status shows the bottom buttons and the editable adapter; every
            // other status gets the read-only adapter, which is given the status.
            if (status == Constants.CORRESPONDENCE) {
                lin_bottom.setVisibility(View.VISIBLE);
                applicationDetailsAdapter = new ApplyForToMeDetailsAdapter(ApplyForToMeDetailsActivity.this);
                listAppltDetails.setAdapter(applicationDetailsAdapter);
                applicationDetailsAdapter.addListBottom(materialAppDetailsEntity.materialInventoryList);
            } else {
                lin_bottom.setVisibility(View.GONE);
                applyForDetailsAdapter = new ApplyForDetailsAdapter(ApplyForToMeDetailsActivity.this, status);
                listAppltDetails.setAdapter(applyForDetailsAdapter);
                applyForDetailsAdapter.addListBottom(materialAppDetailsEntity.materialInventoryList);
            }
        }
    }


    //无库存记录或库存少于实际数量时视为库存不足
    private boolean isStockNo() {
        boolean bool = false;

        // An empty list or an unloaded entity counts as enough stock.
        if (materialAppDetailsEntity != null && materialAppDetailsEntity.materialInventoryList.size() > 0) {
            for (MaterialAppDetailsBean materialAppDetailsBean : materialAppDetailsEntity.materialInventoryList) {

                if (materialAppDetailsBean.actualCount == null) {
                    continue;
                }
                // Local stock is looked up by material id together with stock inventory id.
                MaterialStockInventoryPo materialStockInventoryPoCondition = new MaterialStockInventoryPo();
                materialStockInventoryPoCondition.setMaterialId(materialAppDetailsBean.materialId);
                materialStockInventoryPoCondition.setStockInventoryId(materialAppDetailsBean.stockInventoryId);
                List<MaterialStockInventoryPo> materialStockInventoryPoList = null;
                try {
                    materialStockInventoryPoList = iEmpMaterialService.getEmpMaterialInventoryByMaterialIdAndLocationId(materialStockInventoryPoCondition);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // No local record for an item with an actual count means stock is short.
                if (materialStockInventoryPoList == null || materialStockInventoryPoList.size() == 0) {
                    bool = true;
                    break;
                }
                MaterialStockInventoryPo materialStockInventoryPoTemp = materialStockInventoryPoList.get(0);
                // Only the first record is compared, as doubles; for example stock 2 against
                // actual 3 is short, and a null stock count is not treated as short.
                if (materialStockInventoryPoTemp.getStockCount() != null && materialStockInventoryPoTemp.getStockCount().doubleValue() < materialAppDetailsBean.actualCount.doubleValue()) {
                    bool = true;
                    break;
                }

            }

        }
        return bool;
    }
}
