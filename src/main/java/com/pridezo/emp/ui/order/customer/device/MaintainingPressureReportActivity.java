/*
 * Shows a pressure-hold check report for one device. Keys taken from the launching bundle drive a
 * single getAiSafetyValveChecks request. Its success callback parses the JSON into an
 * EmpSafeValveCheckReoprtPo kept in a field, then addStepThird renders that model as a
 * SafeValveCheckThirdView inside the scroll view. Both callbacks close the progress dialog; a
 * failure only shows the server message in a toast.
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

public class MaintainingPressureReportActivity extends BaseActivity {
    /**
     * Stays a boxed Integer, but Bundle.getInt never yields null, so it holds 0 when the "id" key
     * is absent.
     */
    private Integer id;
    private String checkTime;
    private String checksType;
    private String deviceNo;
    private String deviceType;

    @BindView(R.id.llayout_content)
    ScrollView llayout_content;

    private EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, and the getString calls below return null;
        // these values go into the request unchanged.
        this.id = bundle.getInt("id");
        this.checkTime = bundle.getString("checkTime");
        this.checksType = bundle.getString("checksType");
        this.deviceNo = bundle.getString("deviceNo");
        this.deviceType = bundle.getString("deviceType");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("保压检测报告");
        getData();
    }

    private void getData() {
        // Sends all five bundle values as the report's lookup keys, together with TAG_VELLOY from
        // the base class.
        HttpRequestHelper.getInstance().getAiSafetyValveChecks("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks", this,
                TAG_VELLOY, this.id, this.checksType, this.deviceNo, this.checkTime, this.deviceType, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String resultJson, String resultMsg) {
                        CustomProgress.closeprogress();

                        // The parsed model is stored in a field so addStepThird can read it;
                        // addStepThird handles the case where it comes back null.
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
        // Clears the content first. A ScrollView may hold only one direct child, and clearing also
        // means a repeat call replaces the report instead of adding a second one.
        llayout_content.removeAllViews();

        // With no model the content stays empty and only a toast appears.
        if (mEmpSafeValveCheckReoprtPo == null) {
            toast("数据异常");
            return;
        }

        String valveBeforePipeAirPressureDropLength = mEmpSafeValveCheckReoprtPo.getValveBeforePipeAirPressureDropLength();//阀前管检查压降测量值(mpa)
        String valveAfterPipeAirPressureDropLength = mEmpSafeValveCheckReoprtPo.getValveAfterPipeAirPressureDropLength();//阀后管检查压降测量值(mpa)
        // The device type comes from the response, not the bundle field of the same name.
        String deviceType = mEmpSafeValveCheckReoprtPo.getDeviceType(); //设备类型，51:安全阀、53:智能燃气泄漏报警电磁阀'
        SafeValveCheckThirdView safeValveCheckThirdView = new SafeValveCheckThirdView(this);
        // The checks-type argument is fixed to "3" whatever checksType arrived in the bundle. The
        // last argument is "1" only when the response device type equals "53", and "0" for any
        // other value, including null, since TextUtils.equals tolerates null.
        safeValveCheckThirdView.setDataShow(false, mEmpSafeValveCheckReoprtPo, "3", valveBeforePipeAirPressureDropLength,
                valveAfterPipeAirPressureDropLength, TextUtils.equals("53", deviceType) ? "1" : "0");
        llayout_content.addView(safeValveCheckThirdView);
    }

    @Override
    protected int getContentViewLayoutID() {
        // The same layout is used by RiserValueReportDetailsActivity and
        // SafeValueReportDetailsActivity, and each of them also fills llayout_content.
        return R.layout.activity_maintaining_report;
    }
}
