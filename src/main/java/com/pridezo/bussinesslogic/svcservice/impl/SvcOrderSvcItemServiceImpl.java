/*
 * Manages the service items attached to a work order and the materials used on it, mostly by
 * forwarding to SvcOrderServiceItemDao. Lookups of catalogue service items by id and company go to
 * SvcServiceItemDao instead. Both DAOs are built in the constructor from the same Context. The two
 * list reads by work order fill in an insurance mark for each row with one extra DAO call per row.
 * The single-item read returns the first match of a condition query, or null.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceItemDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcBusinessServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.exceptions.BusinessException;

import java.util.List;

/**
 * <h1>EMP工单服务项目ServiceImpl</h1>
 */
@SuppressWarnings("unchecked")
public class SvcOrderSvcItemServiceImpl extends BaseService implements ISvcOrderSvcItemService {

    /**
     * DAO for work-order service items. It also answers the insurance-mark, material, sale-number,
     * sporadic-item and item lookups.
     */
    private final SvcOrderServiceItemDao mDao;
    /**
     * Catalogue service item DAO, used only by the three lookups keyed by serviceItemId and
     * companyId.
     */
    private SvcServiceItemDao svcServiceItemDao;

    public SvcOrderSvcItemServiceImpl(Context mContext) {
        super(mContext);
        mDao = new SvcOrderServiceItemDao(mContext);
        svcServiceItemDao = new SvcServiceItemDao(mContext);
    }

    /**
     * 添加工单服务项目数据
     *
     * @param svcServiceItemBean
     */
    @Override
    public SvcOrderServiceItemPo insertSvcOrderServiceItem(SvcServiceItemBean svcServiceItemBean, int workOrderId, boolean isGuarantee) {
        // workOrderId and isGuarantee go to the DAO with the bean, and the po the DAO returns is
        // passed back as is.
        return mDao.insertSvcOrderServiceItem(svcServiceItemBean, workOrderId, isGuarantee);
    }

    /**
     * 更新工单服务项目数据
     */
    @Override
    public SvcOrderServiceItemPo updateSvcOrderServiceItem(int service_item_id, double total_amount) {
        // Three overloads update by service item id: amount only, amount plus reduction_reason, or
        // a whole po.
        return mDao.updateSvcOrderServiceItem(service_item_id, total_amount);
    }

    @Override
    public SvcOrderServiceItemPo updateSvcOrderServiceItem(int service_item_id, double total_amount, String reduction_reason) {
        return mDao.updateSvcOrderServiceItem(service_item_id, total_amount, reduction_reason);
    }

    @Override
    public SvcOrderServiceItemPo updateSvcOrderServiceItemOriginPrice(int serviceItemId, double totalPrice, int quantity) {
        // Updates the origin price and quantity, separately from the total-amount updates.
        return mDao.updateSvcOrderServiceItemOriginPrice(serviceItemId, totalPrice, quantity);
    }

    @Override
    public SvcOrderServiceItemPo updateIsThreepartyMerchanCost(int serviceItemId, Integer isThreepartyMerchanCost, double merchanSettleAmount, double ecejPrice, int quantity) {
        // All four pricing values are forwarded together with the item id.
        return mDao.updateIsThreepartyMerchanCost(serviceItemId, isThreepartyMerchanCost, merchanSettleAmount, ecejPrice, quantity);
    }

    @Override
    public SvcOrderServiceItemPo updateSvcOrderServiceItem(SvcOrderServiceItemPo svcOrderServiceItemPo) {
        return mDao.updateSvcOrderServiceItem(svcOrderServiceItemPo);
    }

    /**
     * 根据ID删除工单服务项目
     * @param serviceItemId 工单服务项目ID
     */
    @Override
    public boolean deleteSvcOrderServiceItem(int serviceItemId) throws Exception {
        // Returns the DAO's result, and any exception it throws reaches the caller.
        return mDao.deleteSvcOrderServiceItem(serviceItemId);
    }

    /**
     * 获取工单服务项目
     *
     * @param order_id 工单ID
     * @return
     */
    @Override
    public List<SvcOrderServiceItemPo> getSvcOrderServiceItemListByOrderId(int order_id) {
        SvcOrderServiceItemPo po = new SvcOrderServiceItemPo();
        // The condition sets only workOrderId, so every service item of that order is returned.
        po.setWorkOrderId(order_id);
        List<SvcOrderServiceItemPo> list = mDao.findList(SvcOrderServiceItemPo.class, po);
        // Each row gets its insurance mark from a separate query by its service item id. An order
        // with five items therefore makes six DAO calls in total.
        for (SvcOrderServiceItemPo svcOrderServiceItemPo : list) {
            Integer serviceItemId = svcOrderServiceItemPo.getServiceItemId();
            svcOrderServiceItemPo.setInsuranceMark(mDao.getInsureMarkByServiceItemId(serviceItemId));
        }
        return list;
    }

