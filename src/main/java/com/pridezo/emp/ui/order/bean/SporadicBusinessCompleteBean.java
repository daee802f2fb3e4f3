/*
 * Holds what is sent or shown when a sporadic job is finished: whether it was completed, a
 * package-out flag, three money amounts, and two material lists, one for original consumption and
 * one for the amount exceeded. All the money fields are Strings, and the lists are stored as
 * given.
 */
package com.pridezo.emp.ui.order.bean;

import java.util.List;

public class SporadicBusinessCompleteBean {
    /**
     * A text code rather than a boolean, so compare with equals and allow for null.
     */
    private String completedOrNot;
    private String packageOutFlag;
    /**
     * The money amounts are Strings, so they must be parsed, for example with new
     * BigDecimal(text), before adding, and an empty value must be handled first. Nothing here
     * checks that labor and material add up to the offer.
     */
    private String offerMoney;
    private String packageOutLaborMoney;
    private String packageOutMaterialMoney;
    /**
     * Both lists stay null until set, so callers must check for null before iterating.
     */
    private List<SporadicBusinessCompleteMaterialBean> originalConsumptionList;
    private List<SporadicBusinessCompleteMaterialBean> exceedingList;

    public String getCompletedOrNot() {
        return completedOrNot;
    }

    public void setCompletedOrNot(String completedOrNot) {
        this.completedOrNot = completedOrNot;
    }

    public String getPackageOutFlag() {
        return packageOutFlag;
    }

    public void setPackageOutFlag(String packageOutFlag) {
        this.packageOutFlag = packageOutFlag;
    }

    public String getOfferMoney() {
        return offerMoney;
    }

    public void setOfferMoney(String offerMoney) {
        this.offerMoney = offerMoney;
    }

    public String getPackageOutLaborMoney() {
        return packageOutLaborMoney;
    }

    public void setPackageOutLaborMoney(String packageOutLaborMoney) {
        this.packageOutLaborMoney = packageOutLaborMoney;
    }

    public String getPackageOutMaterialMoney() {
        return packageOutMaterialMoney;
    }

    public void setPackageOutMaterialMoney(String packageOutMaterialMoney) {
        this.packageOutMaterialMoney = packageOutMaterialMoney;
    }

    public List<SporadicBusinessCompleteMaterialBean> getOriginalConsumptionList() {
        return originalConsumptionList;
    }

    public void setOriginalConsumptionList(List<SporadicBusinessCompleteMaterialBean> originalConsumptionList) {
        this.originalConsumptionList = originalConsumptionList;
    }

    public List<SporadicBusinessCompleteMaterialBean> getExceedingList() {
        return exceedingList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this bean.
     */
    public void setExceedingList(List<SporadicBusinessCompleteMaterialBean> exceedingList) {
        this.exceedingList = exceedingList;
    }
}
