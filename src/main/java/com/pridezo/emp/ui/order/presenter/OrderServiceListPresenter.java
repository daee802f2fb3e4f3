/*
 * Drives the order service list screen by sending network requests through HttpRequestHelper and
 * passing the parsed results to the view. Most request methods name this presenter as the
 * listener, so requestSuccess and requestFail pick the handler by comparing the request URL and
 * then hand beans to the view. syncOrder uses its own anonymous listener, and daily ticket data
 * goes through SmallTicketDialyDataManager. Some requests open a progress dialog, but every
 * response closes it. The presenter keeps only the activity, the view and the last ticket template
 * built from a template response.
 */
package com.pridezo.emp.ui.order.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.OrderListPayBean;
import com.pridezo.emp.bean.OrderListStatusBean;
import com.pridezo.emp.bean.OrderServiceListItemBean;
import com.pridezo.emp.bean.OrderSyncBean;
import com.pridezo.emp.bean.SaleOrderRequestBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.sync.utils.SynOrderRequest;
import com.pridezo.emp.ui.order.contract.OrderServiceListContract;
import com.pridezo.emp.ui.order.details.manager.SmallTicketDialyDataManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class OrderServiceListPresenter implements OrderServiceListContract.Presenter, RequestListener {
    private BaseActivity mActivity;
    private OrderServiceListContract.View mView;
    /**
     * Set only when a template response parses to a non-null bean, and replaced on each such
     * response; it copies company name, title, top text and bottom text from the response.
     */
    private SmallTicketPrintBean mSpradicSaleTicket;

    public OrderServiceListPresenter(BaseActivity activity, OrderServiceListContract.View view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void requestSuccess(String url, String result, String message) {
        // The progress dialog is closed for every response, including responses to requests that
        // never opened it, such as the status query and the QR code request.
        CustomProgress.closeprogress();

        // Each branch matches the exact URL string that the matching request method below passes
        // to HttpRequestHelper. If one side changes without the other, the response falls through
        // every branch and is ignored.
        if ("https://api.orders.example/v2/splitOrder/querySplitOrder".equals(url)) {
            List<OrderServiceListItemBean> list = JsonUtils.json2List(result, OrderServiceListItemBean.class);
            mView.setOrderListData(list);
        } else if ("https://api.orders.example/v3/splitOrder/querySplitOrderPayStatus".equals(url)) {
            List<OrderListStatusBean> list = JsonUtils.json2List(result, OrderListStatusBean.class);
            Map<String, OrderListStatusBean> orderListStatusMap = new HashMap<>();
            for (OrderListStatusBean bean : list) {
                // The key is orderFlag, then "_", then localOrderNo, so flag "2" with local number
                // "A1" gives "2_A1". A later bean with the same key replaces the earlier one.
                orderListStatusMap.put(bean.getOrderFlag() + "_" + bean.getLocalOrderNo(), bean);
            }
            mView.setOrderListStatus(orderListStatusMap);
        } else if ("https://api.orders.example/v2/splitOrder/splitOrderPay".equals(url)) {
            OrderListPayBean payBean = JsonUtils.object(result, OrderListPayBean.class);
            mView.setOrderPayData(payBean);
        } else if ("https://api.orders.example/v1/order/getQRCode".equals(url)) {
            mView.commentCode(result);
        } else if ("https://api.orders.example/v3/splitOrder/combinePay".equals(url)) {
            OrderListPayBean payBean = JsonUtils.object(result, OrderListPayBean.class);
            mView.allPayGetCode(payBean);
        } else if ("https://api.orders.example/v1/order/sporadicBusiness/selectTemplate".equals(url)) {
            HistorySmallTicketBean activityBean = JsonUtils.object(result, HistorySmallTicketBean.class);
            if (activityBean != null) {
                mSpradicSaleTicket = new SmallTicketPrintBean();
                mSpradicSaleTicket.setCompany_name(activityBean.getCompanyName());//公司名
                mSpradicSaleTicket.setPrintTitle(activityBean.getTempletTitle());//标题
                mSpradicSaleTicket.setPrintcontext(activityBean.getPrintContext());//上部分
                mSpradicSaleTicket.setBottomTitle(activityBean.getBottom());//下部分
            }
        }

    }

    @Override
    public void requestFail(String url, String result, int typeCode, String message) {
        CustomProgress.closeprogress();
        if ("https://api.orders.example/v2/splitOrder/querySplitOrder".equals(url)) {
            // On failure the view gets an empty list, so rows from an earlier load are replaced
            // before the message is shown.
            mView.setOrderListData(new ArrayList<OrderServiceListItemBean>());
            ToastAlone.toast(mActivity, message);
        } else if ("https://api.orders.example/v2/splitOrder/splitOrderPay".equals(url)) {
            // For typeCode 202 the raw result goes to orderBack and no toast is shown. Any other
            // code only shows the message.
            if (typeCode == 202) {
                mView.orderBack(result);
            } else {
                ToastAlone.toast(mActivity, message);
            }
        } else if ("https://api.orders.example/v1/order/getQRCode".equals(url)) {
            ToastAlone.toast(mActivity, message);
        } else if ("https://api.orders.example/v3/splitOrder/combinePay".equals(url)) {
            ToastAlone.toast(mActivity, message);
        }
    }

    @Override
    public void getOrderListData(String date, String serviceCenterId) {
        CustomProgress.openprogress(mActivity);
        HttpRequestHelper.getInstance().getOrderList("https://api.orders.example/v2/splitOrder/querySplitOrder", mActivity, mActivity.getClass().getName(), date, serviceCenterId, this);
    }

    @Override
    public boolean getOrderListStatus(List<OrderServiceListItemBean> list) {
        List<Map<String, String>> orderNolist = new ArrayList<>();
        for (OrderServiceListItemBean bean : list) {
            Map<String, String> order = new HashMap<>();
            // An empty or null status counts as queryable. A non-numeric status throws
            // NumberFormatException from parseInt.
            if (!TextUtils.isEmpty(bean.getOrderStatus()) && Integer.parseInt(bean.getOrderStatus()) >= 6) {
                continue;
            }
            order.put("workOrderNo", bean.getWorkOrderNo());
            order.put("orderFlag", bean.getOrderFlag());
            orderNolist.add(order);
        }
        return getOrderListStatusByNo(orderNolist);
    }

    @Override
    public boolean getOrderListStatusByNo(List<Map<String, String>> orderNolist) {
        // With nothing to query it returns false and sends no request, so the caller knows no
        // status response will arrive.
        if (orderNolist.size() > 0) {
            // No progress dialog is opened here, but requestSuccess still closes one when the
            // response arrives.
            HttpRequestHelper.getInstance().getOrderListStatus("https://api.orders.example/v3/splitOrder/querySplitOrderPayStatus", mActivity, mActivity.getClass().getName(), JsonUtils.toJson(orderNolist), this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void payOrder(String workOrderNo, String marketFlag, String saleOrderNo) {
        CustomProgress.openprogress(mActivity);
        HttpRequestHelper.getInstance().payOrder("https://api.orders.example/v2/splitOrder/splitOrderPay", mActivity, mActivity.getClass().getName(), workOrderNo, marketFlag, saleOrderNo, this);
    }

    @Override
    public void comment(String workOrderId) {
        // The QR code request sends a fixed "1" with the work order id and opens no progress
        // dialog.
        HttpRequestHelper.getInstance().getQRCode("https://api.orders.example/v1/order/getQRCode", mActivity, mActivity.getClass().getName(), workOrderId, "1", this);
    }

    @Override
    public void syncOrder(List<OrderServiceListItemBean> list, String orderList, final boolean isOpenAct, String flag) {
        SynOrderRequest synOrderRequest = new SynOrderRequest();
        synOrderRequest.setSplitOrderInfo(JSON.toJSONString(list));
        List<SaleOrderRequestBean> serviceOrderToSaleOrderInfo = new ArrayList<>();
        for (OrderServiceListItemBean itemBean : list) {
            if (itemBean.getSaleOrderNoList() != null && itemBean.getSaleOrderNoList().size() > 0) {
                SaleOrderRequestBean itemSaleOrderNoList = new SaleOrderRequestBean();
                itemSaleOrderNoList.setSaleOrderNoList(itemBean.getSaleOrderNoList());
                itemSaleOrderNoList.setWorkOrderNo(itemBean.getWorkOrderNo());
                itemSaleOrderNoList.setFlag(flag);
                serviceOrderToSaleOrderInfo.add(itemSaleOrderNoList);
            }
        }
        synOrderRequest.setServiceOrderToSaleOrderInfo(serviceOrderToSaleOrderInfo);
        try {
            // This listener bypasses the URL dispatch in requestSuccess. isOpenAct is passed
            // unchanged to syncSuccess together with the parsed sync bean.
            synOrderRequest.syn(mActivity, mActivity.getClass().getName(), orderList, "1", new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    CustomProgress.closeprogress();
                    OrderSyncBean orderSyncBean = JsonUtils.object(json, OrderSyncBean.class);
                    mView.syncSuccess(isOpenAct, orderSyncBean);
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {
                    CustomProgress.closeprogress();
                    mView.toast(msg);
                }
            });
        } catch (JSONException e) {
            // A JSONException from syn is only printed. The view then gets no callback, and
            // closeprogress is not called on this path.
            e.printStackTrace();
        }
    }

    @Override
    public void getDailySmallTicketData(List<OrderServiceListItemBean> orderItem, final boolean isOpenActivity) {
        //获取当天系统编号
        if (orderItem != null && orderItem.size() > 0) {
            List<String> workOrderIds = new ArrayList<>();
            for (OrderServiceListItemBean item : orderItem) {
                workOrderIds.add(item.getWorkOrderNo());
            }
            SmallTicketDialyDataManager dialyDataManager = new SmallTicketDialyDataManager(mActivity);
            dialyDataManager.setListener(new SmallTicketDialyDataManager.SmallTicketDialyDataManagerListener() {
                @Override
                public void smallTicketData(List<HistorySmallTicketBean> List) {
                    mView.dailySmallTicketData(List, isOpenActivity);
                }
            });
            dialyDataManager.getDailySmallTicket(workOrderIds);
        }
    }

    @Override
    public String getMainOrderWorkNo(List<OrderServiceListItemBean> orderItem) {
        if (orderItem == null || orderItem.size() == 0) {
            return "";
        }
        String mainOrderWorkNo = "";
        for (OrderServiceListItemBean item : orderItem) {
            if ("1".equals(item.getMasterFlag())) {
                mainOrderWorkNo = item.getWorkOrderNo();
                break;
            }
        }
        return mainOrderWorkNo;
    }

    /**
     * Same scan as getMainOrderWorkNo, but it returns the specialOrderNo of the first item whose
     * orderFlag is "2", or "".
     */
    private String getSaleNo(List<OrderServiceListItemBean> orderItem) {
        if (orderItem == null || orderItem.size() == 0) {
            return "";
        }
        String mainOrderWorkNo = "";
        for (OrderServiceListItemBean item : orderItem) {
            if ("2".equals(item.getOrderFlag())) {
                mainOrderWorkNo = item.getSpecialOrderNo();
                break;
            }
        }
        return mainOrderWorkNo;
    }

    @Override
    public void allOrderPay(List<OrderServiceListItemBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        CustomProgress.openprogress(mActivity);

        String mainOrderWorkNo = getMainOrderWorkNo(list);
        String saleNo = getSaleNo(list);
        HttpRequestHelper.getInstance().combinePay("https://api.orders.example/v3/splitOrder/combinePay", mActivity, mActivity.getClass().getName(), mainOrderWorkNo, saleNo, this);
    }

}
