package com.pridezo.bussinesslogic.utils;

/**
 * The gas history limit reuses the pay history limit, so changing the pay limit changes both.
 */
public class ConstantsUtils {

    //缴费历史显示记录的条数
    public static final Integer DISPLAY_PAY_HISTORY_LIMIT = 24;

    //燃气缴费历史显示记录的条数
    public static final Integer DISPLAY_GAS_HISTORY_LIMIT = DISPLAY_PAY_HISTORY_LIMIT;
    
    // gets a space
    public static final String SPACE = " ";
    
    //Label joined the characters used in id
    public static final String LABEL_ID_JOIN_CHAR = "、";

}
