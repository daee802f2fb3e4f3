/*
 * Builds the rows for an outdoor-meter screen from house property records, and stores, lists and
 * deletes the outdoor wall images kept under a house property id. getOutDMeterHousePropertyPo does
 * most of the work. It fetches the houses that match a filter map, then for each house queries the
 * community, meter, customer and image DAOs and merges the results into an
 * OutDMeterHousePropertyPo. It then keeps or drops that row according to the filter's camera
 * state. Its image lookup goes through findOutDoorsImag, so the screen rows and the image methods
 * read the same store.
 */
package com.pridezo.bussinesslogic.outdoorsmeter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.outdoorsmeter.service.OutDMasterScreenService;
import com.pridezo.dataaccess.basedata.dao.CustomerDao;
import com.pridezo.dataaccess.basedata.dao.HousePropertyDao;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.dao.OutdoorWallWatchImgDao;
import com.pridezo.dataaccess.basedata.dao.SvcCommunityDao;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.houseinfo.domain.OutDMeterHousePropertyPo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OutDMasterScreenServiceImpl extends BaseService implements OutDMasterScreenService {
    /**
     * Each DAO is created once in the constructor from the same Context and never replaced; the
     * image DAO serves both the row filter and the add, find and delete methods.
     */
    private HousePropertyDao mHousePropertyDao;
    private SvcCommunityDao mSvcCommunityDao;
    private MeterInfoDao mMeterInfoDao;
    private CustomerDao mCustomerDao;
    private OutdoorWallWatchImgDao mOutdoorWallWatchImgDao;

    public OutDMasterScreenServiceImpl(Context context) {
        super(context);
        mHousePropertyDao = new HousePropertyDao(context);
        mSvcCommunityDao = new SvcCommunityDao(context);
        mMeterInfoDao = new MeterInfoDao(context);
        mCustomerDao = new CustomerDao(context);
        mOutdoorWallWatchImgDao = new OutdoorWallWatchImgDao(context);
    }

    @Override
    public List<String> groupSpecialTaskByMap(Map<String, String> whereMap, String groupByColumnName) {
        // The filter map and column name go straight to the house property DAO, and its list comes
        // back unchanged.
        return mHousePropertyDao.findHousePropertyForKey(whereMap, groupByColumnName);
    }

    @Override
    public List<OutDMeterHousePropertyPo> getOutDMeterHousePropertyPo(Map<String, String> whereMap) {
        List<OutDMeterHousePropertyPo> outDMeterHousePropertyPos = new ArrayList<>();
        // Rows stay in the DAO's order; the result is that order minus any rows the camera filter
        // drops.
        List<HousePropertyPo> housePropertyPos = mHousePropertyDao.getHousePropertyPo(whereMap);
        for (HousePropertyPo housePropertyPo : housePropertyPos) {
            OutDMeterHousePropertyPo outDMeterHousePropertyPo = new OutDMeterHousePropertyPo();
            outDMeterHousePropertyPo.setHousePropertyId(housePropertyPo.getHousePropertyId());

            //address
            SvcCommunityDao.SvcCommunityQueryObj svcCommunityQueryObj = new SvcCommunityDao.SvcCommunityQueryObj();
            svcCommunityQueryObj.setCommunityId(housePropertyPo.getCommunityId());
            // Only the first community found is used; with no match the address simply starts at
            // the building.
            List<SvcCommunityPo> communityPos = mSvcCommunityDao.findAll(svcCommunityQueryObj);
            String addr = "";
            if (communityPos != null && communityPos.size() > 0) {
                addr = addr + communityPos.get(0).getCommunityName();
            }
            // The parts are joined with no separator: community "Park", building "3", unit "2" and
            // room "101" give "Park32101".
            outDMeterHousePropertyPo.setAddress(addr + housePropertyPo.getBuilding() + housePropertyPo.getHouseUnit() + housePropertyPo.getRoomNo());

            // 表钢号
            MeterInfoDao.MeterInfoQuery queryObj = new MeterInfoDao.MeterInfoQuery();
            queryObj.setHousePropertyId(housePropertyPo.getHousePropertyId());
            List<EmpMeterInfoPo> meterInfoPos = mMeterInfoDao.findList(EmpMeterInfoPo.class, queryObj);
            StringBuffer steelGrade = new StringBuffer();
            if (meterInfoPos != null && meterInfoPos.size() > 0) {
                for (EmpMeterInfoPo meterInfoPo : meterInfoPos) {
                    if (!TextUtils.isEmpty(meterInfoPo.getRealSteelGrade())) {
                        // A comma goes before each grade except the first one kept, so empty
                        // grades leave no stray commas: grades "A", "", "B" give "A,B".
                        steelGrade.append(TextUtils.isEmpty(steelGrade) ? "" : ",");
                        steelGrade.append(meterInfoPo.getRealSteelGrade());
                    }
                }
            }
            // Empty string when the house has no meters or none of them has a grade.
            outDMeterHousePropertyPo.setTableSteelGrade(steelGrade.toString());
            // name
            CustomerPo customerPo = new CustomerPo();
            customerPo.setCustomerId(housePropertyPo.getCustomerId());
            // Only the first matching customer's name is used; with no match the name stays unset.
            List<EmpCustomerPo> customerPos = mCustomerDao.findList(EmpCustomerPo.class, customerPo);
            if (customerPos != null && customerPos.size() > 0) {
                outDMeterHousePropertyPo.setName(customerPos.get(0).getName());
            }
            // 拍照状态
            List<OutdoorWallWatchImgPo> outDoorWallWatchImgPoList = findOutDoorsImag(housePropertyPo.getHousePropertyId());
            outDMeterHousePropertyPo.setImages(outDoorWallWatchImgPoList);
            // cameraState comes from the same map used for the DAO query. Missing or "0" keeps
            // every row, "1" keeps houses with at least one image, "2" keeps houses with none, and
            // any other value keeps no rows.
            String cameraState = whereMap.get("cameraState");
            if (cameraState != null && !cameraState.equals("0")) {
                if (cameraState.equals("1")
                        && outDoorWallWatchImgPoList != null && outDoorWallWatchImgPoList.size() > 0) {
                    outDMeterHousePropertyPos.add(outDMeterHousePropertyPo);
                } else if (cameraState.equals("2")
                        && outDoorWallWatchImgPoList.size() == 0) {
                    outDMeterHousePropertyPos.add(outDMeterHousePropertyPo);
                }
            } else {
                outDMeterHousePropertyPos.add(outDMeterHousePropertyPo);
            }

        }

        return outDMeterHousePropertyPos;
    }

    @Override
    public void addOutDoorsImag(List<OutdoorWallWatchImgPo> outdoorWallWatchImgPo) {
        // A null or empty list does nothing; otherwise each image is inserted separately, in list
        // order.
        if (outdoorWallWatchImgPo != null && outdoorWallWatchImgPo.size() != 0) {
            for (OutdoorWallWatchImgPo po : outdoorWallWatchImgPo) {
                mOutdoorWallWatchImgDao.insertData(po);
            }
        }
    }

    @Override
    public List<OutdoorWallWatchImgPo> findOutDoorsImag(String housePropertyId) {
        // Also called by getOutDMeterHousePropertyPo for each house, so what this returns decides
        // that house's camera-state filtering.
        return mOutdoorWallWatchImgDao.findList(housePropertyId);
    }

    @Override
    public void deleteByHousePropertyId(String housePropertyId) {
        // Deletes through the same DAO that findOutDoorsImag reads, keyed by the same house
        // property id.
        mOutdoorWallWatchImgDao.deleteByHousePropertyId(housePropertyId);
    }
}
