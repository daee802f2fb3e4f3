package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.basedata.domain.ServiceClassDevicePo;

import java.util.List;

/**
 * <p>
 *     服务类别设备关联
 * </p>
 */
public interface ServiceClassDeviceService {
    /**
     * 根据commpayiId 取服务大类信息
     *
     * @param param
     * @return
     */
    List<ServiceClassDevicePo> findAll(ServiceClassDevicePo param);
}
