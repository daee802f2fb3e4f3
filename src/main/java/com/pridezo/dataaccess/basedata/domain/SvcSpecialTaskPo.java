/*
 * Maps one svc_special_task row onto a mutable bean. It holds a task tied to a company, a station
 * side, a big class, a service class and a device, with a name, a detail class, a type, start and
 * end times and a remark. Getters and setters pass values through unchanged, and nothing here
 * checks the codes or the order of the two times.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcSpecialTaskPo extends BasePo {

    // Constant
    public static final String TABLE_NAME = "svc_special_task";
    public static final String TABLE_ALIAS = "SvcSpecialTask";
    // Fields
    private static final long serialVersionUID = 1L;
    private Integer specialTaskId;
    // 公司id
    private Integer companyId;
    // 公司编号
    private String companyCodeNo;
    // 站内/外标识 1 站内；2 站外
    private Integer stationId;
    private Integer bigClassId;
    private Integer serviceClassId;
    // 设备id
    private Integer deviceId;
    // 任务名称
    private String taskName;
    private Integer taskDetailClass;
    // 任务类型 1 处理类；2 营销推荐类
    private Integer taskType;
    // 任务开始时间
    private Date taskStartTime;
    // 任务结束时间
    private Date taskEndTime;
    // 备注
    private String remark;
    
    public Integer getSpecialTaskId() {
        return this.specialTaskId;
    }

    public void setSpecialTaskId(Integer value) {
        this.specialTaskId = value;
    }

    /**
     * companyId is an Integer in this class but a String in SvcServiceClassPo and
     * SvcServiceItemPo, so copying between them needs a conversion and a null check.
     */
    public Integer getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(Integer value) {
        this.companyId = value;
    }

    public String getCompanyCodeNo() {
        return this.companyCodeNo;
    }

    public void setCompanyCodeNo(String value) {
        this.companyCodeNo = value;
    }

    /**
     * The field's note gives only 1 and 2 as meaningful, yet any Integer or null is accepted and
     * returned unchanged.
     */
    public Integer getStationId() {
        return this.stationId;
    }

    public void setStationId(Integer value) {
        this.stationId = value;
    }

    public Integer getBigClassId() {
        return this.bigClassId;
    }

    public void setBigClassId(Integer value) {
        this.bigClassId = value;
    }

    public Integer getServiceClassId() {
        return this.serviceClassId;
    }

    public void setServiceClassId(Integer value) {
        this.serviceClassId = value;
    }

    public Integer getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(Integer value) {
        this.deviceId = value;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String value) {
        this.taskName = value;
    }

    public Integer getTaskDetailClass() {
        return this.taskDetailClass;
    }

    public void setTaskDetailClass(Integer value) {
        this.taskDetailClass = value;
    }

    /**
     * As with stationId, only 1 and 2 are documented, but the setter stores any value.
     */
    public Integer getTaskType() {
        return this.taskType;
    }

    public void setTaskType(Integer value) {
        this.taskType = value;
    }

    public Date getTaskStartTime() {
        return this.taskStartTime;
    }

    /**
     * Start and end are set independently. A start after the end, such as a 10:00 start with a
     * 09:00 end, is stored as given, so any range check is the caller's job.
     */
    public void setTaskStartTime(Date value) {
        this.taskStartTime = value;
    }

    public Date getTaskEndTime() {
        return this.taskEndTime;
    }

    public void setTaskEndTime(Date value) {
        this.taskEndTime = value;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }
}
