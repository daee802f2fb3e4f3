/*
 * Forwards each call to a single AccessoriesPriceDao, adding only the choice of which DAO query
 * runs. For price lists and stock lookups, it passes the company id as a string to
 * SpUtil.getScmsBool. When that returns true it calls the Scms variant of the DAO method,
 * otherwise the plain one. The other methods pass their arguments straight through, sometimes
 * filling filters the caller does not supply with null or an empty business type string.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.dao.AccessoriesPriceDao;
import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.lib.utils.SpUtil;

import java.util.Collection;
import java.util.List;

/**
 * 配件报价service层实现类
 **/
public class AccessoriesPriceImpl extends BaseService implements AccessoriesPriceService {

    /**
     * Field initializers run after super(context) returns, so the DAO is built with whatever
     * mContext the BaseService constructor has assigned.
     */
    private final AccessoriesPriceDao accessoriesPriceDao = new AccessoriesPriceDao(mContext);

    public AccessoriesPriceImpl(Context context) {
        super(context);
    }

    @Override
    public List<ServiceBigClassBean> getServiceBigList(int base_data_version) {
        return accessoriesPriceDao.getServiceBigList(base_data_version);
    }

    /**
     * This overload adds a company id string and forwards it unchanged to the matching DAO
     * overload.
     */
    @Override
    public List<ServiceBigClassBean> getServiceBigList(int base_data_version, String company_id) {
        return accessoriesPriceDao.getServiceBigList(base_data_version, company_id);
    }

    @Override
    public List<MaterialInfoBean> getAccessoriesPriceList(int big_class_id, int company_id) {
        // company_id + "" turns the int into its decimal text for the flag check; company 12 is
        // passed as "12".
        if (SpUtil.getScmsBool(company_id + "")) {
            return accessoriesPriceDao.getAccessoriesPriceListScms(big_class_id, company_id);
        } else {
            return accessoriesPriceDao.getAccessoriesPriceList(big_class_id, company_id);
        }
    }

    @Override
    public List<MaterialInfoBean> getAccessoriesPriceListByName(String queryTxt, String company_id) {
        // Here company_id is already a string and is passed as is; both name queries take only
        // queryTxt, so the company decides which query runs but does not filter the results.
        if (SpUtil.getScmsBool(company_id)) {
            return accessoriesPriceDao.getAccessoriesPriceListByNameScms(queryTxt);
        } else {
            return accessoriesPriceDao.getAccessoriesPriceListByName(queryTxt);
        }
    }

    @Override
    public List<SvcServiceClassEntity> getServiceClass(int base_data_version) {
        return accessoriesPriceDao.getServiceClass(base_data_version);
    }

    @Override
    public List<SvcServiceClassBean> getSvcServiceClassList(int big_class_id, int base_data_version) {
        return accessoriesPriceDao.getSvcServiceClassList(big_class_id, base_data_version);
    }

    @Override
    public List<SvcServiceItemBean> getSvcServiceItemByBigClassId(int service_class_id, int base_data_version) {
        return accessoriesPriceDao.getSvcServiceItemByBigClassId(service_class_id, base_data_version);
    }

    /**
     * Delegates to the DAO's by-service-id query with service_id, despite the service-class
     * wording of this method's name.
     */
    @Override
    public List<SvcServiceItemBean> getSvcServiceItemByServiceClassId(int service_id, int base_data_version) {
        return accessoriesPriceDao.getSvcServiceItemByServiceId(service_id, base_data_version);
    }

    @Override
    public List<SvcServiceItemBean> getSvcServiceItemByClassIdAndActivityBudgetId(String work_order_id, int service_class_id, Integer activity_budget_id, int base_data_version) {
        // Passes null for the second and third DAO arguments and puts service_class_id fifth, so
        // only the work order, activity budget and service class reach the query; the cast narrows
        // the DAO result to a List.
        return (List<SvcServiceItemBean>) accessoriesPriceDao.getSvcServiceItemByBigClassIdAndActivityBudgetId(work_order_id, null, null, activity_budget_id, service_class_id, base_data_version);
    }

    @Override
    public String getServiceNameBySeriviceId(int serviceId, int base_data_version) {
        return accessoriesPriceDao.getServiceNameBySeriviceId(serviceId, base_data_version);
    }

    @Override
    public List<SvcServiceItemBean> getSvcServiceItemListByName(String name, int base_data_version) {
        return accessoriesPriceDao.getSvcServiceItemListByName(name, base_data_version);
    }

