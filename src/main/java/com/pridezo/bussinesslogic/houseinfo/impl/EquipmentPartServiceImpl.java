/*
 * Forwards each equipment-part operation to one EquipmentPartInfoDao created in the constructor.
 * No checks or conversions happen here, so results, side effects and exceptions all come from the
 * DAO.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.dao.EquipmentPartInfoDao;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentWithParts;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;

import java.util.ArrayList;
import java.util.List;

public class EquipmentPartServiceImpl extends BaseService implements IEquipmentPartService {
    /**
     * The single DAO is final and is used by every method of the instance.
     */
    private final EquipmentPartInfoDao dao;

    public EquipmentPartServiceImpl(Context context) {
        super(context);
        dao = new EquipmentPartInfoDao(context);
    }

    @Override
    public List<EquipmentWithParts> getEquipmentsWithPartsByHouseId(int houseId, Context context) throws BusinessException {
        return dao.getEquipmentsWithPartsByHouseId(houseId, context);
    }

    @Override
    public ArrayList<String> getPhoneSolve() throws BusinessException {
        return dao.getPhoneSolve();
    }

    @Override
    public boolean replaceParts(String oldPartsId, EmpSampleMaterialBean newParts) {
        return dao.replaceParts(oldPartsId, newParts);
    }

    @Override
    public void replaceEquipment(String oldDeviceId, EmpSampleMaterialBean deviceNew) throws BusinessException, ParamsException {
        dao.replaceEquipment(oldDeviceId, deviceNew);
    }

    @Override
    public boolean connectWithEquipment(EmpSampleMaterialBean newParts, String deviceId) {
        return dao.connectWithEquipment(newParts, deviceId);
    }

    @Override
    public void saveDefenseAlarmImages(List<FittingImagePo> imagePos) {
        dao.saveDefenseAlarmImages(imagePos);
    }

    @Override
    public List<FittingImagePo> findDefenseAlarmImages(String houseId, String relationId) {
        return dao.findDefenseAlarmImages(houseId, relationId);
    }

    @Override
    public void delDefenseAlarmImages(String houseId, String relationId) {
        dao.delDefenseAlarmImages(houseId, relationId);
    }

}
