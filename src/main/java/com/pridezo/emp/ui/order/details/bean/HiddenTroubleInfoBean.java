/*
 * Plain record of one hazard item's repair state and date.
 */
package com.pridezo.emp.ui.order.details.bean;

public class HiddenTroubleInfoBean {
    /*隐患修复*/
    public boolean isRepaired;
    public String repairDate;
    public String modifiedObj;
    public String itemName;
}
