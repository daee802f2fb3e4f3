/*
 * Serializable route-recommendation label with a display name and an int type; the field comment
 * says types 1 and 2 each get their own color.
 */
package com.pridezo.emp.ui.map.bean;

import java.io.Serializable;

/**
 * Description:路线推荐的价值创造标签
 */
public class MapTypeBean implements Serializable {
    /**
     * 标签名称
     */
    private String labelName;
    /**
     * 标签类型，1、2 各有颜色
     */
    private int type;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * An unset type reads 0, which is neither 1 nor 2.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
