/*
 * Employee material service: most methods hand their arguments straight to one of three DAOs, all
 * built from the same Context in the constructor, and return the DAO's result. The inventory
 * queries choose between an Scms-suffixed DAO query and the plain one with identical arguments.
 * The choice comes from SpUtil.getScmsBool for the service company id as a string. Three methods
 * do their own stock arithmetic on rows found by material id and storage location.
 * saveOrUpdateMaterialStockInventory adds to stock or creates a row,
 * saveOrRemoveMaterialStockInventory subtracts and floors at zero, and
 * updateMaterialStockInventoryPo recomputes stock from a given count minus the recorded usage. The
 * DAOs are the only state the methods share.
 */
package com.pridezo.bussinesslogic.material.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.basedata.dao.MaterialStockInventoryDao;
import com.pridezo.dataaccess.basedata.dao.MaterialUsedDao;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.material.dao.EmpMaterialDao;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.material.domain.EmpSampleBean;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.util.List;

public class EmpMaterialServiceImpl extends BaseService implements IEmpMaterialService {

    /**
     * dao serves employee sample, inventory and material-info queries, usedDao owns used-material
     * records, and materialStockInventoryDao reads and writes stock inventory rows.
     */
    private final EmpMaterialDao dao;
    private final MaterialUsedDao usedDao;
    private MaterialStockInventoryDao materialStockInventoryDao;

    public EmpMaterialServiceImpl(Context context) {
        super(context);
        dao = new EmpMaterialDao(context);
        usedDao = new MaterialUsedDao(context);
        materialStockInventoryDao = new MaterialStockInventoryDao(context);
    }

    @Override
    public void restoreInventory(int workOrderId) throws Exception {
        usedDao.restoreInventory(workOrderId);
    }

    @Override
    public List<EmpSampleBean> getEmpSampleMaterialPoList(int empId, Integer maintenanceChannelId, Integer locationId, Integer storageLocationId, int serviceCompanyId) throws IllegalAccessException, InstantiationException {
        return dao.getEmpSampleMaterialPoList(empId, maintenanceChannelId, locationId, storageLocationId, serviceCompanyId);
    }

    @Override
    public List<EmpSampleBean> getEmpSampleMaterialPoListByCompany(int empId, Integer maintenanceChannelId, Integer locationId, Integer storageLocationId, int serviceCompanyId) throws IllegalAccessException, InstantiationException {
        return dao.getEmpSampleMaterialPoListMany(empId, maintenanceChannelId, locationId, storageLocationId, serviceCompanyId);
    }

    @Override
    public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId(int bigClassId, Integer locationId, Integer orderServiceItemId, int serviceCompanyId) throws IllegalAccessException, InstantiationException {
        // The company id is turned into a string key, so company 12 is looked up as "12". A true
        // flag selects the Scms query and false or absent selects the plain one.
        return SpUtil.getScmsBool(serviceCompanyId + "") ? dao.getEmpMaterialInventoryByBigClassIdScms(bigClassId, locationId, orderServiceItemId, serviceCompanyId) : dao.getEmpMaterialInventoryByBigClassId(bigClassId, locationId, orderServiceItemId, serviceCompanyId);
    }

    @Override
    public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId1(int bigClassId, Integer locationId, Integer orderServiceItemId, int serviceCompanyId) throws IllegalAccessException, InstantiationException {
        // Same company switch as getEmpMaterialInventoryByBigClassId, applied to the alternate
        // pair of DAO queries.
        return SpUtil.getScmsBool(serviceCompanyId + "") ? dao.getEmpMaterialInventoryByBigClassId1Scms(bigClassId, locationId, orderServiceItemId, serviceCompanyId) : dao.getEmpMaterialInventoryByBigClassId1(bigClassId, locationId, orderServiceItemId, serviceCompanyId);
    }

