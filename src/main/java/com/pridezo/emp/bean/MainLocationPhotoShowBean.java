package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import java.io.Serializable;
import java.util.List;

public class MainLocationPhotoShowBean implements Serializable {
    private String name;
    private List<SvcPivotalPlaceRecordImagePo> imagePoList;
    private String prompt;

    public void setName(String name) {
        this.name = name;
    }

    public void setImagePoList(List<SvcPivotalPlaceRecordImagePo> imagePoList) {
        this.imagePoList = imagePoList;
    }

    public List<SvcPivotalPlaceRecordImagePo> getImagePoList() {
        return imagePoList;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getName() {
        return name;
    }

    public String getPrompt() {
        return prompt;
    }
}
