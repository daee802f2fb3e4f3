package com.pridezo.emp.bean;

public class FeedBackBean {
    private String orderType;
    private String serviceClassName;
    private String evaluateResult;
    private String address;
    private String feedbackReason;
    private String feedbackDeadline;
    private String feedbackTime;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public String getEvaluateResult() {
        return evaluateResult;
    }

    public void setEvaluateResult(String evaluateResult) {
        this.evaluateResult = evaluateResult;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFeedbackReason() {
        return feedbackReason;
    }

    public void setFeedbackReason(String feedbackReason) {
        this.feedbackReason = feedbackReason;
    }

    public String getFeedbackDeadline() {
        return feedbackDeadline;
    }

    public void setFeedbackDeadline(String feedbackDeadline) {
        this.feedbackDeadline = feedbackDeadline;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }
}
