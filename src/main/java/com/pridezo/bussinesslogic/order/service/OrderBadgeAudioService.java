package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.OrderBadgeAudioPo;

import java.util.List;

/**
 * 描述:无文本
 * 工牌审核语音识别集合服务接口
 *
 */
public interface OrderBadgeAudioService {

    /**
     * 是否存在某个文件名称的音频文本信息
     * @param fileName
     * @return
     */
    OrderBadgeAudioPo getDataByFileName(String fileName);

    /**
     * 添加音频文本
     * @param badgeAudioPo
     */
    void addData(OrderBadgeAudioPo badgeAudioPo);

    /**
     * 查询工牌审核无文本信息
     * @param workOrderId
     * @return
     */
    List<OrderBadgeAudioPo> getDataByWorkId(String workOrderId);
}
