/*
 * Renders four IoT meter action buttons and sends the matching command for the meter given to
 * setMeterId. Every click logs an analytics event before its request. The balance button sends one
 * request type, and the three valve buttons share another that differs only by the instruction
 * letter. The view is its own RequestListener. A successful command shows a toast and then, if a
 * message view is attached, fetches the meter detail for it. A failed command shows a toast, and a
 * failed detail fetch is silent.
 */
package com.pridezo.emp.ui.order.customer.meter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.FindRemoteMeterForEmpBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

/**
 * @describe : 物联网表点操作按钮
 */
public class IotTableBtnView extends BaseItem<FindRemoteMeterForEmpBean> implements View.OnClickListener, RequestListener{
    /** 下发余额 */
    private TextView tv_iot_table_btn_balance;
    /** 开阀 */
    private TextView tv_iot_table_btn_open_valve;
    /** 警告关闭 */
    private TextView tv_iot_table_btn_warning_close;
    /** 强制关闭 */
    private TextView tv_iot_table_btn_force_close;
    /** 物联网表ID */
    private String mMeterId;

    /**
     * Optional; when it is null, command successes still show a toast but no detail refresh is
     * requested.
     */
    private IotTableMessageView mIotTableMessageView;

    public IotTableBtnView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_iot_table_btn, null);
    }

    @Override
    public void initView() {
        tv_iot_table_btn_balance = mView.findViewById(R.id.tv_iot_table_btn_balance);
        tv_iot_table_btn_open_valve = mView.findViewById(R.id.tv_iot_table_btn_open_valve);
        tv_iot_table_btn_warning_close = mView.findViewById(R.id.tv_iot_table_btn_warning_close);
        tv_iot_table_btn_force_close = mView.findViewById(R.id.tv_iot_table_btn_force_close);
        // All four buttons share onClick below, which tells them apart by view id.
        tv_iot_table_btn_balance.setOnClickListener(this);
        tv_iot_table_btn_open_valve.setOnClickListener(this);
        tv_iot_table_btn_warning_close.setOnClickListener(this);
        tv_iot_table_btn_force_close.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_iot_table_btn_balance:
                // The event is logged before the request, so a click is counted even if the
                // request then fails.
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息",
                        "按钮", "表计--余额下发", "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_METERLEFTSEND",
                        "否", "页面点击", "", "");
                requstBalance();
                break;
            case R.id.tv_iot_table_btn_open_valve:
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息",
                        "按钮", "表计--开阀", "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_METEROPEN",
                        "否", "页面点击", "", "");
                // Open valve sends O, warning close sends W and force close sends F, all through
                // saveMeterInstructions.
                saveMeterInstructions("O");
                break;
            case R.id.tv_iot_table_btn_warning_close:
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息",
                        "按钮", "表计--警告关闭", "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_METERALARMDOWN",
                        "否", "页面点击", "", "");
                saveMeterInstructions("W");
                break;
            case R.id.tv_iot_table_btn_force_close:
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后-客户信息",
                        "按钮", "表计--强制关闭", "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_METERSHUTDOWN",
                        "否", "页面点击", "", "");
                saveMeterInstructions("F");
                break;
        }
    }

    /**
     * @des 余额下发请求
     */
    private void requstBalance() {
        // Sends the meter id, the logged-in user's cityId, and the bound item's real steel grade,
        // or an empty string when no data is bound.
        HttpRequestHelper.getInstance().meterInstructions("https://api.example/v1/iot/meterInstructions", null, mContext.getClass().getName(),
                mMeterId, BaseApplication.getInstance().getUserBean().cityId, mData != null ? mData.getRealSteelGrade() : "", this);
    }

    /**
     * @des 阀门控制
     */
    private void saveMeterInstructions(String instructions) {
        // Same inputs as the balance request plus the instruction letter; the reply arrives at
        // requestSuccess or requestFail on this object.
        HttpRequestHelper.getInstance().saveMeterInstructions("https://api.example/v1/iot/saveMeterInstructions", null, mContext.getClass().getName(),
                mMeterId, BaseApplication.getInstance().getUserBean().cityId, mData != null ? mData.getRealSteelGrade() : "", instructions, this);
    }

    public void setMeterId(String meterId) {
        mMeterId = meterId;
    }

    public void setIotTableMessageView(IotTableMessageView iotTableMessageView) {
        mIotTableMessageView = iotTableMessageView;
    }

    private void updataIotTableBaseData() {
        // Both guards must pass before the detail request is sent, so the message view was set
        // when its response handler runs.
        if (!TextUtils.isEmpty(mMeterId) && mIotTableMessageView != null) {
            //获取物联网表详情
            HttpRequestHelper.getInstance().findRemoteMeterForEmp("https://api.example/v1/iot/detail",
                    null, mContext.getClass().getName(), mMeterId, this);
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String responseData, String methodName) {
        // Responses are told apart by URL: only the detail URL is the refresh, and any other URL
        // is a command result.
        if ("https://api.example/v1/iot/detail".equals(requestUrl)) {
            FindRemoteMeterForEmpBean findRemoteMeterForEmpBean = JsonUtils.object(responseData, FindRemoteMeterForEmpBean.class);
            mIotTableMessageView.setData(findRemoteMeterForEmpBean);
        } else {
            ToastAlone.toast(mContext, "操作成功");
            // A command success triggers the refresh, so the message view shows the meter as it
            // stands after the command.
            updataIotTableBaseData();
        }
    }

    @Override
    public void requestFail(String requestUrl, String errorData, int errorStatus, String methodName) {
        // Failed detail fetches stay silent, so only command failures show a toast.
        if (!"https://api.example/v1/iot/detail".equals(requestUrl)) {
            ToastAlone.toast(mContext, "操作失败");
        }
    }
}
