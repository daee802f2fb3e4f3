/*
 * Stores, deletes and finds image records for an AI safety valve check, passing each call straight
 * to one DAO built from the context in the constructor.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IAiSafetyValveCheckImageService;
import com.pridezo.dataaccess.basedata.domain.AiSafetyValveCheckImagePo;
import com.pridezo.dataaccess.order.dao.AiSafetyValveCheckImageDao;

import java.util.List;

public class AiSafetyValveCheckImageServiceImpl extends BaseService implements IAiSafetyValveCheckImageService {

    private AiSafetyValveCheckImageDao aiSafetyValveCheckImageDao;

    public AiSafetyValveCheckImageServiceImpl(Context context) {
        super(context);
        aiSafetyValveCheckImageDao = new AiSafetyValveCheckImageDao(mContext);
    }

    /**
     * 保存AI界面上的图片
     *
     * @param aiSafetyValveCheckImagePo
     */
    @Override
    public void saveImage(List<AiSafetyValveCheckImagePo> aiSafetyValveCheckImagePo) {
        aiSafetyValveCheckImageDao.saveImages(aiSafetyValveCheckImagePo);
    }

    /**
     * Argument order differs between methods: device number comes first here, but work order id
     * comes first in findAiImages, and each wrapper passes its arguments to the DAO in its own
     * order.
     */
    @Override
    public void delImageByDeviceNo(String deviceNo, String workOrderId) {
        aiSafetyValveCheckImageDao.delImageByDeviceNo(deviceNo, workOrderId);
    }

    @Override
    public List<AiSafetyValveCheckImagePo> findAiImages(String workOrderId, String deviceNo) {
        return aiSafetyValveCheckImageDao.findAiImages(workOrderId, deviceNo);
    }
}
