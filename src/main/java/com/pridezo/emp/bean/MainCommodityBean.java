/*
 * Mutable goods entry holding an id, a name, an image, a specification and a market price, all
 * strings.
 */
package com.pridezo.emp.bean;

public class MainCommodityBean {
    private String goodsId;
    private String goodsInfoName;
    private String goodsInfoImg;
    private String goodsSpec;
    /**
     * The price is a string, so arithmetic needs parsing first, for example new
     * BigDecimal("12.50"); null or non-numeric text makes that conversion throw.
     */
    private String marketPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public String getGoodsInfoImg() {
        return goodsInfoImg;
    }

    public void setGoodsInfoImg(String goodsInfoImg) {
        this.goodsInfoImg = goodsInfoImg;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
}
