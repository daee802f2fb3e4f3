/*
 * Maps one row of order_sale_label, linking a work order to one tag by id and name.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of order_sale_label.
 */
public class OrderSaleLabelPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "order_sale_label";

    private String workOrderId;
    /**
     * tagId and tagName are set separately, so nothing keeps the name in step with the id;
     * workOrderId is a String here.
     */
    private String tagId;
    private String tagName;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
