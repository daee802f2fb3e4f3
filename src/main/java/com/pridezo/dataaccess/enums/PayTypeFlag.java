/*
 * Identifies payment methods by an upper-case string code and a label, with two lookups:
 * parsePayTypeFlag by code through a map built at class initialization, and getPaymentType by
 * label through a scan of values().
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式
 */
public enum PayTypeFlag {
    /**
     * 银联
     */
    UNIONPAY("UNIONPAY", "银联"),
    /**
     * 支付宝
     */
    ALIPAY("ALIPAY", "支付宝"),
    /**
     * 微信
     */
    WECHAT("WECHAT", "微信"),
    /**
     * 钱包支付
     */
    WALLET("WALLET", "钱包支付"),
    /**
     * 优惠券
     */
    COUPON("COUPON", "优惠券"),
    /**
     * 蓝牙卡内余额支付
     */
    BALANCE("BALANCE", "蓝牙卡内余额"),
    /**
     * 现金支付
     */
    CASH("CASH", "现金"),
    /**
     * epos 支付
     */
    EPOS("EPOS", "EPOS"),
    /**
     * scan 扫码支付
     */
    SCAN("SCAN", "微信支付"),;

    /**
     * Filled once by the static block below, keyed by getCode().
     */
    private static final Map<String, PayTypeFlag> PAY_TYPE_FLAG_MAP = new HashMap<>();

    static {
        PayTypeFlag[] values = PayTypeFlag.values();
        for (PayTypeFlag value : values) {
            PAY_TYPE_FLAG_MAP.put(value.getCode(), value);
        }
    }

    private String code;
    private String desc;

    PayTypeFlag(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Matches the label, not the code: "微信" gives WECHAT and "微信支付" gives SCAN. A null argument
     * throws NullPointerException, and an unmatched label throws IllegalArgumentException.
     */
    public static PayTypeFlag getPaymentType(String paymentTypeFlag) {
        for (PayTypeFlag paymentType : PayTypeFlag.values()) {
            if (paymentTypeFlag.equals(paymentType.getDesc())) {
                return paymentType;
            }
        }
        throw new IllegalArgumentException("Unknown payment type description: " + paymentTypeFlag);
    }

    /**
     * Case-sensitive and exact; returns null instead of throwing for unknown codes such as
     * "wechat".
     */
    public static PayTypeFlag parsePayTypeFlag(String code) {
        return PAY_TYPE_FLAG_MAP.get(code);
    }

    public String getCode() {
        return code;
    }

    /**
     * The setters change the single shared constant for every user of this enum.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
