/*
 * Applies state-changing operations to a work order through IOrderOperationService: submitting it,
 * revising or changing its status, and recording the paid amount. Each write reports a boolean
 * that is false only when the service call throws, after the error is printed.
 * getAdjustPriceReason instead lets exceptions reach the caller.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.dataaccess.enums.OrderStatus;

public class OrderOperationManager {
    IOrderOperationService service;

    public OrderOperationManager(IOrderOperationService service) {
        this.service = service;
    }

    public boolean submitOrder(int workOrderId) {
        try {
            service.submitOrder(workOrderId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 修改订单状态
     *
     * @param workOrderId
     * @param applyUpdateAmountReason
     * @return
     */

    public boolean reviseOrderStatus(int workOrderId, String applyUpdateAmountReason) {
        // The reason string is forwarded unchanged together with the order id.
        try {
            service.reviseOrderStatus(workOrderId, applyUpdateAmountReason);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 变更订单状态
     *
     * @param workOrderId
     * @param orderStatus
     * @return
     */
    public boolean changeOrderStatus(int workOrderId, OrderStatus orderStatus) {
        try {
            service.changeOrderStatus(workOrderId, orderStatus);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查找订单的申请费用调整费用原因
     *
     * @param workOrderId
     * @return
     */
    public String getAdjustPriceReason(int workOrderId) {
        // There is no try/catch here, so a service exception propagates.
        return service.getAdjustPriceReason(workOrderId);
    }


    /**
     * 设置已收款
     *
     * @param workOrderPrimaryId
     * @param paidAmount
     * @return
     */
    public boolean revisePaidMoney(int workOrderPrimaryId, double paidAmount) {
        // Starts true and is cleared only in the catch, giving the same true-unless-thrown result
        // as the other write methods.
        boolean isSuccess = true;
        try {
            service.revisePaidMoney(workOrderPrimaryId, paidAmount);
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

}
