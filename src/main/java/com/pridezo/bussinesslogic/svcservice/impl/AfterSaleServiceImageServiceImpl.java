/*
 * Delegates adding, deleting and finding after-sale service image records to one
 * AfterSaleServiceImageDao, which the constructor creates from the given context. Each record or
 * condition object is passed to the DAO unchanged.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceImageService;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceImageDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;

import java.util.List;

public class AfterSaleServiceImageServiceImpl extends BaseService implements AfterSaleServiceImageService {

    private AfterSaleServiceImageDao mAfterSaleServiceImageDao;

    public AfterSaleServiceImageServiceImpl(Context context) {
        super(context);
        mAfterSaleServiceImageDao = new AfterSaleServiceImageDao(context);
    }

    @Override
    public String addData(AfterSaleServiceImagePo servicePo) {
        return mAfterSaleServiceImageDao.addData(servicePo);
    }

    @Override
    public void delete(AfterSaleServiceImagePo condition) {
        mAfterSaleServiceImageDao.delete(condition);
    }

    @Override
    public List<AfterSaleServiceImagePo> findList(AfterSaleServiceImagePo condition) {
        // The class argument tells the DAO which type to build for each returned element.
        return mAfterSaleServiceImageDao.findList(AfterSaleServiceImagePo.class, condition);
    }
}
