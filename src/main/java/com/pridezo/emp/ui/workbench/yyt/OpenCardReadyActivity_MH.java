/*
 * Shows the customer and meter details held in BlueUserInfoBean and lets the user open a card
 * either through the Bluetooth controllers or by writing an IC card through ICCardUtil. At start,
 * setBlueThooth checks the meter's revno: an empty value disables both buttons, otherwise the IC
 * button is enabled and a card-version request decides the Bluetooth button, while getUserBalance
 * fills the balance. The Bluetooth path scans a number in CaptureActivity, runs the read
 * controller with it and, on success, the open controller, then forwards the outcome to
 * OpenCardResultActivity. The IC path connects a reader, choosing one in SearchBlueCardActivity_MH
 * when asked, then fetches card info and a city code in turn, checks that the card is blank and
 * writes it. Responses to the activity's own requests share requestSuccess and requestFail and are
 * told apart by request URL.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardVersionBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothOpenController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.SpUtil;
import com.mividex.transmit.EsDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙开卡以及IC开卡
 */
public class OpenCardReadyActivity_MH extends BaseActivity implements RequestListener, EsDevice.OnStateChangeListener {


    /**
     * Assigned by OpenCardReadyActivity_MH_ViewBinding from these ids; each id must exist in the
     * bound view or binding throws.
     */
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;
    @BindView(R.id.tvMeterNumber)
    TextView tvMeterNumber;
    @BindView(R.id.tvMeterMsg)
    TextView tvMeterMsg;
    @BindView(R.id.tvAcountBlance)
    TextView tvAcountBlance;
    @BindView(R.id.tvMeterGasVolume)
    TextView tvMeterGasVolume;
    @BindView(R.id.btnBlueToothOpenCard)
    Button btnBlueToothOpenCard;
    @BindView(R.id.btnIcOpenCard)
    Button btnIcOpenCard;
    /**
     * The star and tip text stay visible only for a meter with an empty revno, where they explain
     * why both buttons are disabled.
     */
    @BindView(R.id.llOpenCardTipTvStar)
    TextView llOpenCardTipTvStar;
    @BindView(R.id.llOpenCardTipTv)
    TextView llOpenCardTipTv;
    /**
     * The read controller runs first with the scanned number; only its onSuccess starts this open
     * controller, whose result ends the activity.
     */
    private BlueToothOpenController mBlueToothOpenController;
    private BlueToothReadController mBlueToothReadController;
    /**
     * Number returned by the scanner, empty until a scan comes back; the open controller and the
     * failure bundle both reuse it.
     */
    private String cardNumber = "";
    /**
     * True only between onResume and onStop, so the device search screen opens only while this
     * screen is visible.
     */
    private boolean isToSearchBlueCard = false;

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

    /**
     * Request code for SearchBlueCardActivity_MH; the scanner is started with 0, so its result
     * takes the other branch of onActivityResult.
     */
    protected static final int REQ_DEVICE = 10101;

