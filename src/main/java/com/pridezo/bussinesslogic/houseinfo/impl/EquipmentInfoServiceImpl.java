/*
 * Stores and reads equipment records and their parts for a house, using DAOs and a dictionary
 * service that each instance builds from one Context. When equipment is added, its row is written
 * first. Each part with a usable fitting type is then written, followed by that part's fitting
 * images and verification reports, which are keyed by the part id the DAO returns. On delete, a
 * record whose operation type equals the OptType.add code is removed outright. Other equipment is
 * set to REMOVED status, and other parts are logically deleted. Reads turn dictionary codes into
 * display names and dictionary ids, format warranty dates with FMT_YMD_POINT, and attach each
 * part's images and reports.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.po.EquipmentTypePo;
import com.pridezo.bussinesslogic.houseinfo.po.ModelPo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.EquipmentAndFacilityImageDao;
import com.pridezo.dataaccess.basedata.dao.EquipmentInfoDao;
import com.pridezo.dataaccess.basedata.dao.PartsInfoDao;
import com.pridezo.dataaccess.basedata.dao.SvcSellerDao;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcSellerPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.houseinfo.dao.EmpEquipmentInfoDao;
import com.pridezo.dataaccess.houseinfo.dao.EmpPartsInfoDao;
import com.pridezo.dataaccess.houseinfo.dao.EquipmentPartInfoDao;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every collaborator is created once per instance in the constructor. The DAO fields are
 * package-visible and not final.
 */
public class EquipmentInfoServiceImpl extends BaseService implements IEquipmentInfoService {

    EmpEquipmentInfoDao empEquipmentInfoDao;
    EquipmentInfoDao equipmentInfoDao;
    ISysDictionaryService sysDictionaryService;
    EmpPartsInfoDao empPartsInfoDao;
    SvcSellerDao svcSellerDao;
    EquipmentPartInfoDao equipmentPartInfoDao;
    private EquipmentAndFacilityImageDao mEquipmentAndFacilityImageDao;
    private VerificationImageService mVerificationImageService;

    /**
     * All DAOs and services share the given context and are built eagerly, so every method can use
     * any field right after construction.
     */
    public EquipmentInfoServiceImpl(Context context) {
        super(context);
        this.empEquipmentInfoDao = new EmpEquipmentInfoDao(context);
        this.equipmentInfoDao = new EquipmentInfoDao(context);
        this.sysDictionaryService = new SysDictionaryServiceImpl(context);
        this.empPartsInfoDao = new EmpPartsInfoDao(context);
        this.svcSellerDao = new SvcSellerDao(context);
        this.equipmentPartInfoDao = new EquipmentPartInfoDao(context);
        this.mEquipmentAndFacilityImageDao = new EquipmentAndFacilityImageDao(context);
        this.mVerificationImageService = new VerificationImageServiceImpl(context);
    }


    @Override
    public String addNewEquipmentInfo(EmpEquipmentInfoPo equipmentInfo, boolean isAddPartsInfo) throws BusinessException, ParamsException {

        // The equipment row is saved first because the id it returns is needed to link each part
        // below.
        String equipmentId = equipmentInfoDao.add(equipmentInfo);
        // When isAddPartsInfo is false, or the attached part list is null, only the equipment row
        // is saved and any parts on equipmentInfo are ignored.
        if (isAddPartsInfo) {
            List<EmpPartsInfoPo> partsInfoDTOList = equipmentInfo.getEmpPartsInfos();
            if (partsInfoDTOList != null) {
                for (EmpPartsInfoPo partsInfo : partsInfoDTOList) {
                    // A part whose fitting type is null, empty or the literal "-1" is skipped as a
                    // whole, so its images and reports are not saved either.
                    if (TextUtils.isEmpty(partsInfo.getFittingType()) || "-1".equals(partsInfo.getFittingType())) {
                        // 如果部件类型为空，不需要保存部件信息
                        continue;
                    }
                    // The new equipment id is set on the part before it is written, so the stored
                    // part points at the equipment just created.
                    partsInfo.setEquipmentId(equipmentId);
                    // The returned part id becomes the relation key for this part's images and
                    // verification reports.
                    String partsId = empPartsInfoDao.addPartAndImage(partsInfo);

                    // Images are saved only for a non-empty list. Each image object of the caller
                    // is given the part id as relationId in place, and then the whole list is
                    // saved in one call.
                    if (partsInfo.getFittingImageDTOList()!=null&& partsInfo.getFittingImageDTOList().size()>0){
                        for (FittingImagePo partsImagePo : partsInfo.getFittingImageDTOList()) {
                            partsImagePo.setRelationId(partsId);
                        }
                        equipmentPartInfoDao.saveDefenseAlarmImages(partsInfo.getFittingImageDTOList());
                    }

                    // Verification reports are handed over together with the part id, and the
                    // image service links them to the part.
                    if (partsInfo.getVerificationReportDTOList()!=null&&partsInfo.getVerificationReportDTOList().size()>0){
                        mVerificationImageService.addData(partsInfo.getVerificationReportDTOList(),partsId);
                    }
                }
            }
        }
        // Returns the equipment id from the first write, whatever number of parts were skipped or
        // saved.
        return equipmentId;
    }

