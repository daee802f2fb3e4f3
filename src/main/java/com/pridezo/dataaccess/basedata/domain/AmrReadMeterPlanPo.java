/*
 * Holds one record of a meter-reading plan, which TABLE_NAME ties to the amr_read_meter_plan
 * table. The record bundles the customer's address and contacts, the meter's identity and
 * readings, tiered gas prices and quantities, the amounts owed and paid, seal states, photo and
 * signature references, and lists of related inspection and charge records. All state lives in
 * instance fields, every one of them a reference type, so a new instance starts with each field
 * null. Apart from isState and getSignType, each accessor reads or writes only its own field. No
 * method checks a value or derives one field from another, so setters can be called in any order.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.safetyInspection.domain.HiddenDangerAndCheckRecordVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 查表计划(AmrReadMeterPlan)实体类
 */
public class AmrReadMeterPlanPo implements Serializable {
    /**
     * 表别名
     */
    public static final String TABLE_ALIAS = "AmrReadMeterPlan";
    /**
     * 表名
     */
    public static final String TABLE_NAME = "amr_read_meter_plan";

    /**
     * The UID is fixed, so Java serialization keeps reading streams written before fields were
     * added or removed. Fields that are absent from the stream come back null. Changing this value
     * makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 查表计划ID
     */
    private Integer meterPlanId;
    /**
     * 客户编号
     */
    private String clientCode;
    /**
     * 查表计划编号
     */
    private String meterPlanNo;
    /**
     * 公司CODE
     */
    private String companyCode;

    /**
     * Held as a separate String next to companyCode. Nothing in this class fills one from the
     * other or keeps the two in step, so a caller that changes the code must also set the name.
     */
    private String companyName;

    private String cardId;
    /**
     * 抄表单元CODE
     */
    private String meterUnitCode;
    /**
     * 合同号
     */
    private String contractNo;
    /**
     * 设备编号（表去）
     */
    private String meterAnlage;
    /**
     * 表cod
     */
    private String meterCode;

    /**
     * As with every BigDecimal here, compare values with compareTo rather than equals. For
     * example, new BigDecimal("2.0").equals(new BigDecimal("2.00")) is false because equals also
     * compares scale, while compareTo returns 0.
     */
    private BigDecimal syval;

    private BigDecimal cnval;

    /**
     * The upper limit and the floor below are set independently. No code here checks that the
     * floor is not above the limit, and either one may be null.
     */
    private BigDecimal useGasUpperLimit;

    private BigDecimal useGasFloor;

    /**
     * Stored as given and never computed from the current readings. A caller that needs a usage
     * difference has to supply it or work it out outside this class.
     */
    private BigDecimal lastGasCount;

    private String meterNoteId;

    /**
     * This String is separate from the Integer meterType declared further down. Setting one leaves
     * the other unchanged.
     */
    private String meterTypeId;

    /**
     * Date is mutable, and the getter hands back this same instance. Calling setTime on the
     * returned value therefore changes the record itself.
     */
    private Date lastActualMeterTime;
    /**
     * 计划查表位置CODE
     */
    private String meterLocationCode;
    /**
     * 小区名称
     */
    private String communityName;
    /**
     * 街道名称
     */
    private String streetName;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 固定电话号码
     */
    private String telephoneNo;
    /**
     * 移动电话号码
     */
    private String mobilePhone;
    /**
     * 楼号
     */
    private String building;
    /**
     * 单元号
     */
    private String houseUnit;
    /**
     * 门牌号
     */
    private String roomNo;

    /**
     * This code and housePropertyId are two independent String fields. Neither setter touches the
     * other.
     */
    private String housePropertyCode;

    private String eleNum;

    /**
     * 燃气收费价格
     */
    private BigDecimal billingPrice;
    /**
     * 等级价
     */
    private Integer levelPriceFlag;
    /**
     * 单据状态
     */
    private Integer orderStatus;

