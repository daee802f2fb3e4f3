/*
 * Passes safe-valve check report operations straight to SafeValveCheckReoprtDao, with no
 * validation or transformation in between. Records are addressed by work order id, and for
 * single-report lookup and deletion also by device number.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.SafeValveCheckReoprtService;
import com.pridezo.dataaccess.basedata.dao.SafeValveCheckReoprtDao;
import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;

import java.util.List;

/**
 * @Description 安全阀检查报告service实现
 */
public class SafeValveCheckReoprtImpl extends BaseService implements SafeValveCheckReoprtService {

    private SafeValveCheckReoprtDao mSafeValveCheckReoprtDao;

    public SafeValveCheckReoprtImpl(Context context) {
        super(context);
        this.mSafeValveCheckReoprtDao = new SafeValveCheckReoprtDao(context);
    }

    @Override
    public void insert(SafeValveCheckReoprtPo safeValveCheckReoprtPo) {
        mSafeValveCheckReoprtDao.insert(safeValveCheckReoprtPo);
    }

    @Override
    public void update(SafeValveCheckReoprtPo safeValveCheckReoprtPo) {
        mSafeValveCheckReoprtDao.update(safeValveCheckReoprtPo);
    }

    @Override
    public List<SafeValveCheckReoprtPo> findById(String workOrderId) {
        // Despite the method name, the argument is a work order id, and the result is a list of
        // reports.
        return mSafeValveCheckReoprtDao.findById(workOrderId);
    }

    @Override
    public EmpSafeValveCheckReoprtPo findByDeviceNo(String workOrderId, String deviceNo, boolean isHaveResult) {
        // isHaveResult is forwarded unchanged, so its meaning is decided entirely by the DAO
        // query.
        return mSafeValveCheckReoprtDao.findByDeviceNo(workOrderId, deviceNo, isHaveResult);
    }

    @Override
    public void delete(String workOrderId, String deviceNo) {
        // Deletion needs both the work order id and the device number.
        mSafeValveCheckReoprtDao.delete(workOrderId, deviceNo);
    }
}