    /**
     * This overload also forwards a work order id and an int id alongside the name.
     */
    @Override
    public List<SvcServiceItemBean> getSvcServiceItemListByName(String work_order_id, String name, int id, int base_data_version) {
        return accessoriesPriceDao.getSvcServiceItemListByName(work_order_id, name, id, base_data_version);
    }

    /**
     * Each of the three insert methods returns the DAO's long result unchanged.
     */
    @Override
    public long insertServiceBigClassData(ServiceBigClassBean serviceBigClassBean) {
        return accessoriesPriceDao.insertServiceBigClassData(serviceBigClassBean);
    }

    @Override
    public long insertServiceClassData(SvcServiceClassBean svcServiceClassBean) {
        return accessoriesPriceDao.insertServiceClassData(svcServiceClassBean);
    }

    @Override
    public long insertServiceItemData(SvcServiceItemBean svcServiceItemBean) {

        return accessoriesPriceDao.insertServiceItemData(svcServiceItemBean);
    }

    @Override
    public List<SvcServiceItemBean> getSvcItemListByQueryWords(String queryWords, int base_data_version) {
        return accessoriesPriceDao.getSvcItemListByQueryWords(queryWords, base_data_version);
    }

    @Override
    public List<MaterialStockInfo> getMyStockByBigClass(String big_class, int storage_location_id, int companyId) {

        // In the Scms branch big_class is not passed, so stock is filtered only by storage
        // location and company; the plain branch also passes big_class and puts companyId before
        // storage_location_id.
        if (SpUtil.getScmsBool(companyId + "")) {
            return accessoriesPriceDao.getMyStockByBigClassScms(storage_location_id, companyId);
        } else {
            return accessoriesPriceDao.getMyStockByBigClass(big_class, companyId, storage_location_id);
        }
    }

    @Override
    public List<MaterialStockInfo> getMyStockByMaterialNameAndNo(String material, int storage_location_id, int company_id) {
        // Both branches pass material, storage location and company in the same order.
        if (SpUtil.getScmsBool(company_id + "")) {
            return accessoriesPriceDao.getMyStockByMaterialNameAndNoScms(material, storage_location_id, company_id);
        } else {
            return accessoriesPriceDao.getMyStockByMaterialNameAndNo(material, storage_location_id, company_id);
        }
    }

    @Override
    public void insertMaterialStockInventory(MaterialStockInfo materialStockInfo) {
        accessoriesPriceDao.insertMaterialStockInventory(materialStockInfo);
    }

    @Override
    public void updateMaterialStockInventory(MaterialStockInfo materialStockInfo, int flag) {
        // flag is forwarded without being checked here.
        accessoriesPriceDao.updateMaterialStockInventory(materialStockInfo, flag);
    }

    @Override
    public Collection<? extends SvcServiceItemBean> getSvcServiceItemByBigClassIdAndActivityBudgetId(String workOrderId, int bigClassId, int serviceId, int base_data_version) {

        // Passes bigClassId second and serviceId fourth, leaving the third and fifth DAO arguments
        // null.
        return accessoriesPriceDao.getSvcServiceItemByBigClassIdAndActivityBudgetId(workOrderId, bigClassId, null, serviceId, null, base_data_version);
    }

    @Override
    public List<SvcStationStoragePo> findAllSvcStationStoragePo(Integer companyId) {
        // Uses an empty business type; getSvcStationStoragePoByCompanyId runs the same DAO query
        // with a business type chosen by the caller.
        return accessoriesPriceDao.findAllSvcStationStoragePo(companyId, "");
    }

    public List<SvcStationStoragePo> findAllSvcStationStoragePo() {
        return accessoriesPriceDao.findAllSvcStationStoragePo(null, "");
    }

    @Override
    public List<SvcStationStoragePo> getSvcStationStoragePoByCompanyId(Integer companyId, String businessType) {
        return accessoriesPriceDao.findAllSvcStationStoragePo(companyId, businessType);
    }


    @Override
    public SvcStationStoragePo getSvcStationStoragePoByStorageLocationId(Integer storageLocationId) {
        return accessoriesPriceDao.getSvcStationStoragePoByStorageLocationId(storageLocationId);
    }

    @Override
    public SvcStationStoragePo getSvcStationStoragePo(String stationId) {
        return accessoriesPriceDao.getSvcStationStoragePo(stationId);
    }
}
