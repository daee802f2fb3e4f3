/*
 * Extends MaterialUsedPo with sell flag, stock count, warranty state, special-material flag and
 * equipment flag, and can turn itself into an EmpSampleMaterialBean that carries the used count.
 * Each added field carries ContentValueKey with ignore set to true.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;

public class MaterialUsedExpandPo extends MaterialUsedPo {
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String sellFlag;

    /**
     * A public double with no accessor, read and written directly; unlike the BigDecimal counts
     * elsewhere it is binary floating point, so 0.1 + 0.2 yields 0.30000000000000004.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    public double stockCount;

    @ContentValuesUtils.ContentValueKey(ignore = true)
    public boolean isUnderWarranty = false;

    @ContentValuesUtils.ContentValueKey(ignore = true)
    private Integer specialMaterialFlag;

    /**
     * A primitive int that starts at 0 and cannot hold null.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private int relatedEquipFlag;

    public String getSellFlag() {
        return sellFlag;
    }

    public void setSellFlag(String sellFlag) {
        this.sellFlag = sellFlag;
    }

    public Integer getSpecialMaterialFlag() {
        return specialMaterialFlag;
    }

    public void setSpecialMaterialFlag(Integer specialMaterialFlag) {
        this.specialMaterialFlag = specialMaterialFlag;
    }

    public int getRelatedEquipFlag() {
        return relatedEquipFlag;
    }

    public void setRelatedEquipFlag(int relatedEquipFlag) {
        this.relatedEquipFlag = relatedEquipFlag;
    }

    /**
     * Builds a new bean and copies only getUsedCount, inherited from MaterialUsedPo, into its
     * amount; no other field of this object is passed on.
     */
    public EmpSampleMaterialBean convert2EmpSampleMaterialBean() {
        EmpSampleMaterialBean materialBean = new EmpSampleMaterialBean();
        materialBean.setAmount(getUsedCount());
        return materialBean;
    }
}
