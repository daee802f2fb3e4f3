/*
 * Shows the result of opening a card and drives the retry steps from this one screen. initByBundle
 * reads the write result, the card bean and, for IC/NFC cards, extra smart-card values.
 * initViewsAndEvents then calls openCard, which either posts the registration payload to the
 * server or shows a failure. The server's reply sets isOpenCardOk, and that flag decides the
 * status panel, the card fields and which button group is visible. On retry, IC/NFC cards go
 * through ICOpenCard, getWriteData and writeCard before openCard runs again; bluetooth cards are
 * written by BlueToothOpenController, whose listener calls openCard.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueToothInfoBean;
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
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil_Wq;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.TLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开卡流程显示过程
 */
public class OpenCardResultActivity extends BaseActivity implements RequestListener {

    /**
     * The status area: an icon, a headline and an error line inside llOpenCardStatus, filled in by
     * setUpViewShow.
     */
    @BindView(R.id.imgOpenCardStatus)
    ImageView imgOpenCardStatus;
    @BindView(R.id.tvOpenCardStatus)
    TextView tvOpenCardStatus;
    @BindView(R.id.tvOpenCardStatusError)
    TextView tvOpenCardStatusError;
    @BindView(R.id.llOpenCardStatus)
    LinearLayout llOpenCardStatus;

    /**
     * rlBlueCard holds the bluetooth card code row; showCardData hides it for IC/NFC cards and
     * shows it for other card types.
     */
    @BindView(R.id.rlBlueCard)
    RelativeLayout rlBlueCard;
    @BindView(R.id.rlCardId)
    RelativeLayout rlCardId;

    @BindView(R.id.tvIcCardId)
    TextView tvIcCardId;
    @BindView(R.id.tvBlueToothCode)
    TextView tvBlueToothCode;
    @BindView(R.id.tvCardCount)
    TextView tvCardCount;
    @BindView(R.id.tvGasCount)
    TextView tvGasCount;
    @BindView(R.id.tvCardRemark)
    TextView tvCardRemark;
    @BindView(R.id.tvAreaCode)
    TextView tvAreaCode;
    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone;

    /**
     * Three button groups share one slot. setBottomBtnShow hides all three and then shows exactly
     * one, chosen by isOpenCardOk and agenOpenCardFlag.
     */
    @BindView(R.id.llayoutOpenFail)
    LinearLayout llayoutOpenFail;
    @BindView(R.id.btnOpenFailReadCard)
    Button btnOpenFailReadCard;
    @BindView(R.id.btnOpenFailOpenCard)
    Button btnOpenFailOpenCard;
    @BindView(R.id.llayoutOpenFailAgain)
    LinearLayout llayoutOpenFailAgain;
    @BindView(R.id.btnOpenFailAgainReadCard)
    Button btnOpenFailAgainReadCard;
    @BindView(R.id.btnOpenFailAgainWork)
    Button btnOpenFailAgainWork;
    @BindView(R.id.llayoutOpenSuccess)
    LinearLayout llayoutOpenSuccess;
    @BindView(R.id.btnOpenSuccessWork)
    Button btnOpenSuccessWork;
    @BindView(R.id.btnOpenSuccessBuyGas)
    Button btnOpenSuccessBuyGas;
    protected static final int REQ_DEVICE = 10101;

    /**
     * Only the register response in requestSuccess sets this to true; onActivityResult resets it.
     * It controls the status text, the button group, and whether setShowViewData fills the card
     * fields or clears them.
     */
    private boolean isOpenCardOk = false; /*注册登记结果true成功,flase失败*/
    /**
     * Starts from the bundle value. It becomes true when the open controller succeeds or when
     * writeCard gets return code 0, and it decides whether openCard uploads or reports failure.
     */
    private boolean isWriteCardOk = false; /*写卡结果true成功,flase失败*/
    private String errorMsg = "";

    private int writeCode = -1; /*写卡成功返回码*/
    private int cardType = 0; /*卡类型*/

    /**
     * Set by the retry button and never cleared, so every later failure shows the "failed again"
     * button group instead of the first one.
     */
    private boolean agenOpenCardFlag = false; /*重新开卡标志*/
    private String openCardInfo = ""; /*写卡成功内容*/

