/*
 * Runs the gas purchase screen for a card read over Bluetooth: the card bean taken from the bundle
 * keys three requests, for customer info, the price ladder and the payable amount of a chosen
 * volume. Every reply comes back through requestSuccess or requestFail, which pick a branch by
 * comparing the request URL, so each URL literal must match between the sending method and the
 * handler. The chosen volume and the last price reply are kept in mVolume, mMoney and
 * mGasPayMoneyBean, which the pay button checks. Paying re-prices the current volume with
 * isClickPay set, and only that price reply opens the payment screen.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.yyt.GasCostDetailedAdapter;
import com.pridezo.emp.adapter.yyt.GasPurchaseAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.CardCustomerInfoBean;
import com.pridezo.emp.bean.yyt.GasCostDetailedBean;
import com.pridezo.emp.bean.yyt.GasPayMoneyBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GasPurchaseActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.gaspurchase_user_name)
    TextView gaspurchase_user_name;

    @BindView(R.id.gaspurchase_user_address)
    TextView gaspurchase_user_address;

    @BindView(R.id.gaspurchase_user_card_number)
    TextView gaspurchase_user_card_number;

    @BindView(R.id.gaspurchase_times)
    TextView gaspurchase_times;

    @BindView(R.id.gaspurchase_user_account_balance)
    TextView gaspurchase_user_account_balance;

    @BindView(R.id.gaspurchase_user_card_gas_number)
    TextView gaspurchase_user_card_gas_number;
    @BindView(R.id.gas_purchase_gridview_gasnumber)
    MGridView gas_purchase_gridview_gasnumber;
    @BindView(R.id.gas_purchase_gridview_edit_num)
    ClearEditText gas_purchase_gridview_edit_num;

    @BindView(R.id.gas_purchase_gridview_buy_gas_year)
    TextView gas_purchase_gridview_buy_gas_year;
    @BindView(R.id.gas_purchase_gridview_gascostdetailed_list)
    ListViewForScrollView gas_purchase_gridview_gascostdetailed_list;
    @BindView(R.id.gaspurchase_money)
    TextView gaspurchase_money;
    @BindView(R.id.gaspurchase_pay)
    TextView gaspurchase_pay;

    /**
     * Preset volumes for the grid, filled by getData; the last entry -1 marks the custom-entry
     * cell, not a volume.
     */
    List<Integer> mList = new ArrayList<>();
    GasPurchaseAdapter mGasPurchaseAdapter;


    private CardCustomerInfoBean mCardCustomerInfoBean;
    private BluetoothReadCardBean mBluetoothReadCardBean;

    @BindView(R.id.gaspurchase_insurance)
    LinearLayout gaspurchase_insurance;
    @BindView(R.id.gaspurchase_insurance_buy)
    LinearLayout gaspurchase_insurance_buy;
    @BindView(R.id.gaspurchase_insurance_title)
    TextView gaspurchase_insurance_title;
    @BindView(R.id.gaspurchase_insurance_hit)
    LinearLayout gaspurchase_insurance_hit;
    private InsuranceControl mInsuranceControl;//保险的业务层


    /**
     * Payable amount of the last price reply, or zero when there is none; the pay button treats
     * zero as nothing chosen.
     */
    private BigDecimal mMoney = new BigDecimal(0);
    /**
     * Last price reply; null after an empty custom entry or a failed price request.
     */
    private GasPayMoneyBean mGasPayMoneyBean = null;
    /**
     * Volume of the most recent price request, set before its reply arrives and reset to 0 only
     * when the price bean is cleared.
     */
    private int mVolume = 0;
    /**
     * Set only by the pay button so the next price reply goes on to the payment screen; cleared on
     * that reply or on a price failure.
     */
    private boolean isClickPay = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchasse;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("购气");
        tvRight.setText("购气历史");
        // Both adapters must exist before initData, because getData moves the grid selection and
        // the ladder reply is appended to mGasCostDetailedAdapter.
        mGasPurchaseAdapter = new GasPurchaseAdapter(this, mList);
        gas_purchase_gridview_gasnumber.setAdapter(mGasPurchaseAdapter);
        mGasCostDetailedAdapter = new GasCostDetailedAdapter(this);
        gas_purchase_gridview_gascostdetailed_list.setAdapter(mGasCostDetailedAdapter);

        // initData prices the preset 20 with the progress dialog before any listener is attached.
        initData();
        initListner();
        setCardViewData();
    }

    /**
     * 初始化事件响应
     */
    private void initListner() {
        tvRight.setOnClickListener(this);
        gaspurchase_insurance.setOnClickListener(this);
        gaspurchase_pay.setOnClickListener(this);

        gas_purchase_gridview_gasnumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the cell already selected does nothing, so no repeat request is sent.
                if (position == mGasPurchaseAdapter.getmPosition()) {
                    return;
                }
                mGasPurchaseAdapter.setmPosition(position);
                mGasPurchaseAdapter.notifyDataSetChanged();
                // The last cell is the -1 custom entry: instead of pricing it, the input box is
                // shown empty and pricing waits for typed text.
                if (position == mGasPurchaseAdapter.getList().size() - 1) {
                    gas_purchase_gridview_edit_num.setVisibility(View.VISIBLE);
                    gas_purchase_gridview_edit_num.setText("");
                } else {
                    gas_purchase_gridview_edit_num.setVisibility(View.GONE);
                    //获取金额
                    getGasPayMoney(mList.get(position), true);
                }
            }
        });
        gas_purchase_gridview_edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit prices the typed number without the progress dialog, so typing 150
                // sends requests for 1, 15 and 150; an empty box clears the bean, which shows ￥0,
                // sets mVolume to 0 and so blocks pay.
                if (!TextUtils.isEmpty(editable)) {
                    getGasPayMoney(Integer.parseInt(editable.toString()), false);
                } else {
                    mGasPayMoneyBean = null;
                    setMoneyShow();
                }

            }
        });

    }

    /**
     * 初始化网络获取数据
     */
    private void initData() {
        // The three requests run side by side, and requestSuccess handles each reply by its URL in
        // whatever order they arrive.
        getData();
        getUserDataByBlueToothCardNumber();
        getGasCostDetailed();
    }

    /**
     * 绑定蓝牙卡的数据
     */
    private void setCardViewData() {
        // Numbers are joined with "" so setText gets a string, not an int that TextView would read
        // as a resource id; a null bean leaves these views blank.
        if (mBluetoothReadCardBean != null) {
            gaspurchase_user_card_number.setText(mBluetoothReadCardBean.getCardId());
            gaspurchase_times.setText(mBluetoothReadCardBean.getGasCount() + "");
            gaspurchase_user_card_gas_number.setText(mBluetoothReadCardBean.getCardGas() + "");
        }
    }

    /**
     * 用户信息数据绑定
     */
    private void setCustomerViewData() {
        // Runs once the customer-info reply is parsed; an empty balance shows as "0", and
        // insurance is requested only here because it needs this reply's property number.
        if (mCardCustomerInfoBean != null) {
            gaspurchase_user_name.setText(mCardCustomerInfoBean.getUserName());
            gaspurchase_user_address.setText(mCardCustomerInfoBean.getAddress());
            gaspurchase_user_account_balance.setText(TextUtils.isEmpty(mCardCustomerInfoBean.getSapBanlance()) ? "0" : mCardCustomerInfoBean.getSapBanlance());
            gas_purchase_gridview_buy_gas_year.setText("本年总购" + mCardCustomerInfoBean.getBuyGasYear() + "方");
            getPolicy();
        }
    }


    /**
     * 默认购买气量
     */
    private void getData() {
        // The grid shows these in order and the click handler treats the last index as the custom
        // cell, so -1 must stay last.
        mList.add(20);
        mList.add(50);
        mList.add(100);
        mList.add(150);
        mList.add(200);
        mList.add(-1);
        // Preselects 20 and prices it, so the screen opens with an amount shown.
        mGasPurchaseAdapter.setmPosition(0);
        mGasPurchaseAdapter.notifyDataSetChanged();
        gas_purchase_gridview_edit_num.setVisibility(View.GONE);
        //获取金额
        getGasPayMoney(mList.get(0), true);

    }

    /**
     * 需缴金额
     */
    private void setMoneyShow() {
        // With no bean both volume and money reset, e.g. after a failed price request the label
        // reads ￥0 and pay is refused.
        if (mGasPayMoneyBean == null) {
            mVolume = 0;
            mMoney = new BigDecimal(0);
            gaspurchase_money.setText("￥" + mMoney);
        } else {
            // Only the money comes from the bean; mVolume keeps the value getGasPayMoney set for
            // this request.
            mMoney = mGasPayMoneyBean.getPayableMoney();
            gaspurchase_money.setText("￥" + mMoney);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gaspurchase_pay:
                // A zero volume or zero amount, as after an empty custom entry or a failed price
                // request, means nothing is priced yet.
                if (mVolume == 0 || mMoney.doubleValue() == 0) {
                    showToast("请选择购气量");
                    break;
                }
                // Payment needs the customer's balance, so wait for customer info.
                if (mCardCustomerInfoBean == null) {
                    showToast("正在获取用户信息");
                    break;
                }
                // Re-prices the current volume instead of using the shown amount; the payment
                // screen opens from the price reply.
                isClickPay = true;
                getGasPayMoney(mVolume, true);
                break;
            case R.id.tvRight:
                Bundle bundle = new Bundle();
                // History is keyed by the same card bean.
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(GasPurchaseHistoryActivity.class, bundle);
                break;
            case R.id.gaspurchase_insurance:
                // getPolicy creates the control once customer info arrives; this covers a tap that
                // comes before that.
                if (mInsuranceControl == null) {
                    mInsuranceControl = new InsuranceControl(this);
                }
                mInsuranceControl.goActivity();
                break;
        }
    }

    /**
     * Looks up the customer by card id, count, remark and company code; the card bean must be set,
     * since every request method here dereferences it.
     */
    private void getUserDataByBlueToothCardNumber() {
        HttpRequestHelper.getInstance().getCustomerInfoByCardId("https://service.example/v1/hall/getCustomerInfo",
                this,
                TAG_VELLOY,
                mBluetoothReadCardBean.getCardId(),
                mBluetoothReadCardBean.getCardCount() + "",
                mBluetoothReadCardBean.getCardRemark() + "",
                mBluetoothReadCardBean.getCompanyCode(),
                this);
    }

    /**
     * 阶梯价格
     */
    GasCostDetailedAdapter mGasCostDetailedAdapter = null;

    /**
     * Fetches the price ladder with the same card parameters; the parsed list is appended to the
     * ladder adapter.
     */
    private void getGasCostDetailed() {
        HttpRequestHelper.getInstance().getGasCostDetailed("https://service.example/v1/hall/getLaddersInfo",
                this,
                TAG_VELLOY,
                mBluetoothReadCardBean.getCardId(),
                mBluetoothReadCardBean.getCardCount() + "",
                mBluetoothReadCardBean.getCardRemark() + "",
                mBluetoothReadCardBean.getCompanyCode(),
                this);
    }

    /**
     * 获取保险
     */
    public void getPolicy() {
        // Each call replaces any earlier control; an empty property number is sent when customer
        // info is missing.
        mInsuranceControl = new InsuranceControl(this);
        mInsuranceControl.getInsuranceData(mCardCustomerInfoBean != null ? mCardCustomerInfoBean.getPropertyNo() : "", new InsuranceControl.InsuranceControlListener() {
            @Override
            public void handleData(InsureBean mInsureBeans, String opertionType) {
                // Resets the row to visible with both sub-rows hidden; the branches below then
                // show exactly one of them.
                gaspurchase_insurance.setVisibility(View.VISIBLE);
                gaspurchase_insurance_buy.setVisibility(View.GONE);
                gaspurchase_insurance_hit.setVisibility(View.GONE);
                // No records: offer a purchase, titled 购买.
                if (mInsureBeans == null || mInsureBeans.insuranceRecordVOList == null || mInsureBeans.insuranceRecordVOList.size() == 0) {
                    gaspurchase_insurance_buy.setVisibility(View.VISIBLE);
                    gaspurchase_insurance_title.setText("购买");
                } else {
                    boolean isOut = true;
                    for (InsureBean.Insure insure : mInsureBeans.insuranceRecordVOList) {
                        // 60 * 24 * 60 * 60 is 5,184,000, sixty days in seconds; the first record
                        // whose parsed effective date minus the current seconds falls below it
                        // shows the hint row and ends the scan.
                        if (DateUtil.stringToLong(insure.effectiveDate, "yyyyMMddHHmmss") - System.currentTimeMillis() / 1000 < (60 * 24 * 60 * 60)) {
                            isOut = false;
                            gaspurchase_insurance_hit.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    // No record inside that window: show the row titled 查看.
                    if (isOut) {
                        gaspurchase_insurance_buy.setVisibility(View.VISIBLE);
                        gaspurchase_insurance_title.setText("查看");
                    }
                }
            }
        }, false);
    }

    /**
     * 获取应缴金额
     */

    private void getGasPayMoney(int volume, boolean isdo) {
        // isdo opens the progress dialog; typed amounts pass false so keystrokes do not open one.
        if (isdo) {
            CustomProgress.openprogress(this);
        }
        // Set before the reply, so mVolume names the volume being priced.
        mVolume = volume;
        HttpRequestHelper.getInstance().getGasPayMoney("https://service.example/v1/hall/getGasPriceInfo",
                this,
                TAG_VELLOY,
                mBluetoothReadCardBean.getCardId(),
                mBluetoothReadCardBean.getCardCount() + "",
                mBluetoothReadCardBean.getCardRemark() + "",
                mBluetoothReadCardBean.getCompanyCode(),
                volume + "",
                this);
    }


    @Override
    public void requestSuccess(String url, String result, String responseTime) {
        // Any reply closes the dialog, whichever request opened it.
        CustomProgress.closeprogress();
        // Dispatch is by exact URL string, so these literals must match those in the request
        // methods.
        if ("https://service.example/v1/hall/getCustomerInfo".equals(url)) {
            mCardCustomerInfoBean = JsonUtils.object(result, CardCustomerInfoBean.class);
            setCustomerViewData();
        } else if ("https://service.example/v1/hall/getLaddersInfo".equals(url)) {
            List<GasCostDetailedBean> list = JsonUtils.json2List(result,
                    GasCostDetailedBean.class);

            mGasCostDetailedAdapter.addListBottom(list);
        } else if ("https://service.example/v1/hall/getGasPriceInfo".equals(url)) {
            // A null parse shows ￥0 and does not continue to payment.
            mGasPayMoneyBean = JsonUtils.object(result, GasPayMoneyBean.class);
            setMoneyShow();
            if (isClickPay && mGasPayMoneyBean != null) {
                isClickPay = false;
                // Passes the price bean, card bean, customer balance and volume as a string; the
                // customer bean was checked non-null by the pay button before isClickPay was set.
                Bundle bundle = new Bundle();
                bundle.putSerializable(GasPayMoneyBean.INTENT_DATA, mGasPayMoneyBean);
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                bundle.putString("amountMoney", mCardCustomerInfoBean.getSapBanlance());
                bundle.putString("orderGas", mVolume + "");
                readyGoForResult(GasPurchaseSelectePayActivity.class, 1, bundle);
                finish();
            }
        }
    }

    @Override
    public void requestFail(String url, String jsonStr, int errorCode, String opertionType) {
        CustomProgress.closeprogress();
        // Only price failures are handled: show the message, drop any pending pay and reset the
        // amount; failures of the other two requests leave their views unchanged.
        if ("https://service.example/v1/hall/getGasPriceInfo".equals(url)) {
            showToast(opertionType);
            isClickPay = false;
            mGasPayMoneyBean = null;
            setMoneyShow();
        }
    }
}
