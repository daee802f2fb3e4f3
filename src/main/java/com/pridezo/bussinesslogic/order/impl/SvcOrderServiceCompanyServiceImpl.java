/*
 * Reads which service companies and stations belong to an order by delegating to one DAO created
 * from the Context. Every method returns the DAO's result unchanged.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.dao.SvcOrderServiceCompanyDao;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;

import java.util.List;

public class SvcOrderServiceCompanyServiceImpl extends BaseService implements SvcOrderServiceCompanyService {

    private SvcOrderServiceCompanyDao mSvcOrderServiceCompanyDao;

    public SvcOrderServiceCompanyServiceImpl(Context mContext) {
        super(mContext);
        mSvcOrderServiceCompanyDao = new SvcOrderServiceCompanyDao(mContext);
    }

    /**
     * Lists the company records attached to one order.
     */
    @Override
    public List<EmpSvcCompanyInfoPo> getOrderCompanyByOrderId(String orderId) {
        return mSvcOrderServiceCompanyDao.getOrderCompanyByOrderId(orderId);

    }

    /**
     * This overload narrows the stations to one order as well as one company.
     */
    @Override
    public List<EmpSvcStationStorageBean> getOrderSationByCompanyId(String orderId, String companyId) {
        return mSvcOrderServiceCompanyDao.getOrderSationByCompanyId(orderId,companyId);
    }

    /**
     * This overload is not tied to an order and returns the stations for the company alone.
     */
    @Override
    public List<EmpSvcStationStorageBean> getOrderSationByCompanyId(String companyId) {
        return mSvcOrderServiceCompanyDao.getOrderSationByCompanyId(companyId);
    }

    /**
     * Fetches a single company record for an order and company pair; what comes back when none
     * exists is up to the DAO.
     */
    @Override
    public EmpSvcCompanyInfoPo getOrderCompanyByOrderIdAndCompanyId(String orderId, String companyId) {
        return mSvcOrderServiceCompanyDao.getOrderCompanyByOrderIdAndCompanyId(orderId,companyId);
    }
}
