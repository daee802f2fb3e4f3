/*
 * Enumerates five text colour kinds; each constant holds a display label and an integer code from
 * 1 to 5, returned by getName and getType.
 */
package com.pridezo.emp.widgets.assembly.enums;

/**
 * 文字颜色类型,共有5中,红色,橙色,蓝色,灰色,透明度灰色
 *
 */
public enum ColorType {

    RED_FB634A("红色",1),
    ORANGE_EE8B49("橙色",2),
    BLUE_00A2D0("蓝色",3),
    GREY_666666("灰色",4),
    GREY_la666666("透明度灰色",5);

    private String mName;
    private int mType;

    private ColorType(String name, int type){
        mName=name;
        mType=type;
    }
    public String getName(){
        return mName;
    }
    public int getType(){
        return  mType;
    }
}
