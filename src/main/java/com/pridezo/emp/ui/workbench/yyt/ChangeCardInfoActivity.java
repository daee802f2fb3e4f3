/*
 * Shows a card's stored gas values and converts the card between user-card and opening-card usage,
 * along one of two paths. The card data arrives as a BluetoothReadCardBean in the bundle.
 * initViewsAndEvents fills the screen and starts the customer-info lookup; when the application
 * card type is not "1", it also starts the city key lookup, whose values later feed the write.
 * Clicking the convert button hands a Bluetooth card to BlueToothCardChangeController, whose
 * listener reports the result; other cards go through the IC reader, which connects if needed,
 * reads the card, asks the server for write data, verifies the password and writes. Either path
 * ends by opening ChangeCardResultActivity with writeCode 0 on success or 1 on failure, then
 * finishing this screen.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.CardCustomerInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothCardChangeController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil_Wq;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCardInfoActivity extends BaseActivity {
    @BindView(R.id.change_card_cardid)
    TextView change_card_cardid;
    @BindView(R.id.change_card_count)
    TextView change_card_count;
    @BindView(R.id.change_card_remark)
    TextView change_card_remark;
    @BindView(R.id.tv_cardtype)
    TextView tv_cardtype;
    @BindView(R.id.tv_buyCount)
    TextView tv_buyCount;
    @BindView(R.id.tv_buyVal)
    TextView tv_buyVal;
    @BindView(R.id.tv_RSDVal)
    TextView tv_RSDVal;
    @BindView(R.id.tv_usedVal)
    TextView tv_usedVal;
    @BindView(R.id.tv_TotalVal)
    TextView tv_TotalVal;
    @BindView(R.id.tv_sapBanlance)
    TextView tv_sapBanlance;
    @BindView(R.id.change_card_Bluetooth)
    TextView change_card_Bluetooth;
    @BindView(R.id.change_card_bluetooth_llayout)
    LinearLayout change_card_bluetooth_llayout;
    @BindView(R.id.change_card_cardid_llayout)
    LinearLayout change_card_cardid_llayout;
    @BindView(R.id.tv_elec_llayout)
    LinearLayout tv_elec_llayout;
    @BindView(R.id.tv_elec)
    TextView tv_elec;
    @BindView(R.id.change_card)
    TextView change_card;
    @BindView(R.id.tv_infoTip)
    TextView tv_infoTip;

    /**
     * Card data read before this screen; it is set only from a non-null bundle in initByBundle,
     * and getChangeCardOrder writes the new usage into it.
     */
    BluetoothReadCardBean bean;
    private BlueToothCardChangeController mBlueToothCardChangeController;
    /**
     * The fields from cityCode to fingerPrintIndex start empty or 0 and are filled only by a
     * successful getCityKey response; getChangeCardOrder and writeCard read them, so a failed
     * response leaves these defaults in the request.
     */
    private String cityCode = "";
    private String companyCode = "";
    private int cityCodeIndex = 0;
    /**
     * Usage code shown on screen and sent to the result screen; "0" is shown as user card and any
     * other value as opening card.
     */
    String CardUsage;
    /**
     * Usage as first read from the card; getChangeCardOrder flips this copy rather than CardUsage,
     * so pressing convert again still targets the same new usage.
     */
    private String originalCardUsage;
    private String fingerPrintLock = "";
    private String fingerPrintIndex = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_card_info;
    }

    @Override
    protected void initByBundle(Bundle savedInstanceState) {
        // The bean is restored only when a bundle is supplied; with none it stays null.
        if (savedInstanceState != null) {
            bean = (BluetoothReadCardBean) savedInstanceState.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        this.setTitleString( "卡信息");
        change_card.setOnClickListener(this);

        if (bean != null) {
            // For a Bluetooth card the meter value is used as is; for other cards it is divided by
            // 100 with integer division, e.g. 12345 becomes 123 and the remainder is dropped.
            int gas = 0;
            if (bean.getCardType() == BlueCardType.BLUE_CARD.getCode()) {
                change_card_Bluetooth.setText(bean.getCardNumber());
                tv_elec_llayout.setVisibility(View.VISIBLE);
                gas = bean.getMeterGas().intValue();
            } else {
                gas = bean.getMeterGas().intValue() / 100;
            }
            change_card_cardid.setText(bean.getCardId());
            change_card_count.setText(bean.getCardCount() + "");
            change_card_remark.setText(String.valueOf(bean.getCardRemark()));
            CardUsage = bean.getCardUsage();
            originalCardUsage = CardUsage;
            tv_cardtype.setText(CardUsage);
            tv_buyCount.setText(bean.getGasCount() + "");
            tv_buyVal.setText(bean.getCardGas() + "");
            tv_RSDVal.setText(gas + "");
            tv_usedVal.setText(bean.getAllGas()+ "");
            // The total shown is the purchased card gas plus the meter value computed above, e.g.
            // card gas 50 and meter 123 give 173.
            int total = bean.getCardGas() + gas;
            tv_TotalVal.setText(total + "");
            // These labels replace the raw usage text set just above: usage "0" means the card is
            // now a user card and the button offers conversion to an opening card; any other value
            // gives the reverse.
            if (CardUsage.equals("0")) {
                change_card.setText("转开户卡");
                tv_cardtype.setText("用户卡");
            } else {
                change_card.setText("转用户卡");
                tv_cardtype.setText("开户卡");
            }
        }

        // Card type "1" uses the Bluetooth card and skips the city key; any other type uses the IC
        // reader, whose write later needs the values that getCityKey stores.
        if (BaseApplication.getInstance().getCardType().equals("1")) {
            tv_infoTip.setText("请打开手机蓝牙和蓝牙卡电源");
        } else {
            tv_infoTip.setText("请将IC卡蓝牙读卡器与手机蓝牙卡功能配对成功");
            getCityKey();
        }
        // Runs on every setup and reads the card id, count, remark and company code from bean.
        getCustomerInfo();

        // The controller gets the card number now, or an empty string when bean is null.
        mBlueToothCardChangeController = new BlueToothCardChangeController(mContext);
        mBlueToothCardChangeController.setCardNumber(bean != null ? bean.getCardNumber() : "");
        mBlueToothCardChangeController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                bundle.putInt("writeCode", 0);
                bundle.putString("CardUsage", CardUsage.equals("0") ? "1" : "0");
                readyGo(ChangeCardResultActivity.class, bundle);
                finish();
            }

            @Override
            public void onfail() {
                // A failure builds its own bundle with writeCode 1, the flipped usage and the bean
                // as it was read.
                Bundle bundle = new Bundle();
                bundle.putInt("writeCode", 1);
                bundle.putString("CardUsage", CardUsage.equals("0") ? "1" : "0");
                bundle.putSerializable("BluetoothReadCardBean", bean);
                readyGo(ChangeCardResultActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * 获取客户信息
     */
    private void getCustomerInfo() {
        // Posts the card identifiers to the customer info endpoint; on success only the SAP
        // balance view changes, and a body that does not parse leaves that view unchanged.
        HttpRequestHelper.getInstance().getCustomerInfoByCardId("https://backend.example/v1/hall/getCustomerInfo", this, TAG_VELLOY,
                bean.getCardId(), bean.getCardCount() + "", bean.getCardRemark() + "", bean.getCompanyCode(),
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        // This local bean shadows the card bean field and holds the server's
                        // customer data.
                        CardCustomerInfoBean bean = JsonUtils.object(json, CardCustomerInfoBean.class);
                        if (bean != null) {
                            tv_sapBanlance.setText(bean.getSapBanlance());
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        ToastAlone.showBigToast(ChangeCardInfoActivity.this, "获取客户信息失败");
                    }
                });

    }

    /**
     * 获取城市代码
     */
    public void getCityKey() {
        // The progress dialog opened here is closed by both the success and the failure callback.
        CustomProgress.openprogress(this);
        HttpRqBluetooth.getCityCode(this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCompanyCode(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                JSONObject jsonObject = null;
                try {
                    // If parsing fails, the stack trace is printed and the method returns after
                    // closing the dialog, so the key fields keep their defaults.
                    jsonObject = (JSONObject) new JSONObject(json).get("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CustomProgress.closeprogress();
                if (jsonObject == null) {
                    return;
                }
                // optString and optInt give an empty string and 0 for absent keys, so a partial
                // response leaves those values blank rather than failing.
                cityCode = jsonObject.optString("encryptionCityCode");
                cityCodeIndex = jsonObject.optInt("keyIndex");
                companyCode = jsonObject.optString("companyCode");
                fingerPrintIndex = jsonObject.optString("fingerPrintIndex");
                fingerPrintLock = jsonObject.optString("fingerPrintLock");
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                ToastAlone.showToastShort(ChangeCardInfoActivity.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
                CustomProgress.closeprogress();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.change_card) {//转卡
            // For Bluetooth cards the controller receives the card status and runs the whole
            // change itself; its result arrives through the listener set in initViewsAndEvents.
            if ((bean != null && bean.getCardType() == BlueCardType.BLUE_CARD.getCode())) {
                mBlueToothCardChangeController.setDataTyep(bean.getCardStatus());
                mBlueToothCardChangeController.startChangeCard();
            } else {
                ICCardUtil_Wq instance = ICCardUtil_Wq.getInstance();
                // An already connected reader goes straight to the order request; otherwise the
                // connect call runs on a worker thread.
                if (instance.isServiceConnected()==true) {
                    getChangeCardOrder();
                } else {
                    CustomProgress.openprogress(this, "请稍后");
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the reader MAC address stored in the application; a state of 0
                            // means connected.
                            String macAddressForCard = BaseApplication.getInstance().getMacAddressForCard();
                            int connectState = ICCardUtil_Wq.getInstance().connectedReadCard(macAddressForCard);
                            if (connectState == 0) {
                                // After a successful connect, a one-shot timer waits 1500 ms,
                                // cancels itself, then calls getChangeCardOrder on the UI thread;
                                // the progress dialog stays open through that wait.
                                final Timer t = new Timer();
                                t.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        t.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                getChangeCardOrder();
                                            }
                                        });
                                    }
                                }, 1500);//延时1500ms

                            } else {
                                // The UI work for a failed connect is posted to the main thread
                                // because this code runs on the worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomProgress.closeprogress();
                                        ToastAlone.showBigToast(ChangeCardInfoActivity.this, "连接读卡器失败请重试");
                                    }
                                });
                            }
                        }
                    });
                    thread.start();
                }
            }
        }
    }

    /**
     * IC卡转卡
     */
    private void getChangeCardOrder() {
        // The target usage is always the flip of the first-read value, e.g. originalCardUsage "0"
        // gives "1"; it is written into bean before the request so the server receives the new
        // usage.
        if (originalCardUsage.equals("0")) {
            CardUsage = "1";
        } else {
            CardUsage = "0";
        }
        // The card kind is read on the UI thread before the worker starts, and captured for the
        // request.
        String cardkind = ICCardUtil_Wq.getInstance().getCardType();
        bean.setCardUsage(CardUsage);
        CustomProgress.openprogress(this, "请稍后");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the card with the bean's 102 password; an empty result closes the dialog
                // and stops without a toast.
                String cardInfo = ICCardUtil_Wq.getInstance().readCard(mContext, bean.getCardPwd_102());
                if (TextUtils.isEmpty(cardInfo)) {
                    CustomProgress.closeprogress();
                    return;
                }
                // The request sends the card kind, a fixed 32, the raw card data, the fingerprint
                // lock and index, and the key index and encrypted city code from getCityKey,
                // together with the updated bean.
                HttpRequestHelper.getInstance().changeCard("https://backend.example/v1/sdk/createCardData", ChangeCardInfoActivity.this, TAG_VELLOY,
                        cardkind, String.valueOf(32), cardInfo,
                        fingerPrintLock, fingerPrintIndex,
                        String.valueOf(cityCodeIndex), cityCode, bean, new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String json, String msg) {
                                try {
                                    JSONObject dataJO = new JSONObject(json);
                                    // writeText is the data to put on the card, and checkPWD is
                                    // the password that writeCard uses for type 1 cards; missing
                                    // keys give empty strings.
                                    String writeText = dataJO.optString("writeText");
                                    String checkPWD = dataJO.optString("checkPWD");
                                    writeCard(json, companyCode, checkPWD, cityCode, cityCodeIndex, writeText, bean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void requestFail(String url, String json, int typeCode, String msg) {
                                CustomProgress.closeprogress();
                                ToastAlone.toast(ChangeCardInfoActivity.this, "卡转换失败请重试");
                            }
                        });
            }
        });
        thread.start();
    }


    /**
     * 开始蓝牙写卡
     */
    private void writeCard(final String jsonCardInfo, String companyCode,
                           String checkPWD, final String cityCode,
                           final int cityCodeIndex, final String writeData, final BluetoothReadCardBean bluetoothReadCardBean) {
        // The password to verify depends on the reader's card type: type 1 uses the server's
        // checkPWD, type 4 keeps the company code from getCityKey, and any other type uses an
        // empty string.
        int cardType = BLEReader.getInstance().ICC_GetCardType();
        switch (cardType) {
            case 1:
                companyCode = checkPWD;
                break;
            case 4:
                break;
            default:
                companyCode = "";
                break;
        }
        //校验密码
        int verifyPwdCode = ICCardUtil_Wq.getInstance().verifyPwd(companyCode);
        // Any non-zero verify result stops here with the dialog closed and no result screen
        // opened.
        if (verifyPwdCode != 0) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, "验密失败请重试");
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The write runs on a new thread and its return code is handed back to the UI
                // thread; only 0 counts as success.
                final int ret = ICCardUtil_Wq.getInstance().writeCard(writeData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        if (ret == 0) {
                            ToastAlone.showToastShort(ChangeCardInfoActivity.this, "转换卡成功");
                            bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                            bundle.putInt("writeCode", 0);
                        } else {
                            ToastAlone.showToastShort(ChangeCardInfoActivity.this, "转换失败");
                            bundle.putSerializable("BluetoothReadCardBean", bluetoothReadCardBean);
                            bundle.putInt("writeCode", 1);
                        }
                        // Both outcomes pass the bean, the new CardUsage and the fingerprint
                        // values, and differ only in writeCode, 0 or 1, before this screen
                        // finishes.
                        bundle.putString("CardUsage", CardUsage);
                        bundle.putString("fingerPrintLock", fingerPrintLock);
                        bundle.putString("fingerPrintIndex", fingerPrintIndex);
                        readyGo(ChangeCardResultActivity.class, bundle);
                        finish();
                    }
                });
            }
        });
        t.start();
    }

}
