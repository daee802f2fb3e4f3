/*
 * Replaces a customer's card in one of two ways. A Bluetooth card is read, registered with the
 * server and rewritten through the two Bluetooth controllers. An IC card needs a reader
 * connection, server registration, then card-info, city-code, password and write-data requests,
 * and finally a verified write through ICCardUtil_Wq. Each step starts the next one from its
 * callback, so the flow is a chain of asynchronous calls, and fields such as mRequestReplaceCardOk
 * and isReplace carry state between the steps. Call setReplaceData before startReplace, and pass
 * an Activity as the Context, because it is cast to Activity throughout.
 */
package com.pridezo.emp.ui.workbench.yyt.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.blereader.IBLEReader_Callback;
import com.ixreno.pos.sdk.blereader.WDBluetoothDevice;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.ReplaceCardReasonBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.SearchBlueCardActivity;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothCardReplaceController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil_Wq;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the RequestListener for the replace-card registration request and the card-info request;
 * every other request uses its own anonymous listener, so requestSuccess and requestFail here
 * react only to those two URLs.
 */
public class ReplaceController implements RequestListener{
    /**
     * Request code passed to startActivityForResult when opening SearchBlueCardActivity; the
     * Activity gets it back in onActivityResult.
     */
    public static final int REQ_DEVICE = 10101;
    private Context mContext;
    /**
     * Set to the Context's class name in the constructor and passed as the tag on every request.
     */
    private String TAG_VELLOY = "";
    private BlueToothReadController mBlueToothReadController;
    private BlueToothCardReplaceController mBlueToothCardReplaceController;

    /**
     * Compared with BlueCardType.BLUE_CARD's code to choose the Bluetooth-card path; any other
     * value takes the IC-card path.
     */
    private int mCardType = 0;
    private String mReplaceMoney = "";
    private String mBluethCardNum = "";
    private String mC_patchReasonCode = "";
    private String mReplaceReason = "";
    private String mPayType = "";
    /**
     * Becomes true once the server accepts the replace-card registration. While it is true,
     * requestReplaceCard and requestReplaceCard_ICCard skip the request and go straight to
     * writing, and getNewCardId sends nothing.
     */
    private boolean mRequestReplaceCardOk = false;
    /**
     * Reissue mode: 0 and 1 reuse the customer's existing card id, and 2 uses a new card number;
     * the default is 1.
     */
    private int mReissueCardType = 1;
    private ReplaceCardReasonBean mReplaceCardReasonBean;
    /**
     * New card number for mode 2, filled by setNewCardId, by the card-info response in
     * requestSuccess or by getNewCardID.
     */
    private String mCardId = "";

    /**
     * This field, fingerPrintIndex, cityCode and cityCodeIndex are filled from the city-code
     * response in replaceCardIC. They are then passed to the password and write-data requests, and
     * the first two are also put into the result bundle.
     */
    private String fingerPrintLock = "";
    private String fingerPrintIndex = "";
    private String cityCode = "";
    private ReplaceControllerListener mListener;
    /**
     * Static, so it is shared by every instance; replaceFail sets it to false.
     */
    public static Boolean mReplaceResult = true;
    private int cityCodeIndex;
    /**
     * One-shot flag for the connection-failure handling in onConnectGatt; once it is true, later
     * status-2 events on this instance only log.
     */
    Boolean tipBlue = false;

    /**
     * Both setup calls run here, so the Bluetooth controllers exist and BLEReader has this
     * instance's callback before any replace method is called.
     */
    public ReplaceController(Context context, int cardType){
        mContext = context;
        mCardType = cardType;
        TAG_VELLOY = context.getClass().getName();

        intBluetoothCard();
        initReadCardIC();
    }

    /**
     * Stores the order data for the replacement. The reason bean supplies the order number and the
     * card count, replaceMoney is sent only when that order number is non-empty, and
     * reissueCardType selects the card-number mode.
     */
    public void setReplaceData(ReplaceCardReasonBean replaceCardReasonBean,
                               String replaceMoney, String bluethCardNum, String c_patchReasonCode,
                               String replaceReason, String payType, int reissueCardType) {
        mReplaceCardReasonBean = replaceCardReasonBean;
        mReplaceMoney = replaceMoney;
        mBluethCardNum = bluethCardNum;
        mC_patchReasonCode = c_patchReasonCode;
        mReplaceReason = replaceReason;
        mPayType = payType;
        mReissueCardType = reissueCardType;
    }

    public void setNewCardId(String cardId) {
        mCardId = cardId;
    }

