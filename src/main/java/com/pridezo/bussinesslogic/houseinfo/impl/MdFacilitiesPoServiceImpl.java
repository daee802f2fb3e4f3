/*
 * Manages the facility records of a house. Persistence goes through MdFacilitiesPoDao, and query
 * results get their images from EquipmentAndFacilityImageDao. A house lookup returns the facility
 * list, and each facility in it is given its own image list. Deletion picks one of two DAO calls,
 * depending on the operation type stored on the record. Both DAOs are built from the same Context
 * in the constructor.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.dataaccess.basedata.dao.EquipmentAndFacilityImageDao;
import com.pridezo.dataaccess.basedata.dao.MdFacilitiesPoDao;
import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;

import java.util.List;

/**
 * @Description 设备信息service实现
 */
public class MdFacilitiesPoServiceImpl extends BaseService implements MdFacilitiesPoService {

    private MdFacilitiesPoDao mMdFacilitiesPoDao;
    private EquipmentAndFacilityImageDao mEquipmentAndFacilityImageDao;

    public MdFacilitiesPoServiceImpl(Context context) {
        super(context);
        this.mMdFacilitiesPoDao = new MdFacilitiesPoDao(context);
        this.mEquipmentAndFacilityImageDao = new EquipmentAndFacilityImageDao(context);
    }

    /**
     * 跟新设备信息--保存数据
     */
    @Override
    public String updateMdFacilitiesPo(MdFacilitiesPo mdFacilitiesPo) {
        // The DAO's String result is passed back to the caller unchanged.
        return mMdFacilitiesPoDao.updateMdFacilitiesPo(mdFacilitiesPo);
    }

    @Override
    public List<EmpMdFacilitiesPo> findListByHouseId(String houseCodeId, String facityType, String contractNo, String gasMainPipeType) {
        List<EmpMdFacilitiesPo> list = mMdFacilitiesPoDao.findListByHouseId(houseCodeId, facityType, contractNo, gasMainPipeType);
        // A null or empty list from the DAO is returned as is, with no image lookups.
        if (list != null && list.size() > 0) {
            // This runs one image query per facility, keyed by the fixed type "2", the facility
            // code id, the house id and the facility's installed flag. Ten facilities therefore
            // mean ten extra queries.
            for (int i = 0; i < list.size(); i++) {
                // 根据类型和设备id查询对应设备所有图片
                list.get(i).setFacilitiesImageDTOList(mEquipmentAndFacilityImageDao.findByTypeAndId("2", list.get(i).getFacilitiesCodeId(),houseCodeId,list.get(i).getFacilityInstalled()));

            }
        }
        return list;
    }

    @Override
    public void deleteMdFacilitiesPo(MdFacilitiesPo mdFacilitiesPo) {
        // The null check comes first, so a record with no operation type takes the
        // deleteMdFacilitiesState branch. Only a record whose type equals OptType.add's code is
        // removed through deleteMdFacilities.
        if (mdFacilitiesPo.getOperationType() !=null && mdFacilitiesPo.getOperationType() == OptType.add.getCode()){
            mMdFacilitiesPoDao.deleteMdFacilities(mdFacilitiesPo.getFacilitiesCodeId());
        }else {
            mMdFacilitiesPoDao.deleteMdFacilitiesState(mdFacilitiesPo.getFacilitiesCodeId());
        }
    }

    @Override
    public List<EmpMdFacilitiesPo> findListByFacilityNumber(String facilitiesType, String facilityNumber) {
        // This passes straight through, with no image enrichment, unlike findListByHouseId.
        return mMdFacilitiesPoDao.findListByFacilityNumber(facilitiesType, facilityNumber);
    }
}
