/*
 * Writes a paid gas order onto the customer's card after payment. For IC cards it shows a progress
 * dialog, fetches the encryption city code and key index, and connects the card reader or opens
 * the device search screen. It then reads the card, asks the server for the order's gas amount,
 * writes that amount on a worker thread, reads the card back and reports the result to the server.
 * Other card types hand the whole write to BlueToothGasPurchaseWriteController. The failure paths
 * shown end in wirteIcCardFail, which opens the failure screen with the order number and card
 * bean.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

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
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.mividex.transmit.EsDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 燃气订购-支付成功写卡页面
 */
public class GasPurchasePaySuccessWriteCardActivity_MH extends BaseActivity implements EsDevice.OnStateChangeListener {


    /**
     * Request code for the device search screen; onActivityResult reconnects only when that screen
     * returns RESULT_OK.
     */
    protected static final int REQ_DEVICE = 10101;

    @BindView(R.id.bluetooth_card_meter_warn_parent)
    RelativeLayout bluetooth_card_meter_warn_parent;

    private String mLocalOrderNo = "";
    private BlueToothGasPurchaseWriteController mBlueToothGasPurchaseWriteController;
    private BluetoothReadCardBean mBluetoothReadCardBean;
    /**
     * This and cityCodeIndex are filled by getCityKey and passed to every card read and write, so
     * both must be set before connectDevice runs.
     */
    private String cityCode = "";//加密城市代码
    private int cityCodeIndex = 0;//密钥索引
    /**
     * Gas amount taken from the writeIcCard response and written to the card by writeCard.
     */
    String orderGas = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_writecard;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (null != bundle) {
            mLocalOrderNo = bundle.getString("localOrderNo", "");
            // The bean's card type decides the write path; without a bean, initViewsAndEvents
            // shows only the title.
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付成功");
        if (mBluetoothReadCardBean != null) {
            // IC cards hide the meter warning and use the server-keyed read and write flow; any
            // other card type uses the controller.
            if (mBluetoothReadCardBean.getCardType() == BlueCardType.IC_CARD.code) {
                bluetooth_card_meter_warn_parent.setVisibility(View.GONE);
                CustomProgress.openprogress(this, "支付成功，正在写卡，请勿拔卡......");
                getCityKey();
            } else {

                blueToothWriteCard();
            }
        }
    }