    @Override
    public List<EmpMaterialInventoryBean> fuzzySearchByMaterialName(int empId, String fuzzySearchWords, Integer maintenanceChannelId, Integer locationId, int serviceCompanyId) throws IllegalAccessException, InstantiationException {
        // Same company switch: the Scms flag for this service company decides which fuzzy name
        // search runs.
        return SpUtil.getScmsBool(serviceCompanyId + "") ? dao.fuzzySearchByMaterialNameScms(empId, fuzzySearchWords, maintenanceChannelId, locationId, serviceCompanyId) : dao.fuzzySearchByMaterialName(empId, fuzzySearchWords, maintenanceChannelId, locationId, serviceCompanyId);
    }

    @Override
    public int updateEmpMaterialStockInventory(MaterialStockInventoryPo materialStockInventoryPo) throws ParamsException {
        return dao.updateEmpMaterialStockInventory(materialStockInventoryPo);
    }

    @Override
    public MaterialUsedExpandPo updateMaterialUsedInfo(MaterialUsedExpandPo materialUsedExpandPo) throws ParamsException {
        return usedDao.updateMaterialUsedInfo(materialUsedExpandPo);
    }

    @Override
    public boolean deleteMaterialUsedInfo(int materialUsedId, int storageLocationId) {
        return usedDao.deleteMaterialUsedInfo(materialUsedId, storageLocationId);
    }

    @Override
    public List<MaterialUsedExpandPo> getMaterialUsedListByServiceItemId(int orderServiceItemId) throws IllegalAccessException, InstantiationException {
        return usedDao.getUsedInfoListByServiceItemId(orderServiceItemId);
    }

    @Override
    public void addMaterialUsedList(int orderServiceItemId, int orderId, List<EmpMaterialInventoryBean> pos, boolean isSaleAfter) throws IllegalAccessException, BusinessException, InstantiationException {
        usedDao.addMaterialUsedList(orderServiceItemId, orderId, pos, isSaleAfter);
    }

    @Override
    public boolean alterPrice(double goodsPrice, Integer materialUsedId) throws ParamsException {
        return usedDao.alterPrice(goodsPrice, materialUsedId);
    }

    /**
     * Adds applyCount to the first stock row matching the material and storage location, or
     * inserts a row when none match, and returns the saved row. A negative applyCount lowers an
     * existing row: 10 plus -3 gives 7. A new row stores the absolute value, so -3 becomes 3.
     */
    @Override
    public MaterialStockInventoryPo saveOrUpdateMaterialStockInventory(MaterialStockInfo materialStockInfo) throws BusinessException {
        String materialId = materialStockInfo.materialId;
        int storageLocationId = materialStockInfo.storageLocationId;

        // This object only carries the two lookup keys for findList and is replaced in both
        // branches below.
        MaterialStockInventoryPo stockInventoryPo = new MaterialStockInventoryPo();
        stockInventoryPo.setMaterialId(materialId);
        stockInventoryPo.setStorageLocationId(storageLocationId);

        List<MaterialStockInventoryPo> stockInventoryList = materialStockInventoryDao.findList(stockInventoryPo);

        // applyCount must not be null, because both branches call a method on it (abs or add).
        BigDecimal stockCount = materialStockInfo.applyCount;

        if (null == stockInventoryList || stockInventoryList.size() == 0) {//新增
            // The new row is built from scratch. A null stationId is stored as an empty string
            // rather than "null".
            stockInventoryPo = new MaterialStockInventoryPo();
            stockInventoryPo.setStorageLocationId(storageLocationId);
            stockInventoryPo.setMaterialId(materialId);
            stockInventoryPo.setEmpId(materialStockInfo.empId);
            stockInventoryPo.setStationId(materialStockInfo.stationId != null ? materialStockInfo.stationId + "" : "");
            stockInventoryPo.setServiceCompanyId(materialStockInfo.serviceCompanyId);
            stockInventoryPo.setMaterialNo(materialStockInfo.materialNo);
            stockInventoryPo.setStockCount(stockCount.abs());
            stockInventoryPo.setStockInventoryId(materialStockInfo.stockInventoryId);

            // The id copied from the info just above is overwritten by the value that insert
            // returns, so the returned row carries the inserted id.
            stockInventoryPo.setStockInventoryId(materialStockInventoryDao.insert(stockInventoryPo));
            return stockInventoryPo;
        } else {//修改
            // Only the first match is used; any further rows for the same material and location
            // are left untouched. The existing stockCount must be non-null for add to work.
            stockInventoryPo = stockInventoryList.get(0);
            stockInventoryPo.setStockCount(stockInventoryPo.getStockCount().add(stockCount));
            materialStockInventoryDao.update(stockInventoryPo);
            return stockInventoryPo;
        }
    }

