/*
 * Serializable record of one gas purchase on a card. It holds the card id, the purchased amount, a
 * purchase number and date, and tier prices and quantities, each reached through plain getters and
 * setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BlueCardBuyGasHistoryBean implements Serializable {

    /**
     * 蓝牙卡号
     */
    private String cardId;
    /**
     * 购气量
     */
    private int gmenge;
    /**
     * yjval, gqdat and mgqno are strings, so any date or number format arrives and leaves
     * unparsed.
     */
    private String yjval;
    private String gqdat;
    private String mgqno;
    /**
     * The prices here are strings, not BigDecimal as in BlueCardAddAirUserInfo, so arithmetic
     * needs parsing first.
     */
    private String price;
    /**
     * 第一阶梯
     */
    private String normng;
    private String higprice;
    private String morprice;
    private String resprice;
    /**
     * The tier quantities are int and read 0 when unset, which cannot be told apart from a real
     * zero.
     */
    private int higmng;
    private int mormng;
    private int resmenge;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * gmenge is an int, so the purchased amount has no fractional part.
     */
    public int getGmenge() {
        return gmenge;
    }

    public void setGmenge(int gmenge) {
        this.gmenge = gmenge;
    }

    public String getYjval() {
        return yjval;
    }

    public void setYjval(String yjval) {
        this.yjval = yjval;
    }

    public String getGqdat() {
        return gqdat;
    }

    public void setGqdat(String gqdat) {
        this.gqdat = gqdat;
    }

    public String getMgqno() {
        return mgqno;
    }

    public void setMgqno(String mgqno) {
        this.mgqno = mgqno;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * normng is a String here, while BlueCardAddAirUserInfo holds its normng as an int.
     */
    public String getNormng() {
        return normng;
    }

    public void setNormng(String normng) {
        this.normng = normng;
    }

    public String getHigprice() {
        return higprice;
    }

    public void setHigprice(String higprice) {
        this.higprice = higprice;
    }

    public String getMorprice() {
        return morprice;
    }

    public void setMorprice(String morprice) {
        this.morprice = morprice;
    }

    public String getResprice() {
        return resprice;
    }

    public void setResprice(String resprice) {
        this.resprice = resprice;
    }

    public int getHigmng() {
        return higmng;
    }

    public void setHigmng(int higmng) {
        this.higmng = higmng;
    }

    public int getMormng() {
        return mormng;
    }

    public void setMormng(int mormng) {
        this.mormng = mormng;
    }

    public int getResmenge() {
        return resmenge;
    }

    public void setResmenge(int resmenge) {
        this.resmenge = resmenge;
    }
}
