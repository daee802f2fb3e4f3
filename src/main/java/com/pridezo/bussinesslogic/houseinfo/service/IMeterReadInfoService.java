/*
 * Declares meter reading services: storing, updating and deleting reading records together with
 * their images, and looking readings up by meter, work order or house. Several lookups take a
 * readMeterIsType Integer alongside the meter id.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;

import java.util.List;
import java.util.Map;

public interface IMeterReadInfoService {

    void updateSvcMeterReadInfoPoReadMeterIsType(String id, Integer readMeterIsType) throws ParamsException, BusinessException;

    /**
     * Takes a list of image type codes and a list of SvcMeterReadImagePo images, together with the
     * reading record they belong to.
     */
    void updateSvcMeterReadInfoRefImages(List<Integer> imageTypes, List<SvcMeterReadImagePo> svcMeterReadImages,
                                         SvcMeterReadInfoPo svcMeterReadInfoPo) throws ParamsException, BusinessException;

    void addSvcMeterReadInfoRefImages(EmpSvcMeterReadInfoBean empSvcMeterReadInfo) throws ParamsException, BusinessException;

    void deleteSvcMeterReadInfoRefImages(String workOrderId, Integer status) throws ParamsException, BusinessException;

    /**
     * Declares Java's reflective-instantiation exceptions instead of the business exceptions, so
     * callers handle a different pair than for getMeterInforPo.
     */
    EmpSvcMeterReadInfoBean getMeterReadInfoByMeterId(String meterId, Integer readMeterIsType) throws IllegalAccessException, InstantiationException;

    List<EmpSvcMeterReadInfoPo> getMeterInforPo(String meterId, Integer readMeterIsType) throws ParamsException, BusinessException;

    List<EmpSvcMeterReadInfoPo> getEmpSvcMeterReadInfos(Integer markHouseId) throws ParamsException, BusinessException;

    /**
     * Takes an int house id and returns a map of raw Lists, so element types are not checked at
     * compile time.
     */
    Map<String, List> getAllMeterInfo(int houseId);

    List<SvcMeterReadInfoPo> getMeterReadInfoByWorkOrderId(Integer workOrderId) throws InstantiationException, IllegalAccessException;

    List<EmpMeterInfoPo> getMeterInfoListByHouseId(String houseId);
}
