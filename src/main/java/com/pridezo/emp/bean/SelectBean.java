/*
 * Serializable option with public name, id and selection-flag fields plus getters and setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 立管查询的可选项（小区、楼栋、单元）：名称、ID 及是否选中（"1" 选中，"0" 未选）
 */
public class SelectBean implements Serializable {
    public String mName;//名称
    public String mId;//ID
    public String isSelect;//是否选中

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance has to be
     * created with all three values.
     */
    public SelectBean(String mName, String mId, String isSelect) {
        this.mName = mName;
        this.mId = mId;
        this.isSelect = isSelect;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getIsSelect() {
        return isSelect;
    }

    /**
     * No method checks that the value is "1" or "0".
     */
    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
