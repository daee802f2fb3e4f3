/*
 * Holds one service item line for a club card: item id, quantity, three separate prices, a row id
 * and a list of reductions. No method here computes one price from another, so setting one price
 * leaves the other two unchanged.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class ClubCardServiceItemBean implements Serializable {

    /**
     * serviceItemId : 2
     * quantity : 1
     * price : 48.25
     * reductionDetail : [{"reductionDescription":"8折促销","reductionType":2,"reductionAmount":12}]
     */

    int serviceItemId;
    int quantity;
    /**
     * All three prices are doubles that default to 0.0; for example, calling setCur_price(38.6)
     * leaves price and origin_price at whatever values they already held.
     */
    double price;
    double cur_price;
    double origin_price;
    int id;
    /**
     * Null until setReductionDetail is called, which stores the caller's list reference.
     */
    List<ReductionDetailBean> reductionDetail;

    public int getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(int serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<ReductionDetailBean> getReductionDetail() {
        return reductionDetail;
    }

    public void setReductionDetail(List<ReductionDetailBean> reductionDetail) {
        this.reductionDetail = reductionDetail;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getCur_price() {
        return cur_price;
    }

    public void setCur_price(double cur_price) {
        this.cur_price = cur_price;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }
}
