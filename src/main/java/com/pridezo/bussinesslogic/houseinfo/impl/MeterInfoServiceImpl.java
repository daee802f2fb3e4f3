/*
 * Records gas-meter work on the device: adding meters with optional protection cards, installing,
 * dismantling and replacing meters, and editing those records afterwards, plus read-only lookups
 * for dictionary values and enum lists. Each operation calls DAOs that the constructor builds from
 * one Context. Install, dismantle and replace change the meter's status and then add an
 * operation-history row. Photo, material-usage and verification-image rows are then linked to the
 * new history or meter id. The edit methods find an existing history row by meter id and update it
 * in place. Replacement calls dismantleMeter on the old meter before it inserts the new one.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.dataaccess.basedata.dao.HousePropertyDao;
import com.pridezo.dataaccess.basedata.dao.MaterialStockInventoryDao;
import com.pridezo.dataaccess.basedata.dao.MaterialUsedDao;
import com.pridezo.dataaccess.basedata.dao.MdEquipmentTypeConfigDao;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.dao.PayCompanyDao;
import com.pridezo.dataaccess.basedata.dao.SvcMeterReadInfoDao;
import com.pridezo.dataaccess.basedata.dao.SvcMeterTypeDao;
import com.pridezo.dataaccess.basedata.dao.VerificationImageDao;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.InOrOutFlag;
import com.pridezo.dataaccess.enums.InsertCardDirection;
import com.pridezo.dataaccess.enums.InstallMeterType;
import com.pridezo.dataaccess.enums.InstallState;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.SyncStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterInfoDao;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterOperationAtlasDao;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterOperationHistoryDao;
import com.pridezo.dataaccess.houseinfo.dao.EmpProtectionCardInfoDao;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterOperationAtlasPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterOperationHistoryPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Most methods pass straight through to one DAO. The multi-step methods make their writes one
 * after another with no rollback here, so an exception part-way through leaves the earlier writes
 * in place.
 */
public class MeterInfoServiceImpl extends BaseService implements IMeterInfoService {

    /**
     * These DAO fields are package-private. They are set once in the constructor and never
     * reassigned in this class.
     */
    EmpMeterInfoDao empMeterInfoDao;
    ISysDictionaryService sysDictionaryService;
    SvcMeterTypeDao svcMeterTypeDao;
    PayCompanyDao payCompanyDao;
    EmpProtectionCardInfoDao empProtectionCardInfoDao;
    EmpMeterOperationHistoryDao empMeterOperationHistoryDao;
    /**
     * Photo rows for meter operations. Each row points to an operation-history row through
     * meterOperHistId.
     */
    EmpMeterOperationAtlasDao meterOperationAtlasDao;
    SvcMeterReadInfoDao meterReadInfoDao;
    MaterialUsedDao materialUsedDao;
    MdEquipmentTypeConfigDao mdEquipmentTypeConfigDao;
    HousePropertyDao housePropertyDao;
    /**
     * Used only by findListHasStock.
     */
    MaterialStockInventoryDao mMaterialStockInventoryDao;
    private VerificationImageDao mVerificationImageDao;

    /**
     * Every DAO, and the dictionary service, is built from the same Context. A service instance
     * therefore needs a valid Context before any method is called.
     */
    public MeterInfoServiceImpl(Context context) {
        super(context);
        empMeterInfoDao = new EmpMeterInfoDao(context);
        sysDictionaryService = new SysDictionaryServiceImpl(context);
        svcMeterTypeDao = new SvcMeterTypeDao(context);
        payCompanyDao = new PayCompanyDao(context);
        empProtectionCardInfoDao = new EmpProtectionCardInfoDao(context);
        empMeterOperationHistoryDao = new EmpMeterOperationHistoryDao(context);
        meterOperationAtlasDao = new EmpMeterOperationAtlasDao(context);
        meterReadInfoDao = new SvcMeterReadInfoDao(context);
        materialUsedDao = new MaterialUsedDao(context);
        mdEquipmentTypeConfigDao = new MdEquipmentTypeConfigDao(context);
        housePropertyDao = new HousePropertyDao(context);
        mMaterialStockInventoryDao = new MaterialStockInventoryDao(context);
        mVerificationImageDao = new VerificationImageDao(context);
    }

    @Override
    public EmpMeterInfoPo addNewMeterInfo(EmpMeterInfoPo meterInfo) throws BusinessException, ParamsException {
        // The DAO returns the stored meter with its meterId set. The card insert below needs that
        // id.
        EmpMeterInfoPo po = this.empMeterInfoDao.addNewMeterInfo(meterInfo);

        // The card comes from the input object, not from the returned one. It is inserted only
        // after the meter so it can carry the new meterId. The stored card is then attached to the
        // result.
        EmpProtectionCardInfoPo protectionCardInfo = meterInfo.getProtectionCardInfo();
        if (protectionCardInfo != null) {
            protectionCardInfo.setMeterId(po.getMeterId());
            po.setProtectionCardInfo(this.empProtectionCardInfoDao.add(protectionCardInfo));
        }
        return po;
    }

