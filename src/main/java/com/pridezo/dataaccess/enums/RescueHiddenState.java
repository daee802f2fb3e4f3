/*
 * Defines outcomes of a rescue order's hidden-danger check with codes 7 to 10 and display text;
 * the constructor takes the text first and the code second, the reverse of the other enums here.
 */
package com.pridezo.dataaccess.enums;

/**
 * 描述: 抢险隐患业务状态
 */
public enum  RescueHiddenState {
    /**无漏气隐患，关闭抢险单 */
    NO_HIDDEN_COLOSE_ORDER("无漏气隐患，关闭抢险单",7),
    /**已采取措施，关闭抢险单 */
    TAKE_STEPS_COLOSE_ORDER("已采取措施，关闭抢险单",8),
    /**未整改漏气隐患，不关闭抢险单 */
    NO_RECTIFY_NO_COLOSE_ORDER("未整改漏气隐患，不关闭抢险单",9),
    /**误报，关闭抢险单 */
    NO_RECTIFY_COLOSE_ORDER("误报，关闭抢险单",10);


    private String displayString;
    private int code;

    RescueHiddenState(String displayString, int code) {
        this.displayString = displayString;
        this.code= code;
    }

    public String getString() {
        return displayString;
    }

    public int getCode() { return code; }

    /**
     * Compares the code against each constant in turn, so 9 returns the text of
     * NO_RECTIFY_NO_COLOSE_ORDER; any code outside 7 to 10 returns an empty string rather than
     * null.
     */
    public static String  getStringByCode(int code){
        if(NO_HIDDEN_COLOSE_ORDER.getCode() == code){
            return  NO_HIDDEN_COLOSE_ORDER.getString();
        }else if(TAKE_STEPS_COLOSE_ORDER.getCode() == code){
            return  TAKE_STEPS_COLOSE_ORDER.getString();
        }else if(NO_RECTIFY_NO_COLOSE_ORDER.getCode() == code){
            return  NO_RECTIFY_NO_COLOSE_ORDER.getString();
        }else if(NO_RECTIFY_COLOSE_ORDER.getCode() == code){
            return  NO_RECTIFY_COLOSE_ORDER.getString();
        }
        return "";
    }

}
