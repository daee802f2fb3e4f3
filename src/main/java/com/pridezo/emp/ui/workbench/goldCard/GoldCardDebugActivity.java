/*
 * Looks up a gold card meter by its number and shows the meter's details. The number comes from
 * the text field when the search button is tapped, or from a camera scan returned through
 * onActivityResult. Both paths open a progress dialog and send the same lookup request, with this
 * activity as the listener. requestSuccess or requestFail then closes the dialog and switches
 * between the detail panel and the empty tip.
 */
package com.pridezo.emp.ui.workbench.goldCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.GoldCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;

/**
 * Implements RequestListener so that the lookup request reports back through requestSuccess and
 * requestFail.
 */
public class GoldCardDebugActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.edt_number)
    EditText edt_number;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R.id.tv_lastReadingDate)
    TextView tv_lastReadingDate;
    @BindView(R.id.tv_user_name_value)
    TextView tv_user_name_value;
    @BindView(R.id.tv_call_value)
    TextView tv_call_value;
    @BindView(R.id.tv_be_left)
    TextView tv_be_left;
    @BindView(R.id.tv_cumulative_recharge_value)
    TextView tv_cumulative_recharge_value;
    @BindView(R.id.tv_current_table_number_value)
    TextView tv_current_table_number_value;
    @BindView(R.id.tv_status_value)
    TextView tv_status_value;
    @BindView(R.id.tv_type_value)
    TextView tv_type_value;
    @BindView(R.id.tv_company_value)
    TextView tv_company_value;
    @BindView(R.id.tv_rating_class_value)
    TextView tv_rating_class_value;
    @BindView(R.id.tv_meter_reading_unit_value)
    TextView tv_meter_reading_unit_value;
    /**
     * Holds all the detail rows. It is shown after a response parses into a bean and hidden on a
     * failed request or a null parse.
     */
    @BindView(R.id.ll_info)
    View ll_info;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gold_card_debug;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("金卡表调试");
        // Both buttons use the single onClick below, which tells them apart by comparing view
        // identity.
        btn_search.setOnClickListener(this);
        img_scan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every view first. The checks below act only on the search
        // button and the scan button.
        super.onClick(v);
        if (v == btn_search) {
            String number = edt_number.getText().toString();
            // Empty input stops here with a toast, so no request is sent and no progress dialog is
            // opened.
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(mContext, "请输入或扫描表钢号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog opened here is closed only in requestSuccess or requestFail.
            CustomProgress.openprogress(mContext, "正在查询");
            HttpRequestHelper.getInstance().goldenCardMaterInfo("https://api.example/v1/master-data/goldenCardMaterInfo", (Activity) mContext, TAG_VELLOY,
                    number, this);
        }
        if (v == img_scan) {
            // The capture screen starts only from agreed(), which PermissionUtil calls once camera
            // permission is given.
            PermissionUtil.requestCameraPermissions(GoldCardDebugActivity.this, new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    Intent intent = new Intent(mContext,
                            CaptureActivity.class);
                    intent.putExtra("entry_type",
                            "3");
                    // Request code 1 is not checked when the result comes back, so any RESULT_OK
                    // result is treated as a scan.
                    startActivityForResult(intent, 1);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, whatever the request code. The scanned text is read from the
        // "result" extra.
        if (resultCode == RESULT_OK) {
            // 处理扫描结果（在界面上显示）
            String res = data.getExtras().getString("result");

            if (edt_number != null) {
                // The text is written before the emptiness check, so the field shows what came
                // back even when the search is skipped. The cursor then moves to the end of the
                // text.
                edt_number.setText("" + res);
                edt_number.setSelection(res.length());
                if (TextUtils.isEmpty(res)) {
                    Toast.makeText(mContext, "未扫描到表钢号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the same request as the search button, but uses the scanned value directly
                // instead of reading the field again.
                CustomProgress.openprogress(mContext, "正在查询");
                HttpRequestHelper.getInstance().goldenCardMaterInfo("https://api.example/v1/master-data/goldenCardMaterInfo", (Activity) mContext, TAG_VELLOY,
                        res, this);
            }
        }
    }

    @Override
    protected void initByBundle(Bundle mBundle) {

    }

    @Override
    public void requestSuccess(String url, String responseString, String description) {
        CustomProgress.closeprogress();
        // A null bean shows the empty tip instead of the detail panel.
        GoldCardBean bean = JsonUtils.object(responseString, GoldCardBean.class);
        if (bean != null) {
            ll_info.setVisibility(View.VISIBLE);
            tv_empty_tip.setVisibility(View.GONE);
        } else {
            ll_info.setVisibility(View.GONE);
            tv_empty_tip.setVisibility(View.VISIBLE);
        }
        // When bean is null, the first getter call throws and the catch ends the method, so no
        // field is written. With a bean, each row is filled in turn.
        try {
            tv_lastReadingDate.setText("上次通讯时间:  " + bean.getLastReadingDate());
            tv_user_name_value.setText(bean.getCustomerName());
            tv_call_value.setText(bean.getMobile());
            // Both money values get a currency-sign prefix; for example, an amount of 12.5 reads
            // "￥ 12.5".
            tv_be_left.setText("￥ " + bean.getArchivesAmount());
            tv_cumulative_recharge_value.setText("￥ " + bean.getPaidAmount());
            tv_current_table_number_value.setText(bean.getCurrentMeterNum());
            tv_status_value.setText(bean.getMeterState());
            tv_type_value.setText(bean.getMeterType());
            tv_company_value.setText(bean.getOrgName());
            tv_rating_class_value.setText(bean.getRateTypeCodeNo());
            tv_meter_reading_unit_value.setText(bean.getReadMeterUnit());
        } catch (Exception e) {

        }
    }

    @Override
    public void requestFail(String url, String responseString, int code, String description) {
        CustomProgress.closeprogress();
        // A failure always hides the details. The empty tip appears only when the description
        // contains the not-found text; otherwise the tip keeps its earlier visibility.
        ll_info.setVisibility(View.GONE);
        if (description.contains("未查询")) {
            tv_empty_tip.setVisibility(View.VISIBLE);
        }
    }
}
