/*
 * Serves service catalogue and material lookups from the local data layer: big classes,
 * second-level service classes, service items, material prices and material stock by storage
 * location. Nearly every method forwards its arguments straight to the
 * OrderDetailsAccessoriesPriceDao created in the constructor. Only findById uses the second DAO,
 * SvcServiceClassDao. A few methods adapt the arguments on the way by filling fixed nulls,
 * dropping a parameter or calling a differently named DAO query, and those are noted where they
 * occur.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.dao.OrderDetailsAccessoriesPriceDao;
import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class OrderDetailsAccessoriesPriceImpl extends BaseService implements OrderAccessoriesPriceService {
    /**
     * The single DAO behind all catalogue, price and stock queries in this class.
     */
    private final OrderDetailsAccessoriesPriceDao accessoriesPriceDao;
    /**
     * Used only by findById, to load one service class within a company.
     */
    private SvcServiceClassDao mSvcServiceClassDao;

    public OrderDetailsAccessoriesPriceImpl(Context mContext) {
        super(mContext);
        accessoriesPriceDao = new OrderDetailsAccessoriesPriceDao(mContext);
        mSvcServiceClassDao = new SvcServiceClassDao(mContext);
    }

    @Override

    /**
     *  获取物料
     * @param big_class_id
     * @return
     */
    public List<MaterialInfoBean> getAccessoriesPriceList(int big_class_id) {


        // big_class_id is passed through unchanged, and the DAO's list is returned as is.
        return accessoriesPriceDao.getAccessoriesPriceList(big_class_id);
    }

    @Override
    /**
     *  根据名称获取物料
     * @param material
     * @return
     */
    public List<MaterialInfoBean> getAccessoriesPriceListByName(String material) {

        return accessoriesPriceDao.getAccessoriesPriceListByName(material);
    }

    @Override
    public List<SvcServiceClassEntity> getServiceClass(String attributeCompanyId, int base_data_version, boolean isBOrder, String businessIdentityId, Map<String, String> value) {

        // All five arguments, including the value map, go to the DAO in the same order.
        return accessoriesPriceDao.getServiceClass(attributeCompanyId,base_data_version,isBOrder,businessIdentityId,value);
    }

    @Override
    /**
     * 获取二级服务分类集合
     * @param big_class_id
     * @return
     */
    public List<SvcServiceClassBean> getSvcServiceClassList(int big_class_id, int base_data_version, boolean isBOrder, String businessIdentityId) {
        // The DAO's second parameter is filled with null, so this method narrows the class list
        // only by big class, data version, B-order flag and business identity.
        return accessoriesPriceDao.getSvcServiceClassList(big_class_id, null, base_data_version, isBOrder, businessIdentityId);
    }

    @Override
    /**
     * 获取服务项目
     * @param bigClassId  大类Id
     * @param wStr
     * @return
     */
    public List<SvcServiceItemBean> getSvcServiceItemByBigClassId(int bigClassId,
                                                                        String wStr, int base_data_version, boolean isBOrder,
                                                                        String businessIdentityId) {
        // Arguments pass through unchanged; wStr is an extra query condition handed to the DAO as
        // is.
        return accessoriesPriceDao.getSvcServiceItemByBigClassId(bigClassId, wStr, base_data_version, isBOrder, businessIdentityId);
    }

    @Override
    public List<SvcServiceItemBean> getSvcServiceItemByServiceClassId(String service_id, int base_data_version, boolean isBOrder, String businessIdentityId, String companyId, String stationId, String stationName, String cityId) {

        return accessoriesPriceDao.getSvcServiceItemByServiceId(service_id,base_data_version,isBOrder,businessIdentityId,companyId,stationId,stationName,cityId);
    }

    @Override
    public List<SvcServiceItemBean> getSvcServiceItemByClassIdAndActivityBudgetId(String workOrderId, String service_id, Integer activity_budget_id, int base_data_version, String companyId, String stationId, String stationName, String cityId) {
        // Calls the DAO's big-class-and-budget query with its second and third arguments set to
        // null and service_id placed after activity_budget_id. The raw List cast turns the DAO's
        // result into List<SvcServiceItemBean> without a type check.
        return (List) accessoriesPriceDao.getSvcServiceItemByBigClassIdAndActivityBudgetId(workOrderId,null,null,activity_budget_id,service_id,base_data_version,companyId,stationId,stationName,cityId);
    }


    @Override
    /**
     * 根据服务项目名称获取服务项目
     *
     * @param service_name 服务项目名称
     * @param wStr         查询条件
     * @return
     */
    public List<SvcServiceItemBean> getSvcServiceItemListByName(String service_name,
                                                                      String wStr,
                                                                      int base_data_version,
                                                                      Map<String, String> value,
                                                                      String companyId,
                                                                      String stationId,
                                                                      String stationName,
                                                                      String cityId) {
        // The name search is forwarded with the value map and the company, station and city fields
        // in the same order.
        return accessoriesPriceDao.getSvcServiceItemListByName(service_name, wStr, base_data_version,value,companyId,stationId,stationName,cityId);
    }

    @Override
    public List<SvcServiceItemBean> getSvcServiceItemListByName(String workOrderId, String service_name, int activityBudgetId, String wStr, int base_data_version, Map<String, String> value, String companyId, String stationId, String stationName, String cityId) {

        // This overload, which adds workOrderId and activityBudgetId, calls the DAO's
        // getSvcServiceItemListByName1 query instead of getSvcServiceItemListByName.
        return accessoriesPriceDao.getSvcServiceItemListByName1(workOrderId,service_name,activityBudgetId,wStr,base_data_version, value,companyId,  stationId, stationName, cityId);
    }

    @Override
    /**
     * 根据服务分类Id和区域Id 获取 所属分公司/分部信息
     *
     * @param service_class_id 服务分类Id[子分类]
     * @param area_id
     * @return
     */
    public Integer getAttributeCompanyIdByServiceAreaIdAndCompanyId(Integer service_class_id, Integer area_id) {
        // service_class_id and area_id are forwarded unchanged, and a null result from the DAO is
        // returned as null.
        return accessoriesPriceDao.getAttributeCompanyIdByServiceAreaIdAndCompanyId(service_class_id, area_id);
    }

    @Override
    public Integer getAttributeCompanyIdByServiceClassId2(Integer service_class_id, Integer area_id) {
        // Takes the same arguments as getAttributeCompanyIdByServiceAreaIdAndCompanyId but calls a
        // separate DAO query, getAttributeCompanyIdByServiceClassId2.
        return accessoriesPriceDao.getAttributeCompanyIdByServiceClassId2(service_class_id, area_id);
    }

    @Override
    public Integer getAttributeCompanyIdByServiceClassId(int service_class_id) {
        return accessoriesPriceDao.getAttributeCompanyIdByServiceClassId(service_class_id);
    }

    @Override
    public Integer getAreaIdByServiceClassId(Integer service_class_id) {
        return accessoriesPriceDao.getAreaIdByServiceClassId(service_class_id);
    }

    /**
     * Like the other two insert methods, this returns the DAO's long result unchanged; what that
     * number denotes is set by the DAO.
     */
    @Override
    /**
     * 添加大分类
     *
     */
    public long insertServiceBigClassData(ServiceBigClassBean serviceBigClassBean) {
        return accessoriesPriceDao.insertServiceBigClassData(serviceBigClassBean);
    }

    @Override
    /**
     * 添加二级服务分类
     *
     */
    public long insertServiceClassData(SvcServiceClassBean svcServiceClassBean) {
        return accessoriesPriceDao.insertServiceClassData(svcServiceClassBean);
    }

    @Override
    /**
     * 添加服务项目
     */
    public long insertServiceItemData(SvcServiceItemBean svcServiceItemBean) {
        return accessoriesPriceDao.insertServiceItemData(svcServiceItemBean);
    }

    @Override
    public List<SvcServiceItemBean> getSvcItemListByQueryWords(String querySearch, int base_data_version) {
        // Only querySearch reaches the DAO; base_data_version is accepted but not forwarded.
        return accessoriesPriceDao.getSvcItemListByQueryWords(querySearch);
    }

    @Override
    public List<MaterialStockInfo> getMyStockByBigClass(String bigClass, int storageLocationId) {
        // Both stock queries take a storage location id as their second argument and pass it
        // through unchanged.
        return accessoriesPriceDao.getMyStockByBigClass(bigClass, storageLocationId);
    }

    @Override
    public List<MaterialStockInfo> getMyStockByMaterialNameAndNo(String material, int storageLocationId) {
        return accessoriesPriceDao.getMyStockByMaterialNameAndNo(material, storageLocationId);
    }

    @Override
    public void insertMaterialStockInventory(MaterialStockInfo materialStockInfo) {
        accessoriesPriceDao.insertMaterialStockInventory(materialStockInfo);
    }

    @Override
    public void updateMaterialStockInventory(MaterialStockInfo materialStockInfo, int flag) {

        // flag is forwarded unchanged; its meaning is defined by the DAO's update.
        accessoriesPriceDao.updateMaterialStockInventory(materialStockInfo, flag);
    }

    @Override
    public Collection<? extends SvcServiceItemBean> getSvcServiceItemByBigClassIdAndActivityBudgetId(String workOrderId, int service_id, int activityBudgetId, String wStr, int base_data_version, Map<String, String> value, String companyId, String stationId, String stationName, String cityId) {

        // Calls the DAO's getSvcServiceItemByBigClassIdAndActivityBudgetId1 variant with
        // service_id second, a null third argument and activityBudgetId fourth. The returned
        // collection is handed back unchanged.
        return accessoriesPriceDao.getSvcServiceItemByBigClassIdAndActivityBudgetId1(workOrderId,service_id,null,activityBudgetId,wStr,base_data_version, value,companyId,  stationId, stationName, cityId);
    }

    @Override
    public Integer getStorageLocationByCompanyId(Integer companyId) {
        return accessoriesPriceDao.getStorageLocationByCompanyId(companyId);
    }


    @Override
    public List<SvcStationStoragePo> getServiceStationName() {

        // Takes no filter and returns the DAO's full station storage list.
        return accessoriesPriceDao.getServiceStationName();
    }

    @Override
    public SvcServiceClassPo findById(Integer classId ,String companyId) {
        // Looks up one service class by class id, limited to companyId.
        return mSvcServiceClassDao.findById(classId,companyId);
    }


}
