/*
 * Holds one row of the md_accident_event table as a mutable bean of five fields, each with
 * accessors that store and return values unchanged.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class MdAccidentEventPo extends BasePo {

    public static final String TABLE_NAME = "md_accident_event";
    public static final String TABLE_ALIAS = "MdAccidentEventPo";
    private static final long serialVersionUID = 1L;
    /**
     * A String key with the same name and type as houseCodeId in the equipment check, check image
     * and facilities beans of this package.
     */
    private String houseCodeId;
    private Date findDate; // 发现时间
    private String serviceCategory; // 服务类别
    private String hiddenDangerType; // 隐患类型
    /**
     * Kept as a String rather than a Boolean, so the accepted values are whatever text callers
     * write.
     */
    private String eventWorkOrder; // 是否生成次生事故工单

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating it changes this bean.
     */
    public Date getFindDate() {
        return findDate;
    }

    public void setFindDate(Date findDate) {
        this.findDate = findDate;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getHiddenDangerType() {
        return hiddenDangerType;
    }

    public void setHiddenDangerType(String hiddenDangerType) {
        this.hiddenDangerType = hiddenDangerType;
    }

    public String getEventWorkOrder() {
        return eventWorkOrder;
    }

    public void setEventWorkOrder(String eventWorkOrder) {
        this.eventWorkOrder = eventWorkOrder;
    }
}
