/*
 * Holds one material line: name, count, two prices and insurance flag.
 */
package com.pridezo.emp.ui.order.details.bean;

public class ServiceMaterialItemBean{

	public String itemName;
	public int itemCount;
	public double originPrice;
	public double curPrice;
	public boolean isInsurance;
}
