/*
 * Reads price-change configuration for one material or one service item within a company, with
 * each method forwarding to the matching DAO query, company id first.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.MaterialAndServiceChangePriceConfigService;
import com.pridezo.dataaccess.basedata.dao.MaterialAndServiceChangePriceConfigDao;
import com.pridezo.dataaccess.basedata.domain.MaterialChangePriceConfigPo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemChangePriceConfigPo;

public class MaterialAndServiceChangePriceConfigServiceImpl extends BaseService implements MaterialAndServiceChangePriceConfigService{

	/**
	 * Holds the DAO created in the constructor; every lookup here goes through it.
	 */
	private MaterialAndServiceChangePriceConfigDao mService;

	public MaterialAndServiceChangePriceConfigServiceImpl(Context context) {
		super(context);
		mService = new MaterialAndServiceChangePriceConfigDao(context);
	}

	@Override
	public MaterialChangePriceConfigPo findMaterialOneData(String companyId, String materialId) {
		return mService.findMaterialOneData(companyId,materialId);
	}

	/**
	 * Uses the same company and material keys as findMaterialOneData but calls the DAO's
	 * maintenance query instead.
	 */
	@Override
	public MaterialChangePriceConfigPo findMaterialMaintenanceData(String companyId, String materialId) {
		return mService.findMaterialMaintenanceData(companyId,materialId);
	}

	@Override
	public ServiceItemChangePriceConfigPo findServiceOneData(String companyId, String serviceItemId) {
		return mService.findServiceOneData(companyId,serviceItemId);
	}

}
