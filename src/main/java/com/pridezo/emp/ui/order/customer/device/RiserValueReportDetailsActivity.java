/*
 * Shows the AI riser-valve pressure-hold report for one record id. Only the id comes from the
 * bundle; the request fixes the checks type to "3", leaves device number and check time empty, and
 * sends device type "51". On success the JSON is parsed into an EmpSafeValveCheckReoprtPo, and
 * addStepThird renders it as a RiserValveCheckThirdView inside the scroll view.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.os.Bundle;
import android.widget.ScrollView;

import butterknife.BindView;

import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.widgets.RiserValveCheckThirdView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

/**
 * @Description: 立管阀保压检测适用
 */
public class RiserValueReportDetailsActivity extends BaseActivity {
    private Integer id;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when "id" is absent, so a missing key still sends a request with
        // id 0.
        this.id = bundle.getInt("id");
    }

    @BindView(R.id.llayout_content)
    ScrollView llayout_content;

    private EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo;

    @Override
    protected void initViewsAndEvents() {
        setTitleString("AI立管阀保压");
        getData();
    }

    private void getData() {
        // Only the id varies between requests; the other keys are constants, and both callbacks
        // close the progress dialog.
        HttpRequestHelper.getInstance().getAiSafetyValveChecks("https://api.example/v1/device/safetyValve/getAiSafetyValveChecks", this,
                TAG_VELLOY, this.id, "3", "", "", "51"/*立管阀编码*/, new RequestListener() {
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
        // A ScrollView accepts a single direct child, so any old content is removed before the new
        // view is added.
        llayout_content.removeAllViews();

        if (mEmpSafeValveCheckReoprtPo == null) {
            toast("数据异常");
            return;
        }
        RiserValveCheckThirdView riserValveCheckThirdView = new RiserValveCheckThirdView(this);
        // Units are added by string concatenation, so a length of 12 becomes "12米" and a diameter
        // of 25 becomes "25毫米".
        String pipeLength = mEmpSafeValveCheckReoprtPo.getPipeLength() + "米";
        String pipeDiameter = mEmpSafeValveCheckReoprtPo.getPipeDiameter() + "毫米";
        // The third argument is passed empty here, while the safe-valve reports pass a checks type
        // in that position.
        riserValveCheckThirdView.setDataShow(false, mEmpSafeValveCheckReoprtPo, "", pipeLength, pipeDiameter);
        llayout_content.addView(riserValveCheckThirdView);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintaining_report;
    }
}
