/*
 * Shows the stored details of a Bluetooth gas card handed in by the launching screen, and lets the
 * user switch the card between user card and account-opening card, then read it again. A button
 * press connects to the card through BlueToothUtils. Each later message from the card arrives in
 * reserve, which branches on the two-character code at positions 4–5 and sends the next card
 * command. The encrypted handshake passes back and forth between card and server: reserve forwards
 * the card's replies through HttpRqBluetooth, and requestSuccess writes each server answer back to
 * the card. The field flag, changed by showSuccessLayout and showFailLayout, decides what the
 * button and the last handshake step do, and dataTyep, chosen from the card type, is the
 * conversion target sent.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueToothInterface;
import com.ralrovel.bluetoothcardsdk.BlueToothUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙卡信息显示
 */
public class CardInfoActivity extends BaseActivity implements RequestListener {
    /**
     * Hidden at first in the layout flow, it is made visible by both result layouts, while the
     * other row containers below are hidden by them.
     */
    @BindView(R.id.rlNewCardInfoTip)
    RelativeLayout rlNewCardInfoTip;
    @BindView(R.id.rlAccountMoney)
    RelativeLayout rlAccountMoney;//账户余额
    @BindView(R.id.rlAllBuy)
    RelativeLayout rlAllBuy;//总购气量
    @BindView(R.id.rlAllGas)
    RelativeLayout rlAllGas;//总气量
    @BindView(R.id.rlCardGas)
    RelativeLayout rlCardGas;//卡中气量
    @BindView(R.id.rlMeterGas)
    RelativeLayout rlMeterGas;//表中气量
    @BindView(R.id.rlBattery)
    RelativeLayout rlBattery;//电池电量
    @BindView(R.id.rlBuyGasCount)
    RelativeLayout rlBuyGasCount;//累计购气次数

    //卡类型
    @BindView(R.id.tvCardStatus)
    TextView tvCardStatus;
    //卡号
    @BindView(R.id.tvCardId)
    TextView tvCardId;
    //卡余值
    @BindView(R.id.tvCardRemark)
    TextView tvCardRemark;
    //累计购气次数
    @BindView(R.id.tvGasCount)
    TextView tvGasCount;
    //卡累计购气量
    @BindView(R.id.tvCardCount)
    TextView tvCardCount;
    //卡累计气量
    @BindView(R.id.tvAllGas)
    TextView tvAllGas;
    //卡中气量
    @BindView(R.id.tvCardGas)
    TextView tvCardGas;
    //表中气量
    @BindView(R.id.tvMeterGas)
    TextView tvMeterGas;
    //累计用气量
    @BindView(R.id.tvUsedGas)
    TextView tvUsedGas;
    //ECPTCODE
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * 转换卡显示
     */
    @BindView(R.id.imgChangeCardStatus)
    ImageView imgChangeCardStatus;
    @BindView(R.id.tvChangeCardStatus)
    TextView tvChangeCardStatus;
    @BindView(R.id.tvChangeCardStatusError)
    TextView tvChangeCardStatusError;
    @BindView(R.id.llChangeCardStatus)
    LinearLayout llChangeCardStatus;
    @BindView(R.id.v_areaLine)
    View v_areaLine;


    /**
     * These fields hold the values passed in the launching Bundle; only the conversion and display
     * code reads them after initByBundle fills them.
     */
    private String cardId;//卡号
    private int status;//卡状态
    private String cardStatus;
    private int cardRemark;//卡余额
    private int cardCount;//累计购气量
    private int cardGas;//卡中气量
    private int meterGas;//表中气量
    /**
     * Copied as given from the Bundle; no subtraction is done here.
     */
    private int usedGas;//累计用气量=卡累计气量-卡中气量-表中气量
    private String version;//卡版本号
    private int gasCount;//累计购气次数
    private int allGas;//卡累计气量
    private String other;//其他数据
    /**
     * Passed to connectBluetooth as the device identifier, so the card that connects is the one
     * named by the launching screen.
     */
    private String blueToothCardCode;

