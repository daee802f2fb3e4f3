/*
 * Shows the details of one IoT meter to a staff user and lets them send the meter commands.
 * initByBundle reads the meter id and contract number from the launch bundle, and the customer's
 * name, phone and address through SpUtil. initViewsAndEvents fills in those values, shows a
 * loading indicator and requests the meter details. HttpRequestHelper reports every response back
 * to requestSuccess or requestFail, which tell the calls apart by URL. A detail response is parsed
 * into findRemoteMeterForEmpBean and copied into the views, while a command response is logged and
 * closes the screen. The click handlers read that bean, so until it arrives they send empty
 * strings for vendor and grade.
 */
package com.pridezo.emp.ui.order.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.FindRemoteMeterForEmpBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterWebActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

/**
 * <p>物联网
 */
public class InternetOfThingsActivity extends BaseActivity implements RequestListener {



    /**
     * The views below are injected by InternetOfThingsActivity_ViewBinding, and each is null
     * before binding and again after unbind.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_contract)
    TextView tv_contract;

    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_number_title)
    TextView tv_number_title;
    @BindView(R.id.tv_number_status)
    TextView tv_number_status;

    @BindView(R.id.tv_registration_status)
    TextView tv_registration_status;
    @BindView(R.id.tv_registration_time)
    TextView tv_registration_time;

    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.tv_last_declare_time)
    TextView tv_last_declare_time;


    @BindView(R.id.tv_last_report_valve_state)
    TextView tv_last_report_valve_state;

    @BindView(R.id.tv_last_send_time)
    TextView tv_last_send_time;
    @BindView(R.id.tv_last_send_valve_state)
    TextView tv_last_send_valve_state;


    @BindView(R.id.ll_close_valve_reason)
    LinearLayout ll_close_valve_reason;
    @BindView(R.id.tv_close_valve_reason)
    TextView tv_close_valve_reason;

    @BindView(R.id.ll_close_valve_type)
    LinearLayout ll_close_valve_type;
    @BindView(R.id.tv_close_valve_type)
    TextView tv_close_valve_type;
    @BindView(R.id.tv_declare_status)
    TextView tv_declare_status;
    @BindView(R.id.tv_recently_num)
    TextView tv_recently_num;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_unit_price)
    TextView tv_unit_price;
    @BindView(R.id.tv_overdraw)
    TextView tv_overdraw;
    @BindView(R.id.tv_valve_status)
    TextView tv_valve_status;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * The four flag views are the command buttons handled in onClick. tv_flag_1 sends
     * meterInstructions, and the other three send saveMeterInstructions with the codes O, W and F.
     */
    @BindView(R.id.tv_flag_1)
    TextView tv_flag_1;
    @BindView(R.id.tv_flag_2)
    TextView tv_flag_2;
    @BindView(R.id.tv_flag_3)
    TextView tv_flag_3;
    @BindView(R.id.tv_flag_4)
    TextView tv_flag_4;

    @BindView(R.id.tempValue)
    TextView tempValue;

    /**
     * requestSuccess shows or hides this section according to the meter's registration status.
     */
    @BindView(R.id.ll_order_issued)
    LinearLayout ll_order_issued;


    /**
     * Meter id from the launch bundle; it is sent with every request this screen makes.
     */
    private String meterId;
    private String contractNo;
    /**
     * Parsed detail response. It stays null until a detail response is handled, which is why
     * onClick falls back to empty strings.
     */
    private FindRemoteMeterForEmpBean findRemoteMeterForEmpBean;
    /**
     * Customer fields come from SpUtil in initByBundle, not from the bundle.
     */
    private String name, tellphone, address;

    /**
     * Tapping this layout opens IotMeterWebActivity for the meter's vendor.
     */
    @BindView(R.id.rlayout_fault)
    RelativeLayout rlayout_fault;


    /**
     * A bundle key that is missing gives null here, and setData then skips that field.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        meterId = bundle.getString("meterId");
        contractNo = bundle.getString("contractNo");
        name = SpUtil.getShareData("main_data_name");
        tellphone = SpUtil.getShareData("main_data_tell");
        address = SpUtil.getShareData("main_data_address");
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("物联网表信息");
        // The locally held customer fields are filled in before the request, so they show while
        // the details are loading.
        setData();
        showLoading();
        // The response comes back through requestSuccess or requestFail, matched by the URL
        // findRemoteMeterForEmp posts to (its own, not the one passed here).
        HttpRequestHelper.getInstance().findRemoteMeterForEmp("https://emp.example/v1/iot/detail", (InternetOfThingsActivity) mContext, TAG_VELLOY, meterId, this);
    }

    /**
     * Each value is set only when it is non-empty, so a null or empty value leaves the layout's
     * own text in place.
     */
    private void setData() {
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        }

