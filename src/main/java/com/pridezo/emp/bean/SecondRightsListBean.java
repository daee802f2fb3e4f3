package com.pridezo.emp.bean;

import java.io.Serializable;

public class SecondRightsListBean implements Serializable {
    private String rightsItemsList;
    private int rightsId;
    private String availableCount;

    public String getRightsItemsList() {
        return rightsItemsList;
    }

    public int getRightsId() {
        return rightsId;
    }

    public String getAvailableCount() {
        return availableCount;
    }
}
