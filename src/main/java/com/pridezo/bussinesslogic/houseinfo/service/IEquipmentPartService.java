/*
 * Declares Android-side operations that pair equipment with its parts for a house, replace parts
 * or whole equipment with EmpSampleMaterialBean material, link material to equipment by code, and
 * keep FittingImagePo images for defense alarms.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import android.content.Context;

import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentWithParts;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;

import java.util.ArrayList;
import java.util.List;

public interface IEquipmentPartService {

    /**
     * Takes the house id as an int, unlike the String house ids used elsewhere, plus an Android
     * Context.
     */
    List<EquipmentWithParts> getEquipmentsWithPartsByHouseId(int houseId, Context context) throws BusinessException;

    ArrayList<String> getPhoneSolve() throws BusinessException;

    /**
     * Reports the outcome as a boolean and declares no checked exceptions, unlike
     * replaceEquipment.
     */
    boolean replaceParts(final String materialPartsId, final EmpSampleMaterialBean materialPart);

    void replaceEquipment(String id, EmpSampleMaterialBean materialPart) throws BusinessException, ParamsException;

    boolean connectWithEquipment(EmpSampleMaterialBean materialPart, String equipmentCode);

    void saveDefenseAlarmImages(List<FittingImagePo> imageList);

    void delDefenseAlarmImages(String fittingImageId, String equipmentCode);

    List<FittingImagePo> findDefenseAlarmImages(String fittingImageId, String equipmentCode);
}
