/*
 * Serializable item within a rights list, with an id, a name, a count and a checked marker, each a
 * plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class RightsItemsListBean implements Serializable {
    private int itemId;
    private String itemName;
    private int itemCount;
    /**
     * Held as an int rather than a boolean; no method limits it to particular values, and it reads
     * 0 when never set.
     */
    private int itemChecked;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemChecked() {
        return itemChecked;
    }

    public void setItemChecked(int itemChecked) {
        this.itemChecked = itemChecked;
    }
}
