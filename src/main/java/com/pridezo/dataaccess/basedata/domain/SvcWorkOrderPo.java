/*
 * Holds one work-order record as a mutable bean: the instance fields are read and written through
 * plain getters and setters that store and return values unchanged, with no validation, defaults
 * or copying. Three readers derive values instead of returning a field: getMerchantStatusString
 * turns the merchantStatus code into fixed display text, isVipCard gives a boolean view of
 * vipCard, and getAddress picks between community plus detail address and the detail address alone
 * based on orderType. Callers fill the object through setters first and read derived values
 * afterwards; getAddress in particular needs orderType to be set before it is called.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import com.pridezo.dataaccess.enums.OrderType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field declared here
 * null until a setter fills it, and every getter can return null.
 */
public class SvcWorkOrderPo extends BasePo {

    /**
     * Public constant holding the table name string; being static and final, it is readable
     * without an instance and cannot be reassigned.
     */
    public static final String TABLE_NAME = "svc_work_order";
    /**
     * Public constant holding the alias string beside TABLE_NAME; static and final like it.
     */
    public static final String TABLE_ALIAS = "SvcWorkOrder";
    /**
     * Serialization version identifier used by Java serialization; changing it makes instances
     * serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    private Integer workOrderId;
    /**
     * 任务明细表ID
     */
    private Integer userLevelTaskDetailId;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 房屋物业ID
     */
    private String housePropertyId;
    /**
     * 工单编号
     */
    private String workOrderNo;
    /**
     * 网点ID
     */
    private Integer stationId;
    /**
     * 维修人员ID
     */
    private Integer empId;
    /**
     * 维修人员名称
     */
    private String empName;
    /**
     * The setter stores whatever string it receives, including null or empty, so readers must
     * handle both.
     */
    private String headImage;
    /**
     * 手机号码
     */
    private String mobileNo;
    /**
     * 网点主管ID
     */
    private Integer stationHeadId;
    /**
     * 联系人电话
     */
    private String contactsMobile;
    /**
     * 联系人
     */
    private String contactsName;
    /**
     * 原工单编号
     */
    private String originalOrderNo;
    /**
     * 父工单编号
     */
    private String parentOrderNo;
    /**
     * 工单类型
     */
    private Integer orderType;
    /**
     * 订单状态
     */
    private Integer orderStatus;
    /**
     * 改派次数
     */
    private Integer reassignmentCount;
    /**
     * 改派标记
     */
    private Integer reassignmentFlag;
    /**
     * 继续提醒次数
     */
    private Integer remindCount;
    /**
     * 跳过标记
     */
    private Integer remindFlag;
    /**
     * 升级标记
     */
    private Integer upgradeFlag;
    /**
     * 服务分类ID
     */
    private Integer serviceClassId;
    /**
     * Kept beside serviceClassId, but neither setter touches the other field, so callers must keep
     * the name and the id consistent themselves.
     */
    private String serviceClassName;
    /**
     * 用户预约开始时间
     */
    private Date bookStartTime;
    /**
     * 用户预约完成时间
     */
    private Date bookEndTime;
    /**
     * 故障描述
     */
    private String faultDesc;
    /**
     * 派工时间
     */
    private Date dispatchTime;
    /**
     * 出发时间
     */
    private Date departTime;
    /**
     * 到达时间
     */
    private Date arriveTime;
    /**
     * 师傅预约上门时间
     */
    private Date empExpectVisitTime;
    /**
     * 师傅预约完成时间
     */
    private Date empExpectEndTime;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 缴费截止时间
     */
    private Date payEndTime;
    /**
     * 是否长周期。1=是，0=否
     */
    private String longPeriodType;
    /**
     * 计划开始服务时间
     */
    private Date planStartServiceTime;
    /**
     * 计划结束服务时间
     */
    private Date planEndServiceTime;
    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 区
     */
    private String district;
    /**
     * 小区
     */
    private String community;
    /**
     * 详细地址
     */
    private String detailAddress;
    /**
     * 向CRM同步标记
     */
    private Integer syncFlag;
    /**
     * 同步失败次数
     */
    private Integer syncFailTimes;
    /**
     * A mutable Date: the getter hands back this same object, so a caller changing it also changes
     * this record.
     */
    private Date downloadTime;
    /**
     * Independent of adjustPriceReason below; setting one reason leaves the other as it was.
     */
    private String changeReason;
    /**
     * 调价原因
     */
    private String adjustPriceReason;
    /**
     * 实收金额
     */
    private BigDecimal paidMoney;
    /**
     * 应收金额
     */
    private BigDecimal payableMoney;
    /**
     * 支付类型
     */
    private Integer payType;
    /**
     * 原始价格
     */
    private BigDecimal originalPrice;
    /**
     * 活动ID
     */
    private Integer activityId;
    /**
     * channelName and channelId are stored separately and nothing here keeps them in step.
     */
    private String channelName;
    /**
     * An Integer, so it can be null; unboxing it to int without a null check throws
     * NullPointerException.
     */
    private Integer channelId;
    /**
     * 注册手机号
     */
    private String registerMobile;
    /**
     * 纬度
     */
    private BigDecimal latitude;
    /**
     * 经度
     */
    private BigDecimal longitude;
    /**
     * 第三方工单号
     */
    private String thirdOrderNo;
    /**
     * 第三方订单已收款
     */
    private BigDecimal thirdCollectMoney;

