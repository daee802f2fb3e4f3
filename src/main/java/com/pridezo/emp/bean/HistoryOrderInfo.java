/*
 * Holds one historical work order as plain data: booking window, address and fault, status,
 * payments, third-party data, transfer-to-scattered states, location and audit flags. It has no
 * logic. Each getter returns its field as stored, and each setter overwrites it, so null checks
 * and value ranges are left to whoever fills or reads the bean. Primitive fields read 0 or false
 * until set, and boxed ones read null. Some fields are public and also have accessors, so code can
 * reach the same value both ways.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 历史工单实体类
 */
public class HistoryOrderInfo implements Serializable {

    /**
     * Public, yet also reached through getWorkOrderId and setWorkOrderId. Both paths touch the
     * same int, which reads 0 until set.
     */
    public int workOrderId;
    /**
     * Start of the booking window, paired with bookEndTime. Both are stored as given, so nothing
     * in the bean keeps start before end.
     */
    private long bookStartTime;
    private long bookEndTime;
    /**
     * Text kept beside the two numeric booking times. It is not derived from them, so it must be
     * set on its own and can differ from them.
     */
    private String bookTimeDis;
    private String detailAddress;
    private String community;
    private String faultDesc;
    /**
     * Numeric status code. The readable orderStatusName is a separate public field and is not
     * derived from this one, so both must be set together.
     */
    private int orderStatus;
    private int flagSync;
    /**
     * Held as text, unlike the long booking times, so no time arithmetic happens on it here.
     */
    private String arriveTime;
    // 服务用时
    public String serviceTime;
    // 服务类别名称
    public String serviceClassName;
    // 当前任务
    public String orderStatusName;
    // 已缴费用
    public BigDecimal paidMoney;
    // 第三方金额
    private BigDecimal thirdCollectMoney;
    // 第三方订单号
    private String thirdOrderNo;
    //来源 派发方(1 bang) （2 ivr）（3 app下单）（4 代客下单）（5 燃气管家）（6 上门保养）（7 51## service）
    private Integer orderSource;
    //是否有安全隐患
    private boolean hasHiddenDanger;
    // 历史工单状态是否可更改
    private boolean changeAppointment=false;
    //是否转单到散单:2已转至散单;3散单已拒绝,可转至散单,4散单已同意
    private String allToScatteredStatus;

    //服务类别ID
    private Integer serviceClassId;

    /**
     * A String id, while stationId and serviceClassId are Integer; it is null until set.
     */
    private String housePropertyId;

    /**
     * Boxed, so null means not set, which a plain int could not show.
     */
    private Integer stationId; // 站点id
    /**
     * 收费项目转散单流程状态
     */
    private String deliverySaleOrderStatus;
    /**
     * 是否复勘转散单（1：是，0：不是）
     */
    private Integer surveyOrderFlag;
    /**
     * 特批状态（0，1：待处理；2：通过；3：拒绝；）
     */
    private Integer specialAuditState;

    /**
     * Returns the field declared just below. In this class some accessors appear before their
     * fields, which Java allows.
     */
    public String getSporadicBusinessStatus() {
        return sporadicBusinessStatus;
    }

    public void setSporadicBusinessStatus(String sporadicBusinessStatus) {
        this.sporadicBusinessStatus = sporadicBusinessStatus;
    }

    /**
     * 散户大客户标示
     */
    private String sporadicBusinessStatus;

    /**
     * Free text with a plain getter and setter. A field of the same name and type also exists on
     * HistorySmallTicketBean.
     */
    private String familyType;

    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public Integer getSurveyOrderFlag() {
        return surveyOrderFlag;
    }

    public void setSurveyOrderFlag(Integer surveyOrderFlag) {
        this.surveyOrderFlag = surveyOrderFlag;
    }

    /**
     * Coordinates are BigDecimal, so the value is kept as received rather than rounded to a
     * double. This getter returns null until setLongitude is called.
     */
    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    /**
     * Longitude of the order location, paired with latitude below. Neither value is range-checked.
     */
    private BigDecimal longitude;
    /**
     * 纬度
     */
    private BigDecimal latitude;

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
     * Returns false unless setChangeAppointment(true) has been called, because the field starts as
     * false.
     */
    public boolean isChangeAppointment() {
        return changeAppointment;
    }

    public void setChangeAppointment(boolean changeAppointment) {
        this.changeAppointment = changeAppointment;
    }

    /**
     * May return null. The codes listed on the field are not validated, so any Integer passes
     * through.
     */
    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * A boxed flag that is null until set. Its values are not interpreted anywhere in this class.
     */
    private Integer combinationFlag;
    //服务工单编号
    private String workOrderNo;
    //原工单号
    private String originalOrderNo;

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getOriginalOrderNo() {
        return originalOrderNo;
    }

    public void setOriginalOrderNo(String originalOrderNo) {
        this.originalOrderNo = originalOrderNo;
    }

    public Integer getCombinationFlag() {
        return combinationFlag;
    }

    public void setCombinationFlag(Integer combinationFlag) {
        this.combinationFlag = combinationFlag;
    }

    /**
     * serviceTime is public, so this getter is one of two ways to read it.
     */
    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    /**
     * Returns the same BigDecimal reference held in the public field, or null if it was never set.
     */
    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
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
     * Reads the public int workOrderId; 0 means it was never set.
     */
    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getFlagSync() {
        return flagSync;
    }

    public void setFlagSync(int flagSync) {
        this.flagSync = flagSync;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    /**
     * Null until set. It is kept apart from paidMoney, and the class never adds the two together.
     */
    public BigDecimal getThirdCollectMoney() {
        return thirdCollectMoney;
    }

    public void setThirdCollectMoney(BigDecimal thirdCollectMoney) {
        this.thirdCollectMoney = thirdCollectMoney;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    /**
     * A new instance returns false.
     */
    public boolean isHasHiddenDanger() {
        return hasHiddenDanger;
    }

    public void setHasHiddenDanger(boolean hasHiddenDanger) {
        this.hasHiddenDanger = hasHiddenDanger;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    /**
     * Returns 0 for an instance whose booking end was never set.
     */
    public long getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(long bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public long getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(long bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public String getBookTimeDis() {
        return bookTimeDis;
    }

    public void setBookTimeDis(String bookTimeDis) {
        this.bookTimeDis = bookTimeDis;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    /**
     * Returns the raw Integer. The field comment lists both 0 and 1 as pending, so a caller
     * testing for pending must accept either value.
     */
    public Integer getSpecialAuditState() {
        return specialAuditState;
    }

    public void setSpecialAuditState(Integer specialAuditState) {
        this.specialAuditState = specialAuditState;
    }
}
