/*
 * Carries a payment code URL and the amount actually collected, plus either order numbers or a
 * single work order ID, depending on which of the three constructors built it.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class WeChatCodeIntentBean implements Serializable {
    public WeChatCodeIntentBean(String codeUrl, double actualGet, String workOrderNos) {
        this.codeUrl = codeUrl;
        this.actualGet = actualGet;
        this.workOrderNos = workOrderNos;
    }
    public String codeUrl;
    public double actualGet;
    public String workOrderNos;
    public String mOrderFlag;//是否是栈单
    public int workOrderId;
    /**
     * Same as the first constructor but also sets mOrderFlag; the other two leave it null.
     */
    public WeChatCodeIntentBean(String codeUrl, double actualGet, String workOrderNos, String orderFlag) {
      this.codeUrl = codeUrl;
      this.actualGet = actualGet;
      this.workOrderNos = workOrderNos;
        this.mOrderFlag = orderFlag;
    }

    /**
     * Sets workOrderId instead of workOrderNos, which stays null; the other constructors leave
     * workOrderId at 0.
     */
    public WeChatCodeIntentBean(String codeUrl, double actualGet, int workOrderId) {
        this.codeUrl = codeUrl;
        this.actualGet = actualGet;
        this.workOrderId = workOrderId;
    }
}
