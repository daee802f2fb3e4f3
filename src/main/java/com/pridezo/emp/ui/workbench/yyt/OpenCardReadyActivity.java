/*
 * Runs the card-opening screen for the user already loaded into BlueUserInfoBean. It shows that
 * user's meter and balance, enables the opening buttons from the meter's revision and the card
 * versions returned by the server, and then writes a new card. The blue-card path goes from
 * CaptureActivity's scan result to BlueToothReadController and, on success, to
 * BlueToothOpenController. The IC and NFC paths connect ICCardUtil_Wq to a reader, chain server
 * calls for card code info, city code, 102-card password and card data, then write the card. All
 * paths end by opening OpenCardResultActivity with the outcome and closing this screen.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.blereader.IBLEReader_Callback;
import com.ixreno.pos.sdk.blereader.WDBluetoothDevice;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardVersionBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothOpenController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil_Wq;
import com.pridezo.emp.utils.ActivityManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开卡页面
 **/
public class OpenCardReadyActivity extends BaseActivity implements RequestListener {

    /**
     * Views are bound from activity_open_card_ready; the user and meter text views are filled once
     * in initViewsAndEvents, and tvAcountBlance is filled later by the balance response.
     */
    @BindView(R.id.tvMeterMsg)
    TextView tvMeterMsg;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvMeterNumber)
    TextView tvMeterNumber;
    @BindView(R.id.tvMeterGasVolume)
    TextView tvMeterGasVolume;
    @BindView(R.id.tvAcountBlance)
    TextView tvAcountBlance;
    /**
     * Whether each of the three opening buttons is clickable is set by setBlueThooth, and for the
     * blue-card button also by the card-version response.
     */
    @BindView(R.id.btnIcOpenCard)
    Button btnIcOpenCard;
    @BindView(R.id.btnNfcOpenCard)
    Button btnNfcOpenCard;
    @BindView(R.id.btnBlueToothOpenCard)
    Button btnBlueToothOpenCard;
    /**
     * Both tip views stay visible only when the meter revision is empty; otherwise setBlueThooth
     * hides them.
     */
    @BindView(R.id.llOpenCardTipTv)
    TextView llOpenCardTipTv;
    @BindView(R.id.llOpenCardTipTvStar)
    TextView llOpenCardTipTvStar;
    /**
     * 选择读卡器页面返回的下标，开卡成功后传给结果页面
     */
    int BlueConnetIndex;
    /**
     * Only the scanned blue-card path uses these two controllers: the read controller runs first,
     * and its success listener starts the open controller.
     */
    private BlueToothOpenController mBlueToothOpenController;
    private BlueToothReadController mBlueToothReadController;

    /**
     * Set from the scan result in onActivityResult; the open controller and the blue-card failure
     * bundle read it.
     */
    private String cardNumber = "";
    private boolean isToSearchBlueCard = false;
    /**
     * Request code for SearchBlueCardActivity; the scan screen is started with request code 0, so
     * onActivityResult tells the two results apart by this value.
     */
    protected static final int REQ_DEVICE = 10101;
    /**
     * These fields are shared across the IC/NFC chain: the city-code response fills cityCode,
     * cityCodeIndex and the two fingerprint fields, and the password, card-data and write steps
     * read them afterwards.
     */
    private String cityCode = "";
    private String companyCode = "";
    /**
     * The 102-card password from getEnn102CardPassword; readCardIC passes it to
     * ICCardUtil_Wq.readCard.
     */
    private String CardPWd_102 = "";
    private int cityCodeIndex = 0;
    private String fingerPrintLock = "";
    private String fingerPrintIndex = "";
    /**
     * Set by whichever opening button was tapped; readCardIC sends its code as the card type in
     * the card-data request.
     */
    BlueCardType mBlueCardType;

    /**
     * Guards the connection-failure toast; nothing in this class clears it, so only the first
     * failure in the activity's life shows the toast and stops the BLE reader.
     */
    Boolean tipBlue = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_card_ready;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // The read controller is created before the open controller, and both exist before
        // setBluethoothCardListener registers listeners on them.
        setTitleString("开卡");

        mBlueToothReadController = new BlueToothReadController(this);
        mBlueToothReadController.setPageStatus(StoresType.OPEN_CARD);
        mBlueToothOpenController = new BlueToothOpenController(this);

        // Name and address come from getInfoBean(), while meter number and description come from
        // getInstance().
        tvUserName.setText(BlueUserInfoBean.getInfoBean().getName_LAST());
        tvUserAddress.setText(BlueUserInfoBean.getInfoBean().getAddress());
        tvMeterNumber.setText(BlueUserInfoBean.getInstance().getRealSteelGrade());
        tvMeterMsg.setText(BlueUserInfoBean.getInstance().getMeterDesc());
        tvMeterGasVolume.setText("0");
        btnBlueToothOpenCard.setOnClickListener(this);
        btnIcOpenCard.setOnClickListener(this);
        btnNfcOpenCard.setOnClickListener(this);
        // Listeners are registered first. setBlueThooth then decides button state and may start
        // the card-version request, and getUserBalance starts the balance request; both responses
        // come back to this activity's requestSuccess or requestFail.
        setBluethoothCardListener();
        setBlueThooth();
        getUserBalance();
    }

    @Override
    protected void onResume() {
        // The resume work is wrapped between the instrumentation resumeActivity and endResumeTrace
        // calls.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Raised here and lowered in onStop; no shown method reads it.
        isToSearchBlueCard = true;

        // A fresh BLE reader callback is built and set on each resume. Only connection-state
        // changes do real work; the other callbacks just log or return.
        IBLEReader_Callback callback = new IBLEReader_Callback() {


            String TAG = "BLEReader_Callback";

            @Override
            public void onLeScan(final List<WDBluetoothDevice> lists) {
                Log.d(TAG, "onLeScan=");
                return;
            }

            @Override
            public void onConnectGatt(int status, Object obj) {
                // The status values are told apart only by their log text: 0 logs connected, 1
                // logs disconnected, and 2 logs a failed connect or disconnect operation, which is
                // the only case that acts.
                switch (status) {
                    case 1:
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_DISCONNECTED=");
                        break;
                    case 0:
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECTED=");
                        break;
                    case 2:
                        // 连接失败只提示一次，并停止扫描、断开连接
                        if (!tipBlue) {
                            tipBlue = true;
                            CustomProgress.closeprogress();
                            // mContext is cast to Activity for the toast; the progress dialog is
                            // closed first so the user is not left waiting.
                            ToastAlone.showBigToast((Activity) mContext, "连接设备失败");
                            // Errors from stopping the scan or disconnecting are swallowed, so the
                            // failure toast already shown stands either way.
                            try {
                                BLEReader.getInstance().stopLeScan();
                                BLEReader.getInstance().disconnectGatt();
                            } catch (Exception e) {
                            }
                        }
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECT_DISCONNECT_OPERATION_FAILED=");
                        break;
                }
            }

            @Override
            public void onServicesDiscovered(int status, Object obj) {
                return;
            }

            @Override
            public void onCharacteristicChanged(int status, Object obj) {
                return;
            }

            @Override
            public int onChangeBLEParameter() {
                Log.d(TAG, "Mobile Model=" + Build.MODEL);
                return 0;
            }

            @Override
            public void onReadRemoteRssi(int rssi) {
                Log.d(TAG, "rssi=" + rssi);
                return;
            }

            @Override
            public void onOTA(int status, Object obj) {
                return;
            }
        };

        // Hands the callback just built to the BLE reader singleton, so its failure handling
        // applies while this page is in front.
        BLEReader.getInstance().set_callback(callback);
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }


    @Override
    public void onClick(View v) {
        // For the blue-card button the camera permission is requested first; the scanner starts
        // only if the user agrees.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBlueToothOpenCard://蓝牙卡开卡

                mBlueCardType = BlueCardType.BLUE_CARD;
                PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Bundle bundle = new Bundle();
                        // The scanner opens with request code 0, so its result reaches the
                        // non-REQ_DEVICE branch of onActivityResult, which reads the "result"
                        // extra as the card number.
                        bundle.putString("entry_type", "1");
                        readyGoForResult(CaptureActivity.class, 0, bundle);
                    }
                });

                break;
            case R.id.btnIcOpenCard://IC核卡开卡
                // The IC and NFC buttons run the same flow; only mBlueCardType differs, and it
                // reaches the server through readCardIC.
                mBlueCardType = BlueCardType.IC_CARD;
                icCardOpen();
                break;
            case R.id.btnNfcOpenCard://nfc卡开卡
                mBlueCardType = BlueCardType.NFC_CARD;
                icCardOpen();
                break;
        }
    }

    /**
     * Starts the IC/NFC flow: if the card utility already reports a service connection it goes
     * straight to reading, otherwise it connects to a reader first.
     */
    private void icCardOpen() {
        Boolean isConnected = ICCardUtil_Wq.getInstance().isServiceConnected();
        if (isConnected) {
            startReadBlueCard();
        } else {
            // With no saved reader MAC address, the user picks a reader in SearchBlueCardActivity;
            // onActivityResult then connects to it and saves its address.
            if (TextUtils.isEmpty(BaseApplication.getInstance().getMacAddressForCard())) {
                Intent intent = new Intent(this, SearchBlueCardActivity.class);
                startActivityForResult(intent, REQ_DEVICE);
            } else {
                // With a saved address, the connect call runs off the UI thread behind a progress
                // dialog; the thread is handed to AsynchronousInstrumentation.threadStart rather
                // than started directly.
                CustomProgress.openprogress(this, "请稍后");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String macAddressForCard = BaseApplication.getInstance().getMacAddressForCard();
                        // A return of 0 is treated as connected. startReadBlueCard only schedules
                        // a timer, so calling it from this worker thread is fine.
                        if (ICCardUtil_Wq.getInstance().connectedReadCard(macAddressForCard) == 0) {
                            startReadBlueCard();
                        } else {
                            // The failure path posts back to the UI thread, because it closes the
                            // dialog and shows a toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgress.closeprogress();
                                    ToastAlone.showBigToast(OpenCardReadyActivity.this, "连接读卡器失败请重试");
                                }
                            });
                        }
                    }
                });
                AsynchronousInstrumentation.threadStart(thread);
            }
        }
    }


    /**
     * 查询卡片信息
     */
    private void readCard() {
        // Runs on the Timer thread from startReadBlueCard, so all work is posted to the UI thread.
        // It starts the chain card code info, then city code, then getEnn102CardPassword, then
        // readCardIC.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // companyCode is kept in the field because both the city-code request and the
                    // later writeCard call use it.
                    companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
                    HttpRqBluetooth.getICCardCodeInfo(OpenCardReadyActivity.this, TAG_VELLOY, companyCode, new RequestListener() {
                        @Override
                        public void requestSuccess(String tag, final String jsonCardInfo, String msg) {
                            // jsonCardInfo from the first response is not parsed here; it is
                            // carried unchanged down the chain to readCardIC and into the success
                            // bundle.
                            HttpRqBluetooth.getCityCode(OpenCardReadyActivity.this, TAG_VELLOY, companyCode, new RequestListener() {
                                @Override
                                public void requestSuccess(String tag, String json, String msg) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        JSONObject object = (JSONObject) jsonObject.get("data");
                                        //密文城市代码
                                        cityCode = object.optString("encryptionCityCode");
                                        //密文的秘钥的下标
                                        cityCodeIndex = object.optInt("keyIndex");
                                        //厂家指纹锁
                                        fingerPrintLock = object.optString("fingerPrintLock");
                                        //厂家指纹索引
                                        fingerPrintIndex = object.optString("fingerPrintIndex");
                                        // A JSON null read through optString comes back as the
                                        // text "null", so both that text and an empty string mean
                                        // there is no fingerprint lock and the chain stops.
                                        Boolean isNull = "null".equalsIgnoreCase(fingerPrintLock);
                                        if (TextUtils.isEmpty(fingerPrintLock) || isNull) {
                                            ToastAlone.showToastShort(OpenCardReadyActivity.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
                                            CustomProgress.closeprogress();
                                            return;
                                        }
                                        // Continues only after every shared city and fingerprint
                                        // field has been set, because the password request sends
                                        // them.
                                        getEnn102CardPassword(jsonCardInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastAlone.showToastShort(OpenCardReadyActivity.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
                                        CustomProgress.closeprogress();
                                    }
                                }

                                @Override
                                public void requestFail(String tag, String json, int typeCode, String msg) {
                                    ToastAlone.showToastShort(OpenCardReadyActivity.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
                                    CustomProgress.closeprogress();
                                }
                            });
                        }

                        @Override
                        public void requestFail(String tag, String json, int typeCode, String msg) {
                            // A failed card-info request stops before any city-code or password
                            // request is made.
                            ToastAlone.showToastShort(OpenCardReadyActivity.this, "获取卡信息失败");
                            CustomProgress.closeprogress();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // This handler only covers the posting step; errors thrown inside the posted Runnable
            // are not caught here.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.closeprogress();
                    ToastAlone.showToastShort(OpenCardReadyActivity.this, getString(R.string.check_bluetool_dev));

                }
            });
        }
    }


    /**
     * 获取102卡密码
     */
    private void getEnn102CardPassword(final String jsonCardInfo) {
        // Sends the city code, its key index as text, and both fingerprint fields, and expects the
        // password in "checkPWD" at the top level of the response.
        HttpRequestHelper.getInstance().getEnn102CardPassword("https://api.example/v1/sdk/getEnn102CardPassword", this,
                TAG_VELLOY, cityCode, String.valueOf(cityCodeIndex), fingerPrintLock, fingerPrintIndex,
                new RequestListener() {

                    @Override
                    public void requestSuccess(String tag, String json, String msg) {
                        try {
                            JSONObject object = new JSONObject(json);
                            //102卡密码
                            CardPWd_102 = object.optString("checkPWD");
                            // An empty password stops the flow before the card is touched, because
                            // readCardIC needs it to read the card.
                            if (TextUtils.isEmpty(CardPWd_102)) {
                                CustomProgress.closeprogress();
                                ToastAlone.toast(OpenCardReadyActivity.this, "获取城市代码失败");
                                return;
                            }
                            // Passes the card info on; the password itself travels in the
                            // CardPWd_102 field.
                            readCardIC(jsonCardInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure only shows a toast; the progress dialog opened
                            // earlier is not closed here.
                            ToastAlone.toast(OpenCardReadyActivity.this, "服务器异常");
                        }
                    }

                    @Override
                    public void requestFail(String tag, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                        ToastAlone.toast(OpenCardReadyActivity.this, msg);
                    }
                });
    }


    /**
     * Reads the physical card with the 102 password, builds the card bean from the server's card
     * info, and posts both to the card-data request. That response supplies the write data and the
     * passwords that writeCard uses.
     */
    private void readCardIC(final String jsonCardInfo) {
        try {
            JSONObject object = new JSONObject(jsonCardInfo);
            // 卡号
            final String cardId = object.optString("cardId");
            //充值次数
            final String cardCount = object.optString("cardCount");
            //卡剩余气量
            final String cardRemark = object.optString("cardRemark");
            //总气量
            final String gasCount = object.optString("gasCount");

            //查詢卡片信息
            final String cardData = ICCardUtil_Wq.getInstance().readCard(mContext, CardPWd_102);
            // No data from the card ends the flow with the progress closed and no message.
            if (TextUtils.isEmpty(cardData)) {
                CustomProgress.closeprogress();
                return;
            }
            //卡模型
            final String cardType = ICCardUtil_Wq.getInstance().getCardType();
            // cardId fills both the card id and the card number; card usage is fixed to "1", and
            // the company code is read again from BlueUserInfoBean.
            final BluetoothReadCardBean bluetoothReadCardBean = new BluetoothReadCardBean();
            bluetoothReadCardBean.setCardId(cardId);
            bluetoothReadCardBean.setCardNumber(cardId);
            // The three count fields must be numeric text; for example, a cardRemark of "25" is
            // stored as 25.
            bluetoothReadCardBean.setCardRemark(Integer.parseInt(cardRemark));
            bluetoothReadCardBean.setGasCount(Integer.parseInt(gasCount));
            bluetoothReadCardBean.setCardCount(Integer.parseInt(cardCount));
            bluetoothReadCardBean.setCardUsage("1");
            // Carries the IC or NFC choice made in onClick; mBlueCardType must already be set when
            // this runs.
            bluetoothReadCardBean.setCardType(mBlueCardType.code);
            bluetoothReadCardBean.setCityCode(cityCode);
            bluetoothReadCardBean.setCompanyCode(BlueUserInfoBean.getInstance().getCompanyCode());
            // Sends the card model read from the utility, the fixed 301 value, the raw card data,
            // the fingerprint fields, the key index as text, the city code and the bean.
            HttpRequestHelper.getInstance().openCard("https://api.example/v1/sdk/createCardData",
                    this, TAG_VELLOY, cardType, String.valueOf(301), cardData,
                    fingerPrintLock, fingerPrintIndex, String.valueOf(cityCodeIndex), cityCode, bluetoothReadCardBean,
                    new RequestListener() {
                        @Override
                        public void requestSuccess(String tag, String json, String msg) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // writeText is the data to write to the card; checkPWD and
                                // modifyPwd are both handed to writeCard, which picks one by card
                                // type.
                                String writeText = jsonObject.optString("writeText");
                                //验密命令字
                                String checkPwd = jsonObject.optString("checkPWD");
                                //修改密码
                                String modifyPwd = jsonObject.optString("modifyPwd");
                                // The progress dialog is opened again for the write step, which
                                // closes it on every path.
                                CustomProgress.openprogress(mContext);
                                writeCard(jsonCardInfo, companyCode, checkPwd, modifyPwd, cityCode, cityCodeIndex, writeText, bluetoothReadCardBean);

                            } catch (JSONException e1) {
                                // A malformed card-data response is only logged, so the write is
                                // never attempted.
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void requestFail(String tag, String json, int typeCode, String msg) {
                            CustomProgress.closeprogress();
                            ToastAlone.toast(OpenCardReadyActivity.this, msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开卡写卡操作
     *
     * @param jsonCardInfo          json开卡信息
     * @param companyCode           开卡公司code
     * @param checkPWD              验密命令字
     * @param modifyPwd             修改密码
     * @param cityCode              城市代码
     * @param cityCodeIndex         城市代码秘钥下标
     * @param writeData             写卡数据
     * @param bluetoothReadCardBean 卡片信息
     */
    private void writeCard(final String jsonCardInfo, String companyCode,
                           final String checkPWD, final String modifyPwd, final String cityCode,
                           final int cityCodeIndex, final String writeData, final BluetoothReadCardBean bluetoothReadCardBean) {
        // 算法类型
        int cardTypeCode = BLEReader.getInstance().ICC_GetCardType();
        String str = "";
        // The reader reports the card's algorithm type: for 4 (the 102 card) the modify password
        // is used and also stored on the bean; for 1 the check password from the card-data
        // response is used.
        switch (cardTypeCode) {
            case 4:
                //102 卡
                str = modifyPwd;
                bluetoothReadCardBean.setCardPwd_102(str);
                break;
            case 1:
                str = checkPWD;
                break;
        }
        // Password verification runs on the calling thread before any write; any nonzero result
        // aborts with a retry message.
        if (ICCardUtil_Wq.getInstance().verifyPwd(str) != 0) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, "验密失败请重试");
            return;
        }

        // Only the write itself moves to a background thread; the outcome is handled back on the
        // UI thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A return of 0 from writeCard counts as success and decides which bundle is built
                // below.
                final int ret = ICCardUtil_Wq.getInstance().writeCard(writeData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgress.closeprogress();
                        // City and fingerprint values go into the result bundle for both outcomes.
                        Bundle bundle = new Bundle();
                        bundle.putString("fingerPrintLock", fingerPrintLock);
                        bundle.putString("fingerPrintIndex", fingerPrintIndex);
                        bundle.putInt("cityCodeIndex", cityCodeIndex);
                        bundle.putString("cityCode", cityCode);
                        if (ret == 0) {
                            // 修改卡密码
                            int updatePwd = ICCardUtil_Wq.getInstance().updatePwd(modifyPwd);
                            Log.i("", "updatePwd: " + updatePwd);
                            bundle.putString("cardInfo", jsonCardInfo);
                            bundle.putInt("writeCode", 0);
                            bundle.putString("errorMsg", "开卡成功");
                            bundle.putBoolean("isWriteCardOk", true);
                            // Only the success bundle carries the card info, write code and reader
                            // index chosen in SearchBlueCardActivity.
                            bundle.putInt("BlueConnetIndex", BlueConnetIndex);
                            bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                            readyGo(OpenCardResultActivity.class, bundle);
                            finish();
                        } else {
                            // The failure bundle carries the message, flag and bean, but no card
                            // info.
                            bundle.putString("errorMsg", "开卡失败");
                            bundle.putBoolean("isWriteCardOk", false);
                            bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                            readyGo(OpenCardResultActivity.class, bundle);
                            finish();
                        }
                        // Runs after the result page is started for either outcome, closing the
                        // activities tracked by ActivityManager.
                        ActivityManager.getInstance().finishAllActivity();
                    }
                });
            }
        });
        AsynchronousInstrumentation.threadStart(thread);
    }

    /**
     * REQ_DEVICE results come from the reader picker; any other RESULT_OK result is treated as a
     * scan result. Cancelled results of either kind do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQ_DEVICE && resultCode == Activity.RESULT_OK) {
            CustomProgress.openprogress(this, "开始开卡");
            // The reader index defaults to 0 if the picker sent none; it is later passed to the
            // success result page.
            BlueConnetIndex = intent.getIntExtra("Index", 0);
            final String address = intent.getStringExtra("address");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (ICCardUtil_Wq.getInstance().connectedReadCard(address) == 0) {
                        // The address is saved only after a successful connect, so icCardOpen can
                        // reconnect next time without the picker.
                        BaseApplication.getInstance().setMacAddressForCard(address);
                        startReadBlueCard();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgress.closeprogress();
                                ToastAlone.showBigToast(OpenCardReadyActivity.this, "蓝牙连接失败请重试");
                            }
                        });
                    }
                }
            });
            AsynchronousInstrumentation.threadStart(thread);
        } else if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            String result = bundle.getString("result");
            if (result != null) {
                cardNumber = result;
                // Only the read controller gets the number here; the open controller gets
                // cardNumber later, in the read success listener.
                mBlueToothReadController.setCardNumber(result);
                mBlueToothReadController.startReadBlueCard();//扫码后对卡进行读取
            }
        }
    }

    /**
     * Sets the BLE reader's communication mode, then runs readCard once on a Timer thread after
     * 1500 ms; the timer cancels itself on firing so its thread ends.
     */
    private void startReadBlueCard() {
        BLEReader.getInstance().setReaderCommunicationMode(2);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                readCard();
            }
        }, 1500);
    }

    @Override
    protected void onStop() {
        // Stops instrumentation tracking before the base onStop and clears the search flag raised
        // in onResume.
        ActivityInfo.stopActivity();
        super.onStop();
        isToSearchBlueCard = false;
    }

    /**
     * 注册蓝牙卡读卡，写卡回调
     */
    private void setBluethoothCardListener() {
        //蓝牙读卡回调事件
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            // A successful blue-card read starts card opening with the scanned card number; the
            // read bundle itself is not used.
            @Override
            public void onSuccess(Bundle bundle) {
                mBlueToothOpenController.setCardNumber(cardNumber);
                mBlueToothOpenController.startOpenBlueTooth();
            }

            // A read failure does nothing here, so no result page is opened.
            @Override
            public void onfail() {
            }
        });
        //写卡回调事件
        mBlueToothOpenController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            // The open controller's bundle is passed on with the success message and flag added,
            // then the flow closes like writeCard does.
            @Override
            public void onSuccess(Bundle bundle) {
                bundle.putString("errorMsg", "开卡成功");
                bundle.putBoolean("isWriteCardOk", true);
                readyGo(OpenCardResultActivity.class, bundle);
                finish();
                ActivityManager.getInstance().finishAllActivity();
            }

            @Override
            public void onfail() {
                // On failure a new bundle is built whose bean carries only the scanned card
                // number.
                Bundle bundle = new Bundle();
                bundle.putString("errorMsg", "开卡失败");
                bundle.putBoolean("isWriteCardOk", false);
                BluetoothReadCardBean bluetoothReadCardBean = new BluetoothReadCardBean();
                bluetoothReadCardBean.setCardNumber(cardNumber);
                bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                readyGo(OpenCardResultActivity.class, bundle);
                finish();
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    /**
     * 查询用户账户余额
     */
    private void getUserBalance() {
        // With no card id the balance shows 0 and no request is made; otherwise the reply reaches
        // this activity's listener under the find-customer tag.
        if (TextUtils.isEmpty(BlueUserInfoBean.getInstance().getCardid())) {
            tvAcountBlance.setText("0");
            return;
        }
        HttpRqBluetooth.blueCardDispatchFindCustomerByCard(this, TAG_VELLOY,
                BlueUserInfoBean.getInstance().getCompanyCode(),
                BlueUserInfoBean.getInstance().getCardid(),
                BlueUserInfoBean.getInstance().getFcano(),
                BlueUserInfoBean.getInstance().getAgano(),
                BlueUserInfoBean.getInstance().getCityId(), this);
    }

    /**
     * 根据表号判断是否是普表
     */
    private void setBlueThooth() {
        // Decides whether the meter can take a card: an empty revision disables all three buttons
        // and keeps the tip; any other revision enables IC and NFC and asks for card versions.
        String revno = BlueUserInfoBean.getInstance().getRevno();
        llOpenCardTipTv.setVisibility(View.VISIBLE);
        llOpenCardTipTvStar.setVisibility(View.VISIBLE);
        // The blue-card button is left as it is in the else branch; only the card-version response
        // enables or disables it.
        if (revno.equals(""))//为普表
        {
            ViewDataUtils.setButtonClickableStyle(mContext, btnBlueToothOpenCard, false);
            ViewDataUtils.setButtonClickableStyle(mContext, btnIcOpenCard, false);
            ViewDataUtils.setButtonClickableStyle(mContext, btnNfcOpenCard, false);
            llOpenCardTipTv.setText("该用户为普表，不可开卡");
        } else //不为普表
        {
            llOpenCardTipTv.setVisibility(View.GONE);
            llOpenCardTipTvStar.setVisibility(View.GONE);
            ViewDataUtils.setButtonClickableStyle(mContext, btnIcOpenCard, true);
            ViewDataUtils.setButtonClickableStyle(mContext, btnNfcOpenCard, true);

            // This progress dialog is closed by requestSuccess or requestFail when the version
            // reply arrives.
            CustomProgress.openprogress(mContext, "获取磁卡版本信息...");
            HttpRqBluetooth.blueCardGetCardVersion((Activity) mContext, TAG_VELLOY,
                    revno, this);
        }
    }

    @Override
    public void requestSuccess(String tag, String json, String msg) {
        // Shared response handler for the card-version and balance requests; it closes progress
        // first and then branches on the tag.
        CustomProgress.closeprogress();
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.optBoolean("success");
            if (tag.equals("https://card.service.example//v3/app/openCard/getCardVersion")) {
                List<BlueCardVersionBean> list = new ArrayList<BlueCardVersionBean>();
                String msg1 = jsonObject.optString("msg");

                if (success) {
                    String listString = jsonObject.optString("list");
                    JSONArray jsonArray = new JSONArray(listString);

                    // Each entry must have all four fields; getString or getInt throws on a
                    // missing one, the catch below swallows it, and the list is dropped.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject bluCardVersionBeanJson = jsonArray.getJSONObject(i);
                        BlueCardVersionBean bluCardVersionBean = new BlueCardVersionBean();

                        String meterVersion = bluCardVersionBeanJson.getString("meterVersion");
                        String bluCardVersion = bluCardVersionBeanJson.getString("bluCardVersion");
                        String chipModel = bluCardVersionBeanJson.getString("chipModel");
                        int preOcardFlag = bluCardVersionBeanJson.getInt("preOcardFlag");

                        bluCardVersionBean.setBluCardVersion(bluCardVersion);
                        bluCardVersionBean.setMeterVersion(meterVersion);
                        bluCardVersionBean.setChipModel(chipModel);
                        bluCardVersionBean.setPreOcardFlag(preOcardFlag);
                        list.add(bluCardVersionBean);
                    }
                    // An empty list leaves the blue-card button disabled, so only a non-empty
                    // version list makes it usable.
                    if (list.size() == 0) {
                        //如果为0表示没查询到版本所以灰色
                        ViewDataUtils.setButtonClickableStyle(mContext, btnBlueToothOpenCard, false);
                    } else {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnBlueToothOpenCard, true);
                        // The version list is saved on the shared user bean for use outside this
                        // screen.
                        BlueUserInfoBean.getInstance().setBlueCardVersionBeanList(list);
                    }
                } else {
                    // An unsuccessful version reply shows the server's msg in a one-button dialog
                    // that does nothing when tapped.
                    MyDialog.dialog1Btn(mContext, msg1, "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }
            } else if ("https://card.service.example//v3/app/openCard/findCustomerByCard".equals(tag)) {
                if (success) {
                    String dta = jsonObject.optString("data");
                    JSONObject jsonObject1 = new JSONObject(dta);
                    // The balance is shown as the "syval" text from the data object; if that field
                    // is missing, optString gives an empty string.
                    String syval = jsonObject1.optString("syval");
                    tvAcountBlance.setText(syval);
                } else {
                    tvAcountBlance.setText("0");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String tag, String json, int typeCode, String msg) {
        // Any failure closes the progress dialog, but only a failed balance request resets the
        // balance to 0; a failed version request leaves the buttons as they are.
        CustomProgress.closeprogress();
        if ("https://card.service.example//v3/app/openCard/findCustomerByCard".equals(tag)) {     // 没有查询到默认为0
            tvAcountBlance.setText("0");
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base teardown.
        super.onDestroy();
    }

}
