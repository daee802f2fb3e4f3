/*
 * Turns a view into a trigger for rejecting a history work order. A click opens the reject dialog
 * with three fixed reasons. Confirming sends the selected order number, reason code and remark in
 * an audit check request. The class is its own request listener: it shows the server's reply as a
 * toast and passes success on to the caller.
 */
package com.pridezo.emp.ui.order.historyorder.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.historyorder.dialog.OrderHistoryRejectDialog;
import com.pridezo.emp.ui.order.historyorder.enums.OrderHistoryRejectType;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryRejectControl implements View.OnClickListener, RequestListener {
    /**
     * Reasons offered in the dialog, filled once in init in this order.
     */
    List<OrderHistoryRejectType> mList = new ArrayList<>();
    private Context mContext;
    private View mView;
    private String orderWorkNo; //选中的工单编号
    private OrderHistoryRejectControlLisentner mOrderHistoryRejectControlLisentner;
    public interface OrderHistoryRejectControlLisentner{
        void onSuccess();
    }

    /**
     * The context must be an Activity, because onClick casts it to one when sending the request.
     */
    public OrderHistoryRejectControl(Context context, View view, OrderHistoryRejectControlLisentner lisentner){
        mContext = context;
        mView = view;
        mOrderHistoryRejectControlLisentner = lisentner;
        init();
    }

    /**
     * Must be called before the view is clicked, since the confirm callback reads orderWorkNo when
     * the request is made.
     */
    public void setData(String orderWorkNos){
        orderWorkNo = orderWorkNos;
    }

    private void init() {
        mView.setOnClickListener(this);
        mList.add(OrderHistoryRejectType.MESSAGE_LACK);
        mList.add(OrderHistoryRejectType.MESSAGE_ERROR);
        mList.add(OrderHistoryRejectType.SERVICE_ERROR);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OrderHistoryRejectControl.class);
        OrderHistoryRejectDialog additionalServiceDialog = new OrderHistoryRejectDialog(mContext, mList);
        additionalServiceDialog.setOrderHistoryRejectDialogListner(new OrderHistoryRejectDialog.OrderHistoryRejectDialogListner() {
            @Override
            public void confirm(OrderHistoryRejectType reason, String remark) {
                // Without a network, no request is made and no progress indicator is opened.
                if(!NetStateUtil.checkNet(mContext)){
                    ToastAlone.toast(mContext,"无网络状态不可申请驳回!");
                    return;
                }
                CustomProgress.openprogress(mContext);
                // The reason's numeric code is sent in string form, together with the remark typed
                // in the dialog.
                HttpRequestHelper.getInstance().checkAudit("https://sercurity.service.example/ssc/v1/specialtask/checkAuditApp", (Activity) mContext, getClass().getName(), orderWorkNo, "" + reason.code,
                        remark, OrderHistoryRejectControl.this);
            }
        });
        additionalServiceDialog.show();
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void requestSuccess(String tag, String requestUrl, String response) {
        // On success, the server's response body is shown as is, then the listener is notified and
        // the progress indicator is closed.
        ToastAlone.toast(mContext, response);
        if(null!=mOrderHistoryRejectControlLisentner){
            mOrderHistoryRejectControlLisentner.onSuccess();
        }
        CustomProgress.closeprogress();
    }

    @Override
    public void requestFail(String tag, String requestUrl, int responseStatusCode, String response) {
        ToastAlone.toast(mContext, response);
        CustomProgress.closeprogress();
    }
}
