/*
 * Groups payment choices: a list of payment methods and a list of split-payment ways, each with a
 * default entry. Both list element types order themselves by their o field through compareTo, so
 * sorting either list puts lower o values first.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentModeBean implements Serializable {


    public List<PaymentMethods> paymentTypeList;//支付方式：现金/企业微信/支付宝等

    public DefaultPayment defaultPaymentType;//默认支付方式：现金/企业微信/支付宝等

    public List<PaymentWay> accountingPaymentTypeList;// 订单分账付款方式: 安全工程费分账/缴纳安全质保金/微信红包等

    public DefaultPayment defaultAccountingPaymentType;//默认订单分账付款方式

    /**
     * This class is static, so it can be created without a PaymentModeBean instance.
     * PaymentMethods and DefaultPayment are inner classes and need an enclosing instance.
     */
    public static class PaymentWay implements Serializable, Comparable<PaymentWay> {


        /**
         * t : 1
         * o : 0
         * name : 安全工程费分账
         */

        public int t;
        public int o;
        public String name;
        public boolean isSelect;

        public PaymentWay(int t, int o, String name, boolean isSelect) {
            super();
            this.t = t;
            this.o = o;
            this.name = name;
            this.isSelect = isSelect;
        }

        @Override
        public int compareTo(PaymentWay another) {
            // The order depends on o alone, so two entries with equal o compare as 0 even when t
            // or name differ. For example, o=0 against o=3 returns -1, and o=3 against o=0 returns
            // 1.
            if (this.o == another.o) return 0;
            if (this.o > another.o) {
                return 1;
            }
            return -1;

        }

    }

    /**
     * Has no declared constructor, so it can only be created through an enclosing instance, as in
     * outer.new PaymentMethods(), with all fields at their defaults.
     */
    public class PaymentMethods implements Serializable, Comparable<PaymentMethods> {

        public int t;
        public int o;
        public String name;
        public boolean isSelect;

        @Override
        public int compareTo(PaymentMethods another) {
            // Uses the same o-only ordering as PaymentWay, so both lists sort the same way.
            if (this.o == another.o) return 0;
            if (this.o > another.o) {
                return 1;
            }
            return -1;

        }
    }

    public class DefaultPayment implements Serializable {

        /**
         * t : 1
         * o : 80
         * name : 智能虚拟账户
         */

        public int t;
        public int o;
        public String name;
    }

}
