/*
 * Reads, adds and updates sale orders linked to work orders by delegating to one DAO created from
 * the Context.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.dataaccess.basedata.domain.SvcSaleOrderPo;
import com.pridezo.dataaccess.order.dao.SvcSaleOrderDao;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;

import java.util.List;

public class SvcSaleOrderServiceImp extends BaseService implements SvcSaleOrderService {
    private SvcSaleOrderDao mSvcSaleOrderDao;

    public SvcSaleOrderServiceImp(Context mContext) {
        super(mContext);
        mSvcSaleOrderDao = new SvcSaleOrderDao(mContext);
    }

    /**
     * Returns the sale orders recorded for one work order, as the DAO gives them.
     */
    @Override
    public List<EmpSvcSaleOrderPo> findByOrderWorkId(String workOrderId) {
        return mSvcSaleOrderDao.findByOrderWorkId(workOrderId);
    }

    /**
     * Updates the operation of the sale order matched by work order and sale number; nothing is
     * returned.
     */
    @Override
    public void updateSaleOperation(String workOrderId, String saleNo, String operation) {
        mSvcSaleOrderDao.updateSaleOperation(workOrderId, saleNo, operation);
    }

    /**
     * Passes the criteria object together with EmpSvcSaleOrderPo.class, so the rows come back as
     * EmpSvcSaleOrderPo.
     */
    @Override
    public List<EmpSvcSaleOrderPo> findList(SvcSaleOrderPo svcSaleOrderPo) {
        return mSvcSaleOrderDao.findList(EmpSvcSaleOrderPo.class, svcSaleOrderPo);
    }

    /**
     * Adds the sale order through the DAO and returns nothing.
     */
    @Override
    public void addSvcSaleOrderPo(SvcSaleOrderPo svcSaleOrderPo) {
        mSvcSaleOrderDao.addSvcSaleOrderPo(svcSaleOrderPo);

    }

    /**
     * Fetches one sale order by its sale order number.
     */
    @Override
    public SvcSaleOrderPo getSvcSaleOrderPo(String saleOrderNo) {
        return mSvcSaleOrderDao.getSvcSaleOrderPo(saleOrderNo);
    }
}
