/*
 * Converts hidden-danger records between their order, master-data and display forms, and builds
 * the request that submits a supplementary safety check. A caller can first give found dangers
 * shared ids with setHiddenId, then group them per id with getHiddenListCur, which applies inform,
 * rectification and measure state and attaches one image per find entry. submit sorts current and
 * previous dangers into new order records, changed master records, two kinds of image records and
 * operation logs, and links each image to a log through the log's generated id. Every list is then
 * serialised to JSON. The only state kept between calls is a dictionary query helper and a content
 * lookup service, both set in the constructor.
 */
package com.pridezo.emp.ui.order.historyorder.control;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.bussinesslogic.hiddendanger.impl.SvcHiddenDangerContentV2ServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerContentV2Service;
import com.pridezo.dataaccess.base.query.SysQuery;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenTroubleImageBean;
import com.pridezo.emp.volley.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-call data, so the public methods do not depend on each other's call order; each
 * works only on its arguments plus the two lookup helpers.
 */
public class SecuritySupplementControl {


    /**
     * Supplies the dictionary tables that turn level and attachment codes into display text for
     * the expand beans.
     */
    private SysQuery sysQuery;

    /**
     * Read only by submit, to fill an empty relation type for a newly found danger from its
     * description id.
     */
    private SvcHiddenDangerContentV2Service mSvcHiddenDangerContentV2Service;

    public SecuritySupplementControl(Context context) {
        sysQuery = new SysQuery(context);
        // Fetched from the factory by implementation class and cast to the interface, so the
        // constructor throws ClassCastException if the factory returns an object of another type.
        mSvcHiddenDangerContentV2Service = (SvcHiddenDangerContentV2Service) ServiceFactory.getService(SvcHiddenDangerContentV2ServiceImpl.class);
    }

    /**
     * 隐患信息-参数
     *
     * @param result
     * @param po
     */
    private void setSvcHiddenDangerInfoOrderPo(SvcHiddenDangerInfoOrderPo result, SvcHiddenDangerInfoOrderPo po) {
        // Copies each shared order field from po into result. Callers pass expand beans, emp beans
        // and plain order records here, so any field not listed, such as names or display strings,
        // must be set by the caller afterwards.
        result.setHiddenDangerId(po.getHiddenDangerId());
        result.setWorkOrderId(po.getWorkOrderId());
        result.setHiddenDangerType(po.getHiddenDangerType());
        result.setHiddenDangerContent(po.getHiddenDangerContent());
        result.setHiddenDangerDesc(po.getHiddenDangerDesc());
        result.setHiddenDangerLevel(po.getHiddenDangerLevel());
        result.setHiddenDangerAttach(po.getHiddenDangerAttach());
        result.setImproveStatus(po.getImproveStatus());
        result.setImproveDate(po.getImproveDate());
        // A missing find date becomes the current time, so records built through this copy, and
        // the logs that submit dates from them, carry a find date.
        result.setFindDate(po.getFindDate() != null ? po.getFindDate() : new Date());
        result.setLimitChangeDate(po.getLimitChangeDate());
        result.setImproveMeasures(po.getImproveMeasures());
        result.setRemark(po.getRemark());
        result.setType(po.getType());
        result.setReferenceStandardMethod(po.getReferenceStandardMethod());
        result.setInformDate(po.getInformDate());
        result.setInformStatus(po.getInformStatus());
        result.setInformUser(po.getInformUser());
        result.setTakeStepsState(po.getTakeStepsState());
        result.setTakeSteps(po.getTakeSteps());
        result.setTakeStepsTime(po.getTakeStepsTime());
        result.setMaintainer(po.getMaintainer());
        result.setConcentrationValue(po.getConcentrationValue());
        result.setRelationType(po.getRelationType());
    }

    /**
     * 隐患图片-参数
     *
     * @param result
     * @param po
     */
    private void setSvcHiddenDangerImageOrderPo(SvcHiddenDangerImageOrderPo result, SvcHiddenDangerImageOrderPo po) {
        // Plain field copy of an image record; callers overwrite the check state afterwards as
        // they need.
        result.setHiddenDangerImageId(po.getHiddenDangerImageId());
        result.setHiddenDangerId(po.getHiddenDangerId());
        result.setWorkOrderId(po.getWorkOrderId());
        result.setImagePath(po.getImagePath());
        result.setImagePathCompressed(po.getImagePathCompressed());
        result.setImageSummary(po.getImageSummary());
        result.setLabelContent(po.getLabelContent());
        result.setCreateTime(po.getCreateTime());
        result.setSyncStatus(po.getSyncStatus());
        result.setCheckState(po.getCheckState());
        result.setType(po.getType());
    }

