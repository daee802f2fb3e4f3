/*
 * Fetches a single tightness check report and renders it with a SafeValveCheckThirdView placed
 * inside a scroll container. All five values taken from the bundle (id, checkTime, checksType,
 * deviceNo and deviceType) are forwarded unchanged as request parameters. The success callback
 * parses the JSON into mEmpSafeValveCheckReoprtPo and then calls addStepThird, which builds the
 * view from that stored report.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;

import butterknife.BindView;

import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.widgets.SafeValveCheckThirdView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class TightnessReportActivity extends BaseActivity {

    @BindView(R.id.llayout_content)
    ScrollView llayout_content;


    /**
     * This field is filled from getInt, which yields 0 when the key is absent, so it is never null
     * after initByBundle.
     */
    private Integer id;
    private String checkTime;
    private String checksType;
    private String deviceNo;
    private String deviceType;

    /**
     * Only the success callback assigns this field; addStepThird reads it, so it must run after
     * the assignment.
     */
    private EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tightness_report;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        id=bundle.getInt("id");
        checkTime=bundle.getString("checkTime");
        checksType=bundle.getString("checksType");
        deviceNo=bundle.getString("deviceNo");
        deviceType=bundle.getString("deviceType");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("密封性检测报告");
        getData();
    }

    //    获取详情
    private void getData() {
        HttpRequestHelper.getInstance().getAiSafetyValveChecks("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks", TightnessReportActivity.this, TAG_VELLOY,
                id, checksType, deviceNo,checkTime,deviceType, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String tag) {
                        CustomProgress.closeprogress();
                        // A parse that yields null is handled by the null check in addStepThird.
                        mEmpSafeValveCheckReoprtPo = JsonUtils.object(json, EmpSafeValveCheckReoprtPo.class);
                        addStepThird();
                    }

                    @Override
                    public void requestFail(String url, String json, int httpCode, String msg) {
                        CustomProgress.closeprogress();
                        toast(msg);
                    }
                });
    }

    private void addStepThird(){
        // Clearing first keeps repeated calls from stacking views; with null data the container
        // stays empty and only the toast is shown.
        llayout_content.removeAllViews();
        if(mEmpSafeValveCheckReoprtPo == null){
            toast("数据异常");
            return ;
        }
        String valveBeforePipeAirPressureDropLength =  mEmpSafeValveCheckReoprtPo.getValveBeforePipeAirPressureDropLength();
        String valveAfterPipeAirPressureDropLength =  mEmpSafeValveCheckReoprtPo.getValveAfterPipeAirPressureDropLength();
        // This local shadows the field of the same name, so the report's own deviceType decides
        // the flag below, not the value from the bundle.
        String deviceType =  mEmpSafeValveCheckReoprtPo.getDeviceType();

        SafeValveCheckThirdView safeValveCheckThirdView = new SafeValveCheckThirdView(this);
        // The last argument is "1" only when the report's deviceType equals "53"; any other value,
        // null included, gives "0".
        safeValveCheckThirdView.setDataShow(false,mEmpSafeValveCheckReoprtPo,"2",valveBeforePipeAirPressureDropLength,valveAfterPipeAirPressureDropLength,TextUtils.equals("53",deviceType) ? "1" : "0");
        llayout_content.addView(safeValveCheckThirdView);
    }

}
