/*
 * Forwards equipment and parts operations for a house to an IEquipmentPartService. The two lookups
 * pass BusinessException on to the caller, part replacement and association return the service's
 * own boolean, and device replacement turns any exception into false.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import android.content.Context;

import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentWithParts;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;

import java.util.ArrayList;
import java.util.List;

public class AssociateDeviceManager {
    IEquipmentPartService service;

    public AssociateDeviceManager(IEquipmentPartService service) {
        this.service = service;
    }

    public List<EquipmentWithParts> getDevices(int houseId, Context context) throws BusinessException {
        return service.getEquipmentsWithPartsByHouseId(houseId, context);
    }

    public ArrayList<String> getPhoneSolve() throws BusinessException {
        return service.getPhoneSolve();
    }

    /**
     * Returns the service's result directly; nothing is caught here.
     */
    public boolean replaceParts(String toBeReplacedPartsId, EmpSampleMaterialBean newParts) {
        return service.replaceParts(toBeReplacedPartsId, newParts);
    }

    /**
     * True only when replaceEquipment returns without throwing; any exception is printed and
     * reported as false.
     */
    public boolean replaceDevice(final String toBeReplacedEquipId, final EmpSampleMaterialBean newEquipmentInfoPo) {
        try {
            service.replaceEquipment(toBeReplacedEquipId, newEquipmentInfoPo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean associateDevice(EmpSampleMaterialBean empSampleMaterialBean, String equipmentId) {
        return service.connectWithEquipment(empSampleMaterialBean, equipmentId);
    }
}
