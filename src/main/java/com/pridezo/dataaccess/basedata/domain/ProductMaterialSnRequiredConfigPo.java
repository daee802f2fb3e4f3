/*
 * Maps one row of product_material_sn_required_config, naming a material by both a numeric id and
 * a material number.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of product_material_sn_required_config.
 */
public class ProductMaterialSnRequiredConfigPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "product_material_sn_required_config";

    /**
     * The Integer id and the String number are stored independently, with no check that they refer
     * to the same material.
     */
    private Integer materialId;
    private String materialNo;

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

}
