/*
 * Plain mutable holder for a verification hint: two int codes, a message, a date string and a
 * title, each stored and returned unchanged by its setter and getter.
 */
package com.pridezo.emp.ui.order.bean;

public class VerificationHintBean {

    /**
     * The int fields default to 0 until set, so an unset value looks the same as a code of 0.
     */
    private int deviceType;//设备类型
    private int verificationType;//校验规则的种类
    private String verificationMsg;
    /**
     * The date is kept as preformatted text, with no parsing or format check here.
     */
    private String dateStr;
    private String titleName;//标题

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(int verificationType) {
        this.verificationType = verificationType;
    }

    public String getVerificationMsg() {
        return verificationMsg;
    }

    public void setVerificationMsg(String verificationMsg) {
        this.verificationMsg = verificationMsg;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
