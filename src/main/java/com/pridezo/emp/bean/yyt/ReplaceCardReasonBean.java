/*
 * Records the outcome of a card replacement request: an order id, the card issue count, the system
 * and third-party order numbers, and a result code. All of these are Strings, and the class is
 * Serializable so the result can be passed on whole.
 */
package com.pridezo.emp.bean.yyt;

/**
 * 换卡补卡结果
 */
public class ReplaceCardReasonBean implements java.io.Serializable {
    private String orderId;
    /**
     * 发卡次数
     */
    private String cardCount;

    /**
     * 系统订单号
     */
    private String localOrderNo;

    /**
     * 第三方平台流水号
     */
    private String thirdBackOrderNo;



    /**
     * 结果 0处理中 1成功 2失败
     */
    private String result;


    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public String getThirdBackOrderNo() {
        return thirdBackOrderNo;
    }

    public void setThirdBackOrderNo(String thirdBackOrderNo) {
        this.thirdBackOrderNo = thirdBackOrderNo;
    }

    /**
     * result is text, so the codes noted on the field are compared as strings such as "1", not as
     * numbers.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
