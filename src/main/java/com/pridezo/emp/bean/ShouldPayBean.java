/*
 * Serializable payment summary: a maximum cash value, a total amount and a total count, the list
 * of BillDes entries, and public status, latest time, trade channel and third order number fields.
 * Nothing here derives totalMoney or totalCount from billDes, so callers must keep them in step.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class ShouldPayBean implements Serializable {

    /**
     * Amounts are doubles and no rounding happens here, so values keep whatever binary precision
     * they arrive with.
     */
    private double maxCash;
    private double totalMoney;
    private int totalCount;
    private List<BillDes> billDes;

    public double getMaxCash() {
        return maxCash;
    }

    public void setMaxCash(double maxCash) {
        this.maxCash = maxCash;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<BillDes> getBillDes() {
        return billDes;
    }

    public void setBillDes(List<BillDes> billDes) {
        this.billDes = billDes;
    }

    /**
     * Public fields with no accessors, unlike the private fields above.
     */
    public int status;
    public String latestTime;
    public String tradeChannel;
    public String thirdOrderNo;

    /**
     * Static nested, so a bill entry can be made without a ShouldPayBean; each entry holds one
     * order with its source, type, paid amount, pay time, address, work order number and a
     * selection flag.
     */
    public static class BillDes {

        private String orderId;
        private Integer orderSource;//订单来源
        /**
         * Defaults to an empty string rather than null, so reading it before it is set gives "".
         */
        private String orderType = "";
        private double paidMoney;
        private String payTime;
        private String detailAddress;
        private String workOrderNo;
        /**
         * Starts false and changes only through setIsSelecte.
         */
        private boolean isSelecte;

        public Integer getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(Integer orderSource) {
            this.orderSource = orderSource;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoney(double paidMoney) {
            this.paidMoney = paidMoney;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getWorkOrderNo() {
            return workOrderNo;
        }

        public void setWorkOrderNo(String workOrderNo) {
            this.workOrderNo = workOrderNo;
        }

        public boolean isSelecte() {
            return isSelecte;
        }

        public void setIsSelecte(boolean selecte) {
            isSelecte = selecte;
        }
    }
}
