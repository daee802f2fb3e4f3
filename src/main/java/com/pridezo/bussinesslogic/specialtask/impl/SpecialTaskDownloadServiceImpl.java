/*
 * Stores a downloaded special-task payload and customer master data in the local database. A
 * caller passes a JSON string to insertTaskDatabase or inserterMaster. Each of these clears the
 * per-table buffers with initAllList, walks the parsed maps and appends rows to the tempN list for
 * each target table, stamping link ids such as housePropertyId, customerId and workOrderId onto
 * the child maps as it goes. saveData then writes every non-empty buffer in a fixed table order
 * through batchInsert, in chunks of 100 rows. Special tasks, houses, customers and family members
 * that are already stored, or already buffered in the same call, are skipped. The buffers and the
 * insertFailed flag are instance fields shared by all these steps, so every call fills and then
 * reads back the same fields.
 */
package com.pridezo.bussinesslogic.specialtask.impl;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.specialtask.service.SpecialTaskDownloadService;
import com.pridezo.dataaccess.basedata.dao.BasedataDownloadDao;
import com.pridezo.dataaccess.basedata.dao.FamilyRolesInfoDao;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.specialtask.dao.EmpSvcUserLevelTaskDetailDao;
import com.pridezo.dataaccess.specialtask.dao.SvcSpecialTaskDownloadDao;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 专项任务下载接口实现类
 */

public class SpecialTaskDownloadServiceImpl extends BaseService implements SpecialTaskDownloadService {

    /**
     * Each tempN list buffers the rows for one table between initAllList and saveData. The lists
     * are null until initAllList runs, so the .add calls in handleMasterData would throw if it ran
     * first.
     */
    List<Map<String, Object>> temp0 = null;//专项
    List<Map<String, Object>> temp1 = null;//客户
    List<Map<String, Object>> temp2 = null;// 房产
    List<Map<String, Object>> temp3 = null;// 表
    List<Map<String, Object>> temp4 = null;// 保护卡
    List<Map<String, Object>> temp5 = null;// 卡信息
    List<Map<String, Object>> temp6 = null;// 设备
    List<Map<String, Object>> temp7 = null;// 配件
    List<Map<String, Object>> temp8 = null;// 隐患信息
    List<Map<String, Object>> temp9 = null;// 安全检查记录
    List<Map<String, Object>> temp10 = null;// 隐患图片
    List<Map<String, Object>> temp11 = null;// 设施
    List<Map<String, Object>> temp12 = null;// 隐患的排除措施
    SyncOrderUploadService syncOrderUploadService;

    private List<Map<String, Object>> temp28 = null;// 家庭其他成员信息
    /**
     * temp13 through temp20 buffer rows, in that order, for svc_order_service_company,
     * svc_order_service_class, equipment_and_facility_image, md_accident_event,
     * md_hiddenDanger_log_po, technical_means_number, fitting_image_po and verification_image_po,
     * as saveData maps them.
     */
    private List<Map<String, Object>> temp13 = null;
    private List<Map<String, Object>> temp14 = null;
    private List<Map<String, Object>> temp15 = null;
    private List<Map<String, Object>> temp16 = null;
    private List<Map<String, Object>> temp17 = null;
    private List<Map<String, Object>> temp18 = null;
    private List<Map<String, Object>> temp19 = null;
    private List<Map<String, Object>> temp20 = null;

    private final BasedataDownloadDao mBasedataDownloadDao;
    private final SvcSpecialTaskDownloadDao svcSpecialTaskDownloadDao;
    private final IHousePropertyService housePropertyService;
    private final SyncOrderUploadDao mSyncOrderUploadDao;
    private final EmpSvcUserLevelTaskDetailDao empSvcUserLevelTaskDetailDao;
    private final FamilyRolesInfoDao mFamilyRolesInfoDao;
    //本次写入是否有批次失败
    private boolean insertFailed = false;


    /**
     * Builds every DAO and the house-property service on the mContext held by the base class. The
     * fields are final, so one instance keeps these collaborators for its whole life.
     */
    public SpecialTaskDownloadServiceImpl(Context context) {
        super(context);
        this.mBasedataDownloadDao = new BasedataDownloadDao(this.mContext);
        this.svcSpecialTaskDownloadDao = new SvcSpecialTaskDownloadDao(this.mContext);
        this.housePropertyService = new HousePropertyServiceImpl(this.mContext);
        this.mSyncOrderUploadDao = new SyncOrderUploadDao(this.mContext);
        this.empSvcUserLevelTaskDetailDao = new EmpSvcUserLevelTaskDetailDao(this.mContext);
        this.mFamilyRolesInfoDao = new FamilyRolesInfoDao(this.mContext);
    }

