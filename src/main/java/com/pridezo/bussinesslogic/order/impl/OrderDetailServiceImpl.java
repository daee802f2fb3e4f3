/*
 * Builds the detail and list views of field-service work orders from the local database, and
 * applies single-field changes to them. The read methods load one order by id or by number. They
 * then call DAOs for service items and materials, hidden dangers, meter readings and operation
 * history, on-site situation, customer signature and payments. Along the way they replace stored
 * codes with dictionary names and turn dates into display text. The write methods build a new
 * SvcWorkOrderPo holding only the order id and the changed fields, pass it to the work-order DAO's
 * update, and judge success by the returned row count; calendar and list methods turn DAO results
 * into day-by-day counts and date-grouped lists, all through DAOs created once in the constructor.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.MaterialUsedDao;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.dao.MeterOperationAtlasDao;
import com.pridezo.dataaccess.basedata.dao.MeterOperationHistoryDao;
import com.pridezo.dataaccess.basedata.dao.SvcCancelRecordDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerInfoDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerInfoOrderDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerRelationDao;
import com.pridezo.dataaccess.basedata.dao.SvcLiveSituationDao;
import com.pridezo.dataaccess.basedata.dao.SvcLiveSituationImageDao;
import com.pridezo.dataaccess.basedata.dao.SvcMeterReadImageDao;
import com.pridezo.dataaccess.basedata.dao.SvcMeterReadInfoDao;
import com.pridezo.dataaccess.basedata.dao.SvcOrderChangeReasonDao;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceItemDao;
import com.pridezo.dataaccess.basedata.dao.SvcPayDetailDao;
import com.pridezo.dataaccess.basedata.dao.SvcServerOrderIdentifyDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceBigClassDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.dao.SvcUserSignatureDao;
import com.pridezo.dataaccess.basedata.dao.SvcWorkOrderDao;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcLiveSituationPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceBigClassPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HistoryOrderInfoPro;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.SvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRelationPo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcServerOrderIdentifyPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.ImproveStatus;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.PayTypeFlag;
import com.pridezo.dataaccess.enums.UserEmFlag;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.order.dao.SvcSecurityCheckRegInfoPoDao;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.order.domain.OrderServiceLocation;
import com.pridezo.dataaccess.readingmeter.dao.ReadingMeterDao;
import com.pridezo.dataaccess.specialtask.dao.EmpSvcUserLevelTaskDetailDao;
import com.pridezo.dataaccess.specialtask.dao.SvcSpecialTaskDownloadDao;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.lib.utils.TLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the DAO and dictionary objects below. No method caches a result between
 * calls, so each call reads the database again.
 */
