/*
 * Holds the details of one work order for a popup. Which constructor is called decides which of
 * the three detail sources is filled: a plain work order, a task-detail bean, or a history order.
 * The fields the chosen constructor does not set stay null or zero.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;

import java.io.Serializable;

public class OrderDataPopupWindowBean implements Serializable {


    public EmpSvcWorkOrderPo empSvcWorkOrderPo;//普通工单详情
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;//物管工单详情
    public HistoryDetailsOrderBean orderInfo;//历史工单详情
    public int workOrderId;//工单id
    public int taskId;//任务id
    public String orderStateDesc;//订单状态描述.
    /**
     * No constructor assigns this, so it stays null until it is set directly.
     */
    public InvoiceResultBean mInvoiceResultBean = null;//信息
    public String TAG_VELLOY;

    public OrderDataPopupWindowBean(EmpSvcWorkOrderPo empSvcWorkOrderPo, String orderStateDesc) {
        this.empSvcWorkOrderPo = empSvcWorkOrderPo;
        this.orderStateDesc = orderStateDesc;
    }

    /**
     * The task detail and its ID are kept only when both are non-null. Otherwise taskId stays 0
     * and svcUserLevelTaskDetailBean stays null, while workOrderId and TAG_VELLOY are always set.
     */
    public OrderDataPopupWindowBean(SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean, int workOrderId, String TAG_VELLOY) {
        if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() != null) {
            // The null check above keeps this Integer-to-int unboxing from throwing
            // NullPointerException.
            this.taskId = svcUserLevelTaskDetailBean.getUserLevelTaskDetailId();
            this.svcUserLevelTaskDetailBean = svcUserLevelTaskDetailBean;
        }
        this.workOrderId = workOrderId;
        this.TAG_VELLOY = TAG_VELLOY;
    }

    public OrderDataPopupWindowBean(HistoryDetailsOrderBean orderInfo, String TAG_VELLOY) {
        this.orderInfo = orderInfo;
        this.TAG_VELLOY = TAG_VELLOY;
    }
}