    /**
     * 是否VIP用户（0：非VIP，1：VIP）
     */
    private Integer vipCard;
    /**
     * 用户地址id
     */
    private Integer userAddressId;

    /**
     * 推广渠道
     */
    private String extensionChannel;
    /**
     * 长周期工单告警次数
     */
    private Integer orderWarnNum;
    /**
     * 工单标签string
     */
    private String orderLabelList;
    /**
     * 工单标签
     */
    private String orderLabel;
    /**
     * 内部备注信息
     */
    private String innerRemark;

    /**
     * 1：报修第一次更换零件
     */
    private Integer firstReplacement;
    /**
     * 1：报修第一次上门放表
     */
    private Integer firstPutMeter;
    /**
     * 维修按钮状态(1-待上门;2-维修中;3-请购申领中; 4-施工中;5-已完工)
     */
    private Integer securityStatus;

    /**
     * 安检按钮状态(1-待上门;2-安检中;3-隐患汇报中;4-已完工)
     */
    private Integer securityCheckStatus;

    /**
     * 是否已更新更换零件 0:否 1:是
     */
    private Integer hasUpdateReplaceTime;
    /**
     * 是否已更新更换首次放表字段 0:否 1:是
     */
    private Integer hasUpdateInitialNum;

    /**
     * 1:未知来源,2:电话,3:公众号，4：app
     */
    private Integer orderSource;
    /**
     * A separate String from orderLabel and orderLabelList; no code in this class derives any of
     * the three from another.
     */
    private String orderRedLabel;

    /**
     * 最后一次点检结果
     */
    private String lastCheckResult;
    /**
     * 报警阀原因开关
     */
    private String alarmReasonSwitch;

    /**
     * 仪表号码ID
     */
    private String meterCodeId;
    /**
     * 合同编号
     */
    private String contractNo;

    /**
     * 网点名称
     */
    private String stationName;

    /**
     * 夜班标记 0 非夜班 1 是夜班
     */
    private String nightShiftFlag;
    /**
     * 预约是否需拨打用户电话
     */
    private String isCallPhone;
    /**
     * 供暖服务签（null/非供暖，1-供暖）
     */
    private String heatingServiceFlag;
    /*
     * 主管安检阀状态
     */
    private String aiSafetyValveStatus;
    /*
     * 主管安检阀校验结果
     */
    private String aiSafetyValveCheckResult;
    /*
     * 商户营业状态
     */
    private String merchantStatus;
    /*
     * 立管阀状态
     */
    private String aiRiserValveStatus;
    /*
     * 立管阀校验结果
     */
    private String aiRiserValveCheckResult;
    /*
     *  立管阀原因开关
     */
    private String aiRiserValueAlarmReasonSwitch;
    /**
     * 抄表情况（0-无法上门，1-上门没法抄，2-已抄，3-再次上门）
     */
    private Integer meterReadingStatus;

    /**
     * 所属服务分类标记
     * 服务大分类（1-新业务，2-客服）
     */
    private String serviceBigClassId;
    /**
     * 服务区域ID
     */
    private Integer serviceAreaId;