    /**
     * Entry point. For a Bluetooth card it primes the replace controller with the old count and
     * starts reading the card, and the read callback continues in requestReplaceCard. Any other
     * card type goes to isConnectCard, which connects the IC reader first.
     */
    public void startReplace() {
        if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
            try {
                // getCardCount already falls back to 1 on a bad number; for example, a reason-bean
                // count of "3" gives 3.
                int count = getCardCount();
                mBlueToothCardReplaceController.setmOldCardCount(count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mBlueToothCardReplaceController.setmOldCardCount(1);
            }
            mBlueToothReadController.setCardNumber(mBluethCardNum );;
            mBlueToothReadController.startReadBlueCard();
        } else {
            isConnectCard();
        }
    }

    /**
     * Wires the two Bluetooth controllers: a successful read hands its uuid to requestReplaceCard,
     * and the replace controller's success or failure ends the flow. The replace controller's area
     * code, remark, gas count and company code are read from BlueUserInfoBean once, when this
     * controller is built.
     */
    private void intBluetoothCard() {
        //蓝牙卡写卡逻辑
        mBlueToothReadController = new BlueToothReadController(mContext);
        mBlueToothReadController.setPageStatus(StoresType.REPLACE_CARD);
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The read controller reports the card's uuid under the "uuid" key; it is
                // forwarded as the last field of the registration request.
                String uuid = bundle.getString("uuid");
                requestReplaceCard(uuid);
            }

