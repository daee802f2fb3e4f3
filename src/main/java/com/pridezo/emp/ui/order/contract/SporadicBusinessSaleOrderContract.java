/*
 * Pairs a Presenter and a View for creating, viewing and updating a sporadic business sale order.
 * createSaleOrder takes an order work id, customer, house and property contact fields, a goods map
 * and image ids. updateSaleOrder takes an existing SporadicBusinessSaleOrderBean plus money
 * amounts passed as strings, a reason and images.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.ui.order.bean.SporadicBusinessSaleOrderBean;

import java.util.List;
import java.util.Map;

/**
 * 零星业务销售
 *
 */
public interface SporadicBusinessSaleOrderContract {

    interface Presenter {

        void getSaleOrderDetail(String orderWorkId, String saleOrderId);

        void createSaleOrder(String orderWorkId, String orderNo, String customerName, EmpHousePropertyPo empHouseInfoPo, String telPhone, String contactName, String contactPhone, String propertyCompany, String propertyOperator, String propertyOperatorTel, Map<String, String> saleGoodsMap, List<String> imageIdList);

        void updateSaleOrder(SporadicBusinessSaleOrderBean saleOrderBean, String workOrderNo, String offerMoney, String paidMoney, String operateReasonId, String operateReason, String operationRemark, String productName, List<String> images);
    }

    interface View extends BaseView {

        void showSaleOrderDetail(SporadicBusinessSaleOrderBean saleOrderBean);

        void updateSuccess();

        /**
         * createSuccess receives a string named powerMeterAddress, the only value either success
         * callback carries.
         */
        void createSuccess(String powerMeterAddress);

    }
}