    private BlueToothReadController mBlueToothReadController; /*蓝牙读卡器控制器*/
    private BlueToothOpenController mBlueToothOpenController; /*蓝牙开卡控制器*/
    /**
     * Shared card record. The bundle, the read controller, the open controller and the scan result
     * in onActivityResult can each replace it, so later uploads and displays use whichever object
     * came last.
     */
    private BluetoothReadCardBean mBluetoothReadCardBean; /*蓝牙读卡信息*/
    private int BlueConnetIndex = 0;

    //智能卡使用
    String fingerPrintLock = "";
    /**
     * The fingerprint values, together with cityCode and cityCodeIndex, are read from the bundle
     * only for IC/NFC cards. They are passed unchanged to the analyze and create-card server
     * calls.
     */
    String fingerPrintIndex = "";
    private String cityCode = "";
    private int cityCodeIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_card_result;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            isWriteCardOk = bundle.getBoolean("isWriteCardOk", false);
            errorMsg = bundle.getString("errorMsg");
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");

            if (mBluetoothReadCardBean != null) {
                cardType = mBluetoothReadCardBean.getCardType();
            }
            if (BlueCardType.IC_CARD.code == cardType || BlueCardType.NFC_CARD.code == cardType) {
                writeCode = bundle.getInt("writeCode");
                openCardInfo = bundle.getString("cardInfo");
                cityCode = bundle.getString("cityCode");
                cityCodeIndex = bundle.getInt("cityCodeIndex");
                BlueConnetIndex = bundle.getInt("BlueConnetIndex");
                fingerPrintLock = bundle.getString("fingerPrintLock");
                fingerPrintIndex = bundle.getString("fingerPrintIndex");
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mBlueToothReadController = new BlueToothReadController(this);
        mBlueToothReadController.setPageStatus(StoresType.READ_CARD);
        mBlueToothOpenController = new BlueToothOpenController(this);
        btnOpenSuccessWork.setOnClickListener(this);
        btnOpenSuccessBuyGas.setOnClickListener(this);
        btnOpenFailReadCard.setOnClickListener(this);
        btnOpenFailOpenCard.setOnClickListener(this);
        btnOpenFailAgainWork.setOnClickListener(this);
        btnOpenFailAgainReadCard.setOnClickListener(this);

        //监听读卡数据
        setBluethoothCardListener();

        setShowViewData();
        openCard();
    }

