package com.pridezo.emp.bean;

import java.io.Serializable;

public class MainLocationInfo implements Serializable {
    private Integer svcSpecialImportantStepSettingId;
    private String importantStepCode;
    private String importantStepName;
    private String prompt;
    private String imgUrl;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
