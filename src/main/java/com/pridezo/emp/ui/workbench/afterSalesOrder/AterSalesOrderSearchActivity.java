/*
 * Lists after-sales orders for a search and reloads them each time the screen resumes. Search
 * criteria arrive in the launch bundle: a marker picks which field the typed value fills and which
 * order type is sent, while community, building, unit and room are always passed through. The
 * reply fills the adapter, or shows the no-data text when the reply is empty or the request fails.
 * Tapping a row opens its history details only when its handle type is "0", and the top-right text
 * opens the user's own after-sales history.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.AfterSalesOrderBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.afterSalesOrder.adapter.AterSalesOrderSearchAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

public class AterSalesOrderSearchActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.recyclerview_search)
    RecyclerView recyclerview_search;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Selects the search mode in getData. It defaults to 0, which matches no case.
     */
    private int marker;
    /**
     * Typed search value, used only for markers 3, 4 and 5.
     */
    private String mValue;
    private String communityName = "";
    private String buildingName = "";
    private String unitNo = "";
    private String roomNo = "";

    private AterSalesOrderSearchAdapter mAterSalesOrderSearchAdapter;

    @Override
    protected void initByBundle(Bundle paramBundle) {
        marker = paramBundle.getInt("marker", 0);
        mValue = paramBundle.getString("name", "");
        communityName = paramBundle.getString("community", "");
        buildingName = paramBundle.getString("building", "");
        unitNo = paramBundle.getString("houseUnit", "");
        roomNo = paramBundle.getString("roomNo", "");

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("售后服务");
        tvRight.setText("我的售后");
        tvRight.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_search.setLayoutManager(linearLayoutManager);
        RycyclerviewDivider rycyclerviewDivider = new RycyclerviewDivider(this, 0, 10, -1);
        recyclerview_search.addItemDecoration(rycyclerviewDivider);
        mAterSalesOrderSearchAdapter = new AterSalesOrderSearchAdapter(this);
        recyclerview_search.setAdapter(mAterSalesOrderSearchAdapter);
        mAterSalesOrderSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // Rows with any other handle type, or a null one, are ignored on tap. Writing
                // "0".equals first avoids a null dereference.
                String  handleType =mAterSalesOrderSearchAdapter.getItem(listPosition).getHandleType();
                if( "0".equals(handleType)) {
                    Bundle bundle= new Bundle();
                    bundle.putString("afterSaleOrderNo",mAterSalesOrderSearchAdapter.getItem(listPosition).getAfterSaleOrderNo());
                    readyGo(AfterSalesOrderHistoryDetailsActivity.class, bundle);
                }
            }


        });
    }
    private void getData() {
        String customerName = "";
        String customerPhone = "";
        String customerAddress = "";
        String orderType = "";


        // Example: marker 4 with value abc sends customerPhone abc and orderType "3", with name
        // and address empty. Marker 2 sends orderType "1" and no text filter. Marker 0, or any
        // unlisted value, sends all text fields and orderType empty.
        switch (marker) {
            case 2:
                orderType = "1";
                break;

            case 3:
                customerName = mValue;
                orderType = "2";
                break;
            case 4:
                customerPhone = mValue;
                orderType = "3";
                break;
            case 5:
                customerAddress = mValue;
                orderType = "4";
                break;
        }
        // Opened here and closed in both requestSuccess and requestFail, so each request must end
        // in one of them for the dialog to go away.
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().queryAfterSaleOrderList("https://api.example/v1/order/afterSaleService/queryAfterSaleOrderList", this,
                TAG_VELLOY, customerName, customerPhone, customerAddress, communityName, buildingName, unitNo, roomNo, orderType, "", "", this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.tvRight){
            readyGo(AfterSalesOrderHistoryActivity.class);
        }
    }

    @Override
    public void requestSuccess(String url, String response, String jsonname) {
        CustomProgress.closeprogress();
        // A null list from parsing is treated the same as an empty one.
        List<AfterSalesOrderBean> afterSalesOrderBeans = JsonUtils.json2List(response, AfterSalesOrderBean.class);
        if (afterSalesOrderBeans!=null&&afterSalesOrderBeans.size()>0){
            tv_no_data.setVisibility(View.GONE);
            recyclerview_search.setVisibility(View.VISIBLE);
            // The list is replaced only on a non-empty reply. An empty reply hides the recycler
            // instead of clearing the adapter.
            mAterSalesOrderSearchAdapter.setList(afterSalesOrderBeans);
        }else {
            tv_no_data.setVisibility(View.VISIBLE);
            recyclerview_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String url, String response, int typeCode, String jsonname) {
        CustomProgress.closeprogress();
        ToastAlone.toast(this, "暂无数据");
        tv_no_data.setVisibility(View.VISIBLE);
        recyclerview_search.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initViewsAndEvents reruns the search on first show and
        // again after returning from the details or history screens.
        super.onResume();
        getData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sales_order_search;
    }
}
