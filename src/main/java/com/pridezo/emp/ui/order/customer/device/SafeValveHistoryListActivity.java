/*
 * Shows the safety-valve check history of one device as a vertical list fetched from the server,
 * and opens a detail screen when a row is tapped. initByBundle stores deviceNo and type from the
 * launching bundle. initViewsAndEvents then builds the RecyclerView and adapter and calls getData,
 * whose callback either fills the adapter or reveals the empty-state text. The type value is
 * shared by the adapter and the click handler: "1" routes to RiserValueReportDetailsActivity, and
 * any other value, null included, routes to SafeValueReportDetailsActivity.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SafeValveHistoryAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SafeValveHistoryListActivity extends BaseActivity {

    @BindView(R.id.rv_safevalve)
    RecyclerView rv_safevalve;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Both come from the launch bundle: deviceNo is the only query value of the list request, and
     * type chooses the detail screen and is handed to the adapter.
     */
    private String deviceNo,type;
    SafeValveHistoryAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_safe_valve_history;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getString returns null for an absent key, so a missing type ends up in the else
        // branch of the click handler.
        deviceNo=bundle.getString("deviceNo");
        type=bundle.getString("type");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("历史记录");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_safevalve.setLayoutManager(manager);
        rv_safevalve.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        adapter=new SafeValveHistoryAdapter(this);
        // The type is set before any data arrives, so rows bind with it from the first load.
        adapter.setType(type);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // TextUtils.equals is null-safe, so a null type compares as not equal to "1"
                // instead of throwing.
                if(TextUtils.equals("1",type)){
                    Bundle bundle = new Bundle();
                    // The position indexes the adapter's current list, so it must match the list
                    // the row was bound from; the detail screens receive the row's id and
                    // checksType.
                    bundle.putInt("id",adapter.getList().get(position).getId());
                    bundle.putString("checksType",adapter.getList().get(position).getChecksType());
                    readyGo(RiserValueReportDetailsActivity.class, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",adapter.getList().get(position).getId());
                    bundle.putString("checksType",adapter.getList().get(position).getChecksType());
                    readyGo(SafeValueReportDetailsActivity.class, bundle);
                }
            }
        });
        rv_safevalve.setAdapter(adapter);
        // The request starts only after setAdapter, so the success callback always has an adapter
        // to fill.
        getData();
    }

    /**
     * 获取安全阀检测历史列表
     */
    private void getData() {
        HttpRequestHelper.getInstance().getAiSafetyValveChecksList("https://api.example/v1/device/safetyValve/getAiSafetyValveChecksList", SafeValveHistoryListActivity.this, TAG_VELLOY, deviceNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String tag) {
                // The progress indicator is closed on both success and failure so it never stays
                // on screen.
                CustomProgress.closeprogress();
                // A null parse result is turned into an empty list, so it takes the no-data branch
                // instead of failing.
                List<EmpSafeValveCheckReoprtPo> list = JsonUtils.json2List(json, EmpSafeValveCheckReoprtPo.class);
                if (null == list) {
                    list = new ArrayList<>();
                }
                // The list is made visible and filled only for a non-empty result; otherwise only
                // the no-data text is shown.
                if (list.size() > 0) {
                    rv_safevalve.setVisibility(View.VISIBLE);
                    adapter.setList(list);
                }else{
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFail(String url, String json, int httpCode, String msg) {
                CustomProgress.closeprogress();
                toast(msg);
            }
        });
    }
}
