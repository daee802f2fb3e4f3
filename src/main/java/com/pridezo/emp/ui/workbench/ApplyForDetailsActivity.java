/*
 * Shows one material application as a header with date, location, status and order number above a
 * list of its items, and lets the worker confirm receipt. The ids from the launch bundle drive the
 * detail request, and its response builds the list in refreshView. The bottom bar with the confirm
 * button is visible only when the status equals Constants.ON_RODE. The button opens a two-button
 * dialog whose right button sends the confirm request; on success each item is written to local
 * stock, result 10001 is set and the screen closes. The SpUtil.getScmsBool flag for
 * serviceCompanyId changes the order number, the item stock values and the storage location saved.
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

import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ApplyForDetailsAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaterialAppDetailsBean;
import com.pridezo.emp.bean.MaterialAppDetailsEntity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.List;

/**
 * 描述：申领详情
 */
public class ApplyForDetailsActivity extends BaseActivity implements RequestListener, MyDialog.Dialog2Listener {
    @BindView(R.id.list_apply_details)
    ListView listAppltDetails;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;

    /**
     * These three ids are read from the bundle in initByBundle; a key absent from the bundle
     * yields 0.
     */
    private int applySecondmentId = 0;
    private int empId;
    private int serviceCompanyId;

    TextView tv_appication_date;
    TextView tv_appication_name;
    TextView tv_appication_state;
    TextView tv_order_number;

