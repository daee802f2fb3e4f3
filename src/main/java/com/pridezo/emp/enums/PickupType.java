/*
 * Maps integer pickup-type codes (own pickup versus third-party pickup) to labelled constants,
 * with NULL as the lookup fallback.
 */
package com.pridezo.emp.enums;

/**
 * 取货单取货类型
 */
public enum PickupType {
    NULL(0, ""),
    PROPRIETARY_PICKUP(1, "自营取货"),
    THIRD_PARTY_TAKE_GOODS(2, "第三方取货");


    public int code;
    public int getCode() {
        return code;
    }
    public String str;

    PickupType(int code, String str) {
        this.code = code;
        this.str = str;
    }


    public static PickupType getPickupType(int code){
        for(PickupType pickupType : PickupType.values()){
            // The first match in declaration order wins; codes are unique, so getPickupType(2)
            // always yields THIRD_PARTY_TAKE_GOODS.
            if(code==pickupType.code){
                return pickupType;
            }
        }

        return PickupType.NULL;
    }


}