    /**
     * Declared separately from meterPlanId, and the two have their own getters and setters.
     * Nothing here copies one into the other, so code that reads one should not assume the other
     * holds the same number.
     */
    private Integer readMeterPlanId;
    /**
     * 一阶梯费用
     */
    private BigDecimal gasPriceLevel1;
    /**
     * 二阶梯费用
     */
    private BigDecimal gasPriceLevel2;
    /**
     * 三阶梯费用
     */
    private BigDecimal gasPriceLevel3;
    /**
     * 计划用气量
     */
    private BigDecimal baseCountLevel;
    /**
     * 规划量一
     */
    private BigDecimal gasCountLevel1;
    /**
     * 规划量二
     */
    private BigDecimal gasCountLevel2;
    /**
     * 规划量三
     */
    private BigDecimal gasCountLevel3;

    /**
     * 实收金额
     */
    private BigDecimal paidMoney;

    /**
     * 应收金额
     */
    private BigDecimal payableMoney;
    /**
     * 上期剩余金额
     */
    private BigDecimal balance;
    /**
     * 支付状态
     */
    private String payStatus;
    /**
     * 收费模式:0|欠费缴费 1|预缴收费 2|定价签约
     */
    private Integer paymentType;
    /**
     * 本期表底
     */
    private BigDecimal currentMeterCount;
    /**
     * 计量量额
     */
    private BigDecimal currentGasCount;
    /**
     * 计划抄表人
     */
    private String meterUnitNo;
    /**
     * 抄表备注
     */
    private String remark;
    /**
     * 计划抄表日期
     */
    private Date planReadMeterDate;
    /**
     * 实际抄表日期
     */
    private Date actualReadMeterDate;

    /**
     * 业务伙伴ID(CANCEL)
     */
    private String bpCode;
    /**
     * 表类型（0机械表，1远传表）
     */
    private Integer meterType;
    /**
     * 表读数（圈数）now
     */
    private BigDecimal meterRoundCount;
    /**
     * 表余量
     */
    private BigDecimal meterResidualCount;
    /**
     * 表已用度数
     */
    private BigDecimal meterUsedCount;
    /**
     * 最后一次用气量CANCEL
     */
    private BigDecimal lastReadingCount;
    /**
     * 费率类型(Cancel)
     */
    private String rateType;
    /**
     * 表型号
     */
    private Integer meterModel;
    /**
     * 表等级号
     */
    private String meterGradeNo;
    /**
     * 表状态
     */
    private Integer meterStatus;
    /**
     * 保修期限
     */
    private Date warrantyEndDate;
    /**
     * 保护装置(CANCEL)
     */
    private String guard;
    /**
     * 保护装置编号(CANCEL)
     */
    private String guardNo;
    /**
     * 角阀检定日期
     */
    private Date angleDate;

    private BigDecimal totalCount;

    /**
     * This Integer and the String needCheck below are separate fields with no link in this class.
     * Each must be set on its own.
     */
    private Integer securityCheck;
    /**
     * 隐患状态
     */
    private String displaceStatus;

    private String needCheck;

    /**
     * A package-private Boolean that defaults to null. It is reached through isState, which maps
     * null to false, and setState, which takes a primitive and so never stores null.
     */
    Boolean state;
    /**
     * 创建人ID
     */
    private String createUser;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新人ID
     */
    private Integer updateUser;
    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 工单状态 0未领取 1领单
     */
    private Integer empPlanStatus;

    /**
     * 工单日期
     */
    private Date empPlanDate;

    /**
     * 安检时间
     */
    String checkTimeStr;

    /**
     * Stored as a String although the other counts are BigDecimal. To use it as a number, parse it
     * with new BigDecimal(value), which throws NumberFormatException for text that is not numeric
     * and NullPointerException when the field is unset.
     */
    private String meterExpectedCount ;
    /**
     * 系列号
     */
    private Integer meterReadSerialNumber;

    /**
     * 累计用量
     */
    private BigDecimal meterCumulativedCount;

    /**
     * 合同号
     */
    private String probateSystemContractNo;

