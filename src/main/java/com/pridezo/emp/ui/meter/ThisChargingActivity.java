/*
 * Shows the billing result for one meter-reading plan and lets the reader finish it by charging on
 * site, printing, sending an SMS or committing. The plan is loaded from the local reading-meter
 * service by the id in the launch bundle, and the tiered price formula and the amount due are
 * drawn from it. A sapCharge request then runs in the background; when it returns a usable result,
 * the new payable money and balance are stored and the amounts are drawn again. The commit, SMS
 * and confirm paths each store money and pay type locally, upload the plan, and on success upload
 * the check record, delete the local task, post a refresh event and move on to the next plan.
 * amrReadMeterPlanPo, syvalMeter, isGarbageFee and mSapChargeBean are shared by the drawing code,
 * the click handler and the network callbacks.
 */
package com.pridezo.emp.ui.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.bean.SapChargeBean;
import com.pridezo.emp.ui.meter.bean.SendMsgBean;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.meter.meterutil.UploadSecurityCheck;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ThisChargingActivity extends BaseActivity {
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_spot_charge)
    TextView tvSpotCharge;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.tv_short_message)
    TextView tvShortMessage;
    @BindView(R.id.lin_gas_ladder)
    LinearLayout linGasLadder;
    @BindView(R.id.tv_last_read)
    TextView tvLastRead;
    @BindView(R.id.tv_this_read)
    TextView tvThisRead;
    @BindView(R.id.tv_use_gas_count)
    TextView tvUseGasCount;
    @BindView(R.id.tv_charg_money)
    TextView tvChargMoney;
    @BindView(R.id.tv_syval)
    TextView tvSyval;
    @BindView(R.id.id_charge_describe)
    TextView chargeDescribe;
    @BindView(R.id.account_balance_id)
    RelativeLayout account_balance_id;
    @BindView(R.id.tv_payable_money)
    TextView tvPayableMoney;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.lin_btn)
    LinearLayout lin_btn;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.cbGesturePwd)
    CheckBox cbGesturePwd;
    @BindView(R.id.rly_garbag_fees)
    RelativeLayout rly_garbag_fees;
    @BindView(R.id.tv_garbag_fees)
    TextView tv_garbag_fees;
    @BindView(R.id.id_charge_detail_iv)
    ImageView id_charge_detail_iv;

    /**
     * Plan record shared by every handler; it is reloaded in onResume, so the pay-status check
     * always reads the stored record.
     */
    ReadingMeterService readingMeterService;
    AmrReadMeterPlanPo amrReadMeterPlanPo;

    /**
     * Key for loading the plan, read in initByBundle, which must run before initViewsAndEvents
     * because the plan is loaded there by this id.
     */
    String meterPlanId;
    String meterPlanNo;

    private ServiceManager serviceManager;
    /**
     * Balance that is taken off the payable money; it stays zero unless the meter model equals
     * Constants.READ_TYPE_FLAG.
     */
    BigDecimal syvalMeter = new BigDecimal("0");
    /**
     * Stays null until a sapCharge response has flag "1" and a non-empty result; it is then passed
     * to the detail, spot charge and print screens.
     */
    private SapChargeBean mSapChargeBean;
    /**
     * Mirrors the garbage fee checkbox and is passed on to the spot charge and Bluetooth print
     * screens.
     */
    private boolean isGarbageFee;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_this_charging;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        meterPlanId = bundle.getString("meterPlanId");
        meterPlanNo = bundle.getString("meterPlanNo");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("本次计费");
        // The plan has to be loaded before setMeterData and getSapCharging, since both read it.
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);
        setMeterData();
        // Runs asynchronously; if it succeeds it replaces the amounts drawn by setMeterData just
        // above.
        getSapCharging();
        tv_commit.setOnClickListener(this);
        tvSpotCharge.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
        tvShortMessage.setOnClickListener(this);
        cbGesturePwd.setOnClickListener(this);
        id_charge_detail_iv.setOnClickListener(this);
        // For each of the three flags, "0" hides its button and any other value shows it.
        if (SpUtil.getShareData(SpConstants.CHARGESTATUS).equals("0")) {
            tvSpotCharge.setVisibility(View.GONE);
        } else {
            tvSpotCharge.setVisibility(View.VISIBLE);
        }
        if (SpUtil.getShareData(SpConstants.SMSSTATUS).equals("0")) {
            tvShortMessage.setVisibility(View.GONE);
        } else {
            tvShortMessage.setVisibility(View.VISIBLE);
        }
        if (SpUtil.getShareData(SpConstants.PRINTSTATUS).equals("0")) {
            tvPrint.setVisibility(View.GONE);
        } else {
            tvPrint.setVisibility(View.VISIBLE);
        }
        serviceManager = ServiceManager.getServiceManager();
        // 支付状态为2时不可再修改垃圾费勾选
        if (!TextUtils.equals("2", amrReadMeterPlanPo.getPayStatus())) {
            cbGesturePwd.setEnabled(true);
        } else {
            cbGesturePwd.setEnabled(false);
        }
    }

    /**
     * Reloads the plan and applies the checkbox lock again on every return to this screen; the
     * amounts drawn earlier are not redrawn here.
     */
    @Override
    protected void onResume() {
        // These two calls wrap the rest of onResume: one runs first, the other last.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();

        if (readingMeterService == null) {
            readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        }

        amrReadMeterPlanPo = readingMeterService.getReadMeterPlanInfoByPlanId(meterPlanId);

        // 支付状态为2时不可再修改垃圾费勾选
        if (!TextUtils.equals("2", amrReadMeterPlanPo.getPayStatus())) {
            cbGesturePwd.setEnabled(true);
        } else {
            cbGesturePwd.setEnabled(false);
        }

        ActivityInfo.endResumeTrace(getClass().getName());
    }


    /**
     * Builds the formula text "price × count + ..." and adds one ladder row per tier. Example:
     * base count 10 at 2.5 and tier one 5 at 3 give "计费公式:  2.5 × 10 + 3 × 5". It then fills in
     * the readings and the money fields. Nothing happens when the plan is null.
     */
    private void setMeterData() {

        if (amrReadMeterPlanPo != null) {
            boolean isNumeric = false;
            StringBuffer buffer = new StringBuffer("计费公式:  ");
            // The prefix is shown first so the label still has text when no tier qualifies; in
            // that case the buffer never ends in " + " and the trim below is skipped.
            chargeDescribe.setText(buffer.toString());
            // compareTo == 1 means strictly greater than zero, so null and zero tiers add no text
            // and no row; the base tier is priced with the billing price.
            if (amrReadMeterPlanPo.getBaseCountLevel() != null && amrReadMeterPlanPo.getBaseCountLevel().compareTo(new BigDecimal(0)) == 1) {
                buffer.append(amrReadMeterPlanPo.getBillingPrice() + " × " + amrReadMeterPlanPo.getBaseCountLevel() + " + ");
                addView("基准气量", amrReadMeterPlanPo.getBaseCountLevel(), amrReadMeterPlanPo.getBillingPrice());
                isNumeric = true;
            }
            if (amrReadMeterPlanPo.getGasCountLevel1() != null && amrReadMeterPlanPo.getGasCountLevel1().compareTo(new BigDecimal(0)) == 1) {
                buffer.append(amrReadMeterPlanPo.getGasPriceLevel1() + " × " + amrReadMeterPlanPo.getGasCountLevel1() + " + ");
                addView("一阶气量", amrReadMeterPlanPo.getGasCountLevel1(), amrReadMeterPlanPo.getGasPriceLevel1());
                isNumeric = true;
            }
            if (amrReadMeterPlanPo.getGasCountLevel2() != null && amrReadMeterPlanPo.getGasCountLevel2().compareTo(new BigDecimal(0)) == 1) {
                buffer.append(amrReadMeterPlanPo.getGasPriceLevel2() + " × " + amrReadMeterPlanPo.getGasCountLevel2() + " + ");
                addView("二阶气量", amrReadMeterPlanPo.getGasCountLevel2(), amrReadMeterPlanPo.getGasPriceLevel2());
                isNumeric = true;
            }
            if (amrReadMeterPlanPo.getGasCountLevel3() != null && amrReadMeterPlanPo.getGasCountLevel3().compareTo(new BigDecimal(0)) == 1) {
                buffer.append(amrReadMeterPlanPo.getGasPriceLevel3() + " × " + amrReadMeterPlanPo.getGasCountLevel3() + " + ");
                addView("三阶气量", amrReadMeterPlanPo.getGasCountLevel3(), amrReadMeterPlanPo.getGasPriceLevel3());
                isNumeric = true;
            }
            // The buffer is always longer than three characters because of the prefix, so this
            // substring is in range.
            if (buffer.substring(buffer.length() - 3, buffer.length()).equals(" + ")) {
                chargeDescribe.setText(buffer.substring(0, buffer.length() - 3));
            }
            // The ladder container is shown only when at least one row was added.
            if (isNumeric) {
                linGasLadder.setVisibility(View.VISIBLE);
            } else {
                linGasLadder.setVisibility(View.GONE);
            }
            // Readings and gas used are formatted with four-decimal formatters, and the gas count
            // gets the unit suffix "方".
            tvLastRead.setText("" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT_FOUR.format(amrReadMeterPlanPo.getLastReadingCount()));
            tvThisRead.setText("" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT_FOUR.format(amrReadMeterPlanPo.getCurrentMeterCount()));
            tvUseGasCount.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT_FOUR.format(amrReadMeterPlanPo.getCurrentGasCount()) + "方");

            // Called last because it needs the plan's money fields and only sets the money views.
            setPayableMoney();

        }
    }


    /**
     * Works out the amount due as payable money minus balance, plus the collecting fee when it is
     * selected, floored at zero, and shows it. Example: payable 120.50, balance 30 and fee 15
     * selected give 105.50; a balance of 200 gives -79.50, shown as 0.
     */
    private void setPayableMoney() {
        // A null balance is set to zero on the in-memory plan, so the subtraction below always has
        // a value.
        if (amrReadMeterPlanPo.getSyval() == null) {
            amrReadMeterPlanPo.setSyval(new BigDecimal("0"));
        }
        // Only this meter model shows the balance row and uses the plan's balance. For any other
        // model, syvalMeter keeps its last value, which is zero unless an earlier call set it.
        if (amrReadMeterPlanPo.getMeterModel() == Constants.READ_TYPE_FLAG) {
            syvalMeter = amrReadMeterPlanPo.getSyval();
            account_balance_id.setVisibility(View.VISIBLE);
        } else {
            account_balance_id.setVisibility(View.GONE);
        }
        tvSyval.setText(syvalMeter + "元");
        // A null payable value also takes the else branch, which shows only tv_sure and the
        // abnormal-reading text and attaches its click handler.
        if (amrReadMeterPlanPo.getPayableMoney() != null && amrReadMeterPlanPo.getPayableMoney().compareTo(new BigDecimal(0)) != -1) { //表示计费金额大于等于0
            tv_sure.setVisibility(View.GONE);
            lin_btn.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            // Rounded half-up to two places for display only; the stored value keeps its own
            // scale.
            tvChargMoney.setText(amrReadMeterPlanPo.getPayableMoney().setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        } else {
            tv_sure.setVisibility(View.VISIBLE);
            lin_btn.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            tvChargMoney.setText("表数异常,暂不计费");
            tv_sure.setOnClickListener(this);
        }
        if (amrReadMeterPlanPo.getPayableMoney() != null) {
            BigDecimal decimal = amrReadMeterPlanPo.getPayableMoney().subtract(syvalMeter);//应收-剩余 = 应缴
            // Status "1" turns on the garbage fee row; in every other case the fee is neither
            // shown nor added.
            if (SpUtil.getShareData(SpConstants.COLLECTINGSTATUS) != null && SpUtil.getShareData(SpConstants.COLLECTINGSTATUS).equals("1")) {
                rly_garbag_fees.setVisibility(View.VISIBLE);
                if (amrReadMeterPlanPo.getCollectingFeesMoney() == null) {
                    tv_garbag_fees.setText("0.00" + "元");
                } else {
                    tv_garbag_fees.setText(amrReadMeterPlanPo.getCollectingFeesMoney().toString() + "元");
                }
                // Only a stored state of 0 means the fee is left out; null or any other state
                // checks the box and adds the fee.
                if (amrReadMeterPlanPo.getCollectingState() != null && amrReadMeterPlanPo.getCollectingState() == 0) {
                    tv_garbag_fees.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                    cbGesturePwd.setChecked(false);
                    isGarbageFee = false;
                    if (decimal.compareTo(new BigDecimal("0")) < 0) {
                        decimal = new BigDecimal(0);
                    }
                    tvPayableMoney.setText("" + decimal);
                } else {
                    tv_garbag_fees.setTextColor(getResources().getColor(R.color.color_585858));
                    cbGesturePwd.setChecked(true);
                    isGarbageFee = true;
                    if (amrReadMeterPlanPo.getCollectingFeesMoney() != null) {
                        decimal = decimal.add(amrReadMeterPlanPo.getCollectingFeesMoney());
                    }
                    if (decimal.compareTo(new BigDecimal("0")) < 0) {
                        decimal = new BigDecimal(0);
                    }
                    tvPayableMoney.setText("" + decimal);
                }
            } else {
                if (decimal.compareTo(new BigDecimal("0")) < 0) {
                    decimal = new BigDecimal(0);
                }
                rly_garbag_fees.setVisibility(View.GONE);
                tvPayableMoney.setText("" + decimal);
            }
            // Above zero the button is labelled "现场收费"; zero, including a floored negative, gives
            // "预存收费".
            if (decimal.compareTo(new BigDecimal(0)) == 1) {
                tvSpotCharge.setText("现场收费");
            } else {
                tvSpotCharge.setText("预存收费");
            }
        }
    }

    /**
     * One handler serves every view that registers this activity as its listener, switching on the
     * view id.
     */
    @Override
    public void onClick(View view) {
        BigDecimal decimal;
        switch (view.getId()) {
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.tv_spot_charge:
                // Parses the amount due as last written to tvPayableMoney by setPayableMoney or
                // the checkbox case, then stores it as paid money before the spot charge screen
                // opens.
                amrReadMeterPlanPo.setPaidMoney(new BigDecimal(tvPayableMoney.getText().toString())); //已收
                readingMeterService.updateReadingMeterPayStatus(amrReadMeterPlanPo);
                Bundle bundle = new Bundle();
                bundle.putString("meterPlanId", meterPlanId);
                bundle.putBoolean("isGarbageFee", isGarbageFee);
                if (mSapChargeBean != null) {
                    bundle.putSerializable("SapChargeBean", mSapChargeBean);
                }
                readyGo(SpotChargeActivity.class, bundle);
                break;
            case R.id.tv_print:
                // Print goes straight to the Bluetooth print screen through updatePlan and
                // goToPaymentSucceed.
                updatePlan();
                break;
            case R.id.tv_short_message:
                // The phone field is prefilled with the plan's mobile number; only the right
                // button does any work.
                MyDialog.dialogBtnEiteText(this, "短信发送至", "取消", "确定", new MyDialog.Dialog2EditTextListener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick(EditText phoneEt) {
                        ISvcTempletService svcTempletService = (ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class);
                        // Looks up the SMS template by type, company code and meter model; with no
                        // template only a toast appears and nothing is sent.
                        SvcTempletPo po = svcTempletService.findMeterSvcTempletPo("2", amrReadMeterPlanPo.getCompanyCode(), amrReadMeterPlanPo.getMeterModel(), 2);
                        if (po != null) {
                            String s = po.getTempletContent();
                            // The literal "/n" markers in the template content become commas; the
                            // message is then title + content + bottom.
                            s = s.replace("/n", ",");
                            String editText = phoneEt.getText().toString();
                            sendMsg(editText, po.getTempletTitle() + s + po.getBottom(), po);
                        } else {
                            ToastAlone.showToastShort(ThisChargingActivity.this, "模板异常，请确认");
                        }
                    }

                    @Override
                    public void changEdit(EditText et) {
                    }

                    @Override
                    public void dismiss() {

                    }
                }, amrReadMeterPlanPo.getMobilePhone());
                break;
            case R.id.tv_commit:
                // Commit asks for confirmation first; only the right button calls comnit.
                MyDialog.dialog2Btn(ThisChargingActivity.this, "请确认信息是否正确？", "再看看", "确认", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        comnit();
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
            // Reachable only when setPayableMoney found the payable money null or negative. It
            // follows the same upload chain as comnit, but with no network it shows a toast and
            // moves on to the next plan without uploading.
            case R.id.tv_sure:
                // A false return from the local update stops the case with no upload and no
                // message.
                if (readingMeterService.updateMoneyAndPayType(amrReadMeterPlanPo)) {
                    if (NetStateUtil.checkNet(ThisChargingActivity.this)) {
                        CustomProgress.openprogress(mContext);
                        HttpRqMeterReading.uploadPlan(ThisChargingActivity.this, "https://api.example/amr/v1/app/meterPlan/uploadPlan", TAG_VELLOY, JsonUtils.toJson(amrReadMeterPlanPo), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String json, String msg) {
                                uploadCheckRecord();
                                readingMeterService.deleteMeterTaskByPlanId(amrReadMeterPlanPo.getMeterPlanId());
                                EventBus.getDefault().post(new EventCenter(EventCode.REFUEMETERFRAG));
                                CustomProgress.closeprogress();
                                successToNextPlan();
                            }

                            @Override
                            public void requestFail(String url, String json, int typeCode, String msg) {
                                // After an upload failure the screen only closes the progress; the
                                // local task stays and the user remains here.
                                CustomProgress.closeprogress();
                            }
                        });
                    } else {
                        ToastAlone.showToastShort(ThisChargingActivity.this, "请检查网络是否可用");
                        successToNextPlan();
                        finish();
                    }
                }
                break;
            // Recomputes the amount due with the same rule as setPayableMoney and saves the new
            // collecting state (1 checked, 0 unchecked). A null payable value is first set to zero
            // on the plan.
            case R.id.cbGesturePwd:
                if (amrReadMeterPlanPo.getPayableMoney() == null) {
                    amrReadMeterPlanPo.setPayableMoney(new BigDecimal("0"));
                }
                decimal = amrReadMeterPlanPo.getPayableMoney().subtract(syvalMeter);//应收-剩余 = 应缴
                if (cbGesturePwd.isChecked()) {
                    isGarbageFee = true;
                    tv_garbag_fees.setTextColor(getResources().getColor(R.color.color_585858));
                    if (amrReadMeterPlanPo.getCollectingFeesMoney() != null) {
                        decimal = decimal.add(amrReadMeterPlanPo.getCollectingFeesMoney());
                    }
                    if (decimal.compareTo(new BigDecimal("0")) < 0) {
                        decimal = new BigDecimal(0);
                    }
                    tvPayableMoney.setText("" + decimal);
                    amrReadMeterPlanPo.setCollectingState(1);
                    readingMeterService.updateCollectingState(amrReadMeterPlanPo);
                } else {
                    isGarbageFee = false;
                    tv_garbag_fees.setTextColor(getResources().getColor(R.color.color_c6c6c6));
                    if (decimal.compareTo(new BigDecimal("0")) < 0) {
                        decimal = new BigDecimal(0);
                    }
                    tvPayableMoney.setText("" + decimal);
                    amrReadMeterPlanPo.setCollectingState(0);
                    readingMeterService.updateCollectingState(amrReadMeterPlanPo);
                }
                break;
            // mSapChargeBean may be null here; the icon itself is made visible only in
            // getSapCharging after a result is parsed.
            case R.id.id_charge_detail_iv:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("SapChargeBean", mSapChargeBean);
                readyGo(MeterChargingDetailActivity.class, bundle1);
                break;
        }
    }

    /**
     * 上传点检记录
     */
    private void uploadCheckRecord() {
        // Called only after a plan upload succeeds, on the commit, confirm and SMS paths.
        UploadSecurityCheck uploadSecurityCheck = new UploadSecurityCheck(mContext, amrReadMeterPlanPo);
        uploadSecurityCheck.uploadCheckRecord();
    }

    /**
     * 添加布局
     */
    private void addView(String strLevel, BigDecimal gascount, BigDecimal gasPrice) {
        // Each call inflates a new row and appends it to linGasLadder, so calling setMeterData
        // again would add the rows twice.
        View view = View.inflate(this, R.layout.ladder_gas_count_layout, null);
        TextView tvLadder = (TextView) view.findViewById(R.id.tv_ladder);
        TextView tvGasCount = (TextView) view.findViewById(R.id.tv_gas_count);
        TextView tvGasPrice = (TextView) view.findViewById(R.id.tv_gas_price);
        TextView tvGasMoney = (TextView) view.findViewById(R.id.tv_gas_money);
        tvLadder.setText(strLevel);
        tvGasCount.setText(gascount + "");
        tvGasPrice.setText(BaseApplication.four_PRICE_COUNT.format(gasPrice) + "");
        // The row money is price times count, rounded half-up to two places; for example 2.5 × 10
        // shows 25.00.
        tvGasMoney.setText(gasPrice.multiply(gascount).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        linGasLadder.addView(view);
    }


    /**
     * The LANYADAYIN event closes this screen and forwards READING_METER_ORDER_FINISH.
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventCode.LANYADAYIN) {
            EventBus.getDefault().post(new EventCenter(EventCode.READING_METER_ORDER_FINISH));
            finish();
        }
    }

    private void updatePlan() {
        goToPaymentSucceed();
    }

    /**
     * 发送短信
     */
    private void sendMsg(final String editText, final String content, final SvcTempletPo svcTempletPo) {
        if (readingMeterService.updateMoneyAndPayType(amrReadMeterPlanPo)) {
            if (NetStateUtil.checkNet(ThisChargingActivity.this)) {
                CustomProgress.openprogress(mContext);
                // Set after the local update call, so the zero takes effect in the uploaded JSON
                // and the in-memory plan.
                amrReadMeterPlanPo.setPaidMoney(new BigDecimal(0));//已收
                HttpRqMeterReading.uploadPlan(ThisChargingActivity.this, "https://api.example/amr/v1/app/meterPlan/uploadPlan", TAG_VELLOY, JsonUtils.toJson(amrReadMeterPlanPo), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        uploadCheckRecord();
                        readingMeterService.deleteMeterTaskByPlanId(amrReadMeterPlanPo.getMeterPlanId());
                        SendMsgBean sendMsgBean = new SendMsgBean();
                        sendMsgBean.setMeterPlanId(amrReadMeterPlanPo.getMeterPlanId());
                        sendMsgBean.setMobilePhone(editText);
                        sendMsgBean.setCustomerType(svcTempletPo.getCustomer());
                        sendMsgBean.setMeterCondition(svcTempletPo.getMeterCondition());
                        sendMsgBean.setSmsContent(content);
                        HttpRqMeterReading.sendMsg(ThisChargingActivity.this, "https://api.example/amr/v1/app/readMeter/sendMsg", TAG_VELLOY, JsonUtils.toJson(sendMsgBean), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String json, String msg) {
                                CustomProgress.closeprogress();
                                ToastAlone.showToastShort(ThisChargingActivity.this, "短信已发送");
                                successToNextPlan();
                            }

                            @Override
                            public void requestFail(String url, String json, int typeCode, String msg) {
                                CustomProgress.closeprogress();
                                ToastAlone.showToastShort(ThisChargingActivity.this, msg);
                                successToNextPlan();
                            }
                        });
                        // Posted as soon as the SMS request is queued, before its result arrives.
                        EventBus.getDefault().post(new EventCenter(EventCode.REFUEMETERFRAG));
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                    }
                });
            } else {
                // With no network the plan is not uploaded, yet the flow still moves on and posts
                // the refresh.
                successToNextPlan();
                ToastAlone.showToastShort(ThisChargingActivity.this, "请检查网络是否可用");
                EventBus.getDefault().post(new EventCenter(EventCode.REFUEMETERFRAG));
            }

        }
    }


    /**
     * Stores money and pay type locally, then uploads the plan. On success it uploads the check
     * record, deletes the local task, posts a refresh and moves on; on failure it only closes the
     * progress.
     */
    private void comnit() {
        if (readingMeterService.updateMoneyAndPayType(amrReadMeterPlanPo)) {
            if (NetStateUtil.checkNet(ThisChargingActivity.this)) {
                CustomProgress.openprogress(mContext);
                // Paid money is cleared only for payment type 0; for other types it keeps its
                // current value, such as the one set by the spot charge click.
                if (amrReadMeterPlanPo.getPaymentType() == 0) {
                    amrReadMeterPlanPo.setPaidMoney(new BigDecimal(0));//已收
                }
                HttpRqMeterReading.uploadPlan(ThisChargingActivity.this, "https://api.example/amr/v1/app/meterPlan/uploadPlan", TAG_VELLOY, JsonUtils.toJson(amrReadMeterPlanPo), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        uploadCheckRecord();
                        readingMeterService.deleteMeterTaskByPlanId(amrReadMeterPlanPo.getMeterPlanId());
                        EventBus.getDefault().post(new EventCenter(EventCode.REFUEMETERFRAG));
                        CustomProgress.closeprogress();
                        successToNextPlan();
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                    }
                });
            } else {
                successToNextPlan();
                ToastAlone.showToastShort(ThisChargingActivity.this, "请检查网络是否可用");
                EventBus.getDefault().post(new EventCenter(EventCode.REFUEMETERFRAG));
            }

        }
    }


    /**
     * Attaches the sapCharge grid rows to the plan when a result exists, then opens the print
     * screen with type 0 and chargestate 0.
     */
    private void goToPaymentSucceed() {
        Bundle bundle = new Bundle();
        if (mSapChargeBean != null) {
            amrReadMeterPlanPo.setSapChargeGridModelList(mSapChargeBean.getSapChargeGridModelList());
        }
        bundle.putSerializable("amrReadMeterPlanPo", amrReadMeterPlanPo);
        bundle.putInt("type", 0);
        bundle.putInt("chargestate", 0);
        bundle.putBoolean("isGarbageFee", isGarbageFee);
        readyGo(BluetoothActivity.class, bundle);
    }

    /**
     * Asks the server to compute the charge from the current time (yyyyMMdd and HHmm), the current
     * meter count, the plan id, the residual count and the company code. With no network it shows
     * the error dialog and keeps the amounts computed locally.
     */
    private void getSapCharging() {
        if (!NetStateUtil.checkNet(this)) {
            MyDialog.dialog1Btn(ThisChargingActivity.this, getResources().getString(R.string.sap_charging_error), "提示", "确定", null, Gravity.CENTER);
            return;
        }
        HttpRqMeterReading.sapCharge(ThisChargingActivity.this, "https://api.example/amr/v1/app/meterReadingPlan/sapCharge", TAG_VELLOY, DateUtil.getFormatDate(new Date(), "yyyyMMdd"), DateUtil.getFormatDate(new Date(), "HHmm"),
                amrReadMeterPlanPo.getCurrentMeterCount() + "", amrReadMeterPlanPo.getMeterPlanId() + "", amrReadMeterPlanPo.getMeterResidualCount() + "", amrReadMeterPlanPo.getCompanyCode(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String sapChargeFlag = jsonObject.getString("sapChargeFlag");
                        // Any flag other than "1" leaves the screen as it is; an empty result
                        // under flag "1" shows the error dialog.
                        if ("1".equals(sapChargeFlag)) {
                            String sapChargeResult = jsonObject.getString("sapChargeResult");
                            if (TextUtils.isEmpty(sapChargeResult)) {
                                MyDialog.dialog1Btn(ThisChargingActivity.this, getResources().getString(R.string.sap_charging_error), "提示", "确定", null, Gravity.CENTER);
                            } else {
                                mSapChargeBean = JsonUtils.object(sapChargeResult, SapChargeBean.class);
                                // A partial plan carrying only id, payable money and balance is
                                // passed to sapPayableMoney to store the server's figures.
                                AmrReadMeterPlanPo amrReadMeterPlanPo1 = new AmrReadMeterPlanPo();
                                amrReadMeterPlanPo1.setMeterPlanId(amrReadMeterPlanPo.getMeterPlanId());
                                amrReadMeterPlanPo1.setPayableMoney(new BigDecimal(mSapChargeBean.getChargeMoney()));
                                amrReadMeterPlanPo1.setSyval(new BigDecimal(mSapChargeBean.getBalance()));
                                boolean updateFlag = readingMeterService.sapPayableMoney(amrReadMeterPlanPo1);
                                // The detail icon is shown once the bean is parsed, whether or not
                                // the local store succeeded.
                                id_charge_detail_iv.setVisibility(View.VISIBLE);
                                // The in-memory plan and the screen change only when the store
                                // succeeded; the server formula then replaces the local one and
                                // the ladder rows are hidden.
                                if (updateFlag) {
                                    amrReadMeterPlanPo.setPayableMoney(new BigDecimal(mSapChargeBean.getChargeMoney()));
                                    amrReadMeterPlanPo.setSyval(new BigDecimal(mSapChargeBean.getBalance()));
                                    setPayableMoney();
                                    chargeDescribe.setText(mSapChargeBean.getChargeFormula());
                                    linGasLadder.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed, and request failures are ignored, so the
                        // local figures stay on screen.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
            }
        });
    }

    /**
     * Back asks for confirmation; only "是的" closes the screen.
     */
    @Override
    public void onBackPressed() {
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
     * Posts READING_METER_ORDER_FINISH, opens the detail screen for the next plan the service
     * returns, if there is one, and always finishes this screen.
     */
    private void successToNextPlan() {
        EventBus.getDefault().post(new EventCenter(EventCode.READING_METER_ORDER_FINISH));
        AmrReadMeterPlanPo nextMeter = readingMeterService.getNextReadingMeterInfo(amrReadMeterPlanPo);
        if (nextMeter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("meterPlanId", "" + nextMeter.getMeterPlanId());
            readyGo(MeterTaskDetailActivity.class, bundle);
        }
        finish();
    }
}
