package com.pridezo.emp.bean;

import java.io.Serializable;

public class BusinessMachineBean implements Serializable {
    private String type;
    private String name;
    private String expireday;
    private String status;
    private String feedbackText;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getExpireday() {
        return expireday;
    }

    public String getStatus() {
        return status;
    }

    public String getFeedbackText() {
        return feedbackText;
    }
}