    @Override
    public EmpMeterInfoPo addNewMeterInfo(EmpMeterInfoPo meterInfo, boolean isHandleOptType) throws BusinessException, ParamsException {
        // Unlike the one-argument version, this passes the caller's flag to both the meter and
        // the card insert.
        EmpMeterInfoPo po = this.empMeterInfoDao.addNewMeterInfo(meterInfo, isHandleOptType);
        // Same card handling as the one-argument overload: link by the new meterId, then attach
        // the stored card to the result.
        EmpProtectionCardInfoPo protectionCardInfo = meterInfo.getProtectionCardInfo();
        if (protectionCardInfo != null) {
            protectionCardInfo.setMeterId(po.getMeterId());
            po.setProtectionCardInfo(this.empProtectionCardInfoDao.add(protectionCardInfo, isHandleOptType));

        }
        return po;
    }

    @Override
    public String getDictName(String dicTypeKey, String dictCode) {
        return this.sysDictionaryService.getDictName(dicTypeKey, dictCode);
    }

    @Override
    public void installMeter(String meterId, Integer workOrderId) throws BusinessException, ParamsException {
        // The stored meter is loaded first for two reasons: to reject an unknown id with
        // E_EI_0001, and to copy its readings and type into the history row.
        EmpMeterInfoPo empMeterInfoPo = empMeterInfoDao.findById(meterId);
        if (empMeterInfoPo == null) {
            throw new BusinessException(ExceptionCode.E_EI_0001);
        }
        // Only id and status are set on this object. It is passed to update with the flags (false,
        // true), the same flags dismantleMeter and editReplaceNewMeter use.
        EmpMeterInfoPo po = new EmpMeterInfoPo();
        po.setMeterId(meterId);
        po.setStatus(MeterStatus.installed.getCode());
        empMeterInfoDao.update(po, false, true);

        EmpMeterOperationHistoryPo empMeterOperationHistoryPo = new EmpMeterOperationHistoryPo();
        // The id is nulled so the history DAO assigns a new one on insert.
        empMeterOperationHistoryPo.setMeterOperHistId(null);
        empMeterOperationHistoryPo.setMeterId(meterId);
        empMeterOperationHistoryPo.setWorkOrderId(workOrderId);
        empMeterOperationHistoryPo.setStatus(MeterStatus.installed.getCode());
        // At install, the base and the last reading both take the stored last mechanical count.
        // For example, a stored count of 1520 gives 1520 in both fields.
        empMeterOperationHistoryPo.setMechanicalMeterBase(empMeterInfoPo.getLastMechanicalMeterCount());
        empMeterOperationHistoryPo.setLastReadMeteraNumber(empMeterInfoPo.getLastMechanicalMeterCount());
        empMeterOperationHistoryPo.setMeterType(empMeterInfoPo.getMeterType());
        empMeterOperationHistoryPo.setMeterDescCodeNo(empMeterInfoPo.getMeterDescCodeNo());
        empMeterOperationHistoryPo.setMeterDesc(empMeterInfoPo.getMeterDesc());
        empMeterOperationHistoryPo.setRealSteelGrade(empMeterInfoPo.getRealSteelGrade());
        empMeterOperationHistoryPo.setOperationType(OptType.MeterOptType.INSTALL_METER.getCode());
        // The stored meterType is a code, so it is compared with CARD.getCode(). Ordinary meters
        // leave the electric remain-volume and base fields unset.
        if (MeterType.CARD.getCode().equals(empMeterInfoPo.getMeterType())) {
            empMeterOperationHistoryPo.setElecMeterRemainVolume(empMeterInfoPo.getElecMeterRemainVolume());
            empMeterOperationHistoryPo.setElecMeterBase(empMeterInfoPo.getElecMeterBase());
        }
        this.empMeterOperationHistoryDao.add(empMeterOperationHistoryPo);
    }

