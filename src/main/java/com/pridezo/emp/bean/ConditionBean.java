/*
 * Holds one site condition record: a fault description, a handling result, a note on other
 * conditions, a name, a list of image records and a service item id.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;

import java.util.List;

public class ConditionBean {

    /**
     * faultDesc, handleResult, elseCondition and name are public and also have accessors, so they
     * can be changed either way; imagePoList and serviceItemId are private and reachable only
     * through their accessors.
     */
    public String faultDesc;
    public String handleResult;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<SvcLiveSituationImagePo> imagePoList;
    private Integer serviceItemId;
    public String elseCondition;
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SvcLiveSituationImagePo> getImagePoList() {
        return imagePoList;
    }

    public void setImagePoList(List<SvcLiveSituationImagePo> imagePoList) {
        this.imagePoList = imagePoList;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getFaultDesc() {
        return faultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        this.faultDesc = faultDesc;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public String getElseCondition() {
        return elseCondition;
    }

    public void setElseCondition(String elseCondition) {
        this.elseCondition = elseCondition;
    }
}
