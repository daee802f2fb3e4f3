/*
 * Carries a hidden danger summary: its content, change deadline, attachment, level text and
 * improvement status, all as Strings. Unlike the Po classes it does not extend BasePo; it only
 * implements Serializable.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;

public class SecurityCheckVo implements Serializable {

    /**
     * 隐患内容
     */
    String hiddenDangerContent;

    /**
     * Fields have package access, so other classes in this package can read or write them without
     * going through the accessors. The deadline is text, so no date parsing or format check
     * happens here.
     */
    String limitChangeDate;

    /**
     * 隐患附件
     */
    String hiddenDangerAttach;

    /**
     * 隐患等级
     */
    String hiddenDangerLevelStr;

    /**
     * 整改情况
     */
    String improveStatus;

    public String getHiddenDangerContent() {
        return hiddenDangerContent;
    }

    public void setHiddenDangerContent(String hiddenDangerContent) {
        this.hiddenDangerContent = hiddenDangerContent;
    }

    public String getLimitChangeDate() {
        return limitChangeDate;
    }

    public void setLimitChangeDate(String limitChangeDate) {
        this.limitChangeDate = limitChangeDate;
    }

    public String getHiddenDangerAttach() {
        return hiddenDangerAttach;
    }

    public void setHiddenDangerAttach(String hiddenDangerAttach) {
        this.hiddenDangerAttach = hiddenDangerAttach;
    }

    public String getHiddenDangerLevelStr() {
        return hiddenDangerLevelStr;
    }

    public void setHiddenDangerLevelStr(String hiddenDangerLevelStr) {
        this.hiddenDangerLevelStr = hiddenDangerLevelStr;
    }

    public String getImproveStatus() {
        return improveStatus;
    }

    public void setImproveStatus(String improveStatus) {
        this.improveStatus = improveStatus;
    }
}
