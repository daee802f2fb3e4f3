/*
 * Identifies where an order came from by an Integer code and groups codes into mall and B-side
 * families through static checks; getOrderSource returns NULL (code 0) for unmatched codes.
 */
package com.pridezo.dataaccess.enums;

/**
 * @Description 订单来源
 **/
public enum OrderSource {

    NULL(0, ""),

    SHOP(10, "商城"),

    CONNECTION(14, "接驳"),

    B(15, "B端"),

    /**
     * B1 has the same description as B, so only the code tells them apart.
     */
    B1(16, "B端"),

    H5(17, "商城H5"),

    B_H5(19, "B端H5");

    OrderSource(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    private final Integer code;

    // 描述
    private final String description;

    public String getDescription() {
        return description;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Takes a primitive int, so a null Integer fails when the caller unboxes it; an unknown code
     * such as 12 returns NULL.
     */
    public static OrderSource getOrderSource(int code) {
        for (OrderSource orderSource : values()) {
            if (orderSource.code.intValue() == code) {
                return orderSource;
            }
        }
        return NULL;
    }

    /**
     * True only for 10 and 17; null returns false.
     */
    public static boolean isMallOrder(Integer code) {
        if (code == null) {
            return false;
        }
        return SHOP.code.intValue() == code.intValue() || H5.code.intValue() == code.intValue();
    }

    /**
     * True for 15, 16 and 19, so 19 (B-side H5) counts as B-side; null returns false.
     */
    public static boolean isB(Integer code) {
        if (code == null) {
            return false;
        }
        return B.code.intValue() == code.intValue()
                || B1.code.intValue() == code.intValue()
                || B_H5.code.intValue() == code.intValue();
    }


}
