/*
 * Adds display fields to a purchase history record: a business type name and a formatted purchase
 * time, both kept as plain strings, and a list of ladder price entries for the discounted price.
 * Each accessor only reads or replaces its own field, so nothing is computed or converted here.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.util.List;

public class EmpPurchaseHistoryPo extends PurchaseHistoryPo {

    /**
     * 业务类型名称
     */
    String businessTypeName;

    /**
     * 购买时间
     */
    String purchaseTimeFmt;

    /**
     * 优惠价格
     */
    List<PurchaseLadderPricePo> purchaseLadderPriceList;

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getPurchaseTimeFmt() {
        return purchaseTimeFmt;
    }

    public void setPurchaseTimeFmt(String purchaseTimeFmt) {
        this.purchaseTimeFmt = purchaseTimeFmt;
    }

    public List<PurchaseLadderPricePo> getPurchaseLadderPriceList() {
        return purchaseLadderPriceList;
    }

    public void setPurchaseLadderPriceList(List<PurchaseLadderPricePo> purchaseLadderPriceList) {
        this.purchaseLadderPriceList = purchaseLadderPriceList;
    }
}
