/*
 * Holds one reminder alert as public fields: an int reminder type plus address, fault and time
 * strings.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class NewMessageAlertBean implements Serializable {

    public int remindType;
    public String detailAddress;
    public String faultDesc;
    public String bookTime;
    public String reMindTime;
    public String remindTypeName;
    public String serviceClassName;
}
