/*
 * Fixed after-sale handling options, each pairing an integer code with a Chinese label; code 0 is
 * the "switch off" entry.
 */
package com.pridezo.dataaccess.enums;

/**
 * 处理方式
 */
public enum AfterSaleServiceHandleType {
    empty(0 , "开关关闭"),
    install(1 , "安装"),
    maintenance(2 , "维修"),
    replace(3 , "更换"),
    refund(4 , "退货");

    private Integer code;
    private String description;

    AfterSaleServiceHandleType(int code , String description){
        this.code = code;
        this.description = description;
    }

    /**
     * Unboxes the stored Integer, which is never null because the constructor only accepts a
     * primitive int.
     */
    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
