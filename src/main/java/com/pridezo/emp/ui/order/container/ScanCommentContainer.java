/*
 * Shows a view that, when tapped, requests a QR code for a work order and then displays it in an
 * activity or in a dialog. The caller constructs the object, sets the flags, then calls init,
 * which decides visibility and attaches the click listener. The request reports back to this
 * object: requestSuccess hands the result to handleDate, and requestFail shows a toast. isShow is
 * read only in init, while the order type and showPrint are read later, at click and response
 * time.
 */
package com.pridezo.emp.ui.order.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.WeChatCodeIntentBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.details.WeChatCodeActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

/**
 * 微信扫码评价
 */

public class ScanCommentContainer implements RequestListener {

    private Context mContext;
    private EmpSvcWorkOrderPo mEmpSvcWorkOrderPo;
    private View mView;
    private String mOrderType;
    private boolean isOffLine = false;
    private boolean isShow = true;
    private boolean showPrint = false;
    private View mOtherView;

    public ScanCommentContainer(Context context, EmpSvcWorkOrderPo workOrderPo, View view, View otherView) {
        this.mContext = context;
        this.mEmpSvcWorkOrderPo = workOrderPo;
        this.mView = view;
        this.mOtherView = otherView;
    }

    public void setOffLine(boolean offLine) {
        this.isOffLine = offLine;
    }

    public void setOrderType(String orderType) {
        this.mOrderType = orderType;
    }

    public void setShowState(boolean state) {
        this.isShow = state;
    }

    public void setShowPrint(boolean showPrint) {
        this.showPrint = showPrint;
    }

    public void init() {
        // Hidden first so that the view stays gone whenever the checks below fail.
        mView.setVisibility(View.GONE);
        if (mEmpSvcWorkOrderPo != null && isShow && (mEmpSvcWorkOrderPo.getLinkageBoxFlag() == null || mEmpSvcWorkOrderPo.getLinkageBoxFlag() != 1)) {
            // Because && binds tighter than ||, the last term is isShow && isManyCompany. For
            // example, an unlisted pay type in a single-company app leaves the view hidden, yet
            // the listener below is still attached.
            if (mEmpSvcWorkOrderPo.getPayType() == null || WorkOrderPayType.APP.getCode().intValue() == mEmpSvcWorkOrderPo.getPayType() || WorkOrderPayType.NO_PAY.getCode().intValue() == mEmpSvcWorkOrderPo.getPayType() || WorkOrderPayType.CASH.getCode().intValue() == mEmpSvcWorkOrderPo.getPayType() || isShow && BaseApplication.getInstance().isManyCompany()) {
                mView.setVisibility(View.VISIBLE);
            }

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be an Activity, or the cast throws. The id sent is the user
                    // level task detail id only when the order type is "2" and that id is
                    // non-null; otherwise it is the work order id.
                    HttpRequestHelper.getInstance().getQRCode("https://api.example/v1/order/getQRCode", (Activity) mContext, "ScanCommentContainer", ("2".equals(mOrderType) && mEmpSvcWorkOrderPo.getUserLevelTaskDetailId() != null ? mEmpSvcWorkOrderPo.getUserLevelTaskDetailId() : mEmpSvcWorkOrderPo.getWorkOrderId()) + "", mOrderType, ScanCommentContainer.this);
                }
            });
        }
    }

    private void handleDate(String qrCode) {
        // "1".equals tolerates a null flag. For example, a flag of "1" with showPrint false still
        // falls through to the dialog.
        if ("1".equals(BaseApplication.getInstance().getUserBean().templetOnLine) && showPrint) {
            Intent mIntent = new Intent(mContext, WeChatCodeActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 3);
            WeChatCodeIntentBean weChatCodeIntentBean = new WeChatCodeIntentBean(qrCode, 0.00d, 0);
            mBundle.putSerializable(WeChatCodeActivity.INTENT_BEAN, weChatCodeIntentBean);
            mIntent.putExtras(mBundle);
            mContext.startActivity(mIntent);
        } else {
            MyDialog.dialogQRCodeNew(mContext, qrCode);
        }
    }

    /**
     * 实现统一请求成功后回调方法
     */
    @Override
    public void requestSuccess(String requestUrl, String resultList, String successMsg) {
        // The result string itself is used as the QR content.
        handleDate(resultList);
    }

    /**
     * 实现统一请求失败后回调方法
     */
    @Override
    public void requestFail(String requestUrl, String failCode, int statusCode, String httpResponseContent) {
        // Every failure shows the same message, and the failure code, status and response body are
        // ignored.
        ToastAlone.toast(mContext, "订单未同步完成，请稍后评价");
    }
}
