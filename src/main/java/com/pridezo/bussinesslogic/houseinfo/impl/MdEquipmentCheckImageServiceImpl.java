/*
 * Service over MdEquipmentCheckImageDao for images attached to equipment-check records. It inserts
 * one image, lists or deletes all images for one check-parameter id, and deletes by check type
 * plus house id. Each method forwards its arguments unchanged to the DAO built from the
 * constructor's Context, so any validation or matching happens in the DAO.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckImageService;
import com.pridezo.dataaccess.basedata.dao.MdEquipmentCheckImageDao;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckImagePo;

import java.util.List;

/**
 * 
 * Md安检(测量)图片集合
 */
public class MdEquipmentCheckImageServiceImpl extends BaseService implements MdEquipmentCheckImageService
{
    private MdEquipmentCheckImageDao mMdEquipmentCheckImageDao;

    public MdEquipmentCheckImageServiceImpl(Context context)
    {
        super(context);
        mMdEquipmentCheckImageDao = new MdEquipmentCheckImageDao(context);
    }

    /**
     * 插入数据
     * 
     * @param po
     */
    @Override
    public void insertData(MdEquipmentCheckImagePo po)
    {
        // Writes the image object as given; nothing is set or checked here.
        mMdEquipmentCheckImageDao.insertData(po);
    }

    /**
     *  根据安检参数ID查询图片
     * 
     * @param equipmentCheckCodeId
     * @return List<MdEquipmentCheckImagePo>
     */
    @Override
    public List<MdEquipmentCheckImagePo> findDataListById(String equipmentCheckCodeId)
    {
        return mMdEquipmentCheckImageDao.findDataListById(equipmentCheckCodeId);
    }

    /**
     * 根据安检参数ID删除图片
     * 
     * @param equipmentCheckCodeId
     *            （参数_ID）
     */
    @Override
    public void delteDataListById(String equipmentCheckCodeId)
    {
        // Removes images by check-parameter id, whereas deleteDataByTypeAndHouseId clears one
        // check type for one house.
        mMdEquipmentCheckImageDao.delteDataListById(equipmentCheckCodeId);
    }
    
    /**
     * 删除图片（根据户ID和安检类型）
     * 
     * @param equipmentCheckType
     *            （安检类型）
     * @param houseId
     *            （户ID）
     */
    @Override
    public void deleteDataByTypeAndHouseId(String equipmentCheckType,String houseId)
    {
        mMdEquipmentCheckImageDao.deleteDataByTypeAndHouseId(equipmentCheckType, houseId);
    }
}
