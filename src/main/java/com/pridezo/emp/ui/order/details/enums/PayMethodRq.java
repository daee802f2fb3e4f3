/*
 * Lists payment methods, each with a code string and a Chinese label; the constructor takes the
 * code first, the reverse of field order.
 */
package com.pridezo.emp.ui.order.details.enums;

public enum PayMethodRq {
    NULL("",""),   //空
    USER_PAY("user_app", "线上支付"),
    CASH_PAY("cash", "现金支付"),
    WECHAT_SCAVENGING("wechat_scavenging", "微信收款码"),
    ALIPAY_SCAVENGING("ali_pay", "支付宝收款码");

    public String str;
    public String code;
    PayMethodRq(String code, String str){
        this.code = code;
        this.str = str;
    }

}
