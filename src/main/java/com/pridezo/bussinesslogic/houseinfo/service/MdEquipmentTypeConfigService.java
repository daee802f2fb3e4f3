/*
 * Declares two lookups of an MdEquipmentTypeConfigPo by dictionary code and equipment type id;
 * only findByCode declares checked exceptions.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

public interface MdEquipmentTypeConfigService {

	MdEquipmentTypeConfigPo findByCode(String dictCode, String equipmentTypeId) throws BusinessException, ParamsException;

	MdEquipmentTypeConfigPo findByDictCode(String dictCode, String equipmentTypeId);
}