    /**
     *散单状态 1-非散单 2-散单
     */
    private String sporadicBusinessStatus;
    /**
     *散单关联销售清单号
     */
    private String sporadicBusinessSaleNo;
    /**
     *销售销售单状态
     */
    private String saleOrderStatus;
    /**
     *销售单剩余可用金额
     */
    private String saleOrderDisplayAmount;

    /**
     * 全大改散标记 1代表全大改散显示按钮
     */
    private String generalToAllScattered;

    /**
     * 全大改散按钮状态 0-显示 1-散单状态改变
     */
    private String allToScatteredStatus;

    /**
     * 配送单状态 1 无配送单 2 有配送单
     */
    private String deliverySaleOrderStatus;

    /**
     * 是否显示抢单开关状态 1=开  0=关
     */
    private String preemptiveOrderStatus;


    /**
     * 紧急单按钮显示状态
     */
    private String emergencyServiceClassStatus;

    /**
     * These accessors sit above the field they use; Java allows this because an instance field is
     * visible throughout the class body, regardless of declaration order.
     */
    public String getTimeoutRemindFlag() {
        return timeoutRemindFlag;
    }

    public void setTimeoutRemindFlag(String timeoutRemindFlag) {
        this.timeoutRemindFlag = timeoutRemindFlag;
    }

    /**
     * 工单超时提醒标识
     */
    private String timeoutRemindFlag;

    /**
     * 1：存在待定工单
     */
    private String relateOperateType;


    /**
     * 是否组合服务标志(1单品,2组合,3商品单)
     */
    private Integer combinationFlag;
    /**
     * Spelled businessId, while the six fields after it use the spelling bussiness; their
     * accessors repeat each spelling exactly, so code that refers to these properties by name must
     * use them as written.
     */
    private Integer businessId;
    private String bussinessName;
    private String bussinessContactName;
    private String bussinessMobileNo;
    private String bussinessAddress;
    private Integer bussinessDictId;
    private Integer bussinessRelationId;

    /**
     * 减免明细
     */
    private String reductionDetail;

    /**
     * 可以取消订单时间
     */
    private String enableCancelOrder;

    /**
     * An Integer flag with no default; code that tests it must handle null before comparing or
     * unboxing.
     */
    private Integer dialogShowFlag;

    /**
     * Held as a String, unlike the Integer ids such as stationId, so it must be compared with
     * equals on strings.
     */
    private String remindId;

    /**
     * 提醒时间
     */
    private Date remindTime;

    /**
     * 今日待办 稍后联系
     */
    private Integer processLaterNum;

    /**
     * 是否消息提醒，标记（1-是  0-否）
     */
    private Integer remindCountNew;

    /**
     * 安全检查标记
     */
    private Integer securityCheckFlag;

    /**
     * 安装工单标志
     */
    private Integer installOrderFlag;

    /**
     * 调查工单标志
     */
    private Integer surveyOrderFlag;

    /**
     * The getter and setter repeat this exact spelling, so property lookups by name must use
     * tranferOrderFlag.
     */
    private String tranferOrderFlag;

    /**
     * Stored independently of preemptiveOrderStatus; setting one never updates the other.
     */
    private String newPreemptiveOrderStatus;

    /**
     * 外部环境状态
     */
    private String externalEnvironmentStatus;

    /**
     * An Integer that stays null until set; its setter stores the value as given.
     */
    private Integer  masterDataAssociation ;

    /**
     *  场景情况
     */
    private String sceneCondition;

    /**
     *  现场图片URL
     */
    private String sceneImageUrl;
    /**
     * 允许提交时间
     */
    private Date commitTime;

    /**
     * Kept as an Integer, while the aiRiser fields above are Strings, so flags about the riser are
     * compared in two different ways.
     */
    private Integer mainRiserFlag;
    /**
     * 联动阀
     */
    private Integer linkageBoxFlag;
    /**
     * 联系人备用手机
     */
    private String contactsSpareMobile;
    /**
     * A String id, separate from the city name field, and neither setter updates the other.
     */
    private String cityId;
    /**
     * 公司code
     */
    private String companyId;
    /**
     * 未完结买单
     */
    private String orderUnfinishedConsoleFlag;
    /**
     * 接收超时标识
     */
    private String minServerTimeConsoleFlag;
    /**
     * 开单量不足标识
     */
    private String accruedConsoleFlag;
    /**
     * 违规工单标识
     */
    private String illegalOrderConsoleFlag;
    /**
     * 接收超时
     */
    private Integer minServerTime;

