/*
 * Shows the result of switching a card between user-card and account-opening-card use and lets the
 * operator read the card again to check it. initByBundle must run first: it stores the write
 * result, the usage flag, the fingerprint values and the card bean from the launching Bundle, and
 * initViewsAndEvents then picks the result text and fills the detail views. A re-read takes one of
 * two paths. Bluetooth cards go through BlueToothReadController, whose onSuccess replaces
 * mBluetoothReadCardBean and redraws through setViewData. Other cards go through the ICCardUtil_Wq
 * singleton, which reconnects the reader on a background thread when needed, before getCardInfo
 * reads raw data and sends it to the server to be parsed.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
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

/**
 * @Description: 转卡的结果页
 */
public class ChangeCardResultActivity extends BaseActivity {
    /**
     * View fields are filled by ChangeCardResultActivity_ViewBinding, which assigns them by these
     * exact names, so a rename must be made in both places.
     */
    @BindView(R.id.replace_card_result_state_iv)
    ImageView replace_card_result_state_iv;
    @BindView(R.id.replace_card_result_state_tv)
    TextView replace_card_result_state_tv;
    @BindView(R.id.tv_read_card)
    TextView tv_read_card;
    @BindView(R.id.change_card_cardid)
    TextView change_card_cardid;
    @BindView(R.id.change_card_count)
    TextView change_card_count;
    @BindView(R.id.change_card_remark)
    TextView change_card_remark;
    @BindView(R.id.tv_buyCount)
    TextView tv_buyCount;
    @BindView(R.id.tv_CardType)
    TextView tv_CardType;
    @BindView(R.id.tv_infoTip)
    TextView tv_infoTip;
    /**
     * Fingerprint values taken from the extras and passed unchanged to analyzeCardData on every
     * IC-card re-read.
     */
    String fingerPrintLock;
    String fingerPrintIndex;
    @BindView(R.id.tvBlueToothCode)
    TextView tvBlueToothCode;