    @Override
    public boolean insertTaskDatabase(String body) {
        // fastjson2 parses the body using the Map<String, Object> type taken from the Gson
        // TypeToken. Nested objects and arrays come back as maps and lists, which the unchecked
        // casts below rely on, and the (Integer) casts rely on the id values being parsed as
        // Integer.
        Map<String, Object> specialTaskBody = JSON.parseObject(body, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (specialTaskBody == null) {
            return false;
        }
        initAllList();
        // Resetting the flag here means the return value reflects only the batches of this call.
        insertFailed = false;
        List<Map<String, Object>> userLevelTaskList = (List<Map<String, Object>>) specialTaskBody.get("userLevelTaskDetailList");
        List<Map<String, Object>> specialTaskList = (List<Map<String, Object>>) specialTaskBody.get("specialTaskList");
        List<Map<String, Object>> masterDataList = (List<Map<String, Object>>) specialTaskBody.get("masterDataList");
        List<Map<String, Object>> specialTaskResList = specialTaskList == null ? new ArrayList<>() : specialTaskList;
        for (Map<String, Object> specialTask : specialTaskResList) {
            if (specialTask == null) {
                continue;
            }
            Integer specialTaskId = (Integer) specialTask.get("specialTaskId");
            // A task whose id is already stored is left out of temp0, so it is neither inserted
            // again nor overwritten. A missing id becomes the string "null" in this lookup.
            if (svcSpecialTaskDownloadDao.selectSpecialTaskById(String.valueOf(specialTaskId)) != null) {
                continue;
            }
            temp0.add(specialTask);
        }
        List<Integer> userLevelTaskDetailIds = new ArrayList<>();
        for (Map<String, Object> userLevelTaskDetail : userLevelTaskList == null ? new ArrayList<Map<String, Object>>() : userLevelTaskList) {
            if (userLevelTaskDetail == null){
                continue;
            }
            // Every detail id is collected, including one whose key is absent, because the list
            // feeds the delete at deletePartSpecialTask.
            Integer userLevelTaskDetailId = (Integer) userLevelTaskDetail.get("userLevelTaskDetailId");
            userLevelTaskDetailIds.add(userLevelTaskDetailId);
            List<Map<String, Object>> serviceAreaList = (List<Map<String, Object>>) userLevelTaskDetail.get("serviceAreaList");
            if (serviceAreaList != null){
                for (Map<String, Object> serviceArea : serviceAreaList) {
                    // The parent detail id is written into each service-area and service-class map
                    // as workOrderId, which links those rows to their task detail once they are
                    // inserted.
                    serviceArea.put("workOrderId", userLevelTaskDetailId);
                    temp13.add(serviceArea);
                }
            }
            List<Map<String, Object>> serviceClassList = (List<Map<String, Object>>) userLevelTaskDetail.get("serviceClassList");
            if (serviceClassList != null){
                for (Map<String, Object> serviceClass : serviceClassList) {
                    serviceClass.put("workOrderId", userLevelTaskDetailId);
                    temp14.add(serviceClass);
                }
            }
        }
        // Stored rows for these detail ids are deleted before the downloaded details are inserted
        // again, so a re-download replaces the old rows rather than adding duplicates next to
        // them.
        empSvcUserLevelTaskDetailDao.deletePartSpecialTask(userLevelTaskDetailIds);
        masterDataList = masterDataList == null ? new ArrayList<>() : masterDataList;
        for (Map<String, Object> subBody : masterDataList) {
            if (subBody != null) {
                // Each masterDataList entry wraps the real master map under the "masterData" key,
                // and handleMasterDataByList unwraps it.
                handleMasterDataByList(subBody);
            }
        }
        // The task details are written directly from the parsed list and not through a buffer.
        // They therefore go in before anything saveData writes, and a failed batch here also sets
        // insertFailed.
        if (userLevelTaskList != null && userLevelTaskList.size() > 0) {
            String[] cols = mBasedataDownloadDao.selectColumns("svc_user_level_task_detail");
            batchInsert("svc_user_level_task_detail", userLevelTaskList, cols);
        }
        saveData();
        // The result is true only when no batch failed, either for the task details or for any
        // table in saveData.
        return !insertFailed;
    }

    @Override
    public void inserterMaster(String body) {
        // The buffers must be fresh before handleMasterData fills them. Otherwise rows left from
        // an earlier call on this instance would be written again.
        initAllList();
        Map<String, Object> masterBody = JSON.parseObject(body, new TypeToken<Map<String, Object>>() {
        }.getType());
        // A body that parses to null makes handleMasterData skip everything, so saveData then
        // writes nothing.
        handleMasterData(masterBody);
        saveData();
    }


    /**
     * 数据保存
     */
    private void saveData() {

        // Each block below runs only when its buffer holds rows. It fetches the target table's
        // column list and passes that list to batchInsert together with the rows. A failed batch
        // in one table does not stop the tables after it.
        String[] cols;
        // temp0, temp13 and temp14 are filled only by insertTaskDatabase, so after inserterMaster
        // these three blocks always see empty lists.
        if (temp0.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("svc_special_task");
            batchInsert("svc_special_task", temp0, cols);
        }

        if (temp1.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("customer");
            batchInsert("customer", temp1, cols);
        }

        if (temp2.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("house_property");
            batchInsert("house_property", temp2, cols);
        }

        if (temp3.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("meter_info");
            batchInsert("meter_info", temp3, cols);
        }
        if (temp4.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("protection_card_info");
            batchInsert("protection_card_info", temp4, cols);
        }
        if (temp5.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("card_info");
            batchInsert("card_info", temp5, cols);
        }
        if (temp6.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("equipment_info");
            batchInsert("equipment_info", temp6, cols);
        }
        if (temp7.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("parts_info");
            batchInsert("parts_info", temp7, cols);
        }
        if (temp8.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("svc_hidden_danger_info");
            batchInsert("svc_hidden_danger_info", temp8, cols);
        }
        if (temp9.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("security_check");
            batchInsert("security_check", temp9, cols);
        }
        if (temp10.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("svc_hidden_danger_image");
            batchInsert("svc_hidden_danger_image", temp10, cols);
        }
        if (temp11.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("md_facilities");
            batchInsert("md_facilities", temp11, cols);
        }
        if (temp28.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("family_roles_info");
            batchInsert("family_roles_info", temp28, cols);
        }
        if (temp12.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("hidden_take_steps");
            batchInsert("hidden_take_steps", temp12, cols);
        }
        if (temp13.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("svc_order_service_company");
            batchInsert("svc_order_service_company", temp13, cols);
        }
        if (temp14.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("svc_order_service_class");
            batchInsert("svc_order_service_class", temp14, cols);
        }
        if (temp15.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("equipment_and_facility_image");
            batchInsert("equipment_and_facility_image", temp15, cols);
        }
        if (temp16.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("md_accident_event");
            batchInsert("md_accident_event", temp16, cols);
        }
        if (temp17.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("md_hiddenDanger_log_po");
            batchInsert("md_hiddenDanger_log_po", temp17, cols);
        }
        if (temp18.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("technical_means_number");
            batchInsert("technical_means_number", temp18, cols);
        }
        if (temp19.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("fitting_image_po");
            batchInsert("fitting_image_po", temp19, cols);
        }
        if (temp20.size() > 0) {
            cols = this.mBasedataDownloadDao.selectColumns("verification_image_po");
            batchInsert("verification_image_po", temp20, cols);
        }

    }

    /**
     * 初始化所有的list集合
     */
    private void initAllList() {
        // Each list is replaced by a new empty one rather than cleared, so every call starts with
        // no rows from a previous call.
        temp0 = new ArrayList<>();
        temp1 = new ArrayList<>();
        temp2 = new ArrayList<>();
        temp3 = new ArrayList<>();
        temp4 = new ArrayList<>();
        temp5 = new ArrayList<>();
        temp6 = new ArrayList<>();
        temp7 = new ArrayList<>();
        temp8 = new ArrayList<>();
        temp9 = new ArrayList<>();
        temp10 = new ArrayList<>();
        temp11 = new ArrayList<>();
        temp12 = new ArrayList<>();

        temp28 = new ArrayList<>();
        temp13 = new ArrayList<>();
        temp14 = new ArrayList<>();
        temp15 = new ArrayList<>();
        temp16 = new ArrayList<>();
        temp17 = new ArrayList<>();
        temp18 = new ArrayList<>();
        temp19 = new ArrayList<>();
        temp20 = new ArrayList<>();
    }


    private String handleMasterDataByList(Map<String, Object> data) throws BusinessException {
        // A null or missing "masterData" value is passed on as null, and handleMasterData then
        // returns "".
        Map<String, Object> map = (Map<String, Object>) data.get("masterData");
        return handleMasterData(map);
    }

    /**
     * 主数据处理
     *
     * @throws BusinessException
     */
    private String handleMasterData(Map<String, Object> map) throws BusinessException {
        // The return value is the id of the last house property handled, whether it was found
        // stored, found already buffered or newly buffered. It is "" when there are none. The
        // callers in this class ignore it.
        String housePropertyIds = "";
        if (map != null) {
            List<Map<String, Object>> housePropertyList = (List<Map<String, Object>>) map.get("housePropertyInfoList");
            if (housePropertyList != null && housePropertyList.size() > 0) {
                housePropertyIds = "";
                for (Map<String, Object> housePropertyMap : housePropertyList) {
                    // A house entry with no id is logged with its customer's id and name and is
                    // skipped, together with all of its nested data.
                    if (housePropertyMap.get("housePropertyId") == null) {
                        TLog.w("客户id:" + map.get("customerId") + " 姓名:" + map.get("name") + " 房产id为null");
                        continue;
                    }
                    boolean needAdd = true;
                    // A house already in the local database is skipped along with every nested
                    // meter, device, facility, danger and record list; only its id is kept as the
                    // return value.
                    HousePropertyPo housePropertyPo = housePropertyService.findById("" + housePropertyMap.get("housePropertyId"));
                    if (housePropertyPo == null) {
                        // A house missing from the database can still be a duplicate within this
                        // same download, so the buffered houses in temp2 are searched for the same
                        // id.
                        if (temp2 != null && temp2.size() > 0) {
                            for (Map<String, Object> map2 : temp2) {
                                if (housePropertyMap.get("housePropertyId").equals(map2.get("housePropertyId"))) {
                                    // 这里存在重复的房产id
                                    housePropertyIds = housePropertyMap.get("housePropertyId").toString();
                                    needAdd = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        housePropertyIds = housePropertyPo.getHousePropertyId();
                        needAdd = false;
                    }
                    if (needAdd) {
                        Boolean callback = true;
                        // A customer is buffered only when it is in neither temp1 nor the
                        // database. A customer with several new houses is therefore added once, on
                        // its first house.
                        if (temp1 != null && temp1.size() > 0) {
                            for (Map<String, Object> map2 : temp1) {
                                if (map.get("customerId").equals(map2.get("customerId"))) {
                                    callback = false;
                                    break;
                                }
                            }
                        }
                        if (callback) {
                            if (mSyncOrderUploadDao.selectCustomerByCustomerId(String.valueOf(map.get("customerId"))) == null) {
                                // The master map itself, nested lists included, is the row
                                // buffered for the customer table.
                                temp1.add(map);
                            }
                        }
                        // The singleton list makes this loop body run exactly once, for the
                        // current house map.
                        for (Map<String, Object> housePropertyTemp : Collections.singletonList(housePropertyMap)) {
                            housePropertyIds = "" + housePropertyTemp.get("housePropertyId");
                            // The customer id is copied onto the house row so the stored house
                            // links to its customer.
                            housePropertyTemp.put("customerId", map.get("customerId"));
                            temp2.add(housePropertyTemp);
                            List<Map<String, Object>> meterInfoList = housePropertyTemp.get("meterInfoLst") == null ? new ArrayList<>() : (List<Map<String, Object>>) housePropertyTemp.get("meterInfoLst");
                            for (Map<String, Object> meterInfoMap : meterInfoList) {
                                meterInfoMap.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                List<Map<String, Object>> specialContractPoList = (List<Map<String, Object>>) meterInfoMap.get("specialContractPoList");
                                if (specialContractPoList != null && specialContractPoList.size() > 0) {
                                    // Each contract overwrites the same four keys on the meter, so
                                    // only the last contract in the list survives. For example,
                                    // with contracts A and then B, the meter row carries B's
                                    // numbers and ids.
                                    for (Map<String, Object> specialContractPo : specialContractPoList) {
                                        meterInfoMap.put("specialContractNo", specialContractPo.get("specialContractNo"));
                                        meterInfoMap.put("contractAccountId", specialContractPo.get("contractAccountId"));
                                        meterInfoMap.put("contractNo", specialContractPo.get("contractNo"));
                                        meterInfoMap.put("specialContractId", specialContractPo.get("specialContractId"));
                                    }
                                } else {
                                    // This puts the existing value back unchanged, but the cast
                                    // means a non-Integer contractAccountId throws here.
                                    meterInfoMap.put("contractAccountId", (Integer) meterInfoMap.get("contractAccountId"));
                                }
                                temp3.add(meterInfoMap);
                                Map<String, Object> protectionCard = (Map<String, Object>) meterInfoMap.get("protectionCard");
                                if (protectionCard != null && protectionCard.size() > 0) {
                                    // Protection cards are buffered as received; no link id is
                                    // stamped onto them here.
                                    temp4.add(protectionCard);
                                }
                                Map<String, Object> cardInfo = (Map<String, Object>) meterInfoMap.get("cardInfoResultPo");
                                if (cardInfo != null && cardInfo.size() > 0) {
                                    // The card row takes the meter's meterId, which links it to
                                    // that meter.
                                    cardInfo.put("meterId", meterInfoMap.get("meterId"));
                                    temp5.add(cardInfo);
                                }
                                // Verification reports are collected at three levels: meter,
                                // fitting and device. All of them go into temp20, and each is
                                // stamped with the house id.
                                List<Map<String, Object>> verificationReportDTOList = (List<Map<String, Object>>) meterInfoMap.get("verificationReportDTOList");
                                if (verificationReportDTOList != null) {
                                    for (Map<String, Object> verificationImageTemp : verificationReportDTOList) {
                                        verificationImageTemp.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                        temp20.add(verificationImageTemp);
                                    }
                                }
                            }
                            List<Map<String, Object>> deviceInfoList = (List<Map<String, Object>>) housePropertyTemp.get("deviceInfoLst");
                            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                                for (Map<String, Object> deviceInfo : deviceInfoList) {
                                    deviceInfo.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                    temp6.add(deviceInfo);
                                    List<Map<String, Object>> fittingInfoList = (List<Map<String, Object>>) deviceInfo.get("fittingInfoLst");
                                    if (fittingInfoList != null) {
                                        for (Map<String, Object> fittingInfo : fittingInfoList) {
                                            // Fittings are buffered without a housePropertyId
                                            // stamp. Their images carry the house id and use
                                            // relationId to point back to the fitting's fittingId.
                                            temp7.add(fittingInfo);
                                            List<Map<String, Object>> fittingImageList = (List<Map<String, Object>>) fittingInfo.get("fittingImageDTOList");
                                            if (fittingImageList != null) {
                                                for (Map<String, Object> fittingImage : fittingImageList) {
                                                    fittingImage.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                                    fittingImage.put("relationId", fittingInfo.get("fittingId"));
                                                    temp19.add(fittingImage);
                                                }
                                            }
                                            List<Map<String, Object>> verificationReportDTOList = (List<Map<String, Object>>) fittingInfo.get("verificationReportDTOList");
                                            if (verificationReportDTOList != null) {
                                                for (Map<String, Object> verificationImageTemp : verificationReportDTOList) {
                                                    verificationImageTemp.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                                    temp20.add(verificationImageTemp);
                                                }
                                            }
                                        }
                                    }
                                    List<Map<String, Object>> equipmentImageList = (List<Map<String, Object>>) deviceInfo.get("equipmentImageDTOList");
                                    if (equipmentImageList != null) {
                                        for (Map<String, Object> equipmentImage : equipmentImageList) {
                                            // Equipment images and facility images share temp15
                                            // and one table. imageType tells them apart ("1" for
                                            // equipment, "2" for facilities), and relationId holds
                                            // equipmentId or facilitiesCodeId to match.
                                            equipmentImage.put("imageType", "1");
                                            equipmentImage.put("relationId", deviceInfo.get("equipmentId"));
                                            equipmentImage.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                            temp15.add(equipmentImage);
                                        }
                                    }
                                    List<Map<String, Object>> verificationReportDTOList = (List<Map<String, Object>>) deviceInfo.get("verificationReportDTOList");
                                    if (verificationReportDTOList != null) {
                                        for (Map<String, Object> verificationImageTemp : verificationReportDTOList) {
                                            verificationImageTemp.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                            temp20.add(verificationImageTemp);
                                        }
                                    }
                                }
                            }
                            List<Map<String, Object>> facilitiesList = (List<Map<String, Object>>) housePropertyTemp.get("facilitiesList");
                            if (facilitiesList != null && facilitiesList.size() > 0) {
                                for (Map<String, Object> facilitiesMap : facilitiesList) {
                                    facilitiesMap.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                    temp11.add(facilitiesMap);
                                    List<Map<String, Object>> facilitiesImageDTOList = (List<Map<String, Object>>) facilitiesMap.get("facilitiesImageDTOList");
                                    if (facilitiesImageDTOList != null) {
                                        for (Map<String, Object> facilitiesImage : facilitiesImageDTOList) {
                                            facilitiesImage.put("imageType", "2");
                                            facilitiesImage.put("relationId", facilitiesMap.get("facilitiesCodeId"));
                                            facilitiesImage.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                            temp15.add(facilitiesImage);
                                        }
                                    }
                                }
                            }
                            List<Map<String, Object>> hiddenDangerLst = (List<Map<String, Object>>) housePropertyTemp.get("hiddenDangerLst");
                            if (hiddenDangerLst != null) {
                                for (Map<String, Object> hiddenDangerMap : hiddenDangerLst) {
                                    hiddenDangerMap.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                    List<Map<String, Object>> hiddenDangerImages = (List<Map<String, Object>>) hiddenDangerMap.get("hiddenDangerImages");
                                    if (hiddenDangerImages != null) {
                                        for (Map<String, Object> hiddenDangerImage : hiddenDangerImages) {
                                            // The danger's own images are buffered unchanged. Step
                                            // images, handled below, go into the same temp10 table
                                            // but receive generated ids.
                                            temp10.add(hiddenDangerImage);
                                        }
                                    }
                                    //将隐患的排除措施存入表中
                                    List<Map<String, Object>> takeStepDTOList = (List<Map<String, Object>>) hiddenDangerMap.get("takeStepDTOList");
                                    if (takeStepDTOList != null && takeStepDTOList.size() > 0) {
                                        // The danger row is flagged with takeStepsState "1" only
                                        // when it has at least one take-step.
                                        hiddenDangerMap.put("takeStepsState", "1");
                                        for (Map<String, Object> takeStepsMap : takeStepDTOList) {
                                            // Each step gets a new UUID. That UUID is copied onto
                                            // the step's images so they link to the step, and each
                                            // image also receives its own new UUID as
                                            // hiddenDangerImageId.
                                            String hiddenTakeStepsId = StringUtils.getUUid();
                                            takeStepsMap.put("hiddenTakeStepsId", hiddenTakeStepsId);
                                            takeStepsMap.put("hiddenDangerId", hiddenDangerMap.get("hiddenDangerId"));
                                            temp12.add(takeStepsMap);
                                            if (takeStepsMap.get("takeStepImages") != null) {
                                                List<Map<String, Object>> takeStepImages = (List<Map<String, Object>>) takeStepsMap.get("takeStepImages");
                                                for (Map<String, Object> takeStepImage : takeStepImages) {
                                                    takeStepImage.put("hiddenTakeStepsId", hiddenTakeStepsId);
                                                    takeStepImage.put("hiddenDangerId", hiddenDangerMap.get("hiddenDangerId"));
                                                    takeStepImage.put("hiddenDangerImageId", StringUtils.getUUid());
                                                    temp10.add(takeStepImage);
                                                }
                                            }
                                        }
                                    }
                                    List<Map<String, Object>> hiddenDangerLogDownLoadDTOList = (List<Map<String, Object>>) hiddenDangerMap.get("hiddenDangerLogDownLoadDTOList");
                                    if (hiddenDangerLogDownLoadDTOList != null) {
                                        for (Map<String, Object> hiddenDangerLog : hiddenDangerLogDownLoadDTOList) {
                                            temp17.add(hiddenDangerLog);
                                        }
                                    }
                                    // The danger map is buffered after its nested lists have been
                                    // processed. Because the same map object is added, the
                                    // takeStepsState flag set above is part of the row.
                                    temp8.add(hiddenDangerMap);
                                }
                            }
                            List<Map<String, Object>> checkRecordLst = (List<Map<String, Object>>) housePropertyTemp.get("checkRecordLst");
                            if (checkRecordLst != null) {
                                for (Map<String, Object> checkRecordMap : checkRecordLst) {
                                    checkRecordMap.put("housePropertyId", housePropertyTemp.get("housePropertyId"));
                                    temp9.add(checkRecordMap);
                                }
                            }
                            List<Map<String, Object>> mdAccidentEventInfoList = (List<Map<String, Object>>) housePropertyTemp.get("mdAccidentEventInfoList");
                            if (mdAccidentEventInfoList != null) {
                                for (Map<String, Object> mdAccidentEventInfo : mdAccidentEventInfoList) {
                                    temp16.add(mdAccidentEventInfo);
                                }
                            }
                            List<Map<String, Object>> technicalMeansNumberInfoList = (List<Map<String, Object>>) housePropertyTemp.get("technicalMeansNumberInfoList");
                            if (technicalMeansNumberInfoList != null) {
                                for (Map<String, Object> technicalMeansNumberInfo : technicalMeansNumberInfoList) {
                                    temp18.add(technicalMeansNumberInfo);
                                }
                            }
                        }
                    }
                }
            }

            // Family members are handled for every non-null master map, even when all of its
            // houses were skipped as already stored or had no id.
            List<Map<String, Object>> memberOfFamilyList = (List<Map<String, Object>>) map.get("memberOfFamilyList");
            if (memberOfFamilyList != null && memberOfFamilyList.size() > 0) {
                for (Map<String, Object> memberOfFamilyMap : memberOfFamilyList) {
                    Boolean isAdd = true;//防止重复插入同一客户的家庭成员
                    // Members are skipped when the database already holds role rows for the
                    // member's housePropertyId, read as a String. They are also skipped when
                    // temp28 already holds a row with the same customerId.
                    List<FamilyRolesInfoPo> roleList = mFamilyRolesInfoDao.getAllOtherRolesInfoData((String) memberOfFamilyMap.get("housePropertyId"));
                    if (roleList != null && roleList.size() > 0) {
                        isAdd = false;
                    } else if (temp28 != null && temp28.size() > 0) {
                        for (Map<String, Object> map2 : temp28) {
                            if (memberOfFamilyMap.get("customerId").equals(map2.get("customerId"))) {
                                isAdd = false;
                                break;
                            }
                        }
                    }
                    if (isAdd) {
                        // This repeats the query made above. On success the whole
                        // memberOfFamilyList is appended, not just the current member. For
                        // example, with two members of customer C, the first member appends both
                        // rows, and the second then finds C in temp28 and adds nothing.
                        if (mFamilyRolesInfoDao.getAllOtherRolesInfoData((String) memberOfFamilyMap.get("housePropertyId")) != null) {
                            for (Map<String, Object> memberOfFamily : memberOfFamilyList) {
                                temp28.add(memberOfFamily);
                            }
                        }
                    }
                }
            }

        }
        return housePropertyIds;
    }

    /**
     * The rows are split into chunks of 100, and the loop runs ceil(n/100) times. For 250 rows, j
     * takes the values 0, 1 and 2, giving row ranges [0,100), [100,200) and [200,250). A chunk
     * that throws sets insertFailed, and the loop carries on with the next chunk.
     */
    private void batchInsert(String tableName, List<Map<String, Object>> temp0, String[] cols) {
        for (int j = 0; j < temp0.size() / 100 + (temp0.size() % 100 > 0 ? 1 : 0); j++) {
            String sql = "";
            // Only a partial final chunk makes j equal n/100. For 200 rows the loop runs j = 0 and
            // 1, and both chunks go through the else branch with exactly 100 rows each.
            if (j == (temp0.size() / 100)) {
                sql = DBUtil.jointInsertSql(tableName,
                        temp0.subList(j * 100, temp0.size()), cols);
            } else {
                sql = DBUtil.jointInsertSql(tableName,
                        temp0.subList(j * 100, (j + 1) * 100), cols);
            }
            try {
                mBasedataDownloadDao.insertTable(sql);
            } catch (Exception e) {
                e.printStackTrace();
                insertFailed = true;
            }
        }
    }
}
