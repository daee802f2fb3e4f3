/*
 * Declares listing of EmpMdFacilitiesPo facility records by facility number or by customer and
 * house, plus update and delete of MdFacilitiesPo.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;

import java.util.List;

public interface MdFacilitiesPoService {

    List<EmpMdFacilitiesPo> findListByFacilityNumber(String facilityNumber, String code);

	/**
	 * isIgnore is passed as a String, not a boolean.
	 */
	List<EmpMdFacilitiesPo> findListByHouseId(String customerId, String code, String houseId, String isIgnore);

	String updateMdFacilitiesPo(MdFacilitiesPo mdFacilitiesPo);

	void deleteMdFacilitiesPo(MdFacilitiesPo mdFacilitiesPo);
}
