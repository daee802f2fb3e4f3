/*
 * Holds a riser valve's pipe length and diameter as strings;
 * FacilityRiserValveCheckContractPresenter parses the facility lookup response into it and passes
 * it to the view.
 */
package com.pridezo.emp.ui.order.customer.device.bean;

public class RiserVavleBean {
    private String pipeLength;
    private String pipeDiameter;

    public String getPipeLength() {
        return pipeLength;
    }

    public void setPipeLength(String pipeLength) {
        this.pipeLength = pipeLength;
    }

    public String getPipeDiameter() {
        return pipeDiameter;
    }

    public void setPipeDiameter(String pipeDiameter) {
        this.pipeDiameter = pipeDiameter;
    }
}
