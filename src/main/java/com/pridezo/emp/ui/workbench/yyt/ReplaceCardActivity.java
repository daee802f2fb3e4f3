/*
 * Drives the card reissue screen for bluetooth, NFC and IC cards. It shows the old card's details
 * from the shared BlueUserInfoBean singleton and lets the user pick a reissue reason, a fee
 * payment method and a reissue type. It then hands the collected data to ReplaceController, whose
 * success or failure callback opens ReplaceCardResultActivity. Every network reply arrives in
 * requestSuccess or requestFail and is told apart by its URL. Payment first re-queries unwritten
 * orders, and only when that query fails does it create a pay order and open the QR payment screen
 * under request code 200. A non-null mReplaceCardReasonBean locks the reason and fee, either
 * because an unfinished order was found or because a pay order was created.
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
import com.pridezo.emp.bean.yyt.ReplaceCardReasonOrderBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.ReplaceController;
import com.pridezo.emp.utils.ActivityManager;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用通补卡界面
 */
public class ReplaceCardActivity extends BaseActivity implements RequestListener, MyPopuwindow.OnPopClickListener {

    /**
     * 原卡信息
     */
    @BindView(R.id.tv_infoTip)
    TextView tv_infoTip;
    @BindView(R.id.tv_name_cardID)
    TextView tv_name_cardID;
    @BindView(R.id.tv_name_cardID_1)
    TextView tv_name_cardID_1;
    @BindView(R.id.replace_card_old_cardid)
    TextView replace_card_old_cardid;
    @BindView(R.id.replace_card_old_count)
    TextView replace_card_old_count;
    @BindView(R.id.replace_card_old_remark)
    TextView replace_card_old_remark;
    @BindView(R.id.replace_card_old_area_code)
    TextView replace_card_old_area_code;

    /**
     * 补卡原因与费用
     */
    @BindView(R.id.replace_card_new_reason_tv)
    TextView replace_card_new_reason_tv;
    @BindView(R.id.replace_card_new_money)
    TextView replace_card_new_money;
    @BindView(R.id.replace_card_new_scan_iv)
    ImageView replace_card_new_scan_iv;

    /**
     * 不同卡特殊布局
     */
    @BindView(R.id.replace_card_old_count_layout)
    LinearLayout replace_card_old_count_layout;
    @BindView(R.id.replace_card_old_remark_layout)
    LinearLayout replace_card_old_remark_layout;
    @BindView(R.id.replace_card_new_card_num_layout)
    LinearLayout replace_card_new_card_num_layout;
    @BindView(R.id.replace_card_new_area_code_layout)
    LinearLayout replace_card_new_area_code_layout;

    /**
     * Runs parallel to reasonList: the entry at index i holds the code and fee flag for the reason
     * name shown at position i of the popup, and both lists are filled in the same loop.
     */
    private List<BlueAddAirReason> blueAddAirReasonList;
    /**
     * Reason names shown in the popup. It stays null until the reason list is first fetched, which
     * is how onClick decides whether to show the popup at once or request the list.
     */
    private List<String> reasonList;
    /**
     * Created on the first reason tap and reused afterwards, with this activity as its click
     * listener.
     */
    private MyPopuwindow myPopuwindow;
    /**
     * Card kind from the launching bundle, compared against BlueCardType codes.
     */
    private int mCardType = 0;
    /**
     * Code of the reason picked in the popup, passed to the controller together with the reason
     * text.
     */
    private String c_patchReasonCode = "";

    /**
     * 新卡卡号
     */
    @BindView(R.id.replace_card_new_card_num)
    EditText replace_card_new_card_num;
    /**
     * 补卡区域码
     */
    @BindView(R.id.replace_card_new_area_code)
    TextView replace_card_new_area_code;
    /**
     * 补卡用户类型选择
     */
    @BindView(R.id.replace_card_new_type_user)
    TextView replace_card_new_type_user;
    @BindView(R.id.replace_card_new_type_user_change_cardid)
    TextView replace_card_new_type_user_change_cardid;
    @BindView(R.id.replace_card_new_type_open)
    TextView replace_card_new_type_open;
    /**
     * 补卡类型选择
     */
    private int mReissueCardType = 0;
    private String mReissueCardTypeName = "开户卡";

