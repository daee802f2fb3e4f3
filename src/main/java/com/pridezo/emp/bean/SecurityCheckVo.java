/*
 * Serializable record of one finding from a security check: its content, latest allowed change
 * date, attachment, level string and improvement status, all Strings with plain accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SecurityCheckVo implements Serializable {

    String hiddenDangerContent;// 隐患内容
    /**
     * Kept as a String, so no date parsing or validation happens here; any comparing or ordering
     * of dates is left to callers.
     */
    String limitChangeDate;// 最晚改造日期
    /**
     * No format is imposed on this value; it is stored and returned exactly as given.
     */
    String hiddenDangerAttach;
    String hiddenDangerLevelStr;// 隐患分级集合字符串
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