    /**
     * Lowers the first matching stock row by applyCount minus any blocked count, and lowers its
     * blocked count by the blocked count; both results are floored at zero. Example: stock 10,
     * applyCount 4, blocked 1 gives a reduction of 3, so stock becomes 7, and a row blocked count
     * of 2 becomes 1. If no row matches, nothing is written.
     */
    @Override
    public void saveOrRemoveMaterialStockInventory(MaterialStockInfo materialStockInfo) throws BusinessException {
        String materialId = materialStockInfo.materialId;
        int storageLocationId = materialStockInfo.storageLocationId;
        MaterialStockInventoryPo stockInventoryPo = new MaterialStockInventoryPo();
        stockInventoryPo.setMaterialId(materialId);
        stockInventoryPo.setStorageLocationId(storageLocationId);
        List<MaterialStockInventoryPo> stockInventoryList = materialStockInventoryDao.findList(stockInventoryPo);

        BigDecimal stockCount = materialStockInfo.applyCount;
        if (materialStockInfo.blockedStockCount != null) {
            stockCount = stockCount.subtract(materialStockInfo.blockedStockCount);
        }

        if (null != stockInventoryList && stockInventoryList.size() > 0) {
            stockInventoryPo = stockInventoryList.get(0);
            BigDecimal countFlag = stockInventoryPo.getStockCount().subtract(stockCount);
            // Only a strictly positive remainder is kept; exactly zero or a negative result is
            // stored as zero.
            if (countFlag.doubleValue() > 0) {
                stockInventoryPo.setStockCount(countFlag);
            } else {
                stockInventoryPo.setStockCount(new BigDecimal(0));
            }

            // Blocked stock is adjusted only when both the request and the stored row have a
            // blocked count; otherwise the row keeps the blocked count it was read with.
            if (materialStockInfo.blockedStockCount != null && stockInventoryList.get(0).getBlockedStockCount() != null) {
                BigDecimal blockedStockCount = stockInventoryList.get(0).getBlockedStockCount().subtract(materialStockInfo.blockedStockCount);
                if (blockedStockCount.doubleValue() > 0) {
                    stockInventoryPo.setBlockedStockCount(blockedStockCount);
                } else {
                    stockInventoryPo.setBlockedStockCount(new BigDecimal(0));
                }
            }
            // The whole row object returned by findList is written back, carrying both the stock
            // and blocked changes.
            materialStockInventoryDao.update(stockInventoryPo);
        }
    }

    @Override
    public void removeDataByOrderServiceItemId(Integer orderServiceId, boolean saleFlag) throws IllegalAccessException, InstantiationException {
        usedDao.removeDataByOrderServiceItemId(orderServiceId, saleFlag);
    }

    @Override
    public List<MaterialStockInventoryPo> getEmpMaterialInventoryByMaterialIdAndLocationId(MaterialStockInventoryPo build) throws InstantiationException, IllegalAccessException {
        return materialStockInventoryDao.findList(build);
    }

    @Override
    public EmpMaterialInventoryBean getMaterialInfoByMaterialIdAndCompanyID(String materialId, String companyId, String storageLocationId) {
        return dao.getMaterialInfoByMaterialIdAndCompanyID(materialId, companyId, storageLocationId);
    }

