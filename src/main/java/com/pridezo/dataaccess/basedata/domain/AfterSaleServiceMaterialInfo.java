/*
 * Holds one material line tied to a work order and process as a plain bean: private fields with
 * matching getters and setters, extending BasePo. TABLE_NAME and TABLE_ALIAS carry the table and
 * alias strings for code that maps this bean to storage. The class itself runs no queries and does
 * no validation, so any field may be null.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

public class AfterSaleServiceMaterialInfo extends BasePo{
    /**
     * Declared explicitly so the serialization version id does not depend on the computed class
     * hash.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Table name kept as a constant so SQL written for this bean can refer to it instead of
     * repeating the literal.
     */
    public static final String TABLE_NAME = "after_sale_service_material_info";
    public static final String TABLE_ALIAS = "AfterSaleServiceMaterialInfo";
    
    private String afterSaleServiceMaterialId;
    private String workOrderId;
    private String processId;
    private String materialId;
    private String materialNo;
    private String materialName;
    /**
     * Quantity kept as BigDecimal so fractional counts stay exact. Compare values with compareTo
     * rather than equals, because equals also compares scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal materialCount;
    private String fittingCodeId;
    private String assuranceStatusCode;
    private String serviceItemId;
    /**
     * Held as a String rather than a date or number type, so parsing and comparison are left to
     * callers.
     */
    private String assuranceEndTimeTimestamp;
    /**
     * Free-form string, and this bean checks no set of allowed values.
     */
    private String materialType;


    public String getFittingCodeId() {
		return fittingCodeId;
	}

	public void setFittingCodeId(String fittingCodeId) {
		this.fittingCodeId = fittingCodeId;
	}

	public String getAssuranceStatusCode() {
        return assuranceStatusCode;
    }

    public void setAssuranceStatusCode(String assuranceStatusCode) {
        this.assuranceStatusCode = assuranceStatusCode;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getAssuranceEndTimeTimestamp() {
        return assuranceEndTimeTimestamp;
    }

    public void setAssuranceEndTimeTimestamp(String assuranceEndTimeTimestamp) {
        this.assuranceEndTimeTimestamp = assuranceEndTimeTimestamp;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
    
    public String getAfterSaleServiceMaterialId() {
        return afterSaleServiceMaterialId;
    }

    public void setAfterSaleServiceMaterialId(String afterSaleServiceMaterialId) {
        this.afterSaleServiceMaterialId = afterSaleServiceMaterialId;
    }

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getMaterialNo() {
		return materialNo;
	}

	public void setMaterialNo(String materialNo) {
		this.materialNo = materialNo;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public BigDecimal getMaterialCount() {
		return materialCount;
	}

	public void setMaterialCount(BigDecimal materialCount) {
		this.materialCount = materialCount;
	}
    
}
