/*
 * Request that holds a goods occupy-deliver ID and a third-party store ID. Both are set by the
 * constructor but remain public and mutable afterwards.
 */
package com.pridezo.emp.bean;

public class PickupItemsRequstBean {
    public String goodsOccupyDeliverId; // 货物占用交付单ID
    public String thirdStoreId; // 第三方门店ID

    public PickupItemsRequstBean(String goodsOccupyDeliverId, String thirdStoreId) {
        super();
        this.goodsOccupyDeliverId = goodsOccupyDeliverId;
        this.thirdStoreId = thirdStoreId;
    }
}