    private ApplyForDetailsAdapter applicationDetailsAdapter;
    /**
     * Parsed detail response; it stays null until refreshView parses one, and both the confirm
     * request and the stock writes read it.
     */
    MaterialAppDetailsEntity materialAppDetailsEntity = null;
    IEmpMaterialService iEmpMaterialService = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_applyfor_details;
    }

    @Override
    protected void initByBundle(Bundle savedInstanceState) {
        applySecondmentId = savedInstanceState.getInt("applySecondmentId");
        empId = savedInstanceState.getInt("empId");
        serviceCompanyId = savedInstanceState.getInt("serviceCompanyId");
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        // The loading view covers the list until requestSuccess or requestFail calls hideLoading.
        showLoading("");
        requestDateFromNet();
    }

    @Override
    protected View getLoadingTargetView() {
        return listAppltDetails;
    }

    private void initView(){
        // The same service looks up local stock per item in refreshView and saves stock after
        // receipt.
        iEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
        btn_sure.setOnClickListener(this);
        setTitleString("申领详情");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_sure:
                // The button only opens the dialog; the confirm request is sent from rightOnclick.
                MyDialog.dialog2Btn(this,"确定要确认收货吗？","取消","确定",this);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the header without a parent and adds it to the list. refreshView calls this before
     * setAdapter, because older Android versions accept header views only before an adapter is
     * set.
     */
    private void addHeadLayout(){
        LayoutInflater mInflater = LayoutInflater.from(this);
        View headView = mInflater.inflate(R.layout.applyfor_details_head,null);
        tv_appication_date = (TextView) headView.findViewById(R.id.tv_appication_date);
        tv_appication_name = (TextView) headView.findViewById(R.id.tv_appication_name);
        tv_appication_state = (TextView)headView.findViewById(R.id.tv_appication_state);
        tv_order_number = (TextView)headView.findViewById(R.id.tv_order_number);
        listAppltDetails.addHeaderView(headView);
    }

    private void requestDateFromNet(){
        // Fetches the detail for applySecondmentId, with empId sent as a string; the response
        // arrives in requestSuccess under the detail URL.
        HttpRequestHelper.getInstance().getMyApplyInfoData("https://api.example/v1/workBench/myApply/detail", this
                , TAG_VELLOY,applySecondmentId,""+empId, this);
    }

    @Override
    public void requestSuccess(String url, String result, String methodName) {
        hideLoading();
        // Responses are told apart by URL. After a successful confirm, stock is added locally from
        // the detail loaded earlier, and result code 10001 is set for the caller before the screen
        // closes.
        if(url.equals("https://api.example/v1/workBench/myApply/detail")){
            refreshView(result);
        }else if(url.equals("https://api.example/v1/workBench/myApply/confirm")){
            addMaterialStock(materialAppDetailsEntity);
            setResult(10001);
            finish();
        }
    }

    @Override
    public void requestFail(String url, String result, int resultCode, String methodName) {
        // A failure only removes the loading view; nothing is retried or shown.
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    private void refreshView(String result){
        // A null parse result leaves the screen empty. Otherwise the status selects the adapter's
        // display mode and fills the header fields.
        materialAppDetailsEntity = JsonUtils.object(result,MaterialAppDetailsEntity.class);
        if(null!=materialAppDetailsEntity){
            addHeadLayout();
            int status = materialAppDetailsEntity.getStatus();
            applicationDetailsAdapter = new ApplyForDetailsAdapter(this,status);
            listAppltDetails.setAdapter(applicationDetailsAdapter);

            tv_appication_date.setText(materialAppDetailsEntity.getApplyTime());
            tv_appication_name.setText(materialAppDetailsEntity.getStorageLocationName());
            tv_appication_state.setText(materialAppDetailsEntity.getStatusValue());

            // When the flag is set for this company, the header shows the application id as the
            // order number. Each item also takes its stock count, unit name and decimal scale from
            // the local inventory for its material and storage location. Items with no local
            // record keep the values from the response.
            if(SpUtil.getScmsBool(""+serviceCompanyId)){
                tv_order_number.setText("订单编号："+materialAppDetailsEntity.getApplySecondmentId());
            }else{
                tv_order_number.setText("");
            }

            for(MaterialAppDetailsBean item: materialAppDetailsEntity.materialInventoryList){
                if(SpUtil.getScmsBool(""+serviceCompanyId)) {
                    EmpMaterialInventoryBean empMaterialInventoryBean = iEmpMaterialService.getMaterialInfoByMaterialIdAndCompanyID(item.materialId,"" + serviceCompanyId,""+item.storageLocationId);
                    if (null != empMaterialInventoryBean) {
                        item.stockCount = empMaterialInventoryBean.getStockCount();
                        item.unitName = empMaterialInventoryBean.unitName;
                        item.decimalScale = empMaterialInventoryBean.decimalScale;
                    }
                }
            }

            applicationDetailsAdapter.addListBottom(materialAppDetailsEntity.materialInventoryList);
            // Only the ON_RODE status shows the bottom bar with the confirm button.
            if(status == Constants.ON_RODE){
                lin_bottom.setVisibility(View.VISIBLE);
            }else{
                lin_bottom.setVisibility(View.GONE);
            }
        }
    }
    private void confirm(String applySecondmentId,Integer empId){
        HttpRequestHelper.getInstance().getMyApplyConfirmData("https://api.example/v1/workBench/myApply/confirm", this, TAG_VELLOY,applySecondmentId,empId, this);
    }

    @Override
    public void leftOnclick() {

    }

    @Override
    public void rightOnclick() {
        try{
            // The application id comes from the loaded detail. If that detail is still null, the
            // exception is caught and logged and no request is sent.
            confirm(""+materialAppDetailsEntity.getApplySecondmentId(),empId);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes one MaterialStockInfo per item through saveOrUpdateMaterialStockInventory; a null
     * entity or an empty list writes nothing. The stock count comes from the item, as refreshView
     * may have replaced it with local stock. applyCount is the item's actual count, and empId is
     * the logged-in worker from BaseApplication.
     */
    public void addMaterialStock(MaterialAppDetailsEntity materialAppDetailsEntity){
        if(null != materialAppDetailsEntity){
            List<MaterialAppDetailsBean> materialInventoryList = materialAppDetailsEntity.materialInventoryList;
            if(null != materialInventoryList && materialInventoryList.size()>0){
                for (MaterialAppDetailsBean materialAppDetailsBean : materialInventoryList) {
                    MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                    materialStockInfo.materialId = materialAppDetailsBean.materialId;
                    materialStockInfo.stockInventoryId = materialAppDetailsBean.stockInventoryId;
                    materialStockInfo.stockCount = materialAppDetailsBean.stockCount;
                    materialStockInfo.materialNo = materialAppDetailsBean.materialNo;
                    materialStockInfo.stationId = materialAppDetailsEntity.stationId;
                    materialStockInfo.serviceCompanyId = ""+serviceCompanyId;
                    // When the flag is set, the worker's empId is stored as the storage location;
                    // otherwise the application's apply location is stored.
                    if(SpUtil.getScmsBool(""+serviceCompanyId)) {
                        materialStockInfo.storageLocationId = empId;
                    }else {
                        materialStockInfo.storageLocationId = materialAppDetailsEntity.getApplyLocationId();
                    }
                    materialStockInfo.empId = BaseApplication.getInstance().getEmpId();
                    materialStockInfo.applyCount = materialAppDetailsBean.actualCount;
                    // A BusinessException is logged and the loop goes on, so one failed item does
                    // not stop the rest.
                    try {
                        iEmpMaterialService.saveOrUpdateMaterialStockInventory(materialStockInfo);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
    /**
     * Builds the same per-item records as addMaterialStock but without material number, station or
     * company id. It reads materialAppDetailsEntity directly, so it must run only after a detail
     * has loaded.
     */
    public void deleteMaterialStock(){
        List<MaterialAppDetailsBean> materialInventoryList = materialAppDetailsEntity.materialInventoryList;
        if(null != materialInventoryList && materialInventoryList.size()>0){
            for (MaterialAppDetailsBean materialAppDetailsBean : materialInventoryList) {
                MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                materialStockInfo.materialId = materialAppDetailsBean.materialId;
                materialStockInfo.stockInventoryId = materialAppDetailsBean.stockInventoryId;
                materialStockInfo.stockCount = materialAppDetailsBean.stockCount;
                if(SpUtil.getScmsBool(""+serviceCompanyId)) {
                    materialStockInfo.storageLocationId = empId;
                }else {
                    materialStockInfo.storageLocationId = materialAppDetailsEntity.getApplyLocationId();
                }
                materialStockInfo.empId = BaseApplication.getInstance().getEmpId();
                materialStockInfo.applyCount = materialAppDetailsBean.actualCount;
                try {
                    iEmpMaterialService.saveOrUpdateMaterialStockInventory(materialStockInfo);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dismissing the dialog needs no action here.
     */
    @Override
    public void dismiss() {
    }
}
