/*
 * Maps integer pickup-status codes to labelled constants; getPickupStatus returns NULL for any
 * code other than 1 or 2.
 */
package com.pridezo.emp.enums;

/**
 * 取货单取货状态
 */
public enum PickupStatus {

    NULL(0, ""),
    NOT_TAKE_GOODS(1, "未取货"),
    HAVE_TAKE_GOODS(2, "已取货");


    public int code;
    public int getCode() {
        return code;
    }
    public String str;

    PickupStatus(int code, String str) {
        this.code = code;
        this.str = str;
    }


    public static PickupStatus getPickupStatus(int code){
        for(PickupStatus pickupStatus : PickupStatus.values()){
            // NULL itself carries code 0, so getPickupStatus(0) matches it inside the loop.
            if(code==pickupStatus.code){
                return pickupStatus;
            }
        }

        return PickupStatus.NULL;
    }

}
