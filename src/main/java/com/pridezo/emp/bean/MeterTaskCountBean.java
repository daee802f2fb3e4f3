/*
 * Holds collection-task totals: payable money, paid money, gas count and paid reading count, each
 * as a BigDecimal, plus a list of per-meter-type statistics kept in the inner class. BigDecimal
 * keeps money and volume values exact, where double would round them. Every field starts null, so
 * calling a BigDecimal method on an unset total throws NullPointerException.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MeterTaskCountBean implements Serializable {//采集任务数bean

    private BigDecimal payableMoney;
    private BigDecimal gasCount;
    private BigDecimal paidMoney;
    private BigDecimal paidReadingCount;
    private List<ReadMeterTypeStatistcs> statisticsDetailList;

    public BigDecimal getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(BigDecimal payableMoney) {
        this.payableMoney = payableMoney;
    }

    public BigDecimal getGasCount() {
        return gasCount;
    }

    public void setGasCount(BigDecimal gasCount) {
        this.gasCount = gasCount;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
    }

    public BigDecimal getPaidReadingCount() {
        return paidReadingCount;
    }

    public void setPaidReadingCount(BigDecimal paidReadingCount) {
        this.paidReadingCount = paidReadingCount;
    }

    public List<ReadMeterTypeStatistcs> getStatisticsDetailList() {
        return statisticsDetailList;
    }

    public void setStatisticsDetailList(List<ReadMeterTypeStatistcs> statisticsDetailList) {
        this.statisticsDetailList = statisticsDetailList;
    }

    /**
     * ReadMeterTypeStatistcs is a non-static inner class, so each instance is bound to an
     * enclosing MeterTaskCountBean and is created through one, as in outer.new
     * ReadMeterTypeStatistcs(). Serializing it also writes that enclosing bean, which is
     * Serializable here as well. total starts at 0, and typeName and meterType start null.
     */
    public class ReadMeterTypeStatistcs implements Serializable {
        /**
         * 总需要抄表数量
         */
        private int total;
        /**
         * 类别名称
         */
        private String typeName;
        /**
         * 抄表类别
         */
        private String meterType;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getMeterType() {
            return meterType;
        }

        public void setMeterType(String meterType) {
            this.meterType = meterType;
        }
    }

}
