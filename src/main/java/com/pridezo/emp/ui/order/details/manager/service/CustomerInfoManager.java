/*
 * Saves customer details through ICustomerInfoService and reduces the outcome to a boolean.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;

public class CustomerInfoManager {
    ICustomerInfoService service;

    public CustomerInfoManager(ICustomerInfoService service) {
        this.service = service;
    }

    /**
     * Delegates to editCustomerInfo; returns true unless that call throws, in which case the error
     * is printed and false is returned.
     */
    public boolean addCustomerInfo(EmpCustomerPo empCustomerPo) {
        try {
            service.editCustomerInfo(empCustomerPo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
