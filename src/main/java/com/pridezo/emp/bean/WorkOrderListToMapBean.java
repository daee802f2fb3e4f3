/*
 * A Serializable class with no fields or methods, so its instances carry no data.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class WorkOrderListToMapBean implements Serializable {
}
