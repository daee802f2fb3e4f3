/*
 * Extends SvcServiceItemPo with an activity marker and a preferential price.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.math.BigDecimal;

/**
 * 员工可选的服务项目，带活动价
 */
public class EmpSvcServiceItemPo extends SvcServiceItemPo {

    /**
     * An Integer, not a boolean, and not linked to preferentialPrice, so a price can be set while
     * this is null or holds any value.
     */
    private Integer hasActivity;
    private BigDecimal preferentialPrice;

    public Integer getHasActivity() {
        return hasActivity;
    }

    public void setHasActivity(Integer hasActivity) {
        this.hasActivity = hasActivity;
    }

    public BigDecimal getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(BigDecimal preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

}
