/*
 * Serves the special task screens from local storage. It reads one task detail and names its task
 * type from the dictionary, and it lists that property's hidden dangers that are not yet improved,
 * with dictionary names and formatted dates filled in. It also turns a task into a local special
 * work order plus one service item row. Deletions remove task rows first and then clear each
 * related property's downloaded master data through the multi-download service, using property ids
 * read before the rows go. The remaining methods pass straight through to the task detail DAO.
 */
package com.pridezo.bussinesslogic.specialtask.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.utils.ConstantsCustom;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.HousePropertyDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerInfoDao;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceItemDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceItemDao;
import com.pridezo.dataaccess.basedata.dao.SvcWorkOrderDao;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.ImproveStatus;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.OrderType;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.enums.SyncStatus;
import com.pridezo.dataaccess.specialtask.dao.EmpSvcUserLevelTaskDetailDao;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.lib.utils.TLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every DAO and helper service is created from the same Context in the constructor and is not
 * reassigned anywhere in this class.
 */
public class UserLevelTaskDetailServiceImpl extends BaseService implements IUserLevelTaskDetailService {

    private final EmpSvcUserLevelTaskDetailDao mEmpSvcUserLevelTaskDetailDao;
    private final SvcHiddenDangerInfoDao mSvcHiddenDangerInfoDao;
    private final SvcWorkOrderDao mSvcWorkOrderDao;
    private final HousePropertyDao mHousePropertyDao;
    /**
     * Used only by getDictName for hidden danger names; getTaskTypeName reads sysDictionaryDao
     * directly instead.
     */
    private final SysDictionaryServiceImpl mSysDictionaryServiceImpl;
    private final SvcHiddenDangerContentDao mSvcHiddenDangerContentDao;
    /**
     * Clears a property's downloaded master data after its task rows have been deleted.
     */
    private final MultiDownloadServiceImpl mMultiDownloadServiceImpl;
    private SvcServiceItemDao svcServiceItemDao;
    SysDictionaryDao sysDictionaryDao = null;
    SvcOrderServiceItemDao svcOrderServiceItemDao = null;
    SvcServiceClassDao svcServiceClassDao = null;

    public UserLevelTaskDetailServiceImpl(Context context) {
        super(context);
        mEmpSvcUserLevelTaskDetailDao = new EmpSvcUserLevelTaskDetailDao(context);
        mSvcHiddenDangerInfoDao = new SvcHiddenDangerInfoDao(context);
        mSvcWorkOrderDao = new SvcWorkOrderDao(context);
        mHousePropertyDao = new HousePropertyDao(context);
        mSysDictionaryServiceImpl = new SysDictionaryServiceImpl(context);
        mSvcHiddenDangerContentDao = new SvcHiddenDangerContentDao(context);
        mMultiDownloadServiceImpl = new MultiDownloadServiceImpl(context);
        sysDictionaryDao = new SysDictionaryDao(context);
        svcServiceItemDao = new SvcServiceItemDao(context);
        svcOrderServiceItemDao = new SvcOrderServiceItemDao(context);
        svcServiceClassDao = new SvcServiceClassDao(context);
    }

    @Override
    public boolean findUserLevelTaskDetailId(int userLevelTaskDetailId) {
        return mEmpSvcUserLevelTaskDetailDao.findUserLevelTaskDetailId(userLevelTaskDetailId);
    }

    @Override
    public SvcUserLevelTaskDetailBean getUserLevelTaskDetailInfo(Integer userLevelTaskDetailId, boolean isManyCompany) {
        // isManyCompany goes straight to the DAO query; when no detail comes back, the error is
        // logged and null is returned to the caller.
        SvcUserLevelTaskDetailBean userLevelTaskDetailBean = mEmpSvcUserLevelTaskDetailDao.selectTaskDetail(userLevelTaskDetailId, isManyCompany);
        if (userLevelTaskDetailBean == null) {
            TLog.e("获取订单详情发生错误！");
            return null;
        }
        //回显专项任务的任务分类
        userLevelTaskDetailBean.setTaskTypeName(getTaskTypeName(DictionaryType.SPECIAL_TASK_TYPE.toString(), userLevelTaskDetailBean.getTaskType()+""));
        return userLevelTaskDetailBean;
    }

    /**
     * Returns null, not empty text, for an empty code or a missing dictionary row, unlike
     * getDictName below, which returns empty text in both cases.
     */
    public String getTaskTypeName(String dicTypeKey, String dictCode) {
        if (StringUtils.isEmpty(dictCode)) {
            return null;
        }
        SysDictionaryPo sysDictionaryPo = sysDictionaryDao.findByTypeAndCode(dicTypeKey, dictCode);
        if (null == sysDictionaryPo) {
            return null;
        }
        return sysDictionaryPo.getDictName();
    }

