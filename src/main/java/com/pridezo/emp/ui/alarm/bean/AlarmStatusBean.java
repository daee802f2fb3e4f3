/*
 * Serializable record of one alarm test: an int result (1 means success, per the field comment),
 * the test time kept as a string, and a free-text reason, with plain getters and setters.
 */
package com.pridezo.emp.ui.alarm.bean;

import java.io.Serializable;

/**
 * Description:报警器测试记录Bean
 */
public class AlarmStatusBean implements Serializable {
    /**
     * 测试结果，1 为成功
     */
    private int result;
    /**
     * 测试时间
     */
    private String testTime;
    /**
     * 备注（原因）
     */
    private String reason;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The time is returned exactly as set; nothing here parses or checks its format.
     */
    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
