/*
 * Holds insurance data for one device: a product code, a device code and a list of Insure records.
 * Each record is a set of public String fields plus a BigDecimal premium. Nothing is validated.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class InsureBean implements Serializable {


    //产品代码
    public String riskcode;
    //设备唯一码
    public String itcode;

    /**
     * Null until set. Each element is an Insure instance tied to its enclosing InsureBean.
     */
    public List<Insure> insuranceRecordVOList;

    /**
     * A non-static inner class, so every Insure instance holds a reference to an enclosing
     * InsureBean. appStatus is one of the two-digit code strings listed below.
     */
    public class Insure implements Serializable {
        // 投保状态 01-已投保,02-已满期,03-已退保,04:待核赔,05-核赔通过,06-核赔拒赔,07-支付成功,08支付失败.
        public  String appStatus;
        //姓名
        public  String name;
        //投保日期
        public  String effectiveDate;
        public  String d;
        //投保结束日期
        public  String expiryDate;
        //保费
        public BigDecimal premium;
        //联系电话
        public  String phoneNumbe;
        public  String address;
        //证件号码
        public  String certificateNumber;
        public  String insuredDate;
        public  String productName;
        public  String policyNo;
        public  String orderId;

        public  String gasUserId;
        public  String  agentName;
    }
}
