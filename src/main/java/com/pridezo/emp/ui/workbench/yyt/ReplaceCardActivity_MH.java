/*
 * Runs the card-replacement screen for either a Bluetooth card or an IC card, taking the old
 * card's data from the BlueUserInfoBean singleton. On start it fills in the old-card fields, sets
 * up the read and write controllers and fetches the company fee config. The user then picks a
 * reason, which sets the fee, pays through a QR-code screen if the fee is not zero, and presses
 * the button. A Bluetooth card is read first and the patch-card request follows from the read
 * callback, while an IC card sends the patch-card request at once. A successful patch-card
 * response starts the card write, then the result screen opens; every server response comes back
 * through requestSuccess or requestFail and is told apart by URL.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueAddAirReason;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.ReplaceCardReasonBean;
import com.pridezo.emp.bean.yyt.ReplaceCardReasonMoneyBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothCardReplaceController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blue Tooth Replace Card Activity
 */


public class ReplaceCardActivity_MH extends BaseActivity implements RequestListener, MyPopuwindow.OnPopClickListener {

    @BindView(R.id.replace_card_old_cardid)
    TextView replace_card_old_cardid;//旧卡号

    @BindView(R.id.replace_card_old_count)
    TextView replace_card_old_count;//旧购气次数

    @BindView(R.id.replace_card_old_remark)
    TextView replace_card_old_remark;//旧备注

    @BindView(R.id.replace_card_old_area_code)
    TextView replace_card_old_area_code;//老 区域代号

    @BindView(R.id.replace_card_new_area_code)
    TextView replace_card_new_area_code;//新 区域代号

    @BindView(R.id.replace_card_new_reason_layout)
    LinearLayout replace_card_new_reason_layout;//新补卡原因 layout

    @BindView(R.id.replace_card_new_reason_tv)
    TextView replace_card_new_reason_tv;//新补卡原因 tv

    @BindView(R.id.replace_card_new_scan_iv)
    ImageView replace_card_new_scan_iv;//新 scan iv

    @BindView(R.id.replace_card_new_pay_layout)
    LinearLayout replace_card_new_pay_layout;//新 费用layout

    @BindView(R.id.replace_card_new_money)
    TextView replace_card_new_money;//新 费用

    @BindView(R.id.replace_card_new_type_user)
    TextView replace_card_new_type_user;//新 用户卡

    @BindView(R.id.replace_card_new_type_user_change_cardid)
    TextView replace_card_new_type_user_change_cardid;//新 开户卡补卡换号

    @BindView(R.id.replace_card_new_type_open)
    TextView replace_card_new_type_open;//新 开户卡

    /**
     * The number typed or scanned here goes to the read controller, the pay order, the patch-card
     * request and the write controller, so after a successful payment it is locked in
     * onActivityResult.
     */
    @BindView(R.id.replace_card_new_card_num)
    EditText replace_card_new_card_num;//要补卡的卡号

    @BindView(R.id.replace_card_new_pay_zfb)
    ImageView replace_card_new_pay_zfb;//支付宝

    @BindView(R.id.replace_card_new_pay_wx)
    ImageView replace_card_new_pay_wx;//微信

    @BindView(R.id.replace_card_btn)
    Button replace_card_btn;//补卡按钮

    @BindView(R.id.replace_card_new_area_code_layout)
    LinearLayout replace_card_new_area_code_layout;//新的区域代号

    @BindView(R.id.replace_card_new_card_num_layout)
    LinearLayout replace_card_new_card_num_layout;//新的卡号

    @BindView(R.id.replace_card_old_remark_layout)
    LinearLayout replace_card_old_remark_layout;//旧的备注

    @BindView(R.id.replace_card_old_count_layout)
    LinearLayout replace_card_old_count_layout;//旧的次数

    /**
     * Reads the Bluetooth card before the replacement request: its success callback calls
     * requestReplaceCard, and the card type it reports goes to setReissueCardTypeSelecte.
     */
    private BlueToothReadController mBlueToothReadController;
    /**
     * Writes the replacement Bluetooth card once the server accepts the patch-card request;
     * intBluetoothCard seeds it with the old card's values.
     */
    private BlueToothCardReplaceController mBlueToothCardReplaceController;


    /**
     * Card kind from the bundle's "card_type", compared with BlueCardType.BLUE_CARD's code
     * throughout to choose the Bluetooth or IC path; with no bundle it stays 0.
     */
    private int mCardType = 0;