    @Override
    public Integer createNewEquipment(EmpEquipmentInfoPo equipmentInfo, boolean isAddPartsInfo) throws BusinessException, ParamsException {
        // This path uses the DAOs' addNew methods and returns the equipment DAO's Integer result.
        // Unlike addNewEquipmentInfo, it does not set the equipment id on parts, does not filter
        // by fitting type, and saves no images or reports.
        Integer result = equipmentInfoDao.addNew(equipmentInfo);
        if (isAddPartsInfo) {
            List<EmpPartsInfoPo> partsInfoDTOList = equipmentInfo.getEmpPartsInfos();
            if (partsInfoDTOList != null) {
                for (PartsInfoPo partsInfoDTO : partsInfoDTOList) {
                    empPartsInfoDao.addNew(partsInfoDTO);
                }
            }
        }
        return result;
    }

    @Override
    public EquipmentInfoPo findEquipmentInfoByCode(String equipCodeNo) throws BusinessException {
        return equipmentInfoDao.findByCode(equipCodeNo);
    }

    @Override
    public EmpPartsInfoPo findPartsInfoById(String partId) throws BusinessException {
        return empPartsInfoDao.findById(partId);
    }

    @Override
    public String addNewPartsInfo(EmpPartsInfoPo partsInfo) throws BusinessException, ParamsException {
        // This follows the same order as the part loop in addNewEquipmentInfo, but no equipment id
        // is set here, so the part is stored with whatever equipment id partsInfo already carries.
        String partId = empPartsInfoDao.addPartAndImage(partsInfo);

        if (partsInfo.getFittingImageDTOList()!=null&& partsInfo.getFittingImageDTOList().size()>0){
            for (FittingImagePo partsImagePo : partsInfo.getFittingImageDTOList()) {
                partsImagePo.setRelationId(partId);
            }
            equipmentPartInfoDao.saveDefenseAlarmImages(partsInfo.getFittingImageDTOList());
        }


        if (partsInfo.getVerificationReportDTOList()!=null&&partsInfo.getVerificationReportDTOList().size()>0){
            mVerificationImageService.addData(partsInfo.getVerificationReportDTOList(),partId);
        }
        return partId;
    }


    @Override
    public void deleteByEquipmentInfoId(String equipmentInfoId) throws BusinessException, ParamsException {
        // The record is looked up through equipmentInfoDao. A missing record raises E_EI_0008
        // before anything is deleted.
        EquipmentInfoPo equipmentInfo = equipmentInfoDao.findById(equipmentInfoId);
        if (equipmentInfo == null) {
            throw new BusinessException(ExceptionCode.E_EI_0008);
        }
        // Only records whose operation type matches the add code are deleted physically. A null or
        // any other operation type goes to changeEquipmentState, which reads the record again and
        // marks it REMOVED.
        if (equipmentInfo.getOperationType() != null && (equipmentInfo.getOperationType() == OptType.add.getCode())) {
            empEquipmentInfoDao.delete(equipmentInfoId);
        } else {
            changeEquipmentState(equipmentInfoId, EquipmentStatus.REMOVED);
        }
    }

