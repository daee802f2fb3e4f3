package com.pridezo.emp.bean;

import java.io.Serializable;

public class OrderReciveBean implements Serializable {
    private String bookStartTime;
    private String bookEndTime;
    private String workOrderId;
    private String address;
    private String serviceClassName;
    private String timeText;

    public String getBookStartTime() {
        return bookStartTime;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getAddress() {
        return address;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public String getTimeText() {
        return timeText;
    }
}
