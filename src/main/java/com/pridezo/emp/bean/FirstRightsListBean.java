/*
 * Top-level rights entry with an id, a name, an available count and a list of second-level rights
 * entries.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class FirstRightsListBean implements Serializable {
    private int rightsId;
    private String rightsName;
    /**
     * Stored separately from secondRightsList, so it need not equal that list's size, and nothing
     * here bounds it.
     */
    private int availableCount;
    /**
     * Null until setSecondRightsList is called; the setter keeps the caller's list reference, so
     * later edits to that list show here.
     */
    private List<SecondRightsListBean> secondRightsList;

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

    public List<SecondRightsListBean> getSecondRightsList() {
        return secondRightsList;
    }

    public void setSecondRightsList(List<SecondRightsListBean> secondRightsList) {
        this.secondRightsList = secondRightsList;
    }
}
