/*
 * Forwards family role lookups, inserts, updates and deletes to one FamilyRolesInfoDao. The
 * Integer results come unchanged from the DAO.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.FamilyRolesInfoService;
import com.pridezo.dataaccess.basedata.dao.FamilyRolesInfoDao;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;

public class FamilyRolesInImpl extends BaseService implements FamilyRolesInfoService {

    private final FamilyRolesInfoDao dao;

    public FamilyRolesInImpl(Context context) {
        super(context);
        dao = new FamilyRolesInfoDao(context);
    }

    @Override
    public List<FamilyRolesInfoPo> findFamilyRolesInfo(String cusCodeNo, String type) {
        return dao.getOtherRolesInfoData(cusCodeNo, type);
    }

    @Override
    public Integer updateFamilyRolesInfoData(String cusCodeNo, FamilyRolesInfoPo po) throws ParamsException, BusinessException {
        return dao.updateFamilyRolesInfoData(cusCodeNo, po);
    }

    @Override
    public Integer addFamilyRolesInfoData(FamilyRolesInfoPo po) throws ParamsException, BusinessException {
        return dao.addFamilyRolesInfoData(po);
    }

    @Override
    public Integer updateFamilyRolesInfoData(FamilyRolesInfoPo po) {
        return dao.updateFamilyRolesInfoData(po);
    }

    @Override
    public Integer deleteFamilyRolesInfoData(String cusId) {
        return dao.deleteFamilyRolesInfoData(cusId);
    }
}