    @Override
    public List<EmpSvcHiddenDangerInfoPo> selectHiddenDangerInfoList(Integer userLevelTaskDetailId, boolean isManyCompany) {
        SvcUserLevelTaskDetailBean userLevelTaskDetailBean = mEmpSvcUserLevelTaskDetailDao.selectTaskDetail(userLevelTaskDetailId, isManyCompany);
        if (userLevelTaskDetailBean == null) {
            TLog.e("获取订单详情发生错误！");
            return null;
        }
        //查询专项任务隐患信息
        SvcHiddenDangerInfoPo svcHiddenDangerInfoPo = new SvcHiddenDangerInfoPo();
        // The example object carries the task's property id, contract number and the not-improved
        // status, and is handed to findList as its query.
        svcHiddenDangerInfoPo.setHousePropertyId(userLevelTaskDetailBean.getHousePropertyId());
        svcHiddenDangerInfoPo.setImproveStatus(ImproveStatus.IMPROVE_NO.code());
        svcHiddenDangerInfoPo.setContractNo(userLevelTaskDetailBean.getContractNo());
        //需要将隐患内容代码和描述转换
        List<EmpSvcHiddenDangerInfoPo> hiddenDangerList = mSvcHiddenDangerInfoDao.findList(EmpSvcHiddenDangerInfoPo.class, svcHiddenDangerInfoPo);
        // Null entries are skipped, and each entry is filled in place, so the list returned is the
        // one findList produced, with display names and date text added.
        for (EmpSvcHiddenDangerInfoPo p : hiddenDangerList) {
            if (p == null) {
                continue;
            }
            //隐患内容
            p.setHiddenDangerContentName(getHiddenDangerContentName(p.getHiddenDangerContent()));
            //隐患类型
            p.setHiddenDangerTypeName(getDictName(DictionaryType.TYPE_HIDDEN_DANGER_TYPE.toString(),
                    p.getHiddenDangerType()));
            //整改依据
            p.setHiddenDangerAttachName(getDictName(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH.toString(),
                    p.getHiddenDangerAttach()));
            //整改情况
            if (p.getImproveStatus() == null) {
                // With no status, the status name is empty text and the date text is left unset.
                p.setImproveStatusName("");
            } else {
                p.setImproveStatusName(getDictName(DictionaryType.TYPE_IMPROVE_STATUS.toString(),
                        p.getImproveStatus().toString()));
                // An improved danger shows its improve date and a not-improved one its limit date,
                // both as FMT_YMD_POINT text; any other status code leaves the date text unset.
                if (ImproveStatus.IMPROVE.code() == p.getImproveStatus().intValue()) {
                    //整改日期
                    p.setImproveDateFmt(getDateFmt(p.getImproveDate(), DateUtils.FMT_YMD_POINT));
                } else if (ImproveStatus.IMPROVE_NO.code() == p.getImproveStatus().intValue()) {
                    //限改日期
                    p.setImproveDateFmt(getDateFmt(p.getLimitChangeDate(), DateUtils.FMT_YMD_POINT));
                }
            }
        }
        return hiddenDangerList;
    }

