/*
 * Serves service-company data by passing each call straight to a single SvcCompanyInfoDao created
 * from the application context. It adds no filtering, caching or validation, so results and null
 * handling are whatever the DAO returns.
 */
package com.pridezo.bussinesslogic.basedata.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.dataaccess.basedata.dao.SvcCompanyInfoDao;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;

import java.util.List;

/**
 * 服务公司实现类
 */
public class SvcCompanyInfoServiceImpl extends BaseService implements SvcCompanyInfoService {

    /**
     * Created once in the constructor and shared by every lookup.
     */
    private SvcCompanyInfoDao mSvcCompanyInfoDao;

    public SvcCompanyInfoServiceImpl(Context applicationContext) {
        super(applicationContext);
        mSvcCompanyInfoDao = new SvcCompanyInfoDao(applicationContext);
    }

    /**
     * 获取服务公司列表
     *
     * @return
     */
    @Override
    public List<SvcCompanyInfoPo> findSvcCompanyInfo() {
        return mSvcCompanyInfoDao.findSvcCompanyInfo();
    }

    /**
     * 获取员工服务公司列表
     *
     * @return
     */
    @Override
    public List<EmpSvcCompanyInfoPo> findEmpSvcCompanyInfo() {
        return mSvcCompanyInfoDao.findEmpSvcCompanyInfo();
    }

    /**
     * The specialTaskId argument goes unchanged to the DAO's
     * findSvcCompanyInfoByuserLevelTaskDetailId.
     */
    @Override
    public SvcCompanyInfoPo findSvcCompanyInfoByuserLevelTaskDetailId(String specialTaskId) {
        return mSvcCompanyInfoDao.findSvcCompanyInfoByuserLevelTaskDetailId(specialTaskId);
    }

    /**
     * 获取本地服务公司和关联仓库
     *
     * @return
     */
    @Override
    public List<EmpSvcStationStorageBean> findSvcCompanyInfoAndMaterial() {
        return mSvcCompanyInfoDao.findSvcCompanyInfoAndMaterial();
    }

    /**
     * The interface calls this parameter svcCompanyId; it is forwarded unchanged.
     */
    @Override
    public SvcCompanyInfoPo findSvcCompanyInfoByCompanyId(String companyId) {
        return mSvcCompanyInfoDao.findSvcCompanyInfoByCompanyId(companyId);
    }

    /**
     * The interface calls this parameter svcCompanyCode; it is forwarded unchanged.
     */
    @Override
    public SvcCompanyInfoPo findSvcCompanyInfoByCompanyCode(String companyCode) {
        return mSvcCompanyInfoDao.findSvcCompanyInfoByCompanyCode(companyCode);
    }
}
