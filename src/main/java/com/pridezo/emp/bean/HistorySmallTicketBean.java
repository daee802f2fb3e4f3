/*
 * Carries the text of a small printed ticket: company name and code, template title, print body
 * and bottom text, plus a hidden title, content and bottom kept beside them. Each accessor only
 * stores or returns its field, with no formatting, and every field stays null until set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class HistorySmallTicketBean implements Serializable {

    private String familyType;

    /**
     * Hidden counterpart of the print body. Nothing here links it to printContext or fills one
     * from the other.
     */
    private String hiddenPrintContent;


    private String hiddenTitle;


    private String hiddenBottom;

    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public String getHiddenPrintContent() {
        return hiddenPrintContent;
    }

    public void setHiddenPrintContent(String hiddenPrintContent) {
        this.hiddenPrintContent = hiddenPrintContent;
    }

    public String getHiddenTitle() {
        return hiddenTitle;
    }

    public void setHiddenTitle(String hiddenTitle) {
        this.hiddenTitle = hiddenTitle;
    }

    public String getHiddenBottom() {
        return hiddenBottom;
    }

    public void setHiddenBottom(String hiddenBottom) {
        this.hiddenBottom = hiddenBottom;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    /**
     * 公司名称
     */
    private String companyName;

    public String getTempletTitle() {
        return templetTitle;
    }

    public void setTempletTitle(String templetTitle) {
        this.templetTitle = templetTitle;
    }

    /**
     * Text code kept beside companyName and not validated.
     */
    private String companyCodeNo;

    public String getCompanyCodeNo() {
        return companyCodeNo;
    }

    public void setCompanyCodeNo(String companyCodeNo) {
        this.companyCodeNo = companyCodeNo;
    }

    /**
     * 模板标题
     */
    private String templetTitle;


    /**
     * Reads printContext. The field printcontext differs only in letter case and is separate, with
     * its own accessors. A value set through one pair is not seen through the other.
     */
    public String getPrintContext() {
        return printContext;
    }

    public void setPrintContext(String printContext) {
        this.printContext = printContext;
    }

    public String getPrintcontext() {
        return printcontext;
    }

    public void setPrintcontext(String printcontext) {
        this.printcontext = printcontext;
    }

    /**
     * 打印内容
     */
    private String printContext;
    /**
     * 底部文字
     */
    private String bottom;

    /**
     * Filled only through getPrintcontext and setPrintcontext, independently of printContext.
     */
    private String printcontext;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
