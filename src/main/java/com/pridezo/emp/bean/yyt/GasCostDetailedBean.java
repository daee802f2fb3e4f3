/*
 * Describes one priced line of a gas purchase: the price name, unit price, volume and subtotal,
 * all kept as Strings. It is Serializable, so lists of these lines can travel inside the
 * serializable order detail bean.
 */
package com.pridezo.emp.bean.yyt;

/**
 * 气价明细Bean
 */
public class GasCostDetailedBean implements java.io.Serializable {

    /**
     * 气价名称
     */
    private String gasPriceName;

    /**
     * 单价
     */
    private String gasPrice;

    /**
     * 购气量
     */
    private String gasVolume;

    /**
     * 小计
     */
    private String amount;

    /**
     * amount is not computed from gasPrice and gasVolume here; whatever value was set is returned
     * unchanged.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGasPriceName() {
        return gasPriceName;
    }

    public void setGasPriceName(String gasPriceName) {
        this.gasPriceName = gasPriceName;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getGasVolume() {
        return gasVolume;
    }

    public void setGasVolume(String gasVolume) {
        this.gasVolume = gasVolume;
    }
}
