/*
 * Extends the meter record with a table name, a list of verification report images, a vendor
 * identifier and an attached protection card.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.List;

/**
 * <p>Description : EmpMeterInfoPo</p>
 */
public class EmpMeterInfoPo extends MeterInfoPo {

    public static final String TABLE_NAME = "meter_info";


    @ContentValuesUtils.ContentValueKey(ignore = true)
    private List<VerificationImagePo> verificationReportDTOList;

    /**
     * Returns the list itself, or null if it was never set.
     */
    public List<VerificationImagePo> getVerificationReportDTOList() {
        return verificationReportDTOList;
    }

    public void setVerificationReportDTOList(List<VerificationImagePo> verificationReportDTOList) {
        this.verificationReportDTOList = verificationReportDTOList;
    }

    /**
     * Unlike the other added fields, this one carries no ContentValueKey annotation and so is not
     * marked ignore=true.
     */
    private EmpProtectionCardInfoPo protectionCardInfo;



    public EmpProtectionCardInfoPo getProtectionCardInfo() {
        return protectionCardInfo;
    }

    public void setProtectionCardInfo(EmpProtectionCardInfoPo protectionCardInfo) {
        this.protectionCardInfo = protectionCardInfo;
    }



    /**
     * Writes the same field as setProtectionCardInfo, so either setter replaces whatever card the
     * other stored.
     */
    public void setProtectionCard(EmpProtectionCardInfoPo protectionCard) {
        this.protectionCardInfo = protectionCard;
    }

    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String vendorIdent;

    public String getVendorIdent() {
        return vendorIdent;
    }

    public void setVendorIdent(String vendorIdent) {
        this.vendorIdent = vendorIdent;
    }
}
