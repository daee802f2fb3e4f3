package com.pridezo.emp.bean;

import java.io.Serializable;

public class LinkMasterDataListBean implements Serializable {
    private boolean check;
    private String name;
    private String phoneNumber;
    private String address;

    public boolean isCheck() {
        return check;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }
}
