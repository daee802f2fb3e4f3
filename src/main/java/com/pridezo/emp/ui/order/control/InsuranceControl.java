/*
 * Loads a customer's insurance policy data for a gas code and sends the user to the right place.
 * goActivity opens the policy history screen when records exist. Otherwise it deep-links into the
 * insurance app if that app is installed, or opens its download page in a web view. The chainable
 * setters store the gas code, order id and InsureBean that goActivity reads. getInsuranceData
 * overwrites the gas code, replaces the bean on success, and optionally navigates before notifying
 * its listener.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.HistoryPolicyActivity;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class InsuranceControl {

    private String gascode;

    private InsureBean insureBeans;

    private Context mContext;

    private String orderId;

    public InsuranceControl(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The setters return this so they can be chained before goActivity. orderId is used only in
     * the deep-link URI.
     */
    public InsuranceControl setGasCode(String gascode, String workOrderId) {
        this.gascode = gascode;
        this.orderId = workOrderId;
        return this;
    }

    public InsuranceControl setInsureBean(InsureBean insureBeans) {
        this.insureBeans = insureBeans;
        return this;
    }

    public void getInsuranceData(String gascode, final InsuranceControlListener listener, final boolean isGoAct) {
        this.gascode = gascode;
        // mContext is cast to Activity, so the control must be built with an Activity context.
        HttpRequestHelper.getInstance().getPolicyType("https://api.example/v1/insurance/getList", (Activity) mContext, mContext.getClass().getName(), gascode, new RequestListener() {
            @Override
            public void requestSuccess(String action, String jsonData, String returnCode) {
                insureBeans = JsonUtils.object(jsonData, InsureBean.class);
                // Navigation runs before the listener so that goActivity reads the freshly parsed
                // bean.
                if (isGoAct) {
                    goActivity();
                }
                if (listener != null) {
                    listener.handleData(insureBeans, returnCode);
                }
            }

            @Override
            public void requestFail(String action, String jsonData, int requestTypeCode, String message) {
                // On failure insureBeans is left as it was, so navigation uses the previous bean.
                // If that bean is null or has no records, it leads to the app or the download
                // page.
                if (isGoAct) {
                    goActivity();
                }
                if (listener != null) {
                    listener.handleData(null, message);
                }
            }
        });
    }

    public void goActivity() {
        if (getInsureFlag()) {
            Bundle bundle = new Bundle();
            bundle.putString("gascode", gascode != null ? gascode : "");
            Intent intent = new Intent(mContext, HistoryPolicyActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            /**
             * 先判断保险app是否已经安装 未安装安装,安装调取
             */
            if (ViewDataUtils.isAvilible(mContext, "cn.cnn.icom.insurance")) {
                // With a non-empty itcode, the value after itcode= is the itcode. Otherwise that
                // value is empty and "&&mobileNo=" plus the user's mobile number is appended in
                // its place. Example: gascode G1, no itcode, mobile M and no order id build
                // "...gascode=G1&&itcode=&&mobileNo=M&&orderid=".
                Uri uri = Uri.parse("enn_ins://enn_ins?source=ecejtb&&gascode=" + gascode + "&&itcode=" + (insureBeans != null && !TextUtils.isEmpty(insureBeans.itcode) ? insureBeans.itcode : "&&mobileNo=" + BaseApplication.getInstance().getUserBean().mobileNo) + "&&orderid=" + (!TextUtils.isEmpty(orderId) ? orderId : ""));
                Intent intent = new Intent();
                intent.setData(uri);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top
                // instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://download.example/h5/appDownload.html");
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 是否有保险记录
     *
     * @return false 无记录, true 有记录
     */
    public boolean getInsureFlag() {
        // Returns true only when a bean is present and its record list is non-null and non-empty.
        if (insureBeans == null) {
            return false;
        }
        if (insureBeans.insuranceRecordVOList == null || insureBeans.insuranceRecordVOList.size() <= 0) {
            return false;
        }
        return true;
    }


    public interface InsuranceControlListener {
        void handleData(InsureBean insureBean, String returnCode);
    }
}
