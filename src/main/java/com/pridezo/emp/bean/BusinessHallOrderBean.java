package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  订单详情实体类
 */
public class BusinessHallOrderBean implements Serializable{
    /**
     * localOrderNo : 512019041900000019
     * orderStatus : 23
     * payDetailList : []
     * orderId : 27527
     * paySource : 0
     * gasItemServiceClassModelList : [{
     * serviceItemStatus : 100
     * gasItemName : 一次耗材
     * itemId : 7
     * itemMoney : 240
     * itemStationId : 0
     * isSelect : true
     * },{...},{...},{...},{...},{...}]
     */

    public List<ItemServiceClassModel> gasItemServiceClassModelList;
    public String localOrderNo;
    public int orderStatus;
    /**
     * The sample sends an empty list here, so callers must handle zero entries as well as null.
     */
    public List<PayDetail> payDetailList;
    public int orderId;
    public int paySource;
    /**
     * Not in the sample above. It is 0 when absent.
     */
    public int receiveFundFlag;


    public static class ItemServiceClassModel implements Serializable {
        /**
         * serviceItemStatus : 100   0已收费，51已结费，100 已支付
         * gasItemName : 一次耗材
         * itemId : 7
         * itemMoney : 240
         * itemStationId : 0
         * isSelected
         */

        public int serviceItemStatus;
        public String gasItemName;
        /**
         * Held as text, unlike the int itemId.
         */
        public String itemCompanyId;
        public int itemId;
        /**
         * A double, so the sample value 240 is held as 240.0.
         */
        public double itemMoney;
        public String itemStationId;
        public boolean isSelect;
    }

    public static class PayDetail implements Serializable{
        /**
         * paidMoney : 0.00
         * paymentType : null 待收款，微信，支付宝，现金，在线支付，pos机支付 刷卡
         */

        public double paidMoney;
        public String paymentType;
    }
}
