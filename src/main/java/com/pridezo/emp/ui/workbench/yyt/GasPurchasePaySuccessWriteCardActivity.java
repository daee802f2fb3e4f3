/*
 * After a gas purchase is paid, writes the bought gas onto the customer's card and then opens a
 * success or failure screen. For IC/NFC cards it first fetches city key and fingerprint values
 * from the server and makes sure the card reader is connected. It then reads the card, has the
 * server decode it, registers the write against the local order, gets a write payload from the
 * server, verifies the card password, writes, re-reads the card and confirms the write to the
 * server. Each step is started from the previous step's success callback, and blocking reader
 * calls are moved onto worker threads. Other cards go to a Bluetooth meter write controller, and
 * many failure paths end in wirteIcCardFail.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothGasPurchaseWriteController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil_Wq;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.mividex.transmit.EsDevice;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also an EsDevice state listener: state 0 leads to the failure screen and state 2
 * starts a card read.
 */
public class GasPurchasePaySuccessWriteCardActivity extends BaseActivity implements EsDevice.OnStateChangeListener {

    /**
     * Request code for the reader search screen opened from connectDevice; onActivityResult
     * connects to the returned address only when this code comes back with RESULT_OK.
     */
    protected static final int REQ_DEVICE = 10101;

    /**
     * Meter warning block. It is hidden only on the IC/NFC path; the Bluetooth meter path leaves
     * it shown.
     */
    @BindView(R.id.bluetooth_card_meter_warn_parent)
    RelativeLayout bluetooth_card_meter_warn_parent;

    /**
     * iccard
     */
    private BluetoothReadCardBean mBluetoothReadCardBean;
    /**
     * Order number received under the "localOrderNo" key. It is sent to writeICCard and
     * writeICCardCallBack. The success and failure screens get it under "mLocalOrderNo", while the
     * meter screen gets it under "localOrderNo".
     */
    private String mLocalOrderNo = "";
    /**
     * Created only on the Bluetooth meter path, so onDestroy must null-check it before releasing
     * it.
     */
    private BlueToothGasPurchaseWriteController mBlueToothGasPurchaseWriteController;
    /**
     * Business type from the bundle. "20" or "22" sends the order down the IC card path even when
     * the bean's card type is neither IC nor NFC.
     */
    private String BusinessType = "";

    /**
     * Encrypted city code from getCityKey. It is passed to createCardData and stored on the bean
     * by getCardInfo before the callback report.
     */
    private String cityCode = "";
    /**
     * Company code from the getCityKey response. writeCard also uses it as the password it
     * verifies for reader card type 4.
     */
    private String companyCode = "";
    /**
     * Key index from getCityKey, sent to createCardData as a string.
     */
    private int cityCodeIndex = 0;
    /**
     * Fingerprint lock, and the index on the next line, both come from getCityKey. Both go to
     * every analyzeCardData and createCardData call. A read started from onActivityResult or
     * onStateChange before getCityKey has succeeded sends the initial empty strings.
     */
    private String fingerPrintLock = "";
    private String fingerPrintIndex = "";
    /**
     * Gas amount returned by writeICCard. It is kept in a field because getWriteData runs later on
     * a worker thread and sends it to createCardData.
     */
    String orderGas = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_writecard;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // With no bundle the bean stays null, so initViewsAndEvents starts no write at all.
        if (bundle != null) {
            mLocalOrderNo = bundle.getString("localOrderNo", "");
            BusinessType = bundle.getString("BusinessType", "");
            // Card bean from the previous screen. Its card type decides the path, and its 102
            // password is used for the first card read.
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付成功");

        // A null bean leaves the screen showing only its title, with no write started.
        if (mBluetoothReadCardBean != null) {
            // IC卡/NFC卡 隐藏表提示并写卡
            if (mBluetoothReadCardBean.getCardType() == BlueCardType.IC_CARD.code || BusinessType.equalsIgnoreCase("20")
                    || mBluetoothReadCardBean.getCardType() == BlueCardType.NFC_CARD.code || BusinessType.equalsIgnoreCase("22")) {
                bluetooth_card_meter_warn_parent.setVisibility(View.GONE);
                CustomProgress.openprogress(this, "支付成功，正在写卡，请勿拔卡......");
                // The IC/NFC chain begins with the server keys. getCityKey opens the progress
                // dialog again, without a message, before it sends its request.
                getCityKey();
            }
            // blue meter
            else {
                // Any other card type is treated as a Bluetooth meter and goes to the controller
                // path.
                blueToothWriteCard();
            }
        }
    }

