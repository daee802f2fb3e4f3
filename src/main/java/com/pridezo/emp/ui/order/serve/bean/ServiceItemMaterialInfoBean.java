/*
 * Adds a per-service-item material count, kept as a string, to the inherited material info fields.
 */
package com.pridezo.emp.ui.order.serve.bean;

import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;

public class ServiceItemMaterialInfoBean extends MaterialInfoBean {
    public String material_count;//材料数量
}