    @Override
    public <T> List<T> findList(Class<T> clazz, SvcOrderServiceItemPo poConditon) {
        return mDao.findList(clazz, poConditon);
    }

    /**
     * 根据ID 获取工单服务项目
     *
     * @param serviceItemId 工单服务项目ID
     */
    @Override
    public SvcOrderServiceItemPo getSvcOrderServiceItemByOrderServiceItemId(int serviceItemId) {
        SvcOrderServiceItemPo con=new SvcOrderServiceItemPo();
        con.setServiceItemId(serviceItemId);
        // The condition sets only serviceItemId. A null or empty result gives null, and when
        // several rows match only the first one is returned.
        List<SvcOrderServiceItemPo> list=mDao.findList(SvcOrderServiceItemPo.class,con);
        if(list!=null&&list.size()>0){
            return list.get(0);
        }
        return null;

    }

    /**
     * 获取材料 根据工单ID
     *
     * @param order_id 工单ID
     * @return
     */
    @Override
    public List<MaterialUsedPo> getMaterialUsedListByOrderId(int order_id) throws IllegalAccessException, InstantiationException {
        List<MaterialUsedPo> mUsedList = mDao.getMaterialUsedListByOrderId(order_id);
        // Same enrichment as for service items, keyed by materialUsedId. The declared reflection
        // exceptions pass through to the caller.
        for (MaterialUsedPo materialUsedPo : mUsedList) {
            Integer  materialUsedId = materialUsedPo.getMaterialUsedId();
            materialUsedPo.setInsuranceMark(mDao.getInsureMarkByMaterialUsedId(materialUsedId));
        }
        return mUsedList;
    }

    /**
     * 修改每项服务项目数量
     * @param calcAmount
     * @param service_item_id
     */
    @Override
    public void modifyServiceItemQuantity(int calcAmount, Integer service_item_id) {
        // calcAmount and the id are forwarded as is; how the quantity changes is decided by the
        // DAO.
        mDao.modifyServiceItemQuantity(calcAmount, service_item_id);
    }


    @Override
    public void removeServiceItem(Integer service_item_id) throws Exception {
        mDao.removeServiceItem(service_item_id);
    }

    @Override
    public EmpSvcServiceItemPo getSvcServiceItemPo(Integer serviceItemId ,String companyId,EmpSvcWorkOrderPo orderDetailInfo) throws Exception {
        // The work order details are passed to the catalogue DAO together with the id and company.
        return svcServiceItemDao.findById(serviceItemId,companyId,orderDetailInfo);
    }

    /**
     * 根据业务主体标识和服务ID查询业务所属主体服务项目
     *
     * @param com_business_identity_rela_id
     * @return
     * @throws Exception
     */
    @Override
    public SvcBusinessServiceItemPo findSvcBusinessServiceItemPo(Integer com_business_identity_rela_id, Integer service_item_id) throws Exception {
        return mDao.findSvcBusinessServiceItemPo(com_business_identity_rela_id, service_item_id);
    }

    @Override
    public SvcServiceItemPo findServiceItemByServiceItemId(Integer serviceItemId, String companyId) throws BusinessException {
        return svcServiceItemDao.findServiceItemByServiceItemId(serviceItemId,companyId);
    }

    @Override
    public SvcServiceItemBean findSvcServiceItemBeanByServiceItemId(Integer serviceItemId, String companyId) {
        return svcServiceItemDao.findSvcServiceItemBeanByServiceItemId(serviceItemId,companyId);
    }

    @Override
    public List<String> selectSaleNoByWorkOrderId(String... param) {
        // The varargs reach the DAO as a single String array.
        return mDao.selectSaleNoByWorkOrderId(param);
    }

    @Override
    public SvcOrderServiceItemPo findSporadicItem(String workOrderId) {
        return mDao.findSporadicItem(workOrderId);
    }

    @Override
    public SvcOrderServiceItemPo findItem(String workOrderId, String itemCompanyId, String itemStationId, String itemId) {
        // Finds one order item by workOrderId together with the item's company, station and item
        // id.
        return mDao.findItem(workOrderId,itemCompanyId,itemStationId,itemId);
    }
}
