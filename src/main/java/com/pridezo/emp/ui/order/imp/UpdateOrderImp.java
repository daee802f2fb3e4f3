/*
 * Fetches one order's status from the server and, when that status is no-comment or completed,
 * fetches its payment detail, saves it locally and sets the local order status to match. The
 * outcome goes to two optional listeners. updateState must be called first, because it stores the
 * order id, builds the ServiceManager and looks up the two services that requestSuccess uses. Both
 * requests report back to this same object, so requestSuccess tells them apart by URL. mState, set
 * by the status response, decides whether the second request is made and which status is written.
 */
package com.pridezo.emp.ui.order.imp;

import android.content.Context;

import com.alibaba.fastjson2.JSONObject;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.volley.RequestListener;

public class UpdateOrderImp implements RequestListener {

    private IOrderDetailService iOrderDetailService;
    private IOrderOperationService iOrderOperationService;
    private Context mContext;
    private ServiceManager serviceManager;
    private OrderStateListener mOrderStateListener;
    /**
     * Order id of the current updateState call; each call overwrites it, so one instance follows
     * one order at a time.
     */
    private int mWorkOrderId = 0;
    /**
     * Status parsed from the last status response; stays 0 until one arrives and is what the fail
     * callbacks report.
     */
    private int mState = 0;
    private String tag = "";
    public final int NONENTITY_FLAG = 9;// 没有实体页面标记订单状态
    /**
     * Told fail when the status is neither no-comment nor completed or when saving throws, and
     * told success once saving and the status change finish.
     */
    private SyncOrderNoPayListener syncOrderNoPayListener;

    public UpdateOrderImp(Context mContext, String tag) {
        this.mContext = mContext;
        this.tag = tag;
    }

    public interface OrderStateListener {
        void success(int state);
        void fail(int state);
    }

    public void setSyncOrderNoPayListener(SyncOrderNoPayListener syncOrderNoPayListener) {
        this.syncOrderNoPayListener = syncOrderNoPayListener;
    }

    public interface SyncOrderNoPayListener {
        void success();
        void fail();
    }

    /**
     * Stores the id and listener, prepares services, then starts the status request, whose answer
     * returns through requestSuccess or requestFail.
     */
    public void updateState(int workOrderId, OrderStateListener orderStateListener) {
        this.mWorkOrderId = workOrderId;
        serviceManager = new ServiceManager(mContext);
        mOrderStateListener = orderStateListener;
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        iOrderOperationService = (IOrderOperationService) ServiceFactory.getService(OrderOperationServiceImpl.class);
        HttpRequestHelper.getInstance().getOrderSltats("https://api.example/v1/order/status", null, tag, mWorkOrderId, this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("https://api.example/v1/order/status".equals(url)) {
            // Parses the server's orderStatus from the response body; the payment-detail request
            // is sent only for the two states below.
            mState = JSONObject.parseObject(data).getInteger("orderStatus");
            if (mState == OrderStatus.ORDER_NOCOMMENT.code() || mState == OrderStatus.ORDER_COMPLETED.code()) {
                HttpRequestHelper.getInstance().payOrderDetail("https://api.example/v1/order/payment-detail", null, tag, mWorkOrderId, this);
            }else {
                if (syncOrderNoPayListener != null) {
                    syncOrderNoPayListener.fail();
                }
            }
        } else {
            // A completed order with no local state record skips saving entirely and reports
            // NONENTITY_FLAG instead of the real status; the sync listener is not called on this
            // path.
            if (null == iOrderDetailService.getOrderStateByOrderId(mWorkOrderId) && mState == OrderStatus.ORDER_COMPLETED.code()) {
                if (mOrderStateListener != null) {
                    mOrderStateListener.success(NONENTITY_FLAG);
                }
                return;
            }
            // Payment details are saved before the status change, so a BusinessException from
            // saving leaves the local status untouched.
            try {
                iOrderOperationService.saveOrderPayDetails(data);
                if (mState == OrderStatus.ORDER_NOCOMMENT.code()) {
                    serviceManager.orderOperationManager.changeOrderStatus(mWorkOrderId, OrderStatus.ORDER_NOCOMMENT);
                } else if (mState == OrderStatus.ORDER_COMPLETED.code()) {
                    serviceManager.orderOperationManager.changeOrderStatus(mWorkOrderId, OrderStatus.ORDER_COMPLETED);
                }
            } catch (BusinessException e) {
                // A BusinessException while saving is reported through the fail callbacks.
                e.printStackTrace();
                if (mOrderStateListener != null) {
                    mOrderStateListener.fail(mState);
                }
                if (syncOrderNoPayListener != null) {
                    syncOrderNoPayListener.fail();
                }
                return;
            }
            // Reached only after both steps succeed, so listeners hear success once per payment
            // response.
            if (mOrderStateListener != null) {
                mOrderStateListener.success(mState);
            }

            if (syncOrderNoPayListener != null) {
                syncOrderNoPayListener.success();
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int errorCode, String msg) {
        if (mOrderStateListener != null) {
            mOrderStateListener.fail(mState);
        }
    }
}
