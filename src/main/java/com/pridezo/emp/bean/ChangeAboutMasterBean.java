/*
 * Holds an employee's name, id, mobile number and head image, with a flag starting at 0.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class ChangeAboutMasterBean implements Serializable {
    public String empName;
    public int empId;
    public String mobileNo;
    public String headImage;
    public int flag = 0;
}
