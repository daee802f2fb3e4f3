/*
 * Runs the flow that opens a Bluetooth card. startOpenBlueTooth asks the server for a card number
 * segment. On success it stores the card id, count, remark and gas count in the BlueToothInfoBean
 * singleton and connects to the card. The card's callbacks then run in order: handshake, plaintext
 * read, then feature read. After the high-level authentication it builds a request string from
 * both singletons and sends it to the encrypt service. The returned data and crc are written to
 * the card, and the write result picks between a ciphertext read and failure.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.RandomChar;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 功能描述:   开卡 控制器
 */

public class BlueToothOpenController extends BaseBlueToothController {


    /**
     * mContext is cast to Activity for every HTTP request here, so the context passed in must be
     * an Activity.
     */
    public BlueToothOpenController(Context context) {
        super(context);

    }


    /**
     * The card's reply to this plaintext device-data request arrives in
     * handleBlueToothCardPlaintextData.
     */
    @Override
    protected void handleBlueToothCardHandshake(String data) {
        TLog.i("--blueToothCard--明文读取信息-start-->" + System.currentTimeMillis());
        CustomProgress.openprogress(mContext,
                "读取蓝牙卡信息...");
        blueToothUtils.readDeviceData();
    }

    /**
     * Version replies take no part in the opening flow, so nothing is done here.
     */
    @Override
    protected void handleBlueToothCardVersion(String data) {

    }

    /**
     * Reads fixed character ranges of the reply and passes each through BlueTools.sortToString:
     * 24–32 is the card number and 38–40 the status, so the reply must be at least 40 characters
     * or substring throws.
     */
    @Override
    protected void handleBlueToothCardPlaintextData(String data) {
        TLog.i("--blueToothCard--明文读取信息-end-->" + System.currentTimeMillis());
        TLog.e("蓝牙卡号->" + BlueTools.sortToString(data.substring(24, 32)));
        TLog.e("蓝牙卡备注->" + BlueTools.sortToString(data.substring(32, 34)));
        TLog.e("蓝牙卡发卡总数->" + BlueTools.sortToString(data.substring(34, 36)));
        // cardStatus and mCardId are base-class fields that later steps read, and the same status
        // is also stored as the card type in the singleton.
        cardStatus = BlueTools.sortToString(data.substring(38, 40));
        mCardId = BlueTools.sortToString(data.substring(24, 32));
        // The company code here comes from the signed-in user's data, not from the card.
        mCompanyCode = BlueUserInfoBean.getInstance().getCompanyCode();
        TLog.e("IC卡状态->" + BlueTools.sortToString(data.substring(38, 40)));
        BlueToothInfoBean.getInstance().setCardType(cardStatus);
        CustomProgress.openprogress(mContext,
                "读取蓝牙卡信息...");
        // Feature data is requested last in the plaintext step; the authentication callbacks that
        // follow lead to handlebBueToothCardHighLevel.
        blueToothUtils.readFeatureData();
    }

    @Override
    protected void handleBluetoothCardSuccess(String data) {
        // The two characters at 24–26 choose the next step. "10" starts a ciphertext read, "20"
        // reports failure, and any other value starts nothing further.
        String openOrcancel = data.substring(24, 26);
        TLog.i("--blueToothCard--写蓝牙卡开卡数据-end-->" + System.currentTimeMillis());
        if (openOrcancel.equals("10")) {
            CustomProgress.openprogress(mContext,
                    "获取蓝牙卡信息...");
            TLog.i("--blueToothCard--密文获取蓝牙卡信息-start-->" + System.currentTimeMillis());
            blueToothUtils.readCiphertextData();
        } else if (openOrcancel.equals("20")) {
            // On failure, message 2 is posted to the handler, through the instrumentation helper
            // when it is a Handler, and the listener's onfail runs if one is set.
            if (!(handler instanceof Handler)) {
                handler.sendEmptyMessage(2);
            } else {
                AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
            }
            if (mBaseBlueToothControllerListener != null) {
                mBaseBlueToothControllerListener.onfail();
            }
        }

    }

