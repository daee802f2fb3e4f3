/*
 * Lets the user choose how a gas card is read: a Bluetooth card identified by scanning a code, or
 * an IC/NFC card read through a Bluetooth card reader. Once the card is read, it looks up the
 * customer and opens the next screen chosen by the "type" extra. The scan path runs from camera
 * permission to the capture screen, then onActivityResult, then BlueToothReadController, whose
 * success callback hands a bundle to getUserDataByBlueToothCardNumber. The IC path is a chain of
 * steps: the company list request, a popup pick, the city key request, the card password request,
 * a reader connection (or a device search when no address is saved), a delayed card read, and a
 * server decode of the raw card data. Fields such as companyCode, fingerPrintLock,
 * fingerPrintIndex and CardPWd_102 are written by earlier steps and read by later ones, so the
 * chain must run in that order. typeCard records which path was last chosen, so the retry button
 * on the failure panel repeats that path.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.blereader.IBLEReader_Callback;
import com.ixreno.pos.sdk.blereader.WDBluetoothDevice;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardCompayInfo;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil_Wq;
import com.pridezo.emp.utils.ActivityManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 买气主流程选择卡类型
 */
public class GasPurchaseTypeSelecteActivity extends BaseActivity implements RequestListener, MyPopuwindow.OnPopClickListener {

    /**
     * Card-type entries and the read-failure panel with its two buttons, bound by ButterKnife;
     * initViewsAndEvents gives each of them this activity as click listener, and the panel is made
     * visible only by showReadCardFailView.
     */
    @BindView(R.id.gas_purchase_type_selete_bluetooth_card)
    LinearLayout gas_purchase_type_selete_bluetooth_card;
    @BindView(R.id.gas_purchase_type_selete_ic_card)
    LinearLayout gas_purchase_type_selete_ic_card;
    @BindView(R.id.gas_purchase_type_selete_nfc_card)
    LinearLayout gas_purchase_type_selete_nfc_card;
    @BindView(R.id.gas_purchase_type_selete_ic_card_wq)
    LinearLayout gas_purchase_type_selete_ic_card_wq;
    @BindView(R.id.gas_purchase_read_card_fail)
    RelativeLayout gas_purchase_read_card_fail;
    @BindView(R.id.gas_purchase_read_card_fail_work)
    Button gas_purchase_read_card_fail_work;
    @BindView(R.id.gas_purchase_read_card_fail_readcard)
    Button gas_purchase_read_card_fail_readcard;

    /**
     * Target-screen key taken from the launching bundle; getUserDataByBlueToothCardNumber compares
     * it with StoresType values to decide which activity opens after a successful customer lookup.
     */
    private String type = "";
    /**
     * Reads the scanned Bluetooth card; its listener is set in initViewsAndEvents, and
     * onActivityResult feeds it the scanned card number.
     */
    private BlueToothReadController mBlueToothReadController;
    private String mCardNumber;

    /**
     * Created on the first non-empty company list and reused after that; only its data is replaced
     * on later lists.
     */
    private MyPopuwindow myPopuwindow;
    /**
     * Popup rows in the form "companyCode: companyName", kept index-aligned with
     * blueCardCompayInfos so one popup position picks the same company in both lists.
     */
    private List<String> list = new ArrayList<>();
    /**
     * View that was tapped to start the IC or NFC path, used as the anchor when the company popup
     * is shown.
     */
    private View c_view;
    /**
     * Filled by the city key response in getCityKey and sent to the card password request in
     * getEnn102CardPassword.
     */
    private String cityCode = "";
    private String companyCode = "";
    /**
     * Card password from the checkPWD field of the password response; readCard uses it and it is
     * copied into the bean built in getCardInfo.
     */
    private String CardPWd_102 = "";
    /**
     * keyIndex from the city key response, sent as a string, so 3 becomes "3".
     */
    private int    cityCodeIndex   = 0;
    /**
     * Both fingerprint values come from the city key response and are sent with the password
     * request and the card decode request.
     */
    private String fingerPrintLock = "";
    private String fingerPrintIndex = "";

