/*
 * Shows the outcome of a card replacement and lets the user retry writing the card, read it back,
 * or go on to gas purchase. initByBundle stores the inputs, then initViewsAndEvents draws the
 * screen through setDate and wires a ReplaceController for writing and a BlueToothReadController
 * for reading Bluetooth cards. Both controllers report back through listeners that update
 * mReplaceResult or mBluetoothReadCardBean and call setDate again. IC cards are read on worker
 * threads through ICCardUtil_Wq, the raw data is sent to a server for parsing, and the reply is
 * written straight into the card rows.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.ReplaceCardReasonBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.ReplaceController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil_Wq;
import com.pridezo.emp.utils.ActivityManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplaceCardResultActivity extends
        BaseActivity implements View.OnClickListener {
    @BindView(R.id.replace_card_result_state_iv)
    ImageView replace_card_result_state_iv;
    @BindView(R.id.replace_card_result_state_tv)
    TextView replace_card_result_state_tv;
    @BindView(R.id.replace_card_result_write)
    TextView replace_card_result_write;
    @BindView(R.id.replace_card_result_read)
    TextView replace_card_result_read;
    @BindView(R.id.replace_card_result_gaspurchase)
    TextView replace_card_result_gaspurchase;
    @BindView(R.id.replace_card_fail_layout)
    LinearLayout replace_card_fail_layout;
    @BindView(R.id.tvAreaCode)
    TextView tvAreaCode;
    @BindView(R.id.tvReplaceCardReason)
    TextView tvReplaceCardReason;
    @BindView(R.id.tvReplaceCardFee)
    TextView tvReplaceCardFee;
    @BindView(R.id.tvModeOfPayment)
    TextView tvModeOfPayment;
    @BindView(R.id.tvUserCardType)
    TextView tvUserCardType;
    @BindView(R.id.tvIcCardId)
    TextView tvIcCardId;
    @BindView(R.id.tvBlueToothCode)
    TextView tvBlueToothCode;
    @BindView(R.id.tvCardCount)
    TextView tvCardCount;
    @BindView(R.id.tvCardRemark)
    TextView tvCardRemark;
    @BindView(R.id.tvGasCount)
    TextView tvGasCount;

    private boolean mReplaceResult = false;// 补卡结果 补卡是否成功
    private boolean mRequestReplaceCardOk = false;// 请求补卡请求是否成功

    private ReplaceController mReplaceController;
    /**
     * Stays -1 until initByBundle sets it. onClick compares it with the BLUE_CARD code to choose
     * between Bluetooth and IC reading, and it is given to the ReplaceController.
     */
    private int mCardType = -1;
    private String mBluethCardNum = "";// 换卡 蓝牙 表号
    /**
     * Passed unchanged to setReplaceData each time the write button is pressed.
     */
    private String mC_patchReasonCode = "";
    private String mCardId;// IC卡号
    /**
     * Stays null when the bundle has no entry under this key, and is passed to setReplaceData as
     * it is.
     */
    private ReplaceCardReasonBean mReplaceCardReasonBean;
    private String mReplaceCardReason;
    private String mReplaceCardFee;
    /**
     * setDate maps WXNATIVE and ZFBQRCODE to display names and shows any other value unchanged,
     * but only when the fee is not "0".
     */
    private String mModeOfPayment;
    private BluetoothReadCardBean mBluetoothReadCardBean;// 请求补卡成功后 返回的蓝牙卡相关数据
    private BlueToothReadController mBlueToothReadController;
    /**
     * Both fingerprint values are passed through unchanged to analyzeCardData when an IC card is
     * read.
     */
    String fingerPrintLock;
    String fingerPrintIndex;
    /**
     * Compared with the string "2" to decide whether a new IC card id is set or fetched. It is
     * also parsed with Integer.valueOf for setReplaceData, so it must hold a number when the write
     * button is pressed.
     */
    private String mUserCardType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_replace_card_result;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Missing keys give these defaults: false for the flags, 0 for mCardType (the getInt
        // default), and null for the strings. The exception is mReplaceCardFee, which defaults to
        // "0", so setDate treats the fee as zero and blanks the payment mode.
        mReplaceResult = bundle.getBoolean("mReplaceResult", false);
        mRequestReplaceCardOk = bundle.getBoolean("mRequestReplaceCardOk",
                false);
        mCardType = bundle.getInt("mCardType");
        mBluethCardNum = bundle.getString("mBluethCardNum");
        mC_patchReasonCode = bundle.getString("mC_patchReasonCode");
        mCardId = bundle.getString("cardId");
        mReplaceCardReason = bundle.getString("mReplaceCardReason");
        mReplaceCardFee = bundle.getString("mReplaceCardFee", "0");
        mModeOfPayment = bundle.getString("mModeOfPayment");
        fingerPrintLock = bundle.getString("fingerPrintLock");
        fingerPrintIndex = bundle.getString("fingerPrintIndex");
        mUserCardType = bundle.getString("mUserCardType");
        // Each serializable is cast only when present. An absent bean stays null, and setDate then
        // shows the failure state even if mReplaceResult is true.
        if(bundle.getSerializable("BluetoothReadCardBean") !=null){
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle
                    .getSerializable("BluetoothReadCardBean");
        }
        if(bundle.getSerializable("mReplaceCardReasonBean") !=null){
            mReplaceCardReasonBean = (ReplaceCardReasonBean) bundle
                    .getSerializable("mReplaceCardReasonBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs before either controller exists, so the first render uses only the bundle values.
        setDate();// 设置显示信息
        replace_card_result_write.setOnClickListener(this);
        replace_card_result_read.setOnClickListener(this);
        replace_card_result_gaspurchase.setOnClickListener(this);
        mReplaceController = new ReplaceController(ReplaceCardResultActivity.this,mCardType);
        mReplaceController.setRequestReplaceCardOk(mRequestReplaceCardOk);// 设置补卡请求结果
        // 已有卡号 并且气卡是2.0的 设置NewCardId
        if (!TextUtils.isEmpty(mCardId) && "2".equals(mUserCardType)) {// 2.0的气卡
            // With a card id from the bundle and a 2.0 card, the controller writes to that id
            // rather than fetching one.
            mReplaceController.setNewCardId(mCardId);
        } else if(!mRequestReplaceCardOk && TextUtils.isEmpty(mCardId) && "2".equals(mUserCardType)){// 还没有新IC卡号
            // A new id is fetched only for a 2.0 card when the earlier request failed and no id
            // was passed in. For example, mRequestReplaceCardOk true with an empty id does
            // neither.
            mReplaceController.getNewCardId();
        }
        // Each outcome overwrites mReplaceResult and redraws. A success whose bundle lacks a bean
        // keeps the previous bean, and if there is no bean at all, setDate still shows failure.
        mReplaceController
                .setReplaceControllerListener(new ReplaceController.ReplaceControllerListener() {
                    /**
                     * 补卡成功
                     */
                    @Override
                    public void replaceSuccess(Bundle resultBundle) {
                        if(resultBundle.getSerializable("BluetoothReadCardBean") !=null){
                            mBluetoothReadCardBean = (BluetoothReadCardBean) resultBundle
                                    .getSerializable("BluetoothReadCardBean");
                        }
                        mReplaceResult = true;
                        setDate();
                    }

                    /**
                     * 补卡失败
                     */
                    @Override
                    public void replaceFail(Bundle resultBundle) {
                        mReplaceResult = false;
                        setDate();
                    }

                    @Override
                    public void setCardType(int cardType) {
                    }
                });
        // The reader is bound to the meter number from the bundle and put in read mode. A success
        // replaces the bean only when one is returned, while success and failure both trigger a
        // redraw.
        mBlueToothReadController = new BlueToothReadController(ReplaceCardResultActivity.this);
        mBlueToothReadController.setCardNumber(mBluethCardNum);
        mBlueToothReadController.setPageStatus(StoresType.READ_CARD);
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle responseData) {
                if(responseData.getSerializable("BluetoothReadCardBean") !=null){
                    mBluetoothReadCardBean = (BluetoothReadCardBean) responseData
                            .getSerializable("BluetoothReadCardBean");
                }
                setDate();
            }

            @Override
            public void onfail() {
                setDate();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens an instrumentation scope that onClickEventEnd closes at the bottom of this method,
        // after the switch.
        MethodInfo.onClickEventEnter(v, this);
        super.onClick(v);
        BaseApplication.getInstance().getCardType();
        switch (v.getId()) {
            /**
             * 写卡(补卡)
             */
            case R.id.replace_card_result_write:
                // Resets ReplaceController's static result flag before every write attempt, so the
                // outcome comes from this attempt.
                ReplaceController.mReplaceResult = false;
                // All stored inputs are handed to the controller first, because startReplace runs
                // on whatever setReplaceData last received.
                mReplaceController.setReplaceData(mReplaceCardReasonBean, mReplaceCardFee,
                        mBluethCardNum, mC_patchReasonCode, mReplaceCardReason, mModeOfPayment, Integer.valueOf(mUserCardType));

                mReplaceController.startReplace();
                break;
            /**
             * 读卡
             */
            case R.id.replace_card_result_read:
                //判断 如果为蓝牙卡
                if(mCardType == BlueCardType.BLUE_CARD.getCode()){
                    mBlueToothReadController.startReadBlueCard();
                }else{
                    // Any other card type is read as an IC card, including the -1 default and 0
                    // from a missing bundle entry.
                    readCardIC();
                }
                break;
            case R.id.replace_card_result_gaspurchase:
                // Sends the current bean, which may be null, to GasPurchaseActivity and finishes
                // this screen so back navigation does not return here.
                Bundle bundle = new Bundle();
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(GasPurchaseActivity.class, bundle);
                finish();
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }
    /**
     * 读取 ic 卡
     */
    private void readCardIC() {
        // If the reader service is already connected, the read starts at once; otherwise a worker
        // thread connects to the stored card-reader address first.
        if (ICCardUtil_Wq.getInstance().isServiceConnected()) {
            getCardInfo();
        } else {
            CustomProgress.openprogress(ReplaceCardResultActivity.this,
                    "请稍后正在连接蓝牙");
            Thread connectBlueTooth = new Thread(new Runnable() {
                @Override
                public void run() {
                    String mMacAddressForCard = BaseApplication.getInstance()
                            .getMacAddressForCard();
                    int connect = ICCardUtil_Wq.getInstance()
                            .connectedReadCard(mMacAddressForCard);
                    // Only a result of 0 leads to a read. The read waits 1500 ms on a one-shot
                    // Timer and is then posted to the UI thread, because getCardInfo opens a
                    // progress dialog.
                    if (connect == 0) {
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside the task ends the Timer's thread after this
                                // single run.
                                timer.cancel();
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        getCardInfo();
                                    }
                                });
                            }
                        }, 1500);
                    } else {
                        // Any non-zero connect result closes the connecting dialog and shows a
                        // retry toast without reading.
                        CustomProgress.closeprogress();
                        ToastAlone.showBigToast(ReplaceCardResultActivity.this,"连接读卡器失败请重试");
                    }
                }
            });
            // Starts the connect thread through the instrumentation wrapper rather than calling
            // start directly.
            AsynchronousInstrumentation.threadStart(connectBlueTooth);
        }

    }
    /**
     * 读取IC气卡卡信息
     */
    private void getCardInfo() {
        CustomProgress.openprogress(mContext, "获取卡数据中");
        Thread readCard = new Thread(new Runnable() {
            @Override
            public void run() {

                // An empty password is used until a bean is known; after that, the bean's card
                // password is passed to readCard.
                String password = "";
                if(mBluetoothReadCardBean != null){
                    password = mBluetoothReadCardBean
                            .getCardPwd_102();
                }
                final String cardData = ICCardUtil_Wq.getInstance()
                        .readCard(mContext,password);
                // 读取卡信息失败
                if (TextUtils.isEmpty(cardData)) {
                    // An empty or null read closes the dialog and ends the thread without any
                    // message.
                    CustomProgress.closeprogress();
                    return;
                }
                //卡类型
                String cardtype = ICCardUtil_Wq.getInstance().getCardType();
                String url = "https://api.example/v1/sdk/analyzeCardData";

                // Sends the card type, raw data and both fingerprint values for parsing on the
                // server. The callbacks, not this thread, close the progress dialog.
                HttpRequestHelper.getInstance().analyzeCardData(url,
                        ReplaceCardResultActivity.this, TAG_VELLOY, cardtype, cardData, fingerPrintLock, fingerPrintIndex,
                        new RequestListener() {

                            @Override
                            public void requestSuccess(String url,
                                                       String dataJson, String jsonKey) {
                                // 关闭进度条
                                CustomProgress.closeprogress();
                                ToastAlone.toast(
                                        ReplaceCardResultActivity.this,
                                        "读卡成功");
                                try {
                                    // optString returns an empty string for missing keys, so
                                    // absent fields show as blank text; only unparseable JSON
                                    // reaches the catch.
                                    JSONObject jsonObject = new JSONObject(dataJson);
                                    String usedVal = jsonObject.optString("usedVal");
                                    String publish = jsonObject.optString("publish");
                                    String buyVal = jsonObject.optString("buyVal");
                                    String cardid = jsonObject.optString("cardid");
                                    String remark = jsonObject.optString("remark");
                                    String buyCount = jsonObject.optString("buyCount");
                                    // The card id goes to the IC or the Bluetooth field according
                                    // to the bean's card type. With no bean yet, the card read
                                    // here is taken as an IC card, as this read path is not used
                                    // for Bluetooth cards.
                                    if(mBluetoothReadCardBean == null
                                            || mBluetoothReadCardBean.getCardType()==BlueCardType.IC_CARD.getCode()){
                                        tvIcCardId.setText(""+cardid);
                                    }else {
                                        tvBlueToothCode.setText(""+cardid);
                                    }
                                    // These values overwrite what setDate drew: publish fills the
                                    // card count row and buyCount fills the gas count row. A later
                                    // setDate call redraws them only on the success path.
                                    tvCardCount.setText(""+publish);
                                    tvCardRemark.setText(""+remark);
                                    tvGasCount.setText(""+buyCount);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastAlone.toast(ReplaceCardResultActivity.this,"服务器异常");
                                }
                            }

                            @Override
                            public void requestFail(String url,
                                                    String errorJson, int errorVolleyCode, String jsonKey) {
                                // 关闭进度条
                                CustomProgress.closeprogress();
                                // Closes the dialog and shows the jsonKey argument as the toast
                                // text.
                                ToastAlone.toast(
                                        ReplaceCardResultActivity.this,
                                        jsonKey);
                            }
                        });
            }
        });
        AsynchronousInstrumentation.threadStart(readCard);
    }

    /**
     * 设置显示信息
     * mReplaceResult=true 且有卡数据 显示补卡成功及卡数据
     * 否则 显示补卡失败
     */
    public void setDate() {
        // Every view update goes through runOnUiThread because controller listeners and worker
        // threads call this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These rows are redrawn on every call from the fields and from the shared
                // BlueUserInfoBean instance.
                tvAreaCode.setText(BlueUserInfoBean.getInstance().getAreaCode());
                tvReplaceCardReason.setText(mReplaceCardReason);
                tvReplaceCardFee.setText(mReplaceCardFee);
                // Only a fee other than "0" shows a payment mode. For example, fee "30" with
                // ZFBQRCODE shows 支付宝, while fee "0" with any mode shows nothing.
                if (!"0".equals(mReplaceCardFee)) {
                    if (mModeOfPayment.equals("WXNATIVE")) {
                        tvModeOfPayment.setText("微信");
                    } else if (mModeOfPayment.equals("ZFBQRCODE")) {
                        tvModeOfPayment.setText("支付宝");
                    } else {
                        tvModeOfPayment.setText(mModeOfPayment);
                    }
                } else {
                    tvModeOfPayment.setText("");
                }
                // The card type row shows the same fixed label whatever mUserCardType holds.
                tvUserCardType.setText("开户卡");
                // 补卡成功
                if (mReplaceResult && mBluetoothReadCardBean != null) {
                    replace_card_result_state_iv
                            .setImageResource(R.mipmap.succeed);
                    replace_card_result_state_tv
                            .setText("补卡成功");
                    // The card id always goes to the IC row here. The Bluetooth row is blanked for
                    // IC cards and shows the card number for any other type.
                    tvIcCardId.setText(""+mBluetoothReadCardBean.getCardId());
                    if (mBluetoothReadCardBean.getCardType() == BlueCardType.IC_CARD.getCode()) {
                        tvBlueToothCode.setText("");
                    } else {
                        tvBlueToothCode.setText(""+mBluetoothReadCardBean.getCardNumber());
                    }
                    tvCardCount.setText(""+mBluetoothReadCardBean.getCardCount());
                    tvCardRemark.setText(""+mBluetoothReadCardBean
                            .getCardRemark());
                    tvGasCount.setText(""+mBluetoothReadCardBean.getGasCount());
                    // Success hides the failure layout and shows the gas purchase button; the
                    // failure branch does the reverse.
                    replace_card_fail_layout.setVisibility(View.GONE);
                    replace_card_result_gaspurchase
                            .setVisibility(View.VISIBLE);
                } else {// 补卡失败
                    replace_card_result_state_iv
                            .setImageResource(R.mipmap.fail);
                    replace_card_result_state_tv
                            .setText("补卡失败");
                    replace_card_fail_layout.setVisibility(View.VISIBLE);
                    replace_card_result_gaspurchase.setVisibility(View.GONE);
                }
                // 补卡成功结束 ALL activity
                if(mReplaceResult){
                    // Depends on mReplaceResult alone, not on whether a bean exists, and runs
                    // after the views above are filled.
                    ActivityManager.getInstance().finishAllActivity();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10101 with RESULT_OK is handled, and data is read only after that
        // check. The returned address is passed to the controller to connect.
        if (requestCode == 10101 && resultCode == RESULT_OK) {
            int index = data.getIntExtra("Index", 0);
            final String address = data.getStringExtra("address");
            mReplaceController.connectDevice(address);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
