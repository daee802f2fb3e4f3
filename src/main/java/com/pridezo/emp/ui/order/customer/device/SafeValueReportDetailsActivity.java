/*
 * Shows a safe-valve report whose kind is chosen by the bundle's checksType. The check type picks
 * the screen title, and the same value goes into the getAiSafetyValveChecks request together with
 * the id and device type. On success the JSON is parsed into an EmpSafeValveCheckReoprtPo, and
 * addStepThird renders it as a SafeValveCheckThirdView. Both callbacks close the progress dialog;
 * a failure shows the server message.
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

/**
 * @Description: 安检、密封性检测、保压检测-适用
 */
public class SafeValueReportDetailsActivity extends BaseActivity {
    private Integer id;
    private String checksType;

    /**
     * 1:安检结果, 2:密封性检测, 3:保压检测
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing "id" gives 0. A missing "checksType" gives null, and initViewsAndEvents then
        // switches on that null String, which throws NullPointerException, so callers must supply
        // it.
        this.id = bundle.getInt("id");
        this.checksType = bundle.getString("checksType");
        // The "" default keeps null out of the request when the caller sends no device type.
        this.deviceType = bundle.getString("deviceType", "");
    }

    @BindView(R.id.llayout_content)
    ScrollView llayout_content;

    private EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo;

    private String deviceType;

    @Override
    protected void initViewsAndEvents() {
        String titleString = "";
        // Any value other than "1", "2" or "3" leaves the title empty but still sends the request.
        switch (this.checksType) {
            case "1"://1:安检结果
                titleString = "安检报告";
                break;
            case "2"://密封性检测
                titleString = "密封性检测报告";
                break;
            case "3"://保压检测
                titleString = "保压检测报告";
                break;
        }
        setTitleString(titleString);
        getData();
    }

    private void getData() {
        HttpRequestHelper.getInstance().getAiSafetyValveChecks("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks", this,
                TAG_VELLOY, this.id, this.checksType, "", "", this.deviceType, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String resultJson, String resultMsg) {
                        CustomProgress.closeprogress();

                        mEmpSafeValveCheckReoprtPo = JsonUtils.object(resultJson, EmpSafeValveCheckReoprtPo.class);
                        addStepThird();
                    }

                    @Override
                    public void requestFail(String requestUrl, String resultJson, int totalNumber, String resultMsg) {
                        CustomProgress.closeprogress();
                        toast(resultMsg);
                    }
                });
    }

    private void addStepThird() {
        // Removes old content so the ScrollView keeps its single child, and a repeat call replaces
        // the report.
        llayout_content.removeAllViews();

        if (mEmpSafeValveCheckReoprtPo == null) {
            toast("数据异常");
            return;
        }
        SafeValveCheckThirdView safeValveCheckThirdView = new SafeValveCheckThirdView(this);
        String valveBeforePipeAirPressureDropLength = mEmpSafeValveCheckReoprtPo.getValveBeforePipeAirPressureDropLength();//阀前管检查压降测量值(mpa)
        String valveAfterPipeAirPressureDropLength = mEmpSafeValveCheckReoprtPo.getValveAfterPipeAirPressureDropLength();//阀后管检查压降测量值(mpa)
        // Read from the response, not from the bundle's deviceType field.
        String deviceType = mEmpSafeValveCheckReoprtPo.getDeviceType(); //设备类型，51:安全阀、53:智能燃气泄漏报警电磁阀'
        // The bundle's checks type is passed through here. The last argument is "1" only when the
        // response device type is "53", and "0" otherwise, including null.
        safeValveCheckThirdView.setDataShow(false, mEmpSafeValveCheckReoprtPo, this.checksType, valveBeforePipeAirPressureDropLength,
                valveAfterPipeAirPressureDropLength, TextUtils.equals("53", deviceType) ? "1" : "0");
        llayout_content.addView(safeValveCheckThirdView);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintaining_report;
    }
}
