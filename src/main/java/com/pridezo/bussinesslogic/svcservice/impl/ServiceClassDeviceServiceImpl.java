/*
 * Wraps service-device lookups: findAll hands the example object to a ServiceClassDeviceDao, which
 * is created once from the constructor's Context, and returns its list unchanged.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.ServiceClassDeviceService;
import com.pridezo.dataaccess.basedata.dao.ServiceClassDeviceDao;
import com.pridezo.dataaccess.basedata.domain.ServiceClassDevicePo;

import java.util.List;

/**
 * 服务设备ServiceImpl
 */

@SuppressWarnings("unchecked")
public class ServiceClassDeviceServiceImpl extends BaseService implements ServiceClassDeviceService {

    private ServiceClassDeviceDao mServiceClassDeviceDao;

    public ServiceClassDeviceServiceImpl(Context mContext) {
        super(mContext);
        mServiceClassDeviceDao = new ServiceClassDeviceDao(mContext);
    }


    @Override
    public List<ServiceClassDevicePo> findAll(ServiceClassDevicePo serviceClassDevicePo) {
        // The given object is passed as the query condition with no changes made here.
        return mServiceClassDeviceDao.findAll(serviceClassDevicePo);
    }
}
