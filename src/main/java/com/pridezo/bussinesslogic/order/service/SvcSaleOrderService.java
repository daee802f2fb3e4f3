package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcSaleOrderPo;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;

import java.util.List;

/**
 * 描述: 销售单
 * <p>
 * 项 目 名 osmp-mobile
 *
 */

public interface SvcSaleOrderService {

    /**
     * 根据workOrderId查询销售项
     *
     * @param workOrderId
     * @return
     */
    SvcSaleOrderPo getSvcSaleOrderPo(String workOrderId);

    /**
     * 查询安装产品列表
     *
     * @param bean
     * @return
     */
    List<EmpSvcSaleOrderPo> findList(SvcSaleOrderPo bean);

    /**
     * 查询安装产品列表
     *
     * @param workOrderId
     * @return
     */
    List<EmpSvcSaleOrderPo> findByOrderWorkId(String workOrderId);

    /**
     * 更新销售单
     *
     * @param workOrderId
     * @param dispstatus
     * @param bDesc
     */
    void updateSaleOperation(String workOrderId, String dispstatus, String bDesc);

    /**
     * 销售单
     *
     * @param svcSaleOrderPo
     */
    void addSvcSaleOrderPo(SvcSaleOrderPo svcSaleOrderPo);
}
