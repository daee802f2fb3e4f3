/*
 * Carries an order date with its order count and special-order count as public fields.
 */
package com.pridezo.dataaccess.order.domain;

import java.io.Serializable;

public class SvcOrderCountBean implements Serializable {

    public String orderDate;
    public int orderCount;
    public int specialOrderCount;

}
