package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of after_sale_service_po.
 */
public class AfterSaleServicePo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "after_sale_service_po";

    private String processId;
    private String equipmentId;
    private String workOrderId;
    private String serviceItemId;
    private String companyId;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
