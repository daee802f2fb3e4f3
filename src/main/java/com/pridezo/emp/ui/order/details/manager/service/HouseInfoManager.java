/*
 * Adds, edits and looks up house properties, streets and communities through
 * IHousePropertyService. Each method prints the errors it catches: adding returns an empty string
 * on failure, the two lookups return null, and editing gives the caller no result at all.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.dataaccess.basedata.dao.SvcStreetDao;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.SvcStreetPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;

import java.util.List;

public class HouseInfoManager {

    public IHousePropertyService service;

    public HouseInfoManager(IHousePropertyService service) {
        this.service = service;
    }


    /**
     * Returns the string the service produces for the new property; any exception yields an empty
     * string instead.
     */
    public String addNewHouseProperty(EmpHousePropertyPo empHousePropertyPo) {
        try {
            return service.addNewHouseProperty(empHousePropertyPo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public List<SvcStreetPo> findStreets(SvcStreetDao.SvcStreetQueryObj queryObj) {
        // Only BusinessException is caught here; any other exception from findStreets reaches the
        // caller.
        try {
            return service.findStreets(queryObj);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<SvcCommunityPo> findCommunitiesByStreetId(Integer streetId) {
        // As with findStreets, a BusinessException gives null and other exceptions propagate.
        try {
            return service.findCommunitiesByStreetId(streetId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void editHouseProperty(EmpHousePropertyPo empHousePropertyPo) {
        try {
            service.editHouseProperty(empHousePropertyPo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
