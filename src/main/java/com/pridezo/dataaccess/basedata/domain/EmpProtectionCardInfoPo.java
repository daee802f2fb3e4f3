/*
 * Extends ProtectionCardInfoPo with one text field, installDateFmt, which carries
 * @ContentValueKey(ignore = true) and is read and written through plain accessors.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

/**
 * 工号对应的保护卡信息
 *
 */
public class EmpProtectionCardInfoPo extends ProtectionCardInfoPo {

    @ContentValueKey(ignore = true)
    private String installDateFmt;

    public String getInstallDateFmt() {
        return installDateFmt;
    }

    public void setInstallDateFmt(String installDateFmt) {
        this.installDateFmt = installDateFmt;
    }
}