    /**
     * 紧急单弹窗开关
     */
    private String isToastDeviceHint;

    public String getRelateOperateType() {
        return relateOperateType;
    }

    public void setRelateOperateType(String relateOperateType) {
        this.relateOperateType = relateOperateType;
    }

    public String getAiRiserValveStatus() {
        return aiRiserValveStatus;
    }

    public void setAiRiserValveStatus(String aiRiserValveStatus) {
        this.aiRiserValveStatus = aiRiserValveStatus;
    }

    public String getAiRiserValveCheckResult() {
        return aiRiserValveCheckResult;
    }

    public void setAiRiserValveCheckResult(String aiRiserValveCheckResult) {
        this.aiRiserValveCheckResult = aiRiserValveCheckResult;
    }

    public String getAiRiserValueAlarmReasonSwitch() {
        return aiRiserValueAlarmReasonSwitch;
    }

    public void setAiRiserValueAlarmReasonSwitch(String aiRiserValueAlarmReasonSwitch) {
        this.aiRiserValueAlarmReasonSwitch = aiRiserValueAlarmReasonSwitch;
    }

    public String getGeneralToAllScattered() {
        return generalToAllScattered;
    }

    public void setGeneralToAllScattered(String generalToAllScattered) {
        this.generalToAllScattered = generalToAllScattered;
    }

    public String getSaleOrderStatus() {
        return saleOrderStatus;
    }

    public void setSaleOrderStatus(String saleOrderStatus) {
        this.saleOrderStatus = saleOrderStatus;
    }

    /**
     * This amount is stored as a String, unlike the BigDecimal money fields, so callers must parse
     * it before doing arithmetic.
     */
    public String getSaleOrderDisplayAmount() {
        return saleOrderDisplayAmount;
    }

    public void setSaleOrderDisplayAmount(String saleOrderDisplayAmount) {
        this.saleOrderDisplayAmount = saleOrderDisplayAmount;
    }

    /**
     * A String holding the codes "1" or "2", so it must be compared with equals on strings; no
     * code here links it to sporadicBusinessSaleNo.
     */
    public String getSporadicBusinessStatus() {
        return sporadicBusinessStatus;
    }

    public void setSporadicBusinessStatus(String sporadicBusinessStatus) {
        this.sporadicBusinessStatus = sporadicBusinessStatus;
    }

    public String getSporadicBusinessSaleNo() {
        return sporadicBusinessSaleNo;
    }

