/*
 * Keeps an in-memory material request cart, grouped by station and by warehouse within each
 * station, and turns it into order JSON. addMaterialList is the single entry point that changes
 * the cart: it updates both the grouped map and a flat list of one-entry maps. Count, lookup and
 * JSON methods read the grouped map by station or company. The clear methods prune both structures
 * after an order is sent. Company-based lookups go through companyMap, which the constructor fills
 * only in many-company mode, so in single-company mode they return empty results or zero.
 */
package com.pridezo.emp.ui.workbench.MaterialOrder;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.MaterialStockBean;
import com.pridezo.emp.bean.MaterialStockSupplyBean;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialOrderImp {
    /**
     * Station id mapped to its warehouse groups; each MaterialStockBean holds the requested items
     * for one station, storage type and stock name.
     */
    private Map<Integer, List<MaterialStockBean>> materialMap = new HashMap<Integer, List<MaterialStockBean>>();
    /**
     * Flat record of every item with a positive applyCount, each held as a one-entry map keyed by
     * materialId + stationId + stationName, so an item can be found and removed by that string.
     */
    private List<Map<String, StockInventoryBean>> materialListMap = new ArrayList<Map<String, StockInventoryBean>>();
    /**
     * 公司id对应的站点仓库列表
     */
    private Map<String, List<SvcStationStoragePo>> companyMap = new HashMap<String, List<SvcStationStoragePo>>();
    /**
     * Shared instance created lazily by getInstance and dropped by clear.
     */
    private static MaterialOrderImp instance;

    /**
     * In many-company mode, loads every company and caches each company's station-storage list
     * under its company id. Integer.parseInt throws NumberFormatException if a company id is not
     * numeric.
     */
    public MaterialOrderImp() {
        if (BaseApplication.getInstance().isManyCompany()) {
            SvcCompanyInfoService companyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            List<SvcCompanyInfoPo> companyInfoPos = companyInfoService.findSvcCompanyInfo();
            for (SvcCompanyInfoPo po : companyInfoPos) {
                AccessoriesPriceService accessoriesPriceService = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
                List<SvcStationStoragePo> storagePos = accessoriesPriceService.findAllSvcStationStoragePo(Integer.parseInt(po.getCompanyId()));
                companyMap.put(po.getCompanyId(), storagePos);
            }
        }
    }

    /**
     * Builds the instance on first use, or after clear, so the company cache is loaded at that
     * point.
     */
    public static MaterialOrderImp getInstance() {
        if (instance == null) {
            instance = new MaterialOrderImp();
        }
        return instance;
    }

    /**
     * Only drops the shared reference; the next getInstance call builds a new, empty cart and
     * reloads the companies.
     */
    public void clear() {
        instance = null;
    }

    /**
     * Adds, replaces or removes one item; an applyCount of zero or less acts as a removal. A
     * matching group is one with the same stationId, storageType and stock name. For example, an
     * item with applyCount 3 replaces any item with the same materialId in that group, and the
     * same item sent again with applyCount 0 removes it, dropping the group if it is left empty.
     */
    public void addMaterialList(StockInventoryBean stockInventoryBean, String sName) {
        // Updates the flat list first, so it follows the same add-or-remove rule as the grouped
        // map.
        putMaterialMap(stockInventoryBean);
        List<MaterialStockBean>  materialStockBeens = materialMap.get(stockInventoryBean.stationId);
        if (materialStockBeens == null) {
            materialStockBeens = new ArrayList<MaterialStockBean>();
        }
        if (materialStockBeens != null) {
            int id = stockInventoryBean.storageLocationId;
            String materiaId = stockInventoryBean.materialId;
            int sId = stockInventoryBean.stationId;
            int stype = stockInventoryBean.storageType;
            // Appending "" turns a null name into the text "null", so equals can be called without
            // a null check and a null name matches a group stored with a null name.
            String stockName = sName + "";

            for (int i = 0; i < materialStockBeens.size(); i++) {
                List<StockInventoryBean> stockInventorys = materialStockBeens.get(i).materialInventoryList;
                String storageName = materialStockBeens.get(i).stockName + "";
                int stationId = materialStockBeens.get(i).stationId;
                int storageType = materialStockBeens.get(i).storageType;

                // Storage location id is not part of the match, so two groups can differ only by
                // location only if their stock names differ.
                if (sId == stationId && stype == storageType && storageName.equals(stockName)) {
                    if (stockInventorys != null && stockInventorys.size() > 0) {
                        for (int k = 0; k < stockInventorys.size(); k++) {
                            StockInventoryBean bean = stockInventorys.get(k);
                            // Only the first entry with this materialId is removed, which keeps at
                            // most one entry per material in a group as long as every add goes
                            // through here.
                            if (bean != null && materiaId.equals(bean.materialId)) {
                                stockInventorys.remove(k);
                                break;
                            }
                        }
                        // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly
                        // positive; for example, 2.5 is re-added and 0 is not.
                        if (stockInventoryBean.applyCount.compareTo(new BigDecimal(0)) == 1) {
                            stockInventorys.add(stockInventoryBean);
                        }
                        // Removing the item may empty the group, in which case the group itself is
                        // removed from the station's list.
                        if (stockInventorys.size() == 0) {
                            materialStockBeens.remove(i);
                        }
                        // A matching group was handled, so no new group is created.
                        return;
                    }
                }
            }
            // No group matched; a removal request for an item that is not in the cart needs no
            // further work.
            if (stockInventoryBean.applyCount.compareTo(new BigDecimal(0)) != 1) {
                return;
            }
            //如果没有该仓库就创建。
            MaterialStockBean materialStockBean = new MaterialStockBean();
            List<StockInventoryBean> newStockInventoryBeen = new ArrayList<StockInventoryBean>();
            newStockInventoryBeen.add(stockInventoryBean);
            materialStockBean.materialInventoryList = newStockInventoryBeen;
            materialStockBean.storageLocationId = stockInventoryBean.storageLocationId;
            materialStockBean.stockName = sName;
            materialStockBean.stationId = stockInventoryBean.stationId;
            materialStockBean.storageType = stockInventoryBean.storageType;
            materialStockBeens.add(materialStockBean);
            // Needed when the list was created above, because a new list is not in the map until
            // this put.
            materialMap.put(sId, materialStockBeens);
        }
    }

    /**
     * 存放材料
     */
    private void putMaterialMap(StockInventoryBean stockInventoryBean) {
        Map<String, StockInventoryBean> stockInventoryBeanMap = new HashMap<String, StockInventoryBean>();
        // The key is a plain string join; for example, material "M1", station 5 and station name
        // "A" give "M15A". Only this one-entry map is kept for the new item.
        stockInventoryBeanMap.put(stockInventoryBean.materialId + stockInventoryBean.stationId + stockInventoryBean.stationName, stockInventoryBean);
        // Drops earlier entries for the same key, so re-adding an item replaces it instead of
        // duplicating it.
        for (int i = 0; i < materialListMap.size(); i++) {
            Map<String, StockInventoryBean> mapBean = materialListMap.get(i);
            StockInventoryBean bean = mapBean.get(stockInventoryBean.materialId + stockInventoryBean.stationId + stockInventoryBean.stationName);
            if (bean != null) {
                materialListMap.remove(mapBean);
            }
        }
        // Same positive test as in addMaterialList, so an applyCount of zero only removes the
        // item.
        if (stockInventoryBean.applyCount.compareTo(new BigDecimal(0)) == 1) {

            materialListMap.add(stockInventoryBeanMap);
        }
    }

    /**
     * 获取站点申请材料的数量
     */
    public int getMaterialNum(int stationId) {
        // Counts item entries across all warehouse groups of the station, not quantities; an
        // unknown station gives 0.
        int materialNum = 0;
        if (materialMap.get(stationId) != null) {
            if (materialMap.get(stationId).size() > 0) {
                for (int i = 0; i < materialMap.get(stationId).size(); i++) {
                    List<StockInventoryBean> list = materialMap.get(stationId).get(i).materialInventoryList;
                    if (list != null) {
                        materialNum += list.size();
                    }
                }
            }
        }
        return materialNum;
    }

    /**
     * 获取某一个公司对应的站点申请材料的数量
     */
    public int getMaterialNumByCompanyId(String companyId) {
        int materialNum = 0;
        // The list is built fresh from companyMap, so an unknown company or single-company mode
        // gives 0.
        List<MaterialStockBean> materialstockBeen = getMaterialListByCompanyId(companyId);
        if (materialstockBeen != null) {
            if (materialstockBeen.size() > 0) {
                for (int i = 0; i < materialstockBeen.size(); i++) {
                    List<StockInventoryBean> list = materialstockBeen.get(i).materialInventoryList;
                    if (list != null) {
                        materialNum += list.size();
                    }
                }
            }
        }
        return materialNum;
    }

    /**
     * 获取订单json
     */
    public String getOrderJson(int stationId) {
        List<MaterialStockSupplyBean> list = new ArrayList<MaterialStockSupplyBean>();
        // Expects the station to have groups; each group becomes one supply entry.
        List<MaterialStockBean> materialStockBeanList = materialMap.get(stationId);
        for (MaterialStockBean bean : materialStockBeanList) {
            MaterialStockSupplyBean msb = new MaterialStockSupplyBean();
            // Supply and apply location both take the group's storage location id.
            msb.supplyLocationId = bean.storageLocationId;
            msb.applyLocationId = bean.storageLocationId;
            List<StockInventoryBean> materialInventoryBeanList = bean.materialInventoryList;
            if (materialInventoryBeanList != null && materialInventoryBeanList.size() > 0) {
                // Storage type and supplier employee come from the group's first item, so all
                // items in a group are treated as sharing them.
                msb.storageType = materialInventoryBeanList.get(0).storageType;
                msb.supplyEmpId = materialInventoryBeanList.get(0).empId;
                msb.materialInventoryList = materialInventoryBeanList;
            }
            list.add(msb);
        }
        return JsonUtils.toJson(list);
    }

    public String getOrderJsonByCompanyId(String compaynId) {
        List<MaterialStockSupplyBean> list = new ArrayList<MaterialStockSupplyBean>();
        // Walks the company's station-storage records and emits one entry per warehouse group of
        // each record's station.
        List<SvcStationStoragePo> storageList = companyMap.get(compaynId);
        if (storageList != null && storageList.size() > 0) {
            for (SvcStationStoragePo storage : storageList) {
                List<MaterialStockBean> materialStockBeanList = materialMap.get(storage.getStationId().intValue());
                if (materialStockBeanList != null) {
                    for (MaterialStockBean bean : materialStockBeanList) {
                        MaterialStockSupplyBean msb = new MaterialStockSupplyBean();
                        // The apply location comes from the company's storage record rather than
                        // from the group; the supply fields are left unset here.
                        msb.applyLocationId = storage.storageLocationId;
                        List<StockInventoryBean> materialInventoryBeanList = bean.materialInventoryList;
                        msb.materialInventoryList = materialInventoryBeanList;
                        list.add(msb);
                    }
                }
            }
        }
        return JsonUtils.toJson(list);
    }

    /**
     * 获取材料申请存放map
     */
    public Map<Integer, List<MaterialStockBean>> getMaterialMap(String compaynId) {
        // Many-company mode returns a new map limited to the company's stations, whose values are
        // still the live group lists.
        if (BaseApplication.getInstance().isManyCompany()) {
            Map<Integer, List<MaterialStockBean>> list = new HashMap<>();
            List<SvcStationStoragePo> storageList = companyMap.get(compaynId);
            if (storageList != null && storageList.size() > 0) {
                for (SvcStationStoragePo storage : storageList) {
                    if (materialMap.get(storage.getStationId().intValue()) != null) {
                        list.put(storage.getStationId(), materialMap.get(storage.getStationId().intValue()));
                    }
                }
            }
            return list;
        } else {
            // Single-company mode returns the live map itself, so changes made by the caller
            // change the cart.
            return materialMap;
        }
    }

    /**
     * 获取材料申请List
     */
    public List<MaterialStockBean> getMaterialListByCompanyId(String compaynId) {
        // New list, but it holds the same group objects stored in materialMap.
        List<MaterialStockBean> list = new ArrayList<>();
        List<SvcStationStoragePo> storageList = companyMap.get(compaynId);
        if (storageList != null && storageList.size() > 0) {
            for (SvcStationStoragePo storage : storageList) {
                if (materialMap.get(storage.getStationId().intValue()) != null) {
                    // The boxed station id matches the Integer keys used elsewhere, so this finds
                    // the same list as the int lookup above it.
                    list.addAll(materialMap.get(storage.getStationId()));
                }
            }
        }
        return list;
    }

    /**
     * 根据站点获取材料申请列表
     */
    public List<MaterialStockBean> getMaterialListBystationId(int stationId) {
        // Returns the live list, or null if the station has never had a group.
        return materialMap.get(stationId);

    }

    public List<Map<String, StockInventoryBean>> getMaterialListMap() {
        // Returns the live flat list, not a copy.
        return materialListMap;
    }

    /**
     * 按公司清理材料，失败的仓库材料保留
     */
    public void clearByCompanyId(String compaynId, HashMap<String, String> stockId_count_map) {
        // The map keys are "stationId_storageLocationId", for example "12_3"; any warehouse listed
        // there is treated as failed, and its items stay in both structures. With an empty map,
        // every item of the company's stations is cleared.
        List<SvcStationStoragePo> storageList = companyMap.get(compaynId);
        if (storageList != null && storageList.size() > 0) {
            for (SvcStationStoragePo storage : storageList) {
                //移除对应站点的静态数据
                List<MaterialStockBean> materialStockBeans = materialMap.get(storage.getStationId().intValue());
                if (materialStockBeans == null) {
                    continue;
                }
                if (materialStockBeans.size() != 0) {
                    for (MaterialStockBean materialStockBeanBean : materialStockBeans) {
                        List<StockInventoryBean> materialInventoryList = materialStockBeanBean.materialInventoryList;
                        for (StockInventoryBean sb : materialInventoryList) {
                            // The size is read before the inner loop, which is only safe because
                            // the loop breaks right after its single remove.
                            int length = materialListMap.size();

                            for (int i = 0; i < length; i++) {
                                Map<String, StockInventoryBean> materialListBean = materialListMap.get(i);
                                StockInventoryBean sbDeleteSucess = materialListBean.get(sb.materialId + sb.stationId + sb.stationName);

                                if (sbDeleteSucess != null) {
                                    // A flat-list entry is removed only when its item's station
                                    // and storage location are not in the failed map.
                                    if (stockId_count_map.size() == 0 || stockId_count_map.get(storage.getStationId() + "" + "_" + sbDeleteSucess.storageLocationId) == null) {
                                        materialListMap.remove(materialListBean);
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Collects the groups whose station and storage location are in the failed
                    // map, so they can be put back after the list is cleared.
                    List<MaterialStockBean> materialFailList = new ArrayList<MaterialStockBean>();
                    for (int i = 0; i < materialMap.get(storage.getStationId().intValue()).size(); i++) {
                        if (stockId_count_map.get(storage.getStationId().intValue() + "_" + materialMap.get(storage.getStationId().intValue()).get(i).storageLocationId) != null) {
                            materialFailList.add(materialMap.get(storage.getStationId()).get(i));
                        }
                    }
                    // Clears the same list object in place and refills it, so any reference
                    // returned by the getters sees the change.
                    materialMap.get(storage.getStationId().intValue()).clear();
                    if (materialFailList.size() > 0) {
                        materialMap.get(storage.getStationId().intValue()).addAll(materialFailList);
                    }
                } else {
                    // A station with an empty group list is skipped, and the company's later
                    // stations are still cleared.
                    continue;
                }
            }

        }


    }

    /**
     * 按站点清理材料
     */
    public void clearByStationId(int stationid) {
        // Removes every item of the station from the flat list, then clears the station's groups
        // in place, with no failure handling.
        List<MaterialStockBean> list = materialMap.get(stationid);
        if (list != null && list.size() != 0) {
            for (MaterialStockBean mb : list) {
                List<StockInventoryBean> materialInventoryList = mb.materialInventoryList;
                for (StockInventoryBean sb : materialInventoryList) {
                    int length = materialListMap.size();

                    for (int i = 0; i < length; i++) {
                        Map<String, StockInventoryBean> materialListBean = materialListMap.get(i);
                        StockInventoryBean sbDeleteSucess = materialListBean.get(sb.materialId + sb.stationId + sb.stationName);

                        if (sbDeleteSucess != null) {
                            materialListMap.remove(materialListBean);
                            break;

                        }
                    }
                }
            }
            // The list stays in the map, empty, so later counts for this station return 0.
            materialMap.get(stationid).clear();
        }
    }
}
