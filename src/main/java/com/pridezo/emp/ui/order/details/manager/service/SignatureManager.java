/*
 * Thin pass-through over the user-signature service that finds, adds and deletes a work order's
 * signature. It handles no exceptions, so service errors reach the caller, and each boolean comes
 * straight from the service.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.order.service.IOrderUserSignatureService;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;

public class SignatureManager {

	IOrderUserSignatureService service;
	public SignatureManager(IOrderUserSignatureService userSignatureService) {
		this.service = userSignatureService;
	}

	public SvcUserSignaturePo findSignature(int workOrderId) {
		
		return service.findSignaturePo(workOrderId);
	}

	public boolean addSignature(SvcUserSignaturePo svcUserSignaturePo) {

		return service.addUserSignature(svcUserSignaturePo);
	}

	public boolean deleteSignature(int workOrderId) {
		return service.deleteSignature(workOrderId);
	}

}
