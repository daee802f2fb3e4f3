/*
 * Gathers the meter reading data for a work order: reading records, meter master data, meter
 * replacement history, attached images and dictionary display names. Write operations hand off
 * directly to EmpSvcMeterReadInfoDao. Read paths query several DAOs and fill display fields on the
 * returned objects in place. getEmpSvcMeterReadInfos is the shared building block, used by both
 * getAllMeterInfo and getMeterInforPo. getDictName turns stored codes into names and returns ""
 * when the type or code is empty or the lookup throws.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.dao.MeterOperationAtlasDao;
import com.pridezo.dataaccess.basedata.dao.MeterOperationHistoryDao;
import com.pridezo.dataaccess.basedata.dao.SvcMeterReadImageDao;
import com.pridezo.dataaccess.basedata.dao.SvcMeterReadInfoDao;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterInfoDao;
import com.pridezo.dataaccess.order.dao.EmpSvcMeterReadInfoDao;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeterReadInfoServiceImpl extends BaseService implements IMeterReadInfoService {

    private final EmpSvcMeterReadInfoDao mDao;
    private final MeterOperationHistoryDao mMeterOperationHistoryDao;
    private final MeterOperationAtlasDao mMeterOperationAtlasDao;
    private final SvcMeterReadInfoDao mSvcMeterReadInfoDao;
    private final MeterInfoDao mMeterInfoDao;
    private final SvcMeterReadImageDao mSvcMeterReadImageDao;
    /**
     * This is used only through getDictName, which shields callers from its exceptions.
     */
    private final SysDictionaryServiceImpl mSysDictionaryServiceImpl;
    private final EmpMeterInfoDao empMeterInfoDao;

    /**
     * All DAOs and the dictionary service are created eagerly from the one Context passed in.
     */
    public MeterReadInfoServiceImpl(Context context) {
        super(context);
        this.mDao = new EmpSvcMeterReadInfoDao(context);
        this.mMeterOperationHistoryDao = new MeterOperationHistoryDao(context);
        this.mMeterOperationAtlasDao = new MeterOperationAtlasDao(context);
        this.mSvcMeterReadInfoDao = new SvcMeterReadInfoDao(context);
        this.mMeterInfoDao = new MeterInfoDao(context);
        this.mSvcMeterReadImageDao = new SvcMeterReadImageDao(context);
        this.mSysDictionaryServiceImpl = new SysDictionaryServiceImpl(context);
        this.empMeterInfoDao = new EmpMeterInfoDao(context);
    }

    @Override
    public void addSvcMeterReadInfoRefImages(EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean)
            throws ParamsException, BusinessException {
           mDao.addSvcMeterReadInfoRefImages(empSvcMeterReadInfoBean);
    }

    @Override
    public void updateSvcMeterReadInfoPoReadMeterIsType(String workOrderId, Integer readMeterIsType)
            throws ParamsException,BusinessException{
         mDao.updateSvcMeterReadInfoPoReadMeterIsType(workOrderId,readMeterIsType);
    }

    @Override
    public void deleteSvcMeterReadInfoRefImages(String meterId, Integer workOrderId) throws ParamsException, BusinessException {
        mDao.deleteByMeterIdAndOrderId(meterId,workOrderId);
    }

    @Override
    public void updateSvcMeterReadInfoRefImages(List<Integer> deletedSvcMeterReadImageIds,
                                                List<SvcMeterReadImagePo> svcMeterReadImages,
                                                SvcMeterReadInfoPo svcMeterReadInfoPo) throws ParamsException, BusinessException {
        mDao.updateSvcMeterReadInfoRefImages(deletedSvcMeterReadImageIds,svcMeterReadImages,svcMeterReadInfoPo);
    }

    @Override
    public List<EmpMeterInfoPo> getMeterInfoListByHouseId(String housePropertyId) {
        // A null or empty house id returns a new empty list without querying. A null result from
        // findList, however, is passed back as null at the end.
        if (TextUtils.isEmpty(housePropertyId)) {
            return new ArrayList<>();
        }
        MeterInfoDao.MeterInfoQuery meterInfoQuery = new MeterInfoDao.MeterInfoQuery();
        meterInfoQuery.setHousePropertyId(housePropertyId);
        List<EmpMeterInfoPo> meterInfoList = mMeterInfoDao.findList(EmpMeterInfoPo.class,meterInfoQuery);
        if(meterInfoList != null && meterInfoList.size() > 0){
            for(EmpMeterInfoPo empMeterInfoPo : meterInfoList){
                // getMeterTrade, getStatus and getInOutFlag are dereferenced with toString(), so
                // these must be non-null on every meter row. The string fields are passed
                // directly, and an empty one yields an empty name.
                empMeterInfoPo.setMeterTradeName(this.getDictName(DictionaryType.TYPE_METER_TRADE.toString(), empMeterInfoPo.getMeterTrade().toString()));
                empMeterInfoPo.setStatusName(this.getDictName(DictionaryType.TYPE_METER_STATUS.toString(), empMeterInfoPo.getStatus().toString()));
                empMeterInfoPo.setGasTypeName(this.getDictName(DictionaryType.TYPE_USE_GAS_TYPE.toString(), empMeterInfoPo.getUseGasType()));
                empMeterInfoPo.setMeterTypeItemName(this.getDictName(DictionaryType.TYPE_METER_TYPE_ITEM.toString(), empMeterInfoPo.getMeterTypeItem()));
                empMeterInfoPo.setMeterTypeName(this.getDictName(DictionaryType.TYPE_METER_TYPE.toString(), empMeterInfoPo.getMeterType()));
                empMeterInfoPo.setInOutFlagName(this.getDictName(DictionaryType.TYPE_IN_OUT_FLAG.toString(), empMeterInfoPo.getInOutFlag().toString()));
                empMeterInfoPo.setInsertCardDirectionName(this.getDictName(DictionaryType.TYPE_INSERT_CARD_DIRECTION.toString(), empMeterInfoPo.getInsertCardDirection()));
                empMeterInfoPo.setMeterLocationName(this.getDictName(DictionaryType.TYPE_METER_LOCATION.toString(), empMeterInfoPo.getMeterLocation()));
                empMeterInfoPo.setMeterSubjectFlagName(this.getDictName(DictionaryType.TYPE_SUBJECT_FLAG.toString(), empMeterInfoPo.getSubjectFlag()));
            }
        }
        return meterInfoList;
    }

    @Override
    public Map<String, List> getAllMeterInfo(int workOrderId) {
        // The map always holds the keys empSvcMeterReadInfos, meterOperationHistoryOlds and
        // meterOperationHistoryNews, and any of them may map to null.
        Map<String, List> map = new HashMap<>();
        // 查询表读数，参照图片信息
        List<EmpSvcMeterReadInfoPo> empSvcMeterReadInfos = getEmpSvcMeterReadInfos(workOrderId);
        // This is null, not an empty list, when the order has no readings, because
        // getEmpSvcMeterReadInfos returns null in that case.
        map.put("empSvcMeterReadInfos", empSvcMeterReadInfos);

        // 换表操作历史记录，查询操作详情信息（old new）
        MeterOperationHistoryPo params = new MeterOperationHistoryPo();
        params.setWorkOrderId(workOrderId);
        List<EmpMeterOperationHistoryPo> allMeterOperationHistory = mMeterOperationHistoryDao.findList(EmpMeterOperationHistoryPo.class,params);

        if (allMeterOperationHistory != null && allMeterOperationHistory.size() != 0) {
            List<EmpMeterOperationHistoryPo> meterOperationHistoryOlds = new ArrayList<>();
            List<EmpMeterOperationHistoryPo> meterOperationHistoryNews = new ArrayList<>();
            for (EmpMeterOperationHistoryPo empMeterOperationHistoryPo : allMeterOperationHistory) {
                if (empMeterOperationHistoryPo == null) {
                    continue;
                }
                empMeterOperationHistoryPo.setRemoveSettleTypeName(this.getDictName(DictionaryType.TYPE_SETTLED_TYPE.toString(), empMeterOperationHistoryPo.getRemoveSettleType()));
                empMeterOperationHistoryPo.setOperaterReasonName(this.getDictName(DictionaryType.TYPE_DISMANTLE_METER_REASON.toString(), empMeterOperationHistoryPo.getOperaterReason()));
                MeterOperationAtlasPo atlasPo = new MeterOperationAtlasPo();
                atlasPo.setMeterOperHistId(empMeterOperationHistoryPo.getMeterOperHistId());
                // This makes one atlas query per history row, keyed by the row's meterOperHistId.
                empMeterOperationHistoryPo.setMeterOperationAtlasList(mMeterOperationAtlasDao.findList(MeterOperationAtlasPo.class,atlasPo));
                // Dismantled and exchange-old entries count as "old" and exchange-new entries
                // count as "new". Any other operation type is logged and left out of both lists.
                if (OptType.MeterOptType.DISMANTLED_METER.getCode() == empMeterOperationHistoryPo.getOperationType()
                        || OptType.MeterOptType.EXCHANGE_OLD_METER.getCode() == empMeterOperationHistoryPo.getOperationType()) {
                    meterOperationHistoryOlds.add(empMeterOperationHistoryPo);
                } else if (OptType.MeterOptType.EXCHANGE_NEW_METER.getCode() == empMeterOperationHistoryPo.getOperationType()) {
                    meterOperationHistoryNews.add(empMeterOperationHistoryPo);
                } else {
                    TLog.e("获取的表计信息有误！");
                }
            }
            map.put("meterOperationHistoryOlds", meterOperationHistoryOlds);
            map.put("meterOperationHistoryNews", meterOperationHistoryNews);
        } else {
            // When there is no history, both keys map to null rather than empty lists, so callers
            // must null-check before iterating.
            map.put("meterOperationHistoryOlds", null);
            map.put("meterOperationHistoryNews", null);
        }
        return map;
    }

    @Override
    public EmpSvcMeterReadInfoBean getMeterReadInfoByMeterId(String meterId,Integer workOrderId)
            throws IllegalAccessException, InstantiationException {
        // Reflection exceptions thrown by the DAO propagate to the caller.
        return mDao.getMeterReadInfoByMeterId(meterId,workOrderId);
    }

    @Override
    public List<SvcMeterReadInfoPo> getMeterReadInfoByWorkOrderId(Integer workOrderId)
            throws InstantiationException, IllegalAccessException {
        return mDao.getMeterReadInfoByWorkOrderId(workOrderId);
    }

    @Override
    public List<EmpSvcMeterReadInfoPo> getEmpSvcMeterReadInfos(Integer workOrderId) {
        SvcMeterReadInfoDao.SvcMeterReadInfoQueryObj svcMeterReadInfoQueryObj = new SvcMeterReadInfoDao.SvcMeterReadInfoQueryObj();
        svcMeterReadInfoQueryObj.setWorkOrderId(workOrderId);
        List<String> orderBy = new ArrayList<>();
        // Readings are sorted by meter_id ascending, and the lists built from them keep this
        // order.
        orderBy.add("meter_id asc");
        svcMeterReadInfoQueryObj.setOrderBy(orderBy);
        List<EmpSvcMeterReadInfoPo> svcMeterReadInfos = mSvcMeterReadInfoDao.findList(EmpSvcMeterReadInfoPo.class,svcMeterReadInfoQueryObj);
        if (svcMeterReadInfos == null || svcMeterReadInfos.size() == 0) {
            // This returns null instead of an empty list. getAllMeterInfo stores that null in its
            // map, and getMeterInforPo checks for it.
            return null;
        }

        for (EmpSvcMeterReadInfoPo empSvcMeterReadInfoPo : svcMeterReadInfos) {
            if (empSvcMeterReadInfoPo == null) {
                continue;
            }
            MeterInfoDao.MeterInfoQuery meterInfoQuery = new MeterInfoDao.MeterInfoQuery();
            meterInfoQuery.setMeterId(empSvcMeterReadInfoPo.getMeterId());
            List<MeterInfoPo> meterInfoPoList = mMeterInfoDao.findList(MeterInfoPo.class,meterInfoQuery);
            if (meterInfoPoList != null && meterInfoPoList.size() != 0) {
                // Only the first matching meter row is used when several share the meter id.
                MeterInfoPo nMeterInfoPo = meterInfoPoList.get(0);
                if (nMeterInfoPo != null) {
                    empSvcMeterReadInfoPo.setMeterDescCodeNo(nMeterInfoPo.getMeterDescCodeNo());
                    empSvcMeterReadInfoPo.setMeterDesc(nMeterInfoPo.getMeterDesc());
                    empSvcMeterReadInfoPo.setRealSteelGrade(nMeterInfoPo.getRealSteelGrade());
                    empSvcMeterReadInfoPo.setMeterType(nMeterInfoPo.getMeterType());
                    // The useGasType and insertCardDirection fields are overwritten with
                    // dictionary display names, or "" when the meter has no code, so they no
                    // longer hold codes afterwards.
                    empSvcMeterReadInfoPo.setUseGasType(TextUtils.isEmpty(nMeterInfoPo.getUseGasType()) ? "" : this.getDictName(DictionaryType.TYPE_USE_GAS_TYPE.toString(), nMeterInfoPo.getUseGasType()));
                    empSvcMeterReadInfoPo.setInsertCardDirection(TextUtils.isEmpty(nMeterInfoPo.getInsertCardDirection()) ? "" : this.getDictName(DictionaryType.TYPE_INSERT_CARD_DIRECTION.toString(), nMeterInfoPo.getInsertCardDirection()));
                    empSvcMeterReadInfoPo.setInstallDate(nMeterInfoPo.getInstallDate());
                }
            }

            // 图片信息无论是否查到表信息都要加载
            SvcMeterReadImagePo svcMeterReadImagePo = new SvcMeterReadImagePo();
            // Images are found by the reading's meterReadId.
            svcMeterReadImagePo.setMeterReadId(empSvcMeterReadInfoPo.getMeterReadId());
            List<SvcMeterReadImagePo> svcMeterReadImages = mSvcMeterReadImageDao.findList(SvcMeterReadImagePo.class,svcMeterReadImagePo);
            empSvcMeterReadInfoPo.setSvcMeterReadImages(svcMeterReadImages);
        }
        return svcMeterReadInfos;
    }

    /**
     * 获取表信息
     * @param housePropertyId
     * @param workOrderId
     * @return
     */
    @Override
    public List<EmpSvcMeterReadInfoPo> getMeterInforPo(String housePropertyId, Integer workOrderId) {
        // Readings are loaded before the house's meters because the merge below matches on meter
        // id. Meters whose status is not installed are skipped entirely. For example, take meters
        // A (installed, has a reading), B (installed, no reading) and C (removed). The result is
        // A's reading with A's contractNo set, then a new placeholder for B.
        List<EmpSvcMeterReadInfoPo> empSvcMeterReadInfos = this.getEmpSvcMeterReadInfos(workOrderId);
        List<EmpMeterInfoPo> meterInfoPos = this.getMeterInfoListByHouseId(housePropertyId);
        List<EmpSvcMeterReadInfoPo> empSvcMeterReadInfoPos = new ArrayList<>();
        if(meterInfoPos != null && meterInfoPos.size() != 0){
            for(EmpMeterInfoPo empMeterInfoPo : meterInfoPos){
                boolean isNew = true;
                if(empSvcMeterReadInfos != null && empSvcMeterReadInfos.size() > 0){
                    for(EmpSvcMeterReadInfoPo empSvcMeterReadInfo : empSvcMeterReadInfos){
                        // A meter with an empty id never matches a reading, so if it is installed
                        // it always gets a placeholder. If one meter matches several readings,
                        // every match is added.
                        if(!TextUtils.isEmpty(empMeterInfoPo.getMeterId())
                                && empMeterInfoPo.getMeterId().equals(empSvcMeterReadInfo.getMeterId())
                                && MeterStatus.installed.getCode() == empMeterInfoPo.getStatus()){
                            empSvcMeterReadInfo.setContractNo(empMeterInfoPo.getContractNo());
                            empSvcMeterReadInfoPos.add(empSvcMeterReadInfo);
                            isNew = false;
                        }
                    }
                }
                if(MeterStatus.installed.getCode() == empMeterInfoPo.getStatus() && isNew){
                    // The placeholder carries no meterId or meterReadId. It holds only the steel
                    // grade, gas type name, card direction name, install date and contract number
                    // taken from the meter.
                    EmpSvcMeterReadInfoPo meterReadInfoPo = new EmpSvcMeterReadInfoPo();
                    meterReadInfoPo.setRealSteelGrade(empMeterInfoPo.getRealSteelGrade());
                    meterReadInfoPo.setUseGasType(TextUtils.isEmpty(empMeterInfoPo.getUseGasType()) ? "" : this.getDictName(DictionaryType.TYPE_USE_GAS_TYPE.toString(), empMeterInfoPo.getUseGasType()));
                    meterReadInfoPo.setInsertCardDirection(TextUtils.isEmpty(empMeterInfoPo.getInsertCardDirection()) ? "" : this.getDictName(DictionaryType.TYPE_INSERT_CARD_DIRECTION.toString(), empMeterInfoPo.getInsertCardDirection()));
                    meterReadInfoPo.setInstallDate(empMeterInfoPo.getInstallDate());
                    meterReadInfoPo.setContractNo(empMeterInfoPo.getContractNo());
                    empSvcMeterReadInfoPos.add(meterReadInfoPo);
                }
            }
        }
        return empSvcMeterReadInfoPos;
    }

    /**
     * 获取字典数据值
     * @param DictType
     * @param DictCode
     * @return
     */
    private String getDictName(String DictType,String DictCode){
        // This returns "" when either argument is empty, or when the dictionary lookup throws.
        // Otherwise it returns whatever SysDictionaryServiceImpl.getDictName gives back.
        String DictName = "";

        if(!StringUtils.isEmpty(DictType) && !StringUtils.isEmpty(DictCode)){
            try {
                DictName = mSysDictionaryServiceImpl.getDictName(DictType,DictCode);
            } catch (Exception e) {
                // The log line holds the second element of the exception's stack trace plus the
                // type and code being looked up.
                TLog.e(e.getStackTrace()[1].toString() + "DictType=" + DictType + "DictCode=" + DictCode);
            }
        }

        return DictName;
    }
}
