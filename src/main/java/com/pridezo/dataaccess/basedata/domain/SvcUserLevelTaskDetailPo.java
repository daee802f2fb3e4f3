/*
 * Carries the data of one level-task detail for the table named by TABLE_NAME as a plain mutable
 * bean. Private fields sit behind public getters that return the stored value and setters that
 * overwrite it, with no validation, defaults or derived values. The fields group into identifiers
 * (detail id, special task id, house property and community ids), a location split into building,
 * unit and room plus a separate address string, contact details, timestamps, and a set of Integer
 * status codes and String flags. No call order is required: every field starts as null and keeps
 * whatever the last setter stored.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * 用户等级任务明细
 */
public class SvcUserLevelTaskDetailPo extends BasePo {

    /**
     * Static constant naming the table; it is read through the class, so code can use it without
     * an instance, and changing it changes the name every reader of the constant gets.
     */
    public static final String TABLE_NAME = "svc_user_level_task_detail";

    /**
     * Second static name for the same table, kept apart from TABLE_NAME; here it equals the class
     * name without its Po suffix.
     */
    public static final String TABLE_ALIAS = "SvcUserLevelTaskDetail";

    /**
     * Version stamp that Java serialization compares when reading an instance back; if the parent
     * type makes this class serializable, changing the value makes data written with 1L fail to
     * load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key of the detail record; as an Integer it stays null until setUserLevelTaskDetailId runs,
     * so callers must not unbox it before it is set.
     */
    private Integer userLevelTaskDetailId;

    /**
     * Integer link to a special task; the setter stores any value, including null, without
     * checking that such a task exists.
     */
    private Integer specialTaskId;

    /**
     * 楼盘表id
     */
    private String housePropertyId;

    /**
     * Community key kept as an Integer while housePropertyId is a String, so the two ids cannot be
     * compared or swapped without a conversion.
     */
    private Integer communityId;

    /**
     * Building, houseUnit and roomNo are Strings, so a value such as 03 keeps its leading zero and
     * letters are allowed; none of them is parsed.
     */
    private String building;

    private String houseUnit;

    private String roomNo;

    /**
     * Address text stored on its own; setting building, houseUnit or roomNo does not rebuild it,
     * and setting it does not split it into those fields.
     */
    private String serveAddr;

    /**
     * General remark, a separate field from innerRemark; each has its own setter and neither
     * copies into the other.
     */
    private String remark;

    private String housePropertyLabel;

    private String customerLabel;

    /**
     * Date field whose getter hands back the stored object itself, so calling setTime on the
     * returned value changes this bean too.
     */
    private Date lastInspectionAnnual;

    private String name;

    /**
     * Contact number kept apart from securityRegisterMobile; the two can hold different values and
     * no method keeps them in step.
     */
    private String cellphone;

    /**
     * 个人计划的状态
     */
    private Integer personalPlanState;

    private Date planTime;

    /**
     * Only setUpdateTime writes this field; the other setters leave it unchanged, so it does not
     * track edits made through them.
     */
    private Date updateTime;

    /**
     * 安检注册登记手机号
     */
    private String securityRegisterMobile;

    /**
     * 不能获取的原因
     */
    private String canNotGetReason;

    /**
     * 未遇数
     */
    private Integer notmetRecordNum;

    private Integer serviceItemId;

    /**
     * 预警图标
     */
    private Integer warningIco;

    /**
     * 抄表状态
     */
    private Integer meterReadingStatus;

    /**
     * 公司编码
     */
    private String comanyCodeNo;

    /**
     * 未完成工单标识
     */
    private String orderUnfinishedConsoleFlag;

    /**
     * 最小服务时长标识
     */
    private String minServerTimeConsoleFlag;

    /**
     * 累计标识
     */
    private String accruedConsoleFlag;

    /**
     * 非法工单标识
     */
    private String illegalOrderConsoleFlag;

    /**
     * 站点id
     */
    private Integer stationId;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 城市id
     */
    private String cityId;

    /**
     * 特殊工单状态
     */
    private Integer specialOrderStatus;

    /**
     * 供暖标志
     */
    private String heatingServiceFlag;

