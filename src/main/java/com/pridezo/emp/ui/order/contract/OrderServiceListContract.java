/*
 * Pairs a View and a Presenter for an order service list screen. Presenter requests return void,
 * or a boolean or string check. The View declares receivers for list data, a string-keyed status
 * map, payment data, sync outcomes and small-ticket history. OrderServiceListItemBean is the
 * shared item type: setOrderListData delivers lists of it to the View, and five of the nine
 * Presenter methods take such lists.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.OrderListPayBean;
import com.pridezo.emp.bean.OrderListStatusBean;
import com.pridezo.emp.bean.OrderServiceListItemBean;
import com.pridezo.emp.bean.OrderSyncBean;

import java.util.List;
import java.util.Map;

/**
 * orderservice
 */
public interface OrderServiceListContract {
    interface View extends BaseView {
        void setOrderListData(List<OrderServiceListItemBean> orderServiceListItemBeanList);
        void setOrderListStatus(Map<String,OrderListStatusBean> hashMap);
        void orderBack(String s);
        void commentCode(String s);
        void allPayGetCode(OrderListPayBean orderListPayBean);
        void setOrderPayData(OrderListPayBean orderListPayBean);

        /**
         * syncSuccess carries a flag with the same isAll name that syncOrder takes.
         */
        void syncSuccess(boolean isAll,OrderSyncBean orderSyncBean);

        /**
         * isLoadMore appears on both this callback and the Presenter's getDailySmallTicketData
         * request.
         */
        void dailySmallTicketData(List<HistorySmallTicketBean> data, boolean isLoadMore);
    }

    interface Presenter {
        void getOrderListData(String workOrderTypeId, String keyNo);
        boolean getOrderListStatus(List<OrderServiceListItemBean> orderServicePoList);
        String getMainOrderWorkNo(List<OrderServiceListItemBean> orderServicePoList);
        void comment(String mainOrderName);

        void allOrderPay(List<OrderServiceListItemBean> orderServicePoList);
        void payOrder(String mainOrderNo, String totalPrice, String payWay);
        void syncOrder(final List<OrderServiceListItemBean> data, final String sizeTable, boolean isAll, String orderNo);


        /**
         * This status check takes a list of string maps by order number rather than item beans.
         */
        boolean getOrderListStatusByNo(List<Map<String, String>> allOrderNoMap);

        void getDailySmallTicketData(List<OrderServiceListItemBean> data, boolean isLoadMore);
    }
}