    /**
     * 隐患信息-参数
     *
     * @param result
     * @param po
     */
    private void setSvcHiddenDangerInfoPo(SvcHiddenDangerInfoPo result, SvcHiddenDangerInfoOrderPo po) {
        // Copies only the fields the master record shares with an order record. Work order, type,
        // measure and relation fields are left out, and submit sets improve user, property and
        // improving work order itself.
        result.setHiddenDangerId(po.getHiddenDangerId());
        result.setHiddenDangerType(po.getHiddenDangerType());
        result.setHiddenDangerContent(po.getHiddenDangerContent());
        result.setHiddenDangerDesc(po.getHiddenDangerDesc());
        result.setHiddenDangerLevel(po.getHiddenDangerLevel());
        result.setHiddenDangerAttach(po.getHiddenDangerAttach());
        result.setImproveStatus(po.getImproveStatus());
        result.setImproveDate(po.getImproveDate());
        // Unlike the order copy above, the find date is copied as it is, with no default.
        result.setFindDate(po.getFindDate());
        result.setLimitChangeDate(po.getLimitChangeDate());
        result.setRemark(po.getRemark());
        result.setReferenceStandardMethod(po.getReferenceStandardMethod());
        result.setInformDate(po.getInformDate());
        result.setInformStatus(po.getInformStatus());
        result.setInformUser(po.getInformUser());
    }