    /**
     * Created only when the first non-empty reason list arrives in requestSuccess; item taps come
     * back through onClick(int).
     */
    private MyPopuwindow myPopuwindow;

    /**
     * Filled from the same JSON array as blueAddAirReasonList, so entry i here is the name of
     * entry i there, and onClick(int) relies on that pairing; null means not fetched yet, empty
     * means fetched with no entries.
     */
    private List<String> reasonList;
    private List<BlueAddAirReason> blueAddAirReasonList;

    /**
     * Sent with the patch-card request; empty until a reason is picked in onClick(int).
     */
    private String c_patchReasonCode = "";//补卡原因code

    /**
     * The default of 1 matches the default name below; replaceCardIC reads it to choose which card
     * id to write.
     */
    private int mReissueCardType = 1;//0，用户卡； 1,开户卡； 2,开户卡补卡换号

    private String mReissueCardTypeName = "开户卡";

    /**
     * Empty means no payment has started; requestReplaceCardReasonPay sets it, and a failed pay
     * request or a non-success result from the pay screen clears it, which unlocks the reason
     * choice again.
     */
    private String mPayType = ""; //支付方式
    /**
     * Loaded by the company-config request; while it is still null, a charged reason shows a fee
     * of "0".
     */
    private ReplaceCardReasonMoneyBean mReplaceCardReasonMoneyBean; //补卡费用

    /**
     * The pay order from the create-pay-order response; when it is non-null, the order number goes
     * with the patch-card request and the finish-state update runs after a successful write.
     */
    private ReplaceCardReasonBean mReplaceCardReasonBean;

    /**
     * Set when the patch-card request succeeds for a Bluetooth card; from then on the reason
     * cannot be changed.
     */
    private boolean mRequestReplaceCardOk = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_replace_card;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            // getInt gives 0 when "card_type" is absent.
            mCardType = bundle.getInt("card_type");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Appending "" turns each getter result into text whatever its type.
        replace_card_old_cardid.setText(BlueUserInfoBean.getInstance().getCardid() + "");
        replace_card_old_count.setText(BlueUserInfoBean.getInstance().getFcano() + "");
        replace_card_old_remark.setText(BlueUserInfoBean.getInstance().getAgano() + "");
        replace_card_old_area_code.setText(BlueUserInfoBean.getInstance().getAreaCode() + "");
        // The new area code starts out as the old card's code.
        replace_card_new_area_code.setText(BlueUserInfoBean.getInstance().getAreaCode() + "");

        replace_card_new_scan_iv.setOnClickListener(this);
        replace_card_new_reason_layout.setOnClickListener(this);
        replace_card_btn.setOnClickListener(this);
        replace_card_new_pay_zfb.setOnClickListener(this);
        replace_card_new_pay_wx.setOnClickListener(this);
        replace_card_new_type_user.setOnClickListener(this);
        replace_card_new_type_user_change_cardid.setOnClickListener(this);
        replace_card_new_type_open.setOnClickListener(this);