    /**
     * 连蓝牙连接成功后的回调(蓝牙加密认证三通过-蓝牙卡)
     */
    @Override
    protected void handlebBueToothCardHighLevel(String data) {
        TLog.e("蓝牙加密认证三通过（蓝牙卡返回）");
        TLog.i("--blueToothCard--蓝牙加密握手认证三-end-->" + System.currentTimeMillis());
        // The progress dialog is closed while the request is built and reopened just before the
        // server call.
        CustomProgress.closeprogress();
        String uuid = mUUID;
        String companyCode = BlueToothInfoBean.getInstance().getCardCode();
        // Each write gets a new 18-character random segment.
        String cardRand = RandomChar.getRandomString(18);
        String buyGasCount = BlueToothInfoBean.getInstance().getCardRemark();
        // Pads to two characters with a single leading zero, so "5" becomes "05". Values of two or
        // more characters are kept, and an empty string becomes only "0".
        if (buyGasCount.length() < 2) {
            buyGasCount = "0" + buyGasCount;
        }
        String cardCount = BlueToothInfoBean.getInstance().getCardCount();
        if (cardCount.length() < 2) {
            cardCount = "0" + cardCount;
        }
        // Fixed four-character field placed in the concatenated request.
        String cardPass = "0000";
        String cardCompanyCode = BlueUserInfoBean.getInstance().getCompanyCode();
        String challengeCode = "00000000000001";
        String areaCode;
        // An empty area code falls back to "00".
        if (!BlueUserInfoBean.getInstance().getAreaCode().equals("")) {
            areaCode = BlueUserInfoBean.getInstance().getAreaCode();
        } else {
            areaCode = "00";
        }

        String buyCount = BlueToothInfoBean.getInstance().getBuyGasTimeCount();
        // Left-pads to eight characters, so "123" gets five zeros and becomes "00000123"; longer
        // values stay unchanged.
        if (buyCount.length() < 8) {
            int a = 8 - buyCount.length();
            for (int i = 0; i < a; i++) {
                buyCount = "0" + buyCount;
            }
        }
        TLog.e("购气次数-->" + buyCount);
        // The fields are joined with no separators, so each field's width and this order decide
        // where the next field starts; "02" always ends the string.
        String temp = companyCode + cardRand + buyGasCount + cardCount + cardPass + cardCompanyCode + challengeCode + areaCode + buyCount + "02";
        //蓝牙卡开卡请求获取加密密文
        CustomProgress.openprogress(mContext,
                "获取写卡数据...");

        Log.e(TAG, "写卡uuid->" + uuid);
        Log.e(TAG, "写卡cardId->" + mCardId);
        TLog.i("--blueToothCard--获取密文写卡数据-start-->" + System.currentTimeMillis());
        // The reply returns to requestSuccess through this controller's callback, in the encrypt
        // branch.
        HttpRqBluetooth.blueCardEncrypt(
                (Activity) mContext,
                TAG, uuid, temp, this);

    }

    /**
     * Entry point of the opening flow: sends the user's company code and four "0" arguments, and
     * the reply is handled in requestSuccess's card-info branch.
     */
    public void startOpenBlueTooth() {
        TLog.i("--blueToothCard--获取蓝牙卡号段-start-->" + System.currentTimeMillis());
        String companyCode = BlueUserInfoBean.getInstance()
                .getCompanyCode();
        CustomProgress.openprogress(mContext,
                "获取蓝牙卡号段...");
        HttpRqBluetooth.blueCardGetCardInfo(
                (Activity) mContext,
                TAG, companyCode, "0", "0", "0", "0",
                this);
    }



    /**
     * After the base handling, the server's error message is shown to the user in a dialog.
     */
    @Override
    public void requestFail(String url, String json, int errorCode,
                            String errorMessage) {
        super.requestFail(url, json, errorCode, errorMessage);
        TLog.e("url->" + url);
        TLog.e("json->" + json);
        TLog.e("typeCode->" + errorCode);
        TLog.e("msg->" + errorMessage);
        showDialogMsg(errorMessage, "知道了");
    }

