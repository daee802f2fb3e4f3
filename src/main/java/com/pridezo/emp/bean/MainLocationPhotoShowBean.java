/*
 * Carries one display group of place photos: a name, a prompt text and the list of image records
 * shown under them. Unlike most sibling beans here, it is not Serializable.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import java.util.List;

public class MainLocationPhotoShowBean {
    private String name;
    private String prompt;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through the getter.
     */
    private List<SvcPivotalPlaceRecordImagePo> imagePoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<SvcPivotalPlaceRecordImagePo> getImagePoList() {
        return imagePoList;
    }

    public void setImagePoList(List<SvcPivotalPlaceRecordImagePo> imagePoList) {
        this.imagePoList = imagePoList;
    }
}
