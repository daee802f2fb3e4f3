/*
 * Holds one hazard photo's metadata: its own id, the hazard it belongs to, a summary, a label,
 * three timestamps and a delete flag. Each accessor reads or writes one field with no checks, so
 * every field stays null until set; HiddenDangerPo keeps a list of these as its
 * hiddenDangerImages.
 */
package com.pridezo.dataaccess.safetyInspection.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 功能：隐患图片
 */
public class MdHiddenDangerImagePo implements Serializable {
    public static final String TABLE_ALIAS = "MdHiddenDangerImage";
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    /**
     * 隐患图片ID
     */
    private Integer hiddenDangerImageId;
    /**
     * 隐患ID
     */
    private Integer hiddenDangerId;
    /**
     * 图片描述
     */
    private String imageSummary;
    /**
     * 图片标签
     */
    private String labelContent;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 服务器创建时间
     */
    private Date screateTime;
    /**
     * 服务器更新时间
     */
    private Date supdateTime;
    /**
     * 删除标记
     */
    private Integer delFlag;

    public Integer getHiddenDangerImageId() {
        return hiddenDangerImageId;
    }

    public void setHiddenDangerImageId(Integer value) {
        this.hiddenDangerImageId = value;
    }

    /**
     * The hazard id is an Integer here, whereas HiddenDangerPo and SvcHiddenDangerImageOrderBean
     * keep theirs as a String, so joining a photo to its hazard needs a conversion, and a
     * non-numeric hazard id has no Integer form.
     */
    public Integer getHiddenDangerId() {
        return hiddenDangerId;
    }

    public void setHiddenDangerId(Integer value) {
        this.hiddenDangerId = value;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String value) {
        this.imageSummary = value;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String value) {
        this.labelContent = value;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    public Date getScreateTime() {
        return screateTime;
    }

    public void setScreateTime(Date value) {
        this.screateTime = value;
    }

    public Date getSupdateTime() {
        return supdateTime;
    }

    public void setSupdateTime(Date value) {
        this.supdateTime = value;
    }

    /**
     * Returns the boxed flag, which is null until set; unboxing it into an int throws a
     * NullPointerException.
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer value) {
        this.delFlag = value;
    }
}
