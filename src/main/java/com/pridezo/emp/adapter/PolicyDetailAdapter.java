/*
 * Lists insurance policies with their order id, product, premium, validity range and status.
 * createView reuses row views through a tag-stored ViewHolder. A tap on a row opens the history
 * detail screen with the policy bean. A tap on "continue policy" requests the policy's codes, then
 * starts the insurance flow with them and the gas code given at construction.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.HistoryPolicyDetailActivity;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyDetailAdapter extends MyBaseAdapter<InsureBean.Insure> {

    private String xaybPackageName = "cn.cnn.icom.insurance";
    /**
     * Passed on to InsuranceControl when the user continues a policy.
     */
    private String gascode;

    public PolicyDetailAdapter(Context context, String gascode) {
        super(context);
        this.gascode = gascode;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated and its children are looked up only once; recycled rows reuse
        // the holder stored in the view's tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if(!(inflater instanceof LayoutInflater)){
                convertView = inflater.inflate(R.layout.item_history,null);
            }else{
                convertView = XMLParseInstrumentation.inflate(inflater,R.layout.item_history,null);
            }
            holder = new ViewHolder();
            holder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            holder.insure_code = (TextView) convertView.findViewById(R.id.insure_code);
            holder.insure_product = (TextView) convertView.findViewById(R.id.insure_product);
            holder.insure_money = (TextView) convertView.findViewById(R.id.insure_money);
            holder.tv_continue_policy = (TextView) convertView.findViewById(R.id.tv_continue_policy);
            holder.insure_state = (TextView) convertView.findViewById(R.id.insure_state);
            holder.insure_date = (TextView) convertView.findViewById(R.id.insure_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InsureBean.Insure bean = getList().get(position);

        holder.insure_code.setText(bean.orderId);
        holder.insure_product.setText(bean.productName);
        // The premium is shown with the yuan unit appended.
        holder.insure_money.setText(bean.premium + "元");
        // The two dates are joined as "start - end".
        holder.insure_date.setText(bean.effectiveDate + " - " + bean.expiryDate);
        holder.insure_state.setText(bean.appStatus);

        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PolicyDetailAdapter.class);
                Bundle bundle = new Bundle();
                // The whole bean travels as a Serializable extra, so the detail screen gets every
                // field without another request.
                bundle.putSerializable(IntentKey.GET_POLICY_INFO, bean);
                ActivityIntentUtil.readyGo(mContext, HistoryPolicyDetailActivity.class, bundle);
                MethodInfo.onClickEventEnd();
            }
        });

        holder.tv_continue_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PolicyDetailAdapter.class);
                if (bean != null) {
                    // mContext is cast to Activity here and in requestFail, so this adapter must
                    // be built with an Activity context or the tap throws ClassCastException.
                    HttpRequestHelper.getInstance().getPolivyHistoryDetail((Activity) mContext, "", bean.orderId, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String result, String msg) {
                            // Both codes start empty, so the flow still starts with empty codes
                            // when the URL differs or parsing fails.
                            String itcode = "", riskcode = "";
                            // The JSON is parsed only when the response came from the itcode
                            // endpoint.
                            if ("https://app.example/v1/insurance/getItcode".equals(url)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optString yields an empty string instead of throwing when a
                                    // key is missing.
                                    itcode = jsonObject.optString("itcode");
                                    riskcode = jsonObject.optString("riskcode");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Only itcode and riskcode are set on the new bean; the order id is
                            // passed separately with the gas code.
                            InsureBean entity = new InsureBean();
                            entity.itcode = itcode;
                            entity.riskcode = riskcode;
                            new InsuranceControl(mContext).setGasCode(gascode, bean.orderId).setInsureBean(entity).goActivity();
                        }

                        @Override
                        public void requestFail(String url, String result, int errorCode, String msg) {
                            // On failure only the server message is shown and no screen is opened.
                            ToastAlone.showToastShort((Activity) mContext, msg);
                        }
                    });
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        LinearLayout itemAll;
        TextView insure_code;
        TextView insure_product;
        TextView insure_money;
        TextView insure_state;
        TextView tv_continue_policy;
        TextView insure_date;
    }
}
