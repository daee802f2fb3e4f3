package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;

import java.util.List;

/**
 * Same pattern as the material service: one Po is record, delete condition and filter. For the
 * same filter, findList yields EmpAfterSaleServiceSaleOrderPo and findListData the plain
 * AfterSaleServiceSaleOrderPo.
 */
public interface AfterSaleServiceSaleOrderService {
    /**
     * 添加数据
     *
     * @param afterSaleServiceSaleOrderPo
     * @return java.lang.String
     */
    String addData(AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo);

    /**
     * 根据条件删除对应的记录
     *
     * @param afterSaleServiceSaleOrderPo
     * @return void
     */
    void delete(AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo);
    /**
     * 查询列表
     *
     * @param afterSaleServiceSaleOrderPo
     * @return 查询结果列表
     */
    List<EmpAfterSaleServiceSaleOrderPo> findList(AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo);
    /**
     * 查询列表
     *
     * @param afterSaleServiceSaleOrderPo
     * @return 查询结果列表
     */
    List<AfterSaleServiceSaleOrderPo> findListData(AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo);
}
