/*
 * Holds one shared Integer constant, MIN_WORK_ORDER_ID.
 */
package com.pridezo.bussinesslogic.utils;

public class ConstantsCustom {

    public static final Integer MIN_WORK_ORDER_ID = 1000000000;	


}
