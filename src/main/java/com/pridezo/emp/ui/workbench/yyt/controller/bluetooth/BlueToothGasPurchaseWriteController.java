/*
 * Recharges a Bluetooth card. The card data is sent to the server, the server's payment message is
 * written to the card, and the write result is reported back. After the handshake, a plaintext
 * read is started. The plaintext callback rejects a card whose number is all zeros and starts a
 * feature read. The high-level callback starts a ciphertext read. isHandleCardData posts the card
 * data to writeCard, and requestSuccess writes the returned paymentMessage. reserve, on message
 * type "06" with status "10", uploads the result to writeCardCallBack. Success there sets
 * isWriteCardSuccess before another ciphertext read, which isHandleCardData then ignores. Failure
 * paths call onfail on the listener when one is set.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueTools;

import org.json.JSONException;
import org.json.JSONObject;

/*
    蓝牙卡充值（写卡）业务类
 */
public class BlueToothGasPurchaseWriteController extends BaseBlueToothController{

    /**
     * 记录充值操作是否成功
     */
    private boolean isWriteCardSuccess = false;

    /**
     * 本地工单号
     */
    private String localOrderNo = "";

    public BlueToothGasPurchaseWriteController(Context context) {
        super(context);
    }

    /**
     * @param localOrderNo
     * @Title: setLocalOrderNo
     * @Description: 设置本地工单号
     */
    public void setLocalOrderNo(String localOrderNo) {
        // Sent with both the writeCard request and the write-result upload, so it should be set
        // before startWriteCard.
        this.localOrderNo = localOrderNo;
    }

    /**
     * @Title: startWriteCard
     * @Description: 开始进行充值操作
     */
    public void startWriteCard() {
        connectBluetooth(cardNumber);
    }

    @Override
    protected void handleBlueToothCardHandshake(String response) {
        Log.e(TAG, "开始明文读取信息");
        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
        blueToothUtils.readDeviceData();
    }

    @Override
    protected void reserve(String response) {
        super.reserve(response);
        // Only message type "06" is handled. Its status at index 24–25 decides between uploading
        // the result and failing.
        if("06".equals(response.substring(4, 6))) {
            String check = response.substring(24, 26);
            if(check.equals("10")) {
                // The URL literal, including its trailing "\n", is compared exactly in
                // requestSuccess and requestFail, so all three uses must stay identical.
                HttpRequestHelper.getInstance().UploadGasPurchaseWirteCardResult("https://emp.api.example//v1/hall/writeCardCallBack\n", (Activity) mContext,
                        TAG, localOrderNo, response.substring(24, response.length() - 4), this);
            }else{
                // For any status other than "10", message 2 is sent to the inherited handler, and
                // the listener, if set, receives onfail.
                if (!(handler instanceof Handler)) {
                    handler.sendEmptyMessage(2);
                } else {
                    AsynchronousInstrumentation.sendEmptyMessage(handler, 2);
                }
                if(mBaseBlueToothControllerListener != null) {
                    mBaseBlueToothControllerListener.onfail();
                }
            }
        }
    }

    @Override
    protected void handleBlueToothCardVersion(String response) {
    }

    @Override
    protected void handleBluetoothCardSuccess(String response) {
    }


    @Override
    protected void handlebBueToothCardHighLevel(String response) {
        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
        blueToothUtils.readCiphertextData();
    }

    @Override
    protected void handleBlueToothCardPlaintextData(String response) {
        TLog.e("读取明文信息成功");
        TLog.e("蓝牙卡号->" + BlueTools.sortToString(response.substring(24, 32)));
        TLog.e("蓝牙卡备注->" + BlueTools.sortToString(response.substring(32, 34)));
        TLog.e("蓝牙卡发卡总数->" + BlueTools.sortToString(response.substring(34, 36)));
        cardStatus = BlueTools.sortToString(response.substring(38, 40));
        mCompanyCode = BlueTools.sortToString(response.substring(40, 44));
        TLog.e("IC卡状态->" + BlueTools.sortToString(response.substring(38, 40)) + cardStatus);
        if (response.substring(24, 32).equals("00000000")) {
            showDialogMsg("新卡不能进行此操作，请更换新蓝牙卡", "知道了");
        } else {
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            blueToothUtils.readFeatureData();
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        if("https://emp.api.example/v1/hall/writeCard".equals(url)) {
            String paymentMessage = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                // If parsing fails, nothing is written to the card and the listener is told of
                // failure.
                paymentMessage = jsonObject.getString("paymentMessage");
            } catch (JSONException e) {
                e.printStackTrace();
                if(mBaseBlueToothControllerListener != null) {
                    mBaseBlueToothControllerListener.onfail();
                }
                return;
            }
            CustomProgress.openprogress(mContext, "正在写卡...");
            // Writes the server's paymentMessage to the card as the recharge data.
            blueToothUtils.writeCardData_Card(paymentMessage);
        }else if("https://emp.api.example//v1/hall/writeCardCallBack\n".equals(url)) {
            // The flag is set before the ciphertext re-read, so the next isHandleCardData call
            // returns false and no second writeCard request is sent.
            isWriteCardSuccess = true;
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            blueToothUtils.readCiphertextData();
        }else{
            // URLs not handled here fall through to the base handling.
            super.requestSuccess(url, json, msg);
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // The toast is shown only for this class's two URLs, but onfail fires for every failed
        // request that reaches this method.
        super.requestFail(url, json, typeCode, msg);
        if("https://emp.api.example/v1/hall/writeCard".equals(url) ||
                "https://emp.api.example//v1/hall/writeCardCallBack\n".equals(url)) {
            ToastAlone.showToast((Activity) mContext, msg, Toast.LENGTH_SHORT);
        }
        if(mBaseBlueToothControllerListener != null) {
            mBaseBlueToothControllerListener.onfail();
        }
    }

    @Override
    protected boolean isHandleCardData(String re) {
        // Once the write-result upload has succeeded, card data is no longer sent.
        if(isWriteCardSuccess) {
            return false;
        }
        // Sends the card reply from index 24 up to its last four characters as the data for the
        // writeCard request.
        HttpRequestHelper.getInstance().gasBluetoothWriteCard("https://emp.api.example/v1/hall/writeCard", (Activity) mContext,
                TAG, localOrderNo, re.substring(24, re.length() - 4), this);
        return true;
    }
}
