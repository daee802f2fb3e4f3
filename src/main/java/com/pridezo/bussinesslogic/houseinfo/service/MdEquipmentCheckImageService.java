/*
 * Declares finding, inserting and deleting MdEquipmentCheckImagePo records by a data id, plus bulk
 * deletion by equipment type and house.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckImagePo;

import java.util.List;

public interface MdEquipmentCheckImageService {

	List<MdEquipmentCheckImagePo> findDataListById(String findDataListById);

	void insertData(MdEquipmentCheckImagePo mdEquipmentCheckImagePo);

	void delteDataListById(String dataId);

    void deleteDataByTypeAndHouseId(String equipmentTypeId, String houseId);
}
