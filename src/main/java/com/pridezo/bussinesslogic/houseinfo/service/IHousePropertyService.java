/*
 * Declares house property services: street and community lookups, option lists built from the
 * ReplacementState, BuildingUnit and UnitUnit enums, and reading, adding and editing house
 * property records. Records are read as EmpHousePropertyPo by house id or as HousePropertyPo by
 * id.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.basedata.dao.CustomerHouseLabelDao;
import com.pridezo.dataaccess.basedata.dao.SvcStreetDao;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.SvcStreetPo;
import com.pridezo.dataaccess.enums.BuildingUnit;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.enums.UnitUnit;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;

import java.util.Date;
import java.util.List;

public interface IHousePropertyService {

    List<SvcCommunityPo> findCommunitiesByStreetId(Integer streetId) throws BusinessException;

    List<SvcStreetPo> findStreets(SvcStreetDao.SvcStreetQueryObj svcStreetQueryObj) throws BusinessException;

    List<ReplacementState> findReplacementState();

    List<BuildingUnit> findBuildingUnit();

    List<UnitUnit> findUnitUnit();

    String getStreetName(Integer id);

    /**
     * Takes an Integer id, so null can be passed; getCommunityNameById takes a primitive int and
     * cannot receive null.
     */
    String getCommunityName(Integer id);

    EmpHousePropertyPo findByHouseId(String houseId);

    String addNewHouseProperty(EmpHousePropertyPo housePropertyPo) throws BusinessException, ParamsException;

    void editHouseProperty(EmpHousePropertyPo housePropertyPo) throws BusinessException, ParamsException;

    String getCommunityNameById(int id);

    /**
     * Keyed by customerId rather than by house id; the state is an Integer and the date a
     * java.util.Date.
     */
    Integer updateHousePropertyStateAndDate(String customerId, Integer state, Date date) throws ParamsException, BusinessException;

    /**
     * Takes the label query object plus a separate int requestStatus passed alongside it.
     */
    List<CustomerHouseLabelPo> findCustomerHouseLabels(CustomerHouseLabelDao.CustomerHouseLabelQueryObj customerHouseLabelQueryObj, int requestStatus) throws BusinessException;

    HousePropertyPo findById(String id);

    /**
     * Has the same parameter, return type and declared exceptions as editHouseProperty.
     */
    void editHouseProperty1(EmpHousePropertyPo housePropertyPo) throws BusinessException, ParamsException;

    void updateInfo(HousePropertyPo housePropertyPo);

    Integer updateHousePropertyMainRiserCode(String houseId, String mainRiserCode);
}
