package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;

import java.util.List;

/**
 * The same Po acts as record, delete condition and filter. For the same filter, findList returns
 * the Emp bean form and findListData returns plain AfterSaleServiceMaterialInfo rows.
 * getSumbitData looks rows up by after-sale order id alone.
 */
public interface AfterSaleServiceMaterialService {
    /**
     * 添加数据
     *
     * @param afterSaleServiceMaterialInfo
     * @return java.lang.String
     */
    String addData(AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo);

    /**
     * 根据条件删除对应的记录
     *
     * @param afterSaleServiceMaterialInfo
     * @return void
     */
    void delete(AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo);
    /**
     * 查询列表
     *
     * @param afterSaleServiceMaterialInfo
     * @return 查询结果列表
     */
    List<EmpAfterSaleServiceMaterialInfoBean> findList(AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo);

    /**
     * 查询列表
     *
     * @param afterSaleServiceMaterialInfo
     * @return 查询结果列表
     */
    List<AfterSaleServiceMaterialInfo> findListData(AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo);

    /**
     * 根据售后订单号查询售后配件信息
     * @param serviceAftersaleOrderId
     * @return 售后配件信息
     */
    List<EmpAfterSaleServiceMaterialInfoBean> getSumbitData(String serviceAftersaleOrderId) ;
}
