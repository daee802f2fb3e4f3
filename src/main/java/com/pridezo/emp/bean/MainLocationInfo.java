/*
 * Mutable setting for one key step: a nullable Integer id, a step code and name, a prompt and an
 * example image URL, each read and written through its own getter and setter without checks.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 特殊事项（关键步骤）的设置：拒单规则中的关键位置拍照要求
 */
public class MainLocationInfo implements Serializable {

    /** 特殊事项设置 id */
    private Integer svcSpecialImportantStepSettingId;
    /** 关键步骤编码 */
    private String importantStepCode;
    /** 关键步骤名称 */
    private String importantStepName;
    /** 拍照提示 */
    private String prompt;
    /** 示例图片地址 */
    private String imgUrl;

    /**
     * Returns null when unset, and unboxing the result straight into an int throws
     * NullPointerException.
     */
    public Integer getSvcSpecialImportantStepSettingId() {
        return svcSpecialImportantStepSettingId;
    }

    public void setSvcSpecialImportantStepSettingId(Integer svcSpecialImportantStepSettingId) {
        this.svcSpecialImportantStepSettingId = svcSpecialImportantStepSettingId;
    }

    public String getImportantStepCode() {
        return importantStepCode;
    }

    public void setImportantStepCode(String importantStepCode) {
        this.importantStepCode = importantStepCode;
    }

    public String getImportantStepName() {
        return importantStepName;
    }

    public void setImportantStepName(String importantStepName) {
        this.importantStepName = importantStepName;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * Returns the stored text as is; nothing here checks that it is a well-formed URL or that it
     * is non-empty.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
