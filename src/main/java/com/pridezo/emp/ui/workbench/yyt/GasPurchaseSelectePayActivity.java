/*
 * Screen where a gas purchase is paid for: it shows the amount due, the gas fee balance and the
 * deduction, lets the user choose whether to use the balance and pick Alipay or WeChat, and then
 * creates the order. initViewsAndEvents reads the amounts bean that initByBundle stores.
 * setActualPayMoney recomputes mActualMoney and mAmountUsedMoney, and clickPay and requestSuccess
 * both read them. When nothing is left to pay, the order is sent as BALANCE and the success path
 * goes straight to card writing instead of the QR code payment screen.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.yyt.GasPurchaseSelectePayAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.GasPayMoneyBean;
import com.pridezo.emp.bean.yyt.GasPurchasePayBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.enums.GasPurchasePayEnum;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 选择支付方式
 */
public class GasPurchaseSelectePayActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.gaspurchase_selectepay_actual_money)
    TextView gaspurchase_selectepay_actual_money;//应支付金额
    @BindView(R.id.gaspurchase_selectepay_amount)
    TextView gaspurchase_selectepay_amount;//气费余额
    @BindView(R.id.gaspurchase_selectepay_should_money)
    TextView gaspurchase_selectepay_should_money;//抵扣金额
    @BindView(R.id.gaspurchase_selectepay_amount_cb)
    CheckBox gaspurchase_selectepay_amount_cb;//气费余额使用
    @BindView(R.id.gaspurchase_selectepay_pay_mode_title)
    TextView gaspurchase_selectepay_pay_mode_title;//选择支付方式
    @BindView(R.id.gaspurchase_selectepay_pay_mode_lv)
    ListViewForScrollView gaspurchase_selectepay_pay_mode_lv;//选择支付方式
    @BindView(R.id.gaspurchase_selectepay_pay_confirm)
    Button gaspurchase_selectepay_pay_confirm;//立即支付

    /**
     * Kept as text and parsed as a double each time it is needed; it defaults to "0.0" when the
     * bundle lacks the key.
     */
    private String mAmount;//气费余额
    private String orderGas;
    private GasPayMoneyBean mGasPayMoneyBean;//气费金额
    private BluetoothReadCardBean mBluetoothReadCardBean;//卡数据
    GasPurchaseSelectePayAdapter mGasPurchaseSelectePayAdapter;
    List<GasPurchasePayBean> mGasPurchasePayModeList = new ArrayList<>();
    /**
     * Amount still owed through a payment method; zero or below means the balance covers the whole
     * order.
     */
    private BigDecimal mActualMoney = new BigDecimal(0);
    /**
     * Deduction sent with the order; it stays zero unless the checkbox is checked and the balance
     * is nonzero.
     */
    private BigDecimal mAmountUsedMoney = new BigDecimal(0);

    @Override
    protected void initByBundle(Bundle bundle) {
        if (null != bundle) {
            mGasPayMoneyBean = (GasPayMoneyBean) bundle.getSerializable(GasPayMoneyBean.INTENT_DATA);
            mAmount = bundle.getString("amountMoney", "0.0");
            orderGas = bundle.getString("orderGas", "");
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
            // Starts at the full payable amount, and setActualPayMoney replaces it according to
            // the checkbox.
            mActualMoney = mGasPayMoneyBean.getPayableMoney();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("选择支付方式");
        gaspurchase_selectepay_actual_money.setText("" + mActualMoney);
        gaspurchase_selectepay_amount.setText(mAmount);
        // setActualPayMoney, called below, overwrites this with the deduction that actually
        // applies.
        gaspurchase_selectepay_should_money.setText("-" + mGasPayMoneyBean.getGasDeductible());
        // Alipay sits at position 0 and WeChat at position 1; clickPay maps the adapter's selected
        // position back into this list, so the order matters.
        GasPurchasePayBean aliPay = new GasPurchasePayBean();
        aliPay.setmGasPurchasePayEnum(GasPurchasePayEnum.ALI_PAY);
        GasPurchasePayBean wxPay = new GasPurchasePayBean();
        wxPay.setmGasPurchasePayEnum(GasPurchasePayEnum.WECHAT_SCAVENGING);
        mGasPurchasePayModeList.add(aliPay);
        mGasPurchasePayModeList.add(wxPay);
        mGasPurchaseSelectePayAdapter = new GasPurchaseSelectePayAdapter(this);
        mGasPurchaseSelectePayAdapter.setList(mGasPurchasePayModeList);
        gaspurchase_selectepay_pay_mode_lv.setAdapter(mGasPurchaseSelectePayAdapter);
        initClick();
        setActualPayMoney();
        // Double.parseDouble throws NumberFormatException on non-numeric text.
        double mPayableMoneyDouble = 0;
        if (!TextUtils.isEmpty(mAmount)) {
            mPayableMoneyDouble = Double.parseDouble(mAmount);
        }
        // setChecked does not fire the click listener, so the amounts are not recomputed here.
        // They need not be, because setActualPayMoney already ignores the checkbox when the
        // balance is zero.
        if (mPayableMoneyDouble == 0) {
            gaspurchase_selectepay_amount_cb.setChecked(false);
        }
    }

    private void initClick() {
        // 是否使用气费余额CheckBox 的点击事件
        gaspurchase_selectepay_amount_cb.setOnClickListener(this);
        // 立即付款
        gaspurchase_selectepay_pay_confirm.setOnClickListener(this);
        // 支付方式选择
        gaspurchase_selectepay_pay_mode_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, GasPurchaseSelectePayActivity.class);
                // clickPay later reads the index stored in the adapter; notifyDataSetChanged
                // redraws the rows so the selection mark moves.
                mGasPurchaseSelectePayAdapter.setmSelectePosition(position);
                mGasPurchaseSelectePayAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A CheckBox toggles its checked state before the click listener runs, so
            // setActualPayMoney sees the new state.
            case R.id.gaspurchase_selectepay_amount_cb:
                setActualPayMoney();
                break;
            case R.id.gaspurchase_selectepay_pay_confirm:
                clickPay();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_selectepay;
    }

    /**
     * 重新设置 计算应该支付的金额
     */
    private void setActualPayMoney() {
        double mPayableMoneyDouble = 0;
        if (!TextUtils.isEmpty(mAmount)) {
            mPayableMoneyDouble = Double.parseDouble(mAmount);
        }
        // Example: with balance "12.5" and the box checked, the amount owed becomes the paid money
        // and the deduction becomes the gas deductible. With balance "0", the full payable amount
        // and a zero deduction are used whatever the box shows.
        if (gaspurchase_selectepay_amount_cb.isChecked() && mPayableMoneyDouble != 0) {
            mActualMoney = mGasPayMoneyBean.getPaidMoney();
            mAmountUsedMoney = mGasPayMoneyBean.getGasDeductible();
        } else {
            mActualMoney = mGasPayMoneyBean.getPayableMoney();
            mAmountUsedMoney = new BigDecimal(0);
        }
        // The payment method title and list are hidden whenever nothing is left to pay.
        if (mActualMoney.doubleValue() > 0) {
            gaspurchase_selectepay_pay_mode_lv.setVisibility(View.VISIBLE);
            gaspurchase_selectepay_pay_mode_title.setVisibility(View.VISIBLE);
        } else {
            gaspurchase_selectepay_pay_mode_lv.setVisibility(View.GONE);
            gaspurchase_selectepay_pay_mode_title.setVisibility(View.GONE);
        }
        // A minus sign is added only for a positive deduction, so 5.00 shows as "-5.00" and zero
        // shows as "0".
        gaspurchase_selectepay_should_money.setText((mAmountUsedMoney.doubleValue() > 0 ? "-" : "") + mAmountUsedMoney);
    }

    /**
     * 创建订单支付
     * 判断实际支付金额是否大于0
     * 如果大于0，则走支付流程
     * 如果等于0，则走写卡流程
     */
    private void clickPay() {
        // 写卡流程
        String mPayType = "BALANCE";
        // At zero or below, the type stays BALANCE and no payment method is read.
        if (mActualMoney.doubleValue() > 0) {
            // 支付流程
            GasPurchasePayEnum mGasPurchasePayEnum = mGasPurchasePayModeList.get(mGasPurchaseSelectePayAdapter.getmSelectePosition()).getmGasPurchasePayEnum();
            switch (mGasPurchasePayEnum) {
                case ALI_PAY:
                    // 支付宝当面付二维码方式
                    mPayType = "ZFBQRCODE";
                    break;
                case WECHAT_SCAVENGING:
                    // 微信统一下单方式
                    mPayType = "WXNATIVE";
                    break;
            }
        }
        // 开始创建订单
        CustomProgress.openprogress(this);//开始支付
        // The full payable amount and the deduction are sent as separate values, not mActualMoney;
        // the card fields come from the bean passed in the bundle.
        HttpRequestHelper.getInstance().gasPurchaseCreateOrder("https://api.example//v1/hall/createOrder", this, TAG_VELLOY, mBluetoothReadCardBean.getCompanyCode(),
                "" + mGasPayMoneyBean.getPayableMoney()/*应该支付金额*/, "" + mAmountUsedMoney/*抵扣金额*/, mPayType/*支付方式*/,
                mBluetoothReadCardBean.getCardId()/*卡ID*/, "" + mBluetoothReadCardBean.getCardCount(), "" + mBluetoothReadCardBean.getCardRemark()/*卡备注*/,
                orderGas, mGasPayMoneyBean.getGasPriceDetail()/*阶梯数据*/, mBluetoothReadCardBean.getCardNumber()/*卡号*/, mBluetoothReadCardBean.getCardType(), this);
    }

    @Override
    public void requestSuccess(String url, String response, String localOrderNo) {
        CustomProgress.closeprogress();
        // On an empty response the dialog is closed and the screen stays open without navigating.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when the key is missing; the catch below then leaves
            // the screen open.
            String localOrderNo1 = jsonObject.getString("localOrderNo");

            // Same test that clickPay used to pick the pay type, so BALANCE orders go to the
            // write-card screen.
            if (mActualMoney.doubleValue() > 0) {
                // 支付流程  进入二维码生成界面
                String qrCodeImageUrl = jsonObject.getString("paymentMessage");
                Bundle bundle = new Bundle();
                bundle.putString("qr_code_image_url", qrCodeImageUrl);
                bundle.putString("pay_money", "" + mActualMoney); // 实际支付金额
                bundle.putString("work_number", localOrderNo1);
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(GasPurchasePayQRCodeActivity.class, bundle);
            } else {
                // 直接转向写卡界面
                Bundle bundle = new Bundle();
                bundle.putString("localOrderNo", localOrderNo1);
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(GasPurchasePaySuccessWriteCardActivity.class, bundle);
            }
            // Finishing after starting the next screen removes this one from the back stack.
            setResult(RESULT_OK);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(String url, String response, int code, String msg) {
        CustomProgress.closeprogress();
        // Shows the failure message, and the user can confirm again.
        showToast(msg);
    }
}