    public void setSporadicBusinessSaleNo(String sporadicBusinessSaleNo) {
        this.sporadicBusinessSaleNo = sporadicBusinessSaleNo;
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

    public String getAlarmReasonSwitch() {
        return alarmReasonSwitch;
    }

    public void setAlarmReasonSwitch(String alarmReasonSwitch) {
        this.alarmReasonSwitch = alarmReasonSwitch;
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

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * A String with codes "0" and "1"; a null value matches neither code, so callers must choose
     * how to treat it.
     */
    public String getNightShiftFlag() {
        return nightShiftFlag;
    }

    public void setNightShiftFlag(String nightShiftFlag) {
        this.nightShiftFlag = nightShiftFlag;
    }

    public String getIsCallPhone() {
        return isCallPhone;
    }

    public void setIsCallPhone(String isCallPhone) {
        this.isCallPhone = isCallPhone;
    }

    public String getHeatingServiceFlag() {
        return heatingServiceFlag;
    }

    public void setHeatingServiceFlag(String heatingServiceFlag) {
        this.heatingServiceFlag = heatingServiceFlag;
    }

    public String getAiSafetyValveStatus() {
        return aiSafetyValveStatus;
    }

    public void setAiSafetyValveStatus(String aiSafetyValveStatus) {
        this.aiSafetyValveStatus = aiSafetyValveStatus;
    }

    public String getAiSafetyValveCheckResult() {
        return aiSafetyValveCheckResult;
    }

    public void setAiSafetyValveCheckResult(String aiSafetyValveCheckResult) {
        this.aiSafetyValveCheckResult = aiSafetyValveCheckResult;
    }

    public String getMerchantStatus() {
        return merchantStatus;
    }

    /**
     * 商户营业状态文字（1-正常营业，2-关门停业，3-暂停营业）
     */
    public String getMerchantStatusString() {
        // Compares the fixed literal against the field, so a null merchantStatus is safe and falls
        // through. "1", "2" and "3" each select one of three fixed texts, and any other value,
        // including null or "4", yields the empty string.
        return "1".equals(merchantStatus) ? "\u6b63\u5e38\u8425\u4e1a"
                : "2".equals(merchantStatus) ? "\u5173\u95e8\u505c\u4e1a"
                : "3".equals(merchantStatus) ? "\u6682\u505c\u8425\u4e1a" : "";
    }

    public void setMerchantStatus(String merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public Integer getMainRiserFlag() {
        return mainRiserFlag;
    }

    public void setMainRiserFlag(Integer mainRiserFlag) {
        this.mainRiserFlag = mainRiserFlag;
    }

    public Integer getLinkageBoxFlag() {
        return linkageBoxFlag;
    }

    public void setLinkageBoxFlag(Integer linkageBoxFlag) {
        this.linkageBoxFlag = linkageBoxFlag;
    }

    public String getContactsSpareMobile() {
        return contactsSpareMobile;
    }

    public void setContactsSpareMobile(String contactsSpareMobile) {
        this.contactsSpareMobile = contactsSpareMobile;
    }

    public Integer getInstallOrderFlag() {
        return installOrderFlag;
    }

    public void setInstallOrderFlag(Integer installOrderFlag) {
        this.installOrderFlag = installOrderFlag;
    }

    public Integer getSurveyOrderFlag() {
        return surveyOrderFlag;
    }

    public void setSurveyOrderFlag(Integer surveyOrderFlag) {
        this.surveyOrderFlag = surveyOrderFlag;
    }

    public Date getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Date remindTime) {
        this.remindTime = remindTime;
    }

    public Integer getDialogShowFlag() {
        return dialogShowFlag;
    }

    public void setDialogShowFlag(Integer dialogShowFlag) {
        this.dialogShowFlag = dialogShowFlag;
    }

    public Integer getRemindCountNew() {
        return remindCountNew;
    }

    public void setRemindCountNew(Integer remindCountNew) {
        this.remindCountNew = remindCountNew;
    }

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public Integer getProcessLaterNum() {
        return processLaterNum;
    }

    public void setProcessLaterNum(Integer processLaterNum) {
        this.processLaterNum = processLaterNum;
    }

    public Integer getSecurityCheckFlag() {
        return securityCheckFlag;
    }

    public void setSecurityCheckFlag(Integer securityCheckFlag) {
        this.securityCheckFlag = securityCheckFlag;
    }

    /**
     * This time is held as a String, unlike the Date fields, so any date comparison needs parsing
     * first.
     */
    public String getEnableCancelOrder() {
        return enableCancelOrder;
    }

    public void setEnableCancelOrder(String enableCancelOrder) {
        this.enableCancelOrder = enableCancelOrder;
    }

    public String getIsToastDeviceHint() {
        return isToastDeviceHint;
    }

    public void setIsToastDeviceHint(String isToastDeviceHint) {
        this.isToastDeviceHint = isToastDeviceHint;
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

    /**
     * A mutable Date returned by reference, like the other timestamps.
     */
    public Date getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(Date commitTime) {
        this.commitTime = commitTime;
    }

    public String getSceneCondition() {
        return sceneCondition;
    }

    public void setSceneCondition(String sceneCondition) {
        this.sceneCondition = sceneCondition;
    }

    public String getSceneImageUrl() {
        return sceneImageUrl;
    }

    public void setSceneImageUrl(String sceneImageUrl) {
        this.sceneImageUrl = sceneImageUrl;
    }

    public String getTranferOrderFlag() {
        return tranferOrderFlag;
    }

    public void setTranferOrderFlag(String tranferOrderFlag) {
        this.tranferOrderFlag = tranferOrderFlag;
    }

    public String getNewPreemptiveOrderStatus() {
        return newPreemptiveOrderStatus;
    }

    public void setNewPreemptiveOrderStatus(String newPreemptiveOrderStatus) {
        this.newPreemptiveOrderStatus = newPreemptiveOrderStatus;
    }

    public String getExternalEnvironmentStatus() {
        return externalEnvironmentStatus;
    }

    public void setExternalEnvironmentStatus(String externalEnvironmentStatus) {
        this.externalEnvironmentStatus = externalEnvironmentStatus;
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

    /**
     * An Integer that may be null; unboxing it without a check throws.
     */
    public Integer getMinServerTime() {
        return minServerTime;
    }

    public void setMinServerTime(Integer minServerTime) {
        this.minServerTime = minServerTime;
    }

    public String getPreemptiveOrderStatus() {
        return preemptiveOrderStatus;
    }

    public void setPreemptiveOrderStatus(String preemptiveOrderStatus) {
        this.preemptiveOrderStatus = preemptiveOrderStatus;
    }

    public String getEmergencyServiceClassStatus() {
        return emergencyServiceClassStatus;
    }

    public void setEmergencyServiceClassStatus(String emergencyServiceClassStatus) {
        this.emergencyServiceClassStatus = emergencyServiceClassStatus;
    }

    /**
     * Replaced by the setter, never incremented here.
     */
    public Integer getOrderWarnNum() {
        return orderWarnNum;
    }

    public void setOrderWarnNum(Integer orderWarnNum) {
        this.orderWarnNum = orderWarnNum;
    }

    public String getOrderLabelList() {
        return orderLabelList;
    }

    public void setOrderLabelList(String orderLabelList) {
        this.orderLabelList = orderLabelList;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public String getInnerRemark() {
        return innerRemark;
    }

    public void setInnerRemark(String innerRemark) {
        this.innerRemark = innerRemark;
    }

    public Integer getFirstReplacement() {
        return firstReplacement;
    }

    public void setFirstReplacement(Integer firstReplacement) {
        this.firstReplacement = firstReplacement;
    }

    public Integer getFirstPutMeter() {
        return firstPutMeter;
    }

    public void setFirstPutMeter(Integer firstPutMeter) {
        this.firstPutMeter = firstPutMeter;
    }

    public Integer getSecurityCheckStatus() {
        return securityCheckStatus;
    }

    public void setSecurityCheckStatus(Integer securityCheckStatus) {
        this.securityCheckStatus = securityCheckStatus;
    }

    /**
     * The codes 1 to 5 are not enforced; the setter stores any Integer, or null.
     */
    public Integer getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(Integer securityStatus) {
        this.securityStatus = securityStatus;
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

    /**
     * Codes 1 to 4 are expected, but no check enforces them.
     */
    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    /**
     * Setters in this group name their parameter value, so the bare field name refers to the field
     * without needing this.
     */
    public void setWorkOrderId(Integer value) {
        workOrderId = value;
    }

    public Integer getUserLevelTaskDetailId() {
        return userLevelTaskDetailId;
    }

    public void setUserLevelTaskDetailId(Integer value) {
        userLevelTaskDetailId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String value) {
        housePropertyId = value;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String value) {
        workOrderNo = value;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer value) {
        stationId = value;
    }

    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer value) {
        empId = value;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String value) {
        empName = value;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String value) {
        headImage = value;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String value) {
        mobileNo = value;
    }

    public Integer getStationHeadId() {
        return stationHeadId;
    }

    public void setStationHeadId(Integer value) {
        stationHeadId = value;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String value) {
        contactsMobile = value;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String value) {
        contactsName = value;
    }

    public String getOriginalOrderNo() {
        return originalOrderNo;
    }

    public void setOriginalOrderNo(String value) {
        originalOrderNo = value;
    }

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public void setParentOrderNo(String value) {
        parentOrderNo = value;
    }

    /**
     * Read by getAddress, which calls equals on the result, so this must not be null when
     * getAddress runs.
     */
    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer value) {
        orderType = value;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer value) {
        orderStatus = value;
    }

    public Integer getReassignmentCount() {
        return reassignmentCount;
    }

    /**
     * Replaces the count outright; incrementing means reading, adding one and setting again, and a
     * null count has to be handled first, because unboxing null throws.
     */
    public void setReassignmentCount(Integer value) {
        reassignmentCount = value;
    }

    public Integer getReassignmentFlag() {
        return reassignmentFlag;
    }

    public void setReassignmentFlag(Integer value) {
        reassignmentFlag = value;
    }

    public Integer getRemindCount() {
        return remindCount;
    }

    /**
     * Like setReassignmentCount, this only stores the given value; nothing here counts reminders
     * automatically.
     */
    public void setRemindCount(Integer value) {
        remindCount = value;
    }

    public Integer getRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(Integer value) {
        remindFlag = value;
    }

    public Integer getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(Integer value) {
        upgradeFlag = value;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer value) {
        serviceClassId = value;
    }

    /**
     * Returns the stored Date itself rather than a copy, so mutating the result changes this
     * order's booking start; the other Date getters behave the same way.
     */
    public Date getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(Date value) {
        bookStartTime = value;
    }

    public Date getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(Date value) {
        bookEndTime = value;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String value) {
        faultDesc = value;
    }

    public Date getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(Date value) {
        dispatchTime = value;
    }

    public Date getDepartTime() {
        return departTime;
    }

    public void setDepartTime(Date value) {
        departTime = value;
    }

    public Date getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(Date value) {
        arriveTime = value;
    }

    public Date getEmpExpectVisitTime() {
        return empExpectVisitTime;
    }

    public void setEmpExpectVisitTime(Date value) {
        empExpectVisitTime = value;
    }

    public Date getEmpExpectEndTime() {
        return empExpectEndTime;
    }

    public void setEmpExpectEndTime(Date value) {
        empExpectEndTime = value;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date value) {
        createTime = value;
    }

    /**
     * The deadline is stored only; no code in this class compares it with the current time.
     */
    public Date getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(Date value) {
        payEndTime = value;
    }

    /**
     * Held as a String with codes "1" and "0", so checks must use string equality such as
     * "1".equals(value), not numeric comparison.
     */
    public String getLongPeriodType() {
        return longPeriodType;
    }

    public void setLongPeriodType(String longPeriodType) {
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String value) {
        province = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        city = value;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String value) {
        district = value;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String value) {
        community = value;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String value) {
        detailAddress = value;
    }

    /**
     * The setter accepts any Integer, including null; no range check is made here.
     */
    public Integer getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(Integer value) {
        syncFlag = value;
    }

    public Integer getSyncFailTimes() {
        return syncFailTimes;
    }

    /**
     * Stores a count supplied by the caller; retry logic that bumps it must read, add and set,
     * handling null as its own case.
     */
    public void setSyncFailTimes(Integer value) {
        syncFailTimes = value;
    }

    public Date getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(Date value) {
        downloadTime = value;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String value) {
        changeReason = value;
    }

    public String getAdjustPriceReason() {
        return adjustPriceReason;
    }

    public void setAdjustPriceReason(String value) {
        adjustPriceReason = value;
    }

    /**
     * BigDecimal keeps exact decimal amounts. Because BigDecimal.equals also compares scale, 2.0
     * and 2.00 are not equal under equals but compare as 0 under compareTo, so amount checks
     * should use compareTo.
     */
    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal value) {
        paidMoney = value;
    }

    public BigDecimal getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(BigDecimal value) {
        payableMoney = value;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer value) {
        payType = value;
    }

    /**
     * Stored apart from paidMoney and payableMoney; no amount in this class is computed from
     * another.
     */
    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal value) {
        originalPrice = value;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer value) {
        activityId = value;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String value) {
        channelName = value;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String value) {
        registerMobile = value;
    }

    /**
     * Coordinates are kept as BigDecimal, so they hold exactly the decimal digits set, with no
     * floating-point rounding on storage.
     */
    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    /**
     * A BigDecimal that may be null; summing it with other amounts requires a null check first.
     */
    public BigDecimal getThirdCollectMoney() {
        return thirdCollectMoney;
    }

    public void setThirdCollectMoney(BigDecimal thirdCollectMoney) {
        this.thirdCollectMoney = thirdCollectMoney;
    }

    public String getExtensionChannel() {
        return extensionChannel;
    }

    public void setExtensionChannel(String extensionChannel) {
        this.extensionChannel = extensionChannel;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    /**
     * The codes 1, 2 and 3 are not enforced; any Integer, or null, is stored.
     */
    public Integer getCombinationFlag() {
        return combinationFlag;
    }

    public void setCombinationFlag(Integer combinationFlag) {
        this.combinationFlag = combinationFlag;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public void setBussinessName(String bussinessName) {
        this.bussinessName = bussinessName;
    }

    public String getBussinessContactName() {
        return bussinessContactName;
    }

    public void setBussinessContactName(String bussinessContactName) {
        this.bussinessContactName = bussinessContactName;
    }

    public String getBussinessMobileNo() {
        return bussinessMobileNo;
    }

    public void setBussinessMobileNo(String bussinessMobileNo) {
        this.bussinessMobileNo = bussinessMobileNo;
    }

    public String getBussinessAddress() {
        return bussinessAddress;
    }

    public void setBussinessAddress(String bussinessAddress) {
        this.bussinessAddress = bussinessAddress;
    }

    public Integer getBussinessDictId() {
        return bussinessDictId;
    }

    public void setBussinessDictId(Integer bussinessDictId) {
        this.bussinessDictId = bussinessDictId;
    }

    public Integer getBussinessRelationId() {
        return bussinessRelationId;
    }

    public void setBussinessRelationId(Integer bussinessRelationId) {
        this.bussinessRelationId = bussinessRelationId;
    }

    /**
     * Stored as one String; no structure is parsed or checked in this class.
     */
    public String getReductionDetail() {
        return reductionDetail;
    }

    public void setReductionDetail(String reductionDetail) {
        this.reductionDetail = reductionDetail;
    }

    /**
     * Returns the raw Integer, which may be null; isVipCard below gives a boolean view of the same
     * field.
     */
    public Integer getVipCard() {
        return vipCard;
    }

    public void setVipCard(Integer vipCard) {
        this.vipCard = vipCard;
    }

    /**
     * The getter and setter for userAddressId are split around the serviceAreaId accessors; member
     * order has no effect in Java.
     */
    public Integer getUserAddressId() {
        return userAddressId;
    }

    public Integer getServiceAreaId() {
        return serviceAreaId;
    }

    public void setServiceAreaId(Integer serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
    }

    public void setUserAddressId(Integer userAddressId) {
        this.userAddressId = userAddressId;
    }

    /**
     * A String holding the codes "1" or "2", so comparisons must be made on strings.
     */
    public String getServiceBigClassId() {
        return serviceBigClassId;
    }

    public void setServiceBigClassId(String serviceBigClassId) {
        this.serviceBigClassId = serviceBigClassId;
    }

    /**
     * Codes from 0 to 3 are expected, but the setter does no range check, so values outside it
     * pass through unchanged.
     */
    public Integer getMeterReadingStatus() {
        return meterReadingStatus;
    }

    public void setMeterReadingStatus(Integer meterReadingStatus) {
        this.meterReadingStatus = meterReadingStatus;
    }

    public Integer getMasterDataAssociation() {
        return masterDataAssociation;
    }

    public void setMasterDataAssociation(Integer masterDataAssociation) {
        this.masterDataAssociation = masterDataAssociation;
    }

    /**
     * Returns true only when vipCard holds 1; both null and any other number give false.
     */
    public boolean isVipCard() {
        // Concatenating with "" turns the Integer into text without unboxing, so a null vipCard
        // becomes "null" instead of throwing. For example, 1 gives "1" and true, 0 gives "0" and
        // false, and null gives "null" and false.
        if ("1".equals("" + this.vipCard)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the display address from orderType: daily orders get the community name joined to the
     * detail address, and every other type gets the detail address alone.
     */
    public String getAddress() {
        // getOrderType() is dereferenced directly, so a null orderType throws
        // NullPointerException; it must be set before this is called.
        if (getOrderType().equals(OrderType.DAILY.getCode())) {
            // Joins the two parts with no separator: community "A" and detail "B-1" give "AB-1". A
            // null part is written out as the text "null", because string concatenation does that.
            return this.getCommunity() + this.getDetailAddress();
        } else {
            // Any order type other than daily reaches here, and a null detail address is returned
            // as null.
            return this.getDetailAddress();
        }
    }

    /**
     * Always returns the detail address alone, whatever the order type, unlike getAddress; it
     * never reads orderType, so it cannot throw when that field is null.
     */
    public String getDelAddress() {
        return this.getDetailAddress();
    }

}
