/*
 * Runs the on-site charge screen for one meter-reading plan: it loads the plan by the id passed in
 * the bundle, works out the account balance offset and the receivable amount, and pre-fills the
 * editable received amount. The confirm button needs a signature state other than 0, which comes
 * from the plan or from the signature screen's result. A blank or zero amount saves and uploads
 * the plan directly. A non-zero amount saves pay status "2" locally, asks the server for a payment
 * order and opens the QR code screen. When that screen reports success, the same save-and-upload
 * path runs, then the success screen opens with the plan.
 */
package com.pridezo.emp.ui.meter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.WeChatCodeIntentBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.bean.SapChargeBean;
import com.pridezo.emp.ui.meter.meterutil.UploadSecurityCheck;
import com.pridezo.emp.ui.order.details.WeChatCodeActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.details.signature.MeterSignatureActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.io.Serializable;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/***
 * 现场收费
 */
public class SpotChargeActivity extends BaseActivity {
    /**
     * Plan id read from the bundle in initByBundle; initViewsAndEvents looks the plan up by it.
     */
    String meterPlanId;
    ReadingMeterService readingMeterService;
    /**
     * Payment method code sent with the trade request and stored on the plan. It is 2 by default,
     * and onClick sets 1, 2 or 4 depending on the row tapped.
     */
    int payType = 2;
    /**
     * The plan loaded in initViewsAndEvents and edited in place by the signature, save and upload
     * steps. Everything after loading assumes it is non-null.
     */
    AmrReadMeterPlanPo amrReadMeterPlanPo = null;
    boolean isFirstClick = true;
    /**
     * Receivable amount worked out once in initViewsAndEvents and never below zero. An entered
     * amount smaller than this is rejected in every submit path.
     */
    BigDecimal pMoney = null;
    @BindView(R.id.img_current_money)
    CheckBox imgCurrentMoney;
    @BindView(R.id.img_pos)
    CheckBox img_pos;
    @BindView(R.id.relat_current_money)
    RelativeLayout relatCurrentMoney;
    @BindView(R.id.relat_pos)
    RelativeLayout relatPos;
    @BindView(R.id.tv_paid_money)
    TextView tvPaidMoney;
    @BindView(R.id.edit_paid_money)
    EditText editPaidMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.balance_credit_id)
    RelativeLayout balance_credit_id;
    @BindView(R.id.rl_spot_sign)
    RelativeLayout rl_spot_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;


    @BindView(R.id.checkBox_zfb)
    CheckBox checkBox_zfb;//支付宝复选框
    @BindView(R.id.checkBox_wx)
    CheckBox checkBox_wx;//微信复选框
    @BindView(R.id.rlAll_zfb)
    RelativeLayout rlAll_zfb;//支付宝布局
    @BindView(R.id.rlAll_wx)
    RelativeLayout rlAll_wx;//微信布局

    /**
     * Paid amount as it stood on the plan when the screen opened. It is passed unchanged as a
     * separate argument to the trade request.
     */
    private String paidMoney;                           //实收金额
    /**
     * True only when the shared preference flag is "1" and the plan's collecting state is 1. When
     * true, the garbage fee is included in the balance cap.
     */
    private boolean collectingStatus;                   // 是否计收垃圾费
    private SapChargeBean mSapChargeBean;
    private boolean isGarbageFee;                       //是否是垃圾费

    private ServiceManager serviceManager;
    @Override
    protected void initByBundle(Bundle bundle) {
        meterPlanId = bundle.getString("meterPlanId");//抄表计划id
        isGarbageFee = bundle.getBoolean("isGarbageFee", false);
        // Optional charge details; goToPaymentSucceed copies their grid list onto the plan before
        // opening the success screen.
        Serializable obj = bundle.getSerializable("SapChargeBean");
        if (obj != null) {
            mSapChargeBean = (SapChargeBean) obj;
        }
    }
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_spot_charge;
    }

    /**
     * Signature state: 0 means not signed, 1 means no signature needed, 2 means signed. It starts
     * from the plan and is replaced by handleSignatureBack.
     */
    private int signType = 0;
    /**
     * Balance usable as an offset. It stays zero unless the plan's meter model equals
     * Constants.READ_TYPE_FLAG.
     */
    BigDecimal syvalMeter = new BigDecimal("0");
    @BindView(R.id.rly_garbag_fees)
    RelativeLayout rly_garbag_fees;                     //垃圾费用
    @BindView(R.id.tv_garbag_fees)
    TextView tv_garbag_fees;

    String cityId = null;
    @Override
    protected void initViewsAndEvents() {
        setTitleString("现场收费");

        btnSure.setOnClickListener(this);
        relatCurrentMoney.setOnClickListener(this);
        relatPos.setOnClickListener(this);
        rlAll_zfb.setOnClickListener(this);
        rlAll_wx.setOnClickListener(this);
        rl_spot_sign.setOnClickListener(this);

        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        // Every later step and every other method dereferences this plan, so the screen depends on
        // the lookup finding it.
        amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);
        if (BaseApplication.getInstance().getUserBean() != null)
            cityId = BaseApplication.getInstance().getUserBean().cityId;

        if (amrReadMeterPlanPo != null) {
            signType = amrReadMeterPlanPo.getSignType();
            refreshSignatureViewByState(signType);
            //是否计收垃圾费
            if (SpUtil.getShareData(SpConstants.COLLECTINGSTATUS) != null && SpUtil.getShareData(SpConstants.COLLECTINGSTATUS).equals("1")) {
                // Both conditions must hold, and the same pair is tested again below to decide
                // whether the garbage fee row is shown.
                if (amrReadMeterPlanPo.getCollectingState() != null && amrReadMeterPlanPo.getCollectingState() == 1) {
                    collectingStatus = true;
                } else {
                    collectingStatus = false;
                }
            } else {
                collectingStatus = false;
            }
            //总费用
            if (amrReadMeterPlanPo.getPayableMoney() != null) {
                tvTotalMoney.setText(amrReadMeterPlanPo.getPayableMoney().toPlainString() + "元");
            }
            //已缴费用
            if (amrReadMeterPlanPo.getPaidMoney() != null) {
                paidMoney = amrReadMeterPlanPo.getPaidMoney().toPlainString();
            }
            //账户余额
            if (amrReadMeterPlanPo.getSyval() == null) {
                // Null balance and null payable are replaced by zero, so the BigDecimal arithmetic
                // below never meets null.
                amrReadMeterPlanPo.setSyval(new BigDecimal("0"));
            }
            //表类型
            if (amrReadMeterPlanPo.getMeterModel() == Constants.READ_TYPE_FLAG) {
                syvalMeter = amrReadMeterPlanPo.getSyval();
                balance_credit_id.setVisibility(View.VISIBLE);
            } else {
                balance_credit_id.setVisibility(View.GONE);
            }

            if (amrReadMeterPlanPo.getPayableMoney() == null) {
                amrReadMeterPlanPo.setPayableMoney(new BigDecimal("0"));
            }
            //是否计收垃圾费
            BigDecimal syvalNumber = new BigDecimal(0);
            // The offset is the smaller of the balance and the amount due. Example: payable 50 and
            // balance 30 gives 30 (30 is not above 50), so the shown balance is 30 and pMoney is
            // 50 - 30 = 20.
            if (!collectingStatus) {
                if (syvalMeter.compareTo(amrReadMeterPlanPo.getPayableMoney()) == 1) {
                    tvBalance.setText(amrReadMeterPlanPo.getPayableMoney() + "元");
                    syvalNumber = new BigDecimal(amrReadMeterPlanPo.getPayableMoney().toString());
                } else {
                    tvBalance.setText(syvalMeter + "元"); //账户余额
                    syvalNumber = syvalMeter;
                }
            } else {
                BigDecimal feesMoney = amrReadMeterPlanPo.getCollectingFeesMoney() == null ? new BigDecimal("0") : amrReadMeterPlanPo.getCollectingFeesMoney();
                // With fee collection on, the cap includes the fee. Example: payable 50, fee 10,
                // balance 80: 80 is above 60, so 60 is offset and pMoney starts as 50 - 60 = -10.
                if (syvalMeter.compareTo(amrReadMeterPlanPo.getPayableMoney().add(feesMoney)) == 1) {     //计收垃圾费  余额大于应收金额+垃圾费用
                    tvBalance.setText(amrReadMeterPlanPo.getPayableMoney().add(feesMoney) + "元");
                    syvalNumber = new BigDecimal(amrReadMeterPlanPo.getPayableMoney().add(feesMoney).toString());
                } else {          //计收垃圾费  余额不大于应收金额+垃圾费用
                    tvBalance.setText(syvalMeter + "元"); //账户余额
                    syvalNumber = syvalMeter;
                }
            }

            // This can be negative here. Every branch below raises it to zero before it is shown.
            pMoney = amrReadMeterPlanPo.getPayableMoney().subtract(syvalNumber);//应收金额
            //提前计收页面样式:有垃圾费用
            if (SpUtil.getShareData(SpConstants.COLLECTINGSTATUS) != null && SpUtil.getShareData(SpConstants.COLLECTINGSTATUS).equals("1")) {
                if (amrReadMeterPlanPo.getCollectingState() != null && amrReadMeterPlanPo.getCollectingState() == 1) {
                    rly_garbag_fees.setVisibility(View.VISIBLE);
                    //垃圾费用
                    if (amrReadMeterPlanPo.getCollectingFeesMoney() == null) {
                        tv_garbag_fees.setText("0.00" + "元");
                    } else {
                        tv_garbag_fees.setText(amrReadMeterPlanPo.getCollectingFeesMoney().toString() + "元");
                    }

                    if (amrReadMeterPlanPo.getCollectingFeesMoney() != null) {
                        // Continuing the example, -10 + 10 = 0. With balance 30 instead, the
                        // offset is 30 and pMoney is 50 - 30 + 10 = 30.
                        pMoney = pMoney.add(amrReadMeterPlanPo.getCollectingFeesMoney());
                        if (pMoney.compareTo(new BigDecimal("0")) < 0) {
                            pMoney = new BigDecimal(0);
                        }
                        tvPaidMoney.setText(pMoney + "元");
                        //实收金额
                        if (amrReadMeterPlanPo.getPaidMoney() != null) {
                            // The received-amount field shows the plan's paid amount when one
                            // exists, and the receivable otherwise. All three branches apply this
                            // same rule.
                            editPaidMoney.setText(amrReadMeterPlanPo.getPaidMoney() + "");
                        } else {
                            editPaidMoney.setText(pMoney + "");
                        }
                    } else {
                        if (pMoney.compareTo(new BigDecimal("0")) < 0) {
                            pMoney = new BigDecimal(0);
                        }
                        tvPaidMoney.setText(pMoney + "元");
                        //实收金额
                        if (amrReadMeterPlanPo.getPaidMoney() != null) {
                            editPaidMoney.setText(amrReadMeterPlanPo.getPaidMoney() + "");
                        } else {
                            editPaidMoney.setText(pMoney + "");
                        }
                    }


                } else {
                    //应收金额
                    rly_garbag_fees.setVisibility(View.GONE);
                    if (pMoney.compareTo(new BigDecimal("0")) < 0) {
                        pMoney = new BigDecimal(0);
                    }
                    tvPaidMoney.setText(pMoney + "元");

                    //实收金额
                    if (amrReadMeterPlanPo.getPaidMoney() != null) {
                        editPaidMoney.setText(amrReadMeterPlanPo.getPaidMoney() + "");
                    } else {
                        editPaidMoney.setText(pMoney + "");
                    }

                }
            } else {//提前计收页面样式:没有垃圾费用
                rly_garbag_fees.setVisibility(View.GONE);
                if (pMoney.compareTo(new BigDecimal("0")) < 0) {
                    pMoney = new BigDecimal(0);
                }
                tvPaidMoney.setText(pMoney + "元");

                //实收金额
                if (amrReadMeterPlanPo.getPaidMoney() != null) {
                    editPaidMoney.setText(amrReadMeterPlanPo.getPaidMoney() + "");
                } else {
                    editPaidMoney.setText(pMoney + "");
                }
            }

        }


        //首次点击实收金额输入框时显示光标并移至末尾
        editPaidMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SpotChargeActivity.class);
                // The cursor is shown and moved to the end only on the first tap. Later taps keep
                // the normal caret behaviour.
                if (isFirstClick) {
                    isFirstClick = false;
                    editPaidMoney.setCursorVisible(true);
                    editPaidMoney.setSelection(editPaidMoney.getText().length());
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // The watcher is attached to the amount field with setAfterDot(2), which governs the
        // digits allowed after the decimal point.
        TextRestrictWatcher watcher = TextRestrictWatcher.newInstance(editPaidMoney, -1.0);
        watcher.setAfterDot(2);
        editPaidMoney.addTextChangedListener(watcher);
        serviceManager = ServiceManager.getServiceManager();


        if (!TextUtils.equals("2", amrReadMeterPlanPo.getPayStatus())) {
            editPaidMoney.setEnabled(true);
        } else {
            editPaidMoney.setEnabled(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.equals("2", amrReadMeterPlanPo.getPayStatus())) {
            editPaidMoney.setEnabled(true);
        } else {
            editPaidMoney.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each row ticks its own checkbox and clears its partner. Only the pair that was
            // tapped changes; the other pair keeps its state.
            case R.id.relat_current_money:
                payType = 1;
                imgCurrentMoney.setChecked(true);
                img_pos.setChecked(false);
                break;
            case R.id.relat_pos:
                payType = 2;
                img_pos.setChecked(true);
                imgCurrentMoney.setChecked(false);
                break;
            case R.id.rlAll_zfb://支付宝
                payType = 2;
                checkBox_zfb.setChecked(true);
                checkBox_wx.setChecked(false);
                break;
            case R.id.rlAll_wx://微信
                payType = 4;
                checkBox_wx.setChecked(true);
                checkBox_zfb.setChecked(false);
                break;
            case R.id.btn_sure:
                // The check reads the plan's sign type, which handleSignatureBack updates when the
                // signature screen returns.
                if (amrReadMeterPlanPo.getSignType() == 0){
                    showToast("请检查是否签名");
                    return;
                }

                //温馨提示,实收金额,应收金额
                DialogViewUtils.showDialog1Button2_Meter(this, "温馨提示", editPaidMoney.getText().toString() + "元", tvPaidMoney.getText().toString(), new BaseDialog.BaseDialog2Listener() {
                    // Runs when the user confirms the dialog, which showed the entered amount and
                    // the receivable text.
                    @Override
                    public void rightOnclick() {
                        //实收金额为0
                        if (editPaidMoney.getText().toString().trim().equals("") || new BigDecimal(editPaidMoney.getText().toString()).compareTo(new BigDecimal("0.00")) == 0) {
                            // A blank or zero amount skips online payment. uploadReadMeter then
                            // still applies its own blank and minimum checks.
                            uploadReadMeter(1);
                        } else {//实收金额不为0点击确定
                            if (new BigDecimal(editPaidMoney.getText().toString()).compareTo(pMoney) < 0) {
                                ToastAlone.showToastShort(SpotChargeActivity.this, "实收金额不能小于应收金额");
                                return;
                            }
                            // The status, payment type and amount are saved locally before the
                            // trade request is sent, so the list refreshed by the event below
                            // already sees the plan as paid.
                            amrReadMeterPlanPo.setPayStatus("2");
                            amrReadMeterPlanPo.setPaymentType(payType);
                            amrReadMeterPlanPo.setPaidMoney(new BigDecimal(editPaidMoney.getText().toString()));
                            readingMeterService.updateReadingMeterPayStatus(amrReadMeterPlanPo);
                            EventBus.getDefault().post(new EventCenter<Object>(EventCode.REFUEMETERFRAG));
                            // userPayOrWechatCodeLast validates the amount again before it sends
                            // the trade request.
                            userPayOrWechatCodeLast(amrReadMeterPlanPo.getMeterPlanNo());
                        }
                    }

                    @Override
                    public void leftOnclick() {
                    }
                });
                break;

            case R.id.rl_spot_sign:
                UmengEventUtil.onEvent(mContext, "customer_signature_click");
                Bundle bundle = new Bundle();
                bundle.putString("showsignimageurl", amrReadMeterPlanPo.getSignPath());
                bundle.putString("username", amrReadMeterPlanPo.getCustomerName());
                bundle.putString("mobile", amrReadMeterPlanPo.getMobilePhone());
                bundle.putString("meterId", amrReadMeterPlanPo.getMeterPlanNo());
                // The result comes back through onActivityResult under REQUEST_SIGNATURE.
                readyGoForResult(MeterSignatureActivity.class, RequestCode.REQUEST_SIGNATURE, bundle);
                break;
        }
    }

    /**
     * 上传抄表任务
     */
    private void uploadReadMeter(int payStatus) {
        // Validates the amount, saves it with the given status, and uploads the plan as JSON when
        // the network is available. Without a network it goes straight to the success screen,
        // leaving the saved local record.
        String s = editPaidMoney.getText().toString().trim();
        if (s.equals("")) {
            ToastAlone.showToastShort(this, "输入实收金额");
            return;
        }

        BigDecimal bigDecimal = new BigDecimal(s);
        if (bigDecimal.compareTo(pMoney) < 0) {
            ToastAlone.showToastShort(this, "实收金额不能小于应收金额");
            return;
        }

        amrReadMeterPlanPo.setPaidMoney(bigDecimal); //实收金额
        amrReadMeterPlanPo.setPayStatus("" + payStatus); //支付状态
        // Nothing happens after the local save unless updateMoneyAndPayType returns true.
        if (readingMeterService.updateMoneyAndPayType(amrReadMeterPlanPo)) {
            boolean net = NetStateUtil.checkNet(SpotChargeActivity.this);
            if (net) {
                CustomProgress.openprogress(mContext);
                HttpRqMeterReading.uploadPlan(SpotChargeActivity.this, "https://api.example/amr/v1/app/meterPlan/uploadPlan", TAG_VELLOY,
                        JsonUtils.toJson(amrReadMeterPlanPo), new RequestListener() {
                            @Override
                            public void requestSuccess(String resultCode, String data, String msg) {
                                // After a successful upload, the inspection record is uploaded and
                                // the local task is deleted before the success screen opens.
                                CustomProgress.closeprogress();
                                //上传巡检结果
                                uploadCheckRecord();
                                readingMeterService.deleteMeterTaskByPlanId(amrReadMeterPlanPo.getMeterPlanId());
                                goToPaymentSucceed();
                                finish();
                            }

                            @Override
                            public void requestFail(String resultCode, String data, int flag, String msg) {
                                // On failure only the progress dialog is closed; the local save
                                // stays and the screen stays open.
                                CustomProgress.closeprogress();
                            }
                        });

            } else {
                goToPaymentSucceed();
            }
        }
    }

    /**
     * 上传巡检结果
     */
    private void uploadCheckRecord() {
        // Hands the current plan to UploadSecurityCheck, which performs the upload.
        UploadSecurityCheck uploadSecurityCheck = new UploadSecurityCheck(mContext, amrReadMeterPlanPo);
        uploadSecurityCheck.uploadCheckRecord();
    }

    /**
     * Sets a null payment type to 0 and posts the LANYADAYIN event. It then opens the success
     * screen with the plan, the garbage-fee flag and charge state 1, refreshes the meter list and
     * closes this screen.
     */
    private void goToPaymentSucceed() {
        if (amrReadMeterPlanPo.getPaymentType() == null) {
            amrReadMeterPlanPo.setPaymentType(0);
        }
        EventBus.getDefault().post(new EventCenter<Object>(EventCode.LANYADAYIN));
        Bundle args = new Bundle();
        if (mSapChargeBean != null) {
            amrReadMeterPlanPo.setSapChargeGridModelList(mSapChargeBean.getSapChargeGridModelList());
        }
        args.putSerializable("amrReadMeterPlanPo", amrReadMeterPlanPo);
        args.putBoolean("isGarbageFee", isGarbageFee);
        args.putInt("chargestate", 1); // 现场收费
        readyGo(PaymentSucceedActivity.class, args);
        EventBus.getDefault().post(new EventCenter<Object>(EventCode.REFUEMETERFRAG));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 11012 && resultCode == Activity.RESULT_OK) {  //扫码收费 返回
            // The status from the QR code screen goes into a local variable; the field payType is
            // left unchanged. It defaults to 1 when no data comes back, and 1 triggers the upload.
            int payType = 1;
            if (data != null) {
                payType = data.getExtras().getInt("payStatus");
            }
            if (payType == 1) {//支付成功
                uploadReadMeter(payType);
            }
        }

        // Returning here only skips the signature handling. The result-code branches above run
        // even when data is null.
        if (data == null) {
            return;
        }
        // The signature result is handled whatever the result code, as long as data is present.
        if (requestCode == RequestCode.REQUEST_SIGNATURE) {//签名
            handleSignatureBack(data);
        }
    }

    private void handleSignatureBack(Intent data) {
        boolean noSignature = data.getBooleanExtra("no_signature", false);
        String path = data.getStringExtra("img_path");
        String imageSignUrl = data.getStringExtra("image_sign_url");
        String fileSummary = "";
        if (StringUtils.isNotEmpty(path)) {
            fileSummary = ImageFileIdUtil.getSummaryByPath(path);
        }

        // No-signature wins and gives 1. Otherwise a non-empty file summary gives 2, and an empty
        // summary gives 0. Example: a path with an empty summary gives 0, which blocks the confirm
        // button.
        if (noSignature) {
            signType = 1;
        } else {
            if (StringUtils.isNotEmpty(fileSummary)) {
                signType = 2;
            } else {
                signType = 0;
            }
        }
        // The sign fields are written onto the in-memory plan so that the confirm check and later
        // uploads see them.
        amrReadMeterPlanPo.setSignUrl(imageSignUrl);
        amrReadMeterPlanPo.setSignPath(path);
        amrReadMeterPlanPo.setSignSummary(fileSummary);
        amrReadMeterPlanPo.setSignType(signType);
        refreshSignatureViewByState(signType);
    }

    /**
     * 0 去签名 1 无需签名 2已签
     */
    private void refreshSignatureViewByState(int type) {
        // Type 0 shows the go-sign label; types 1 and 2 show the state text instead. Any other
        // value changes nothing.
        switch (type) {
            case 0:
                findViewById(R.id.tv_spot_sign).setVisibility(View.VISIBLE);
                tv_sign.setVisibility(View.GONE);
                break;
            case 1:
                signState("无需签名");
                break;
            case 2:
                signState("已签");
                break;
            default:
        }
    }

    private void signState(String state) {
        findViewById(R.id.tv_spot_sign).setVisibility(View.GONE);
        tv_sign.setVisibility(View.VISIBLE);
        tv_sign.setText(state);
    }

    /**
     * 发起支付并跳转扫码收款页面
     *
     * @param meterPlanNo
     */
    private void userPayOrWechatCodeLast(final String meterPlanNo) {

        // Repeats the blank and minimum checks, then requests a payment order with the city id,
        // plan number, entered amount, opening paid amount and payment type.
        final String s = editPaidMoney.getText().toString().trim();
        if (s.equals("")) {
            ToastAlone.showToastShort(this, "输入实收金额");
            return;
        }
        BigDecimal bigDecimal = new BigDecimal(s);
        if (bigDecimal.compareTo(pMoney) < 0) {
            ToastAlone.showToastShort(this, "实收金额不能小于应收金额");
            return;
        }
        // The progress dialog cannot be cancelled; each callback closes it before doing anything
        // else.
        CustomProgress.openprogressNotCancel(mContext);
        HttpRqMeterReading.tradePay((Activity) mContext, "https://api.example/amr/v1/app/onlinePay/trade", TAG_VELLOY,
                cityId, meterPlanNo, s, paidMoney, payType + "", new RequestListener() {
                    @Override
                    public void requestSuccess(String resultCode, String data, String msg) {

                        CustomProgress.closeprogress();
                        try {
                            // The response must hold localOrderNo and qrCodeUrl. A parse or number
                            // error is only printed, and the QR screen is not opened.
                            JSONObject jsonObject = new JSONObject(data);
                            String tradeNo = jsonObject.optString("localOrderNo");//订单编号
                            String qrCodeUrl = jsonObject.optString("qrCodeUrl");
                            String moneyPaid = editPaidMoney.getText().toString().trim();
                            WeChatCodeIntentBean weChatCodeIntentBean = new WeChatCodeIntentBean(qrCodeUrl, Double.parseDouble(moneyPaid), tradeNo);
                            Intent intetnt = new Intent(SpotChargeActivity.this, WeChatCodeActivity.class);
                            // Payment type 2 is passed to the QR screen as type 1, and every other
                            // payment type is passed as 0.
                            intetnt.putExtra("type", payType == 2 ? 1 : 0);
                            intetnt.putExtra("workOrderId", tradeNo); // 订单编号
                            intetnt.putExtra("isReading", true);
                            intetnt.putExtra(WeChatCodeActivity.INTENT_BEAN, weChatCodeIntentBean);
                            // The request code 11012 matches the branch in onActivityResult that
                            // uploads after a successful payment.
                            startActivityForResult(intetnt, 11012);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String resultCode, String data, int flag, String msg) {
                        // The server message is shown and the screen stays, so the user can try
                        // again.
                        CustomProgress.closeprogress();
                        showToast(msg);
                    }
                });
    }
}