    /**
     * 拆除表计
     */
    @Override
    public void dismantleMeter(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo) throws BusinessException, ParamsException {
        // Validation runs before any read or write. A missing id, work order, before-reading or
        // reason therefore fails with ParamsException and changes nothing.
        beforeDismantle(dismantleMeterInfo);
        // replaceNewMeter sets EXCHANGE_OLD_METER before calling here, so this default applies
        // only to a plain dismantle.
        if (dismantleMeterInfo.getOptType() == null) {
            dismantleMeterInfo.setOptType(OptType.MeterOptType.DISMANTLED_METER);
        }
        // The stored meter supplies housePropertyId, realSteelGrade, type and description for the
        // writes below. An unknown id gives E_MI_0008.
        EmpMeterInfoPo empMeterInfoPo = empMeterInfoDao.findById(dismantleMeterInfo.getMeterId());
        if (empMeterInfoPo == null) {
            throw new BusinessException(ExceptionCode.E_MI_0008);
        }
        String meterId = dismantleMeterInfo.getMeterId();
        EmpMeterInfoPo po = new EmpMeterInfoPo();
        po.setMeterId(meterId);
        // The new status comes from the caller's state enum, not a fixed value, so different
        // dismantled states go through this one path.
        po.setStatus(dismantleMeterInfo.getState().getCode());
        empMeterInfoDao.update(po, false, true);

        // The house property identified by the meter's housePropertyId gets the removed meter's
        // realSteelGrade. This happens before the history row is written.
        housePropertyDao.updateOldRealSteelGrade(empMeterInfoPo.getHousePropertyId(),empMeterInfoPo.getRealSteelGrade());

        EmpMeterOperationHistoryPo empMeterOperationHistoryPo = new EmpMeterOperationHistoryPo();
        empMeterOperationHistoryPo.setMeterOperHistId(null);
        empMeterOperationHistoryPo.setMeterId(meterId);
        empMeterOperationHistoryPo.setStatus(dismantleMeterInfo.getState().getCode());
        empMeterOperationHistoryPo.setWorkOrderId(dismantleMeterInfo.getWorkOrderId());
        // The mechanical base and the current reading both take the current reading, and the last
        // reading takes the before-reading. For example, before 1520 and current 1685 give base
        // 1685, last 1520, current 1685.
        empMeterOperationHistoryPo.setMechanicalMeterBase(dismantleMeterInfo.getCurrentReading());
        empMeterOperationHistoryPo.setRealSteelGrade(empMeterInfoPo.getRealSteelGrade());
        empMeterOperationHistoryPo.setLastReadMeteraNumber(dismantleMeterInfo.getBeforeReading());
        empMeterOperationHistoryPo.setCurrentReading(dismantleMeterInfo.getCurrentReading());
        empMeterOperationHistoryPo.setMeterType(empMeterInfoPo.getMeterType());
        empMeterOperationHistoryPo.setMeterDescCodeNo(empMeterInfoPo.getMeterDescCodeNo());
        empMeterOperationHistoryPo.setMeterDesc(empMeterInfoPo.getMeterDesc());
        empMeterOperationHistoryPo.setRemoveSettleType(dismantleMeterInfo.getSettledType());
        empMeterOperationHistoryPo.setRemoveSettleMoney(dismantleMeterInfo.getSettledAmount());
        empMeterOperationHistoryPo.setOperaterReason(dismantleMeterInfo.getDismantleReason());
        empMeterOperationHistoryPo.setOperationType(dismantleMeterInfo.getOptType().getCode());
        empMeterOperationHistoryPo.setRemark(dismantleMeterInfo.getRemark());
        // Here the card check compares the MeterType enum held in DismantleMeterInfo, not the
        // stored meter's type code.
        if (MeterType.CARD.equals(dismantleMeterInfo.getMeterType())) {
            empMeterOperationHistoryPo.setElecMeterRemainVolume(dismantleMeterInfo.getElecMeterRemainVolume());
            empMeterOperationHistoryPo.setElecMeterBase(dismantleMeterInfo.getElecMeterBase());
        }
        // add returns the generated history id. The photo rows below need it, so the history row
        // must be inserted first.
        Integer historyId = this.empMeterOperationHistoryDao.add(empMeterOperationHistoryPo);

        List<EmpMeterOperationAtlasPo> meterOperationAtlas = dismantleMeterInfo.getMeterOperationAtlas();
        if (meterOperationAtlas != null && meterOperationAtlas.size() > 0) {
            // The caller's photo objects are changed in place. Each gets a fresh create time, a
            // non-synchronized status and a link to the history row, and its image id is nulled so
            // each is inserted as a new row.
            for (EmpMeterOperationAtlasPo ap : meterOperationAtlas) {
                ap.setCreateTime(new Date());
                ap.setSyncStatus(SyncStatus.non_synchronized.getCode());
                ap.setMeterOperHistId(historyId);
                ap.setMeterImageId(null);
                meterOperationAtlasDao.add(ap);
            }
        }
    }

    @Override
    public EmpMeterInfoDao.DismantleMeterInfo findDismantleMeterInfo(String meterId) throws BusinessException {
        // This check only rejects unknown meters. The meter row itself is not used further.
        if (this.empMeterInfoDao.findById(meterId) == null) {
            TLog.e("没有找到表计[" + meterId + "]信息！");
            throw new BusinessException(ExceptionCode.E_MI_0008);
        }
        MeterOperationHistoryPo condition = new MeterOperationHistoryPo();
        condition.setMeterId(meterId);
        // The condition filters by meter id alone and only the first row returned is used. Which
        // history row that is depends on the order findList returns.
        List<MeterOperationHistoryPo> meterOperationHistoryPos = this.empMeterOperationHistoryDao.
                findList(MeterOperationHistoryPo.class, condition);
        if (meterOperationHistoryPos == null || meterOperationHistoryPos.isEmpty()) {
            // A meter with no history rows gives E_MOH_0002.
            throw new BusinessException(ExceptionCode.E_MOH_0002);
        }
        MeterOperationHistoryPo meterOperationHistoryPo = meterOperationHistoryPos.get(0);
        EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo = new EmpMeterInfoDao.DismantleMeterInfo();
        dismantleMeterInfo.setMeterId(meterId);
        dismantleMeterInfo.setWorkOrderId(meterOperationHistoryPo.getWorkOrderId());
        dismantleMeterInfo.setDismantleReason(meterOperationHistoryPo.getOperaterReason());
        dismantleMeterInfo.setBeforeReading(meterOperationHistoryPo.getLastReadMeteraNumber());
        dismantleMeterInfo.setCurrentReading(meterOperationHistoryPo.getCurrentReading());
        dismantleMeterInfo.setSettledType(meterOperationHistoryPo.getRemoveSettleType());
        dismantleMeterInfo.setSettledAmount(meterOperationHistoryPo.getRemoveSettleMoney());
        // The stored codes are parsed back into enums, the reverse of the getCode calls in
        // dismantleMeter.
        dismantleMeterInfo.setOptType(OptType.MeterOptType.parseMeterOptType(meterOperationHistoryPo.getOperationType()));
        dismantleMeterInfo.setMeterType(MeterType.parseMeterType(meterOperationHistoryPo.getMeterType()));
        MeterType meterType =  MeterType.parseMeterType(meterOperationHistoryPo.getMeterType());
        // The electric fields are copied only for card meters, as in dismantleMeter.
        if(MeterType.CARD.equals(meterType)){
            dismantleMeterInfo.setElecMeterRemainVolume(meterOperationHistoryPo.getElecMeterRemainVolume());
            dismantleMeterInfo.setElecMeterBase(meterOperationHistoryPo.getElecMeterBase());
        }
        // Photos are matched on both the work order id and the history id of the chosen row.
        EmpMeterOperationAtlasPo empMeterOperationAtlasPo = new EmpMeterOperationAtlasPo();
        empMeterOperationAtlasPo.setWorkOrderId(meterOperationHistoryPo.getWorkOrderId());
        empMeterOperationAtlasPo.setMeterOperHistId(meterOperationHistoryPo.getMeterOperHistId());
        List<EmpMeterOperationAtlasPo> list = this.meterOperationAtlasDao.findList(EmpMeterOperationAtlasPo.class,
                empMeterOperationAtlasPo);
        // When the query returns null or an empty list, the atlas field is not set.
        if (list != null && !list.isEmpty()) {
            dismantleMeterInfo.setMeterOperationAtlas(list);
        }
        return dismantleMeterInfo;
    }