    @Override
    protected void initViewsAndEvents() {
        setTitleString("开卡");
        mBlueToothReadController = new BlueToothReadController(OpenCardReadyActivity_MH.this);
        mBlueToothReadController.setPageStatus(StoresType.OPEN_CARD);
        mBlueToothOpenController = new BlueToothOpenController(OpenCardReadyActivity_MH.this);
        tvUserName.setText(BlueUserInfoBean.getInfoBean().getName_LAST());
        tvUserAddress.setText(BlueUserInfoBean.getInfoBean().getAddress());
        tvMeterNumber.setText(BlueUserInfoBean.getInstance().getRealSteelGrade());
        tvMeterMsg.setText(BlueUserInfoBean.getInstance().getMeterDesc());
        // Gas volume is fixed at "0"; nothing on this screen changes it later.
        tvMeterGasVolume.setText("0");

        btnBlueToothOpenCard.setOnClickListener(this);
        btnIcOpenCard.setOnClickListener(this);
        // Controller listeners are registered before any scan result can reach the controllers;
        // setBlueThooth may then open a progress dialog and getUserBalance may start a second
        // request.
        setBluethoothCardListener();

        setBlueThooth();

        getUserBalance();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-armed on each return to the foreground, including after the search screen finishes.
        isToSearchBlueCard = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBlueToothOpenCard:
                //打开蓝牙开卡
                PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "1");
                        readyGoForResult(CaptureActivity.class, 0, bundle);


                    }
                });
                break;
            case R.id.btnIcOpenCard:
                //打开ic卡开卡
                ICCardUtil.getInstance();
                // Connecting is the first IC step; reading and writing follow from the connection
                // callbacks.
                connectDevice();

                break;
        }

    }

    /***
     * 读卡获取开卡信息
     */
    private void readCard() {
        // readCard is reached from ConnectListener.read and from onStateChange, so the requests
        // are posted with runOnUiThread; the city-code request starts only after card info
        // succeeds, and both response bodies go to readCardIC.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String comnpanCode = BlueUserInfoBean.getInstance().getCompanyCode();
                    //获取开卡信息
                    HttpRqBluetooth.getICCardCodeInfo(OpenCardReadyActivity_MH.this, TAG_VELLOY, comnpanCode, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, final String jsonCardInfo, String msg) {

                            //获取城市代码
                            HttpRqBluetooth.getCityCode(OpenCardReadyActivity_MH.this, TAG_VELLOY, comnpanCode, new RequestListener() {
                                @Override
                                public void requestSuccess(String url, String json, String msg) {

                                    readCardIC(jsonCardInfo, json);
                                }

                                @Override
                                public void requestFail(String url, String jsonValue, int typeCode, String message) {
                                    // Either failure closes the progress dialog opened in
                                    // connectDevice and shows a toast; no card is written.
                                    ToastAlone.showToastShort(OpenCardReadyActivity_MH.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
                                    CustomProgress.closeprogress();
                                }
                            });

                        }

                        @Override
                        public void requestFail(String url, String jsonValue, int typeCode, String message) {
                            ToastAlone.showToastShort(OpenCardReadyActivity_MH.this, "获取卡信息失败");
                            CustomProgress.closeprogress();
                        }
                    });

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.closeprogress();
                    ToastAlone.showToastShort(OpenCardReadyActivity_MH.this, getString(R.string.check_bluetool_dev));
                }
            });
        }
    }

    //写IC开卡信息
    private void readCardIC(final String jsonCardInfo, final String json) {
        // Missing card fields become "" through optString and a missing keyIndex becomes 0; a
        // missing "data" object makes get throw JSONException, which lands in the catch below with
        // a card-info failure toast.
        try {
            JSONObject cardObjects = new JSONObject(jsonCardInfo);
            final String cardId = cardObjects.optString("cardId");
            final String cardCount = cardObjects.optString("cardCount");
            final String cardRemark = cardObjects.optString("cardRemark");
            final String gasCount = cardObjects.optString("gasCount");
            JSONObject cityCodeObject = (JSONObject) new JSONObject(json).get("data");
            final String cityCode = cityCodeObject.optString("encryptionCityCode");   //加密城市代码
            final int cityCodeIndex = cityCodeObject.optInt("keyIndex");              //key值下标

            //设置蓝牙方式写卡
            ICCardUtil.getInstance().setIs4442Code(true);
            ICCardUtil.getInstance().setBluetoothDevice();
            //写卡前先读卡，4为空白卡
            int readCardType = ICCardUtil.getInstance().readCard(cityCode, cityCodeIndex);
            // Only a read result of 4 leads to openCard; for example a result of 1 closes the
            // progress dialog and asks for a different IC card.
            if (readCardType == 4) {

                ICCardUtil.getInstance().openCard(cardId, cardCount, cardRemark, gasCount, cityCode, cityCodeIndex, new ICCardUtil.OpenCardListener() {
                    @Override
                    public void openBack(final int writeCode) {
                        // The UI work after writing is posted with runOnUiThread; the bundle
                        // carries the raw card-info JSON, the write code, city code, key index and
                        // the bean ICCardUtil holds.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgress.openprogress(OpenCardReadyActivity_MH.this, "开卡成功");
                                Bundle bundle = new Bundle();
                                bundle.putString("cardInfo", jsonCardInfo);
                                bundle.putInt("writeCode", writeCode);
                                bundle.putString("cityCode", cityCode);
                                bundle.putInt("cityCodeIndex", cityCodeIndex);
                                BluetoothReadCardBean mBluetoothReadCardBean = ICCardUtil.getInstance().getBluetoothReadCardBean();
                                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                                readyGo(OpenCardResultActivity.class, bundle);
                                CustomProgress.closeprogress();
                                // Finishing after starting the result screen removes this screen,
                                // so going back from the result does not return here.
                                finish();
                            }
                        });
                    }
                });
            } else {
                CustomProgress.closeprogress();
                ToastAlone.showToastShort(OpenCardReadyActivity_MH.this, "此卡不为空白卡，请更换IC卡!");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(OpenCardReadyActivity_MH.this, "获取卡信息失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful device pick retries connectDevice; a cancelled pick falls to the else
        // branch and, not being RESULT_OK, does nothing.
        if (requestCode == REQ_DEVICE && resultCode == Activity.RESULT_OK) {
            connectDevice();
        } else {
            // Any other OK result is taken as the scanner's, with the number under "result"; a
            // null number leaves cardNumber and the controllers untouched.
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String userNo = bundle.getString("result");
                if (userNo != null) {
                    cardNumber = userNo;
                    mBlueToothReadController.setCardNumber(cardNumber);
                    // Starting the read controller begins the chain set up in
                    // setBluethoothCardListener.
                    mBlueToothReadController.startReadBlueCard();
                }
            }
        }
    }

    private void connectDevice() {
        // The dialog stays open until the read, write or failure paths close it.
        CustomProgress.openprogress(this, "开始开卡...");
        //连接结果通过EsDevice回调onStateChange

        int device_adress = SpUtil.getIntShareData("device_adress", 0);
        ICCardUtil.getInstance().connectBuleDeviceIml(device_adress, new ICCardUtil.ConnectListener() {
            @Override
            public void read() {
                readCard();
            }

            @Override
            public void searchBlue() {
                // When the screen is not visible the search screen is not launched.
                if (isToSearchBlueCard) {
                    Intent intent = new Intent(OpenCardReadyActivity_MH.this, SearchBlueCardActivity_MH.class);
                    startActivityForResult(intent, REQ_DEVICE);
                }
            }
        }, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so a searchBlue callback arriving while the activity is stopped does not launch
        // the search screen.
        isToSearchBlueCard = false;
    }

    private void setBluethoothCardListener() {
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The open step reuses the number the read step just used.
                mBlueToothOpenController.setCardNumber(cardNumber);
                mBlueToothOpenController.startOpenBlueTooth();
            }

            // A read failure is ignored: no result screen and no message.
            @Override
            public void onfail() {
            }
        });
        mBlueToothOpenController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The success bundle comes from the controller and is extended with the message
                // and flag before forwarding.
                bundle.putString("errorMsg", "开卡成功");
                bundle.putBoolean("isWriteCardOk", true);
                readyGo(OpenCardResultActivity.class, bundle);
                finish();
            }

            @Override
            public void onfail() {
                Bundle bundle = new Bundle();
                bundle.putString("errorMsg", "开卡失败");
                bundle.putBoolean("isWriteCardOk", false);
                // On failure only the card number is known, so a fresh bean carrying just that
                // number is sent.
                BluetoothReadCardBean mBluetoothReadCardBean = new BluetoothReadCardBean();
                mBluetoothReadCardBean.setCardNumber(cardNumber);
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(OpenCardResultActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * 查询用户余额
     */
    private void getUserBalance() {
        // TextUtils.isEmpty also treats a null card id as empty; then no request is made and the
        // balance shows "0". Otherwise the answer arrives in requestSuccess or requestFail under
        // the findCustomerByCard URL.
        if (TextUtils.isEmpty(BlueUserInfoBean.getInstance().getCardid())) {
            tvAcountBlance.setText("0");
            return;
        }

        HttpRqBluetooth.blueCardDispatchFindCustomerByCard(this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCompanyCode(),
                BlueUserInfoBean.getInstance().getCardid(),
                BlueUserInfoBean.getInstance().getFcano(),
                BlueUserInfoBean.getInstance().getAgano(),
                BlueUserInfoBean.getInstance().getCityId(),
                this);
    }

    /**
     * 根据表类型设置开卡按钮状态
     */
    private void setBlueThooth() {
        String revno = BlueUserInfoBean.getInstance().getRevno();
        llOpenCardTipTv.setVisibility(View.VISIBLE);
        llOpenCardTipTvStar.setVisibility(View.VISIBLE);
        if (revno.equals("")) {
            //普表不可开卡
            ViewDataUtils.setButtonClickableStyle(mContext, btnBlueToothOpenCard, false);
            ViewDataUtils.setButtonClickableStyle(mContext, btnIcOpenCard, false);
            llOpenCardTipTv.setText("该用户为普表，不可开卡");
        } else {
            llOpenCardTipTv.setVisibility(View.GONE);
            llOpenCardTipTvStar.setVisibility(View.GONE);
            // The Bluetooth button is not set here; its state waits for the card-version response.
            ViewDataUtils.setButtonClickableStyle(mContext, btnIcOpenCard, true);
            // Closed in requestSuccess for any URL, or in requestFail for the version URL.
            CustomProgress.openprogress(mContext, "获取磁卡版本信息...");
            //获取磁卡版本，决定蓝牙开卡是否可用
            HttpRqBluetooth.blueCardGetCardVersion((Activity) mContext, TAG_VELLOY, revno, this);
        }
    }

    @Override
    public void requestSuccess(String url, String jsonValue, String message) {
        // Closing first means every successful response, the balance lookup included, dismisses
        // whatever progress dialog is open.
        CustomProgress.closeprogress();

        try {
            JSONObject res = new JSONObject(jsonValue);
            boolean isSuccess = res.optBoolean("success");
            if (url.equals("https://card.service.example//v3/app/openCard/getCardVersion")) {
                List<BlueCardVersionBean> list = new ArrayList<>();
                String msg = res.optString("msg");
                // Each list item must have all four keys; a missing one throws JSONException,
                // abandons the parse and leaves the Bluetooth button as it was. For example, two
                // complete items enable the button and store a two-item list in BlueUserInfoBean.
                if (isSuccess) {
                    String data = res.optString("list");
                    // A missing "list" gives "" from optString, which JSONArray rejects, ending in
                    // the catch below.
                    JSONArray blueCardVersionarrayData = new JSONArray(data);
                    for (int i = 0; i < blueCardVersionarrayData.length(); i++) {
                        JSONObject blueCardVersionJSONObject = blueCardVersionarrayData.getJSONObject(i);
                        BlueCardVersionBean blueCardVersionBean = new BlueCardVersionBean();
                        String meterVersion = blueCardVersionJSONObject.getString("meterVersion");
                        String bluCardVersion = blueCardVersionJSONObject.getString("bluCardVersion");
                        String chipModel = blueCardVersionJSONObject.getString("chipModel");
                        int preOcardFlag = blueCardVersionJSONObject.getInt("preOcardFlag");

                        blueCardVersionBean.setBluCardVersion(bluCardVersion);
                        blueCardVersionBean.setMeterVersion(meterVersion);
                        blueCardVersionBean.setChipModel(chipModel);
                        blueCardVersionBean.setPreOcardFlag(preOcardFlag);
                        list.add(blueCardVersionBean);
                    }
                    if (list.size() == 0) {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnBlueToothOpenCard, false);
                    } else {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnBlueToothOpenCard, true);
                        BlueUserInfoBean.getInstance().setBlueCardVersionBeanList(list);
                    }
                } else {
                    // A refused lookup only shows the server message; both dialog callbacks do
                    // nothing.
                    MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void dismiss() {
                        }

                        @Override
                        public void centerOnclick() {
                        }
                    });
                }
            } else if ("https://card.service.example//v3/app/openCard/findCustomerByCard".equals(url)) {
                if (isSuccess) {
                    String data = res.optString("data");
                    JSONObject json = new JSONObject(data);
                    // A missing "syval" shows an empty balance rather than "0".
                    tvAcountBlance.setText(json.optString("syval"));

                } else {
                    tvAcountBlance.setText("0");
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged; views keep whatever state they had.
            e.printStackTrace();
        }


    }


    @Override
    public void requestFail(String url, String jsonValue, int typeCode, String message) {

        // A failed version lookup closes its dialog and a failed balance lookup shows 0. Other
        // failed requests change nothing here.
        if ("https://card.service.example//v3/app/openCard/getCardVersion".equals(url)) {
            CustomProgress.closeprogress();
        }
        if ("https://card.service.example//v3/app/openCard/findCustomerByCard".equals(url)) {
            tvAcountBlance.setText("0");
        }

    }

    /**
     * 设备状态变化时的回调，2为连接成功，0为连接失败
     */
    @Override
    public void onStateChange(int esEvent, EsDevice esDevice) {
        // Event 2 calls readCard, which posts its own work to the UI thread; event 0 posts the
        // failure UI; any other code is ignored.
        switch (esEvent) {
            case 2:
                readCard();
                break;
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while the activity is finishing, so no toast is shown on a
                        // closing screen.
                        if (OpenCardReadyActivity_MH.this != null && !OpenCardReadyActivity_MH.this.isFinishing()) {
                            CustomProgress.closeprogress();
                            OpenCardReadyActivity_MH.this.showToast("连接失败");
                        }

                    }
                });

                break;
        }
    }
}
