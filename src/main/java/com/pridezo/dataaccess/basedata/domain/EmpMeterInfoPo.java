/*
 * Extends MeterInfoPo with display names, formatted date strings, nested protection card and card
 * records, a verification report list, and a comparator for ordering meters. Every added field
 * carries @ContentValueKey(ignore = true) and is reached only through plain accessors. The nested
 * compare class reads status and install date through inherited getters and orders meters so
 * deactivated ones trail all others, other statuses run in ascending code order, and within one
 * status newer installs come first.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.Comparator;
import java.util.List;

/**
 * 工号对应的表计信息
 */
public class EmpMeterInfoPo extends MeterInfoPo {
    @ContentValueKey(ignore = true)
    private String alarmFlag;

    @ContentValueKey(ignore = true)
    private String meterSubjectFlagName;

    @ContentValueKey(ignore = true)
    private String statusName;

    @ContentValueKey(ignore = true)
    private String gasTypeName;

    @ContentValueKey(ignore = true)
    private String meterTypeName;

    @ContentValueKey(ignore = true)
    private String meterTypeItemName;

    @ContentValueKey(ignore = true)
    private String comanyCodeNo;

    @ContentValueKey(ignore = true)
    private String comanyCodeNoName;

    @ContentValueKey(ignore = true)
    private String inOutFlagName;

    @ContentValueKey(ignore = true)
    private String insertCardDirectionName;


    @ContentValueKey(ignore = true)
    private String meterLocationName;

    /**
     * The formatted date strings are set by the caller as text; none is derived here from the
     * inherited date fields, so they can fall out of step if only one side is updated.
     */
    @ContentValueKey(ignore = true)
    private String installDateFmt;
    @ContentValueKey(ignore = true)
    private String lastReadMeterTimeFmt;
    @ContentValueKey(ignore = true)
    private String warrantyBeginDateFmt;
    @ContentValueKey(ignore = true)
    private String warrantyEndDateFmt;


    /**
     * Nested records for the meter's protection card and card; both are null until set and are
     * returned as the same objects that were set.
     */
    @ContentValueKey(ignore = true)
    private EmpProtectionCardInfoPo protectionCardInfo;

    @ContentValueKey(ignore = true)
    private EmpCardInfoPo cardInfo;


    @ContentValueKey(ignore = true)
    private String meterTradeName;

    @ContentValueKey(ignore = true)
    private String vendorIdent;

    @ContentValueKey(ignore = true)
    private List<VerificationImagePo> verificationReportDTOList;

    public List<VerificationImagePo> getVerificationReportDTOList() {
        return verificationReportDTOList;
    }

    public void setVerificationReportDTOList(List<VerificationImagePo> verificationReportDTOList) {
        this.verificationReportDTOList = verificationReportDTOList;
    }

    public String getAlarmFlag() {
        return alarmFlag;
    }

    public void setAlarmFlag(String alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public String getMeterSubjectFlagName() {
        return meterSubjectFlagName;
    }

    public void setMeterSubjectFlagName(String meterSubjectFlagName) {
        this.meterSubjectFlagName = meterSubjectFlagName;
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

    public String getComanyCodeNoName() {
        return comanyCodeNoName;
    }

    public void setComanyCodeNoName(String comanyCodeNoName) {
        this.comanyCodeNoName = comanyCodeNoName;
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

    public String getInstallDateFmt() {
        return installDateFmt;
    }

    public void setInstallDateFmt(String installDateFmt) {
        this.installDateFmt = installDateFmt;
    }

    public String getWarrantyBeginDateFmt() {
        return warrantyBeginDateFmt;
    }

    public void setWarrantyBeginDateFmt(String warrantyBeginDateFmt) {
        this.warrantyBeginDateFmt = warrantyBeginDateFmt;
    }

    public String getWarrantyEndDateFmt() {
        return warrantyEndDateFmt;
    }

    public void setWarrantyEndDateFmt(String warrantyEndDateFmt) {
        this.warrantyEndDateFmt = warrantyEndDateFmt;
    }

    public String getMeterLocationName() {
        return meterLocationName;
    }

    public void setMeterLocationName(String meterLocationName) {
        this.meterLocationName = meterLocationName;
    }

    public String getLastReadMeterTimeFmt() {
        return lastReadMeterTimeFmt;
    }

    public void setLastReadMeterTimeFmt(String lastReadMeterTimeFmt) {
        this.lastReadMeterTimeFmt = lastReadMeterTimeFmt;
    }

    public EmpProtectionCardInfoPo getProtectionCardInfo() {
        return protectionCardInfo;
    }

    public void setProtectionCardInfo(EmpProtectionCardInfoPo protectionCardInfo) {
        this.protectionCardInfo = protectionCardInfo;
    }

    public EmpCardInfoPo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(EmpCardInfoPo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getMeterTradeName() {
        return meterTradeName;
    }

    public void setMeterTradeName(String meterTradeName) {
        this.meterTradeName = meterTradeName;
    }

    public String getVendorIdent() {
        return vendorIdent;
    }

    public void setVendorIdent(String vendorIdent) {
        this.vendorIdent = vendorIdent;
    }

    /**
     * 按状态排序，停用的表计排在后面；状态相同时按安装日期倒序
     */
    public static class compare implements Comparator<EmpMeterInfoPo> {
        /**
         * Static nested class, so it can be created without a meter instance, as new
         * EmpMeterInfoPo.compare(), and passed to List.sort or Collections.sort; it returns
         * negative to place t1 first and positive to place t2 first.
         */
        @Override
        public int compare(EmpMeterInfoPo t1, EmpMeterInfoPo t2) {
            // Both statuses must be non-null, since compareTo is called on t1's status; a negative
            // delt means t1 has the lower status code.
            int delt = t1.getStatus().compareTo(t2.getStatus());

            if (delt == 0) {
                // Same status: the arguments are swapped so the later install date sorts first;
                // both install dates must be non-null here or compareTo throws
                // NullPointerException.
                return t2.getInstallDate().compareTo(t1.getInstallDate());
            } else if (delt < 0) {
                // t1 has the lower code; with codes a < b where a is the deactivated code, delt is
                // negative and returning the positive -delt pushes t1 after t2 despite its smaller
                // code.
                if (t1.getStatus() == MeterStatus.deactivated.getCode()) {
                    return -delt;
                }
            } else {
                // t1 has the higher code; if t2 is deactivated, returning the negative -delt puts
                // t1 first, so the deactivated t2 trails.
                if (t2.getStatus() == MeterStatus.deactivated.getCode()) {
                    return -delt;
                }
            }
            // Neither meter was moved for being deactivated, so plain ascending status order
            // stands; if t1 has the higher code and is itself deactivated, delt is already
            // positive and it trails anyway.
            return delt;
        }
    }

}
