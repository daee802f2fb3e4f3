/*
 * Shows the outcome of opening a gas card and lets the operator retry, read the card again or move
 * on to buying gas. On start it takes the write result and card data from the launch bundle; if
 * the card was written, it posts card and customer data to the register service. The reply sets
 * isOpenCardOk, which decides the status header, whether the card fields are filled and which of
 * three button bars is shown. Bluetooth cards are rewritten through BlueToothOpenController, and
 * IC cards go through the ICCardUtil connect, read and open calls. Both paths end back in
 * openCard.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothOpenController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;
import com.mividex.transmit.EsDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 开卡结果页
 */
public class OpenCardResultActivity_MH extends BaseActivity implements RequestListener, EsDevice.OnStateChangeListener {
    @BindView(R.id.imgOpenCardStatus)
    ImageView imgOpenCardStatus;
    @BindView(R.id.tvOpenCardStatus)
    TextView tvOpenCardStatus;
    @BindView(R.id.tvOpenCardStatusError)
    TextView tvOpenCardStatusError;
    @BindView(R.id.llOpenCardStatus)
    LinearLayout llOpenCardStatus;
    @BindView(R.id.tvBlueToothCode)
    TextView tvBlueToothCode;
    @BindView(R.id.tvIcCardId)
    TextView tvIcCardId;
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
    @BindView(R.id.llayoutOpenSuccess)
    LinearLayout llayoutOpenSuccess;
    @BindView(R.id.llayoutOpenFailAgain)
    LinearLayout llayoutOpenFailAgain;
    @BindView(R.id.llayoutOpenFail)
    LinearLayout llayoutOpenFail;
    @BindView(R.id.rlBlueCard)
    RelativeLayout rlBlueCard;
    @BindView(R.id.rlCardId)
    RelativeLayout rlCardId;
    @BindView(R.id.btnOpenSuccessWork)
    Button btnOpenSuccessWork;// 开卡成功 继续工作
    @BindView(R.id.btnOpenSuccessBuyGas)
    Button btnOpenSuccessBuyGas;// 购买气量
    @BindView(R.id.btnOpenFailReadCard)
    Button btnOpenFailReadCard;// 重新读卡
    @BindView(R.id.btnOpenFailOpenCard)
    Button btnOpenFailOpenCard;// 再次开卡
    @BindView(R.id.btnOpenFailAgainWork)
    Button btnOpenFailAgainWork;// 重开失败 继续工作
    @BindView(R.id.btnOpenFailAgainReadCard)
    Button btnOpenFailAgainReadCard;// 重开失败 重新读卡
    /**
     * Card data shown and uploaded. It comes from the bundle and is replaced by controller
     * callbacks, IC reads and scan results; it may be null if the bundle had none.
     */
    private BluetoothReadCardBean mBluetoothReadCardBean;
    private BlueToothReadController mBlueToothReadController;
    private BlueToothOpenController mBlueToothOpenController;
    /**
     * Set only by requestSuccess from the register reply. It gates the card fields in
     * setShowViewData and the choice of button bar.
     */
    private boolean isOpenCardOk = false;//本次开卡是否成功
    /**
     * Set from the bundle and forced true by an IC writeCode of 0; the open controller and IC open
     * callbacks also update it. openCard branches on it to decide between uploading and showing
     * failure.
     */
    private boolean isWriteCardOk = false;//本次写卡是否成功
    private String errorMsg = ""; //错误消息
    private int writeCode = -1;  //写卡返回码  0 成功
    private int cardType = 0;  //卡类型
    /**
     * Set true by the reopen button and never cleared here. Once set, a failure shows the
     * reopen-failed bar, and an IC read with result code 4 goes on to write the card.
     */
    private boolean agenOpenCardFlag = false;
    /**
     * JSON text from the bundle; its cardId, cardCount, cardRemark and gasCount values are written
     * to an IC card on reopen.
     */
    private String openCardInfo = "";
    private String cityCode = "";
    private int keyIndex = -1;
    /**
     * Reader index used by the read-card button; the IC reopen path connects with index 0 instead.
     */
    private int BlueConnetIndex = 0;
    /**
     * Request code for SearchBlueCardActivity_MH; onActivityResult reconnects using the index
     * stored under "device_adress".
     */
    protected static final int REQ_DEVICE = 0x2775;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_card_result;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        if (extras != null) {
            isWriteCardOk = extras.getBoolean("isWriteCardOk", false);
            errorMsg = extras.getString("errorMsg");
            mBluetoothReadCardBean = (BluetoothReadCardBean) extras.getSerializable("BluetoothReadCardBean");
            if (mBluetoothReadCardBean != null) {
                cardType = mBluetoothReadCardBean.getCardType();
            }
            if (BlueCardType.IC_CARD.code == cardType) {
                writeCode = extras.getInt("writeCode");
                openCardInfo = extras.getString("cardInfo");
                cityCode = extras.getString("cityCode");
                keyIndex = extras.getInt("cityCodeIndex");
                BlueConnetIndex = extras.getInt("BlueConnetIndex");
                if (writeCode == 0) {
                    isWriteCardOk = true;
                }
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
        setBluethoothCardListener();
        setShowViewData();
        openCard();
    }

    /**
     * For IC cards, a written but unregistered card is uploaded again. An unwritten card
     * reconnects reader 0, whose read callback, with agenOpenCardFlag set, writes the card and
     * returns to openCard. For Bluetooth cards, it either re-uploads or rewrites through the open
     * controller. The progress dialog opened here is closed by the upload reply or by the failure
     * paths.
     */
    private void handleOpenByType() {

        if (cardType == BlueCardType.IC_CARD.code) {
            CustomProgress.openprogress(this, "重新开卡...");
            if (isWriteCardOk && !isOpenCardOk) {
                openCard();
            }
            if (!isWriteCardOk) {
                connectBlueTool(0);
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
     * Central step every write attempt returns to. On a write, it hides the old result and
     * uploads. Otherwise it closes the progress dialog and toasts the ICCardUtil error code, which
     * happens for Bluetooth cards too. It then shows the failed header and button bar.
     */
    private void openCard() {

        if (isWriteCardOk) {
            hideOpenCardStateView();
            uploadBluetoothCardData();
        } else {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(OpenCardResultActivity_MH.this, "开卡失败 " + ICCardUtil.getInstance().getiErrCode());
            setUpViewShow();
            setBottomBtnShow();
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for any shared handling in BaseActivity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnOpenFailAgainReadCard: // 蓝牙读卡
                readCard();
                break;
            case R.id.btnOpenFailReadCard: // 没有蓝牙卡,如果是二维码卡片扫描,如果是蓝牙卡要检查蓝牙信息
                // Compares the bean's card type with 101 to choose between connecting the reader
                // at BlueConnetIndex and scanning a QR code. The bean must be non-null here.
                if (mBluetoothReadCardBean.getCardType() == 101) {
                    //连接ic卡
                    CustomProgress.openprogress(this, "开始读卡...");
                    connectBlueTool(BlueConnetIndex);
                } else {
                    PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                        @Override
                        public void agreed() {
                            Bundle bundle = new Bundle();
                            bundle.putString("entry_type", "1");//扫描二维码活动入口
                            // The scan result comes back through onActivityResult. That method
                            // checks only the result code and the "result" extra, not this request
                            // code of 0.
                            readyGoForResult(CaptureActivity.class, 0, bundle);

                        }
                    });

                }
                break;
            case R.id.btnOpenFailOpenCard: // 开卡
                // The flag is set before handleOpenByType so that later failures and IC reads take
                // the reopen paths.
                agenOpenCardFlag = true;
                handleOpenByType();
                break;
            case R.id.btnOpenFailAgainWork: // 继续工作
                finish();
                break;
            case R.id.btnOpenSuccessWork: // 继续工作
                // Only the success path returns RESULT_OK; the fail-again continue button finishes
                // with no result set.
                setResult(RESULT_OK);// 设置返回值
                finish();
                break;
            case R.id.btnOpenSuccessBuyGas: // 前往购气
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);//蓝牙返回数据
                readyGo(GasPurchaseActivity.class, bundle2);
                // This page finishes after starting the purchase page, so back navigation skips
                // it.
                finish();
                break;
        }
    }

    private void searchBlueTool() {

        Intent intent = new Intent(this, SearchBlueCardActivity_MH.class);
        startActivityForResult(intent, REQ_DEVICE);

    }

    private void setBluethoothCardListener() {
        // A read success replaces the bean and fills the fields through showCardData directly,
        // bypassing the isOpenCardOk check in setShowViewData. A read failure is ignored.
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
                //开卡页面读卡成功,页面展示这张卡的信息
                showCardData();

            }

            @Override
            public void onfail() {
            }
        });

        // A write success marks the card written, refreshes the fields and uploads. A write
        // failure marks it unwritten, so openCard shows the failure state.
        mBlueToothOpenController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                isWriteCardOk = true;
                mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
                setShowViewData();
                openCard();
            }

            @Override
            public void onfail() {
                isWriteCardOk = false;
                openCard();
            }
        });

    }

    //IC卡读卡
    private void readICCard() {
        // The 4442 flag and device are set on the ICCardUtil singleton before readCard, which uses
        // them. Any exception from these calls ends in the catch below.
        try {
            ICCardUtil.getInstance().setIs4442Code(true);
            ICCardUtil.getInstance().setBluetoothDevice();
            int code = ICCardUtil.getInstance().readCard(cityCode, keyIndex);
            if (agenOpenCardFlag) {
                // On reopen, only read code 4 goes on to write the card; any other code toasts
                // that the card is not blank and closes the progress dialog.
                if (code == 4) {
                    try {
                        // optString returns an empty string for missing keys. Bad or absent JSON
                        // throws and is only printed by the inner catch.
                        JSONObject jsonObject = new JSONObject(openCardInfo);
                        String cartId = jsonObject.optString("cardId");
                        String cardCount = jsonObject.optString("cardCount");
                        String cardRemark = jsonObject.optString("cardRemark");
                        String gasCount = jsonObject.optString("gasCount");
                        ICCardUtil.getInstance().openCard(cartId, cardCount, cardRemark, gasCount, cityCode, keyIndex, new ICCardUtil.OpenCardListener() {
                            @Override
                            public void openBack(int flag) {
                                // A flag of 0 means the write succeeded: the bean is taken from
                                // ICCardUtil. Any other flag leaves both the bean and
                                // isWriteCardOk unchanged.
                                if (flag == 0) {
                                    isWriteCardOk = true;
                                    mBluetoothReadCardBean = ICCardUtil.getInstance().getBluetoothReadCardBean();
                                }
                                // openCard changes views, so it is posted to the UI thread
                                // whatever thread this callback runs on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        openCard();//无论写成功失败均进行开卡上报
                                    }
                                });

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//必须是空白卡
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgress.closeprogress();
                            ToastAlone.showToastShort(OpenCardResultActivity_MH.this, "此卡不为空白卡，请更换IC卡!");
                        }
                    });
                }

            } else {
                // A plain read, not a reopen, only refreshes the bean. setShowViewData fills the
                // fields only if the card is already registered and otherwise clears them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //读取卡号成功
                        CustomProgress.openprogress(OpenCardResultActivity_MH.this, "读卡成功");
                        mBluetoothReadCardBean = ICCardUtil.getInstance().getBluetoothReadCardBean();
                        setShowViewData();
                        CustomProgress.closeprogress();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure in the reader calls ends here and toasts the check_bluetool_dev message.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.closeprogress();
                    ToastAlone.showToastShort(OpenCardResultActivity_MH.this, getString(R.string.check_bluetool_dev));
                }
            });

        }
    }

    /**
     * 蓝牙读卡
     */
    private void readCard() {
        // Uses the current bean's card number, so the bean must be non-null. The result arrives in
        // the read controller listener.
        mBlueToothReadController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
        mBlueToothReadController.startReadBlueCard();
    }

    /**
     * 蓝牙写卡
     */
    private void bluetoothWirteCard() {
        // Uses the current bean's card number; success or failure comes back through the open
        // controller listener set up in setBluethoothCardListener.
        mBlueToothOpenController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
        mBlueToothOpenController.startOpenBlueTooth();
    }

    /**
     * 开卡完成后 设置UI显示
     */
    private void setUpViewShow() {

        //显示提交返回信息 是否已经提交完毕
        llOpenCardStatus.setVisibility(View.VISIBLE);
        // The failure branch always shows the network message, whatever caused the failure.
        if (isOpenCardOk) {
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
        // Runs last so the card fields follow the isOpenCardOk value just set.
        setShowViewData();
    }

    /**
     * 底部按钮显示
     */
    private void setBottomBtnShow() {
        // All three bars are hidden first, so exactly one is visible afterwards. Registered shows
        // the success bar; not registered after a reopen shows the fail-again bar; otherwise the
        // first-failure bar is shown.
        llayoutOpenSuccess.setVisibility(View.GONE);
        llayoutOpenFailAgain.setVisibility(View.GONE);
        llayoutOpenFail.setVisibility(View.GONE);
        if (isOpenCardOk) {
            llayoutOpenSuccess.setVisibility(View.VISIBLE);
        } else {
            if (isOpenCardOk == false && agenOpenCardFlag) {//重开失败
                llayoutOpenFailAgain.setVisibility(View.VISIBLE);
            } else {//首次开卡失败
                llayoutOpenFail.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 隐藏开卡结果
     */
    private void hideOpenCardStateView() {
        // Clears the previous result while the upload is in flight; the reply restores the result
        // header and button bar.
        setTitleString("开卡");
        llOpenCardStatus.setVisibility(View.GONE);
        llayoutOpenSuccess.setVisibility(View.GONE);
        llayoutOpenFailAgain.setVisibility(View.GONE);
        llayoutOpenFail.setVisibility(View.GONE);
    }

    /**
     * 显示卡片信息
     */
    private void setShowViewData() {
        // Card fields are filled only for a registered card with data; otherwise they are blanked,
        // and the mobile phone field is not touched.
        if (mBluetoothReadCardBean != null && isOpenCardOk) {
            showCardData();
        } else {
            tvIcCardId.setText("");
            tvBlueToothCode.setText("");
            tvCardCount.setText("");
            tvGasCount.setText("");
            tvCardRemark.setText("");
            tvAreaCode.setText("");
        }
    }

    private void showCardData() {
        if (mBluetoothReadCardBean == null) {
            return;
        }
        // IC cards hide the Bluetooth row and leave its text as it was; Bluetooth cards show both
        // the card number and the card id.
        if (cardType == BlueCardType.IC_CARD.code) {
            tvIcCardId.setText("" + mBluetoothReadCardBean.getCardId());
            rlBlueCard.setVisibility(View.GONE);
        } else {
            tvBlueToothCode.setText("" + mBluetoothReadCardBean.getCardNumber());
            tvIcCardId.setText("" + mBluetoothReadCardBean.getCardId());
            rlBlueCard.setVisibility(View.VISIBLE);
        }

        tvCardCount.setText("" + mBluetoothReadCardBean.getCardCount());
        tvGasCount.setText("" + mBluetoothReadCardBean.getGasCount());

        tvCardRemark.setText("" + mBluetoothReadCardBean.getCardRemark());
        // Area code and phone come from the shared singletons rather than the card bean.
        tvAreaCode.setText(BlueToothInfoBean.getInstance().getAreaCode());
        tvMobilePhone.setText(BlueUserInfoBean.getInstance().getTel_NUMBER1());
    }

    private void uploadBluetoothCardData() {
        // Fields are built from the BlueUserInfoBean singleton and the card bean. A JSONException
        // is only printed, so a partly built object is still sent.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("companyCodeNo", BlueUserInfoBean.getInstance().getCompanyCode());                                   //用户公司代码
            jsonobj.put("meterSerialNo", BlueUserInfoBean.getInstance().getSernr());                                         //表的序列号
            jsonobj.put("sourceHouseCodeNo", BlueUserInfoBean.getInstance().getVstelle());                                   //设备地点编号
            jsonobj.put("cityName", BlueUserInfoBean.getInstance().getCityName());                                           //用户设备地点所在城市
            jsonobj.put("communityName", BlueUserInfoBean.getInstance().getStr_SUPPL1());                                    //房屋所在的小区
            jsonobj.put("building", BlueUserInfoBean.getInstance().getStr_SUPPL3());                                         //房屋所在的楼栋号
            jsonobj.put("houseUnit", BlueUserInfoBean.getInstance().getStr_ERG2());                                          //房屋所在的单元
            jsonobj.put("roomNo", BlueUserInfoBean.getInstance().getRoomnumber());                                           //房号
            jsonobj.put("address", BlueUserInfoBean.getInstance().getAddress());                                             //设备地点的地址
            jsonobj.put("customerCodeNo", BlueUserInfoBean.getInstance().getGpart());                                        //客户编号
            jsonobj.put("contractNo", BlueUserInfoBean.getInstance().getVertrag());                                          //合同编号
            jsonobj.put("customerName", BlueUserInfoBean.getInstance().getName_LAST());                                      //客户姓名
            jsonobj.put("credentialNo", BlueUserInfoBean.getInstance().getIdnumber());                                       //证件号
            // IC cards send the card number as cardNo and an empty QR code. Bluetooth cards send
            // the card id as cardNo and the card number as the QR code.
            if (BlueCardType.IC_CARD.code == cardType) {
                jsonobj.put("cardNo", mBluetoothReadCardBean.getCardNumber());                                                   //卡号
                jsonobj.put("blueCardQrCode", "");                                            //蓝牙卡上的打印的卡面号
            } else {
                jsonobj.put("cardNo", mBluetoothReadCardBean.getCardId());                                                   //卡号
                jsonobj.put("blueCardQrCode", mBluetoothReadCardBean.getCardNumber());                                            //蓝牙卡上的打印的卡面号
            }

            jsonobj.put("deliverCardCount", mBluetoothReadCardBean.getCardCount());                                          //卡上发次数
            jsonobj.put("cardRemark", mBluetoothReadCardBean.getCardRemark());                                               //卡上备注
            jsonobj.put("purchaseCount", BlueUserInfoBean.getInstance().getGqtim());                                         //购气次数
            jsonobj.put("custCardStatus", "0");    // 卡状态
            jsonobj.put("cardSoftVersion", BlueUserInfoBean.getInstance().getRevno());      // 软件版本

            jsonobj.put("areaCodeNo", BlueUserInfoBean.getInstance().getAreaCode());                                         //区域编号
            jsonobj.put("createCardWay", "0"); // 发卡方式
            jsonobj.put("operatorMachine", Build.MODEL);// 操作设备型号

            jsonobj.put("tradeUserId", BaseApplication.getInstance().getEmpId());                                            //发卡员
            jsonobj.put("serviceHallCodeNo", "EC1");//服务大厅
            jsonobj.put("cardUuid", mBluetoothReadCardBean.getuUID());                    //cardUuid
            jsonobj.put("businessType", "1");// 业务类型
            jsonobj.put("handleCardCell", BlueUserInfoBean.getInstance().getTel_NUMBER1());                                  //办卡人手机号
            jsonobj.put("cityId", BlueUserInfoBean.getInstance().getCityId());
            jsonobj.put("createCardType", "1");
            // The cardType value sent depends only on whether the card type is IC.
            if (cardType == BlueCardType.IC_CARD.code) {
                jsonobj.put("cardType", "20"); //卡类型
            } else {
                jsonobj.put("cardType", "6"); //卡类型
            }
            jsonobj.put("tradeUserName", BaseApplication.getInstance().getUserBean().empName);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e(TAG_LOG, "提交开卡数据jsonobj.toString()->" + jsonobj.toString());
        TLog.i("--blueToothCard--提交开卡数据-start-->"
                + System.currentTimeMillis());
        CustomProgress.openprogress(mContext);
        // The reply comes back through this activity's requestSuccess or requestFail, keyed by the
        // request URL.
        HttpRqBluetooth.blueCardRegister((Activity) mContext, TAG_VELLOY, jsonobj.toString(), this);
    }

    /**
     * 发送请求成功后的回调
     */
    @Override
    public void requestSuccess(String rquestUrl, String result, String msg) {
        // The progress dialog closes for every reply before the URL is checked.
        CustomProgress.closeprogress();
        // Only the register request changes the page.
        if ("https://card.service.example/v3/app/openCard/register".equals(rquestUrl)) {
            boolean mResult = false;
            try {
                JSONObject obj = new JSONObject(result);
                // optBoolean gives false when "success" is missing. A parse error also leaves
                // mResult false, so both cases count as a failed open.
                mResult = obj.optBoolean("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mResult == true) {//开卡成功
                ToastAlone.showToastShort(OpenCardResultActivity_MH.this, "开卡成功!");
                isOpenCardOk = true;
            } else {//开卡失败
                ToastAlone.showToastShort(OpenCardResultActivity_MH.this, "开卡失败!");
                isOpenCardOk = false;
            }
            setUpViewShow();
            setBottomBtnShow();
        }
    }

    /**
     * 发送请求失败后的回调
     */
    @Override
    public void requestFail(String rquestUrl, String result, int
            typeCode, String msg) {
        // isOpenCardOk is not changed here, so the views show whatever it already holds, normally
        // the failed state.
        CustomProgress.closeprogress();
        //开卡失败
        if ("https://card.service.example/v3/app/openCard/register".equals(rquestUrl)) {
            setUpViewShow();
            setBottomBtnShow();
        }
    }

    private void connectBlueTool(int index) {
        // ICCardUtil chooses the callback: read leads to readICCard, and searchBlue opens the
        // device search screen. This activity is also passed as the state listener, so
        // onStateChange can trigger readICCard as well.
        ICCardUtil.getInstance().connectBuleDeviceIml(index, new ICCardUtil.ConnectListener() {
            @Override
            public void read() {
                //读卡操作
                readICCard();
            }

            @Override
            public void searchBlue() {
                searchBlueTool();
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_DEVICE && resultCode == RESULT_OK) {
            // After a device is chosen, the reader is reconnected using the index saved under
            // "device_adress", or 0 if none is saved.
            int lastIndex = SpUtil.getIntShareData("device_adress", 0);
            connectBlueTool(lastIndex);
        }
        // This check is not limited to a request code. Any OK result carrying a "result" extra is
        // taken as a scanned card number: it resets both flags and starts a Bluetooth write.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            if (result != null) {
                mBluetoothReadCardBean = new BluetoothReadCardBean();
                mBluetoothReadCardBean.setCardNumber(result);
                isWriteCardOk = false;
                isOpenCardOk = false;
                bluetoothWirteCard();
            }
        }
    }


    @Override
    public void onStateChange(final int what, final EsDevice dev) {

        // 2: 设备已连接
        if (what == 2) {
            readICCard();
        }

    }

}
