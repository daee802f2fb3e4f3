/*
 * Mutable employee choice record: id, name, mobile number and a recommendation date, all strings
 * set through setters without checks.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class HiddenKeepSelectMasterBean implements Serializable {
    private String empId;
    private String empName;
    private String mobileNo;
    /**
     * The date is kept as text; sort or compare only after parsing, since string order matches
     * date order only for fixed-width, year-first formats.
     */
    private String recommDate;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRecommDate() {
        return recommDate;
    }

    public void setRecommDate(String recommDate) {
        this.recommDate = recommDate;
    }
}
