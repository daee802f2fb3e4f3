/*
 * Drives the card-opening screen for a Bluetooth gas card. The operator's phone number is checked
 * first, then a card number segment is fetched from the server and the card is connected. A
 * handshake follows in which each card reply triggers the next card command or server request.
 * Then encrypted card data is built and written, the result is registered, and the card is read
 * back in ciphertext. The `tag` field carries the outcome between clicks and back to the calling
 * activity. Card replies arrive in `reserve` through the `BlueToothUtils` listener, and server
 * replies arrive in `requestSuccess`, where the request URL selects the branch.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.RandomChar;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueLogUtil;
import com.ralrovel.bluetoothcardsdk.BlueTools;
import com.ralrovel.bluetoothcardsdk.BlueToothInterface;
import com.ralrovel.bluetoothcardsdk.BlueToothUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the `RequestListener` to every `HttpRqBluetooth` call, so every server reply in
 * the flow comes back through `requestSuccess` or `requestFail` below.
 */
public class OpenCardActivity extends BaseActivity implements RequestListener {

    /**
     * Used both as the log tag and as the request tag handed to every `HttpRqBluetooth` call. It
     * is separate from the `tag` field, which holds the outcome state.
     */
    private final String TAG = OpenCardActivity.class.getSimpleName();

    private Context context;

    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;

    @BindView(R.id.rlOpenCard)
    RelativeLayout rlOpenCard;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;

    @BindView(R.id.btnOpenCard)
    Button btnOpenCard;

    @BindView(R.id.llOpenCardStatus)
    LinearLayout llOpenCardStatus;

    @BindView(R.id.imgOpenCardStatus)
    ImageView imgOpenCardStatus;

    @BindView(R.id.tvOpenCardStatus)
    TextView tvOpenCardStatus;

    @BindView(R.id.tvCardInfotip)
    TextView tvCardInfotip;

    @BindView(R.id.tvOpenCardStatusError)
    TextView tvOpenCardStatusError;

    @BindView(R.id.rlCardId)
    RelativeLayout rlCardId;

    @BindView(R.id.rlCardCount)
    RelativeLayout rlCardCount;

    @BindView(R.id.rlGasCount)
    RelativeLayout rlGasCount;

    @BindView(R.id.rlCardRemark)
    RelativeLayout rlCardRemark;

    @BindView(R.id.rlAreaCode)
    RelativeLayout rlAreaCode;

    @BindView(R.id.tvCardId)
    TextView tvCardId;

    @BindView(R.id.tvCardCount)
    TextView tvCardCount;

    @BindView(R.id.tvCardRemark)
    TextView tvCardRemark;

    @BindView(R.id.tvGasCount)
    TextView tvGasCount;

    /**
     * Card code passed in through the launching intent. It is shown in `tvCode`, used as the
     * Bluetooth target in `connectBluetooth`, and sent as `blueCardQrCode` when registering. While
     * it is null the open-card button does nothing.
     */
    private String blueToothCardCode;

    /**
     * 蓝牙卡部分逻辑代码
     */
    BlueToothUtils blueToothUtils;

    /**
     * Default segment values. They are overwritten with `optString` results when the card-segment
     * request succeeds, and would become "" if the server omits a key. They then feed the write
     * payload, the register JSON and the success layout.
     */
    String cardId = "09000010";
    String cardCount = "1";
    String cardRemark = "99";
    String gasCount = "0";

    /**
     * Outcome state: "-1" before any result, "0" after a successful open (the button then re-reads
     * the card), "1" after a failure (the button then closes the screen). It is returned to the
     * caller by `onBackPressed`.
     */
    private String tag = "-1";

    @Override
    protected void initByBundle(Bundle extras) {
        // Assumes the launching intent carries extras; a missing "code" leaves `blueToothCardCode`
        // null, which disables the open action in `onClick`.
        blueToothCardCode = extras.getString("code");
    }

    @Override
    protected View getLoadingTargetView() {
        return rlOpenCard;
    }

