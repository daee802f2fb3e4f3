package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;

import java.util.List;

/**
 * 保险售卖service
 **/
public interface IMaintenanceService {

    /**
     * 查询物料保险配置
     * @return
     */
    List<SvcMaintenanceChannelSupplierPo> getMaintenanceChannelList() throws IllegalAccessException, InstantiationException;

    /**
     * 查询保险记录
     * @param orderId
     * @return
     */
    List<SvcInsuranceCertificatePo> getSvcInsuranceCertificatePoList(Integer orderId);

    /**
     * 查询物料保险信息
     * @param id
     * @return
     */
    public SvcMaintenanceChannelSupplierPo getSvcMaintenanceChannelSupplierPo(int id)throws IllegalAccessException, InstantiationException;

    /**
     * 判断物料
     * @param materialOrderNo
     * @return
     */
    public boolean hasChannel(String materialOrderNo);

    /**
     * 校验状态
     * @param channel
     * @param orderId
     * @param materialState
     * @throws Exception
     */
    public boolean modifyMaterialInsuranceMark(SvcMaintenanceChannelSupplierPo channel, Integer orderId, int materialState) throws Exception;


    /**
     * 插入保险信息
     * @param svcInsuranceCertificatePos
     */
    void insertSvcInsuranceCertificatePoList(List<SvcInsuranceCertificatePo> svcInsuranceCertificatePos);

    /**
     *  根据工单serviceItemId删除保险记录
     *  @param orderServiceItemId 服务项id
     **/
    void removeDataByOrderServiceItemId(Integer orderServiceItemId);

    /**
     * 根据服务项id判断服务项 的保险时候所有的保险点都已经理赔不符合拒绝  标记工单服务单项表
     * @param isReject 是否拒绝 1不拒绝 0拒绝
     * @param serviceItemId 工单服务项id
     */
    void updateServiceItemData(Integer isReject, Integer serviceItemId);

    /**
     * 未提交工单 移入取消工单列表
     */
    void updateUnCommitOrders();

    /**
     * 根据服务项id判断服务项是否所有的保险点都已经理赔（服务项中使用了第三方物料） 标记工单表
     * @param isThreeParty 是否有第三方物料
     * @param orderId  工单id
     */
    void updateIsThreepartyMerchanCost(int isThreeParty, Integer orderId);
}
