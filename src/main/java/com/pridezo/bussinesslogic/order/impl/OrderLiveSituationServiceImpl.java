/*
 * Service for on-site situation records with their images, handing each call to one
 * EmpSvcLiveSituationDao created from the constructor's Context; one method saves a record with
 * its images and the other reads one back by an int tag.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderLiveSituationService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.dao.EmpSvcLiveSituationDao;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;

/**
 * 现场情况
 *
 */
public class OrderLiveSituationServiceImpl extends BaseService implements IOrderLiveSituationService {
    private final EmpSvcLiveSituationDao mDao;

    public OrderLiveSituationServiceImpl(Context context) {
        super(context);
        mDao = new EmpSvcLiveSituationDao(context);
    }

    @Override
    public void addSvcLiveSituationWithImage(SvcLiveSituationWithImages svcLiveSituationWithImages) throws ParamsException, BusinessException {
        mDao.addSvcLiveSituationWithImage(svcLiveSituationWithImages);
    }

    @Override
    public SvcLiveSituationWithImages getLiveSituationRefImage(int tag) throws IllegalAccessException, InstantiationException {
        // Returns a single SvcLiveSituationWithImages for the tag, with the DAO's reflection
        // exceptions passed through.
        return mDao.getLiveSituationRefImage(tag);
    }
}
