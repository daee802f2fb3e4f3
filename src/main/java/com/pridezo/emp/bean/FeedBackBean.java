/*
 * Read-only view of a feedback record on a work order: order number and type, service class,
 * evaluation result, address, reason, deadline and time. It has no setters or constructor
 * arguments, so fields are filled only by reflection or deserialization, and the deadline and time
 * are raw strings that need parsing before any comparison.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable {
    private String workOrderNo;
    private String orderType;
    private String serviceClassName;
    private String evaluateResult;
    private String address;
    private String feedbackReason;
    private String feedbackDeadline;
    private String feedbackTime;

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public String getEvaluateResult() {
        return evaluateResult;
    }

    public String getAddress() {
        return address;
    }

    public String getFeedbackReason() {
        return feedbackReason;
    }

    public String getFeedbackDeadline() {
        return feedbackDeadline;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }
}
