/*
 * Turns downloaded work-order and house/customer JSON into rows for the local database. Each
 * public entry point parses the text into nested maps and resets the shared per-call lists with
 * initAllList. It then walks the maps through handle and handleMasterData, which sort each nested
 * record into the list for its table and stamp keys such as workOrderId, housePropertyId or
 * relationId onto it. insertDatabase then writes every non-empty list in batches of at most 100
 * rows. Work orders, house properties and customers already stored locally are skipped, not
 * overwritten.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.BasedataDownloadDao;
import com.pridezo.dataaccess.basedata.dao.FamilyRolesInfoDao;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.SyncStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载多个工单数据
 *
 */
public class MultiDownloadServiceImpl extends BaseService implements MultiDownloadService {
    //是否已包含工单号（去重）
    private Map<String, String> hasOrderId = null;
    //工单
    private List<Map<String, Object>> workOrderList = null;
    //用户
    private List<Map<String, Object>> customerList = null;
    //房屋
    private List<Map<String, Object>> housePropertyList = null;
    //表计信息
    private List<Map<String, Object>> meterInfoList = null;
    //保护卡
    private List<Map<String, Object>> protectionCardList = null;
    //卡信息
    private List<Map<String, Object>> cardInfoList = null;
    //设备信息信息
    private List<Map<String, Object>> equipmentInfoList = null;
    //配件信息
    private List<Map<String, Object>> partsInfoList = null;
    //隐患信息
    private List<Map<String, Object>> hiddenDangerInfoList = null;
    //安全检查记录
    private List<Map<String, Object>> securityCheckList = null;
    //服务项
    private List<Map<String, Object>> serviceItemList = null;
    //工单所用材料
    private List<Map<String, Object>> materialUsedList = null;
    //表计操作记录
    private List<Map<String, Object>> meterOperationHistoryList = null;
    //抄表信息
    private List<Map<String, Object>> meterReadInfoList = null;
    //现场信息
    private List<Map<String, Object>> liveSituationList = null;
    //隐患发现
    private List<Map<String, Object>> hiddenDangerInfoOrderList = null;
    //售后取消
    private List<Map<String, Object>> cancelRecordList = null;
    //客户签名
    private List<Map<String, Object>> userSignatureList = null;
    //现场拍照图片
    private List<Map<String, Object>> liveSituationImageList = null;
    //抄表拍照图片
    private List<Map<String, Object>> meterReadImageList = null;
    //表计操作的拍照图片
    private List<Map<String, Object>> meterOperationAtlasList = null;
    //隐患拍照信息
    private List<Map<String, Object>> hiddenDangerImageOrderList = null;
    //隐患关联工单
    private List<Map<String, Object>> hiddenDangerRelationList = null;
    //支付信息
    private List<Map<String, Object>> payDetailList = null;
    //隐患拍照图片
    private List<Map<String, Object>> hiddenDangerImageList = null;
    //保险单信息
    private List<Map<String, Object>> insuranceCertificateList = null;
    //工单拍照
    private List<Map<String, Object>> userOrderPhotographList = null;
    //现场拍照填单
    private List<Map<String, Object>> liveSituationDescriptionList = null;
    //客户关联用户信息
    private List<Map<String, Object>> familyRolesInfoList = null;
    //增值服务工单绑定关系记录
    private List<Map<String, Object>> preemptiveOrderInfoList = null;
    //安全设施信息表
    private List<Map<String, Object>> facilitiesList = null;
    //隐患改造使用步骤
    private List<Map<String, Object>> hiddenTakeStepsList = null;
    //服务区域信息
    private List<Map<String, Object>> serviceAreaList = null;
    //服务分类信息
    private List<Map<String, Object>> serviceClassList = null;
    //设备_设施图片信息
    private List<Map<String, Object>> equipmentAndFacilityImageList = null;
    // 工单事件信息
    private List<Map<String, Object>> accidentEventList = null;
    // 售后工单商品信息实体
    private List<Map<String, Object>> saleOrderItemList = null;
    // 隐患口整改影响的人物信息中
    private List<Map<String, Object>> hiddenDangerLogList = null;
    // 技防措施表
    private List<Map<String, Object>> technicalMeansNumberList = null;
    // 配件照片表
    private List<Map<String, Object>> fittingImageList = null;
    // 核验照片表
    private List<Map<String, Object>> verificationImageList = null;

    /**
     * These initializers run after super(context) returns, so every DAO and service is built with
     * the context that BaseService holds. All of them share that one context for the life of this
     * object.
     */
    private final BasedataDownloadDao mBasedataDownloadDao = new BasedataDownloadDao(mContext);
    private final SyncOrderUploadDao mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
    private final IHousePropertyService housePropertyService = new HousePropertyServiceImpl(mContext);
    private final EmpSvcWorkOrderDao empSvcWorkOrderDao = new EmpSvcWorkOrderDao(mContext);
    /**
     * Used only by insertOrderDatabase, to run the sync operation on local work orders that the
     * latest download no longer lists.
     */
    SyncOrderUploadService syncOrderUploadService = new SyncOrderUploadServiceImpl(mContext);
    private final FamilyRolesInfoDao mFamilyRolesInfoDao = new FamilyRolesInfoDao(mContext);
    //本次写入是否有批次失败
    private boolean insertFailed = false;

    /**
     * The context goes only to the base class; the field initializers above read it back from
     * there.
     */
    public MultiDownloadServiceImpl(Context context) {
        super(context);
    }

