/*
 * Gathers the data for one past meter-reading visit into a single serializable object: the
 * customer's address and contact, meter counts and readings, money amounts, seal and valve
 * readings, photo paths, and lists of safety-check results, hidden-danger items, and key-place
 * records and images. Every field is reached through its own getter and setter, which only read or
 * store that field. None of them computes, validates or links one field to another, so call order
 * does not matter. Lists and BigDecimal values are stored and returned as the same references, so
 * a caller that changes a list obtained from a getter changes the list held by this bean.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemExpandBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MeterHistoryDetailBean implements Serializable {

    /**
     * Most fields here have no access modifier, so code in the same package can read and write
     * them directly, bypassing the setters; the fields marked private can only be reached through
     * their accessors.
     */
    String building;
    String houseUnit;
    String roomNo;
    String customerName;
    String mobilePhone;
    /**
     * The reading is held as text, while currentGasCount and lastReadingCount are BigDecimal; the
     * class never converts between them, so a caller comparing readings must parse this value
     * itself.
     */
    String currentMeterCount;
    String checkTimeStr;
    String contractNo;
    /**
     * A primitive boolean read through isState(); an unset bean reports false, the same as an
     * explicit false.
     */
    boolean state;
    BigDecimal currentGasCount;
    BigDecimal syval;
    BigDecimal lastReadingCount;
    BigDecimal collectingFeesMoney;  // 已收款
    /**
     * payableMoney and paidMoney, like the other BigDecimal fields, stay null until set; calling
     * add, subtract or compareTo on an unset amount throws NullPointerException, and no relation
     * between the two amounts is enforced.
     */
    BigDecimal payableMoney;
    BigDecimal paidMoney;

    String meterPlanNo;
    String actualReadMeterDate;
    String communityName;
    /**
     * Holds path strings as given; the setter keeps the caller's list, so a null or empty list
     * passes through unchanged.
     */
    List<String> meterFilePath;
    /**
     * Java serialization of this bean also writes each list's elements, so the element types of
     * this list and the other lists must be serializable whenever an instance is serialized.
     */
    List<SecurityCheckVo> securityCheckVo;
    List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordList;

    /**
     * Both lists use the same element type and are kept separately; the bean never moves or merges
     * entries between them.
     */
    List<HiddenDangerListVo> hiddenDangerList;
    List<HiddenDangerListVo> historyHiddenDangerList ;

    List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImageList;// 安全隐患检查图片
    List<SvcSecurityCheckItemExpandBean> securityCheckItemList;// 安全隐患检查详情列表

    /**
     * Private, unlike the flags above, and read with isHiddenDangerModelStatus(); it defaults to
     * false.
     */
    private boolean hiddenDangerModelStatus;// 隐患列表的状态
    private List<HistorySecurityImageBean> gasCheckRecordImageList;// 图片
    String typeDescribe;
    String noteDescribe;
    String signSummary;
    /**
     * Kept apart from payableMoney, paidMoney and collectingFeesMoney; no setter updates another
     * amount.
     */
    BigDecimal payAmount;
    /**
     * A primitive int, so an unset bean reads 0 here.
     */
    int paymentType;

    /**
     * The readmeterStop field is declared below its accessors; Java lets methods use a field
     * declared later in the class, so the order has no effect.
     */
    public String getReadmeterStop() {
        return readmeterStop;
    }

    public void setReadmeterStop(String readmeterStop) {
        this.readmeterStop = readmeterStop;
    }

    private String readmeterStop;

    /**
     * The seal, connection, temperature and pressure values are all stored as text, so a value
     * such as a pressure reading arrives unparsed and is never range-checked here.
     */
    private String sensorLeadSealing;  // 传感器铅封
    private String otherLeadSealing;  // 其他铅封
    private String pipLeadSealing;  // 管道铅封
    private String eleLeadSealing;  // 电池盒铅封
    private String tableLeadSealing;  // 表铅封
    private String isPrivateConnection;  // 是否私接管道
    private String currentTemperature;  // 阀前的温度
    private String currentPressure;  // 阀前的压力
    private String stopReasonRemark;
    /**
     * eleNum and eleNumStr are separate String fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String eleNum;

    String companyCode;
    String probateSystemContractNo;
    /**
     * An Integer rather than an int, so it can be null; assigning an unset getMeterModel() result
     * to an int throws NullPointerException.
     */
    private Integer meterModel; // 燃气表型号


    public Integer getMeterModel() {
        return meterModel;
    }

    public void setMeterModel(Integer meterModel) {
        this.meterModel = meterModel;
    }

    public String getEleNumStr() {
        return eleNumStr;
    }

    public void setEleNumStr(String eleNumStr) {
        this.eleNumStr = eleNumStr;
    }

    private String eleNumStr;

    public String getMeterGradeNo() {
        return meterGradeNo;
    }

    public void setMeterGradeNo(String meterGradeNo) {
        this.meterGradeNo = meterGradeNo;
    }

    private String meterGradeNo;

    public String getEleNum() {
        return eleNum;
    }

    public void setEleNum(String eleNum) {
        this.eleNum = eleNum;
    }

    /**
     * The numbered seal fields sit beside the unnumbered ones and are set independently;
     * setTableLeadSealing1 does not touch tableLeadSealing.
     */
    public String getTableLeadSealing1() {
        return tableLeadSealing1;
    }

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

    private String tableLeadSealing1;   // 铅封复检
    private String sensorLeadSealing1;
    private String sensorLeadSealing2;
    private String otherLeadSealing1;
    private String otherLeadSealing2;

    public String getStopReasonRemark() {
        return stopReasonRemark;
    }

    public void setStopReasonRemark(String stopReasonRemark) {
        this.stopReasonRemark = stopReasonRemark;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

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

    public List<HistorySecurityImageBean> getGasCheckRecordImageList() {
        return gasCheckRecordImageList;
    }

    public void setGasCheckRecordImageList(List<HistorySecurityImageBean> gasCheckRecordImageList) {
        this.gasCheckRecordImageList = gasCheckRecordImageList;
    }

    /**
     * Follows the JavaBeans form for a boolean property, so the property is named
     * hiddenDangerModelStatus.
     */
    public boolean isHiddenDangerModelStatus() {
        return hiddenDangerModelStatus;
    }

    public void setHiddenDangerModelStatus(boolean hiddenDangerModelStatus) {
        this.hiddenDangerModelStatus = hiddenDangerModelStatus;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through the result are seen by
     * every holder of this bean.
     */
    public List<SvcSecurityCheckItemExpandBean> getSecurityCheckItemList() {
        return securityCheckItemList;
    }

    public void setSecurityCheckItemList(List<SvcSecurityCheckItemExpandBean> securityCheckItemList) {
        this.securityCheckItemList = securityCheckItemList;
    }

    public List<SvcPivotalPlaceRecordPo> getPivotalPlaceRecordList() {
        return pivotalPlaceRecordList;
    }

    public void setPivotalPlaceRecordList(List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordList) {
        this.pivotalPlaceRecordList = pivotalPlaceRecordList;
    }

    public List<SvcPivotalPlaceRecordImagePo> getPivotalPlaceRecordImageList() {
        return pivotalPlaceRecordImageList;
    }

    public void setPivotalPlaceRecordImageList(List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImageList) {
        this.pivotalPlaceRecordImageList = pivotalPlaceRecordImageList;
    }

    /**
     * collectingFeesMoney and collectingState are set separately; storing an amount does not set a
     * state.
     */
    public BigDecimal getCollectingFeesMoney() {
        return collectingFeesMoney;
    }

    public void setCollectingFeesMoney(BigDecimal collectingFeesMoney) {
        this.collectingFeesMoney = collectingFeesMoney;
    }

    /**
     * A nullable Integer declared just below; unboxing an unset value to int throws
     * NullPointerException.
     */
    public Integer getCollectingState() {
        return collectingState;
    }

    public void setCollectingState(Integer collectingState) {
        this.collectingState = collectingState;
    }

    Integer collectingState;

    /**
     * companyCode is package-private like most fields here, so same-package code may bypass this
     * getter.
     */
    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getProbateSystemContractNo() {
        return probateSystemContractNo;
    }

    public void setProbateSystemContractNo(String probateSystemContractNo) {
        this.probateSystemContractNo = probateSystemContractNo;
    }


    public String getSignSummary() {
        return signSummary;
    }

    public void setSignSummary(String signSummary) {
        this.signSummary = signSummary;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getTypeDescribe() {
        return typeDescribe;
    }

    public void setTypeDescribe(String typeDescribe) {
        this.typeDescribe = typeDescribe;
    }

    public String getNoteDescribe() {
        return noteDescribe;
    }

    public void setNoteDescribe(String noteDescribe) {
        this.noteDescribe = noteDescribe;
    }

    public String getMeterPlanNo() {
        return meterPlanNo;
    }

    public void setMeterPlanNo(String meterPlanNo) {
        this.meterPlanNo = meterPlanNo;
    }

    public String getActualReadMeterDate() {
        return actualReadMeterDate;
    }

    public void setActualReadMeterDate(String actualReadMeterDate) {
        this.actualReadMeterDate = actualReadMeterDate;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
    }

    /**
     * Returns the raw text reading; an empty string and null are both passed back as they are.
     */
    public String getCurrentMeterCount() {
        return currentMeterCount;
    }

    public void setCurrentMeterCount(String currentMeterCount) {
        this.currentMeterCount = currentMeterCount;
    }

    public List<String> getMeterFilePath() {
        return meterFilePath;
    }

    public void setMeterFilePath(List<String> meterFilePath) {
        this.meterFilePath = meterFilePath;
    }

    /**
     * Reads the state flag; JavaBeans tooling treats it as a property named state.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getCheckTimeStr() {
        return checkTimeStr;
    }

    public void setCheckTimeStr(String checkTimeStr) {
        this.checkTimeStr = checkTimeStr;
    }

    /**
     * The name is singular, but the method returns the whole list of SecurityCheckVo entries,
     * which is null until set.
     */
    public List<SecurityCheckVo> getSecurityCheckVo() {
        return securityCheckVo;
    }

    public void setSecurityCheckVo(List<SecurityCheckVo> securityCheckVo) {
        this.securityCheckVo = securityCheckVo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * currentGasCount is a BigDecimal, so its scale stays as set; for example, 12.50 and 12.5 are
     * not equal under equals but are equal under compareTo.
     */
    public BigDecimal getCurrentGasCount() {
        return currentGasCount;
    }

    public void setCurrentGasCount(BigDecimal currentGasCount) {
        this.currentGasCount = currentGasCount;
    }

    public BigDecimal getSyval() {
        return syval;
    }

    public void setSyval(BigDecimal syval) {
        this.syval = syval;
    }

    public BigDecimal getLastReadingCount() {
        return lastReadingCount;
    }

    public void setLastReadingCount(BigDecimal lastReadingCount) {
        this.lastReadingCount = lastReadingCount;
    }

    public BigDecimal getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(BigDecimal payableMoney) {
        this.payableMoney = payableMoney;
    }

    /**
     * Returns hiddenDangerList only; entries in historyHiddenDangerList are read separately
     * through getHistoryHiddenDangerList.
     */
    public List<HiddenDangerListVo> getHiddenDangerList() {
        return hiddenDangerList;
    }

    public void setHiddenDangerList(List<HiddenDangerListVo> hiddenDangerList) {
        this.hiddenDangerList = hiddenDangerList;
    }

    public List<HiddenDangerListVo> getHistoryHiddenDangerList() {
        return historyHiddenDangerList;
    }

    /**
     * Stores the caller's list reference; passing null clears it.
     */
    public void setHistoryHiddenDangerList(List<HiddenDangerListVo> historyHiddenDangerList) {
        this.historyHiddenDangerList = historyHiddenDangerList;
    }

}
