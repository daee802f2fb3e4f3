/*
 * Serializable carrier for an outgoing SMS request: the message text, a recipient mobile number, a
 * meter condition, a customer type and a meter plan id, held with plain getters and setters.
 */
package com.pridezo.emp.ui.meter.bean;

import java.io.Serializable;

public class SendMsgBean implements Serializable {

    private String meterCondition;
    /**
     * Primitive int, so an unset customer type reads as 0, whereas an unset meterPlanId reads as
     * null.
     */
    private int customerType;
    private String smsContent;
    private Integer meterPlanId;
    private String mobilePhone;

    public String getMeterCondition() {
        return meterCondition;
    }

    public void setMeterCondition(String meterCondition) {
        this.meterCondition = meterCondition;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public Integer getMeterPlanId() {
        return meterPlanId;
    }

    public void setMeterPlanId(Integer meterPlanId) {
        this.meterPlanId = meterPlanId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
