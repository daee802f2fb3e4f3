/*
 * Asks the user to confirm and then sends a work order back to the in-service state on the server,
 * notifying a listener on success. startChangeOrderState shows a confirmation dialog, and its
 * confirm button sends one of two requests with this object as the callback. In multi-company mode
 * that request is a split-order rollback; otherwise it is a pay-status request. requestSuccess and
 * requestFail tell the two apart by comparing the url they receive with each constant.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;

public class OrderStateChangeControl implements RequestListener {

    private static final String URL_GET_PAY_MODE = "https://emp.service.example//v1/order/pay/status";
    private static final String URL_ORDER_ROLLBACK_SPLITORDER = "https://emp.service.example/v2/splitOrder/splitOrderRollBack";

    private Activity mActivity;
    private OrderStateChangeControlListener mListener;
    /**
     * A mUserLevelTaskDetailid of 0 means the order is addressed by its work order id; any other
     * value selects the task detail.
     */
    private int mWorkId, mUserLevelTaskDetailid;
    private IOrderDetailService mIOrderDetailService;

    public OrderStateChangeControl(Activity activity, int workOrderId, int userLevelTaskDetailid) {
        this.mActivity = activity;
        this.mWorkId = workOrderId;
        this.mUserLevelTaskDetailid = userLevelTaskDetailid;
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
    }

    /**
     * 成功的监听
     */
    public interface OrderStateChangeControlListener {
        void onSuccess();
    }

    /**
     * 成功的监听
     */
    public void setOrderStateChangeControlListener(OrderStateChangeControlListener listener) {
        this.mListener = listener;
    }

    /**
     * 开始改变订单状态
     */
    public void startChangeOrderState() {
        noPayshowTipDialog();
    }

    /**
     * 请求后台回退订单（多公司时回滚拆单，否则获取支付状态）
     */
    private void getOrderPayState() {
        CustomProgress.openprogress(mActivity);
        if (BaseApplication.getInstance().isManyCompany()) {
            // The rollback is sent with type 1 and the work order id when the task detail id is 0,
            // and with type 2 and the detail id otherwise. For example, detail 0 with work order
            // 345 sends (1, 345), and detail 88 sends (2, 88).
            HttpRequestHelper.getInstance().splitOrderRollBack(URL_ORDER_ROLLBACK_SPLITORDER, mActivity, mActivity.getClass().getName(), mUserLevelTaskDetailid == 0 ? 1 : 2, mUserLevelTaskDetailid == 0 ? mWorkId : mUserLevelTaskDetailid, this);
        } else {
            HttpRequestHelper.getInstance().getPayStatus(URL_GET_PAY_MODE, mActivity, mActivity.getClass().getName(), mWorkId, mUserLevelTaskDetailid, this);
        }
    }


    /**
     * 没支付弹窗
     */
    private void noPayshowTipDialog() {
        EmpSvcWorkOrderPo empSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(mWorkId);
        // The extra tip stays empty unless the app is multi-company and the order is a daily order
        // with a sporadic sale number whose sale status is "20".
        String tipMsg = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            if (null != empSvcWorkOrderPo.getOrderType() && empSvcWorkOrderPo.getOrderType().intValue() == OrderType.DAILY.getCode().intValue()) {
                //零星营销单需要提示
                if (!TextUtils.isEmpty(empSvcWorkOrderPo.getSporadicBusinessSaleNo()) && "20".equals(empSvcWorkOrderPo.getSaleOrderStatus())) {
                    tipMsg = "存在零星业务完结状态内容，若终止验收，请注意更改~";
                }
            }
        }
        DialogViewUtils.showDialog1Button2(mActivity, "温馨提示", "将回退订单到服务中，对订单信息重新修正完毕后再进行提交？", "取消", "确认", "", tipMsg, new BaseDialog.BaseDialog2Listener() {

            @Override
            public void rightOnclick() {
                // A request is sent only on confirm; cancelling leaves the order untouched.
                getOrderPayState();
            }

            @Override
            public void leftOnclick() {
            }
        });
    }


    /**
     * 请求失败提示弹窗
     */

    private void payShowTipDialog(String err) {
        // Shows the server message framed by blank lines; both callbacks just let the dialog
        // close.
        MyDialog.dialog1Btn(mActivity, "\n温馨提示\n \n" + err + "\n", "确 定", new MyDialog.Dialog1Listener() {

            @Override
            public void dismiss() {
            }


            @Override
            public void centerOnclick() {

            }
        });
    }

    @Override
    public void requestSuccess(String type, String info, String logId) {
        CustomProgress.closeprogress();
        // type holds the url that was requested, and it selects the branch.
        if (URL_GET_PAY_MODE.equals(type)) {
            //本地删除缓存支付信息
            IOrderOperationService mIOrderOperationService = (IOrderOperationService) ServiceFactory
                    .getService(OrderOperationServiceImpl.class);
            // Cached pay details for this work order are deleted locally before the listener is
            // told. The listener is called without a null check, so it must be set before the user
            // confirms.
            mIOrderOperationService.deletePayDetailByWorkOrderId(mWorkId);

            mListener.onSuccess();
        } else if (URL_ORDER_ROLLBACK_SPLITORDER.equals(type)) {
            mListener.onSuccess();
        }
    }

    @Override
    public void requestFail(String type, String info, int resultCode, String msg) {
        CustomProgress.closeprogress();
        // Failures from any other url are ignored, and a null message is shown as an empty string.
        if (URL_GET_PAY_MODE.equals(type) || URL_ORDER_ROLLBACK_SPLITORDER.equals(type)) {
            payShowTipDialog(msg == null ? "" : msg);
        }
    }
}
