/*
 * Declares storage for AI safety-valve check images: save a batch, delete by order and equipment
 * number, and list by order and equipment id, so callers need both equipment identifiers.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.AiSafetyValveCheckImagePo;

import java.util.List;

public interface IAiSafetyValveCheckImageService {

    /**
     * 拍照保存图片
     * @param aiImagePos
     */
    void saveImage(List<AiSafetyValveCheckImagePo> aiImagePos);

    /**
     * 根据设备表编号双开阀门软连接设备表ID删除图片
     */
    void delImageByDeviceNo(String orderId,String equipmentNo);

    /**
     * 查询AI图片
     * @param orderId
     * @param equipmentId
     * @return
     */
    List<AiSafetyValveCheckImagePo> findAiImages(String orderId,String equipmentId);
}
