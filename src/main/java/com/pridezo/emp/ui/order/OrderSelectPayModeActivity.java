/*
 * Shows the payment-method chooser for a work order. It reads the order, task and house ids and
 * two amounts from the bundle, then posts the order id, the app key and, when logged in, the
 * token. On success it places a SelectPayModeFragment, built from those values and the raw
 * response JSON, into the frame. On failure it only closes the progress, so the frame stays empty.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.details.SelectPayModeFragment;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;

/**
 * Description:选择支付方式
 */
public class OrderSelectPayModeActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_select_pay_model;
    }

    @BindView(R.id.fl_content_selecte_pay_mode)
    FrameLayout fl_content_selecte_pay_mode;
    private int workOrderId;
    private double actualGet, originGet;
    private int payType;
    private int taskId;
    private String houseId;
    private String houseRemark;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Missing numeric keys read as 0, and missing string keys read as null.
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        taskId = bundle.getInt(IntentKey.TASK_ID);
        actualGet = bundle.getDouble("actualGet");
        originGet = bundle.getDouble("originGet");
        payType = bundle.getInt("payType");
        houseId = bundle.getString("houseId");
        houseRemark = bundle.getString("houseRemark");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付方式");
        // The request starts as soon as the views are ready, so the chooser appears only after the
        // server answers.
        getToken();

    }

    /**
     * 获取支付方式数据并显示选择界面
     */
    private void getToken() {
        CustomProgress.openprogress(mContext);
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId + "");
        // A logged-out user sends no token, only the order id and the app key.
        if (BaseApplication.getInstance().isLogined()) {
            params.put("token", BaseApplication.getInstance().getToken());
        }
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        RequestManager.getInstance().postOnlyOne((Activity) mContext, TAG_VELLOY, "https://api.example/v1/order/choosePayMethod", params, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String messageInfo) {
                CustomProgress.closeprogress();
                // The response JSON is passed to the fragment unparsed, so the fragment works out
                // the available methods from it.
                SelectPayModeFragment fragment = SelectPayModeFragment.getInstance(workOrderId, actualGet, originGet, 1, payType, taskId, houseId, houseRemark, json);
                replace(R.id.fl_content_selecte_pay_mode, fragment);
            }

            @Override
            public void requestFail(String url, String json, int errortype, String error_code) {
                // A failed request shows no message and adds no fragment, so the screen stays
                // blank.
                CustomProgress.closeprogress();
            }
        });
    }
}
