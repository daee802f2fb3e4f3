/*
 * Shows the completion screen after an after-sales order operation and offers to print its receipt
 * or attach images. On setup it reads the order numbers, address and name from the launch bundle,
 * then requests the order's print template with this activity as listener. A parseable reply is
 * copied into a SmallTicketPrintBean and shows the print row; a failed or unparseable reply hides
 * it. The print row hands that bean to the Bluetooth screen, the image row opens the notice screen
 * for a result, and the button closes the activity.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.AfterSalesOrderPrintBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.securitycheck.SecurityCheckNoticeActivity;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.lib.utils.JsonUtils;

public class AfterSalesOrderSuccessActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.llayout_print)
    LinearLayout llayout_print;
    @BindView(R.id.llayout_image)
    LinearLayout llayout_image;
    @BindView(R.id.tv_image_msg)
    TextView tv_image_msg;
    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    @BindView(R.id.after_sales_order_success_llayout_print)
    LinearLayout after_sales_order_success_llayout_print;
    /**
     * Image URLs passed to the notice screen and replaced by what it returns. Starts empty.
     */
    private SerialMap<String, String> mImageUrl = new SerialMap<>();
    private String workOrderNo;
    private String afterSaleOrderNo;
    /**
     * Stays null until requestSuccess parses a template, and the print click checks for that.
     */
    private SmallTicketPrintBean mSmallTicketPrintBean;
    private String mAddress = "";
    private String mName = "";

    @Override
    protected void initByBundle(Bundle paramBundle) {
        // Missing keys fall back to empty strings, so the template request is still sent, with
        // empty order numbers.
        afterSaleOrderNo=paramBundle.getString("afterSaleOrderNo","");
        workOrderNo=paramBundle.getString("workOrderNo","");
        mAddress=paramBundle.getString("mAddress","");
        mName=paramBundle.getString("mName","");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("操作完成");
        llayout_print.setOnClickListener(this);
        llayout_image.setOnClickListener(this);
        button_view1.setOnClickListener(this);
        // Runs after the views are wired, since the callbacks change the visibility of a bound
        // view.
        getPrintData();//请求打印数据
    }

    private void getPrintData() {
        // Both order numbers go into the request, and the reply comes back through requestSuccess
        // or requestFail on this activity.
        HttpRequestHelper.getInstance().getAfterSaleOrderTemplate("https://api.example/v1/order/afterSaleService/getAfterSaleOrderTemplate", this,
                TAG_VELLOY,workOrderNo,  afterSaleOrderNo,this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_print:
                // Guards a click made before the template arrived or after it failed to parse.
                if (null==mSmallTicketPrintBean) {
                    ToastAlone.toast(this, "小票数据异常");
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the receipt under the key smalTicketPrintBean, together with a type of 7,
                // for BluetoothActivity to read.
                bundle.putInt("type", 7);
                bundle.putSerializable("smalTicketPrintBean", mSmallTicketPrintBean);
                readyGo(BluetoothActivity.class, bundle);
                break;
            case R.id.llayout_image:
                Bundle bundles = new Bundle();
                bundles.putSerializable("imageurl", mImageUrl);
                bundles.putString("address", mAddress);
                bundles.putString("name", mName);
                bundles.putInt("orderType", 2);
                bundles.putString("orderNo", afterSaleOrderNo);
                // Request code 1001 is matched in onActivityResult.
                readyGoForResult(SecurityCheckNoticeActivity.class, 1001, bundles);
                break;

            case R.id.button_view1:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001. Any other outcome, including a
        // cancelled return, keeps the previous URLs and label.
        if (1001 == resultCode && requestCode == 1001) {
            mImageUrl = (SerialMap<String, String>) data.getSerializableExtra("imageurl");
            tv_image_msg.setText("售后单");
        }
    }
    @Override
    public void requestSuccess(String url, String response, String jsonname) {
        // A null result from parsing takes the else branch and hides the print row.
        AfterSalesOrderPrintBean afterSalesOrderPrintBean = JsonUtils.object   (response, AfterSalesOrderPrintBean.class);
        if (null!=afterSalesOrderPrintBean) {
             mSmallTicketPrintBean = new SmallTicketPrintBean();
            mSmallTicketPrintBean.setPrintcontext(afterSalesOrderPrintBean.getPrintContext());
            mSmallTicketPrintBean.setCompany_name(afterSalesOrderPrintBean.getCompanyName());
            mSmallTicketPrintBean.setPrintTitle(afterSalesOrderPrintBean.getHeader());
            mSmallTicketPrintBean.setBottomTitle(afterSalesOrderPrintBean.getBottom());
            after_sales_order_success_llayout_print.setVisibility(View.VISIBLE);
        }else{
            after_sales_order_success_llayout_print.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String url, String response, int typeCode, String jsonname) {
        // On any failure the print row stays hidden, the same as for an unparseable reply.
        after_sales_order_success_llayout_print.setVisibility(View.GONE);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sales_order_success;
    }
}