    /**
     * 终止原因备注
     */
    private String stopReasonRemark ;

    /**
     * Declared alongside collectingFeesMoney below, which is typed as java.math.BigDecimal, the
     * same class as the imported BigDecimal. Neither setter checks the other field.
     */
    private Integer collectingState;
    /**
     * 代收费金额
     */
    private java.math.BigDecimal collectingFeesMoney;
    //私接属性
    private String isPrivateConnection;
    //拍照集合
    List<String> imageSummarys;
    // 签字路径
    private String signPath;

    /**
     * The signature path above, this summary and the URL below are three independent Strings. No
     * code here builds one of them from another.
     */
    private String signSummary;

    private String signUrl;
    //签字类型签字
    private Integer signType;
    //经度
    private String longItude;
    //纬度
    private String latItude;
    //应收关联的安检数据
    List<SecurityCheckVo> securityCheckVo;
    //当前温度
    private String currentTemperature;
    //当前压力
    private String currentPressure;
    //上一次抄表温度
    private String lastTemperature;
    // 上一次抄表压力
    private String lastPressure;

    /**
     * Holds whatever list reference was last passed to its setter, or null if none was. Records in
     * this list are not tied by any code here to hiddenDangerModelStatus.
     */
    private List<HiddenDangerAndCheckRecordVo> hiddenDangerAndCheckRecordList;
    /**
     * 余额
     */
    private BigDecimal currentBalance;
    /**
     *  房产id
     */
    private String housePropertyId;

    /**
     *  最近一次抄表时间
     */
    private Date lastPlanReadDate;

    /**
     *  抵封条状态 0 正常 1 破损 2 无抵封条
     */
    private String readmeterStop;
    /**
     *  气表箱封条 0 正常 2 无 9 未知
     */
    private String tableLeadSealing;
    /**
     *  电表箱封条 0 正常 2 无 9 未知
     */
    private String eleLeadSealing;
    /**
     *  管道封条 0 正常 2 无 9 未知
     */
    private String pipLeadSealing;
    /**
     *  传感器封条 0 正常 2 无 9 未知
     */
    private String sensorLeadSealing;
    /**
     *  其它封条 0 正常 2 无 9 未知
     */
    private String otherLeadSealing;

    /**
     * These numbered seal fields sit beside tableLeadSealing, sensorLeadSealing and
     * otherLeadSealing. Nothing in this class derives them from those fields or keeps them in
     * step.
     */
    private String tableLeadSealing1;

    private String sensorLeadSealing1;

    private String sensorLeadSealing2;

    private String otherLeadSealing1;

    private String otherLeadSealing2;

    /**
     * For Java serialization of this object to succeed, each element placed here at runtime must
     * itself be Serializable, as must the elements of the other List fields. Otherwise writeObject
     * throws NotSerializableException.
     */
    private List<ChargingDetailBean> sapChargeGridModelList;

    // 是否有隐患 0 无，1 有
    private Integer hiddenDangerModelStatus;

    /**
     * Returns the stored list itself rather than a copy. Adding to or removing from the result
     * changes this record's list.
     */
    public List<ChargingDetailBean> getSapChargeGridModelList() {
        return sapChargeGridModelList;
    }

    public String getPayStatus() {
        return payStatus;
    }

    /**
     * This String payment status is independent of the Integer paymentType. Setting one does not
     * change the other.
     */
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list are
     * seen through the getter.
     */
    public void setSapChargeGridModelList(List<ChargingDetailBean> sapChargeGridModelList) {
        this.sapChargeGridModelList = sapChargeGridModelList;
    }

    public Integer getHiddenDangerModelStatus() {
        return hiddenDangerModelStatus;
    }

    /**
     * Accepts any Integer, including null and values other than 0 and 1. Nothing here checks it
     * against the contents of hiddenDangerAndCheckRecordList.
     */
    public void setHiddenDangerModelStatus(Integer hiddenDangerModelStatus) {
        this.hiddenDangerModelStatus = hiddenDangerModelStatus;
    }

