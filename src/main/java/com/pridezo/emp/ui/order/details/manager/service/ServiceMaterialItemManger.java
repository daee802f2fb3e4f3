/*
 * Adapts the employee-material service to ItemManager for material used on an order, and adds
 * inventory, search, price and cleanup calls. Error handling differs by method.
 * addMaterialUsedList turns any Exception into false, update and alterPrice catch only
 * ParamsException, and queryAll catches the two reflection exceptions and returns null. The
 * inventory and search methods declare InstantiationException and IllegalAccessException for the
 * caller to handle, and the remaining calls let service exceptions pass through.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedExpandPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.emp.BaseApplication;

import java.util.List;

/**
 * Item type is MaterialUsedExpandPo and input type is EmpMaterialInventoryBean, per the
 * ItemManager type arguments.
 */
public class ServiceMaterialItemManger implements ItemManager<MaterialUsedExpandPo, EmpMaterialInventoryBean> {

	/**
	 * Set by the constructor; every method delegates to this service.
	 */
	IEmpMaterialService empMaterialService;
	
	public ServiceMaterialItemManger(IEmpMaterialService empMaterialService) {
		this.empMaterialService = empMaterialService;
	}

	/**
	 * Forwards all four arguments unchanged. The reflection exceptions are declared rather than
	 * caught.
	 */
	public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId(int bigClassId, Integer empId, Integer maintenanceChannelId, int existFlag) throws InstantiationException, IllegalAccessException {
		
		return empMaterialService.getEmpMaterialInventoryByBigClassId(bigClassId, empId, maintenanceChannelId, existFlag);
	}

	/**
	 * Takes the same arguments as the method above and calls the service's ...1 variant instead.
	 */
	public List<EmpMaterialInventoryBean> getEmpMaterialInventoryByBigClassId1(int bigClassId, Integer empId, Integer maintenanceChannelId, int existFlag) throws InstantiationException, IllegalAccessException {
		
		return empMaterialService.getEmpMaterialInventoryByBigClassId1(bigClassId, empId, maintenanceChannelId, existFlag);
	}
	public List<MaterialStockInventoryPo> getEmpMaterialInventoryByMaterialIdAndLocationId(MaterialStockInventoryPo pam) throws InstantiationException, IllegalAccessException {

		return empMaterialService.getEmpMaterialInventoryByMaterialIdAndLocationId(pam);
	}

	/**
	 * Sends the employee id from BaseApplication as the first argument in addition to the empId
	 * parameter, so the service receives both.
	 */
	public List<EmpMaterialInventoryBean> searchStockMaterial(String searchTxt, Integer serviceClassId, Integer empId, int existFlag) throws InstantiationException, IllegalAccessException {

		return empMaterialService.fuzzySearchByMaterialName(BaseApplication.getInstance().getEmpId(), searchTxt, serviceClassId, empId, existFlag);
	}

	/**
	 * Returns true only if the service returns without throwing. pageFlag is forwarded as given.
	 */
	public boolean addMaterialUsedList(int curProductTypeId, int workOrderId, List<EmpMaterialInventoryBean> submArr, boolean pageFlag) {
		boolean addFlag;
		try {
			empMaterialService.addMaterialUsedList(curProductTypeId, workOrderId, submArr,pageFlag);
			addFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
			addFlag = false;
		}
		return addFlag;
	}

	/**
	 * The first parameter is forwarded as the id of the record to delete. The service's boolean is
	 * returned directly, and nothing is caught.
	 */
	@Override
	public boolean delete(int materialUsedExpandPo, int empId) {
		boolean deleteFlag = false;
		deleteFlag = empMaterialService.deleteMaterialUsedInfo(materialUsedExpandPo, empId);
		return deleteFlag;

	}

	public boolean delete(int id) throws Exception {

		return false;
	}

	@Override
	public MaterialUsedExpandPo insert(EmpMaterialInventoryBean empMaterialInventoryBean, int workOrderId) {

		return null;
	}

	/**
	 * A ParamsException is printed and yields null, while other exceptions propagate.
	 */
	@Override
	public MaterialUsedExpandPo update(MaterialUsedExpandPo m) {
		MaterialUsedExpandPo updateMaterialUsedInfo = null;
		try {
			updateMaterialUsedInfo = empMaterialService.updateMaterialUsedInfo(m);
		} catch (ParamsException e) {
			e.printStackTrace();
		}
		return updateMaterialUsedInfo;
	}

	/**
	 * The argument is passed to getMaterialUsedListByServiceItemId. If either reflection exception
	 * is thrown, the method returns null.
	 */
	@Override
	public List<MaterialUsedExpandPo> queryAll(int empId) {
		List<MaterialUsedExpandPo> materialUsedListByServiceItemId = null;
		try {
			materialUsedListByServiceItemId = empMaterialService.getMaterialUsedListByServiceItemId(empId);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return materialUsedListByServiceItemId;
	}

	/**
	 * Returns false after a ParamsException; otherwise it returns the service's own result.
	 */
	public boolean alterPrice(double tempCurPrice, Integer userId) {
		boolean alterPrice = false;
		try {
			alterPrice = empMaterialService.alterPrice(tempCurPrice,userId);
		} catch (ParamsException e) {
			e.printStackTrace();
		}
		return alterPrice;
	}

	/**
	 * Always passes false as the second argument. The reflection exceptions are declared for the
	 * caller.
	 */
	public void removeDataByOrderServiceItemId(Integer userId) throws InstantiationException, IllegalAccessException {
		empMaterialService.removeDataByOrderServiceItemId(userId,false);
	}
	public List<MaterialUsedPo> getALLMaterialUsedPoByWorkOrderId(int workOrderId) {
		return empMaterialService.getALLMaterialUsedPoByWorkOrderId(workOrderId);
	}
    public List<MaterialUsedPo> getGoodsMaterialUsed(int workOrderId){
		return empMaterialService.getGoodsMaterialUsed(workOrderId);
	}
	public List<MaterialInfoPo> getMaterialInfoPo(MaterialInfoPo pageCondition){
		return empMaterialService.getMaterialInfoPo(pageCondition);
	}
	/**
	 * The order service-item id is passed as a String here.
	 */
	public void clearSaleAfterFlag(String orderServiceItemId){
        empMaterialService.clearSaleAfterFlag(orderServiceItemId);
	}
	
	public List<MaterialUsedPo>findList(MaterialUsedPo pam){
		return empMaterialService.findList(pam);
	}
	
}
