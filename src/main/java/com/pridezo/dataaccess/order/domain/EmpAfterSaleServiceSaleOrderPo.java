/*
 * Extends the sale order record with a material price and a nested list of records of the same
 * type. Both fields are marked ignore = true for ContentValuesUtils, and equality rests on the
 * process id alone.
 */
package com.pridezo.dataaccess.order.domain;

import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.math.BigDecimal;
import java.util.List;

public class EmpAfterSaleServiceSaleOrderPo extends AfterSaleServiceSaleOrderPo {


    @ContentValueKey(ignore = true)
    private BigDecimal materialPrice;

    /**
     * Entries are of this same class, so one record can hold child records at any depth. The list
     * is null until set.
     */
    @ContentValueKey(ignore = true)
    List<EmpAfterSaleServiceSaleOrderPo> materialList;

    public BigDecimal getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(BigDecimal materialPrice) {
        this.materialPrice = materialPrice;
    }

    public List<EmpAfterSaleServiceSaleOrderPo> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<EmpAfterSaleServiceSaleOrderPo> materialList) {
        this.materialList = materialList;
    }


    /**
     * True only when both process ids are non-empty and equal. The argument is cast unchecked, and
     * neither the price nor the nested list is compared.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        EmpAfterSaleServiceSaleOrderPo other = (EmpAfterSaleServiceSaleOrderPo) object;
        if (!TextUtils.isEmpty(other.getProcessId()) &&
                !TextUtils.isEmpty(getProcessId())) {
            return this.getProcessId().equals(other.getProcessId());
        }
        return false;
    }
}