    /**
     * Created in initViewsAndEvents, so it is null only before that runs, which is what the null
     * checks in onClick, onDestroy and showSuccessLayout allow for.
     */
    BlueToothUtils blueToothUtils;

    @BindView(R.id.btnChangeCard)
    Button btnChangeCard;
    private String TAG = CardInfoActivity.class.getSimpleName();

    /**
     * Conversion target sent by sendCardTransf once the third handshake passes; initViewsAndEvents
     * sets 0x02 for a user card and 0x01 for an account-opening card.
     */
    private byte dataTyep = 0x01;

    /**
     * Starts at "-1" (convert); showSuccessLayout sets "0" (read card) and showFailLayout sets "1"
     * (leave the page), so one button serves three roles in turn.
     */
    private String flag = "-1";//-1 蓝牙卡转换 0 蓝牙卡读卡 1 失败后退出页面

    @Override
    protected void initByBundle(Bundle bundle) {
        cardStatus = bundle.getString("cardStatus");
        blueToothCardCode = bundle.getString("code");
        status = bundle.getInt("status");
        cardId = bundle.getString("cardId");
        cardRemark = bundle.getInt("cardRemark");
        cardCount = bundle.getInt("cardCount");
        cardGas = bundle.getInt("cardGas");
        meterGas = bundle.getInt("meterGas");
        usedGas = bundle.getInt("usedGas");
        version = bundle.getString("version");
        gasCount = bundle.getInt("gasCount");
        allGas = bundle.getInt("allGas");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_card_info;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btnChangeCard) { //转换卡
            // With "-1" the connection goes through the full handshake and ends in sendCardTransf;
            // with "0" the same handshake ends in readCiphertextData instead.
            if (flag.equals("-1")) {//转换卡
                connectBluetooth(blueToothCardCode);
            } else if (flag.equals("0")) {//蓝牙卡读卡
                // This progress text is shown briefly; connectBluetooth opens its own progress
                // with a different message right after.
                CustomProgress.openprogress(mContext, "获取蓝牙卡信息...");
                if (blueToothUtils != null) {
                    connectBluetooth(blueToothCardCode);
                }
            } else if (flag.equals("1")) {//失败后退出页面
                finish();
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("蓝牙卡信息");
        btnChangeCard.setOnClickListener(this);
        // Must run before any click, since both the connect path and the handshake branches of
        // reserve call methods on this instance.
        blueToothUtils = new BlueToothUtils();
        tvCode.setText(blueToothCardCode + "");//ECPTCODE
        tvCardId.setText(cardId + "");//卡号
        tvCardRemark.setText(cardRemark + "");//卡余额
        tvCardCount.setText(cardCount + "");//累计购气量
        tvCardGas.setText(cardGas + "");//卡中气量
        tvMeterGas.setText(meterGas + "");//表中气量
        tvUsedGas.setText(usedGas + "");//累计用气量=卡累计气量-卡中气量-表中气量
        tvGasCount.setText(gasCount + "");//累计购气次数
        tvAllGas.setText(allGas + "");//卡累计气量

        // For example cardStatus "02" shows the account-opening label, offers conversion to a user
        // card and sets dataTyep to 0x01, which the third handshake later sends; "03" and any
        // other value disable the button, so no conversion can start.
        if (cardStatus.equals("01")) {//用户卡
            tvCardStatus.setText("用户卡");
            btnChangeCard.setText("转开户卡");
            dataTyep = 0x02;
        } else if (cardStatus.equals("02")) {//开户卡
            tvCardStatus.setText("开户卡");
            btnChangeCard.setText("转用户卡");
            dataTyep = 0x01;
        } else if (cardStatus.equals("03")) {//预开户卡
            tvCardStatus.setText("预开户卡");
            btnChangeCard.setEnabled(false);
        } else {
            tvCardStatus.setText("未知卡类型");
            btnChangeCard.setEnabled(false);
        }
    }

    /**
     * 连接蓝牙
     */
    private void connectBluetooth(String blueToothCardCode) {
        // Clearing the saved address first makes each press start a new connection to
        // blueToothCardCode.
        blueToothUtils.clearDeviceAddress();
        // The listener is installed again on every connect, replacing the one set on an earlier
        // press.
        blueToothUtils.setBlueToothLister(new BlueToothInterface() {//连接蓝牙设置
            @Override
            public void onSuccess(int state, String message) {
                // State 1 means the link is up, so device data is requested at once; any other
                // success state carries a card message that reserve parses.
                if (state == 1) {//蓝牙连接
                    blueToothUtils.readDeviceData();
                    ToastAlone.showBigToast((Activity) mContext, "蓝牙卡已经连接");
                } else { //处理蓝牙卡返回的信息
                    TLog.e("蓝牙成功->" + message);
                    reserve(message);
                }
            }

            @Override
            public void onFail(int state, String message) {
                // Each failure closes the progress and shows the message; the dialog callbacks do
                // nothing, so flag and the layout stay as they were.
                CustomProgress.closeprogress();
                MyDialog.dialog1Btn(mContext, message, "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        }, this);
        // The progress opens before connecting, so it is already showing when the first callback
        // arrives.
        CustomProgress.openprogress(mContext, "正在连接智能蓝牙卡...");
        blueToothUtils.connectBluetooth(blueToothCardCode, "");
    }


    //接收数据进行处理
    private void reserve(String receiveMessage) {
        // Each card message is a string of characters read by fixed index, so it must be at least
        // 6 characters long or substring throws before any branch runs. For example, a message
        // whose characters 4–5 are "14" takes the first-handshake branch. Most branches show a
        // progress and call the next card or server step, so the exchange moves forward one reply
        // at a time.
        Log.e(TAG, "蓝牙卡返回的信息->" + receiveMessage);
        //接收公司蓝牙卡返回的信息
        if (receiveMessage.substring(4, 6).equals("12")) {
            //接收蓝牙卡返回的错误信息
            if (receiveMessage.substring(26, 28).equals("10")
                    || receiveMessage.substring(26, 28).equals("11")
                    || receiveMessage.substring(26, 28).equals("13")) {
                // Status "10", "11" or "13" at positions 26–27 stops the flow with a retry
                // message; status "03" stops it with a battery message.
                CustomProgress.closeprogress();
                MyDialog.dialog1Btn(mContext, "蓝牙错误，请重试！", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else if (receiveMessage.substring(26, 28).equals("03")) {
                TLog.e("电量极低，无法正常工作，请更换电池！");
                CustomProgress.closeprogress();
                MyDialog.dialog1Btn(mContext, "电量极低，无法正常工作，请更换电池！", "知道了",
                        new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            } else {
                //设备连接返回0x01时先等待
                if (receiveMessage.substring(26, 28).equals("01")) {
                    // Sleeping blocks whichever thread delivered the callback for one second
                    // before the data byte is checked.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //返回数据是0x99时 先获取版本号后获取密钥序列号 UUID
                String data = receiveMessage.substring(24, 26);
                //新旧判断
                if (data.equals("99")) {
                    //开始获取新版本号
                    CustomProgress.openprogress(mContext, "读取蓝牙卡版本号...");
                    // "99" goes through readCardVersionData first; the card's answer comes back
                    // with code "98" and is decided below.
                    blueToothUtils.readCardVersionData();
                } else if (data.equals("00") || data.equals("01") || data.equals("02") || data.equals("03")
                        || data.equals("04") || data.equals("05") || data.equals("06") || data.equals("07")
                        || data.equals("08") || data.equals("09") || data.equals("0A") || data.equals("0B")
                        || data.equals("0C") || data.equals("0D") || data.equals("0E")
                        || data.equals("0F")) {
                    //返回的是00~0F 开始获取加密序列号
                    TLog.e("开始获取加密序列号 UUID");
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    // For codes "00" to "0F" the version step is skipped, and the feature read
                    // returns the UUID under code "10".
                    blueToothUtils.readFeatureData();
                } else if (data.equals("10") || data.equals("11") || data.equals("12") || data.equals("13")
                        || data.equals("14") || data.equals("15") || data.equals("16") || data.equals("17")
                        || data.equals("18") || data.equals("19") || data.equals("1A")
                        || data.equals("1B") || data.equals("1C") || data.equals("1D")
                        || data.equals("1E") || data.equals("1F")) {
                    // Codes "10"–"1F" and "30"–"3F" end the flow with the message that only cards
                    // of the device company support conversion; codes in no listed range take no
                    // branch.
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, "只有设备公司蓝牙卡支持卡转换", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                } else if (data.equals("30") || data.equals("31") || data.equals("32") || data.equals("33")
                        || data.equals("34") || data.equals("35") || data.equals("36") || data.equals("37")
                        || data.equals("38") || data.equals("39") || data.equals("3A") || data.equals("3B")
                        || data.equals("3C") || data.equals("3D") || data.equals("3E")
                        || data.equals("3F")) {
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, "只有设备公司蓝牙卡支持卡转换", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }
        } else if (receiveMessage.substring(4, 6).equals("98")) {//蓝牙卡版本号返回
            // Characters 48–49 hold the version answer, so this message must be at least 50
            // characters long.
            String data = receiveMessage.substring(48, 50);
            CustomProgress.closeprogress();
            // "01" continues to the UUID read, the same step as data "00"–"0F" above; "02", "03"
            // and "04" end with the unsupported-card message after the progress has been closed.
            if (data.equals("01")) {
                TLog.e("开始获取加密序列号 UUID");
                CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                blueToothUtils.readFeatureData();
            } else if (data.equals("02")) {
                MyDialog.dialog1Btn(mContext, "只有设备公司蓝牙卡支持卡转换", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else if (data.equals("03")) {
                MyDialog.dialog1Btn(mContext, "只有设备公司蓝牙卡支持卡转换", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else if (data.equals("04")) {
                MyDialog.dialog1Btn(mContext, "只有设备公司蓝牙卡支持卡转换", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        } else if (receiveMessage.substring(4, 6).equals("10")) {//数据包 加密序列号UUID
            // Everything from index 24 up to the last four characters is taken; for a 40-character
            // message that is characters 24–35, twelve characters.
            String uuid = receiveMessage.substring(24, receiveMessage.length() - 4);
            // Kept in the shared BlueToothInfoBean singleton, because the later handshake and
            // decode branches each read the UUID from there, not from this message.
            BlueToothInfoBean.getInstance().setUuid(uuid);
            TLog.e("蓝牙卡UUID->" + uuid);
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            // Starts the handshake with an empty payload; the card answers with code "14".
            blueToothUtils.writeKeyData((byte) 19, "");
        } else if (receiveMessage.substring(4, 6).equals("14")) {//一次握手
            //一次握手反馈成功返回14  请求服务器二次握手数据
            TLog.e("蓝牙加密认证一通过（蓝牙卡返回）");
            //手机序列号
            String serialNum = receiveMessage.substring(26, 32);
            //蓝牙卡返回 密钥个数
            String number = receiveMessage.substring(32, 68);
            //蓝牙卡序列号
            String uuid = BlueToothInfoBean.getInstance().getUuid();
            // Characters 26–31 and 32–67 of the card's reply, six and thirty-six characters, go to
            // the server together with the stored UUID; the response comes back through
            // requestSuccess, which writes it to the card.
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            HttpRqBluetooth.bluecardEncrypt(this, TAG, uuid, serialNum, number, this);
        } else if (receiveMessage.substring(4, 6).equals("16")) {//二次握手
            //二次握手反馈成功返回16  请求服务器三次握手数据
            TLog.e("蓝牙加密认证二通过（蓝牙卡返回）");
            // Same fields as the first handshake, but sent to bluecardBuild, whose answer
            // requestSuccess writes to the card with 23.
            String serialNum = receiveMessage.substring(26, 32);
            String number = receiveMessage.substring(32, 68);
            String uuid = BlueToothInfoBean.getInstance().getUuid();
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            HttpRqBluetooth.bluecardBuild(this, TAG, uuid, serialNum, number, this);
        } else if (receiveMessage.substring(4, 6).equals("18")) {//三次握手
            //三次握手通过后 读卡或发送下发类型到蓝牙卡
            TLog.e("蓝牙加密认证三通过（蓝牙卡返回）");
            // This log text is the same whatever the conversion direction or flag.
            TLog.e("开户卡转用户卡");
            // After a conversion, flag is "0", so the same handshake now ends in reading the card
            // and not in a second conversion.
            if (flag.equals("0")) {
                //读蓝牙卡信息
                CustomProgress.openprogress(mContext, "获取蓝牙卡信息...");
                if (blueToothUtils != null)
                    blueToothUtils.readCiphertextData();
            } else {
                // Sends the type chosen from cardStatus; the card confirms with code "20".
                blueToothUtils.sendCardTransf(dataTyep);
            }
        } else if (receiveMessage.substring(4, 6).equals("20")) {//通知是否操作成功
            //转换成功显示UI布局 并且关闭与蓝牙连接
            CustomProgress.closeprogress();
            // cardStatus still holds the type from before the conversion, so "01" reports a new
            // account-opening card and "02" a new user card.
            TLog.e("卡转换成功");
            if (cardStatus.equals("01")) {//用户卡 转开户卡
                showSuccessLayout("转开户卡成功", "开户卡");
            } else if (cardStatus.equals("02")) {//开户卡 转用户卡
                showSuccessLayout("转用户卡成功", "用户卡");
            }
        } else if (receiveMessage.substring(4, 6).equals("04")) {//蓝牙卡返回的加密数据请求读卡信息
            TLog.e("加密读卡成功");
            String uuid = BlueToothInfoBean.getInstance().getUuid();
            // Characters 24–91, 68 characters, are the encrypted card data, so the message must be
            // at least 92 characters long; the server decodes it and requestSuccess shows the
            // result.
            String ciphertext = receiveMessage.substring(24, 92);
            CustomProgress.openprogress(mContext, "解析蓝牙卡信息...");
            HttpRqBluetooth.blueCardEncryptDecode(this, TAG, uuid, ciphertext, this);
        } else if (receiveMessage.substring(4, 6).equals("A0")) {
            // Codes "A0", "A1" and "A6" only close the progress and log, with no dialog and no
            // change to flag.
            CustomProgress.closeprogress();
            TLog.e("APP发送的握手数据错误！");
        } else if (receiveMessage.substring(4, 6).equals("A1")) {
            CustomProgress.closeprogress();
            TLog.e("APP发送的数据检验错误！");
        } else if (receiveMessage.substring(4, 6).equals("A6")) {
            CustomProgress.closeprogress();
            TLog.e("APP发送的明文读卡错误！");
        } else if (receiveMessage.substring(4, 6).equals("A6")) {
            CustomProgress.closeprogress();
            TLog.e("其它蓝牙错误！");
        }
    }

    @Override
    public void requestSuccess(String url, String resule, String flag) {
        //处理网络请求结果
        try {
            // Input that is not a JSON object throws here and is only printed by the outer catch,
            // so the progress stays open in that case.
            JSONObject object = new JSONObject(resule);
            // The opt methods give defaults for missing keys: an empty string for msg, data and
            // crc, and false for success, so a reply without success is handled as a failure.
            String msg = object.optString("msg");
            String data = object.optString("data");
            String crc = object.optString("crc");
            boolean success = object.optBoolean("success");
            // Each known request is matched by its full URL; a response from any other URL is
            // ignored. The parameter flag hides the field of the same name inside this method.
            if ("https://card.service.example/encrypt/checkClient".equals(url)) {
                //蓝牙加密认证二接口
                if (success) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    // data and crc are joined in that order and written with 21; the card answers
                    // with code "16".
                    blueToothUtils.writeKeyData((byte) 21, data + crc);
                } else {
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, "获取二次握手数据失败[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            } else if ("https://card.service.example/encrypt/build".equals(url)) {
                //蓝牙加密认证三接口
                if (success) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    // Same joining of data and crc, written with 23; the card answers with code
                    // "18", which leads to the conversion or the read.
                    blueToothUtils.writeKeyData((byte) 23, data + crc);

                } else {
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, "获取三次握手数据失败[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            } else if ("https://card.service.example/encrypt/decode".equals(url)) {
                //解密蓝牙卡信息接口返回
                TLog.i("--blueToothCard--服务器解密蓝牙卡信息-end-->" + System.currentTimeMillis());
                // The progress closes whether decoding succeeded or not; on failure nothing else
                // is shown.
                CustomProgress.closeprogress();//关闭等待提示框
                if (success) {//蓝牙解密信息返回成功
                    try {
                        JSONObject object1 = new JSONObject(data);
                        // getInt and getString throw when a key is missing, so if any of these
                        // keys is absent, none of the four views below is updated, even though
                        // their values are not used.
                        object1.getInt("status");
                        String cardId = object1.getString("cardId");//卡号
                        int cardRemark = object1.getInt("cardRemark");//卡余额
                        int cardCount = object1.getInt("cardCount");//累计购气量
                        object1.getInt("cardGas");
                        object1.getInt("meterGas");
                        object1.getInt("usedGas");
                        object1.getString("version");
                        int gasCount = object1.getInt("gasCount");//累计购气次数
                        object1.getInt("allGas");
                        object1.getString("other");

                        // Only card number, total purchase, balance and purchase count are
                        // refreshed, which fits showSuccessLayout having hidden the rows for the
                        // other values.
                        tvCardId.setText(cardId + "");//卡号
                        tvCardCount.setText(cardCount + "");//累计购气量
                        tvCardRemark.setText(cardRemark + "");//卡余额
                        tvGasCount.setText(gasCount + "");//累计购气次数
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            // Reached for input that is not JSON; the message is only printed.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Disconnecting before super.onDestroy ends the card link when the page closes, including
        // a link that a failed exchange left open.
        if (blueToothUtils != null)
            blueToothUtils.disconnect();
        super.onDestroy();
    }

    @Override
    public void requestFail(String url, String json, int code, String msg) {

    }

    /**
     * Disconnects first, then shows the result panel with the given title and new card type, hides
     * the value rows, and sets flag to "0" so the next press starts a read through a new
     * connection and handshake.
     */
    private void showSuccessLayout(String status, String conver) {
        if (blueToothUtils != null)
            blueToothUtils.disconnect();
        llChangeCardStatus.setVisibility(View.VISIBLE);
        imgChangeCardStatus.setImageResource(R.mipmap.succeed);
        tvChangeCardStatus.setText(status);
        setTitleString(status);
        tvCardStatus.setText(conver);

        rlCardGas.setVisibility(View.GONE);
        rlMeterGas.setVisibility(View.GONE);
        rlAllGas.setVisibility(View.GONE);
        rlAllBuy.setVisibility(View.GONE);
        rlAccountMoney.setVisibility(View.GONE);
        rlBattery.setVisibility(View.GONE);
        rlNewCardInfoTip.setVisibility(View.VISIBLE);//蓝牙卡功能提示
        rlBuyGasCount.setVisibility(View.GONE);
        v_areaLine.setVisibility(View.GONE);

        btnChangeCard.setText("读卡");
        flag = "0";
    }

    /**
     * Shows the failure panel with the extra error line, hides the same rows as the success
     * layout, and sets flag to "1" so the next button press closes the page without any Bluetooth
     * work.
     */
    private void showFailLayout(String status, String message) {
        llChangeCardStatus.setVisibility(View.VISIBLE);
        setTitleString(status);
        imgChangeCardStatus.setImageResource(R.mipmap.fail);
        tvChangeCardStatus.setText(status);
        tvChangeCardStatusError.setVisibility(View.VISIBLE);
        tvChangeCardStatusError.setText(message);

        rlCardGas.setVisibility(View.GONE);
        rlMeterGas.setVisibility(View.GONE);
        rlAllGas.setVisibility(View.GONE);
        rlAllBuy.setVisibility(View.GONE);
        rlAccountMoney.setVisibility(View.GONE);
        rlBattery.setVisibility(View.GONE);
        rlNewCardInfoTip.setVisibility(View.VISIBLE);
        rlBuyGasCount.setVisibility(View.GONE);
        v_areaLine.setVisibility(View.GONE);

        btnChangeCard.setText("读卡");
        // With "1", onClick calls finish and nothing else.
        flag = "1";
    }
}
