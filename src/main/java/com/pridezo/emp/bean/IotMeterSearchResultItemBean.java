/*
 * Holds one row of an IoT meter search result: meter serial, contract, customer name and phone,
 * address, stamped range, meter code id, and the device type code and name. Every value is a
 * String, so numeric-looking ones such as the sample contract number 0000123 keep their leading
 * zeros. Accessors store and return fields unchanged, and all fields are null until set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 物联网表搜索list item
 *
 */

public class IotMeterSearchResultItemBean implements Serializable {
    /**
     * meterSerialNo : 600123
     * contractNo : 0000123
     * realSteelGrade : G4
     * meterCodeId : 123456
     * meterDescCodeNo:01//设备类型编码
     * meterDesc:"智能阀控Ⅲ/M1B-G6Y35"//设备类型名称
     */

    private String meterSerialNo; //表编码
    private String contractNo;
    private String cellphone;
    private String name;
    /**
     * Text such as the sample G4. It is not parsed into a number here.
     */
    private String realSteelGrade; //钢印上的量程
    /**
     * Kept as a String like the other ids; the sample value is 123456.
     */
    private String meterCodeId;
    private String address;
    /**
     * Type code, sample 01, paired with the readable meterDesc. The two are set separately and
     * never checked against each other.
     */
    private String meterDescCodeNo;
    private String meterDesc;

    public String getMeterSerialNo() {
        return meterSerialNo;
    }

    public void setMeterSerialNo(String meterSerialNo) {
        this.meterSerialNo = meterSerialNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMeterCodeId() {
        return meterCodeId;
    }

    public void setMeterCodeId(String meterCodeId) {
        this.meterCodeId = meterCodeId;
    }

    public String getMeterDesc() {
        return meterDesc;
    }

    public void setMeterDesc(String meterDesc) {
        this.meterDesc = meterDesc;
    }

    public String getMeterDescCodeNo() {
        return meterDescCodeNo;
    }

    public void setMeterDescCodeNo(String meterDescCodeNo) {
        this.meterDescCodeNo = meterDescCodeNo;
    }
}
