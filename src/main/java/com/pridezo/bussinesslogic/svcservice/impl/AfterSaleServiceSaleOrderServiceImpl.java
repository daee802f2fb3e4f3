/*
 * Delegates after-sale sale-order records to one AfterSaleServiceSaleOrderDao, which the
 * constructor builds from the given context. addData and delete pass the record straight through.
 * The two finders run the same DAO query with the same condition but ask for different element
 * types. findList builds EmpAfterSaleServiceSaleOrderPo objects and findListData builds plain
 * AfterSaleServiceSaleOrderPo objects.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceSaleOrderService;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceSaleOrderDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;

import java.util.List;

public class AfterSaleServiceSaleOrderServiceImpl extends BaseService implements AfterSaleServiceSaleOrderService {

    private AfterSaleServiceSaleOrderDao mAfterSaleServiceSaleOrderDao;

    public AfterSaleServiceSaleOrderServiceImpl(Context context) {
        super(context);
        mAfterSaleServiceSaleOrderDao = new AfterSaleServiceSaleOrderDao(context);
    }

    @Override
    public String addData(AfterSaleServiceSaleOrderPo servicePo) {
        return mAfterSaleServiceSaleOrderDao.addData(servicePo);
    }

    @Override
    public void delete(AfterSaleServiceSaleOrderPo condition) {
        mAfterSaleServiceSaleOrderDao.delete(condition);
    }

    @Override
    public List<EmpAfterSaleServiceSaleOrderPo> findList(AfterSaleServiceSaleOrderPo condition) {
        // Only the class token differs from findListData; the condition object is forwarded
        // unchanged in both.
        return mAfterSaleServiceSaleOrderDao.findList(EmpAfterSaleServiceSaleOrderPo.class, condition);
    }

    @Override
    public List<AfterSaleServiceSaleOrderPo> findListData(AfterSaleServiceSaleOrderPo condition) {
        return mAfterSaleServiceSaleOrderDao.findList(AfterSaleServiceSaleOrderPo.class, condition);
    }
}
