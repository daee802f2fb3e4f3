/*
 * Bean for one customer or house label: an ID, a name, a type code and an update time, with plain
 * getters and setters.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * 表customer_house_label的实体 CustomerHouseLabel
 *
 */
public class CustomerHouseLabelPo extends BasePo {
    public static final String TABLE_NAME = "customer_house_label";
    public static final String TABLE_ALIAS = "CustomerHouseLabel";
    private static final long serialVersionUID = 1L;
    /**
     * 客户或房屋标签ID
     */
    private String labelId;
    /**
     * 标签名称
     */
    private String labelName;
    /**
     * 标签类型：1.客户标签 2.房屋标签
     */
    private Integer labelType;
    /**
     * 更新时间
     */
    private Date updateTime;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String value) {
        this.labelId = value;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String value) {
        this.labelName = value;
    }

    public Integer getLabelType() {
        return labelType;
    }

    /**
     * Takes any Integer, not only the 1 and 2 listed on the field; no check is made.
     */
    public void setLabelType(Integer value) {
        this.labelType = value;
    }

    /**
     * Returns the stored Date itself, so a caller changing it also changes this object.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }
}
