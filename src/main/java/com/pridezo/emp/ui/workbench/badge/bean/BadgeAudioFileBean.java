/*
 * Holds one recording file name from an entry in the badge's file-list reply; it is Serializable
 * and has only a plain getter and setter.
 */
package com.pridezo.emp.ui.workbench.badge.bean;

import java.io.Serializable;

/**
 * Description:工牌上的一个录音文件（录音文件查询回复 "list" 的一项）
 */
public class BadgeAudioFileBean implements Serializable {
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