    /**
     * 合同号
     */
    private String contractNo;

    /**
     * 表具编码id
     */
    private String meterCodeId;

    /**
     * 上次安检结果
     */
    private String lastCheckResult;

    /**
     * 工单红色标注
     */
    private String orderRedLabel;

    /**
     * 新装工单标记
     */
    private String gasNewInstallShowFlag;

    /**
     * 完工最小服务时长
     */
    private Integer minServerTime;

    /**
     * 工单标签列表
     */
    private String orderLabelList;

    /**
     * 楼盘表内备注
     */
    private String innerRemark;

    /**
     * 未遇时间
     */
    private Date notMetTime;

    /**
     * 安检状态
     */
    private Integer securityCheckStatus;

    /**
     * 是否已更新更换时间
     */
    private Integer hasUpdateReplaceTime;

    /**
     * 是否已更新初始读数
     */
    private Integer hasUpdateInitialNum;

    /**
     * Getters and setters below are plain pass-throughs: each returns or assigns exactly one
     * field, so none of them affects any other field.
     */
    public String getGasNewInstallShowFlag() {
        return gasNewInstallShowFlag;
    }

    public void setGasNewInstallShowFlag(String gasNewInstallShowFlag) {
        this.gasNewInstallShowFlag = gasNewInstallShowFlag;
    }

    public String getOrderRedLabel() {
        return orderRedLabel;
    }

    public void setOrderRedLabel(String orderRedLabel) {
        this.orderRedLabel = orderRedLabel;
    }

    public String getLastCheckResult() {
        return lastCheckResult;
    }

    public void setLastCheckResult(String lastCheckResult) {
        this.lastCheckResult = lastCheckResult;
    }

    public String getMeterCodeId() {
        return meterCodeId;
    }

