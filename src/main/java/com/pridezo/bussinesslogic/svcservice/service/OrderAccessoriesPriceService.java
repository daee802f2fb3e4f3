package com.pridezo.bussinesslogic.svcservice.service;

import com.pridezo.dataaccess.SvcService.domain.MaterialInfoBean;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassBean;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Counterpart of AccessoriesPriceService keyed by company ids (jobCompanyId, businessCompanyId,
 * companyId), with isDisable and keyword filters. The item queries end in a run of String filters
 * (itemName, itemId, activeprice, itemName2) that must keep this order. All of them are String, so
 * a swap compiles unnoticed. getSvcServiceItemListByName has an eight-argument and a ten-argument
 * overload. The longer one adds a second class name and an int attributeCompanyId. Company ids
 * appear as int in some methods and as String in others. Methods returning Integer can yield null,
 * and unboxing that into an int throws NullPointerException.
 */
public interface OrderAccessoriesPriceService {


	/**
     * 获取某个公司下对应的门店信息
     * 
     * @return
     */
    List<SvcStationStoragePo> getServiceStationName();

	/**
	 * 获取排他列表
	 * 
	 * @param accessoriesTheAreaId
	 * @param serviceClassId
	 * @return 
	 */
	Integer getAttributeCompanyIdByServiceAreaIdAndCompanyId(Integer accessoriesTheAreaId, Integer serviceClassId);

	/**
	 * 获取门店信息
	 * 
	 * @param serviceAreaId
	 * @return
	 */
	Integer getAreaIdByServiceClassId(Integer serviceAreaId);

	/**
	 * 获取门店服务岗位信息
	 * 
	 * @param companyId
	 * @return 
	 */
	List<MaterialInfoBean> getAccessoriesPriceList(int companyId);

	/**
	 * 根据配件名字和编号查询符合条件的配件价格信息
	 * 
	 * @param materialName
	 * @return
	 */
	List<MaterialInfoBean> getAccessoriesPriceListByName(String materialName);
	/**
	 * 根据大类查询库存配件信息
	 *
	 * @param bigClassName
	 * @param jobCompanyId
	 * @return
	 */
	List<MaterialStockInfo> getMyStockByBigClass(String bigClassName, int jobCompanyId);

	/**
	 * 查询第三方代维商服务标识
	 *
	 * @param businessCompanyId
	 * @return
	 */
	public Integer getAttributeCompanyIdByServiceClassId(int businessCompanyId);
	
	/**
	 * 
	 * @param serviceClassId
	 * @param areaId
	 * @return
	 */
	public Integer getAttributeCompanyIdByServiceClassId2(Integer serviceClassId, Integer areaId);

	/**
	 * 根据配件名字或配件单号查询符合条件的配件信息
	 * 
	 * @param materialName
	 * @param jobCompanyId
	 * @return
	 */
	List<MaterialStockInfo> getMyStockByMaterialNameAndNo(String materialName, int jobCompanyId);

	/**
	 * 根据类别ID、服务区域ID、服务岗位、门店信息查询服务列表_维护人员
	 * 
	 * @param jobCompanyId
	 * @param accessoriesTheAreaId
	 * @param isDisable
	 * @param keyword
	 * @return
	 */
	List<SvcServiceClassBean> getSvcServiceClassList(int jobCompanyId, int accessoriesTheAreaId,boolean isDisable, String keyword);

	/**
	 * 根据配件大类查询配件小类(安徽)
	 * 
	 * @param businessCompanyId
	 * @param jobCompanyId
	 * @return
	 */
	List<SvcServiceItemBean> getSvcServiceItemByServiceClassId(String businessCompanyId, int jobCompanyId,boolean isDisable,String keyword,
			String activityBudgetId, String minEma, String maxEma, String modelNum);

	/**
	 * 根据类别ID、服务区域ID、服务岗位、门店信息查询服务列表_维护人员
	 * 
	 * @param companyId
	 * @param jobCompanyId
	 * @param isDisable
	 * @param keyword
	 * @param bigClassInfo
	 * @return
	 */
	List<SvcServiceClassEntity> getServiceClass(String companyId, int jobCompanyId, boolean isDisable, String keyword,
			Map<String,String> bigClassInfo);

	/**
	 * 根据服务小类的名字查询符合条件的服务小类列表
	 *
	 * @param className
	 * @param serviceClassId
	 * @param jobCompanyId
	 * @param attributeCompanyId
	 * @return
	 */
	List<SvcServiceItemBean> getSvcServiceItemListByName(String className, String serviceClassId, int jobCompanyId,String className1,
			int attributeCompanyId,Map<String,String> bigClassInfo, String itemName, String itemId, String activeprice, String itemName2);

	/**
	 * 根据serviceClassId查询serviceClassId下的全部基础服务明细数据
	 *
	 * @param serviceClassId
	 * @param businessCompanyId
	 * @param jobCompanyId
	 * @return
	 */
	List<SvcServiceItemBean> getSvcServiceItemListByName(String serviceClassId, String businessCompanyId, int jobCompanyId,
			Map<String,String> bigClassInfo, String itemName, String itemId, String activeprice, String itemName2);

	/**
	 * 根据配件大类查询配件小类(北京)
	 * 
	 * @param serviceClassId
	 * @param companyId
	 * @param storageNo
	 * @return
	 */
	List<SvcServiceItemBean> getSvcServiceItemByBigClassId(int serviceClassId, String companyId, int storageNo,
			boolean isDisable, String keyword);

	/**
	 * 根据配件大类查询配件小类
	 * @param bigClassName
	 * @param serviceClassId
	 * @param mydisciplineId
	 * @param companyId
	 * @param areaId
	 * @return 
	 */
	Collection<? extends SvcServiceItemBean> getSvcServiceItemByBigClassIdAndActivityBudgetId(String bigClassName,
			int serviceClassId, int mydisciplineId, String companyId, int areaId,
			Map<String, String> bigClassInfo, String itemName, String itemId, String activeprice, String itemName2);

	/**
	 * 根据配件大类查询配件小类
	 * @param className
	 * @param businessCompanyId
	 * @param bigClassId
	 * @param jobCompanyId
	 * @return 
	 */
	List<SvcServiceItemBean> getSvcServiceItemByClassIdAndActivityBudgetId(String className, String businessCompanyId,
			Integer bigClassId, int jobCompanyId, String itemName, String itemId, String activeprice, String itemName2);


	/**
	 * 根据关键字查询符合条件的服务小类
	 * @param queryWords
	 * @param areaId
	 * @return 
	 */
	List<SvcServiceItemBean> getSvcItemListByQueryWords(String queryWords, int areaId);

	/**
	 * 修改库存
	 * @param myStockInfo
	 * @param changeQuantity
	 */
	void updateMaterialStockInventory(MaterialStockInfo myStockInfo,int changeQuantity);

	/**
	 * @param materialStockInfo
	 */
	void insertMaterialStockInventory(MaterialStockInfo materialStockInfo);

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
	 * @param accessoriesTheAreaId
	 * @return 
	 */
	Integer getStorageLocationByCompanyId(Integer accessoriesTheAreaId);

	/**
	 * Fetches one service class by its Integer id within a business company given as a String. The
	 * list queries above take company ids as int instead.
	 */
	SvcServiceClassPo findById(Integer serviceClassId, String businessCompanyId);
	
}
