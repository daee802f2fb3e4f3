/*
 * Shows the payment-success page for a connection order. For non-survey orders it loads a receipt
 * template in the background and reveals the print button once the template parses. The return
 * button opens a dialog prefilled with the mobile number, then sends an SMS for the order and
 * closes the page on success. The print button passes the template to the Bluetooth printing
 * screen. The back key is swallowed, so leaving this page goes through the SMS flow.
 */
package com.pridezo.emp.ui.connection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class ConnectionPaySuccessActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.connection_pay_succescc_return)
    Button connection_pay_succescc_return;
    @BindView(R.id.print_receipts_bnt)
    Button print_receipts_bnt;
    @BindView(R.id.text)
    TextView text;

    /**
     * Prefilled into the SMS dialog. The user can change the number before sending.
     */
    private String mobileNo = "";
    /**
     * 打印数据模板信息
     */
    private HistorySmallTicketBean ticketBean;
    private String connectionOrderNo;
    private boolean isSurveyOrder;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connection_pay_success;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if(bundle != null){
            connectionOrderNo = bundle.getString("connection_order_no","");
            mobileNo = bundle.getString("send_msg_mobile_no", "");
            isSurveyOrder = bundle.getBoolean("isSurveyOrder",false);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付成功");
        connection_pay_succescc_return.setOnClickListener(this);
        print_receipts_bnt.setOnClickListener(this);
        // Survey orders skip the template request and show a hint instead, so the print button is
        // only revealed for other orders.
        if(isSurveyOrder){
            text.setText("确认短信后，返回原有订单详情页面！");
        }else {
            getPrintReceiptsMagess();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.connection_pay_succescc_return:
                MyDialog.dialog4BtnEiteText(ConnectionPaySuccessActivity.this, "", mobileNo, "取消", "确定", new MyDialog.Dialog4EditTextListener() {
                    @Override
                    public void rightOnclick(EditText editText) {
                        CustomProgress.openprogress(ConnectionPaySuccessActivity.this);
                        // The edited text from the dialog is turned into a String by concatenation
                        // and sent with the order number. This activity handles the reply.
                        HttpRequestHelper.getInstance().sendMsg("https://emp.example//v1/order/sendMsg", ConnectionPaySuccessActivity.this, TAG_VELLOY, editText.getText() + "", connectionOrderNo, ConnectionPaySuccessActivity.this);
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void leftOnclick() {
                    }
                });
                break;
            case R.id.print_receipts_bnt:
                Bundle bundle =new Bundle();
                // Copies the template fields into a print bean. It is passed with type 6 to
                // BluetoothActivity.
                SmallTicketPrintBean bean= new SmallTicketPrintBean();
                bean.setCompany_name(ticketBean.getCompanyName());
                bean.setPrintcontext(ticketBean.getPrintContext());
                bean.setCompanyCodeNo(ticketBean.getCompanyCodeNo());
                bean.setPrintTitle(ticketBean.getTempletTitle());
                bean.setBottomTitle(ticketBean.getBottom());
                bundle.putSerializable("smalTicketPrintBean",bean);
                bundle.putInt("type",6);
                readyGo(BluetoothActivity.class, bundle);
                break;
        }
    }



    /**
     * 获取打印小票模板信息
     */
    private void getPrintReceiptsMagess() {
        // Uses its own anonymous listener, so template replies never reach this activity's
        // requestSuccess. No progress dialog is opened for this request.
        HttpRequestHelper.getInstance().createConnectionOrderList("https://emp.example/v1/access/selectTemplate", this, TAG_VELLOY, connectionOrderNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String t, String result) {
                // An empty reply leaves the print button's visibility as the layout set it.
                if (TextUtils.isEmpty(t)) {
                    return;
                }
                ticketBean = JsonUtils.object(t, HistorySmallTicketBean.class);
                // The button is shown only when the reply parses into a bean, and hidden
                // otherwise.
                if (ticketBean != null) {
                    print_receipts_bnt.setVisibility(View.VISIBLE);
                } else {
                    print_receipts_bnt.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFail(String url, String t, int typeCode, String result) {

            }
        });

    }
    @Override
    public void requestSuccess(String url, String json, String result) {
        // Closes the progress dialog opened for sendMsg. The page finishes only after the SMS
        // request succeeds.
        CustomProgress.closeprogress();
        if("https://emp.example//v1/order/sendMsg".equals(url)){
            showToast(result);
            finish();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String result) {
        CustomProgress.closeprogress();
        // Shows the failure message and keeps the page open, so the user can retry sending the
        // SMS.
        showToast(result);
    }

    /**
     * 屏蔽Back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. All other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
