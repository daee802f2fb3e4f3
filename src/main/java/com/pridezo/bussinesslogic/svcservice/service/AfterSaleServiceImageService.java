package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;

import java.util.List;

/**
 * One Po type serves as the row to add, the delete condition and the query filter. addData returns
 * its result as a String.
 */
public interface AfterSaleServiceImageService {
    /**
     * 添加数据
     *
     * @param afterSaleServiceImagePo
     * @return java.lang.String
     */
    String addData(AfterSaleServiceImagePo afterSaleServiceImagePo);

    /**
     * 根据条件删除对应的记录
     *
     * @param afterSaleServiceImagePo
     * @return void
     */
    void delete(AfterSaleServiceImagePo afterSaleServiceImagePo);
    /**
     * 查询列表
     *
     * @param afterSaleServiceImagePo
     * @return 查询结果列表
     */
    List<AfterSaleServiceImagePo> findList(AfterSaleServiceImagePo afterSaleServiceImagePo);
}
