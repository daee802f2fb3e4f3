/*
 * Forwards order security-check queries and writes to a single service passed in at construction,
 * and turns most failures into return values. Most methods catch any Exception, print its stack
 * trace, and return null for lists or false for the add call, so callers must null-check results.
 * selectSecurityCheckItemByWorkOrderId falls back to an empty list instead. getHiddenTroubleList
 * and delSecurityCheckItem catch nothing, so their exceptions reach the caller.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.order.service.IOrderSecurityCheckService;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckManager {

	/**
	 * Assigned by the constructor; every method delegates to this one service.
	 */
	IOrderSecurityCheckService service;

	public SecurityCheckManager(IOrderSecurityCheckService orderSecurityCheckService) {
		this.service = orderSecurityCheckService;
	}

	/**
	 * A null result means the service threw; any list the service returns, empty or not, is passed
	 * through unchanged.
	 */
	public List<SvcSecurityCheckItemWithDetails> getAllCheckItems(int workOrderId) {
		List<SvcSecurityCheckItemWithDetails> allCheckItems;
		try {
			allCheckItems = service.getAllCheckItems(workOrderId);
		} catch (Exception e) {
			e.printStackTrace();
			allCheckItems = null;
		}
		return allCheckItems;
	}

	/**
	 * Same as the one-argument overload, but also forwards type to the service's two-argument
	 * variant.
	 */
	public List<SvcSecurityCheckItemWithDetails> getAllCheckItems(int workOrderId, int type) {
		List<SvcSecurityCheckItemWithDetails> allCheckItems;
		try {
			allCheckItems = service.getAllCheckItems(workOrderId, type);
		} catch (Exception e) {
			e.printStackTrace();
			allCheckItems = null;
		}
		return allCheckItems;
	}

	/**
	 * pageSize and pageStart are forwarded untouched, so how they page the results is decided by
	 * the service.
	 */
	public List<SvcSecurityCheckItemWithDetails> getNewAllCheckItems(int pageSize, int pageStart, int workOrderId) {
		List<SvcSecurityCheckItemWithDetails> newAllCheckItems;
		try {
			newAllCheckItems = service.getNewAllCheckItems(pageSize, pageStart, workOrderId);
		} catch (Exception e) {
			e.printStackTrace();
			newAllCheckItems = null;
		}
		return newAllCheckItems;
	}

	public List<SvcSecurityCheckItemWithDetails> getAllCheckItemsByType(int pageSize, int pageStart, int item_type) {
		List<SvcSecurityCheckItemWithDetails> allCheckItemsByType;
		try {
			allCheckItemsByType = service.getAllCheckItemsByType(pageSize, pageStart, item_type);
		} catch (Exception e) {
			e.printStackTrace();
			allCheckItemsByType = null;
		}
		return allCheckItemsByType;
	}

	public List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderId(int workOrderId, int type) {
		List<SvcSecurityCheckItemWithDetails> securityCheckItemListByOrderId;
		try {
			securityCheckItemListByOrderId = service.getSecurityCheckItemListByOrderId(workOrderId, type);
		} catch (Exception e) {
			e.printStackTrace();
			securityCheckItemListByOrderId = null;
		}
		return securityCheckItemListByOrderId;
	}

	/**
	 * Uses the same null-on-failure convention as the other list queries. Only the service method
	 * called differs from getSecurityCheckItemListByOrderId.
	 */
	public List<SvcSecurityCheckItemWithDetails> getSecurityCheckItemListByOrderIdNoOhter(int workOrderId, int type) {
		List<SvcSecurityCheckItemWithDetails> securityCheckItemListByOrderIdNoOther;
		try {
			securityCheckItemListByOrderIdNoOther = service.getSecurityCheckItemListByOrderIdNoOther(workOrderId, type);
		} catch (Exception e) {
			e.printStackTrace();
			securityCheckItemListByOrderIdNoOther = null;
		}
		return securityCheckItemListByOrderIdNoOther;
	}

	/**
	 * Unlike the queries above, this has no try/catch, so any service exception propagates to the
	 * caller.
	 */
	public List<SvcHiddenDangerContentPo> getHiddenTroubleList(String pid) {
		return service.getHiddenDangerContentListByDangerType(pid);
	}

	/**
	 * Returns true only when the service call completes without throwing. commitList is not
	 * inspected here, so an empty or null list succeeds or fails as the service decides.
	 */
	public boolean addOrderItemWithCheckItemDetailList(List<SvcSecurityCheckItemWithDetails> commitList, int workOrderId) {
		boolean addFlag;
		try {
			service.addOrderItemWithCheckItemDetailList(commitList, workOrderId);
			addFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
			addFlag = false;
		}
		return addFlag;
	}

	/**
	 * No exception handling here, and nothing is returned, so a failure is visible only as an
	 * exception.
	 */
	public void delSecurityCheckItem(List<SvcHiddenDangerInfoOrderWithImages> deledList,int securityCheckItemId) {
		service.delSecurityCheckItem(deledList,securityCheckItemId);
	}

	/**
	 * Calling with no arguments passes an empty array to the service. On failure a new empty
	 * ArrayList is returned, so callers can iterate safely but cannot tell a failure from no rows.
	 */
	public List<SvcSecurityCheckItemPo> selectSecurityCheckItemByWorkOrderId(String... isShow) {
		List<SvcSecurityCheckItemPo> orderSafetyChecks;
		try {
			orderSafetyChecks = service.selectSecurityCheckItemByWorkOrderId(isShow);
		} catch (Exception e) {
			e.printStackTrace();
			orderSafetyChecks = new ArrayList<>();
		}
		return orderSafetyChecks;
	}
}
