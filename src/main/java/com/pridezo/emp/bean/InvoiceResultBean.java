/*
 * Holds an invoice query result and turns its status code into a display message through
 * getHintMsg.
 */
package com.pridezo.emp.bean;

public class InvoiceResultBean {

    /**
     * invoiceStatus : 02
     * openFlag : true
     */

    private String invoiceStatus;
    private String imgUrl;
    /**
     * Kept as a String even though the sample above shows true, so callers compare text rather
     * than a boolean.
     */
    private String openFlag;
    private String workOrderNo;

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }


    /**
     * Starts from the failure text and overwrites it by status. 02 gives the reversed text and 03
     * the voided text. 04, 06 and 08 give the in-progress text, and 99 gives an empty string. Any
     * other code, for example 01, keeps the failure text. invoiceStatus must be set first, because
     * a switch on a null String throws NullPointerException.
     */
    public String getHintMsg() {
        String msg = "发票处理失败";
        switch (invoiceStatus) {
            case "02":
                msg = "已冲红，无法查看";
                break;
            case "03":
                msg = "已作废，无法查看";
                break;
            case "04":
            case "08":
            case "06":
                msg = "发票处理中，请稍后查看";
                break;
            case "99":
                msg = "";
                break;
        }
        return msg;
    }
}
