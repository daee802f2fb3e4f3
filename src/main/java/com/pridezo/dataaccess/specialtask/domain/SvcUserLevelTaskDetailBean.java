/*
 * Extends the user-level task detail record with display and summary fields: community and service
 * class names, task type, customer, money totals, work order and its status. Every member is a
 * plain field with a get/set pair and no checks, so boxed and object fields stay null, and the
 * flag stays false, until set.
 */
package com.pridezo.dataaccess.specialtask.domain;

import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;

import java.math.BigDecimal;
import java.util.Date;

public class SvcUserLevelTaskDetailBean extends SvcUserLevelTaskDetailPo {
    /**
     * 是否可以放任务 true：可以放任务
     */
    private boolean aBoolean;

    private String communityName;
    /**
     * The service class id and name are separate fields, so setting one never fills the other.
     */
    private Integer serviceClassId;
    private String serviceClassName;
    /**
     * The setter stores the given Date and the getter hands back the same object, so changing the
     * returned Date changes this bean.
     */
    private Date taskEndTime; //任务完成日期
    private String taskTypeName;
    /**
     * The numeric task type and taskTypeName are set independently, and nothing here keeps them in
     * step.
     */
    private Integer taskType;
    private String customerId;
    /**
     * Nothing here derives one money total from another, so a caller filling paidTotal and
     * receivableOriginalTotal must also set receivableTotal itself.
     */
    private BigDecimal receivableOriginalTotal;  //应收
    private BigDecimal paidTotal; //实收
    private BigDecimal receivableTotal;//欠费
    private BigDecimal countTotal;//总工作量
    private Integer workOrderId;
    /**
     * 1.计划中
     * 2.已取消
     * 3.已终止
     * 4.已完成
     * 5.审核通过
     * 6.取消审核通过
     */
    private Integer orderStatus;

    /**
     * This is a primitive flag, so unlike the boxed fields it reads false, never null, when it has
     * not been set.
     */
    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public Date getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(Date taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public BigDecimal getReceivableOriginalTotal() {
        return receivableOriginalTotal;
    }

    public void setReceivableOriginalTotal(BigDecimal receivableOriginalTotal) {
        this.receivableOriginalTotal = receivableOriginalTotal;
    }

    public BigDecimal getPaidTotal() {
        return paidTotal;
    }

    public void setPaidTotal(BigDecimal paidTotal) {
        this.paidTotal = paidTotal;
    }

    public BigDecimal getReceivableTotal() {
        return receivableTotal;
    }

    public void setReceivableTotal(BigDecimal receivableTotal) {
        this.receivableTotal = receivableTotal;
    }

    public BigDecimal getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(BigDecimal countTotal) {
        this.countTotal = countTotal;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    /**
     * Accepts any Integer, including null or values outside the listed codes 1 to 6.
     */
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

}
