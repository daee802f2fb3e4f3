/*
 * Shows the stored equipment record for an alarm device and lets the user either accept it or
 * start linking a device again. initByBundle takes the AlarmInfoPo passed under "alarmInfoPo".
 * initViewsAndEvents then looks up records by that record's equipment number through the
 * AlarmService obtained from ServiceFactory, and fills three rows from the first result, hiding
 * each row whose value is missing. onClick handles two buttons: one opens a confirm dialog that
 * hands the same record to ScanNumberActivity, and the other only closes the screen. alarmInfo
 * must be set by initByBundle before initViewsAndEvents runs, since the lookup dereferences it.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.bussinesslogic.alarm.impl.AlarmImpl;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.StringUtil;

import java.util.List;

/**
 * 设备信息
 */
public class AlertorCheckActivity extends BaseActivity {

    @BindView(R.id.tv_equipment_number)
    TextView tv_equipment_number;
    @BindView(R.id.tv_model_number)
    TextView tv_model_number;
    @BindView(R.id.tv_stipulate_time)
    TextView tv_stipulate_time;
    @BindView(R.id.wrong_information)
    TextView wrong_information;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.ll_model_number)
    LinearLayout ll_model_number;
    @BindView(R.id.ll_stipulate_time)
    LinearLayout ll_stipulate_time;
    @BindView(R.id.ll_equipment_number)
    LinearLayout ll_equipment_number;
    /**
     * Record received from the starting screen; its equipment number drives the lookup, and it is
     * forwarded unchanged to the scan screen.
     */
    private AlarmInfoPo alarmInfo;
    private AlarmService alarmService;

    @Override
    protected void initByBundle(Bundle bundle) {
        alarmInfo = (AlarmInfoPo) bundle.get("alarmInfoPo");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("设备信息");
        alarmService = (AlarmService) ServiceFactory.getService(AlarmImpl.class);
        // Only the first element of the result is read, so the lookup must return at least one
        // record for this equipment number.
        List<AlarmInfoPo> alermInfo = alarmService.findAlarmInfoPo(alarmInfo.getEquipmentNo());
        // A row is shown with its value when the field is non-empty per StringUtil.isEmpty, and
        // collapsed with GONE otherwise, so an absent field leaves no blank line.
        if (!StringUtil.isEmpty(alermInfo.get(0).getEquipmentNo())) {
            tv_equipment_number.setText(alermInfo.get(0).getEquipmentNo());
            ll_equipment_number.setVisibility(View.VISIBLE);
        } else {
            ll_equipment_number.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(alermInfo.get(0).getEquipmentType())) {
            tv_model_number.setText(alermInfo.get(0).getEquipmentType());
            ll_model_number.setVisibility(View.VISIBLE);
        } else {
            ll_model_number.setVisibility(View.GONE);
        }
        // The date row uses a different test: it is hidden only when the value equals the text
        // "null", so a Java null or an empty string still leaves the row visible.
        if (!"null".equals(alermInfo.get(0).getEffectiveDate())) {
            tv_stipulate_time.setText(alermInfo.get(0).getEffectiveDate());
            ll_stipulate_time.setVisibility(View.VISIBLE);
        } else {
            ll_stipulate_time.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the base handler first, then dispatches on the clicked view's id; both ids are routed
     * here by the binding class.
     */
    @Override
    @OnClick({R.id.wrong_information, R.id.confirm})
    public void onClick(View mView) {
        super.onClick(mView);
        switch (mView.getId()) {
            case R.id.wrong_information:
                //是否重新关联设备
                MyDialog.dialog2Btn(mContext, "是否重新关联设备？", new MyDialog.Dialog2Listener() {

                    // Declining or dismissing the dialog leaves this screen open and unchanged.
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        // Confirming passes the same record with type 1 to the scan screen, then
                        // closes this screen.
                        Intent intent = new Intent(AlertorCheckActivity.this, ScanNumberActivity.class);
                        intent.putExtra("alarmInfoPo", alarmInfo);
                        //设备类型
                        intent.putExtra("alarmType", 1);
                        startActivityForResult(intent, 10029);
                        finish();
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;


            case R.id.confirm:
                // Accepting the shown data writes nothing and just closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alertor_check;
    }
}
