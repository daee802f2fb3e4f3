package com.pridezo.emp.bean;

public class PhoneSolveYuanYinBean {


    /**
     * dictId : 820522937519882
     * dictCode : OP000120
     * dictName : 82052有疑问
     * parentCode : OP0001
     * dictTypeKey : PH0002
     * displayIndex : 0
     */


    public String dictId;
    public String dictCode;
    public String dictName;
    public String parentCode;
    public String dictTypeKey;
    public String displayIndex;
    /**
     * isSelect starts false and is not part of the dictionary data listed above.
     */
    public boolean isSelect = false;
}
