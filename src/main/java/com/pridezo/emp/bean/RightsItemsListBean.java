package com.pridezo.emp.bean;

import java.io.Serializable;

public class RightsItemsListBean implements Serializable {
    private int itemChecked;
    private int itemId;

    public void setItemChecked(int itemChecked) {
        this.itemChecked = itemChecked;
    }

    public int getItemChecked() {
        return itemChecked;
    }

    public int getItemId() {
        return itemId;
    }
}
