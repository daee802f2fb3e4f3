/*
 * Serializable choice item with an id, a display name and a noClick flag, each with a getter and
 * setter.
 */
package com.pridezo.emp.ui.pressure_monitoring.bean;

import java.io.Serializable;

/**
 * Description:主数据选择项（小区或楼栋）；noClick 的项保持选中，点击无效
 */
public class MasterChoiceItemBean implements Serializable {
    private String itemId;
    private String itemName;
    /**
     * Defaults to false, so items are clickable unless setNoClick(true) is called.
     */
    private boolean noClick;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isNoClick() {
        return noClick;
    }

    public void setNoClick(boolean noClick) {
        this.noClick = noClick;
    }
}
