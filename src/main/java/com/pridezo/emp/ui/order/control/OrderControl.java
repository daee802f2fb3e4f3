/*
 * Holds a lazily created shared instance whose check treats a work order as checked only when its
 * security check flag equals 1; a null order or a null flag gives false.
 */
package com.pridezo.emp.ui.order.control;

import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;

public class OrderControl {

    private static OrderControl control;

    public static OrderControl getInstance() {
        if (control == null) {
            control = new OrderControl();
        }
        return control;
    }

    public boolean isChecked(SvcWorkOrderPo po) {
        if (po != null && po.getSecurityCheckFlag() != null && po.getSecurityCheckFlag() == 1) {
            return true;
        }
        return false;
    }

}
