/*
 * Declares storage for photos of cancelled work orders: save a batch, list them by order id, and
 * delete one photo by its integer primary key.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcOrderCancelImagePo;

import java.util.List;

public interface IOrderCancelPhotoService {
    /**
     * 批量保存取消工单照片
     * @param svcOrderCancelImagePoList
     */
    void saveCancelImages(List<SvcOrderCancelImagePo> svcOrderCancelImagePoList);

    /**
     * 根据工单号查询取消工单照片
     * @param orderId
     * @return
     */
    List<SvcOrderCancelImagePo> findCancelImages(String orderId);

    /**
     * 根据主健删除图片
     */
    void deleteImageById(int id);
}