    /**
     * 搜索蓝牙读卡器页面的请求码
     */
    protected static  final  int REQ_DEVICE=10101;

    int BlueIndex=0;

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("选择卡类型");
        SpUtil.putIntShareData("device_adress",0);
        ActivityManager.getInstance().addActivity(this);
        gas_purchase_type_selete_bluetooth_card.setOnClickListener(this);
        gas_purchase_type_selete_ic_card.setOnClickListener(this);
        gas_purchase_type_selete_ic_card_wq.setOnClickListener(this);
        gas_purchase_read_card_fail_work.setOnClickListener(this);
        gas_purchase_read_card_fail_readcard.setOnClickListener(this);
        gas_purchase_type_selete_nfc_card.setOnClickListener(this);

        // Page status GAS_PURCHASE is set on the controller; a successful read goes straight to
        // the customer lookup, and a failed read shows the failure panel.
        mBlueToothReadController = new BlueToothReadController(GasPurchaseTypeSelecteActivity.this);
        mBlueToothReadController.setPageStatus(StoresType.GAS_PURCHASE);
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                getUserDataByBlueToothCardNumber(bundle);
            }

            @Override
            public void onfail() {
                showReadCardFailView();

            }
        });
    }

    /**
     * The capture screen opens only after camera permission is granted; its request code 0 is not
     * REQ_DEVICE, so its result is handled by the second branch of onActivityResult.
     */
    private void HandlebluetoothCard(){
        PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                Bundle bundle=new Bundle();
                bundle.putString("entry_type","1");
                readyGoForResult(CaptureActivity.class, 0, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gas_purchase_type_selete_bluetooth_card:
                // typeCard 1 together with the app-wide card type "1" marks the scanned
                // Bluetooth-card path; the retry button reads typeCard to repeat that path.
                typeCard = 1;
                BaseApplication.getInstance().setCardType("1");//蓝牙卡
                HandlebluetoothCard();
                break;
            case R.id.gas_purchase_type_selete_ic_card:
                // The IC path first fetches the company list; the rest of the chain continues in
                // requestSuccess, and this view becomes the popup anchor.
                typeCard = 2;
                BaseApplication.getInstance().setCardType("2");//Ic卡
                c_view = v;
                getCompanyData();
                break;
            case R.id.gas_purchase_read_card_fail_work:
                finish();
                break;
            case R.id.gas_purchase_read_card_fail_readcard:
                // Retry repeats the last path. For typeCard 1 it scans again. Any other value,
                // including 0, reconnects to the saved reader address and reads the card directly,
                // skipping the company, city key and password requests. That reuse of CardPWd_102
                // and the fingerprint values relies on the earlier run.
                if(typeCard==1){
                    //蓝牙卡
                    HandlebluetoothCard();
                }else{
                    //ic卡
                    CustomProgress.openprogress(mContext);
                    final  String address=BaseApplication.getInstance().getMacAddressForCard();
                    // A return value of 0 from connectedReadCard is treated as a successful
                    // connection.
                    boolean res = ICCardUtil_Wq.getInstance().connectedReadCard(address)==0;
                    if (res){
                        startReadBlueCard();
                    }else {
                        ToastAlone.showBigToast(this,"连接蓝牙失败，请重试");
                    }
                }
                break;
            // The NFC entry runs the same steps as the IC entry: typeCard 2, card type "2", the
            // popup anchor and the company request.
            case R.id.gas_purchase_type_selete_nfc_card:
                typeCard = 2;
                BaseApplication.getInstance().setCardType("2");
                c_view = v;
                getCompanyData();
                break;
        }
    }

    /**
     * 0 before any choice, 1 for the scanned Bluetooth card, 2 for IC/NFC; getCityKey also checks
     * for 2 before it validates the fingerprint lock.
     */
    int typeCard = 0;

    /**
     * Makes the connect-failure toast and the scan stop and disconnect run once; nothing in this
     * class resets it, so later failures only log.
     */
    Boolean tipBlue=false;
    @Override
    protected void onResume() {
        super.onResume();
        // A new reader callback is built and registered on every resume, replacing the one set
        // before; apart from status 2 in onConnectGatt, its methods only log or do nothing.
        IBLEReader_Callback bleReaderCallback = new IBLEReader_Callback() {
            String TAG = "BLEReader_Callback";

            @Override
            public void onLeScan(final List<WDBluetoothDevice> deviceInfoList) {
                Log.d(TAG, "onLeScan=");
            }

            @Override
            public void onConnectGatt(int status, Object connectGattValue) {
                // Statuses follow the log tags: 0 connected, 1 disconnected, 2 a failed connect or
                // disconnect operation.
                switch (status){
                    case 0:{
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECTED=");
                    }
                    break;
                    case 1: {
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_DISCONNECTED=");
                    }
                    break;
                    case 2: {
                        if(!tipBlue){
                            tipBlue=true;
                            CustomProgress.closeprogress();
                            ToastAlone.showBigToast((Activity) mContext,"连接设备失败");
                            // Exceptions from stopping the scan or disconnecting are ignored, so
                            // the failure toast has already been shown and the callback returns
                            // normally.
                            try{
                                BLEReader.getInstance().stopLeScan();
                                BLEReader.getInstance().disconnectGatt();
                            }catch (Exception e){}

                        }

                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECT_DISCONNECT_OPERATION_FAILED=");
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onServicesDiscovered(int status,
                                             Object object) {
                if(status == 30){
                    boolean result = (Boolean)object;
                }
            }

            @Override
            public int onChangeBLEParameter() {
                String MobileModel = Build.MODEL;
                Log.d(TAG, "Mobile Model="+MobileModel);
                return 0;
            }

            @Override
            public void onCharacteristicChanged(int status,
                                                Object o) {
            }

            @Override
            public void onReadRemoteRssi(int rssi) {
                Log.d(TAG, "rssi="+rssi);
            }

            @Override
            public void onOTA(int status, Object object) {
            }
        };
        BLEReader.getInstance().set_callback(bleReaderCallback);
    }

    /**
     * Sends the raw card string from readCard, with the reader's card type and the fingerprint
     * values, to the decode service. It builds a BluetoothReadCardBean from the reply and passes
     * it in a bundle to the customer lookup. It is called from the timer thread in
     * startReadBlueCard.
     */
    private void getCardInfo(String opt) {
        CustomProgress.openprogress(this, "获取卡数据中");
        String cardType=ICCardUtil_Wq.getInstance().getCardType();
        HttpRequestHelper.getInstance().analyzeCardData("https://emp.gasapp.example/v1/sdk/analyzeCardData", this, TAG_VELLOY,
                 cardType, opt, fingerPrintLock, fingerPrintIndex, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        try {
                            JSONObject responseObject = new JSONObject(json);
                            String usedVal = responseObject.optString("usedVal");
                            String publish = responseObject.optString("publish");
                            String buyVal = responseObject.optString("buyVal");
                            String cardid = responseObject.optString("cardid");
                            String remark = responseObject.optString("remark");
                            String buygasnums = responseObject.optString("buyCount");
                            String cardUsage = responseObject.optString("cardType");//卡应用
                            String rsdVal = responseObject.optString("RSDVal");

                            if(!TextUtils.isEmpty(buyVal)){
                                try{
                                    // Integer division by 100 drops the remainder, so "12345"
                                    // becomes "123"; a value that cannot be parsed is left
                                    // unchanged.
                                    buyVal = String.valueOf(Integer.parseInt(buyVal) / 100);
                                } catch (Exception e) {}
                            }

                            Bundle bundle = new Bundle();
                            BluetoothReadCardBean bluetoothReadCardBean = new BluetoothReadCardBean();
                            // usedVal fills both the total and the used gas, and cardid fills both
                            // the card id and the card number.
                            bluetoothReadCardBean.setAllGas(Integer.parseInt(usedVal));
                            bluetoothReadCardBean.setCardCount(Integer.parseInt(publish));
                            bluetoothReadCardBean.setCardGas(Integer.parseInt(buyVal));
                            bluetoothReadCardBean.setCardId(cardid);
                            bluetoothReadCardBean.setCardNumber(cardid);
                            bluetoothReadCardBean.setCardRemark(Integer.parseInt(remark));
                            // companyCode comes from the earlier city key response, not from the
                            // card.
                            bluetoothReadCardBean.setCompanyCode(companyCode);
                            bluetoothReadCardBean.setGasCount(Integer.parseInt(buygasnums));
                            bluetoothReadCardBean.setUsedGas(Integer.parseInt(usedVal));
                            bluetoothReadCardBean.setCardUsage(cardUsage);
                            // The card type code marks the bean as an IC card, which the customer
                            // lookup failure dialog uses to name the card kind.
                            bluetoothReadCardBean.setCardType(BlueCardType.IC_CARD.code);
                            bluetoothReadCardBean.setCardPwd_102(CardPWd_102);
                            bluetoothReadCardBean.setMeterGas(new BigDecimal(rsdVal));
                            bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                            // The progress dialog closes here because
                            // getUserDataByBlueToothCardNumber opens its own.
                            CustomProgress.closeprogress();
                            getUserDataByBlueToothCardNumber(bundle);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastAlone.toast(GasPurchaseTypeSelecteActivity.this, "服务器异常");
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                        ToastAlone.toast(GasPurchaseTypeSelecteActivity.this, msg);
                    }
                });
    }


    /**
     * 获取公司代码
     */
    private void getCompanyData() {
        // The result arrives in this activity's own requestSuccess, which recognises the company
        // list reply by its URL.
        CustomProgress.openprogress(mContext,"获取公司代码...");
        HttpRqBluetooth.blueCardGetCompay((Activity) mContext, TAG_VELLOY, this);
    }

    /**
     * 连接防伪蓝牙卡之后回调界面
     * @param requestCode
     * @param resultCode
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any progress dialog left open by an earlier step is closed before either branch runs.
        CustomProgress.closeprogress();
        // REQ_DEVICE results come from SearchBlueCardActivity with the chosen reader address; any
        // other OK result is treated as a scan from the capture screen.
        if ((requestCode ==  REQ_DEVICE)&&(resultCode== Activity.RESULT_OK )){
            int position = data.getIntExtra("Index", 0);
            final String address = data.getStringExtra("address");
            CustomProgress.openprogress(this,"正在读卡");
            // Connecting and reading run on a new thread; on success the address is saved, so
            // later reads from retry and from getEnn102CardPassword reconnect without another
            // device search.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean res = ICCardUtil_Wq.getInstance().connectedReadCard(address)==0;
                    if (res){
                        BaseApplication.getInstance().setMacAddressForCard(address);//保存address
                        startReadBlueCard();
                    }else {
                        CustomProgress.closeprogress();
                        ToastAlone.showBigToast(GasPurchaseTypeSelecteActivity.this,"蓝牙连接失败请重试");
                    }
                }
            });
            thread.start();
        } else if (resultCode == Activity.RESULT_OK) {
            // The scanned text becomes the card number for the controller, whose callbacks from
            // initViewsAndEvents take over; a null result is ignored.
            Bundle extras = data.getExtras();
            String scanResult = extras.getString("result");
            if (scanResult != null) {
                mCardNumber = scanResult;
                mBlueToothReadController.setCardNumber(scanResult);
                mBlueToothReadController.startReadBlueCard();
            }
        }
    }

    /**
     * 读卡
     */
    private void startReadBlueCard() {
        // Sets communication mode 2 on the reader, then reads the card on a timer thread after
        // 1500 ms. An empty read only closes the progress dialog, with no message; a non-empty
        // read goes to getCardInfo. It is called from the main thread and from the worker threads
        // that connect the reader.
        BLEReader.getInstance().setReaderCommunicationMode(2);
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer's thread after this single run.
                timer.cancel();
                String cardIformation  = ICCardUtil_Wq.getInstance().readCard(mContext,CardPWd_102);
                if (TextUtils.isEmpty(cardIformation)){
                    CustomProgress.closeprogress();
                    return ;
                }
                getCardInfo(cardIformation);
            }
        };
        timer.schedule(timerTask, 1500);

    }


    @Override
    public void requestSuccess(String url, String json, String msg) {

        // Only the company list reply is handled here; replies for any other URL are parsed and
        // then ignored.
        try {
            JSONObject responseObject = new JSONObject(json);
            String responseMsg = responseObject.optString("msg");
            String data = responseObject.optString("data");
            String crc = responseObject.optString("crc");
            boolean success = responseObject.optBoolean("success");

            if ("https://card.service.example/login/getCompay".equals(url)) {
                CustomProgress.closeprogress();
                if (success) {
                    // Both lists are rebuilt on every reply so that their indexes stay aligned for
                    // onClick(int).
                    blueCardCompayInfos=new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(data);
                    list.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BlueCardCompayInfo blueCardCompayInfo = new BlueCardCompayInfo();
                            JSONObject compays = jsonArray.getJSONObject(i);
                            String companyCode = compays.getString("companyCode");
                            String areaCode = compays.getString("areaCode");
                            String companyName = compays.getString("companyName");
                            String cityName = compays.getString("cityName");
                            String cityId = compays.getString("cityId");
                            blueCardCompayInfo.setCityName(cityName);
                            blueCardCompayInfo.setCityId(cityId);
                            blueCardCompayInfo.setCompanyCode(companyCode);
                            blueCardCompayInfo.setAreaCode(areaCode);
                            blueCardCompayInfo.setCompanyName(companyName);
                            // Only companies whose cityId equals the logged-in user's cityId are
                            // added; all others are skipped.
                            if (cityId.equals(BaseApplication.getInstance().getUserBean().cityId)) {
                                // The company whose "code: " begins the saved selection string is
                                // moved to the front. That string holds the last row picked in
                                // onClick(int), so the previous choice shows first.
                                if (SpUtil.getShareData(SpConstants.COMPANYINFO).startsWith(companyCode + ": ")) {
                                    blueCardCompayInfos.add(0, blueCardCompayInfo);
                                    list.add(0, companyCode + ": " + companyName);
                                } else {
                                    blueCardCompayInfos.add(blueCardCompayInfo);
                                    list.add(companyCode + ": " + companyName);
                                }
                            }
                        }
                    }
                    // When no company matches, a toast is shown and no popup opens.
                    if (list.size() == 0) {
                        ToastAlone.showBigToast((Activity) mContext, "未找到对应的公司代码");
                    } else {
                        // The popup is built once, with this activity as row listener and
                        // from-flag 1; later replies only swap its rows.
                        if (myPopuwindow == null) {
                            myPopuwindow = new MyPopuwindow();
                            myPopuwindow.setOnPopClickListener(this);
                            if (list != null) {
                                myPopuwindow.setData(list);
                            }
                            myPopuwindow.setFromFlag(1);
                        } else {
                            if (list != null) {
                                myPopuwindow.setData(list);
                            }
                        }
                        try {
                            // The popup is anchored at the tapped card view only while the
                            // activity is not finishing; errors from showing it are printed and
                            // ignored.
                            if (!isFinishing()) {
                                myPopuwindow.setLocation(c_view);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // An unsuccessful reply shows the server message in a one-button dialog whose
                    // callbacks do nothing more.
                    MyDialog.dialog1Btn((Activity) mContext, responseMsg, "知道了", new MyDialog.Dialog1Listener() {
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
            e.printStackTrace();
        }

    }
    private List<BlueCardCompayInfo> blueCardCompayInfos;

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {


    }

    /**
     * Popup row callback. It stores the chosen row string, which the next company list reads to
     * put this company first. It clears the cached user and card info beans and copies the company
     * at the same index into BlueUserInfoBean. It then starts getCityKey, which reads the company
     * code back from that bean.
     */
    @Override
    public void onClick(int position) {
        SpUtil.putShareData(SpConstants.COMPANYINFO, list.get(position));
        BlueUserInfoBean.getInstance().setBlueUserInfoBean(null);
        BlueToothInfoBean.getInstance().setInfoBean(null);
        BlueUserInfoBean.getInstance().setAreaCode(blueCardCompayInfos.get(position).getAreaCode());
        BlueUserInfoBean.getInstance().setCompanyCode(blueCardCompayInfos.get(position).getCompanyCode());
        BlueUserInfoBean.getInstance().setCompanyName(blueCardCompayInfos.get(position).getCompanyName());
        BlueUserInfoBean.getInstance().setCityName(blueCardCompayInfos.get(position).getCityName());
        BlueUserInfoBean.getInstance().setCityId(blueCardCompayInfos.get(position).getCityId());
        getCityKey();
    }

    /**
     * Requests the city key for the selected company. A missing "data" object stops the chain with
     * a toast. On the IC/NFC path, a blank fingerprint lock, or one equal to "null" in any case
     * (so "NULL" also stops it), stops the chain too. Otherwise the five values are stored and the
     * password request follows.
     */
    public void getCityKey() {
        CustomProgress.openprogress(this);
        HttpRqBluetooth.getCityCode(this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCompanyCode(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                JSONObject data= null;
                try {
                    JSONObject responseObject = new JSONObject(json);
                    // get throws JSONException when "data" is absent; the exception is caught, so
                    // data stays null and the check below stops the chain.
                    data = (JSONObject) responseObject.get("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data == null) {
                    ToastAlone.showToastShort(GasPurchaseTypeSelecteActivity.this,"获取城市代码失败，无法写卡，请联系营业厅处理");
                    CustomProgress.closeprogress();
                    return;
                }
                cityCode = data.optString("encryptionCityCode");
                cityCodeIndex = data.optInt("keyIndex");
                companyCode = data.optString("companyCode");
                fingerPrintIndex = data.optString("fingerPrintIndex");
                fingerPrintLock = data.optString("fingerPrintLock");
                if(typeCard==2 && (TextUtils.isEmpty(fingerPrintLock) || fingerPrintLock.equalsIgnoreCase("null"))){
                    ToastAlone.showToastShort(GasPurchaseTypeSelecteActivity.this,"获取城市代码失败，无法写卡，请联系营业厅处理");
                    CustomProgress.closeprogress();
                    return;
                }
                getEnn102CardPassword();
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
               ToastAlone.showToastShort(GasPurchaseTypeSelecteActivity.this,"获取城市代码失败，无法写卡，请联系营业厅处理");
                CustomProgress.closeprogress();
            }
        });
    }

    /**
     * 获取102密码
     */
    private void getEnn102CardPassword() {

        // Sends the city code, key index and fingerprint values to get the card password. With a
        // password, it reads at once if the reader service is connected. It opens the device
        // search with REQ_DEVICE when no reader address is saved, which continues in
        // onActivityResult. Otherwise it connects to the saved address on a new thread before
        // reading.
        HttpRequestHelper.getInstance().getEnn102CardPassword("https://emp.gasapp.example/v1/sdk/getEnn102CardPassword", this, TAG_VELLOY, cityCode, cityCodeIndex + "",
                fingerPrintLock, fingerPrintIndex, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        try {
                            JSONObject responseObject = new JSONObject(json);
                            CardPWd_102 = responseObject.optString("checkPWD");
                            if (!TextUtils.isEmpty(CardPWd_102)) {
                                Boolean isService=ICCardUtil_Wq.getInstance().isServiceConnected();
                                if(isService){
                                    startReadBlueCard();
                                }else{
                                    if(TextUtils.isEmpty(BaseApplication.getInstance().getMacAddressForCard())){
                                        //跳转到列表搜索蓝牙界面
                                        Intent intent = new Intent(mContext, SearchBlueCardActivity.class);
                                        startActivityForResult(intent, REQ_DEVICE);
                                    }else{
                                        CustomProgress.openprogress(GasPurchaseTypeSelecteActivity.this,"请稍后");
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final  String address=BaseApplication.getInstance().getMacAddressForCard();
                                                boolean res = ICCardUtil_Wq.getInstance().connectedReadCard(address)==0;
                                                if (res){
                                                    startReadBlueCard();
                                                }else{
                                                    CustomProgress.closeprogress();
                                                    ToastAlone.showBigToast(GasPurchaseTypeSelecteActivity.this,"连接读卡器失败请重试");
                                                }
                                            }
                                        });
                                        thread.start();
                                    }
                                }
                            } else {
                                // An empty checkPWD ends the chain here with a toast, and no read
                                // is attempted.
                                ToastAlone.toast(GasPurchaseTypeSelecteActivity.this, "获取城市代码失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastAlone.toast(GasPurchaseTypeSelecteActivity.this, "服务器异常");
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        CustomProgress.closeprogress();
                        ToastAlone.toast(GasPurchaseTypeSelecteActivity.this, msg);
                    }
                });
    }

    /**
     * Expects the bean under the key "BluetoothReadCardBean"; without it, a dialog is shown and no
     * request is sent. It sends the card id, card count, remark and company code. On success, the
     * same bundle goes to the screen chosen by type: the purchase and order screens finish this
     * one, the change-card screen leaves it open, and any other type only closes the progress
     * dialog.
     */
    private void getUserDataByBlueToothCardNumber(final Bundle bundle) {
        final BluetoothReadCardBean bluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        if (bluetoothReadCardBean == null) {
            MyDialog.dialog1Btn(this, "此蓝牙卡未查询到用户信息，请核实", "确定", null);
            return;
        }
        CustomProgress.openprogress(this, "获取客户信息...");
        HttpRequestHelper.getInstance().getCustomerInfoByCardId("https://emp.gasapp.example/v1/hall/getCustomerInfo", this, TAG_VELLOY, bluetoothReadCardBean.getCardId(), bluetoothReadCardBean.getCardCount() + "",
                bluetoothReadCardBean.getCardRemark() + "", bluetoothReadCardBean.getCompanyCode(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                CustomProgress.closeprogress();
                if (type.equals(StoresType.GAS_PURCHASE.type)) {
                    readyGo(GasPurchaseActivity.class, bundle);
                    finish();
                } else if (type.equals(StoresType.GAS_PURCHASE_ORDER.type)) {
                    readyGo(GasPurchaseOrderActivity.class, bundle);
                    finish();
                } else if (type.equals(StoresType.CHANGE_CARD.type)) {
                    readyGo(ChangeCardInfoActivity.class, bundle);
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                CustomProgress.closeprogress();
                // The dialog names the card as IC or Bluetooth by comparing the bean's card type
                // with the IC code, then the failure panel is shown.
                MyDialog.dialog1Btn(GasPurchaseTypeSelecteActivity.this, "此" + (bluetoothReadCardBean.getCardType() == BlueCardType.IC_CARD.code ? "ic卡" : "蓝牙卡") + "未查询到用户信息，请核实", "确定", null);
                showReadCardFailView();
            }
        });
    }


    /**
     * Hides the Bluetooth, IC and NFC entries, but not the ic_card_wq entry, and shows the failure
     * panel; nothing in this class makes the entries visible again.
     */
    private void showReadCardFailView() {
        setTitleString("读卡失败");
        gas_purchase_type_selete_bluetooth_card.setVisibility(View.GONE);
        gas_purchase_type_selete_ic_card.setVisibility(View.GONE);
        gas_purchase_type_selete_nfc_card.setVisibility(View.GONE);
        gas_purchase_read_card_fail.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The read controller is released before the base class tears the activity down.
        mBlueToothReadController.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_typeselecte;
    }
}
