/*
 * Holds the state of one remote gas meter as shown to an employee: its identity and registration,
 * its last report, its valve command and state history, and balance, price and overdraw figures.
 * Every field is a String with a plain getter and setter, so numeric values arrive as text and
 * must be parsed by the caller. The bean does no checking, and a field that is never set stays
 * null.
 */
package com.pridezo.emp.bean;

public class FindRemoteMeterForEmpBean {

    private String closeValveReason;//  关阀原因
    /**
     * closeValveType, lastReportValveState and lastSendValveState share the same 1 and 2 codes, so
     * they can be compared with each other as strings; reportMeterStatus also uses 1 and 2, but
     * with its own meaning.
     */
    private String closeValveType;//  上次阀门动作类型(1:开阀，2:关阀)
    private String lastReportValveState;//  上次阀门状态（1:开阀，2:关阀）
    private String lastSendTime;//  上次阀门指令发送时间
    private String lastSendValveState;//  上次阀门指令（1:开阀，2:关阀）
    /**
     * Held as the text Y or N rather than a boolean, so a check must compare the string, and a
     * null value matches neither.
     */
    private String ifShowCommandBar;//  是否显示提醒栏（Y:是,N:否）
    private String meterSerialNo;//  物联网表编号
    private String meterStatus;//  气表状态
    private String realSteelGrade;//  出厂钢级
    private String registrationStatus;//  plc注册结果
    private String registrationTime;//  物联网配置时间
    private String communicationProtocol;//  通讯协议
    private String lastReportTime;//  最后上报时间
    private String lastReportType;//  最后交易类型
    private String lastMeterCount;//  新气量
    private String balance;//  剩余气量
    /**
     * Held as text like balance and overdraw; this class fixes no unit or number format for it.
     */
    private String price;
    private String overdraw;//  透支金额
    /**
     * Unlike the valve state fields above, this flag has no value codes given, so its allowed
     * values are set by whatever fills the bean.
     */
    private String valveFlag;//  阀门标志
    private String reportMeterStatus;//  当前表状态（1:开栓，2关栓）
    private String vendorIdent;//  厂商标识码
    /**
     * Kept as text like the other time fields here, so ordering times means parsing them first;
     * string order only matches time order if the producer always uses one fixed-width format.
     */
    private String cancelTime;//  初始化时间

    public String getCloseValveReason() {
        return closeValveReason;
    }

    public void setCloseValveReason(String closeValveReason) {
        this.closeValveReason = closeValveReason;
    }

    public String getCloseValveType() {
        return closeValveType;
    }

    public void setCloseValveType(String closeValveType) {
        this.closeValveType = closeValveType;
    }

    public String getLastReportValveState() {
        return lastReportValveState;
    }

    public void setLastReportValveState(String lastReportValveState) {
        this.lastReportValveState = lastReportValveState;
    }

    public String getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(String lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public String getLastSendValveState() {
        return lastSendValveState;
    }

    public void setLastSendValveState(String lastSendValveState) {
        this.lastSendValveState = lastSendValveState;
    }

    public String getIfShowCommandBar() {
        return ifShowCommandBar;
    }

    public void setIfShowCommandBar(String ifShowCommandBar) {
        this.ifShowCommandBar = ifShowCommandBar;
    }

    public String getMeterSerialNo() {
        return meterSerialNo;
    }

    public void setMeterSerialNo(String meterSerialNo) {
        this.meterSerialNo = meterSerialNo;
    }

    public String getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(String meterStatus) {
        this.meterStatus = meterStatus;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getCommunicationProtocol() {
        return communicationProtocol;
    }

    public void setCommunicationProtocol(String communicationProtocol) {
        this.communicationProtocol = communicationProtocol;
    }

    public String getLastReportTime() {
        return lastReportTime;
    }

    public void setLastReportTime(String lastReportTime) {
        this.lastReportTime = lastReportTime;
    }

    public String getLastReportType() {
        return lastReportType;
    }

    public void setLastReportType(String lastReportType) {
        this.lastReportType = lastReportType;
    }

    public String getLastMeterCount() {
        return lastMeterCount;
    }

    public void setLastMeterCount(String lastMeterCount) {
        this.lastMeterCount = lastMeterCount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOverdraw() {
        return overdraw;
    }

    public void setOverdraw(String overdraw) {
        this.overdraw = overdraw;
    }

    public String getValveFlag() {
        return valveFlag;
    }

    public void setValveFlag(String valveFlag) {
        this.valveFlag = valveFlag;
    }

    public String getReportMeterStatus() {
        return reportMeterStatus;
    }

    public void setReportMeterStatus(String reportMeterStatus) {
        this.reportMeterStatus = reportMeterStatus;
    }

    public String getVendorIdent() {
        return vendorIdent;
    }

    public void setVendorIdent(String vendorIdent) {
        this.vendorIdent = vendorIdent;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }
}
