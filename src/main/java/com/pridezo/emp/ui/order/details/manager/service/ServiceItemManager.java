/*
 * Adapts the order service-item service to the ItemManager interface by mapping insert, update,
 * delete and queryAll onto service calls. It also adds direct pass-throughs for prices, quantities
 * and lookups. The service is injected through the constructor and held in a public field, so
 * other code can replace it. Only getMaterialUsedListByOrderId catches exceptions, printing the
 * trace and returning null; every other call lets service errors reach the caller.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;

import java.util.List;

public class ServiceItemManager implements ItemManager<SvcOrderServiceItemPo, SvcServiceItemBean> {

	public ISvcOrderSvcItemService svcOrderSvcItemService;

	public List<SvcOrderServiceItemPo> getSvcOrderServiceItemListByOrderId(int orderId) {
		return svcOrderSvcItemService.getSvcOrderServiceItemListByOrderId(orderId);
	}

	/**
	 * Generic lookup in which the service decides how the filter object and target class are used;
	 * the result list is typed by clazz.
	 */
	public <T> List<T> findList(Class<T> clazz, SvcOrderServiceItemPo svcOrderServiceItemPo) {
		return svcOrderSvcItemService.findList(clazz,svcOrderServiceItemPo);
	}
	/**
	 * Returns null when the service throws, so callers must check before iterating.
	 */
	public List<MaterialUsedPo> getMaterialUsedListByOrderId(int orderId) {
		List<MaterialUsedPo> materialUsedListByOrderId;
		try {
			materialUsedListByOrderId = svcOrderSvcItemService.getMaterialUsedListByOrderId(orderId);
		} catch (Exception e) {
			e.printStackTrace();
			materialUsedListByOrderId = null;
		}
		return materialUsedListByOrderId;
	}

	public ServiceItemManager(ISvcOrderSvcItemService svcOrderSvcItemService) {
		this.svcOrderSvcItemService = svcOrderSvcItemService;
	}

	/**
	 * Always passes false as the third argument to insertSvcOrderServiceItem; companyId is
	 * forwarded as given.
	 */
	@Override
	public SvcOrderServiceItemPo insert(SvcServiceItemBean svcServiceItemBean, int companyId) {
		return svcOrderSvcItemService.insertSvcOrderServiceItem(svcServiceItemBean, companyId,false);
	}

	@Override
	public boolean delete(int id, int serviceCompanyId) throws Exception {

		return false;
	}

	/**
	 * Returns whatever boolean the service reports. Exceptions are declared and not caught.
	 */
	@Override
	public boolean delete(int id) throws Exception {
		return svcOrderSvcItemService.deleteSvcOrderServiceItem(id);
	}

	/**
	 * Calls the (id, price) overload of updateSvcOrderServiceItem, which is separate from the
	 * object-based overload used by update below.
	 */
	public SvcOrderServiceItemPo updateCurPrice(int servcieItemId, double oldCurPrice) {
		return svcOrderSvcItemService.updateSvcOrderServiceItem(servcieItemId, oldCurPrice);
	}

    /**
     * surpriseFlag is forwarded unchanged, so its meaning is decided by the service.
     */
    public SvcOrderServiceItemPo updateOriginPrice(int orderId, double originPrice, int surpriseFlag) {
		return svcOrderSvcItemService.updateSvcOrderServiceItemOriginPrice(orderId, originPrice, surpriseFlag);
    }

	@Override
	public SvcOrderServiceItemPo update(SvcOrderServiceItemPo svcOrderServiceItemPo) {
		return svcOrderSvcItemService.updateSvcOrderServiceItem(svcOrderServiceItemPo);
	}

	@Override
	public List<SvcOrderServiceItemPo> queryAll(int bigClassId) {

		return svcOrderSvcItemService.getSvcOrderServiceItemListByOrderId(bigClassId);

	}

	public void modifyServiceItemQuantity(int quantity, Integer itemId) {
		svcOrderSvcItemService.modifyServiceItemQuantity(quantity, itemId);
	}

	/**
	 * Exceptions from the service are declared and propagate to the caller.
	 */
	public void removeServiceItem(Integer serviceItemId) throws Exception {
		svcOrderSvcItemService.removeServiceItem(serviceItemId);
	}

	public SvcOrderServiceItemPo getSvcOrderServiceItemByOrderServiceItemId(int orderServiceItemId) {

		return svcOrderSvcItemService.getSvcOrderServiceItemByOrderServiceItemId(orderServiceItemId);
	}
    /**
     * companyId is a String here, whereas insert takes it as an int.
     */
    public SvcServiceItemBean findSvcServiceItemBeanByServiceItemId(Integer serviceItemId, final String companyId){
		return svcOrderSvcItemService.findSvcServiceItemBeanByServiceItemId(serviceItemId,companyId);
	}
	
}
