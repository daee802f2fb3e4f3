/*
 * Screen that records a gas top-up for a card whose readings arrive in the launch bundle: the user
 * picks a reason from a popup filled by the server, enters an amount and a remark, and may pick a
 * work order. Submitting runs two chained requests through the single requestSuccess callback,
 * which tells them apart by URL: first a customer lookup by card, then, on success, the top-up
 * itself, built from the lookup result, the bundle values and the form. A successful top-up
 * returns RESULT_OK with an add extra after two seconds. Text watchers keep the submit button's
 * style and the remark counter in step with the form.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueAddAirReason;
import com.pridezo.emp.bean.BlueCardAddAirUserInfo;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于补气
 */
public class AirSupplyActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener, RequestListener {
    @BindView(R.id.rlAddAirReason)
    RelativeLayout rlAddAirReason;
    @BindView(R.id.tvAddAirReason)
    TextView tvAddAirReason;
    @BindView(R.id.edRemarkContent)
    EditText edRemarkContent;
    @BindView(R.id.tvRemarkContent)
    TextView tvRemarkContent;
    @BindView(R.id.rlWordOrder)
    RelativeLayout rlWordOrder;
    @BindView(R.id.tvUserOrderNo)
    TextView tvUserOrderNo;
    @BindView(R.id.etAddAirCount)
    EditText etAddAirCount;
    @BindView(R.id.btnAddAir)
    Button btnAddAir;
    @BindView(R.id.rlAddAirMoney)
    RelativeLayout rlAddAirMoney;

    @BindView(R.id.svCount)
    CheckBox svCount;

    private final String TAG = AirSupplyActivity.class.getSimpleName();
    private List<BlueAddAirReason> blueAddAirReasonList;
    private String code;
    private String comanyCodeNo;
    private String patchReasonCode;
    private String work_order_id;
    private List<String> reasonList;
    private MyPopuwindow myPopuwindow;

    private String cardId;
    private int cardRemark;
    private int cardGas;
    private int meterGas;
    private int usedGas;
    private int gasCount;
    private int cardCount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ari_supply;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
         // A missing string key leaves its field null and a missing int key leaves 0, so a bad
         // launch bundle still opens the screen and only shows up in the values that are sent
         // later.
         work_order_id = bundle.getString("work_order_id");
         comanyCodeNo = bundle.getString("comanyCodeNo");
         cardId = bundle.getString("cardId");
         cardRemark = bundle.getInt("cardRemark");
         cardGas = bundle.getInt("cardGas");
         meterGas = bundle.getInt("meterGas");
         usedGas = bundle.getInt("usedGas");
         gasCount = bundle.getInt("gasCount");
         code = bundle.getString("code");
         cardCount = bundle.getInt("cardCount");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("补气");
        rlAddAirReason.setOnClickListener(this);
        btnAddAir.setOnClickListener(this);
        rlWordOrder.setOnClickListener(this);
        // Starts disabled; the watchers below enable it again only once a reason and an amount are
        // both present.
        btnAddAir.setClickable(false);
        svCount.setChecked(true);
        tvUserOrderNo.setText(work_order_id + "");
        edRemarkContent.addTextChangedListener(new CustomTextWatcher(edRemarkContent));
        // tvAddAirReason is a plain TextView, so this picks the TextView constructor; the watcher
        // reads both fields itself, so whichever one changes, the button state is worked out from
        // both.
        tvAddAirReason.addTextChangedListener(new CustomerTextWatcher(tvAddAirReason));
        etAddAirCount.addTextChangedListener(new CustomerTextWatcher(etAddAirCount));

        // Fetches the reasons as soon as the screen opens, so the popup is usually ready at the
        // first tap; no progress dialog is shown for this first call.
        HttpRqBluetooth.blueCardGetPatchReason(this, TAG, comanyCodeNo, "2", this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == rlAddAirReason) {
            // The lists are non-null only after a successful reason response; when they are empty,
            // the toast warns, but the empty popup is still built and shown.
            if (reasonList != null) {
                if (reasonList.size() == 0) {
                    ToastAlone.showBigToast((Activity) mContext, "没有获取到补气原因");
                }
                myPopuwindow = new MyPopuwindow();
                myPopuwindow.setOnPopClickListener(this);
                myPopuwindow.setData(reasonList);
            } else {
                // No reasons yet: fetch again behind a progress dialog, and the response handler
                // then creates and anchors the popup itself.
                CustomProgress.openprogress(mContext, "获取补气原因...");
                HttpRqBluetooth.blueCardGetPatchReason(this, TAG, comanyCodeNo, "2", this);
            }
            // Null only on the refetch branch, because a popup is created only once reasons exist;
            // on that branch the response handler does the anchoring.
            if (myPopuwindow != null)
                myPopuwindow.setLocation(v);
        }

