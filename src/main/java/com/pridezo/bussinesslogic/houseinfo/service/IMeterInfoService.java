/*
 * Declares the gas meter service. It covers creating, editing, installing, dismantling and
 * replacing meter records; setting their upload, gold and protection-card flags; recording
 * operation history per work order; and supplying the option lists used to fill them in, such as
 * meter status, positions, dictionary entries, pay companies and meter types. Dismantling and
 * replacement pass an EmpMeterInfoDao.DismantleMeterInfo for the old meter, and replacement also
 * takes the new meter record. Two classes named EmpMeterInfoPo appear: the import refers to the
 * houseinfo.domain one, and the basedata.domain one is written out in full.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.dao.SvcMeterTypeDao;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.InOrOutFlag;
import com.pridezo.dataaccess.enums.InsertCardDirection;
import com.pridezo.dataaccess.enums.InstallMeterType;
import com.pridezo.dataaccess.enums.InstallState;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterInfoDao;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 燃气表信息表 服务类
 * </p>
 *
 */
public interface IMeterInfoService {


    List<MeterStatus> findMeterStatus();

    EmpMeterInfoPo addNewMeterInfo(EmpMeterInfoPo empMeterInfoPo) throws BusinessException, ParamsException;

    /**
     * Overload that adds an isCreate flag; the one-argument form returns the same type and
     * declares the same exceptions.
     */
    EmpMeterInfoPo addNewMeterInfo(EmpMeterInfoPo empMeterInfoPo, boolean isCreate) throws BusinessException, ParamsException;

    List<SvcMeterTypePo> findMeterTypes(SvcMeterTypeDao.SvcMeterTypeQueryObj svcMeterTypeQueryObj) throws BusinessException;

    List<SysDictionaryPo> findMeterPositions() throws BusinessException;

    EmpMeterInfoPo findReplaceNewMeterInfo(String meterInfoId) throws BusinessException;

    /**
     * Fully qualified because the imported EmpMeterInfoPo is the houseinfo.domain class; passing
     * that one here does not compile.
     */
    void updateMeterInfo(com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo empMeterInfoPo) throws BusinessException, ParamsException;

    SvcMeterTypePo findMeterDescCodeNo(String descCodeNo) throws BusinessException;

    PayCompanyPo findPayCompanyByCode(String gasInstrumentNo);

    boolean getOldMeterInGuaranteeByNewMeterId(String meterId);

    String findOldMeterId(String meterId);

    void editReplaceNewMeter(EmpMeterInfoPo empMeterInfoPo) throws BusinessException, ParamsException;

    void editProtectionCardInfo(EmpProtectionCardInfoPo empProtectionCardInfoPo) throws BusinessException, ParamsException;

    /**
     * Takes the old meter's dismantle details, the new meter record and an Integer meterType
     * together in one call.
     */
    void replaceNewMeter(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo, EmpMeterInfoPo empMeterInfoPo, Integer meterType) throws BusinessException, ParamsException;

    List<InOrOutFlag> findInOrOutFlags();

    List<InstallMeterType> findInstallMeterTypes();

    List<InstallState> findInstallState();

    List<InsertCardDirection> findInsertCardDirections();

    List<MeterInfoPo> findListMeterInfo(MeterInfoDao.MeterInfoQuery q);

    /**
     * Answers, as a boolean, whether the operation code optType is allowed for the given meter
     * number.
     */
    boolean checkAllowOpt(String meterNo, Integer optType);

    /**
     * Takes the meter as a String rather than a meter record, together with the Integer work order
     * id.
     */
    void installMeter(String meterInfo, Integer workOrderId) throws BusinessException, ParamsException;

    List<String> findDismantleMeterReasonList();

    EmpMeterInfoDao.DismantleMeterInfo findDismantleMeterInfo(String id) throws BusinessException;

    void dismantleMeter(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo) throws BusinessException, ParamsException;

    void editDismantleMeterInfo(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo) throws BusinessException, ParamsException;

    /**
     * The first parameter is a MeterType enum value and the second an EmpMeterInfoPo record, not a
     * DismantleMeterInfo.
     */
    void editMeterInfo(MeterType oldMeter, EmpMeterInfoPo dismantleMeterInfo) throws BusinessException, ParamsException;

    List<SysDictionaryPo> findSubjectFlag() throws BusinessException;

    List<SysDictionaryPo> findSettledTypes() throws BusinessException;

    List<SysDictionaryPo> findUseGasTypes() throws BusinessException;

    List<MaterialUsedPo> findList(MaterialUsedPo materialUsedPo);

    List<MaterialStockInventoryPo> findListHasStock();

    List<PayCompanyPo> findPayCompanies() throws BusinessException;

    void updataMeterUploadFlag(String meterNo, String meterUploadFlag);

    MdEquipmentTypeConfigPo findMdEquipmentTypeConfigPo(String typeId, String fittingId) throws BusinessException;

    void updateOpMeterInfo(MeterOperationHistoryPo meterOperationHistoryPo);

    /**
     * Returns one MeterOperationHistoryPo for a work order and operation type, while
     * queMeterOperationHistoryPo returns every entry for a business form number.
     */
    MeterOperationHistoryPo queMeterOperationInfo(Integer workOrderId, Integer operateType);

    List<MeterOperationHistoryPo> queMeterOperationHistoryPo(String businessFormNo);

    /**
     * 更新表档案的是否上送字段
     *
     * @param id
     */
    void updateUploadFalg(Integer id);

    void updateMeterGoldFlag(String gasMeterNo);

    String getDictName(String subjectCode, String subjectName);

    /**
     * Sets the gold flag from a String and returns a String, whereas updateMeterGoldFlag takes
     * just the meter number and returns nothing.
     */
    String changeMeterInfoIsGold(String meterNo, String isGold);

    void updateProtectionCardUploadFlag(String id, String uploadFlag);

    /**
     * The install status is an Integer and the date a java.util.Date; both checked exceptions are
     * declared.
     */
    Integer updateMeterInfoPoInstallStatusAndInstallDate(String meterNo, Integer installStatus,Date installDate) throws ParamsException, BusinessException;
}
