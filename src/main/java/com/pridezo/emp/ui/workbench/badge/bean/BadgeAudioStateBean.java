/*
 * Holds the recording file name carried by a badge recording-state reply; it is Serializable and
 * has only a plain getter and setter, with no checks.
 */
package com.pridezo.emp.ui.workbench.badge.bean;

import java.io.Serializable;

/**
 * Description:工牌录音状态回复；开始录音时带上录音文件名
 */
public class BadgeAudioStateBean implements Serializable {
    /**
     * 录音文件名
     */
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