    public String getLastTemperature() {
        return lastTemperature;
    }

    public void setLastTemperature(String lastTemperature) {
        this.lastTemperature = lastTemperature;
    }

    public String getLastPressure() {
        return lastPressure;
    }

    public void setLastPressure(String lastPressure) {
        this.lastPressure = lastPressure;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

    /**
     * Temperature and pressure readings are kept as raw text and are never parsed here. A caller
     * comparing current values with the last ones must convert both sides first.
     */
    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public String getCurrentPressure() {
        return currentPressure;
    }

    public void setCurrentPressure(String currentPressure) {
        this.currentPressure = currentPressure;
    }

    public String getIsPrivateConnection() {
        return isPrivateConnection;
    }

    public void setIsPrivateConnection(String isPrivateConnection) {
        this.isPrivateConnection = isPrivateConnection;
    }

    public String getTableLeadSealing() {
        return tableLeadSealing;
    }

    /**
     * Any string is accepted. The 0, 2 and 9 codes on the field are not checked, so an unexpected
     * value is stored unchanged.
     */
    public void setTableLeadSealing(String tableLeadSealing) {
        this.tableLeadSealing = tableLeadSealing;
    }

    public String getEleLeadSealing() {
        return eleLeadSealing;
    }

    public void setEleLeadSealing(String eleLeadSealing) {
        this.eleLeadSealing = eleLeadSealing;
    }

    public String getPipLeadSealing() {
        return pipLeadSealing;
    }

    public void setPipLeadSealing(String pipLeadSealing) {
        this.pipLeadSealing = pipLeadSealing;
    }

    public String getSensorLeadSealing() {
        return sensorLeadSealing;
    }

    public void setSensorLeadSealing(String sensorLeadSealing) {
        this.sensorLeadSealing = sensorLeadSealing;
    }

    public String getOtherLeadSealing() {
        return otherLeadSealing;
    }

    public void setOtherLeadSealing(String otherLeadSealing) {
        this.otherLeadSealing = otherLeadSealing;
    }

    public String getReadmeterStop() {
        return readmeterStop;
    }

    /**
     * The 0, 1 and 2 codes on the field are not checked. Null and other strings are stored
     * unchanged.
     */
    public void setReadmeterStop(String readmeterStop) {
        this.readmeterStop = readmeterStop;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    /**
     * currentBalance and balance are two separate fields. Setting one leaves the other as it was.
     */
    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    public BigDecimal getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(BigDecimal totalCount) {
        this.totalCount = totalCount;
    }

    public List<HiddenDangerAndCheckRecordVo> getHiddenDangerAndCheckRecordList() {
        return hiddenDangerAndCheckRecordList;
    }

    public String getProbateSystemContractNo() {
        return probateSystemContractNo;
    }

    public void setProbateSystemContractNo(String probateSystemContractNo) {
        this.probateSystemContractNo = probateSystemContractNo;
    }

    /**
     * Stores the list reference directly, so the caller and this record share the same list object
     * afterwards.
     */
    public void setHiddenDangerAndCheckRecordList(List<HiddenDangerAndCheckRecordVo> hiddenDangerAndCheckRecordList) {
        this.hiddenDangerAndCheckRecordList = hiddenDangerAndCheckRecordList;
    }

    public String getDisplaceStatus() {
        return displaceStatus;
    }

    public void setDisplaceStatus(String displaceStatus) {
        this.displaceStatus = displaceStatus;
    }

    public String getNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(String needCheck) {
        this.needCheck = needCheck;
    }

    public Integer getSecurityCheck() {
        return securityCheck;
    }

    public void setSecurityCheck(Integer securityCheck) {
        this.securityCheck = securityCheck;
    }

    public Integer getMeterPlanId() {
        return meterPlanId;
    }

    public void setMeterPlanId(Integer meterPlanId) {
        this.meterPlanId = meterPlanId;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getMeterPlanNo() {
        return meterPlanNo;
    }

    public void setMeterPlanNo(String meterPlanNo) {
        this.meterPlanNo = meterPlanNo;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getMeterUnitCode() {
        return meterUnitCode;
    }

    public void setMeterUnitCode(String meterUnitCode) {
        this.meterUnitCode = meterUnitCode;
    }

    public String getContractNo() {
        return contractNo;
    }

    /**
     * Both contractNo and probateSystemContractNo carry the contract-number description but are
     * independent fields. Each must be set explicitly.
     */
    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getMeterAnlage() {
        return meterAnlage;
    }

    public void setMeterAnlage(String meterAnlage) {
        this.meterAnlage = meterAnlage;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public String getMeterLocationCode() {
        return meterLocationCode;
    }

    public void setMeterLocationCode(String meterLocationCode) {
        this.meterLocationCode = meterLocationCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTelephoneNo() {
        return telephoneNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        this.telephoneNo = telephoneNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public void setHouseUnit(String houseUnit) {
        this.houseUnit = houseUnit;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public BigDecimal getBillingPrice() {
        return billingPrice;
    }

    public void setBillingPrice(BigDecimal billingPrice) {
        this.billingPrice = billingPrice;
    }

    public BigDecimal getSyval() {
        return syval;
    }

    public void setSyval(BigDecimal syval) {
        this.syval = syval;
    }

    public BigDecimal getCnval() {
        return cnval;
    }

    public void setCnval(BigDecimal cnval) {
        this.cnval = cnval;
    }

    public BigDecimal getUseGasUpperLimit() {
        return useGasUpperLimit;
    }

    /**
     * Stores the value without comparing it to useGasFloor. A limit below the floor is accepted.
     */
    public void setUseGasUpperLimit(BigDecimal useGasUpperLimit) {
        this.useGasUpperLimit = useGasUpperLimit;
    }

    public BigDecimal getUseGasFloor() {
        return useGasFloor;
    }

    public void setUseGasFloor(BigDecimal useGasFloor) {
        this.useGasFloor = useGasFloor;
    }

    public BigDecimal getLastGasCount() {
        return lastGasCount;
    }

    public void setLastGasCount(BigDecimal lastGasCount) {
        this.lastGasCount = lastGasCount;
    }

    public String getMeterNoteId() {
        return meterNoteId;
    }

    public void setMeterNoteId(String meterNoteId) {
        this.meterNoteId = meterNoteId;
    }

    public String getMeterTypeId() {
        return meterTypeId;
    }

    public void setMeterTypeId(String meterTypeId) {
        this.meterTypeId = meterTypeId;
    }

    public Date getLastActualMeterTime() {
        return lastActualMeterTime;
    }

    /**
     * Keeps the caller's Date instance. Later mutation of that Date through setTime shows up in
     * this record.
     */
    public void setLastActualMeterTime(Date lastActualMeterTime) {
        this.lastActualMeterTime = lastActualMeterTime;
    }

    public Date getPlanReadMeterDate() {
        return planReadMeterDate;
    }

    public void setPlanReadMeterDate(Date planReadMeterDate) {
        this.planReadMeterDate = planReadMeterDate;
    }

    public Date getActualReadMeterDate() {
        return actualReadMeterDate;
    }

    /**
     * The planned date and the actual date are set independently. No ordering between them is
     * checked, and either one may be null.
     */
    public void setActualReadMeterDate(Date actualReadMeterDate) {
        this.actualReadMeterDate = actualReadMeterDate;
    }

    public Integer getLevelPriceFlag() {
        return levelPriceFlag;
    }

    public void setLevelPriceFlag(Integer levelPriceFlag) {
        this.levelPriceFlag = levelPriceFlag;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    /**
     * Unboxing the result into an int, as in int s = getOrderStatus(), throws NullPointerException
     * while the field is unset. The same applies to every Integer getter here.
     */
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getGasPriceLevel1() {
        return gasPriceLevel1;
    }

    public void setGasPriceLevel1(BigDecimal gasPriceLevel1) {
        this.gasPriceLevel1 = gasPriceLevel1;
    }

    public BigDecimal getGasPriceLevel2() {
        return gasPriceLevel2;
    }

    public void setGasPriceLevel2(BigDecimal gasPriceLevel2) {
        this.gasPriceLevel2 = gasPriceLevel2;
    }

    public BigDecimal getGasPriceLevel3() {
        return gasPriceLevel3;
    }

    /**
     * This class only carries the three tier prices and, further down, the tier quantities and the
     * base quantity. No tier calculation happens here, and no ordering between tiers is enforced.
     */
    public void setGasPriceLevel3(BigDecimal gasPriceLevel3) {
        this.gasPriceLevel3 = gasPriceLevel3;
    }

    public Date getEmpPlanDate() {
        return empPlanDate;
    }

    public void setEmpPlanDate(Date empPlanDate) {
        this.empPlanDate = empPlanDate;
    }

    public Integer getEmpPlanStatus() {
        return empPlanStatus;
    }

    /**
     * Any Integer is accepted, not only the 0 and 1 values described on the field.
     */
    public void setEmpPlanStatus(Integer empPlanStatus) {
        this.empPlanStatus = empPlanStatus;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getUpdateUser() {
        return updateUser;
    }

    /**
     * updateUser is an Integer, while createUser is a String. Code that fills both from the same
     * user id has to convert between the two types.
     */
    public void setUpdateUser(Integer updateUser) {
        this.updateUser = updateUser;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * These accessors appear before the field declaration below. Java allows this because member
     * order inside a class does not affect instance field access.
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * 删除标识 0|未删除 1|已删除
     */
    private Integer delFlag;

    public Integer getPaymentType() {
        return paymentType;
    }

    /**
     * The setter does not check the value against the 0, 1 and 2 modes described on the field.
     * Null and other numbers are stored as given.
     */
    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public BigDecimal getPayableMoney() {
        return payableMoney;
    }

    /**
     * payableMoney, paidMoney and balance are independent. No code here subtracts or checks one
     * against another.
     */
    public void setPayableMoney(BigDecimal payableMoney) {
        this.payableMoney = payableMoney;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
    }

    public BigDecimal getCurrentMeterCount() {
        return currentMeterCount;
    }

    /**
     * The current meter reading and the metered quantity are stored separately. Setting the
     * reading does not recompute currentGasCount.
     */
    public void setCurrentMeterCount(BigDecimal currentMeterCount) {
        this.currentMeterCount = currentMeterCount;
    }

    public BigDecimal getCurrentGasCount() {
        return currentGasCount;
    }

    public void setCurrentGasCount(BigDecimal currentGasCount) {
        this.currentGasCount = currentGasCount;
    }

    public String getMeterUnitNo() {
        return meterUnitNo;
    }

    public void setMeterUnitNo(String meterUnitNo) {
        this.meterUnitNo = meterUnitNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBpCode() {
        return bpCode;
    }

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }

    public Integer getMeterType() {
        return meterType;
    }

    /**
     * Values other than 0 and 1 are stored unchanged, and so is null.
     */
    public void setMeterType(Integer meterType) {
        this.meterType = meterType;
    }

    public BigDecimal getMeterRoundCount() {
        return meterRoundCount;
    }

    public void setMeterRoundCount(BigDecimal meterRoundCount) {
        this.meterRoundCount = meterRoundCount;
    }

    public BigDecimal getMeterResidualCount() {
        return meterResidualCount;
    }

    public void setMeterResidualCount(BigDecimal meterResidualCount) {
        this.meterResidualCount = meterResidualCount;
    }

    public BigDecimal getMeterUsedCount() {
        return meterUsedCount;
    }

    /**
     * The used count and the residual count are independent setters. Nothing keeps their sum equal
     * to any other field.
     */
    public void setMeterUsedCount(BigDecimal meterUsedCount) {
        this.meterUsedCount = meterUsedCount;
    }

    public BigDecimal getLastReadingCount() {
        return lastReadingCount;
    }

    public void setLastReadingCount(BigDecimal lastReadingCount) {
        this.lastReadingCount = lastReadingCount;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public Integer getMeterModel() {
        return meterModel;
    }

    public void setMeterModel(Integer meterModel) {
        this.meterModel = meterModel;
    }

    public String getMeterGradeNo() {
        return meterGradeNo;
    }

    public void setMeterGradeNo(String meterGradeNo) {
        this.meterGradeNo = meterGradeNo;
    }

    public Integer getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(Integer meterStatus) {
        this.meterStatus = meterStatus;
    }

    public Date getWarrantyEndDate() {
        return warrantyEndDate;
    }

    /**
     * Stores the Date reference without copying it. No comparison with any other date is made.
     */
    public void setWarrantyEndDate(Date warrantyEndDate) {
        this.warrantyEndDate = warrantyEndDate;
    }

    public String getGuard() {
        return guard;
    }

    public void setGuard(String guard) {
        this.guard = guard;
    }

    public String getGuardNo() {
        return guardNo;
    }

    public void setGuardNo(String guardNo) {
        this.guardNo = guardNo;
    }

    public Date getAngleDate() {
        return angleDate;
    }

    public void setAngleDate(Date angleDate) {
        this.angleDate = angleDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
    public String getHousePropertyCode() {
        return housePropertyCode;
    }

    public void setHousePropertyCode(String housePropertyCode) {
        this.housePropertyCode = housePropertyCode;
    }

    public Integer getMeterReadSerialNumber() {
        return meterReadSerialNumber;
    }

    public void setMeterReadSerialNumber(Integer meterReadSerialNumber) {
        this.meterReadSerialNumber = meterReadSerialNumber;
    }

    public BigDecimal getMeterCumulativedCount() {
        return meterCumulativedCount;
    }

    public void setMeterCumulativedCount(BigDecimal meterCumulativedCount) {
        this.meterCumulativedCount = meterCumulativedCount;
    }

    public String getMeterExpectedCount() {
        return meterExpectedCount;
    }

    /**
     * Stores the text as given. Numeric use requires parsing, as noted at the field.
     */
    public void setMeterExpectedCount(String meterExpectedCount) {
        this.meterExpectedCount = meterExpectedCount;
    }

    public BigDecimal getBaseCountLevel() {
        return baseCountLevel;
    }

    public void setBaseCountLevel(BigDecimal baseCountLevel) {
        this.baseCountLevel = baseCountLevel;
    }

    public BigDecimal getGasCountLevel1() {
        return gasCountLevel1;
    }

    public void setGasCountLevel1(BigDecimal gasCountLevel1) {
        this.gasCountLevel1 = gasCountLevel1;
    }

    public BigDecimal getGasCountLevel2() {
        return gasCountLevel2;
    }

    public void setGasCountLevel2(BigDecimal gasCountLevel2) {
        this.gasCountLevel2 = gasCountLevel2;
    }

    public BigDecimal getGasCountLevel3() {
        return gasCountLevel3;
    }

    public void setGasCountLevel3(BigDecimal gasCountLevel3) {
        this.gasCountLevel3 = gasCountLevel3;
    }

    public Date getLastPlanReadDate() {
        return lastPlanReadDate;
    }

    /**
     * Independent of lastActualMeterTime and planReadMeterDate. No code here copies values between
     * these date fields.
     */
    public void setLastPlanReadDate(Date lastPlanReadDate) {
        this.lastPlanReadDate = lastPlanReadDate;
    }

    public Integer getCollectingState() {
        return collectingState;
    }

    public void setCollectingState(Integer collectingState) {
        this.collectingState = collectingState;
    }

    public BigDecimal getCollectingFeesMoney() {
        return collectingFeesMoney;
    }

    /**
     * Stored without any check against collectingState or the other money fields.
     */
    public void setCollectingFeesMoney(BigDecimal collectingFeesMoney) {
        this.collectingFeesMoney = collectingFeesMoney;
    }

    /**
     * Returns true only when state holds Boolean.TRUE. An unset field, which is null, gives false
     * instead of throwing. Because the getter is named isState and returns a primitive, JavaBeans
     * introspection exposes a boolean property named state.
     */
    public boolean isState() {
        return Boolean.TRUE.equals(state);
    }

    /**
     * The primitive parameter is autoboxed. For example, setState(true) stores Boolean.TRUE, and
     * isState then returns true, so after any call here the field is never null.
     */
    public void setState(boolean state) {
        this.state = state;
    }

    public String getCheckTimeStr() {
        return checkTimeStr;
    }

    /**
     * The check time is kept as a String rather than a Date. No format is enforced, and parsing is
     * left to the caller.
     */
    public void setCheckTimeStr(String checkTimeStr) {
        this.checkTimeStr = checkTimeStr;
    }

    public List<SecurityCheckVo> getSecurityCheckVo() {
        return securityCheckVo;
    }

    /**
     * Stores the list reference directly. The field is package-private, so code in the same
     * package can also reach it without this setter.
     */
    public void setSecurityCheckVo(List<SecurityCheckVo> securityCheckVo) {
        this.securityCheckVo = securityCheckVo;
    }

    public Integer getReadMeterPlanId() {
        return readMeterPlanId;
    }

    public void setReadMeterPlanId(Integer readMeterPlanId) {
        this.readMeterPlanId = readMeterPlanId;
    }

    public List<String> getImageSummarys() {
        return imageSummarys;
    }

    /**
     * Like the other list fields, this list is held by reference and may be null. The getter
     * returns the same list object without copying it.
     */
    public void setImageSummarys(List<String> imageSummarys) {
        this.imageSummarys = imageSummarys;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getSignSummary() {
        return signSummary;
    }

    public void setSignSummary(String signSummary) {
        this.signSummary = signSummary;
    }

    public String getSignPath() {
        return signPath;
    }

    public void setSignPath(String signPath) {
        this.signPath = signPath;
    }

    public Integer getSignType() {
        return 1;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    public String getLongItude() {
        return longItude;
    }

    /**
     * Longitude and latitude are kept as raw text and never parsed here. As bean properties they
     * are named longItude and latItude, matching these accessor names.
     */
    public void setLongItude(String longItude) {
        this.longItude = longItude;
    }

    public String getLatItude() {
        return latItude;
    }

    public void setLatItude(String latItude) {
        this.latItude = latItude;
    }

    public String getStopReasonRemark() {
        return stopReasonRemark;
    }

    public void setStopReasonRemark(String stopReasonRemark) {
        this.stopReasonRemark = stopReasonRemark;
    }

    public String getEleNum() {
        return eleNum;
    }

    public void setEleNum(String eleNum) {
        this.eleNum = eleNum;
    }

    public String getTableLeadSealing1() {
        return tableLeadSealing1;
    }

    /**
     * Stores the value without checking it against tableLeadSealing or any code list.
     */
    public void setTableLeadSealing1(String tableLeadSealing1) {
        this.tableLeadSealing1 = tableLeadSealing1;
    }

    public String getSensorLeadSealing1() {
        return sensorLeadSealing1;
    }

    public void setSensorLeadSealing1(String sensorLeadSealing1) {
        this.sensorLeadSealing1 = sensorLeadSealing1;
    }

    public String getSensorLeadSealing2() {
        return sensorLeadSealing2;
    }

    public void setSensorLeadSealing2(String sensorLeadSealing2) {
        this.sensorLeadSealing2 = sensorLeadSealing2;
    }

    public String getOtherLeadSealing1() {
        return otherLeadSealing1;
    }

    public void setOtherLeadSealing1(String otherLeadSealing1) {
        this.otherLeadSealing1 = otherLeadSealing1;
    }

    public String getOtherLeadSealing2() {
        return otherLeadSealing2;
    }

    public void setOtherLeadSealing2(String otherLeadSealing2) {
        this.otherLeadSealing2 = otherLeadSealing2;
    }



}
