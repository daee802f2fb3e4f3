/*
 * Shows one after-sales order, fetched by the number passed in the launch bundle. The user can
 * cancel the order while it is pending review, or submit it while it is pending processing.
 * getOrderDetailsData is the single fetch path: with false it stores the result in detailsBean,
 * fills the header through showData and rebuilds the service-item list; with true it compares the
 * fresh response against detailsBean and calls submitAfterSaleOrder only when its checks find no
 * change in counts or refund quantities. A successful submit copies the returned materials into
 * the employee's local stock through IEmpMaterialService and opens a success screen, while a
 * successful cancel returns RESULT_OK; both finish this activity.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.AfterSalesOrderDetailsBean;
import com.pridezo.emp.bean.AfterSalesOrderMaterial;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.workbench.afterSalesOrder.adapter.AfterSalesOrderDetailServerAdapter;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnGroupClickListener only to swallow group clicks, so the service groups expanded in
 * initExpandableListView cannot be collapsed by tapping them.
 */
public class AfterSalesOrderHistoryDetailsActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {

    /**
     * Order number read from the launch bundle; every request method returns early with a log line
     * when it is empty, and the copy button puts it on the clipboard.
     */
    private String afterSaleOrderNo;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.btnCancleOrder)
    ButtonView1 btnCancleOrder;

    @BindView(R.id.lly_refund_amt)
    LinearLayout lly_refund_amt;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom_submit;

    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;

    @BindView(R.id.tv_refund_amt)
    TextView tv_refund_amt;

    @BindView(R.id.return_reaon)
    TextView return_reaon;

    @BindView(R.id.order_number)
    TextView order_number;

    @BindView(R.id.tv_person)
    TextView tv_person;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tvCopy)
    TextView tvCopy;

    @BindView(R.id.tv_return_money)
    TextView tv_return_money;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.tv_adress)
    TextView tv_adress;

    @BindView(R.id.tv_image_emark)
    TextView tv_image_emark;

    @BindView(R.id.ll_small_ticket)
    LinearLayout ll_small_ticket;

    @BindView(R.id.iv_small_ticket)
    ImageView iv_small_ticket;

    @BindView(R.id.ll_servie)
    LinearLayout ll_servie;

    @BindView(R.id.tv_reason_str)
    TextView tv_reason_str;

    @BindView(R.id.const_layout)
    ConstraintLayout const_layout;


    /**
     * Shows service items as groups; a new adapter is attached to it on each display-mode load.
     */
    @BindView(R.id.lv_relevance_device)
    ExpandableListViewForScrollView expandableListView;
    //售后单服务项列表
    public List<AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList> serviceList;
    //售后单详情
    AfterSalesOrderDetailsBean detailsBean;

    /**
     * Recreated by setAdapter on every display-mode load, so it never holds items from a previous
     * response.
     */
    AfterSalesOrderDetailServerAdapter orderDetailServerAdapter;

    /**
     * Index of the last accepted cancel reason, passed back to the dialog as its preselected row;
     * -1 means none chosen yet, and it changes only when a non-empty reason is accepted.
     */
    private int cancelIndex = -1;
    //小票图片路径
    private String imagePath;
    /**
     * Obtained from ServiceFactory in initViewsAndEvents and used only after a successful submit
     * to write material stock, so it must be set before any submit can complete.
     */
    IEmpMaterialService iEmpMaterialService = null;

    @Override
    protected void initByBundle(Bundle bundle) {

        // The key must match what the launching screen puts in the bundle; a missing key leaves
        // the number null, which TextUtils.isEmpty treats like empty.
        afterSaleOrderNo = bundle.getString("afterSaleOrderNo");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("售后单详情");

        // The activity itself handles these four clicks in onClick below.
        tvCopy.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        iv_small_ticket.setOnClickListener(this);

        iEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);

        // Initial load in display mode: it fills detailsBean and the views, with no change check.
        getOrderDetailsData(false);

        // Back closes the screen without setting a result.
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AfterSalesOrderHistoryDetailsActivity.class);
                AfterSalesOrderHistoryDetailsActivity.this.finish();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void setAdapter() {

        // A fresh adapter is attached, so any expansion state from the previous adapter is dropped
        // and initExpandableListView must run again afterwards.
        orderDetailServerAdapter = new AfterSalesOrderDetailServerAdapter(mContext);
        expandableListView.setAdapter(orderDetailServerAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Offers three fixed reasons; the third is labelled as other, and the dialog is given
            // an input hint for typed text.
            case R.id.btnCancleOrder://取消售后单
                List<String> list = new ArrayList<>();
                list.add("用户取消售后");
                list.add("物料或配件损坏无法退回");
                list.add("其他:");
                //取消售后单
                DialogViewUtils.showBottomListSelect(this, "选择取消原因", cancelIndex, true, "请输入原因", list, true, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String textString) {

                        // An empty reason only shows a toast; nothing is sent and cancelIndex
                        // keeps its old value.
                        if (TextUtils.isEmpty(textString)) {
                            ToastAlone.showToastShort(AfterSalesOrderHistoryDetailsActivity.this, "请选择取消原因");
                            return;
                        }
                        cancelIndex = position;

                        // The chosen or typed text is sent as the cancel reason.
                        cancelAfterSaleOrder(textString);

                    }
                });
                break;


            case R.id.tvCopy:
                // Copies the number from the bundle, not the one shown in order_number.
                ViewUtil.copyStringToClipboard(mContext, afterSaleOrderNo);
                break;

            case R.id.btnSubmit:
                // Repeat taps that ClickUtil reports within its 3000 ms window are dropped, so a
                // burst of taps runs one change check and one submit.
                if (ClickUtil.isFastDoubleClick(R.id.btnSubmit, 3000L)) {
                    return;
                }
                // Submit does not post directly: it re-fetches the order, and submitAfterSaleOrder
                // runs only if the fresh data matches detailsBean.
                getOrderDetailsData(true);
                Log.d("fa", "fasfasfdsaas");

                break;

            case R.id.iv_small_ticket:
                // The viewer receives a one-entry list holding the receipt image path; imagePath
                // is set only when the order has an image summary, which is also the only case in
                // which this row is shown.
                ArrayList<BigPicActivity.BigPicBean> imgPathList = new ArrayList<>();
                BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                bigPicBean.imgPath = imagePath;
                imgPathList.add(bigPicBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("big_pic_list", imgPathList);
                readyGoForResult(BigPicActivity.class, RequestCode.REQUEST_BIG_PIC, bundle);
                break;

            default:
                break;

        }

    }

    private void initExpandableListView() {

        // Read before any group is expanded, while the freshly attached adapter shows only group
        // rows.
        int groupCount = expandableListView.getCount();
        for (int p = 0; p < groupCount; p++) {
            expandableListView.expandGroup(p);
        }

        // With no indicator and onGroupClick returning true, every group stays open.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(this);
    }

    //获取售后单详情
    public void getOrderDetailsData(final boolean isSubmit) {

        if (TextUtils.isEmpty(afterSaleOrderNo)) {
            Log.d("AfterSalesOrderHistory", "售后单id为空");
            return;
        }

        // Without a network the request is not made and the common error message is shown instead.
        if (NetStateUtil.checkNet(mContext)) {

            HttpRequestHelper.getInstance().getHistorySalesOrdeDetailsrData(AfterSalesOrderHistoryDetailsActivity.this, TAG_VELLOY, afterSaleOrderNo, new RequestListener() {

                @Override
                public void requestSuccess(String api_name, String resultData, String msg) {

                    // A null parse result ends the callback silently: no views change and no
                    // submit happens.
                    AfterSalesOrderDetailsBean data = JSON.parseObject(resultData, AfterSalesOrderDetailsBean.class);
                    if (data == null) {
                        return;
                    }
                    // In submit mode the response is only compared, never stored, so detailsBean
                    // keeps the data the user saw; when detailsBean is null all checks are skipped
                    // and the submit goes straight through.
                    if (isSubmit) {

                        //提交前先调用该接口查询最新数据对比判断是否产生数据变动 如果有变动提示触发刷新列表
                        if (detailsBean != null) {
                            //对比数量
                            List<AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList> history_list = detailsBean.getAfterSaleOrderServiceItemRespDTOList();
                            List<AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList> new_list = data.getAfterSaleOrderServiceItemRespDTOList();
                            // Null lists count as empty, so a null list against an empty list is
                            // not treated as a change.
                            if (history_list == null) {
                                history_list = new ArrayList<>();
                            }
                            if (new_list == null) {
                                new_list = new ArrayList<>();
                            }

                            int history_size = history_list.size();
                            int new_size = new_list.size();
                            // Different item counts mean a change; for example, 2 items shown but
                            // 3 returned opens the refresh dialog and abandons the submit.
                            if (history_size != new_size) {
                                showRefreshDialog();
                                return;
                            } else {
                                // Items are paired by serviceItemId in a nested loop; an item
                                // whose id has no partner in the other list is not compared, and
                                // only the equal counts guard it.
                                if (history_size != 0 || new_size != 0) {
                                    //对比数量
                                    for (AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList afterSaleOrderItemRespDTOList : history_list) {
                                        for (AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList afterSaleOrderItemRespDTOList1 : new_list) {

                                            if (TextUtils.equals(afterSaleOrderItemRespDTOList.getServiceItemId(), afterSaleOrderItemRespDTOList1.getServiceItemId())) {

                                                // Null refund quantities become empty strings, so
                                                // null and empty compare equal, while "1" against
                                                // "2" opens the refresh dialog and stops the submit.
                                                String historyRefundItemNum = afterSaleOrderItemRespDTOList.getRefundItemNum() == null ? "" : afterSaleOrderItemRespDTOList.getRefundItemNum();
                                                String newRefundItemNum = afterSaleOrderItemRespDTOList1.getRefundItemNum() == null ? "" : afterSaleOrderItemRespDTOList1.getRefundItemNum();

                                                if (!TextUtils.equals(historyRefundItemNum, newRefundItemNum)) {
                                                    showRefreshDialog();
                                                    return;
                                                }
                                                //对比物料数量
                                                List<AfterSalesOrderDetailsBean.AfterSaleOrderMaterialRespDTOList> material_history_list =
                                                        afterSaleOrderItemRespDTOList.getAfterSaleOrderMaterialRespDTOList();
                                                List<AfterSalesOrderDetailsBean.AfterSaleOrderMaterialRespDTOList> material_new_list =
                                                        afterSaleOrderItemRespDTOList1.getAfterSaleOrderMaterialRespDTOList();
                                                if (material_history_list == null) {
                                                    material_history_list = new ArrayList<>();
                                                }
                                                if (material_new_list == null) {
                                                    material_new_list = new ArrayList<>();
                                                }
                                                int material_history_size = material_history_list.size();
                                                int material_new_size = material_new_list.size();
                                                // A differing material count within a matched
                                                // service item also aborts the submit.
                                                if (material_history_size != material_new_size) {
                                                    showRefreshDialog();
                                                    return;
                                                } else {


                                                    // Matched items with no materials on either side
                                                    // need no further check; continue moves on to the
                                                    // next candidate in new_list.
                                                    if (material_history_size == 0 && material_new_size == 0) {
                                                        continue;
                                                    }
                                                    //对比物料数量
                                                    for (AfterSalesOrderDetailsBean.AfterSaleOrderMaterialRespDTOList afterSaleOrderMaterialRespDTOList : material_history_list) {
                                                        for (AfterSalesOrderDetailsBean.AfterSaleOrderMaterialRespDTOList afterSaleOrderMaterialRespDTOList1 : material_new_list) {

                                                            // Materials are paired by materialNo and only their
                                                            // refund quantities are compared, with null read as
                                                            // empty as above.
                                                            if (TextUtils.equals(afterSaleOrderMaterialRespDTOList.getMaterialNo(), afterSaleOrderMaterialRespDTOList1.getMaterialNo())) {
                                                                String hisMatRefundNum = afterSaleOrderMaterialRespDTOList.getMaterialRefundNum() == null ? "" : afterSaleOrderMaterialRespDTOList.getMaterialRefundNum();
                                                                String newMatRefundNum = afterSaleOrderMaterialRespDTOList1.getMaterialRefundNum() == null ? "" : afterSaleOrderMaterialRespDTOList1.getMaterialRefundNum();
                                                                if (!TextUtils.equals(hisMatRefundNum, newMatRefundNum)) {
                                                                    showRefreshDialog();
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Reached only when no check found a difference, or when there was no
                        // earlier data to compare.
                        submitAfterSaleOrder();
                    } else {
                        // Display mode replaces detailsBean, so the next submit compares against
                        // this response.
                        detailsBean = data;
                        showData(detailsBean);

                        // Empties the list kept from the previous load before serviceList is
                        // pointed at the new response's list.
                        if (serviceList != null) {
                            serviceList.clear();
                        }
                        serviceList = detailsBean.getAfterSaleOrderServiceItemRespDTOList();

                        setAdapter();


                        // The service section is hidden when the response has no items; the
                        // adapter is still attached but is given no list.
                        if (serviceList != null && serviceList.size() > 0) {
                            ll_servie.setVisibility(View.VISIBLE);
                            orderDetailServerAdapter.setmList(serviceList);

                        } else {
                            ll_servie.setVisibility(View.GONE);
                        }

                        // Runs after the list is set so the group count reflects the new data.
                        initExpandableListView();
                    }


                }

                @Override
                public void requestFail(String api_name, String errorData, int errorCode, String msg) {
                    // Request failures show the message supplied by the request helper; in submit
                    // mode nothing is submitted.
                    showError(msg);
                }
            });

        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

    /**
     * The single button reloads in display mode, which replaces detailsBean with the server's
     * current data so a following submit compares against it.
     */
    private void showRefreshDialog() {
        DialogViewUtils.showDialog1Button1(this, "温馨提示", "刷新", "当前订单存在数据变更\n点击刷新后获取最新数据~", new BaseDialog.BaseDialog1Listener() {
            @Override
            public void centerOnclick() {
                getOrderDetailsData(false);
            }
        });


    }

    private void showData(AfterSalesOrderDetailsBean detailsBean) {
        // Null input leaves every view unchanged.
        if (detailsBean == null) {
            return;
        }
        String tvStateStr = "";

        // A null status is read as "0", which matches no case, so the state text is empty and both
        // bottom actions stay hidden.
        String orderStatus = detailsBean.getOrderStatus() == null ? "0" : detailsBean.getOrderStatus();
        // Both actions are hidden first so each status below turns on at most one: status 1
        // (pending review) shows cancel, and status 2 (pending processing) shows submit and the
        // refund total.
        btnCancleOrder.setVisibility(View.GONE);
        ll_bottom_submit.setVisibility(View.GONE);
        switch (orderStatus) {

            case "1":
                tvStateStr = "待审核";
                btnCancleOrder.setVisibility(View.VISIBLE);
                break;

            case "2":
                tvStateStr = "待处理";
                ll_bottom_submit.setVisibility(View.VISIBLE);
                tv_return_money.setText("¥ " + detailsBean.getTotalRefundAmt());
                break;

            case "3":
                tvStateStr = "待退款";
                break;

            case "4":
                tvStateStr = "退款失败";
                break;

            case "5":
                tvStateStr = "已完成";
                break;

            case "6":
                tvStateStr = "已取消";
                // Cancelled and rejected orders reuse one reason row, changing only its label and
                // which reason field fills it.
                ll_cancel.setVisibility(View.VISIBLE);
                tv_reason_str.setText("取消原因");
                return_reaon.setText(detailsBean.getCancelReason());
                break;

            case "7":
                tvStateStr = "已驳回";
                ll_cancel.setVisibility(View.VISIBLE);
                tv_reason_str.setText("驳回原因");
                return_reaon.setText(detailsBean.getRejectReason());
                break;

            default:
                break;
        }

        tv_state.setText(tvStateStr);


        //底部有按钮时留出按钮高度
        if (btnCancleOrder.getVisibility() == View.VISIBLE || ll_bottom_submit.getVisibility() == View.VISIBLE) {
            const_layout.setPadding(0, 0, 0, DensityUtils.dip2px(this, 60));
        } else {
            const_layout.setPadding(0, 0, 0, DensityUtils.dip2px(this, 15));
        }


        // An empty total keeps whatever text the view already has.
        if (!TextUtils.isEmpty(detailsBean.getTotalRefundAmt())) {
            tv_refund_amt.setText(detailsBean.getTotalRefundAmt());
        }
        order_number.setText(detailsBean.getAfterSaleOrderNo());
        tv_person.setText(detailsBean.getContactsName());
        tv_phone.setText(detailsBean.getContactsMobile());

        tv_adress.setText(detailsBean.getAddress());


        // imagePath and the receipt row are set only when a summary image exists; otherwise they
        // keep their previous state.
        if (!TextUtils.isEmpty(detailsBean.getImageSummary())) {
            imagePath = detailsBean.getImageSummary();
            ll_small_ticket.setVisibility(View.VISIBLE);
            ImageShower.getInstance().showImage(iv_small_ticket, detailsBean.getImageSummary(), false);
        }

        if (!TextUtils.isEmpty(detailsBean.getImageRemark())) {
            tv_image_emark.setVisibility(View.VISIBLE);
            tv_image_emark.setText(detailsBean.getImageRemark());
        } else {
            tv_image_emark.setVisibility(View.GONE);
        }
    }

    private void cancelAfterSaleOrder(String cancelReason) {

        if (TextUtils.isEmpty(afterSaleOrderNo)) {
            Log.d("AfterSalesOrderHistory", "售后单id为空");
            return;
        }

        if (NetStateUtil.checkNet(mContext)) {

            HttpRequestHelper.getInstance().cancelAfterSaleOrder(AfterSalesOrderHistoryDetailsActivity.this, TAG_VELLOY, afterSaleOrderNo, cancelReason, new RequestListener() {

                @Override
                public void requestSuccess(String api_name, String resultData, String msg) {

                    // On success the server message is toasted and RESULT_OK is returned to the
                    // launching screen before this one closes.
                    ToastAlone.showToastShort(AfterSalesOrderHistoryDetailsActivity.this, msg);
                    setResult(RESULT_OK);
                    AfterSalesOrderHistoryDetailsActivity.this.finish();
                }

                @Override
                public void requestFail(String api_name, String errorData, int errorCode, String msg) {
                    // On failure the screen stays open, so another reason can be chosen.
                    showError(msg);
                }
            });

        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

    //提交售后单
    private void submitAfterSaleOrder() {

        if (TextUtils.isEmpty(afterSaleOrderNo)) {
            Log.d("AfterSalesOrderHistory", "售后单id为空");
            return;
        }
        if (NetStateUtil.checkNet(mContext)) {
            // The progress indicator opened here is closed in requestFail, or in onDestroy after a
            // successful submit finishes the activity.
            CustomProgress.openprogress(this);
            HttpRequestHelper.getInstance().submitAfterSaleOrder(AfterSalesOrderHistoryDetailsActivity.this, TAG_VELLOY, afterSaleOrderNo, new RequestListener() {

                @Override
                public void requestSuccess(String api_name, String resultData, String msg) {


                    AfterSalesOrderMaterial afterSalesOrderMaterial = JSON.parseObject(resultData, AfterSalesOrderMaterial.class);
                    //叫修成功后将售后单物料分配到员工库存中去

                    if (afterSalesOrderMaterial != null && afterSalesOrderMaterial.getStorageLocationId() > 0 && afterSalesOrderMaterial.getMaterialInfo() != null) {


                        // Stock is written only when the response has a positive storage location
                        // id and a non-empty material list; otherwise the success screen opens
                        // with no stock changes.
                        if (afterSalesOrderMaterial.getMaterialInfo().size() > 0) {

                            for (AfterSalesOrderMaterial.Material materialInfo : afterSalesOrderMaterial.getMaterialInfo()) {

                                // Each material becomes one stock record that combines its own id,
                                // count, number and inventory id with the response's station,
                                // company and storage location and the current employee id.
                                MaterialStockInfo materialStockInfo = new MaterialStockInfo();
                                materialStockInfo.materialId = materialInfo.getMaterialId();
                                materialStockInfo.applyCount = materialInfo.getStockCount();
                                materialStockInfo.materialNo = materialInfo.getMaterialNo();
                                materialStockInfo.stockInventoryId = materialInfo.getStockInventoryId();
                                materialStockInfo.stationId = afterSalesOrderMaterial.getStationId();
                                materialStockInfo.serviceCompanyId = afterSalesOrderMaterial.getCompanyId();
                                materialStockInfo.empId = BaseApplication.getInstance().getEmpId();
                                materialStockInfo.storageLocationId = afterSalesOrderMaterial.getStorageLocationId();
                                // A BusinessException for one material is printed and the loop
                                // continues, so later materials are still saved and navigation
                                // still happens.
                                try {
                                    iEmpMaterialService.saveOrUpdateMaterialStockInventory(materialStockInfo);
                                } catch (BusinessException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    // Fields for the success screen come from detailsBean, the data loaded before
                    // submit, not from the submit response.
                    Bundle bundle = new Bundle();
                    bundle.putString("afterSaleOrderNo", afterSaleOrderNo);
                    bundle.putString("workOrderNo", detailsBean.getWorkOrderNo());
                    bundle.putString("mAddress", detailsBean.getAddress());
                    bundle.putString("mName", detailsBean.getContactsName());//联系人

                    readyGo(AfterSalesOrderSuccessActivity.class, bundle);
                    finish();
                }

                @Override
                public void requestFail(String api_name, String errorData, int errorCode, String msg) {
                    showError(msg);
                    CustomProgress.closeprogress();
                }
            });
        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress indicator left open by submitAfterSaleOrder when the screen goes
        // away.
        CustomProgress.closeprogress();
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_after_sales_order_history_details;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list does not collapse the group.
        return true;
    }
}