    @Override
    public MdEquipmentTypeConfigPo findMdEquipmentTypeConfigPo(String dictCode,String meterType) throws BusinessException {
        // Looks up the equipment type config by dictionary code and meter type.
        return mdEquipmentTypeConfigDao.findByDictCode(dictCode,meterType);
    }

    @Override
    public void editDismantleMeterInfo(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo) throws BusinessException, ParamsException {
        // Uses the same lookup as findDismantleMeterInfo: check the meter exists, take the first
        // history row for it, then overwrite that row's fields.
        EmpMeterInfoPo empMeterInfoPo = this.empMeterInfoDao.findById(dismantleMeterInfo.getMeterId());
        if (empMeterInfoPo == null) {
            TLog.e("没有找到表计[" + dismantleMeterInfo.getMeterId() + "]信息！");
            throw new BusinessException(ExceptionCode.E_MI_0008);
        }
        MeterOperationHistoryPo condition = new MeterOperationHistoryPo();
        condition.setMeterId(dismantleMeterInfo.getMeterId());
        List<MeterOperationHistoryPo> meterOperationHistoryPos = this.empMeterOperationHistoryDao.
                findList(MeterOperationHistoryPo.class, condition);
        if (meterOperationHistoryPos == null || meterOperationHistoryPos.isEmpty()) {
            throw new BusinessException(ExceptionCode.E_MOH_0002);
        }
        MeterOperationHistoryPo meterOperationHistoryPo = meterOperationHistoryPos.get(0);
        // Logs the history row as JSON through fastjson2 before it is changed.
        TLog.i("拆表操作历史：" + JSON.toJSONString(meterOperationHistoryPo));
        // The fields are mapped as in dismantleMeter, except that operationType and remark are not
        // touched. The row keeps the operation type recorded when it was created.
        meterOperationHistoryPo.setStatus(dismantleMeterInfo.getState().getCode());
        meterOperationHistoryPo.setWorkOrderId(dismantleMeterInfo.getWorkOrderId());
        meterOperationHistoryPo.setMechanicalMeterBase(dismantleMeterInfo.getCurrentReading());
        meterOperationHistoryPo.setRealSteelGrade(empMeterInfoPo.getRealSteelGrade());
        meterOperationHistoryPo.setLastReadMeteraNumber(dismantleMeterInfo.getBeforeReading());
        meterOperationHistoryPo.setCurrentReading(dismantleMeterInfo.getCurrentReading());
        meterOperationHistoryPo.setMeterType(empMeterInfoPo.getMeterType());
        meterOperationHistoryPo.setMeterDescCodeNo(empMeterInfoPo.getMeterDescCodeNo());
        meterOperationHistoryPo.setMeterDesc(empMeterInfoPo.getMeterDesc());
        meterOperationHistoryPo.setRemoveSettleType(dismantleMeterInfo.getSettledType());
        meterOperationHistoryPo.setRemoveSettleMoney(dismantleMeterInfo.getSettledAmount());
        meterOperationHistoryPo.setOperaterReason(dismantleMeterInfo.getDismantleReason());
        if (MeterType.CARD.equals(dismantleMeterInfo.getMeterType())) {
            meterOperationHistoryPo.setElecMeterRemainVolume(dismantleMeterInfo.getElecMeterRemainVolume());
            meterOperationHistoryPo.setElecMeterBase(dismantleMeterInfo.getElecMeterBase());
        }
        // After the history row is updated, its photos are replaced as a set. Every atlas row for
        // this history id is deleted, then the given list is re-inserted.
        this.empMeterOperationHistoryDao.update(meterOperationHistoryPo);
        List<EmpMeterOperationAtlasPo> meterOperationAtlas = dismantleMeterInfo.getMeterOperationAtlas();
        // The delete always runs, so a null or empty list leaves the history row with no photos.
        this.meterOperationAtlasDao.delete(meterOperationHistoryPo.getMeterOperHistId());
        if (meterOperationAtlas != null && !meterOperationAtlas.isEmpty()) {
            for (EmpMeterOperationAtlasPo ap : meterOperationAtlas) {
                ap.setCreateTime(new Date());
                ap.setSyncStatus(SyncStatus.non_synchronized.getCode());
                ap.setMeterOperHistId(meterOperationHistoryPo.getMeterOperHistId());
                ap.setMeterImageId(null);
                this.meterOperationAtlasDao.add(ap);
            }
        }
    }

