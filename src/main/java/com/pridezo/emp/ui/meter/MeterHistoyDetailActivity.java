/*
 * Shows the stored record of one finished meter-reading plan, whose id comes from the launching
 * bundle, and offers a receipt reprint, a security-check ticket print and an SMS resend. On start
 * a detail request is sent. Its reply is parsed into the shared detail bean, which setData renders
 * and which the click handlers, sendMsg and the print helpers read afterwards. Replies to the
 * three requests this screen listens to arrive in requestSuccess or requestFail, which tell them
 * apart by URL. Template lookups made after rendering decide whether the check-ticket print is
 * offered, and an event-bus refresh repeats the whole load.
 */
package com.pridezo.emp.ui.meter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.IconAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HiddenDangerListVo;
import com.pridezo.emp.bean.MeterHistoryDetailBean;
import com.pridezo.emp.bean.MeterReadingCheckPrintBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.bean.SendMsgBean;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.widgets.HiddenTroubleHistoryView;
import com.pridezo.emp.ui.order.historyorder.widgets.HistoryNewCheckTitleView;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.workbench.OrderDetailsSigntureActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own request listener, so every reply except the SMS one is routed through
 * requestSuccess and requestFail below.
 */
public class MeterHistoyDetailActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.btnPrintOrder)
    Button btnPrintOrder;
    @BindView(R.id.btnSecurityPrint)
    Button btnSecurityPrint;
    @BindView(R.id.btnMsg)
    Button btnMsg;
    @BindView(R.id.tv_nmb_r)
    TextView tv_nmb_r;
    /**
     * Plan id from the launching bundle. It is sent as a string with each request and copied into
     * the reprint and SMS payloads.
     */
    int meterPlanId;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_meter_grade_no)
    TextView tv_meter_grade_no;
    @BindView(R.id.tv_this_nub)
    TextView tv_this_nub;
    @BindView(R.id.tv_ele_num)
    TextView tv_ele_num;
    @BindView(R.id.currentTemperature)
    TextView currentTemperature;
    @BindView(R.id.currentPressure)
    TextView currentPressure;
    @BindView(R.id.tv_meter_type)
    TextView tv_meter_type;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.isPrivateConnection)
    TextView isPrivateConnection;
    @BindView(R.id.tableLeadSealing)
    TextView tableLeadSealing;
    @BindView(R.id.tableLeadSealingQhg)
    TextView tableLeadSealingQhg;
    @BindView(R.id.eleLeadSealing)
    TextView eleLeadSealing;
    @BindView(R.id.pipLeadSealing)
    TextView pipLeadSealing;
    @BindView(R.id.sensorLeadSealing)
    TextView sensorLeadSealing;
    @BindView(R.id.sensorLeadSealingWd)
    TextView sensorLeadSealingWd;
    @BindView(R.id.sensorLeadSealingYl)
    TextView sensorLeadSealingYl;
    @BindView(R.id.otherLeadSealing)
    TextView otherLeadSealing;
    @BindView(R.id.otherLeadSealingYb)
    TextView otherLeadSealingYb;
    @BindView(R.id.otherLeadSealingKzq)
    TextView otherLeadSealingKzq;

    @BindView(R.id.tv_meter_annotation)
    TextView tv_meter_annotation;
    @BindView(R.id.tv_meter_zero_reason)
    TextView tv_meter_zero_reason;
    @BindView(R.id.tv_this_charge)
    TextView tv_this_charge;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.rlv_garbage_fee)
    RelativeLayout rlv_garbage_fee;
    @BindView(R.id.rll_pay)
    RelativeLayout rll_pay;
    @BindView(R.id.tv_pay_cost)
    TextView tv_pay_cost;
    @BindView(R.id.tv_yingjiao)
    TextView tv_yingjiao;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_garbage_fee)
    TextView tv_garbage_fee;
    @BindView(R.id.tv_use_amount)
    TextView tv_use_amount;
    @BindView(R.id.tv_last_balance)
    TextView tv_last_balance;
    @BindView(R.id.tv_last_nub)
    TextView tv_last_nub;
    @BindView(R.id.gv)
    MGridView gv;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.rly_button)
    RelativeLayout rly_button;
    @BindView(R.id.rll)
    RelativeLayout rll;
    @BindView(R.id.relat_signture)
    RelativeLayout relat_signture;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.view_hidden_trouble_new_default)
    HiddenTroubleHistoryView view_hidden_trouble_new_default;
    @BindView(R.id.view_new_check_title)
    HistoryNewCheckTitleView view_new_check_title;
    @BindView(R.id.tv_expand_all)
    TextView tv_expand_all;
    @BindView(R.id.rl_expand_all)
    RelativeLayout rl_expand_all;
    @BindView(R.id.im_down)
    ImageView im_down;
    @BindView(R.id.ll_table_qfh)
    LinearLayout ll_table_qfh;
    /**
     * Null until the first detail reply is parsed. The click handler and sendMsg check for null,
     * and each reload replaces it.
     */
    MeterHistoryDetailBean meterHistoryDetailBean;
    /**
     * Replaced inside setData whenever the record has meter images. The instance made at start is
     * never attached to the grid.
     */
    IconAdapter iconAdapter;

    /**
     * Check-ticket template and its hidden-danger variant, both looked up in setSmallTicketShow
     * from company code and meter model. The code treats either one as possibly null.
     */
    private SvcTempletPo mSvcTempletPo;
    private SvcTempletPo mSvcTempletPoHidden;

    /**
     * Turns the stop-reason dictionary code into its display name. It is assigned at the end of
     * initViewsAndEvents, after getData has been called.
     */
    private ISysDictionaryService dicService;

    /**
     * Returning true opts this screen into the event bus, which onEventMainThread and
     * hasEventComming depend on.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_history_detail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt yields 0 when the key is absent, so a missing id is sent as "0".
        meterPlanId = bundle.getInt("meterPlanId");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("历史订单");
        iconAdapter = new IconAdapter(this);
        // Starts the load before the listeners are attached. The progress dialog opened here is
        // closed by whichever callback receives the reply.
        getData();
        btnPrintOrder.setOnClickListener(this);
        btnSecurityPrint.setOnClickListener(this);
        btnMsg.setOnClickListener(this);
        relat_signture.setOnClickListener(this);
        tv_expand_all.setOnClickListener(this);
        im_down.setOnClickListener(this);
        rl_expand_all.setOnClickListener(this);
        dicService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
    }

    /**
     * Opens the progress dialog and requests the plan's detail. The reply is parsed in
     * requestSuccess, which then calls setData.
     */
    private void getData() {
        CustomProgress.openprogress(this);
        HttpRqMeterReading.queryHistoryOrderDetail(this, "https://api.example/amr/v1/app/meterReadingPlan/queryHistoryOrderDetail", TAG_VELLOY,
                String.valueOf(meterPlanId),
                this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnPrintOrder:
                // The reprint first fetches the plan's print data. Its reply in requestSuccess
                // builds the bundle for the Bluetooth print screen.
                CustomProgress.openprogress(this);
                HttpRqMeterReading.merterHistoryOrder(this, "https://api.example/amr/v1/app/meterReadingPlan/historyOrder", TAG_VELLOY,
                        String.valueOf(meterPlanId),
                        this);
                break;
            case R.id.btnSecurityPrint:
                // Once setSmallTicketShow's first request has made this button visible, the reply
                // to this same request opens the print screen instead of just revealing the
                // button.
                getPrintData();
                break;
            case R.id.btnMsg:
                sendMsg();
                break;
            case R.id.rl_expand_all:
            case R.id.tv_expand_all:
            case R.id.im_down:
                // The label text is the only expand state. If it reads "收起" the table section is
                // collapsed and the label flips to "展开", otherwise the reverse happens, so all
                // three views toggle together.
                if (TextUtils.equals("收起", tv_expand_all.getText())) {
                    tv_expand_all.setText("展开");
                    ll_table_qfh.setVisibility(View.GONE);
                    im_down.setImageResource(R.mipmap.icon_down_acacac);
                } else {
                    tv_expand_all.setText("收起");
                    ll_table_qfh.setVisibility(View.VISIBLE);
                    im_down.setImageResource(R.mipmap.icon_up_acacac);
                }
                break;
            case R.id.relat_signture:
                // Guards against taps made before the detail has loaded. A null or empty signature
                // summary gives a toast instead of opening the signature screen.
                String signSummary = meterHistoryDetailBean != null ? meterHistoryDetailBean.getSignSummary() : null;
                if (StringUtils.isNotEmpty(signSummary)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ImageSummary", signSummary);
                    readyGo(OrderDetailsSigntureActivity.class, bundle);
                } else {
                    showToast("没有签名信息");
                }
                break;
        }
    }

    /**
     * Fills every field from the detail bean and then sets up the check-ticket print. The button
     * visibility is applied before the null check, so it is set even when the reply parsed to
     * null.
     */
    private void setData() {
        String smsstatus = SpUtil.getShareData(SpConstants.SMSSTATUS);
        if (smsstatus.equals("0")) {
            btnMsg.setVisibility(View.GONE);
        } else {
            btnMsg.setVisibility(View.VISIBLE);
        }
        String printstatus = SpUtil.getShareData(SpConstants.PRINTSTATUS);
        if (printstatus.equals("0")) {
            btnPrintOrder.setVisibility(View.GONE);
        } else {
            btnPrintOrder.setVisibility(View.VISIBLE);
        }
        // The shared-preference flags hide a button when they equal "0". With SMS "0" and print
        // "1", only the SMS button hides. With both "0", the whole button row hides.
        if (SpUtil.getShareData(SpConstants.SMSSTATUS).equals("0") && SpUtil.getShareData(SpConstants.PRINTSTATUS).equals("0")) {
            rly_button.setVisibility(View.GONE);
        } else {
            rly_button.setVisibility(View.VISIBLE);
        }
        // Everything inside needs the bean. setSmallTicketShow below makes its own null check.
        if (meterHistoryDetailBean != null) {
            tv_nmb_r.setText(meterHistoryDetailBean.getMeterPlanNo());

            tv_time.setText(DateUtil.getYearMonthDay2(meterHistoryDetailBean.getActualReadMeterDate()));
            tv_adress.setText(meterHistoryDetailBean.getCommunityName() + meterHistoryDetailBean.getBuilding() + meterHistoryDetailBean.getHouseUnit() +
                    meterHistoryDetailBean.getRoomNo());
            tv_person.setText(meterHistoryDetailBean.getCustomerName());
            tv_meter_grade_no.setText(meterHistoryDetailBean.getMeterGradeNo());
            tv_phone.setText(meterHistoryDetailBean.getMobilePhone());
            tv_this_nub.setText(meterHistoryDetailBean.getCurrentMeterCount() + "");
            tv_meter_type.setText(meterHistoryDetailBean.getTypeDescribe());
            // The company section, with readings, stop reason and seal numbers, appears only when
            // the meter model is 1. A null model hides it, like any other value.
            if (meterHistoryDetailBean.getMeterModel() != null && meterHistoryDetailBean.getMeterModel() == 1) {
                ll_company.setVisibility(View.VISIBLE);

                // A null stop code shows "无". If the dictionary name for the code is "其他", the
                // stored remark is appended after "其他-". Otherwise the dictionary name is shown as
                // is.
                if (meterHistoryDetailBean.getReadmeterStop() == null) {
                    tv_meter_zero_reason.setText("无");
                } else {
                    if (TextUtils.equals(dicService.getDictName(DictionaryType.READMETER_STOP.toString(), meterHistoryDetailBean.getReadmeterStop()), "其他")) {
                        tv_meter_zero_reason.setText("其他-" + meterHistoryDetailBean.getStopReasonRemark());
                    } else {
                        tv_meter_zero_reason.setText(dicService.getDictName(DictionaryType.READMETER_STOP.toString(), meterHistoryDetailBean.getReadmeterStop()));
                    }
                }
                tv_ele_num.setText(meterHistoryDetailBean.getEleNumStr());
                currentTemperature.setText(meterHistoryDetailBean.getCurrentTemperature());
                currentPressure.setText(meterHistoryDetailBean.getCurrentPressure());
                // "0" maps to "否" and any other non-null value to "是". Null leaves the field
                // empty.
                isPrivateConnection.setText(meterHistoryDetailBean.getIsPrivateConnection() != null ?
                        (TextUtils.equals(meterHistoryDetailBean.getIsPrivateConnection(), "0") ? "否" : "是") : "");
                // Each seal field shows its stored value, or "无" when the value is null or empty.
                tableLeadSealing.setText(meterHistoryDetailBean.getTableLeadSealing() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getTableLeadSealing()) ? meterHistoryDetailBean.getTableLeadSealing() : "无");
                tableLeadSealingQhg.setText(meterHistoryDetailBean.getTableLeadSealing1() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getTableLeadSealing1()) ? meterHistoryDetailBean.getTableLeadSealing1() : "无");
                eleLeadSealing.setText(meterHistoryDetailBean.getEleLeadSealing() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getEleLeadSealing()) ? meterHistoryDetailBean.getEleLeadSealing() : "无");
                pipLeadSealing.setText(meterHistoryDetailBean.getPipLeadSealing() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getPipLeadSealing()) ? meterHistoryDetailBean.getPipLeadSealing() : "无");
                sensorLeadSealing.setText(meterHistoryDetailBean.getSensorLeadSealing() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getSensorLeadSealing()) ? meterHistoryDetailBean.getSensorLeadSealing() : "无");
                sensorLeadSealingWd.setText(meterHistoryDetailBean.getSensorLeadSealing1() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getSensorLeadSealing1()) ? meterHistoryDetailBean.getSensorLeadSealing1() : "无");
                sensorLeadSealingYl.setText(meterHistoryDetailBean.getSensorLeadSealing2() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getSensorLeadSealing2()) ? meterHistoryDetailBean.getSensorLeadSealing2() : "无");
                otherLeadSealing.setText(meterHistoryDetailBean.getOtherLeadSealing() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getOtherLeadSealing()) ? meterHistoryDetailBean.getOtherLeadSealing() : "无");
                otherLeadSealingYb.setText(meterHistoryDetailBean.getOtherLeadSealing1() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getOtherLeadSealing1()) ? meterHistoryDetailBean.getOtherLeadSealing1() : "无");
                otherLeadSealingKzq.setText(meterHistoryDetailBean.getOtherLeadSealing2() != null && !TextUtils.isEmpty(meterHistoryDetailBean.getOtherLeadSealing2()) ? meterHistoryDetailBean.getOtherLeadSealing2() : "无");
            } else {
                ll_company.setVisibility(View.GONE);
            }

            // The amount shown falls back to "0" when the chosen amount is null, giving "¥0".
            String paymentMoney = "0";
            tv_meter_annotation.setText(meterHistoryDetailBean.getNoteDescribe());

            if (meterHistoryDetailBean.getPayableMoney() != null) {
                tv_this_charge.setText(meterHistoryDetailBean.getPayableMoney().toString());
            }
            // The garbage-fee row appears only when the collecting state is exactly 1.
            if (meterHistoryDetailBean.getCollectingState() != null && meterHistoryDetailBean.getCollectingState() == 1) {
                rlv_garbage_fee.setVisibility(View.VISIBLE);
                tv_garbage_fee.setText(meterHistoryDetailBean.getCollectingFeesMoney().toString());
            } else {
                rlv_garbage_fee.setVisibility(View.GONE);
            }
            // Types 1 and 2 label the payment method and show the paid money. Type 0 hides the
            // payment row, relabels the amount and shows the payable amount. Any other type leaves
            // both labels untouched and the amount at "¥0".
            if (meterHistoryDetailBean.getPaymentType() == 1) {
                tv_pay.setText("现金");
                if (meterHistoryDetailBean.getPaidMoney() != null) {
                    paymentMoney = meterHistoryDetailBean.getPaidMoney().toString();
                }
            } else if (meterHistoryDetailBean.getPaymentType() == 2) {
                tv_pay.setText("pos");
                if (meterHistoryDetailBean.getPaidMoney() != null) {
                    paymentMoney = meterHistoryDetailBean.getPaidMoney().toString();
                }
            } else if (meterHistoryDetailBean.getPaymentType() == 0) {
                rll_pay.setVisibility(View.GONE);
                tv_yingjiao.setText("应缴金额");
                if (meterHistoryDetailBean.getPayAmount() != null) {
                    paymentMoney = meterHistoryDetailBean.getPayAmount().toString();
                }
            }
            // For example, type 1 with paid money 35.5 shows "¥35.5".
            tv_money.setText("¥" + paymentMoney);

            tv_pay_cost.setText(meterHistoryDetailBean.getContractNo());

            if (meterHistoryDetailBean.getCurrentGasCount() != null) {
                tv_use_amount.setText(meterHistoryDetailBean.getCurrentGasCount().toString() + "方");
            }
            if (meterHistoryDetailBean.getSyval() != null) {
                tv_last_balance.setText("¥" + meterHistoryDetailBean.getSyval().toString());
            }
            if (meterHistoryDetailBean.getLastReadingCount() != null) {
                tv_last_nub.setText(meterHistoryDetailBean.getLastReadingCount().toString());
            }


            // The full-size list is built once per render, and the click listener below captures
            // it.
            ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList;
            if (meterHistoryDetailBean.getMeterFilePath() != null && meterHistoryDetailBean.getMeterFilePath().size() > 0) {
                bigPicBeanArrayList = new ArrayList<>();
                for (int i = 0; i < meterHistoryDetailBean.getMeterFilePath().size(); i++) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.summary = meterHistoryDetailBean.getMeterFilePath().get(i);
                    bigPicBeanArrayList.add(bigPicBean);
                }
                // Every tap opens the viewer with the whole image list and type 0. The tapped
                // position is not passed.
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        Intent i = new Intent(mContext, BigPicActivity.class);
                        i.putExtra("type", 0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("big_pic_list", bigPicBeanArrayList);
                        i.putExtra("bundle", bundle);
                        mContext.startActivity(i);
                    }
                });
                // A new adapter per render means images from an earlier load are not carried over
                // after a refresh.
                iconAdapter = new IconAdapter(this);
                iconAdapter.addListBottom(meterHistoryDetailBean.getMeterFilePath());
                gv.setAdapter(iconAdapter);
                rll.setVisibility(View.VISIBLE);
            } else {
                rll.setVisibility(View.GONE);
            }
            // Any non-empty signature summary shows "已签". Otherwise "无需签名" is shown, matching the
            // toast check in onClick.
            if (StringUtils.isNotEmpty(meterHistoryDetailBean.getSignSummary())) {
                tv_signature.setText("已签");
            } else {
                tv_signature.setText("无需签名");
            }
            // This runs only inside the null check, because setSecurityAndHidden reads the bean
            // without checking it.
            setSecurityView();
        }
        // Runs after rendering because the template lookup needs the company code and meter model
        // from the bean.
        setSmallTicketShow();
    }


    /**
     * Makes both security sections visible before filling them, so they show even when both
     * hidden-danger lists are empty.
     */
    private void setSecurityView() {
        view_hidden_trouble_new_default.setVisibility(View.VISIBLE);
        view_new_check_title.setVisibility(View.VISIBLE);
        setSecurityAndHidden();
    }

    /**
     * Looks up the SMS template for this record and offers a dialog to send it to a phone number
     * that can be edited.
     */
    private void sendMsg() {
        if(meterHistoryDetailBean == null){
            return;
        }
        String familyType = null;
        // Payment types 1 and 2 map to family "1" and type 0 to "2". Any other type leaves it
        // null, and the string concatenation below passes that on as "null".
        if(meterHistoryDetailBean.getPaymentType() == 1 || meterHistoryDetailBean.getPaymentType() == 2){
            familyType = "1";
        }else if(meterHistoryDetailBean.getPaymentType() == 0){
            familyType = "2";
        }
        ISvcTempletService templetService = (ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class);
        SvcTempletPo svcTempletPo =templetService.findMeterSvcTempletPo(familyType+"",meterHistoryDetailBean.getCompanyCode()+"",meterHistoryDetailBean.getMeterModel(),2);
        if(svcTempletPo != null) {
            // Each "/n" in the template body becomes a comma, so "A/nB" turns into "A,B". The
            // message sent is the title, then that body, then the bottom text.
            String replace = svcTempletPo.getTempletContent().replace("/n", ",");
            // The dialog is pre-filled with the customer's mobile number. Whatever number is in
            // the field on confirm is the one sent, and cancel or dismiss do nothing.
            MyDialog.dialogBtnEiteText(MeterHistoyDetailActivity.this, "短信发送至",
                    "取消",
                    "确定", new MyDialog.Dialog2EditTextListener() {
                        @Override
                        public void dismiss() {
                        }

                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void rightOnclick(EditText editText) {
                            String tel = editText.getText().toString();
                            SendMsgBean bean = new SendMsgBean();
                            bean.setMeterPlanId(meterPlanId);
                            bean.setMobilePhone(tel);
                            bean.setCustomerType(svcTempletPo.getCustomer());
                            bean.setMeterCondition(svcTempletPo.getMeterCondition());
                            bean.setSmsContent(svcTempletPo.getTempletTitle() + replace + svcTempletPo.getBottom());
                            // This request has its own listener, so its reply bypasses this
                            // activity's requestSuccess. No progress dialog is opened, so none has
                            // to be closed.
                            HttpRqMeterReading.sendMsg(MeterHistoyDetailActivity.this, "https://api.example/amr/v1/app/readMeter/sendMsg", TAG_VELLOY, JsonUtils.toJson(bean),
                                    new RequestListener() {
                                        @Override
                                        public void requestSuccess(String url, String resultJson, String msg) {
                                            ToastAlone.showToastShort(MeterHistoyDetailActivity.this, "短信已发送");
                                        }

                                        @Override
                                        public void requestFail(String url, String resultJson, int errorType, String msg) {
                                            ToastAlone.showToastShort(MeterHistoyDetailActivity.this, msg);
                                        }
                                    });
                        }

                        @Override
                        public void changEdit(EditText server) {

                        }
                    }, meterHistoryDetailBean.getMobilePhone());
        }else{
            // No template matched the family type, company code and meter model, so nothing is
            // sent.
            ToastAlone.showToastShort(this,"模板异常，请确认");
        }
    }

    /**
     * Closes the progress dialog for any URL, then branches on which request replied.
     */
    @Override
    public void requestSuccess(String url, String resultJson, String msg) {
        CustomProgress.closeprogress();
        if (url.equals("https://api.example/amr/v1/app/meterReadingPlan/queryHistoryOrderDetail")) {
            // A reload replaces the bean and re-renders, which also repeats the check-ticket
            // template lookup.
            meterHistoryDetailBean = JSON.parseObject(resultJson, MeterHistoryDetailBean.class);
            setData();
        } else if (url.equals("https://api.example/amr/v1/app/meterReadingPlan/historyOrder")) {
            AmrReadMeterPlanPo amrReadMeterPlanPo = JSON.parseObject(resultJson, AmrReadMeterPlanPo.class);
            // The plan id is set from this screen's own field before the plan object is passed to
            // the print screen.
            amrReadMeterPlanPo.setMeterPlanId(meterPlanId);
            //跳转参数
            Bundle bundle = new Bundle();
            bundle.putBoolean("history", true);
            // The garbage-fee flag is set only when the shared collecting status is "1" and the
            // returned plan's collecting state is 1. If either is not, the key stays absent.
            if (SpUtil.getShareData(SpConstants.COLLECTINGSTATUS) != null && SpUtil.getShareData(SpConstants.COLLECTINGSTATUS).equals("1")) {
                if (amrReadMeterPlanPo.getCollectingState() != null && amrReadMeterPlanPo.getCollectingState() == 1) {
                    bundle.putBoolean("isGarbageFee", true);
                }
            }
            bundle.putSerializable("amrReadMeterPlanPo", amrReadMeterPlanPo);
            // Payment types 1 and 2 give type 1 and chargestate 1, and type 0 gives type 0 and
            // chargestate 0. Any other type sets no type key but still sets chargestate 1.
            if (meterHistoryDetailBean.getPaymentType() == 1) {
                bundle.putInt("type", 1);
            } else if (meterHistoryDetailBean.getPaymentType() == 2) {
                bundle.putInt("type", 1);
            } else if(meterHistoryDetailBean.getPaymentType() == 0){
                bundle.putInt("type", 0);
            }
            if (meterHistoryDetailBean.getPaymentType() == 0) {
                bundle.putInt("chargestate", 0);
            } else {
                bundle.putInt("chargestate", 1);
            }
            bundle.putString("checkTimeStr", meterHistoryDetailBean.getCheckTimeStr());
            readyGo(BluetoothActivity.class, bundle);
        }else if ("https://api.example/amr/v1/app/meterReadingPlan/gasCheckRecordPrint".equals(url)) {
            // The first successful reply only reveals the hidden button, acting as a probe that
            // printable content exists. A reply while the button is already visible is treated as
            // a user print request.
            if(btnSecurityPrint.getVisibility() != View.VISIBLE){
                btnSecurityPrint.setVisibility(View.VISIBLE);
            }else{
                MeterReadingCheckPrintBean checkPrintBean = JsonUtils.object(resultJson,MeterReadingCheckPrintBean.class);
                Bundle bundle = new Bundle();
                SmallTicketPrintBean bean = new SmallTicketPrintBean();
                // Reads the template found in setSmallTicketShow. If the reply parses to null, the
                // print contents stay unset and only the company fields are filled.
                bean.setCompany_name(mSvcTempletPo.getCompanyName());
                bean.setCompanyCodeNo(mSvcTempletPo.getCompanyCodeNo());
                if(checkPrintBean != null){
                    bean.setPrintcontext(checkPrintBean.getTemplateContent());
                    bean.setHiddenPrintContent(checkPrintBean.getImproveTemplateContent());
                }
                bundle.putSerializable("smalTicketPrintBean",bean);
                bundle.putInt("type",2);
                // Family "2" is used for meter model 1 and "1" for everything else, including a
                // null bean or model.
                bundle.putString("familyType",(meterHistoryDetailBean != null && meterHistoryDetailBean.getMeterModel() != null && meterHistoryDetailBean.getMeterModel() == 1)? "2": "1");
                readyGo(BluetoothActivity.class,bundle);
            }
        }
    }

    /**
     * A failed detail load only closes the dialog, with no message.
     */
    @Override
    public void requestFail(String url, String resultJson, int errorType, String msg) {
        CustomProgress.closeprogress();
        if (url.equals("https://api.example/amr/v1/app/meterReadingPlan/historyOrder")) {
            Toast.makeText(mContext, "获取打印信息失败", Toast.LENGTH_SHORT).show();
        } else if ("https://api.example/amr/v1/app/meterReadingPlan/gasCheckRecordPrint".equals(url)) {
            // A failed probe stays silent because the button is still hidden. Only a failure after
            // the button is shown produces a toast.
            if(btnSecurityPrint.getVisibility() == View.VISIBLE){
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A security-image refresh event reloads the detail. The reload re-renders everything and
     * hides the check-print button again until a new probe reply arrives.
     */
    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == EventCode.ADD_SECURITY_IMAGE_REFRESH) {
                getData();
            }
        }
    }

    /**
     * The Bluetooth print event closes this screen.
     */
    @Override
    public void hasEventComming(EventCenter eventCenter) {
        if(eventCenter.getEventCode() == EventCode.LANYADAYIN){
            finish();
        }
    }
    /**
     * Requests the check-ticket content using the templates found in setSmallTicketShow. The
     * hidden-danger template is sent only when it exists and isHiddenForUser is true, otherwise an
     * empty string is sent.
     */
    private void getPrintData() {
        HttpRqMeterReading.gasCheckRecordPrint(this, "https://api.example/amr/v1/app/meterReadingPlan/gasCheckRecordPrint",
                TAG_VELLOY, String.valueOf(meterPlanId),mSvcTempletPo.getTempletContent(),mSvcTempletPo.getMeter(),mSvcTempletPo.getHidden(),mSvcTempletPoHidden != null && isHiddenForUser()?mSvcTempletPoHidden.getTempletContent():"", this);
    }

    /**
     * Returns true on the first entry in the current or historical hidden-danger list whose
     * attachment is "2" and whose improve status, turned into a string, is not "1". A null status
     * becomes "null", so it counts as not improved. Empty or null lists give false.
     */
    private boolean isHiddenForUser(){
        if(meterHistoryDetailBean != null && meterHistoryDetailBean.getHiddenDangerList() != null && meterHistoryDetailBean.getHiddenDangerList().size() > 0){
            for(HiddenDangerListVo vo :meterHistoryDetailBean.getHiddenDangerList()){
                if(!"1".equals(""+vo.getImproveStatus()) && "2".equals(vo.getHiddenDangerAttach())){
                    return true;
                }
            }
        }
        if(meterHistoryDetailBean != null && meterHistoryDetailBean.getHistoryHiddenDangerList() != null && meterHistoryDetailBean.getHistoryHiddenDangerList().size() > 0 ){
            for(HiddenDangerListVo vo :meterHistoryDetailBean.getHistoryHiddenDangerList()){
                if(!"1".equals(""+vo.getImproveStatus()) && "2".equals(vo.getHiddenDangerAttach())){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Both branches hide the check-print button. When a template exists and the bean's state is
     * true, the button stays hidden until the probe request in getPrintData succeeds and
     * requestSuccess reveals it.
     */
    private void setSmallTicketShow(){
        if(meterHistoryDetailBean == null){
            return;
        }
        ISvcTempletService mISvcTempletService = (ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class);
        // A model of 1 selects one template set and anything else, including null, selects the
        // other. The hidden-danger variant is looked up with the same inputs.
        mSvcTempletPo = mISvcTempletService.findCheckSvcTempletPo(meterHistoryDetailBean.getCompanyCode(),meterHistoryDetailBean.getMeterModel()!= null && meterHistoryDetailBean.getMeterModel() == 1);
        mSvcTempletPoHidden= mISvcTempletService.findCheckSvcHiddenTempletPo(meterHistoryDetailBean.getCompanyCode(),meterHistoryDetailBean.getMeterModel()!= null && meterHistoryDetailBean.getMeterModel() == 1);
        if(mSvcTempletPo == null || !meterHistoryDetailBean.isState()){
            btnSecurityPrint.setVisibility(View.GONE);
        }else{
            btnSecurityPrint.setVisibility(View.GONE);
            getPrintData();
        }
    }
    /**
     * Merges current and historical hidden dangers and flattens their images into one list, with
     * each image labeled from its parent entry.
     */
    private void setSecurityAndHidden(){
        List<HiddenDangerListVo> listVos = new ArrayList<>();
        if(meterHistoryDetailBean.getHiddenDangerList() != null){
            listVos.addAll(meterHistoryDetailBean.getHiddenDangerList());
        }
        if(meterHistoryDetailBean.getHistoryHiddenDangerList() != null){
            listVos.addAll(meterHistoryDetailBean.getHistoryHiddenDangerList());
        }
        List<HistoryHiddenTroubleImageBean> imageBeans = new ArrayList<>();
        if(listVos.size() > 0){
            for(HiddenDangerListVo vo :listVos){
                if(vo.getHiddenDangerImages() != null){
                    for(HistoryHiddenTroubleImageBean imageBean :vo.getHiddenDangerImages()){
                        // An empty description gives just the content as the title. Otherwise
                        // content "X" with description "Y" gives "X(Y)". A null content prints as
                        // "null".
                        if(TextUtils.isEmpty(vo.getHiddenDangerDesc())){
                            imageBean.setTitle(vo.getHiddenDangerContent()+"");
                        }else{
                            imageBean.setTitle(vo.getHiddenDangerContent()+"("+vo.getHiddenDangerDesc()+")");
                        }
                        imageBean.setMeasures(vo.getTakeSteps());
                        imageBeans.add(imageBean);
                    }
                }
            }
        }
        // The views receive the original two lists plus the merged images. The second setDataView
        // argument is true only when the current list is non-empty, and the address is joined the
        // same way as in setData.
        view_hidden_trouble_new_default.setMeterData(meterHistoryDetailBean.getHiddenDangerList(),meterHistoryDetailBean.getHistoryHiddenDangerList(),imageBeans);
        view_new_check_title.setDataView(false,meterHistoryDetailBean.getHiddenDangerList()!= null&& meterHistoryDetailBean.getHiddenDangerList().size() > 0,"",1,meterPlanId+"",meterHistoryDetailBean.getCustomerName(),meterHistoryDetailBean.getCommunityName()+meterHistoryDetailBean.getBuilding()+meterHistoryDetailBean.getHouseUnit() +
                meterHistoryDetailBean.getRoomNo(),meterHistoryDetailBean.getGasCheckRecordImageList(),imageBeans,"");

    }


}
