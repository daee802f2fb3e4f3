/*
 * Drives a Bluetooth gas card through connection, a multi-step encrypted handshake with a card
 * server, and a final encrypted read whose decoded result reaches the listener as a
 * BluetoothReadCardBean in a Bundle. Card replies arrive as strings in reserve, which picks a step
 * from characters 4–5 and either writes the next key command to the card, calls a server endpoint,
 * or hands off to a subclass hook. Server replies come back through requestSuccess and
 * requestFail, which write the server's data plus CRC back to the card or report failure. Every
 * error dialog and onDestroy end by queueing a message on handler, which disconnects.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueToothInterface;
import com.ralrovel.bluetoothcardsdk.BlueToothUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBlueToothController implements RequestListener {
    public interface BaseBlueToothControllerListener {
        void onSuccess(Bundle bundle);
        void onfail();
    }

    /**
     * Holds the runtime subclass name, so logs and the decode request tag name the concrete
     * controller.
     */
    protected String TAG = this.getClass().getName();
    /**
     * Copied into the read result on decode success; the encrypted-read step in reserve uses a
     * separate local of the same name for the ciphertext.
     */
    protected String cardNumber = "";
    /**
     * mCompanyCode and cardStatus start empty and are copied into the read result as they stand;
     * cardStatus "01" gives card usage "0", any other value, including empty, gives "1".
     */
    protected String mCompanyCode = "";
    protected String cardStatus = "";
    protected Context mContext;
    protected BaseBlueToothControllerListener mBaseBlueToothControllerListener;
    protected BlueToothUtils blueToothUtils;
    protected String mCardId = "";



    public BaseBlueToothController(Context context){
        this.mContext = context;
        blueToothUtils = new BlueToothUtils();

    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setmBaseBlueToothControllerListener(BaseBlueToothControllerListener mBaseBlueToothControllerListener) {
        this.mBaseBlueToothControllerListener = mBaseBlueToothControllerListener;


    }
    /**
     * Set as soon as connecting starts, before any result, and cleared by the handler after it
     * disconnects, so repeated disconnect messages call disconnect at most once per connection.
     */
    boolean isConnect = false;
    /**
     * 连接蓝牙
     *
     * @param bluetoothNumber 蓝牙卡标识
     */
    protected void connectBluetooth(String bluetoothNumber) {

        blueToothUtils.clearDeviceAddress();
        blueToothUtils.setBlueToothLister(new BlueToothInterface() {
            @Override
            public void onSuccess(int showId, String success) {
                // showId 1 is treated as the link coming up and starts the first read; every other
                // success carries card data for reserve.
                if (showId == 1) {
                    blueToothUtils.readDeviceData();
                    ToastAlone.showBigToast((Activity) mContext, "蓝牙卡已经连接");
                } else {
                    TLog.e("蓝牙成功->" + success);
                    reserve(success);
                }
            }

            @Override
            public void onFail(int failType, String message) {
                // Closes the progress opened below and shows a dialog whose closing reports onfail
                // and disconnects.
                CustomProgress.closeprogress();
                showDialogMsg(message, "知道了");
            }
        }, (Activity) mContext);

        CustomProgress.openprogress(mContext, "正在连接智能蓝牙卡...");
        // Progress opens before connecting so the connect failure or first card reply can close
        // it.
        blueToothUtils.connectBluetooth(bluetoothNumber,"");
        isConnect = true;
    }

    /**
     * 处理蓝牙卡返回的数据
     *
     * @param success
     */
    protected void reserve(String success) {
        Log.e(TAG, "蓝牙卡返回的信息->" + success);
        CustomProgress.closeprogress();
        // Characters 4 and 5 pick the reply type; a reply shorter than six characters throws
        // StringIndexOutOfBoundsException, and an unlisted code does nothing beyond closing the
        // progress.
        String substring = success.substring(4, 6);

        switch (substring) {
            case "12":
                //握手成功处理
                TLog.e("握手成功-->" + success);
                // The card state sits at characters 26–27; states 10, 11 and 13 abort as a
                // connection failure, 03 as low battery, and 01 waits one second before the
                // handshake hook.
                String cardState = success.substring(26, 28);
                if (cardState.equals("10") || cardState.equals("11") || cardState.equals("13")) {
                    showDialogMsg("蓝牙连接失败，请重新连接！", "知道了");
                    return;
                }
                if (cardState.equals("03")) {
                    TLog.e("电量极低，无法正常工作，请更换电池！");
                    showDialogMsg("电池电量低，请更换电池！", "知道了");
                    return;

                }
                if (cardState.equals("01")) {
                    try {
                        // The sleep blocks whichever thread delivered the reply for the full
                        // second.
                        Thread.sleep(1000 * 1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handleBlueToothCardHandshake(success);
                break;

            case "14":
                TLog.e("蓝牙加密认证一（蓝牙卡返回）");
                // Key index is characters 26–31 and data 32–67, so the reply must be at least 68
                // characters; both go to the server with the UUID saved in step 10.
                String substring1 = success.substring(26, 32);
                String substring2 = success.substring(32, 68);
                TLog.e("UUID->" + mUUID);
                TLog.e("keyIndex->" + substring1);
                TLog.e("data->" + substring2);
                CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                HttpRqBluetooth.bluecardEncrypt((Activity) mContext, "ReadCardActivity", mUUID, substring1, substring2, this);
                break;

            case "16":
                TLog.e("蓝牙加密认证二（蓝牙卡返回）");
                String subIndex = success.substring(26, 32);
                String dataIndex = success.substring(32, 68);
                TLog.e("keyIndex->" + subIndex);
                TLog.e("data->" + dataIndex);
                TLog.e("UUID->" + mUUID);
                CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                HttpRqBluetooth.bluecardBuild((Activity) mContext, "ReadCardActivity", mUUID, subIndex, dataIndex, this);
                break;

            case "A0":
                TLog.e("APP发送的握手数据错误！");
                showDialogMsg("APP发送的握手数据错误！", "知道了");
                break;

            case "A1":
                TLog.e("APP发送的数据检验错误！");
                showDialogMsg("APP发送的数据检验错误！", "知道了");
                break;

            case "18":
                handlebBueToothCardHighLevel(success);
                break;

            case "04":
                TLog.e("加密读卡成功");

                // Characters 24–91 are the ciphertext sent for decoding; this local hides the
                // cardNumber field, which stays unchanged.
                String cardNumber = success.substring(24, 92);
                //加密计算后的数据
                if(isHandleCardData(success)){
                    break;
                }
                CustomProgress.openprogress(mContext, "解析蓝牙卡信息...");
                HttpRqBluetooth.blueCardEncryptDecode((Activity) mContext, TAG, mUUID, cardNumber, this);
                break;

            case "A6":
                TLog.e("APP发送的明文读卡错误！");
                showDialogMsg("蓝牙卡读卡错误，请更换新卡", "知道了");
                break;

            case "02":
                //明文读卡
                handleBlueToothCardPlaintextData(success);
                break;

            case "98":
                //读取蓝牙卡版本号
                handleBlueToothCardVersion(success);
                break;

            case "24":
                handleBluetoothCardSuccess(success);
                break;

            case "20":

                blueToothUtils.readCiphertextData();
                break;
            case "10":
                TLog.e("获取加密序列号 UUID");
                // The UUID is everything from index 24 up to the last four characters; a
                // 40-character reply yields 12 characters.
                this.mUUID = success.substring(24, success.length() - 4);
                TLog.e("蓝牙卡UUID->" + mUUID);
                // handleUuid returns true by default; a subclass returning false stops the
                // sequence here without writing key command 0x13.
                if(handleUuid()){
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    blueToothUtils.writeKeyData((byte) 0x13, "");
                }
                break;

        }
    }

    protected String mUUID = "";

    protected abstract void handleBluetoothCardSuccess(String success);


    protected abstract void handlebBueToothCardHighLevel(String success);

    /**
     * 握手
     *
     * @param success
     */
    protected abstract void handleBlueToothCardHandshake(String success);

    /**
     * 查询蓝牙卡版本号
     *
     * @param success
     */
    protected abstract void handleBlueToothCardVersion(String success);

    /**
     * @param success
     */
    protected abstract void handleBlueToothCardPlaintextData(String success);

    @Override
    public void requestSuccess(String url, String data, String message) {
        TLog.e("url->"+url);
        TLog.e("网络返回结果->"+data);
        CustomProgress.closeprogress();
        JSONObject jsonObject = null;
        String data_ = "";
        String crc_ = "";
        boolean success = false;
        String message_ = "";
        try {
            // Empty data leaves success false, so each endpoint branch below shows its failure
            // dialog.
            if (!TextUtils.isEmpty(data)) {
                jsonObject = new JSONObject(data);
                message_ = jsonObject.optString("msg");
                data_ = jsonObject.optString("data");
                crc_ = jsonObject.optString("crc");
                success = jsonObject.optBoolean("success");
            }

            if ("https://card.service.example/encrypt/checkClient".equals(url)) {
                TLog.i("--blueToothCard--服务器获取密钥二-end-->" + System.currentTimeMillis());
                if (success) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    Log.e(TAG, "二次握手data->" + data_);
                    Log.e(TAG, "二次握手crc->" + crc_);
                    TLog.i("--blueToothCard--蓝牙卡二次握手-start-->" + System.currentTimeMillis());
                    // 发送key1密钥，发送二次握手数据给蓝牙板卡，等待返回认证一
                    blueToothUtils.writeKeyData((byte) 0x15, data_ + crc_);

                } else {
                    showDialogMsg("获取二次握手数据失败[" + message_ + "]", "知道了");
                }
            } else if ("https://card.service.example/encrypt/build".equals(url)) {  // 蓝牙三次握手===服务器(3次)
                TLog.i("--blueToothCard--服务器获取密钥三-end-->" + System.currentTimeMillis());
                if (success) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    TLog.i("--blueToothCard--蓝牙加密握手认证三-start-->" + System.currentTimeMillis());
                    blueToothUtils.writeKeyData((byte) 0x17, data_ + crc_);
                } else {
                    showDialogMsg("获取三次握手数据失败[" + message_ + "]", "知道了");
                }
            } else if ("https://card.service.example/encrypt/decode".equals(url)) {    // 蓝牙读卡===服务器
                if (success) {
                    BluetoothReadCardBean bluetoothReadCardBean = JsonUtils.object(data_, BluetoothReadCardBean.class);
                    //卡状态
                    bluetoothReadCardBean.setCardStatus(cardStatus);
                    //公司码
                    bluetoothReadCardBean.setCompanyCode(mCompanyCode);
                    bluetoothReadCardBean.setCardNumber(cardNumber);
                    bluetoothReadCardBean.setuUID(mUUID);
                    bluetoothReadCardBean.setCardType(BlueCardType.BLUE_CARD.getCode());
                    bluetoothReadCardBean.setCardUsage("01".equals(cardStatus)?"0":"1");

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                    // Queues the disconnect before notifying the listener, so the card link is
                    // released once the read result is ready.
                    if (!(handler instanceof Handler))
                        handler.sendEmptyMessage(2);
                    else
                        AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
                    if(mBaseBlueToothControllerListener!=null)
                    mBaseBlueToothControllerListener.onSuccess(bundle);
                } else {
                    showDialogMsg(message_, "知道了");
                }
            }
        }catch (JSONException E){
            E.printStackTrace();
        }

    }


    @Override
    public void requestFail(String url, String data, int typeCode, String message) {
        CustomProgress.closeprogress();
        // The check-client failure shows the callback message, while build and decode failures
        // show the data argument; a failure from any other URL disconnects straight away.
        if ("https://card.service.example/encrypt/checkClient".equals(url)) {
            showDialogMsg("获取二次握手数据失败[" + message + "]", "知道了");
        } else if ("https://card.service.example/encrypt/build".equals(url)) {
            showDialogMsg("获取三次握手数据失败[" + data + "]", "知道了");
        } else if ("https://card.service.example/encrypt/decode".equals(url)) {
            showDialogMsg(data, "知道了");
        }else {
            if (!(handler instanceof Handler))
                handler.sendEmptyMessage(2);
            else
                AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
        }
    }

    /**
     * Both the button and a dismissal report onfail and disconnect, so every failure routed
     * through this dialog ends the connection.
     */
    protected void showDialogMsg(String msg, String btnMsg) {
        MyDialog.dialog1Btn(mContext, msg, btnMsg, new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
                if(mBaseBlueToothControllerListener!=null)
                mBaseBlueToothControllerListener.onfail();
                if (!(handler instanceof Handler))
                    handler.sendEmptyMessage(2);
                else
                    AsynchronousInstrumentation.sendEmptyMessage(handler, 2);

            }

            @Override
            public void dismiss() {
                if(mBaseBlueToothControllerListener!=null)
                mBaseBlueToothControllerListener.onfail();
                if (!(handler instanceof Handler))
                    handler.sendEmptyMessage(2);
                else
                    AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
            }
        });

    }


    /**
     * Bound to the looper of the thread that builds the controller; the callback ignores the
     * message code, disconnects only while a connection is marked open, and returns false so the
     * handler's own handleMessage also runs.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            TLog.e("蓝牙断开连接");
            if (blueToothUtils != null&&isConnect) {
                blueToothUtils.disconnect();
                isConnect = false;
            }
            return false;
        }
    });

    /**
     * Call when the owning screen goes away so an open card link is dropped.
     */
    public void onDestroy(){
        if (!(handler instanceof Handler))
            handler.sendEmptyMessage(2);
        else
            AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
    }
    /**
     * Default hooks: handleUuid lets the key exchange continue, and isHandleCardData leaves
     * decoding to the server.
     */
    protected boolean handleUuid(){
        return true;
    }
    protected boolean isHandleCardData(String data){
        return false;
    }

}
