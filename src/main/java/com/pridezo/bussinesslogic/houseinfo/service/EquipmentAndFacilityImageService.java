/*
 * Declares bulk saving of EquipmentAndFacilityImagePo records under a code, name and image type,
 * and their lookup by equipment type id, equipment code and house id.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;

import java.util.List;

/**
 * @desc 设备/设施图片上传接口
 */
public interface EquipmentAndFacilityImageService {

    void uploadImage(String code,String name,String imageType, List<EquipmentAndFacilityImagePo> images);

    List<EquipmentAndFacilityImagePo> findByTypeAndId(String equipmentTypeId, String equipmentCode, String houseId);
}
