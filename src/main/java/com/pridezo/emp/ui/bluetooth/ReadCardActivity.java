/*
 * Reads a Bluetooth smart card for one of three flows chosen by the pageStatus extra ("open",
 * "change" or "add") and passes the card data to the next screen. The user types or scans a card
 * number, and connectBluetooth connects through the card SDK's BlueToothUtils. Each card reply
 * after the connect comes back as a string to reserve, which branches on characters 4–5 and sends
 * the next card command or server request. Server replies arrive in requestSuccess and
 * requestFail, which read shakeHandsStatus to tell which authentication step they answer. Progress
 * dialogs open before each step and close where a chain ends or fails, and card data shared with
 * other screens lives in the BlueToothInfoBean and BlueUserInfoBean singletons.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardCompayInfo;
import com.pridezo.emp.bean.BlueCardVersionBean;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueTools;
import com.ralrovel.bluetoothcardsdk.BlueToothInterface;
import com.ralrovel.bluetoothcardsdk.BlueToothUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestListener so that every HttpRqBluetooth call below can pass this activity as
 * its callback; onClick overrides BaseActivity's handler, which is why the views register this as
 * their listener.
 */
public class ReadCardActivity extends BaseActivity implements RequestListener {

    private final String TAG = ReadCardActivity.class.getSimpleName();

    @BindView(R.id.llReadCard)
    LinearLayout llReadCard;
    @BindView(R.id.rlTip)
    RelativeLayout rlTip;
    @BindView(R.id.tvBlueToothCardCode)
    TextView tvBlueToothCardCode;
    @BindView(R.id.etBlueToothCardCode)
    EditText etBlueToothCardCode;
    @BindView(R.id.btnReadCard)
    Button btnReadCard;
    @BindView(R.id.imgScan)
    ImageView imgScan;

    private String pageStatus;          //页面状态：open 开卡、change 卡转换、add 补气
    private List<BlueCardCompayInfo> blueCardCompayInfos;

