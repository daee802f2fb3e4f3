package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;

import java.util.Collection;
import java.util.List;

/**
 * Lookups and writes for material prices, storage stock and the service class hierarchy (big
 * class, class, item), mostly scoped by an area id. Some overloads differ only in their parameter
 * lists, so the arguments pick the query. getServiceBigList comes with and without an id, and
 * getSvcServiceItemListByName takes either two or four arguments. getAccessoriesPriceListByName
 * takes the material number first and the name second. Both are String, so swapped arguments still
 * compile. The insert methods return a long. Stock updates pass the quantity change separately
 * from the stock record.
 */
public interface AccessoriesPriceService {


	/**
     * 获取某个公司下对应的门店信息
     * 
     * @param companyId
     * @return
     */
    List<SvcStationStoragePo> findAllSvcStationStoragePo(Integer companyId);

	/**
	 * Paged listing: pageIndex picks the page and pageSize its length. Both are plain int, so
	 * neither can be null. Unlike most queries here, it takes no area id.
	 */
	List<MaterialInfoBean> getAccessoriesPriceList(int pageIndex, int pageSize);

	/**
	 * 根据配件名字和编号查询符合条件的配件价格信息
	 * 
	 * @param materialName
	 * @param materialNo
	 * @return
	 */
	List<MaterialInfoBean> getAccessoriesPriceListByName(String materialNo, String materialName);

	/**
	 * 根据大类查询库存配件信息
	 * 
	 * @param bigClassName
	 * @param mydiscipleId
	 * @param storageLocationId
	 * @return
	 */
	List<MaterialStockInfo> getMyStockByBigClass(String bigClassName, int mydiscipleId, int storageLocationId);

	/**
	 * 根据配件名字或配件单号查询符合条件的配件信息
	 * 
	 * @param materialName
	 * @param mydiscipleId
	 * @param storageLocationId
	 * @return
	 */
	List<MaterialStockInfo> getMyStockByMaterialNameAndNo(String materialName, int mydiscipleId, int storageLocationId);

	/**
	 * 根据类别ID、服务区域ID、服务岗位、门店信息查询服务列表_维护人员
	 * 
	 * @param areaId
	 * @param serviceClassId
	 * @return
	 */
	List<SvcServiceClassBean> getSvcServiceClassList(int areaId, int serviceClassId);

	/**
	 * 根据配件大类查询配件小类(安徽)
	 * 
	 * @param areaId
	 * @param serviceClassId
	 * @return
	 */
	List<SvcServiceItemBean> getSvcServiceItemByServiceClassId(int areaId, int serviceClassId);

	/**
	 * 获取配件大类 (安徽)
	 * 
	 * @param areaId
	 * @return
	 */
	List<ServiceBigClassBean> getServiceBigList(int areaId);

	/**
	 * 查询服务类别
	 * 
	 * @param areaId
	 * @return
	 */
	List<SvcServiceClassEntity> getServiceClass(int areaId);

	/**
	 * 根据关键字查询符合条件的服务小类
	 * 
	 * @param queryWords
	 * @param areaId
	 * @return
	 */
	List<SvcServiceItemBean> getSvcItemListByQueryWords(String queryWords, int areaId);

	/**
	 * 获取配件大类
	 * @param areaId
	 * @param id
	 * @return 
	 */
	List<ServiceBigClassBean> getServiceBigList(int areaId, String id);

	/**
	 * 根据配件大类查询配件小类(北京)
	 * @param serviceClassId
	 * @param areaId
	 * @return 
	 */
	List<SvcServiceItemBean> getSvcServiceItemByBigClassId(int serviceClassId, int areaId);

	/**
	 * 插入配件大类表
	 * @param serviceBigClassBean
	 * @return 
	 */
	long insertServiceBigClassData(ServiceBigClassBean serviceBigClassBean);

	/**
	 * 插入配件类别表
	 * @param svcServiceClassBean 
	 */
	long insertServiceClassData(SvcServiceClassBean svcServiceClassBean);

	/**
	 * 插入配件小类表
	 * @param svcServiceItemBean 
	 */
	long insertServiceItemData(SvcServiceItemBean svcServiceItemBean);

	/**
	 * 
	 * @param no
	 * @return 
	 */
	SvcStationStoragePo getSvcStationStoragePo(String no);

	/**
	 * 根据配件大类查询配件小类
	 * @param parentClassId
	 * @param serviceClassId
	 * @param activityBudgetId
	 * @param areaId
	 * @return 
	 */
	List<SvcServiceItemBean> getSvcServiceItemByClassIdAndActivityBudgetId(String parentClassId, int serviceClassId,
			Integer activityBudgetId, int areaId);

	/**
	 * 修改库存
	 * @param myStockInfo
	 * @param changeQuantity
	 */
	void updateMaterialStockInventory(MaterialStockInfo myStockInfo,int changeQuantity);

	/**
	 * 新增库存
	 * @param myStockInfo
	 */
	void insertMaterialStockInventory(MaterialStockInfo myStockInfo);

	/**
	 * @param bigClassName
	 * @param mydisciplineId
	 * @param activityBudgetId
	 * @param areaId
	 * @return
	 */
	Collection<? extends SvcServiceItemBean> getSvcServiceItemByBigClassIdAndActivityBudgetId(String bigClassName,
			int mydisciplineId, int activityBudgetId, int areaId);

	/**
	 * 地板系统修改版逻辑，根据serviceClassId查询serviceClassId下的全部基础服务明细数据（无视激活价格表）
	 *
	 * @param serviceClassId
	 * @param areaId
	 * @return
	 */
	List<SvcServiceItemBean> getSvcServiceItemListByName(String serviceClassId, int areaId);

	/**
	 * 根据服务小类的名字查询符合条件的服务小类列表
	 *
	 * @param serviceClassName
	 * @param serviceClassId
	 * @param areaId
	 * @param storageId
	 * @return
	 */
	List<SvcServiceItemBean> getSvcServiceItemListByName(String serviceClassName, String serviceClassId, int areaId,
			int storageId);

	/**
	 * @param companyId
	 * @param storageName
	 * @return
	 */
	List<SvcStationStoragePo> getSvcStationStoragePoByCompanyId(Integer companyId,String storageName);

	/**
	 * @param storageLocationId
	 * @return
	 */
	SvcStationStoragePo getSvcStationStoragePoByStorageLocationId(Integer storageLocationId);

	/**
	 * 根据服务小类ID，查询原来对应的服务名
	 * @param serviceItemId
	 * @param areaId
	 * @return 
	 */
	String getServiceNameBySeriviceId(int serviceItemId,int areaId);
}
