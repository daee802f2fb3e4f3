package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpGasHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPayHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpPurchaseHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.enums.CustomerRoleType;
import com.pridezo.dataaccess.enums.Gender;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;
import java.util.Map;

/**
 * Customer, house, meter, equipment and hidden-danger lookups for an order. The two edit methods
 * return a JSON string and declare BusinessException and ParamsException. Most lookups key on
 * String ids, but the pay, gas and purchase history lists take an Integer id plus an int count
 * that caps how many records come back. Their detail lookups take the Integer record id. Community
 * and street names are resolved from Integer ids. The getEquipmentInfos overloads narrow step by
 * step: house and order, then device mark, then device mark and device class.
 * getEquipmentInfosByDevice takes its device marks as a single String. getMeterInfos has an
 * overload with an isNewMeter flag. getSecurityInfos returns raw-typed lists keyed by String, so
 * callers must cast the elements themselves. findMeterInfoByMeterType, findContatstNumber and
 * findCustomerLabels are the only lookups that declare BusinessException.
 */
public interface ICustomerInfoService {

    /**
     * 客户信息编辑
     * @return json
     */
    String editCustomerInfo(EmpCustomerPo customerPo) throws BusinessException, ParamsException;

    /**
     * 客户特征信息编辑
     * @return json
     */
    String editCustomerPartInfo(EmpCustomerPo customerPo) throws BusinessException, ParamsException;

    /**
     * 根据房屋id获取客户信息
     * @param houseId
     * @return
     */
    public CustomerPo findByHouseId(String houseId);

    /**
     * 根据客户id获取客户信息
     * @param customerId
     * @return
     */
    public CustomerPo findById(String customerId);

    /**
     * 获取证件类型列表
     * @return
     */
    List<CertificateType> findCertificateTypes();


    /**
     * 获取性别列表
     * @return
     */
    List<Gender> findGenders();

    /**
     * 获取隐患信息详情
     * @param hiddenId
     * @return
     */
    SvcHiddenDangerContentV2Po findHiddenDataById(String hiddenId);

    /**
     * 获取用户某类型的表
     * @param houseId
     * @param meterType
     * @return
     */
    List<String> findMeterInfoByMeterType(String houseId, String meterType, String equipmentNumber) throws BusinessException;

    /**
     * 获取客户角色列表
     * @return
     */
    List<CustomerRoleType> findRoleTypes();

    /**
     * 获取安检未通过隐患详情
     * @param meterId
     * @return
     */
    List<SvcHiddenDangerInfoPo> findListNoMeter(String meterId);

    /**
     * 根绝小区id 获取小区名称
     * @param communityId
     * @return
     */
    String getCommunityName(Integer communityId);

    /**
     * 根据房屋id 查询所有设备信息
     * @param houseId
     * @param orderId
     * @return
     */
    List<EmpEquipmentInfoPo> getEquipmentInfos(String houseId , String orderId);

    /**
     * 根据设备mark 查询所有设备信息
     * @param deviceMark
     * @param houseId
     * @param orderId
     * @return
     */
    List<EmpEquipmentInfoPo> getEquipmentInfos(String deviceMark, String houseId , String orderId);

    /**
     * 根据设备mark device_class 查询所有设备信息
     * @param deviceMark
     * @param houseId
     * @param orderId
     * @return
     */
    List<EmpEquipmentInfoPo> getEquipmentInfos(String deviceMark, String houseId, String deviceClass, String orderId);

    /**
     * 根据设备mark device_class 查询所有设备信息
     * @param deviceMarks
     * @param houseId
     * @param orderId
     * @return
     */
    List<EmpEquipmentInfoPo> getEquipmentInfosByDevice(String deviceMarks, String houseId, String orderId);


    /**
     * 客户的缴费记录信息
     * @param customerId
     * @param payHistoryNum 查询条数
     * @return
     */
    List<EmpPayHistoryPo> getPayHistorys(Integer customerId, int payHistoryNum);

    /**
     * 查询用气历史信息
     * @param houseId
     * @param number
     * @return
     */
    List<EmpGasHistoryPo> getGasHistorys(Integer houseId, int number);

    /**
     * 燃气用气历史详情
     * @param id
     * @return
     */
    EmpGasHistoryPo getGasHistoryDetail(Integer id);

    /**
     * 获取当前气表信息
     * @param houseId
     * @return
     */
    List<EmpMeterInfoPo> getMeterInfos(String houseId);

    /**
     * 获取当前气表信息
     * @param houseId
     * @return
     */
    List<EmpMeterInfoPo> getMeterInfos(String houseId, boolean isNewMeter);

    /**
     * 查询当前气表详情
     * @param meterId
     * @return
     */
    EmpMeterInfoPo getMeterInfoDetail(String meterId);

    /**
     * 查询表折信息
     * @param orderId
     * @return
     */
    List<EmpPartsInfoPo> getPartsInfos(String orderId);

    /**
     * 查询购气记录
     * @param houseId
     * @param number
     * @return
     */
    List<EmpPurchaseHistoryPo> getPurchaseHistorys(Integer houseId, int number);

    /**
     * 根据购气记录id 查询详情
     * @param id
     * @return
     */
    EmpPurchaseHistoryPo getPurchaseHistoryDetail(Integer id);

    /**
     * 查询隐患信息集合
     * @param houseId
     * @param orderId
     * @return
     */
    Map<String, List> getSecurityInfos(String houseId, String orderId);

    /**
     * 根据街道id 查询街道名称
     * @param streetId
     * @return
     */
    String getStreetName(Integer streetId);

    /**
     * 根据隐患id 查询隐患详情
     * @param hiddenDangerId
     * @return
     */
    EmpSvcHiddenDangerInfoPo getSvcHiddenDangerInfoDetailAll(String hiddenDangerId);

    /**
     * 根据隐患Id查询最新隐患信息详情
     * @param hiddenDangerId
     * @return
     */
    public EmpSvcHiddenDangerInfoPo getSvcHiddenDangerInfoDetail(String hiddenDangerId);


    /**
     * 根据小区名称获取小区
     * @param communityName
     * @return
     */
    List<SvcCommunityPo> searchSvcCommunitys(String communityName);


    /**
     * 根据隐患id更新隐患信息
     */
    void updateHiddenByHiddenId(SvcHiddenDangerInfoPo svcHiddenDangerInfoPo);

    /**
     * 获取热表客户信息
     * @return
     */
    List<MeterInfoPo> getHeatingFeeMeterInfoList(String contractNo);

    /**
     * 获取客户房屋性质
     *@param param
     */
    Map<String, Object> getHouseProperty(String param);

     /**客服电话查询
     * @param houseId
     * @return
     */
    String findContatstNumber(String houseId) throws BusinessException;

    /**
     * 客户标签查询
     * @return
     */
    List<CustomerHouseLabelPo> findCustomerLabels() throws BusinessException;
}
