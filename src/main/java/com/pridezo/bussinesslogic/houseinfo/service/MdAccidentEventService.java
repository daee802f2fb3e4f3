/*
 * Declares a lookup of the MdAccidentEventPo records for a house id.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.MdAccidentEventPo;

import java.util.List;

public interface MdAccidentEventService {

	List<MdAccidentEventPo> findByHouseId(String houseId);
	
}
