/*
 * A mutable Serializable value holder with no logic: it has one public string constant, and every
 * other member is a field with a plain getter and setter. The people, date, meter and company-code
 * strings start as empty strings. The text fields, both maps and the history list start null, so
 * readers must handle both cases. Two lists start as empty ArrayLists, but their setters accept
 * null. Service and material entries are grouped in maps from a string key to a list of records.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmallTicketPrintBean implements Serializable {
    /**
     * The value equals the simple class name. Because the field is static, it is not written when
     * an instance is serialized.
     */
    public static final String INTENT_DATA = "SmallTicketPrintBean";
    private String hiddenPrintContent;
    private String hiddenTitle;
    private String hiddenBottom;
    private String hiddenPhone;
    /**
     * Stays null until set. Unlike the meter and hidden-danger lists, it gets no empty default, so
     * iterate only after a null check.
     */
    private List<HistorySmallTicketBean> historySmallTicketBeans;
    private String innerRemark;
    private String conditions;
    private String faultDesc;
    private String printTitle;
    /**
     * This field is reached only through getBottomTitle and setBottomTitle, so bean introspection
     * sees a property named bottomTitle, not bottom.
     */
    private String bottom;
    /**
     * The map and its lists are stored as given and returned as the same references. Changes made
     * by the caller after setService show through getService.
     */
    private Map<String, List<SvcOrderServiceItemPo>> service;
    private Map<String, List<MaterialUsedPo>> materiel;
    /**
     * The amount is kept as text. Nothing here parses or validates it.
     */
    private String money;
    private String userPhone;
    private String serveAddr;
    private String rentingStaus;
    /**
     * These underscore-named strings default to "" so their getters return empty text rather than
     * null until set. The setters still accept null.
     */
    private String user_name = "";
    private String check_number = "";
    private String order_complete_time = "";
    private String check_name = "";
    private String check_phone = "";
    private String printcontext;
    /**
     * The field is package-private and starts as an empty list. The getter returns this same list,
     * so callers can add meters in place without calling the setter.
     */
    List<SmallTicketMeterPrintBean> mMeterList = new ArrayList<>();
    public String getInnerRemark() {
        return innerRemark;
    }

    public void setInnerRemark(String innerRemark) {
        this.innerRemark = innerRemark;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public List<HistorySmallTicketBean> getHistorySmallTicketBeans() {
        return historySmallTicketBeans;
    }

    public void setHistorySmallTicketBeans(List<HistorySmallTicketBean> historySmallTicketBeans) {
        this.historySmallTicketBeans = historySmallTicketBeans;
    }

    public String getHiddenPrintContent() {
        return hiddenPrintContent;
    }

    public void setHiddenPrintContent(String hiddenPrintContent) {
        this.hiddenPrintContent = hiddenPrintContent;
    }

    public String getHiddenTitle() {
        return hiddenTitle;
    }

    public void setHiddenTitle(String hiddenTitle) {
        this.hiddenTitle = hiddenTitle;
    }

    public String getHiddenBottom() {
        return hiddenBottom;
    }

    public void setHiddenBottom(String hiddenBottom) {
        this.hiddenBottom = hiddenBottom;
    }

    public String getHiddenPhone() {
        return hiddenPhone;
    }

    /**
     * Stores into hiddenPhone even though the parameter is named phone.
     */
    public void setHiddenPhone(String phone) {
        this.hiddenPhone = phone;
    }

    public String getPrintTitle() {
        return printTitle;
    }

    public void setPrintTitle(String printTitle) {
        this.printTitle = printTitle;
    }

    /**
     * Returns the bottom field.
     */
    public String getBottomTitle() {
        return bottom;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottom = bottomTitle;
    }

    public Map<String, List<SvcOrderServiceItemPo>> getService() {
        return service;
    }

    public void setService(Map<String, List<SvcOrderServiceItemPo>> service) {
        this.service = service;
    }

    public Map<String, List<MaterialUsedPo>> getMateriel() {
        return materiel;
    }

    public void setMateriel(Map<String, List<MaterialUsedPo>> materiel) {
        this.materiel = materiel;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getServeAddr() {
        return serveAddr;
    }

    public void setServeAddr(String serveAddr) {
        this.serveAddr = serveAddr;
    }

    public String getRentingStaus() {
        return rentingStaus;
    }

    public void setRentingStaus(String rentingStaus) {
        this.rentingStaus = rentingStaus;
    }


    /**
     * Starts as "" like the other underscore-named strings, so printing it before it is set yields
     * blank text, not "null".
     */
    private String company_name = "";
    private String contract_number = "";
    private String lastcheck_date = "";
    private String thischeck_date = "";
    private String meter_direction = "";
    private String gas_type = "";
    private String current_meter_count = "";
    /**
     * Starts as an empty list. getHiddenDangerInfoList returns it directly, and
     * setHiddenDangerInfoList can replace it, including with null.
     */
    private List<EmpSvcHiddenDangerInfoOrderPo> hiddenDangerInfoList = new ArrayList<>();

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLastcheck_date() {
        return lastcheck_date;
    }

    public void setLastcheck_date(String lastcheck_date) {
        this.lastcheck_date = lastcheck_date;
    }

    public String getThischeck_date() {
        return thischeck_date;
    }

    public void setThischeck_date(String thischeck_date) {
        this.thischeck_date = thischeck_date;
    }

    public String getMeter_direction() {
        return meter_direction;
    }

    public void setMeter_direction(String meter_direction) {
        this.meter_direction = meter_direction;
    }

    public String getGas_type() {
        return gas_type;
    }

    public void setGas_type(String gas_type) {
        this.gas_type = gas_type;
    }

    public String getCurrent_meter_count() {
        return current_meter_count;
    }

    public void setCurrent_meter_count(String current_meter_count) {
        this.current_meter_count = current_meter_count;
    }

    public List<EmpSvcHiddenDangerInfoOrderPo> getHiddenDangerInfoList() {
        return hiddenDangerInfoList;
    }

    public void setHiddenDangerInfoList(List<EmpSvcHiddenDangerInfoOrderPo> hiddenDangerInfoList) {
        this.hiddenDangerInfoList = hiddenDangerInfoList;
    }

    public String getCheck_number() {
        return check_number;
    }

    public void setCheck_number(String check_number) {
        this.check_number = check_number;
    }

    public String getOrder_complete_time() {
        return order_complete_time;
    }

    public void setOrder_complete_time(String order_complete_time) {
        this.order_complete_time = order_complete_time;
    }

    public String getCheck_name() {
        return check_name;
    }

    public void setCheck_name(String check_name) {
        this.check_name = check_name;
    }

    public String getCheck_phone() {
        return check_phone;
    }

    public void setCheck_phone(String check_phone) {
        this.check_phone = check_phone;
    }

    /**
     * Defaults to "" rather than null.
     */
    private String companyCodeNo = "";

    public String getCompanyCodeNo() {
        return companyCodeNo;
    }

    public void setCompanyCodeNo(String companyCodeNo) {
        this.companyCodeNo = companyCodeNo;
    }

    /**
     * Unlike the nearby underscore strings, this one has no default and is null until set.
     */
    public String getPrintcontext() {
        return printcontext;
    }

    public void setPrintcontext(String printcontext) {
        this.printcontext = printcontext;
    }

    /**
     * The accessor names make the bean property mMeterList. The getter returns the live list, not
     * a copy.
     */
    public List<SmallTicketMeterPrintBean> getmMeterList() {
        return mMeterList;
    }

    public void setmMeterList(List<SmallTicketMeterPrintBean> mMeterList) {
        this.mMeterList = mMeterList;
    }
}
