/*
 * Finds, adds and deletes an order's user signature by order ID; add and delete return a success
 * flag.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;

/**
 * 操作用户签名
 *
 */
public interface IOrderUserSignatureService {

	SvcUserSignaturePo findSignaturePo(int orderId);
	boolean addUserSignature(SvcUserSignaturePo signaturePo);
	boolean deleteSignature(int orderId);
}
