package com.pridezo.emp.bean;

import java.io.Serializable;

public class MainCommodityBean implements Serializable {
    private String goodsInfoImg;
    private String goodsInfoName;
    private String goodsSpec;
    private String marketPrice;
    private String goodsId;

    public String getGoodsInfoImg() {
        return goodsInfoImg;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
