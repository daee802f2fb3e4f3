/*
 * Declares the outdoor-meter screen operations: a grouping query over house properties, a filtered
 * list of display rows, and adding, finding and deleting outdoor wall images keyed by house
 * property id.
 */
package com.pridezo.bussinesslogic.outdoorsmeter.service;

import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.houseinfo.domain.OutDMeterHousePropertyPo;

import java.util.List;
import java.util.Map;

public interface OutDMasterScreenService {
    List<String> groupSpecialTaskByMap(Map<String, String> whereMap,
                                       final String groupByColumnName);
    List<OutDMeterHousePropertyPo> getOutDMeterHousePropertyPo(Map<String, String> whereMap);
    void addOutDoorsImag(List<OutdoorWallWatchImgPo> outdoorWallWatchImgPo);
    List<OutdoorWallWatchImgPo> findOutDoorsImag(String housePropertyId);
    void deleteByHousePropertyId(String housePropertyId);

}