    private Context context;
    /**
     * Index into BlueUserInfoBean's card-version list of the entry that matches this card. It
     * stays -1 until a "98" reply finds a match, and in open mode the plaintext reply stops
     * silently while it is still -1.
     */
    private int p_index = -1;
    /**
     * Number typed or scanned by the user; after decoding it is sent on as the "code" extra.
     */
    private String cardNumber = "";
    private String cardStatus;          //卡的状态：00 是新卡，03 是预开卡
    /**
     * This value and comanyCodeNo are only passed through, and only to the top-up screen in "add"
     * mode.
     */
    private String work_order_id;
    private String comanyCodeNo;
    /**
     * Created in initViewsAndEvents; it is disconnected on pause, on destroy, on any failed
     * request and on handler message 2.
     */
    BlueToothUtils blueToothUtils;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_read_card;
    }

    @Override
    protected View getLoadingTargetView() {
        return llReadCard;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // pageStatus is compared with equals throughout the class, so the launching screen must
        // always supply it.
        pageStatus = bundle.getString("pageStatus");
        work_order_id = bundle.getString("work_order_id");
        comanyCodeNo = bundle.getString("comanyCodeNo");
    }

    @Override
    protected void initViewsAndEvents() {
        context = this;
        // Open and add modes hide the tip row, and change mode leaves it as laid out; any other
        // value leaves the title unset.
        if (pageStatus.equals("open")) {
            setTitleString("开卡");
            rlTip.setVisibility(View.GONE);
        } else if (pageStatus.equals("change")) {
            setTitleString("卡转换");
        } else if (pageStatus.equals("add")) {
            setTitleString("补气");
            rlTip.setVisibility(View.GONE);
        }

        blueToothUtils = new BlueToothUtils();

        btnReadCard.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        // Starts the field empty, so the read button's check makes the user enter or scan a number
        // first.
        etBlueToothCardCode.setText("");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only an exact empty string is rejected; text made only of spaces is passed on as the
        // card number.
        if (v == btnReadCard) {
            cardNumber = etBlueToothCardCode.getText().toString();
            if ("".equals(cardNumber)) {
                Log.i(TAG, "输入蓝牙卡卡号");
                ToastAlone.showBigToast((Activity) mContext, "输入蓝牙卡卡号");
                return;
            }
            connectBluetooth(cardNumber);
        }
        if (v == imgScan) {
            // The scanner starts only after camera permission is granted. Request code 0 is also
            // used for OpenCardActivity and AriSupplyCardInfoActivity, so onActivityResult handles
            // all three results the same way.
            PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    Bundle bundle = new Bundle();
                    bundle.putString("entry_type", "1");
                    readyGoForResult(CaptureActivity.class, 0, bundle);
                }
            });

        }

    }

    //连接蓝牙
    private void connectBluetooth(final String cardNumber) {

        // Drops the SDK's remembered device before connecting by card number.
        blueToothUtils.clearDeviceAddress();
        // A new listener is registered on every connect attempt, and it reports back to this
        // activity.
        blueToothUtils.setBlueToothLister(new BlueToothInterface() {
            @Override
            public void onSuccess(int code, String msg) {
                // Code 1 means the link is up and starts the first readDeviceData; any other
                // success code carries a card reply string, which reserve parses.
                if (code == 1) {
                    blueToothUtils.readDeviceData();
                    ToastAlone.showBigToast((Activity) mContext, "蓝牙卡已经连接");
                } else {
                    TLog.e("蓝牙成功->" + msg);
                    reserve(msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Closes the connect progress and shows the SDK's message; the user has to start
                // again from the button or the scanner.
                CustomProgress.closeprogress();
                MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        }, ReadCardActivity.this);

        // Opened before the connect call; reserve or onFail closes it later.
        CustomProgress.openprogress(context, "正在连接智能蓝牙卡...");
        blueToothUtils.connectBluetooth(cardNumber, "");
        // Stored in the shared singleton as soon as the connect starts, before the result is
        // known.
        BlueToothInfoBean.getInstance().setCardCode(cardNumber);

    }

    //扫码返回处理结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, whatever the request code, so a cancelled scan does
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bd = data.getExtras();
            String s = bd.getString("result");
            String tag = bd.getString("tag");
            // A scanned "result" fills the field, moves the cursor to its end and connects at once
            // without the button.
            if (s != null) {
                cardNumber = s;
                etBlueToothCardCode.setText(s);
                etBlueToothCardCode.setSelection(s.length());
                connectBluetooth(cardNumber);
            }
            // A returning "tag" of "0" or any "add" extra closes this screen. A result that
            // carries both "result" and "add" starts a connection and then finishes.
            if (tag != null && tag.equals("0")) {
                finish();
            }
            //有add键时关闭页面
            if (bd.get("add") != null) {
                finish();
            }
        }

    }

    /**
     * Handler bound to the thread that builds the activity. In this class only message 2 is sent,
     * after a card mismatch, and it drops the Bluetooth link.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            TLog.e("蓝牙卡连接状态");
            switch (message.what) {
                case 0://连接成功
                    // Message 0 opens CardInfoActivity without extras and closes this screen.
                    readyGo(CardInfoActivity.class);
                    finish();
                    break;
                case 1://连接失败
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(context, "蓝牙连接失败", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    break;
                case 2://断开连接

                    if (blueToothUtils != null) {
                        blueToothUtils.disconnect();
                    }
                    break;
            }
            return false;
        }
    });


    private int shakeHandsStatus = 0;//0为未开始，1第一次，2第二次，3第三次

    /**
     * Parses one card reply string. Characters 4–5 pick the reply type, and fixed character ranges
     * after them hold the fields. A reply shorter than an index that its branch uses throws
     * StringIndexOutOfBoundsException, which nothing here catches.
     */
    private void reserve(String receiveOrderStr) {
        Log.e(TAG, "蓝牙卡返回的信息->" + receiveOrderStr);

        // Handshake reply: characters 26–27 hold the status. The values "10", "11" and "13" mean
        // failure, "03" leads to the low-battery dialog, and any other value continues.
        if (receiveOrderStr.substring(4, 6).equals("12")) {
            TLog.e("握手成功-->" + receiveOrderStr);
            //如果核验失败
            if (receiveOrderStr.substring(26, 28).equals("10")
                    || receiveOrderStr.substring(26, 28).equals("11")
                    || receiveOrderStr.substring(26, 28).equals("13")) {
                CustomProgress.closeprogress();
                MyDialog.dialog1Btn(context, "蓝牙连接失败，请重新连接！", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {
                    }
                });
            } else {
                if (!receiveOrderStr.substring(26, 28).equals("03")) {

                    //状态为01时先等待1秒
                    if(receiveOrderStr.substring(26, 28).equals("01")){
                        try {
                            // Blocks the thread that delivered the SDK callback for one second,
                            // and only when the status is "01".
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    CustomProgress.closeprogress();

                    //获取新老卡标志
                    String cardOldOrNewFlag = receiveOrderStr.substring(24, 26);
                    TLog.e("revno-->" + BlueUserInfoBean.getInstance().getRevno());
                    TLog.e("cardOldOrNewFlag-->" + cardOldOrNewFlag);

                    if (pageStatus.equals("open")) {
                        if (cardOldOrNewFlag.equals("99")) {
                            CustomProgress.openprogress(context, "读取蓝牙卡版本号...");
                            blueToothUtils.readCardVersionData();
                        } else {
                            handler.sendEmptyMessage(2);
                            MyDialog.dialog1Btn(context, "老版本蓝牙卡不能进行开卡操作", "知道了", new MyDialog.Dialog1Listener() {
                                @Override
                                public void centerOnclick() {

                                }

                                @Override
                                public void dismiss() {
                                }
                            });
                        }
                    } else {
                        // Change and add modes skip the version check and go straight to the
                        // plaintext read.
                        Log.e(TAG, "开始明文读取信息");
                        CustomProgress.openprogress(context, "读取蓝牙卡信息...");
                        blueToothUtils.readDeviceData();
                    }

                } else {
                    TLog.e("电量极低，无法正常工作，请更换电池！");
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(context, "电池电量低，请更换电池！", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    });

                }
            }
            return;
        } else if (receiveOrderStr.substring(4, 6).equals("98")) {
            // parseInt drops leading zeros, so "07" becomes 7 and is compared as "7". The list's
            // version and chip strings match only if they are written without leading zeros, and a
            // non-decimal pair such as "0A" throws NumberFormatException.
            int bluCardVersion = Integer.parseInt(receiveOrderStr.substring(48, 50));
            int chipModel = Integer.parseInt(receiveOrderStr.substring(28, 30));
            CustomProgress.closeprogress();
            TLog.e("蓝牙卡版本号->" + bluCardVersion);
            TLog.e("IC卡芯片号->" + chipModel);
            // revno and the version list are only read in this class, from the BlueUserInfoBean
            // singleton.
            String revno = BlueUserInfoBean.getInstance().getRevno();
            List<BlueCardVersionBean> blueCardVersionBeanList = BlueUserInfoBean.getInstance().getBlueCardVersionBeanList();
            // The first entry whose meter version, card version and chip model all match wins. Its
            // index is kept for the open flow's plaintext step, and the plaintext read is
            // requested.
            for (int i = 0; i < blueCardVersionBeanList.size(); i++) {
                if (revno.equals(blueCardVersionBeanList.get(i).getMeterVersion())) {
                    if (blueCardVersionBeanList.get(i).getBluCardVersion().equals("" + bluCardVersion)) {
                        if (blueCardVersionBeanList.get(i).getChipModel().equals("" + chipModel)) {
                            p_index = i;
                            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                            blueToothUtils.readDeviceData();
                            return;
                        }
                    }
                }
            }
            // Reached when no entry matches, including when the list is empty; it disconnects and
            // reports that the meter and the card type disagree.
            handler.sendEmptyMessage(2);
            MyDialog.dialog1Btn(context, "表计信息与卡类型不一致，请检查！", "知道了", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {
                }
            });
        } else if (receiveOrderStr.substring(4, 6).equals("02")) {
            TLog.e("读取明文信息成功");
            TLog.e("蓝牙卡号->" + BlueTools.sortToString(receiveOrderStr.substring(24, 32)));
            TLog.e("蓝牙卡备注->" + BlueTools.sortToString(receiveOrderStr.substring(32, 34)));
            TLog.e("蓝牙卡发卡总数->" + BlueTools.sortToString(receiveOrderStr.substring(34, 36)));
            // Decoded with BlueTools.sortToString from characters 38–39. It is checked below in
            // open mode and later sent on as the "cardStatus" extra.
            cardStatus = BlueTools.sortToString(receiveOrderStr.substring(38, 40));
            CustomProgress.closeprogress();
            TLog.e("IC卡状态->" + BlueTools.sortToString(receiveOrderStr.substring(38, 40)) + pageStatus);
            if (pageStatus.equals("open")) {
                // A card whose version never matched ends here with no dialog; the progress was
                // already closed above.
                if (p_index < 0) {
                    return;
                }
                BlueCardVersionBean blueCardVersionBean = BlueUserInfoBean.getInstance().getBlueCardVersionBeanList().get(p_index);
                String revno = BlueUserInfoBean.getInstance().getRevno();
                String blueCardNumber = receiveOrderStr.substring(24, 32);
                // When preOcardFlag is 1 the card must be pre-opened ("03"), and OpenCardActivity
                // is started for a result. Otherwise the card must be new ("00"), and
                // OpenCardActivity is started without a result. Both pass the trimmed field text
                // as "code".
                if (blueCardVersionBean.getPreOcardFlag() == 1) {
                    if (cardStatus.equals("03")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", etBlueToothCardCode.getText().toString().trim());
                        readyGoForResult(OpenCardActivity.class, 0, bundle);
                    } else {
                        handler.sendEmptyMessage(2);
                        MyDialog.dialog1Btn(context, "此卡不是预开卡！", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {

                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                    }
                } else {
                    if (cardStatus.equals("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", etBlueToothCardCode.getText().toString().trim());
                        readyGo(OpenCardActivity.class, bundle);
                    } else {
                        handler.sendEmptyMessage(2);
                        MyDialog.dialog1Btn(context, "此卡不是新卡！", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {

                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                    }
                }
            } else {
                // In change and add modes, a card number field of "00000000" at characters 24–31
                // is refused. Any other number stores the card type and requests the feature data.
                if (receiveOrderStr.substring(24, 32).equals("00000000")) {
                    handler.sendEmptyMessage(2);
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(context, "新卡不能进行此操作，请更换新蓝牙卡", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                } else {

                    BlueToothInfoBean.getInstance().setCardType(cardStatus);

                    CustomProgress.openprogress(context, "读取蓝牙卡信息...");
                    blueToothUtils.readFeatureData();

                }
            }
        } else if (receiveOrderStr.substring(4, 6).equals("10")) {
            TLog.e("获取加密序列号 UUID");

            // Takes everything from character 24 up to the last four characters. For example, a
            // 40-character reply yields a 12-character UUID, which is kept for every later server
            // request.
            String uuid = receiveOrderStr.substring(24, receiveOrderStr.length() - 4);
            BlueToothInfoBean.getInstance().setUuid(uuid);
            TLog.e("蓝牙卡UUID->" + uuid);

            CustomProgress.openprogress(context, "读取蓝牙卡信息...");
            // Writes key command 0x13 with an empty payload.
            blueToothUtils.writeKeyData((byte) 0x13, "");
        } else if (receiveOrderStr.substring(4, 6).equals("14")) {
            TLog.e("蓝牙加密认证一（蓝牙卡返回）");

            // Key index is characters 26–31 and data is the 36 characters 32–67. shakeHandsStatus
            // is set before the request so that requestSuccess knows this reply answers step one.
            String keyIndex = receiveOrderStr.substring(26, 32);
            String data = receiveOrderStr.substring(32, 68);
            String uuid = BlueToothInfoBean.getInstance().getUuid();

            TLog.e("UUID->" + uuid);
            TLog.e("keyIndex->" + keyIndex);
            TLog.e("data->" + data);

            shakeHandsStatus = 1;
            CustomProgress.openprogress(context, "读取蓝牙卡信息...");
            HttpRqBluetooth.bluecardEncrypt(this, "ReadCardActivity", uuid, keyIndex, data, this);
        } else if (receiveOrderStr.substring(4, 6).equals("16")) {
            TLog.e("蓝牙加密认证二（蓝牙卡返回）");

            String uuid = BlueToothInfoBean.getInstance().getUuid();
            String keyIndex = receiveOrderStr.substring(26, 32);
            String data = receiveOrderStr.substring(32, 68);

            TLog.e("keyIndex->" + keyIndex);
            TLog.e("data->" + data);
            TLog.e("UUID->" + uuid);

            // Step two uses the same field layout, but the request goes to the build call, and
            // requestSuccess then writes key 0x17.
            shakeHandsStatus = 2;
            CustomProgress.openprogress(context, "读取蓝牙卡信息...");

            HttpRqBluetooth.bluecardBuild(this, "ReadCardActivity", uuid, keyIndex, data, this);
        } else if (receiveOrderStr.substring(4, 6).equals("18")) {
            TLog.e("蓝牙加密认证三（蓝牙卡返回）");
            // Only change and add modes go on to the encrypted read; in open mode nothing more is
            // sent from this branch.
            shakeHandsStatus = 3;
            if (pageStatus.equals("change") || pageStatus.equals("add")) {
                CustomProgress.openprogress(context, "读取蓝牙卡信息...");
                blueToothUtils.readCiphertextData();
            }
        } else if (receiveOrderStr.substring(4, 6).equals("04")) {
            TLog.e("加密读卡成功");
            String uuid = BlueToothInfoBean.getInstance().getUuid();
            // The 68 characters 24–91 are sent with the UUID for server decoding, and the answer
            // is handled in requestSuccess.
            String data = receiveOrderStr.substring(24, 92);
            CustomProgress.openprogress(context, "解析蓝牙卡信息...");
            HttpRqBluetooth.blueCardEncryptDecode(this, TAG, uuid, data, this);
        } else if (receiveOrderStr.substring(4, 6).equals("A0")) {
            TLog.e("APP发送的握手数据错误！");
        } else if (receiveOrderStr.substring(4, 6).equals("A1")) {
            TLog.e("APP发送的数据检验错误！");
        } else if (receiveOrderStr.substring(4, 6).equals("A6")) {
            TLog.e("APP发送的明文读卡错误！");
        } else if (receiveOrderStr.substring(4, 6).equals("A6")) {
            TLog.e("其它蓝牙错误！");
        }

    }

    @Override
    protected void onPause() {
        // Pausing drops the card link, so starting the scanner or any child screen disconnects,
        // and a scan result reconnects through onActivityResult.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        if (blueToothUtils != null) {
            blueToothUtils.disconnect();
        }
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (blueToothUtils != null) {
            blueToothUtils.disconnect();
        }
    }

    //网络请求成功
    @Override
    public void requestSuccess(String url, String json, String type) {
        // Routes by URL. Missing keys fall back to optString's "" and optBoolean's false, so a
        // reply without "success" counts as a failure.
        TLog.e("url->" + url);
        TLog.e("网络返回结果->" + json);

        String msg = "";
        String data = "";
        String crc = "";
        boolean success;
        try {
            JSONObject jsonObject = new JSONObject(json);
            msg = jsonObject.optString("msg");
            data = jsonObject.optString("data");
            crc = jsonObject.optString("crc");
            success = jsonObject.optBoolean("success");
            // The check and build endpoints share this branch. shakeHandsStatus picks the next
            // step: 1 writes key 0x15, 2 writes key 0x17, each with data followed by crc, and 3
            // asks for the card number range with the company code and zero arguments.
            if ("https://card.service.example/encrypt/checkClient".equals(url) || "https://card.service.example/encrypt/build".equals(url)) {
                if (success) {
                    //握手成功后，写入数据
                    if (shakeHandsStatus == 1) {
                        TLog.e("第一次握手成功");
                        TLog.e("data" + data);
                        TLog.e("crc" + crc);
                        CustomProgress.openprogress(context, "读取蓝牙卡信息...");
                        blueToothUtils.writeKeyData((byte) 0x15, data + crc);
                    } else if (shakeHandsStatus == 2) {
                        TLog.e("第二次握手成功");
                        TLog.e("data" + data);
                        TLog.e("crc" + crc);
                        CustomProgress.openprogress(context, "读取蓝牙卡信息...");
                        blueToothUtils.writeKeyData((byte) 0x17, data + crc);
                    } else if (shakeHandsStatus == 3) {
                        TLog.e("第三次握手成功");

                        CustomProgress.openprogress(context, "开卡获取蓝牙卡号段...");
                        HttpRqBluetooth.blueCardGetCardInfo(this, TAG, BlueUserInfoBean.getInstance().getCompanyCode(), "0", "0", "0", "0", this);
                    }
                } else {
                    // The failure dialog names the handshake step and the server's msg; unlike
                    // requestFail, this path leaves the Bluetooth link connected.
                    if (shakeHandsStatus == 1) {
                        TLog.e("第一次握手成失败" + msg);
                        CustomProgress.closeprogress();
                        MyDialog.dialog1Btn(context, "第一次握手[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    } else if (shakeHandsStatus == 2) {
                        TLog.e("第二次握手成失败" + msg);
                        CustomProgress.closeprogress();
                        MyDialog.dialog1Btn(context, "第二次握手[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    } else if (shakeHandsStatus == 3) {
                        TLog.e("第三次握手成失败" + msg);
                        CustomProgress.closeprogress();
                        MyDialog.dialog1Btn(context, "第三次握手[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    }
                }
            } else if ("https://card.service.example/encrypt/decode".equals(url)) {
                // Decode endpoint: the progress is closed first, so both outcomes below end
                // without a spinner.
                CustomProgress.closeprogress();
                if (success) {

                    // getInt and getString throw JSONException for a missing or wrongly typed
                    // field. The catch below then shows the parse-failure dialog, so one bad field
                    // stops the handoff.
                    JSONObject jsonObjectData = new JSONObject(data);
                    int status = jsonObjectData.getInt("status");
                    String cardId = jsonObjectData.getString("cardId");
                    int cardRemark = jsonObjectData.getInt("cardRemark");
                    int cardCount = jsonObjectData.getInt("cardCount");
                    int cardGas = jsonObjectData.getInt("cardGas");
                    int meterGas = jsonObjectData.getInt("meterGas");
                    int usedGas = jsonObjectData.getInt("usedGas");
                    String version = jsonObjectData.getString("version");
                    int gasCount = jsonObjectData.getInt("gasCount");
                    int allGas = jsonObjectData.getInt("allGas");
                    String other = jsonObjectData.getString("other");
                    Log.e(TAG, status + "--" + cardId + "--" + cardRemark);
                    Log.e(TAG, cardCount + "--" + cardGas + "--" + meterGas);
                    Log.e(TAG, usedGas + "--" + version + "--" + gasCount);
                    Log.e(TAG, allGas + "--" + other + "--");

                    // Combines the decoded fields with cardStatus from the plaintext read and the
                    // number that was entered or scanned.
                    Bundle bundle = new Bundle();
                    bundle.putString("cardStatus", cardStatus);
                    bundle.putInt("status", status);//状态
                    bundle.putString("code", cardNumber);//蓝牙卡号
                    bundle.putString("cardId", cardId);
                    bundle.putInt("cardRemark", cardRemark);
                    bundle.putInt("cardCount", cardCount);//蓝牙卡发卡总数
                    bundle.putInt("cardGas", cardGas);//蓝牙卡购气总量
                    bundle.putInt("meterGas", meterGas);//表内购气总量
                    bundle.putInt("usedGas", usedGas);//表内已用气量
                    bundle.putString("version", version);
                    bundle.putInt("gasCount", gasCount);
                    bundle.putInt("allGas", allGas);//总气量
                    bundle.putString("other", other);

                    // Change mode opens CardInfoActivity and keeps this screen open. Add mode adds
                    // the work-order extras and waits for a result, which closes this screen in
                    // onActivityResult if it carries "add" or tag "0".
                    if (pageStatus.equals("change")) {
                        readyGo(CardInfoActivity.class, bundle);
                    } else if (pageStatus.equals("add")) {
                        bundle.putString("work_order_id", work_order_id);
                        bundle.putString("comanyCodeNo", comanyCodeNo);
                        readyGoForResult(AriSupplyCardInfoActivity.class, 0, bundle);
                    }

                } else {
                    // A failed decode shows the server's msg and leaves the card connected.
                    MyDialog.dialog1Btn(context, msg, "知道了",
                            new MyDialog.Dialog1Listener() {
                                @Override
                                public void centerOnclick() {

                                }

                                @Override
                                public void dismiss() {

                                }
                            });
                }
            }
        } catch (JSONException e) {
            // 解析失败时提示
            e.printStackTrace();
            // Also covers JSON errors from the nested data object parsed above.
            CustomProgress.closeprogress();
            MyDialog.dialog1Btn(context, "数据解析失败", "知道了", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {
                }

                @Override
                public void dismiss() {
                }
            });
        }
    }

    //网络请求失败
    @Override
    public void requestFail(String url, String json, int code, String type) {
        // Logs the failure through both TLog and Log before it tears down the session.
        TLog.e("url->" + url);
        TLog.e("json->" + json);
        TLog.e("typeCode->" + code);
        TLog.e("msg->" + type);
        Log.i(TAG, "url->" + url);
        Log.i(TAG, "json->" + json);
        Log.i(TAG, "typeCode->" + code);
        Log.i(TAG, "msg->" + type);
        // Any failed request ends the card session, so the user must connect again; the type
        // string is shown as the dialog text.
        if (blueToothUtils != null) {
            blueToothUtils.disconnect();
        }
        CustomProgress.closeprogress();
        MyDialog.dialog1Btn(context, type, "知道了", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
            }

            @Override
            public void dismiss() {
            }
        });
    }
}
