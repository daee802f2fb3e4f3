/*
 * Gathers the public fields of a create-order request: location, contact, booking, remark and
 * order identifiers.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class CreateHiddenDangerOrderRqBean implements Serializable {
    public String cityId;

    public String cityName;

    public String communityName;

    public String districtName;

    public String provinceName;

    public String detailAddress;

    /**
     * Integer fields such as this one, timeType and orderDispatchingModel read null when unset,
     * while int fields like workOrderId read 0.
     */
    public Integer motorDrivenOrderFlag;

    public String bookStartTime;

    public int chBookReasonLabelNo;

    public String longitude;

    public String latitude;

    public String userId;

    public String userName;

    public String userMobile;

    public String remarkContent;

    public String saleOrderNo;

    public String hiddenDangerIds;

    public String guid;

    public int workOrderId;

    public int serviceClassId;

    public String empId;

    public Integer timeType;

    /**
     * A separate field from remarkContent above; the two names differ only by case.
     */
    public String remarkcontent;
    public Integer orderDispatchingModel;//工单分配模式 0 普通模式 1 抢单模式
}
