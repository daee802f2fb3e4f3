/*
 * Holds safety-valve pipe lengths and the valve type parsed from the findAiSafetyValveByHouseId
 * response, where FacilitySafeValveCheckContractPresenter keeps only the list's first element for
 * the view.
 */
package com.pridezo.emp.ui.order.customer.device.bean;

public class SafeVavleBean {
    private String valveFrontPipelineLength;//阀前管道长度
    private String valveBehindPipelineLength;//阀后管道长度
    /**
     * A boxed Integer, so it may be null, while SafeValveBundleBean keeps the valve type as a
     * String.
     */
    private Integer aiSafetyValveType;

    public Integer getAiSafetyValveType() {
        return aiSafetyValveType;
    }

    public void setAiSafetyValveType(Integer aiSafetyValveType) {
        this.aiSafetyValveType = aiSafetyValveType;
    }

    public String getValveFrontPipelineLength() {
        return valveFrontPipelineLength;
    }

    public void setValveFrontPipelineLength(String valveFrontPipelineLength) {
        this.valveFrontPipelineLength = valveFrontPipelineLength;
    }

    public String getValveBehindPipelineLength() {
        return valveBehindPipelineLength;
    }

    public void setValveBehindPipelineLength(String valveBehindPipelineLength) {
        this.valveBehindPipelineLength = valveBehindPipelineLength;
    }
}