    /**
     * 自动下载多个工单及其关联数据
     */
    @Override
    public boolean insertOrderDatabase(String result, String date) {
        // The whole response body is parsed into a generic map, so nested objects arrive as maps
        // and arrays as lists. A null parse result ends the call with false before any list is
        // reset.
        Map<String, Object> resultMap = JSON.parseObject(result, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (resultMap == null) {
            return false;
        }
        // This must run before handle, because handle appends to these lists and also to
        // hasOrderId. Without it, rows from an earlier call would be written again.
        initAllList();
        List<Integer> orderIdList = new ArrayList<>();
        List<Map<String, Object>> orderList = (List<Map<String, Object>>) resultMap.get("orderList");
        if (orderList != null) {
            // Null entries in the array are skipped. Every other entry is checked against the
            // local work order table by its workOrderId.
            for (Map<String, Object> order : orderList) {
                if (order == null) {
                    continue;
                }
                Object orderId = order.get("workOrderId");
                SvcWorkOrderPo svcWorkOrderPo = mSyncOrderUploadDao.selectWorkOrderByWorkOrderId(String.valueOf(orderId));
                // The id is recorded before the local-existence check, so orders already on the
                // device still count as present in this download. They are therefore not picked up
                // by findLocalNotExistsOrderId below.
                orderIdList.add((Integer) orderId);
                // An order that is already stored locally is left as it is. Its nested data,
                // master data included, is not processed again.
                if (svcWorkOrderPo != null) {
                    continue;
                }
                handle(order);
            }
        }

        // 本地存在但本次下载中没有的工单，逐个同步处理
        List<Integer> notExistOrder = empSvcWorkOrderDao.findLocalNotExistsOrderId(orderIdList, date);
        // Each local order the query returns is synced one at a time. This happens before the new
        // rows are inserted, so this pass only works on orders that were already stored.
        for (Integer id : notExistOrder) {
            syncOrderUploadService.syncOrderOperation(id, false, false);
        }

        // The result is true only if every batch insert for every table succeeded. Duplicate or
        // malformed rows make it false but do not undo the batches that succeeded.
        return insertDatabase();
    }

    /**
     * 自动下载单个工单及其关联数据
     */
    @Override
    public boolean insertSingleOrderData(String result){
        // Single-order variant: the response holds one work order under the key "workOrder"
        // instead of an array under "orderList".
        Map<String, Object> resultMap = JSON.parseObject(result, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (resultMap == null) {
            return false;
        }
        Map<String, Object> order = (Map<String, Object>) resultMap.get("workOrder");
        // A missing "workOrder" object counts as a failed download and returns false without
        // touching the database.
        if (order == null) {
            return false;
        }
        SvcWorkOrderPo svcWorkOrderPo = mSyncOrderUploadDao.selectWorkOrderByWorkOrderId(String.valueOf(((Map<String, Object>) resultMap.get("workOrder")).get("workOrderId")));
        // An order that already exists locally counts as success. true is returned without writing
        // anything, so the caller cannot tell a skip from a fresh insert.
        if (svcWorkOrderPo != null){
            return true;
        }

        // The lists are reset only after the existence check, so an early return leaves them as
        // they were.
        initAllList();
        order = (Map<String, Object>) resultMap.get("workOrder");
        // handle also collects the order's lastWorkOrder and its master data, so one call can
        // write rows into many tables.
        handle(order);
        return insertDatabase();
    }

    /**
     * 查询用户/房屋信息
     */
    @Override
    public String insertMasterData(String result) throws Exception {
        // The house and customer data sits under the "masterData" key of the response. It is
        // handed on to masterData, which returns the house property id.
        Map<String, Object> resultMap = JSON.parseObject(result, new TypeToken<Map<String, Object>>() {
        }.getType());
        return masterData((Map<String, Object>) resultMap.get("masterData"));
    }

    /**
     * 查看房屋信息
     */
    @Override
    public String insertMasterDataInfo(String result) throws Exception {
        // Unlike insertMasterData, the parsed map itself is treated as the master data object,
        // with no "masterData" wrapper.
        Map<String, Object> resultMap = JSON.parseObject(result, new TypeToken<Map<String, Object>>() {
        }.getType());
        return masterData(resultMap);
    }

    /**
     * 查询用户/房屋信息
     */
    private String masterData(Map<String, Object> resultMap) {
        // An empty string is the failure value for both master-data entry points.
        if (resultMap == null) {
            return "";
        }
        // The lists are reset here too, so master-data imports never mix with rows left over from
        // a work-order download.
        initAllList();
        //处理用户/房屋数据
        String housePropertyId = handleMasterData(resultMap);
        // A failed batch makes the whole call return "". The id of a house that may have been
        // partly written is then lost to the caller.
        if (!insertDatabase()) {
            return "";
        }
        // This is the id of the last house property handleMasterData met, whether it was new or
        // already known. It is "" when the data lists no house properties.
        return housePropertyId;
    }

    /**
     * 房屋信息删除
     */
    @Override
    public int deleteMasterData(String... sql) throws BusinessException {
        // Only the first argument is checked. It is taken as the house property id that the
        // related order data is deleted by. An empty first value returns -1 and deletes nothing.
        if (StringUtils.isEmpty(sql[0])) {
            return -1;
        }
        // Order data linked to the house is removed before the master data itself, by the same
        // first argument.
        mSyncOrderUploadDao.deleteOrderRelitionMasterDataInfo(sql[0]);
        // The return value is the DAO's result for the master-data delete, which receives every
        // argument passed in.
        return mSyncOrderUploadDao.deleteMasterData(sql);
    }

    /**
     * Single-id variant that returns nothing. It deletes only when the id is non-empty and the
     * DAO's isDeleteMasteDate check allows it.
     */
    @Override
    public void deleteMasterData1(String housePropertyId) throws BusinessException {
        if (StringUtils.isNotEmpty(housePropertyId)) {
            // When the check returns false, this method does nothing and reports nothing to the
            // caller.
            if (mSyncOrderUploadDao.isDeleteMasteDate(housePropertyId)) {
                //删除关联的工单数据
                mSyncOrderUploadDao.deleteOrderRelitionMasterDataInfo(housePropertyId);
                //删除房屋关联信息
                mSyncOrderUploadDao.deleteMasterData(housePropertyId);
            }
        }
    }

    /**
     * 初始化所有对象
     */
    private void initAllList() {
        // Tracks every work order id collected in the current call. handle uses it to keep a
        // lastWorkOrder from being queued twice, or from being queued when it is the order being
        // handled.
        hasOrderId = new HashMap<>();
        //工单
        workOrderList = new ArrayList<>();
        //用户
        customerList = new ArrayList<>();
        //房屋
        housePropertyList = new ArrayList<>();
        //表计信息
        meterInfoList = new ArrayList<>();
        //保护卡
        protectionCardList = new ArrayList<>();
        //卡信息
        cardInfoList = new ArrayList<>();
        //设备信息信息
        equipmentInfoList = new ArrayList<>();
        //配件信息
        partsInfoList = new ArrayList<>();
        //隐患信息
        hiddenDangerInfoList = new ArrayList<>();
        //安全检查记录
        securityCheckList = new ArrayList<>();
        //服务项
        serviceItemList = new ArrayList<>();
        //工单所用材料
        materialUsedList = new ArrayList<>();
        //表计操作记录
        meterOperationHistoryList = new ArrayList<>();
        //抄表信息
        meterReadInfoList = new ArrayList<>();
        //现场信息
        liveSituationList = new ArrayList<>();
        //隐患发现
        hiddenDangerInfoOrderList = new ArrayList<>();
        //售后取消
        cancelRecordList = new ArrayList<>();
        //客户签名
        userSignatureList = new ArrayList<>();
        //现场拍照图片
        liveSituationImageList = new ArrayList<>();
        //抄表拍照图片
        meterReadImageList = new ArrayList<>();
        //表计操作的拍照图片
        meterOperationAtlasList = new ArrayList<>();
        //隐患拍照信息
        hiddenDangerImageOrderList = new ArrayList<>();
        //隐患关联工单
        hiddenDangerRelationList = new ArrayList<>();
        //支付信息
        payDetailList = new ArrayList<>();
        //隐患拍照图片
        hiddenDangerImageList = new ArrayList<>();
        //保险单信息
        insuranceCertificateList = new ArrayList<>();
        //工单拍照
        userOrderPhotographList = new ArrayList<>();
        //现场拍照信息
        liveSituationDescriptionList = new ArrayList<>();
        //客户关联户主信息
        familyRolesInfoList = new ArrayList<>();
        //增值服务工单绑定关系记录
        preemptiveOrderInfoList = new ArrayList<>();
        //安全设施信息表
        facilitiesList = new ArrayList<>();
        //隐患改造步骤信息
        hiddenTakeStepsList = new ArrayList<>();
        //服务区域信息List
        serviceAreaList = new ArrayList<>();
        //服务分类信息List
        serviceClassList = new ArrayList<>();
        //设备与设施拍照图片
        equipmentAndFacilityImageList = new ArrayList<>();
        // 工单事件信息
        accidentEventList = new ArrayList<>();
        // 售后工单商品信息实体
        saleOrderItemList = new ArrayList<>();
        // 隐患口整改影响的人物信息中
        hiddenDangerLogList = new ArrayList<>();
        // 技防措施表
        technicalMeansNumberList = new ArrayList<>();
        // 配件照片表
        fittingImageList = new ArrayList<>();
        // 核验照片表
        verificationImageList = new ArrayList<>();
    }

    /**
     * 处理工单数据
     *
     * @param orderMap 工单数据
     */
    private void handle(Map<String, Object> orderMap) throws BusinessException {
        // Booking times arrive as epoch milliseconds (Long) and are stored as text formatted with
        // DateUtils.fullPattern. A null time is left absent.
        if (orderMap.get("bookStartTime") != null) {
            orderMap.put("bookStartTime", DateUtils.format(new Date((Long) orderMap.get("bookStartTime")), DateUtils.fullPattern));
        }
        if (orderMap.get("bookEndTime") != null) {
            orderMap.put("bookEndTime", DateUtils.format(new Date((Long) orderMap.get("bookEndTime")), DateUtils.fullPattern));
        }
        // Downloaded orders start with zero sync failures unless the server supplied a count.
        if (orderMap.get("syncFailTimes") == null) {
            orderMap.put("syncFailTimes", 0);
        }
        // Unless the server sent a sync flag, new orders are marked not yet synchronized.
        if (orderMap.get("syncFlag") == null) {
            orderMap.put("syncFlag", SyncStatus.non_synchronized.getCode());
        }
        // The order map itself becomes the svc_work_order row. Any keys that do not match a column
        // are expected to be filtered out by the column list selected in insertDatabase.
        workOrderList.add(orderMap);
        // The id is registered before lastWorkOrder is looked at. For example, if order 12 names
        // order 12 as its last order, the check below finds 12 already present and skips it.
        hasOrderId.put(String.valueOf(orderMap.get("workOrderId")), "true");
        //服务项
        List<Map<String, Object>> serviceItems = (List<Map<String, Object>>) orderMap.get("serviceItemList");
        // Service item rows are copied as the server sent them, with no workOrderId stamped on
        // them.
        if (serviceItems != null) {
            for (Map<String, Object> serviceItem : serviceItems) {
                serviceItemList.add(serviceItem);
            }
        }
        //上一次工单
        Map<String, Object> lastWorkOrder = (Map<String, Object>) orderMap.get("lastWorkOrder");
        // The previous work order is only stored when it is absent both locally and from this
        // call's collected orders. Its children go into the same lists as the current order's.
        if (lastWorkOrder != null) {
            // A local row for the previous order means its data is already on the device, so
            // nothing from lastWorkOrder is added.
            SvcWorkOrderPo svcWorkOrderPo = mSyncOrderUploadDao.selectWorkOrderByWorkOrderId(String.valueOf(lastWorkOrder.get("workOrderId")));
            //本地不存在
            if (svcWorkOrderPo == null) {
                // This guards against the same previous order being referenced by several
                // downloaded orders in one batch. Only the first reference adds rows.
                if (!hasOrderId.containsKey(String.valueOf(lastWorkOrder.get("workOrderId")))) {
                    workOrderList.add(lastWorkOrder);
                    hasOrderId.put(String.valueOf(lastWorkOrder.get("workOrderId")), "true");
                    //服务项
                    List<Map<String, Object>> lastServiceItems = (List<Map<String, Object>>) lastWorkOrder.get("serviceItemList");
                    if (lastServiceItems != null) {
                        for (Map<String, Object> lastServiceItem : lastServiceItems) {
                            serviceItemList.add(lastServiceItem);
                        }
                    }
                    //工单所用材料
                    List<Map<String, Object>> lastMaterials = (List<Map<String, Object>>) lastWorkOrder.get("materialUsedList");
                    if (lastMaterials != null) {
                        for (Map<String, Object> lastMaterial : lastMaterials) {
                            materialUsedList.add(lastMaterial);
                        }
                    }
                    //表计操作记录
                    List<Map<String, Object>> lastMeterOperHistories = (List<Map<String, Object>>) lastWorkOrder.get("meterOperHistoryList");
                    if (lastMeterOperHistories != null) {
                        for (Map<String, Object> lastMeterOperHistory : lastMeterOperHistories) {
                            meterOperationHistoryList.add(lastMeterOperHistory);
                        }
                    }
                    //抄表信息
                    List<Map<String, Object>> lastMeterReads = (List<Map<String, Object>>) lastWorkOrder.get("meterReadList");
                    if (lastMeterReads != null) {
                        for (Map<String, Object> lastMeterRead : lastMeterReads) {
                            meterReadInfoList.add(lastMeterRead);
                        }
                    }
                    //现场信息
                    Map<String, Object> lastLiveSituationObj = (Map<String, Object>) lastWorkOrder.get("liveSituationObj");
                    // The live-situation record and several others below are single objects, not
                    // arrays, so each adds at most one row.
                    if (lastLiveSituationObj != null) {
                        liveSituationList.add(lastLiveSituationObj);
                    }
                    //现场信息
                    List<Map<String, Object>> lastLiveSituationDescriptionList = (List<Map<String, Object>>) lastWorkOrder.get("liveSituationDescriptionList");
                    if (lastLiveSituationDescriptionList != null) {
                        for (Map<String, Object> lastLiveSituationDescription : lastLiveSituationDescriptionList) {
                            liveSituationDescriptionList.add(lastLiveSituationDescription);
                        }
                    }
                    //隐患发现
                    List<Map<String, Object>> lastHiddenDangerInfoList = (List<Map<String, Object>>) lastWorkOrder.get("hiddenDangerInfoList");
                    if (lastHiddenDangerInfoList != null) {
                        for (Map<String, Object> lastHiddenDangerInfo : lastHiddenDangerInfoList) {
                            hiddenDangerInfoOrderList.add(lastHiddenDangerInfo);
                        }
                    }
                    //售后取消
                    Map<String, Object> lastCancelRecordObj = (Map<String, Object>) lastWorkOrder.get("cancelRecordObj");
                    if (lastCancelRecordObj != null) {
                        cancelRecordList.add(lastCancelRecordObj);
                    }
                    //用户签名
                    Map<String, Object> lastWorkOrderSignatureObj = (Map<String, Object>) lastWorkOrder.get("workOrderSignatureObj");
                    if (lastWorkOrderSignatureObj != null) {
                        userSignatureList.add(lastWorkOrderSignatureObj);
                    }
                    //现场拍照图片
                    List<Map<String, Object>> lastLiveSituationImageList = (List<Map<String, Object>>) lastWorkOrder.get("liveSituationImageList");
                    if (lastLiveSituationImageList != null) {
                        for (Map<String, Object> objectMap : lastLiveSituationImageList) {
                            liveSituationImageList.add(objectMap);
                        }
                    }
                    //抄表拍照图片
                    List<Map<String, Object>> lastMeterReadImageList = (List<Map<String, Object>>) lastWorkOrder.get("meterReadImageList");
                    if (lastMeterReadImageList != null) {
                        for (Map<String, Object> objectMap : lastMeterReadImageList) {
                            meterReadImageList.add(objectMap);
                        }
                    }
                    //表计操作拍照图片
                    List<Map<String, Object>> lastMeterOperImageList = (List<Map<String, Object>>) lastWorkOrder.get("meterOperImageList");
                    if (lastMeterOperImageList != null) {
                        for (Map<String, Object> objectMap : lastMeterOperImageList) {
                            meterOperationAtlasList.add(objectMap);
                        }
                    }
                    //隐患拍照信息
                    List<Map<String, Object>> lastHiddenDangerImageList = (List<Map<String, Object>>) lastWorkOrder.get("hiddenDangerImageList");
                    // Hidden danger images of the previous order are stamped with that order's
                    // workOrderId, because the image maps do not carry it.
                    if (lastHiddenDangerImageList != null) {
                        for (Map<String, Object> objectMap : lastHiddenDangerImageList) {
                            objectMap.put("workOrderId", lastWorkOrder.get("workOrderId"));
                            hiddenDangerImageOrderList.add(objectMap);
                        }
                    }
                    //支付信息
                    List<Map<String, Object>> lastPayDetailList = (List<Map<String, Object>>) lastWorkOrder.get("payDetailList");
                    if (lastPayDetailList != null) {
                        for (Map<String, Object> objectMap : lastPayDetailList) {
                            payDetailList.add(objectMap);
                        }
                    }
                    //保险单信息
                    List<Map<String, Object>> lastInsuranceCertificateList = (List<Map<String, Object>>) lastWorkOrder.get("insuranceCertificateList");
                    if (lastInsuranceCertificateList != null) {
                        for (Map<String, Object> objectMap : lastInsuranceCertificateList) {
                            insuranceCertificateList.add(objectMap);
                        }
                    }
                    //工单拍照
                    List<Map<String, Object>> lastUserOrderPhotographList = (List<Map<String, Object>>) lastWorkOrder.get("userOrderPhotographList");
                    if (lastUserOrderPhotographList != null) {
                        for (Map<String, Object> objectMap : lastUserOrderPhotographList) {
                            userOrderPhotographList.add(objectMap);
                        }
                    }
                    //增值服务工单绑定关系记录
                    Map<String, Object> lastSvcPreemptiveOrderInfoDTO = (Map<String, Object>) lastWorkOrder.get("svcPreemptiveOrderInfoDTO");
                    if (lastSvcPreemptiveOrderInfoDTO != null) {
                        preemptiveOrderInfoList.add(lastSvcPreemptiveOrderInfoDTO);
                    }
                    // 售后工单商品信息实体
                    List<Map<String, Object>> lastWorkOrderSaleOrderItemList = (List<Map<String, Object>>) lastWorkOrder.get("saleOrderItemList");
                    if (lastWorkOrderSaleOrderItemList != null) {
                        for (Map<String, Object> objectMap : lastWorkOrderSaleOrderItemList) {
                            saleOrderItemList.add(objectMap);
                        }
                    }
                }
            }
        }
        //隐患关联工单
        List<Map<String, Object>> hiddenDangerOrderRelationList = (List<Map<String, Object>>) orderMap.get("hiddenDangerOrderRelationList");
        // The next lists are taken from the current order itself. Materials, meter reads and
        // signatures are collected only for lastWorkOrder.
        if (hiddenDangerOrderRelationList != null) {
            for (Map<String, Object> objectMap : hiddenDangerOrderRelationList) {
                hiddenDangerRelationList.add(objectMap);
            }
        }
        //工单拍照
        List<Map<String, Object>> tempUserOrderPhotographList = (List<Map<String, Object>>) orderMap.get("userOrderPhotographList");
        if (tempUserOrderPhotographList != null) {
            for (Map<String, Object> objectMap : tempUserOrderPhotographList) {
                userOrderPhotographList.add(objectMap);
            }
        }

        //服务区域信息
        List<Map<String, Object>> svcOrderServiceCompanyList = (List<Map<String, Object>>) orderMap.get("serviceAreaList");
        // Service area rows get the order id as a string. For example, workOrderId 305 becomes
        // "305" on each row.
        if (svcOrderServiceCompanyList != null) {
            for (Map<String, Object> objectMap : svcOrderServiceCompanyList) {
                objectMap.put("workOrderId", String.valueOf(orderMap.get("workOrderId")));
                serviceAreaList.add(objectMap);
            }
        }

        //服务分类信息
        List<Map<String, Object>> svcOrderServiceClassList = (List<Map<String, Object>>) orderMap.get("serviceClassList");
        // The same string workOrderId stamping as the service areas.
        if (svcOrderServiceClassList != null) {
            for (Map<String, Object> objectMap : svcOrderServiceClassList) {
                objectMap.put("workOrderId", String.valueOf(orderMap.get("workOrderId")));
                serviceClassList.add(objectMap);
            }
        }

        // 售后工单商品信息实体
        List<Map<String, Object>> tempWorkOrderSaleOrderItemList = (List<Map<String, Object>>) orderMap.get("saleOrderItemList");
        if (tempWorkOrderSaleOrderItemList != null) {
            for (Map<String, Object> objectMap : tempWorkOrderSaleOrderItemList) {
                saleOrderItemList.add(objectMap);
            }
        }

        // The order's house and customer data goes through the same routine as a stand-alone
        // master-data import. Its returned id is not used here.
        Map<String, Object> masterData = (Map<String, Object>) orderMap.get("masterData");
        handleMasterData(masterData);
    }

    /**
     * Sorts one master-data object into the customer, house and per-house child lists. It returns
     * the id of the last house property seen. A null argument returns "" and adds nothing.
     */
    private String handleMasterData(Map<String, Object> masterData) throws BusinessException {
        String housePropertyId = "";
        if (masterData != null) {
            //房屋信息
            List<Map<String, Object>> housePropertyInfoList = (List<Map<String, Object>>) masterData.get("housePropertyInfoList");
            // Each house property is handled on its own. Only a property found neither locally nor
            // earlier in this call is treated as new, and only new properties contribute any rows.
            if (housePropertyInfoList != null && housePropertyInfoList.size() > 0) {
                for (Map<String, Object> tmpHousePropertyInfo : housePropertyInfoList) {
                    // The lookup key is the id turned into a string with + "". A null id becomes
                    // the text "null".
                    HousePropertyPo housePropertyPo = this.housePropertyService.findById(tmpHousePropertyInfo.get("housePropertyId") + "");
                    boolean isNew = true;
                    //本地房屋存在则跳过，未找到则判断内存，如果内存也没有则新增
                    if (housePropertyPo == null) {
                        if (housePropertyList != null && housePropertyList.size() > 0) {
                            for (Map<String, Object> objectMap : housePropertyList) {
                                // Here the ids are compared with equals on their parsed values, so
                                // both sides must have the same parsed type to match.
                                if (tmpHousePropertyInfo.get("housePropertyId").equals(objectMap.get("housePropertyId"))) {
                                    housePropertyId = tmpHousePropertyInfo.get("housePropertyId") + "";
                                    isNew = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        // A house already stored locally is only reported by id. Its meters,
                        // devices and other children are not re-imported.
                        housePropertyId = housePropertyPo.getHousePropertyId();
                        isNew = false;
                    }
                    // Only a new house adds its customer and child rows.
                    if (isNew) {
                        Boolean flag = true;
                        // The customer is added only when no collected customer has the same
                        // customerId and the local customer table has none either. The same master
                        // data can therefore arrive with several houses and still yield one row.
                        if (customerList != null && customerList.size() > 0) {
                            for (Map<String, Object> objectMap : customerList) {
                                if (masterData.get("customerId").equals(objectMap.get("customerId"))) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                        // 内存和本地都没有该用户时才新增
                        if (flag && mSyncOrderUploadDao.selectCustomerByCustomerId(String.valueOf(masterData.get("customerId"))) == null) {
                            // The whole master-data map becomes the customer row, house lists
                            // included. Only the columns selected for the customer table are
                            // expected to be written.
                            customerList.add(masterData);
                        }
                        // The loop over a one-element list runs exactly once, for the current
                        // house property.
                        for (Map<String, Object> tmpMasterData : Collections.singletonList(tmpHousePropertyInfo)) {
                            housePropertyId = tmpMasterData.get("housePropertyId") + "";
                            // The house row is linked to its customer by copying the master data's
                            // customerId into it.
                            tmpMasterData.put("customerId", masterData.get("customerId"));
                            housePropertyList.add(tmpMasterData);
                            //表
                            List<Map<String, Object>> meterInfoLstList = (List<Map<String, Object>>) tmpMasterData.get("meterInfoLst");
                            //meterInfo表
                            for (Map<String, Object> objectMap : meterInfoLstList != null ? meterInfoLstList : new ArrayList<Map<String, Object>>()) {
                                // Every meter gets its house id, and isGoldFlag is set to 0
                                // whatever the server sent.
                                objectMap.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                objectMap.put("isGoldFlag", 0);

                                //特约合同list
                                List<Map<String, Object>> specialContractPoList = (List<Map<String, Object>>) objectMap.get("specialContractPoList");
                                if (specialContractPoList != null && specialContractPoList.size() > 0) {

                                    // Each contract overwrites the same four keys, so only the
                                    // last contract in the list remains. With contracts A then B,
                                    // the meter row carries B's specialContractNo and ids.
                                    for (Map<String, Object> contractMap : specialContractPoList) {
                                        objectMap.put("specialContractNo", contractMap.get("specialContractNo"));
                                        objectMap.put("contractAccountId", contractMap.get("contractAccountId"));
                                        objectMap.put("contractNo", contractMap.get("contractNo"));
                                        objectMap.put("specialContractId", contractMap.get("specialContractId"));
                                    }
                                } else {
                                    // With no special contracts, the meter keeps its own
                                    // contractAccountId, which is cast to Integer and put back.
                                    objectMap.put("contractAccountId", (Integer) objectMap.get("contractAccountId"));
                                }
                                meterInfoList.add(objectMap);
                                //自然人卡 protectionCard 表
                                Map<String, Object> protectionCard = (Map<String, Object>) objectMap.get("protectionCard");
                                // Empty card maps are skipped as well as null ones, so a meter
                                // adds at most one protection card row and at most one card row.
                                if (protectionCard != null && protectionCard.size() > 0) {
                                    protectionCardList.add(protectionCard);
                                }
                                //card 表
                                Map<String, Object> cardInfoResultPo = (Map<String, Object>) objectMap.get("cardInfoResultPo");
                                if (cardInfoResultPo != null && cardInfoResultPo.size() > 0) {
                                    // The card row is linked to its meter by copying the meter's
                                    // meterId into it.
                                    cardInfoResultPo.put("meterId", objectMap.get("meterId"));
                                    cardInfoList.add(cardInfoResultPo);
                                }

                                // 表计核验结果
                                List<Map<String, Object>> verificationReportDTOList = (List<Map<String, Object>>) objectMap.get("verificationReportDTOList");
                                // Meter verification reports get only the house id and share
                                // verificationImageList with the device and fitting reports.
                                if (verificationReportDTOList != null) {
                                    for (Map<String, Object> verificationReportDTO : verificationReportDTOList) {
                                        verificationReportDTO.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                        verificationImageList.add(verificationReportDTO);
                                    }
                                }
                            }
                            //equipment_info表  表示设备
                            List<Map<String, Object>> deviceInfoLstList = (List<Map<String, Object>>) tmpMasterData.get("deviceInfoLst");
                            // Devices, their fittings and their photos are all stamped with the
                            // current house's id so that they can be found by house later.
                            if (deviceInfoLstList != null && deviceInfoLstList.size() > 0) {
                                for (Map<String, Object> deviceMap : deviceInfoLstList) {
                                    deviceMap.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                    equipmentInfoList.add(deviceMap);
                                    //配件
                                    List<Map<String, Object>> fittingInfoLst = (List<Map<String, Object>>) deviceMap.get("fittingInfoLst");
                                    if (fittingInfoLst != null) {
                                        // info表
                                        for (Map<String, Object> fittingInfoLstMap : fittingInfoLst) {
                                            // Fitting rows are added unchanged. Only their photos
                                            // and verification reports receive the house id.
                                            partsInfoList.add(fittingInfoLstMap);

                                            // 配件照片DTO
                                            List<Map<String, Object>> fittingImageDTOList = (List<Map<String, Object>>) fittingInfoLstMap.get("fittingImageDTOList");
                                            if (fittingImageDTOList != null) {
                                                for (Map<String, Object> fittingImageDTO : fittingImageDTOList) {
                                                    fittingImageDTO.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                                    // A fitting photo points to its fitting through
                                                    // relationId, which is the fitting's fittingId.
                                                    fittingImageDTO.put("relationId", fittingInfoLstMap.get("fittingId"));
                                                    fittingImageList.add(fittingImageDTO);
                                                }
                                            }

                                            // 配件核验照片
                                            List<Map<String, Object>> verificationReportDTOList = (List<Map<String, Object>>) fittingInfoLstMap.get("verificationReportDTOList");
                                            if (verificationReportDTOList != null) {
                                                for (Map<String, Object> verificationReportDTO : verificationReportDTOList) {
                                                    verificationReportDTO.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                                    verificationImageList.add(verificationReportDTO);
                                                }
                                            }
                                        }
                                    }

                                    // 设备照片DTO
                                    List<Map<String, Object>> equipmentImageDTOList = (List<Map<String, Object>>) deviceMap.get("equipmentImageDTOList");
                                    if (equipmentImageDTOList != null) {
                                        for (Map<String, Object> equipmentImageDTO : equipmentImageDTOList) {
                                            // Device and facility photos share one table.
                                            // imageType tells them apart: "1" with relationId set
                                            // to equipmentId here, and "2" with facilitiesCodeId
                                            // below.
                                            equipmentImageDTO.put("imageType", "1");
                                            equipmentImageDTO.put("relationId", deviceMap.get("equipmentId"));
                                            equipmentImageDTO.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                            equipmentAndFacilityImageList.add(equipmentImageDTO);
                                        }
                                    }

                                    //设备核验照片
                                    List<Map<String, Object>> verificationReportDTOList = (List<Map<String, Object>>) deviceMap.get("verificationReportDTOList");
                                    if (verificationReportDTOList != null) {
                                        for (Map<String, Object> verificationReportDTO : verificationReportDTOList) {
                                            verificationReportDTO.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                            verificationImageList.add(verificationReportDTO);
                                        }
                                    }
                                }
                            }
                            //安全设施
                            List<Map<String, Object>> facilitiesLst = (List<Map<String, Object>>) tmpMasterData.get("facilitiesList");
                            if (facilitiesLst != null && facilitiesLst.size() > 0) {
                                for (Map<String, Object> facilitiesMap : facilitiesLst) {
                                    facilitiesMap.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                    facilitiesList.add(facilitiesMap);
                                    // 设施图片DTO
                                    List<Map<String, Object>> facilitiesImageDTOList = (List<Map<String, Object>>) facilitiesMap.get("facilitiesImageDTOList");
                                    if (facilitiesImageDTOList != null) {
                                        for (Map<String, Object> facilitiesImageDTO : facilitiesImageDTOList) {
                                            // Facility photos use imageType "2", and relationId
                                            // points at facilitiesCodeId.
                                            facilitiesImageDTO.put("imageType", "2");
                                            facilitiesImageDTO.put("relationId", facilitiesMap.get("facilitiesCodeId"));
                                            facilitiesImageDTO.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                            equipmentAndFacilityImageList.add(facilitiesImageDTO);
                                        }
                                    }
                                }
                            }
                            //隐患信息mdHiddenDangerInfo
                            List<Map<String, Object>> hiddenDangerLst = (List<Map<String, Object>>) tmpMasterData.get("hiddenDangerLst");
                            if (hiddenDangerLst != null) {
                                for (Map<String, Object> mdHiddenDangerMap : hiddenDangerLst) {
                                    // The hidden danger row is stamped with the house id, but its
                                    // images keep whatever keys the server sent.
                                    mdHiddenDangerMap.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                    //隐患照片
                                    List<Map<String, Object>> hiddenDangerImagesList = (List<Map<String, Object>>) mdHiddenDangerMap.get("hiddenDangerImages");
                                    if (hiddenDangerImagesList != null) {
                                        for (Map<String, Object> hiddenDangerImages : hiddenDangerImagesList) {
                                            hiddenDangerImageList.add(hiddenDangerImages);
                                        }
                                    }
                                    //隐患改造步骤
                                    List<Map<String, Object>> hiddenTakeStepsDTOList = (List<Map<String, Object>>) mdHiddenDangerMap.get("takeStepDTOList");
                                    // Having at least one step marks the hidden danger's
                                    // takeStepsState as "1". Otherwise the server's value, if any,
                                    // is kept.
                                    if (hiddenTakeStepsDTOList != null && hiddenTakeStepsDTOList.size() > 0) {
                                        //改造步骤状态设为已改造
                                        mdHiddenDangerMap.put("takeStepsState", "1");
                                        for (Map<String, Object> hiddenTakeSteps : hiddenTakeStepsDTOList) {
                                            // Each step gets a fresh UUID as its id. That id is
                                            // then copied onto the step's images, which links them
                                            // to the step. Ids from the server are overwritten.
                                            String hiddenTakeStepsId = com.pridezo.dataaccess.util.StringUtils.getUUid();
                                            hiddenTakeSteps.put("hiddenTakeStepsId", hiddenTakeStepsId);
                                            hiddenTakeSteps.put("hiddenDangerId", mdHiddenDangerMap.get("hiddenDangerId"));
                                            hiddenTakeStepsList.add(hiddenTakeSteps);
                                            if (hiddenTakeSteps.get("takeStepImages") != null) {
                                                List<Map<String, Object>> takeStepImages = (List<Map<String, Object>>) hiddenTakeSteps.get("takeStepImages");
                                                if (takeStepImages != null && takeStepImages.size() > 0) {
                                                    for (Map<String, Object> takeStepImagesMap : takeStepImages) {
                                                        // Step images also get their own new image id and
                                                        // the hidden danger id. They are stored in the same
                                                        // table as the danger's own images.
                                                        takeStepImagesMap.put("hiddenTakeStepsId", hiddenTakeStepsId);
                                                        takeStepImagesMap.put("hiddenDangerId", mdHiddenDangerMap.get("hiddenDangerId"));
                                                        takeStepImagesMap.put("hiddenDangerImageId", com.pridezo.dataaccess.util.StringUtils.getUUid());
                                                        hiddenDangerImageList.add(takeStepImagesMap);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //隐患整改影响的人物信息
                                    List<Map<String, Object>> mdHiddenDangerLogPoList = (List<Map<String, Object>>) mdHiddenDangerMap.get("hiddenDangerLogDownLoadDTOList");
                                    if (mdHiddenDangerLogPoList != null) {
                                        for (Map<String, Object> hiddenDangerLog : mdHiddenDangerLogPoList) {
                                            hiddenDangerLogList.add(hiddenDangerLog);
                                        }
                                    }

                                    // The danger row is added only after its children, once its
                                    // takeStepsState has been set.
                                    hiddenDangerInfoList.add(mdHiddenDangerMap);
                                }
                            }
                            //查询安全检查记录
                            List<Map<String, Object>> checkRecordLst = (List<Map<String, Object>>) tmpMasterData.get("checkRecordLst");
                            if (checkRecordLst != null) {
                                // Security check records and their house id are added. Accident
                                // events and technical measures below are added without any
                                // stamping.
                                for (Map<String, Object> securityCheckPo : checkRecordLst) {
                                    securityCheckPo.put("housePropertyId", tmpMasterData.get("housePropertyId"));
                                    securityCheckList.add(securityCheckPo);
                                }
                            }
                            // 安全事故信息表
                            List<Map<String, Object>> mdAccidentEventInfoList = (List<Map<String, Object>>) tmpMasterData.get("mdAccidentEventInfoList");
                            if (mdAccidentEventInfoList != null) {
                                for (Map<String, Object> mdAccidentEventInfo : mdAccidentEventInfoList) {
                                    accidentEventList.add(mdAccidentEventInfo);
                                }
                            }
                            // 技防措施信息表
                            List<Map<String, Object>> technicalMeansNumberInfoList = (List<Map<String, Object>>) tmpMasterData.get("technicalMeansNumberInfoList");
                            if (technicalMeansNumberInfoList != null) {
                                for (Map<String, Object> technicalMeansNumberInfo : technicalMeansNumberInfoList) {
                                    technicalMeansNumberList.add(technicalMeansNumberInfo);
                                }
                            }
                        }
                    }
                }
            }
            //家庭关联户主信息表
            List<Map<String, Object>> memberOfFamilyList = (List<Map<String, Object>>) masterData.get("memberOfFamilyList");
            // Family members are handled whether or not any house was new. Each member's own
            // housePropertyId decides whether the house already has family roles stored.
            if (memberOfFamilyList != null && memberOfFamilyList.size() > 0) {
                for (Map<String, Object> FamilyRolesInfo : memberOfFamilyList) {
                    Boolean flag = true;
                    // 判断该房屋的家庭关系是否已存在
                    List<FamilyRolesInfoPo> familyRolesInfoPoList = mFamilyRolesInfoDao.getAllOtherRolesInfoData((String) FamilyRolesInfo.get("housePropertyId"));
                    // A non-empty local list for that house means the family data exists already,
                    // and the in-memory check is skipped.
                    if (familyRolesInfoPoList != null && familyRolesInfoPoList.size() > 0) {
                        flag = false; // 存在
                    }else if (familyRolesInfoList != null && familyRolesInfoList.size() > 0) {
                        // 遍历下载的最新家庭关系是否有重复,有就不在存入到数据库
                        for (Map<String, Object> objectMap : familyRolesInfoList) {
                            // Members are matched by customerId against rows already collected in
                            // this call.
                            if (FamilyRolesInfo.get("customerId").equals(objectMap.get("customerId"))) {
                                flag = false;
                                break;
                            }
                        }
                    }

                    // A member that passes the checks appends every entry of memberOfFamilyList,
                    // not only itself. Because of the customerId check, later members whose ids
                    // are now collected add nothing more.
                    if (flag && mFamilyRolesInfoDao.getAllOtherRolesInfoData((String) FamilyRolesInfo.get("housePropertyId")) != null) {
                        for (Map<String, Object> objectMap : memberOfFamilyList) {
                            familyRolesInfoList.add(objectMap);
                        }
                    }
                }
            }
        }
        // The result is the id of the last house property handled, or "" when none were listed.
        return housePropertyId;
    }


    /**
     * 插入数据库
     */
    private void batchInsert(String tableName, List<Map<String, Object>> list, String[] columnName) {
        // Number of 100-row batches, rounding up. For 250 rows this is 2 + 1 = 3, for 200 rows it
        // is 2, and for 0 rows it is 0, so nothing runs.
        int epoch = list.size() / 100 + ((list.size() % 100 > 0) ? 1 : 0);
        for (int i = 0; i < epoch; i++) {
            int fromIndex = i * 100;
            int toIndex = (i + 1) * 100;
            List<Map<String, Object>> subArray = null;
            // Only the batch whose index equals size / 100 is partial and ends at the list size.
            // For 250 rows, batch 2 covers 200 to 250. For 200 rows, no index reaches 2, so both
            // batches take full slices.
            if (i == list.size() / 100) {
                subArray = list.subList(fromIndex, list.size());
            } else {
                subArray = list.subList(fromIndex, toIndex);
            }
            // One multi-row INSERT statement is built per batch. It is limited to the given
            // table's column names.
            String sql = DBUtil.jointInsertSql(tableName, subArray, columnName);
            try {
                // A failed batch is logged and flagged, and the later batches still run, so one
                // call can leave a table partly written.
                mBasedataDownloadDao.insertTable(sql);
            } catch (Exception ex) {
                ex.printStackTrace();
                insertFailed = true;
            }
        }
    }

    /**
     * 插入数据库
     */
    private boolean insertDatabase() {
        // The flag is cleared per call, so a failure in an earlier download does not affect this
        // result.
        insertFailed = false;
        // Each table is written only when its list holds rows. Its column names are read from the
        // local schema just before the batches are built.
        if (workOrderList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_work_order");
            batchInsert("svc_work_order", workOrderList, columnName);
        }
        if (customerList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("customer");
            batchInsert("customer", customerList, columnName);
        }
        if (housePropertyList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("house_property");
            batchInsert("house_property", housePropertyList, columnName);
        }
        if (meterInfoList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("meter_info");
            batchInsert("meter_info", meterInfoList, columnName);
        }
        if (protectionCardList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("protection_card_info");
            batchInsert("protection_card_info", protectionCardList, columnName);
        }
        if (cardInfoList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("card_info");
            batchInsert("card_info", cardInfoList, columnName);
        }
        if (equipmentInfoList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("equipment_info");
            batchInsert("equipment_info", equipmentInfoList, columnName);
        }
        if (partsInfoList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("parts_info");
            batchInsert("parts_info", partsInfoList, columnName);
        }
        if (hiddenDangerInfoList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_hidden_danger_info");
            batchInsert("svc_hidden_danger_info", hiddenDangerInfoList, columnName);
        }
        if (securityCheckList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("security_check");
            batchInsert("security_check", securityCheckList, columnName);
        }
        // Tables are written in this fixed order. The result depends only on whether any batch in
        // any table failed.
        if (serviceItemList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_order_service_item");
            batchInsert("svc_order_service_item", serviceItemList, columnName);
        }
        if (materialUsedList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("material_used");
            batchInsert("material_used", materialUsedList, columnName);
        }
        if (meterOperationHistoryList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("meter_operation_history");
            batchInsert("meter_operation_history", meterOperationHistoryList, columnName);
        }
        if (meterReadInfoList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_meter_read_info");
            batchInsert("svc_meter_read_info", meterReadInfoList, columnName);
        }
        if (liveSituationList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_live_situation");
            batchInsert("svc_live_situation", liveSituationList, columnName);
        }
        if (hiddenDangerInfoOrderList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_hidden_danger_info_order");
            batchInsert("svc_hidden_danger_info_order", hiddenDangerInfoOrderList, columnName);
        }
        if (cancelRecordList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_cancel_record");
            batchInsert("svc_cancel_record", cancelRecordList, columnName);
        }
        if (userSignatureList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_user_signature");
            batchInsert("svc_user_signature", userSignatureList, columnName);
        }
        if (liveSituationImageList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_live_situation_image");
            batchInsert("svc_live_situation_image", liveSituationImageList, columnName);
        }
        if (meterReadImageList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_meter_read_image");
            batchInsert("svc_meter_read_image", meterReadImageList, columnName);
        }
        if (meterOperationAtlasList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("meter_operation_atlas");
            batchInsert("meter_operation_atlas", meterOperationAtlasList, columnName);
        }
        if (hiddenDangerImageOrderList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_hidden_danger_image_order");
            batchInsert("svc_hidden_danger_image_order", hiddenDangerImageOrderList, columnName);
        }
        if (hiddenDangerRelationList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_hidden_danger_relation");
            batchInsert("svc_hidden_danger_relation", hiddenDangerRelationList, columnName);
        }
        if (payDetailList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_pay_detail");
            batchInsert("svc_pay_detail", payDetailList, columnName);
        }
        if (hiddenDangerImageList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_hidden_danger_image");
            batchInsert("svc_hidden_danger_image", hiddenDangerImageList, columnName);
        }
        if (insuranceCertificateList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_insurance_certificate");
            batchInsert("svc_insurance_certificate", insuranceCertificateList, columnName);
        }
        if (userOrderPhotographList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_user_order_photograph");
            batchInsert("svc_user_order_photograph", userOrderPhotographList, columnName);
        }

        if (liveSituationDescriptionList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_live_situation_description");
            batchInsert("svc_live_situation_description", liveSituationDescriptionList, columnName);
        }
        if (familyRolesInfoList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("family_roles_info");
            batchInsert("family_roles_info", familyRolesInfoList, columnName);
        }

        if (preemptiveOrderInfoList.size() > 0) {
            String[] columnNames = mBasedataDownloadDao.selectColumns("preemptive_order_info");
            batchInsert("preemptive_order_info", preemptiveOrderInfoList, columnNames);
        }

        if (facilitiesList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("md_facilities");
            batchInsert("md_facilities", facilitiesList, columnName);
        }
        if (hiddenTakeStepsList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("hidden_take_steps");
            batchInsert("hidden_take_steps", hiddenTakeStepsList, columnName);
        }

        if (serviceAreaList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_order_service_company");
            batchInsert("svc_order_service_company", serviceAreaList, columnName);
        }

        if (serviceClassList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_order_service_class");
            batchInsert("svc_order_service_class", serviceClassList, columnName);
        }

        if (equipmentAndFacilityImageList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("equipment_and_facility_image");
            batchInsert("equipment_and_facility_image", equipmentAndFacilityImageList, columnName);
        }

        if (accidentEventList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("md_accident_event");
            batchInsert("md_accident_event", accidentEventList, columnName);
        }

        if (saleOrderItemList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("svc_sale_order");
            batchInsert("svc_sale_order", saleOrderItemList, columnName);
        }
        if (hiddenDangerLogList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("md_hiddenDanger_log_po");
            batchInsert("md_hiddenDanger_log_po", hiddenDangerLogList, columnName);
        }
        if (technicalMeansNumberList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("technical_means_number");
            batchInsert("technical_means_number", technicalMeansNumberList, columnName);
        }
        if (fittingImageList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("fitting_image_po");
            batchInsert("fitting_image_po", fittingImageList, columnName);
        }
        if (verificationImageList.size() > 0) {
            String[] columnName = mBasedataDownloadDao.selectColumns("verification_image_po");
            batchInsert("verification_image_po", verificationImageList, columnName);
        }
        // True only if no batch in any table threw during this call.
        return !insertFailed;
    }
}