public class OrderDetailServiceImpl extends BaseService implements
        IOrderDetailService {
    /**
     * Main work-order DAO, used for the query-by-example lookups, the partial updates keyed by
     * workOrderId, the calendar statistics and most of the single-purpose delegations further
     * down.
     */
    private final EmpSvcWorkOrderDao mEmpSvcWorkOrderDao;
    private final SvcOrderChangeReasonDao mSvcOrderChangeReasonDao;
    private final SvcOrderServiceItemDao mSvcOrderServiceItemDao;
    private final MaterialUsedDao mMaterialUsedDao;
    private final SvcHiddenDangerInfoDao mSvcHiddenDangerInfoDao;
    private final SvcHiddenDangerInfoOrderDao mSvcHiddenDangerInfoOrderDao;
    private final SvcHiddenDangerContentDao mSvcHiddenDangerContentDao;
    private final SvcPayDetailDao mSvcPayDetailDao;
    private final MeterOperationHistoryDao mMeterOperationHistoryDao;
    private final MeterOperationAtlasDao mMeterOperationAtlasDao;
    private final SvcLiveSituationImageDao mSvcLiveSituationImageDao;
    private final SvcLiveSituationDao mSvcLiveSituationDao;
    private final SvcUserSignatureDao mSvcUserSignatureDao;
    private final SvcServiceBigClassDao mSvcServiceBigClassDao;
    private final SvcServiceClassDao mSvcServiceClassDao;
    private final SvcCancelRecordDao mSvcCancelRecordDao;
    private final SvcHiddenDangerRelationDao mSvcHiddenDangerRelationDao;
    private final SvcMeterReadInfoDao mSvcMeterReadInfoDao;
    private final MeterInfoDao mMeterInfoDao;
    /**
     * Turns code values into display names. It is reached mostly through getDictName, which
     * swallows its errors, and directly in findHistoryOrderInfosByEmpId, which does not.
     */
    private final SysDictionaryServiceImpl mSysDictionaryServiceImpl;
    private final SvcMeterReadImageDao mSvcMeterReadImageDao;
    private final SyncOrderUploadDao mSyncOrderUploadDao;
    private final EmpSvcUserLevelTaskDetailDao mEmpSvcUserLevelTaskDetailDao;
    /**
     * These four fields are not final, but they are assigned only in the constructor and never
     * reassigned by the methods of this class.
     */
    private ReadingMeterDao readingMeterDao;
    private SvcSecurityCheckRegInfoPoDao svcSecurityCheckRegInfoPoDao;
    private SvcServerOrderIdentifyDao svcServerOrderIdentifyDao;
    private SvcWorkOrderDao svcWorkOrderDao;
    private final SvcSpecialTaskDownloadDao svcSpecialTaskDownloadDao;

    /**
     * Creates every DAO eagerly from the given Context, so construction builds all of them even
     * when a caller needs only one method; nothing is created lazily later.
     */
    public OrderDetailServiceImpl(Context context) {
        super(context);
        mEmpSvcWorkOrderDao = new EmpSvcWorkOrderDao(context);
        mSvcOrderChangeReasonDao = new SvcOrderChangeReasonDao(context);
        mSvcOrderServiceItemDao = new SvcOrderServiceItemDao(context);
        mMaterialUsedDao = new MaterialUsedDao(context);
        mSvcHiddenDangerInfoDao = new SvcHiddenDangerInfoDao(context);
        mSvcHiddenDangerInfoOrderDao = new SvcHiddenDangerInfoOrderDao(context);
        mSvcHiddenDangerContentDao = new SvcHiddenDangerContentDao(context);
        mSvcPayDetailDao = new SvcPayDetailDao(context);
        mMeterOperationHistoryDao = new MeterOperationHistoryDao(context);
        mMeterOperationAtlasDao = new MeterOperationAtlasDao(context);
        mSvcLiveSituationImageDao = new SvcLiveSituationImageDao(context);
        mSvcLiveSituationDao = new SvcLiveSituationDao(context);
        mSvcUserSignatureDao = new SvcUserSignatureDao(context);
        mSvcServiceBigClassDao = new SvcServiceBigClassDao(context);
        mSvcServiceClassDao = new SvcServiceClassDao(context);
        mSvcCancelRecordDao = new SvcCancelRecordDao(context);
        mSvcHiddenDangerRelationDao = new SvcHiddenDangerRelationDao(context);
        mSvcMeterReadInfoDao = new SvcMeterReadInfoDao(context);
        mMeterInfoDao = new MeterInfoDao(context);
        mSysDictionaryServiceImpl = new SysDictionaryServiceImpl(context);
        mSvcMeterReadImageDao = new SvcMeterReadImageDao(context);
        mSyncOrderUploadDao = new SyncOrderUploadDao(context);
        mEmpSvcUserLevelTaskDetailDao = new EmpSvcUserLevelTaskDetailDao(
                context);
        readingMeterDao = new ReadingMeterDao(context);
        svcSecurityCheckRegInfoPoDao = new SvcSecurityCheckRegInfoPoDao(context);
        svcServerOrderIdentifyDao = new SvcServerOrderIdentifyDao(context);
        svcWorkOrderDao = new SvcWorkOrderDao(context);
        svcSpecialTaskDownloadDao = new SvcSpecialTaskDownloadDao(mContext);

    }

    /**
     * 通过工单Id获取工单详情
     */
    @Override
    public EmpSvcWorkOrderPo getOrderDetailInfo(Integer workOrderId) {
        // Query by example: the probe carries only the work order id, so findList returns whatever
        // rows match that id.
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderId(workOrderId);//设置工单id
        List<EmpSvcWorkOrderPo> empSvcWorkOrderPoList = mEmpSvcWorkOrderDao.findList(EmpSvcWorkOrderPo.class, po);//查询服务工单
        // Zero rows and more than one row are both treated as errors and give null, so a
        // duplicated id never leads to an arbitrary pick.
        if (empSvcWorkOrderPoList == null || empSvcWorkOrderPoList.size() != 1) {
            TLog.e("获取订单详情发生错误！");
            return null;
        }
        EmpSvcWorkOrderPo empSvcWorkOrderPo = empSvcWorkOrderPoList.get(0);//获取服务工单
        if (empSvcWorkOrderPo == null) {//判断服务工单是否为空
            TLog.e("获取订单详情发生错误！");
            return null;
        }
        // Changes the loaded object in place, adding the booking-time display text and the order
        // status name before it is returned.
        editEmpSvcWorkOrderPo(empSvcWorkOrderPo);//编辑服务工单
        return empSvcWorkOrderPo;

    }

    //编辑服务工单
    private void editEmpSvcWorkOrderPo(EmpSvcWorkOrderPo empSvcWorkOrderPo) {
        // Fills two display fields on the given order. A null order is ignored, so callers may
        // pass a list element that may be null.
        if (empSvcWorkOrderPo == null) {
            return;
        }
        try {//设置预约时间
            // Orders whose longPeriodType is the string "1" show their planned service window.
            // Every other value, including null, shows the booking window.
            if ("1".equals((empSvcWorkOrderPo.getLongPeriodType()))) {//判断是否是长期单
                if ((empSvcWorkOrderPo.getPlanStartServiceTime() != null) && (empSvcWorkOrderPo.getPlanEndServiceTime() != null)) {
                    // Layout: start date in FMT_YMD_POINT, two spaces, the weekday from
                    // getChinaeseWeekDay, a space, start time in hhmmPattern, " - ", end time in
                    // hhmmPattern. Only the start's date appears; the end contributes just its
                    // time. If either time is null, bookTimeDis is left as it was.
                    StringBuffer timesb = new StringBuffer()
                            .append(DateUtils.getFormatDate(empSvcWorkOrderPo.getPlanStartServiceTime(), DateUtils.FMT_YMD_POINT))
                            .append(" ")
                            .append(" ")
                            .append(DateUtils.getChinaeseWeekDay((empSvcWorkOrderPo.getPlanStartServiceTime())))
                            .append(" ")
                            .append(DateUtils.getFormatDate(empSvcWorkOrderPo.getPlanStartServiceTime(), DateUtils.hhmmPattern))
                            .append(" ")
                            .append("-")
                            .append(" ")
                            .append(DateUtils.getFormatDate(empSvcWorkOrderPo.getPlanEndServiceTime(), DateUtils.hhmmPattern));
                    empSvcWorkOrderPo.setBookTimeDis(timesb.toString());
                }

            } else {//非长期单
                // Same layout as the long-period branch, built from bookStartTime and bookEndTime
                // instead.
                if ((empSvcWorkOrderPo.getBookStartTime() != null) && (empSvcWorkOrderPo.getBookEndTime() != null)) {
                    StringBuffer timesb = new StringBuffer()
                            .append(DateUtils.getFormatDate(empSvcWorkOrderPo.getBookStartTime(), DateUtils.FMT_YMD_POINT))
                            .append(" ")
                            .append(" ")
                            .append(DateUtils.getChinaeseWeekDay((empSvcWorkOrderPo.getBookStartTime())))
                            .append(" ")
                            .append(DateUtils.getFormatDate(empSvcWorkOrderPo.getBookStartTime(), DateUtils.hhmmPattern))
                            .append(" ")
                            .append("-")
                            .append(" ")
                            .append(DateUtils.getFormatDate(empSvcWorkOrderPo.getBookEndTime(), DateUtils.hhmmPattern));
                    empSvcWorkOrderPo.setBookTimeDis(timesb.toString());
                }
            }
        } catch (Exception e) {
            // A formatting failure is only logged. The method still goes on to set the status
            // name, and the caller gets a partly filled object instead of an exception.
            TLog.e(e.getStackTrace().toString());
        }

        //获取订单状态名称
        if (empSvcWorkOrderPo.getOrderStatus() != null) {
            // The numeric status is turned into its string form to act as the dictionary code.
            // getDictName returns an empty string when the lookup fails.
            String orderStatusName = getDictName(DictionaryType.TYPE_ORDER_STATUS.toString(),
                    empSvcWorkOrderPo.getOrderStatus().toString());
            empSvcWorkOrderPo.setOrderStatusName(orderStatusName);
        } else {
            // A null status gets an empty name rather than null, so views can show it directly.
            empSvcWorkOrderPo.setOrderStatusName("");
        }


    }

    /**
     * 获取上一次工单信息
     *
     * @param workOrderNo
     * @return
     */
    @Override
    public Map<String, Object> getLastOrderDetailInfo(String workOrderNo) {
        // The map keys are what callers read: orderInfo, empServiceItemInfoList,
        // SvcHiddenDangerInfoList, SvcHiddenDangerInfoOrderList, meterOperationHistorys,
        // svcLiveSituation, svcUserSignature and svcPayDetailList. Most list and object values may
        // be null when nothing is stored.
        Map<String, Object> data = new HashMap<String, Object>();
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderNo(workOrderNo);//通过订单编号搜索和服务工单
        List<EmpSvcWorkOrderPo> empSvcWorkOrderPoList = mEmpSvcWorkOrderDao
                .findList(EmpSvcWorkOrderPo.class, po);
        // Looks up by work order number, with the same exactly-one-row rule as getOrderDetailInfo.
        if (empSvcWorkOrderPoList == null || empSvcWorkOrderPoList.size() != 1) {
            TLog.e("获取上一次订单详情发生错误！");
            return null;
        }
        EmpSvcWorkOrderPo empSvcWorkOrderPo = empSvcWorkOrderPoList.get(0);
        if (empSvcWorkOrderPo == null) {
            TLog.e("获取上一次订单详情发生错误！");
            return null;
        }
        editEmpSvcWorkOrderPo(empSvcWorkOrderPo);
        // Every later query in this method is keyed by this id, taken from the loaded row rather
        // than from the number passed in.
        Integer workOrderId = empSvcWorkOrderPo.getWorkOrderId();
        data.put("orderInfo", empSvcWorkOrderPo);
        // Besides returning the items, getEmpSvcOrderServiceItems writes the count, original,
        // receivable and paid totals onto the same order object already stored under orderInfo.
        // The map entry therefore carries those totals even though it was put first.
        data.put("empServiceItemInfoList",
                getEmpSvcOrderServiceItems(empSvcWorkOrderPo));
        //获取当前房屋、当前订单的隐患信息
        List<EmpSvcHiddenDangerInfoPo> empSvcHiddenDangerInfos = getEmpSvcHiddenDangerInfoPos(
                empSvcWorkOrderPo.getHousePropertyId(), workOrderId, empSvcWorkOrderPo.getContractNo());
        data.put("SvcHiddenDangerInfoList", empSvcHiddenDangerInfos);//隐患清单
        // 隐患清单
        List<EmpSvcHiddenDangerInfoOrderPo> svcHiddenDangerInfoOrderList = getSvcHiddenDangerInfoOrderList(
                workOrderId);
        data.put("SvcHiddenDangerInfoOrderList", svcHiddenDangerInfoOrderList);

        // 表计操作记录信息
        Map<String, Object> meterOperationHistorys = new HashMap<String, Object>();
        // Meter readings and their images sit inside the nested meterOperationHistorys map, next
        // to the two split operation-history lists.
        List<EmpSvcMeterReadInfoPo> meterReadInfoLists = getEmpSvcMeterReadInfos(workOrderId);
        meterOperationHistorys.put("empSvcMeterReadInfos", meterReadInfoLists);
        MeterOperationHistoryPo meterOperationHistoryPo = new MeterOperationHistoryPo();
        meterOperationHistoryPo.setWorkOrderId(workOrderId);
        List<EmpMeterOperationHistoryPo> meterOperationHistoryLists = mMeterOperationHistoryDao
                .findList(EmpMeterOperationHistoryPo.class,
                        meterOperationHistoryPo);
        // With no history rows, both lists are stored as null instead of empty lists, so consumers
        // must handle null.
        if (meterOperationHistoryLists != null && meterOperationHistoryLists.size() != 0) {
            List<EmpMeterOperationHistoryPo> meterOperationHistoryOlds = new ArrayList<EmpMeterOperationHistoryPo>();
            List<EmpMeterOperationHistoryPo> meterOperationHistoryNews = new ArrayList<EmpMeterOperationHistoryPo>();
            for (EmpMeterOperationHistoryPo empMeterOperationHistoryPo : meterOperationHistoryLists) {
                if (empMeterOperationHistoryPo == null) {
                    continue;
                }
                // Adds dictionary names for the settle type and the removal reason; empty codes
                // give empty names.
                empMeterOperationHistoryPo.setRemoveSettleTypeName(getDictName(
                        DictionaryType.TYPE_SETTLED_TYPE.toString(),
                        empMeterOperationHistoryPo.getRemoveSettleType()));
                empMeterOperationHistoryPo.setOperaterReasonName(getDictName(
                        DictionaryType.TYPE_DISMANTLE_METER_REASON.toString(),
                        empMeterOperationHistoryPo.getOperaterReason()));
                // Runs one atlas query per history row, keyed by its meterOperHistId, so n history
                // rows cost n extra queries.
                MeterOperationAtlasPo meterOperationAtlasPo = new MeterOperationAtlasPo();
                meterOperationAtlasPo.setMeterOperHistId(empMeterOperationHistoryPo.getMeterOperHistId());
                List<MeterOperationAtlasPo> meterOperationAtlaLists = mMeterOperationAtlasDao
                        .findList(MeterOperationAtlasPo.class,
                                meterOperationAtlasPo);
                empMeterOperationHistoryPo
                        .setMeterOperationAtlasList(meterOperationAtlaLists);
                // Dismantled and exchange-old operations go to the old list, and exchange-new
                // operations go to the new list. A row with any other operation type is logged and
                // left out of both lists.
                if (OptType.MeterOptType.DISMANTLED_METER.getCode() == empMeterOperationHistoryPo
                        .getOperationType()
                        || OptType.MeterOptType.EXCHANGE_OLD_METER.getCode() == empMeterOperationHistoryPo
                        .getOperationType()) {
                    meterOperationHistoryOlds.add(empMeterOperationHistoryPo);
                } else if (OptType.MeterOptType.EXCHANGE_NEW_METER.getCode() == empMeterOperationHistoryPo
                        .getOperationType()) {
                    meterOperationHistoryNews.add(empMeterOperationHistoryPo);
                } else {
                    TLog.e("获取的表计信息有误！");
                }
            }
            meterOperationHistorys.put("meterOperationHistoryOlds",
                    meterOperationHistoryOlds);
            meterOperationHistorys.put("meterOperationHistoryNews",
                    meterOperationHistoryNews);
        } else {
            meterOperationHistorys.put("meterOperationHistoryOlds", null);
            meterOperationHistorys.put("meterOperationHistoryNews", null);
        }
        data.put("meterOperationHistorys", meterOperationHistorys);

        // 现场实况信息
        EmpSvcLiveSituationPo empSvcLiveSituationPo = getEmpSvcLiveSituation(workOrderId);
        data.put("svcLiveSituation", empSvcLiveSituationPo);

        // 客户签字板
        SvcUserSignaturePo svcUserSignaturePo = getSvcUserSignature(workOrderId);
        data.put("svcUserSignature", svcUserSignaturePo);

        // 收款信息
        List<EmpSvcPayDetailPo> empSvcPayDetailPoList = getEmpSvcPayDetails(workOrderId);
        // Payment rows carry a readable pay type name wherever the stored code is recognised.
        data.put("svcPayDetailList", empSvcPayDetailPoList);

        return data;

    }

    /**
     * 获取任务详情
     *
     * @param isManyCompany
     * @return
     */
    @Override
    public Map<String, Object> getTaskDetailInfo(Integer userLevelTaskDetailId, Integer workOrderId, boolean isManyCompany) {
        // Assembles the same map as getLastOrderDetailInfo, plus the task detail under the info
        // key. It takes the order by id, and reads the house property and contract number from the
        // task detail instead of from the order.
        Map<String, Object> data = new HashMap<String, Object>();
        // isManyCompany is passed through unchanged to the DAO's task-detail query; a missing task
        // detail makes the whole result null.
        SvcUserLevelTaskDetailBean res = mEmpSvcUserLevelTaskDetailDao.selectTaskDetail(userLevelTaskDetailId, isManyCompany);
        if (res == null) {
            TLog.e("获取任务详情发生错误！");
            return null;
        }
        data.put("info", res);

        // The order is loaded on its own by workOrderId; nothing here checks that the task detail
        // and the order belong together.
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderId(workOrderId);
        List<EmpSvcWorkOrderPo> empSvcWorkOrderPoList = mEmpSvcWorkOrderDao
                .findList(EmpSvcWorkOrderPo.class, po);
        // A missing or duplicated order makes the whole result null, even though the task detail
        // was found.
        if (empSvcWorkOrderPoList == null || empSvcWorkOrderPoList.size() != 1) {
            TLog.e("获取订单详情发生错误！");
            return null;
        }
        EmpSvcWorkOrderPo empSvcWorkOrderPo = empSvcWorkOrderPoList.get(0);
        if (res == null) {
            TLog.e("获取订单详情发生错误！");
            return null;
        }
        editEmpSvcWorkOrderPo(empSvcWorkOrderPo);
        data.put("orderInfo", empSvcWorkOrderPo);
        data.put("empServiceItemInfoList",
                getEmpSvcOrderServiceItems(empSvcWorkOrderPo));
        //获取当前房屋、当前订单的隐患信息
        List<EmpSvcHiddenDangerInfoPo> empSvcHiddenDangerInfos = getEmpSvcHiddenDangerInfoPos(
                res.getHousePropertyId(), workOrderId, res.getContractNo());
        // Unlike getLastOrderDetailInfo, the house and contract for the hidden-danger query come
        // from the task detail res.
        data.put("SvcHiddenDangerInfoList", empSvcHiddenDangerInfos);//隐患清单
        // 隐患清单
        List<EmpSvcHiddenDangerInfoOrderPo> svcHiddenDangerInfoOrderList = getSvcHiddenDangerInfoOrderList(
                workOrderId);
        data.put("SvcHiddenDangerInfoOrderList", svcHiddenDangerInfoOrderList);

        // 表计操作记录信息
        Map<String, Object> meterOperationHistorys = new HashMap<String, Object>();
        List<EmpSvcMeterReadInfoPo> meterReadInfoLists = getEmpSvcMeterReadInfos(workOrderId);
        meterOperationHistorys.put("empSvcMeterReadInfos", meterReadInfoLists);
        MeterOperationHistoryPo meterOperationHistoryPo = new MeterOperationHistoryPo();
        meterOperationHistoryPo.setWorkOrderId(workOrderId);
        List<EmpMeterOperationHistoryPo> meterOperationHistoryLists = mMeterOperationHistoryDao
                .findList(EmpMeterOperationHistoryPo.class,
                        meterOperationHistoryPo);
        if (meterOperationHistoryLists != null && meterOperationHistoryLists.size() != 0) {
            List<EmpMeterOperationHistoryPo> meterOperationHistoryOlds = new ArrayList<EmpMeterOperationHistoryPo>();
            List<EmpMeterOperationHistoryPo> meterOperationHistoryNews = new ArrayList<EmpMeterOperationHistoryPo>();
            for (EmpMeterOperationHistoryPo empMeterOperationHistoryPo : meterOperationHistoryLists) {
                if (empMeterOperationHistoryPo == null) {
                    continue;
                }
                empMeterOperationHistoryPo.setRemoveSettleTypeName(getDictName(
                        DictionaryType.TYPE_SETTLED_TYPE.toString(),
                        empMeterOperationHistoryPo.getRemoveSettleType()));
                empMeterOperationHistoryPo.setOperaterReasonName(getDictName(
                        DictionaryType.TYPE_DISMANTLE_METER_REASON.toString(),
                        empMeterOperationHistoryPo.getOperaterReason()));
                MeterOperationAtlasPo meterOperationAtlasPo = new MeterOperationAtlasPo();
                meterOperationAtlasPo.setMeterOperHistId(empMeterOperationHistoryPo.getMeterOperHistId());
                List<MeterOperationAtlasPo> meterOperationAtlaLists = mMeterOperationAtlasDao
                        .findList(MeterOperationAtlasPo.class,
                                meterOperationAtlasPo);
                empMeterOperationHistoryPo
                        .setMeterOperationAtlasList(meterOperationAtlaLists);
                if (OptType.MeterOptType.DISMANTLED_METER.getCode() == empMeterOperationHistoryPo
                        .getOperationType()
                        || OptType.MeterOptType.EXCHANGE_OLD_METER.getCode() == empMeterOperationHistoryPo
                        .getOperationType()) {
                    meterOperationHistoryOlds.add(empMeterOperationHistoryPo);
                } else if (OptType.MeterOptType.EXCHANGE_NEW_METER.getCode() == empMeterOperationHistoryPo
                        .getOperationType()) {
                    meterOperationHistoryNews.add(empMeterOperationHistoryPo);
                } else {
                    TLog.e("获取的表计信息有误！");
                }
            }
            meterOperationHistorys.put("meterOperationHistoryOlds",
                    meterOperationHistoryOlds);
            meterOperationHistorys.put("meterOperationHistoryNews",
                    meterOperationHistoryNews);
        } else {
            // Same null convention as in getLastOrderDetailInfo when the order has no history
            // rows.
            meterOperationHistorys.put("meterOperationHistoryOlds", null);
            meterOperationHistorys.put("meterOperationHistoryNews", null);
        }
        data.put("meterOperationHistorys", meterOperationHistorys);

        // 现场实况信息
        EmpSvcLiveSituationPo empSvcLiveSituationPo = getEmpSvcLiveSituation(workOrderId);
        data.put("svcLiveSituation", empSvcLiveSituationPo);

        // 客户签字板
        SvcUserSignaturePo svcUserSignaturePo = getSvcUserSignature(workOrderId);
        data.put("svcUserSignature", svcUserSignaturePo);

        // 收款信息
        List<EmpSvcPayDetailPo> empSvcPayDetailPoList = getEmpSvcPayDetails(workOrderId);
        data.put("svcPayDetailList", empSvcPayDetailPoList);

        return data;

    }

    /**
     * Loads the service items of an order and tags each with its insurance mark. It attaches each
     * item's materials and insurance certificates, then writes four totals onto the order, so the
     * order object is changed in place as a side effect.
     */
    private List<EmpSvcOrderServiceItemPo> getEmpSvcOrderServiceItems(
            EmpSvcWorkOrderPo orderInfo) {
        SvcOrderServiceItemPo svcOrderServiceItemPo = new SvcOrderServiceItemPo();
        svcOrderServiceItemPo.setWorkOrderId(orderInfo.getWorkOrderId());
        List<EmpSvcOrderServiceItemPo> empServiceItemInfoList = mSvcOrderServiceItemDao
                .findList(EmpSvcOrderServiceItemPo.class,
                        svcOrderServiceItemPo);
        // 查询各服务项目的保险标识
        for (EmpSvcOrderServiceItemPo empSvcOrderServiceItemPo : empServiceItemInfoList) {
            // Makes one extra DAO call per item to look up its insurance mark by serviceItemId.
            Integer serviceItemId = empSvcOrderServiceItemPo.getServiceItemId();
            empSvcOrderServiceItemPo.setInsuranceMark(mSvcOrderServiceItemDao.getInsureMarkByServiceItemId(serviceItemId));
        }

        // When there are no items, the method returns null and leaves the order's four total
        // fields untouched, so they keep their loaded values instead of becoming zero.
        if (empServiceItemInfoList == null || empServiceItemInfoList.size() == 0) {
            return null;
        }
        // Worked example: one item has totalMoney 100, receivableMoney 90 and paidMoney 50, and
        // one material has usedCount 2, receivableMoney 10 and paidMoney 10. The result is
        // countTotal 2, receivableOriginalTotal 110, receivableTotal 100 and paidTotal 60.
        BigDecimal countTotal = BigDecimal.ZERO;
        BigDecimal receivableTotal = BigDecimal.ZERO;
        BigDecimal receivableOriginalTotal = BigDecimal.ZERO;
        BigDecimal payTotal = BigDecimal.ZERO;
        for (EmpSvcOrderServiceItemPo empSvcOrderServiceItemPo : empServiceItemInfoList) {
            BigDecimal totalMoney = empSvcOrderServiceItemPo.getTotalMoney();
            // A null item amount is skipped and adds nothing to its total.
            if (totalMoney != null) {
                receivableOriginalTotal = receivableOriginalTotal
                        .add(totalMoney);// 订单原始总额
            }
            BigDecimal receivableMoney = empSvcOrderServiceItemPo
                    .getReceivableMoney();
            if (receivableMoney != null) {
                receivableTotal = receivableTotal.add(receivableMoney);// 应收总额
            }
            BigDecimal paidMoney = empSvcOrderServiceItemPo.getPaidMoney();
            if (paidMoney != null) {
                payTotal = payTotal.add(paidMoney);// 已收总额
            }
            MaterialUsedPo materialUsedPo = new MaterialUsedPo();
            materialUsedPo.setServiceItemId(empSvcOrderServiceItemPo
                    .getServiceItemId());
            // 使用物料信息
            List<MaterialUsedPo> materialUsedInfoList = mMaterialUsedDao
                    .findList(MaterialUsedPo.class, materialUsedPo);
            // Materials are found by serviceItemId alone. The next statement attaches the
            // insurance certificates, looked up by the order id and the item id, both converted to
            // strings.
            empSvcOrderServiceItemPo
                    .setMaterialUsedInfoList(materialUsedInfoList);

            // 保险凭证
            empSvcOrderServiceItemPo.setInsuranceCertificateList(this.mSyncOrderUploadDao.
                    selectInsuranceCertificate(String.valueOf(orderInfo.getWorkOrderId()), String.valueOf(empSvcOrderServiceItemPo.getServiceItemId())));


            // Material amounts are added directly, so each material row needs usedCount,
            // receivableMoney and paidMoney set. A material's receivable amount counts toward both
            // the original total and the receivable total.
            for (MaterialUsedPo po : materialUsedInfoList) {
                countTotal = countTotal.add(po.getUsedCount());// 物料数量总数
                receivableOriginalTotal = receivableOriginalTotal.add(po
                        .getReceivableMoney());// 订单原始总额
                receivableTotal = receivableTotal.add(po.getReceivableMoney());// 应收总额
                payTotal = payTotal.add(po.getPaidMoney());// 已收总额
            }

        }
        // Totals are written only after every item and every material has been summed.
        orderInfo.setCountTotal(countTotal);
        orderInfo.setReceivableOriginalTotal(receivableOriginalTotal);
        orderInfo.setReceivableTotal(receivableTotal);
        orderInfo.setPaidTotal(payTotal);
        return empServiceItemInfoList;
    }

    /**
     * Returns the payment rows of an order, with a display name for each recognised pay type.
     */
    private List<EmpSvcPayDetailPo> getEmpSvcPayDetails(Integer workOrderId) {
        SvcPayDetailPo svcPayDetailPo = new SvcPayDetailPo();
        svcPayDetailPo.setWorkOrderId(workOrderId);
        List<EmpSvcPayDetailPo> empSvcPayDetailPoList = mSvcPayDetailDao
                .findList(EmpSvcPayDetailPo.class, svcPayDetailPo);
        // Null rows and rows with an empty pay type are skipped and get no name.
        if (empSvcPayDetailPoList != null && empSvcPayDetailPoList.size() != 0) {
            for (EmpSvcPayDetailPo empSvcPayDetailPo : empSvcPayDetailPoList) {
                if (empSvcPayDetailPo == null) {
                    continue;
                }
                String payType = empSvcPayDetailPo.getPayType();
                if (TextUtils.isEmpty(payType)) {
                    continue;
                }
                // An unrecognised code leaves payTypeName unset rather than failing.
                PayTypeFlag payTypeFlag = PayTypeFlag.parsePayTypeFlag(payType);
                if (payTypeFlag != null) {
                    empSvcPayDetailPo.setPayTypeName(payTypeFlag.getDesc());
                }
            }
        } else {
            // An empty result becomes null, matching the other detail helpers.
            empSvcPayDetailPoList = null;
        }
        return empSvcPayDetailPoList;
    }

    /**
     * Returns the first signature row for the order, or null when there is none; any further rows
     * are ignored.
     */
    private SvcUserSignaturePo getSvcUserSignature(Integer workOrderId) {
        SvcUserSignaturePo svcUserSignaturePo = null;
        List<SvcUserSignaturePo> svcUserSignatureList = mSvcUserSignatureDao
                .findList(workOrderId);
        if (svcUserSignatureList != null && svcUserSignatureList.size() != 0) {
            svcUserSignaturePo = svcUserSignatureList.get(0);
        }
        return svcUserSignaturePo;
    }

    /**
     * Returns the first on-site situation row of the order with its images attached, or null when
     * there is none.
     */
    private EmpSvcLiveSituationPo getEmpSvcLiveSituation(Integer workOrderId) {
        // This object only serves as a query probe carrying the order id; the row returned is a
        // different object.
        EmpSvcLiveSituationPo empSvcLiveSituationPo = new EmpSvcLiveSituationPo();
        empSvcLiveSituationPo.setWorkOrderId(workOrderId);
        List<EmpSvcLiveSituationPo> empSvcLiveSituationPoList = mSvcLiveSituationDao
                .findList(EmpSvcLiveSituationPo.class, empSvcLiveSituationPo);
        if (empSvcLiveSituationPoList != null
                && empSvcLiveSituationPoList.size() != 0) {
            EmpSvcLiveSituationPo po = empSvcLiveSituationPoList.get(0);
            if (po == null) {
                return null;
            }
            // Images are found by the liveSituationId of that first row.
            SvcLiveSituationImagePo svcLiveSituationImagePo = new SvcLiveSituationImagePo();
            svcLiveSituationImagePo.setLiveSituationId(po.getLiveSituationId());
            List<SvcLiveSituationImagePo> svcLiveSituationImageList = mSvcLiveSituationImageDao
                    .findList(SvcLiveSituationImagePo.class,
                            svcLiveSituationImagePo);
            po.setSvcLiveSituationImageList(svcLiveSituationImageList);
            return po;
        }
        return null;
    }

    /**
     * Returns the meter readings of the order, each with its images attached by one image query
     * per reading, or null when there are none.
     */
    private List<EmpSvcMeterReadInfoPo> getEmpSvcMeterReadInfos(
            Integer workOrderId) {
        // The reading DAO takes its own query-object type rather than a Po probe.
        SvcMeterReadInfoDao.SvcMeterReadInfoQueryObj svcMeterReadInfoQueryObj = new SvcMeterReadInfoDao.SvcMeterReadInfoQueryObj();
        svcMeterReadInfoQueryObj.setWorkOrderId(workOrderId);
        List<EmpSvcMeterReadInfoPo> meterReadInfoLists = mSvcMeterReadInfoDao
                .findList(EmpSvcMeterReadInfoPo.class, svcMeterReadInfoQueryObj);
        if (meterReadInfoLists != null && meterReadInfoLists.size() != 0) {
            for (EmpSvcMeterReadInfoPo po : meterReadInfoLists) {
                if (po == null) {
                    continue;
                }
                SvcMeterReadImagePo svcMeterReadImagePo = new SvcMeterReadImagePo();
                svcMeterReadImagePo.setMeterReadId(po.getMeterReadId());
                List<SvcMeterReadImagePo> svcMeterReadImagePolist = mSvcMeterReadImageDao.findList(
                        SvcMeterReadImagePo.class, svcMeterReadImagePo);
                po.setSvcMeterReadImages(svcMeterReadImagePolist);
            }
            return meterReadInfoLists;
        }
        return null;
    }

    /**
     * Returns the hidden dangers recorded against this order with their display names filled in,
     * or null when there are none.
     */
    private List<EmpSvcHiddenDangerInfoOrderPo> getSvcHiddenDangerInfoOrderList(
            Integer workOrderId) {
        SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo = new SvcHiddenDangerInfoOrderPo();
        svcHiddenDangerInfoOrderPo.setWorkOrderId(workOrderId);
        List<EmpSvcHiddenDangerInfoOrderPo> svcHiddenDangerInfoOrderList = mSvcHiddenDangerInfoOrderDao
                .findList(EmpSvcHiddenDangerInfoOrderPo.class,
                        svcHiddenDangerInfoOrderPo);
        if (svcHiddenDangerInfoOrderList != null
                && svcHiddenDangerInfoOrderList.size() != 0) {
            for (EmpSvcHiddenDangerInfoOrderPo po : svcHiddenDangerInfoOrderList) {
                if (po == null) {
                    continue;
                }
                // The content field may hold a numeric content id or free text;
                // getHiddenDangerContentName handles both.
                String hiddenDangerContentName = getHiddenDangerContentName(
                        po.getHiddenDangerContent());
                po.setHiddenDangerContentName(hiddenDangerContentName);
                po.setHiddenDangerTypeName(getDictName(
                        DictionaryType.TYPE_HIDDEN_DANGER_TYPE.toString(),
                        po.getHiddenDangerType()));
                po.setHiddenDangerAttachName(getDictName(
                        DictionaryType.TYPE_HIDDEN_DANGER_ATTACH.toString(),
                        po.getHiddenDangerAttach()));

                // A null improve status gives an empty status name and no formatted date.
                if (po.getImproveStatus() == null) {
                    po.setImproveStatusName("");
                } else {
                    po.setImproveStatusName(getDictName(
                            DictionaryType.TYPE_IMPROVE_STATUS.toString(),
                            po.getImproveStatus().toString()));
                    // Improved rows show the improve date, and not-improved rows show the deadline
                    // from limitChangeDate; any other status leaves improveDateFmt unset. Both use
                    // FMT_YMD_POINT, unlike the FMT_YMD used for the house-level list.
                    if (ImproveStatus.IMPROVE.code() == po.getImproveStatus()) {// 已整改
                        po.setImproveDateFmt(getDateFmt(po.getImproveDate(),
                                DateUtils.FMT_YMD_POINT));
                    } else if (ImproveStatus.IMPROVE_NO.code() == po.getImproveStatus()) { // 未整改，取限改日期
                        po.setImproveDateFmt(getDateFmt(po.getLimitChangeDate(),
                                DateUtils.FMT_YMD_POINT));
                    }
                }
            }
        } else {
            svcHiddenDangerInfoOrderList = null;
        }
        return svcHiddenDangerInfoOrderList;
    }

    /**
     * 获取当前房屋的隐患信息
     *
     * @param housePropertyId
     * @param workOrderId
     * @param contractNo
     * @return
     */
    private List<EmpSvcHiddenDangerInfoPo> getEmpSvcHiddenDangerInfoPos(
            String housePropertyId, Integer workOrderId, String contractNo) {
        // Collects the hidden dangers for the house. The probe carries the house id, the improved
        // status and this order as the improve work order, and findList decides how those fields
        // are matched.
        SvcHiddenDangerInfoPo svcHiddenDangerInfoPo = new SvcHiddenDangerInfoPo();
        svcHiddenDangerInfoPo.setHousePropertyId(housePropertyId);//设置房屋搜索
        svcHiddenDangerInfoPo.setImproveStatus(ImproveStatus.IMPROVE
                .code());//设置整改状态
        svcHiddenDangerInfoPo.setImproveWorkOrder(workOrderId);//设置整改工单
        List<EmpSvcHiddenDangerInfoPo> empSvcHiddenDangerInfos = mSvcHiddenDangerInfoDao//查询隐患信息
                .findList(EmpSvcHiddenDangerInfoPo.class,
                        svcHiddenDangerInfoPo);
        // No rows gives null rather than an empty list.
        if (empSvcHiddenDangerInfos == null
                || empSvcHiddenDangerInfos.size() == 0) {
            return null;
        }

        // 是否本订单检查到的隐患
        SvcHiddenDangerRelationPo relationPo = new SvcHiddenDangerRelationPo();
        // relationPo is reused across iterations, but both of its fields are set on each pass, so
        // no value carries over from the previous row.
        for (EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo : empSvcHiddenDangerInfos) {//对获取到的隐患信息赋值显示
            if (empSvcHiddenDangerInfoPo == null) {
                continue;
            }
            relationPo.setWorkOrderId(workOrderId);
            relationPo.setHiddenDangerId(empSvcHiddenDangerInfoPo
                    .getHiddenDangerId());
            List<SvcHiddenDangerRelationPo> relationList = mSvcHiddenDangerRelationDao
                    .findList(SvcHiddenDangerRelationPo.class, relationPo);
            // A relation row linking this order to this danger marks it as found by this order.
            // The flag is only ever set to true here, never reset.
            if (relationList != null && relationList.size() != 0) {
                empSvcHiddenDangerInfoPo.setThisWorkOrder(true);
            }

            // 隐患信息
            String hiddenDangerContentName = getHiddenDangerContentName(
                    empSvcHiddenDangerInfoPo.getHiddenDangerContent());
            empSvcHiddenDangerInfoPo
                    .setHiddenDangerContentName(hiddenDangerContentName);
            // 隐患类型名称
            String hiddenDangerTypeName = getDictName(
                    DictionaryType.TYPE_HIDDEN_DANGER_TYPE.toString(),
                    empSvcHiddenDangerInfoPo.getHiddenDangerType());
            empSvcHiddenDangerInfoPo
                    .setHiddenDangerTypeName(hiddenDangerTypeName);
            // 隐患部位名称
            String hiddenDangerAttachName = getDictName(
                    DictionaryType.TYPE_HIDDEN_DANGER_ATTACH.toString(),
                    empSvcHiddenDangerInfoPo.getHiddenDangerAttach());
            empSvcHiddenDangerInfoPo
                    .setHiddenDangerAttachName(hiddenDangerAttachName);
            // The status name follows the same null-to-empty rule as the order-level list. The
            // improve date that follows is formatted with FMT_YMD and is empty when absent.
            if (empSvcHiddenDangerInfoPo.getImproveStatus() == null) {
                empSvcHiddenDangerInfoPo.setImproveStatusName("");
            } else {
                // 整改状态
                String hiddenDangerImproveStatusName = getDictName(
                        DictionaryType.TYPE_IMPROVE_STATUS.toString(),
                        empSvcHiddenDangerInfoPo.getImproveStatus().toString());
                empSvcHiddenDangerInfoPo
                        .setImproveStatusName(hiddenDangerImproveStatusName);
            }

            // 整改时间
            empSvcHiddenDangerInfoPo.setImproveDateFmt(getDateFmt(
                    empSvcHiddenDangerInfoPo.getImproveDate(), DateUtils.FMT_YMD));
        }
        return empSvcHiddenDangerInfos;
    }

    /**
     * Resolves a stored hidden-danger content value to display text. An empty value gives "", and
     * a non-numeric value such as "abc" is returned unchanged. A number such as "12" is looked up
     * by cityHiddenDangerId, returning that row's hiddenContent, or "12" itself when no row
     * matches.
     */
    private final String getHiddenDangerContentName(String hiddenDangerContent) {
        if (StringUtils.isEmpty(hiddenDangerContent)) {
            return "";
        }
        int id;
        try {
            // A parse failure is treated as free text and logged at info level, not as an error.
            id = Integer.parseInt(hiddenDangerContent);
        } catch (Exception e) {
            TLog.i(e.getMessage() + "hiddenDangerContent="
                    + hiddenDangerContent);
            return hiddenDangerContent;
        }

        SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
        svcHiddenDangerContentPo.setCityHiddenDangerId(id);
        List<SvcHiddenDangerContentPo> chiddenDangerContentList = mSvcHiddenDangerContentDao
                .findList(SvcHiddenDangerContentPo.class,
                        svcHiddenDangerContentPo);
        // Only the first matching row is used; null or empty results fall through to returning the
        // raw value.
        if (chiddenDangerContentList != null
                && chiddenDangerContentList.size() != 0
                && chiddenDangerContentList.get(0) != null) {
            return chiddenDangerContentList.get(0).getHiddenContent();
        }
        return hiddenDangerContent;
    }

    /**
     * 获取改约原因列表
     */
    @Override
    public List<SvcOrderChangeReasonPo> getChangeReasonList(Integer sceneFlag, Integer reasonType, Integer taskFlag) {
        // Reason lists are always filtered to the FLAG_EM user type. The scene, reason type and
        // task flags come from the caller and go into the probe as given, including null.
        SvcOrderChangeReasonPo po = new SvcOrderChangeReasonPo();
        po.setUserEmFlag(UserEmFlag.FLAG_EM.getCode());//用户类型
        po.setReasonType(reasonType);//原因类型
        po.setSceneFlag(sceneFlag);//场景类型
        po.setTaskFlag(taskFlag);//任务类型

        return mSvcOrderChangeReasonDao.findList(SvcOrderChangeReasonPo.class, po);

    }

    @Override
    public List<EmpSvcServiceBigClassPo> getServiceClassList(int base_data_version, Map<String, String> value) {
        // Loads the big service categories for the given data version and filter map, passing no
        // probe object. An empty result is logged and returned as null.
        List<EmpSvcServiceBigClassPo> empSvcServiceBigClassPoList = mSvcServiceBigClassDao.findList(EmpSvcServiceBigClassPo.class, null, base_data_version, value);
        if (empSvcServiceBigClassPoList == null || empSvcServiceBigClassPoList.size() == 0) {
            TLog.e("获取服务品类失败！");
            return null;
        }
        for (EmpSvcServiceBigClassPo empSvcServiceBigClassPo : empSvcServiceBigClassPoList) {
            SvcServiceClassPo svcServiceClassPo = new SvcServiceClassPo();
            svcServiceClassPo.setBigClassId(empSvcServiceBigClassPo.getBigClassId());
            // Runs one query per category to fetch its sub-classes, matched by bigClassId for the
            // same data version.
            List<SvcServiceClassPo> svcServiceClasslist = mSvcServiceClassDao.findList(SvcServiceClassPo.class, svcServiceClassPo, base_data_version);
            empSvcServiceBigClassPo.setSvcServiceClassList(svcServiceClasslist);
        }
        return empSvcServiceBigClassPoList;
    }

    /**
     * 取消订单
     *
     * @throws SQLException
     */
    @Override
    public void executeCancelOrder(EmpSvcCancelRecordPo cancleInfo) throws SQLException {
        // Cancels an order in two writes: it sets the status to ORDER_CANCLE, then inserts a
        // cancel record with the reason, label, scene flag and current time. Either failure throws
        // android.database.SQLException, which is unchecked.
        Date currentDate = DateUtils.getCurrentDate();
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(cancleInfo.getWorkOrderId());
        svcWorkOrderPo.setOrderStatus(OrderStatus.ORDER_CANCLE.code());
        int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);

        // Cancelling requires exactly one updated row; zero rows or several rows both count as
        // failure.
        if (retEmployee != 1) {
            TLog.e("取消处理失败！workOrderId=" + cancleInfo.getWorkOrderId());
            throw new SQLException();
        }
        // The record insert runs after the status update has already been issued. If the insert
        // fails, the status change stays in place, and undoing it is up to the caller.
        SvcCancelRecordPo po = new SvcCancelRecordPo();
        po.setWorkOrderId(cancleInfo.getWorkOrderId());
        po.setCancelReasonLabelNo(cancleInfo.getCancelReasonLabelNo());
        po.setCancelReason(cancleInfo.getCancelReason());
        po.setCancelTime(currentDate);
        po.setSenceFlag(cancleInfo.getSenceFlag());
        Long id = mSvcCancelRecordDao.add(po);
        // add signals failure by returning -1.
        if (id == -1) {
            TLog.e("取消处理失败！workOrderId=" + cancleInfo.getWorkOrderId());
            throw new SQLException();
        }
    }

    @Override
    public void updateOrderStatusToStart(Integer workOrderId) throws SQLException {

        // Marks the order as departed, with status ORDER_GOTO and departTime set to now. Only zero
        // updated rows counts as failure, unlike the exactly-one check used for cancelling and
        // arriving.
        Date currentDate = DateUtils.getCurrentDate();
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(workOrderId);
        svcWorkOrderPo.setOrderStatus(OrderStatus.ORDER_GOTO.code());
        svcWorkOrderPo.setDepartTime(currentDate);
        int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
        if (retEmployee == 0) {
            TLog.e("出发处理失败！workOrderId=" + workOrderId);
            throw new SQLException();
        }
    }

    /**
     * 第三方代收金额，始终保存最新的代收金额
     *
     * @param workOrderId
     * @param thirdCollectMoney
     * @throws SQLException
     */
    @Override
    public void updateThirdCollectMoney(Integer workOrderId,
                                        BigDecimal thirdCollectMoney) throws SQLException {
        // Overwrites the third-party collected amount with the given value, keeping only the
        // latest one; zero updated rows throws.
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(workOrderId);
        svcWorkOrderPo.setThirdCollectMoney(thirdCollectMoney);
        int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
        if (retEmployee == 0) {
            TLog.e("第三方代收金额处理失败！workOrderId=" + workOrderId);
            throw new SQLException();
        }
    }

    /**
     * 更新360减免金额，始终保存最新的减免金额
     *
     * @param workOrderId
     * @param reductionDetail
     * @throws SQLException
     */
    @Override
    public void updateReductionDetail(Integer workOrderId,
                                      String reductionDetail) throws SQLException {
        // Stores the reduction detail string as given, replacing any earlier value; zero updated
        // rows throws.
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(workOrderId);
        svcWorkOrderPo.setReductionDetail(reductionDetail);
        int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
        if (retEmployee == 0) {
            TLog.e("更新360卡减免金额处理失败！workOrderId=" + workOrderId);
            throw new SQLException();
        }
    }

    /**
     * 到达处理
     *
     * @param workOrderId
     * @throws SQLException
     */
    @Override
    public void updateOrderStatusToCome(Integer workOrderId) throws SQLException {
        // Marks arrival, with status ORDER_SERVING and arriveTime set to now; exactly one updated
        // row is required.
        Date currentDate = DateUtils.getCurrentDate();
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(workOrderId);
        svcWorkOrderPo.setOrderStatus(OrderStatus.ORDER_SERVING.code());
        svcWorkOrderPo.setArriveTime(currentDate);
        int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
        if (retEmployee != 1) {
            TLog.e("上门处理失败！workOrderId=" + workOrderId);
            throw new SQLException();
        }
    }

    @Override
    public void updateOrderChannel(Integer workOrderId, Integer
            channelId, String channelName) throws SQLException {
        // Sets the order's channel id and name together; anything other than exactly one updated
        // row throws.
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(workOrderId);
        svcWorkOrderPo.setChannelId(channelId);
        svcWorkOrderPo.setChannelName(channelName);
        int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
        if (retEmployee != 1) {
            TLog.e("上门处理失败！workOrderId=" + workOrderId);
            throw new SQLException();
        }

    }

    /**
     * Returns the matching orders sorted by booking start and grouped by display date, with the
     * first order of each group carrying the group title.
     */
    @Override
    public List<EmpSvcWorkOrderPo> findList(EmpSvcWorkOrderDao.SvcWorkOrderQueryObj queryObj)
            throws BusinessException {

        List<EmpSvcWorkOrderPo> list = mEmpSvcWorkOrderDao.findList(queryObj);
        // 按预约时间排序
        if (list != null && list.size() > 0) {
            // Sorts by earlier bookStartTime first, falling back to createTime when start times
            // are equal. Example: A is booked 09:00 and created first, B is booked 09:00 and
            // created later, and C is booked 08:00; the order is C, A, B.
            Collections.sort(list, new Comparator<EmpSvcWorkOrderPo>() {
                @Override
                public int compare(EmpSvcWorkOrderPo o1, EmpSvcWorkOrderPo o2) {
                    // Any pair involving a missing time or a long-period order compares as equal.
                    // Collections.sort is stable, so such pairs keep their order from the DAO.
                    if (o1.getBookStartTime() == null
                            || o2.getBookStartTime() == null
                            || o1.getCreateTime() == null
                            || o2.getCreateTime() == null
                            || "1".equals(o1.getLongPeriodType())
                            || "1".equals((o2.getLongPeriodType()))) {
                        return 0;
                    }
                    if (o1.getBookStartTime().getTime() == o2.getBookStartTime()
                            .getTime()) {
                        if (o1.getCreateTime().before(o2.getCreateTime())) {
                            return -1;
                        } else if (o1.getCreateTime().after(o2.getCreateTime())) {
                            return 1;
                        }
                        return 0;
                    }
                    // Start times are compared as millisecond values, so orders on the same day
                    // are ordered by time of day.
                    return o1.getBookStartTime().getTime() < o2.getBookStartTime().getTime() ? -1 : 1;
                }
            });
        }
        // 根据日期分组
        Map<String, List<EmpSvcWorkOrderPo>> map = new LinkedHashMap<String, List<EmpSvcWorkOrderPo>>();
        // LinkedHashMap keeps keys in order of first appearance, so groups keep the order produced
        // by the sort.
        for (int i = 0; i < list.size(); i++) {
            String key = getDateString(list.get(i));
            // 每组第一条设置日期标题
            if (map.get(key) == null) {
                map.put(key, new ArrayList<EmpSvcWorkOrderPo>());
                // Only the first order of each group gets its dateTitle set here; later members
                // keep whatever dateTitle they already had.
                list.get(i).setDateTitle(key);
            }
            map.get(key).add(list.get(i));
        }
        // 排序后再存储
        List<EmpSvcWorkOrderPo> realList = new ArrayList<EmpSvcWorkOrderPo>();
        // Flattening places all orders with the same key next to each other: keys arriving in the
        // order X, Y, X come out as X, X, Y.
        Collection<List<EmpSvcWorkOrderPo>> collection = map.values();
        for (List<EmpSvcWorkOrderPo> l : collection) {
            realList.addAll(l);
        }

        return realList;
    }

    /**
     * Builds the grouping key, which is also the title. A long-period order gets its planned start
     * in FMT_MD (or nothing), then "=", then its booking start and end in FMT_YMD_POINT joined by
     * "-". Any other order gets its booking start in FMT_MD followed by "="; orders with no
     * booking start all share the key "=".
     */
    private String getDateString(EmpSvcWorkOrderPo orderPo) {
        if ("1".equals(orderPo.getLongPeriodType())) {
            return new StringBuilder().append((orderPo.getPlanStartServiceTime() != null ? DateUtils.format(orderPo.getPlanStartServiceTime(), DateUtils.FMT_MD) : "")).append("=")
                    .append(DateUtils.format(orderPo.getBookStartTime(), DateUtils.FMT_YMD_POINT))
                    .append("-")
                    .append(DateUtils.format(orderPo.getBookEndTime(), DateUtils.FMT_YMD_POINT)).toString();
        }
        // Appending the empty string adds nothing, so keys for orders that are not long-period
        // always end in "=".
        return new StringBuilder().append((orderPo.getBookStartTime() != null ? DateUtils.format(orderPo.getBookStartTime(), DateUtils.FMT_MD) : "")).append("=")
                .append("").toString();
    }

    /**
     * Returns calendar counts in two parts. Days before basicDate come from one DAO query,
     * followed by exactly sixteen entries for basicDate and the fifteen days after it, with days
     * that have no data filled by zero entries. Each entry then gets its special-task and
     * meter-reading counts.
     */
    @Override
    public List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> findCalendarStatisticsInfos(
            Date basicDate, Integer empId) throws BusinessException {
        // With 16 days, afterDate is basicDate plus 15, so the window covers basicDate through
        // basicDate + 15 inclusive; a null basicDate means now.
        Integer numOfDaysBetween = 16;
        if (basicDate == null) {
            basicDate = new Date();
        }
        // 今日及以后
        Date afterDate = DateUtils.addDay(basicDate, numOfDaysBetween - 1);
        // 非今日类数据
        Date beforeDate = DateUtils.addDay(basicDate, -1);
        /**
         * 获取统计数据
         */
        List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> retList = new ArrayList<EmpSvcWorkOrderDao.CalendarStatisticsInfo>();

        // A null start with end basicDate minus one asks the DAO for everything before basicDate.
        List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> retBeforeList = mEmpSvcWorkOrderDao
                .findCalendarStatisticsInfos(null, beforeDate, empId);

        List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> retAfterList = mEmpSvcWorkOrderDao
                .findCalendarStatisticsInfos(basicDate, afterDate, empId);
        /**
         * 填充基准日期以前的统计数据
         */
        if (retBeforeList != null && !retBeforeList.isEmpty()) {
            retList.addAll(retBeforeList);
        }

        /**
         * 填充基准日期以后的统计数据
         */
        for (int i = 0; i < numOfDaysBetween; i++) {
            // Each day is formatted with defaultPattern, and this string must equal the DAO's date
            // string exactly for a match.
            Date currentDate = DateUtils.addDay(basicDate, i);
            String currentDateStr = DateUtils.format(currentDate,
                    DateUtils.defaultPattern);

            // The merge looks only at the head of retAfterList, so that list must be sorted by
            // ascending date with at most one entry per day. Example: with basicDate D and DAO
            // entries for D+2 and D+5, those two days get the DAO entries and every other day in
            // the window gets a zero entry.
            if (retAfterList != null && !retAfterList.isEmpty()) {
                EmpSvcWorkOrderDao.CalendarStatisticsInfo calendarStatisticsInfo = retAfterList
                        .get(0);
                if (calendarStatisticsInfo.getDate().equals(currentDateStr)) {
                    retList.add(calendarStatisticsInfo);
                    // Removing the matched head changes the list returned by the DAO and exposes
                    // the next entry for the following day.
                    retAfterList.remove(calendarStatisticsInfo);
                } else {
                    addEmptyInfo(retList, currentDateStr);
                }
            } else {
                addEmptyInfo(retList, currentDateStr);
            }
        }

        // 统计特殊单
        for (EmpSvcWorkOrderDao.CalendarStatisticsInfo calendarStatisticsInfo : retList) {
            // Runs one special-task count query per entry, including every entry before basicDate;
            // the result replaces the zero set by addEmptyInfo.
            countSpecialOrder(calendarStatisticsInfo);
        }
        // 统计抄表单
        for (EmpSvcWorkOrderDao.CalendarStatisticsInfo calendarStatisticsInfo : retList) {
            // Runs one meter-reading count query per entry as well.
            countReadingMeterOrder(calendarStatisticsInfo);
        }
        return retList;
    }

    private void countSpecialOrder(EmpSvcWorkOrderDao.CalendarStatisticsInfo calendarStatisticsInfo) {
        // Parses the entry's date string as yyyy-MM-dd to get the day passed to the task count.
        Date parseToDate = DateUtils.parseToDate(
                calendarStatisticsInfo.getDate(), "yyyy-MM-dd");
        calendarStatisticsInfo.setSpecialNum(mEmpSvcUserLevelTaskDetailDao
                .countUserLevelTaskPlandByDay(parseToDate));
    }

    private void countReadingMeterOrder(EmpSvcWorkOrderDao.CalendarStatisticsInfo calendarStatisticsInfo) {
        // The count query receives the day's date string with " 00:00:00" appended, i.e. the start
        // of that day.
        calendarStatisticsInfo.setReadingMeterNum(readingMeterDao.countReadingMeterNum(calendarStatisticsInfo.getDate() + " 00:00:00"));
    }

    private void addEmptyInfo(List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> retList,
                              String currentDateStr) {
        EmpSvcWorkOrderDao.CalendarStatisticsInfo calendarStatisticsInfo = new EmpSvcWorkOrderDao.CalendarStatisticsInfo();
        // Gives zero counts for a day with no orders. readingMeterNum is not set here;
        // countReadingMeterOrder fills it in later.
        calendarStatisticsInfo.setWorkOrderNum(0);
        calendarStatisticsInfo.setSpecialNum(0);
        calendarStatisticsInfo.setDate(currentDateStr);
        retList.add(calendarStatisticsInfo);
    }

    @Override
    public void insert(SvcWorkOrderPo svcWorkOrderPo) throws BusinessException,
            ParamsException {
        // Passes the order straight to the DAO; BusinessException and ParamsException come from
        // there.
        mEmpSvcWorkOrderDao.insert(svcWorkOrderPo);
    }

    @Override
    public List<HistoryOrderInfoPro> findHistoryOrderInfosByEmpId(Integer empId)
            throws BusinessException {
        List<HistoryOrderInfoPro> retList = mEmpSvcWorkOrderDao
                .findHistoryOrderInfos(empId);
        // Turns each history row's status code into a name by calling the dictionary service
        // directly. Lookup failures therefore propagate instead of being swallowed as in
        // getDictName.
        for (HistoryOrderInfoPro historyOrderInfoPro : retList) {
            String orderStateDictName = mSysDictionaryServiceImpl.getDictName(
                    DictionaryType.TYPE_ORDER_STATUS.toString(),
                    historyOrderInfoPro.getOrderStatus());
            historyOrderInfoPro.setOrderStatusName(orderStateDictName);
        }
        return retList;
    }

    @Override
    public EmpSvcWorkOrderDao.CalendarStatisticsInfo findCalendarStatisticsInfosBeforeToday(
            Integer empId) throws BusinessException {
        return mEmpSvcWorkOrderDao
                .findCalendarStatisticsInfosBeforeToday(empId);
    }

    @Override
    public String getWorkOrderMaxCreateTime() throws BusinessException {
        return mEmpSvcWorkOrderDao.calcWorkOrderMaxCreateTime();
    }

    /**
     * Formats a date for display. Null input and formatting failures both give an empty string,
     * and failures are logged with the calling frame.
     */
    private String getDateFmt(Date date, String pattern) {
        String dateFmt = "";
        if (date == null) {
            return "";
        }
        try {
            dateFmt = DateUtils.getFormatDate(date, pattern);
        } catch (Exception e) {
            TLog.e(e.getStackTrace()[1].toString() + "date=" + date + "pattern=" + pattern);
        }
        return dateFmt;
    }

    /**
     * Looks up a dictionary name. An empty type or code gives "" without any lookup, and an
     * exception from the service is logged and also gives "". Otherwise the service's own result
     * is returned as is.
     */
    private String getDictName(String DictType, String DictCode) {
        String DictName = "";
        if (StringUtils.isEmpty(DictType) || StringUtils.isEmpty(DictCode)) {
            return "";
        }
        try {
            DictName = mSysDictionaryServiceImpl.getDictName(DictType, DictCode);
        } catch (Exception e) {
            TLog.e(e.getStackTrace()[1].toString() + "DictType=" + DictType + "DictCode=" + DictCode);
        }
        return DictName;
    }

    @Override
    public int updateHouseId(int workOrderId, String houseId) throws BusinessException {
        int retEmployee = 0;
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(workOrderId);
        svcWorkOrderPo.setHousePropertyId(houseId);
        retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);

        if (retEmployee == 0) {
            throw new BusinessException(ExceptionCode.E_ORDER_UPDATE_FAIL);
        }
        return retEmployee;
    }

    @Override
    public Integer getOrderStateByOrderId(Integer orderId) {
        // Makes the same DAO call as findWorkOrderStateById further down.
        return mEmpSvcWorkOrderDao.findWorkOrderStateById(orderId);
    }

    @Override
    public void updateWorkOrderPayType(Integer workOrderId, WorkOrderPayType workOrderPayType) {
        mEmpSvcWorkOrderDao.updateWorkOrderPayType(workOrderId, workOrderPayType);
    }

    /**
     * 查询工单收款类型
     *
     * @param workOrderId
     * @return
     */

    @Override
    public WorkOrderPayType findWorkOrderPayType(Integer workOrderId) {
        return mEmpSvcWorkOrderDao.findWorkOrderPayTypeByOrderId(workOrderId);
    }

    @Override
    public void updateRemindState(Integer workOrderId) {
        // Records a reminder on an order, up to three times. A stored remindCount of null or 0
        // becomes 1, and 2 becomes 3. Once the count is 3 or more, further calls change nothing
        // and throw nothing.
        TLog.d("催单：" + workOrderId);

        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(workOrderId);
        List<SvcWorkOrderPo> svcWorkOrderPoList = mEmpSvcWorkOrderDao.findList(SvcWorkOrderPo.class, svcWorkOrderPo);

        // A missing order throws an unchecked RuntimeException rather than returning quietly.
        if (svcWorkOrderPoList == null || svcWorkOrderPoList.size() == 0) {
            throw new RuntimeException("没有找到工单信息！");
        }
        SvcWorkOrderPo po = svcWorkOrderPoList.get(0);

        //当前催单次数
        Integer curRemindCounts = 0;
        // A null count is treated as zero.
        if (po.getRemindCount() != null) {
            curRemindCounts = po.getRemindCount();
        }
        TLog.d("当前催单次数：" + curRemindCounts);

        //若当前订单催单未超过3次，则更新催单
        if (curRemindCounts < 3) {
            //催单次数 +1
            Integer newRemindCounts = curRemindCounts +1;

            //催单状态为已催
            svcWorkOrderPo = new SvcWorkOrderPo();
            // A fresh probe is used, so the update writes only remindFlag, remindCount and the id,
            // not the other fields of the loaded row. The flag is set to 1 on every counted
            // reminder.
            svcWorkOrderPo.setRemindFlag(1);
            svcWorkOrderPo.setRemindCount(newRemindCounts);
            svcWorkOrderPo.setWorkOrderId(workOrderId);

            int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
            TLog.d("催单后催单次数：" + newRemindCounts);

            // Zero updated rows throws RuntimeException.
            if (retEmployee == 0) {
                throw new RuntimeException("催单状态更新失败！");
            }
        }

    }

    /**
     * 更新预计结束时间
     *
     * @param date //预计结束时间
     */
    @Override
    public void updateEmpExpectEndTime(Integer workOrderId, Date date) {
        // Writes the expected end time. Unlike the status updates, zero updated rows is only
        // logged and the call returns normally.
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setEmpExpectEndTime(date);
        svcWorkOrderPo.setWorkOrderId(workOrderId);

        int retEmployee = mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
        TLog.d("更新预计结束时间：" + date);
        if (retEmployee == 0) {
            TLog.d("更新预计结束时间失败");
        }
    }

    @Override
    public SvcCancelRecordPo findSvcCancelRecordPoByOrderId(Integer workOrderId) {
        SvcCancelRecordPo po = new SvcCancelRecordPo();
        po.setWorkOrderId(workOrderId);
        return mSvcCancelRecordDao.findSvcCancelRecordPoByOrderId(po);
    }

    @Override
    public void updatePrice(double actualGet, double originGet, Integer work_order_id) {
        mEmpSvcWorkOrderDao.updatePrice(actualGet, originGet, work_order_id);
    }

    @Override
    public Map<String, String> getPrice(Integer work_order_id) {
        return mEmpSvcWorkOrderDao.getPrice(work_order_id);
    }

    @Override
    public SvcSecurityCheckRegInfoPo getSvcSecurityCheckRegInfoPo(String workOrderId) {

        return svcSecurityCheckRegInfoPoDao.getSvcSecurityCheckRegInfoPo(workOrderId);
    }

    /**
     * 更新安检登记信息
     *
     * @param workOrderId
     * @param securityRegisterMobile
     * @param canNotGetReason
     */
    @Override
    public void updateSvcSecurityCheckRegInfoPo(String workOrderId, String securityRegisterMobile,
                                                String canNotGetReason) {
        svcSecurityCheckRegInfoPoDao.updateSvcSecurityCheckRegInfoPo(workOrderId, securityRegisterMobile, canNotGetReason);
    }

    @Override
    public void updateInsertSvcServerOrderIdentifyDao(SvcServerOrderIdentifyPo svcServerOrderIdentifyPo) throws SQLException {
        // Insert-or-update keyed by the given object's work order number: an existing row is
        // updated, and otherwise the object is inserted.
        SvcServerOrderIdentifyPo po = svcServerOrderIdentifyDao.getSvcServerOrderIdentifyPo(svcServerOrderIdentifyPo.getWorkOrderNo());

        //更新
        if (po != null) {
            svcServerOrderIdentifyDao.update(svcServerOrderIdentifyPo);
        } else {
            //添加操作
            svcServerOrderIdentifyDao.insert(svcServerOrderIdentifyPo);
        }
    }

    @Override
    public int getDepartDoorInServiceOrder(Integer empId) throws SQLException {
        // Returns how many orders the DAO reports for this employee; a null list counts as zero.
        List<SvcWorkOrderPo> list = svcWorkOrderDao.getDepartDoorInServiceOrder(empId);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getInServiceOrder(Integer empId) throws SQLException {

        // Same counting rule as getDepartDoorInServiceOrder, using the DAO's in-service query.
        List<SvcWorkOrderPo> list = svcWorkOrderDao.getInServiceOrder(empId);
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public SvcServerOrderIdentifyPo getSvcServerOrderIdentifyPo(String work_order_no)
            throws SQLException {
        return svcServerOrderIdentifyDao.getSvcServerOrderIdentifyPo(work_order_no);
    }

    @Override
    public OrderServiceLocation findServiceLocationByWorkOrderId(Integer workOrderId) {
        return mEmpSvcWorkOrderDao.findOrderServiceLocationByWorkOrderId(workOrderId);
    }

    /**
     * 根据Id查询特殊任务
     *
     * @param special_task_id
     * @return
     */
    @Override
    public SvcSpecialTaskPo selectSpecialTaskById(String special_task_id) {
        return svcSpecialTaskDownloadDao.selectSpecialTaskById(special_task_id);
    }

    @Override
    public Integer findWorkOrderStateById(Integer workOrderId) {
        return mEmpSvcWorkOrderDao.findWorkOrderStateById(workOrderId);
    }

    @Override
    public List<MeterOperationHistoryPo> findMeterOperationHistoryByMeterId(int meterId, int workOrderId) throws BusinessException {
        return mMeterOperationHistoryDao.findMeterOperationHistoryByMeterId(meterId, workOrderId);
    }

    /**
     * 根据房屋Id查询隐患信息
     *
     * @param housePropertyId
     * @param improveWorkOrderId
     * @param improve_status
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws BusinessException
     */
    @Override
    public List<EmpSvcHiddenDangerInfoPo> getHiddenDangerInfoByHouseId(String housePropertyId,
                                                                       String improveWorkOrderId, int improve_status) throws InstantiationException, IllegalAccessException, BusinessException {

        return mSvcHiddenDangerInfoDao.getHiddenDangerInfoByHouseId(housePropertyId, improveWorkOrderId, improve_status);
    }

    /**
     * 初次安装信息是否申报更换
     *
     * @param workOrderId
     * @param state
     */
    @Override
    public void updataFirstReplacement(int workOrderId, int state) {
        mEmpSvcWorkOrderDao.updataFirstReplacement(workOrderId, state);
    }

    /**
     * 初次安装信息是否申报拆表
     *
     * @param workOrderId
     * @param state
     */
    @Override
    public void updataFirstPutMeter(int workOrderId, int state) {
        mEmpSvcWorkOrderDao.updataFirstPutMeter(workOrderId, state);
    }

    /**
     * 改变操作备注
     *
     * @param workOrderId
     * @param remark
     * @return
     */
    @Override
    public boolean updataOrderDetailInfoRemark(Integer workOrderId, String remark) {

        // These single-field helpers return the DAO's boolean result unchanged and add no checks
        // of their own.
        return mEmpSvcWorkOrderDao.updataOrderDetailInfoRemark(workOrderId, remark);
    }

    /**
     * 改变客户电话
     *
     * @param workOrderId
     * @param phone
     * @return
     */
    @Override
    public boolean updataOrderDetailInfoMoblie(Integer workOrderId, String phone) {
        return mEmpSvcWorkOrderDao.updataOrderDetailInfoMobile(workOrderId, phone);
    }

    @Override
    public boolean updataOrderDetailInfoSpareMobile(Integer workOrderId, String phone) {
        return mEmpSvcWorkOrderDao.updataOrderDetailInfoSpareMobile(workOrderId, phone);
    }

    @Override
    public boolean updataOrderDetailInfoFault_desc(Integer workOrderId, String fault_desc) {
        return mEmpSvcWorkOrderDao.updataOrderDetailInfoFault_desc(workOrderId, fault_desc);
    }

    /**
     * 更新工单信息
     *
     * @param svcWorkOrderPo
     * @return
     */
    @Override
    public int updataOrderDetailInfo(SvcWorkOrderPo svcWorkOrderPo) {

        // Passes the given order object to the same partial update used elsewhere and returns its
        // row count unchecked.
        return mEmpSvcWorkOrderDao.update(svcWorkOrderPo);
    }

    /**
     * 更新安全检查标识
     *
     * @param workOrderId
     * @param securityCheckFlag
     * @return
     */
    @Override
    public boolean updataOrderDetailInfoCheckSecurity(Integer workOrderId, String securityCheckFlag) {

        return mEmpSvcWorkOrderDao.updataOrderDetailInfoCheckSecurity(workOrderId, securityCheckFlag);
    }

    /**
     * 根据工单编号获取工单详情
     *
     * @param workOrderNo
     * @return
     */
    @Override
    public EmpSvcWorkOrderPo getDetailInfo(String workOrderNo) {

        // Looks up by order number and returns the first match. It skips the exactly-one check and
        // the display fields that getLastOrderDetailInfo applies.
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        po.setWorkOrderNo(workOrderNo);
        List<EmpSvcWorkOrderPo> list = mEmpSvcWorkOrderDao.findList(EmpSvcWorkOrderPo.class, po);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    @Override
    public List<SvcWorkOrderPo> findOrderInfo(String houseId) {

        // 查询该房屋下的工单
        SvcWorkOrderPo po = new SvcWorkOrderPo();
        // Returns all orders of the house as plain SvcWorkOrderPo rows, without display fields.
        po.setHousePropertyId(houseId);

        return mEmpSvcWorkOrderDao.findList(SvcWorkOrderPo.class, po);
    }

    @Override
    public void clearMeterOrder(String workOrderId) {
        mEmpSvcWorkOrderDao.clearMeterOrder(workOrderId);
    }

    @Override
    public List<EmpSvcWorkOrderPo> findListByHouseId(String houseId) throws BusinessException {
        return mEmpSvcWorkOrderDao.findListByHouseId(houseId);
    }

    @Override
    public List<EmpSvcWorkOrderPo> findListAll(int empId) {

        // Returns the employee's orders as the DAO gives them, without the sorting and date
        // grouping done in findList.
        EmpSvcWorkOrderDao.SvcWorkOrderQueryObj svcWorkOrderQueryObj = new EmpSvcWorkOrderDao.SvcWorkOrderQueryObj();
        svcWorkOrderQueryObj.setEmpId(empId);
        return mEmpSvcWorkOrderDao.findList(svcWorkOrderQueryObj);
    }

    @Override
    public void updateByLevelTaskDetailId(SvcWorkOrderPo svcWorkOrderInfo) {

        mEmpSvcWorkOrderDao.updateByLevelTaskDetailId(svcWorkOrderInfo);
    }

}
