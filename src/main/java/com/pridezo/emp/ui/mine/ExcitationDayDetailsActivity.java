/*
 * Shows one day's excitation orders for a company and, when a row is tapped, the detail of that
 * order. initByBundle reads the day start and the company id, and initViewsAndEvents builds a
 * vertical list and requests that day's data. An anonymous listener fills the adapter with that
 * day's data. A tap requests the order's details with the activity itself as listener, so
 * requestSuccess and requestFail below handle only that detail call. Each request opens the shared
 * progress dialog and each of its callbacks closes it.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.excitation.ExcitationDayOrderDetailAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationBean;
import com.pridezo.emp.bean.ExcitationOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class ExcitationDayDetailsActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.master_data_select_rview)
    RecyclerView master_data_select_rview;
    private ExcitationDayOrderDetailAdapter mAdapter;
    private long excitateDate;
    private String companyId;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_excitation_day_details;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getLong returns 0 when the key is missing, so the range would then start at the
        // epoch; companyId is null in that case.
        excitateDate = bundle.getLong("excitateDate");
        companyId = bundle.getString("companyId");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("激励明细");
        LinearLayoutManager finishManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        master_data_select_rview.setLayoutManager(finishManager);
        mAdapter = new ExcitationDayOrderDetailAdapter(this);
        master_data_select_rview.setAdapter(mAdapter);
        // The tapped position picks the order number from the adapter's current list, and the
        // reply goes to this activity's own requestSuccess or requestFail.
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                CustomProgress.openprogress(ExcitationDayDetailsActivity.this);
                // The employee id is turned into a string by appending an empty string.
                HttpRequestHelper.getInstance().findOrderData("https://app.example/v1/empExcitate/findOrderData",
                        null, TAG_VELLOY, BaseApplication.getInstance().getEmpId() + "",
                        mAdapter.getItem(listPosition).getOrderNo(), ExcitationDayDetailsActivity.this);
            }
        });
        // 查询当天 00:00:00 到 23:59:59 的数据
        getDetail(excitateDate, excitateDate + 24 * 60 * 60 * 1000 - 1000);
    }

    /**
     * The end bound is start plus 86,400,000 ms minus 1,000 ms, so a start of 00:00:00.000 gives
     * an end of 23:59:59.000 the same day.
     */
    private void getDetail(long excitateDate, long excitateEndDate) {
        CustomProgress.openprogress(this);
        // This response goes to the anonymous listener below, not to the activity, so list data
        // and order details never share a callback.
        HttpRequestHelper.getInstance().findDimensionData("https://app.example/v1/empExcitate/findDimensionData", this, TAG_VELLOY,
                23 + "", excitateDate + "", excitateEndDate + "", companyId,
                BaseApplication.getInstance().getEmpId() + "", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String resultJson, String inter_code) {
                        CustomProgress.closeprogress();
                        ExcitationBean exciationBean = JsonUtils.object(resultJson, ExcitationBean.class);
                        // A null or empty order list reveals the no-data text and returns without
                        // touching the adapter; otherwise the list is handed to the adapter.
                        if (exciationBean.getOrderList() == null || exciationBean.getOrderList().size() == 0) {
                            tv_no_data.setVisibility(View.VISIBLE);
                            return;
                        }
                        mAdapter.setList(exciationBean.getOrderList());
                    }

                    @Override
                    public void requestFail(String url, String msg, int requestCode, String inter_code) {
                        // A failed list request only closes the progress dialog, so the screen
                        // stays empty with no message.
                        CustomProgress.closeprogress();
                    }
                });
    }

    @Override
    public void requestSuccess(String url, String resultJson, String inter_code) {
        CustomProgress.closeprogress();
        // The detail JSON is parsed into an ExcitationOrderDetailBean and shown in a dialog.
        MyDialog.dialogExcitationOrderDetail(this, JsonUtils.object(resultJson, ExcitationOrderDetailBean.class), true);
    }

    @Override
    public void requestFail(String url, String msg, int requestCode, String inter_code) {
        CustomProgress.closeprogress();
        // The toast shows inter_code, not msg.
        ToastAlone.toast(this, inter_code);
    }
}
