package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;

import java.util.List;

/**
 * delete is overloaded on AfterSaleServicePo and String. A bare null argument matches both and
 * fails to compile, so it must be cast to pick one. insertData adds a whole list under one
 * after-sale order id and reports success as a boolean. insertOneData and updateData handle single
 * records and return a String.
 */
public interface AfterSaleServiceService {
    /**
     * 根据条件删除对应的记录
     *
     * @param id
     * @return void
     */
    void delete(AfterSaleServicePo id);

    /**
     * 根据主键ID删除表数据
     * @param id
     */
    void delete(String id);

    /**
     * 根据条件删除对应的记录
     *
     * @param serviceAftersaleOrderId
     * @return void
     */
    void clearDeviceData(String serviceAftersaleOrderId);
        /**
         * 查询列表
         *
         * @param afterSaleServicePo
         * @return 查询结果列表
         */
    List<EmpAfterSaleServicePo> findList(AfterSaleServicePo afterSaleServicePo);

    /**
     * 查询列表
     *
     * @param afterSaleServicePo
     * @return 查询结果列表
     */
    List<AfterSaleServicePo> findListData(AfterSaleServicePo afterSaleServicePo);

    /**
     * 插入数据
     *
     * @param serviceAftersaleOrderId
     * @param afterSaleServiceList
     * @return 是否成功
     */
    boolean insertData(String serviceAftersaleOrderId, List<EmpAfterSaleServicePo> afterSaleServiceList);

    /**
     * 添加售后设备数据
     *
     * @param empAfterSaleServicePo
     * @return java.lang.String
     */
    String insertOneData(EmpAfterSaleServicePo empAfterSaleServicePo);
    /**
     * 更新售后设备数据
     *
     * @param empAfterSaleServicePo
     * @return java.lang.String
     */
    String updateData(EmpAfterSaleServicePo empAfterSaleServicePo);
}