    @Override
    public void updateByEquipmentInfoId(EmpEquipmentInfoPo condition, boolean isMarkUpdate) throws BusinessException, ParamsException {
        // isMarkUpdate is passed through unchanged, and its effect is decided by the DAO.
        empEquipmentInfoDao.update(condition, isMarkUpdate);
    }

    @Override
    public void deletePartsInfoById(String partsInfoId) throws BusinessException, ParamsException {
        // A null or empty id is rejected with E_PI_0001 before any lookup.
        if (StringUtils.isEmpty(partsInfoId)) {
            throw new ParamsException(ExceptionCode.E_PI_0001);
        }
        EmpPartsInfoPo selPo = empPartsInfoDao.findById(partsInfoId);
        // An unknown part id is a silent no-op, unlike equipment deletion, which throws.
        if (selPo != null) {
            Integer operationType = selPo.getOperationType();
            // equals is called on the add code, so a part with a null operation type is logically
            // deleted. For example, operation type null or any non-add code leads to logicDelete,
            // and only the add code leads to delete.
            if (OptType.add.getCode().equals(operationType)) {
                empPartsInfoDao.delete(partsInfoId);
            } else {
                empPartsInfoDao.logicDelete(partsInfoId);
            }
        }
    }

    @Override
    public void updatePartsInfoById(PartsInfoPo condition) throws BusinessException, ParamsException {
        empPartsInfoDao.update(condition);
    }


    @Override
    public List<EquipmentTypePo> findEquipmentType() throws BusinessException {
        // Each TYPE_EQUIPMENT dictionary row becomes a new EquipmentTypePo, in the order the
        // dictionary service returns them. Adding the object before filling it is harmless because
        // the list holds the same reference.
        List<SysDictionaryPo> list = sysDictionaryService.findByType(DictionaryType.TYPE_EQUIPMENT);
        List<EquipmentTypePo> ret = new ArrayList<>();
        for (SysDictionaryPo dto : list) {
            EquipmentTypePo po = new EquipmentTypePo();
            ret.add(po);
            po.setDictId(dto.getDictId());
            po.setDictCode(dto.getDictCode());
            po.setDictName(dto.getDictName());
            po.setDisplayIndex(dto.getDisplayIndex());
        }
        return ret;
    }

    @Override
    public List<BrandPo> findBrandByEquipmentTypeIdAndBrandName() throws ParamsException, BusinessException {
        // Takes no filter and returns every TYPE_BRAND dictionary row. The dictionary id is turned
        // into text by string concatenation.
        List<SysDictionaryPo> list = sysDictionaryService.findByType(DictionaryType.TYPE_BRAND);
        List<BrandPo> ret = new ArrayList<>();
        for (SysDictionaryPo dto : list) {
            BrandPo po = new BrandPo();
            ret.add(po);
            po.setId(dto.getDictId() + "");
            po.setBrandCode(dto.getDictCode());
            po.setBrandName(dto.getDictName());
            po.setDisplayIndex(dto.getDisplayIndex());
        }
        return ret;
    }

    @Override
    public List<ModelPo> findModelsByBrandIdAndModelName(String brandId, String modelName) throws ParamsException, BusinessException {

        // Models are dictionary rows whose parent is brandId and whose name matches modelName. How
        // null or partial values are handled is up to the dictionary service.
        SysDictionaryDao.SysDictionaryQueryObj queryObj = new SysDictionaryDao.SysDictionaryQueryObj();
        queryObj.setParentId(brandId);
        queryObj.setDictName(modelName);
        List<SysDictionaryPo> list = sysDictionaryService.findDictionaries(queryObj);
        List<ModelPo> ret = new ArrayList<>();
        for (SysDictionaryPo dto : list) {
            ModelPo po = new ModelPo();
            ret.add(po);
            po.setId(dto.getDictId());
            po.setModelCode(dto.getDictCode());
            po.setModelName(dto.getDictName());
            po.setDisplayIndex(dto.getDisplayIndex());
        }
        return ret;
    }

    @Override
    public List<SvcSellerPo> findSellers() throws BusinessException {
        // A null condition is passed to findAll, and its result is returned as is.
        return svcSellerDao.findAll(null);
    }

