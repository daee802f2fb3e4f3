package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBillDetailsBean implements Serializable {
    private boolean check;
    private int grabOrder;
    private String distance;
    private boolean urgent1;
    private int urgentNum;
    private boolean selectFlag;
    private String taskNum;
    private String taskFinishNum;
    private Integer userLevelTaskId;
    private Integer specialTaskId;
    private Integer cityId;
    private String userLevelTaskIdList;
    private List<String> tags;
    private String urgentLabel;
    private int taskDetailClass;
    private int personalPlanState;
    private String empNameFlag;
    private List<String> planDays;
    private String businessName;
    private String contractNo;
    private String tableSteelNo;
    private String merchantAlias;
    private String serveAddr;
    private String taskPlanNum;
    private String planTime;
    private String overTimeFlag;
    private String longitude;
    private String latitude;
    private String isUrgent;
    public String isCheck;

    public boolean getSelectFlag() {
        return selectFlag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getTaskFinishNum() {
        return taskFinishNum;
    }

    public Integer getUserLevelTaskId() {
        return userLevelTaskId;
    }

    public Integer getSpecialTaskId() {
        return specialTaskId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getUserLevelTaskIdList() {
        return userLevelTaskIdList;
    }

    public void setGrabOrder(int grabOrder) {
        this.grabOrder = grabOrder;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUrgentLabel() {
        return urgentLabel;
    }

    public int getTaskDetailClass() {
        return taskDetailClass;
    }

    public int getPersonalPlanState() {
        return personalPlanState;
    }

    public String getEmpNameFlag() {
        return empNameFlag;
    }

    public List<String> getPlanDays() {
        return planDays;
    }

    public int getUrgentNum() {
        return urgentNum;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getTableSteelNo() {
        return tableSteelNo;
    }

    public String getMerchantAlias() {
        return merchantAlias;
    }

    public String getDistance() {
        return distance;
    }

    public String getServeAddr() {
        return serveAddr;
    }

    public String getTaskPlanNum() {
        return taskPlanNum;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getOverTimeFlag() {
        return overTimeFlag;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIsUrgent() {
        return isUrgent;
    }

    public void setUrgent1(boolean urgent1) {
        this.urgent1 = urgent1;
    }

    public void setUrgentNum(int urgentNum) {
        this.urgentNum = urgentNum;
    }

    public boolean isUrgent1() {
        return urgent1;
    }
}
