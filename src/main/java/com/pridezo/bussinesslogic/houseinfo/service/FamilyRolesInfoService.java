/*
 * Declares reading and maintaining FamilyRolesInfoPo records for a customer's house; the write
 * methods return Integer rather than int, so a caller must allow for a null result.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;

/**
 * <p>
 * 用户住户属性及分类表 服务类
 * </p>
 *
 */
public interface FamilyRolesInfoService {

    public List<FamilyRolesInfoPo> findFamilyRolesInfo(String customerId, String houseId);

    Integer updateFamilyRolesInfoData(FamilyRolesInfoPo familyRolesInfo);

    Integer deleteFamilyRolesInfoData(String id);

    Integer addFamilyRolesInfoData(FamilyRolesInfoPo familyRolesInfo) throws ParamsException, BusinessException;

    /**
     * Overload of the one-argument update that also takes a customerId and, unlike it, declares
     * ParamsException and BusinessException.
     */
    Integer updateFamilyRolesInfoData(String customerId, FamilyRolesInfoPo familyRolesInfo) throws ParamsException, BusinessException;
}
