/*
 * Forwards maintenance-channel and insurance-certificate operations to one MaintenanceDao built in
 * the constructor, without adding logic of its own. Channel data is read as a list or by id, and
 * material usage rows are marked for insurance or third-party merchant charge. Certificate lists
 * are inserted, read or removed by order service item.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.order.dao.MaintenanceDao;

import java.util.List;

/**
 * 维护 服务实现
 */
public class MaintenanceServiceImpl extends BaseService implements IMaintenanceService {
    /**
     * Final, so every call on this instance goes through the same DAO.
     */
    private final MaintenanceDao maintenanceDao;

    public MaintenanceServiceImpl(Context context) {
        super(context);
        maintenanceDao = new MaintenanceDao(context);
    }

    /**
     * 获取 维保渠道 信息
     *
     * @return List<SvcMaintenanceChannelSupplierPo> 维保渠道信息
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    @Override
    public List<SvcMaintenanceChannelSupplierPo> getMaintenanceChannelList() throws IllegalAccessException, InstantiationException {
        return maintenanceDao.getMaintenanceChannelList();
    }

    /**
     * 维修故障挂单设置
     *
     * @param svcMaintenanceChannelSupplierPo svcMaintenanceChannelSupplierPo
     * @param maintenanceStatus               维保状态
     * @param materialUsedId                  物料使用记录ID
     * @return boolean
     */
    @Override
    public boolean modifyMaterialInsuranceMark(SvcMaintenanceChannelSupplierPo svcMaintenanceChannelSupplierPo, Integer maintenanceStatus, int materialUsedId) throws Exception {
        // The boolean result and any exception come straight from the DAO; the channel object,
        // status and usage id are passed on in that order.
        return maintenanceDao.modifyMaterialInsuranceMark(svcMaintenanceChannelSupplierPo, maintenanceStatus, materialUsedId);
    }

    /**
     * 获取svcMaintenanceChannelSupplierPo
     *
     * @param channelId id
     * @return SvcMaintenanceChannelSupplierPo
     */
    @Override
    public SvcMaintenanceChannelSupplierPo getSvcMaintenanceChannelSupplierPo(int channelId) throws IllegalAccessException, InstantiationException {
        return maintenanceDao.getSvcMaintenanceChannelSupplierPo(channelId);
    }

    @Override
    public List<SvcInsuranceCertificatePo> getSvcInsuranceCertificatePoList(Integer orderServiceItemId) {
        return maintenanceDao.getSvcInsuranceCertificatePoList(orderServiceItemId);
    }

    /**
     * Status comes first and the service item id second, matching the DAO signature.
     */
    @Override
    public void updateServiceItemData(Integer maintenanceStatus, Integer orderServiceItemId) {
        maintenanceDao.updateServiceItemData(maintenanceStatus, orderServiceItemId);
    }

    @Override
    public void insertSvcInsuranceCertificatePoList(List<SvcInsuranceCertificatePo> svcInsuranceCertificatePoList) {
        maintenanceDao.insertSvcInsuranceCertificatePoList(svcInsuranceCertificatePoList);
    }

    /**
     * Removal is keyed by order service item id, the same key getSvcInsuranceCertificatePoList
     * reads by.
     */
    @Override
    public void removeDataByOrderServiceItemId(Integer serviceItemId) {
        maintenanceDao.removeDataByOrderServiceItemId(serviceItemId);
    }

    /**
     * Checked per company id string; the answer is the DAO's boolean unchanged.
     */
    @Override
    public boolean hasChannel(String companyId) {
        return this.maintenanceDao.hasChannel(companyId);
    }

    /**
     * Takes no arguments, so which orders change is decided entirely inside the DAO.
     */
    @Override
    public void updateUnCommitOrders() {
        this.maintenanceDao.updateUnCommitOrders();
    }

    /**
     * 更新是否第三方商户收费
     */
    @Override
    public void updateIsThreepartyMerchanCost(int materialUsedId, Integer isThreepartyMerchanCost) {
        // The charge flag is a boxed Integer, so a null value is passed through to the DAO as is.
        maintenanceDao.updateIsThreepartyMerchanCost(materialUsedId, isThreepartyMerchanCost);
    }
}
