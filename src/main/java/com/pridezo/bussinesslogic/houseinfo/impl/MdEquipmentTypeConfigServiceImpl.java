/*
 * Looks up equipment-type configuration records by dictionary code and dictionary type through
 * MdEquipmentTypeConfigDao. findByCode sends meter-type lookups to the DAO's findByDictCode and
 * all other types to the DAO's findByCode.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.dataaccess.basedata.dao.MdEquipmentTypeConfigDao;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

/**
 * 设备配置表
 */
public class MdEquipmentTypeConfigServiceImpl extends BaseService implements
        MdEquipmentTypeConfigService
{

    private MdEquipmentTypeConfigDao mMdEquipmentTypeConfigDao;

    public MdEquipmentTypeConfigServiceImpl(Context context)
    {
        super(context);
        mMdEquipmentTypeConfigDao = new MdEquipmentTypeConfigDao(context);
    }

    /**
     * 通过Code查询，表类型按dictCode查询
     * 
     * @param dictCode
     * @return MdEquipmentTypeConfigPo
     */
    @Override
    public MdEquipmentTypeConfigPo findByCode(String dictCode  , String dicTypeKey) throws BusinessException, ParamsException
    {
        // Only an exact match on the string form of TYPE_METER_TYPE takes the dict-code path; a
        // null dicTypeKey falls through to the DAO's findByCode.
        if (DictionaryType.TYPE_METER_TYPE.toString().equals(dicTypeKey))
        {
            return findByDictCode(dictCode, dicTypeKey);
        }
        return mMdEquipmentTypeConfigDao.findByCode(dictCode,dicTypeKey);
    }

    @Override
    public MdEquipmentTypeConfigPo findByDictCode(String dictCode, String dicTypeKey)
    {
        return mMdEquipmentTypeConfigDao.findByDictCode(dictCode, dicTypeKey);
    }

}
