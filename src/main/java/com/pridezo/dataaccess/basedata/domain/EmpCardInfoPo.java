/*
 * Extends CardInfoPo with only a cardTypeName String, set separately from the inherited numeric
 * cardType.
 */
package com.pridezo.dataaccess.basedata.domain;

/**
 * 智能表卡信息表的实体 CardInfo
 *
 */
public class EmpCardInfoPo extends CardInfoPo {

    private String cardTypeName;

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }
}
