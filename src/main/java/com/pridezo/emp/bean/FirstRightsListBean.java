package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class FirstRightsListBean implements Serializable {
    private List<SecondRightsListBean> secondRightsList;
    private int rightsId;
    private String rightsName;
    private String availableCount;

    public List<SecondRightsListBean> getSecondRightsList() {
        return secondRightsList;
    }

    public int getRightsId() {
        return rightsId;
    }

    public String getRightsName() {
        return rightsName;
    }

    public String getAvailableCount() {
        return availableCount;
    }
}
