/*
 * Carries the details of one service-order feedback record as plain fields: order identity and
 * type, address and finish time, who checked it and from where, the feedback reason, description
 * and evaluation, several string flags, and four image lists. Nothing is computed: each getter
 * returns its field and each setter overwrites it, so lists are shared by reference with whoever
 * passed them in. Three of the image lists hold ImageSummary entries, which pair a remark with a
 * summary string, while feedbackImageList holds bare strings.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackDetailsOrderBean implements Serializable {
    private String serviceClassName;
    private String address;
    /**
     * Kept as text, and the class neither parses nor validates it, so its format is whatever the
     * producer supplied.
     */
    private String finishOrderTime;
    private String checkSource;
    private String checker;
    private String feedbackReason;
    private String evaluation;
    private String securityCheckFlag;
    private String feedbackDesc;
    /**
     * Unlike feedbackImageList, these three lists hold ImageSummary objects, so each entry carries
     * a remark alongside its summary text; a list that was never set is null, not empty.
     */
    private List<ImageSummary> gasMeterImageList;
    private List<ImageSummary> panoramaImageList;
    private List<ImageSummary> liveSituationImageList;
    /**
     * Plain strings rather than ImageSummary entries, so no remark travels with these images.
     */
    private List<String> feedbackImageList;
    private String svcOrderFeedbackId;
    private String workOrderNo;
    private String feedbackStatus;
    private String contactsName;
    private String orderType;
    private String taskType;
    /**
     * Like securityCheckFlag, these flags are strings rather than booleans and no values are
     * checked, so callers must agree on the codes and expect null when a flag was never set.
     */
    private String surveyOrderFlag;
    private String linkageBoxFlag;
    private String heatingServiceFlag;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getSurveyOrderFlag() {
        return surveyOrderFlag;
    }

    public void setSurveyOrderFlag(String surveyOrderFlag) {
        this.surveyOrderFlag = surveyOrderFlag;
    }

    public String getLinkageBoxFlag() {
        return linkageBoxFlag;
    }

    public void setLinkageBoxFlag(String linkageBoxFlag) {
        this.linkageBoxFlag = linkageBoxFlag;
    }

    public String getHeatingServiceFlag() {
        return heatingServiceFlag;
    }

    public void setHeatingServiceFlag(String heatingServiceFlag) {
        this.heatingServiceFlag = heatingServiceFlag;
    }

    public String getSvcOrderFeedbackId() {
        return svcOrderFeedbackId;
    }

    public void setSvcOrderFeedbackId(String svcOrderFeedbackId) {
        this.svcOrderFeedbackId = svcOrderFeedbackId;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFinishOrderTime() {
        return finishOrderTime;
    }

    public void setFinishOrderTime(String finishOrderTime) {
        this.finishOrderTime = finishOrderTime;
    }

    public String getCheckSource() {
        return checkSource;
    }

    public void setCheckSource(String checkSource) {
        this.checkSource = checkSource;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getFeedbackReason() {
        return feedbackReason;
    }

    public void setFeedbackReason(String feedbackReason) {
        this.feedbackReason = feedbackReason;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getSecurityCheckFlag() {
        return securityCheckFlag;
    }

    public void setSecurityCheckFlag(String securityCheckFlag) {
        this.securityCheckFlag = securityCheckFlag;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are seen
     * through this bean too.
     */
    public List<ImageSummary> getGasMeterImageList() {
        return gasMeterImageList;
    }

    public void setGasMeterImageList(List<ImageSummary> gasMeterImageList) {
        this.gasMeterImageList = gasMeterImageList;
    }

    public List<ImageSummary> getPanoramaImageList() {
        return panoramaImageList;
    }

    public void setPanoramaImageList(List<ImageSummary> panoramaImageList) {
        this.panoramaImageList = panoramaImageList;
    }

    public List<ImageSummary> getLiveSituationImageList() {
        return liveSituationImageList;
    }

    public void setLiveSituationImageList(List<ImageSummary> liveSituationImageList) {
        this.liveSituationImageList = liveSituationImageList;
    }

    public List<String> getFeedbackImageList() {
        return feedbackImageList;
    }

    public void setFeedbackImageList(List<String> feedbackImageList) {
        this.feedbackImageList = feedbackImageList;
    }


    /**
     * Non-static inner class: each instance holds a reference to an enclosing
     * FeedbackDetailsOrderBean, so it must be created through one, as in outer.new ImageSummary(),
     * and serializing it also writes the enclosing bean. Its two fields are public, so they can be
     * read or set directly as well as through the accessors.
     */
    public class ImageSummary implements Serializable {

        public String imageRemark;
        public String imageSummary;

        public String getImageRemark() {
            return imageRemark;
        }

        public void setImageRemark(String imageRemark) {
            this.imageRemark = imageRemark;
        }

        public String getImageSummary() {
            return imageSummary;
        }

        public void setImageSummary(String imageSummary) {
            this.imageSummary = imageSummary;
        }
    }
}
