/*
 * Collects the values a ticket print needs in one serializable object: an install date plus meter
 * codes, grade, card direction, gas type and mechanical base as strings, with plain accessors and
 * no formatting.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 型号：小票表打印参数实体类
 */

public class SmallTicketMeterPrintBean implements Serializable {


    /**
     * A mutable java.util.Date stored and returned by reference, so changing the Date passed to
     * setInstallDate or returned by getInstallDate also changes this bean.
     */
    private Date installDate;// 开户安装日期
    private String oldMeterCode;// 老表号(普表），老表后五位（燃气表）
    private String meterNumber;// 表编号
    private String realSteelGrade;// 表具等级
    private String insertCardDirection;// 插卡方向
    private String useGasType;// 用气类型
    /**
     * Kept as a String, so the reading is neither parsed nor range-checked here; callers doing
     * arithmetic must convert it first.
     */
    private String mechanicalMeterBase;// 机械表底

    public Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    public String getOldMeterCode() {
        return oldMeterCode;
    }

    public void setOldMeterCode(String oldMeterCode) {
        this.oldMeterCode = oldMeterCode;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getInsertCardDirection() {
        return insertCardDirection;
    }

    public void setInsertCardDirection(String insertCardDirection) {
        this.insertCardDirection = insertCardDirection;
    }

    public String getUseGasType() {
        return useGasType;
    }

    public void setUseGasType(String useGasType) {
        this.useGasType = useGasType;
    }

    public String getMechanicalMeterBase() {
        return mechanicalMeterBase;
    }

    public void setMechanicalMeterBase(String mechanicalMeterBase) {
        this.mechanicalMeterBase = mechanicalMeterBase;
    }

}
