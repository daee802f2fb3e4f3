/*
 * Runs the card reissue screen. The operator picks a reason, enters or scans the new Bluetooth
 * card code and enters a phone number, and then the activity drives a chain of steps. In that
 * chain each card reply, parsed in reserve, or each server reply, handled in requestSuccess,
 * triggers the next card command or request. The chain connects, checks the card version and
 * status, and performs a three-step key exchange. It then asks the server to encrypt new card data
 * built from the old card's saved values, writes that data to the card and posts a reissue record.
 * The string field flag holds the current stage and decides how replies shared between stages are
 * routed; after a success the same chain is reused to read the new card back for display.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueAddAirReason;
import com.pridezo.emp.bean.BlueCardVersionBean;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.RandomChar;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueTools;
import com.ralrovel.bluetoothcardsdk.BlueToothInterface;
import com.ralrovel.bluetoothcardsdk.BlueToothUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives server results through RequestListener.requestSuccess and reason picks from the popup
 * through onClick(int).
 */
public class ReissueCardActivity extends BaseActivity implements RequestListener, MyPopuwindow.OnPopClickListener {
    /**
     * Also passed as the request tag to every HttpRqBluetooth call made here.
     */
    private final String  TAG=ReissueCardActivity.class.getSimpleName();
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.llReissueCard)
    Button llReissueCard;
    @BindView(R.id.imgReissueCard)
    ImageView imgReissueCard;
    @BindView(R.id.imgReissueCardStatus)
    ImageView imgReissueCardStatus;
    @BindView(R.id.tvReissueCardStatus)
    TextView tvReissueCardStatus;
    @BindView(R.id.tvReissueCardStatusError)
    TextView tvReissueCardStatusError;
    @BindView(R.id.tvOldCardNo)
    TextView tvOldCardNo;
    @BindView(R.id.tvReissueCardReason)
    TextView tvReissueCardReason;
    @BindView(R.id.tvMoney)
    EditText tvMoney;
    @BindView(R.id.llReissueCardReason)
    RelativeLayout llReissueCardReason;
    @BindView(R.id.etNewCardCode)
    EditText etNewCardCode;
    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;
    @BindView(R.id.llReissueCardStatus)
    LinearLayout llReissueCardStatus;
    @BindView(R.id.btnReadCard)
    Button btnReadCard;
    /**
     * Stage marker. It is "-1" before any action, "2" once the reissue button is pressed (set
     * before validation), "0" after a successful reissue (read-back mode) and "1" after a failure
     * (the read button then closes the screen); reserve also tests for "3".
     */
    private String flag="-1";
    @BindView(R.id.tvICCode)
    TextView tvICCode;
    @BindView(R.id.tvCardCout)
    TextView tvCardCout;
    @BindView(R.id.tvCardRemark)
    TextView tvCardRemark;
    @BindView(R.id.tvGasCount)
    TextView tvGasCount;
    @BindView(R.id.imgScan)
    ImageView imgScan;
    @BindView(R.id.rlRadioGroup)
    RelativeLayout rlRadioGroup;
    @BindView(R.id.rgCardType)
    RadioGroup rgCardType;
    @BindView(R.id.llRead)
    LinearLayout llRead;
    @BindView(R.id.rlICCode)
    RelativeLayout rlICCode;
    @BindView(R.id.rlCardCout)
    RelativeLayout rlCardCout;
    @BindView(R.id.rlGasCount)
    RelativeLayout rlGasCount;
    @BindView(R.id.rlCardRemark)
    RelativeLayout rlCardRemark;
    @BindView(R.id.rlAreaCode)
    RelativeLayout rlAreaCode;
    @BindView(R.id.rlMoney)
    RelativeLayout rlMoney;
    @BindView(R.id.line_rlMoney)
    View line_rlMoney;
    @BindView(R.id.rlNewCardInfoTip)
    RelativeLayout rlNewCardInfoTip;
    @BindView(R.id.rlCardInfoTip)
    RelativeLayout rlCardInfoTip;
    @BindView(R.id.rlOldCardCodeTip)
    RelativeLayout rlOldCardCodeTip;
    @BindView(R.id.rlOldCardCode)
    RelativeLayout rlOldCardCode;

    /**
     * Index into BlueUserInfoBean's version list, set when the version reply matches an entry; the
     * plain-data reply uses it to look up that entry's pre-open flag.
     */
    private int p_index=-1;
    //以下为保存的旧卡信息
    private String c_cardId= BlueUserInfoBean.getInstance().getCardid();
    private int c_cardCount=Integer.parseInt(BlueUserInfoBean.getInstance().getFcano());
    private String c_cardRemark=BlueUserInfoBean.getInstance().getAgano();
    private String c_gasCount=BlueUserInfoBean.getInstance().getGqtim();
    /**
     * 0 means user card and 1 means any other type. It is set from the checked radio button's
     * text, or forced to 1 for V103 cards of card version 1. It is written into the card data as
     * "00"/"01" and sent in the record as "0"/"1".
     */
    private int c_reissueCardType=0; //创建卡类型
    /**
     * Code of the reason last picked in the popup; stays empty until a pick is made.
     */
    private String c_patchReasonCode="";//补卡原因编号
    BlueToothUtils blueToothUtils;
    private MyPopuwindow myPopuwindow;
    /**
     * Parallel to blueAddAirReasonList in the same order. null means the reasons were never
     * loaded, and an empty list means they loaded with no entries.
     */
    private List<String> reasonList;
    private List<BlueAddAirReason> blueAddAirReasonList;
    private final int DIS_CONNECT=2;
    /**
     * Bound to the looper of the thread that constructs the activity. DIS_CONNECT drops the
     * Bluetooth link and message 1 requests the reason list. Returning false lets the plain
     * Handler's own handleMessage run as well, and that method does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DIS_CONNECT:
                    blueToothUtils.disconnect();
                    break;
                case 1: //获取补卡原因
                    String compayCode = BlueUserInfoBean.getInstance().getCompanyCode();
                    HttpRqBluetooth.blueCardGetPatchReason(ReissueCardActivity.this, TAG, compayCode, "1", ReissueCardActivity.this);
                    break;
            }
            return false;
        }
    });
    @Override
    protected void initViewsAndEvents() {
        setTitleString("补卡");
        blueToothUtils = new BlueToothUtils();
        imgScan.setOnClickListener(this);
        rlOldCardCode.setOnClickListener(this);
        llReissueCardReason.setOnClickListener(this);
        llReissueCard.setOnClickListener(this);
        // The reissue button starts disabled; the text watchers added below enable it once every
        // required field is valid.
        llReissueCard.setClickable(false);
        btnReadCard.setOnClickListener(this);
        //显示出旧卡信息
        tvOldCardNo.setText(BlueUserInfoBean.getInstance().getCardPrintNO());
        // The reason request goes through the handler queue, so it runs after initialization
        // returns; its first non-empty result also opens the reason popup.
        handler.sendEmptyMessage(1);

        // Places the code field left of the scan icon; the result layouts later pin it to the
        // parent's right edge once the icon is hidden.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.imgScan);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        etNewCardCode.setLayoutParams(layoutParams);

        // The fee is preset to 50 and cannot be edited; its row is shown only when the picked
        // reason's moneyFlag is "1".
        tvMoney.setText("50");
        tvMoney.setEnabled(false);
        tvReissueCardReason.addTextChangedListener(new CustomerTextWatcher(tvReissueCardReason));
        etNewCardCode.addTextChangedListener(new CustomerTextWatcher(etNewCardCode));
        etMobilePhone.addTextChangedListener(new CustomerTextWatcher(etMobilePhone));

        // Rows for the new card's details stay hidden until a success or failure layout reveals
        // them.
        rlICCode.setVisibility(View.GONE);
        rlCardCout.setVisibility(View.GONE);
        rlGasCount.setVisibility(View.GONE);
        rlCardRemark.setVisibility(View.GONE);
        rlAreaCode.setVisibility(View.GONE);
    }

    /**
     * The EditText or TextView handed to either constructor is stored but never read. Each
     * instance re-checks all three fields, so an edit in any of them updates the button.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView =null;
        public CustomerTextWatcher(EditText e) {
            this.EditId = e;
        }

        public CustomerTextWatcher(TextView e) {
            this.textView = e;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when the reason text is non-empty, the card code is
            // non-empty and the phone number is non-empty and passes CheckUtil.isMobileNO.
            if (tvReissueCardReason.getText().toString().equals("") ||
                    etNewCardCode.getText().length() <= 0 ||
                    etMobilePhone.getText().length() <= 0 ||
                    !CheckUtil.isMobileNO(etMobilePhone.getText().toString())
                    ) {
                ViewDataUtils.setButtonClickableStyle(mContext, llReissueCard, false);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, llReissueCard, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The scanner opens only after camera permission is granted, using request code 0 and
        // entry_type "1"; the scanned code comes back through onActivityResult.
        if (v == imgScan) {
            PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    Bundle bundle = new Bundle();
                    bundle.putString("entry_type", "1");
                    readyGoForResult(CaptureActivity.class, 0, bundle);
                }
            });
        }
        if (v == rlOldCardCode) {
            readyGo(OldCardInfoActivity.class);
        }
        // If reasonList is null, the reasons are fetched behind a progress dialog and the response
        // creates and shows the popup. If the list is empty, only a toast appears. Otherwise an
        // existing popup is shown anchored to this row.
        if (v == llReissueCardReason) {

            if (reasonList != null) {
                if (reasonList.size() == 0) {
                    ToastAlone.showBigToast((Activity) mContext, "没有获取到补卡原因");
                }
            } else {
                CustomProgress.openprogress(mContext, "获取补卡原因...");
                String compayCode = BlueUserInfoBean.getInstance().getCompanyCode();
                HttpRqBluetooth.blueCardGetPatchReason(ReissueCardActivity.this, TAG, compayCode, "1", ReissueCardActivity.this);
            }

            if (myPopuwindow != null) {
                myPopuwindow.setLocation(v);
            }
        }
        if (v == llReissueCard) {

            // With no button checked, the id is -1 and findViewById returns null, which is caught
            // below after the text checks.
            RadioButton rbRadioButton = (RadioButton) findViewById(rgCardType.getCheckedRadioButtonId());

            // Set before validation, so the stage stays "2" even when a check below returns early.
            flag = "2";
            String newCodeCard = etNewCardCode.getText().toString().trim();
            if (newCodeCard.equals("")) {
                ToastAlone.showBigToast((Activity) mContext, "输入蓝牙卡卡号");
                return;
            }
            String MobilePhone = etMobilePhone.getText().toString().trim();
            if (MobilePhone.equals("")) {
                ToastAlone.showBigToast((Activity) mContext, "请输入办卡人手机号码");
                return;
            } else if (MobilePhone.length() < 11) {
                ToastAlone.showBigToast((Activity) mContext, "办卡人手机号码长度不足");
                return;
            } else if (!CheckUtil.isMobileNO(MobilePhone)) {
                ToastAlone.showBigToast((Activity) mContext, "办卡人手机号码输入错误");
                return;
            }

            String patchMoney=tvMoney.getText().toString().trim();
            // The fee is required only while its row is visible, that is, when the picked reason's
            // moneyFlag is "1".
            if(rlMoney.getVisibility()==View.VISIBLE && patchMoney.equals("")){
                ToastAlone.showBigToast((Activity) mContext, "请输入补卡费金额");
                return;
            }

            if (rbRadioButton == null) {
                ToastAlone.showBigToast((Activity) mContext, "没有选择卡类型");
                return;
            }
            // Any checked button whose text is not exactly "用户卡" selects type 1.
            String ttext = rbRadioButton.getText().toString();
            if("用户卡".equals(ttext)){
                c_reissueCardType=0;
            }else{
                c_reissueCardType=1;
            }
            Log.e(TAG,"卡类型->"+ttext);
            // Validation ends here; everything after this happens in the Bluetooth callbacks and
            // server replies.
            connectBluetooth(newCodeCard);
        }

        if (v == btnReadCard) {
            // In read-back mode the read button reconnects to the new card to show its data; after
            // a failure it closes the screen; in any other stage it does nothing.
            if(flag.equals("0")) {
                CustomProgress.openprogress(mContext, "获取蓝牙卡信息...");
                String newCodeCard = etNewCardCode.getText().toString().trim();
                if (blueToothUtils != null)
                    connectBluetooth(newCodeCard);
            }else if(flag.equals("1")){
                finish();
            }
        }
    }

    /**
     * Stores the code returned by the QR code scanner
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. On RESULT_OK the extras are expected to carry a non-null
        // "result", and the cursor is moved to the end of the scanned text.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            etNewCardCode.setText(scanResult);
            etNewCardCode.setSelection(scanResult.length());
        }
    }


    /**
     * 连接蓝牙
     */
    private void connectBluetooth(String blueCode) {
        // Clears any saved device address so the connection is made by the card code, and replaces
        // the listener on every call. Connection status 1 starts the first handshake with
        // readDeviceData; any other success status hands the card's reply string to reserve, and
        // onFail closes the progress dialog and shows the SDK message.
        blueToothUtils.clearDeviceAddress();
        blueToothUtils.setBlueToothLister(new BlueToothInterface() {
            @Override
            public void onSuccess(int status, String msg) {
                if (status == 1) {
                    blueToothUtils.readDeviceData();//一次握手
                } else {
                    TLog.e("蓝牙成功->" + msg);
                    reserve(msg);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                CustomProgress.closeprogress();
                MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                    }

                    @Override
                    public void dismiss() {
                    }
                });
            }
        }, this);
        CustomProgress.openprogress(mContext, "正在连接智能蓝牙卡...");
        blueToothUtils.connectBluetooth(blueCode, "");
    }

    /**
     * 蓝牙卡返回的信息
     *
     * @param str
     */
    private void reserve(String str) {
        // The reply is a string in which characters 4 to 6 select the reply type and the fields
        // sit at fixed character offsets after that. Each branch either sends the next card
        // command or server request, or stops with a dialog (usually disconnecting through the
        // handler). A reply shorter than an offset read throws StringIndexOutOfBoundsException.
        Log.e(TAG,"蓝牙卡返回的信息->"+str);
        CustomProgress.closeprogress();
        // Handshake reply. Characters 26 to 28 hold a status: 10, 11 or 13 show a reconnect
        // dialog, 03 shows a low-battery dialog, and any other value continues, with 01 first
        // pausing the calling thread for one second.
        if (str.substring(4, 6).equals("12")) {
            TLog.e("握手成功-->" + str);
            if (str.substring(26, 28).equals("10") || str.substring(26, 28).equals("11") || str.substring(26, 28).equals("13")) {
                MyDialog.dialog1Btn(mContext, "蓝牙连接失败，请重新连接！", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                    }

                    @Override
                    public void dismiss() {
                    }
                });
            } else if (str.substring(26, 28).equals("03")) {
                TLog.e("电量极低，无法正常工作，请更换电池！");
                MyDialog.dialog1Btn(mContext, "电池电量低，请更换电池！", "知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                    }

                    @Override
                    public void dismiss() {
                    }
                });
            } else {
                if (str.substring(26, 28).equals("01")) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Characters 24 to 26 must be "99" for the reissue to move on to the version
                // check, and any other value is rejected as an older card. In read-back mode this
                // check is skipped and the plain data is read directly.
                String addr = str.substring(24, 26);
                BlueUserInfoBean.getInstance().getRevno();

                if(flag.equals("0")) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    blueToothUtils.readDeviceData();  //读取明文信息
                }else if (addr.equals("99")) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡版本号...");
                    blueToothUtils.readCardVersionData(); //读取蓝牙卡版本信息
                } else {
                    handler.sendEmptyMessage(DIS_CONNECT);
                    MyDialog.dialog1Btn(mContext, "老版本蓝牙卡不能进行补卡操作", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }
            }
        } else if (str.substring(4, 6).equals("98")) {
            //读取蓝牙卡版本信息
            int bluCardVersion = Integer.parseInt(str.substring(48, 50));
            int chipModel = Integer.parseInt(str.substring(28, 30));
            CustomProgress.closeprogress();
            TLog.e("蓝牙卡版本号->" + bluCardVersion);
            TLog.e("IC卡芯片号->" + chipModel);

            String tmpVersion = BlueUserInfoBean.getInstance().getRevno();
            List<BlueCardVersionBean> blueCardVersionBeans = BlueUserInfoBean.getInstance().getBlueCardVersionBeanList();
            // The first entry whose meter version equals the user's revno and whose card version
            // and chip model both match wins and records p_index; if no entry matches, the loop
            // falls through to the disconnect and mismatch dialog.
            for (int i = 0; i < blueCardVersionBeans.size(); i++) {
                if (tmpVersion.equals(blueCardVersionBeans.get(i).getMeterVersion())) {
                    if (blueCardVersionBeans.get(i).getBluCardVersion().equals("" + bluCardVersion) && blueCardVersionBeans.get(i).getChipModel().equals("" + chipModel)) {

                        // For V103 cards of card version 1, the open-account radio button is
                        // checked and the type is forced to 1, overriding the operator's choice.
                        if(tmpVersion.equals("V103")){
                            if("1".equals("" + bluCardVersion)){
                                rgCardType.check(R.id.rbOpenAccountCard);
                                c_reissueCardType=1;
                            }
                        }

                        p_index = i;
                        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                        blueToothUtils.readDeviceData();  //读取明文信息
                        return;
                    }
                }
            }
            handler.sendEmptyMessage(DIS_CONNECT);
            MyDialog.dialog1Btn(mContext, "表计信息与卡类型不一致，请检查！", "知道了", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {
                }

                @Override
                public void dismiss() {
                }
            });


        } else if (str.substring(4, 6).equals("02")) {
            TLog.e("读取明文信息成功");
            TLog.e("蓝牙卡号->" + BlueTools.sortToString(str.substring(24, 32)));
            TLog.e("蓝牙卡备注->" + BlueTools.sortToString(str.substring(32, 34)));
            TLog.e("蓝牙卡发卡总数->" + BlueTools.sortToString(str.substring(34, 36)));
            // This local flag shadows the stage field and holds the IC card status from characters
            // 38 to 40; the code below uses this.flag for the stage.
            String flag = BlueTools.sortToString(str.substring(38, 40));
            TLog.e("IC卡状态->" +BlueTools.sortToString(str.substring(38, 40)));

            BlueUserInfoBean.getInstance().getRevno();
            String cardNum = str.substring(24, 32);
            // The lookup runs before the stage check, so it relies on p_index having been set by a
            // version reply in this activity; in read-back mode the version step is skipped and
            // the reissue's index is reused.
            BlueCardVersionBean blueCardVersionBean = BlueUserInfoBean.getInstance().getBlueCardVersionBeanList().get(p_index);

            // Read-back mode goes straight to the feature data. Otherwise, entries marked pre-open
            // require card status "03" and all others require "00", and a mismatch disconnects
            // with a dialog. In stage "3" a matching card only gets a confirmation dialog; in
            // other stages its status is saved to BlueToothInfoBean and the feature data is read.
            if(this.flag.equals("0")){
                CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                blueToothUtils.readFeatureData();
            }else if (blueCardVersionBean.getPreOcardFlag() == 1) {//预开卡
                if (flag.equals("03")) {
                    if(this.flag.equals("3")){
                        MyDialog.dialog1Btn(mContext, "此卡为新卡可以继续补卡！", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {
                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                    }else {
                        BlueToothInfoBean.getInstance().setCardType(flag);
                        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                        blueToothUtils.readFeatureData();
                    }
                } else {
                    handler.sendEmptyMessage(DIS_CONNECT);
                    MyDialog.dialog1Btn(mContext, "此卡不是预开卡！", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }
            } else {
                if (flag.equals("00")) {
                    if(this.flag.equals("3")){
                        MyDialog.dialog1Btn(mContext, "此卡为新卡可以继续补卡！", "知道了", new MyDialog.Dialog1Listener() {
                            @Override
                            public void centerOnclick() {
                            }

                            @Override
                            public void dismiss() {
                            }
                        });
                    }else {
                        BlueToothInfoBean.getInstance().setCardType(flag);
                        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                        blueToothUtils.readFeatureData();
                    }
                } else {
                    handler.sendEmptyMessage(DIS_CONNECT);
                    MyDialog.dialog1Btn(mContext, "此卡不是新卡！", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }
            }
        } else if (str.substring(4, 6).equals("10")) {
            TLog.e("获取加密序列号 UUID");
            // The uuid runs from character 24 up to 4 characters before the end. It is kept in the
            // BlueToothInfoBean singleton for every later server call and for the reissue record,
            // and command 0x13 then starts the second handshake.
            String uuid = str.substring(24, str.length() - 4);
            BlueToothInfoBean.getInstance().setUuid(uuid);
            TLog.e("蓝牙卡UUID->" + uuid);
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            blueToothUtils.writeKeyData((byte) 0x13, ""); //第二次握手
        } else if (str.substring(4, 6).equals("14")) { //第二次握手通过
            TLog.e("蓝牙加密认证一通过（蓝牙卡返回）");
            // A 6-character key index and 36 characters of data are sent to the server with the
            // uuid; requestSuccess writes a successful reply back to the card as key command 0x15.
            String keyIndex = str.substring(26, 32);
            String data = str.substring(32, 68);
            String uuid = BlueToothInfoBean.getInstance().getUuid();
            TLog.e("UUID->" + uuid);
            TLog.e("keyIndex->" + keyIndex);
            TLog.e("data->" + data);
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            HttpRqBluetooth.bluecardEncrypt(this, TAG, uuid, keyIndex, data, this); //第三次握手
        } else if (str.substring(4, 6).equals("16")) {
            TLog.e("蓝牙加密认证二通过（蓝牙卡返回）");
            // Same layout as the previous branch; requestSuccess writes the build reply back to
            // the card as key command 0x17.
            String keyIndex = str.substring(26, 32);
            String data = str.substring(32, 68);
            String uuid = BlueToothInfoBean.getInstance().getUuid();
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            HttpRqBluetooth.bluecardBuild(this, TAG, uuid, keyIndex, data, this);
        } else if (str.substring(4, 6).equals("18")) {
            TLog.e("蓝牙加密认证三通过（蓝牙卡返回）");
            // Here flag is the stage field again, because the shadowing local exists only in the
            // plain-data branch. Read-back mode reads the card's ciphertext, and a reissue builds
            // the new card data.
            if(flag.equals("0")){
                CustomProgress.openprogress(mContext, "获取蓝牙卡信息...");
                if (blueToothUtils != null)
                    blueToothUtils.readCiphertextData();//读取密文数据
            }else {
                String uuid = BlueToothInfoBean.getInstance().getUuid();
                String cardId = c_cardId;//旧表的卡号
                // 18 random characters from RandomChar become part of the written card data.
                String generateCode = RandomChar.getRandomString(18);

                String indexCode = c_cardRemark;
                // Pads to two characters: a card remark of "5" becomes "05", while "12" stays as
                // it is.
                if(indexCode.length()<2){
                    indexCode="0"+indexCode;
                }

                // The issue count goes up by one and is padded: 3 becomes "04". A count of 99
                // gives "100", which is three characters and is not cut.
                String cardCount=""+(c_cardCount+1);
                if(cardCount.length()<2){
                    cardCount="0"+cardCount;
                }

                String companyCode=BlueUserInfoBean.getInstance().getCompanyCode(); //公司编号
                String createType="01"; //创建卡类型
                if(c_reissueCardType==0){ //判断创建卡类型
                    createType="00";
                }

                String customerType="00"; //用户性质
                // The area code replaces the "00" customer type only when it is non-empty.
                if(!BlueUserInfoBean.getInstance().getAreaCode().equals(""))  //省市区
                    customerType=BlueUserInfoBean.getInstance().getAreaCode();

                String oldGasCount= c_gasCount;
                // Left-pads the old gas count with zeros to eight characters: "1200" becomes
                // "00001200". Longer values are kept whole.
                if(oldGasCount.length()<8) { //旧卡剩余气量
                    int ii=8-oldGasCount.length();
                    for(int i=0;i<ii;i++){
                        oldGasCount = "0"+oldGasCount;
                    }
                }

                String cardType="02"; //表示为新卡
                // For example: cardId, then 18 random characters, "05", "04", "0000", the company
                // code, twelve zeros, "00" for a user card, "00" for the customer type, "00001200"
                // and "02". cardId and the company code are not padded, so the total length
                // depends on them.
                String data= cardId+generateCode+indexCode+cardCount+"0000"+companyCode+"000000000000"+createType+customerType+oldGasCount+cardType;
                CustomProgress.openprogress(mContext, "获取补卡数据...");
                Log.e(TAG,"写卡uuid->"+uuid);
                Log.e(TAG,"写卡cardId->"+cardId);
                // The built string goes to the server with the uuid; requestSuccess writes the
                // encrypted reply to the card with productCardCiphertext.
                HttpRqBluetooth.blueCardEncrypt(ReissueCardActivity.this, TAG,uuid,data,this);
            }
        } else if (str.substring(4, 6).equals("24")) {
            //写卡返回信息
            String writCardFlag = str.substring(24, 26);
            if (writCardFlag.equals("10")) {
                // The record carries the old card number, the issue count plus one (unpadded), the
                // old remark and gas count, the new card's QR code and uuid, and the fee text even
                // when its row is hidden. A JSONException stops filling, and the request is still
                // sent with the keys put so far.
                JSONObject reqJSON=new JSONObject();
                try {
                    reqJSON.put("companyCodeNo",BlueUserInfoBean.getInstance().getCompanyCode());
                    reqJSON.put("meterSerialNo",BlueUserInfoBean.getInstance().getSernr());
                    reqJSON.put("sourceHouseCodeNo",BlueUserInfoBean.getInstance().getVstelle());
                    reqJSON.put("cityName",BlueUserInfoBean.getInstance().getCity1());
                    reqJSON.put("communityName",BlueUserInfoBean.getInstance().getStr_SUPPL1());
                    reqJSON.put("building",BlueUserInfoBean.getInstance().getStr_SUPPL3());
                    reqJSON.put("houseUnit",BlueUserInfoBean.getInstance().getStr_ERG2());
                    reqJSON.put("roomNo",BlueUserInfoBean.getInstance().getRoomnumber());
                    reqJSON.put("address",BlueUserInfoBean.getInstance().getAddress());
                    reqJSON.put("customerCodeNo",BlueUserInfoBean.getInstance().getGpart());
                    reqJSON.put("contractNo",BlueUserInfoBean.getInstance().getVertrag());
                    reqJSON.put("customerName",BlueUserInfoBean.getInstance().getName_LAST());
                    reqJSON.put("credentialNo",BlueUserInfoBean.getInstance().getIdnumber());
                    reqJSON.put("cellphone",BlueUserInfoBean.getInstance().getTel_NUMBER1());
                    reqJSON.put("blueCardQrCode",etNewCardCode.getText().toString().trim());
                    reqJSON.put("cardNo",c_cardId);
                    reqJSON.put("deliverCardCount",""+(c_cardCount+1));
                    reqJSON.put("cardRemark",c_cardRemark);
                    reqJSON.put("purchaseCount",c_gasCount);
                    reqJSON.put("custCardStatus","0");
                    reqJSON.put("cardSoftVersion",BlueUserInfoBean.getInstance().getRevno());
                    reqJSON.put("areaCodeNo",BlueUserInfoBean.getInstance().getAreaCode());
                    reqJSON.put("createCardWay","0");
                    reqJSON.put("operatorMachine", Build.MODEL);
                    reqJSON.put("tradeUserId", BaseApplication.getInstance().getEmpId());
                    reqJSON.put("serviceHallCodeNo", BaseApplication.getInstance().getEmpId());
                    reqJSON.put("cardUuid", BlueToothInfoBean.getInstance().getUuid());
                    reqJSON.put("createCardType",""+c_reissueCardType);
                    reqJSON.put("fillCardReasonCode",""+c_patchReasonCode);
                    reqJSON.put("fillCardCost",tvMoney.getText().toString().trim());  //补卡费金额
                    reqJSON.put("handleCardCell",etMobilePhone.getText().toString().trim());  //办卡人手机号
                    reqJSON.put("cityId", BlueUserInfoBean.getInstance().getCityId());

                    //通用
                    reqJSON.put("businessType", "2");
                    reqJSON.put("cardType", "6");
                    reqJSON.put("tradeUserName", BaseApplication.getInstance().getUserBean().empName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CustomProgress.openprogress(mContext, "提交补卡数据...");
                // requestSuccess shows the success layout or the failure layout with the server
                // message, depending on the reply's success flag.
                HttpRqBluetooth.blueCardPatchCard(ReissueCardActivity.this, TAG, reqJSON.toString(), this);
            } else if (writCardFlag.equals("20")) {
                showFailLayout("写卡失败");
            }
        } else if (str.substring(4, 6).equals("04")) {
            //加密读卡, app将密文信息发送服务器进行解密
            TLog.e("加密读卡成功");
            String uuid = BlueToothInfoBean.getInstance().getUuid();
            // 68 characters of ciphertext from offset 24 go to the server with the uuid; the
            // decoded reply fills the new card's detail rows.
            String ciphertext = str.substring(24, 92);
            CustomProgress.openprogress(mContext, "解析蓝牙卡信息...");
            HttpRqBluetooth.blueCardEncryptDecode(this, TAG, uuid, ciphertext, this);
        } else if (str.substring(4, 6).equals("A0")) {
            // Error replies are only logged; the progress dialog was already closed at the top of
            // this method.
            TLog.e("APP发送的握手数据错误！");
        } else if (str.substring(4, 6).equals("A1")) {
            TLog.e("APP发送的数据检验错误！");
        } else if (str.substring(4, 6).equals("A6")) {
            TLog.e("APP发送的明文读卡错误！");
        } else if (str.substring(4, 6).equals("A6")) {
            TLog.e("其它蓝牙错误！");
        }
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Closes the progress dialog first, reads the msg, data, crc and success fields of the
        // reply, and dispatches on exact equality with each endpoint URL, ignoring any other URL.
        // A JSONException from the outer parsing shows a parse-failure toast.
        CustomProgress.closeprogress();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String message = jsonObject.optString("msg");
            String bodyData = jsonObject.optString("data");
            String crc = jsonObject.optString("crc");
            boolean success = jsonObject.optBoolean("success");
            if ("https://card.service.example/login/getPatchReason".equals(url)) {
                //获取补卡原因
                if (success) {
                    // Both lists are rebuilt on every successful response in the same index order.
                    // A missing key makes getString throw, and the outer catch then leaves the
                    // lists partly filled. An empty array leaves both lists empty and creates no
                    // popup.
                    blueAddAirReasonList = new ArrayList<BlueAddAirReason>();
                    reasonList = new ArrayList<>();
                    JSONArray paramsArray = new JSONArray(bodyData);
                    if (paramsArray.length() > 0) {
                        for (int i = 0; i < paramsArray.length(); i++) {
                            BlueAddAirReason blueAddAirReason = new BlueAddAirReason();
                            JSONObject jsonObject1 = paramsArray.getJSONObject(i);
                            String patchReasonCode=jsonObject1.getString("patchReasonCode");
                            String patchReasonName=jsonObject1.getString("patchReasonName");
                            String moneyFlag=jsonObject1.getString("moneyFlag");
                            String orderFlag=jsonObject1.getString("orderFlag");


                            blueAddAirReason.setPatchReasonCode(patchReasonCode);
                            blueAddAirReason.setPatchReasonName(patchReasonName);
                            blueAddAirReason.setMoneyFlag(moneyFlag);
                            blueAddAirReason.setOrderFlag(orderFlag);

                            blueAddAirReasonList.add(blueAddAirReason);

                            reasonList.add(patchReasonName);
                        }

                        // The first non-empty load creates the popup and shows it anchored to the
                        // reason row unless the activity is finishing; later loads only refresh
                        // the popup's data.
                        if(myPopuwindow == null){
                            if (reasonList.size() == 0) {
                                ToastAlone.showBigToast((Activity) mContext, "未获取到补卡原因");
                            }
                            myPopuwindow = new MyPopuwindow();
                            myPopuwindow.setOnPopClickListener(this);

                            if (reasonList != null) {
                                myPopuwindow.setData(reasonList);
                            }
                            try {
                                if (!isFinishing()) {
                                    myPopuwindow.setLocation(llReissueCardReason);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            if (reasonList != null) {
                                myPopuwindow.setData(reasonList);
                            }
                        }
                    }
                } else {
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, message, "知道了",new MyDialog.Dialog1Listener(){
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            } else if ("https://card.service.example/encrypt/checkClient".equals(url)) {
                //二次握手
                if (success) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    Log.e(TAG, "二次握手data->" + bodyData);
                    Log.e(TAG, "二次握手crc->" + crc);
                    // The server body plus its crc becomes the payload of key command 0x15.
                    blueToothUtils.writeKeyData((byte) 0x15, bodyData + crc); //第三次握手
                } else {
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, "获取二次握手数据失败[" + message + "]", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }
            } else if ("https://card.service.example/encrypt/build".equals(url)) {
                //3次握手
                if (success) {
                    CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
                    // Body plus crc is written as key command 0x17; the card's next reply is
                    // handled by the branch that builds or reads data depending on the stage.
                    blueToothUtils.writeKeyData((byte) 0x17, bodyData + crc); //第三次握手
                } else {
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, "获取三次握手数据失败[" + message + "]", "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }

            } else if("https://card.service.example//v3/app/openCard/patchCard".equals(url)){
                //补卡结果返回
                if (success) {
                    showSuccessLayout();
                } else {
                    showFailLayout(message);
                }
            }
             else if ("https://card.service.example/encrypt/encrypt".equals(url)) {
                 if (success) {
                     CustomProgress.openprogress(mContext, "开始写蓝牙卡数据...");
                     // The encrypted body plus crc is written to the card; the card's write-result
                     // reply decides whether the record is posted.
                     blueToothUtils.productCardCiphertext(bodyData + crc); //将服务器返回数据写入蓝牙卡
                 } else {
                     CustomProgress.closeprogress();
                     MyDialog.dialog1Btn(mContext, message, "知道了", new MyDialog.Dialog1Listener() {
                         @Override
                         public void centerOnclick() {
                         }

                         @Override
                         public void dismiss() {
                         }
                     });
                 }
             } else if ("https://card.service.example/encrypt/decode".equals(url)) {
                 TLog.i("--blueToothCard--服务器解密蓝牙卡信息-end-->" + System.currentTimeMillis());
                 CustomProgress.closeprogress();
                 if (success) {
                     try {
                         // Every key read here must be present, or the inner catch leaves the rows
                         // with the values set by showSuccessLayout. Only the card id, issue
                         // count, remark and gas count are displayed.
                         JSONObject info=new JSONObject(bodyData);
                         int status = info.getInt("status");
                         String cardCode=info.getString("cardId");
                         int indexCode=info.getInt("cardRemark");
                         int cardCount=info.getInt("cardCount");
                         int cardGas=info.getInt("cardGas");
                         int meterGas=info.getInt("meterGas");
                         int usedGas=info.getInt("usedGas");
                         String scoll2=info.getString("version");
                         int countGas=info.getInt("gasCount");
                         int allGas=info.getInt("allGas");
                         String other=info.getString("other");

                         tvICCode.setText(""+cardCode);
                         tvCardCout.setText(""+cardCount);
                         tvCardRemark.setText(""+indexCode);
                         tvGasCount.setText(""+countGas);

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 } else {
                     CustomProgress.closeprogress();
                     MyDialog.dialog1Btn(mContext, message, "知道了", new MyDialog.Dialog1Listener() {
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
            CustomProgress.closeprogress();
            ToastAlone.showBigToast((Activity) mContext, "数据解析失败");
        }
    }

    @Override
    public void requestFail(String url, String data, int status, String msg) {

    }

    /**
     * 补卡成功
     */
    private void showSuccessLayout() {
        // Disconnects directly rather than through the handler. Setting the stage to "0" makes the
        // read button reconnect and read the new card back. The detail rows are prefilled with the
        // expected values (old id, count plus one, gas count, remark) until a read replaces them.
        if(blueToothUtils!=null)
            blueToothUtils.disconnect();

        flag="0";
        rlOldCardCode.setVisibility(View.GONE);  //底部旧卡信息不展示
        rlOldCardCodeTip.setVisibility(View.GONE);
        llTip.setVisibility(View.GONE);
        llType.setVisibility(View.GONE);  //底部按钮不展示

        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        etNewCardCode.setLayoutParams(layoutParams);

        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvReissueCardReason.setLayoutParams(layoutParams);

        tvMoney.setEnabled(false);
        etNewCardCode.setEnabled(false);
        imgReissueCard.setVisibility(View.GONE);
        imgScan.setVisibility(View.GONE);
        rlRadioGroup.setVisibility(View.GONE);

        btnReadCard.setVisibility(View.VISIBLE);
        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ABOVE,R.id.btnReadCard);
        llTip.setLayoutParams(layoutParams);

        rlCardInfoTip.setVisibility(View.GONE);
        rlNewCardInfoTip.setVisibility(View.VISIBLE);
        llReissueCardStatus.setVisibility(View.VISIBLE);
        llRead.setVisibility(View.VISIBLE);

        llReissueCardReason.setEnabled(false);
        etMobilePhone.setEnabled(false);

        rlICCode.setVisibility(View.VISIBLE);
        rlCardCout.setVisibility(View.VISIBLE);
        rlGasCount.setVisibility(View.VISIBLE);
        rlCardRemark.setVisibility(View.VISIBLE);
        rlAreaCode.setVisibility(View.VISIBLE);

        imgReissueCardStatus.setImageResource(R.mipmap.succeed);
        tvReissueCardStatus.setText("补卡成功");
        setTitleString("补卡成功");

        tvICCode.setText(""+c_cardId);
        tvCardCout.setText(""+(c_cardCount+1));
        tvGasCount.setText(""+c_gasCount);
        tvCardRemark.setText(""+c_cardRemark);
    }

    private void showFailLayout(String errror) {
        // Disconnects through the handler queue. Setting the stage to "1" makes the read button
        // close the screen, and the error text is shown under the failure status.
        handler.sendEmptyMessage(DIS_CONNECT);
        flag="1";
        rlOldCardCode.setVisibility(View.GONE);  //底部旧卡信息不展示
        rlOldCardCodeTip.setVisibility(View.GONE);
        llTip.setVisibility(View.GONE);
        llType.setVisibility(View.GONE);  //底部按钮不展示

        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        etNewCardCode.setLayoutParams(layoutParams);

        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvReissueCardReason.setLayoutParams(layoutParams);

        tvMoney.setEnabled(false);
        etNewCardCode.setEnabled(false);
        imgReissueCard.setVisibility(View.GONE);
        imgScan.setVisibility(View.GONE);
        rlRadioGroup.setVisibility(View.GONE);


        llReissueCardReason.setEnabled(false);
        etMobilePhone.setEnabled(false);

        btnReadCard.setVisibility(View.VISIBLE);

        layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ABOVE,R.id.btnReadCard);
        llTip.setLayoutParams(layoutParams);

        rlCardInfoTip.setVisibility(View.GONE);
        rlNewCardInfoTip.setVisibility(View.VISIBLE);
        llReissueCardStatus.setVisibility(View.VISIBLE);
        llRead.setVisibility(View.VISIBLE);

        rlICCode.setVisibility(View.VISIBLE);
        rlCardCout.setVisibility(View.VISIBLE);
        rlGasCount.setVisibility(View.VISIBLE);
        rlCardRemark.setVisibility(View.VISIBLE);
        rlAreaCode.setVisibility(View.VISIBLE);

        imgReissueCardStatus.setImageResource(R.mipmap.fail);
        tvReissueCardStatus.setText("补卡失败");
        tvReissueCardStatusError.setVisibility(View.VISIBLE);
        tvReissueCardStatusError.setText(errror);
        setTitleString("补卡失败");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reissue_card;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    public void onClick(int position) {
        // Popup callback. The position indexes both parallel lists. A moneyFlag of "1" shows the
        // fee row and its divider, and any other value hides them, so the reissue check then skips
        // the fee.
        tvReissueCardReason.setText(reasonList.get(position));
        String moneyFlag = blueAddAirReasonList.get(position).getMoneyFlag();  //是 1，否 0
        c_patchReasonCode=blueAddAirReasonList.get(position).getPatchReasonCode();
        if(moneyFlag.equals("1")){
            rlMoney.setVisibility(View.VISIBLE);
            line_rlMoney.setVisibility(View.VISIBLE);
        }else{
            rlMoney.setVisibility(View.GONE);
            line_rlMoney.setVisibility(View.GONE);
        }
    }
}