    private SvcHiddenDangerInfoOrderExpandBean getSvcHiddenDangerInfoOrderExpandBean(
            SvcHiddenDangerInfoOrderEmp infoOrderEmp) {
        // Builds the display bean for one found danger: order fields first, then the text for the
        // level and attachment codes, then a combined content label.
        SvcHiddenDangerInfoOrderExpandBean bean = new SvcHiddenDangerInfoOrderExpandBean();
        setSvcHiddenDangerInfoOrderPo(bean, infoOrderEmp);
        // The level dictionary is requested on every conversion and indexed by the danger's level
        // code.
        bean.setHiddenDangerLevelString(sysQuery
                .getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL).get(infoOrderEmp.getHiddenDangerLevel()));
        bean.setHiddenDangerAttachString(sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH)
                .get(infoOrderEmp.getHiddenDangerAttach()));
        // The label is the content name followed by the description name in parentheses; content
        // Gas pipe with description Leaking gives Gas pipe(Leaking).
        bean.setHiddenDangerContentString(
                infoOrderEmp.getHiddenDangerContentName() + "(" + infoOrderEmp.getHiddenDangerDescName() + ")");
        return bean;
    }

    private SvcHiddenDangerImageOrderExpandBean getSvcHiddenDangerImageOrderExpandBean(
            SvcHiddenDangerImageOrderPo imageOrderPo) {
        // Only the image fields are copied; the caller sets the check state.
        SvcHiddenDangerImageOrderExpandBean bean = new SvcHiddenDangerImageOrderExpandBean();
        setSvcHiddenDangerImageOrderPo(bean, imageOrderPo);

        return bean;
    }

    /**
     * Converts a master-data danger record into the display bean; unlike the order-based overloads
     * it takes names, users and dates straight from the record's own fields.
     */
    public SvcHiddenDangerInfoOrderExpandBean getSvcHiddenDangerInfoOrderExpandBean(EmpSvcHiddenDangerInfoPo Info) {

        SvcHiddenDangerInfoOrderExpandBean bean = new SvcHiddenDangerInfoOrderExpandBean();
        bean.setHiddenDangerId(Info.getHiddenDangerId());
        bean.setHiddenDangerType(Info.getHiddenDangerType());
        // Both the content and content type fields receive the content type code, and the
        // description fields likewise receive the description type code; the readable content and
        // description texts are used only in the label further down.
        bean.setHiddenDangerContent(Info.getHiddenDangerContentType());
        bean.setHiddenDangerContentType(Info.getHiddenDangerContentType());
        bean.setHiddenDangerDesc(Info.getHiddenDangerDescType());
        bean.setHiddenDangerDescType(Info.getHiddenDangerDescType());
        bean.setHiddenDangerLevel(Info.getHiddenDangerLevel());
        bean.setHiddenDangerAttach(Info.getHiddenDangerAttach());
        bean.setImproveStatus(Info.getImproveStatus());
        bean.setFindDate(Info.getFindDate());
        bean.setLimitChangeDate(Info.getLimitChangeDate());
        bean.setImproveUser(Info.getImproveUser());
        bean.setImproveDate(Info.getImproveDate());
        bean.setInformStatus(Info.getInformStatus());
        bean.setInformDate(Info.getInformDate());
        bean.setInformUser(Info.getInformUser());
        bean.setReferenceStandardMethod(Info.getReferenceStandardMethod());
        bean.setFoundWorkOrder(Info.getFoundWorkOrder());
        bean.setFindUser(Info.getFindUser());
        bean.setConcentrationValue(Info.getConcentrationValue());
        bean.setTakeStepsState(Info.getTakeStepsState());
        // The record's reform measures fill the improve measures field.
        bean.setImproveMeasures(Info.getReformMeasures());
        bean.setHiddenDangerLevelString(
                Info.getHiddenDangerLevelName());
        bean.setHiddenDangerContentString(Info.getHiddenDangerContent() + "(" + Info.getHiddenDangerDesc() + ")");
        bean.setHiddenDangerTypeString(Info.getHiddenDangerTypeName());
        // Level text comes from the level dictionary keyed by the record's level code.
        bean.setHiddenDangerLevelString(sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL)
                .get(Info.getHiddenDangerLevel()));
        // Attachment text prefers the name stored on the record and falls back to the dictionary
        // only when that name is null or empty, since TextUtils.isEmpty treats both the same.
        bean.setHiddenDangerAttachString(TextUtils.isEmpty(Info.getHiddenDangerAttachName()) ? sysQuery
                        .getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH).get(Info.getHiddenDangerAttach())
                : Info.getHiddenDangerAttachName());
        return bean;
    }

    /**
     * Same conversion as the private emp overload, for an order record that already carries
     * content and description names.
     */
    public SvcHiddenDangerInfoOrderExpandBean getSvcHiddenDangerInfoOrderExpandBean(
            EmpSvcHiddenDangerInfoOrderPo Info) {
        SvcHiddenDangerInfoOrderExpandBean bean = new SvcHiddenDangerInfoOrderExpandBean();
        setSvcHiddenDangerInfoOrderPo(bean, Info);
        bean.setHiddenDangerLevelString(sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL)
                .get(Info.getHiddenDangerLevel()));
        bean.setHiddenDangerAttachString(
                sysQuery.getSysDicData(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH).get(Info.getHiddenDangerAttach()));
        bean.setHiddenDangerContentString(
                Info.getHiddenDangerContentName() + "(" + Info.getHiddenDangerDescName() + ")");
        return bean;
    }

    /**
     * Builds an emp bean from an order record so find lists can hold it; the content and
     * description names are copied on top of the shared order fields.
     */
    public SvcHiddenDangerInfoOrderEmp getSvcHiddenDangerInfoOrderEmp(EmpSvcHiddenDangerInfoOrderPo Info) {
        SvcHiddenDangerInfoOrderEmp emp = new SvcHiddenDangerInfoOrderEmp();
        setSvcHiddenDangerInfoOrderPo(emp, Info);
        emp.setHiddenDangerContentName(Info.getHiddenDangerContentName());
        emp.setHiddenDangerContent(Info.getHiddenDangerContent());
        emp.setHiddenDangerDescName(Info.getHiddenDangerDescName());
        emp.setHiddenDangerDesc(Info.getHiddenDangerDesc());

        return emp;
    }

    /**
     * 隐患事项id相同
     *
     * @param mHiddenList
     * @return
     */
    public List<HiddenTroubleFindBean> setHiddenId(List<HiddenTroubleFindBean> mHiddenList) {
        // Gives each entry that lacks an id the id chosen for its description, across all beans.
        // The first entry seen with a description decides that id: its own id if set, else a new
        // UUID. Example: bean A holds description D with no id and gets UUID u; bean B holds D
        // with id x and keeps x; bean C holds D with no id and gets u. Entries that already have
        // an id are not changed. Beans are changed in place and returned in the same order in a
        // new list.
        List<HiddenTroubleFindBean> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        for (HiddenTroubleFindBean bean : mHiddenList) {
            for (int i = 0; i < bean.getSvcHiddenDangerInfoOrderPos().size(); i++) {
                // A description already mapped to a non-empty id is not remapped, so later entries
                // cannot change the id it was given.
                if (TextUtils.isEmpty(map.get(bean.getSvcHiddenDangerInfoOrderPos().get(i).getHiddenDangerDesc()))) {
                    map.put(bean.getSvcHiddenDangerInfoOrderPos().get(i).getHiddenDangerDesc(),
                            TextUtils.isEmpty(bean.getSvcHiddenDangerInfoOrderPos().get(i).getHiddenDangerId()) ? StringUtils.getUUid()
                                    : bean.getSvcHiddenDangerInfoOrderPos().get(i).getHiddenDangerId());
                }
                if (TextUtils.isEmpty(bean.getSvcHiddenDangerInfoOrderPos().get(i).getHiddenDangerId())) {
                    bean.getSvcHiddenDangerInfoOrderPos().get(i)
                            .setHiddenDangerId(map.get(bean.getSvcHiddenDangerInfoOrderPos().get(i).getHiddenDangerDesc()));
                }
            }
            list.add(bean);
        }
        return list;
    }

    /**
     * 设置当前隐患信息
     *
     * @return
     */
    public List<SvcHiddenDangerInfoOrderWithImages> getHiddenListCur(List<HiddenTroubleFindBean> hiddenList,
                                                                     Map<String, String> informHiddenIds,
                                                                     Map<String, String> rectifyHiddenIds,
                                                                     Map<String, List<SvcHiddenDangerImageOrderPo>> mHiddenMeasuresImgs,
                                                                     Map<String, String> mHiddenMeasuresContent) {
        // Collects one grouped entry per danger id across all find beans, so a danger listed in
        // three beans ends up with three images.
        Map<String, SvcHiddenDangerInfoOrderWithImages> map = new HashMap<>();
        for (HiddenTroubleFindBean bean : hiddenList) {
            for (SvcHiddenDangerInfoOrderEmp emp : bean.getSvcHiddenDangerInfoOrderPos()) {
                // Only the first occurrence of an id creates the display bean, so inform state is
                // applied once. The fields set further down run again for each later occurrence
                // and give the same result, because the maps do not change during the loop.
                if (map.get(emp.getHiddenDangerId()) == null) {
                    SvcHiddenDangerInfoOrderWithImages images = new SvcHiddenDangerInfoOrderWithImages();
                    SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean =
                            getSvcHiddenDangerInfoOrderExpandBean(emp);
                    //告知状态
                    if (!TextUtils.isEmpty(informHiddenIds.get(emp.getHiddenDangerId()))) {
                        svcHiddenDangerInfoOrderExpandBean.setInformDate(new Date());
                        svcHiddenDangerInfoOrderExpandBean.setInformUser(BaseApplication.getInstance().getUserBean().empName);
                        svcHiddenDangerInfoOrderExpandBean
                                .setInformStatus(HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode());
                    }

                    images.setDangerInfo(svcHiddenDangerInfoOrderExpandBean);
                    images.setImageList(new ArrayList<>());
                    // Type 1 tags this entry as built from the current find list; submit sends
                    // rectification images of type 1 entries to the order image list and those of
                    // other types to the rectify image list.
                    images.setHiddenType(1);
                    map.put(emp.getHiddenDangerId(), images);
                }
                //整改状态
                if (!TextUtils.isEmpty(rectifyHiddenIds.get(emp.getHiddenDangerId()))) {
                    map.get(emp.getHiddenDangerId()).getDangerInfo()
                            .setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
                    map.get(emp.getHiddenDangerId()).getDangerInfo()
                            .setImproveUser(BaseApplication.getInstance().getUserBean().empName);
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setImproveDate(new Date());
                } else {
                    map.get(emp.getHiddenDangerId()).getDangerInfo()
                            .setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setImproveUser("");
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setImproveDate(null);
                }
                //采取措施
                if ((mHiddenMeasuresImgs.get(emp.getHiddenDangerId()) != null
                        && mHiddenMeasuresImgs.get(emp.getHiddenDangerId()).size() > 0)
                        || !TextUtils.isEmpty(mHiddenMeasuresContent.get(emp.getHiddenDangerId()))) {
                    map.get(emp.getHiddenDangerId()).getDangerInfo()
                            .setTakeSteps(mHiddenMeasuresContent.get(emp.getHiddenDangerId()));
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setMaintainer(BaseApplication.getInstance().getUserBean().empName);
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setTakeStepsTime(new Date());
                    // State "1" is set only on this branch; the other branch clears it to an empty
                    // string along with text, maintainer and time.
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setTakeStepsState("1");
                } else {
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setTakeSteps("");
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setMaintainer("");
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setTakeStepsTime(null);
                    map.get(emp.getHiddenDangerId()).getDangerInfo().setTakeStepsState("");
                }
                // Each find bean carries one image, which is added under every danger that bean
                // lists, with its check state forced to not rectified.
                SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImageOrderExpandBean =
                        getSvcHiddenDangerImageOrderExpandBean(bean.getSvcHiddenDangerImageOrderPo());
                svcHiddenDangerImageOrderExpandBean
                        .setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
                // The list starts empty when the entry is created, so its final size equals the
                // number of times the id appeared across all beans.
                map.get(emp.getHiddenDangerId()).getImageList().add(svcHiddenDangerImageOrderExpandBean);
            }
        }
        // The returned list follows HashMap iteration order, not the order of hiddenList.
        return new ArrayList<SvcHiddenDangerInfoOrderWithImages>(map.values());
    }

    /**
     * 提交
     *
     * @param workOrderNo
     * @param workOrderId
     * @param userLevelTaskDetailId
     * @param supplementReason
     * @param supplementRemark
     * @param housePropertyId
     * @param findImgs
     * @param currentInfos
     * @param hiddenRectifyImgs
     * @param lastInfos
     * @param securityCheckNew
     * @param mHiddenMeasuresImgs
     * @param mHiddenMeasuresContent
     * @return
     */
    public RequestParams submit(String workOrderNo, String workOrderId, String userLevelTaskDetailId,
                                String supplementReason, String supplementRemark, String housePropertyId,
                                List<HiddenTroubleFindBean> findImgs,
                                List<SvcHiddenDangerInfoOrderWithImages> currentInfos,
                                List<HiddenTroubleImageBean> hiddenRectifyImgs,
                                List<SvcHiddenDangerInfoOrderWithImages> lastInfos, List<SecurityCheckImagePo> securityCheckNew,
                                Map<String, List<SvcHiddenDangerImageOrderPo>> mHiddenMeasuresImgs,
                                Map<String, String> mHiddenMeasuresContent) {

        // Accumulators for new order dangers keyed by id, master records to modify, order images
        // and rectify images; each becomes one JSON field of the request at the end.
        Map<String, SvcHiddenDangerInfoOrderPo> orderInfoPoMap = new HashMap<>();
        List<SvcHiddenDangerInfoPo> mdInfoChangedPos = new ArrayList<>();
        List<SvcHiddenDangerImageOrderPo> orderImgPos = new ArrayList<>();
        List<SvcHiddenDangerRectifyImageOrderPo> rectifyImgPos = new ArrayList<>();

        // Logs are keyed by danger id, an underscore and the operation type code, so each danger
        // has at most one log per operation type. Later steps look these keys up to link images to
        // a log id, and a key that was never stored gives null.
        Map<String, MdHiddenDangerLogPo> mdHiddenDangerLogPoMap = new HashMap<>();
        //隐患信息
        for (SvcHiddenDangerInfoOrderWithImages images : currentInfos) {
            SvcHiddenDangerInfoOrderPo po = new SvcHiddenDangerInfoOrderPo();
            setSvcHiddenDangerInfoOrderPo(po, images.getDangerInfo());
            // The work order id string must parse as an integer; Integer.valueOf throws
            // NumberFormatException otherwise, and the same parse repeats in each step below.
            po.setWorkOrderId(Integer.valueOf(workOrderId));
            //是否有增加隐患
            boolean isAllNew = true;
            // A current danger counts as already known when any previous danger has the same
            // description; matching uses the description, not the id.
            if (lastInfos != null && lastInfos.size() > 0) {
                for (SvcHiddenDangerInfoOrderWithImages lastImg : lastInfos) {
                    if (lastImg.getDangerInfo().getHiddenDangerDesc().equals(po.getHiddenDangerDesc())) {
                        // The update log is keyed by the previous danger's id, so several current
                        // dangers matching it share one log.
                        if (mdHiddenDangerLogPoMap.get(lastImg.getDangerInfo().getHiddenDangerId() +
                                "_" + MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()) == null) {
                            MdHiddenDangerLogPo hiddenDangerLogPo = new MdHiddenDangerLogPo();
                            hiddenDangerLogPo.setHiddenDangerLogCodeId(StringUtils.getUUid());
                            hiddenDangerLogPo.setHiddenDangerCodeId(lastImg.getDangerInfo().getHiddenDangerId());
                            hiddenDangerLogPo.setWorkOrderId(Integer.parseInt(workOrderId));
                            // Log times come from the current danger's find date, which the copy
                            // above never leaves null.
                            hiddenDangerLogPo.setCreateTime(po.getFindDate());
                            hiddenDangerLogPo.setOperateDate(po.getFindDate());
                            hiddenDangerLogPo.setWorkOrderNo(workOrderNo);
                            hiddenDangerLogPo.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
                            hiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode());
                            mdHiddenDangerLogPoMap.put(lastImg.getDangerInfo().getHiddenDangerId() +
                                    "_" + MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode(), hiddenDangerLogPo);
                        }
                        // Once any previous danger matches, the current one is not sent as a new
                        // order, even if further previous dangers also match and each gets its own
                        // update log.
                        isAllNew = false;
                    }
                }
            }
            // Only dangers with no previous match are sent as new order records, each with a find
            // log.
            if (isAllNew) {
                // An empty relation type is filled from the content record found by the
                // description id, or set to an empty string when none is found.
                if (TextUtils.isEmpty(po.getRelationType())) {
                    SvcHiddenDangerContentV2Po dangerContentV2Po =
                            mSvcHiddenDangerContentV2Service.findHiddenDataById(po.getHiddenDangerDesc());
                    po.setRelationType(dangerContentV2Po != null ? dangerContentV2Po.getRelationType() : "");
                }

                // Keyed by danger id, so two current entries with the same id keep only the later
                // copy.
                orderInfoPoMap.put(po.getHiddenDangerId(), po);
                MdHiddenDangerLogPo hiddenDangerLogPo = new MdHiddenDangerLogPo();
                hiddenDangerLogPo.setHiddenDangerLogCodeId(StringUtils.getUUid());
                hiddenDangerLogPo.setHiddenDangerCodeId(po.getHiddenDangerId());
                hiddenDangerLogPo.setWorkOrderId(Integer.parseInt(workOrderId));
                hiddenDangerLogPo.setCreateTime(po.getFindDate());
                hiddenDangerLogPo.setOperateDate(po.getFindDate());
                hiddenDangerLogPo.setWorkOrderNo(workOrderNo);
                hiddenDangerLogPo.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
                hiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode());
                // A second current entry with the same id replaces this find log, which changes
                // the log id that later images link to.
                mdHiddenDangerLogPoMap.put(po.getHiddenDangerId() + "_" + MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode(), hiddenDangerLogPo);
            }
        }

        // Previous dangers go to the master update list only if they are marked rectified or
        // received an update log above; the rest are skipped.
        for (SvcHiddenDangerInfoOrderWithImages lastImg : lastInfos) {
            if (!(lastImg.getDangerInfo().getImproveStatus() == HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode() ||
                    mdHiddenDangerLogPoMap.get(lastImg.getDangerInfo().getHiddenDangerId() + "_" + MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()) != null)) {
                continue;
            }
            SvcHiddenDangerInfoPo po = new SvcHiddenDangerInfoPo();
            setSvcHiddenDangerInfoPo(po, lastImg.getDangerInfo());
            // The app user becomes the improve user and this work order the improving order, and
            // the record is flagged as a modification.
            po.setImproveUser(BaseApplication.getInstance().getUserBean().empName);
            po.setHousePropertyId(housePropertyId);
            po.setImproveWorkOrder(Integer.valueOf(workOrderId));
            po.setOperationType(OptType.modify.getCode());
            mdInfoChangedPos.add(po);
        }

        //查看隐患信息-图片
        for (HiddenTroubleFindBean bean : findImgs) {
            for (SvcHiddenDangerInfoOrderEmp emp : bean.getSvcHiddenDangerInfoOrderPos()) {
                if (mdHiddenDangerLogPoMap.get(emp.getHiddenDangerId() + "_" +
                        MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode()) != null) {
                    // Only the image summary is taken from the find bean; the path fields of its
                    // image are not copied into this record.
                    SvcHiddenDangerImageOrderPo po = new SvcHiddenDangerImageOrderPo();
                    po.setImageSummary(bean.getSvcHiddenDangerImageOrderPo().getImageSummary());
                    po.setHiddenDangerId(emp.getHiddenDangerId());
                    po.setWorkOrderId(Integer.valueOf(workOrderId));
                    po.setCreateTime(new Date());
                    po.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
                    po.setHiddenDangerLogCodeId(mdHiddenDangerLogPoMap.get(emp.getHiddenDangerId() + "_"
                            + MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode()).getHiddenDangerLogCodeId());
                    po.setUpdateUser(BaseApplication.getInstance().getEmpId());
                    po.setCreateUser(BaseApplication.getInstance().getEmpId());
                    orderImgPos.add(po);
                } else {
                    // Several changed master records can share a description; each then yields its
                    // own rectify image linked to that record's update log.
                    for (SvcHiddenDangerInfoPo hiddenDangerInfoPo : mdInfoChangedPos) {
                        if (hiddenDangerInfoPo.getHiddenDangerDesc().equals(emp.getHiddenDangerDesc())) {
                            SvcHiddenDangerRectifyImageOrderPo po = new SvcHiddenDangerRectifyImageOrderPo();
                            po.setImageSummary(bean.getSvcHiddenDangerImageOrderPo().getImageSummary());
                            po.setWorkOrderId(Integer.valueOf(workOrderId));
                            po.setCreateTime(new Date());
                            po.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode());
                            po.setHiddenDangerLogCodeId(mdHiddenDangerLogPoMap.get(hiddenDangerInfoPo.getHiddenDangerId() + "_"
                                    + MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).getHiddenDangerLogCodeId());
                            po.setHiddenDangerId(hiddenDangerInfoPo.getHiddenDangerId());
                            po.setCreateUser(BaseApplication.getInstance().getEmpId());
                            po.setUpdateUser(BaseApplication.getInstance().getEmpId());
                            rectifyImgPos.add(po);
                        }
                    }
                }
            }
        }

        // Each rectification photo lists the dangers it shows; every listed danger gets one image
        // record, linked to a single rectification log per danger that is created the first time
        // the danger appears.
        for (HiddenTroubleImageBean hiddenTroubleImageBean : hiddenRectifyImgs) {
            for (SvcHiddenDangerInfoOrderWithImages bean : hiddenTroubleImageBean.getHiddenDangerList()) {
                if (mdHiddenDangerLogPoMap.get(bean.getDangerInfo().getHiddenDangerId() + "_" +
                        MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()) == null) {
                    MdHiddenDangerLogPo hiddenDangerLogPo = new MdHiddenDangerLogPo();
                    hiddenDangerLogPo.setHiddenDangerLogCodeId(StringUtils.getUUid());
                    hiddenDangerLogPo.setHiddenDangerCodeId(bean.getDangerInfo().getHiddenDangerId());
                    hiddenDangerLogPo.setWorkOrderId(Integer.parseInt(workOrderId));
                    hiddenDangerLogPo.setCreateTime(new Date());
                    hiddenDangerLogPo.setOperateDate(new Date());
                    hiddenDangerLogPo.setWorkOrderNo(workOrderNo);
                    hiddenDangerLogPo.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
                    hiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode());
                    // Unlike the other logs, this one uses the current time and also stores the
                    // app user's mobile number.
                    hiddenDangerLogPo.setImproveUserCellphone(BaseApplication.getInstance().getUserBean().mobileNo);
                    mdHiddenDangerLogPoMap.put(bean.getDangerInfo().getHiddenDangerId() + "_" + MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode(), hiddenDangerLogPo);
                }
                // Entries built by getHiddenListCur have type 1 and go to the order image list;
                // any other type goes to the rectify image list, both with the rectification check
                // state.
                if (bean.getHiddenType() == 1) {
                    SvcHiddenDangerImageOrderPo po = new SvcHiddenDangerImageOrderPo();
                    po.setHiddenDangerId(bean.getDangerInfo().getHiddenDangerId());
                    po.setImageSummary(hiddenTroubleImageBean.getImageSummary());
                    po.setWorkOrderId(Integer.valueOf(workOrderId));
                    po.setCreateTime(new Date());
                    po.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
                    po.setHiddenDangerLogCodeId(mdHiddenDangerLogPoMap.get(bean.getDangerInfo().getHiddenDangerId() + "_"
                            + MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()).getHiddenDangerLogCodeId());
                    po.setUpdateUser(BaseApplication.getInstance().getEmpId());
                    po.setCreateUser(BaseApplication.getInstance().getEmpId());
                    orderImgPos.add(po);
                } else {
                    SvcHiddenDangerRectifyImageOrderPo po = new SvcHiddenDangerRectifyImageOrderPo();
                    po.setHiddenDangerId(bean.getDangerInfo().getHiddenDangerId());
                    po.setImageSummary(hiddenTroubleImageBean.getImageSummary());
                    po.setWorkOrderId(Integer.valueOf(workOrderId));
                    po.setCreateTime(new Date());
                    po.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
                    po.setHiddenDangerLogCodeId(mdHiddenDangerLogPoMap.get(bean.getDangerInfo().getHiddenDangerId() + "_"
                            + MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()).getHiddenDangerLogCodeId());
                    po.setCreateUser(BaseApplication.getInstance().getEmpId());
                    po.setUpdateUser(BaseApplication.getInstance().getEmpId());
                    rectifyImgPos.add(po);
                }
            }
        }

        //采取措施
        if (mHiddenMeasuresImgs != null && mHiddenMeasuresImgs.size() > 0) {
            for (String hiddenDangerId : mHiddenMeasuresImgs.keySet()) {
                if (mHiddenMeasuresImgs.get(hiddenDangerId) != null && mHiddenMeasuresImgs.get(hiddenDangerId).size() > 0) {
                    if (mdHiddenDangerLogPoMap.get(hiddenDangerId + "_" +
                            MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()) == null) {
                        MdHiddenDangerLogPo hiddenDangerLogPo = new MdHiddenDangerLogPo();
                        hiddenDangerLogPo.setHiddenDangerLogCodeId(StringUtils.getUUid());
                        hiddenDangerLogPo.setHiddenDangerCodeId(hiddenDangerId);
                        hiddenDangerLogPo.setWorkOrderId(Integer.parseInt(workOrderId));
                        // The log time is the first image's create time, so the order of the
                        // caller's list decides it.
                        hiddenDangerLogPo.setCreateTime(mHiddenMeasuresImgs.get(hiddenDangerId).get(0).getCreateTime());
                        hiddenDangerLogPo.setOperateDate(mHiddenMeasuresImgs.get(hiddenDangerId).get(0).getCreateTime());
                        hiddenDangerLogPo.setWorkOrderNo(workOrderNo);
                        hiddenDangerLogPo.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
                        hiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode());
                        // The measure text is stored both as take steps and as operate content; a
                        // danger with no text gives null in both.
                        hiddenDangerLogPo.setTakeSteps(mHiddenMeasuresContent.get(hiddenDangerId));
                        hiddenDangerLogPo.setOperateContent(mHiddenMeasuresContent.get(hiddenDangerId));
                        mdHiddenDangerLogPoMap.put(hiddenDangerId + "_" + MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode(), hiddenDangerLogPo);
                    }
                    for (SvcHiddenDangerImageOrderPo img : mHiddenMeasuresImgs.get(hiddenDangerId)) {
                        // For a danger sent as a new order record above, the caller's image object
                        // itself gets the log id and is added, so the change also shows in the
                        // caller's map. For any other danger a new rectify image is built from the
                        // summary and create time.
                        if (orderInfoPoMap.get(hiddenDangerId) != null) {
                            img.setHiddenDangerLogCodeId(mdHiddenDangerLogPoMap.get(hiddenDangerId + "_"
                                    + MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).getHiddenDangerLogCodeId());
                            orderImgPos.add(img);
                        } else {
                            SvcHiddenDangerRectifyImageOrderPo po = new SvcHiddenDangerRectifyImageOrderPo();
                            po.setHiddenDangerId(hiddenDangerId);
                            po.setImageSummary(img.getImageSummary());
                            po.setWorkOrderId(Integer.valueOf(workOrderId));
                            po.setCreateTime(img.getCreateTime());
                            po.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode());
                            po.setHiddenDangerLogCodeId(mdHiddenDangerLogPoMap.get(hiddenDangerId + "_" + MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).getHiddenDangerLogCodeId());
                            po.setCreateUser(BaseApplication.getInstance().getEmpId());
                            po.setUpdateUser(BaseApplication.getInstance().getEmpId());
                            rectifyImgPos.add(po);
                        }
                    }
                }
            }
        }

        // Request fields are plain strings plus JSON arrays serialised with fastjson2; lists taken
        // from map values go out in HashMap order.
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("workOrderId", workOrderId);
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        params.put("supplementReason", supplementReason);
        params.put("supplementRemark", supplementRemark);
        params.put("housePropertyId", housePropertyId);
        // Only new dangers are sent as order records; matched dangers reach the server through
        // master updates and logs.
        params.put("hiddenDangerOrderInfo", JSON.toJSONString(new ArrayList<>(orderInfoPoMap.values())));
        params.put("mdHiddenDangerInfo", JSON.toJSONString(mdInfoChangedPos));
        params.put("hiddenDangerOrderImgInfo", JSON.toJSONString(orderImgPos));
        params.put("hiddenDangerOrderImgImproveInfo", JSON.toJSONString(rectifyImgPos));
        params.put("mdHiddenDangerLogInfo", JSON.toJSONString(new ArrayList<>(mdHiddenDangerLogPoMap.values())));
        // Security check images are serialised as given; this method does not change them.
        params.put("securityCheckNew", JSON.toJSONString(securityCheckNew));
        return params;
    }

}