    @Override
    protected void initViewsAndEvents() {

        // Stored so dialogs and progress calls in the listener callbacks and network replies can
        // use the activity as their context.
        this.context = this;

        //设置蓝牙Debug模式
        BlueLogUtil.setDebug(true);
        setTitleString("开卡");
        btnOpenCard.setOnClickListener(this);
        // The button starts unclickable; `CustomerTextWatcher` turns it on once the phone field
        // holds a valid 11-digit number.
        btnOpenCard.setClickable(false);
        imgbtnBack.setOnClickListener(this);

        // One `BlueToothUtils` instance serves the whole screen, so `connectBluetooth`
        // re-registers its listener on it and `onDestroy` disconnects it.
        blueToothUtils = new BlueToothUtils();

        tvCode.setText(blueToothCardCode);

        etMobilePhone.addTextChangedListener(new CustomerTextWatcher(etMobilePhone));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The button's label selects the action. "开卡" starts a new open. After `showSuccessLayout`
        // or `showFailLayout` it reads "读卡", and `tag` decides what happens.
        if (v == btnOpenCard && blueToothCardCode != null) {

            if (btnOpenCard.getText().equals("开卡")) {

                String etMobilePhoneCode = etMobilePhone.getText().toString().trim();
                // The checks run in order, so each input gets one message: empty first, then
                // shorter than 11 characters, then rejected by `CheckUtil.isMobileNO`.
                if (etMobilePhoneCode.equals("")) {

                    ToastAlone.showBigToast((Activity) mContext, "没有输入办卡人手机号码");
                } else if (etMobilePhoneCode.length() < 11) {

                    ToastAlone.showBigToast((Activity) mContext, "办卡人手机号码位数不够");
                } else if (!CheckUtil.isMobileNO(etMobilePhoneCode)) {

                    ToastAlone.showBigToast((Activity) mContext, "办卡人手机号码输入不正确");
                } else {

                    String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();

                    //获取蓝牙卡卡段
                    TLog.i("--blueToothCard--获取蓝牙卡号段-start-->" + System.currentTimeMillis());

                    CustomProgress.openprogress(context, "获取蓝牙卡号段...");

                    // First step of the open: asks for a card number segment for the company. The
                    // reply, matched on the getCardInfo URL in `requestSuccess`, stores the
                    // segment and then calls `connectBluetooth`.
                    HttpRqBluetooth.blueCardGetCardInfo(this, TAG, companyCode, "0", "0", "0", "0", this);
                }
            } else {

                // After a successful open, a click reconnects and repeats the full handshake.
                // Because `tag` is "0", the third authentication step then reads the card in
                // ciphertext instead of writing it.
                if (tag.equals("0")) {

                    CustomProgress.openprogress(context, "获取蓝牙卡信息...");

                    if (blueToothUtils != null) {
                        connectBluetooth(blueToothCardCode);
                    }
                } else if (tag.equals("1")) {

                    // After a failure, the same button just closes the screen without setting a
                    // result, unlike `onBackPressed`.
                    finish();
                }
            }
        }

        if (v == imgbtnBack) {

            onBackPressed();
        }
    }

