/*
 * Search hub for a work order's customers. Each row opens a search page, passing a marker number
 * that selects the search field, and all of them use request code 10013. In after-sales mode (type
 * "6") it shows the order-number search and a link to the after-sales history in place of the
 * surface-number search. When a work order id above zero is given, the order is loaded through
 * IOrderDetailService; for order type 1 it enables the mobile-number entry and keeps the order
 * number for it. Any child page that returns RESULT_OK closes this page with RESULT_OK too,
 * passing the outcome up the chain.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.workbench.afterSalesOrder.AfterSalesOrderHistoryActivity;

/**
 * description: 客户搜索
 *
 */
public class SearchCustomerMessageActivity extends BaseActivity {
    @BindView(R.id.lly_address)
    LinearLayout lly_address;
    @BindView(R.id.lly_content)
    LinearLayout lly_content;
    @BindView(R.id.lly_telephone)
    LinearLayout lly_telephone;
    @BindView(R.id.lly_surface)
    LinearLayout lly_surface;
    @BindView(R.id.lly_order_no)
    LinearLayout lly_order_no;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.lly_secret_mobile)
    LinearLayout lly_secret_mobile;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Read with getInt, so a missing key gives 0 and skips the order lookup.
     */
    private int workOrderId;
    String type;
    int marker;
    private Integer orderType;
    private String workOrderNo;

    /**
     * 用于区分是从哪里过来
     */
    private String comeFromActivity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_message_search;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        type = bundle.getString("type");
        // Forwarded only to the address and order-number searches.
        comeFromActivity = bundle.getString("from", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("搜索");
        lly_address.setOnClickListener(this);
        lly_content.setOnClickListener(this);
        lly_telephone.setOnClickListener(this);
        lly_surface.setOnClickListener(this);
        lly_secret_mobile.setOnClickListener(this);
        //如果是售后过来的则显示搜索工单号
        if ("6".equals(type)) {
            // Only this mode wires tvRight, so the tvRight case in onClick is reachable only here.
            setTitleString("售后服务");
            tvRight.setText("我的售后");
            tvRight.setOnClickListener(this);
            lly_order_no.setVisibility(View.VISIBLE);
            lly_order_no.setOnClickListener(this);
            lly_surface.setVisibility(View.GONE);
            tv_content.setVisibility(View.INVISIBLE);
        }
        // Hidden by default; it is shown below only when the loaded order has type 1.
        lly_secret_mobile.setVisibility(View.GONE);
        IOrderDetailService iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        if (workOrderId > 0) {
            EmpSvcWorkOrderPo workOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
            // The null check on the type lets the comparison with 1 unbox without error.
            if (workOrderPo != null && workOrderPo.getOrderType() != null) {
                this.orderType = workOrderPo.getOrderType();
                this.workOrderNo = workOrderPo.getWorkOrderNo();
                // 订单类型为1时显示手机号搜索入口
                if (this.orderType == 1) {
                    lly_secret_mobile.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Does not call super, so the back button is handled here through imgbtnBack.
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.lly_address:
                //跳转到地址搜索
                Bundle data = new Bundle();
                data.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                data.putString("type", type);
                // Marker values used here: 1 surface, 2 address, 3 name, 4 telephone, 5 order
                // number, 6 secret mobile. Markers 1, 3, 4 and 5 all open
                // SearchCustomerMessageNameActivity, so the marker is the only thing that tells
                // those requests apart.
                data.putInt("marker", 2);
                data.putString("from", comeFromActivity);
                readyGoForResult(SearchCustomerMessageAdressActivity.class, 10013, data);
                break;
            case R.id.lly_content:
                //跳转到名字搜索
                data = new Bundle();
                data.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                data.putString("type", type);
                data.putInt("marker", 3);
                readyGoForResult(SearchCustomerMessageNameActivity.class, 10013, data);
                break;
            case R.id.lly_telephone:
                //跳转手机搜索
                data = new Bundle();
                data.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                data.putString("type", type);
                data.putInt("marker", 4);
                readyGoForResult(SearchCustomerMessageNameActivity.class, 10013, data);
                break;
            case R.id.lly_surface:
                //跳转表面号搜索
                data = new Bundle();
                data.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                data.putString("type", type);
                data.putInt("marker", 1);
                readyGoForResult(SearchCustomerMessageNameActivity.class, 10013, data);
                break;
            case R.id.lly_secret_mobile:
                //跳转手机号搜索结果页
                data = new Bundle();
                data.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                // The only search given the order number, which is set only if the order was
                // loaded.
                data.putString("workOrderNo", this.workOrderNo);
                data.putString("type", type);
                data.putInt("marker", 6);
                readyGoForResult(SearchCustomerMessageResultActivity.class, 10013, data);
                break;
            case R.id.lly_order_no:
                //跳工单
                data = new Bundle();
                // Unlike the other entries, no work order id is passed here.
                data.putString("type", type);
                data.putInt("marker", 5);
                data.putString("from", comeFromActivity);
                readyGoForResult(SearchCustomerMessageNameActivity.class, 10013, data);
                break;
            case R.id.tvRight:
                // 我的售后
                readyGo(AfterSalesOrderHistoryActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked, since every search uses 10013. A cancelled child leaves
        // this page open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