        if(v == rlWordOrder){
            // Request code 0; the chosen work order number comes back through onActivityResult.
            readyGoForResult(UserOrderActivity.class,0);
        }

        if (v == btnAddAir) {
            String sAirCount = etAddAirCount.getText().toString().trim();
            String sAirReason = tvAddAirReason.getText().toString().trim();
            String sRemarkContent = edRemarkContent.getText().toString().trim();

            // The checks run in this order and stop at the first empty field, so a tap shows at
            // most one toast.
            if (sAirCount.equals("")) {
                ToastAlone.showBigToast((Activity) mContext, "请输入补气量");
                return;
            }

            // In this class the reason text is set only by a popup choice, which also sets
            // patchReasonCode for the later top-up request.
            if (sAirReason.equals("")) {
                ToastAlone.showBigToast((Activity) mContext, "选择补气原因");
                return;
            }

            if (sRemarkContent.equals("")) {
                ToastAlone.showBigToast((Activity) mContext, "请输入补气备注");
                return;
            }

            CustomProgress.openprogress(mContext,"获取用户信息...");
            // First step of the chain, the customer lookup; the top-up request is sent only from
            // its success branch in requestSuccess. The card numbers are turned into text by
            // concatenation.
            HttpRqBluetooth.blueCardDispatchFindCustomerByCard(this,TAG,comanyCodeNo,cardId+"",cardCount+"",cardRemark+"", BlueUserInfoBean.getInstance().getCityId(),this);

        }
    }

    @Override
    public void onClick(int position) {
        // The position indexes both lists alike, because each reason's name and its object are
        // added in the same loop pass.
        tvAddAirReason.setText(reasonList.get(position));
        patchReasonCode = blueAddAirReasonList.get(position).getPatchReasonCode();
        // Only a moneyFlag of exactly "1" shows the amount row; any other value, including an
        // empty one, hides it.
        if (blueAddAirReasonList.get(position).getMoneyFlag().equals("1")) {
            rlAddAirMoney.setVisibility(View.VISIBLE);
        } else {
            rlAddAirMoney.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen that returns RESULT_OK is read as a
        // work-order pick; the number shown here is sent as patchWorkOrderNo on submit.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String sUserOrderNo = bundle.getString("workOrderNo");
            tvUserOrderNo.setText(sUserOrderNo);
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String response, String resultMsg) {
        // Closed before parsing, so every outcome, including a parse failure, dismisses the
        // dialog.
        CustomProgress.closeprogress();
        try {

            // The opt getters turn a missing msg or data into an empty string and a missing
            // success into false, so an unexpected body takes the failure branch.
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            String data = jsonObject.optString("data");
            boolean success = jsonObject.optBoolean("success");

            // Dispatches on the exact URL the request was made with; a response for any other URL
            // is ignored.
            if ("https://card.service.example/login/getPatchReason".equals(requestUrl)) {
                if (success) {
                    // The lists are replaced before parsing; getString throws on a missing key,
                    // and the catch at the end then keeps whatever items were parsed before that
                    // point.
                    blueAddAirReasonList = new ArrayList<>();
                    reasonList = new ArrayList<>();
                    JSONArray array = new JSONArray(data);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            BlueAddAirReason blueAddAirReason = new BlueAddAirReason();
                            JSONObject jo = array.getJSONObject(i);
                            String patchReasonCode = jo.getString("patchReasonCode");
                            String patchReasonName = jo.getString("patchReasonName");
                            String moneyFlag = jo.getString("moneyFlag");
                            String orderFlag = jo.getString("orderFlag");

                            blueAddAirReason.setPatchReasonCode(patchReasonCode);
                            blueAddAirReason.setPatchReasonName(patchReasonName);
                            blueAddAirReason.setMoneyFlag(moneyFlag);
                            blueAddAirReason.setOrderFlag(orderFlag);
                            blueAddAirReasonList.add(blueAddAirReason);
                            reasonList.add(patchReasonName);
                        }
                    }
                    // The first arrival creates the popup and anchors it, skipping the anchor
                    // while the screen is finishing; later arrivals only refresh its data without
                    // showing it.
                    if (myPopuwindow == null) {
                        if (reasonList.size() == 0) {
                            ToastAlone.showBigToast((Activity) mContext, "没有获取到补气原因");
                        }
                        myPopuwindow = new MyPopuwindow();
                        myPopuwindow.setOnPopClickListener(this);
                        if (reasonList != null)
                            myPopuwindow.setData(reasonList);
                        try {
                            if (!isFinishing())
                                myPopuwindow.setLocation(rlAddAirReason);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (reasonList != null)
                            myPopuwindow.setData(reasonList);
                    }
                } else {
                    // On failure the server message is shown in a one-button dialog whose
                    // callbacks do nothing, so the lists are not changed.
                    MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }

           else if ("https://card.service.example//v3/app/openCard/patchGas".equals(requestUrl)) {
                if (success) {
                    // Example: success here posts message 2 with a 2000 ms delay; the handler then
                    // returns RESULT_OK with the extra add=add and closes the screen.
                    ToastAlone.showBigToast((Activity) mContext, "补气成功");
                    // 定时器两秒后退出
                    handler.sendEmptyMessageDelayed(2, 2000);
                } else {
                    MyDialog.dialog1Btn(mContext, "补气失败[" + msg + "]", "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }

            } else if ("https://card.service.example//v3/app/openCard/findCustomerByCard".equals(requestUrl)){

                if (success) {
                    // Here data is parsed as an object, unlike the array used for reasons; a body
                    // that is not an object throws and is caught at the end.
                    JSONObject jo = new JSONObject(data);
                    BlueCardAddAirUserInfo info = new BlueCardAddAirUserInfo();
                    info.setUserName(jo.optString("userName"));
                    info.setCompanyCode(jo.optString("companyCode"));
                    info.setPlatformOnlyCardNo(jo.optString("platformOnlyCardNo"));
                    info.setAddress(jo.optString("houseAddress"));


                    RequestParams params = new RequestParams();
                    params.put("companyCode", comanyCodeNo);
                    params.put("hallCode", "员工APP");
                    params.put("empId", BaseApplication.getInstance().getEmpId() + "");
                    params.put("machNo", Build.MODEL);
                    params.put("patchWorkOrderNo", tvUserOrderNo.getText().toString());
                    // platformCardNo, custName and houseAdress get a trailing space, so an absent
                    // field is sent as a single space rather than an empty string.
                    params.put("platformCardNo", jo.optString("platformOnlyCardNo") + " ");
                    params.put("cardNo", code + "");
                    params.put("cardId", cardId + "");
                    // agano and cardRemark both carry the bundle's cardRemark value, and allGas
                    // further down carries usedGas.
                    params.put("agano", cardRemark + "");
                    params.put("cardCount", cardCount + "");
                    params.put("cardRemark", cardRemark + "");
                    params.put("patchGas", etAddAirCount.getText().toString().trim());
                    params.put("cardGas", cardGas + "");
                    params.put("meterGas", meterGas + "");
                    params.put("allGas", usedGas + "");
                    params.put("custName", jo.optString("userName")+ " ");
                    params.put("houseAdress", jo.optString("houseAddress")+ " ");
                    params.put("gasCount", gasCount + "");
                    // The checkbox starts checked, so increaseCount is sent as 1 unless the user
                    // unticks it.
                    if (svCount.isChecked()) {
                        params.put("increaseCount", "1");
                    } else {
                        params.put("increaseCount", "0");
                    }
                    params.put("patchReasonCode", patchReasonCode);
                    params.put("patchRemark", edRemarkContent.getText().toString().trim());
                    params.put("cityId", BaseApplication.getInstance().getUserBean().cityId);

                    CustomProgress.openprogress(mContext,"提交补气请求...");
                    // Second step of the chain; its response is handled by the top-up branch
                    // above.
                    HttpRqBluetooth.blueCardPatchGas(this, TAG, params, this);
                } else {
                    MyDialog.dialog1Btn(mContext, msg, "知道了", new MyDialog.Dialog1Listener() {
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
        }
    }

    @Override
    public void requestFail(String requestUrl, String response, int errorcode, String errorMsg) {

    }

    /**
     * Recomputes the submit button state from both form fields, whichever field it is attached to.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText id) {
            EditId = id;
        }


        public CustomerTextWatcher(TextView tv) {
            this.textView = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 补气原因和补气量都填写后按钮才可用
            if(tvAddAirReason.getText().toString().equals("") || etAddAirCount.getText().length() <= 0){
                // Enabled only when the reason is non-empty and the amount has at least one
                // character; for example, an amount of 5 with no reason keeps the button disabled.
                ViewDataUtils.setButtonClickableStyle(mContext, btnAddAir, false);
            }else{
                ViewDataUtils.setButtonClickableStyle(mContext, btnAddAir, true);
            }

        }
    }

    /**
     * Live remark counter that shows the trimmed length out of 100.
     */
    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText id) {
            EditId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 补气备注
            int size = edRemarkContent.getText().toString().trim().length();
            // Example: a remark of two spaces, then ok, then one space shows 2/100, since spaces
            // at either end are not counted; in this class the 100 is only shown as text.
            tvRemarkContent.setText(size + "/" + "100");
        }

    }

    /**
     * Delayed exit after a successful top-up; message 2 is the only case handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Intent intent = new Intent();
                    intent.putExtra("add", "add");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and this Handler
            // does not override it.
            return false;
        }
    });
}