    /**
     * 支付布局
     */
    @BindView(R.id.replace_card_new_money_layout)
    LinearLayout replace_card_new_money_layout;
    @BindView(R.id.replace_card_new_pay_layout)
    LinearLayout replace_card_new_pay_layout;
    @BindView(R.id.replace_card_new_pay_zfb)
    ImageView replace_card_new_pay_zfb;
    @BindView(R.id.replace_card_new_pay_wx)
    ImageView replace_card_new_pay_wx;
    /**
     * Fee configuration from the company config request. While it is still null, a reason whose
     * fee flag is 1 shows a fee of 0.
     */
    private ReplaceCardReasonMoneyBean mReplaceCardReasonMoneyBean;
    @BindView(R.id.replace_card_new_reason_layout)
    LinearLayout replace_card_new_reason_layout;
    /**
     * 底部按钮
     */
    @BindView(R.id.replace_card_btn)
    Button replace_card_btn;
    /**
     * 补卡业务类对象
     */
    private ReplaceController mReplaceController;

    /**
     * Payment method code. It is ZFBQRCODE or WXNATIVE from the pay buttons, CASH when the fee is
     * zero, or the stored order's type once an unwritten order is found. It is empty when nothing
     * is chosen, and subData refuses to submit while it is empty.
     */
    private String mPayType = "";
    /**
     * Set once a pay order is created or an unwritten order is found. While it is set, the reason
     * cannot be changed and handlePay returns at once. It is cleared when the QR payment screen
     * returns without success.
     */
    private ReplaceCardReasonBean mReplaceCardReasonBean;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_replace_card;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Without a bundle, mCardType keeps its default of 0.
        if (bundle != null) {
            mCardType = bundle.getInt("card_type");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Concatenating with an empty string turns a null getter result into the text "null"
        // instead of throwing.
        replace_card_old_cardid.setText(BlueUserInfoBean.getInstance().getCardid() + "");
        replace_card_old_count.setText(BlueUserInfoBean.getInstance().getFcano() + "");
        replace_card_old_remark.setText(BlueUserInfoBean.getInstance().getAgano() + "");
        replace_card_old_area_code.setText(BlueUserInfoBean.getInstance().getAreaCode() + "");
        replace_card_new_area_code.setText(BlueUserInfoBean.getInstance().getAreaCode() + "");
        replace_card_new_scan_iv.setOnClickListener(this);
        replace_card_new_reason_layout.setOnClickListener(this);
        replace_card_btn.setOnClickListener(this);
        replace_card_new_pay_zfb.setOnClickListener(this);
        replace_card_new_pay_wx.setOnClickListener(this);
        replace_card_new_type_user.setOnClickListener(this);
        replace_card_new_type_user_change_cardid.setOnClickListener(this);
        replace_card_new_type_open.setOnClickListener(this);

        // Only a bluetooth card takes a typed or scanned new card number and shows an area code.
        // NFC and IC cards instead show the old card count and remark rows.
        if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
            setTitleString("蓝牙卡补卡");
            tv_name_cardID.setText("蓝牙卡卡号");
            tv_name_cardID_1.setText("蓝牙卡卡号");

            replace_card_new_card_num_layout.setVisibility(View.VISIBLE);
            replace_card_new_area_code_layout.setVisibility(View.VISIBLE);
            /**除蓝牙卡外部分布局隐藏*/
            replace_card_old_count_layout.setVisibility(View.GONE);
            replace_card_old_remark_layout.setVisibility(View.GONE);
        } else {
            if (mCardType == BlueCardType.NFC_CARD.getCode()) {
                setTitleString("NFC卡补卡");
            } else {
                setTitleString("IC卡补卡");
            }
            /**除蓝牙卡外部分布局显示*/
            replace_card_old_count_layout.setVisibility(View.VISIBLE);
            replace_card_old_remark_layout.setVisibility(View.VISIBLE);
            replace_card_new_card_num_layout.setVisibility(View.GONE);
            replace_card_new_area_code_layout.setVisibility(View.GONE);
            tv_infoTip.setText("请将IC卡蓝牙读卡器与手机蓝牙卡功能配对成功");
        }

