/*
 * Pairs a video category ID with its category name, both set through the only constructor.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * Description : 视频分类
 */
public class VideoClasssifyBean implements Serializable {

    /**
     * The fields stay public and writable after construction.
     */
    public VideoClasssifyBean(String svcVideoClassifyId, String classifyName) {
        this.svcVideoClassifyId = svcVideoClassifyId;
        this.classifyName = classifyName;
    }

    /**
     * 视频分类ID
     */
    public String svcVideoClassifyId;
    /**
     * 视频分类
     */
    public String classifyName;

}
