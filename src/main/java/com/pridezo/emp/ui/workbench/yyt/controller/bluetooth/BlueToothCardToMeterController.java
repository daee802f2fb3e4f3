/*
 * Checks Bluetooth card data with the server before the card is used to top up a gas meter. After
 * the handshake, a plaintext read is started. The plaintext callback records cardStatus and
 * mCompanyCode, rejects a card whose number is all zeros, and then starts a feature read. The
 * high-level callback queries the network. isHandleCardData uploads card data to checkCardData
 * until one upload succeeds. On success, isSuccess is set and a ciphertext read follows. reserve
 * shows a toast when the message type is "08".
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueTools;

/*
    蓝牙卡充表业务类
 */
public class BlueToothCardToMeterController extends BaseBlueToothController{

    /**
     * 记录充表是否成功 - 防止提交多次充表请求
     */
    private boolean isSuccess = false;

    /**
     * 充表本地订单号
     */
    private String mLocalOrderNo;// 充表本地订单号

    public BlueToothCardToMeterController(Context context) {
        super(context);
    }

    /**
     * @param localOrderNo
     * @Title: setmLocalOrderNo
     * @Description: 设置充表订单号
     */
    public void setmLocalOrderNo(String localOrderNo) {
        this.mLocalOrderNo = localOrderNo;
    }

    /**
     * @Title: startCardToMeter
     * @Description: 开始将蓝牙卡数据写入燃气表流程
     */
    public void startCardToMeter() {
        // cardNumber is inherited, and the rest of the flow runs in the callbacks below.
        connectBluetooth(cardNumber);
    }

    @Override
    protected void handleBlueToothCardHandshake(String response) {
        Log.e(TAG, "开始明文读取信息");
        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
        blueToothUtils.readDeviceData();
    }

    /**
     * 不需要处理
     * @param response
     */
    @Override
    protected void handleBluetoothCardSuccess(String response) {

    }

    @Override
    protected void reserve(String response) {
        super.reserve(response);
        // Characters 4–5 are compared after the base reserve has run. Only "08" shows the toast.
        String mData = response.substring(4, 6);
        if ("08".equals(mData)) {
            // Casts mContext to Activity, so a controller built with a non-Activity context throws
            // ClassCastException here.
            ToastAlone.showToast((Activity) mContext, "可进行插卡，充表！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void handleBlueToothCardVersion(String response) {

    }

    @Override
    protected void handlebBueToothCardHighLevel(String response) {
        TLog.e("蓝牙加密认证三（蓝牙卡返回）");
        CustomProgress.openprogress(mContext, "连接燃气表...");
        blueToothUtils.queryNetwork();
    }

    @Override
    protected void handleBlueToothCardPlaintextData(String response) {
        TLog.e("读取明文信息成功");
        // The card number, remark, issue count, status and company code are cut from fixed offsets
        // 24–31, 32–33, 34–35, 38–39 and 40–43, each passed through sortToString.
        TLog.e("蓝牙卡号->" + BlueTools.sortToString(response.substring(24, 32)));
        TLog.e("蓝牙卡备注->" + BlueTools.sortToString(response.substring(32, 34)));
        TLog.e("蓝牙卡发卡总数->" + BlueTools.sortToString(response.substring(34, 36)));
        cardStatus = BlueTools.sortToString(response.substring(38, 40));
        mCompanyCode = BlueTools.sortToString(response.substring(40, 44));
        TLog.e("IC卡状态->" + BlueTools.sortToString(response.substring(38, 40)) + cardStatus);
        // The test uses the raw eight characters before sortToString, so only a literal "00000000"
        // counts as a new card.
        if (response.substring(24, 32).equals("00000000")) {
            showDialogMsg("新卡不能进行此操作，请更换新蓝牙卡", "知道了");
        } else {
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            blueToothUtils.readFeatureData();
        }
    }

    @Override
    protected boolean isHandleCardData(String re) {
        // After a successful check upload, this returns false and nothing is uploaded again.
        if(isSuccess) {
            return false;
        }else{
            HttpRequestHelper.getInstance().
                    UploadGasPurchaseCardToMeterResult("https://emp.api.example//v1/hall/checkCardData", (Activity) mContext,
                            TAG, mLocalOrderNo, re.substring(24, re.length() - 4), this);
            return true;
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        if("https://emp.api.example//v1/hall/checkCardData".equals(url)) {
            // The flag is set before the ciphertext read, so the next isHandleCardData call
            // returns false instead of uploading again.
            isSuccess = true;
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            blueToothUtils.readCiphertextData();
        }else{
            super.requestSuccess(url, json, msg);
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        super.requestFail(url, json, typeCode, msg);
        // A failed check only shows the dialog. isSuccess stays false, so a later isHandleCardData
        // call uploads again.
        if("https://emp.api.example//v1/hall/checkCardData".equals(url)) {
            showDialogMsg(msg, "知道了");
        }
    }
}