    @Override
    public void changeEquipmentState(String equipmentInfoId, EquipmentStatus status)
            throws BusinessException, ParamsException {
        // The record is read fresh, only its status code is changed, and the whole record is
        // written back with the update flag set to false. A missing id raises E_EI_0008.
        EquipmentInfoPo equipmentInfo = equipmentInfoDao.findById(equipmentInfoId);
        if (equipmentInfo == null) {
            throw new BusinessException(ExceptionCode.E_EI_0008);
        }
        equipmentInfo.setStatus(status.getCode());
        equipmentInfoDao.update(equipmentInfo, false);
    }

    @Override
    public void updateDeviceFittingType(EquipmentInfoPo equipmentInfoPo) {
        equipmentInfoDao.updateDeviceFittingType(equipmentInfoPo);
    }

    @Override
    public List<EquipmentInfoPo> findList(EquipmentInfoPo condition) {
        return this.equipmentInfoDao.findList(EquipmentInfoPo.class, condition);
    }

    @Override
    public void update(EquipmentInfoPo condition, String houseId) {
        this.equipmentInfoDao.update(condition, houseId);
    }

    @Override
    public PartsInfoPo getAiSafeValveByHouseId(String houseId, String deviceType, String fittingType) {
        // The query object is an EmpEquipmentInfoPo used as an EquipmentInfoPo, and it filters by
        // house id and equipment type.
        EquipmentInfoPo equipmentInfoPo = new EmpEquipmentInfoPo();
        equipmentInfoPo.setHousePropertyId(houseId);
        equipmentInfoPo.setEquipmentType(deviceType);
        List<EquipmentInfoPo> equipmentInfoPos = equipmentInfoDao.findList(EquipmentInfoPo.class, equipmentInfoPo);

        if (equipmentInfoPos != null && equipmentInfoPos.size() > 0) {
            // Equipment is searched in the order the DAO returns it. The first equipment with a
            // non-deleted part of fittingType wins, and that part list's first entry is returned.
            // For example, if the first device has no such part and the second has two, the second
            // device's first part is returned. If nothing matches, the result is null.
            for (EquipmentInfoPo equip : equipmentInfoPos) {
                PartsInfoDao.PartsInfoCondition partsInfoCondition = new PartsInfoDao.PartsInfoCondition();
                partsInfoCondition.setLoadDeletedRecord(false);//正常的
                partsInfoCondition.setEquipmentId(equip.getEquipmentId());
                partsInfoCondition.setFittingType(fittingType);
                List<PartsInfoPo> partsInfoPos = empPartsInfoDao.findList(PartsInfoPo.class, partsInfoCondition);
                if (partsInfoPos != null && partsInfoPos.size() > 0) {
                    return partsInfoPos.get(0);
                }
            }
        }
        return null;
    }

    @Override
    public EmpEquipmentInfoPo findEmpEquipmentInfoPoList(String equipmentId) {
        // The lookup is by equipment id. If several rows come back, only the first is used, and
        // null is returned when none are found.
        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
        equipmentInfoPo.setEquipmentId(equipmentId);
        List<EmpEquipmentInfoPo> equipmentInfoPos = empEquipmentInfoDao.findList(EmpEquipmentInfoPo.class, equipmentInfoPo);
        if (equipmentInfoPos == null || equipmentInfoPos.size() == 0) {
            return null;
        }
        EmpEquipmentInfoPo equipmentInfo = equipmentInfoPos.get(0);
        // Adds dictionary names and ids for type, status, brand and model, plus formatted warranty
        // dates, to the record in place.
        editEquipmentInfo(equipmentInfo);
        // 设备下的部件信息
        PartsInfoDao.PartsInfoCondition condition = new PartsInfoDao.PartsInfoCondition();
        condition.setEquipmentId(equipmentInfo.getEquipmentId());
        condition.setLoadDeletedRecord(false);//正常的
        // Deleted part records are excluded, and each part found is then enriched in place.
        List<EmpPartsInfoPo> partsList = empPartsInfoDao.findList(EmpPartsInfoPo.class, condition);
        if (partsList != null && partsList.size() > 0) {
            for (EmpPartsInfoPo partsInfo : partsList) {
                if (partsInfo == null) {
                    continue;
                }
                partsInfo.setWarrantyBeginDateFmt(getDateFmt(partsInfo.getWarrantyBeginDate(), DateUtils.FMT_YMD_POINT));
                partsInfo.setWarrantyEndDateFmt(getDateFmt(partsInfo.getWarrantyEndDate(), DateUtils.FMT_YMD_POINT));
                // Images are looked up by the equipment's house id and the part's fitting id, and
                // reports by the fitting id alone.
                partsInfo.setFittingImageDTOList(equipmentPartInfoDao.findDefenseAlarmImages(equipmentInfo.getHousePropertyId(), partsInfo.getFittingId()));

                partsInfo.setVerificationReportDTOList(this.mVerificationImageService.findDataByParentId(partsInfo.getFittingId()));
            }
            // The part list is set only when parts were found; otherwise the record keeps whatever
            // part list it already had.
            equipmentInfo.setEmpPartsInfos(partsList);
        }
        // 设备图片
        equipmentInfo.setEquipmentImageDTOList(this.mEquipmentAndFacilityImageDao.findByTypeAndId("1", equipmentInfo.getEquipmentId(), null, ""));
        return equipmentInfo;
    }

