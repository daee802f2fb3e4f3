/*
 * Maps one row of material_measure_unit, adding only a decimal scale to BasePo.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of material_measure_unit.
 */
public class MaterialMeasureUnitPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "material_measure_unit";

    /**
     * Nullable and unchecked, so a negative or missing scale is stored as given.
     */
    private Integer decimalScale;

    public Integer getDecimalScale() {
        return decimalScale;
    }

    public void setDecimalScale(Integer decimalScale) {
        this.decimalScale = decimalScale;
    }

}