    /**
     * 获取城市的 key
     */
    public void getCityKey() {
        CustomProgress.openprogress(this);
        // The company code sent here comes from the BlueUserInfoBean singleton, not from the card
        // bean; the response then overwrites the companyCode field with the server's value.
        HttpRqBluetooth.getCityCode(this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCompanyCode(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String responseString, String msg) {
                JSONObject data = null;
                try {

                    JSONObject jsonObject = new JSONObject(responseString);
                    // The response must carry a "data" object. Its fields are read with opt*
                    // calls, so a missing key gives an empty string or 0.
                    data = (JSONObject) jsonObject.get("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cityCode = data.optString("encryptionCityCode");
                cityCodeIndex = data.optInt("keyIndex");
                companyCode = data.optString("companyCode");
                fingerPrintIndex = data.optString("fingerPrintIndex");

                fingerPrintLock = data.optString("fingerPrintLock");

                // If the reader service is already connected, the card is read at once. Otherwise
                // connectedReadCard runs on a worker thread, off the UI thread.
                boolean flag = ICCardUtil_Wq.getInstance().isServiceConnected();
                if (flag) {
                    readICCard();
                } else {
                    CustomProgress.openprogress(GasPurchasePaySuccessWriteCardActivity.this, "请稍后");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reuses the reader MAC address saved by onActivityResult after a
                            // successful manual connection.
                            String macAddress = BaseApplication.getInstance().getMacAddressForCard();
                            int result = ICCardUtil_Wq.getInstance().connectedReadCard(macAddress);

                            //结果 0：启动中，其他：启动失败
                            if (result == 0) {
                                // A result of 0 only means the connection is starting, so the read
                                // waits 1500 ms. The one-shot timer cancels itself and hands the
                                // read back to the UI thread.
                                final Timer timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                readICCard();
                                            }
                                        });
                                    }
                                };
                                timer.schedule(task, 1500);
                            } else {
                                CustomProgress.closeprogress();
                                ToastAlone.showBigToast(GasPurchasePaySuccessWriteCardActivity.this, "连接读卡器失败请重试");
                            }

                        }
                    }).start();
                }
            }

            @Override
            public void requestFail(String url, String responseString, int errorType, String msg) {
                ToastAlone.showToastShort(GasPurchasePaySuccessWriteCardActivity.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
                CustomProgress.closeprogress();
                // Without the city keys no write payload can be built, so the order goes straight
                // to the failure screen.
                wirteIcCardFail();
            }
        });
    }

    /**
     * Reached only from onActivityResult when no usable device address came back. The ICCardUtil
     * listener either reads the card or opens the reader search screen for REQ_DEVICE.
     */
    private void connectDevice() {
        ICCardUtil.getInstance().connectBuleDeviceIml(0, new ICCardUtil.ConnectListener() {
            @Override
            public void read() {
                GasPurchasePaySuccessWriteCardActivity.this.readICCard();
            }

            @Override
            public void searchBlue() {
                CustomProgress.closeprogress();
                Intent i = new Intent(GasPurchasePaySuccessWriteCardActivity.this, SearchBlueCardActivity_MH.class);
                startActivityForResult(i, REQ_DEVICE);
                finish();
            }
        }, this);
    }

    /**
     * First read of the write chain. The card is read with the bean's 102 password, the server
     * decodes the raw data, the bean is rebuilt from the decoded values, and the raw data is
     * passed to updataWriteData.
     */
    private void readICCard() {
        try {

            final String strCardData = ICCardUtil_Wq.getInstance().readCard(mContext, mBluetoothReadCardBean.getCardPwd_102());
            // Empty card data closes the dialog and returns; the failure screen is not opened.
            if (TextUtils.isEmpty(strCardData)) {
                CustomProgress.closeprogress();
                return;
            }
            // This is the reader's own card type string, not the bean's. It selects the decoder on
            // the server and, in getWriteData, the payload variant.
            final String cardType = ICCardUtil_Wq.getInstance().getCardType();
            HttpRequestHelper.getInstance().analyzeCardData("https://api.gascard.example/v1/sdk/analyzeCardData", this, TAG_VELLOY, cardType, strCardData, fingerPrintLock, fingerPrintIndex, new RequestListener() {
                @Override
                public void requestSuccess(String url, String responseString, String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String usedVal = jsonObject.optString("usedVal");//累计已使用气量
                        String publish = jsonObject.optString("publish");//发行次数
                        String buyVal = jsonObject.optString("buyVal");// 当前购气量
                        String cardid = jsonObject.optString("cardid");//表号
                        String remark = jsonObject.optString("remark");//卡备注
                        String buyCount = jsonObject.optString("buyCount");//购气次数
                        String cardType = jsonObject.optString("cardType");//卡用途
                        String RSDVal = jsonObject.optString(" RSDVal");//剩余气量
                        // The server returns the purchased gas scaled by 100, and integer division
                        // drops the remainder: "1250" becomes "12". A value that is not numeric is
                        // left as it is.
                        if (!TextUtils.isEmpty(buyVal)) {
                            try {
                                buyVal = String.valueOf(Integer.parseInt(buyVal) / 100);
                            } catch (Exception e) {

                            }
                        }
                        Bundle bundle = new Bundle();
                        // Replaces the bean from the previous screen with a new one. Values not
                        // set here, such as the 102 password and the city code, are not carried
                        // over; getWriteData and getCardInfo fill them later.
                        mBluetoothReadCardBean = new BluetoothReadCardBean();
                        // Integer.parseInt needs numeric strings. An empty or non-numeric usedVal,
                        // publish, buyVal, remark or buyCount throws into the catch below, and
                        // nothing further runs.
                        mBluetoothReadCardBean.setAllGas(Integer.parseInt(usedVal));
                        mBluetoothReadCardBean.setCardCount(Integer.parseInt(publish));
                        mBluetoothReadCardBean.setCardGas(Integer.parseInt(buyVal));
                        mBluetoothReadCardBean.setCardId(cardid);
                        mBluetoothReadCardBean.setCardNumber(cardid);
                        mBluetoothReadCardBean.setCardRemark(Integer.parseInt(remark));
                        mBluetoothReadCardBean.setCompanyCode(companyCode);
                        mBluetoothReadCardBean.setGasCount(Integer.parseInt(buyCount));
                        mBluetoothReadCardBean.setUsedGas(Integer.parseInt(usedVal));
                        mBluetoothReadCardBean.setCardUsage(cardType);
                        mBluetoothReadCardBean.setMeterGas(new BigDecimal(buyVal));
                        bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                        // The raw card data is carried forward because createCardData needs the
                        // card's current contents.
                        updataWriteData(strCardData);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void requestFail(String url, String responseString, int errorType, String msg) {
                    CustomProgress.closeprogress();
                    ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity.this, msg);
                    wirteIcCardFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Posts the error handling to the UI thread, so it works whichever thread readICCard
            // was called on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.closeprogress();
                    ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity.this, getString(R.string.check_bluetool_dev));
                    wirteIcCardFail();
                }
            });
        }
    }

    /**
     * Registers the pending write against the local order, with the rebuilt bean, before anything
     * is written to the card. The server's orderGas is kept, and the payload request then runs on
     * a new worker thread.
     */
    private void updataWriteData(final String strCardData) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpRequestHelper.getInstance().writeICCard("https://api.gascard.example/v1/hall/writeIcCard", GasPurchasePaySuccessWriteCardActivity.this, TAG_VELLOY, mLocalOrderNo, mBluetoothReadCardBean, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String responseString, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            // orderGas is set before the thread that calls getWriteData starts, so
                            // the payload request always sees this response's value.
                            orderGas = jsonObject.optString("orderGas");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    getWriteData(strCardData);
                                }
                            }).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String url, String responseString, int errorType, String msg) {
                        ToastAlone.showToastShort(GasPurchasePaySuccessWriteCardActivity.this, msg);
                        CustomProgress.closeprogress();
                        wirteIcCardFail();
                    }
                });
            }
        });


    }

    /**
     * 修改卡信息
     */
    private void getCardInfo() {
        // Second read, after a successful write. The card is read again with the bean's 102
        // password, which getWriteData may have replaced with the server's checkPWD.
        String strCardData = ICCardUtil_Wq.getInstance().readCard(mContext, mBluetoothReadCardBean.getCardPwd_102());
        if (TextUtils.isEmpty(strCardData)) {
            CustomProgress.closeprogress();
            return;
        }
        String cardType = ICCardUtil_Wq.getInstance().getCardType();

        HttpRequestHelper.getInstance().analyzeCardData("https://api.gascard.example/v1/sdk/analyzeCardData", this, TAG_VELLOY, cardType, strCardData, fingerPrintLock, fingerPrintIndex, new RequestListener() {
            @Override
            public void requestSuccess(String url, String responseString, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String usedVal = jsonObject.optString("usedVal");//累计已使用气量
                    String publish = jsonObject.optString("publish");//发行次数
                    String buyVal = jsonObject.optString("buyVal");// 当前购气量
                    String cardid = jsonObject.optString("cardid");//表号
                    String remark = jsonObject.optString("remark");//卡备注
                    String buyCount = jsonObject.optString("buyCount");//购气次数
                    String cardType = jsonObject.optString("cardType");//卡用途
                    if (!TextUtils.isEmpty(buyVal)) {
                        try {
                            buyVal = String.valueOf(Integer.parseInt(buyVal) / 100);
                        } catch (Exception e) {

                        }
                    }
                    // Unlike readICCard, this updates the existing bean in place, so the password
                    // is kept. It also sets the IC card type and the city and company codes before
                    // the callback report.
                    mBluetoothReadCardBean.setCardId(cardid);
                    mBluetoothReadCardBean.setCardNumber(cardid);
                    mBluetoothReadCardBean.setCardCount(Integer.parseInt(publish));
                    mBluetoothReadCardBean.setCardRemark(Integer.parseInt(remark));
                    mBluetoothReadCardBean.setGasCount(Integer.parseInt(buyCount));
                    mBluetoothReadCardBean.setCompanyCode(companyCode);
                    mBluetoothReadCardBean.setCardType(BlueCardType.IC_CARD.code);
                    mBluetoothReadCardBean.setMeterGas(new BigDecimal(buyVal));
                    mBluetoothReadCardBean.setCardGas(Integer.parseInt(buyVal));
                    mBluetoothReadCardBean.setAllGas(Integer.parseInt(usedVal));
                    mBluetoothReadCardBean.setCityCode(cityCode);
                    mBluetoothReadCardBean.setCompanyCode(companyCode);
                    mBluetoothReadCardBean.setUsedGas(Integer.parseInt(usedVal));
                    mBluetoothReadCardBean.setCardUsage(cardType);
                    // The write is confirmed to the server only after the card has been re-read
                    // and decoded.
                    writeInfoUpdate();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity.this, "服务器异常");
                }
            }

            @Override
            public void requestFail(String url, String responseString, int errorType, String msg) {
                CustomProgress.closeprogress();
                ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity.this, msg);
            }
        });
    }

    /**
     * 获取写卡数据
     *
     * @param strCardData
     */
    private void getWriteData(String strCardData) {
        String cardType = ICCardUtil_Wq.getInstance().getCardType();
        // Reader card type "1" sends "270" as the cardData argument; every other type sends "258".
        String cardData = cardType.equals("1") ? "270" : "258";

        // Sends everything the server needs to build the write: the raw card contents, the gas
        // from writeICCard, the fingerprint values, the key index, the city code and the bean.
        HttpRequestHelper.getInstance().createCardData("https://api.gascard.example/v1/sdk/createCardData", this,
                TAG_VELLOY, cardType, cardData, strCardData, orderGas, fingerPrintLock, fingerPrintIndex, cityCodeIndex + "", cityCode, mBluetoothReadCardBean, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String responseString, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            String writeText = jsonObject.optString("writeText");
                            String checkPWD = jsonObject.optString("checkPWD");
                            // For reader card type "2", the returned checkPWD becomes the bean's
                            // 102 password, so the re-read in getCardInfo uses the new password.
                            if (ICCardUtil_Wq.getInstance().getCardType().equals("2")) {
                                mBluetoothReadCardBean.setCardPwd_102(checkPWD);
                            }
                            writeCard(checkPWD, writeText);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void requestFail(String url, String responseString, int errorType, String msg) {
                        CustomProgress.closeprogress();
                        ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity.this, msg);
                    }
                });
    }

    /**
     * Verifies the card password and, if it is accepted, writes the server payload on a worker
     * thread. A successful write moves on to the re-read in getCardInfo; a failed write goes to
     * the failure screen.
     */
    private void writeCard(String cardPwd, final String writeText) {
        String pwd = "";
        // The password depends on the BLE reader's card type. Type 1 uses the server's checkPWD,
        // type 2 uses none, and type 4 uses the company code. Any other type keeps the empty
        // password.
        switch (BLEReader.getInstance().ICC_GetCardType()) {
            case 1:
                //CPU C
                pwd = cardPwd;
                break;
            case 2:
                //NFC 暂时无
                pwd = "";
                break;
            case 4:
                //102(数据区没有密码) 验证密码
                pwd = companyCode;
                break;
        }
        int result = ICCardUtil_Wq.getInstance().verifyPwd(pwd);
        // A rejected password closes the dialog and stops here; the failure screen is not opened.
        if (result != 0) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, "验密失败请重试");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A write result of 0 means success; any other value is reported as a device
                // error.
                final int ret = ICCardUtil_Wq.getInstance().writeCard(writeText);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ret != 0) {
                            CustomProgress.closeprogress();
                            ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity.this, getString(R.string.check_bluetool_dev));
                            wirteIcCardFail();
                        } else {
                            GasPurchasePaySuccessWriteCardActivity.this.getCardInfo();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 更新卡信息
     */
    private void writeInfoUpdate() {
        // Reports the completed write with the re-read bean. Only this success callback opens the
        // success screen, passing the order number and bean, and then finishes this activity.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HttpRequestHelper.getInstance().writeICCardCallBack("https://api.gascard.example/v1/hall/writeIcCardCallBack", GasPurchasePaySuccessWriteCardActivity.this, TAG_VELLOY, mLocalOrderNo, mBluetoothReadCardBean, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String responseString, String msg) {
                        ToastAlone.showToastShort(GasPurchasePaySuccessWriteCardActivity.this, "写卡成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("mLocalOrderNo", mLocalOrderNo);
                        bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                        readyGo(GasPurchaseWirteCardSuccessActivity.class, bundle);
                        CustomProgress.closeprogress();
                        finish();
                    }

                    @Override
                    public void requestFail(String url, String responseString, int errorType, String msg) {
                        ToastAlone.showToastShort(GasPurchasePaySuccessWriteCardActivity.this, msg);
                        CustomProgress.closeprogress();
                        wirteIcCardFail();
                    }
                });
            }
        });


    }

    /**
     * blue meter
     */
    private void blueToothWriteCard() {
        // The controller carries out its own Bluetooth write. This activity only supplies the
        // order and card numbers and reacts to the controller's result.
        mBlueToothGasPurchaseWriteController = new BlueToothGasPurchaseWriteController(this);
        mBlueToothGasPurchaseWriteController.setLocalOrderNo(mLocalOrderNo);
        mBlueToothGasPurchaseWriteController.setCardNumber(mBluetoothReadCardBean.getCardNumber());

        mBlueToothGasPurchaseWriteController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The meter screen receives the order number under "localOrderNo", added to the
                // bundle the controller provides.
                bundle.putString("localOrderNo", mLocalOrderNo);
                readyGo(GasPurchaseFillingMeterActivity.class, bundle);
                finish();
            }

            @Override
            public void onfail() {
                wirteIcCardFail();
            }
        });
        mBlueToothGasPurchaseWriteController.startWriteCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reader chosen on the search screen is connected on a worker thread. On success its MAC
        // address is saved for automatic reconnects in getCityKey, and then the card is read.
        if (requestCode == REQ_DEVICE && resultCode == RESULT_OK) {
            final String address;
            address = data.getStringExtra("address");
            CustomProgress.openprogress(this, "正在读卡");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int result = ICCardUtil_Wq.getInstance().connectedReadCard(address);
                    if (result == 0) {
                        BaseApplication.getInstance().setMacAddressForCard(address);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                readICCard();
                            }
                        });
                    } else {
                        CustomProgress.closeprogress();
                        ToastAlone.showBigToast(GasPurchasePaySuccessWriteCardActivity.this, "读卡器连接失败请重试");
                    }
                }
            }).start();
        } else {
            // Any other result, including a cancelled search, goes back to the ICCardUtil
            // connection flow.
            CustomProgress.openprogress(this, "链接蓝牙设备，正在写卡，请勿拔卡......");
            connectDevice();
        }
    }

    @Override
    public void onStateChange(int i, EsDevice esDevice) {
        // State 0 goes to the failure screen on the UI thread. State 1 is ignored. State 2 reads
        // the card directly on the calling thread.
        switch (i) {
            case 0:
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgress.closeprogress();
                        wirteIcCardFail();
                    }
                });
                break;
            case 1:
                break;
            case 2:
                this.readICCard();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The controller exists only on the Bluetooth meter path.
        if (mBlueToothGasPurchaseWriteController != null) {
            mBlueToothGasPurchaseWriteController.onDestroy();
        }
        super.onDestroy();
    }

    private void wirteIcCardFail() {
        // This guard stops repeated navigation once the activity is finishing, because more than
        // one callback can report failure for the same order.
        if (isFinishing()) return;
        Bundle bundle = new Bundle();
        // The failure screen gets the order number under "mLocalOrderNo" and the current bean,
        // which may already be the bean rebuilt by readICCard.
        bundle.putString("mLocalOrderNo", mLocalOrderNo);
        bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
        readyGo(GasPurchaseWirteCardFailActivity.class, bundle);
        finish();
    }
}
