package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcBusinessServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.exceptions.BusinessException;

import java.util.List;

/**
 * <p>
 * 服务工单明细 服务类
 * </p>
 *
 */
public interface ISvcOrderSvcItemService  {

    /**
     * 保存服务工单明细项
     * @param svcServiceItemBean
     * @param orderId
     * @return
     */
    SvcOrderServiceItemPo insertSvcOrderServiceItem(SvcServiceItemBean svcServiceItemBean, int orderId, boolean isThirdParty);

    /**
     * 更新服务工单明细调整费用信息
     *
     * @param price
     * @return
     */
    SvcOrderServiceItemPo updateSvcOrderServiceItem(int svcOrderSvcItemId, double price);

    /**
     * 更新服务工单明细调整费用信息
     *
     * @param svcOrderServiceItemPo
     * @return
     */
    SvcOrderServiceItemPo updateSvcOrderServiceItem(SvcOrderServiceItemPo svcOrderServiceItemPo);

    /**
     * 更新是否第三方商户补贴信息
     *
     * @param isThreepartyMerchanSubsidy
     * @return
     */
    SvcOrderServiceItemPo updateIsThreepartyMerchanCost(int svcOrderSvcItemId, Integer isThreepartyMerchanSubsidy, double merchanCost,double uerCost,int payType);

    /**
     * 更新原价格信息
     *
     * @param price
     * @return
     */
    SvcOrderServiceItemPo updateSvcOrderServiceItemOriginPrice(int svcOrderSvcItemId, double price,int payType);


    /**
     * 讲服务工单明细设置无效(记录明细当前各项的实际费用)
     *
     * @param orderServiceItemId
     * @return 返回更新无效后的返回值
     */
    boolean deleteSvcOrderServiceItem(int orderServiceItemId) throws Exception;

    /**
     * 更新服务工单明细调整费用信息
     *
     * @param price
     * @param remark
     * @return
     */
    SvcOrderServiceItemPo updateSvcOrderServiceItem(int svcOrderSvcItemId, double price, String remark);

    /**
     * 获取服务工单服务明细项
     * @param orderId 查询条件
     * @return
     */
    List<SvcOrderServiceItemPo> getSvcOrderServiceItemListByOrderId(int orderId);

    /**
     * 获取服务工单服务明细元素
     * @param orderServiceItemId 查询条件
     * @return
     */
    SvcOrderServiceItemPo getSvcOrderServiceItemByOrderServiceItemId(int orderServiceItemId);

    /**
     * 获取服务工单明细耗材信息
     * @param orderId
     * @return
     */
    List<MaterialUsedPo> getMaterialUsedListByOrderId(int orderId) throws IllegalAccessException, InstantiationException;

    /**
     * 根据基础服务明细ID及所有者companyId 查询基础服务明细
     * @param serviceItemId
     * @param companyId
     * @return
     * @throws com.pridezo.dataaccess.exceptions.BusinessException
     */
    SvcServiceItemPo findServiceItemByServiceItemId(Integer serviceItemId, String companyId) throws BusinessException;

    /**
     * 查询服务价格
     * @param serviceItemId
     * @return
     */
    SvcServiceItemBean findSvcServiceItemBeanByServiceItemId(final Integer serviceItemId, final String companyId);


    /**
     * 湖北地板系统 根据维护人员获取基础服务项明细
     * @param mydiscipleId
     * @return
     */
    EmpSvcServiceItemPo getSvcServiceItemPo(Integer mydiscipleId,String areaId,EmpSvcWorkOrderPo empSvcWorkOrderPo) throws Exception;

    /**
     * 移除服务项
     *
     * @param orderServiceItemId
     */
    void removeServiceItem(final Integer orderServiceItemId) throws Exception;

    /**
     * 根据工单id查询销售单号
     * @param workOrderIds
     * @return
     */
    List<String> selectSaleNoByWorkOrderId(String... workOrderIds);

    /**
     * 修改服务项合同数量
     */
    void modifyServiceItemQuantity(int orderServiceItemId,Integer quantity);
    /**
     * 查询单个service_item
     *
     * @param orderId
     * @param saleNo
     * @param serviceItemId
     * @param remark
     * @return
     */
    SvcOrderServiceItemPo findItem(String orderId, String saleNo, String serviceItemId, String remark);

    /**
     * 查询零星服务项目
     *
     * @param workOrderId
     * @return
     */
    SvcOrderServiceItemPo findSporadicItem(String workOrderId);

    /**
     * 查询第三方代维商品
     *
     * @param serviceItemId
     * @param mydiscipleId
     * @return
     */
    SvcBusinessServiceItemPo findSvcBusinessServiceItemPo(Integer serviceItemId, Integer mydiscipleId) throws Exception;

    /**
     * 条件查询 返回list
     * @param entityClassOrInterface
     * @param svcOrderServiceItemPo
     * @return
     */
    <T> List<T> findList(final Class<T> entityClassOrInterface, final SvcOrderServiceItemPo svcOrderServiceItemPo);
}
