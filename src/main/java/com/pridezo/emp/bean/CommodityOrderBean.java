/*
 * Holds one goods order for pickup or delivery: an order-level pickup status, the store it is tied
 * to and a list of materials. StoreInfo and Materials are built through constructors, but all
 * their fields stay public and can be changed afterwards. Materials has many more fields than its
 * constructor sets.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class CommodityOrderBean implements Serializable {
    /**
     * pickupStatus : 3
     * materials : [{"materialId":"11302","goodsOccupyDeliverId":"1302","maintenanceChannelId":"5","materialName":"测试全都有无需锁仓","pecificationsName":"规格验证测试柱塞阀/柱子上", "materialNum":2},{"materialId":"11","goodsOccupyDeliverId":"11","materialName":"全部无需锁仓","pecificationsName":"多次产品中心保存","materialNum":1},{"materialId":"8","goodsOccupyDeliverId":"8","materialName":"燃气灶","pecificationsName":"TC9","materialNum":1}]
     */
    public int pickupStatus;
    /**
     * Null until assigned; StoreInfo has no no-argument constructor, so creating one needs all
     * four strings.
     */
    public StoreInfo storeInfo;
    public List<Materials> materials;

    public static class StoreInfo implements Serializable{
        public String storeId;
        public String storeName;
        public String storeAddress;
        public String storeTel;

        public StoreInfo(String storeId, String storeName, String storeAddress, String storeTel) {
            this.storeId = storeId;
            this.storeName = storeName;
            this.storeAddress = storeAddress;
            this.storeTel = storeTel;
        }
    }

    public static class Materials implements Serializable{
        /* 1 配送到门店 2 配送到联邦站加二次配送 3 配送到上门人员
         维修渠道不传或为空则为默认工单处理*/
        public String materialId;
        public String goodsOccupyDeliverId;
        /**
         * Boxed Integer that the constructor does not set, so it stays null unless assigned
         * directly.
         */
        public Integer maintenanceChannelId;/*如果没有默认物料*/
        public String materialCodeNo;
        public String materialName;
        public String pecificationsName;
        /**
         * The quantity and the four prices below are Strings, so any arithmetic must parse them
         * first and must deal with null or non-numeric text.
         */
        public String materialNum;
        public String originalPrice;
        public String activityPrice;
        public String installOriginalPrice;
        public String installActivityPrice;
        public int pickupType;
        public int installStatus;


        /**
         * This field and every field after it up to serviceItemId are left out of the constructor,
         * so they start as false, 0 or null.
         */
        public boolean isSelect;
        /**
         * A separate field from the order-level pickupStatus; changing one does not change the
         * other.
         */
        public int pickupStatus;
        public String maintenanceChannelMark;
        public Integer bizMode;
        public String bizModeStr;
        public Integer supplierId;
        public Integer servicePriceProvider;
        public String servicePriceProviderStr;
        public Integer serviceItemId;

        /**
         * Sets twelve fields in parameter order, ending with the int fields pickupType and
         * installStatus; the remaining public fields keep their defaults.
         */
        public Materials(String materialId, String goodsOccupyDeliverId, String materialCodeNo, String materialName,
                         String pecificationsName, String materialNum, String originalPrice, String activityPrice,
                         String installOriginalPrice, String installActivityPrice, int pickupType, int installStatus) {
            this.materialId = materialId;
            this.goodsOccupyDeliverId = goodsOccupyDeliverId;
            this.materialCodeNo = materialCodeNo;
            this.materialName = materialName;
            this.pecificationsName = pecificationsName;
            this.materialNum = materialNum;
            this.originalPrice = originalPrice;
            this.activityPrice = activityPrice;
            this.installOriginalPrice = installOriginalPrice;
            this.installActivityPrice = installActivityPrice;
            this.pickupType = pickupType;
            this.installStatus = installStatus;
        }
    }
}
