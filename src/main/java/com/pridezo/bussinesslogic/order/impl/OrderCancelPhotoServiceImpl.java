/*
 * Saves, lists and deletes photos attached to order cancellation, forwarding each call to one
 * OrderCancelPhotoDao.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderCancelPhotoService;
import com.pridezo.dataaccess.basedata.domain.SvcOrderCancelImagePo;
import com.pridezo.dataaccess.order.dao.OrderCancelPhotoDao;

import java.util.List;

/**
 * <p>
 * 取消订单照片的实现类
 * </p>
 */
public class OrderCancelPhotoServiceImpl extends BaseService implements IOrderCancelPhotoService {

    private final OrderCancelPhotoDao mOrderDetailDemoDao;

    public OrderCancelPhotoServiceImpl(Context context) {
        super(context);
        mOrderDetailDemoDao = new OrderCancelPhotoDao(mContext);
    }

    /**
     * 存储取消订单的照片List<SvcOrderCancelImagePo>
     */
    @Override
    public void saveCancelImages(List<SvcOrderCancelImagePo> cancleInfo) {
        // Saving goes through the DAO's saveReadMeterImages method, with the list passed on
        // unchanged.
        mOrderDetailDemoDao.saveReadMeterImages(cancleInfo);
    }

    /**
     * @param workOrderId 服务单Id
     * @return
     */
    @Override
    public List<SvcOrderCancelImagePo> findCancelImages(String workOrderId) {

        // Photos are looked up by work order id, while deleteImageById works on a single image id.
        return mOrderDetailDemoDao.findCancelImages(workOrderId);
    }


    /**
     * 根据id删除不用的取消订单图片
     *
     * @param id
     */
    @Override
    public void deleteImageById(int id) {
        // Deletes one image row by its int id, so several unused images need one call each.
        mOrderDetailDemoDao.deleteImageById(id);

    }


}
