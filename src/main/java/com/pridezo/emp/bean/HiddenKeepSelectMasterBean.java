package com.pridezo.emp.bean;

import java.io.Serializable;

public class HiddenKeepSelectMasterBean implements Serializable {
    private String empId;
    private String recommDate;
    private String empName;
    private String mobileNo;

    public String getEmpId() {
        return empId;
    }

    public String getRecommDate() {
        return recommDate;
    }

    public String getEmpName() {
        return empName;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
