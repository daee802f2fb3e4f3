/*
 * Holds the same two payment options, codes and type keys as ConnectionPayEnum, with shorter
 * display names and an R.mipmap icon id in img.
 */
package com.pridezo.emp.enums;

import com.pridezo.emp.R;

public enum GasPurchasePayEnum {
    WECHAT_SCAVENGING(1, "wechat_scavenging", "微信", R.mipmap.ic_wx),
    ALI_PAY(2, "ali_pay", "支付宝", R.mipmap.ic_pli);

    public int code;
    public String type;
    public String name;
    public int img;

    GasPurchasePayEnum(int code, String type, String name,int img) {
        this.code = code;
        this.type = type;
        this.name = name;
        this.img = img;
    }

    public int getCode() {
        return code;
    }
}
