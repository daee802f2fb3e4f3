/*
 * Lets the user pick a payment mode for a connection order and requests a payment QR code for the
 * chosen mode. Bundle values from the previous screen (amount, order number, SMS mobile, survey
 * flag) are kept and forwarded to ConnectionPayQRCodeActivity once the server answers. The flow
 * runs in a fixed order: the confirm click first checks that a mode is selected, then opens a
 * progress dialog and sends the request. requestSuccess or requestFail closes that dialog.
 */
package com.pridezo.emp.ui.connection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ConnectionPayModeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ConnectionPayBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.ConnectionPayEnum;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPayActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.connection_pay_llayout)
    LinearLayout connection_pay_llayout;
    @BindView(R.id.connection_pay_money)
    TextView connection_pay_money;
    @BindView(R.id.connection_pay_confirm)
    TextView getConnection_pay_money;
    @BindView(R.id.connection_pay_mode_lv)
    ListViewForScrollView connection_pay_mode_lv;
    ConnectionPayModeAdapter mConnectionPayModeAdapter;
    /**
     * The list order fixes the adapter positions, so a position from the adapter indexes straight
     * into this list in confirm.
     */
    List<ConnectionPayBean> mConnectionPayModeList = new ArrayList<>();

    /**
     * Shown as "" only if no bundle arrives. With a bundle but no "pay_money" key, initByBundle
     * sets "0".
     */
    private String mMoney = "";
    private String mConnectionOrderNo;//接电订单号
    private String mMobileNo;//发送短信的手机号
    private String workOrderId;//工单ID
    private boolean isSurveyOrder;
    /**
     * Set in confirm and read in requestSuccess, so the pay type sent to the server is the one
     * passed to the QR page.
     */
    String method;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connection_pay;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            mMoney = bundle.getString("pay_money", "0");
            mConnectionOrderNo = bundle.getString("connection_order_no", "");
            mMobileNo = bundle.getString("send_msg_mobile_no", "");
            workOrderId = bundle.getString(IntentKey.WORK_ORDER_ID, "");
            isSurveyOrder = bundle.getBoolean("isSurveyOrder", false);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付方式");

        // Two modes are built here: position 0 is ALI_PAY and position 1 is WECHAT_SCAVENGING.
        ConnectionPayBean mConnectionPayBean = new ConnectionPayBean();
        mConnectionPayBean.setConnectionPayEnum(ConnectionPayEnum.ALI_PAY);

        ConnectionPayBean mConnectionPayBean1 = new ConnectionPayBean();
        mConnectionPayBean1.setConnectionPayEnum(ConnectionPayEnum.WECHAT_SCAVENGING);

        mConnectionPayModeList.add(mConnectionPayBean);
        mConnectionPayModeList.add(mConnectionPayBean1);

        mConnectionPayModeAdapter = new ConnectionPayModeAdapter(this);
        mConnectionPayModeAdapter.setList(mConnectionPayModeList);
        connection_pay_mode_lv.setAdapter(mConnectionPayModeAdapter);
        connection_pay_money.setText(mMoney);
        initClick();
    }

    private void initClick() {
        getConnection_pay_money.setOnClickListener(this);
        connection_pay_mode_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ConnectionPayActivity.class);
                // The selection is stored in the adapter itself. notifyDataSetChanged redraws the
                // rows so the selected one is marked.
                mConnectionPayModeAdapter.setmSelectePosition(position);
                mConnectionPayModeAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
    }

    private void confirm() {
        // A negative position means nothing is selected, so the user is asked to choose first.
        if (mConnectionPayModeAdapter.getmSelectePosition() < 0) {
            showToast("请选择支付方式");
            return;
        }
        // Maps the selected row to its enum's type string. For example, tapping row 1 sends
        // WECHAT_SCAVENGING's type.
        method = mConnectionPayModeList.get(mConnectionPayModeAdapter.getmSelectePosition()).getConnectionPayEnum().type;
        // An empty type exits before the progress dialog opens, so no spinner is left showing.
        if(TextUtils.isEmpty(method))
            return;
        CustomProgress.openprogress(this);
        // This activity is passed as the listener, so the response comes back through
        // requestSuccess or requestFail below.
        HttpRequestHelper.getInstance().payGasItemOrderByQrcode("https://emp.example//v1/order/payGasItemOrderByQrcode", this, TAG_VELLOY, mConnectionOrderNo, mMoney, method , this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.connection_pay_confirm:
                confirm();
                break;
        }
    }

    @Override
    public void requestSuccess(String url, String json, String result) {
        CustomProgress.closeprogress();
        // Only the QR request is handled here. Its json body is forwarded as "qr_code_image_url",
        // and the QR page encodes it into the image.
        if ("https://emp.example//v1/order/payGasItemOrderByQrcode".equals(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("qr_code_image_url", json);
            bundle.putString("pay_money", mMoney);
            bundle.putString("pay_method", method);
            bundle.putString("connection_order_no", mConnectionOrderNo);
            bundle.putString("send_msg_mobile_no", mMobileNo);
            bundle.putBoolean("isSurveyOrder",isSurveyOrder);
            readyGo(ConnectionPayQRCodeActivity.class, bundle);
            // Finishing removes this page, so going back from the QR page does not land here.
            finish();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String result) {
        CustomProgress.closeprogress();
        // The server's message is shown. The selection is kept, so the user can confirm again.
        showToast(result);
    }
}