    /**
     * Card data shown on screen; first set from the extras, replaced when a Bluetooth read
     * succeeds, and its 102 password is what getCardInfo reads the IC card with.
     */
    private BluetoothReadCardBean mBluetoothReadCardBean;
    // 写卡状态code
    int writeCode;
    // 需要获取卡的用卡状态
    String CardUsage;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_card_result;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // With no extras, writeCode stays 0 and the strings stay null.
        if (extras != null) {
            writeCode = extras.getInt("writeCode");
            CardUsage = extras.getString("CardUsage");
            fingerPrintLock = extras.getString("fingerPrintLock");
            fingerPrintIndex = extras.getString("fingerPrintIndex");
            mBluetoothReadCardBean = (BluetoothReadCardBean) extras
                    .getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {

        // On failure the card type shows what the card still is, not the target: CardUsage "0"
        // with writeCode 1 shows "开户卡".
        if (CardUsage.equals("0")) {
            // 转用户卡
            if (writeCode == 0) {
                replace_card_result_state_iv.setImageResource(R.mipmap.succeed);
                replace_card_result_state_tv.setText("转用户卡成功");
                setTitleString("转用户卡成功");
                tv_CardType.setText("用户卡");
            } else {
                replace_card_result_state_iv.setImageResource(R.mipmap.fail);
                replace_card_result_state_tv.setText("转用户卡失败");
                setTitleString("转用户卡失败");
                tv_CardType.setText("开户卡");
            }
        } else {
            // 转开户卡
            if (writeCode == 0) {
                replace_card_result_state_iv.setImageResource(R.mipmap.succeed);
                replace_card_result_state_tv.setText("转开户卡成功");
                setTitleString("转开户卡成功");
                tv_CardType.setText("开户卡");
            } else {
                replace_card_result_state_iv.setImageResource(R.mipmap.fail);
                replace_card_result_state_tv.setText("转开户卡失败");
                setTitleString("转开户卡失败");
                tv_CardType.setText("用户卡");
            }
        }

        if (writeCode == 0){
            // 成功后关闭其他页面
            ActivityManager.getInstance().finishAllActivity();
        }
        // Shows the bean from the extras; if none was passed the detail views keep their layout
        // text.
        setViewData();
        tv_read_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBlueToothReadController is only assigned further down in this method, but a
                // click can only arrive after the method returns, so it is set by then.
                if (mBluetoothReadCardBean.getCardType() == BlueCardType.BLUE_CARD.getCode()) {
                    // 蓝牙卡
                    mBlueToothReadController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
                    mBlueToothReadController.startReadBlueCard();
                } else {
                    boolean isConnected = ICCardUtil_Wq.getInstance().isServiceConnected();
                    if (isConnected) {
                        // 读卡
                        getCardInfo();
                    } else {
                        // The progress dialog opened here is closed in the failure branch below;
                        // on success getCardInfo opens its own and closes it.
                        CustomProgress.openprogress(ChangeCardResultActivity.this, "请稍后");
                        // 重连读卡器
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String macAddress = BaseApplication.getInstance()
                                        .getMacAddressForCard();
                                int status = ICCardUtil_Wq.getInstance().connectedReadCard(macAddress);
                                // Status 0 counts as connected; the read is delayed 1500 ms after
                                // the connection before getCardInfo runs.
                                if (status == 0) {
                                    final Timer timer = new Timer();
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Cancelling inside the task ends the Timer's thread
                                            // after this single run.
                                            timer.cancel();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 连接服务成功准备读卡
                                                    getCardInfo();
                                                }
                                            });
                                        }
                                    };
                                    timer.schedule(timerTask, 1500);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomProgress.closeprogress();
                                            ToastAlone.showBigToast(ChangeCardResultActivity.this,"连接读卡器失败请重试");
                                        }
                                    });
                                }
                            }
                        });
                        thread.start();
                    }
                }
            }
        });

        // The tip depends on the app-wide card type: "1" gives the Bluetooth-card hint, any other
        // value gives the IC reader pairing hint.
        if (BaseApplication.getInstance().getCardType().equals("1")) {
            tv_infoTip.setText("请打开手机蓝牙和蓝牙卡电源");
        } else {
            tv_infoTip.setText("请将IC卡蓝牙读卡器与手机蓝牙卡功能配对成功");
        }

        // The controller is put in READ_CARD mode, and its success callback feeds the new bean
        // straight back into the same views.
        mBlueToothReadController = new BlueToothReadController(this);
        mBlueToothReadController.setPageStatus(StoresType.READ_CARD);
        mBlueToothReadController
                .setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
                    @Override
                    public void onSuccess(Bundle data) {
                        mBluetoothReadCardBean = (BluetoothReadCardBean) data
                                .getSerializable("BluetoothReadCardBean");
                        setViewData();
                    }

                    @Override
                    public void onfail() {

                    }
                });
    }

    /**
     * Copies the bean into the views. The counts are turned into text by concatenation, and a null
     * remark shows as the text "null" through String.valueOf. The Bluetooth code is only written
     * for Bluetooth cards, so for other cards it keeps whatever text it had.
     */
    private void setViewData() {
        // 展示数据
        if (mBluetoothReadCardBean != null) {
            change_card_cardid.setText(mBluetoothReadCardBean.getCardId());
            change_card_count.setText(
                    "" + mBluetoothReadCardBean.getCardCount());
            change_card_remark.setText(String.valueOf(mBluetoothReadCardBean.getCardRemark()));
            tv_buyCount.setText(
                    "" + mBluetoothReadCardBean.getGasCount());
            if (mBluetoothReadCardBean.getCardType() == BlueCardType.BLUE_CARD.getCode()) {
                tvBlueToothCode.setText(mBluetoothReadCardBean.getCardNumber());
            }
        }
    }

    /**
     * 读取卡信息
     */
    private void getCardInfo() {
        // Reads the IC card on a new thread with the bean's 102 password, then hands the raw
        // result, the module type reported by the reader and the fingerprint values to the server,
        // which returns the parsed fields as JSON.
        CustomProgress.openprogress(mContext, "获取卡数据中");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String readCardState = ICCardUtil_Wq.getInstance().readCard(mContext,
                        mBluetoothReadCardBean.getCardPwd_102());
                // A null or empty read result only closes the progress dialog, with no message to
                // the user.
                if (!TextUtils.isEmpty(readCardState)) {
                    String module = ICCardUtil_Wq.getInstance().getCardType();
                    HttpRequestHelper.getInstance().analyzeCardData("https://api.example/v1/sdk/analyzeCardData", ChangeCardResultActivity.this, TAG_VELLOY, module,
                            readCardState, fingerPrintLock, fingerPrintIndex, new RequestListener() {
                                @Override
                                public void requestSuccess(String url, String jsonStr, String msg) {
                                    try {
                                        CustomProgress.closeprogress();
                                        ToastAlone.toast(ChangeCardResultActivity.this, "读卡成功");
                                        // optString returns an empty string for a missing key, so
                                        // an absent field blanks its view; a JSONException only
                                        // comes from jsonStr not being a JSON object.
                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        String usedVal = jsonObject.optString("usedVal");
                                        String publish = jsonObject.optString("publish");
                                        String buyVal = jsonObject.optString("buyVal");
                                        String cardid = jsonObject.optString("cardid");
                                        String remark = jsonObject.optString("remark");// 卡备注
                                        String buyCount = jsonObject.optString("buyCount");  // 购气次数
                                        change_card_cardid.setText(cardid);
                                        // The server's "publish" value is what the count field
                                        // shows here, while setViewData fills the same field from
                                        // getCardCount.
                                        change_card_count.setText(publish);
                                        change_card_remark.setText(remark);
                                        tv_buyCount.setText(buyCount);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ToastAlone.toast(ChangeCardResultActivity.this, "服务器异常");
                                    }
                                }

                                @Override
                                public void requestFail(String url, String jsonStr, int typeCode, String msg) {
                                    // The progress dialog is closed and the message from the
                                    // request layer is shown as is.
                                    CustomProgress.closeprogress();
                                    ToastAlone.toast(ChangeCardResultActivity.this, msg);
                                }
                            });
                } else {
                    CustomProgress.closeprogress();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Assigned in initViewsAndEvents and used by the read button's Bluetooth path.
     */
    BlueToothReadController mBlueToothReadController;

}
