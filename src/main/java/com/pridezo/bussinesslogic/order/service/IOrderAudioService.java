package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;

/**
 * 工单音频
 */
public interface IOrderAudioService {


    /**
     * 保存工单音频
     * @param audioPo
     */
    public String add(OrderAudioPo audioPo) throws ParamsException, BusinessException;


    /**
     * 更新工单音频(包含服务录音)
     * @param audioPo
     */
    public void update(OrderAudioPo audioPo) throws ParamsException, BusinessException;

    /**
     * 获取工单音频数据
     * @param audioId
     * @return
     */
    public OrderAudioPo findInfoByAudioId(String audioId);

    /**
     * 根据工单获取音频
     * @param orderId
     * @param audioType
     * @return
     */
    public OrderAudioPo findInfoByOrderId(String orderId,String audioType);

    /**
     * 根据工单获取音频
     * @param orderId
     * @param audioType
     * @param itemCode
     * @return
     */
    public List<OrderAudioPo> findList(String orderId, String audioType, String itemCode);

    /**
     * 删除音频（包含服务录音）
     * @param audioId
     */
    public void delete(String audioId);
}
