/*
 * Gives the three meter-reading states the codes 1 to 3 with labels; getCode returns the public
 * state field, so code 1 (not read) sits at ordinal 0.
 */
package com.pridezo.dataaccess.enums;

/**
 * 描述: 抄表状态
 */
public enum MeterReadStates {

    // 未抄
    NO_READ_METER(1,"未抄"),

    // 已抄
    HAVA_READ_METER(2,"已抄"),

    // 已完成
    READ_METER_COMPLETE(3,"已完成");

    // 状态
    public int state;
    // 状态描述
    public String stateDes;

    MeterReadStates(int state,String stateDes){
        this.state = state;
        this.stateDes = stateDes;
    }

    public int getCode(){
        return state;
    }
}
