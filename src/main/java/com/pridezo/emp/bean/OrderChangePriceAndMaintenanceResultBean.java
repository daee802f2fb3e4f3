/*
 * Serializable read-only result holding an operation type string and a list of change-price
 * verification results; only getters exist, so nothing here fills either field.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class OrderChangePriceAndMaintenanceResultBean implements Serializable {
    private String operateType;
    private List<OrderChangePriceResultBean> changePriceVerificationRespDTOList;

    public String getOperateType() {
        return operateType;
    }

    public List<OrderChangePriceResultBean> getChangePriceVerificationRespDTOList() {
        return changePriceVerificationRespDTOList;
    }
}