    /**
     * 连接蓝牙卡
     */
    private void connectBluetooth(String blueToothCode) {

        // Clears any stored device address so the connection below looks up the device for the
        // given code again instead of reusing a previous one.
        blueToothUtils.clearDeviceAddress();
        //蓝牙监听事件
        blueToothUtils.setBlueToothLister(new BlueToothInterface() {
            @Override
            public void onSuccess(int type, final String msg) {
                // Type 1 is treated as "connected" and starts the plaintext read at once; every
                // other success type carries a reply string that `reserve` dispatches.
                if (type == 1) {

                    blueToothUtils.readDeviceData();
                    ToastAlone.showBigToast((Activity) mContext, "蓝牙卡已经连接");
                } else {
                    TLog.e("蓝牙成功->" + msg);

                    reserve(msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {

                // Any failure from the card ends the progress dialog and shows the card's message;
                // dismissing the dialog does nothing, so the user must click again to retry.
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
        }, this);

        //搜索蓝牙卡
        CustomProgress.openprogress(context, "正在连接智能蓝牙卡...");

        TLog.i("--blueToothCard--连接智能蓝牙卡-start-->" + System.currentTimeMillis());

        // Starts the asynchronous connection; from here on, progress moves only through the
        // listener above.
        blueToothUtils.connectBluetooth(blueToothCode, "");
    }

    /**
     * 接收蓝牙返回信息处理
     */
    private void reserve(String commandCode) {
        Log.e(TAG, "蓝牙卡返回的信息->" + commandCode);

        CustomProgress.closeprogress();
        // Characters 4 to 6 of the reply pick the branch. Each branch reads fixed offsets, so it
        // assumes the reply is long enough; `substring` throws otherwise. A reply type matching no
        // branch leaves the progress dialog closed by the line above and nothing further happens.
        if (commandCode.substring(4, 6).equals("12")) {

            //握手成功
            TLog.e("握手成功-->" + commandCode);
            // For a handshake reply, characters 26 to 28 hold a status. "10", "11" and "13" show a
            // retry dialog and "03" shows the low-battery dialog, and neither continues the flow.
            // Any other value goes on to the plaintext read.
            if (commandCode.substring(26, 28).equals("10")
                    || commandCode.substring(26, 28).equals("11")
                    || commandCode.substring(26, 28).equals("13")) {

                //蓝牙错误
                MyDialog.dialog1Btn(context, "蓝牙错误，请重试！", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else if (commandCode.substring(26, 28).equals("03")) { //蓝牙卡电量极低

                TLog.e("电量极低，无法正常工作，请更换电池！");
                MyDialog.dialog1Btn(context, "电量极低，无法正常工作，请更换电池！", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
            } else {

                // Only when that status is "01" does the thread pause for one second before the
                // read.
                if (commandCode.substring(26, 28).equals("01")) {

                    try {

                        Thread.sleep(1000);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                }

                TLog.i("--blueToothCard--明文读取信息-start-->" + System.currentTimeMillis());

                //启动明文读卡
                CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");

                blueToothUtils.readDeviceData();
            }
        } else if (commandCode.substring(4, 6).equals("02")) {

            //获取机卡信息
            TLog.i("--blueToothCard--明文读取信息-end-->" + System.currentTimeMillis());

            // The plaintext reply is cut at fixed positions: 24–32, 32–34, 34–36 and 38–40. Only
            // the IC card state from 38–40, put through `BlueTools.sortToString`, is kept, as the
            // card type on `BlueToothInfoBean`.
            String uuid = commandCode.substring(24, 32);

            TLog.e("蓝牙卡号->" + BlueTools.sortToString(uuid));

            String bcv = commandCode.substring(32, 34);
            TLog.e("蓝牙卡备注->" + BlueTools.sortToString(bcv));

            String ict = commandCode.substring(34, 36); //发卡总数
            TLog.e("蓝牙卡发卡总数->" + BlueTools.sortToString(ict));

            String r = commandCode.substring(38, 40); //IC卡状态
            TLog.e("IC卡状态->" + BlueTools.sortToString(r));

            String cardType = BlueTools.sortToString(r); //IC卡状态
            BlueToothInfoBean.getInstance().setCardType(cardType);

            BlueToothInfoBean.getInstance().setCardType(cardType);

            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");

            //获取蓝牙终端特征
            blueToothUtils.readFeatureData();

        } else if (commandCode.substring(4, 6).equals("10")) {

            //蓝牙终端特征获取完毕
            TLog.i("--blueToothCard--获取加密序列号UUID-end-->" + System.currentTimeMillis());

            // The UUID runs from character 24 up to the last four characters. For example, a
            // 40-character reply gives characters 24 to 36, a 12-character UUID. It is kept in
            // `BlueToothInfoBean` for every later server call.
            String uuid = commandCode.substring(24, commandCode.length() - 4);

            BlueToothInfoBean.getInstance().setUuid(uuid);

            TLog.e("蓝牙卡UUID->" + uuid);

            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");

            TLog.i("--blueToothCard--蓝牙加密握手认证一-start-->" + System.currentTimeMillis());

            // Command 0x13 with no payload starts authentication step one; the card answers with a
            // "14" reply.
            blueToothUtils.writeKeyData((byte) 0x13, "");
        } else if (commandCode.substring(4, 6).equals("14")) {

            //蓝牙返回加密认证一
            TLog.e("蓝牙加密认证一通过（蓝牙卡返回）");

            TLog.i("--blueToothCard--蓝牙加密握手认证一-end-->" + System.currentTimeMillis());

            // Both authentication replies, "14" and "16", use the same layout: a 6-character key
            // index at 26–32 and 36 characters of data at 32–68. These are sent to the server
            // together with the stored UUID.
            String keyIndex = commandCode.substring(26, 32);

            String data = commandCode.substring(32, 68);

            String uuid = BlueToothInfoBean.getInstance().getUuid();

            TLog.e("UUID->" + uuid);
            TLog.e("keyIndex->" + keyIndex);
            TLog.e("data->" + data);


            TLog.i("--blueToothCard--服务器获取密钥二-start-->" + System.currentTimeMillis());

            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");

            // Requests key two. The success branch for the checkClient URL writes the result back
            // to the card with command 0x15, which makes the card answer "16".
            HttpRqBluetooth.bluecardEncrypt(this, TAG, uuid, keyIndex, data, this);

        } else if (commandCode.substring(4, 6).equals("16")) {

            //二次握手
            TLog.i("--blueToothCard--蓝牙卡二次握手-end-->" + System.currentTimeMillis());

            String keyIndex = commandCode.substring(26, 32);

            String data = commandCode.substring(32, 68);

            String uuid = BlueToothInfoBean.getInstance().getUuid();

            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");

            TLog.i("--blueToothCard--服务器获取密钥三-start-->" + System.currentTimeMillis());

            //服务器获取密钥三
            HttpRqBluetooth.bluecardBuild(this, TAG, uuid, keyIndex, data, this);
        } else if (commandCode.substring(4, 6).equals("18")) {

            //蓝牙返回加密认证三
            TLog.e("蓝牙加密认证三通过（蓝牙卡返回）");

            TLog.i("--blueToothCard--蓝牙加密握手认证三-end-->" + System.currentTimeMillis());

            CustomProgress.closeprogress();

            // The third authentication reply is shared by opening and re-reading. `tag` "0" means
            // the card was already opened, so it is only read in ciphertext (answered by "04").
            // Any other value builds and writes the opening data.
            if (tag.equals("0")) {

                //密文读取蓝牙卡
                if (blueToothUtils != null) {

                    blueToothUtils.readCiphertextData();

                    CustomProgress.openprogress(context, "获取蓝牙卡信息...");
                }
            } else {

                //数据部分
                String uuid = BlueToothInfoBean.getInstance().getUuid();
                // The write payload is built as card id, 18 random characters, remark, issue
                // count, purchase field, company code, fixed ict block, area code, gas count and
                // the "02" suffix. It is joined in that order and encrypted by the server before
                // it reaches the card.
                String concatenation = cardId;
                String remark = RandomChar.getRandomString(18);
                String count = cardRemark;
                String version = cardCount;

                // Zero-padding only lengthens values. For example, the default `cardCount` "1"
                // becomes "01" and `cardRemark` "99" stays "99". A value longer than two
                // characters passes through unchanged and shifts every later field.
                if (count.length() < 2) { //卡备注补足两位

                    count = "0" + count;
                }

                if (version.length() < 2) { //发卡总数补足两位

                    version = "0" + version;
                }

                String purchaseCount = "0000";

                String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();

                String ict = "00000000000001";

                // An empty area code is replaced by "00" so the field still takes two characters.
                String areaCode = BlueUserInfoBean.getInstance().getAreaCode()
                        .equals("") ? "00" : BlueUserInfoBean.getInstance().getAreaCode();

                String purchase2 = gasCount; //购气次数

                //购气次数补足八位
                if (purchase2.length() < 8) {

                    // Prepends zeros until the gas count is eight characters. For example, the
                    // default "0" has length 1, so 8 − 1 = 7 zeros are added, giving "00000000".
                    int purchaseCount2 = 8 - purchase2.length();

                    for (int i = 0; i < purchaseCount2; i++) {
                        purchase2 = "0" + purchase2;
                    }
                }

                TLog.e("购气次数-->" + purchase2);

                String scs = "02";

                String cardCiphertext = concatenation + remark + count + version + purchaseCount + companyCode + ict + areaCode + purchase2 + scs;

                CustomProgress.openprogress(context, "获取写卡数据...");

                Log.e(TAG, "写卡uuid->" + uuid);
                Log.e(TAG, "写卡cardId->" + cardId);
                TLog.i("--blueToothCard--获取密文写卡数据-start-->" + System.currentTimeMillis());

                // The server returns the encrypted payload. The branch for the encrypt URL passes
                // `data` + `crc` to `productCardCiphertext`, and the card then answers with a "24"
                // write result.
                HttpRqBluetooth.blueCardEncrypt(this, TAG, uuid, cardCiphertext, this);
            }
        } else if (commandCode.substring(4, 6).equals("24")) {

            // Characters 24 to 26 of the write reply are the result: "10" goes on to registration
            // and "20" shows the failure layout. Any other value leaves the dialog open and does
            // nothing further.
            String isSuccess = commandCode.substring(24, 26);

            TLog.i("--blueToothCard--写蓝牙卡开卡数据-end-->" + System.currentTimeMillis());

            if (isSuccess.equals("10")) {

                JSONObject jsonobj = new JSONObject();

                try {

                    // Register body for the open card. It combines the customer and meter fields
                    // of `BlueUserInfoBean`, the segment values used for the write, the stored
                    // UUID, the phone number typed on this screen and the logged-in employee from
                    // `BaseApplication`.
                    jsonobj.put("companyCodeNo", BlueUserInfoBean.getInstance().getCompanyCode());
                    jsonobj.put("meterSerialNo", BlueUserInfoBean.getInstance().getSernr());
                    jsonobj.put("sourceHouseCodeNo", BlueUserInfoBean.getInstance().getVstelle());
                    jsonobj.put("cityName", BlueUserInfoBean.getInstance().getCityName());
                    jsonobj.put("communityName", BlueUserInfoBean.getInstance().getStr_SUPPL1());
                    jsonobj.put("building", BlueUserInfoBean.getInstance().getStr_SUPPL3());
                    jsonobj.put("houseUnit", BlueUserInfoBean.getInstance().getStr_ERG2());
                    jsonobj.put("roomNo", BlueUserInfoBean.getInstance().getRoomnumber());
                    jsonobj.put("address", BlueUserInfoBean.getInstance().getAddress());
                    jsonobj.put("customerCodeNo", BlueUserInfoBean.getInstance().getGpart());
                    jsonobj.put("contractNo", BlueUserInfoBean.getInstance().getVertrag());
                    jsonobj.put("customerName", BlueUserInfoBean.getInstance().getName_LAST());
                    jsonobj.put("credentialNo", BlueUserInfoBean.getInstance().getIdnumber());
                    jsonobj.put("cellphone", BlueUserInfoBean.getInstance().getTel_NUMBER1() + "");
                    jsonobj.put("blueCardQrCode", blueToothCardCode);//蓝牙卡二维码
                    jsonobj.put("cardNo", cardId);
                    jsonobj.put("deliverCardCount", cardCount);
                    jsonobj.put("cardRemark", cardRemark);
                    jsonobj.put("purchaseCount", BlueUserInfoBean.getInstance().getGqtim());
                    jsonobj.put("custCardStatus", "0");
                    jsonobj.put("cardSoftVersion", BlueUserInfoBean.getInstance().getRevno());
                    jsonobj.put("areaCodeNo", BlueUserInfoBean.getInstance().getAreaCode());
                    jsonobj.put("createCardWay", "0");
                    jsonobj.put("operatorMachine", Build.MODEL);
                    jsonobj.put("tradeUserId", BaseApplication.getInstance().getEmpId());
                    jsonobj.put("serviceHallCodeNo", BaseApplication.getInstance().getEmpId());
                    jsonobj.put("cardUuid", BlueToothInfoBean.getInstance().getUuid());
                    jsonobj.put("businessType", "1");
                    jsonobj.put("handleCardCell", etMobilePhone.getText().toString().trim());
                    jsonobj.put("cityId", BlueUserInfoBean.getInstance().getCityId());
                    jsonobj.put("createCardType", "1");
                    jsonobj.put("cardType", "6");
                    jsonobj.put("tradeUserName", BaseApplication.getInstance().getUserBean().empName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e(TAG, "提交开卡数据jsonobj.toString()->" + jsonobj.toString());


                TLog.i("--blueToothCard--提交开卡数据-start-->" + System.currentTimeMillis());

                // The reply for the register URL shows the success layout and then reads the card
                // back in ciphertext to show its new contents.
                CustomProgress.openprogress(context, "提交开卡数据...");
                //提交开卡数据
                HttpRqBluetooth.blueCardRegister(this, TAG, jsonobj.toString(), this);
            } else if (isSuccess.equals("20")) {

                CustomProgress.closeprogress();

                showFailLayout("写卡失败");
            }
            //加密读卡返回
        } else if (commandCode.substring(4, 6).equals("04")) {

            TLog.e("加密读卡成功");

            TLog.i("--blueToothCard--密文获取蓝牙卡信息-end-->" + System.currentTimeMillis());

            String uuid = BlueToothInfoBean.getInstance().getUuid(); //UUID
            // The ciphertext is the 68 characters at 24–92 of the "04" reply. It is sent with the
            // stored UUID for server-side decoding, and the decode branch in `requestSuccess`
            // handles the reply.
            String cipherText = commandCode.substring(24, 92);//密文

            CustomProgress.openprogress(context, "解析蓝牙卡信息...");

            TLog.i("--blueToothCard--服务器解密蓝牙卡信息-start-->" + System.currentTimeMillis());
            HttpRqBluetooth.blueCardEncryptDecode(this, TAG, uuid, cipherText, this);

        } else if (commandCode.substring(4, 6).equals("A0")) {

            // These card-reported error types only log and close the progress dialog, leaving the
            // screen as it was.
            TLog.e("APP发送的握手数据错误！");

            CustomProgress.closeprogress();
        } else if (commandCode.substring(4, 6).equals("A1")) {

            TLog.e("APP发送的数据检验错误！");

            CustomProgress.closeprogress();
        } else if (commandCode.substring(4, 6).equals("A6")) {

            TLog.e("APP发送的明文读卡错误！");

            CustomProgress.closeprogress();
        } else if (commandCode.substring(4, 6).equals("A6")) {

            TLog.e("其它蓝牙错误！");

            CustomProgress.closeprogress();
        }
    }

    @Override
    public void requestSuccess(String url, String result, String method) {

        try {

            // Fields are read with `opt*`, so missing keys become "" or false rather than
            // throwing. A result that is not JSON object text is caught at the end of the method,
            // and no branch runs.
            JSONObject jsonObject = new JSONObject(result);

            String msg = jsonObject.optString("msg");

            String data = jsonObject.optString("data");

            String crc = jsonObject.optString("crc");

            boolean isSuccess = jsonObject.optBoolean("success");

            // The request URL identifies which step this reply belongs to; the branches follow the
            // order of the handshake described in `reserve`.
            if ("https://card.service.example/encrypt/checkClient".equals(url)) {

                TLog.i("--blueToothCard--服务器获取密钥二-end-->" + System.currentTimeMillis());

                if (isSuccess) {

                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");

                    Log.e(TAG, "二次握手data->" + data);
                    Log.e(TAG, "二次握手crc->" + crc);

                    TLog.i("--blueToothCard--蓝牙卡二次握手-start-->" + System.currentTimeMillis());

                    // The key returned by the server is written as `data` followed by `crc`. A
                    // failure here stops the handshake with a dialog that shows the server's
                    // message.
                    blueToothUtils.writeKeyData((byte) 0x15, data + crc);//写入蓝牙卡
                } else {

                    CustomProgress.closeprogress();

                    MyDialog.dialog1Btn(context, "获取二次握手数据失败[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            } else if ("https://card.service.example/encrypt/build".equals(url)) {

                TLog.i("--blueToothCard--服务器获取密钥三-end-->" + System.currentTimeMillis());

                if (isSuccess) {

                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");

                    TLog.i("--blueToothCard--蓝牙加密握手认证三-start-->" + System.currentTimeMillis());

                    blueToothUtils.writeKeyData((byte) 0x17, data + crc);
                } else {

                    CustomProgress.closeprogress();

                    MyDialog.dialog1Btn(context, "获取三次握手数据失败[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            } else if ("https://card.service.example/v3/app/openCard/getCardInfo".equals(url)) {

                TLog.i("--blueToothCard--获取蓝牙卡号段-end-->" + System.currentTimeMillis());

                if (isSuccess) {

                    // The segment replaces the field defaults that `reserve` later uses to build
                    // the write payload and that the register JSON reports.
                    cardId = jsonObject.optString("cardId");
                    cardCount = jsonObject.optString("cardCount");
                    cardRemark = jsonObject.optString("cardRemark");
                    gasCount = jsonObject.optString("gasCount");

                    Log.e(TAG, "获取蓝牙卡号段返回数据");
                    Log.e(TAG, "cardId->" + cardId);
                    Log.e(TAG, "cardCount->" + cardCount);
                    Log.e(TAG, "cardRemark->" + cardRemark);
                    Log.e(TAG, "gasCount->" + gasCount);

                    // Only now is the card connected, so the phone check and a segment must
                    // succeed before any Bluetooth traffic starts.
                    connectBluetooth(blueToothCardCode);
                } else {

                    CustomProgress.closeprogress();

                    MyDialog.dialog1Btn(context, "获取蓝牙卡号段失败[" + msg + "]", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            } else if ("https://card.service.example/v3/app/openCard/register".equals(url)) {

                TLog.i("--blueToothCard--提交开卡数据-end-->" + System.currentTimeMillis());

                if (isSuccess) {

                    // Sets `tag` to "0" and shows the segment values written to the card before
                    // the ciphertext read refreshes them.
                    showSuccessLayout();

                    CustomProgress.openprogress(context, "获取蓝牙卡信息...");

                    if (blueToothUtils != null) {

                        //密文读取蓝牙卡信息
                        TLog.i("--blueToothCard--密文获取蓝牙卡信息-start-->" + System.currentTimeMillis());
                        blueToothUtils.readCiphertextData();
                    }

                } else {

                    CustomProgress.closeprogress();

                    showFailLayout("开卡数据提交失败");
                }
            } else if ("https://card.service.example/encrypt/encrypt".equals(url)) {

                // The dialog is closed before the success check. On success it is reopened for the
                // write, and on failure the failure layout replaces it.
                CustomProgress.closeprogress();

                TLog.i("--blueToothCard--获取密文写卡数据-end-->" + System.currentTimeMillis());

                if (isSuccess) {

                    CustomProgress.openprogress(context, "开始写蓝牙卡数据...");

                    TLog.i("--blueToothCard--写蓝牙卡开卡数据-start-->" + System.currentTimeMillis());

                    blueToothUtils.productCardCiphertext(data + crc);
                } else {

                    showFailLayout("写卡数据加密失败");
                }

            } else if ("https://card.service.example/encrypt/decode".equals(url)) {

                TLog.i("--blueToothCard--服务器解密蓝牙卡信息-end-->" + System.currentTimeMillis());

                CustomProgress.closeprogress();

                // Decoding is the last step of a read, so the card is disconnected whether the
                // decode succeeded or not. A later read reconnects through `onClick`.
                if (blueToothUtils != null) { //解析蓝牙卡信息完毕，断开蓝牙连接

                    blueToothUtils.disconnect();
                }

                if (isSuccess) {

                    JSONObject myObj;
                    try {

                        // `data` is itself JSON text and is parsed a second time. `getInt` and
                        // `getString` throw on any missing key, which skips the text updates
                        // below. These locals shadow the fields of the same names, so the stored
                        // segment is not changed.
                        myObj = new JSONObject(data);

                        int state = myObj.getInt("status");

                        String cardId = myObj.getString("cardId");
                        int cardRemark = myObj.getInt("cardRemark");
                        int cardCount = myObj.getInt("cardCount");
                        int cardGas = myObj.getInt("cardGas");
                        int meterGas = myObj.getInt("meterGas");
                        int useGas = myObj.getInt("usedGas");
                        String version = myObj.getString("version");
                        int gasCount = myObj.getInt("gasCount");
                        int allGas = myObj.getInt("allGas");
                        String other = myObj.getString("other");

                        // Of the decoded values, only card id, issue count, remark and gas count
                        // are shown, replacing the values put there by `showSuccessLayout`.
                        tvCardId.setText(cardId + "");
                        tvCardCount.setText(cardCount + "");
                        tvCardRemark.setText(cardRemark + "");
                        tvGasCount.setText(gasCount + "");

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the Bluetooth connection when the screen goes away in the middle of a flow.
        if (blueToothUtils != null) { //断开蓝牙连接

            blueToothUtils.disconnect();
        }
    }


    @Override
    public void requestFail(String url, String jsonStr, int code, String method) {

        TLog.e("url->" + url);
        TLog.e("json->" + jsonStr);
        TLog.e("typeCode->" + code);
        TLog.e("msg->" + method);

        // Any failed request at any step ends the progress dialog and shows the `method` argument
        // as the message. No state changes, so the user can start again from the button.
        CustomProgress.closeprogress();

        MyDialog.dialog1Btn(context, method, "知道了", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void onBackPressed() {

        // Returns the current `tag` ("-1", "0" or "1") so the caller can tell whether a card was
        // opened; it always reports `RESULT_OK`.
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Marks the open as done. It records the card code as the print number, locks the phone field,
     * relabels the button for reading and sets `tag` to "0" so the next click re-reads instead of
     * opening.
     */
    private void showSuccessLayout() {

        llOpenCardStatus.setVisibility(View.VISIBLE);

        BlueUserInfoBean.getInstance().setCardPrintNO(blueToothCardCode);

        etMobilePhone.setEnabled(false);

        setTitleString("开卡成功");

        tvOpenCardStatus.setText("开卡成功");

        imgOpenCardStatus.setImageResource(R.mipmap.succeed);

        tvCardInfotip.setText("最新卡内信息");

        btnOpenCard.setText("读卡");

        tvCardId.setText(cardId);
        tvCardCount.setText(cardCount);
        tvCardRemark.setText(cardRemark);
        tvGasCount.setText(gasCount);

        tag = "0";

        rlCardId.setVisibility(View.VISIBLE);
        rlCardCount.setVisibility(View.VISIBLE);
        rlGasCount.setVisibility(View.VISIBLE);
        rlCardRemark.setVisibility(View.VISIBLE);
        rlAreaCode.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the open as failed with the given reason. It locks the phone field, relabels the
     * button and sets `tag` to "1", so the next click closes the screen.
     */
    private void showFailLayout(String mes) {

        llOpenCardStatus.setVisibility(View.VISIBLE);

        etMobilePhone.setEnabled(false);

        setTitleString("开卡失败");

        tvOpenCardStatus.setText("开卡失败");

        tvCardInfotip.setText("最新卡内信息");

        tvOpenCardStatusError.setText(mes);

        tvOpenCardStatusError.setVisibility(View.VISIBLE);

        imgOpenCardStatus.setImageResource(R.mipmap.fail);

        btnOpenCard.setText("读卡");

        tag = "1";
    }


    /**
     * Enables the open button only while the phone field holds exactly 11 characters that
     * `CheckUtil.isMobileNO` accepts. It reads `etMobilePhone` directly, not the view it was built
     * with.
     */
    private class CustomerTextWatcher implements TextWatcher {

        EditText EditId = null;
        TextView textView = null;

        /**
         * The screen uses only the `EditText` constructor; the stored view is not read by the
         * callbacks below.
         */
        public CustomerTextWatcher(EditText Id) {
            this.EditId = Id;
        }

        public CustomerTextWatcher(TextView txtView) {
            this.textView = txtView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable arg0) {

            // Checked after every edit, so deleting a digit or typing a twelfth one disables the
            // button again.
            if (etMobilePhone.getText().length() == 11) { //判断手机号码是否正确

                if (CheckUtil.isMobileNO(etMobilePhone.getText().toString())) {
                    ViewDataUtils.setButtonClickableStyle(mContext,
                            btnOpenCard, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext,
                            btnOpenCard, false);
                }
            } else {

                ViewDataUtils.setButtonClickableStyle(mContext,
                        btnOpenCard, false);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_open_card;
    }
}
