/*
 * Collects every local record tied to one work order, and to its house, into one keyed map ready
 * for upload. It also lists the ids of orders waiting for sync or payment, and clears an order's
 * local data once its sync has finished. The constructor builds all DAOs and two helper services
 * from the Android context, and every method delegates to them, mostly turning Integer ids into
 * strings first. The id lists from the select methods can feed selectSyncOrderData.
 * syncOrderOperation, deleteOrderSyncRecord, syncFail and syncImageFail act on the local rows of
 * one order afterwards. Apart from these references, which are set once in the constructor, the
 * class keeps no state; all data lives in the DAOs' database tables.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.ServiceItemSeceneService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceMaterialServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceMaterialService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceDao;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceImageDao;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceMaterialDao;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceSaleOrderDao;
import com.pridezo.dataaccess.basedata.dao.AlarmDao;
import com.pridezo.dataaccess.basedata.dao.EquipmentAndFacilityImageDao;
import com.pridezo.dataaccess.basedata.dao.FamilyRolesInfoDao;
import com.pridezo.dataaccess.basedata.dao.MdEquipmentCheckDao;
import com.pridezo.dataaccess.basedata.dao.MdEquipmentCheckImageDao;
import com.pridezo.dataaccess.basedata.dao.MdHiddenDangerLogDao;
import com.pridezo.dataaccess.basedata.dao.OrderAudioDao;
import com.pridezo.dataaccess.basedata.dao.OrderBadgeAudioDao;
import com.pridezo.dataaccess.basedata.dao.SafeValveCheckReoprtDao;
import com.pridezo.dataaccess.basedata.dao.SecurityCheckImageDao;
import com.pridezo.dataaccess.basedata.dao.SvcServerOrderIdentifyDao;
import com.pridezo.dataaccess.basedata.dao.VerificationImageDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.dao.EquipmentPartInfoDao;
import com.pridezo.dataaccess.order.dao.AiSafetyValveCheckImageDao;
import com.pridezo.dataaccess.order.dao.OrderCancelPhotoDao;
import com.pridezo.dataaccess.order.dao.PreemptiveOrderInfoDao;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.specialtask.dao.MainLocationDao;
import com.pridezo.dataaccess.specialtask.dao.SvcSpecialTaskDownloadDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncOrderUploadServiceImpl extends BaseService implements SyncOrderUploadService {
    /**
     * Main DAO, used by most methods here. Each of the other fields supplies one or two sections
     * of the map built in selectSyncOrderData.
     */
    private final SyncOrderUploadDao mSyncOrderUploadDao;

    private SvcServerOrderIdentifyDao svcServerOrderIdentifyDao;
    private MainLocationDao mainLocationDao;
    private SecurityCheckImageDao securityCheckImageDao;
    private AlarmDao alarmDao;
    private PreemptiveOrderInfoDao preemptiveOrderInfoDao;
    private FamilyRolesInfoDao mFamilyRolesInfoDao;
    private OrderAudioDao mOrderAudioDao;
    private OrderCancelPhotoDao orderCancelPhotoDao;
    /**
     * Package-private, unlike its neighbours. Used only to build the standardOperateFlowInfo
     * section from the order's service items.
     */
    ServiceItemSeceneService mServiceItemSeceneService;
    private MdEquipmentCheckDao mMdEquipmentCheckDao;
    private MdEquipmentCheckImageDao mMdEquipmentCheckImageDao;
    private SvcSpecialTaskDownloadDao mSvcSpecialTaskDownloadDao;
    private EquipmentAndFacilityImageDao mEquipmentAndFacilityImageDao;
    private MdHiddenDangerLogDao mMdHiddenDangerLogDao;
    private OrderBadgeAudioDao mOrderBadgeAudioDao;
    private SafeValveCheckReoprtDao mSafeValveCheckReoprtDao;
    private AiSafetyValveCheckImageDao aiSafetyValveCheckImageDao;
    private EquipmentPartInfoDao equipmentInfoDao;
    private AfterSaleServiceDao mAfterSaleServiceDao;
    private AfterSaleServiceSaleOrderDao mAfterSaleServiceSaleOrderDao;
    private AfterSaleServiceMaterialDao mAfterSaleServiceMaterialDao;
    private AfterSaleServiceImageDao mAfterSaleServiceImageDao;
    /**
     * A service rather than a DAO. Its getSumbitData result becomes the
     * afterSaleReplaceMaterialInfo section as it is returned.
     */
    private AfterSaleServiceMaterialService mAfterSaleServiceMaterialService;
    private VerificationImageDao mVerificationImageDao;


    /**
     * Builds every collaborator eagerly, so one instance can serve any method without further
     * setup. Some DAOs get the mContext field inherited from BaseService and others get the
     * constructor argument, which is why super(context) comes first.
     */
    public SyncOrderUploadServiceImpl(Context context) {
        super(context);
        mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
        orderCancelPhotoDao = new OrderCancelPhotoDao(mContext);
        svcServerOrderIdentifyDao = new SvcServerOrderIdentifyDao(context);
        mainLocationDao = new MainLocationDao(context);
        securityCheckImageDao = new SecurityCheckImageDao(mContext);
        alarmDao = new AlarmDao(context);
        preemptiveOrderInfoDao = new PreemptiveOrderInfoDao(mContext);
        mFamilyRolesInfoDao = new FamilyRolesInfoDao(mContext);
        mOrderAudioDao = new OrderAudioDao(mContext);
        mServiceItemSeceneService = new ServiceItemSeceneServiceImpl(context);
        mMdEquipmentCheckDao = new MdEquipmentCheckDao(mContext);
        mMdEquipmentCheckImageDao = new MdEquipmentCheckImageDao(mContext);
        mSvcSpecialTaskDownloadDao = new SvcSpecialTaskDownloadDao(mContext);
        mEquipmentAndFacilityImageDao = new EquipmentAndFacilityImageDao(context);
        mMdHiddenDangerLogDao = new MdHiddenDangerLogDao(context);
        mOrderBadgeAudioDao = new OrderBadgeAudioDao(context);
        mSafeValveCheckReoprtDao = new SafeValveCheckReoprtDao(context);
        aiSafetyValveCheckImageDao = new AiSafetyValveCheckImageDao(context);
        equipmentInfoDao = new EquipmentPartInfoDao(context);
        mAfterSaleServiceDao = new AfterSaleServiceDao(context);
        mAfterSaleServiceSaleOrderDao = new AfterSaleServiceSaleOrderDao(context);
        mAfterSaleServiceMaterialDao = new AfterSaleServiceMaterialDao(context);
        mAfterSaleServiceImageDao = new AfterSaleServiceImageDao(context);
        mAfterSaleServiceMaterialService = new AfterSaleServiceMaterialServiceImpl(context);
        mVerificationImageDao = new VerificationImageDao(context);
    }

    /**
     * Returns pending work order ids as strings, for example ids 12 and 15 become ["12", "15"].
     * OrderTypeFlag is unboxed for the comparison, so a null flag throws NullPointerException. A
     * value of 1 runs the special-order query; any other value runs the daily-order query.
     */
    @Override
    public List<String> selectAwaitSyncOrderId(boolean hasFailTimes, Integer empId, Integer OrderTypeFlag) throws BusinessException {
        List<String> list = new ArrayList<String>();
        List<SvcWorkOrderPo> svcWorkOrderPoList = new ArrayList<SvcWorkOrderPo>();
        if (OrderTypeFlag == 1) {
            svcWorkOrderPoList = mSyncOrderUploadDao.awaitSyncSpecialOrder(hasFailTimes, empId);
        } else {
            svcWorkOrderPoList = mSyncOrderUploadDao.awaitSyncDailyOrder(hasFailTimes, empId);
        }
        // A null DAO result gives an empty list, not null, so callers can iterate without checks.
        if (svcWorkOrderPoList != null) {
            for (SvcWorkOrderPo svcWorkOrderPo : svcWorkOrderPoList) {
                list.add(String.valueOf(svcWorkOrderPo.getWorkOrderId()));
            }
        }
        return list;
    }

    /**
     * Same id-to-string conversion as the overload above, but with one query that has no special
     * or daily split. selectSyncOrderData uses this same query when no id is given.
     */
    @Override
    public List<String> selectAwaitSyncOrderId(boolean hasFailTimes, Integer empId) throws BusinessException {
        List<String> list = new ArrayList<String>();
        List<SvcWorkOrderPo> svcWorkOrderPoList = mSyncOrderUploadDao.awaitSyncOrder(hasFailTimes, empId);
        if (svcWorkOrderPoList != null) {
            for (SvcWorkOrderPo svcWorkOrderPo : svcWorkOrderPoList) {
                list.add(String.valueOf(svcWorkOrderPo.getWorkOrderId()));
            }
        }
        return list;
    }

    /**
     * The type flag is a primitive int here, so it cannot be null, and it is passed to the DAO
     * unchanged rather than branched on.
     */
    @Override
    public List<String> selectAwaitToBePaidOrderId(Integer empId, int OrderTypeFlag) throws BusinessException {
        List<String> list = new ArrayList<String>();
        List<SvcWorkOrderPo> svcWorkOrderPoList = mSyncOrderUploadDao.awaitToBePaidOrder(empId, OrderTypeFlag);
        if (svcWorkOrderPoList != null) {
            for (SvcWorkOrderPo svcWorkOrderPo : svcWorkOrderPoList) {
                list.add(String.valueOf(svcWorkOrderPo.getWorkOrderId()));
            }
        }
        return list;
    }

    /**
     * Returns meter plan ids from AmrReadMeterPlanPo rows, not work order ids, so they must not be
     * passed to the work-order methods of this class.
     */
    @Override
    public List<String> selectAwaitToBePaidReadingOrderId() throws BusinessException {
        List<String> list = new ArrayList<String>();
        List<AmrReadMeterPlanPo> amrReadMeterPlanPoList = mSyncOrderUploadDao.awaitToBePaidReadingOrder();
        if (amrReadMeterPlanPoList != null) {
            for (AmrReadMeterPlanPo amrReadMeterPlanPo : amrReadMeterPlanPoList) {
                list.add(String.valueOf(amrReadMeterPlanPo.getMeterPlanId()));
            }
        }
        return list;
    }

    /**
     * Builds the upload payload for one work order. Sections under fixed keys come from
     * order-keyed or house-keyed queries. Returns null when no id is given and no order is
     * pending, or when the given id matches no order. A non-null result always holds workOrderInfo
     * and generalToAllScattered.
     */
    @Override
    public Map<String, Object> selectSyncOrderData(String workOrderId, Integer empId) throws BusinessException {
        SvcWorkOrderPo svcWorkOrderPo;
        // With no id, the first order from awaitSyncOrder(true, empId) is used, the same order
        // selectAwaitSyncOrderId(true, empId) would list first. workOrderId is then reassigned so
        // the later sections that use the string key it directly.
        if (workOrderId == null) {
            List<SvcWorkOrderPo> svcWorkOrderPoList = mSyncOrderUploadDao.awaitSyncOrder(true, empId);
            if (svcWorkOrderPoList.size() <= 0) {
                return null;
            }
            svcWorkOrderPo = svcWorkOrderPoList.get(0);
            //未传工单ID时使用第一张待同步工单的ID
            workOrderId = String.valueOf(svcWorkOrderPo.getWorkOrderId());
        } else {
            svcWorkOrderPo = mSyncOrderUploadDao.selectWorkOrderByWorkOrderId(workOrderId);
        }
        // Reached for a given id that has no local order row; the first-order branch cannot
        // produce null here.
        if (svcWorkOrderPo == null) {
            return null;
        }

        Map<String, Object> allMap = new HashMap<String, Object>();
        Map<String, Object> workOrderInfo = new HashMap<String, Object>();
        // getDeclaredFields returns only the fields declared on the PO class itself, not inherited
        // ones, and each field name becomes a key in workOrderInfo. setAccessible lets private
        // fields be read. If IllegalAccessException is thrown, copying stops and the map keeps
        // only the fields read so far.
        Field[] workOrderFields = svcWorkOrderPo.getClass().getDeclaredFields();
        try {
            for (Field field : workOrderFields) {
                field.setAccessible(true);
                workOrderInfo.put(field.getName(), field.get(svcWorkOrderPo));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        SvcUserSignaturePo svcUserSignaturePo = mSyncOrderUploadDao.selectUserSignatureByWorkOrderId(String.valueOf(workOrderId));
        // Put after the reflective copy, so these three keys win over any field of the same name.
        // signStatus is 1 when a signature row exists for the order and 0 otherwise.
        workOrderInfo.put("signStatus", svcUserSignaturePo == null ? 0 : 1);
        workOrderInfo.put("housePropertyId", svcWorkOrderPo.getHousePropertyId());
        workOrderInfo.put("adjustPriceReason", svcWorkOrderPo.getAdjustPriceReason());

        // generalToAllScattered sits at the top level of allMap, not inside workOrderInfo, while
        // the order's own fields are nested under workOrderInfo.
        allMap.put("generalToAllScattered", svcWorkOrderPo.getGeneralToAllScattered());
        allMap.put("workOrderInfo", workOrderInfo);
        //svcOrderServiceItemPos
        List<SvcOrderServiceItemPo> svcOrderServiceItemPos = mSyncOrderUploadDao.selectServiceItemByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId()));
        // The service item list is kept in a variable because the standardOperateFlowInfo section
        // later reuses it, rather than querying again.
        allMap.put("serviceItemInfo", svcOrderServiceItemPos);

        //svcMaterialPos
        allMap.put("materialUsedInfo", mSyncOrderUploadDao.selectMateriaUsedByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));
        //alarm
        allMap.put("aBurglarAlarmEquipmentInfo", alarmDao.getAlarmInfoPo(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcLiveSituationPos
        allMap.put("liveSituationInfo", mSyncOrderUploadDao.selectLiveSituationByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcLiveSituationDescriptionPos
        allMap.put("liveSituationDescriptionList", mSyncOrderUploadDao.selectSvcLiveSituationDescriptionPO(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcMeterReadPos
        allMap.put("meterReadInfo", mSyncOrderUploadDao.selectMeterReadInfoByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcMeterOperationHistoryPos
        allMap.put("meterOperationHistoryInfo", mSyncOrderUploadDao.selectMeterOperationHistoryByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcHiddenDangerOrderPos
        allMap.put("hiddenDangerOrderInfo", mSyncOrderUploadDao.selectHiddenDangerInfoOrderByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //SvcOrderCancelPo
        allMap.put("cancelRecordInfo", mSyncOrderUploadDao.selectCancelRecordByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcOrderCancelImagePo
        allMap.put("svcOrderCancelImagePo", orderCancelPhotoDao.findCancelImages(String.valueOf(svcWorkOrderPo.getWorkOrderId())));
        //ai同步
        allMap.put("aiSafetyValveCheckImageInfo", aiSafetyValveCheckImageDao.findAiImages(String.valueOf(svcWorkOrderPo.getWorkOrderId()), ""));
        //ai安防同步
        allMap.put("fittingImageInfo", equipmentInfoDao.findDefenseAlarmImagesByHouse(String.valueOf(svcWorkOrderPo.getHousePropertyId())));
        //customerPo
        allMap.put("customerInfo", mSyncOrderUploadDao.selectCustomerByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));

        //housePropertyPo
        HousePropertyPo housePropertyPo = mSyncOrderUploadDao.selectHousePropertyByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId()));
        // From here the sections are keyed by the house id. String.valueOf on a null house id
        // yields the text "null", so an order without a house queries with that string rather than
        // failing.
        allMap.put("houseInfo", housePropertyPo);
        // houseInfo may be null when no house row exists; housePropertyRemark then falls back to
        // an empty string instead of null.
        allMap.put("housePropertyRemark", housePropertyPo != null ? housePropertyPo.getHouseRemarks() : "");

        //svcEquipmentPos
        allMap.put("equipmentInfo", mSyncOrderUploadDao.selectEquipmentInfoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));

        //mdEquipmentAndFacilityPos
        allMap.put("equipmentImageInfo", mEquipmentAndFacilityImageDao.findByTypeAndId("1", "", svcWorkOrderPo.getHousePropertyId(), ""));

        //svcPartsPos
        allMap.put("fittingInfo", mSyncOrderUploadDao.selectPartsInfoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));

        //mdFacilitiesPo
        allMap.put("facilitiesInfo", mSyncOrderUploadDao.selectMdFacilitiesPoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));
        //facilities image
        allMap.put("facilityImageInfo", mEquipmentAndFacilityImageDao.findByTypeAndId("2", "", svcWorkOrderPo.getHousePropertyId(), ""));

        //mdMeterPos
        allMap.put("meterInfo", mSyncOrderUploadDao.selectMeterInfoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));

        //mdProtectionCardPo
        allMap.put("protectionCardInfo", mSyncOrderUploadDao.selectProtectionCardInfoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));

        //svcHiddenDangerPo
        allMap.put("mdHiddenDangerInfo", mSyncOrderUploadDao.selectSvcHiddenDangerInfoByHousePropertyId(String.valueOf(svcWorkOrderPo.getHousePropertyId())));

        //mdSecurityCheckItemPo
        allMap.put("securityCheckItem", mSyncOrderUploadDao.selectSecurityCheckItemByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcSecurityCheckRegInfoPo
        allMap.put("SvcSecurityCheckRegInfoPo", mSyncOrderUploadDao.getSvcSecurityCheckRegInfoPo(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //svcServerOrderIdentifyPo
        allMap.put("serverOrderIdentify", svcServerOrderIdentifyDao.getSvcServerOrderIdentifyPo(svcWorkOrderPo.getWorkOrderNo()));

        //svcPivotalPlaceRecordPo
        allMap.put("pivotalPlaceRecord", mainLocationDao.selectSvcPivotalPlaceRecordPoByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId()), "0"));
        // Some of the following sections use the workOrderId string, either the parameter or the
        // resolved first id, rather than svcWorkOrderPo.getWorkOrderId(); both name the same
        // order. standardOperateFlowInfo parses that string with Integer.parseInt, so a
        // non-numeric id throws NumberFormatException.
        allMap.put("alarmInfo", mSyncOrderUploadDao.selectAlarmByWorkOrderId(String.valueOf(svcWorkOrderPo.getWorkOrderId())));

        //新安检录像信息
        allMap.put("securityCheckNew", securityCheckImageDao.findAllListByWorkOrderId(0, workOrderId));

        //离户检查同步
        allMap.put("preemptiveOrderInfo", preemptiveOrderInfoDao.findPreemptiveOrderInfoPo(workOrderId));

        //家庭信息同步
        allMap.put("familyRoleInfoList", mFamilyRolesInfoDao.getAllOtherRolesInfoData(svcWorkOrderPo.getHousePropertyId()));
        //标准化作业流程同步
        allMap.put("standardOperateFlowInfo", mServiceItemSeceneService.findEmpServiceItemSeceneInfoBeans(svcOrderServiceItemPos, Integer.parseInt(workOrderId)));
        //设备检查同步
        allMap.put("equipmentCheckInfo", mMdEquipmentCheckDao.findByHouseId(svcWorkOrderPo.getHousePropertyId(), ""));
        //设备检查图片同步
        allMap.put("equipmentCheckImageInfo", mMdEquipmentCheckImageDao.findByHouseId(svcWorkOrderPo.getHousePropertyId()));

        allMap.put("MdHiddenDangerLogInfo", mMdHiddenDangerLogDao.findMdHiddenDangerLogs("", "", workOrderId));

        //工单工牌语音同步
        allMap.put("workBadgeInfo", mOrderBadgeAudioDao.getDataByWorkId(workOrderId));

        //AI报告同步
        allMap.put("aiSafetyValveCheckRecordInfo", mSafeValveCheckReoprtDao.findById(workOrderId));
        allMap.put("aiRiserValveCheckRecordInfo", mSafeValveCheckReoprtDao.findById(workOrderId));

        //售后同步
        AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
        // Each after-sale query gets a fresh PO with only workOrderId set, passed to findList as
        // the query object together with the row class.
        afterSaleServicePo.setWorkOrderId(workOrderId);
        allMap.put("afterSaleServiceInfo", mAfterSaleServiceDao.findList(AfterSaleServicePo.class, afterSaleServicePo));

        //售后营销单同步
        AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo = new AfterSaleServiceSaleOrderPo();
        afterSaleServiceSaleOrderPo.setWorkOrderId(workOrderId);
        allMap.put("afterSaleMarketOrderInfo", mAfterSaleServiceSaleOrderDao.findList(AfterSaleServiceSaleOrderPo.class, afterSaleServiceSaleOrderPo));

        //售后换材料同步
        allMap.put("afterSaleReplaceMaterialInfo", mAfterSaleServiceMaterialService.getSumbitData(workOrderId));

        //售后照片同步
        AfterSaleServiceImagePo afterSaleServiceImagePo = new AfterSaleServiceImagePo();
        afterSaleServiceImagePo.setWorkOrderId(workOrderId);
        allMap.put("afterSaleImageInfo", mAfterSaleServiceImageDao.findList(AfterSaleServiceImagePo.class, afterSaleServiceImagePo));

        //核实图片同步
        VerificationImagePo verificationImagePo = null;
        // The verification section is added only when the house id is non-empty. Otherwise the key
        // verificationReportDTOList is absent from the map, not mapped to null.
        if (!TextUtils.isEmpty(svcWorkOrderPo.getHousePropertyId())) {
            verificationImagePo = new VerificationImagePo();
            verificationImagePo.setHousePropertyId(svcWorkOrderPo.getHousePropertyId());
            allMap.put("verificationReportDTOList", mVerificationImageDao.findData(verificationImagePo));
        }

        //工单语音同步
        List<OrderAudioPo> orderAudioPoS;
        // The audio query and the extra keys depend on whether the order belongs to a user-level
        // task detail. Task orders add userLevelTaskDetail and possibly serviceCompanyId; other
        // orders add saleOrderNoList and workOrderNo.
        Integer userLevelTaskDetailId = svcWorkOrderPo.getUserLevelTaskDetailId();
        List<String> list = new ArrayList<>();
        if (userLevelTaskDetailId != null) {
            // userLevelTaskDetail and serviceCompanyId are added only when the detail row still
            // exists locally.
            SvcUserLevelTaskDetailPo detail = mSyncOrderUploadDao.selectUserLevelTaskDetailByDetailId(String.valueOf(userLevelTaskDetailId));
            if (detail != null) {
                allMap.put("userLevelTaskDetail", detail);
                SvcSpecialTaskPo task = mSvcSpecialTaskDownloadDao.selectSpecialTaskById(detail.getSpecialTaskId().toString());
                // The company id is stored as a String, via concatenation with an empty string,
                // and only when both the task and its company id are present.
                if (task != null && task.getCompanyId() != null) {
                    allMap.put("serviceCompanyId", task.getCompanyId() + "");
                }
            }
            // Task orders look up audio by the detail id with the "2" argument. The else branch
            // looks it up by the work order id with "1".
            orderAudioPoS = mOrderAudioDao.findList(OrderAudioPo.class, "", userLevelTaskDetailId + "", "2");
        } else {
            orderAudioPoS = mOrderAudioDao.findList(OrderAudioPo.class, "", workOrderId + "", "1");
            //获取此单关联的销售单号
            List<String> saleOrderNoList = mSyncOrderUploadDao.selectSaleNoByWorkOrderId(workOrderId);
            // The linked sale order numbers and the order number are sent only for orders without
            // a task detail.
            allMap.put("saleOrderNoList", saleOrderNoList);
            allMap.put("workOrderNo", svcWorkOrderPo.getWorkOrderNo());


        }
        // Only the first audio record goes into the map under audioPo; an empty or null list
        // leaves that key out.
        if (orderAudioPoS != null && orderAudioPoS.size() > 0) {
            OrderAudioPo orderAudioPo = orderAudioPoS.get(0);
            allMap.put("audioPo", orderAudioPo);

        }
        // The map is new on each call, so callers may change it freely.
        return allMap;
    }

    /**
     * When a local work order references the detail, the full order cleanup runs through
     * syncOrderOperation with isOrderSyncSuccess false, so no success record is written. Otherwise
     * only the detail row is deleted. Any count returned is discarded.
     */
    @Override
    public void deleteSvcUserLevelTaskDetail(Integer userLevelTaskDetailId) {
        SvcWorkOrderPo svcWorkOrderPo = mSyncOrderUploadDao.selectWorkOrderByUserLevelTaskDetailId(userLevelTaskDetailId);
        if (svcWorkOrderPo != null) {
            syncOrderOperation(svcWorkOrderPo.getWorkOrderId(), false, true);
        } else {
            mSyncOrderUploadDao.deleteUserLevelDetailTask(String.valueOf(userLevelTaskDetailId));
        }
    }

    /**
     * Removes an order's local data after a sync attempt and returns the summed count of deleted
     * rows, or 0 when the id is null or matches no local order. The task-detail cleanup runs
     * before the order's own rows are touched.
     */
    @Override
    public int syncOrderOperation(Integer workOrderId, boolean isOrderSyncSuccess, boolean isOtherEmp) throws BusinessException {
        if(workOrderId==null){
            return 0;
        }
        SvcWorkOrderPo svcWorkOrderPo = mSyncOrderUploadDao.selectWorkOrderByWorkOrderId(String.valueOf(workOrderId));
        if (svcWorkOrderPo == null) {
            return 0;
        }
        int result = 0;
        Integer userLevelTaskDetailId = svcWorkOrderPo.getUserLevelTaskDetailId();
        if (userLevelTaskDetailId != null) {
            SvcUserLevelTaskDetailPo svcUserLevelTaskDetailPo = mSyncOrderUploadDao.selectUserLevelTaskDetailByDetailId(String.valueOf(userLevelTaskDetailId));
            if (svcUserLevelTaskDetailPo != null) {
                // The special task id is read before the detail row is deleted, because the lookup
                // goes through the detail id.
                Integer specialTaskId = mSyncOrderUploadDao.getSpecialTaskIdByDetailId(String.valueOf(userLevelTaskDetailId));
                //移除SVC user level task detail信息
                result = mSyncOrderUploadDao.deleteUserLevelDetailTask(String.valueOf(userLevelTaskDetailId));
                //判断special task是否还包含detail
                List<SvcUserLevelTaskDetailPo> svcUserLevelTaskDetailPos = mSyncOrderUploadDao.getUserLevelTaskDetailPosByTaskId(String.valueOf(specialTaskId));
                // The remaining details are counted after the delete, so the just-removed detail
                // is not counted. A null or empty list means the task has no details left, and the
                // task row goes too.
                if (svcUserLevelTaskDetailPos == null || svcUserLevelTaskDetailPos.size() == 0) {
                    //移除SVC special task信息
                    result += mSyncOrderUploadDao.deleteSpecialTask(String.valueOf(specialTaskId));
                }

                // SQLiteDatabase.delete returns the number of rows removed. Both tables are
                // matched on work_order_id against the detail id, and the counts are added to
                // result.
                result += mSyncOrderUploadDao.getWritableDatabase().delete("svc_order_service_company", "work_order_id=?", new String[]{userLevelTaskDetailId + ""});
                result += mSyncOrderUploadDao.getWritableDatabase().delete("svc_order_service_class", "work_order_id=?", new String[]{userLevelTaskDetailId + ""});
            }
        }
        //如果是补单
        if (!StringUtils.isEmpty(svcWorkOrderPo.getParentOrderNo())) {
            // The earlier order is located by the parent order number stored on this order, and
            // its delete count is added to result.
            int i = mSyncOrderUploadDao.deleteLastWorkOrder(svcWorkOrderPo.getParentOrderNo());
            result += i;
        }
        //有补单时不删除工单，只把同步标记修改为1
        int subWorkOrderCount = mSyncOrderUploadDao.selectSubWorkOrderCount(svcWorkOrderPo.getWorkOrderNo());
        // The sub-order count is looked up by this order's own number. With zero sub-orders the
        // order row is deleted by house id and order id, followed by its images.
        if (subWorkOrderCount == 0) {
            int deleteWork = mSyncOrderUploadDao.deleteWorkOrder(String.valueOf(svcWorkOrderPo.getHousePropertyId()), String.valueOf(workOrderId));
            result = deleteWork;
            mSyncOrderUploadDao.deleteOrderImage(String.valueOf(workOrderId));
        } else {
            // The order row and its images stay in place so the sub-orders can still refer to
            // them.
            mSyncOrderUploadDao.updateSyncFlag(workOrderId, 1);
        }
        // The success record is written after all deletions, so it exists even though the order
        // row may be gone. deleteOrderSyncRecord and the selectOrderSyncSuccessRecord methods read
        // this table.
        if (isOrderSyncSuccess) {
            mSyncOrderUploadDao.insertOrderSyncRecord(String.valueOf(workOrderId));
        }
        return result;
    }

    /**
     * Thin pass-through; the DAO decides what hasFailTimes filters.
     */
    @Override
    public int selectOrderSyncSuccessRecord(boolean hasFailTimes) {
        return mSyncOrderUploadDao.selectOrderSyncSuccessRecord(hasFailTimes);
    }

    @Override
    public List<String> selectOrderSyncSuccessRecords(boolean hasFailTimes) {
        return mSyncOrderUploadDao.selectOrderSyncSuccessRecords(hasFailTimes);
    }

    /**
     * Images are deleted before the sync record. The result is true only when at least one record
     * row was removed: a count of 1 gives true, 0 gives false.
     */
    @Override
    public boolean deleteOrderSyncRecord(Integer workOrderId) {
        mSyncOrderUploadDao.deleteOrderImage(String.valueOf(workOrderId));
        return mSyncOrderUploadDao.deleteOrderSyncRecord(String.valueOf(workOrderId)) > 0;
    }

    /**
     * Order data failures and image failures are counted separately, by this method and
     * syncImageFail, and each returns the DAO's update result as is.
     */
    @Override
    public int syncFail(Integer workOrderId) {
        return mSyncOrderUploadDao.updateOrderFailCount(String.valueOf(workOrderId));
    }

    @Override
    public int syncImageFail(Integer workOrderId) {
        return mSyncOrderUploadDao.updateImageFailCount(String.valueOf(workOrderId));
    }

    /**
     * The image selectors below convert the Integer id with String.valueOf(Object), so a null id
     * becomes the text "null" rather than throwing.
     */
    @Override
    public List<SvcLiveSituationImagePo> selectLiveSituationImageByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectLiveSituationImageByWorkOrderId(String.valueOf(workOrderId));
    }

    @Override
    public List<SvcMeterReadImagePo> selectMeterReadImageByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectMeterReadImageByWorkOrderId(String.valueOf(workOrderId));
    }

    @Override
    public List<MeterOperationAtlasPo> selectMeterOperationAtlasByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectMeterOperationAtlasByWorkOrderId(String.valueOf(workOrderId));
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> selectHiddenDangerImageOrderByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectHiddenDangerImageOrderByWorkOrderId(String.valueOf(workOrderId));
    }

    @Override
    public List<SvcHiddenDangerRectifyImageOrderPo> selectHiddenDangerImageImproveByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectHiddenDangerImageImproveByWorkOrderId(String.valueOf(workOrderId));
    }

    @Override
    public SvcUserSignaturePo selectUserSignatureByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectUserSignatureByWorkOrderId(String.valueOf(workOrderId));
    }

    @Override
    public List<SvcInsuranceCertificatePo> selectInsuranceCertificateByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectInsuranceCertificateByWorkOrderId(String.valueOf(workOrderId));
    }

    @Override
    public List<SvcUserOrderPhotographPo> selectUserOrderPhotographByWorkOrderId(Integer workOrderId) throws BusinessException {
        return mSyncOrderUploadDao.selectUserOrderPhotographByWorkOrderId(String.valueOf(workOrderId));
    }

    /**
     * The DAO takes the image summary before the work order id, so the arguments are reordered
     * here.
     */
    @Override
    public boolean deletePartOfImage(String tableName, Integer workOrderId, String imageSummary) {
        return mSyncOrderUploadDao.deletePartOfImage(tableName, imageSummary, String.valueOf(workOrderId));
    }

    /**
     * The following methods are thin pass-throughs to the main DAO, with no conversion of their
     * arguments or results.
     */
    @Override
    public List<Integer> selectDailyOrderList() {
        return mSyncOrderUploadDao.getDailyOrderList();
    }

    @Override
    public Integer selectOrderQuantity(Integer orderType) {
        return mSyncOrderUploadDao.getOrderQuantity(orderType);
    }


    @Override
    public List<Map<String, Object>> selectOfflineList(Integer orderType, boolean isManyCompay) {
        return mSyncOrderUploadDao.getOfflinelList(orderType, isManyCompay);
    }

    /**
     * Moves image rows from the old order id to the new one. Any exception from the DAO propagates
     * to the caller.
     */
    @Override
    public void updateImageTablesWorkOrderId(Integer oldWorkOrderId, Integer workOrderId) throws Exception {
        mSyncOrderUploadDao.updateImageTablesWorkOrderId(oldWorkOrderId, workOrderId);
    }

    /**
     * The flag comes first and the order id second, matching the DAO's parameter order.
     */
    @Override
    public void updateInstallOrderFlag(Integer installOrderFlag, Integer workOrderId) throws Exception {
        mSyncOrderUploadDao.updateInstallOrderFlag(installOrderFlag, workOrderId);
    }

    /**
     * Uses the same "0" argument as the pivotalPlaceRecord section of selectSyncOrderData, so the
     * images match the records that were sent.
     */
    @Override
    public List<SvcPivotalPlaceRecordImagePo> selectSvcPivotalPlaceRecordImagePoByWorkOrderId(String workOrderId) throws BusinessException {
        return mainLocationDao.selectSvcPivotalPlaceRecordImagePoByWorkOrderId(workOrderId, "0");

    }

    /**
     * 根据房屋Id删除房屋对应的数据信息
     *
     * @param housePropertyId 房屋ID
     * @return -1 : 传入参数为空，否则为删除结果
     */
    @Override
    public int deleteMasterData(String housePropertyId) {
        if (TextUtils.isEmpty(housePropertyId)) {
            return -1;
        }

        // A non-empty id goes straight to the DAO, and its result is returned unchanged.
        return mSyncOrderUploadDao.deleteMasterData(housePropertyId);
    }
}