    /**
     * Returns the new work order id, or 0 when the task detail is missing or the work order insert
     * reports failure. The service item row is added only when that insert succeeded.
     */
    @Override
    public Integer createSpecialOrder(Integer userLevelTaskDetailId, Integer empId, boolean isManyCompany) {
        SvcUserLevelTaskDetailBean userLevelTaskDetailBean = mEmpSvcUserLevelTaskDetailDao.selectTaskDetail(userLevelTaskDetailId, isManyCompany);
        if (userLevelTaskDetailBean == null) {
            TLog.e("获取专项任务详情发生错误！");
            return 0;
        }
        boolean result = false;
        Integer workOrderId = 0;

            // The id comes from the current time, raised above the local maximum id when needed.
            workOrderId = getMaxWorkOrderId();
            // 为工单的编号赋值
            String workOrderNo = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
        //生成工单
        SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
        workOrderPo.setWorkOrderId(workOrderId);
        workOrderPo.setUserLevelTaskDetailId(userLevelTaskDetailBean.getUserLevelTaskDetailId());
        workOrderPo.setUserId("0");
        workOrderPo.setHousePropertyId(userLevelTaskDetailBean.getHousePropertyId());
        workOrderPo.setWorkOrderNo(workOrderNo);
        workOrderPo.setStationId(userLevelTaskDetailBean.getStationId());
        // Arrive time and create time both take the current date when the order is built.
        workOrderPo.setArriveTime(DateUtils.getCurrentDate());
        Calendar planTimeCal = Calendar.getInstance();
        // The plan time is copied through a Calendar into the expected visit time; the task's plan
        // time must be set, because Calendar.setTime reads the given Date.
        planTimeCal.setTime(userLevelTaskDetailBean.getPlanTime());
        workOrderPo.setEmpExpectVisitTime(planTimeCal.getTime());
        workOrderPo.setEmpId(empId);
        workOrderPo.setContactsMobile(userLevelTaskDetailBean.getCellphone());
        workOrderPo.setContactsName(userLevelTaskDetailBean.getName());
        // The new order is typed SPECIAL, starts in the ORDER_SERVING status and is flagged
        // non_synchronized.
        workOrderPo.setOrderType(OrderType.SPECIAL.getCode());
        workOrderPo.setOrderStatus(OrderStatus.ORDER_SERVING.code());
        workOrderPo.setServiceClassId(userLevelTaskDetailBean.getServiceClassId());
        workOrderPo.setCreateTime(DateUtils.getCurrentDate());
        workOrderPo.setDetailAddress(userLevelTaskDetailBean.getServeAddr());
        workOrderPo.setSyncFlag(SyncStatus.non_synchronized.getCode());
        workOrderPo.setHasUpdateInitialNum(userLevelTaskDetailBean.getHasUpdateInitialNum());
        workOrderPo.setHasUpdateReplaceTime(userLevelTaskDetailBean.getHasUpdateReplaceTime());
        workOrderPo.setMeterReadingStatus(userLevelTaskDetailBean.getMeterReadingStatus());
        workOrderPo.setSecurityCheckStatus(userLevelTaskDetailBean.getSecurityCheckStatus());
        workOrderPo.setCityId(userLevelTaskDetailBean.getCityId());
        workOrderPo.setCompanyId(userLevelTaskDetailBean.getCompanyId());
        workOrderPo.setStationId(userLevelTaskDetailBean.getStationId());
        workOrderPo.setHeatingServiceFlag(userLevelTaskDetailBean.getHeatingServiceFlag());
        workOrderPo.setContractNo(userLevelTaskDetailBean.getContractNo());
        workOrderPo.setMeterCodeId(userLevelTaskDetailBean.getMeterCodeId());
        // A failed insert returns 0 before any service item row is written, so no item ever points
        // at a missing order.
        result = mSvcWorkOrderDao.insert(workOrderPo);
        if (!result) {
            return 0;
        }

        //专项任务生成订单同时生成工单服务项
        SvcServiceItemPo svcServiceItemPo = svcServiceItemDao.findServiceItemByServiceItemId(userLevelTaskDetailBean.getServiceItemId(), isManyCompany ? userLevelTaskDetailBean.getCompanyId() : "");
        if (null != svcServiceItemPo) {
            SvcOrderServiceItemPo svcOrderServiceItemPo = new SvcOrderServiceItemPo();
            svcOrderServiceItemPo.setWorkOrderId(workOrderPo.getWorkOrderId());
            svcOrderServiceItemPo.setItemId(svcServiceItemPo.getServiceItemId());
            svcOrderServiceItemPo.setItemName(svcServiceItemPo.getServiceItemName());
            svcOrderServiceItemPo.setServiceClassId(svcServiceItemPo.getServiceClassId());
            // The one service fee fills receivable, paid, unit price and total alike, which fits
            // the fixed quantity of 1 set below.
            svcOrderServiceItemPo.setReceivableMoney(svcServiceItemPo.getServiceFee());
            svcOrderServiceItemPo.setPaidMoney(svcServiceItemPo.getServiceFee());
            svcOrderServiceItemPo.setUnitPrice(svcServiceItemPo.getServiceFee());
            svcOrderServiceItemPo.setTotalMoney(svcServiceItemPo.getServiceFee());
            svcOrderServiceItemPo.setOrderOperationRole(2);
            svcOrderServiceItemPo.setOrderType(ServiceItemOrderType.NORMAL.getCode());
            svcOrderServiceItemPo.setIsThreepartyMerchanCost(-1);
            svcOrderServiceItemPo.setQuantity(1);
            // Company and station ids on the item are filled only in multi-company mode; a null
            // station gives empty text rather than the word "null".
            svcOrderServiceItemPo.setItemCompanyId(isManyCompany ? userLevelTaskDetailBean.getCompanyId() : "");
            svcOrderServiceItemPo.setItemStationId(isManyCompany && userLevelTaskDetailBean.getStationId() != null ? userLevelTaskDetailBean.getStationId() + "" : "");

            // The service class is looked up with the item's own company id, not the task's; when
            // no class is found, the class name stays unset.
            SvcServiceClassPo serviceClassPo = svcServiceClassDao.findById(svcServiceItemPo.getServiceClassId(), isManyCompany ? svcServiceItemPo.getCompanyId() : "");
            if (null != serviceClassPo) {
                svcOrderServiceItemPo.setServiceClassName(serviceClassPo.getServiceClassName());
            }
            svcOrderServiceItemPo.setNeedPhotoFlag(svcServiceItemPo.getNeedPhotoFlag());
            svcOrderServiceItemDao.addSvcOrderServiceItem(svcOrderServiceItemPo);
        }

        return result ? workOrderId : 0;
    }