    @Override
    public List<PartsInfoPo> findListPartsInfoPo(PartsInfoDao.PartsInfoCondition condition) {
        return this.empPartsInfoDao.findList(PartsInfoPo.class, condition);
    }


    /**
     * A null record is left alone. Each code is resolved against its own dictionary type, and a
     * failed lookup leaves an empty name instead of throwing.
     */
    private void editEquipmentInfo(EmpEquipmentInfoPo equipmentInfo) {
        if (equipmentInfo == null) {
            return;
        }
        equipmentInfo.setEquipmentTypeName(getDictName(DictionaryType.TYPE_EQUIP_TYPE.toString(), equipmentInfo.getEquipmentType()));
        equipmentInfo.setEquipmentTypeDictId(this.sysDictionaryService.getDictId(DictionaryType.TYPE_EQUIP_TYPE.toString(), equipmentInfo.getEquipmentType()));
        equipmentInfo.setStatusName(getDictName(DictionaryType.TYPE_EQUIP_STATUS.toString(), equipmentInfo.getStatus()));
        equipmentInfo.setBrandName(getDictName(DictionaryType.TYPE_BRAND.toString(), equipmentInfo.getBrand()));
        // The brand dictionary id is stored as text by concatenation, matching the String id used
        // for brands in the brand list.
        equipmentInfo.setBrandDictId(this.sysDictionaryService.getDictId(DictionaryType.TYPE_BRAND.toString(), equipmentInfo.getBrand()) + "");
        equipmentInfo.setEquipModelName(getDictName(DictionaryType.TYPE_MODEL.toString(), equipmentInfo.getEquipModel()));
        equipmentInfo.setWarrantyBeginDateFmt(getDateFmt(equipmentInfo.getWarrantyBeginDate(), DateUtils.FMT_YMD_POINT));
        equipmentInfo.setWarrantyEndDateFmt(getDateFmt(equipmentInfo.getWarrantyEndDate(), DateUtils.FMT_YMD_POINT));
    }


    /**
     * Returns "" when either argument is empty or the dictionary lookup throws. The exception is
     * logged with the dictionary type and code and is not rethrown.
     */
    private String getDictName(String DictType, String DictCode) {
        String fmt = "";

        try {
            if (StringUtils.isEmpty(DictType) || StringUtils.isEmpty(DictCode)) {
                return fmt;
            }
            fmt = this.sysDictionaryService.getDictName(DictType, DictCode);
        } catch (Exception e) {
            TLog.e(e.getStackTrace()[1].toString() + "DictType=" + DictType + "DictCode=" + DictCode);
        }
        return fmt;
    }


    /**
     * A null date gives "". A formatting failure is logged with the date and pattern, and also
     * gives "", so callers always receive a non-null string.
     */
    private String getDateFmt(Date date, String pattern) {
        String fmt = "";
        if (date == null) {
            return fmt;
        }
        try {
            fmt = DateUtils.getFormatDate(date, pattern);
        } catch (Exception e) {
            TLog.e(e.getStackTrace()[1].toString() + "date=" + date + "pattern=" + pattern);
        }
        return fmt;
    }


}