            // A failed read reaches no listener and shows no message from this class.
            @Override
            public void onfail() {

            }
        });

        // Forwards the card type found during the read to the listener, if one is set.
        mBlueToothReadController.setBlueToothReadControllerListerner(new BlueToothReadController.BlueToothReadControllerListerner() {
            @Override
            public void cardType(int type) {
                if (mListener != null) {
                    mListener.setCardType(type);
                }
            }
        });

        mBlueToothCardReplaceController = new BlueToothCardReplaceController(mContext);
        mBlueToothCardReplaceController.setmAreaCode(BlueUserInfoBean.getInstance().getAreaCode());
        mBlueToothCardReplaceController.setmOldCardRemark(BlueUserInfoBean.getInstance().getAgano());
        mBlueToothCardReplaceController.setmOldGasCount(BlueUserInfoBean.getInstance().getGqtim());
        mBlueToothCardReplaceController.setmOldCompanyCode(BlueUserInfoBean.getInstance().getCompanyCode());
        // Final step of the Bluetooth path: on success the bundle gets the order fields and goes
        // to replaceSuccess, and on failure replaceFail reports to the listener.
        mBlueToothCardReplaceController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                bundleReplaceCardData(bundle);
                replaceSuccess(bundle);
                ToastAlone.toast(mContext, "补卡成功");
            }

            @Override
            public void onfail() {
                ToastAlone.toast(mContext, "写卡失败");
                replaceFail();
            }
        });
    }

    /**
     * Requests card info for a new card number only while registration has not succeeded. The
     * response arrives in requestSuccess, which stores its "cardId" into mCardId.
     */
    public void getNewCardId() {
        if (! mRequestReplaceCardOk) {
            HttpRqBluetooth.blueCardGetCardInfo((Activity) mContext,TAG_VELLOY,
                    BlueUserInfoBean.getInstance().getCompanyCode(),
                    BlueUserInfoBean.getInstance().getFcano(),
                    BlueUserInfoBean.getInstance().getAgano(),
                    BlueUserInfoBean.getInstance().getGqtim(), "0",this);
        }
    }

    /**
     * Registers a BLEReader callback that mostly logs; only status 2 in onConnectGatt acts, by
     * ending the IC attempt.
     */
    private void initReadCardIC() {
        IBLEReader_Callback mCallback = new IBLEReader_Callback() {
            String TAG = "BLEReader_Callback";
            @Override
            public void onLeScan(List<WDBluetoothDevice> list) {
                Log.d(TAG, "onLeScan=");
            }

            @Override
            public void onConnectGatt(int status, Object data) {
                switch (status) {
                    case 0:
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECTED=");
                        break;
                    case 1:
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_DISCONNECTED=");
                        break;
                    // Status 2 is the failed connect or disconnect operation named in the log
                    // below. The first time it occurs, the progress dialog closes, isReplace is
                    // cleared and the saved reader MAC is blanked. The next isConnectCard then
                    // opens the device search instead of reconnecting.
                    case 2:
                        if(tipBlue == false){
                            tipBlue = true;
                            CustomProgress.closeprogress();
                            ToastAlone.showBigToast((Activity) mContext,  "连接设备失败");
                            isReplace = false;
                            BaseApplication.getInstance().setMacAddressForCard("");
                            // Exceptions from stopping the scan or disconnecting are swallowed, so
                            // the cleanup above still stands.
                            try {
                                BLEReader.getInstance().stopLeScan();
                                BLEReader.getInstance().disconnectGatt();
                            }catch (Exception e){

                            }
                        }
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECT_DISCONNECT_OPERATION_FAILED=");
                        break;
                }
            }

            @Override
            public void onServicesDiscovered(int status, Object data) {
                if (status == 30) {
                    boolean is_status_ok = (boolean) data;
                }
            }

            @Override
            public void onCharacteristicChanged(int status, Object data) {

            }

            @Override
            public int onChangeBLEParameter() {
                String model = Build.MODEL;
                Log.d(TAG, "Mobile Model=" + model);
                return 0;
            }

            @Override
            public void onReadRemoteRssi(int rssi) {
                Log.d(TAG, "rssi="+rssi);
            }

            @Override
            public void onOTA(int status, Object data) {

            }
        };

        BLEReader.getInstance().set_callback(mCallback);
    }

    /**
     * Registers a Bluetooth-card replacement. The old card id is mCardId in mode 2 and the
     * customer's current id otherwise. If registration already succeeded, writing starts at once;
     * otherwise the request goes out and requestSuccess continues with replaceRequestSuccess.
     */
    private void requestReplaceCard(String uuid) {
        String cardId =  mReissueCardType == 2?
                mCardId : BlueUserInfoBean.getInstance().getCardid() ;
        mBlueToothCardReplaceController.setmOldCardId(cardId);
        int cardCount = getCardCount();
        try {
            mBlueToothCardReplaceController.setmOldCardCount(cardCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            cardCount = 1;
            mBlueToothCardReplaceController.setmOldCardCount(cardCount);
        }
        if (mRequestReplaceCardOk) {
            replaceRequestSuccess();
        } else {

            // Mode 2 needs a new number. Without one the flow stops here with a message and sends
            // no request, and no progress dialog has been opened yet.
            if (TextUtils.isEmpty(mCardId) && mReissueCardType == 2) {
                ToastAlone.toast(mContext, "获取新卡号失败");
                return;
            }

            CustomProgress.openprogress(mContext);
            // The local card type code is converted through BlueCardType.getRequestCode before it
            // is sent.
            String cardType = "" + BlueCardType.getRequestCode(mCardType);
            String thirdBackOrderNo = mReplaceCardReasonBean == null ? "" : mReplaceCardReasonBean.getThirdBackOrderNo();
            String amount = "" + mReplaceMoney;
            // With mReplaceMoney "20" and a non-empty order number the request sends "20". With no
            // reason bean or an empty order number it sends "0".
            amount = TextUtils.isEmpty(thirdBackOrderNo) ? "0" : amount;

            HttpRequestHelper.getInstance().yytReplaceCard("https://api.service.example/v1/hall/patchCard", (Activity) mContext, TAG_VELLOY,
                    BlueUserInfoBean.getInstance().getCityId(),
                    BlueUserInfoBean.getInstance().getCompanyCode(),
                    cardType,
                    BlueUserInfoBean.getInstance().getSernr(),
                    thirdBackOrderNo,
                    mBluethCardNum,
                    BlueUserInfoBean.getInstance().getAreaCode(),
                    cardId,
                    cardCount + "",
                    BlueUserInfoBean.getInstance().getAgano(),
                    mC_patchReasonCode,
                    mReplaceReason,
                    amount,
                    mPayType,
                    uuid,
                    this);
        }
    }

    /**
     * Runs after the server accepts the registration. A Bluetooth card is written through the
     * replace controller. An IC card continues with readCardIC only if the reader service is still
     * connected; otherwise the attempt ends and the saved MAC is cleared, so the next try searches
     * again.
     */
    private void replaceRequestSuccess() {
        if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
            mBlueToothCardReplaceController.setCardNumber(mBluethCardNum);
            mBlueToothCardReplaceController.startReplaceCard();
        } else {
            if (ICCardUtil_Wq.getInstance().isServiceConnected()) {
                CustomProgress.openprogress(mContext,"请稍后正在写卡");
                readCardIC();
            }else {
                ToastAlone.toast(mContext, "连接读卡器失败请重试");
                CustomProgress.closeprogress();
                isReplace = false;
                BaseApplication.getInstance().setMacAddressForCard("");
            }
        }
    }

    /**
     * Matches by URL substring. A registration success marks registration done and moves on to
     * writing; a card-info success stores its "cardId" as the new number, and a parse error leaves
     * mCardId as it was.
     */
    @Override
    public void requestSuccess(String url, String resultStr, String resultNote) {
        if (url.contains("https://api.service.example/v1/hall/patchCard")) {
            mRequestReplaceCardOk = true;
            replaceRequestSuccess();
        } else if (url.contains("https://card.service.example/v3/app/openCard/getCardInfo")) {
            try {
                JSONObject dataObj = new JSONObject(resultStr);
                // optString gives an empty string when the key is missing, and requestReplaceCard
                // then stops mode 2 for lack of a number.
                mCardId = dataObj.optString("cardId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a failed registration is reported; a failed card-info request gets no reaction here.
     */
    @Override
    public void requestFail(String url, String resultStr,int type,String tip) {
        if (url.contains("https://api.service.example/v1/hall/patchCard")) {
            ToastAlone.toast(mContext, tip);
            replaceFail();
        }
    }

    /**
     * Marks the reissue order finished on the server, using the reason bean's order number. It
     * opens a progress dialog, and both callbacks only log, so the outcome does not change the
     * replace result.
     */
    private void requestWirteState(){
        CustomProgress.openprogress(mContext,"请稍后");
        HttpRequestHelper.getInstance().yytRelaceCardWirteState("https://api.service.example/v1/hall/updateOrderFinish",(Activity) mContext,TAG_VELLOY,mReplaceCardReasonBean.getThirdBackOrderNo(),new RequestListener() {
            @Override
            public void requestSuccess(String url, String resultStr, String resultNote) {
                Log.i("yytRelaceCardWirteState", "requestSuccess: ");
            }

            @Override
            public void requestFail(String url, String resultStr,int type,String tip) {
                Log.i("yytRelaceCardWirteState", "requestFail: ");
            }
        });
    }

    /**
     * Called by both paths after a successful write. If there is a reason bean, the order-state
     * update is sent first, and the listener then receives the bundle with mReplaceResult set to
     * true.
     */
    private void replaceSuccess(Bundle bundle) {
        if (mReplaceCardReasonBean != null ) {
            try {
                requestWirteState(); //更改订单状态
            } catch (Exception e) {
                ToastAlone.toast(mContext, "更新订单状态异常");
            }
        }

        CustomProgress.closeprogress();
        if (mListener != null) {
            bundle.putBoolean("mReplaceResult", true);
            mListener.replaceSuccess(bundle);
        }
    }

    /**
     * Ends a failed attempt: it closes the progress dialog and clears isReplace so a new attempt
     * can start. The failure bundle and the static flag are set only when a listener is
     * registered.
     */
    private void replaceFail() {
        CustomProgress.closeprogress();
        isReplace = false;
        if (mListener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("mReplaceResult", false);
            bundleReplaceCardData(bundle);
            mReplaceResult  = false;
            mListener.replaceFail(bundle);
        }
    }

    /**
     * Connects to a reader by MAC address. Any existing GATT link is dropped before connecting,
     * and the MAC is saved so later attempts reconnect to it. After a fixed 3000 ms wait,
     * icCardHandle checks whether the reader service came up.
     */
    public void connectDevice(String macAddress){
        isReplace = true;
        CustomProgress.openprogress(mContext,"开始补卡...");
        BLEReader.getInstance().disconnectGatt();
        BLEReader.getInstance().setDeviceModel(3);
        BLEReader.getInstance().connectGatt(macAddress);
        BaseApplication.getInstance().setMacAddressForCard(macAddress);
        BLEReader.getInstance().setReaderCommunicationMode(2);
        // The Timer runs once and cancels itself in run, so its thread ends; icCardHandle then
        // posts its work back to the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                icCardHandle();
            }
        },3000);
    }

    /**
     * Guards the IC path against overlapping runs; it is set when an attempt starts and cleared on
     * the failure paths.
     */
    private boolean isReplace = false;
    /**
     * Starts the IC-card path. With a live reader service it goes straight to icCardHandle. With
     * no saved MAC it clears the guard and opens SearchBlueCardActivity so a reader can be picked;
     * otherwise it reconnects to the saved MAC on a worker thread.
     */
    private void isConnectCard(){
        if(isReplace){
            return;
        }
        isReplace = true;
        CustomProgress.openprogress(mContext,"请稍后正在补卡");
        if(ICCardUtil_Wq.getInstance().isServiceConnected()){
            icCardHandle();
        }else {
            if (TextUtils.isEmpty(BaseApplication.getInstance().getMacAddressForCard()))
            {
                isReplace = false;
                Intent searchCardIntent = new Intent(mContext,SearchBlueCardActivity.class);
                ((Activity)mContext).startActivityForResult(searchCardIntent,REQ_DEVICE);
            }
            else
            {
                CustomProgress.openprogress(mContext,"请稍后正在补卡");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String macAddress = BaseApplication.getInstance().getMacAddressForCard();
                        // The connect call runs off the UI thread. A result of 0 leads to
                        // icCardHandle after the same 3000 ms wait used in connectDevice.
                        int res = ICCardUtil_Wq.getInstance().connectedReadCard(macAddress);
                        if (res == 0){
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    icCardHandle();
                                }
                            },3000);
                        }else {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any non-zero connect result fails the attempt on the UI
                                    // thread and blanks the saved MAC, so the next attempt goes to
                                    // device search.
                                    isReplace = false;
                                    ToastAlone.toast(mContext, "连接读卡器失败请重试");
                                    CustomProgress.closeprogress();
                                    BaseApplication.getInstance().setMacAddressForCard("");
                                }
                            });
                        }
                    }
                });
                if (thread instanceof Thread){
                    AsynchronousInstrumentation.threadStart(thread);
                } else{
                    thread.start();
                }

            }
        }
    }

    /**
     * Checks the reader service again, because this can run after a wait on a timer or worker
     * thread, and runs both outcomes on the UI thread. Modes 0 and 1 register with the customer's
     * current card id. Mode 2 uses mBluethCardNum if it is set and otherwise fetches a new number
     * first.
     */
    private  void icCardHandle(){
        if (ICCardUtil_Wq.getInstance().isServiceConnected() == false){
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isReplace = false;
                    ToastAlone.toast(mContext, "连接读卡器失败请重试");
                    CustomProgress.closeprogress();
                    BaseApplication.getInstance().setMacAddressForCard("");
                }
            });
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any other mode matches no case, and nothing further runs.
                switch (mReissueCardType) {
                    case 0:
                        mBluethCardNum = BlueUserInfoBean.getInstance().getCardid();
                        requestReplaceCard_ICCard(mBluethCardNum);
                        break;
                    case 1:
                        mBluethCardNum = BlueUserInfoBean.getInstance().getCardid();
                        requestReplaceCard_ICCard(mBluethCardNum);
                        break;
                    case 2: // 换卡号
                        if (TextUtils.isEmpty(mBluethCardNum)){
                            getNewCardID(); // 获取新卡号
                        }else {
                            requestReplaceCard_ICCard(mBluethCardNum);
                        }
                        break;
                }
            }
        });
    }
    /**
     * Registers an IC-card replacement. A new BluetoothReadCardBean holding the card id is created
     * here, and replaceCardIC later fills in the rest. If registration already succeeded, the
     * existing bean is kept and writing starts at once.
     */
    private void requestReplaceCard_ICCard(String Cardid){
        if (mRequestReplaceCardOk) {
            replaceRequestSuccess();
        } else {
            bluetoothReadCardBean = new BluetoothReadCardBean();
            bluetoothReadCardBean.setCardId(Cardid);
            bluetoothReadCardBean.setCardNumber(Cardid);

            CustomProgress.openprogress(mContext);
            String cardType = "" + BlueCardType.getRequestCode(mCardType);
            String thirdBackOrderNo = mReplaceCardReasonBean == null ? "" : mReplaceCardReasonBean.getThirdBackOrderNo();
            String amount = "" + mReplaceMoney;
            amount = TextUtils.isEmpty(thirdBackOrderNo) ? "0" : amount;
            // Uses the same count logic as the Bluetooth path, sent as text.
            String mUsingCount = "" + getCardCount();


            // Unlike the Bluetooth path, no uuid is sent; its position holds an empty string.
            HttpRequestHelper.getInstance().yytReplaceCard("https://api.service.example/v1/hall/patchCard", (Activity) mContext, TAG_VELLOY,
                    BlueUserInfoBean.getInstance().getCityId(),
                    BlueUserInfoBean.getInstance().getCompanyCode(),
                    cardType,
                    BlueUserInfoBean.getInstance().getSernr(),
                    thirdBackOrderNo,
                    mBluethCardNum,
                    BlueUserInfoBean.getInstance().getAreaCode(),
                    Cardid,
                    mUsingCount,
                    BlueUserInfoBean.getInstance().getAgano(),
                    mC_patchReasonCode,
                    mReplaceReason,
                    amount,
                    mPayType,
                    "",
                    this);
        }
    }

    /**
     * Holds the card data built up across the IC steps; writeCard later puts it into the success
     * bundle as a Serializable.
     */
    BluetoothReadCardBean bluetoothReadCardBean;
    /**
     * Gets a new card number for mode 2. The id is read from the card-info response (resultStr),
     * while the city-code request only decides whether the step goes on. The id then becomes both
     * mCardId and mBluethCardNum before registration.
     */
    private void getNewCardID(){
        try {
            String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
            HttpRqBluetooth.getICCardCodeInfo((Activity) mContext, TAG_VELLOY, companyCode, new RequestListener() {
                @Override
                public void requestSuccess(String url, final String resultStr, String resultNote) {
                    HttpRqBluetooth.getCityCode((Activity) mContext, TAG_VELLOY, companyCode, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String resultStr1, String resultNote) {
                            try {
                                JSONObject dataObj = new JSONObject(resultStr);
                                // A missing "cardId" gives an empty string, and registration still
                                // goes ahead with it.
                                String new_cardId = dataObj.optString("cardId");
                                mCardId = new_cardId;
                                mBluethCardNum = new_cardId;
                                requestReplaceCard_ICCard(new_cardId);
                            } catch (Exception e) {
                                ToastAlone.showToastShort((Activity) mContext, "获取城市代码失败，无法写卡，请联系营业厅处理");
                                e.printStackTrace();
                                isReplace = false;
                            }
                        }
                        @Override
                        public void requestFail(String url, String resultStr,int type,String tip) {
                            ToastAlone.showToastShort((Activity) mContext, "获取城市代码失败，无法写卡，请联系营业厅处理");
                            CustomProgress.closeprogress();
                            isReplace = false;
                        }
                    });
                }

                @Override
                public void requestFail(String url, String resultStr, int type,String tip) {
                    ToastAlone.showToastShort((Activity) mContext, "获取卡信息失败");
                    CustomProgress.closeprogress();
                    isReplace = false;
                }
            });
        }  catch (Exception e) {
            // An exception while sending the request closes the progress dialog and shows the
            // Bluetooth-device check message.
            e.printStackTrace();
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, mContext.getString(R.string.check_bluetool_dev));
        }
    }
    /**
     * Starts the IC write sequence: card info, then city code, then replaceCardIC.
     */
    private void readCardIC(){
        getICCardCodeInfo();
    }

    /**
     * Fetches the card info. Its raw response text is carried through getCityCode into
     * replaceCardIC and, in the end, into the success bundle.
     */
    private void getICCardCodeInfo(){
        try {
            String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
            HttpRqBluetooth.getICCardCodeInfo((Activity) mContext, TAG_VELLOY, companyCode, new RequestListener() {
                @Override
                public void requestSuccess(String url, final String resultStr, String resultNote) {
                    getCityCode(resultStr);
                }

                @Override
                public void requestFail(String url, String resultStr,int type,String tip) {
                    ToastAlone.showToastShort((Activity) mContext, "获取卡信息失败");
                    CustomProgress.closeprogress();
                    isReplace = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, mContext.getString(R.string.check_bluetool_dev));
            isReplace = false;
        }
    }

    /**
     * Fetches the city code and hands both responses to replaceCardIC; a failure ends the attempt.
     */
    private void getCityCode(final String cardInfo){
        String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
        HttpRqBluetooth.getCityCode((Activity) mContext, TAG_VELLOY, companyCode, new RequestListener() {
            @Override
            public void requestSuccess(String url, String resultStr, String resultNote) {
                replaceCardIC(cardInfo,resultStr);
            }
            @Override
            public void requestFail(String url, String resultStr,int type,String tip) {
                ToastAlone.showToastShort((Activity) mContext, "获取城市代码失败，无法写卡，请联系营业厅处理");
                CustomProgress.closeprogress();
                isReplace = false;
            }
        });
    }

    /**
     * Fills the write bean from the card info, the customer data and the current mode. It then
     * stores the key fields from the "data" object of the city-code response and asks for the 102
     * password. Only JSONException is caught here.
     */
    private void replaceCardIC(final String cardInfo,String resultStr1){
        try {
            JSONObject cardInfoObj = new JSONObject(cardInfo);
            cardInfoObj.optString("cardId"); // 卡号
            cardInfoObj.optString("cardCount");// 购气次数
            cardInfoObj.optString("cardRemark");// 补卡次数
            String cardGQTimes = cardInfoObj.optString("gasCount"); //当前气量

            String oldCardRemark = BlueUserInfoBean.getInstance().getAgano(); // 补卡次数
            // For example, with no count in the reason bean and Fcano "4", the bean's card count
            // becomes 5.
            String mUsingCount = "" + getCardCount();
            // Covers the case where requestReplaceCard_ICCard created no bean because registration
            // had already succeeded.
            if (bluetoothReadCardBean == null){
                bluetoothReadCardBean = new BluetoothReadCardBean();
                bluetoothReadCardBean.setCardId(mBluethCardNum);
                bluetoothReadCardBean.setCardNumber(mBluethCardNum);
            }
            // The gas count and the remark must be numeric strings for parseInt.
            bluetoothReadCardBean.setGasCount(Integer.parseInt(cardGQTimes));
            bluetoothReadCardBean.setCardRemark(Integer.parseInt(oldCardRemark));
            bluetoothReadCardBean.setCardCount(Integer.parseInt(mUsingCount));
            bluetoothReadCardBean.setCardUsage(String.valueOf(mReissueCardType));
            bluetoothReadCardBean.setCityCode(cityCode);
            bluetoothReadCardBean.setCardType(BlueCardType.IC_CARD.getCode());
            bluetoothReadCardBean.setCompanyCode(BlueUserInfoBean.getInstance().getCompanyCode());

            JSONObject jsonObject = new JSONObject(resultStr1);
            // Uses get rather than opt, so a missing "data" object throws JSONException and the
            // handler below ends the attempt.
            JSONObject dataObj = (JSONObject) jsonObject.get("data");

             fingerPrintLock = dataObj.optString("fingerPrintLock"); // 指纹锁
             fingerPrintIndex = dataObj.optString("fingerPrintIndex");
             cityCode = dataObj.optString("encryptionCityCode");
             // keyIndex is read as an int and sent later as text.
             cityCodeIndex = dataObj.optInt("keyIndex");
            getEnn102CardPassword(cardInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            isReplace = false;
            ToastAlone.toast(mContext, "写卡失败");
            CustomProgress.closeprogress();
        }
    }

    /**
     * Asks the server for the 102-card check password using the city-code key fields. A non-empty
     * "checkPWD" is stored on the bean and leads to getReplaceOrder; an empty one ends the
     * attempt.
     */
    private void getEnn102CardPassword(final String cardInfo){
        HttpRequestHelper.getInstance().getEnn102CardPassword("https://api.service.example/v1/sdk/getCard102Password", (Activity) mContext, TAG_VELLOY, cityCode,
                String.valueOf(cityCodeIndex), fingerPrintLock, fingerPrintIndex, new RequestListener() {
            @Override
            public void requestSuccess(String url, String resultStr, String resultNote) {
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    String checkPWD = jsonObject.optString("checkPWD");
                    bluetoothReadCardBean.setCardPwd_102(checkPWD);
                    if (! TextUtils.isEmpty(checkPWD)) {
                        getReplaceOrder(cardInfo);
                    } else {
                        ToastAlone.toast(mContext, "城市代码密钥失败");
                        isReplace = false;
                        CustomProgress.closeprogress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastAlone.toast(mContext, "服务器异常");
                    isReplace = false;
                    CustomProgress.closeprogress();
                }
            }
            @Override
            public void requestFail(String url, String resultStr,int type,String tip) {
                CustomProgress.closeprogress();
                ToastAlone.toast(mContext, tip);
                isReplace = false;
            }
        });
    }

    /**
     * Reads the card with the 102 password, and an empty result ends the attempt. Otherwise the
     * card type from ICCardUtil_Wq, the read result and the key fields are sent to get the write
     * data. Its "writeText", "checkPWD" and "modifyPwd" values are passed to writeCard.
     */
    private void getReplaceOrder(final String cardInfo){
        String icCardtype = ICCardUtil_Wq.getInstance().readCard(mContext, bluetoothReadCardBean.getCardPwd_102());
        if (TextUtils.isEmpty(icCardtype)) {
            CustomProgress.closeprogress();
            isReplace = false;
            ToastAlone.toast(mContext, "写卡失败");
            return;
        }

        String cardType = ICCardUtil_Wq.getInstance().getCardType();

        HttpRequestHelper.getInstance().replaceCard("https://api.service.example/v1/sdk/createCardData", (Activity) mContext, TAG_VELLOY,
                cardType,String.valueOf(301), icCardtype,fingerPrintLock,fingerPrintIndex,String.valueOf(cityCodeIndex),cityCode, bluetoothReadCardBean, new RequestListener() {
            @Override
            public void requestSuccess(String url, String resultStr, String resultNote) {
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    String writeText = jsonObject.optString("writeText"); // 写卡数据
                    String checkPWD = jsonObject.optString("checkPWD");
                    String modifyPwd = jsonObject.optString("modifyPwd");
                    writeCard(cardInfo,BlueUserInfoBean.getInstance().getCompanyCode(),
                            checkPWD,modifyPwd,cityCode,cityCodeIndex,writeText,bluetoothReadCardBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    isReplace = false;
                    CustomProgress.closeprogress();
                    ToastAlone.toast(mContext, "写卡失败");
                }
            }

            @Override
            public void requestFail(String url, String resultStr,int type,String tip) {
                CustomProgress.closeprogress();
                ToastAlone.toast(mContext, tip);
                isReplace = false;
            }
        });
    }

    /**
     * Picks the verify key by the reader's card type: type 4 (102 card) uses the 102 password,
     * type 1 (101 card) uses checkPWD from the write-data response, and any other type leaves the
     * key empty. Verification runs on the calling thread and the write runs on a new thread.
     */
    private void writeCard(final String cardInfo,String companyCode ,String checkPWD,final String modifyPwd,
                             final String cityCode,final int cityCodeIndex,final String writeData ,final  BluetoothReadCardBean bluetoothReadCardBean) {

        String mmkey = "";
        int icCardType = BLEReader.getInstance().ICC_GetCardType();
        if (icCardType == 4) {//102卡
            mmkey = bluetoothReadCardBean.getCardPwd_102();
        } else if (icCardType == 1) {//101卡
            mmkey = checkPWD;
        }

        // A non-zero verify result stops the attempt before anything is written.
        if (ICCardUtil_Wq.getInstance().verifyPwd(mmkey) != 0) { // 验密失败
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext,   "验密失败请重试");
            isReplace = false;
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only a write result of 0 counts as success. The card password is then updated to
                // modifyPwd, and that result is only logged and does not change the outcome.
                int writeCode = ICCardUtil_Wq.getInstance().writeCard(writeData);
                if (writeCode == 0) {
                    int updateCode = ICCardUtil_Wq.getInstance().updatePwd(modifyPwd);
                    Log.i("", "writeCard: "+ updateCode);
                    ToastAlone.showToastShort((Activity) mContext,  "补卡成功");
                    // The success bundle carries the raw card info, the write code, the city key
                    // fields and the bean, plus the order fields added by bundleReplaceCardData.
                    Bundle bundle = new Bundle();
                    bundle.putString("cardInfo", cardInfo);
                    bundle.putInt("writeCode", writeCode);
                    bundle.putString("cityCode", cityCode);
                    bundle.putInt("cityCodeIndex", cityCodeIndex);
                    bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                    bundleReplaceCardData(bundle);
                    replaceSuccess(bundle);
                    CustomProgress.closeprogress();
                }else {
                    // Any non-zero write code ends the attempt with a message and clears
                    // isReplace.
                    CustomProgress.closeprogress();
                    ToastAlone.showToastShort((Activity) mContext, mContext.getString(R.string.not_a_new_card_replace_it));
                    isReplace = false;
                }
            }
        });
        if (thread instanceof Thread){
            AsynchronousInstrumentation.threadStart(thread);
        } else{
            thread.start();
        }

    }

    /**
     * Copies the order fields into a result bundle under fixed keys; "cardId" holds the new number
     * in mode 2 and an empty string otherwise, and the reason bean is added only when present.
     */
    private void bundleReplaceCardData(Bundle bundle){
        bundle.putBoolean("mRequestReplaceCardOk", mRequestReplaceCardOk);
        bundle.putInt("mCardType", mCardType);
        bundle.putString("mBluethCardNum",mBluethCardNum);
        bundle.putString("mC_patchReasonCode", mC_patchReasonCode);
        bundle.putString("mReplaceCardReason", mReplaceReason);
        bundle.putString("mReplaceCardFee", mReplaceMoney);
        bundle.putString("mModeOfPayment", mPayType);
        bundle.putString("mUserCardType", mReissueCardType +"");
        bundle.putString("fingerPrintLock", fingerPrintLock);
        bundle.putString("fingerPrintIndex", fingerPrintIndex);
        bundle.putString("cardId", mReissueCardType ==
                2? mCardId : "");
        if (mReplaceCardReasonBean != null) {
            bundle.putSerializable("mReplaceCardReasonBean", mReplaceCardReasonBean);
        }
    }

    /**
     * The listener is optional: without it, success and failure still close the progress dialog
     * but deliver no result.
     */
    public void setReplaceControllerListener(ReplaceControllerListener listener){
        mListener = listener;
    }

    /**
     * replaceSuccess and replaceFail receive a bundle filled by bundleReplaceCardData, and
     * setCardType relays the type found by the Bluetooth read.
     */
    public interface ReplaceControllerListener{
        void replaceSuccess(Bundle bundle);
        void replaceFail(Bundle bundle);
        void setCardType(int type);
    }

    public boolean isRequestReplaceCardOk() {
        return mRequestReplaceCardOk;
    }

    /**
     * Lets the caller set the registration state; with true, the next attempt writes without
     * registering again.
     */
    public void setRequestReplaceCardOk(boolean requestReplaceCardOk) {
        mRequestReplaceCardOk = requestReplaceCardOk;

    }

    /**
     * Gives the old card count: the reason bean's cardCount when it is present and non-empty,
     * otherwise the customer's Fcano plus one. For example, "3" in the bean gives 3, and Fcano " 4
     * " gives 5 after trimming. A non-numeric value leaves the default of 1.
     */
    private int getCardCount() {
        int count = 1;
        try {
            if (mReplaceCardReasonBean != null && ! TextUtils.isEmpty(mReplaceCardReasonBean.getCardCount())) {
                count = Integer.valueOf(mReplaceCardReasonBean.getCardCount());
            } else {
                count = Integer.valueOf(BlueUserInfoBean.getInstance().getFcano().trim()) + 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

}
