/*
 * Shows one material-reclaim order. Order id, employee id, status, time, type and a confirm flag
 * come from the launch bundle and fill the header, then the order's item rows are fetched over
 * HTTP into recycDetailsPo and the list adapter. For status 1 a return button is shown. A tap
 * checks local stock for each row through iEmpMaterialService, asks for confirmation and posts the
 * confirm request. On success it writes a stock change per row locally, posts REFRESH_MY_STOCK on
 * EventBus and closes. The click path, the stock check and the deduction all read the row list
 * that the last fetch stored.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.RecyclingDetailsItemAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.RecycDetailsPo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecyclingDetailsActivity extends BaseActivity{
    @BindView(R.id.tv_recycling_details_date)
    TextView tv_recycling_details_date;
    @BindView(R.id.tv_recycling_details_number)
    TextView tv_recycling_details_number;
    @BindView(R.id.label_view1)
    LabelView1 label_view1;
    @BindView(R.id.tv_recycling_details_state)
    TextView tv_recycling_details_state;

    @BindView(R.id.lv_recycling_details)
    ListViewForScrollView lv_recycling_details;
    /******************自定义控件**************************************************************/
    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    /******************控件**************************************************************/
    @BindView(R.id.view_recycling_details_bottom_space)
    View view_recycling_details_bottom_space;
    /******************参数****************************************************************/
    private int reclaimId, empId, reclaimStatus;//reclaimId派单id，empId人员id，reclaimStatus回收状态
    /**
     * confirmReclaimFlag defaults to "1" when the bundle lacks it, and only "1" turns on the load
     * check, the stock check and the local stock write-back.
     */
    private String reclaimTime, reclaimType,confirmReclaimFlag;
    /******************对象****************************************************************/
    private RecyclingDetailsItemAdapter recyclingDetailsItemAdapter;
    /**
     * Null until the first detail fetch succeeds, and each success replaces it with the parsed
     * list that both isStockNo and the deduction loop read.
     */
    private List<RecycDetailsPo.DataBean> recycDetailsPo;
    /**
     * Set in initViewsAndEvents, and used for the local inventory lookup in isStockNo and the
     * stock write after confirmation.
     */
    IEmpMaterialService iEmpMaterialService = null;

    @Override
    protected void initByBundle(Bundle extra) {
        // Bundle.getInt returns 0 for a missing key, so an absent reclaimStatus shows the
        // cancelled state and hides the button.
        reclaimId = extra.getInt("reclaimId");
        empId = extra.getInt("empId");
        reclaimStatus = extra.getInt("reclaimStatus");
        reclaimTime = extra.getString("reclaimTime");
        reclaimType = extra.getString("reclaimType");
        confirmReclaimFlag = extra.getString("confirmReclaimFlag","1");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recyclingdetails;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("回收详情");
        iEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
        // reclaimTime is read as a decimal millisecond string, and a null or empty value leaves
        // the date label as it is.
        if (!TextUtils.isEmpty(reclaimTime))
            tv_recycling_details_date.setText(DateUtil.getFormatDate(DateUtil.formatLongToDate(Long.parseLong(reclaimTime)), "yyy.MM.dd HH:mm"));
        tv_recycling_details_number.setText(reclaimId + "");
        // Only type "1" shows the label, and any other value, null included, hides it.
        if ("1".equals(reclaimType))
            label_view1.setVisibility(View.VISIBLE);
        else
            label_view1.setVisibility(View.GONE);
        // Status 0 shows the cancelled text with no button, 1 shows the pending text with the
        // button and its bottom spacer, and every other value shows the completed text with no
        // button.
        if (reclaimStatus == 0) {
            tv_recycling_details_state.setText("取消");
            button_view1.setVisibility(View.GONE);
            view_recycling_details_bottom_space.setVisibility(View.GONE);
        } else if (reclaimStatus == 1) {//待处理才显示
            button_view1.setVisibility(View.VISIBLE);
            view_recycling_details_bottom_space.setVisibility(View.VISIBLE);
            tv_recycling_details_state.setText("待退回");
        } else {
            button_view1.setVisibility(View.GONE);
            view_recycling_details_bottom_space.setVisibility(View.GONE);
            tv_recycling_details_state.setText("已完成");
        }
        /******************回收**************************************************************/
        recyclingDetailsItemAdapter = new RecyclingDetailsItemAdapter(mContext);
        // The adapter is attached before initData starts, so the response callback has a list to
        // fill.
        lv_recycling_details.setAdapter(recyclingDetailsItemAdapter);
        initData();
    }

    /******************获取数据**************************************************************/
    public void initData() {
        // Fetches the rows for this order and employee, with both ids sent as strings; onClick
        // calls this again when a tap comes before the rows arrive.
        HttpRequestHelper.getInstance().createRecycling_Details(
                "https://api.example/v1/workBench/material/reclaimDetail", RecyclingDetailsActivity.this, TAG_VELLOY, reclaimId + "", empId + "",
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String response, String errorCode) {
                        // The whole response body is parsed as a JSON array of DataBean rows and
                        // stored as the shared list.
                        recycDetailsPo = JsonUtils.json2List(response, RecycDetailsPo.DataBean.class);
                        Log.d("RecyclingDetails", "requestSuccess: " + recycDetailsPo);
                        // Clearing before appending makes a repeat fetch replace the rows instead
                        // of doubling them.
                        recyclingDetailsItemAdapter.clearListNoRefreshView();
                        recyclingDetailsItemAdapter.addListBottom(recycDetailsPo);
                    }

                    @Override
                    public void requestFail(String url, String response, int errorCode, String errorMsg) {

                    }
                });
    }

    @OnClick({R.id.button_view1})
    @Override
    public void onClick(View view) {
        // The base class sees the click first, and this switch acts only on the return button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_view1:
                // The branches are tried in order: reload when the list is null and the flag is
                // "1", refuse when isStockNo finds a short row, otherwise ask for confirmation.
                // With any flag other than "1" neither of the first two fires, so the dialog opens
                // even before the rows arrive.
                if (recycDetailsPo == null && "1".equals(confirmReclaimFlag)) {
                    ToastAlone.toast(this, "数据加载中，请稍后重试");
                    initData();
                } else if (isStockNo()) {
                    ToastAlone.toast(this, "库存不足");
                } else {
                    DialogViewUtils.showDialog1Button1(this, "温馨提示", "确定", "确定要退回吗？", true, false, true, new BaseDialog.BaseDialog1Listener() {
                        @Override
                        public void centerOnclick() {
                            // This progress dialog is closed in both the success and the failure
                            // callback.
                            CustomProgress.openprogress(mContext);
                            HttpRequestHelper.getInstance().createRECYCLE_Judgmen(
                                    "https://api.example/v1/workBench/material/confirmReclaim", RecyclingDetailsActivity.this, TAG_VELLOY, reclaimId + "", empId + "",
                                    new RequestListener() {
                                        @Override
                                        public void requestSuccess(String url, String response, String errorCode) {
                                            // Local stock is written only after the server accepts
                                            // the confirm, with one
                                            // saveOrRemoveMaterialStockInventory call per row.
                                            // With no rows or a flag other than "1", only the
                                            // toast, button, event and finish steps run.
                                            if (recycDetailsPo != null && recycDetailsPo.size() > 0 && "1".equals(confirmReclaimFlag)) {
                                                for (RecycDetailsPo.DataBean dataBean : recycDetailsPo) {
                                                    //扣减库存
                                                    MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                                                    materialStockInfo.materialId = dataBean.getMaterialId() + "";
                                                    materialStockInfo.storageLocationId = dataBean.getEmpStorageId();
                                                    // applyCount is the row's actual reclaim count, and
                                                    // blockedStockCount is set only when the row has a
                                                    // non-empty decrease number, parsed by BigDecimal
                                                    // from its string.
                                                    materialStockInfo.applyCount = new BigDecimal(dataBean.getActualReclaimCount());
                                                    if (!TextUtils.isEmpty(dataBean.getDecreaseNum())) {
                                                        materialStockInfo.blockedStockCount = new BigDecimal(dataBean.getDecreaseNum());
                                                    }
                                                    iEmpMaterialService.saveOrRemoveMaterialStockInventory(materialStockInfo);
                                                }
                                            }
                                            ToastAlone.toast(RecyclingDetailsActivity.this, "回退成功");
                                            // Hiding the button here stops a second confirm while
                                            // the activity is finishing.
                                            button_view1.setVisibility(View.GONE);
                                            view_recycling_details_bottom_space.setVisibility(View.GONE);
                                            // Screens subscribed to REFRESH_MY_STOCK on the
                                            // default EventBus reload their stock.
                                            EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_MY_STOCK));
                                            CustomProgress.closeprogress();
                                            finish();
                                        }

                                        @Override
                                        public void requestFail(String url, String response, int errorCode, String errorMsg) {
                                            // On failure the screen stays open with the button
                                            // still visible, so the user can tap again.
                                            ToastAlone.toast(RecyclingDetailsActivity.this, errorMsg);
                                            CustomProgress.closeprogress();
                                        }
                                    });
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns true as soon as one checked row is short of local stock. For example, a row with
     * actualReclaimCount 5 against a stored stockCount of 3 returns true, while a stockCount of 5
     * passes.
     */
    private boolean isStockNo() {
        // This returns false until initData has filled recycDetailsPo, so onClick stops a tap
        // before the list loads and reloads it. The flag gate matches the deduction gate, so the
        // check and the deduction cover the same rows.
        if (recycDetailsPo != null && recycDetailsPo.size() > 0 && "1".equals(confirmReclaimFlag)) {
            for (RecycDetailsPo.DataBean dataBean : recycDetailsPo) {
                // Rows whose stock type is "1" skip the inventory check.
                if ("1".equals(dataBean.getStockType())) {
                    continue;
                }
                MaterialStockInventoryPo po = new MaterialStockInventoryPo();
                po.setMaterialId(dataBean.getMaterialId() + "");
                po.setStorageLocationId(dataBean.getEmpStorageId());
                // If the lookup throws either reflection exception, the list stays null and the
                // row is treated as short.
                List<MaterialStockInventoryPo> materialStockInventoryPoList = null;
                try {
                    materialStockInventoryPoList = iEmpMaterialService.getEmpMaterialInventoryByMaterialIdAndLocationId(po);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Only the first record for the material and location is compared. A record with a
                // null stockCount passes, and finding no record at all counts as short.
                if (materialStockInventoryPoList != null && materialStockInventoryPoList.size() > 0) {
                    if (materialStockInventoryPoList.get(0).getStockCount() != null &&
                            materialStockInventoryPoList.get(0).getStockCount().doubleValue() < dataBean.getActualReclaimCount()) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }


}
