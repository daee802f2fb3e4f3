/*
 * Mutable bean for an employee's electronic card: company, head image, name and number strings,
 * skill and honest scores, honest level, service count, service evaluation and an authentication
 * state, with one getter and setter per field.
 */
package com.pridezo.emp.bean;

public class SincerityEleCardBean {
    private String companyName;
    private String headImage;
    private String empName;
    private String empNo;
    private int skillScore;
    private int honestScore;
    /**
     * Stored as a primitive int but exposed as Integer: the getter returns a non-null boxed value,
     * and the setter unboxes, so passing null throws NullPointerException.
     */
    private int honestLevel;
    /**
     * Same boxing as honestLevel: an unset count reads as 0, and null is rejected on set by
     * unboxing.
     */
    private int serviceCount;
    /**
     * A double, unlike the int scores, so it can hold fractional ratings.
     */
    private double serviceEvaluation;
    private String authState;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public int getSkillScore() {
        return skillScore;
    }

    public void setSkillScore(int skillScore) {
        this.skillScore = skillScore;
    }

    public int getHonestScore() {
        return honestScore;
    }

    public void setHonestScore(int honestScore) {
        this.honestScore = honestScore;
    }

    public Integer getHonestLevel() {
        return honestLevel;
    }

    public void setHonestLevel(Integer honestLevel) {
        this.honestLevel = honestLevel;
    }

    public Integer getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(Integer serviceCount) {
        this.serviceCount = serviceCount;
    }

    public double getServiceEvaluation() {
        return serviceEvaluation;
    }

    public void setServiceEvaluation(double serviceEvaluation) {
        this.serviceEvaluation = serviceEvaluation;
    }

    public String getAuthState() {
        return authState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }


}
