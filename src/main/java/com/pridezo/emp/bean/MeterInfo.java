/*
 * Holds three meter descriptors typed as Object, so any value or null is accepted; readers must
 * cast, and a wrong cast throws ClassCastException. Serialization succeeds only if the stored
 * values are serializable.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterInfo implements Serializable {

    private Object realSteelGrade;
    private Object meterDesc;
    private Object insertCardDirection;

    public Object getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(Object realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public Object getMeterDesc() {
        return meterDesc;
    }

    public void setMeterDesc(Object meterDesc) {
        this.meterDesc = meterDesc;
    }

    public Object getInsertCardDirection() {
        return insertCardDirection;
    }

    public void setInsertCardDirection(Object insertCardDirection) {
        this.insertCardDirection = insertCardDirection;
    }
}