    /**
     * 更新指定物料的盘点库存
     *
     * @param mMaterialStockInventoryPoList
     * @param isManyCompany
     */
    @Override
    public void updateMaterialStockInventoryPo(List<MaterialStockInventoryPo> mMaterialStockInventoryPoList, boolean isManyCompany) {
        // A null or empty list does nothing. For each entry with a material id, stock becomes the
        // entry's stockCount minus the total used for that material and station, floored at zero.
        // Given 20 and used 5, stock becomes 15; given 20 and used 25, it becomes 0.
        if (mMaterialStockInventoryPoList != null && mMaterialStockInventoryPoList.size() != 0) {
            for (MaterialStockInventoryPo bean : mMaterialStockInventoryPoList) {

                // Entries without a material id are skipped, because the usage total is looked up
                // by material id.
                if (TextUtils.isEmpty(bean.getMaterialId())) {
                    continue;
                }

                String mMaterialId = bean.getMaterialId();
                String stationId = bean.getStationId();

                // The usage total depends on isManyCompany as well as material and station. It is
                // wrapped in a BigDecimal so it can be subtracted from the entry's stockCount.
                BigDecimal oneUsed = new BigDecimal(usedDao.findUserMaterialTotalByMaterialId(mMaterialId, stationId, isManyCompany));

                // The entry itself is the lookup criteria; the update happens only when at least
                // one stored row matches it.
                List<MaterialStockInventoryPo> list = materialStockInventoryDao.findList(bean);

                if (null != list && list.size() > 0) {
                    // The update object takes its id from the input entry, not from the matched
                    // row. It carries only that id and the three counts.
                    MaterialStockInventoryPo po = new MaterialStockInventoryPo();

                    po.setStockInventoryId(bean.getStockInventoryId());

                    BigDecimal res = bean.getStockCount().subtract(oneUsed);

                    res = res.doubleValue() > 0 ? res : new BigDecimal(0);
                    po.setStockCount(res);
                    // A missing check count or blocked count is written as zero rather than left
                    // null.
                    po.setCheckStockCount(bean.getCheckStockCount() != null ? bean.getCheckStockCount() : new BigDecimal(0));
                    po.setBlockedStockCount(bean.getBlockedStockCount() != null ? bean.getBlockedStockCount() : new BigDecimal(0));

                    materialStockInventoryDao.update(po);
                }
            }
        }
    }

    @Override
    public List<MaterialUsedPo> getALLMaterialUsedPoByWorkOrderId(int orderId) {
        return usedDao.getALLMaterialUsedPoByWorkOrderId(orderId);
    }

    @Override
    public int getDecimalScaleByMaterialNo(String materialNo) {
        return dao.getDecimalScaleByMaterialNo(materialNo);
    }

    @Override
    public List<MaterialUsedPo> getGoodsMaterialUsed(int goodsId) {
        return usedDao.getGoodsMaterialUsed(goodsId);
    }

    @Override
    public List<MaterialUsedPo> findList(MaterialUsedPo materialUsedPo) {
        // The class token is passed together with the example object so the generic DAO findList
        // can build MaterialUsedPo results.
        return usedDao.findList(MaterialUsedPo.class, materialUsedPo);
    }

    @Override
    public void updateById(MaterialUsedPo materialUsedPo) {
        usedDao.updateById(materialUsedPo);
    }

    @Override
    public List<MaterialInfoPo> getMaterialInfoPo(MaterialInfoPo materialInfoPo) {
        // Material info lookups go through the employee material DAO's generic findList with the
        // MaterialInfoPo class token.
        return dao.findList(MaterialInfoPo.class, materialInfoPo);
    }

    @Override
    public void clearSaleAfterFlag(String serviceId) {
        usedDao.clearSaleAfterFlag(serviceId);
    }

}
