/*
 * Shows the details of one past policy passed in the bundle and lets the user renew it. The view
 * fields and orderid are filled once in initViewsAndEvents from that policy. Pressing the renew
 * button asks the server for the itcode and riskcode of the policy's order id. It then starts the
 * insurance flow with the gas code, the order id and whatever codes the reply supplied.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPolicyDetailActivity extends BaseActivity {

	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_card_num)
	TextView tvCardNum;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_telephone_num)
	TextView tvTelephoneNum;
	@BindView(R.id.tv_product)
	TextView tvProduct;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.tv_start_date)
	TextView tvStartDate;
	@BindView(R.id.tv_end_date)
	TextView tvEndDate;
	@BindView(R.id.btn_insure)
	Button btnInsure;
	@BindView(R.id.btn_renew_insure)
	Button btnRenewInsure; //续保
	@BindView(R.id.tv_rqcode)
	TextView tv_rqcode;

	private InsureBean.Insure insureBean;
	private String gascode;
	private String itcode;
	private String riskcode; //保单类型
	private String orderid;
	private String xaybPackageName = "cn.cnn.icom.insurance";

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_history_policy_detail;
	}

	@Override
	protected void initByBundle(Bundle extras) {
		// Null when the extra is missing; the views then stay unfilled and orderid stays null.
		insureBean = (InsureBean.Insure) extras.getSerializable(IntentKey.GET_POLICY_INFO);
		gascode = extras.getString("gascode");
	}

	@Override
	protected void initViewsAndEvents() {
		setTitleString("历史保单");
		if (insureBean != null) {
			tvName.setText(insureBean.name);
			tvTelephoneNum.setText(insureBean.phoneNumbe);
			tvCardNum.setText(insureBean.certificateNumber);
			tvAddress.setText(insureBean.address);
			tvProduct.setText(insureBean.productName);
			tvMoney.setText(insureBean.premium + "元");
			// Start and end dates sit in two views, and the trailing separator makes them read as
			// a range.
			tvStartDate.setText(insureBean.effectiveDate + " -- ");
			tvEndDate.setText(insureBean.expiryDate);
			tv_rqcode.setText(insureBean.gasUserId);
			orderid = insureBean.orderId;
		}

		// Both buttons go to onClick, which acts only on the renew button id.
		btnInsure.setOnClickListener(this);
		btnRenewInsure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_renew_insure:
				// Reads the policy's order id directly, so the policy extra must be present when
				// the button is pressed.
				HttpRequestHelper.getInstance().getPolivyHistoryDetail(this, TAG_VELLOY, insureBean.orderId, new RequestListener() {
					@Override
					public void requestSuccess(String actionUrl, String jsonObject, String tag) {
						// Only a reply from the itcode endpoint updates itcode and riskcode. For
						// any other URL, or when parsing throws, they keep earlier values (null on
						// the first press) and navigation still happens.
						if ("https://app.example/v1/insurance/getItcode".equals(actionUrl)) {
							try {
								JSONObject jsonObj = new JSONObject(jsonObject);
								itcode = jsonObj.optString("itcode");
								riskcode = jsonObj.optString("riskcode");
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}
						InsureBean bean = new InsureBean();
						bean.itcode = itcode;
						bean.riskcode = riskcode;
						new InsuranceControl(mContext).setGasCode(gascode, orderid).setInsureBean(bean).goActivity();
					}

					@Override
					public void requestFail(String actionUrl, String jsonObject, int errType, String errMsg) {
						// The cast relies on mContext being an Activity.
						ToastAlone.showToastShort((Activity) mContext, errMsg);
					}
				});
				break;
		}
	}

}