    @Override
    public boolean checkSpecialTaskPlanTime() {

        // True when the DAO's plan time count is under 7: a count of 6 passes, 7 fails.
        return mEmpSvcUserLevelTaskDetailDao.selectPlanTimes() < 7;
    }

    /**
     * Builds the id from the current time in MMddHHmmss format. For example, Jan 5 08:30:15 gives
     * "0105083015", which becomes 105083015. The largest value, 1231235959, still fits in an int.
     * When that value is not above the local maximum id, the local maximum plus one is used.
     */
    private synchronized Integer getMaxWorkOrderId(){
        Integer workOrderId = 0;
        try{
            Date dt = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
            workOrderId = Integer.valueOf(sdf.format(dt));
            Integer maxLocalWorkOrderId = mSvcWorkOrderDao.getMaxWorkOrderId();
            // A null local maximum keeps the time-based id unchanged; otherwise an id that is
            // equal or lower, for example 105083015 against a maximum of 105083020, becomes
            // 105083021.
            if (maxLocalWorkOrderId != null && workOrderId <= maxLocalWorkOrderId) {
                workOrderId = maxLocalWorkOrderId + 1;
            }
        }
        catch (Exception ex){
            // If the time formatting or the lookup throws, the id is one more than the local
            // maximum, but never below ConstantsCustom.MIN_WORK_ORDER_ID: a maximum under that
            // constant gives the constant itself.
            Integer localWorkOrderId = mSvcWorkOrderDao.getMaxWorkOrderId();
            workOrderId = localWorkOrderId < ConstantsCustom.MIN_WORK_ORDER_ID? ConstantsCustom.MIN_WORK_ORDER_ID:localWorkOrderId + 1;
        }
        return workOrderId;
    }
    @Override
    public List<SvcUserLevelTaskDetailBean> selectServeAddr(Integer taskDetailClass, String serveAddrName) {
        return mEmpSvcUserLevelTaskDetailDao.selectServeAddr(taskDetailClass, serveAddrName);
    }

    /**
     * 查询隐患处理内容
     *
     * @param hiddenDangerContent 隐患处理内容，如果是城市隐患ID号,需要转换
     * @return 隐患处理内容名称
     */
    private final String getHiddenDangerContentName(String hiddenDangerContent) {
        if (StringUtils.isEmpty(hiddenDangerContent)) {
            return "";
        }
        int cityHiddenDangerId = 0;
        try {
            // Only numeric content counts as a city hidden danger id; non-numeric text is logged
            // and returned as its own name.
            cityHiddenDangerId = Integer.parseInt(hiddenDangerContent);
        } catch (Exception ex) {
            TLog.i(ex.getMessage() + "hiddenDangerContent=" + hiddenDangerContent);
            return hiddenDangerContent;
        }
        SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
        svcHiddenDangerContentPo.setCityHiddenDangerId(cityHiddenDangerId);
        List<SvcHiddenDangerContentPo> lstHiddenDangerContents = mSvcHiddenDangerContentDao.findList(SvcHiddenDangerContentPo.class, svcHiddenDangerContentPo);
        // The first matching row's content text is used; with no match the code comes back
        // unchanged, so "12" with no row returns "12".
        if (null != lstHiddenDangerContents && 0 != lstHiddenDangerContents.size() && null != lstHiddenDangerContents.get(0)) {
            return lstHiddenDangerContents.get(0).getHiddenContent();
        }
        return hiddenDangerContent;
    }

