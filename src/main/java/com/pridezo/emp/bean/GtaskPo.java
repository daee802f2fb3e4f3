/*
 * Describes one work task as a row in a task list. It holds booking and planned service times,
 * contact and address details, fault text, service class, order ids and numbers, source and status
 * codes, and two booleans: one says whether the task can be taken, the other whether received
 * tasks are shown. viewType picks one of the two row kinds named by the constants, and community
 * and strDate let rows be grouped by place and by date. Fields are only stored and returned;
 * numeric codes use Integer, so any of them may be null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.Date;

public class GtaskPo implements Serializable {
    /**
     * Values for viewType: 0 marks a header row and 1 a body row. viewType is an Integer, so check
     * it for null before comparing it with these constants, because unboxing a null throws
     * NullPointerException.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = 0;//headerview
    public static final int ITEM_VIEW_TYPE_BODY_ONE = 1;//listview

    private Date bookStartTime; //预约开始时间
    private Date bookEndTime; //预约结束时间
    private Integer viewType;    // view 类型
    /**
     * An Integer code with no values listed here; like the other Integer fields, it is null until
     * set.
     */
    private Integer relationStatus;    //上下门工单标记
    private String contactsMobile;  //联系人电话
    private Integer changeBookCount; //改约次数
    private Integer workTaskId;
    private String detailAddress; //客户地址
    private String faultDesc; //故障描述
    private String community;   // 用于标记每个view 归属地
    private String strDate;     //日期
    private Integer serviceClassId;
    private String serviceClassName;
    private Integer workOrderId;
    private String thirdOrderNo;
    /**
     * An Integer, so compare it with equals or after a null check rather than unboxing it
     * directly.
     */
    private Integer orderSource; // 工单来源：1-用户建议，2-内部建议，3-接口数据，4-工单指派，5-人工补单
    /**
     * Unlike orderSource, this field and deliverySaleOrderStatus hold their codes as Strings, so
     * compare them with "0", "1" or "2", not with numbers.
     */
    private String allToScatteredStatus; //全量客服散开标识：0：普通分配数据 1：全量散开数据 2：散开全部数据
    private String deliverySaleOrderStatus; //交付工单：0：无 1：是
    private Date planStartServiceTime;//计划开始服务时间
    private Date planEndServiceTime;//计划完成时间
    private Integer longPeriodType;//长期工单状态
    private String workOrderNo; //工单编号
    private Integer surveyOrderFlag; // 探测器作业标识
    /**
     * A primitive boolean, so it defaults to false and the task cannot be taken until it is set
     * true; the getter is isGetTaskFlag, which gives the JavaBeans property name getTaskFlag.
     */
    private boolean getTaskFlag;// true 可以点击获取工单
    /**
     * The field keeps the is prefix, but the accessors isShowByReceive and setShowByReceive give
     * the JavaBeans property name showByReceive; the default is false.
     */
    private boolean isShowByReceive; //是否显示被接收的工单

    public Integer getSurveyOrderFlag() {
        return surveyOrderFlag;
    }

    public void setSurveyOrderFlag(Integer surveyOrderFlag) {
        this.surveyOrderFlag = surveyOrderFlag;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public Integer getLongPeriodType() {
        return longPeriodType;
    }

    public void setLongPeriodType(Integer longPeriodType) {
        this.longPeriodType = longPeriodType;
    }

    public Date getPlanStartServiceTime() {
        return planStartServiceTime;
    }

    public void setPlanStartServiceTime(Date planStartServiceTime) {
        this.planStartServiceTime = planStartServiceTime;
    }

    public Date getPlanEndServiceTime() {
        return planEndServiceTime;
    }

    public void setPlanEndServiceTime(Date planEndServiceTime) {
        this.planEndServiceTime = planEndServiceTime;
    }

    public String getDeliverySaleOrderStatus() {
        return deliverySaleOrderStatus;
    }

    public void setDeliverySaleOrderStatus(String deliverySaleOrderStatus) {
        this.deliverySaleOrderStatus = deliverySaleOrderStatus;
    }

    public String getAllToScatteredStatus() {
        return allToScatteredStatus;
    }

    public void setAllToScatteredStatus(String allToScatteredStatus) {
        this.allToScatteredStatus = allToScatteredStatus;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    /**
     * Date is mutable and the getter returns the stored object, so a caller that changes it also
     * changes this task's booking time.
     */
    public Date getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(Date bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public Date getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(Date bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public Integer getWorkTaskId() {
        return workTaskId;
    }

    public void setWorkTaskId(Integer workTaskId) {
        this.workTaskId = workTaskId;
    }

    public Integer getChangeBookCount() {
        return changeBookCount;
    }

    public void setChangeBookCount(Integer changeBookCount) {
        this.changeBookCount = changeBookCount;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public Integer getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(Integer relationStatus) {
        this.relationStatus = relationStatus;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public boolean isGetTaskFlag() {
        return getTaskFlag;
    }

    public void setGetTaskFlag(boolean getTaskFlag) {
        this.getTaskFlag = getTaskFlag;
    }


    public boolean isShowByReceive() {
        return isShowByReceive;
    }

    public void setShowByReceive(boolean showByReceive) {
        isShowByReceive = showByReceive;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }
}