    /**
     * Dispatches on the exact request URL; a URL that matches no branch is ignored. optString
     * gives "" and optBoolean gives false for missing keys, and malformed JSON is only printed.
     */
    @Override
    public void requestSuccess(String url, String json, String businessObject) {
        super.requestSuccess(url, json, businessObject);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            String data = jsonObject.optString("data");
            String crc = jsonObject.optString("crc");
            boolean success = jsonObject.optBoolean("success");

            if ("https://card.service.example/v3/app/openCard/getCardInfo".equals(url)) {
                TLog.i("--blueToothCard--获取蓝牙卡号段-end-->" + System.currentTimeMillis());
                // The four values must be stored before connecting, because
                // handlebBueToothCardHighLevel reads them back from the singleton to build the
                // encrypt request.
                if (success) {
                    String cardId = jsonObject.optString("cardId"); //蓝牙卡号
                    String cardCount = jsonObject.optString("cardCount");//返回当前蓝牙卡所在卡册发卡总数;
                    String cardRemark = jsonObject.optString("cardRemark");//当前蓝牙卡备注
                    String gasCount = jsonObject.optString("gasCount");//购气次数

                    BlueToothInfoBean.getInstance().setCardCode(cardId);
                    BlueToothInfoBean.getInstance().setCardCount(cardCount);
                    BlueToothInfoBean.getInstance().setCardRemark(cardRemark);
                    BlueToothInfoBean.getInstance().setBuyGasTimeCount(gasCount);

                    Log.e(TAG, "获取蓝牙卡号段返回数据");
                    Log.e(TAG, "cardId->" + cardId);
                    Log.e(TAG, "cardCount->" + cardCount);
                    Log.e(TAG, "cardRemark->" + cardRemark);
                    Log.e(TAG, "gasCount->" + gasCount);

                    //获取蓝牙卡号段成功，开始蓝牙连接步骤
                    connectBluetooth(cardNumber);

                } else {
                    showDialogMsg("获取蓝牙卡号段失败[" + msg + "]", "知道了");
                }
            } else if ("https://card.vendor.example/v3/app/openCard/register".equals(url)) {
                TLog.i("--blueToothCard--提交开卡数据-end-->" + System.currentTimeMillis());
                // After a successful registration, the ciphertext read starts only if
                // blueToothUtils has been created.
                if (success) {
                    CustomProgress.openprogress(mContext,
                            "获取蓝牙卡信息...");
                    if (blueToothUtils != null) {
                        TLog.i("--blueToothCard--密文获取蓝牙卡信息-start-->" + System.currentTimeMillis());
                        blueToothUtils.readCiphertextData();
                    }
                } else {
                    if (!(handler instanceof Handler)) {
                        handler.sendEmptyMessage(2);
                    } else {
                        AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
                    }
                    if (mBaseBlueToothControllerListener != null) {
                        mBaseBlueToothControllerListener.onfail();
                    }
                }
            } else if ("https://card.service.example/encrypt/encrypt".equals(url)) {
                TLog.i("--blueToothCard--获取密文写卡数据-end-->" + System.currentTimeMillis());
                // The card gets the encrypted data followed by the crc, and its write result comes
                // back through handleBluetoothCardSuccess.
                if (success) {
                    CustomProgress.openprogress(mContext,
                            "开始写蓝牙卡数据...");
                    TLog.i("--blueToothCard--写蓝牙卡开卡数据-start-->" + System.currentTimeMillis());
                    blueToothUtils.productCardCiphertext(data + crc);
                } else {
                    if (!(handler instanceof Handler)) {
                        handler.sendEmptyMessage(2);
                    } else {
                        AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
                    }
                    if (mBaseBlueToothControllerListener != null) {
                        mBaseBlueToothControllerListener.onfail();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