    /**
     * Retry handler for the retry button. For IC/NFC cards, a card that was written but not yet
     * registered is uploaded again, and an unwritten card is processed by ICOpenCard on a worker
     * thread so the blocking reader calls stay off the UI thread. For other cards, the choice is
     * the same between uploading and writing again through the open controller.
     */
    private void handleOpenByType() {

        if (cardType == BlueCardType.IC_CARD.code || cardType == BlueCardType.NFC_CARD.code) { //NFC卡或IC卡
            CustomProgress.openprogress(this, "重新开卡...");
            // The two checks are independent. A card that is written and already registered
            // matches neither of them, so only the progress dialog is opened.
            if (isWriteCardOk && !isOpenCardOk) {
                openCard();
            }
            if (!isWriteCardOk) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ICOpenCard();
                    }
                });
                thread.start();
            }
        } else {
            if (isWriteCardOk) {
                openCard();
            } else {
                bluetoothWirteCard();
            }
        }
    }

    /**
     * 写卡成功则上传开卡数据，否则显示开卡失败
     */
    private void openCard() {
        if (isWriteCardOk) {
            // Hides the status panel and every button group while the register request is in
            // flight. requestSuccess or requestFail shows them again.
            hideOpenCardStateView();
            uploadBluetoothCardData();
        } else {
            CustomProgress.closeprogress();
            // The toast adds ICCardUtil's last error code whatever the card type. The panels are
            // then drawn from the current isOpenCardOk and agenOpenCardFlag.
            ToastAlone.showToastShort(this, "开卡失败 " + ICCardUtil.getInstance().getiErrCode());
            setUpViewShow();
            setBottomBtnShow();
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // This is the "failed again" read button. It goes straight to readCard, without the
            // progress dialog that the first-failure read button opens.
            case R.id.btnOpenFailAgainReadCard:
                readCard();
                break;
            case R.id.btnOpenFailAgainWork:
                finish();
                break;
            case R.id.btnOpenFailOpenCard:
                // The flag is set before retrying, so any failure from this attempt shows the
                // "failed again" button group.
                agenOpenCardFlag = true;
                handleOpenByType();
                break;
            case R.id.btnOpenFailReadCard:
                // IC/NFC cards are read through the reader. Other card types need camera
                // permission and then open the QR scanner; its result comes back in
                // onActivityResult, which writes the scanned card.
                if (mBluetoothReadCardBean.getCardType() == BlueCardType.NFC_CARD.code || mBluetoothReadCardBean.getCardType() == BlueCardType.IC_CARD.code) {
                    CustomProgress.openprogress(this,"开始读卡...");
                    readCard();
                } else {
                    PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                        @Override
                        public void agreed() {
                            Bundle bundle = new Bundle();
                            bundle.putString("entry_type", "1");
                            readyGoForResult(CaptureActivity.class, 0, bundle);
                        }
                    });
                }
                break;
            case R.id.btnOpenSuccessBuyGas:
                // Passes the current card bean to the purchase screen and closes this one, so
                // pressing back does not return here.
                Bundle bundle = new Bundle();
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(GasPurchaseActivity.class, bundle);
                finish();
                break;
            case R.id.btnOpenSuccessWork:
                // RESULT_OK tells the caller that the card was handled, then closes the screen.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Connects the two bluetooth controllers to this screen. A successful read only replaces the
     * bean and redraws the card data; a failed read is ignored. A successful open marks the card
     * as written, takes the controller's bean and uploads it. A failed open marks it unwritten, so
     * openCard shows the failure.
     */
    private void setBluethoothCardListener() {
        mBlueToothReadController.setmBaseBlueToothControllerListener(
                new BaseBlueToothController.BaseBlueToothControllerListener() {
                    @Override
                    public void onSuccess(Bundle b) {
                        mBluetoothReadCardBean = (BluetoothReadCardBean) b.getSerializable("BluetoothReadCardBean");
                        showCardData();
                    }

                    @Override
                    public void onfail() {
                    }
                }
        );

        mBlueToothOpenController.setmBaseBlueToothControllerListener(
                new BaseBlueToothController.BaseBlueToothControllerListener() {
                    @Override
                    public void onSuccess(Bundle b) {
                        isWriteCardOk = true;
                        mBluetoothReadCardBean = (BluetoothReadCardBean) b.getSerializable("BluetoothReadCardBean");
                        setShowViewData();
                        openCard();
                    }

                    @Override
                    public void onfail() {
                        isWriteCardOk = false;
                        openCard();
                    }
                }
        );
    }

    /**
     * 读卡
     */
    private void readCard() {
        // For IC/NFC cards, a reader service that is already connected is read directly. Otherwise
        // a worker thread connects using the card reader MAC address stored in the application,
        // waits 1500 ms, and then reads on the UI thread. A connect result other than 0 closes the
        // progress dialog and asks the user to retry.
        if (cardType == BlueCardType.IC_CARD.code || cardType == BlueCardType.NFC_CARD.code) {
            if (ICCardUtil_Wq.getInstance().isServiceConnected()) {
                getCardInfo();
            } else {
                CustomProgress.openprogress(this, "请稍后");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String CardMac = BaseApplication.getInstance().getMacAddressForCard();
                        int isOK = ICCardUtil_Wq.getInstance().connectedReadCard(CardMac);
                        if (isOK == 0) {
                            // A one-shot Timer gives the 1500 ms pause. The task cancels its own
                            // Timer so the timer thread ends after this single run.
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getCardInfo();
                                        }
                                    });
                                }
                            }, 1500);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgress.closeprogress();
                                    ToastAlone.showBigToast(OpenCardResultActivity.this, "连接读卡器失败请重试");
                                }
                            });
                        }
                    }
                });
                thread.start();
            }
        } else {
            // Bluetooth cards are read by the read controller using the current card number. The
            // result arrives in the read listener's onSuccess.
            mBlueToothReadController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
            mBlueToothReadController.startReadBlueCard();
        }
    }

    /**
     * 读IC卡卡信息
     */
    private void getCardInfo() {
        // Reads the raw card data on a worker thread using the bean's 102 password. An empty
        // result just closes the progress dialog. Otherwise the data, the reader's card type and
        // the fingerprint values are sent to the analyze endpoint, and the decoded JSON fills the
        // on-screen fields.
        CustomProgress.openprogress(mContext, "获取卡数据中");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String strCardData = ICCardUtil_Wq.getInstance().readCard(mContext, mBluetoothReadCardBean.getCardPwd_102());
                if (TextUtils.isEmpty(strCardData)) {
                    CustomProgress.closeprogress();
                    return;
                }
                String CardType = ICCardUtil_Wq.getInstance().getCardType();
                //解析卡信息
                HttpRequestHelper.getInstance().analyzeCardData("https://service.example/v1/sdk/analyzeCardData", OpenCardResultActivity.this, TAG_VELLOY,
                        CardType, strCardData, fingerPrintLock, fingerPrintIndex, new RequestListener() {

                            @Override
                            public void requestSuccess(String url, String json, String msg) {
                                try {
                                    CustomProgress.closeprogress();
                                    ToastAlone.toast(OpenCardResultActivity.this, "读卡成功");
                                    JSONObject jsonObject = new JSONObject(json);

                                    String strusedVal = jsonObject.optString("usedVal");
                                    String strpublish = jsonObject.optString("publish");
                                    String strbuyVal = jsonObject.optString("buyVal");
                                    String strcardid = jsonObject.optString("cardid");
                                    String strremark = jsonObject.optString("remark");
                                    String strbuyCount = jsonObject.optString("buyCount");

                                    // Only cardid, publish, buyCount and remark reach the screen.
                                    // publish goes into the card count field and buyCount into the
                                    // gas count field.
                                    tvIcCardId.setText(strcardid);
                                    tvCardCount.setText(strpublish);
                                    tvGasCount.setText(strbuyCount);
                                    tvCardRemark.setText(strremark);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastAlone.toast(OpenCardResultActivity.this, "服务器异常");
                                }
                            }

                            @Override
                            public void requestFail(String url, String json, int typeCode, String msg) {
                                CustomProgress.closeprogress();
                                ToastAlone.toast(OpenCardResultActivity.this, msg);
                            }
                        });
            }
        });
        thread.start();
    }

    /**
     * IC卡开卡
     */
    private void ICOpenCard() {
        // Same connection sequence as readCard: read at once if the service is connected,
        // otherwise connect, wait 1500 ms and read. The raw data then goes to getWriteData instead
        // of the analyze call. An empty read closes the progress dialog and ends the attempt.
        if (cardType == BlueCardType.IC_CARD.code || cardType == BlueCardType.NFC_CARD.code) {
            if (ICCardUtil_Wq.getInstance().isServiceConnected()) {
                String strCardData = ICCardUtil_Wq.getInstance().readCard(mContext, mBluetoothReadCardBean.getCardPwd_102());
                if (TextUtils.isEmpty(strCardData)) {
                    CustomProgress.closeprogress();
                    return;
                }
                getWriteData(strCardData);
            } else {
                CustomProgress.openprogress(this, "请稍后");
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String CardMac = BaseApplication.getInstance().getMacAddressForCard();
                        int isOK = ICCardUtil_Wq.getInstance().connectedReadCard(CardMac);
                        if (isOK == 0) {
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String strCardData = ICCardUtil_Wq.getInstance().readCard(mContext, mBluetoothReadCardBean.getCardPwd_102());
                                            if (TextUtils.isEmpty(strCardData)) {
                                                CustomProgress.closeprogress();
                                                return;
                                            }
                                            getWriteData(strCardData);

                                        }
                                    });
                                }
                            }, 1500);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgress.closeprogress();
                                    ToastAlone.showBigToast(OpenCardResultActivity.this, "连接读卡器失败请重试");
                                }
                            });
                        }
                    }
                });
                thread.start();
            }
        } else {
            // Reached only for types other than IC/NFC. It starts a bluetooth read of the current
            // card number.
            mBlueToothReadController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
            mBlueToothReadController.startReadBlueCard();
        }
    }

    /**
     * 获取智能卡写卡信息
     */
    private void getWriteData(String cardData) {

        // Asks the create-card endpoint for the data to write. It sends the reader's card type,
        // the fixed value 301, the raw card data, the fingerprint values, the city index as text,
        // the city code and the bean. The reply must contain writeText, checkPWD and modifyPwd,
        // which go on to writeCard.
        String CardType = ICCardUtil_Wq.getInstance().getCardType();
        //开卡
        HttpRequestHelper.getInstance().openCard("https://service.example/v1/sdk/createCardData", this, TAG_VELLOY,
                CardType, String.valueOf(301), cardData, fingerPrintLock, fingerPrintIndex, String.valueOf(cityCodeIndex), cityCode, mBluetoothReadCardBean, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {

                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            String strwriteText = jsonObject.optString("writeText");
                            String strcheckPWD = jsonObject.optString("checkPWD");
                            String strmodifyPwd = jsonObject.optString("modifyPwd");
                            CustomProgress.openprogress(mContext);
                            writeCard(strcheckPWD, strmodifyPwd, strwriteText, mBluetoothReadCardBean);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        // A server failure shows its message, then the failure status and button
                        // group.
                        CustomProgress.closeprogress();
                        ToastAlone.toast(OpenCardResultActivity.this, msg);
                        setUpViewShow();
                        setBottomBtnShow();
                    }
                });

    }

    /**
     * IC卡写卡
     */
    private void writeCard(String checkPwd, final String modifyPwd, final String writeData, BluetoothReadCardBean mBluetoothReadCardBean) {
        // Picks the password used for verification from the reader's card type. Type 1 keeps the
        // server's checkPWD. Type 4 uses modifyPwd and also stores it as the bean's 102 password.
        // Any other type verifies with an empty password. The parameter shadows the field, but
        // getWriteData passes the field, so the change lands on the shared bean.
        String mCheckPwd = checkPwd;
        int CardType = BLEReader.getInstance().ICC_GetCardType();
        //按读卡器返回的卡类型选择验密密码
        switch (CardType)
        {
            case 1:
                break;
            case 4:
            {
                mBluetoothReadCardBean.setCardPwd_102(modifyPwd);
                mCheckPwd = modifyPwd;
                break;
            }
            default:
                mCheckPwd = "";
        }
        int verity = ICCardUtil_Wq.getInstance().verifyPwd(mCheckPwd);
        // A verify result other than 0 stops here with a toast; nothing is written and the panels
        // are left unchanged.
        if (verity != 0) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, "验密失败请重试");
            return;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The write blocks on the reader, so it runs on a worker thread, and its return
                // code is handled on the UI thread.
                final int ret = ICCardUtil_Wq.getInstance().writeCard(writeData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == 0) {
                            // Return code 0 means the write succeeded. The card password is then
                            // changed to modifyPwd, the card is marked as written, and openCard
                            // posts the registration.
                            ICCardUtil_Wq.getInstance().updatePwd(modifyPwd);
                            isWriteCardOk = true;
                            openCard();
                        } else {
                            CustomProgress.closeprogress();
                            ToastAlone.showToastShort(OpenCardResultActivity.this, "开卡失败");
                            setUpViewShow();
                            setBottomBtnShow();
                        }
                    }
                });

            }
        });
        thread.start();
    }


    /**
     * 蓝牙写卡
     */
    private void bluetoothWirteCard() {
        // Writes the current card number through the open controller. Success or failure comes
        // back through the listener set in setBluethoothCardListener.
        mBlueToothOpenController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
        mBlueToothOpenController.startOpenBlueTooth();
    }

    /**
     * 显示开卡状态
     */
    private void setUpViewShow() {
        // Makes the status panel visible and sets the title, headline, icon and error line from
        // isOpenCardOk. The failure text is always the fixed network message, whatever the actual
        // cause.
        llOpenCardStatus.setVisibility(View.VISIBLE);
        if (isOpenCardOk) { /*开卡成功*/
            setTitleString("开卡成功");
            tvOpenCardStatus.setText("开卡成功");
            tvOpenCardStatusError.setVisibility(View.GONE);
            imgOpenCardStatus.setImageResource(R.mipmap.succeed);
        } else {
            setTitleString("开卡失败");
            tvOpenCardStatus.setText("开卡失败");
            tvOpenCardStatusError.setText("网络异常，请检查网络后重试！");
            tvOpenCardStatusError.setVisibility(View.VISIBLE);
            imgOpenCardStatus.setImageResource(R.mipmap.fail);
        }
        // Refreshes the card fields. With isOpenCardOk false they are cleared, so a failed card
        // shows no stale data.
        setShowViewData();
    }

    /**
     * 显示按钮操作组合
     */
    private void setBottomBtnShow() {
        // Worked case: the first failure, with agenOpenCardFlag false, shows llayoutOpenFail (read
        // or retry). After the retry button is pressed, the flag is true, so a new failure shows
        // llayoutOpenFailAgain (read or back). A success shows llayoutOpenSuccess.
        llayoutOpenSuccess.setVisibility(View.GONE);
        llayoutOpenFailAgain.setVisibility(View.GONE);
        llayoutOpenFail.setVisibility(View.GONE);

        if (isOpenCardOk) { /*开卡成功*/
            llayoutOpenSuccess.setVisibility(View.VISIBLE);
        } else if (!isOpenCardOk && agenOpenCardFlag) {
            llayoutOpenFailAgain.setVisibility(View.VISIBLE);
        } else {
            llayoutOpenFail.setVisibility(View.VISIBLE);
        }
    }


    private void hideOpenCardStateView() {
        // Used while the register request runs, so no stale result or button can be tapped during
        // it.
        setTitleString("开卡");
        llOpenCardStatus.setVisibility(View.GONE);
        llayoutOpenSuccess.setVisibility(View.GONE);
        llayoutOpenFailAgain.setVisibility(View.GONE);
        llayoutOpenFail.setVisibility(View.GONE);
    }

    private void setShowViewData() {
        // Blanks six card fields unless a bean exists and the card is registered. The mobile phone
        // field is not cleared here.
        if (mBluetoothReadCardBean == null || !isOpenCardOk) {
            tvIcCardId.setText("");
            tvBlueToothCode.setText("");
            tvCardCount.setText("");
            tvGasCount.setText("");
            tvCardRemark.setText("");
            tvAreaCode.setText("");
            return;
        }
        showCardData();
    }

    /**
     * 展示生成的卡数据
     */
    private void showCardData() {
        // IC/NFC cards show only the card ID. Other types also show the bluetooth card number and
        // make its row visible. Appending "" turns the numbers into text, so a null value would
        // show as the word null. The area code and phone come from the shared singletons, not from
        // the bean.
        if (mBluetoothReadCardBean == null) {
            return;
        }
        if (cardType == BlueCardType.IC_CARD.code || cardType == BlueCardType.NFC_CARD.code) {
            tvIcCardId.setText(mBluetoothReadCardBean.getCardId() + "");
            rlBlueCard.setVisibility(View.GONE);
        } else {
            tvBlueToothCode.setText(mBluetoothReadCardBean.getCardNumber() + "");
            tvIcCardId.setText(mBluetoothReadCardBean.getCardId() + "");
            rlBlueCard.setVisibility(View.VISIBLE);
        }
        tvCardCount.setText(mBluetoothReadCardBean.getCardCount() + "");
        tvGasCount.setText(mBluetoothReadCardBean.getGasCount() + "");
        tvCardRemark.setText(mBluetoothReadCardBean.getCardRemark() + "");
        tvAreaCode.setText(BlueToothInfoBean.getInstance().getAreaCode());
        tvMobilePhone.setText(BlueUserInfoBean.getInstance().getTel_NUMBER1());
    }

    /**
     * 上传开卡数据
     */
    private void uploadBluetoothCardData() {
        // Builds the registration payload from the user info singleton, the current bean, the
        // app's employee and user data, and the device model.
        JSONObject jsonobj = new JSONObject();

        try {
            jsonobj.put("companyCodeNo", BlueUserInfoBean.getInstance().getCompanyCode());//单位
            jsonobj.put("meterSerialNo", BlueUserInfoBean.getInstance().getSernr()); /*设备编号*/
            jsonobj.put("sourceHouseCodeNo", BlueUserInfoBean.getInstance().getVstelle());
            jsonobj.put("cityName", BlueUserInfoBean.getInstance().getCityName());
            jsonobj.put("communityName", BlueUserInfoBean.getInstance().getStr_SUPPL1());
            jsonobj.put("building", BlueUserInfoBean.getInstance().getStr_SUPPL3());
            jsonobj.put("houseUnit", BlueUserInfoBean.getInstance().getStr_ERG2());
            jsonobj.put("roomNo", BlueUserInfoBean.getInstance().getRoomnumber());
            jsonobj.put("address", BlueUserInfoBean.getInstance().getAddress());//地址
            jsonobj.put("customerCodeNo", BlueUserInfoBean.getInstance().getGpart()); //客户编号
            jsonobj.put("contractNo", BlueUserInfoBean.getInstance().getVertrag()); //合同号
            jsonobj.put("customerName", BlueUserInfoBean.getInstance().getName_LAST());
            jsonobj.put("credentialNo", BlueUserInfoBean.getInstance().getIdnumber()); /*证件号码*/
            // The card number field depends on the type. IC/NFC cards send the card number as
            // cardNo with an empty QR code. Other cards send the card ID as cardNo and the card
            // number as blueCardQrCode.
            if (BlueCardType.IC_CARD.code == cardType || BlueCardType.NFC_CARD.code == cardType) {
                jsonobj.put("cardNo", mBluetoothReadCardBean.getCardNumber());  //卡号
                jsonobj.put("blueCardQrCode", ""); //蓝牙卡编号
            } else {
                jsonobj.put("cardNo", mBluetoothReadCardBean.getCardId());  //卡号
                jsonobj.put("blueCardQrCode", mBluetoothReadCardBean.getCardNumber()); //蓝牙卡编号
            }
            jsonobj.put("deliverCardCount", mBluetoothReadCardBean.getCardCount()); //发卡气量
            jsonobj.put("cardRemark", mBluetoothReadCardBean.getCardRemark()); /*卡备注*/
            jsonobj.put("purchaseCount", BlueUserInfoBean.getInstance().getGqtim()); /*购气次数*/
            jsonobj.put("custCardStatus", "0"); //用户卡状态
            jsonobj.put("cardSoftVersion", BlueUserInfoBean.getInstance().getRevno()); //卡版本
            jsonobj.put("areaCodeNo", BlueUserInfoBean.getInstance().getAreaCode()); //区域编号
            jsonobj.put("createCardWay", "0");
            jsonobj.put("operatorMachine", Build.MODEL);
            jsonobj.put("tradeUserId", BaseApplication.getInstance().getEmpId());
            jsonobj.put("serviceHallCodeNo", "EC1");
            jsonobj.put("cardUuid", mBluetoothReadCardBean.getuUID());
            jsonobj.put("businessType", "1");
            jsonobj.put("handleCardCell", BlueUserInfoBean.getInstance().getTel_NUMBER1()); //卡操作者联系电话
            jsonobj.put("cityId", BlueUserInfoBean.getInstance().getCityId()); //城市id
            jsonobj.put("createCardType", "1"); /*生成卡类型*/
            // Maps the card type to the server's code: IC gives "20", NFC gives "22", and any
            // other type gives "6".
            if (cardType == BlueCardType.IC_CARD.code)
                jsonobj.put("cardType", "20"); //卡类型
            else if (cardType == BlueCardType.NFC_CARD.code)
                jsonobj.put("cardType", "22");
            else
                jsonobj.put("cardType", "6");
            jsonobj.put("tradeUserName", BaseApplication.getInstance().getUserBean().empName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG_LOG, "提交开卡数据jsonobj.toString()->" + jsonobj.toString());
        TLog.i("--blueToothCard--提交开卡数据-start-->" + System.currentTimeMillis());

        CustomProgress.openprogress(mContext);
        // The reply comes back to this activity's requestSuccess or requestFail.
        HttpRqBluetooth.blueCardRegister((Activity) mContext, TAG_VELLOY, jsonobj.toString(), this);
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if ("https://card.service.example/v3/app/openCard/register".equals(url)) {
            boolean success = false;
            try {
                success = new JSONObject(json).optBoolean("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (success) {
                ToastAlone.showToastShort(this, "开卡成功!");
                isOpenCardOk = true;
            } else {
                ToastAlone.showToastShort(this, "开卡失败!");
                isOpenCardOk = false;
            }
            setUpViewShow();
            setBottomBtnShow();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        CustomProgress.closeprogress();
        if ("https://card.service.example/v3/app/openCard/register".equals(url)) {
            setUpViewShow();
            setBottomBtnShow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            if (scanResult != null) {
                mBluetoothReadCardBean = new BluetoothReadCardBean();
                mBluetoothReadCardBean.setCardNumber(scanResult);
                isWriteCardOk = false;
                isOpenCardOk = false;
                bluetoothWirteCard();
            }
        }
    }
}
