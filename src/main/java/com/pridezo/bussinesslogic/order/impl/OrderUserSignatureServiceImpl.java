/*
 * Saves, finds and deletes a user signature per order through one DAO.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.IOrderUserSignatureService;
import com.pridezo.dataaccess.basedata.dao.SvcUserSignatureDao;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;

import java.util.Date;

/**
 *  服务层实现 用户签名相关
 */
public class OrderUserSignatureServiceImpl extends BaseService implements IOrderUserSignatureService {

	private final SvcUserSignatureDao mDao;

	public OrderUserSignatureServiceImpl(Context context) {
		super(context);
		this.mDao = new SvcUserSignatureDao(context);
	}


	@Override
	public boolean addUserSignature(SvcUserSignaturePo signaturePo) {
		boolean flag = false;
		// The creation time is written onto the caller's own object before saving.
		signaturePo.setCreateTime(new Date(System.currentTimeMillis()));

		// Any exception from the DAO is caught and printed, so callers only ever see false; a
		// positive DAO result is the one case that gives true.
		try {
			if (mDao.addUserSignature(signaturePo) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	@Override
	public SvcUserSignaturePo findSignaturePo(int order_id ) {
		// Returns the first signature the DAO lists for the order, or null when that list is null
		// or empty.
		if (mDao.findList(order_id) != null && mDao.findList(order_id).size() > 0){
			return mDao.findList(order_id).get(0);
		}
		return null;
	}

	@Override
	public boolean deleteSignature(int order_id) {
		return mDao.deleteSignature(order_id);
	}

}