        if (!TextUtils.isEmpty(tellphone)) {
            tv_tel.setText(tellphone);
        }

        if (!TextUtils.isEmpty(address)) {
            tv_address.setText(address);
        }
        if (!TextUtils.isEmpty(contractNo)) {
            tv_contract.setText(contractNo);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_internet_of_things;
    }


    /**
     * One handler serves all five bound clickable views; the generated binding sends each
     * debounced click here.
     */
    @Override
    @OnClick({R.id.tv_flag_1, R.id.tv_flag_2, R.id.tv_flag_3, R.id.tv_flag_4, R.id.rlayout_fault})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlayout_fault:          //查看此表制造厂家网站
                // The vendor identifier is passed as "type". If the details have not loaded yet,
                // an empty string is passed instead.
                Bundle bundle = new Bundle();
                if (findRemoteMeterForEmpBean != null) {
                    bundle.putString("type", findRemoteMeterForEmpBean.getVendorIdent());
                } else {
                    bundle.putString("type", "");
                }
                readyGo(IotMeterWebActivity.class, bundle);
                break;
            case R.id.tv_flag_1:
                // This command shows loading through showLoading, while saveMeterInstructions
                // opens CustomProgress. requestSuccess closes CustomProgress, and requestFail
                // calls hideLoading.
                showLoading();
                // Sends the meter id, the logged-in user's city id and the real steel grade, which
                // is empty until the details load.
                HttpRequestHelper.getInstance().meterInstructions("https://emp.example/v1/iot/meterInstructions", (InternetOfThingsActivity) mContext, TAG_VELLOY, meterId, BaseApplication.getInstance().getUserBean().cityId, findRemoteMeterForEmpBean != null ? findRemoteMeterForEmpBean.getRealSteelGrade() : "", this);
                break;
            case R.id.tv_flag_2:
                saveMeterInstructions("O");
                break;
            case R.id.tv_flag_3:
                saveMeterInstructions("W");
                break;
            case R.id.tv_flag_4:
                saveMeterInstructions("F");
                break;
            default:
                break;
        }
    }

    /**
     * Shared by tv_flag_2, tv_flag_3 and tv_flag_4. It posts the given one-letter code with the
     * meter id, the user's city id and the real steel grade (empty if the details have not
     * loaded). The reply comes back through requestSuccess, which finishes the activity.
     */
    private void saveMeterInstructions(String order) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().saveMeterInstructions("https://emp.example/v1/iot/saveMeterInstructions", (InternetOfThingsActivity) mContext, TAG_VELLOY,
                meterId, BaseApplication.getInstance().getUserBean().cityId,
                findRemoteMeterForEmpBean != null ? findRemoteMeterForEmpBean.getRealSteelGrade() : "", order, this);
    }

    @Override
    public void requestSuccess(String url, String response, String tag) {
        // The progress dialog is closed for every response, before the URL is checked.
        CustomProgress.closeprogress();
        if ("https://api.example/v1/iot/detail".equals(url)) {
            // Replaces any earlier bean, so later clicks use the newest values.
            findRemoteMeterForEmpBean = JsonUtils.object(response, FindRemoteMeterForEmpBean.class);
            // The registration status decides which time is shown and whether ll_order_issued is
            // visible. 已注册 (registered) or 注销失败 (deregistration failed) shows the registration
            // time. 已注销 (deregistered) shows the cancel time. An empty status or 注册失败
            // (registration failed) clears the time and hides the section. Any other value,
            // including null, leaves both unchanged.
            if ("已注册".equals(findRemoteMeterForEmpBean.getRegistrationStatus()) || "注销失败".equals(findRemoteMeterForEmpBean.getRegistrationStatus())) {
                tv_registration_time.setText(findRemoteMeterForEmpBean.getRegistrationTime());
                ll_order_issued.setVisibility(View.VISIBLE);
            } else if ("已注销".equals(findRemoteMeterForEmpBean.getRegistrationStatus())) {
                tv_registration_time.setText(findRemoteMeterForEmpBean.getCancelTime());
                ll_order_issued.setVisibility(View.VISIBLE);
            } else if ("".equals(findRemoteMeterForEmpBean.getRegistrationStatus()) || "注册失败".equals(findRemoteMeterForEmpBean.getRegistrationStatus())) {
                tv_registration_time.setText("");
                ll_order_issued.setVisibility(View.GONE);
            }
            // Each field from here on is copied only when non-empty, so a blank value keeps what
            // the view already shows.
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getRealSteelGrade())) {
                tv_number_title.setText(findRemoteMeterForEmpBean.getRealSteelGrade());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getMeterSerialNo())) {
                tv_serial_number.setText(findRemoteMeterForEmpBean.getMeterSerialNo());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getRegistrationStatus())) {
                tv_registration_status.setText(findRemoteMeterForEmpBean.getRegistrationStatus());

            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getMeterStatus())) {
                tv_number_status.setText(findRemoteMeterForEmpBean.getMeterStatus());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getCommunicationProtocol())) {
                tv_protocol.setText(findRemoteMeterForEmpBean.getCommunicationProtocol());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getLastReportTime())) {
                tv_last_declare_time.setText(findRemoteMeterForEmpBean.getLastReportTime());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getLastReportType())) {
                tv_declare_status.setText(findRemoteMeterForEmpBean.getLastReportType());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getLastMeterCount())) {
                tv_recently_num.setText(findRemoteMeterForEmpBean.getLastMeterCount());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getBalance())) {
                tv_balance.setText(findRemoteMeterForEmpBean.getBalance());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getPrice())) {
                tv_unit_price.setText(findRemoteMeterForEmpBean.getPrice());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getOverdraw())) {
                tv_overdraw.setText(findRemoteMeterForEmpBean.getOverdraw());
            }


            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getValveFlag())) {
                tv_valve_status.setText(findRemoteMeterForEmpBean.getValveFlag());
            }

            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getLastReportValveState())) {
                tv_last_report_valve_state.setText(findRemoteMeterForEmpBean.getLastReportValveState());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getLastSendTime())) {
                tv_last_send_time.setText(findRemoteMeterForEmpBean.getLastSendTime());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getLastSendValveState())) {
                tv_last_send_valve_state.setText(findRemoteMeterForEmpBean.getLastSendValveState());
            }

            // The close-valve rows are hidden only when the last sent valve state is exactly 开阀
            // (open valve). A null, empty or other state shows them; for example, a null state
            // makes TextUtils.equals return false.
            if (TextUtils.equals("开阀", findRemoteMeterForEmpBean.getLastSendValveState())) {
                ll_close_valve_reason.setVisibility(View.GONE);
                ll_close_valve_type.setVisibility(View.GONE);
            } else {
                ll_close_valve_reason.setVisibility(View.VISIBLE);
                ll_close_valve_type.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getCloseValveReason())) {
                tv_close_valve_reason.setText(findRemoteMeterForEmpBean.getCloseValveReason());
            }
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getCloseValveType())) {
                tv_close_valve_type.setText(findRemoteMeterForEmpBean.getCloseValveType());
            }

            // An empty or null reported status shows 全部正常 (all normal) instead of leaving the view
            // unchanged.
            if (!TextUtils.isEmpty(findRemoteMeterForEmpBean.getReportMeterStatus())) {
                tvStatus.setText(findRemoteMeterForEmpBean.getReportMeterStatus());
            } else {
                tvStatus.setText("全部正常");
            }

        } else if ("https://emp.example/v1/iot/meterInstructions".equals(url)) {
            // A command reply is logged and the activity finishes; nothing from the response body
            // is shown.
            Log.i("Ds", response);
            finish();
        } else if ("https://emp.example/v1/iot/saveMeterInstructions".equals(url)) {
            Log.i("Ds", response);
            finish();
        }
    }

    /**
     * On any failure the loading indicator is hidden and the result is logged. The screen stays
     * open and no views change, so a failed detail request leaves the bean null.
     */
    @Override
    public void requestFail(String url, String result, int requestID, String tag) {
        hideLoading();
        Log.i("Ds", result);
    }

}
