/*
 * Groups the result of a sporadic order: the order info, a list of image strings and the list of
 * completion orders. It does no work of its own; each getter returns the stored object as it is.
 */
package com.pridezo.emp.ui.order.bean;

import java.util.List;

public class SporadicBusinessDetailBean {

    private SporadicBusinessSaleOrderDetailBean sporadicOrderInfoRes;
    /**
     * The image entries are plain Strings; their form is decided by whoever fills the list.
     */
    private List<String> imageList;
    /**
     * Null until set, so callers must check for null before looping.
     */
    private List<SporadicBusinessOrderBean> orderList;

    public SporadicBusinessSaleOrderDetailBean getSporadicOrderInfoRes() {
        return sporadicOrderInfoRes;
    }

    public void setSporadicOrderInfoRes(SporadicBusinessSaleOrderDetailBean sporadicOrderInfoRes) {
        this.sporadicOrderInfoRes = sporadicOrderInfoRes;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<SporadicBusinessOrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<SporadicBusinessOrderBean> orderList) {
        this.orderList = orderList;
    }
}
