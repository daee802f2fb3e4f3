package com.pridezo.emp.bean.yyt;

import java.io.Serializable;

public class CollectQuestBean implements Serializable {
    private String serviceItemId;
    private String serviceClassId;
    private int id;

    public String getServiceItemId() {
        return serviceItemId;
    }

    public String getServiceClassId() {
        return serviceClassId;
    }

    public int getId() {
        return id;
    }
}