    public void setMeterCodeId(String meterCodeId) {
        this.meterCodeId = meterCodeId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getHeatingServiceFlag() {
        return heatingServiceFlag;
    }

    public void setHeatingServiceFlag(String heatingServiceFlag) {
        this.heatingServiceFlag = heatingServiceFlag;
    }

    /**
     * Status codes such as specialOrderStatus are Integers with no allowed range enforced here,
     * and this class defines no mapping from their values to meanings.
     */
    public Integer getSpecialOrderStatus() {
        return specialOrderStatus;
    }

    public void setSpecialOrderStatus(Integer specialOrderStatus) {
        this.specialOrderStatus = specialOrderStatus;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    /**
     * The console flag fields are Strings rather than booleans, so any text or null can be stored
     * and callers decide what counts as set.
     */
    public String getOrderUnfinishedConsoleFlag() {
        return orderUnfinishedConsoleFlag;
    }

    public void setOrderUnfinishedConsoleFlag(String orderUnfinishedConsoleFlag) {
        this.orderUnfinishedConsoleFlag = orderUnfinishedConsoleFlag;
    }

    public String getMinServerTimeConsoleFlag() {
        return minServerTimeConsoleFlag;
    }

    public void setMinServerTimeConsoleFlag(String minServerTimeConsoleFlag) {
        this.minServerTimeConsoleFlag = minServerTimeConsoleFlag;
    }

    public String getIllegalOrderConsoleFlag() {
        return illegalOrderConsoleFlag;
    }

    public void setIllegalOrderConsoleFlag(String illegalOrderConsoleFlag) {
        this.illegalOrderConsoleFlag = illegalOrderConsoleFlag;
    }

    public String getAccruedConsoleFlag() {
        return accruedConsoleFlag;
    }

    public void setAccruedConsoleFlag(String accruedConsoleFlag) {
        this.accruedConsoleFlag = accruedConsoleFlag;
    }

    public Integer getMinServerTime() {
        return minServerTime;
    }

    public void setMinServerTime(Integer minServerTime) {
        this.minServerTime = minServerTime;
    }

    public String getOrderLabelList() {
        return orderLabelList;
    }

    public void setOrderLabelList(String orderLabelList) {
        this.orderLabelList = orderLabelList;
    }

    public String getInnerRemark() {
        return innerRemark;
    }

    public void setInnerRemark(String innerRemark) {
        this.innerRemark = innerRemark;
    }

    public Date getNotMetTime() {
        return notMetTime;
    }

    public void setNotMetTime(Date notMetTime) {
        this.notMetTime = notMetTime;
    }

    public Integer getSecurityCheckStatus() {
        return securityCheckStatus;
    }

    public void setSecurityCheckStatus(Integer securityCheckStatus) {
        this.securityCheckStatus = securityCheckStatus;
    }

    public Integer getHasUpdateReplaceTime() {
        return hasUpdateReplaceTime;
    }

    public void setHasUpdateReplaceTime(Integer hasUpdateReplaceTime) {
        this.hasUpdateReplaceTime = hasUpdateReplaceTime;
    }

    public Integer getHasUpdateInitialNum() {
        return hasUpdateInitialNum;
    }

    public void setHasUpdateInitialNum(Integer hasUpdateInitialNum) {
        this.hasUpdateInitialNum = hasUpdateInitialNum;
    }

    public Integer getUserLevelTaskDetailId() {
        return userLevelTaskDetailId;
    }

    /**
     * Setters from here down take a parameter named value, so they assign the field without a this
     * prefix; the earlier ones reuse the field name as the parameter and need this to avoid
     * assigning the parameter to itself.
     */
    public void setUserLevelTaskDetailId(Integer value) {
        userLevelTaskDetailId = value;
    }

    public Integer getSpecialTaskId() {
        return specialTaskId;
    }

    public void setSpecialTaskId(Integer value) {
        specialTaskId = value;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String value) {
        housePropertyId = value;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer value) {
        communityId = value;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String value) {
        building = value;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public void setHouseUnit(String value) {
        houseUnit = value;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String value) {
        roomNo = value;
    }

    public String getServeAddr() {
        return serveAddr;
    }

    public void setServeAddr(String value) {
        serveAddr = value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        remark = value;
    }

    public String getHousePropertyLabel() {
        return housePropertyLabel;
    }

    public void setHousePropertyLabel(String value) {
        housePropertyLabel = value;
    }

    public String getCustomerLabel() {
        return customerLabel;
    }

    public void setCustomerLabel(String value) {
        customerLabel = value;
    }

    public Date getLastInspectionAnnual() {
        return lastInspectionAnnual;
    }

    public void setLastInspectionAnnual(Date value) {
        lastInspectionAnnual = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String value) {
        cellphone = value;
    }

    public Integer getPersonalPlanState() {
        return personalPlanState;
    }

    public void setPersonalPlanState(Integer value) {
        personalPlanState = value;
    }

    public Date getPlanTime() {
        return planTime;
    }

    /**
     * Stores the caller's Date reference directly, so later changes the caller makes to that Date
     * show up in planTime.
     */
    public void setPlanTime(Date value) {
        planTime = value;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date value) {
        updateTime = value;
    }

    public String getSecurityRegisterMobile() {
        return securityRegisterMobile;
    }

    public void setSecurityRegisterMobile(String securityRegisterMobile) {
        this.securityRegisterMobile = securityRegisterMobile;
    }

    public String getCanNotGetReason() {
        return canNotGetReason;
    }

    public void setCanNotGetReason(String canNotGetReason) {
        this.canNotGetReason = canNotGetReason;
    }

    public Integer getNotmetRecordNum() {
        return notmetRecordNum;
    }

    public void setNotmetRecordNum(Integer notmetRecordNum) {
        this.notmetRecordNum = notmetRecordNum;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Integer getWarningIco() {
        return warningIco;
    }

    public void setWarningIco(Integer warningIco) {
        this.warningIco = warningIco;
    }

    public Integer getMeterReadingStatus() {
        return meterReadingStatus;
    }

    public void setMeterReadingStatus(Integer meterReadingStatus) {
        this.meterReadingStatus = meterReadingStatus;
    }

    /**
     * Accessor pair for comanyCodeNo; that spelling is part of the getter and setter names, so any
     * code that finds bean properties by name must use it as written.
     */
    public String getComanyCodeNo() {
        return comanyCodeNo;
    }

    public void setComanyCodeNo(String comanyCodeNo) {
        this.comanyCodeNo = comanyCodeNo;
    }
}
