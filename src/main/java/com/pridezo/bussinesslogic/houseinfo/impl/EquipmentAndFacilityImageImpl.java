/*
 * Reads and uploads image records for an equipment or facility item through a DAO built from the
 * context. Uploading first calls the DAO delete for the item id and install status. It then stamps
 * each new image with the relation and house ids and adds it.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.EquipmentAndFacilityImageService;
import com.pridezo.dataaccess.basedata.dao.EquipmentAndFacilityImageDao;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;

import java.util.List;

public class EquipmentAndFacilityImageImpl extends BaseService implements EquipmentAndFacilityImageService {

    EquipmentAndFacilityImageDao mEquipmentAndFacilityImageDao;

    public EquipmentAndFacilityImageImpl(Context context) {
        super(context);

        mEquipmentAndFacilityImageDao = new EquipmentAndFacilityImageDao(context);
    }



    @Override
    public List<EquipmentAndFacilityImagePo> findByTypeAndId(String diType, String id, String installStatus) {

        // Always passes null as the DAO's third argument.
        return mEquipmentAndFacilityImageDao.findByTypeAndId(diType, id, null, installStatus);
    }

    @Override
    public void uploadImage(String houseId, String id, String installStatus, List<EquipmentAndFacilityImagePo> list) {
        // An empty id or list returns before the delete runs, so stored images are left alone.
        if (TextUtils.isEmpty(id) || list == null || list.size() == 0) {
            return;
        }

        mEquipmentAndFacilityImageDao.deleteByRelationId(id, installStatus);

        // Setters change the caller's objects in place, so they keep the new ids afterwards.
        for (EquipmentAndFacilityImagePo equipmentAndFacilityImagePo : list) {
            equipmentAndFacilityImagePo.setRelationId(id);
            equipmentAndFacilityImagePo.setHousePropertyId(houseId);
            mEquipmentAndFacilityImageDao.addEquipmentAndFacilityImage(equipmentAndFacilityImagePo);
        }

    }
}
