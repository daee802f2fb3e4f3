/*
 * Mutable record of a machine's name, type, status, expiry day and feedback text, each a plain
 * string that is stored without parsing or checks.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BusinessMachineBean implements Serializable {
    private String name;
    private String type;
    private String status;
    /**
     * Expiry is raw text, so any date arithmetic or comparison must parse it first; nothing here
     * checks its format.
     */
    private String expireday;
    private String feedbackText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpireday() {
        return expireday;
    }

    public void setExpireday(String expireday) {
        this.expireday = expireday;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }
}
