/*
 * Screen for looking up IoT meter records by a steel number that is typed in or scanned with the
 * capture screen. The search and reload buttons share one path. It checks for input and clears the
 * no-data and error panels. It then either sends the request with this activity as listener or,
 * when offline, shows the error panel. A non-empty parsed result list goes as a serializable
 * bundle to the result screen; an empty body, an empty list or a failed request shows the no-data
 * panel instead.
 */
package com.pridezo.emp.ui.workbench.iotmeter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.IotMeterSearchResultItemBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class IotMeterSearchActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.iot_meter_search_edt_number)
     EditText iot_meter_search_edt_number;
    @BindView(R.id.iot_meter_search_img_scan)
     ImageView iot_meter_search_img_scan;
    @BindView(R.id.btn_search)
     Button btn_search;
    @BindView(R.id.layoutError)
     LinearLayout layoutError;
    @BindView(R.id.btnReload)
     Button btnReload;
    @BindView(R.id.layoutNoData)
     LinearLayout layoutNoData;
    @BindView(R.id.no_data_message_info)
     TextView no_data_message_info;
    @BindView(R.id.no_data_message_info2)
     TextView no_data_message_info2;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_iot_meter_search;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The second hint line is hidden at start, so only the first no-data message shows.
        setTitleString("物联表数据");

        iot_meter_search_img_scan.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btnReload.setOnClickListener(this);

        no_data_message_info.setText("未查询到数据信息");
        no_data_message_info2.setText("请检查表钢号输入是否正确");
        no_data_message_info2.setVisibility(View.GONE);
    }

    /**
     * The list is cast to Serializable so it fits in the bundle; the result screen reads it back
     * under the same key, so the two keys must match.
     */
    private void openAct(List<IotMeterSearchResultItemBean> list){
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_IotMeterSearchResultItemBean", (Serializable) list);
        readyGo(IotMeterSearchResultActivity.class, bundle);
    }

    /**
     * 通过表钢号请求物联表数据
     */
    private void getMeterDataByMeterSteelNumber() {
        // Empty input stops here with a toast, before any panel changes or any request is sent.
        if(TextUtils.isEmpty(iot_meter_search_edt_number.getText())){
            Toast.makeText(mContext,"未扫描到表钢号",Toast.LENGTH_SHORT).show();
            return;
        }

        // Both panels are hidden first, so a new attempt does not show the outcome of an earlier
        // one.
        layoutNoData.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        if (NetStateUtil.checkNet(this)) {
            HttpRequestHelper.getInstance().getqueryCustomInfoByRealSteelGrade("https://service.example//v1/iot/queryCustomInfoByRealSteelGrade",
                    this,iot_meter_search_edt_number.getText().toString(), TAG_VELLOY, this);
        }
        else{
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iot_meter_search_img_scan://摄像头扫描表钢号
                // The capture screen is opened with entry_type 3 and request code 1; its answer
                // arrives in onActivityResult, which acts on any request code that comes with
                // RESULT_OK.
                Intent intent = new Intent(mContext, CaptureActivity.class);
                intent.putExtra("entry_type", "3");
                startActivityForResult(intent, 1);
                break;
            // Search and reload run the same lookup, so reload repeats it with the current input.
            case R.id.btn_search:
            case R.id.btnReload:
                getMeterDataByMeterSteelNumber();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that has extras is used. The scanned text under result replaces the
        // field and the cursor moves to its end. Scanning does not start a search; the user still
        // taps search.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            String barCode = bundle.getString("result");
            iot_meter_search_edt_number.setText("" + barCode);
            iot_meter_search_edt_number.setSelection(barCode.length());
            if(TextUtils.isEmpty(barCode)){
                Toast.makeText(mContext,"未扫描到表钢号",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void requestSuccess(String url, String json, String tag) {
        // One match and several matches both open the result screen; duplicate steel numbers are
        // flagged there.
        if(!TextUtils.isEmpty(json)){
            List<IotMeterSearchResultItemBean> list = JsonUtils.json2List(json, IotMeterSearchResultItemBean.class);
            if(list != null && list.size() > 0){
                openAct(list);
                return;
            }
        }
        layoutNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestFail(String url, String json, int status, String tag) {
        layoutNoData.setVisibility(View.VISIBLE);
    }
}