        //创建补卡对象
        mReplaceController = new ReplaceController(this, mCardType);
        /**获取新卡号*/
        mReplaceController.getNewCardId();
        // Success and failure both open the same result screen with the controller's bundle. This
        // screen then finishes, so back navigation skips it.
        mReplaceController.setReplaceControllerListener(new ReplaceController.ReplaceControllerListener() {
            @Override
            public void replaceSuccess(Bundle bundle) {
                readyGo(ReplaceCardResultActivity.class,bundle);
                finish();
            }

            @Override
            public void replaceFail(Bundle bundle) {
                readyGo(ReplaceCardResultActivity.class,bundle);
                finish();
            }

            @Override
            public void setCardType(int cardType) {

            }
        });

        /**请求补卡原因费用*/
        requestRepalceCardReasonMoney();
        /**请求未写卡订单*/
        requestRepalceCardReasonOrder();

        /**添加activity到堆栈*/
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * 选择补卡类型
     *
     * @param type
     */
    private void setReissueCardTypeSelecte(int type) {
        // Every label is reset to grey first so only the chosen one is highlighted.
        mReissueCardType = type;
        replace_card_new_type_user.setTextColor(getResources().getColor(R.color.color_969696));
        replace_card_new_type_user_change_cardid.setTextColor(getResources().getColor(R.color.color_969696));
        replace_card_new_type_open.setTextColor(getResources().getColor(R.color.color_969696));

        // Index mapping: 0 is the user reissue label, 1 the open account label and 2 the reissue
        // with new number label. Any other value leaves every label grey and the name unchanged.
        switch (mReissueCardType) {
            case 0:
                replace_card_new_type_user.setTextColor(getResources().getColor(R.color.color_00a2d0));
                mReissueCardTypeName = "补卡";
                break;
            case 1:
                replace_card_new_type_open.setTextColor(getResources().getColor(R.color.color_00a2d0));
                mReissueCardTypeName = "开户卡";
                break;
            case 2:
                replace_card_new_type_user_change_cardid.setTextColor(getResources().getColor(R.color.color_00a2d0));
                mReissueCardTypeName = "补卡换号";
                break;
        }

    }

    /**
     * 补卡
     */
    private void subData() {

        // The checks run in order and stop at the first failure, each with its own toast: reason,
        // payment method, paid fee, and for bluetooth cards the new card number.
        if (TextUtils.isEmpty(replace_card_new_reason_tv.getText() + "")) {
            ToastAlone.toast(this, "请选择补卡原因");
            return;
        }
        if (TextUtils.isEmpty(mPayType)) {
            ToastAlone.toast(this, "请选择支付方式");
            return;
        }
        // A fee above zero requires mReplaceCardReasonBean, meaning a pay order was created or an
        // unwritten order was found. For example, a fee text of "25" with no order blocks
        // submission, while "0" skips this check.
        if (!TextUtils.isEmpty(replace_card_new_money.getText() + "") && Double.valueOf(replace_card_new_money.getText() + "") > 0) {
            if (mReplaceCardReasonBean == null) {
                ToastAlone.toast(this, "请支付补卡原因费用");
                return;
            }
        }

        if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
            if (TextUtils.isEmpty(replace_card_new_card_num.getText() + "")) {
                ToastAlone.toast(this, "请输入蓝牙卡号");
                return;
            }
        }

