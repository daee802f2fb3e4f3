/*
 * Shows an alarm device's details, taken either from values passed in or from a server query, and
 * on confirm writes them into the local alarm record. initByBundle reads the record, equipment
 * number, a query value and the "isFromAlarm" mode from the extras. initViewsAndEvents either
 * shows just the passed number when the mode is "button", or opens a progress indicator and sends
 * a request; requestSuccess then parses the reply into alarmBean and displays it. On confirm,
 * onClick builds a new AlarmInfoPo from whichever source was used, stores it under the original
 * record's alarm id, posts a RESERVATION_OR_ALARM event and closes. The other button offers
 * re-linking through ScanNumberActivity.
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
import com.pridezo.emp.bean.AlarmBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 报警器设备信息
 */
public class AlertorEquipmentInfoActivity extends BaseActivity implements RequestListener {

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

    private AlarmInfoPo alarmInfo;
    private int alarmType = -1;
    private AlarmService alarmService;
   private String url;
    /**
     * Parsed server reply; it stays null until requestSuccess runs, and the confirm button checks
     * it before saving.
     */
    private AlarmBean alarmBean;
    /**
     * Mode flag from the extras: the value "button" selects the local-number path in both
     * initViewsAndEvents and onClick, and any other value selects the server path. It must be
     * present, since equals is called on it.
     */
    String isFromAlarm;
    private String equipmentNo;

    @Override
    protected void initByBundle(Bundle bundle) {
        alarmInfo = (AlarmInfoPo) bundle.get("alarmInfoPo");
        alarmType = bundle.getInt("alarmType");
        equipmentNo = (String) bundle.get("equipmentNo");
        // Passed to the request helper along with the fixed endpoint; the url parameter of
        // requestSuccess and requestFail shadows this field.
        url = (String) bundle.get("url");
        isFromAlarm = (String) bundle.get("isFromAlarm");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("设备信息");
        alarmService = (AlarmService) ServiceFactory.getService(AlarmImpl.class);

        if (isFromAlarm.equals("button")) {
            // Concatenating with "" turns a missing number into the text "null" instead of passing
            // null to setText.
            tv_equipment_number.setText(""+equipmentNo);
            ll_model_number.setVisibility(View.GONE);
            ll_stipulate_time.setVisibility(View.GONE);

        }else {
            //异步信息
            ll_model_number.setVisibility(View.VISIBLE);
            ll_stipulate_time.setVisibility(View.VISIBLE);

            // The progress indicator opened here is closed in both requestSuccess and requestFail;
            // this activity is its own listener, so the result returns through those callbacks.
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().alarmQualityGuaranteePeriod("https://api.example/v1/alarm/alarmQualityGuaranteePeriod",this,TAG_VELLOY,url,this);
        }
    }

    @Override
    public void requestSuccess(String url, String responseBody, String headers) {
        CustomProgress.closeprogress();
        // The model row joins device type and unit type with no separator, for example "A1" and
        // "B" display as "A1B".
        alarmBean =JsonUtils.object(responseBody,AlarmBean.class);
        tv_equipment_number.setText(alarmBean.getDeviceNo());
        tv_model_number.setText(alarmBean.getDeviceType() + alarmBean.getUnitType());
        tv_stipulate_time.setText("" + alarmBean.getAlarmQualityGuaranteePeriod());

    }

    @Override
    public void requestFail(String url, String responseBody, int errorType, String headers) {
        CustomProgress.closeprogress();
        // On failure alarmBean stays null, so a later confirm neither saves nor closes; the toast
        // shows the headers string followed by a space.
        ToastAlone.showToastShort(this, headers + " ");
    }

    @Override
    @OnClick({R.id.wrong_information, R.id.confirm})
    public void onClick(View mView) {
        super.onClick(mView);
        switch (mView.getId()) {
            case R.id.wrong_information:
                // The dialog has an empty message. Its right button starts re-linking with type 0,
                // where AlertorCheckActivity uses 1, and then closes this screen; the left button
                // and dismissal do nothing.
                MyDialog.dialogAlarm2Btn(mContext, "", "取消", "确定", new MyDialog.Dialog2Listener() {

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        Intent intent = new Intent(AlertorEquipmentInfoActivity.this, ScanNumberActivity.class);
                        intent.putExtra("alarmInfoPo", alarmInfo);
                        intent.putExtra("alarmType", 0);
                        startActivityForResult(intent, 10029);
                        finish();
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
            case R.id.confirm:

                //原始数据 更新 数据库 数据
                AlarmInfoPo alarmInfoPo = new AlarmInfoPo();
                if (isFromAlarm.equals("button")) {
                    // On the "button" path only the equipment number is filled, and the new
                    // record's other fields are left unset.
                    alarmInfoPo.setEquipmentNo(equipmentNo);
                }else {
                    // On the server path, pressing confirm before a successful reply leaves the
                    // switch without saving or closing, so the user stays on this screen.
                    if (alarmBean == null) {
                        break;
                    }
                    alarmInfoPo.setEquipmentNo(alarmBean.getDeviceNo());
                    alarmInfoPo.setEquipmentType(alarmBean.getDeviceType() + alarmBean.getUnitType());
                    // The guarantee period text fills both the effective date and the expiry
                    // description.
                    alarmInfoPo.setEffectiveDate(alarmBean.getAlarmQualityGuaranteePeriod());
                    alarmInfoPo.setExpiryNum(alarmBean.getExpiryNum());
                    alarmInfoPo.setExpiryUnit(alarmBean.getExpiryUnit());
                    alarmInfoPo.setExpiryDesc(alarmBean.getAlarmQualityGuaranteePeriod());
                }
                // The update is keyed by the alarm id of the record passed in, not by the
                // equipment number, so alarmInfo must be non-null here.
                alarmService.updateAlermForequipmentNo(alarmInfo.getAlarmId(), alarmInfoPo);
                EventBus.getDefault().post(new EventCenter<>(EventCode.RESERVATION_OR_ALARM));
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alertor_equipment_info;
    }
}
