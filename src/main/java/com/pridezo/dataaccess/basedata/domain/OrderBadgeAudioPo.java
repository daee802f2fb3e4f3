/*
 * Holds one audio file linked to an order as a mutable bean extending BasePo. It keeps an audio
 * id, a String order id, a file name and an Integer order type, each behind a plain getter and
 * setter with no checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * @desc ：留言牌录音实体类
 */

public class OrderBadgeAudioPo extends BasePo {

    public final static String TABLE_ALIAS = "OrderBadgeAudioPo";

    public final static String TABLE_NAME = "order_badge_audio";

    //音频id
    private String audioId;

    //工单id
    private String workerOrderId;

    //文件名
    private String fileName;

    //录音类型
    private Integer orderType;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getWorkerOrderId() {
        return workerOrderId;
    }

    /**
     * Unlike in OrderAudioPo, the accessors here keep the field's workerOrderId name.
     */
    public void setWorkerOrderId(String workerOrderId) {
        this.workerOrderId = workerOrderId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }
}
