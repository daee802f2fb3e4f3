/*
 * Extends the station-storage record with the station's material stock list, service class ids,
 * city and a newly chosen station name. It orders instances by station name. compareTo uses a
 * Collator for the China locale, so sorting a list of these beans follows that locale's collation
 * rather than plain char order.
 */
package com.pridezo.dataaccess.material.domain;

import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EmpSvcStationStorageBean extends SvcStationStoragePo implements Comparable<EmpSvcStationStorageBean>{
    private String serviceClassIdList;
    private List<MaterialStockInventoryPo> materialList;
    /**
     * Starts as an empty HashMap, so the getter returns a usable map until a setter replaces it.
     */
    private Map<String, String> serviceClassIdListMap = new HashMap<String, String>();
    private String newStationName;//新名称。单项选择后保存
    private String cityId;//站点所属城市
    /**
     * transient keeps the Collator out of Java serialization, so a deserialized bean has null
     * here. compareTo handles that by recreating the Collator before use.
     */
    transient Comparator comparator = Collator.getInstance(Locale.CHINA);

    public String getNewStationName() {
        return newStationName;
    }

    public void setNewStationName(String newStationName) {
        this.newStationName = newStationName;
    }

    public List<MaterialStockInventoryPo> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialStockInventoryPo> materialList) {
        this.materialList = materialList;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getServiceClassIdList() {
        return serviceClassIdList;
    }

    public void setServiceClassIdList(String serviceClassIdList) {
        this.serviceClassIdList = serviceClassIdList;
    }

    public Map<String, String> getServiceClassIdListMap() {
        return serviceClassIdListMap;
    }

    public void setServiceClassIdListMap(Map<String, String> serviceClassIdListMap) {
        this.serviceClassIdListMap = serviceClassIdListMap;
    }


    @Override
    public int compareTo(EmpSvcStationStorageBean empSvcStationStorageBean) {
        if (comparator == null) {
            comparator = Collator.getInstance(Locale.CHINA);
        }
        // Compares this bean's inherited stationName with the other bean's getStationName(). A
        // negative result sorts this bean first.
        return comparator.compare(stationName, empSvcStationStorageBean.getStationName());
    }
}