    /**
     * The checks run in this order and the first one that fails throws. currentReading and state
     * are not checked here.
     */
    private void beforeDismantle(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo) throws ParamsException {
        if (dismantleMeterInfo.getMeterId() == null) {
            throw new ParamsException(ExceptionCode.E_MI_0007);
        }
        if (dismantleMeterInfo.getWorkOrderId() == null) {
            throw new ParamsException(ExceptionCode.E_DMI_0007);
        }
        if (dismantleMeterInfo.getBeforeReading() == null) {
            throw new ParamsException(ExceptionCode.E_EI_0001);
        }
        if (StringUtils.isEmpty(dismantleMeterInfo.getDismantleReason())) {
            throw new ParamsException(ExceptionCode.E_DMI_0005);
        }
    }

    @Override
    public List<String> findDismantleMeterReasonList() {
        // Returns only the dictionary names for dismantle reasons, in the order the service
        // returns them. Null entries are skipped.
        List<SysDictionaryPo> sysDictionaryPos = this.sysDictionaryService.findByType(DictionaryType.TYPE_DISMANTLE_METER_REASON);
        List<String> list = new ArrayList<String>();
        for (SysDictionaryPo po : sysDictionaryPos) {
            if (po != null) {
                list.add(po.getDictName());
            }
        }
        return list;
    }

    @Override
    public List<SysDictionaryPo> findSettledTypes() throws BusinessException {
        // Settled types come straight from the dictionary. Meter positions, subject flags and
        // gas-use types below are fetched the same way, each by its own DictionaryType.
        return sysDictionaryService.findByType(DictionaryType.TYPE_SETTLED_TYPE);
    }

    @Override
    public List<SvcMeterTypePo> findMeterTypes(SvcMeterTypeDao.SvcMeterTypeQueryObj queryObj) throws BusinessException {
        return svcMeterTypeDao.findAll(queryObj);
    }

    @Override
    public SvcMeterTypePo findMeterDescCodeNo(String meterDescCodeNo) throws BusinessException {
        return this.svcMeterTypeDao.findMeterDescCodeNo(meterDescCodeNo);
    }

    @Override
    public List<PayCompanyPo> findPayCompanies() throws BusinessException {
        // Passes null as the query object, whereas findPayCompanyByCode fills one in.
        return payCompanyDao.findAll(null);
    }

