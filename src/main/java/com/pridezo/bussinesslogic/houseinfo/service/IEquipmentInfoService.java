/*
 * Declares the operations on a house's equipment records and their parts. These cover creating,
 * updating, deleting and changing the status of equipment, maintaining PartsInfoPo entries, and
 * reading the type, brand, model and seller lists used to describe them. Equipment arrives as
 * EmpEquipmentInfoPo when it is created or updated with an isCheckReplace flag, and as
 * EquipmentInfoPo for plain lookups and updates.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.po.EquipmentTypePo;
import com.pridezo.bussinesslogic.houseinfo.po.ModelPo;
import com.pridezo.dataaccess.basedata.dao.PartsInfoDao;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcSellerPo;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;

public interface IEquipmentInfoService {


    EmpEquipmentInfoPo findEmpEquipmentInfoPoList(String houseId);

    EquipmentInfoPo findEquipmentInfoByCode(String code) throws BusinessException;


    /**
     * Returns a String, while createNewEquipment returns an Integer; both take the same
     * EmpEquipmentInfoPo and isCheckReplace flag and declare the same exceptions.
     */
    String addNewEquipmentInfo(EmpEquipmentInfoPo empEquipmentInfoPo, boolean isCheckReplace) throws BusinessException, ParamsException;

    Integer createNewEquipment(EmpEquipmentInfoPo equipmentInfoPo, boolean isCheckReplace) throws BusinessException, ParamsException;

    void updateDeviceFittingType(EquipmentInfoPo equipmentInfoPo);

    List<EquipmentInfoPo> findList(EquipmentInfoPo equipmentInfoPo);

    void deleteByEquipmentInfoId(String id) throws BusinessException, ParamsException;

    /**
     * Filters by the nested PartsInfoDao.PartsInfoCondition type, so callers build the data-access
     * layer's own query object.
     */
    List<PartsInfoPo> findListPartsInfoPo(PartsInfoDao.PartsInfoCondition condition);

    String addNewPartsInfo(EmpPartsInfoPo empPartsInfoPo) throws BusinessException, ParamsException;

    EmpPartsInfoPo findPartsInfoById(String partsInfoId) throws BusinessException;

    void updatePartsInfoById(PartsInfoPo partsInfoPo) throws BusinessException, ParamsException;

    void deletePartsInfoById(String id) throws BusinessException, ParamsException;

    void changeEquipmentState(String id, EquipmentStatus equipmentStatus) throws BusinessException, ParamsException;

    List<EquipmentTypePo> findEquipmentType() throws BusinessException;

    /**
     * Takes no parameters, so the caller cannot narrow the brand list by equipment type or brand
     * name.
     */
    List<BrandPo> findBrandByEquipmentTypeIdAndBrandName() throws ParamsException, BusinessException;

    List<ModelPo> findModelsByBrandIdAndModelName(String brandId, String modelName) throws ParamsException, BusinessException;

    List<SvcSellerPo> findSellers() throws BusinessException;

    void updateByEquipmentInfoId(EmpEquipmentInfoPo empEquipmentInfoPo, boolean isCheckReplace) throws BusinessException, ParamsException;

    /**
     * Unlike updateByEquipmentInfoId, declares no checked exceptions and takes the record's code
     * as a separate argument.
     */
    void update(EquipmentInfoPo equipmentInfoPo, String code);

    /**
     * Returns a single PartsInfoPo for the house, equipment type id and supplier id, not a list.
     */
    PartsInfoPo getAiSafeValveByHouseId(String houseId, String equipmentTypeId, String supplierId);
}