        // A Bluetooth card needs a new card number and an area code but no old count or remark; an
        // IC card shows the opposite set.
        if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
            setTitleString("蓝牙卡补卡");
            replace_card_new_card_num_layout.setVisibility(View.VISIBLE);
            replace_card_new_area_code_layout.setVisibility(View.VISIBLE);
            replace_card_old_count_layout.setVisibility(View.GONE);
            replace_card_old_remark_layout.setVisibility(View.GONE);
        } else {
            setTitleString("IC卡补卡");
            replace_card_old_count_layout.setVisibility(View.VISIBLE);
            replace_card_old_remark_layout.setVisibility(View.VISIBLE);
            replace_card_new_card_num_layout.setVisibility(View.GONE);
            replace_card_new_area_code_layout.setVisibility(View.GONE);
        }
        intBluetoothCard();
        initICCard();
        // The fee config has to arrive before a charged reason is picked, or onClick(int) falls
        // back to a fee of "0".
        requestRepalceCardReasonMoney();
    }

    private void intBluetoothCard() {
        mBlueToothReadController = new BlueToothReadController(this);
        mBlueToothReadController.setPageStatus(StoresType.REPLACE_CARD);
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            // After a good read the patch-card request goes out, and its success starts the write,
            // so the order is read, request, write.
            @Override
            public void onSuccess(Bundle bundle) {
                //蓝牙卡读完卡再发起 补卡 请求
                requestReplaceCard();
            }

            // A failed read triggers nothing here.
            @Override
            public void onfail() {

            }
        });

        mBlueToothReadController.setBlueToothReadControllerListerner(new BlueToothReadController.BlueToothReadControllerListerner() {


            // The type the reader detects reselects the type buttons, so a manual choice can be
            // overwritten at read time.
            @Override
            public void cardType(int type) {
                setReissueCardTypeSelecte(type);
            }
        });

        mBlueToothCardReplaceController = new BlueToothCardReplaceController(this);
        // The old card's area code, counts, remark, id and company code are copied into the write
        // controller before any write.
        mBlueToothCardReplaceController.setmAreaCode(BlueUserInfoBean.getInstance().getAreaCode());
        try {
            // The trimmed count is parsed, and a non-numeric value falls back to 0; for example "
            // 3 " gives 3 and "" gives 0.
            mBlueToothCardReplaceController.setmOldCardCount(Integer.parseInt(BlueUserInfoBean.getInstance().getFcano().trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mBlueToothCardReplaceController.setmOldCardCount(0);
        }

        mBlueToothCardReplaceController.setmOldCardRemark(BlueUserInfoBean.getInstance().getAgano());
        mBlueToothCardReplaceController.setmOldGasCount(BlueUserInfoBean.getInstance().getGqtim());//总购气次数
        mBlueToothCardReplaceController.setmOldCardId(BlueUserInfoBean.getInstance().getCardid());
        mBlueToothCardReplaceController.setmOldCompanyCode(BlueUserInfoBean.getInstance().getCompanyCode());
        mBlueToothCardReplaceController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {

            // On a successful write with an online pay order, the order is marked finished first;
            // the result screen then receives the controller's bundle.
            @Override
            public void onSuccess(Bundle bundle) {
                if (mReplaceCardReasonBean != null) {//线上支付后成功必须调线上线口更新状态接口
                    requestWirteState();
                }
                ToastAlone.toast(ReplaceCardActivity_MH.this, "补卡成功");
                readyGo(ReplaceCardResultActivity.class, bundle);
            }

            // A failed write still opens the result screen, but without a bundle.
            @Override
            public void onfail() {
                ToastAlone.toast(ReplaceCardActivity_MH.this, "写卡失败");
                readyGo(ReplaceCardResultActivity.class);
            }

        });
    }

    //选择用户卡还是开户卡
    private void setReissueCardTypeSelecte(int type) {
        // All three labels are reset to grey and then one is highlighted; a type outside 0–2
        // leaves all grey and keeps the previous name, though mReissueCardType still takes the new
        // value.
        mReissueCardType = type;
        replace_card_new_type_user.setTextColor(getResources().getColor(R.color.color_969696));
        replace_card_new_type_user_change_cardid.setTextColor(getResources().getColor(R.color.color_969696));
        replace_card_new_type_open.setTextColor(getResources().getColor(R.color.color_969696));
        switch (mReissueCardType) {
            case 0:
                replace_card_new_type_user.setTextColor(getResources().getColor(R.color.color_00a2d0));
                mReissueCardTypeName = "用户卡";
                break;
            case 1:
                replace_card_new_type_open.setTextColor(getResources().getColor(R.color.color_00a2d0));
                mReissueCardTypeName = "开户卡";
                break;
            case 2:
                replace_card_new_type_user_change_cardid.setTextColor(getResources().getColor(R.color.color_00a2d0));
                mReissueCardTypeName = "开户卡补卡换号";
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: reason, then payment when the fee is set, then the card number for
     * Bluetooth. A fee of "" or "0" falls into the empty branch and needs no payment; "30" with
     * mPayType empty stops here.
     */
    private void subData() {
        //要判断蓝牙卡还是IC卡，然后选择不同 的补卡流程

        //补卡原因不能为空
        if (TextUtils.isEmpty(replace_card_new_reason_tv.getText() + "")) {
            ToastAlone.toast(this, "请选择补卡原因");
            return;
        }

        //费用 不为0，则支付不能空
        if (TextUtils.isEmpty(replace_card_new_money.getText() + "") || "0".equals(replace_card_new_money.getText() + "")) {

        } else if (TextUtils.isEmpty(mPayType)) {
            ToastAlone.toast(this, "请支付补卡原因费用");
            return;
        }

        // The Bluetooth read must finish first, and the patch-card request is sent from its
        // success callback instead of here.
        if (mCardType == BlueCardType.BLUE_CARD.getCode()) {//蓝牙卡，先读卡再发起补卡请求
            //蓝牙卡号不能为空
            if (TextUtils.isEmpty(replace_card_new_card_num.getText() + "")) {
                ToastAlone.toast(this, "请输入蓝牙卡号");
                return;
            }
            mBlueToothReadController.setCardNumber(replace_card_new_card_num.getText() + "");
            mBlueToothReadController.startReadBlueCard();
        } else {//IC卡
            requestReplaceCard();//非蓝牙卡，点击补卡，直接调补卡接口
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Once camera permission is granted, the scanner opens with request code 0 and
            // entry_type "1"; the scanned number comes back through the generic RESULT_OK branch
            // of onActivityResult.
            case R.id.replace_card_new_scan_iv://输入蓝牙卡号
                PermissionUtil.requestCameraPermissions(ReplaceCardActivity_MH.this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "1");
                        readyGoForResult(CaptureActivity.class, 0, bundle);
                    }
                });
                break;
            case R.id.replace_card_new_reason_layout://补卡原因
                // The reason is locked once a payment has started or the request has been
                // accepted, so the fee already charged cannot be swapped for another reason's fee.
                if (mRequestReplaceCardOk || !TextUtils.isEmpty(mPayType)) {
                    ToastAlone.showBigToast((Activity) mContext, "不可修改");
                    return;
                }

                // The first tap fetches the reasons and the response shows the popup; later taps
                // reopen the popup, or show a toast if the list came back empty.
                if (null != reasonList) {
                    if (reasonList.size() == 0) {
                        ToastAlone.showBigToast((Activity) mContext, "没有获取到补卡原因");
                    }
                } else {
                    CustomProgress.openprogress(mContext, "获取补卡原因...");
                    String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
                    HttpRqBluetooth.blueCardGetPatchReason(ReplaceCardActivity_MH.this, TAG_VELLOY, companyCode, "1", this);
                }
                // myPopuwindow is still null until a non-empty reason list has arrived, so the
                // first tap only starts the fetch.
                if (null != myPopuwindow) {
                    myPopuwindow.setLocation(view);
                }
                break;
            case R.id.replace_card_new_type_user://用户卡
                setReissueCardTypeSelecte(0);
                break;

            case R.id.replace_card_new_type_user_change_cardid://开户卡补卡换号
                setReissueCardTypeSelecte(2);
                break;

            case R.id.replace_card_new_type_open://开户卡
                setReissueCardTypeSelecte(1);
                break;

            // Hiding the other option keeps to one payment method; both icons come back when the
            // card number is missing, the pay request fails or the pay screen returns a
            // non-success result.
            case R.id.replace_card_new_pay_zfb://支付宝支付
                replace_card_new_pay_wx.setVisibility(View.GONE);
                payReplaceCardReason("ZFBQRCODE");
                break;

            case R.id.replace_card_new_pay_wx://微信支付
                replace_card_new_pay_zfb.setVisibility(View.GONE);
                payReplaceCardReason("WXNATIVE");
                break;

            case R.id.replace_card_btn://补卡
                subData();
                break;

            default:
                break;
        }
    }

    //费用不为0时发起补卡支付，蓝牙卡需先输入卡号
    private void payReplaceCardReason(String payType) {
        // Nothing is charged for a fee of "" or "0", matching the payment check in subData.
        if (TextUtils.isEmpty(replace_card_new_money.getText() + "") || "0".equals(replace_card_new_money.getText() + "")) {
            return;
        }
        // The pay order carries the new card number, so a Bluetooth card needs one first; both
        // icons are shown again so the user can choose again after typing it.
        if (mCardType == BlueCardType.BLUE_CARD.getCode() && TextUtils.isEmpty(replace_card_new_card_num.getText() + "")) {
            ToastAlone.toast(this, "请输入蓝牙卡号");
            replace_card_new_pay_zfb.setVisibility(View.VISIBLE);
            replace_card_new_pay_wx.setVisibility(View.VISIBLE);
            return;
        }
        // mPayType is set inside requestReplaceCardReasonPay, and only when the request is really
        // sent.
        requestReplaceCardReasonPay(payType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The device-search code 10102 is checked first, because that screen also returns
        // RESULT_OK; any other RESULT_OK is taken as a scanner result carrying "result".
        if (requestCode == 10102 && resultCode == Activity.RESULT_OK) {//搜索蓝牙设备返回
            connectDevice();
        } else if (resultCode == Activity.RESULT_OK) {//扫码返回卡号
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            replace_card_new_card_num.setText(result);
        } else if (resultCode == 200 && requestCode == 200) {//支付成功，卡号不可再修改
            replace_card_new_card_num.setFocusable(false);
            replace_card_new_card_num.setClickable(false);
            replace_card_new_scan_iv.setVisibility(View.GONE);
        } else if (resultCode != 200 && requestCode == 200) {
            replace_card_new_pay_zfb.setVisibility(View.VISIBLE);
            replace_card_new_pay_wx.setVisibility(View.VISIBLE);
            mPayType = "";
            mReplaceCardReasonBean = null;
        }
    }

    /**
     * Popup callback: position indexes both parallel lists. A moneyFlag of "1" with the fee config
     * loaded shows the Bluetooth or IC fee; anything else shows "0", which lets subData skip
     * payment.
     */
    @Override
    public void onClick(int position) {
        //选择原因
        replace_card_new_reason_tv.setText(reasonList.get(position));
        String moneyFlag = blueAddAirReasonList.get(position).getMoneyFlag();
        c_patchReasonCode = blueAddAirReasonList.get(position).getPatchReasonCode();

        if (moneyFlag.equals("1") && mReplaceCardReasonMoneyBean != null) {//收费 单独计算
            replace_card_new_pay_layout.setVisibility(View.VISIBLE);
            if (mCardType == BlueCardType.BLUE_CARD.getCode()) {//蓝牙卡
                replace_card_new_money.setText(mReplaceCardReasonMoneyBean.getBcPatchMoney());
            } else {//ic 卡
                replace_card_new_money.setText(mReplaceCardReasonMoneyBean.getIcPatchMoney());
            }
        } else {
            replace_card_new_money.setText("0");
        }
    }

    /**
     * The response is handled in the company-config branch of requestSuccess.
     */
    private void requestRepalceCardReasonMoney() {
        HttpRequestHelper.getInstance().yytReplaceCardReasonMoney("https://api.example/v1/hall/getCompanyConfig", this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCompanyCode(), this);
    }

    private void requestReplaceCardReasonPay(String payType) {
        //补卡支付
        CustomProgress.openprogress(ReplaceCardActivity_MH.this);
        mPayType = payType;
        // Bluetooth uses handle type "6" and every other card "20"; requestReplaceCard applies the
        // same rule.
        String handleType = "6";
        if (mCardType != BlueCardType.BLUE_CARD.getCode()) //根据类型设置不同的补卡来源
            handleType = "20";
        // The fee is sent as displayed text, together with the new card number and the old card's
        // id, count and remark.
        HttpRequestHelper.getInstance().yytReplaceCardReasonPay("https://api.example/v1/hall/createPayOrder", this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCityId(),
                BlueUserInfoBean.getInstance().getCompanyCode(), mPayType, handleType, BlueUserInfoBean.getInstance().getSernr(),
                replace_card_new_money.getText() + "", replace_card_new_card_num.getText() + "", BlueUserInfoBean.getInstance().getCardid(),
                BlueUserInfoBean.getInstance().getFcano(), BlueUserInfoBean.getInstance().getAgano(), "", this);
    }

    private void requestReplaceCard() {
        //补卡申请
        CustomProgress.openprogress(ReplaceCardActivity_MH.this);
        // The handle type follows the same Bluetooth "6" / other "20" rule as the pay request.
        String handleType = "6";
        if (mCardType != BlueCardType.BLUE_CARD.getCode()) //根据类型设置不同的补卡来源
            handleType = "20";

        String payMoney;
        String orderNumber = "";
        // Only an online payment has an order number; without one an empty string is sent.
        if (mReplaceCardReasonBean != null) {//有支付信息
            orderNumber = mReplaceCardReasonBean.getThirdBackOrderNo();
        }

        payMoney = replace_card_new_money.getText() + "";
        // getCardCount sends the old count plus one, the same value the IC write uses.
        HttpRequestHelper.getInstance().yytReplaceCard("https://api.example/v1/hall/patchCard", ReplaceCardActivity_MH.this, TAG_VELLOY,
                BlueUserInfoBean.getInstance().getCityId(), BlueUserInfoBean.getInstance().getCompanyCode(), handleType,
                BlueUserInfoBean.getInstance().getSernr(),
                orderNumber, replace_card_new_card_num.getText() + "", BlueUserInfoBean.getInstance().getAreaCode(),//卡号 区域代号
                BlueUserInfoBean.getInstance().getCardid(), getCardCount() + "", BlueUserInfoBean.getInstance().getAgano(), c_patchReasonCode,//补卡原因
                replace_card_new_reason_tv.getText() + "", payMoney, mPayType, "", ReplaceCardActivity_MH.this);
    }


    private void requestWirteState() {
        // Called only while mReplaceCardReasonBean is non-null; the null listener means its
        // response is never handled.
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().yytRelaceCardWirteState("https://api.example/v1/hall/updateOrderFinish", ReplaceCardActivity_MH.this, TAG_VELLOY, mReplaceCardReasonBean.getThirdBackOrderNo(), null);
    }


    @Override
    public void requestSuccess(String url, String result, String message) {
        // The progress dialog is closed first for every response, whichever branch then runs.
        CustomProgress.closeprogress();
        // An accepted request starts the write: Bluetooth goes through the replace controller with
        // the entered number, and IC connects the reader, which then queries and writes.
        if (url.contains("https://api.example/v1/hall/patchCard")) {
            if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
                mRequestReplaceCardOk = true;
                mBlueToothCardReplaceController.setCardNumber(replace_card_new_card_num.getText() + "");//设置卡号
                mBlueToothCardReplaceController.startReplaceCard();//开始写蓝牙的补卡写数据
            } else {
                connectDevice();//非蓝牙连接蓝牙设备,再写卡数据
            }
        } else if (url.contains("https://api.example/v1/hall/createPayOrder")) {//创建补卡支付
            // The parsed order supplies the QR image and order number for the pay screen, opened
            // with request code 200 so onActivityResult can recognise its result.
            if (!TextUtils.isEmpty(result)) {
                mReplaceCardReasonBean = JsonUtils.object(result, ReplaceCardReasonBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("qr_code_image_url", mReplaceCardReasonBean.getResult());
                bundle.putString("pay_money", replace_card_new_money.getText() + "");
                bundle.putString("work_number", mReplaceCardReasonBean.getThirdBackOrderNo());
                bundle.putInt("handleType", StoresType.REPLACE_CARD.getCode());
                readyGoForResult(GasPurchasePayQRCodeActivity.class, 200, bundle);
            }
        } else if (url.contains("https://api.example/v1/hall/getCompanyConfig")) {//补卡的费用
            if (!TextUtils.isEmpty(result)) {
                mReplaceCardReasonMoneyBean = JsonUtils.object(result, ReplaceCardReasonMoneyBean.class);
            }
        } else {
            // Other responses are parsed as a generic msg/data/success envelope; only the
            // reason-list URL is acted on, matched with equals instead of contains.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String msg = jsonObject.optString("msg");
                String datas = jsonObject.optString("data");
                boolean success = jsonObject.optBoolean("success");
                JSONArray jsonArray;
                if (("https://card.service.example/login/getPatchReason").equals(url)) {//补卡原因获取
                    if (success) {
                        // Both lists are rebuilt from scratch on each successful response, which
                        // keeps their indexes paired.
                        blueAddAirReasonList = new ArrayList<BlueAddAirReason>();
                        reasonList = new ArrayList<String>();
                        jsonArray = new JSONArray(datas);
                        // An empty array leaves both lists empty and no popup is created, so the
                        // next tap shows the "no reasons" toast.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                BlueAddAirReason entery = new BlueAddAirReason();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                String patchReasonCode = obj.getString("patchReasonCode");
                                String patchReasonName = obj.getString("patchReasonName");
                                String moneyFlag = obj.getString("moneyFlag");
                                String orderFlag = obj.getString("orderFlag");
                                entery.setPatchReasonCode(patchReasonCode);
                                entery.setPatchReasonName(patchReasonName);
                                entery.setMoneyFlag(moneyFlag);
                                entery.setOrderFlag(orderFlag);
                                blueAddAirReasonList.add(entery);
                                reasonList.add(patchReasonName);
                            }
                            // The first non-empty response creates the popup and shows it under
                            // the reason row; later responses only refresh its data. The
                            // isFinishing check and the catch stop the show call from failing on a
                            // closing screen.
                            if (null == myPopuwindow) {
                                if (reasonList.size() == 0) {
                                    ToastAlone.showBigToast((Activity) mContext, "未获取到补卡原因");
                                }
                                myPopuwindow = new MyPopuwindow();
                                myPopuwindow.setOnPopClickListener(this);
                                if (null != reasonList) {
                                    myPopuwindow.setData(reasonList);
                                }
                                // 防止窗口崩溃
                                try {
                                    if (!isFinishing()) {
                                        myPopuwindow.setLocation(replace_card_new_reason_layout);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (null != reasonList) {
                                myPopuwindow.setData(reasonList);
                            }
                        }
                    } else {
                        // An unsuccessful response shows the server message in a one-button
                        // dialog.
                        CustomProgress.closeprogress();
                        MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {

                            @Override
                            public void dismiss() {
                            }

                            @Override
                            public void centerOnclick() {
                            }
                        });
                    }

                }
            } catch (JSONException e) {
                // A malformed body is only logged; the screen stays as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(String url, String errorMsg, int flag, String message) {
        // Only patch-card and create-pay-order failures get handling here; any other failure just
        // closes the progress dialog.
        CustomProgress.closeprogress();
        if (url.contains("https://api.example/v1/hall/patchCard")) {
            ToastAlone.toast(this, message);
        } else if (url.contains("https://api.example/v1/hall/createPayOrder")) {
            // Resetting the pay state lets the user pick a payment method again.
            replace_card_new_pay_zfb.setVisibility(View.VISIBLE);
            replace_card_new_pay_wx.setVisibility(View.VISIBLE);
            mPayType = "";
            ToastAlone.toast(this, message);
        }
    }

    /**
     * 链接蓝牙
     */
    private void connectDevice() {
        // The stored device address defaults to 0; ICCardUtil calls read() once connected, or
        // searchBlue(), which opens device search with code 10102, and an OK result from that
        // calls connectDevice again.
        CustomProgress.openprogress(this, "开始补卡...");
        int deviceAdress = SpUtil.getIntShareData("device_adress", 0);
        ICCardUtil.getInstance().connectBuleDeviceIml(deviceAdress, new ICCardUtil.ConnectListener() {
            @Override
            public void read() {
                readCardIC();
            }

            @Override
            public void searchBlue() {
                Intent intent = new Intent(ReplaceCardActivity_MH.this, SearchBlueCardActivity_MH.class);
                startActivityForResult(intent, 10102);
            }
        }, this);
    }

    /**
     * 读卡
     */
    private void readCardIC() {
        // Chains two lookups, card info and then the encrypted city code, before replaceCardIC; an
        // exception while posting closes the progress dialog and asks the user to check the
        // device.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 查询IC卡信息
                     */
                    String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
                    // The lookups are nested so replaceCardIC receives both JSON strings; if
                    // either fails, the progress dialog closes with a message and nothing is
                    // written.
                    HttpRqBluetooth.getICCardCodeInfo(ReplaceCardActivity_MH.this, ReplaceCardActivity_MH.this.TAG_VELLOY, companyCode, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, final String result, String msg) {
                            /**
                             * 获取城市代号加密后的数据
                             */
                            HttpRqBluetooth.getCityCode(ReplaceCardActivity_MH.this, ReplaceCardActivity_MH.this.TAG_VELLOY, companyCode, new RequestListener() {
                                @Override
                                public void requestSuccess(String url, String result1, String msg) {
                                    /**
                                     * 开卡
                                     */
                                    replaceCardIC(result, result1);
                                }

                                @Override
                                public void requestFail(String url, String errorMsg, int flag, String
                                        message) {
                                    ToastAlone.showToastShort(ReplaceCardActivity_MH.this, "获取城市代号失败，无法写卡，请联系营业厅处理");
                                    CustomProgress.closeprogress();
                                }
                            });
                        }

                        @Override
                        public void requestFail(String url, String errorMsg, int flag, String message) {
                            ToastAlone.showToastShort(ReplaceCardActivity_MH.this, "获取卡信息失败");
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
                    ToastAlone.showToastShort(ReplaceCardActivity_MH.this, getString(R.string.check_bluetool_dev));
                }
            });
        }
    }

    /**
     * 写卡
     *
     * @param jsonCardInfo
     * @param jsonAddEntries
     */
    private void replaceCardIC(final String jsonCardInfo, final String jsonAddEntries) {
        // The card info gives the id, count, remark and total, and the city-code data gives the
        // encrypted code and key index used for both the read and the write.
        try {
            JSONObject jsonObject = new JSONObject(jsonCardInfo);
            String cardId = jsonObject.optString("cardId");//卡号
            String cardCount = jsonObject.optString("cardCount");//当前卡购气次数
            String cardRemark = jsonObject.optString("cardRemark"); //   备注
            String gasCount = jsonObject.optString("gasCount"); //   购气累计次数

            JSONObject jsonObject2 = new JSONObject(jsonAddEntries);
            JSONObject jsonObjectData = (JSONObject) jsonObject2.get("data");
            //开卡的时候使用
            final String cityCode = jsonObjectData.optString("encryptionCityCode");//城市代号加密后
            final int cityCodeIndex = jsonObjectData.optInt("keyIndex");//密钥索引值
            // User-card and open-card replacement keep the old card id; type 2 and any other value
            // write the id from the card info.
            switch (mReissueCardType) {
                case 0://用户卡补卡
                case 1://开户卡补卡
                    cardId = BlueUserInfoBean.getInstance().getCardid();
                    break;
                default:
                    break;
            }
            // ICCardUtil is configured before readCard, which uses these settings.
            ICCardUtil.getInstance().setIs4442Code(true);
            ICCardUtil.getInstance().setBluetoothDevice();
            //是四代表是4442卡，其他为非4442卡
            if (ICCardUtil.getInstance().readCard(cityCode, cityCodeIndex) == 4) {
                //4442
                ICCardUtil.getInstance().openCard(cardId, getCardCount() + "", BlueUserInfoBean.getInstance().getAgano(), BlueUserInfoBean.getInstance().getGqtim(), cityCode, cityCodeIndex, new ICCardUtil.OpenCardListener() {
                    @Override
                    public void openBack(final int flag) {
                        // The write result is handled on the UI thread because this callback shows
                        // views and starts an activity.
                        ReplaceCardActivity_MH.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Flag 0 counts as a successful write, and only then is a paid
                                // order marked finished; the result screen opens for any flag,
                                // which is passed on as writeCode.
                                if (flag == 0 && mReplaceCardReasonBean != null) {//写卡成功且有线上支付
                                    requestWirteState();
                                }

                                CustomProgress.openprogress(ReplaceCardActivity_MH.this, "写卡成功");
                                Bundle bundle = new Bundle();
                                bundle.putString("cardInfo", jsonCardInfo);
                                bundle.putInt("writeCode", flag);
                                bundle.putString("cityCode", cityCode);
                                bundle.putInt("cityCodeIndex", cityCodeIndex);
                                bundle.putInt("cityCodeIndex", cityCodeIndex);
                                bundle.putSerializable("BluetoothReadCardBean", ICCardUtil.getInstance().getBluetoothReadCardBean());
                                bundleReplaceCardData(bundle);
                                readyGo(ReplaceCardResultActivity.class, bundle);
                                CustomProgress.closeprogress();
                                // Finishing keeps Back from returning to a card that has already
                                // been replaced.
                                finish();
                            }
                        });
                    }
                });
            } else {
                CustomProgress.closeprogress();
                ToastAlone.showToastShort(ReplaceCardActivity_MH.this, getString(R.string.not_a_new_card_replace_it));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //补卡来源带入
    private void bundleReplaceCardData(Bundle bundle) {
        // The result screen gets the displayed reason, fee, payment method and card-type name as
        // they are at write time.
        bundle.putString("replace_card_reason", replace_card_new_reason_tv.getText().toString());
        bundle.putString("replace_card_fee", replace_card_new_money.getText().toString());
        bundle.putString("replace_mode_of_payment", mPayType);
        bundle.putString("replace_user_card_type", mReissueCardTypeName);
    }

    /**
     * 获取卡购气累计次数
     *
     * @return
     */
    private int getCardCount() {
        //每次写入的值加1
        return Integer.parseInt(BlueUserInfoBean.getInstance().getFcano().trim()) + 1;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The IC reader channel is closed when the screen is destroyed, after the base cleanup
        // runs.
        super.onDestroy();
        //断开蓝牙通道
        ICCardUtil.getInstance().disConnect();
    }

    private void initICCard() {
    }
}
