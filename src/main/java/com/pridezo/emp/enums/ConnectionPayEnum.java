/*
 * Two payment options, each with a numeric code, a lowercase type key and a display name. No
 * lookup is provided.
 */
package com.pridezo.emp.enums;

public enum ConnectionPayEnum {
    WECHAT_SCAVENGING(1, "wechat_scavenging", "微信扫码支付"),
    ALI_PAY(2, "ali_pay", "支付宝支付");

    public int code;
    public String type;
    public String name;

    ConnectionPayEnum(int code, String type, String name) {
        this.code = code;
        this.type = type;
        this.name = name;
    }

    public int getCode() {
        return code;
    }
}
