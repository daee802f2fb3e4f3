/*
 * Declares the material operations the order workflow relies on: querying stock and inventory by
 * company, big class, model and size; recording, repricing and removing material-usage rows for
 * work orders and service items; and adjusting or restoring stock inventory. Several queries
 * declare IllegalAccessException and InstantiationException, so callers must handle reflective
 * construction failures raised by implementations. Usage writes are keyed either by service
 * category plus work order or by order service item.
 */
package com.pridezo.bussinesslogic.material.service;

import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.material.domain.EmpSampleBean;

import java.util.List;

/**
 * Only signatures and checked exceptions are fixed here; the meaning of results such as the
 * boolean from alterPrice or the int from updateEmpMaterialStockInventory is set by the
 * implementing class.
 */
public interface IEmpMaterialService {

    /**
     * 字符串模糊查询
     *
     * @param Intcompanyid
     * @param materialName    物料名称(模糊)
     * @param bigClassId      物料大类
     * @param materialTypesId 物料类型型号
     * @param sl              规格尺寸
     * @return
     */
    List<EmpMaterialInventoryBean> fuzzySearchByMaterialName(int Intcompanyid, String materialName, Integer bigClassId, Integer materialTypesId, int sl) throws IllegalAccessException, InstantiationException;

    /**
     * 根据大小类别获取对应物料库存状态  型号为null 则不根据型号查询
     *
     * @param Intcompanyid    公司Id
     * @param bigClassId      物料大类
     * @param materialTypesId 物料类型型号
     * @param sl              规格尺寸
     * @return
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId(int Intcompanyid, Integer bigClassId, Integer materialTypesId, int sl) throws IllegalAccessException, InstantiationException;

    /**
     * 根据大小类别获取对应物料库存状态
     *
     * @param Intcompanyid    公司Id
     * @param bigClassId      物料大类
     * @param materialTypesId 物料类型型号
     * @param sl              规格尺寸
     */
    List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId1(int Intcompanyid, Integer bigClassId, Integer materialTypesId, int sl)
            throws IllegalAccessException, InstantiationException;

    /**
     * 添加物料信息
     *
     * @param serviceCategoryId
     * @param workOrderId
     * @param empMaterialInventoryBeans
     * @param isSystemUse
     */
    void addMaterialUsedList(int serviceCategoryId, int workOrderId, List<EmpMaterialInventoryBean> empMaterialInventoryBeans, boolean isSystemUse) throws IllegalAccessException, BusinessException, InstantiationException;

    /**
     * 修改物料信息
     *
     * @param money          单价
     * @param materialUsedId 物品主键ID
     * @return
     */
    boolean alterPrice(double money, Integer materialUsedId) throws ParamsException;

    /**
     * @param workOrderId
     * @描述:根据工单ID查找物料使用记录
     */
    List<MaterialUsedPo> getALLMaterialUsedPoByWorkOrderId(int workOrderId);

    /**
     *
     * @param materialUsedPo
     * @用于查询物料使用信息列表
     */
    List<MaterialUsedPo> findList(MaterialUsedPo materialUsedPo);

    /**
     * 修改物料库存信息
     *
     * @param empMaterialStockInventoryPo
     * @return
     */
    int updateEmpMaterialStockInventory(MaterialStockInventoryPo empMaterialStockInventoryPo)
            throws ParamsException;

    /**
     * 删除服务项对应物料信息
     * @param serviceCategoryId   服务项ID
     * @param workOrderId    工单ID
     * @return
     */
    boolean deleteMaterialUsedInfo(int serviceCategoryId, int workOrderId);

    /**
     * @param empMaterialUsedInfoBeans
     * @描述:更新物料使用信息
     */
    MaterialUsedExpandPo updateMaterialUsedInfo(MaterialUsedExpandPo empMaterialUsedInfoBeans) throws ParamsException;

    /**
     * @param po
     * @描述:根据物料ID，公司ID，库存地点ID三个参数查询物料库存信息
     */
    List<MaterialStockInventoryPo> getEmpMaterialInventoryByMaterialIdAndLocationId(MaterialStockInventoryPo po) throws InstantiationException, IllegalAccessException;

    /**
     * Takes the same company, big class, model and size filters as the inventory queries plus a
     * big location id, but returns sample beans instead of inventory beans.
     */
    List<EmpSampleBean> getEmpSampleMaterialPoList(int Intcompanyid, Integer bigClassId, Integer materialTypesId, Integer bigLocationId, int sl)
            throws IllegalAccessException, InstantiationException;

    /**
     * Looks up an integer scale keyed by the material number string, not by a numeric id.
     */
    int getDecimalScaleByMaterialNo(String materialNo);

    /**
     * @param materialStockInfoBean
     * @描述：保存物料库存解锁信息
     */
    void saveOrRemoveMaterialStockInventory(MaterialStockInfo materialStockInfoBean);

    /**
     * Updates one usage record, identified by the id carried inside the passed object.
     */
    void updateById(MaterialUsedPo materialUsedPo);

    /**
     * Declares the broad Exception, so callers must catch everything; it works from an order
     * service item id, not a work order id.
     */
    void restoreInventory(int orderServiceItemId) throws Exception;

    /**
     * The boolean flag applies to the whole list at once; its effect is decided by the
     * implementing class.
     */
    void updateMaterialStockInventoryPo(List<MaterialStockInventoryPo> materialStockInventoryPoList, boolean flag);

    /**
     * 获取物料信息
     *
     * @param materialInfoPo
     * @return
     */
    List<MaterialInfoPo> getMaterialInfoPo(MaterialInfoPo materialInfoPo);

    /**
     * 清除物料使用记录的销售后标识
     *
     * @param workOrderId
     */
    void clearSaleAfterFlag(String workOrderId);

    /**
     * Has exactly the same parameter list as getEmpSampleMaterialPoList, so callers pick between
     * them by method name only.
     */
    List<EmpSampleBean> getEmpSampleMaterialPoListByCompany(int Intcompanyid, Integer bigClassId, Integer materialTypesId, Integer bigLocationId, int sl)
            throws IllegalAccessException, InstantiationException;

    /**
     * Reads usage at order service item level, whereas getALLMaterialUsedPoByWorkOrderId reads a
     * whole work order.
     */
    List<MaterialUsedExpandPo> getMaterialUsedListByServiceItemId(int orderServiceItemId) throws IllegalAccessException, InstantiationException;

    /**
     * The isSaveLocalInfo flag is passed through to the implementation, which decides how it
     * changes the removal.
     */
    void removeDataByOrderServiceItemId(Integer orderServiceItemId, boolean isSaveLocalInfo) throws IllegalAccessException, InstantiationException;

    /**
     * Unlike saveOrRemoveMaterialStockInventory, this returns the resulting inventory record and
     * may throw BusinessException.
     */
    MaterialStockInventoryPo saveOrUpdateMaterialStockInventory(MaterialStockInfo materialStockInfoBean) throws BusinessException;

    /**
     * Takes all three identifiers as strings, unlike the int ids used by most methods here.
     */
    EmpMaterialInventoryBean getMaterialInfoByMaterialIdAndCompanyID(String materialId, String locationId, String companyId);

    /**
     * Keyed by one material usage id, yet returns a list.
     */
    List<MaterialUsedPo> getGoodsMaterialUsed(int materialUsedId);
}
