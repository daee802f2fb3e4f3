/*
 * Groups the text of one hidden danger as public string fields, which are read and written
 * directly with no accessors. Every field starts null, including pics, which keeps images as a
 * single string.
 */
package com.pridezo.emp.ui.order.securitycheck.bean;

public class HiddenTroubleInfoBean {

    /**
     * 隐患归属
     */
    public String ascription;

    /**
     * 隐患类型
     */
    public String hiddenTroubleType;

    /**
     * 隐患等级
     */
    public String hiddenTroubleLevel;

    /**
     * 隐患内容
     */
    public String hiddenTroubleContent;

    /**
     * 整改时间
     */
    public String rectifyDate;

    /**
     * 图片
     */
    public String pics;

    /**
     * 整改情况
     */
    public String rectifyCondition;

}
