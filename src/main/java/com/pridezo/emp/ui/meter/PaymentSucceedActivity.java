/*
 * Shows the receipt screen after a meter-reading charge is collected. It fills labels from the
 * plan record passed in the launch bundle and offers SMS and print actions. initByBundle has to
 * run before initViewsAndEvents, since the latter reads amrReadMeterPlanPo, and the click handlers
 * rely on the same record. The SMS path loads a message template, asks for a phone number in a
 * dialog, posts the message and then moves on to the next reading plan through successToNextPlan.
 * The print path forwards the bundle values to BluetoothActivity, and an event with code
 * LANYADAYIN closes the screen.
 */
package com.pridezo.emp.ui.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.PaymentType;
import com.pridezo.emp.ui.meter.bean.SendMsgBean;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.Date;

/**
 * @Description 收款成功
 */

public class PaymentSucceedActivity extends BaseActivity {

    @BindView(R.id.tv_meter_plan_no)
    TextView tvMeterPlanNo;
    @BindView(R.id.tv_paid_money)
    TextView tvPaidMoney;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.tv_short_message)
    TextView tvShortMessage;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    /**
     * Plan record just paid, read from the launch bundle; the label setup, the SMS request and the
     * next-plan lookup all share it.
     */
    AmrReadMeterPlanPo amrReadMeterPlanPo = null;
    ReadingMeterService readingMeterService;
    /**
     * chargestate and isGarbageFee are not used on this screen; they are only carried unchanged to
     * BluetoothActivity when printing.
     */
    private int chargestate;
    private boolean isGarbageFee;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_succeed;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        amrReadMeterPlanPo = (AmrReadMeterPlanPo) bundle.getSerializable("amrReadMeterPlanPo");
        // The casts unbox the stored values, so the bundle must hold both keys; a missing key
        // yields null, and unboxing null throws NullPointerException.
        isGarbageFee = (boolean) bundle.get("isGarbageFee");
        chargestate = (int) bundle.get("chargestate");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("收款成功");
        readingMeterService = ServiceFactory.getService(ReadingMeterImpl.class);
        tvShortMessage.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
        if (amrReadMeterPlanPo != null) {
            tvMeterPlanNo.setText(amrReadMeterPlanPo.getMeterPlanNo());
            tvPaidMoney.setText(amrReadMeterPlanPo.getPaidMoney() + "");
            tvPaymentType.setText(PaymentType.getPickupStatus(amrReadMeterPlanPo.getPaymentType()).string);
            // The date shown is the device's date when the screen opens, not a date taken from the
            // plan record, formatted like 2024.01.31.
            tvPayDate.setText(DateUtils.getFormatDate(new Date(), "yyyy.MM.dd"));
        }
        // Each action button is shown unless its stored setting is exactly "0", so any other
        // value, including an empty one, makes it visible.
        if(!SpUtil.getShareData(SpConstants.SMSSTATUS).equals("0")){
            tvShortMessage.setVisibility(View.VISIBLE);
        }else {
            tvShortMessage.setVisibility(View.GONE);
        }
        if(!SpUtil.getShareData(SpConstants.PRINTSTATUS).equals("0")){
            tvPrint.setVisibility(View.VISIBLE);
        }else {
            tvPrint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.tv_short_message:
                // Looks up the SMS template by the plan's company code and meter model; when
                // nothing matches, a toast is shown and no dialog opens.
                ISvcTempletService templetService = ServiceFactory.getService(ISvcTempletServiceImpl.class);
                final SvcTempletPo svcTempletPo = templetService.findMeterSvcTempletPo("1"
                        , amrReadMeterPlanPo.getCompanyCode()
                        , amrReadMeterPlanPo.getMeterModel()
                        , 2);
                if(svcTempletPo!=null){
                    // The literal two-character text "/n", not a newline character, is replaced by
                    // commas; title, body and bottom are then joined with no separator.
                    final String replace = (svcTempletPo.getTempletContent()).replace("/n", ",");
                    MyDialog.dialogBtnEiteText(this, "短信发送至", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                                @Override
                                public void rightOnclick(EditText editText) {
                                    String s = editText.getText().toString();
                                    // The number typed into the dialog, prefilled with the plan's
                                    // mobile phone, becomes the recipient and is passed on without
                                    // any checks.
                                    sendMsg(s,svcTempletPo.getTempletTitle()+replace+svcTempletPo.getBottom(),svcTempletPo);

                                }

                                @Override
                                public void dismiss() {

                                }

                                @Override
                                public void leftOnclick() {

                                }

                                @Override
                                public void changEdit(EditText editText) {

                                }

                            }
                            , amrReadMeterPlanPo.getMobilePhone());
                }else {
                    ToastAlone.showToastShort(this,"模板异常，请确认");
                }
                break;
            case R.id.tv_print:
                bundle = new Bundle();
                bundle.putSerializable("amrReadMeterPlanPo", amrReadMeterPlanPo);
                bundle.putInt("type", 1);
                bundle.putInt("chargestate", chargestate);
                bundle.putBoolean("isGarbageFee", isGarbageFee);
                readyGo(BluetoothActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the back button end up here; only the right-hand button
        // finishes the screen, and the other choices leave it open.
        MyDialog.dialog2BtnNoClose(this, "是否要退出当前页面", "不了", "是的", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick() {
                finish();
            }

            @Override
            public void dismiss() {

            }
        });
    }


    /**
     * Posts a JSON SendMsgBean with the plan id, the phone, the template's customer and
     * meter-condition values, and the text. Success closes the progress dialog, shows a toast and
     * advances to the next plan; failure shows the error and stays. Without a network connection
     * nothing is sent, but the screen still advances.
     */
    private void sendMsg(String tel, String context, SvcTempletPo svcTempletPo) {
        if (NetStateUtil.checkNet(this)) {
            CustomProgress.openprogress(mContext);
            SendMsgBean sendMsgBean = new SendMsgBean();
            sendMsgBean.setMeterPlanId(amrReadMeterPlanPo.getMeterPlanId());
            sendMsgBean.setMobilePhone(tel);
            sendMsgBean.setCustomerType(svcTempletPo.getCustomer());
            sendMsgBean.setMeterCondition(svcTempletPo.getMeterCondition());
            sendMsgBean.setSmsContent(context);
            HttpRqMeterReading.sendMsg(this, "https://api.example/amr/v1/app/readMeter/sendMsg",
                    TAG_VELLOY
                    , JsonUtils.toJson(sendMsgBean), new RequestListener() {
                        @Override
                        public void requestSuccess(String requestUrl, String data, String tag) {
                            CustomProgress.closeprogress();
                            ToastAlone.showToastShort(PaymentSucceedActivity.this, "短信已发送");
                            successToNextPlan();
                        }

                        @Override
                        public void requestFail(String requestUrl, String data, int status, String exception) {
                            ToastAlone.showToastShort(PaymentSucceedActivity.this, exception);
                            CustomProgress.closeprogress();
                        }
                    });
        } else {
            successToNextPlan();
            ToastAlone.showToastShort(this, "暂无网络");
        }
    }

    /**
     * Asks the reading service for the plan after the current one; if there is one, its id goes as
     * a string to MeterTaskDetailActivity. This screen finishes either way.
     */
    private void successToNextPlan() {
        Bundle bundle;
        AmrReadMeterPlanPo nextPo = readingMeterService.getNextReadingMeterInfo(amrReadMeterPlanPo);
        if (nextPo != null) {
            bundle = new Bundle();
            bundle.putString("meterPlanId", nextPo.getMeterPlanId() + "");
            readyGo(MeterTaskDetailActivity.class, bundle);
        }
        finish();
    }

    /**
     * Returning true subscribes this screen to the event bus, which is what lets onEventMainThread
     * receive events.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    public void onEventMainThread(EventCenter event) {
        // Any other event code is ignored.
        if (event.getEventCode() == EventCode.LANYADAYIN) {
            finish();
        }
    }
}
