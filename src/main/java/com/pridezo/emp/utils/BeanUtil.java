/*
 * Converts inventory beans into material-used records, one for each bean and in the same order.
 * copyToSibling fills each record, and then stockCount and stockInventoryId are set explicitly. An
 * empty list gives an empty result, and a null list throws NullPointerException at the loop.
 */
package com.pridezo.emp.utils;

import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 实体转换
 */
public class BeanUtil {

    /**
     * 实体转换
     */
    public static List<MaterialUsedExpandPo> convert2MaterialUsedList(List<EmpMaterialInventoryBean> empInventoryBeans) {
        List<MaterialUsedExpandPo> materialUsedList = new ArrayList<MaterialUsedExpandPo>();

        MaterialUsedExpandPo materialUsedPo;
        for (EmpMaterialInventoryBean getMaterialUsedBean : empInventoryBeans) {
            materialUsedPo = getMaterialUsedBean.copyToSibling(new MaterialUsedExpandPo());
            // A null stock count becomes 0; any other value is converted to double.
            materialUsedPo.stockCount = getMaterialUsedBean.getStockCount() == null ? 0 : getMaterialUsedBean.getStockCount().doubleValue();
            materialUsedPo.setStockInventoryId(getMaterialUsedBean.getStockInventoryId());
            materialUsedList.add(materialUsedPo);
        }

        return materialUsedList;
    }


}
