/*
 * Holds one audio recording tied to an order as a mutable bean extending BasePo: its id, order id,
 * file path, summary, duration, remark, the synData and synAly strings and an order type. Each
 * value is set and read through plain accessors with no checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * @desc ：录音
 */

public class OrderAudioPo extends BasePo {

    public final static String TABLE_ALIAS = "OrderAudioDao";

    public final static String TABLE_NAME = "order_audio";

    private String audioId;

    /**
     * The field is named workerOrderId but its accessors are getWorkOrderId and setWorkOrderId, so
     * property-based mapping sees workOrderId while field-based mapping sees workerOrderId. The id
     * is a String here.
     */
    private String workerOrderId;

    private String  audioPath  ;

    /**
     * Exposed as audioSummary through getAudioSummary and setAudioSummary, not under its field
     * name.
     */
    private String  recordingSummary  ;

    /**
     * An Integer duration that is null until set, so unboxing it into an int throws
     * NullPointerException.
     */
    private Integer recordingDuration;

    private String recordingRemark;

    private String synData;

    private String synAly;

    private Integer orderType;

    public String getSynData() {
        return synData;
    }

    public void setSynData(String synData) {
        this.synData = synData;
    }

    public String getSynAly() {
        return synAly;
    }

    public void setSynAly(String synAly) {
        this.synAly = synAly;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getRecordingDuration() {
        return recordingDuration;
    }

    public void setRecordingDuration(Integer recordingDuration) {
        this.recordingDuration = recordingDuration;
    }

    public String getRecordingRemark() {
        return recordingRemark;
    }

    public void setRecordingRemark(String recordingRemark) {
        this.recordingRemark = recordingRemark;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getWorkOrderId() {
        return workerOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workerOrderId = workOrderId;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioSummary() {
        return recordingSummary;
    }

    public void setAudioSummary(String audioSummary) {
        this.recordingSummary = audioSummary;
    }
}
