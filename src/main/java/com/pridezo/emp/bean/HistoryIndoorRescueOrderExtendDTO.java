/*
 * Holds the indoor-rescue part of a historical order: the scene condition, a scene image URL and a
 * transfer flag. Each is a String that starts null and is stored and returned unchanged.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 户内抢险扩展实体类
 */
public class HistoryIndoorRescueOrderExtendDTO implements Serializable {

    // 现场情况
    private String sceneCondition;

    // 现场图片
    private String sceneImageUrl;

    /**
     * 转单标识
     */
    private String tranferOrderFlag;


    public String getSceneCondition() {
        return sceneCondition;
    }

    public void setSceneCondition(String sceneCondition) {
        this.sceneCondition = sceneCondition;
    }

    public String getSceneImageUrl() {
        return sceneImageUrl;
    }

    public void setSceneImageUrl(String sceneImageUrl) {
        this.sceneImageUrl = sceneImageUrl;
    }

    /**
     * The flag is text, not a boolean, so compare it with equals; null means it was never set.
     */
    public String getTranferOrderFlag() {
        return tranferOrderFlag;
    }

    public void setTranferOrderFlag(String tranferOrderFlag) {
        this.tranferOrderFlag = tranferOrderFlag;
    }
}
