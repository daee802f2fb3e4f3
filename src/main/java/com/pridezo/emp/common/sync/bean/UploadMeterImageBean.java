package com.pridezo.emp.common.sync.bean;

import java.util.List;

/**
 * Carries a meter-reading plan's id and its image summaries, in the order the files are sent.
 */
public class UploadMeterImageBean {

    /**
     * 抄表计划ID
     */
    private Integer meterPlanId;

    /**
     * 抄表图片摘要列表
     */
    private List<String> imagesList;

    public Integer getMeterPlanId() {
        return meterPlanId;
    }

    public void setMeterPlanId(Integer meterPlanId) {
        this.meterPlanId = meterPlanId;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }
}
