/*
 * Holds a security check's hidden-danger image id list, stored and returned as given, with null
 * accepted.
 */
package com.pridezo.emp.common.sync.bean;

import java.util.List;

public class UploadMeterSecurityCheckBean {

    /**
     * 隐患图片ID列表
     */
    private List<String> hiddenDangerImageList;

    public List<String> getHiddenDangerImageList() {
        return hiddenDangerImageList;
    }

    public void setHiddenDangerImageList(List<String> hiddenDangerImageList) {
        this.hiddenDangerImageList = hiddenDangerImageList;
    }
}
