/*
 * Stores and reloads the photos and hidden-danger records of a security-check work order,
 * delegating every read and write to DAOs that are all built from the one Context given to the
 * constructor. Photo lists are replaced by deleting a slot and re-inserting.
 * hiddenTroubleFindBeanList builds one group per image summary, merging photos from this work
 * order with photos carried over from earlier orders of the same house. deleteHiddenTroubleInfo
 * and updateHiddenTroubleInfo write those groups back. updateHiddenTroubleInfo reads the order's
 * existing dangers before it deletes images and logs, then uses that earlier read at the end to
 * remove dangers no photo still references.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.dao.MdHiddenDangerLogDao;
import com.pridezo.dataaccess.basedata.dao.SecurityCheckFindHiddenDangerDao;
import com.pridezo.dataaccess.basedata.dao.SecurityCheckImageDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentV2Dao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerInfoDao;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.dao.EmpSvcHiddenDangerInfoOrderDao;
import com.pridezo.dataaccess.order.dao.EmpSvcHiddenDangerInfoRectifyOrderDao;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityCheckNewServiceImpl extends BaseService implements SecurityCheckNewService {
    /**
     * Each DAO field is assigned in the constructor, so the null initialisers never survive
     * construction; the fields are package-visible or private but are never reassigned afterwards.
     */
    SecurityCheckImageDao securityCheckImageDao = null;
    SecurityCheckFindHiddenDangerDao securityCheckFindHiddenDangerDao = null;
    EmpSvcHiddenDangerInfoOrderDao mEmpSvcHiddenDangerInfoOrderDao = null;
    SvcHiddenDangerContentV2Dao svcHiddenDangerContentV2Dao = null;
    private MdHiddenDangerLogDao mMdHiddenDangerLogDao;
    private EmpSvcHiddenDangerInfoRectifyOrderDao dangerInfoRectifyOrderDao;
    private SvcHiddenDangerInfoDao mSvcHiddenDangerInfoDao;

    /**
     * Creates every DAO from the same context; no DAO is shared with other service instances
     * through this class.
     */
    public SecurityCheckNewServiceImpl(Context context) {
        super(context);
        securityCheckImageDao = new SecurityCheckImageDao(context);
        securityCheckFindHiddenDangerDao = new SecurityCheckFindHiddenDangerDao(context);
        mEmpSvcHiddenDangerInfoOrderDao = new EmpSvcHiddenDangerInfoOrderDao(context);
        mMdHiddenDangerLogDao = new MdHiddenDangerLogDao(context);
        dangerInfoRectifyOrderDao = new EmpSvcHiddenDangerInfoRectifyOrderDao(context);
        svcHiddenDangerContentV2Dao = new SvcHiddenDangerContentV2Dao(context);
        mSvcHiddenDangerInfoDao = new SvcHiddenDangerInfoDao(context);
    }

    /**
     * Pass-through: the image DAO resolves the images by order type and work order id.
     */
    @Override
    public List<SecurityCheckImagePo> findAllListByWorkOrderId(int mOrderType, String orderId) {
        return securityCheckImageDao.findAllListByWorkOrderId(mOrderType, orderId);
    }

    /**
     * 查询安检图片列表
     *
     * @param photoType
     * @param orderId
     * @return
     */
    @Override
    public List<SecurityCheckImagePo> findSecurityCheckList(int orderFrom, String photoType, String orderId) {
        // Pass-through to the image DAO, filtering by origin, photo type and order id.
        return securityCheckImageDao.findList(orderFrom, photoType, orderId);
    }

    /**
     * 查询安检图片阐述照片
     *
     * @param photoType
     * @param orderId
     * @return
     */
    @Override
    public List<EmpSecurityCheckImagePo> findEmpSecurityCheckList(int orderFrom, String photoType, String orderId) {
        // Same filter as findSecurityCheckList but returns the Emp image beans from the DAO's
        // findEmpList query.
        return securityCheckImageDao.findEmpList(orderFrom, photoType, orderId);
    }

    /**
     * 安检 提交删除 再插入
     *
     * @param photoType 中间表type
     * @param orderId   中间表orderid
     */
    @Override
    public void addSecurityCheckImage(List<SecurityCheckImagePo> securityCheckImagePoList, int fromType, int photoType,
                                      String orderId) {
        // A photoType below 1 returns before the delete, so an existing slot is left untouched
        // rather than cleared.
        if (photoType < 1) {
            return;
        }
        // 删除
        securityCheckImageDao.deleteSecurityCheckIamge(fromType, photoType + "", orderId);
        // 插入
        if (securityCheckImagePoList != null && securityCheckImagePoList.size() > 0) {
            for (SecurityCheckImagePo securityCheckImagePo : securityCheckImagePoList) {
                securityCheckImageDao.addSecurityCheckImage(securityCheckImagePo);
            }
        }
    }

    /**
     * 单插
     *
     * @param securityCheckImagePoList
     */
    @Override
    public void addSecurityCheckImage(List<SecurityCheckImagePo> securityCheckImagePoList) {
        // 插入
        if (securityCheckImagePoList != null && securityCheckImagePoList.size() > 0) {
            // Unlike the four-argument overload, nothing is deleted first, so each call appends
            // its items to whatever is already stored.
            for (SecurityCheckImagePo securityCheckImagePo : securityCheckImagePoList) {
                securityCheckImageDao.addSecurityCheckImage(securityCheckImagePo);
            }
        }
    }

    /**
     * 提交时判断隐患排查的信息是否从历史查询
     *
     * @param bussinessType
     * @param workOrderId
     * @param type
     * @return
     */
    @Override
    public List<HiddenTroubleFindBean> hiddenTroubleFindBeanList(int bussinessType, String workOrderId, int type, String houseId, String contractId) {
        // Groups are keyed by image summary; a second current-order photo with the same summary
        // replaces the first one's group, and the returned list follows HashMap order, not query
        // order.
        Map<String, HiddenTroubleFindBean> hiddenTroubleFindMap = new HashMap<>();
        List<SvcHiddenDangerImageOrderPo> hiddenImageList = securityCheckFindHiddenDangerDao.findHiddenImageList(bussinessType, workOrderId, type);
        //本次工单拍照
        if (hiddenImageList != null && hiddenImageList.size() > 0) {
            for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : hiddenImageList) {
                HiddenTroubleFindBean hiddenTroubleFindBean = new HiddenTroubleFindBean();
                hiddenTroubleFindBean.setSvcHiddenDangerImageOrderPo(svcHiddenDangerImageOrderPo);
                // Each current photo's summary yields danger ids, and each id is resolved against
                // the photo's own work order id and the given type; ids that resolve to null are
                // dropped from the group.
                List<String> hiddenDangers = securityCheckFindHiddenDangerDao.findHiddenDangersByImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerImageOrderPos = new ArrayList<>();
                for (String dangerId : hiddenDangers) {
                    SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderPo = securityCheckFindHiddenDangerDao.findHiddenDangerByDangerId(svcHiddenDangerImageOrderPo.getWorkOrderId() + "", type, dangerId);
                    if (svcHiddenDangerInfoOrderPo != null) {
                        svcHiddenDangerImageOrderPos.add(svcHiddenDangerInfoOrderPo);
                    }
                }
                hiddenTroubleFindBean.setSvcHiddenDangerInfoOrderPos(svcHiddenDangerImageOrderPos);
                hiddenTroubleFindMap.put(svcHiddenDangerImageOrderPo.getImageSummary(), hiddenTroubleFindBean);
            }
        }

        //历史工单拍照
        List<SvcHiddenDangerImageOrderPo> svcHiddenDangerImageOrderPoList = securityCheckFindHiddenDangerDao.findLastHiddenImageList(HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode(), workOrderId, type);
        // Photos carried over from earlier orders are those the DAO finds with the
        // HIDDEN_TROUBLE_UPDATE check state for this work order and type.
        if (svcHiddenDangerImageOrderPoList != null && svcHiddenDangerImageOrderPoList.size() > 0) {
            for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : svcHiddenDangerImageOrderPoList) {
                // When this order already has a group for the summary, the earlier-order dangers
                // are appended to that group; otherwise a new group with an empty danger list is
                // created.
                if (hiddenTroubleFindMap.get(svcHiddenDangerImageOrderPo.getImageSummary()) == null) {
                    HiddenTroubleFindBean hiddenTroubleFindBean = new HiddenTroubleFindBean();
                    hiddenTroubleFindBean.setSvcHiddenDangerImageOrderPo(svcHiddenDangerImageOrderPo);
                    hiddenTroubleFindBean.setSvcHiddenDangerInfoOrderPos(new ArrayList<SvcHiddenDangerInfoOrderEmp>());
                    hiddenTroubleFindMap.put(svcHiddenDangerImageOrderPo.getImageSummary(), hiddenTroubleFindBean);
                }
                // Earlier dangers are looked up by house, kept only when they have no contract
                // number or it equals contractId, and de-duplicated by description: with
                // descriptions A, A, B the first A and B are kept, two entries.
                Map<String, SvcHiddenDangerInfoOrderEmp> svcHiddenDangerImageMap = new HashMap<>();
                List<String> hiddenDangers = securityCheckFindHiddenDangerDao.findLastHiddenDangersByImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                for (String dangerId : hiddenDangers) {
                    SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderPo = securityCheckFindHiddenDangerDao.findLastHiddenDangerByDangerId(houseId, dangerId);
                    if (svcHiddenDangerInfoOrderPo != null && (TextUtils.isEmpty(svcHiddenDangerInfoOrderPo.getContractNo()) || svcHiddenDangerInfoOrderPo.getContractNo().equals(contractId))) {
                        if (svcHiddenDangerImageMap.get(svcHiddenDangerInfoOrderPo.getHiddenDangerDesc()) == null) {
                            svcHiddenDangerImageMap.put(svcHiddenDangerInfoOrderPo.getHiddenDangerDesc(), svcHiddenDangerInfoOrderPo);
                        }
                    }
                }
                // De-duplication is per photo only, so a description already present from the
                // current-order pass can be added again here.
                hiddenTroubleFindMap.get(svcHiddenDangerImageOrderPo.getImageSummary()).getSvcHiddenDangerInfoOrderPos().addAll(new ArrayList<>(svcHiddenDangerImageMap.values()));
            }
        }
        // Callers receive a fresh list of the map's groups; changing it does not affect the map.
        return new ArrayList<>(hiddenTroubleFindMap.values());
    }

    /**
     * 删除此条隐患排查照片
     *
     * @param hiddenTroubleFindBeanList
     * @param hiddenTroubleFindBean
     */
    @Override
    public void deleteHiddenTroubleInfo(List<HiddenTroubleFindBean> hiddenTroubleFindBeanList, HiddenTroubleFindBean hiddenTroubleFindBean, int fromType) {
        // The group is removed from the caller's own list first, so filterList then holds only
        // descriptions still referenced by other photos; removal relies on the bean's equals.
        hiddenTroubleFindBeanList.remove(hiddenTroubleFindBean);
        List<String> filterList = new ArrayList<>();
        Log.d("========", hiddenTroubleFindBeanList.size() + "");
        for (HiddenTroubleFindBean hiddenTroubleFindBeanNew : hiddenTroubleFindBeanList) {
            if (hiddenTroubleFindBeanNew.getSvcHiddenDangerImageOrderPo() != null) {
                if (hiddenTroubleFindBeanNew != null && hiddenTroubleFindBeanNew.getSvcHiddenDangerInfoOrderPos() != null) {
                    for (SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo : hiddenTroubleFindBeanNew.getSvcHiddenDangerInfoOrderPos()) {
                        filterList.add(svcHiddenDangerInfoOrderPo.getHiddenDangerDesc());
                        Log.d("========dangerDescId", svcHiddenDangerInfoOrderPo.getHiddenDangerDesc() + "");
                    }
                }
            }
        }
        // Image rows for this summary, work order and type are deleted regardless of what happens
        // to the dangers below.
        securityCheckFindHiddenDangerDao.deleteHiddenImageInfoBySummary(hiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImageSummary(), hiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getWorkOrderId() + "", hiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getType());
        if (hiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos() != null) {
            for (SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo : hiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos()) {
                Log.d("========要删除的DescId", svcHiddenDangerInfoOrderPo.getHiddenDangerDesc() + "");
                // A danger is deleted only when no remaining photo uses its description and a row
                // for that description exists in its order and type. Example: photos P1 {A, B} and
                // P2 {B}; deleting P1 leaves filterList [B], so only A is removed, and the delete
                // uses fromType rather than the danger's own type.
                if (!filterList.contains(svcHiddenDangerInfoOrderPo.getHiddenDangerDesc())) {
                    String dangerId = securityCheckFindHiddenDangerDao.findHiddenCountByDangerId(svcHiddenDangerInfoOrderPo.getWorkOrderId() + "", svcHiddenDangerInfoOrderPo.getType(), svcHiddenDangerInfoOrderPo.getHiddenDangerDesc());
                    Log.d("========要删除的dangerId", dangerId + " 工单id =" + svcHiddenDangerInfoOrderPo.getWorkOrderId() + " type== " + fromType);
                    if (StringUtils.isNotEmpty(dangerId)) {
                        securityCheckFindHiddenDangerDao.deleteHiddenInfoByDangerId(svcHiddenDangerInfoOrderPo.getHiddenDangerId(), svcHiddenDangerInfoOrderPo.getWorkOrderId() + "", fromType);
                        securityCheckFindHiddenDangerDao.deleteHiddenImageInfoByDangerId(svcHiddenDangerInfoOrderPo.getHiddenDangerId(), svcHiddenDangerInfoOrderPo.getWorkOrderId() + "", fromType);
                    }
                }
            }
        }
    }

    /**
     * 更新隐患详情
     *
     * @param hiddenTroubleFindBeans
     */
    @Override
    public void updateHiddenTroubleInfo(List<HiddenTroubleFindBean> hiddenTroubleFindBeans, Map<String, EmpMdEquipmentCheckPo> leakMap,
                                        String workOrderId, int type, String houseId, String operateUser, String workOrderNo, String contractNo, String deviceId) {
        // Collects descriptions saved as findings during this call; at the end, dangers from the
        // initial read whose description is absent are deleted.
        List<String> filterList = new ArrayList<>();
        // Read before any deletion so the final cleanup sees the order's dangers as stored before
        // this submit; the result must be non-null since its size is taken.
        List<? extends SvcHiddenDangerInfoOrderPo> list = securityCheckFindHiddenDangerDao.findHiddenDangerByworkId(workOrderId, type);
        Log.d("==========表中的隐患list", list.size() + "");
        //删除照片
        securityCheckFindHiddenDangerDao.deleteHiddenImageByWorkId(workOrderId, 1, type);
        //删除隐患详情日志
        mMdHiddenDangerLogDao.deleteData("", MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode() + "", workOrderId);
        //删除改善照片
        dangerInfoRectifyOrderDao.deleteLastOrderHiddenDangerLastImageList(workOrderId, type, HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode());
        // The deletions just above clear this order's photos, update logs and update-state rectify
        // images, so the loop rebuilds them. This map gathers danger ids, stored as both key and
        // value, that received a new update log, and it is handed to deleteLastHiddenMeasure
        // afterwards.
        Map<String, String> mdHiddenDangerLogMap = new HashMap<>();
        if (hiddenTroubleFindBeans != null && hiddenTroubleFindBeans.size() > 0) {
            for (HiddenTroubleFindBean hiddenTroubleFindBean : hiddenTroubleFindBeans) {
                SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo = hiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo();
                List<? extends SvcHiddenDangerInfoOrderPo> svcHiddenDangerInfoOrderPos = hiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos();
                // Groups without a photo or a danger list contribute nothing and are skipped.
                if (svcHiddenDangerImageOrderPo == null || svcHiddenDangerInfoOrderPos == null) {
                    continue;
                }
                for (SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo : svcHiddenDangerInfoOrderPos) {
                    // Earlier dangers of the same house with the same description decide whether
                    // this entry updates old dangers or is saved as a new finding.
                    List<SvcHiddenDangerInfoPo> svcHiddenDangerInfoPos = mEmpSvcHiddenDangerInfoOrderDao.getLastHiddenDangerInfoByDescTypeAndContentType(houseId, svcHiddenDangerInfoOrderPo.getHiddenDangerDesc());
                    //根据描述类型ID 查询和描述关系
                    SvcHiddenDangerContentV2Po svcHiddenDangerContentV2Po = svcHiddenDangerContentV2Dao.findHiddenDataById(svcHiddenDangerInfoOrderPo.getHiddenDangerDesc());
                    if (svcHiddenDangerInfoPos != null && svcHiddenDangerInfoPos.size() > 0) {
                        // flag stays true only if every earlier danger was skipped by the contract
                        // check; then the entry falls through and is saved as a new finding. If
                        // any earlier danger matched, the entry is recorded only as an update of
                        // it.
                        boolean flag = true;
                        for (SvcHiddenDangerInfoPo svcHiddenDangerInfoPo : svcHiddenDangerInfoPos) {
                            // The contract check applies only when contractNo is given and the
                            // description's relation type is "2": an earlier danger with no
                            // contract is claimed by writing this contract, device id and
                            // operation type 2 to it, and one with a different contract is
                            // skipped.
                            if (!TextUtils.isEmpty(contractNo) && svcHiddenDangerContentV2Po != null && "2".equals(svcHiddenDangerContentV2Po.getRelationType())) {
                                if (TextUtils.isEmpty(svcHiddenDangerInfoPo.getContractNo())) {
                                    SvcHiddenDangerInfoPo svcHiddenDangerInfoPo2 = new SvcHiddenDangerInfoPo();
                                    svcHiddenDangerInfoPo2.setHiddenDangerId(svcHiddenDangerInfoPo.getHiddenDangerId());
                                    svcHiddenDangerInfoPo2.setContractNo(contractNo);
                                    svcHiddenDangerInfoPo2.setMeterCodeId(deviceId);
                                    svcHiddenDangerInfoPo2.setOperationType(2);
                                    mSvcHiddenDangerInfoDao.updateHiddenByHiddenId(svcHiddenDangerInfoPo2);
                                } else if (!contractNo.equals(svcHiddenDangerInfoPo.getContractNo())) {
                                    continue;
                                }
                            }
                            // Builds an image row that copies the submitted photo but points at
                            // the earlier danger, with the HIDDEN_TROUBLE_UPDATE check state.
                            SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImage = new SvcHiddenDangerImageOrderExpandBean();
                            svcHiddenDangerImage.setHiddenDangerId(svcHiddenDangerInfoPo.getHiddenDangerId());
                            // workOrderId must be a decimal integer; Integer.parseInt throws
                            // NumberFormatException otherwise.
                            svcHiddenDangerImage.setWorkOrderId(Integer.parseInt(workOrderId));
                            svcHiddenDangerImage.setImagePath(svcHiddenDangerImageOrderPo.getImagePath());
                            svcHiddenDangerImage.setImagePathCompressed(svcHiddenDangerImageOrderPo.getImagePathCompressed());
                            svcHiddenDangerImage.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                            svcHiddenDangerImage.setLabelContent(svcHiddenDangerImageOrderPo.getLabelContent());
                            svcHiddenDangerImage.setCreateTime(svcHiddenDangerImageOrderPo.getCreateTime());
                            svcHiddenDangerImage.setSyncStatus(svcHiddenDangerImageOrderPo.getSyncStatus());
                            svcHiddenDangerImage.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode());
                            svcHiddenDangerImage.setType(svcHiddenDangerImageOrderPo.getType());
                            svcHiddenDangerImage.setUpdateUser(svcHiddenDangerImageOrderPo.getUpdateUser());//更新人
                            svcHiddenDangerImage.setCreateUser(svcHiddenDangerImageOrderPo.getCreateUser());//创建人
                            //插入hiddenDangerMd中的操作记录
                            List<EmpMdHiddenDangerLogBean> mdHiddenDangerBeanList = mMdHiddenDangerLogDao.findMdHiddenDangerLogs(svcHiddenDangerInfoPo.getHiddenDangerId(), MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode() + "", workOrderId);
                            // Update logs for this order were deleted at the start, so a log found
                            // here was created earlier in this same call, for example when one
                            // earlier danger is matched from two photos; only the first log's id
                            // is used.
                            if (mdHiddenDangerBeanList != null && mdHiddenDangerBeanList.size() > 0) {
                                for (EmpMdHiddenDangerLogBean empMdHiddenDangerLogBean : mdHiddenDangerBeanList) {
                                    svcHiddenDangerImage.setHiddenDangerLogCodeId(empMdHiddenDangerLogBean.getHiddenDangerLogCodeId());
                                    break;
                                }
                            } else {
                                //保存隐患操作记录，后续根据图片中的记录表记录id获取
                                MdHiddenDangerLogPo mdHiddenDangerLogPo = new MdHiddenDangerLogPo();
                                mdHiddenDangerLogPo.setHiddenDangerLogCodeId(com.pridezo.dataaccess.util.StringUtils.getUUid());
                                mdHiddenDangerLogPo.setHiddenDangerCodeId(svcHiddenDangerInfoPo.getHiddenDangerId());
                                mdHiddenDangerLogPo.setOperateDate(new Date());
                                mdHiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode());
                                mdHiddenDangerLogPo.setCreateTime(new Date());
                                mdHiddenDangerLogPo.setWorkOrderId(Integer.parseInt(workOrderId));
                                mdHiddenDangerLogPo.setWorkOrderNo(workOrderNo);
                                mdHiddenDangerLogPo.setOperateUser(operateUser);
                                mMdHiddenDangerLogDao.insertData(mdHiddenDangerLogPo);
                                svcHiddenDangerImage.setHiddenDangerLogCodeId(mdHiddenDangerLogPo.getHiddenDangerLogCodeId());
                                // Records that this earlier danger got a fresh update log during
                                // this submit.
                                mdHiddenDangerLogMap.put(mdHiddenDangerLogPo.getHiddenDangerCodeId(), mdHiddenDangerLogPo.getHiddenDangerCodeId());
                                //修改上一次隐患操作类型为经过一次复查或者修改
                                SvcHiddenDangerContentV2Po svcHiddenDangerContentV2Po2 = svcHiddenDangerContentV2Dao.findHiddenDataById(svcHiddenDangerInfoPo.getHiddenDangerDescType());
                                if (svcHiddenDangerContentV2Po2 != null && svcHiddenDangerContentV2Po2.getLimitChangeDays() != null) {
                                    mEmpSvcHiddenDangerInfoOrderDao.updateLastHiddenOperationType(svcHiddenDangerInfoPo.getHiddenDangerId(), OptType.modify.getCode() + "", DateUtils.getLimitChangeDate(new Date(), svcHiddenDangerContentV2Po2.getLimitChangeDays()));
                                }
                                //修改上几次隐患浓度值
                                String descAndContentId = svcHiddenDangerInfoOrderPo.getHiddenDangerContent() + svcHiddenDangerInfoOrderPo.getHiddenDangerDesc();
                                // The leak map key is the content id followed by the description
                                // id, e.g. content C1 and description D2 give C1D2. On a match,
                                // the concentration is cleared on every earlier danger tied to
                                // that equipment check and then set on this earlier danger.
                                if (leakMap != null && leakMap.size() > 0 && leakMap.get(descAndContentId) != null) {
                                    List<SvcHiddenDangerInfoPo> hiddenDangerInfoPos = mEmpSvcHiddenDangerInfoOrderDao.getLastHiddenDangerInfoByequipmentCheckCodeId(leakMap.get(descAndContentId).getEquipmentCheckCodeId());
                                    for (SvcHiddenDangerInfoPo svcHiddenDangerInfoPo1 : hiddenDangerInfoPos) {
                                        mEmpSvcHiddenDangerInfoOrderDao.updateLastHiddenConcentrationValue(svcHiddenDangerInfoPo1.getHiddenDangerId(), "", "");
                                    }
                                    mEmpSvcHiddenDangerInfoOrderDao.updateLastHiddenConcentrationValue(svcHiddenDangerInfoPo.getHiddenDangerId(), leakMap.get(descAndContentId).getEquipmentCheckCodeId(), leakMap.get(descAndContentId).getConcentrationValue());
                                }
                            }
                            // One update image row is stored per matched earlier danger, so a
                            // photo matching two earlier dangers yields two rows.
                            dangerInfoRectifyOrderDao.addOrderHiddenDangerLastImageList(svcHiddenDangerImage);
                            flag = false;
                        }
                        // Entries handled as updates skip the new-finding path below and never
                        // enter filterList.
                        if (!flag) {
                            continue;
                        }
                    }
                    Log.d("==========保存的隐患list", svcHiddenDangerInfoOrderPos.size() + "");
                    // Marks the description as kept, so the final cleanup will not delete this
                    // order's row for it.
                    filterList.add(svcHiddenDangerInfoOrderPo.getHiddenDangerDesc());
                    Log.d("==========通过描述查表中id", svcHiddenDangerInfoOrderPo.getHiddenDangerDesc() + "");
                    // A row with the same description in the entry's order and type is reused;
                    // otherwise a new UUID is set on both the danger and the photo and the danger
                    // is inserted.
                    String dangerId = securityCheckFindHiddenDangerDao.findHiddenCountByDangerId(svcHiddenDangerInfoOrderPo.getWorkOrderId() + "", svcHiddenDangerInfoOrderPo.getType(), svcHiddenDangerInfoOrderPo.getHiddenDangerDesc());
                    Log.d("==========表中存在隐患id", dangerId + "");
                    //有就不插，没有就插记录
                    svcHiddenDangerImageOrderPo.setHiddenDangerImageId(null);
                    if (StringUtils.isNotEmpty(dangerId)) {
                        svcHiddenDangerImageOrderPo.setHiddenDangerId(dangerId);
                        svcHiddenDangerInfoOrderPo.setHiddenDangerId(dangerId);
                    } else {
                        String dangerIdNew = com.pridezo.dataaccess.util.StringUtils.getUUid();//获取UUid
                        svcHiddenDangerInfoOrderPo.setHiddenDangerId(dangerIdNew);
                        svcHiddenDangerImageOrderPo.setHiddenDangerId(dangerIdNew);
                        Log.d("==========插入隐患id返回值前 ", svcHiddenDangerInfoOrderPo.getHiddenDangerId());
                        Long num = securityCheckFindHiddenDangerDao.insertHiddenInfo(svcHiddenDangerInfoOrderPo);

                        Log.d("==========插入隐患id返回值 " + num, svcHiddenDangerInfoOrderPo.getHiddenDangerId());
                    }
                    //重新 查询 判断
                    List<EmpMdHiddenDangerLogBean> mdHiddenDangerBeanList = mMdHiddenDangerLogDao.findMdHiddenDangerLogs(svcHiddenDangerImageOrderPo.getHiddenDangerId(), MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode() + "", workOrderId);
                    // Find logs were not deleted at the start, so an existing find log for this
                    // danger and order is reused, and a new one is created only when none exists.
                    if (mdHiddenDangerBeanList != null && mdHiddenDangerBeanList.size() > 0) {
                        Log.d("==========表中存在隐患发现操作记录", svcHiddenDangerImageOrderPo.getHiddenDangerId() + "");
                        svcHiddenDangerImageOrderPo.setHiddenDangerLogCodeId(mdHiddenDangerBeanList.get(0).getHiddenDangerLogCodeId());
                    } else {
                        //保存隐患操作记录，后续根据图片中的记录表记录id获取
                        MdHiddenDangerLogPo mdHiddenDangerLogPo = new MdHiddenDangerLogPo();
                        mdHiddenDangerLogPo.setHiddenDangerLogCodeId(com.pridezo.dataaccess.util.StringUtils.getUUid());
                        mdHiddenDangerLogPo.setHiddenDangerCodeId(svcHiddenDangerInfoOrderPo.getHiddenDangerId());
                        mdHiddenDangerLogPo.setOperateDate(new Date());
                        mdHiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode());
                        mdHiddenDangerLogPo.setCreateTime(new Date());
                        mdHiddenDangerLogPo.setWorkOrderId(Integer.parseInt(workOrderId));
                        mdHiddenDangerLogPo.setWorkOrderNo(workOrderNo);
                        mdHiddenDangerLogPo.setOperateUser(operateUser);
                        Long id = mMdHiddenDangerLogDao.insertData(mdHiddenDangerLogPo);
                        Log.d("==========插入隐患发现记录返回值  " + id, svcHiddenDangerInfoOrderPo.getHiddenDangerId());
                        svcHiddenDangerImageOrderPo.setHiddenDangerLogCodeId(mdHiddenDangerLogPo.getHiddenDangerLogCodeId());
                    }
                    Log.d("==========图片描述", svcHiddenDangerImageOrderPo.getImageSummary() + "  id=" + svcHiddenDangerImageOrderPo.getHiddenDangerId());
                    // New-finding image rows get the not-yet-rectified state, unlike the update
                    // rows written for earlier dangers.
                    svcHiddenDangerImageOrderPo.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
                    // The image insert is inside the log call's argument, so it runs whenever this
                    // line runs; the log only prints its result.
                    Log.d("==========插入返回值==", securityCheckFindHiddenDangerDao.insertHiddenImageInfo(svcHiddenDangerImageOrderPo) + "");
                    String descAndContentId = svcHiddenDangerInfoOrderPo.getHiddenDangerContent() + svcHiddenDangerInfoOrderPo.getHiddenDangerDesc();
                    // Links the equipment check's measurement to this danger after clearing its
                    // previous links, then removes the key so later entries in this call,
                    // including the update path, no longer match it. Reflection exceptions are
                    // printed and the loop continues.
                    if (leakMap != null && leakMap.size() > 0 && leakMap.get(descAndContentId) != null) {
                        try {
                            mEmpSvcHiddenDangerInfoOrderDao.clearDangerInfoForMeasurs(leakMap.get(descAndContentId).getEquipmentCheckCodeId());
                            mEmpSvcHiddenDangerInfoOrderDao.updateDangerInfoForMeasurs(svcHiddenDangerInfoOrderPo.getHiddenDangerId(), leakMap.get(descAndContentId).getEquipmentCheckCodeId(), leakMap.get(descAndContentId).getConcentrationValue());
                            leakMap.remove(descAndContentId);
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
        //删除改善照片和对应的隐患
        dangerInfoRectifyOrderDao.deleteLastHiddenMeasure(mdHiddenDangerLogMap, workOrderId, houseId);

        // Dangers from the initial read whose description was not saved as a finding lose their
        // danger row, image rows and every log for this order.
        for (SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo : list) {
            if (!filterList.contains(svcHiddenDangerInfoOrderPo.getHiddenDangerDesc())) {
                //隐患详情
                securityCheckFindHiddenDangerDao.deleteHiddenInfoByDangerId(svcHiddenDangerInfoOrderPo.getHiddenDangerId(), svcHiddenDangerInfoOrderPo.getWorkOrderId() + "", svcHiddenDangerInfoOrderPo.getType());
                // 隐患图片记录
                securityCheckFindHiddenDangerDao.deleteHiddenImageInfoByDangerId(svcHiddenDangerInfoOrderPo.getHiddenDangerId(), svcHiddenDangerInfoOrderPo.getWorkOrderId() + "", svcHiddenDangerInfoOrderPo.getType());
                //发现操作记录
                mMdHiddenDangerLogDao.deleteData(svcHiddenDangerInfoOrderPo.getHiddenDangerId(), "", workOrderId);
                List<SvcHiddenDangerInfoPo> svcHiddenDangerInfoPos = mEmpSvcHiddenDangerInfoOrderDao.getLastHiddenDangerInfoByDescTypeAndContentType(houseId, svcHiddenDangerInfoOrderPo.getHiddenDangerDesc());
                // Only the first earlier danger's improve status is checked; unless it is 1, every
                // earlier danger of that description has its operation type cleared and its
                // deadline set to null.
                if (svcHiddenDangerInfoPos != null && svcHiddenDangerInfoPos.size() > 0 && svcHiddenDangerInfoPos.get(0).getImproveStatus() != 1) {
                    for (SvcHiddenDangerInfoPo svcHiddenDangerInfoPo1 : svcHiddenDangerInfoPos) {
                        mEmpSvcHiddenDangerInfoOrderDao.updateLastHiddenOperationType(svcHiddenDangerInfoPo1.getHiddenDangerId(), "", null);
                    }
                }

            }
        }


    }

    /**
     * 查询隐患发现拍照照片
     *
     * @param workOrderId
     * @param fromType
     * @return
     */
    @Override
    public int findHiddenFindPhotoNum(int bussinessType, String workOrderId, int fromType) {
        // Plain sum of both list sizes; a summary present in both lists counts twice, whereas
        // hiddenTroubleFindBeanList merges such photos into one group.
        int count = 0;
        List<SvcHiddenDangerImageOrderPo> hiddenImageList = securityCheckFindHiddenDangerDao.findHiddenImageList(bussinessType, workOrderId, fromType);
        if (hiddenImageList != null) {
            count += hiddenImageList.size();
        }
        // This query passes a literal state value, where hiddenTroubleFindBeanList passes the
        // HIDDEN_TROUBLE_UPDATE code.
        List<SvcHiddenDangerImageOrderPo> svcHiddenDangerImageOrderPoList = securityCheckFindHiddenDangerDao.findLastHiddenImageList(5, workOrderId, fromType);
        if (svcHiddenDangerImageOrderPoList != null) {
            count += svcHiddenDangerImageOrderPoList.size();
        }
        return count;
    }

    /**
     * 删除 隐患信息  和 安检信息
     *
     * @param workType
     * @param outType
     */
    @Override
    public void deleteAllCheckInfo(int workType, String outType) {
        // The two DAOs take the same pair in opposite order: the image delete takes (workType,
        // outType) and the hidden-info delete takes (outType, workType).
        securityCheckImageDao.deleteSecurityCheckAllIamge(workType, outType);
        securityCheckFindHiddenDangerDao.deleteHiddenInfoByWorkID(outType, workType);
    }

    /**
     * Pass-through that deletes check photos matching the description id and work order id.
     */
    @Override
    public void deleteCheckInfoPhotoBySummary(String descId, String workorderId) {
        securityCheckImageDao.deleteCheckInfoPhotoBySummary(descId, workorderId);
    }

    /**
     * 获取隐患信息根据房产ID
     *
     * @param housePropertyId
     * @param improveWorkOrderId
     * @param contractNo
     * @return
     */
    @Override
    public List<SvcHiddenDangerInfoOrderExpandBean> getHiddenDangerInfoByHouseIdNew(String housePropertyId, Integer improveWorkOrderId, String contractNo) {
        // Reflection errors from the DAO are printed and an empty list is returned; a null from
        // the DAO itself is passed through unchanged.
        try {
            return mEmpSvcHiddenDangerInfoOrderDao.getHiddenDangerInfoByHouseIdNew(housePropertyId, improveWorkOrderId, contractNo);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 插入隐患信息
     *
     * @param svcHiddenDangerInfoOrderPo
     * @return
     */
    @Override
    public Long insertHiddenInfo(SvcHiddenDangerInfoOrderPo svcHiddenDangerInfoOrderPo) {
        // Pass-through; the returned Long is whatever the DAO's insert reports.
        return securityCheckFindHiddenDangerDao.insertHiddenInfo(svcHiddenDangerInfoOrderPo);
    }

    /**
     * @param svcHiddenDangerImageOrderPo
     * @return
     */
    @Override
    public Long insertHiddenImageInfo(SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo) {
        // Pass-through to the DAO's image insert, returning its Long result.
        return securityCheckFindHiddenDangerDao.insertHiddenImageInfo(svcHiddenDangerImageOrderPo);
    }

    /**
     * Pass-through; the content DAO resolves the message for the content and description id pair.
     */
    @Override
    public SvcHiddenDangerInfoOrderEmp getHiddenMessage(String contentId, String descId) {
        return svcHiddenDangerContentV2Dao.getHiddenMessage(contentId, descId);
    }

    /**
     * Deletes a single image by its id, unlike the slot-wide delete used in addSecurityCheckImage.
     */
    @Override
    public void deleteSecurityCheckIamge(String securityCheckImageId) {
        securityCheckImageDao.deleteSecurityCheckIamge(securityCheckImageId);
    }
}
