/*
 * Extends the meter info record with eight name strings kept beside its fields. Going by their
 * comments, they hold the metering method, meter status, gas kind, meter type, meter type item,
 * meter direction, card insert direction and meter location. None of these fields carries a
 * ContentValueKey mark, unlike the fields added in most beans of this package. There is no logic:
 * every name starts null and each setter stores its value as given.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;

public class MeterInfoExpandBean extends MeterInfoPo {

    //计量方式名称
    private String meterTradeName;
    //表状态
    private String statusName;
    //气别
    private String gasTypeName;
    //表类型
    private String meterTypeName;
    //气表类型
    private String meterTypeItemName;
    //气表方向
    private String inOutFlagName;
    //插卡方向
    private  String  insertCardDirectionName;
    //表位置
    private String meterLocationName;

    /**
     * Returns null for any name never set. Nothing here derives a name from the base record's own
     * fields.
     */
    public String getMeterTradeName() {
        return meterTradeName;
    }

    public void setMeterTradeName(String meterTradeName) {
        this.meterTradeName = meterTradeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getGasTypeName() {
        return gasTypeName;
    }

    public void setGasTypeName(String gasTypeName) {
        this.gasTypeName = gasTypeName;
    }

    public String getMeterTypeName() {
        return meterTypeName;
    }

    public void setMeterTypeName(String meterTypeName) {
        this.meterTypeName = meterTypeName;
    }

    public String getMeterTypeItemName() {
        return meterTypeItemName;
    }

    public void setMeterTypeItemName(String meterTypeItemName) {
        this.meterTypeItemName = meterTypeItemName;
    }

    public String getInOutFlagName() {
        return inOutFlagName;
    }

    public void setInOutFlagName(String inOutFlagName) {
        this.inOutFlagName = inOutFlagName;
    }

    public String getInsertCardDirectionName() {
        return insertCardDirectionName;
    }

    public void setInsertCardDirectionName(String insertCardDirectionName) {
        this.insertCardDirectionName = insertCardDirectionName;
    }

    public String getMeterLocationName() {
        return meterLocationName;
    }

    public void setMeterLocationName(String meterLocationName) {
        this.meterLocationName = meterLocationName;
    }


}
