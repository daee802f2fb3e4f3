/*
 * Loads and lists the alarm reasons for one work order. initByBundle must run before
 * initViewsAndEvents, because the latter hands reasonType both to the adapter and to getData,
 * which picks one of two endpoints from it. Replies come back through the RequestListener
 * callbacks, where both endpoints share one parsing path. Each callback closes the progress dialog
 * that getData opened.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.management_of_the_riser.adapter.DefenseAlertReasonAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;

import java.util.List;

public class OrderDefenseAlertReasonActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.relevance_rly)
    RecyclerView relevance_rly;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Sent only on the reasonType "0" request; ignored otherwise, along with recordId.
     */
    private String housePropertyId;

    private String workOrderNo;

    private String recordId;

    /**
     * Only the exact string "0" selects the active-defense endpoint; any other value, including
     * null when the extra is missing, selects the riser endpoint.
     */
    private String reasonType;

    private DefenseAlertReasonAdapter defenseAlertReasonAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_defense_alert_reason;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing extra leaves its field null rather than failing here.
        housePropertyId = bundle.getString("housePropertyId");
        workOrderNo = bundle.getString("workOrderNo");
        recordId = bundle.getString("recordId");
        reasonType = bundle.getString("reasonType");
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("报警原因");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        relevance_rly.setLayoutManager(linearLayoutManager);
        defenseAlertReasonAdapter = new DefenseAlertReasonAdapter(this);
        // The adapter receives the same type that chooses the endpoint in getData.
        defenseAlertReasonAdapter.setReasonType(reasonType);
        relevance_rly.setAdapter(defenseAlertReasonAdapter);
        getData(reasonType);
    }

    private void getData(String reasonType) {
        CustomProgress.openprogress(OrderDefenseAlertReasonActivity.this);
        if (TextUtils.equals("0", reasonType)) {
            HttpRequestHelper.getInstance().getReasonForAlarmDTO("https://app.service.example/v1/device/activeDefenseDevice/getReasonForAlarmDTO",
                    OrderDefenseAlertReasonActivity.this, TAG_VELLOY, housePropertyId, workOrderNo, recordId, this);
        } else {
            HttpRequestHelper.getInstance().getAlarmReason("https://app.service.example/v1/device/riserValue/getAlarmReason",
                    OrderDefenseAlertReasonActivity.this, TAG_VELLOY, workOrderNo, this);
        }
    }

    @Override
    public void requestSuccess(String url, String result, String jsonString) {
        CustomProgress.closeprogress();
        // An empty reply leaves both the list and the no-data text untouched.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Matches on the exact URL strings passed in getData, so changing one there but not here
        // drops its reply silently.
        switch (url) {
            case "https://app.service.example/v1/device/activeDefenseDevice/getReasonForAlarmDTO":
            case "https://app.service.example/v1/device/riserValue/getAlarmReason":
                List<EmpPartsInfoPo> empPartsInfoPos = JSON.parseArray(result, EmpPartsInfoPo.class);
                // A parsed empty array shows the no-data text, and the adapter keeps whatever list
                // it already had.
                if (empPartsInfoPos.size() > 0) {
                    defenseAlertReasonAdapter.setList(empPartsInfoPos);
                    defenseAlertReasonAdapter.notifyDataSetChanged();
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void requestFail(String requestUrl, String jsonResult, int code, String resultMsg) {
        // Failure only closes the progress and toasts the server message; the no-data text stays
        // hidden.
        CustomProgress.closeprogress();
        toast(resultMsg);
    }
}
