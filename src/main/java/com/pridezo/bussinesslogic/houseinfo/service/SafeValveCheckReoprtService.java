/*
 * Declares reading, inserting, updating and deleting safe valve check reports identified by a
 * source service number and a code.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;

import java.util.List;

public interface SafeValveCheckReoprtService {
	/**
	 * Returns a single EmpSafeValveCheckReoprtPo and takes an extra ignore flag.
	 */
	public EmpSafeValveCheckReoprtPo findByDeviceNo(String sourceServiceNo, String code, boolean ignore);

	void insert(SafeValveCheckReoprtPo safeValveCheckReoprtPo);

	void update(SafeValveCheckReoprtPo safeValveCheckReoprtPo);

	void delete(String sourceServiceNo, String code);

	List<SafeValveCheckReoprtPo> findById(String code);
	
	
}
