/*
 * Answers safety-inspection lookups for one house property ID by passing each call straight to a
 * SafetyInspectionDao and returning the DAO's result as is, with no caching or transformation in
 * between.
 */
package com.pridezo.bussinesslogic.safetyInspection.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.safetyInspection.service.SafetyInspectionService;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.safetyInspection.dao.SafetyInspectionDao;
import com.pridezo.dataaccess.safetyInspection.domain.HiddenDangerPo;

import java.util.List;

/**
 * 安检实现类
 * 
 */
public class SafetyInspectionImpl extends BaseService implements
		SafetyInspectionService {
	
	/**
	 * Created once in the constructor from the same Context handed to BaseService; both lookups
	 * depend on it.
	 */
	private SafetyInspectionDao safetyInspectionDao = null;
	
	public SafetyInspectionImpl(Context context) {
		super(context);
		safetyInspectionDao = new SafetyInspectionDao(context);
	}

	/**
	 * 根据房屋ID获取隐患记录列表
	 * @param housePropertyId
	 * @return
	 */
	@Override
	public List<HiddenDangerPo> getHiddenDangerByHousePropertyId(String housePropertyId) {
		return safetyInspectionDao.getHiddenDangerByHousePropertyId(housePropertyId);
	}

	/**
	 * 根据房屋ID获取安检详细信息
	 * @param housePropertyId
	 * @return
	 */
	@Override
	public SecurityCheckPo getGasCheckByHousePropertyId(String housePropertyId) {
		// Returns a single SecurityCheckPo rather than a list, so how several records for one
		// house are handled is up to the DAO.
		return safetyInspectionDao.getGasCheckByHousePropertyId(housePropertyId);
	}

}
