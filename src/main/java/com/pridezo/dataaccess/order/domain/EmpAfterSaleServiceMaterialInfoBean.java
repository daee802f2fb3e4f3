/*
 * Extends the material info record with five extra fields, all marked ignore = true on
 * ContentValueKey so ContentValuesUtils is told to leave them out. Equality rests only on the
 * process id from the base class. Because of that, list lookups such as contains or indexOf match
 * a bean by that id alone.
 */
package com.pridezo.dataaccess.order.domain;

import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.List;
import java.util.Map;

public class EmpAfterSaleServiceMaterialInfoBean extends AfterSaleServiceMaterialInfo {

    /**
     * Each entry is an untyped key-value map. The getter hands out this same list, so edits made
     * through it change this bean.
     */
    @ContentValueKey(ignore = true)
    List<Map<String, Object>> materialUsedRelatedDTOList;
    @ContentValueKey(ignore = true)
    private Integer decimalScale;
    @ContentValueKey(ignore = true)
    private String lastReplaceDate;
    @ContentValueKey(ignore = true)
    private String fittingName;

    @ContentValueKey(ignore = true)
    private String assuranceEndTime;

    public Integer getDecimalScale() {
        return decimalScale;
    }

    public void setDecimalScale(Integer decimalScale) {
        this.decimalScale = decimalScale;
    }

    public List<Map<String, Object>> getMaterialUsedRelatedDTOList() {
        return materialUsedRelatedDTOList;
    }

    public void setMaterialUsedRelatedDTOList(List<Map<String, Object>> materialUsedRelatedDTOList) {
        this.materialUsedRelatedDTOList = materialUsedRelatedDTOList;
    }

    public String getLastReplaceDate() {
        return lastReplaceDate;
    }

    public void setLastReplaceDate(String lastReplaceDate) {
        this.lastReplaceDate = lastReplaceDate;
    }

    public String getFittingName() {
        return fittingName;
    }

    public void setFittingName(String fittingName) {
        this.fittingName = fittingName;
    }

    public String getAssuranceEndTime() {
        return assuranceEndTime;
    }

    public void setAssuranceEndTime(String assuranceEndTime) {
        this.assuranceEndTime = assuranceEndTime;
    }

    /**
     * True only when both process ids are non-empty and equal, as in "P1" against "P1". A null
     * argument, a null or empty id on either side, or differing ids give false. The argument is
     * cast without a type check, so it must be this class or a subclass. None of the five fields
     * added here takes part.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        EmpAfterSaleServiceMaterialInfoBean serviceMaterialInfoBean =
                (EmpAfterSaleServiceMaterialInfoBean) object;
        if (!TextUtils.isEmpty(serviceMaterialInfoBean.getProcessId())
                && !TextUtils
                .isEmpty(getProcessId())) {
            return getProcessId()
                    .equals(serviceMaterialInfoBean.getProcessId());
        }
        return false;
    }
}
