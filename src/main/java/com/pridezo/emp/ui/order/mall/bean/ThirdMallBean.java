/*
 * Serializable holder for a list of SupplierInfo entries, exposed as a public field.
 */
package com.pridezo.emp.ui.order.mall.bean;

import java.io.Serializable;
import java.util.List;

public class ThirdMallBean implements Serializable {


    public List<SupplierInfo> suppliers;


}
