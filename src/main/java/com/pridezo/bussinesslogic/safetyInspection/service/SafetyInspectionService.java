/*
 * Declares the two safety-inspection reads, both keyed by a house property ID string: a list of
 * hidden-danger records and one security-check record.
 */
package com.pridezo.bussinesslogic.safetyInspection.service;

import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.safetyInspection.domain.HiddenDangerPo;

import java.util.List;

/**
 * 安检业务处理接口
 * 
 */
public interface SafetyInspectionService {

	List<HiddenDangerPo> getHiddenDangerByHousePropertyId(String housePropertyId);

	SecurityCheckPo getGasCheckByHousePropertyId(String housePropertyId);
}
