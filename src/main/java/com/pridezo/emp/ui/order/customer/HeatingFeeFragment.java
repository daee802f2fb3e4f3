/*
 * Shows, and optionally edits, the valve status and payment status for one contract's meter.
 * initViewsAndEvents reads contract, company, meter and house ids and an edit flag from the
 * fragment arguments. In edit mode it shows the confirm button and wires up a status picker and a
 * submit handler; otherwise it hides them. It then queries the server for the current status in
 * either mode. The parsed result is kept in sapValveAndPayStatusInfo: the picker changes its valve
 * status and the submit button sends it back, so both depend on the query having succeeded.
 */
package com.pridezo.emp.ui.order.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.SapValveAndPayStatusInfo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.PayStatus;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

/**
 * 采暖费Fragment
 */
public class HeatingFeeFragment extends BaseCustomerMessageFragment {
    @BindView(R.id.tv_pay_state)
    TextView payState;
    @BindView(R.id.tv_state)
    TextView fmState;
    @BindView(R.id.relat_state)
    RelativeLayout relatFmState;
    @BindView(R.id.btnSure)
    Button btnSure;

    @BindView(R.id.tv_must)
    TextView tv_must;


    /**
     * Null until the status query succeeds; it is shared by the query callback, the picker and the
     * submit handler.
     */
    SapValveAndPayStatusInfo sapValveAndPayStatusInfo = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_heating_fee;
    }

    @Override
    protected void initViewsAndEvents() {



        Bundle arguments = this.getArguments();
        // Editing is enabled only when the "isEditer" argument is true. Bundle.getBoolean returns
        // false for a missing key, so the screen is read-only by default.
        boolean isEditor = arguments.getBoolean("isEditer");
        final String contractNo = arguments.getString("contractNo");
        final String companyCode = arguments.getString("companyCode");
        // meterCodeId falls back to an empty string when absent, whereas the other ids may be
        // null.
        final String meterCodeId = arguments.getString("meterCodeId", "");
        String housePropertyId = arguments.getString(IntentKey.HOUSE_PROPERTY_ID);

        if (!isEditor) {
            //初始化隐藏掉'按钮'
            btnSure.setVisibility(View.GONE);
            // In read-only mode the status text then shows no hint that it can be changed.
            fmState.setCompoundDrawables(null,null,null,null);    //去掉删除编辑图标
            tv_must.setVisibility(View.GONE);
        }else{
            btnSure.setVisibility(View.VISIBLE);
            tv_must.setVisibility(View.VISIBLE);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HeatingFeeFragment.class);
                    // A click before the status query has returned sends nothing.
                    if (sapValveAndPayStatusInfo == null) {
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    // Sends the device number, company code and contract number from the query
                    // result, together with the valve status as last set by the picker and the
                    // meterCodeId argument. Both outcomes just toast the code string the listener
                    // receives.
                    HttpRequestHelper.getInstance().updateValveAndPayStatus("https://api.example/v1/master-data/updateValveAndPayStatus", getActivity(), "",
                            sapValveAndPayStatusInfo.getVstelle(), //设备号
                            sapValveAndPayStatusInfo.getBukrs(),//公司代码
                            sapValveAndPayStatusInfo.getContractNo(),
                            sapValveAndPayStatusInfo.getValveStatus(),
                            meterCodeId,
                            new RequestListener() {
                                @Override
                                public void requestSuccess(String url, String result, String code) {
                                    // The response can arrive after the fragment has been
                                    // detached, when getActivity() returns null, so no toast is
                                    // shown in that case.
                                    if(getActivity()!=null){
                                        ToastAlone.showToastShort(getActivity(), code);
                                    }
                                }

                                @Override
                                public void requestFail(String url, String result, int resultCode, String code) {
                                    if(getActivity()!=null){
                                        ToastAlone.showToastShort(getActivity(), code);
                                    }
                                }
                            });
                    MethodInfo.onClickEventEnd();
                }
            });
            //热计量状态点击
            relatFmState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HeatingFeeFragment.class);
                    // The dialog is seeded with the payment status from the query, or with an
                    // empty string if no result has arrived or the value is empty.
                    MyDialog.dialogOpenAndClose(getContext(), (sapValveAndPayStatusInfo!=null&& !TextUtils.isEmpty(sapValveAndPayStatusInfo.getPaymentStatus()))?sapValveAndPayStatusInfo.getPaymentStatus():"",
                            new MyDialog.SelectItemListener() {
                                @Override
                                public void selectItem(String text) {
                                    // Any selection enables the confirm button, including after
                                    // the query returned no valve status and the button was
                                    // disabled.
                                    ViewDataUtils.setButtonClickableStyle(mContext, btnSure, true);

                                    fmState.setText(text);
                                    // Without query data the chosen text is displayed, but nothing
                                    // is recorded for submission.
                                    if (sapValveAndPayStatusInfo == null) {
                                        return;
                                    }
                                    // Maps the dialog text back to the server code: "打开" becomes
                                    // "Y" and any other text becomes "N". For example, choosing
                                    // "关闭" stores "N".
                                    if("打开".equals(text)){
                                        sapValveAndPayStatusInfo.setValveStatus("Y");
                                    }else{
                                        sapValveAndPayStatusInfo.setValveStatus("N");
                                    }
                                }
                            });
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        //获取sap接口
        HttpRequestHelper.getInstance().queryValveStatus("https://api.example/v1/master-data/sapQueryValveStatus", getActivity(), "",
                housePropertyId,//房屋Id
                companyCode,//公司代码
                contractNo,//合同Id
                meterCodeId,//设备号

                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String code) {
                        // The parsed object replaces the field; the picker and the submit handler
                        // read and change it later.
                        sapValveAndPayStatusInfo = JsonUtils.object(result, SapValveAndPayStatusInfo.class);

                        // A non-empty valve status enables the confirm button and shows "打开" for
                        // "Y" and "关闭" for any other value, so "N" displays "关闭". An empty status
                        // shows "无" and disables the button.
                        if (StringUtils.isNotEmpty(sapValveAndPayStatusInfo.getValveStatus())) {
                            ViewDataUtils.setButtonClickableStyle(mContext, btnSure, true);
                            //打开Y
                            fmState.setText(sapValveAndPayStatusInfo.getValveStatus().equals("Y") ? "打开" : "关闭");

                        } else {
                            fmState.setText("无");
                            ViewDataUtils.setButtonClickableStyle(mContext, btnSure, false);
                        }
                        // The payment status code is turned into display text through
                        // PayStatus.getPayStatusDes.
                        payState.setText(PayStatus.getPayStatusDes(sapValveAndPayStatusInfo.getPaymentStatus()).str);

                    }

                    @Override
                    public void requestFail(String url, String result, int resultCode, String code) {
                        // On failure the field stays null, so the picker records nothing and the
                        // submit handler sends nothing.
                        if(getActivity()==null) return;
                        ToastAlone.showToastShort(getActivity(), code);
                    }

                });

    }

    @Override
    protected void onUserVisible() {


    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }
}
