/*
 * Static helpers that fetch company and station data through services obtained from
 * ServiceFactory, and regroup sample material rows by station. getStations builds on
 * getSvcStationStoragePoByCompanyId. getManyListDate works only on the list it is given and makes
 * no service call.
 */
package com.pridezo.emp.ui.mine.utils;

import android.text.TextUtils;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterialMany;
import com.pridezo.emp.common.factory.ServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataUtil {
    public static List<SvcCompanyInfoPo> getSvcCompanyInfoPoList() {
        SvcCompanyInfoService svcCompanyInfoService = ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
        return svcCompanyInfoService.findSvcCompanyInfo();
    }

    /**
     * 根据区域ID,获取所有网点
     */
    public static List<SvcStationStoragePo> getSvcStationStoragePoByCompanyId(Integer areaId) {
        AccessoriesPriceService accessoriesPriceService = ServiceFactory.getService(AccessoriesPriceImpl.class);
        return accessoriesPriceService.getSvcStationStoragePoByCompanyId(areaId, "");
    }

    /**
     * 查某个区域下的所有仓库Id
     */
    public static List<Integer> getStations(Integer areaId) {
        // Starts empty so that a null result from the service yields an empty list rather than
        // null.
        List<Integer> stations = new ArrayList<>();
        List<SvcStationStoragePo> svcStationStoragePos = getSvcStationStoragePoByCompanyId(areaId);
        if (svcStationStoragePos != null) {
            for (SvcStationStoragePo po : svcStationStoragePos) {
                stations.add(po.getStationId());
            }
        }
        return stations;
    }

    /**
     * Groups rows by stationId into one EmpSampleDetailMaterialMany per distinct non-empty id,
     * then sorts the groups by their natural ordering. Null input returns null, and an empty list
     * returns an empty list. For station ids "A", "B", "A", "" the result holds group A with two
     * rows and group B with one, and the row with the empty id is dropped.
     */
    public static List<EmpSampleDetailMaterialMany> getManyListDate(List<EmpSampleDetailMaterial> empSampleDetailMaterialList) {
        if (empSampleDetailMaterialList == null) return null;

        List<EmpSampleDetailMaterialMany> empSampleDetailMaterialManyList = new ArrayList<>();
        // Holds distinct station ids in first-seen order; contains() scans the whole list for each
        // row.
        List<String> listStationId = new ArrayList<>();
        for (EmpSampleDetailMaterial empSampleDetailMaterial : empSampleDetailMaterialList) {
            String stationId = empSampleDetailMaterial.stationId;
            if (!TextUtils.isEmpty(stationId) && !listStationId.contains(stationId)) {
                listStationId.add(stationId);
            }
        }
        for (String stationId : listStationId) {
            EmpSampleDetailMaterialMany empSampleDetailMaterialMany = new EmpSampleDetailMaterialMany();
            empSampleDetailMaterialMany.stationId = stationId;
            empSampleDetailMaterialMany.empSampleDetailMaterials = new ArrayList<>();
            // Each group rescans the whole input, so the work grows with stations times rows.
            for (EmpSampleDetailMaterial empSampleDetailMaterial : empSampleDetailMaterialList) {
                if (stationId.equals(empSampleDetailMaterial.stationId)) {
                    // This is overwritten on every match, so each group keeps the stationName of
                    // its last matching row.
                    empSampleDetailMaterialMany.stationName = empSampleDetailMaterial.stationName;
                    empSampleDetailMaterialMany.empSampleDetailMaterials.add(empSampleDetailMaterial);
                }
            }
            empSampleDetailMaterialManyList.add(empSampleDetailMaterialMany);
        }
        // Requires EmpSampleDetailMaterialMany to be Comparable. Before sorting, groups are in
        // order of first appearance.
        Collections.sort(empSampleDetailMaterialManyList);
        return empSampleDetailMaterialManyList;
    }
}
