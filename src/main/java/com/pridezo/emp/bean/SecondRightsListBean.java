/*
 * Serializable rights entry with an id, a name, an available count and the list of its item
 * entries, each a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class SecondRightsListBean implements Serializable {
    private int rightsId;
    private String rightsName;
    /**
     * Stored separately from rightsItemsList and not derived from the items or their counts, so it
     * can differ from them.
     */
    private int availableCount;
    private List<RightsItemsListBean> rightsItemsList;

    public int getRightsId() {
        return rightsId;
    }

    public void setRightsId(int rightsId) {
        this.rightsId = rightsId;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public List<RightsItemsListBean> getRightsItemsList() {
        return rightsItemsList;
    }

    /**
     * The setter keeps the caller's list reference rather than a separate list.
     */
    public void setRightsItemsList(List<RightsItemsListBean> rightsItemsList) {
        this.rightsItemsList = rightsItemsList;
    }
}