    /**
     *
     * @param DictType  字典类型的标识
     * @param DictCode  编码
     * @return 根据编码和字典类型查询出名称
     */
    private String getDictName(String DictType, String DictCode) {
        String name = "";
        if (StringUtils.isEmpty(DictType) || StringUtils.isEmpty(DictCode)) {
            return name;
        }
        try {
            // A failed lookup is logged and the empty name is kept, so one bad code does not abort
            // filling the whole hidden danger list.
            name = mSysDictionaryServiceImpl.getDictName(DictType, DictCode);
        } catch (Exception e) {
            // The log line takes the second frame of the exception's stack trace, followed by the
            // type and code that were asked for.
            TLog.e(e.getStackTrace()[1].toString() + "DictType=" + DictType + "DictCode=" + DictCode);
        }
        return name;
    }

    /**
     * Returns empty text for a null date, and also when formatting throws, in which case the date
     * and pattern are logged.
     */
    private String getDateFmt(Date date, String formatStr) {
        String fmt = "";
        if (null == date) {
            return fmt;
        }
        try {
            fmt = DateUtils.getFormatDate(date, formatStr);
        } catch (Exception e) {
            TLog.e(e.getStackTrace()[1].toString() + "date=" + date + "pattern=" + formatStr);
        }
        return fmt;
    }

    /**
     * 查询三项任务的时间分组
     *
     * @return List<SvcUserLevelTaskDetailPo>
     *
     */
    @Override
    public List<SvcUserLevelTaskDetailPo> getNearlyTaskDetailList() {
        return mEmpSvcUserLevelTaskDetailDao.selectNearlyTaskDetail();
    }


    @Override
    public Map<String, List<Integer>> selectUserLevelTaskServiceStatusList(Integer specialTaskId, List<Integer> userLevelTaskIdList) {
        return mEmpSvcUserLevelTaskDetailDao.selectUserLevelTaskServiceStatusList(specialTaskId,userLevelTaskIdList);
    }

    @Override
    public List<Integer> selectServedUserLevelTaskIdList(Integer specialTaskId) {
        return mEmpSvcUserLevelTaskDetailDao.selectServedUserLevelTaskIdList(specialTaskId);
    }

    @Override
    public void deleteAllSpecialTask(Integer specialTaskId) {
        //查询出需要删除的产权ID
        List<Integer> specialTaskList =
                mEmpSvcUserLevelTaskDetailDao.selectHousePropertyIdList(specialTaskId);
        //本地删除任务
        mEmpSvcUserLevelTaskDetailDao.deleteAllSpecialTask(specialTaskId);
        //删除各任务主数据
        for (Integer specialHousePropertyId : specialTaskList
                ) {
            // Each property id is passed as text to deleteMasterData; the partial deletions
            // further down use deleteMasterData1 instead.
            mMultiDownloadServiceImpl.deleteMasterData(String.valueOf(specialHousePropertyId));
        }
    }

    @Override
    public void deletePartSpecialTask(List<Integer> userLevelTaskDetailIdList) {

        mEmpSvcUserLevelTaskDetailDao.deletePartSpecialTask(userLevelTaskDetailIdList);
    }

    @Override
    public void deleteHouseInfoByUserLevelTaskDetailId(List<Integer> userLevelTaskDetailIdList) {

        // Same order as deleteAllSpecialTask: the properties are found from the task detail ids
        // first, then those rows are deleted, then deleteMasterData1 runs once per property.
        List<Integer> specialTaskList =
                mEmpSvcUserLevelTaskDetailDao.selectHousePropertyByUserLevelTaskDetailId(userLevelTaskDetailIdList);
        //删除
        deletePartSpecialTask(userLevelTaskDetailIdList);
        //删除各任务主数据
        for (Integer specialHousePropertyId : specialTaskList
                ) {
            mMultiDownloadServiceImpl.deleteMasterData1(String.valueOf(specialHousePropertyId));
        }
    }

    @Override
    public void deleteUserLevelTaskDetailById(List<Integer> userLevelTaskDetailIds, String housePropertyId) {
        //删除任务列表
        mEmpSvcUserLevelTaskDetailDao.deletePartSpecialTask(userLevelTaskDetailIds);
        //删除其他主数据
        mMultiDownloadServiceImpl.deleteMasterData1(housePropertyId);
    }

    @Override
    public void updataOrderDetailInfoRemark(Integer userLevelTaskDetailId, String remark) {
        mEmpSvcUserLevelTaskDetailDao.updataOrderDetailInfoRemark(userLevelTaskDetailId,remark);
    }

    @Override
    public int updataOrderDetailInfo(SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean) {
        // Returns the DAO's int result unchanged.
        return mEmpSvcUserLevelTaskDetailDao.updataOrderDetailInfo(svcUserLevelTaskDetailBean);
    }

    @Override
    public List<SvcUserLevelTaskDetailPo> findNeedPayOrder() {
        return mEmpSvcUserLevelTaskDetailDao.findNeedPayOrder();
    }
}