    /**********************************************
     * 获取城市代码
     **********************************************/
    public void getCityKey() {
        CustomProgress.openprogress(this);
        // The current user's company code selects which city key the server returns.
        HttpRqBluetooth.getCityCode(this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCompanyCode(), new RequestListener() {
            @Override
            public void requestSuccess(String callURL, String body, String message) {
                JSONObject data = null;
                try {
                    data = (JSONObject) new JSONObject(body).get("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString and optInt yield an empty string and 0 when a key is absent.
                cityCode = data.optString("encryptionCityCode");
                cityCodeIndex = data.optInt("keyIndex");
                // Connection starts only after the key is known, because reading the card needs
                // it.
                connectDevice();

            }

            @Override
            public void requestFail(String callURL, String body, int code, String message) {
                ToastAlone.showToastShort(GasPurchasePaySuccessWriteCardActivity_MH.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
                CustomProgress.closeprogress();
                wirteIcCardFail();

            }
        });
    }

    private void connectDevice() {
        // read() runs when a device is ready to use; searchBlue() runs when one must first be
        // chosen.
        ICCardUtil.getInstance().connectBuleDeviceIml(0, new ICCardUtil.ConnectListener() {
            @Override
            public void read() {
                readICCard();
            }

            @Override
            public void searchBlue() {
                CustomProgress.closeprogress();
                // The search screen's result comes back through onActivityResult with REQ_DEVICE;
                // this activity finishes right after starting it.
                Intent deviceIntent = new Intent(GasPurchasePaySuccessWriteCardActivity_MH.this, SearchBlueCardActivity_MH.class);
                startActivityForResult(deviceIntent, REQ_DEVICE);
                finish();
            }
        }, this);

    }

    /**
     * 读卡
     */
    private void readICCard() {

        // readUseCard decodes the card with the city key, and the reader utility then holds the
        // card data as a bean; the copy kept here supplies card id, counts and remark to
        // writeCard.
        try {
            //读取卡号
            ICCardUtil.getInstance().readUseCard(cityCode, cityCodeIndex);
            mBluetoothReadCardBean = ICCardUtil.getInstance().getBluetoothReadCardBean();
        } catch (Exception e) {
            e.printStackTrace();
            // This method can run off the UI thread, so the dialog, toast and failure screen are
            // posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.closeprogress();
                    ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity_MH.this, getString(R.string.check_bluetool_dev));
                    //跳转到写卡失败页面
                    wirteIcCardFail();
                }
            });
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server receives the order number and the freshly read bean and replies with
                // the gas amount to write.
                HttpRequestHelper.getInstance().writeICCard("https://api.example/v1/hall/writeIcCard",
                        GasPurchasePaySuccessWriteCardActivity_MH.this,
                        TAG_VELLOY, mLocalOrderNo, ICCardUtil.getInstance().getBluetoothReadCardBean(), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String body, String message) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    orderGas = jsonObject.optString("orderGas");
                                    // The card write and the read-back run on a new thread instead
                                    // of inside this callback.
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            writeCard();
                                        }
                                    });
                                    thread.start();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void requestFail(String url, String body, int code, String message) {
                                ToastAlone.showToastShort(GasPurchasePaySuccessWriteCardActivity_MH.this, message);
                                CustomProgress.closeprogress();
                                wirteIcCardFail();
                            }
                        });
            }
        });

    }

    private void writeCard() {
        try {
            //写卡
            ICCardUtil.getInstance().writeCardGas(mBluetoothReadCardBean.getCardId(), "" + mBluetoothReadCardBean.getCardCount(), "" + mBluetoothReadCardBean.getCardRemark(), orderGas, "" + mBluetoothReadCardBean.getGasCount(), cityCode, cityCodeIndex);


            //再读一遍 验证数据是否正确
            ICCardUtil.getInstance().readUseCard(cityCode, cityCodeIndex);

        } catch (Exception e1) {
            e1.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.closeprogress();
                    ToastAlone.toast(GasPurchasePaySuccessWriteCardActivity_MH.this, getString(R.string.check_bluetool_dev));
                    //跳转到写卡失败页面
                    wirteIcCardFail();
                }
            });
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Captured once, so the success screen gets the same bean that was reported.
                BluetoothReadCardBean bluetoothReadCardBean = ICCardUtil.getInstance().getBluetoothReadCardBean();
                HttpRequestHelper.getInstance().writeICCardCallBack("https://api.example/v1/hall/writeIcCardCallBack",
                        GasPurchasePaySuccessWriteCardActivity_MH.this,
                        TAG_VELLOY, mLocalOrderNo,
                        bluetoothReadCardBean,
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String body, String message) {
                                ToastAlone.showToastShort(GasPurchasePaySuccessWriteCardActivity_MH.this, "写卡成功");
                                Bundle bundle = new Bundle();
                                // The success and failure screens receive the order under the key
                                // mLocalOrderNo, not the localOrderNo key this activity reads.
                                bundle.putString("mLocalOrderNo", mLocalOrderNo);
                                bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                                readyGo(GasPurchaseWirteCardSuccessActivity.class, bundle);
                                CustomProgress.closeprogress();
                                finish();
                            }

                            @Override
                            public void requestFail(String url, String body, int code, String message) {
                                CustomProgress.closeprogress();
                                wirteIcCardFail();
                            }
                        });
            }
        });

    }

    private void blueToothWriteCard() {
        // Non-IC path: the controller gets the order and card numbers; on success its bundle gains
        // the order number and opens the meter-filling screen.
        mBlueToothGasPurchaseWriteController = new BlueToothGasPurchaseWriteController(this);
        mBlueToothGasPurchaseWriteController.setLocalOrderNo(mLocalOrderNo);
        mBlueToothGasPurchaseWriteController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
        mBlueToothGasPurchaseWriteController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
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
        // Only a successful device pick reconnects; a cancelled search reconnects nothing.
        if (requestCode == REQ_DEVICE && resultCode == RESULT_OK) {
            CustomProgress.openprogress(this, "链接蓝牙设备，正在写卡，请勿拔卡......");
            connectDevice();
        }
    }

    /**
     * 连接读卡器状态的改变
     */
    @Override
    public void onStateChange(final int stateType, EsDevice arg1) {
        // All states other than the two handled are ignored; readICCard posts its own UI work, so
        // it may be called from whichever thread delivers the state.
        switch (stateType) {
            //连接失败
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgress.closeprogress();
                        wirteIcCardFail();
                    }
                });
                break;
            //连接成功
            case 2:
                readICCard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The controller exists only on the non-IC path, hence the null check.
        if (null != mBlueToothGasPurchaseWriteController) {
            mBlueToothGasPurchaseWriteController.onDestroy();
        }

        super.onDestroy();
    }

    private void wirteIcCardFail() {
        // The isFinishing guard keeps a second failure, or one arriving after a success, from
        // opening another failure screen.
        if (!isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("mLocalOrderNo", mLocalOrderNo);
            bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
            readyGo(GasPurchaseWirteCardFailActivity.class, bundle);
            finish();
        }

    }
}
