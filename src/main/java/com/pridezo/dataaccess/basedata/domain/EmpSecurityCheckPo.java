/*
 * Extends a security check record with the check time as a preformatted string, which is set and
 * read without any conversion.
 */
package com.pridezo.dataaccess.basedata.domain;

/**
 * 安检DTO
 */
public class EmpSecurityCheckPo extends SecurityCheckPo {

    /**
     * 检查时间
     */
    private String checkTimeFmt;

    public String getCheckTimeFmt() {
        return checkTimeFmt;
    }

    public void setCheckTimeFmt(String checkTimeFmt) {
        this.checkTimeFmt = checkTimeFmt;
    }
}
