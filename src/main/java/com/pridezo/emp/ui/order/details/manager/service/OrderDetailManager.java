/*
 * Passes reads and writes of work-order state and pay type straight through to IOrderDetailService
 * with no exception handling, so any failure reaches the caller.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.enums.WorkOrderPayType;

public class OrderDetailManager {
    IOrderDetailService service;

    public OrderDetailManager(IOrderDetailService service) {
        this.service = service;
    }

    /**
     * 通过工单ID获取工单状态值
     *
     * @param orderId                主订单ID
     * @return 工单状态
     */
    public Integer getOrderStateByOrderId(Integer orderId) {
        // The boxed Integer is returned unchanged; unboxing it into an int throws if the service
        // returns null.
        return service.getOrderStateByOrderId(orderId);
    }

    /**
     * 更新订单的支付方式
     *
     * @param workOrderId
     * @param workOrderPayType
     */
    public void updateWorkOrderPayType(Integer workOrderId, WorkOrderPayType workOrderPayType) {
        service.updateWorkOrderPayType(workOrderId, workOrderPayType);
    }

    /**
     * 获取工单的支付方式
     *
     * @param workOrderId
     * @return
     */
    public WorkOrderPayType findWorkOrderPayType(Integer workOrderId) {
        return service.findWorkOrderPayType(workOrderId);
    }
}
