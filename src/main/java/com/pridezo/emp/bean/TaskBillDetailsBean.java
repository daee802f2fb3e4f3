/*
 * Holds one row of a task bill's detail list: ids, location and merchant text, counts, urgency
 * markers, plan days and two UI flags. Most numbers are nullable Integer, so "not set" stays null.
 * A few are primitive and read 0 when unset. Every field has a getter and setter. getTags differs
 * from the rest: it replaces a null list with an empty one and keeps it.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskBillDetailsBean implements Serializable {
    /**
     * 列表中是否勾选
     */
    public boolean isCheck;
    /**
     * 本轮是否作为紧急任务显示
     */
    private boolean urgent1;
    /**
     * The single id and the id list are separate fields; setting one never updates the other.
     */
    private Integer userLevelTaskId;
    private List<Integer> userLevelTaskIdList;
    private Integer specialTaskId;
    private Integer cityId;
    private String serveAddr;
    private String businessName;
    private String contractNo;
    private String tableSteelNo;
    private String merchantAlias;
    /**
     * Distance and coordinates are kept as text; nothing here parses or range-checks them.
     */
    private String distance;
    private String longitude;
    private String latitude;
    private Integer taskDetailClass;
    /**
     * This is a primitive int, so an unset plan state reads 0 and can't be told apart from an
     * explicit 0.
     */
    private int personalPlanState;
    /**
     * These counts are nullable Integer; unboxing one into an int without a null check throws
     * NullPointerException.
     */
    private Integer taskNum;
    private Integer taskFinishNum;
    private Integer taskPlanNum;
    private String planTime;
    private Integer overTimeFlag;
    private List<String> tags;
    private List<String> urgentLabel;
    /**
     * isUrgent (text), urgent1 (boolean), urgentLabel and urgentNum are four independent fields;
     * no setter keeps them consistent.
     */
    private String isUrgent;
    private String empNameFlag;
    private List<String> planDays;
    private boolean selectFlag;
    /**
     * grabOrder and urgentNum are primitive ints and default to 0.
     */
    private int grabOrder;
    private int urgentNum;

    public Integer getUserLevelTaskId() {
        return userLevelTaskId;
    }

    public void setUserLevelTaskId(Integer userLevelTaskId) {
        this.userLevelTaskId = userLevelTaskId;
    }

    public List<Integer> getUserLevelTaskIdList() {
        return userLevelTaskIdList;
    }

    public void setUserLevelTaskIdList(List<Integer> userLevelTaskIdList) {
        this.userLevelTaskIdList = userLevelTaskIdList;
    }

    public Integer getSpecialTaskId() {
        return specialTaskId;
    }

    public void setSpecialTaskId(Integer specialTaskId) {
        this.specialTaskId = specialTaskId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getServeAddr() {
        return serveAddr;
    }

    public void setServeAddr(String serveAddr) {
        this.serveAddr = serveAddr;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getTableSteelNo() {
        return tableSteelNo;
    }

    public void setTableSteelNo(String tableSteelNo) {
        this.tableSteelNo = tableSteelNo;
    }

    public String getMerchantAlias() {
        return merchantAlias;
    }

    public void setMerchantAlias(String merchantAlias) {
        this.merchantAlias = merchantAlias;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Integer getTaskDetailClass() {
        return taskDetailClass;
    }

    public void setTaskDetailClass(Integer taskDetailClass) {
        this.taskDetailClass = taskDetailClass;
    }

    public int getPersonalPlanState() {
        return personalPlanState;
    }

    public void setPersonalPlanState(int personalPlanState) {
        this.personalPlanState = personalPlanState;
    }

    public Integer getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(Integer taskNum) {
        this.taskNum = taskNum;
    }

    public Integer getTaskFinishNum() {
        return taskFinishNum;
    }

    public void setTaskFinishNum(Integer taskFinishNum) {
        this.taskFinishNum = taskFinishNum;
    }

    public Integer getTaskPlanNum() {
        return taskPlanNum;
    }

    public void setTaskPlanNum(Integer taskPlanNum) {
        this.taskPlanNum = taskPlanNum;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public Integer getOverTimeFlag() {
        return overTimeFlag;
    }

    public void setOverTimeFlag(Integer overTimeFlag) {
        this.overTimeFlag = overTimeFlag;
    }

    /**
     * When tags is null, a new empty ArrayList is created and stored, so the result is never null
     * and items a caller adds to it stay in this bean. After setTags(null), the next call makes a
     * fresh empty list.
     */
    public List<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Unlike getTags, this returns null when no list was set. getPlanDays and
     * getUserLevelTaskIdList behave the same way.
     */
    public List<String> getUrgentLabel() {
        return urgentLabel;
    }

    public void setUrgentLabel(List<String> urgentLabel) {
        this.urgentLabel = urgentLabel;
    }

    public String getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        this.isUrgent = isUrgent;
    }

    public String getEmpNameFlag() {
        return empNameFlag;
    }

    public void setEmpNameFlag(String empNameFlag) {
        this.empNameFlag = empNameFlag;
    }

    public List<String> getPlanDays() {
        return planDays;
    }

    public void setPlanDays(List<String> planDays) {
        this.planDays = planDays;
    }

    /**
     * This accessor pair wraps the public field isCheck; writing the field directly and calling
     * setCheck have the same effect.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isUrgent1() {
        return urgent1;
    }

    public void setUrgent1(boolean urgent1) {
        this.urgent1 = urgent1;
    }

    /**
     * The boolean getter uses the "get" prefix, not "is", unlike isCheck and isUrgent1.
     */
    public boolean getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public int getGrabOrder() {
        return grabOrder;
    }

    public void setGrabOrder(int grabOrder) {
        this.grabOrder = grabOrder;
    }

    public int getUrgentNum() {
        return urgentNum;
    }

    public void setUrgentNum(int urgentNum) {
        this.urgentNum = urgentNum;
    }
}
