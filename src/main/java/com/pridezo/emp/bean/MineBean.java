package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * Counts and rank are strings. totalCash and empScore are doubles that read 0.0 when unset.
 */
public class MineBean implements Serializable {
    public String empName;//名字和等级
    public String totalBillCount;//单量
    public String sortCount; //排名
    public String serverCount;//服务次数
    public String serverMoney;//服务金额
    public String headImage; //头像
    public String mobileNo; //手机号
    public double totalCash;
    public double empScore; //星级
}
