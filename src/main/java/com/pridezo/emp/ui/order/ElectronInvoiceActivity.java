/*
 * Collects the details for a digital invoice on one or more work orders and submits them through
 * the presenter. initViewsAndEvents wires the click and text listeners, asks the presenter for the
 * order data (delivered to setData) and the saved address (delivered to setAddressData), and
 * preloads the province/city/district lists from a bundled JSON asset. The invoice-type and
 * header-type check boxes, the order selection and the phone/email fields all feed setButtonState,
 * which enables the submit button. Submitting shows a confirmation dialog. Only its right button
 * calls mPresenter.submit, and openSuccess then returns the chosen invoice type to the caller and
 * closes the screen.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ElectronInvoiceOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ElectronInvoiceBean;
import com.pridezo.emp.bean.InvoiceAddressBean;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.bean.Provinces;
import com.pridezo.emp.ui.order.contract.ElectronInvoiceContract;
import com.pridezo.emp.ui.order.presenter.ElectronInvoicePresenter;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.widgets.WheelSelectPopupWindow;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RecyclerLinearLayoutManager;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数电发票开票信息界面
 */
public class ElectronInvoiceActivity extends BaseActivity implements ElectronInvoiceContract.View {

    @BindView(R.id.tv_ele_invoice_type_special)
    TextView tv_ele_invoice_type_special;
    @BindView(R.id.cb_ele_invoice_type_special)
    CheckBox cb_ele_invoice_type_special;
    @BindView(R.id.tv_ele_invoice_type_general)
    TextView tv_ele_invoice_type_general;
    @BindView(R.id.cb_ele_invoice_type_general)
    CheckBox cb_ele_invoice_type_general;
    @BindView(R.id.tv_ele_invoice_header_personal)
    TextView tv_ele_invoice_header_personal;
    @BindView(R.id.cb_ele_invoice_header_personal)
    CheckBox cb_ele_invoice_header_personal;
    @BindView(R.id.tv_ele_invoice_header_unit)
    TextView tv_ele_invoice_header_unit;
    @BindView(R.id.cb_ele_invoice_header_unit)
    CheckBox cb_ele_invoice_header_unit;
    @BindView(R.id.tv_ele_invoice_header_name)
    TextView tv_ele_invoice_header_name;
    @BindView(R.id.et_taxpayer_number)
    EditText et_taxpayer_number;
    @BindView(R.id.tv_taxpayer_number)
    TextView tv_taxpayer_number;
    @BindView(R.id.tv_taxpayer_number_must)
    TextView tv_taxpayer_number_must;
    @BindView(R.id.view_line_taxpayer_number)
    View view_line_taxpayer_number;
    @BindView(R.id.recyclerview_order)
    RecyclerView recyclerview_order;
    @BindView(R.id.tv_bottom_hint)
    TextView tv_bottom_hint;
    @BindView(R.id.tv_e_province_title)
    TextView tv_e_province_title;
    @BindView(R.id.et_e_mail_number)
    EditText et_e_mail_number;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.tv_province_details)
    TextView tv_province_details;
    @BindView(R.id.tv_address_details)
    TextView tv_address_details;
    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    @BindView(R.id.clayout_ele_invoice_address)
    ConstraintLayout clayout_ele_invoice_address;
    @BindView(R.id.nest_scroll_view_invoice)
    NestedScrollView nest_scroll_view_invoice;
    @BindView(R.id.tv_data_error)
    TextView tv_data_error;

    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    private ElectronInvoiceContract.Presenter mPresenter;
    private String mWorkOrderId;
    /**
     * The three region names come either from the presenter's saved address (setAddressData) or
     * from the wheel picker (wheel). They are sent as-is with submit, except that the confirm
     * handler may blank the province or district just before submitting.
     */
    private String provinceName;//省份
    private String cityName;//城市
    private String districtName;//地区
    private ElectronInvoiceOrderAdapter mAdapter;//工单列表适配器
    private ElectronInvoiceBean mElectronInvoiceBean;
    /**
     * Compared only against "2" in setData, where it switches the order list into a single order
     * built from the bundle values.
     */
    private String mStateType;//开票工单状态
    private String mMarketFlag;
    private String mWorkOrderNo;
    // 为了地址选择
    List<String> firstdatas = new ArrayList<>();//省
    /**
     * Both maps are filled by initProvinceData: seconddatasmap is keyed by province name and holds
     * that province's city names, and thirddatasmap is keyed by city name and holds its county
     * names. wheel hands both to the popup together with firstdatas.
     */
    Map<String, List<String>> seconddatasmap = new HashMap<>();// 市
    Map<String, List<String>> thirddatasmap = new HashMap<>();//区

    /**
     * Each check box is handled together with its text label, so tapping either one selects that
     * option through setInvoiceType or setHeaderType. Each change re-runs setButtonState so the
     * submit button follows the new state.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_ele_invoice_type_special://发票类型--专票
            case R.id.cb_ele_invoice_type_special:
                setInvoiceType(view);
                //未设置家庭类型时专票抬头只能选单位
                if (mElectronInvoiceBean != null && TextUtils.isEmpty(mElectronInvoiceBean.getFamilyType())) {
                    setHeaderType(tv_ele_invoice_header_unit);
                }
                setButtonState();
                break;
            case R.id.tv_ele_invoice_type_general://发票类型--普票
            case R.id.cb_ele_invoice_type_general:
                setInvoiceType(view);
                setButtonState();
                break;
            case R.id.tv_ele_invoice_header_personal://抬头类型--个人
            case R.id.cb_ele_invoice_header_personal:
                //未设置家庭类型时专票抬头只能选单位
                if (cb_ele_invoice_type_special.isChecked()
                        && mElectronInvoiceBean != null && TextUtils.isEmpty(mElectronInvoiceBean.getFamilyType())) {
                    // When the special invoice is checked and the bean has no family type, tapping
                    // personal re-selects unit instead and breaks early, so the personal header
                    // can never be paired with a special invoice in that mode.
                    setHeaderType(tv_ele_invoice_header_unit);
                    setButtonState();
                    break;
                }
                setHeaderType(view);
                setButtonState();
                break;
            case R.id.tv_ele_invoice_header_unit://抬头类型--单位
            case R.id.cb_ele_invoice_header_unit:
                setHeaderType(view);
                setButtonState();
                break;
            case R.id.tv_e_province_title://选择地址【省份市区】
            case R.id.tv_province_details:
                wheel();
                break;
            // The checks run in order: the phone is validated only if one was typed, then a region
            // must be chosen, then a non-blank street address is required. The first check that
            // fails shows a toast and stops without opening the dialog.
            case R.id.button_view1:
                //输入的手机号码
                if (!TextUtils.isEmpty(et_phone_number.getText()) && !CheckUtil.isMobileNO(et_phone_number.getText().toString())) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(tv_province_details.getText())) {
                    showToast("请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(tv_address_details.getText().toString().trim())) {
                    showToast("详细地址不可为空");
                    return;
                }

                // Each choice is kept in two forms: the Chinese label for the confirmation dialog
                // and a code for the server. The invoice code is "0" for general and "1" for
                // special, and the header code is "0" for personal and "1" for unit.
                String type = cb_ele_invoice_type_general.isChecked() ? "数电普票" : "数电专票";
                String type1 = cb_ele_invoice_type_general.isChecked() ? "0" : "1";
                String familyType = cb_ele_invoice_header_personal.isChecked() ? "个人" : "单位";
                String familyType1 = cb_ele_invoice_header_personal.isChecked() ? "0" : "1";
                String headerName = tv_ele_invoice_header_name.getText().toString();
                String taxpayer = et_taxpayer_number.getText().toString();
                String phone = et_phone_number.getText().toString();
                String email = et_e_mail_number.getText().toString();
                // The dialog only displays the values captured above. Nothing is submitted until
                // rightOnclick runs, and leftOnclick just lets the dialog close.
                DialogViewUtils.showDialog1Button2Invoice(ElectronInvoiceActivity.this, type, "收费明细", familyType,
                        headerName, taxpayer, phone, email, new BaseDialog.BaseDialog2Listener() {
                            @Override
                            public void rightOnclick() {
                                CustomProgress.openprogress(mContext);
                                // When province and city have the same name, the province is sent
                                // empty; Dongguan is sent with no district. Both assignments
                                // overwrite the fields themselves, so the blanked values stay in
                                // place after this tap.
                                if (TextUtils.equals(provinceName, cityName)) {//直辖市
                                    provinceName = "";
                                }

                                if (TextUtils.equals("东莞市", cityName)) {//东莞市没有县或者区
                                    districtName = "";
                                }

                                // The submitted orders are the values of the adapter's selection
                                // map, copied into a new list. Their order follows the map's
                                // iteration and not the on-screen position.
                                mPresenter.submit(type1, "收费明细", familyType1,
                                        headerName, taxpayer,
                                        email, phone,
                                        provinceName, cityName, districtName,
                                        tv_address_details.getText().toString(), new ArrayList<>(mAdapter.getSelecteMap().values()));
                            }

                            @Override
                            public void leftOnclick() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 发票类型--专普票
     *
     * @param view
     */
    private void setInvoiceType(View view) {
        // The two invoice-type boxes act as a radio pair: the clicked side is checked and coloured
        // with the highlight colour, and the other side is unchecked and greyed. Any view that is
        // not the special label or box selects general.
        if (view.getId() == R.id.tv_ele_invoice_type_special || view.getId() == R.id.cb_ele_invoice_type_special) {
            cb_ele_invoice_type_special.setChecked(true);
            tv_ele_invoice_type_special.setTextColor(getResources().getColor(R.color.color_00a2d0));
            cb_ele_invoice_type_general.setChecked(false);
            tv_ele_invoice_type_general.setTextColor(getResources().getColor(R.color.color_acacac));
        } else {
            cb_ele_invoice_type_general.setChecked(true);
            tv_ele_invoice_type_general.setTextColor(getResources().getColor(R.color.color_00a2d0));
            cb_ele_invoice_type_special.setChecked(false);
            tv_ele_invoice_type_special.setTextColor(getResources().getColor(R.color.color_acacac));
        }
    }

    /**
     * 抬头类型--个人单位
     *
     * @param view
     */
    private void setHeaderType(View view) {
        // Works like setInvoiceType for the header pair. Choosing personal also hides the
        // taxpayer-number input, its label, its required marker and its divider, and choosing unit
        // shows all four again.
        if (view.getId() == R.id.tv_ele_invoice_header_personal || view.getId() == R.id.cb_ele_invoice_header_personal) {
            cb_ele_invoice_header_personal.setChecked(true);
            tv_ele_invoice_header_personal.setTextColor(getResources().getColor(R.color.color_00a2d0));
            cb_ele_invoice_header_unit.setChecked(false);
            tv_ele_invoice_header_unit.setTextColor(getResources().getColor(R.color.color_acacac));
            et_taxpayer_number.setVisibility(View.GONE);
            view_line_taxpayer_number.setVisibility(View.GONE);
            tv_taxpayer_number.setVisibility(View.GONE);
            tv_taxpayer_number_must.setVisibility(View.GONE);
        } else {
            cb_ele_invoice_header_unit.setChecked(true);
            tv_ele_invoice_header_unit.setTextColor(getResources().getColor(R.color.color_00a2d0));
            cb_ele_invoice_header_personal.setChecked(false);
            tv_ele_invoice_header_personal.setTextColor(getResources().getColor(R.color.color_acacac));
            et_taxpayer_number.setVisibility(View.VISIBLE);
            view_line_taxpayer_number.setVisibility(View.VISIBLE);
            tv_taxpayer_number.setVisibility(View.VISIBLE);
            tv_taxpayer_number_must.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置按钮的状态
     */
    private void setButtonState() {
        // The button is first disabled and is only re-enabled if every rule passes. A unit header
        // needs a taxpayer number, at least one order must be selected, and at least one of phone
        // or email must be filled. For example, a unit header with an empty taxpayer field leaves
        // the button disabled whatever else is entered.
        button_view1.setButtonState(false);
        if (cb_ele_invoice_header_unit.isChecked() && TextUtils.isEmpty(et_taxpayer_number.getText())) {
            return;
        }

        if (mAdapter.getSelecteMap().size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(et_phone_number.getText()) && TextUtils.isEmpty(et_e_mail_number.getText())) {
            return;
        }
        button_view1.setButtonState(true);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_activity_electron_invoice;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Each missing key falls back to an empty string, so the later equals checks against "2"
        // simply fail instead of seeing null.
        mWorkOrderId = bundle.getString(IntentKey.WORK_ORDER_ID, "");
        mStateType = bundle.getString("stateType", "");//开票工单状态
        mMarketFlag = bundle.getString("marketFlag", "");
        mWorkOrderNo = bundle.getString("work_number", "");
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("发票信息");
        // The presenter is created before the loading calls below, because getData and
        // getAddressData go through it.
        mPresenter = new ElectronInvoicePresenter(this, this);
        tv_ele_invoice_type_special.setOnClickListener(this);
        cb_ele_invoice_type_special.setOnClickListener(this);
        tv_ele_invoice_type_general.setOnClickListener(this);
        cb_ele_invoice_type_general.setOnClickListener(this);
        tv_ele_invoice_header_personal.setOnClickListener(this);
        cb_ele_invoice_header_personal.setOnClickListener(this);
        tv_ele_invoice_header_unit.setOnClickListener(this);
        cb_ele_invoice_header_unit.setOnClickListener(this);
        tv_province_details.setOnClickListener(this);
        tv_e_province_title.setOnClickListener(this);
        // setButtonState reads mAdapter, and mAdapter is assigned a few lines below. This works
        // only because none of these fields changes text before initialization ends. The
        // textWatcher field itself is already set, since field initializers run at construction.
        et_taxpayer_number.addTextChangedListener(textWatcher);
        et_e_mail_number.addTextChangedListener(textWatcher);
        et_phone_number.addTextChangedListener(textWatcher);
        button_view1.setOnClickListener(this);

        recyclerview_order.setLayoutManager(new RecyclerLinearLayoutManager(this, 1, false));
        recyclerview_order.addItemDecoration(new RycyclerviewDivider(this, 0, 10, -1, false, false));
        mAdapter = new ElectronInvoiceOrderAdapter(this);
        recyclerview_order.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection map is keyed by the row position as a string, so a tap toggles
                // that row. An absent key adds the item at that position, and a present key
                // removes it.
                if (mAdapter.getSelecteMap().get("" + position) == null) {
                    mAdapter.getSelecteMap().put("" + position, mAdapter.getItem(position));
                } else {
                    mAdapter.getSelecteMap().remove("" + position);
                }
                mAdapter.notifyDataSetChanged();
                setButtonState();
            }
        });

        // The progress dialog is opened here, and getData's result arrives in setData.
        CustomProgress.openprogress(this);
        mPresenter.getData(mWorkOrderId, mStateType);

        //键盘弹起时输入框显示光标
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this)
                .setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        et_e_mail_number.setCursorVisible(true);
                        et_phone_number.setCursorVisible(true);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        et_e_mail_number.setCursorVisible(false);
                        et_phone_number.setCursorVisible(false);
                    }
                });

        // The region lists are loaded here without opening the picker, so the first tap on the
        // region field can show the wheel at once instead of reading the asset then.
        mPresenter.getAddressData(mWorkOrderId);
        initProvinceData(false);
    }

    /**
     * 输入框输入文字后改变按钮状态
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after any edit to the taxpayer, email or phone field, so the submit button
            // always matches the current input.
            setButtonState();
        }
    };

    @Override
    public void setData(ElectronInvoiceBean electronInvoiceBean) {
        // A null bean hides the whole form and the submit button and shows the error text instead.
        // In every case setButtonState runs at the end.
        if (electronInvoiceBean != null) {
            this.mElectronInvoiceBean = electronInvoiceBean;
            // In this state the bean's order list is ignored. A single OrderBean is built from the
            // bundle's work number and market flag, and its sale number is set to the bean's work
            // order number only when the market flag is "2". It is pre-selected under key "0" and
            // the list section is hidden.
            if ("2".equals(mStateType)) {
                ElectronInvoiceBean.OrderBean orderBean = new ElectronInvoiceBean().new OrderBean();
                orderBean.setWorkOrderNo(mWorkOrderNo);
                orderBean.setMarketFlag(mMarketFlag);
                orderBean.setSaleNo("2".equals(mMarketFlag) ? electronInvoiceBean.getWorkOrderNo() : "");
                mAdapter.addBottom(orderBean);
                mAdapter.getSelecteMap().put("0", orderBean);
                recyclerview_order.setVisibility(View.GONE);
                tv_order_title.setVisibility(View.GONE);
                tv_bottom_hint.setVisibility(View.GONE);
            } else {
                mAdapter.clearList();
                mAdapter.addListBottom(electronInvoiceBean.getOrderList());
                // With zero or one order there is nothing to choose, so the list section is
                // hidden. A single order is pre-selected under key "0", which matches the key
                // onItemClick would use for position 0.
                if (mAdapter.getCount() < 2) {
                    recyclerview_order.setVisibility(View.GONE);
                    tv_order_title.setVisibility(View.GONE);
                    tv_bottom_hint.setVisibility(View.GONE);
                    if (mAdapter.getCount() > 0) {
                        mAdapter.getSelecteMap().put("0", mAdapter.getItem(0));
                    }
                }
            }
            tv_ele_invoice_header_name.setText(electronInvoiceBean.getName());
            if (!TextUtils.isEmpty(electronInvoiceBean.getMobile())) {
                et_phone_number.setText(electronInvoiceBean.getMobile());
            }
            // The family type sets which options remain. An empty value keeps all four and
            // defaults to general plus personal. The value "2" forces special plus unit and hides
            // the personal option. Any other value forces general plus personal and hides both the
            // special and unit options.
            if (TextUtils.isEmpty(electronInvoiceBean.getFamilyType())) {//默认
                setInvoiceType(tv_ele_invoice_type_general);
                setHeaderType(tv_ele_invoice_header_personal);
            } else if ("2".equals(electronInvoiceBean.getFamilyType())) {//单位
                setInvoiceType(tv_ele_invoice_type_special);
                setHeaderType(tv_ele_invoice_header_unit);
                tv_ele_invoice_header_personal.setVisibility(View.GONE);
                cb_ele_invoice_header_personal.setVisibility(View.GONE);
            } else {//个人
                setInvoiceType(tv_ele_invoice_type_general);
                tv_ele_invoice_type_special.setVisibility(View.GONE);
                cb_ele_invoice_type_special.setVisibility(View.GONE);
                setHeaderType(tv_ele_invoice_header_personal);
                tv_ele_invoice_header_unit.setVisibility(View.GONE);
                cb_ele_invoice_header_unit.setVisibility(View.GONE);
            }
        } else {
            nest_scroll_view_invoice.setVisibility(View.GONE);
            button_view1.setVisibility(View.GONE);
            tv_data_error.setVisibility(View.VISIBLE);
        }
        setButtonState();
    }

    @Override
    public void openSuccess() {

        // The caller receives the label of the checked invoice type under "result", with
        // RESULT_OK, before the screen closes.
        Intent intent = new Intent();
        intent.putExtra("result", cb_ele_invoice_type_general.isChecked() ? "数电普票" : "数电专票");
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void setAddressData(InvoiceAddressBean invoiceAddressBean) {
        // The display text joins the names without separators. When province equals city it shows
        // city plus district, for example the same municipality name twice plus a district becomes
        // that name once followed by the district. Otherwise it shows all three names.
        if (null != invoiceAddressBean) {
            provinceName = invoiceAddressBean.getProvinceName();
            cityName = invoiceAddressBean.getCityName();
            districtName = invoiceAddressBean.getDistrictName();
            if (TextUtils.equals(provinceName, cityName)) {//直辖市
                tv_province_details.setText(cityName + districtName);
            } else {
                tv_province_details.setText(provinceName + cityName + districtName);
            }

            // Dongguan overrides the text above and shows only province and city, even if a
            // district name arrived.
            if (TextUtils.equals("东莞市", cityName)) {//东莞市没有县或者区
                tv_province_details.setText(provinceName + cityName);
            }
            tv_address_details.setText(invoiceAddressBean.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared keyboard-listener instance that initViewsAndEvents registered for this
        // screen.
        SoftKeyBoardListenerUtil.newInstance().clearInstance();
    }

    /**
     * 初始化省市区数据
     *
     * @param isWheel 是否要弹出地址选择
     */
    private void initProvinceData(final boolean isWheel) {

        // The buffer is sized from available() and filled by one read(). On an IOException the
        // trace is printed and the string stays empty before parsing.
        String provinceJsonStr = "";
        InputStream inputStream = null;
        try {
            inputStream = this.getAssets().open("province_data.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            provinceJsonStr = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Provinces provinces = JsonUtils.object(provinceJsonStr, Provinces.class);
        // For each province, cities are matched to it by pid equal to the province id, and
        // counties to each city by pid equal to the city id.
        for (Provinces.Province province : provinces.getProvinceList()) {
            firstdatas.add(province.getName());
            List<String> second = new ArrayList<>();
            // The county list is rebuilt for every city on every province pass, whether or not the
            // city belongs to that province. Two cities with the same name share one key, so the
            // last one written wins.
            for (Provinces.City city : provinces.getCityList()) {
                if (TextUtils.equals(province.getId(), city.getPid())) {
                    second.add(city.getName());
                }
                seconddatasmap.put(province.getName(), second);
                List<String> third = new ArrayList<>();
                for (Provinces.Area area : provinces.getCountyList()) {
                    if (TextUtils.equals(area.getPid(), city.getId())) {
                        third.add(area.getName());
                    }
                }
                thirddatasmap.put(city.getName(), third);
            }
            seconddatasmap.put(province.getName(), second);
        }

        // When called from wheel because the lists were empty, this reopens the picker once the
        // lists are filled.
        if (isWheel) {
            wheel();
        }
    }

    /**
     * 省市区数据加载完成后，弹出地址选择框
     */
    private void wheel() {
        // The picker opens only when all three collections hold data; otherwise the data is loaded
        // first and initProvinceData calls back into this method. The window is dimmed to 0.3
        // alpha while the popup is shown, and the dismiss listener restores it to 1.
        if (firstdatas.size() > 0 && seconddatasmap.size() > 0 && thirddatasmap.size() > 0) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                ElectronInvoiceActivity.this.getWindow().setAttributes(lp);
                final WheelSelectPopupWindow window = new WheelSelectPopupWindow(this, firstdatas, seconddatasmap, thirddatasmap);
                window.showAtLocation(nest_scroll_view_invoice, Gravity.BOTTOM, 0, 0);
                window.setTitleName("选择地址");
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 取消屏幕透明
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        ElectronInvoiceActivity.this.getWindow().setAttributes(lp);
                    }
                });
                window.setOnSelectListener(new WheelSelectPopupWindow.OnSelectListener() {
                    @Override
                    public void doSelectResult(String sList) {
                        // The popup reports the choice as "province-city-district". An empty part
                        // leaves the previous field value unchanged, so a partial result keeps
                        // earlier names.
                        String[] strings = sList.split("-");

                        if (!TextUtils.isEmpty(strings[0])) {
                            provinceName = strings[0];
                        }

                        if (!TextUtils.isEmpty(strings[1])) {
                            cityName = strings[1];
                        }

                        // For Dongguan the district field is not updated from the picker, matching
                        // the province-plus-city display below.
                        if (!TextUtils.equals("东莞市", cityName)) {
                            if (!TextUtils.isEmpty(strings[2])) {
                                districtName = strings[2];
                            }
                        }

                        // When province equals city, the picker shows province plus district.
                        // Because the two names are equal, this gives the same text setAddressData
                        // builds from city plus district.
                        if (TextUtils.equals(provinceName, cityName)) {//直辖市
                            tv_province_details.setText(provinceName + districtName);
                        } else {
                            tv_province_details.setText(provinceName + cityName + districtName);
                        }

                        if (TextUtils.equals("东莞市", cityName)) {//东莞市没有县或者区
                            tv_province_details.setText(provinceName + cityName);
                        }
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            initProvinceData(true);
        }
    }
}
