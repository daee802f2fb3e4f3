/*
 * Groups three yearly income summaries, all, daily and special, each a MyIncomeYearBean. Each
 * starts null and is set on its own, and nothing here computes the all summary from the other two.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 年总收益详情
 *
 */
public class MyIncomeYearAllBean implements Serializable{

    /**
     * 全部
     */
    private MyIncomeYearBean all;
    /**
     *  普通
     */
    private MyIncomeYearBean daily;

    /**
     *  专属
     */
    private MyIncomeYearBean special;

    public MyIncomeYearBean getAll(){
         return  all;
    }
    public void setAll(MyIncomeYearBean all){
        this.all = all;
    }

    public MyIncomeYearBean getSpecial(){
        return  special;
    }
    public void setSpecial(MyIncomeYearBean special){
        this.special = special;
    }

    public MyIncomeYearBean getDaily(){
        return  daily;
    }
    public void setDaily(MyIncomeYearBean daily){
        this.daily = daily;
    }


}