        //对补卡对象赋值
        mReplaceController.setReplaceData(mReplaceCardReasonBean, replace_card_new_money.getText() + "",
                replace_card_new_card_num.getText() + "", c_patchReasonCode,
                replace_card_new_reason_tv.getText() + "", mPayType, mReissueCardType);
        // The controller carries out the reissue and reports back through the listener set in
        // initViewsAndEvents.
        mReplaceController.startReplace();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // Taps are refused once the controller's reissue request has gone through or once a
            // pay order or unwritten order exists.
            case R.id.replace_card_new_reason_layout:
                /**点击出现弹窗*/
                if (mReplaceController.isRequestReplaceCardOk() || mReplaceCardReasonBean != null) {
                    ToastAlone.showBigToast((Activity) mContext, "不可修改");
                    return;
                }
                if (myPopuwindow == null) {
                    myPopuwindow = new MyPopuwindow();
                    myPopuwindow.setOnPopClickListener(this);
                }
                // With cached reasons the popup opens at once. Otherwise the reasons are fetched,
                // and requestSuccess fills the lists and shows the popup when the reply arrives.
                if (reasonList != null && reasonList.size() > 0) {
                    myPopuwindow.setLocation(view);
                } else {
                    CustomProgress.openprogress(mContext, "获取补卡原因...");
                    String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
                    HttpRqBluetooth.blueCardGetPatchReason(this, TAG_VELLOY, companyCode, "1", this);
                }
                break;
            case R.id.replace_card_new_scan_iv:
                // Scanning needs camera permission. The scanner's reply comes back through the
                // plain RESULT_OK branch of onActivityResult and fills the new card number.
                PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "1");
                        readyGoForResult(CaptureActivity.class, 0, bundle);
                    }
                });
                break;
            // A tap within 3000 ms of the previous one on this button is ignored, so one quick
            // double press cannot start two reissues.
            case R.id.replace_card_btn:

                /**提交补卡*/
                if (ClickUtil.isFastDoubleClick(view.getId(), 3000)) {
                    return;
                }
                subData();
                break;
            // Choosing one method hides the other. Both are shown again if the pay order fails, if
            // the QR screen returns without success, or if a bluetooth card number is missing.
            case R.id.replace_card_new_pay_zfb:
                replace_card_new_pay_wx.setVisibility(View.GONE);
                pay("ZFBQRCODE");
                break;
            case R.id.replace_card_new_pay_wx:
                replace_card_new_pay_zfb.setVisibility(View.GONE);
                pay("WXNATIVE");
                break;
            case R.id.replace_card_new_type_user:
                // The label order does not follow the index order: the open account label maps to
                // 1 and the change number label maps to 2.
                setReissueCardTypeSelecte(0);
                break;
            case R.id.replace_card_new_type_user_change_cardid:
                setReissueCardTypeSelecte(2);
                break;
            case R.id.replace_card_new_type_open:
                setReissueCardTypeSelecte(1);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A reply under request code 10101 carries a bluetooth device address. The current form
        // data is pushed to the controller again before connecting, so the controller works with
        // the latest input.
        if (requestCode == 10101 && Activity.RESULT_OK == resultCode) {
            int index = intent.getIntExtra("Index", 0);
            String address = intent.getStringExtra("address");

            //对补卡对象赋值
            mReplaceController.setReplaceData(mReplaceCardReasonBean, replace_card_new_money.getText() + "",
                    replace_card_new_card_num.getText() + "", c_patchReasonCode,
                    replace_card_new_reason_tv.getText() + "", mPayType, mReissueCardType);
            /**连接蓝牙*/
            mReplaceController.connectDevice(address);
        } else if (Activity.RESULT_OK == resultCode) {
            // Any other RESULT_OK reply is treated as a scanner result, and its result string
            // becomes the new card number. Because this test comes first, the request code 200
            // branch below only sees result codes other than RESULT_OK.
            Bundle bundle = intent.getExtras();
            String result = bundle.getString("result");
            replace_card_new_card_num.setText(result);
        } else if (requestCode == 200) {
            // The payment screen reports success with result code 200. Any other code clears the
            // pay choice and the order bean, which unlocks the reason and payment so the user can
            // pay again.
            if (resultCode != 200) {
                replace_card_new_pay_zfb.setVisibility(View.VISIBLE);
                replace_card_new_pay_wx.setVisibility(View.VISIBLE);
                mPayType = "";
                mReplaceCardReasonBean = null;
            } else {
                // After payment, the new card number is frozen and scanning is hidden, because the
                // pay order was created with that number.
                replace_card_new_card_num.setFocusable(false);
                replace_card_new_card_num.setClickable(false);
                replace_card_new_scan_iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 弹窗点击响应
     *
     * @param i
     */
    @Override
    public void onClick(int i) {
        // Index i is the popup position. It is valid for both reasonList and blueAddAirReasonList
        // because they were filled in the same loop.
        replace_card_new_reason_tv.setText(reasonList.get(i));
        String moneyFlag = blueAddAirReasonList.get(i).getMoneyFlag();
        //获取补卡原因编号
        c_patchReasonCode = blueAddAirReasonList.get(i).getPatchReasonCode();

        // A flag of "1" means a fee is charged, and the amount depends on the card type. If the
        // fee configuration has not arrived yet, or the flag has any other value, the fee is "0".
        if (moneyFlag.equals("1") && mReplaceCardReasonMoneyBean != null) {
            /*蓝牙卡*/
            if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
                replace_card_new_money.setText(mReplaceCardReasonMoneyBean.getBcPatchMoney());
            }
            /*NFC卡*/
            else if (mCardType == BlueCardType.NFC_CARD.getCode()) {
                replace_card_new_money.setText(mReplaceCardReasonMoneyBean.getNfcPatchMoney());
            } else {/*IC卡*/
                replace_card_new_money.setText(mReplaceCardReasonMoneyBean.getIcPatchMoney());
            }
        } else {
            replace_card_new_money.setText("0");
        }

        replace_card_new_pay_layout.setVisibility(View.VISIBLE);
        // A non-zero fee clears the payment method, so the user must pick ZFBQRCODE or WXNATIVE. A
        // fee of "0" hides the payment row and presets CASH, so the payment check in subData
        // passes.
        if (!TextUtils.isEmpty(replace_card_new_money.getText().toString()) && !"0".equals(replace_card_new_money.getText().toString())) {
            mPayType = "";
        } else {
            replace_card_new_pay_layout.setVisibility(View.GONE);
            mPayType = "CASH";
        }

    }

    /**
     * 请求应用通补卡原因费用
     */
    private void requestRepalceCardReasonMoney() {
        String cityId = BlueUserInfoBean.getInstance().getCompanyCode();
        // The reply is matched by URL in requestSuccess and stored as mReplaceCardReasonMoneyBean.
        // The company code is sent as the city id.
        HttpRequestHelper.getInstance().yytReplaceCardReasonMoney("https://emp.example/v1/hall/getCompanyConfig", this, TAG_VELLOY, cityId, this);
    }

    /**
     * 请求应用通补卡未完成订单
     */
    private void requestRepalceCardReasonOrder() {
        String code = BlueUserInfoBean.getInstance().getVertrag();/*客户合同编号*/
        String cityId = BlueUserInfoBean.getInstance().getCompanyCode();
        // A successful reply is treated as an unfinished order for this contract and locks the
        // form. A failed reply is ignored unless a pay tap is pending.
        HttpRequestHelper.getInstance().queryNoWriteCard("https://emp.example/v1/hall/queryNoWriteCard", this, TAG_VELLOY, code, cityId, this);
    }

    /**
     * 发起支付
     *
     * @param type
     */
    private void pay(String type) {
        // Payment does not start here. The unwritten order query runs first; its failure path
        // calls handlePay, while a found order locks the form instead.
        mPayType = type;
        isPay = true;
        CustomProgress.openprogress(this);
        /**支付前刷新未完成订单防止重复提交*/
        requestRepalceCardReasonOrder();
    }

    /**
     * Marks that the current unwritten order query was started by a pay tap rather than at screen
     * start. Each result handler clears it once it has acted on it.
     */
    private boolean isPay = false;

    /**
     * 处理支付
     */
    private void handlePay() {
        // There is nothing to pay when the form is locked, or when the fee text is empty or
        // exactly "0".
        if (mReplaceController.isRequestReplaceCardOk() || mReplaceCardReasonBean != null) {
            return;
        }
        if (TextUtils.isEmpty(replace_card_new_money.getText() + "") || "0".equals(replace_card_new_money.getText() + "")) {
            return;
        }

        // For bluetooth cards the pay order needs the new card number. If it is missing, both pay
        // buttons are shown again so the user can retry after entering it.
        boolean cardNumberValid = true;

        if (mCardType == BlueCardType.BLUE_CARD.getCode()) {
            if (TextUtils.isEmpty(replace_card_new_card_num.getText() + "")) {
                ToastAlone.toast(this, "请输入蓝牙卡号");
                cardNumberValid = false;
            }
        }

        if (cardNumberValid) {
            requestReplaceCardReasonPay();
        } else {
            replace_card_new_pay_zfb.setVisibility(View.VISIBLE);
            replace_card_new_pay_wx.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 请求应用通补卡费用支付
     */
    private void requestReplaceCardReasonPay() {
        CustomProgress.openprogress(this);
        String cityId = BlueUserInfoBean.getInstance().getCityId();
        String companyCode = BlueUserInfoBean.getInstance().getCompanyCode();
        // The card kind is converted to its request code through BlueCardType.getRequestCode.
        String cardType = BlueCardType.getRequestCode(mCardType) + "";
        String sernr = BlueUserInfoBean.getInstance().getSernr();
        String money = replace_card_new_money.getText() + "";/*支付金额*/
        String cardNo = replace_card_new_card_num.getText() + "";/*新卡卡号*/
        String cardId = BlueUserInfoBean.getInstance().getCardid();/*用户卡号*/
        // The card count sent is the old count plus one. For example, a stored "3 " trims to 3 and
        // is sent as "4".
        String cardCount = (Integer.valueOf(BlueUserInfoBean.getInstance().getFcano().trim()) + 1) + "";/*用户卡次*/
        String companyNumber = BlueUserInfoBean.getInstance().getAgano();
        HttpRequestHelper.getInstance().yytReplaceCardReasonPay("https://emp.example/v1/hall/createPayOrder", this, TAG_VELLOY, cityId, companyCode, mPayType, cardType, sernr, money, cardNo, cardId, cardCount,
                companyNumber, replace_card_new_reason_tv.getText() + "", this);
    }


    @Override
    public void requestSuccess(String url, String response, String msg) {
        // The progress dialog is closed first for every reply, before any URL branch runs.
        CustomProgress.closeprogress();
        /**支付请求*/
        if (url.contains("https://emp.example/v1/hall/createPayOrder")) {
            if (!TextUtils.isEmpty(response)) {
                // The parsed order locks the form and supplies the QR image url and order number
                // for the payment screen. That screen returns its result under request code 200.
                mReplaceCardReasonBean = JsonUtils.object(response, ReplaceCardReasonBean.class);

                Bundle bundle = new Bundle();
                bundle.putString("qr_code_image_url", mReplaceCardReasonBean.getResult());
                bundle.putString("pay_money", replace_card_new_money.getText() + "");
                bundle.putString("work_number", mReplaceCardReasonBean.getThirdBackOrderNo());
                bundle.putInt("handleType", StoresType.REPLACE_CARD.getCode());
                readyGoForResult(GasPurchasePayQRCodeActivity.class, 200, bundle);
            }

            return;
        }
        /**费用请求*/
        if (url.contains("https://emp.example/v1/hall/getCompanyConfig")) {
            if (!TextUtils.isEmpty(response)) {
                // The configuration is only stored here; it is read when a reason is picked in the
                // popup.
                mReplaceCardReasonMoneyBean = JsonUtils.object(response, ReplaceCardReasonMoneyBean.class);
            }
            return;
        }
        /*查询未写卡订单*/
        if (url.contains("https://emp.example/v1/hall/queryNoWriteCard")) {
            // A success here means an unfinished order exists. Its reason, amount (for example 30
            // shown as "30.0") and payment type replace the form, and only its own payment icon
            // stays visible. A placeholder ReplaceCardReasonBean holding its order number and card
            // count then locks the form, so subData accepts the fee as paid.
            ReplaceCardReasonOrderBean replaceCardReasonOrderBean = JsonUtils.object(response, ReplaceCardReasonOrderBean.class);
            replace_card_new_reason_tv.setText(replaceCardReasonOrderBean.getRemark());
            replace_card_new_money.setText(replaceCardReasonOrderBean.getAmount().doubleValue() + "");
            mPayType = replaceCardReasonOrderBean.getPaymentTypeStr();
            replace_card_new_pay_zfb.setVisibility(View.GONE);
            replace_card_new_pay_wx.setVisibility(View.GONE);
            replace_card_new_pay_layout.setVisibility(View.VISIBLE);
            if ("ZFBQRCODE".equals(mPayType)) {
                replace_card_new_pay_zfb.setVisibility(View.VISIBLE);
            } else {
                replace_card_new_pay_wx.setVisibility(View.VISIBLE);
            }

            /**禁止修改状态*/
            mReplaceCardReasonBean = new ReplaceCardReasonBean();
            mReplaceCardReasonBean.setThirdBackOrderNo(replaceCardReasonOrderBean.getThirdBackOrderNo());
            mReplaceCardReasonBean.setCardCount(replaceCardReasonOrderBean.getCardCount() + "");
            // When this query was triggered by a pay tap, the user is told the order is already
            // paid instead of paying again.
            if (isPay) {
                isPay = false;
                ToastAlone.toast(this, "订单已完成支付，不可再次支付");
            }

            return;
        }

        // The remaining replies use a success, msg and data envelope, and only the patch reason
        // reply is handled. A JSON error is printed and otherwise ignored.
        try {
            JSONObject object = new JSONObject(response);
            String msgInfo = object.optString("msg");
            String data = object.optString("data");
            boolean success = object.optBoolean("success");
            /**蓝牙读卡器补卡原因*/
            if ("https://card.service.example/login/getPatchReason".equals(url)) {

                if (success) {
                    blueAddAirReasonList = new ArrayList<>();
                    reasonList = new ArrayList<>();
                    JSONArray dataJsonArray = new JSONArray(data);
                    // getString throws when any of the four keys is missing. Parsing then ends in
                    // the catch block and the popup is not shown.
                    if (dataJsonArray.length() > 0) {
                        for (int i = 0; i < dataJsonArray.length(); i++) {
                            BlueAddAirReason blueAddAirReason = new BlueAddAirReason();
                            JSONObject json_temp = dataJsonArray.getJSONObject(i);
                            String patchReasonCode = json_temp.getString("patchReasonCode");
                            String patchReasonName = json_temp.getString("patchReasonName");
                            //0-不收取补卡费，1-收取补卡费
                            String moneyFlag = json_temp.getString("moneyFlag");
                            //0-补卡不需要同步配送订单 1-补卡需要同步配送订单
                            String orderFlag = json_temp.getString("orderFlag");
                            blueAddAirReason.setPatchReasonCode(patchReasonCode);
                            blueAddAirReason.setPatchReasonName(patchReasonName);
                            blueAddAirReason.setMoneyFlag(moneyFlag);
                            blueAddAirReason.setOrderFlag(orderFlag);
                            blueAddAirReasonList.add(blueAddAirReason);
                            reasonList.add(patchReasonName);
                        }
                    }
                    if (reasonList.size() == 0) {
                        ToastAlone.showBigToast((Activity) mContext, "未获取到补卡原因");
                    } else {
                        // The popup is anchored to the reason row, because this reply is not tied
                        // to any view.
                        myPopuwindow.setData(reasonList);
                        myPopuwindow.setLocation(replace_card_new_reason_layout);
                    }
                } else {
                    // On failure, the server's msg is shown in a one-button dialog whose callbacks
                    // do nothing.
                    CustomProgress.closeprogress();
                    MyDialog.dialog1Btn(mContext, msgInfo, "知道了", new MyDialog.Dialog1Listener() {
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

    @Override
    public void requestFail(String url, String response, int errorType, String msg) {
        CustomProgress.closeprogress();
        // A failed reissue submission only shows the server message as a toast.
        if (url.contains("https://emp.example/v1/hall/patchCard")) {
            /*提交失败*/
            ToastAlone.toast(this, msg);
        } else if (url.contains("https://emp.example/v1/hall/createPayOrder")) {
            // A failed pay order clears the method and shows both pay buttons again, so the user
            // can choose once more.
            replace_card_new_pay_zfb.setVisibility(View.VISIBLE);
            replace_card_new_pay_wx.setVisibility(View.VISIBLE);
            mPayType = "";

            /*支付失败*/
            ToastAlone.toast(this, msg);

        } else if (url.contains("https://card.service.example/login/getPatchReason")) {
            ToastAlone.toast(this, msg);
        } else if (url.contains("https://emp.example/v1/hall/queryNoWriteCard")) {
            // A failed unwritten order query means no unfinished order was returned. With a pay
            // tap pending, the flow goes on to handlePay to create a new pay order.
            if (isPay){
                isPay = false;
                handlePay();
            }

        }

    }
}
