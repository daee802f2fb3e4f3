/*
 * Holds one service card: its number, a numeric type with its description, and a list of
 * first-rights entries, each field reached through a getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class ClubCardBean implements Serializable {
    /**
     * serviceCardType : 1
     * serviceCardTypeDesc : 金卡
     * firstRightsList : [{"type":1,"title":"送3次维修","describe":""},{"type":3,"title":"检修享受折扣","describe":"服务事项95折"}]
     */

    String serviceCardNo;
    /**
     * Fields are package-private, so classes outside this package must go through the accessors;
     * serviceCardType is an int and reads 0 when unset.
     */
    int serviceCardType;
    String serviceCardTypeDesc;
    /**
     * Null until setFirstRightsList stores a list; the setter keeps the caller's reference.
     */
    List<FirstRightsListBean> firstRightsList;

    public String getServiceCardNo() {
        return serviceCardNo;
    }

    public void setServiceCardNo(String serviceCardNo) {
        this.serviceCardNo = serviceCardNo;
    }

    public int getServiceCardType() {
        return serviceCardType;
    }

    public void setServiceCardType(int serviceCardType) {
        this.serviceCardType = serviceCardType;
    }

    public String getServiceCardTypeDesc() {
        return serviceCardTypeDesc;
    }

    public void setServiceCardTypeDesc(String serviceCardTypeDesc) {
        this.serviceCardTypeDesc = serviceCardTypeDesc;
    }

    public List<FirstRightsListBean> getFirstRightsList() {
        return firstRightsList;
    }

    public void setFirstRightsList(List<FirstRightsListBean> firstRightsList) {
        this.firstRightsList = firstRightsList;
    }


}