    @Override
    public PayCompanyPo findPayCompanyByCode(String payCompanyCode) {
        // Returns the first company matching the code. It returns null both when nothing matches
        // and when the DAO throws BusinessException, which is only printed.
        try {
            PayCompanyDao.PayCompanyQueryObj payCompanyQueryObj = new PayCompanyDao.PayCompanyQueryObj();
            payCompanyQueryObj.setCompanyCodeNo(payCompanyCode);
            List<PayCompanyPo> pcList = this.payCompanyDao.findAll(payCompanyQueryObj);
            if (pcList != null && !pcList.isEmpty()) {
                return pcList.get(0);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<SysDictionaryPo> findMeterPositions() throws BusinessException {
        return sysDictionaryService.findByType(DictionaryType.TYPE_METER_POSITION);
    }

    @Override
    public List<SysDictionaryPo> findSubjectFlag() throws BusinessException {
        return sysDictionaryService.findByType(DictionaryType.TYPE_SUBJECT_FLAG);
    }

    @Override
    public List<SysDictionaryPo> findUseGasTypes() throws BusinessException {
        return sysDictionaryService.findByType(DictionaryType.TYPE_USE_GAS_TYPE);
    }

    @Override
    public List<InsertCardDirection> findInsertCardDirections() {
        // This list and the in/out-flag, install-type and install-state lists below come from enum
        // constants, not the database.
        return java.util.Arrays.asList(InsertCardDirection.values());
    }

    @Override
    public List<MeterStatus> findMeterStatus() {
        // Sets the description on shared MeterStatus enum constants from the dictionary, so the
        // new text is seen everywhere the enum is used. The returned list always holds every
        // constant, including any without a dictionary entry. If the lookup throws
        // BusinessException, the descriptions keep their previous values. A non-numeric dictCode
        // throws NumberFormatException, which is not caught.
        try {
            List<SysDictionaryPo> sysDictionaryPos = sysDictionaryService.findByType(DictionaryType.TYPE_METER_STATUS);
            for (SysDictionaryPo po : sysDictionaryPos) {
                MeterStatus ms = MeterStatus.parseMeterStatus(Integer.parseInt(po.getDictCode()));
                ms.setDescription(po.getDictName());
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return java.util.Arrays.asList(MeterStatus.values());
    }

    @Override
    public List<InOrOutFlag> findInOrOutFlags() {
        return java.util.Arrays.asList(InOrOutFlag.values());
    }

    @Override
    public String findOldMeterId(String newMeterId) {
        // Looks up the replaced meter's id from the history DAO, given the new meter's id.
        return this.empMeterOperationHistoryDao.findOldMeterIdByNewMeterId(newMeterId);
    }

    @Override
    public boolean getOldMeterInGuaranteeByNewMeterId(String newMeterId) {
        // Finds the old meter through the history DAO and loads it. The result is true only when
        // DateUtils.compareDate puts its warranty end date after now. No old meter, or a
        // BusinessException, gives false.
        try {
            String oldMeterId = findOldMeterId(newMeterId);
            EmpMeterInfoPo oldMeterInfo = this.findReplaceNewMeterInfo(oldMeterId);
            if (oldMeterInfo == null) {
                return false;
            }
            int compare = DateUtils.compareDate(oldMeterInfo.getWarrantyEndDate(), new Date());
            return compare > 0;
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<InstallMeterType> findInstallMeterTypes() {
        return Arrays.asList(InstallMeterType.values());
    }

    @Override
    public void replaceNewMeter(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo, EmpMeterInfoPo newMeterInfo,
                                Integer materialUsedId) throws BusinessException, ParamsException {
        // Forcing EXCHANGE_OLD_METER makes the dismantle history row record an exchange instead of
        // a plain dismantle.
        dismantleMeterInfo.setOptType(OptType.MeterOptType.EXCHANGE_OLD_METER);
        dismantleMeterInfo.setDismantleReason(dismantleMeterInfo.getDismantleReason());
        // The old meter is loaded here to reject an unknown id and to keep its id for the new
        // history row. dismantleMeter looks it up again on its own.
        EmpMeterInfoPo empMeterInfoPo = this.empMeterInfoDao.findById(dismantleMeterInfo.getMeterId());
        if (empMeterInfoPo == null) {
            throw new BusinessException(ExceptionCode.E_MI_0008);
        }
        // The old meter is fully dismantled first: status, house grade, history row and photos are
        // all written before the new meter exists.
        this.dismantleMeter(dismantleMeterInfo);

        // The new meter is stored as an added, installed meter whose last read time is now. It
        // goes through the DAO's one-argument addNewMeterInfo.
        newMeterInfo.setOperationType(OptType.add.getCode());
        newMeterInfo.setStatus(MeterStatus.installed.getCode());
        newMeterInfo.setLastReadMeterTime(new Date());
        EmpMeterInfoPo po = this.empMeterInfoDao.addNewMeterInfo(newMeterInfo);
        String meterId = po.getMeterId();

        // The card is linked to the new meterId and inserted, but unlike addNewMeterInfo the
        // stored card is not attached to po.
        EmpProtectionCardInfoPo protectionCardInfo = newMeterInfo.getProtectionCardInfo();
        if (protectionCardInfo != null) {
            protectionCardInfo.setMeterId(meterId);
            this.empProtectionCardInfoDao.add(protectionCardInfo);

        }

        EmpMeterOperationHistoryPo empMeterOperationHistoryPo = new EmpMeterOperationHistoryPo();
        empMeterOperationHistoryPo.setMeterOperHistId(null);
        empMeterOperationHistoryPo.setMeterId(meterId);
        empMeterOperationHistoryPo.setStatus(MeterStatus.installed.getCode());
        // Records the replaced meter's id on the new meter's history row.
        empMeterOperationHistoryPo.setOldMeterId(empMeterInfoPo.getMeterId());
        empMeterOperationHistoryPo.setWorkOrderId(dismantleMeterInfo.getWorkOrderId());
        // The new meter's base and last reading both take its own last mechanical count.
        empMeterOperationHistoryPo.setMechanicalMeterBase(newMeterInfo.getLastMechanicalMeterCount());
        if (MeterType.CARD.getCode().equals(newMeterInfo.getMeterType())) {
            empMeterOperationHistoryPo.setElecMeterRemainVolume(newMeterInfo.getElecMeterRemainVolume());
            empMeterOperationHistoryPo.setElecMeterBase(newMeterInfo.getElecMeterBase());
        }
        empMeterOperationHistoryPo.setLastReadMeteraNumber(newMeterInfo.getLastMechanicalMeterCount());
        empMeterOperationHistoryPo.setMeterType(newMeterInfo.getMeterType());
        empMeterOperationHistoryPo.setMeterDescCodeNo(newMeterInfo.getMeterDescCodeNo());
        empMeterOperationHistoryPo.setMeterDesc(newMeterInfo.getMeterDesc());
        empMeterOperationHistoryPo.setRealSteelGrade(newMeterInfo.getRealSteelGrade());
        // editReplaceNewMeter finds this row by the EXCHANGE_NEW_METER type.
        empMeterOperationHistoryPo.setOperationType(OptType.MeterOptType.EXCHANGE_NEW_METER.getCode());

        this.empMeterOperationHistoryDao.add(empMeterOperationHistoryPo);

        // The material-usage row is looked up by its id, and its equipmentId is pointed at the new
        // meter. If no row is found, a RuntimeException is thrown after every write above has
        // already happened.
        MaterialUsedPo materialUsedPo = new MaterialUsedPo();
        materialUsedPo.setMaterialUsedId(materialUsedId);
        List<MaterialUsedPo> materialUsedPoList =
                this.materialUsedDao.findList(MaterialUsedPo.class, materialUsedPo);
        if (materialUsedPoList == null || materialUsedPoList.size() == 0) {
            throw new RuntimeException("没有获取到耗材使用信息");
        }
        MaterialUsedPo materialUsed = materialUsedPoList.get(0);
        materialUsed.setEquipmentId(po.getMeterId());
        this.materialUsedDao.updateById(materialUsed);

        // Verification images are linked to the new meter's id and inserted one by one.
        if(newMeterInfo.getVerificationReportDTOList() != null && newMeterInfo.getVerificationReportDTOList().size() > 0){
            for(VerificationImagePo verificationImagePo : newMeterInfo.getVerificationReportDTOList()){
                verificationImagePo.setRelationCodeId(meterId);
                mVerificationImageDao.add(verificationImagePo);
            }
        }
    }

    @Override
    public EmpMeterInfoPo findReplaceNewMeterInfo(String meterId) throws BusinessException {
        // A plain lookup by id. It returns whatever findById returns for an unknown id.
        return this.empMeterInfoDao.findById(meterId);
    }

    @Override
    public void editReplaceNewMeter(EmpMeterInfoPo newMeterInfo) throws BusinessException, ParamsException {
        // Finds the new meter's EXCHANGE_NEW_METER history row. If there is none, only an error is
        // logged, and neither the meter nor its images are updated.
        String meterId = newMeterInfo.getMeterId();
        MeterOperationHistoryPo condition = new MeterOperationHistoryPo();
        condition.setMeterId(meterId);
        condition.setOperationType(OptType.MeterOptType.EXCHANGE_NEW_METER.getCode());
        List<MeterOperationHistoryPo> meterOperationHistoryPos = this.empMeterOperationHistoryDao.
                findList(MeterOperationHistoryPo.class, condition);
        if (meterOperationHistoryPos != null && !meterOperationHistoryPos.isEmpty()) {
            MeterOperationHistoryPo meterOperationHistoryPo = meterOperationHistoryPos.get(0);
            // The meter row is updated only when its exchange history row exists.
            this.empMeterInfoDao.update(newMeterInfo, false, true);
            meterOperationHistoryPo.setMeterId(newMeterInfo.getMeterId());
            meterOperationHistoryPo.setStatus(MeterStatus.installed.getCode());
            meterOperationHistoryPo.setMechanicalMeterBase(newMeterInfo.getLastMechanicalMeterCount());
            if (MeterType.CARD.getCode().equals(newMeterInfo.getMeterType())) {
                meterOperationHistoryPo.setElecMeterRemainVolume(newMeterInfo.getElecMeterRemainVolume());
                meterOperationHistoryPo.setElecMeterBase(newMeterInfo.getElecMeterBase());
            }
            meterOperationHistoryPo.setLastReadMeteraNumber(newMeterInfo.getLastMechanicalMeterCount());
            meterOperationHistoryPo.setMeterType(newMeterInfo.getMeterType());
            meterOperationHistoryPo.setMeterDescCodeNo(newMeterInfo.getMeterDescCodeNo());
            meterOperationHistoryPo.setMeterDesc(newMeterInfo.getMeterDesc());
            meterOperationHistoryPo.setRealSteelGrade(newMeterInfo.getRealSteelGrade());

            this.empMeterOperationHistoryDao.update(meterOperationHistoryPo);
            //更新检定报告图片
            VerificationImagePo verificationImagePo = new VerificationImagePo();
            // Images are replaced as a set. Every image tied to this meter id is deleted, so a
            // null or empty list leaves the meter with none.
            verificationImagePo.setRelationCodeId(newMeterInfo.getMeterId());
            mVerificationImageDao.deleteData(verificationImagePo);

            if(newMeterInfo.getVerificationReportDTOList() != null && newMeterInfo.getVerificationReportDTOList().size() > 0){
                for(VerificationImagePo verificationImagePo1 : newMeterInfo.getVerificationReportDTOList()){
                    verificationImagePo1.setRelationCodeId(newMeterInfo.getMeterId());
                    mVerificationImageDao.add(verificationImagePo1);
                }
            }
        } else {
            TLog.e("没有找到换表新表的操作历史信息（表计ID：" + newMeterInfo.getMeterId() + "）！");
        }
    }

    @Override
    public Integer updateMeterInfoPoInstallStatusAndInstallDate(String houseCodeId, Integer InstallStatus, Date InstallDate) throws ParamsException, BusinessException {
        // Updates install status and date by house code through the protection card DAO.
        return this.empProtectionCardInfoDao.updateMeterInfoPoInstallStatusAndInstallDate(houseCodeId,InstallStatus,InstallDate);
    }

    @Override
    public void editMeterInfo(MeterType oldMeterType, EmpMeterInfoPo newMeterInfo) throws BusinessException, ParamsException {
        // lastReadMeterTime is always nulled before the update. When the old type is ORDINARY, the
        // card-only electric fields are nulled too; CARD, and any other value, leaves them as
        // given. A null oldMeterType throws NullPointerException at the switch.
        newMeterInfo.setLastReadMeterTime(null);
        switch (oldMeterType) {
            case CARD:
                break;
            case ORDINARY:
                newMeterInfo.setElecMeterRemainVolume(null);
                newMeterInfo.setElecMeterBase(null);
                break;
        }
        // Uses the one-argument update, not update(po, false, true) as the status changes do.
        this.empMeterInfoDao.update(newMeterInfo);
        EmpProtectionCardInfoPo protectionCardInfo = newMeterInfo.getProtectionCardInfo();
        if (protectionCardInfo != null) {
            // A card with no id is inserted, otherwise updated. Either way it is first linked to
            // this meter's id.
            if (protectionCardInfo.getProtectionCardId() == null) {
                protectionCardInfo.setMeterId(newMeterInfo.getMeterId());
                this.empProtectionCardInfoDao.add(protectionCardInfo);
            } else {
                protectionCardInfo.setMeterId(newMeterInfo.getMeterId());
                this.empProtectionCardInfoDao.update(protectionCardInfo);
            }

        }
    }

    @Override
    public void updateMeterInfo(com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo meterInfoPo) throws BusinessException, ParamsException {
        // Takes the basedata EmpMeterInfoPo, a different class from the houseinfo EmpMeterInfoPo
        // used elsewhere in this class.
        this.empMeterInfoDao.update(meterInfoPo);
    }

    @Override
    public void editProtectionCardInfo(EmpProtectionCardInfoPo protectionCardInfo) throws BusinessException, ParamsException {
        // Uses the same add-or-update rule as editMeterInfo, keyed on protectionCardId, but does
        // not set meterId.
        if (protectionCardInfo.getProtectionCardId() != null) {
            this.empProtectionCardInfoDao.update(protectionCardInfo);
        } else {
            this.empProtectionCardInfoDao.add(protectionCardInfo);
        }
    }

    @Override
    public boolean checkAllowOpt(String meterId, Integer workOrderID) {
        // The operation is allowed only when no history row exists for this meter and work order.
        // For example, after installMeter(m, 7), checkAllowOpt(m, 7) returns false.
        MeterOperationHistoryPo condition = new MeterOperationHistoryPo();
        condition.setMeterId(meterId);
        condition.setWorkOrderId(workOrderID);
        List<MeterOperationHistoryPo> meterOperationHistoryPos = this.empMeterOperationHistoryDao.
                findList(MeterOperationHistoryPo.class, condition);
        return (meterOperationHistoryPos == null || meterOperationHistoryPos.size() <= 0);
    }

    @Override
    public List<MeterOperationHistoryPo> queMeterOperationHistoryPo(String MeterId) {
        MeterOperationHistoryPo condition = new MeterOperationHistoryPo();
        condition.setMeterId(MeterId);
        // Returns every history row for the meter, in the order the DAO gives.
        return this.empMeterOperationHistoryDao.
                findList(MeterOperationHistoryPo.class, condition);

    }

    @Override
    public MeterOperationHistoryPo queMeterOperationInfo(Integer orderId, Integer operationType) {
        MeterOperationHistoryPo condition = new MeterOperationHistoryPo();
        condition.setWorkOrderId(orderId);
        condition.setOperationType(operationType);
        // Returns the first history row for the work order and operation type, or null when there
        // is none.
        List<MeterOperationHistoryPo> list = this.empMeterOperationHistoryDao.findList(MeterOperationHistoryPo.class, condition);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public List<InstallState> findInstallState() {
        return Arrays.asList(InstallState.values());
    }

    @Override
    public void updateOpMeterInfo(MeterOperationHistoryPo po) {
        // Writes the given history row back unchanged.
        this.empMeterOperationHistoryDao.update(po);
    }

    @Override
    public void updateUploadFalg(Integer meterId) {
        // Takes the meter id as an Integer and passes it on to the history DAO.
        empMeterOperationHistoryDao.updateUploadFalg( meterId);
    }

    @Override
    public void updateMeterGoldFlag(String houseId) {
        // Passes the house id to the meter DAO's gold-flag update.
        this.empMeterInfoDao.updateMeterGoldFlag(houseId);
    }

    @Override
    public String changeMeterInfoIsGold(String housePropertyId,String meterDescCodeNo) {
        // Returns the DAO's string result for the house property and meter description code.
        return this.empMeterInfoDao.changeMeterInfoIsGold(housePropertyId,meterDescCodeNo);
    }

    @Override
    public List<MaterialUsedPo> findList(MaterialUsedPo materialUsedPo) {
        // Uses findListData with the given material-usage object as the filter.
        return materialUsedDao.findListData(materialUsedPo);
    }

    //查询表计耗材的库存信息
    @Override
    public List<MaterialStockInventoryPo> findListHasStock() {
        // Returns the material stock rows from findListHasStock.
        return mMaterialStockInventoryDao.findListHasStock();
    }

    @Override
    public void updataMeterUploadFlag(String meterId, String isUploadFlag) {
        // The upload flag is passed as a String to the meter DAO. The protection card variant
        // below does the same by meter id.
        empMeterInfoDao.updataMeterUploadFlag(meterId,isUploadFlag);
    }

    @Override
    public void updateProtectionCardUploadFlag(String meterId,String isUploadFlag) {
        empProtectionCardInfoDao.updateProtectionCardUploadFlag(meterId,isUploadFlag);
    }

    @Override
    public List<MeterInfoPo> findListMeterInfo(MeterInfoDao.MeterInfoQuery meterInfoQuery) {
        // Queries the houseinfo meter DAO with the basedata MeterInfoPo class as the row type.
        return empMeterInfoDao.findList(MeterInfoPo.class,meterInfoQuery);
    }

}
