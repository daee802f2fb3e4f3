/*
 * Collects one meter-reading plan's local security-check data, packs it into a single
 * GasCheckHiddenBean, posts it as JSON, and then clears the plan's local security data. The
 * constructor gets every service from ServiceFactory. uploadCheckRecord is the only entry point,
 * and it reads the plan, those services and the SEC_STATE preference. Hidden dangers found on this
 * plan, and earlier dangers of the same house, are each turned into a HiddenDangerBean with their
 * images and logs. Check images, key-location records, check items and equipment checks go in as
 * lists. The isHiddenForUser field is set during conversion and read later by the asynchronous
 * success callback, which may open the success screen.
 */
package com.pridezo.emp.ui.meter.meterutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordBean;
import com.pridezo.dataaccess.safetyInspection.domain.HiddenDangerBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerImageOrderBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.GasCheckHiddenBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.ui.meter.MeterReadingSuccessActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 安检信息上报
 */
public class UploadSecurityCheck {
    /**
     * All service fields are filled once, in the constructor, and are then only read by
     * uploadCheckRecord and its callback.
     */
    private MdHiddenDangerLogService mMdHiddenDangerLogService;
    /**
     * The context is cast to Activity for both the upload call and the failure toast, so passing
     * any other kind of Context makes uploadCheckRecord throw a ClassCastException once it reaches
     * the request.
     */
    private Context context;
    private ServiceManager serviceManager;
    /**
     * This plan supplies every key the queries use: meter plan id (often turned into a String with
     * + ""), house property id, plan number and customer address parts. The callback also reads it
     * after the method has returned.
     */
    private AmrReadMeterPlanPo amrReadMeterPlanPo;
    ReadingMeterService readingMeterService;
    IOrderHiddenDangerInfoRectifyService iOrderHiddenDangerInfoRectifyService;
    SecurityCheckNewService securityCheckNewService = null;
    /**
     * Set to true if any converted danger has attach value "2" and is not yet improved. The
     * success callback then passes it to the success screen as the isHiddenForUser extra.
     */
    boolean isHiddenForUser = false;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private MdEquipmentCheckService mMdEquipmentCheckService;

    /**
     * Gets each service instance up front, so uploadCheckRecord never looks up services except
     * MainLocationService and IOrderDetailService, which it fetches locally.
     */
    public UploadSecurityCheck(Context context, AmrReadMeterPlanPo amrReadMeterPlanPo) {
        this.context = context;
        this.amrReadMeterPlanPo = amrReadMeterPlanPo;
        serviceManager = ServiceManager.getServiceManager();
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        iOrderHiddenDangerInfoRectifyService = (IOrderHiddenDangerInfoRectifyService) ServiceFactory.getService(OrderHiddenDangerInfoRectifyServiceImpl.class);
        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        mMdEquipmentCheckService = (MdEquipmentCheckService) ServiceFactory.getService(MdEquipmentCheckServiceImpl.class);
        mMdHiddenDangerLogService = (MdHiddenDangerLogService) ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);
    }

    /**
     * Uploads the security-check data gathered for this meter plan, then deletes the local
     * security data for the plan. When a request is sent, the delete waits for its success, so a
     * failed upload keeps the data; otherwise the delete at the end runs, including when
     * SEC_STATE is not 1 or the plan has no house property id.
     */
    public void uploadCheckRecord() {
        GasCheckRecordBean gasCheckRecordBean;
        // Only the value 1 enables the upload branch. Any other stored value, including an unset
        // preference, goes straight to the delete at the end of the method.
        int securityState = SpUtil.getIntShareData(SpConstants.SEC_STATE);
        if (securityState == 1) {
            // TextUtils.isEmpty treats both null and "" as empty, so a plan without a house id
            // never uploads.
            if (amrReadMeterPlanPo != null && !TextUtils.isEmpty(amrReadMeterPlanPo.getHousePropertyId())) {
                // The returned status is captured as final because the anonymous listener reads it
                // again in requestSuccess. Its getStatus() decides whether a gas check record is
                // built.
                final MaintanceStatus maintanceStatus = serviceManager.hiddenTrouble.retrieveMaintenanceStatus(amrReadMeterPlanPo.getMeterPlanId(), 1);
                List<SvcHiddenDangerInfoOrderWithImages> svcHiddenDangerInfoOrderWithImageshiddenList = null;
                // If the reflective service call throws either exception, the list stays null. The
                // current-plan conversion loop is then skipped, and the hidden danger count
                // becomes 0.
                try {
                    svcHiddenDangerInfoOrderWithImageshiddenList = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(amrReadMeterPlanPo.getMeterPlanId(), 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                List hiddenList = null;
                // Given the isEmpty guard above, this check always passes here. The query takes
                // the house id, the plan id as a String and 0.
                if (amrReadMeterPlanPo.getHousePropertyId() != null) {
                    IOrderDetailService service = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
                    try {
                        // Returns a raw List whose items are cast to EmpSvcHiddenDangerInfoPo
                        // below. On a reflection exception it stays null and no earlier dangers
                        // are sent.
                        hiddenList = mIOrderHiddenDangerInfoService.getLastHiddenDangerInfoByHouseId(amrReadMeterPlanPo.getHousePropertyId(),
                                amrReadMeterPlanPo.getMeterPlanId() + "", 0);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                // Both lists start empty rather than null, so the payload carries empty lists when
                // there are no dangers.
                List<HiddenDangerBean> hiddenDangerList = new ArrayList<>();
                List<HiddenDangerBean> lastHiddenDangerList = new ArrayList<>();
                // Reset for each run so that a reused instance does not carry a true value over
                // from an earlier upload.
                isHiddenForUser = false;
                if ((svcHiddenDangerInfoOrderWithImageshiddenList != null && svcHiddenDangerInfoOrderWithImageshiddenList.size() > 0) ||
                        (hiddenList != null && hiddenList.size() > 0)) {
                    // The null check sits in the loop condition because the enclosing if can be
                    // entered when only the house's earlier dangers exist.
                    for (int i = 0; svcHiddenDangerInfoOrderWithImageshiddenList != null && i < svcHiddenDangerInfoOrderWithImageshiddenList.size(); i++) {
                        SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = svcHiddenDangerInfoOrderWithImageshiddenList.get(i);
                        HiddenDangerBean hiddenDangerBean = new HiddenDangerBean();
                        hiddenDangerBean.setHiddenDangerId(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId());
                        hiddenDangerBean.setFindDate(DateUtils.format(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getFindDate(), DateUtils.fullPattern));
                        hiddenDangerBean.setHiddenDangerAttach(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttach());
                        // Type and level here are parsed with no try block. A non-numeric value
                        // throws NumberFormatException out of uploadCheckRecord, so nothing is
                        // uploaded and the local data is not deleted.
                        hiddenDangerBean.setHiddenDangerType(Integer.parseInt(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerType()));
                        hiddenDangerBean.setHiddenDangerLevel(Integer.parseInt(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerLevel()));
                        hiddenDangerBean.setLimitChangeDate(DateUtils.format(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getLimitChangeDate(), DateUtils.fullPattern));
                        hiddenDangerBean.setImproveDate(DateUtils.format(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveDate(), DateUtils.fullPattern));
                        hiddenDangerBean.setGasCheckRecordId(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getGasCheckRecord() + "");
                        hiddenDangerBean.setHousePropertyId(amrReadMeterPlanPo.getHousePropertyId());
                        hiddenDangerBean.setImproveWorkOrder(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveWorkOrder() + "");
                        hiddenDangerBean.setImproveStatus(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() + "");
                        hiddenDangerBean.setRemark(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getRemark());
                        hiddenDangerBean.setInformDate(DateUtils.format(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getInformDate(), DateUtils.fullPattern));
                        hiddenDangerBean.setInformStatus(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getInformStatus());
                        hiddenDangerBean.setInformUser(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getInformUser());
                        hiddenDangerBean.setConcentrationValue(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getConcentrationValue());
                        // The Desc and Content fields get the ...NewDescString and
                        // ...NewContentString values, while the DescType and ContentType fields
                        // below get the raw getHiddenDangerDesc and getHiddenDangerContent values.
                        // The second loop fills only Desc and Content.
                        hiddenDangerBean.setHiddenDangerDesc(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerNewDescString());
                        hiddenDangerBean.setHiddenDangerContent(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerNewContentString());
                        hiddenDangerBean.setHiddenDangerDescType(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerDesc());
                        hiddenDangerBean.setHiddenDangerContentType(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContent());
                        hiddenDangerBean.setConcentrationValue(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getConcentrationValue());
                        hiddenDangerBean.setTakeSteps(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getTakeSteps());
                        hiddenDangerBean.setMaintainer(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getMaintainer());
                        hiddenDangerBean.setTakeStepsTime(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getTakeStepsTime());
                        // Example: attach "2" with improve status 0 sets the flag. Attach "2" with
                        // status 1, or attach "1" with any status, leaves it unchanged. Once true,
                        // it stays true for the rest of the run.
                        if ("2".equals(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttach())
                                && svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() != 1) {
                            isHiddenForUser = true;
                        }

                        // Images for this danger come from the current plan's image table, queried
                        // by plan id, an empty second argument, the danger id and 1. The for-each
                        // below needs a non-null list.
                        List<SvcHiddenDangerImageOrderPo> svcHiddenDangerImageOrderPoList = iOrderHiddenDangerInfoRectifyService.
                                selectOrderHiddenDangerImageListByHidden(amrReadMeterPlanPo.getMeterPlanId() + "", "", svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId(), 1);

                        List<SvcHiddenDangerImageOrderBean> svcHiddenDangerImageOrderBeanList = new ArrayList<>();

                        // Each image row is copied field by field into the transport bean, and
                        // createTime is turned into a string with DateUtils.fullPattern.
                        for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : svcHiddenDangerImageOrderPoList) {
                            SvcHiddenDangerImageOrderBean svcHiddenDangerImageOrderBean = new SvcHiddenDangerImageOrderBean();
                            svcHiddenDangerImageOrderBean.setHiddenDangerId(svcHiddenDangerImageOrderPo.getHiddenDangerId());
                            svcHiddenDangerImageOrderBean.setCreateTime(DateUtils.format(svcHiddenDangerImageOrderPo.getCreateTime(), DateUtils.fullPattern));
                            svcHiddenDangerImageOrderBean.setImagePath(svcHiddenDangerImageOrderPo.getImagePath());
                            svcHiddenDangerImageOrderBean.setImagePathCompressed(svcHiddenDangerImageOrderPo.getImagePathCompressed());
                            svcHiddenDangerImageOrderBean.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                            svcHiddenDangerImageOrderBean.setType(svcHiddenDangerImageOrderPo.getType());
                            svcHiddenDangerImageOrderBean.setLabelContent(svcHiddenDangerImageOrderPo.getLabelContent());
                            svcHiddenDangerImageOrderBean.setSyncStatus(svcHiddenDangerImageOrderPo.getSyncStatus());
                            svcHiddenDangerImageOrderBean.setWorkOrderId(svcHiddenDangerImageOrderPo.getWorkOrderId());
                            svcHiddenDangerImageOrderBean.setCheckState(svcHiddenDangerImageOrderPo.getCheckState());
                            svcHiddenDangerImageOrderBean.setHiddenDangerLogCodeId(svcHiddenDangerImageOrderPo.getHiddenDangerLogCodeId());
                            svcHiddenDangerImageOrderBeanList.add(svcHiddenDangerImageOrderBean);
                        }

                        hiddenDangerBean.setImgList(svcHiddenDangerImageOrderBeanList);
                        // Change logs are looked up by danger id and plan id, with an empty middle
                        // argument, and attached to the bean as they are returned.
                        hiddenDangerBean.setHiddenDangerLogList(mMdHiddenDangerLogService.findMdHiddenDangerLogs(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId(), "", amrReadMeterPlanPo.getMeterPlanId() + ""));
                        hiddenDangerList.add(hiddenDangerBean);
                    }

                    // This loop builds the earlier-danger list from the house's previous records
                    // and uses the same transport bean shape as the current-plan loop.
                    if (hiddenList != null && hiddenList.size() > 0) {
                        for (int i = 0; i < hiddenList.size(); i++) {
                            EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo = (EmpSvcHiddenDangerInfoPo) hiddenList.get(i);
                            HiddenDangerBean hiddenDangerBean = new HiddenDangerBean();
                            hiddenDangerBean.setFindDate(DateUtils.format(empSvcHiddenDangerInfoPo.getFindDate(), DateUtils.fullPattern));
                            hiddenDangerBean.setHiddenDangerAttach(empSvcHiddenDangerInfoPo.getHiddenDangerAttach());
                            hiddenDangerBean.setHiddenDangerId(empSvcHiddenDangerInfoPo.getHiddenDangerId());
                            hiddenDangerBean.setHiddenDangerType(Integer.parseInt(empSvcHiddenDangerInfoPo.getHiddenDangerType()));
                            // Only the level parse is wrapped. A bad level is logged and the bean
                            // keeps its default level, but a bad type at the line above still
                            // throws out of the method.
                            try {
                                hiddenDangerBean.setHiddenDangerLevel(Integer.parseInt(empSvcHiddenDangerInfoPo.getHiddenDangerLevel()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hiddenDangerBean.setLimitChangeDate(DateUtils.format(empSvcHiddenDangerInfoPo.getLimitChangeDate(), DateUtils.fullPattern));
                            hiddenDangerBean.setImproveDate(DateUtils.format(empSvcHiddenDangerInfoPo.getImproveDate(), DateUtils.fullPattern));
                            // The gas check record is passed as returned here, while the
                            // current-plan loop appends "" to turn it into a string.
                            hiddenDangerBean.setGasCheckRecordId(empSvcHiddenDangerInfoPo.getGasCheckRecord());
                            hiddenDangerBean.setHousePropertyId(amrReadMeterPlanPo.getHousePropertyId());
                            hiddenDangerBean.setImproveWorkOrder(empSvcHiddenDangerInfoPo.getImproveWorkOrder() + "");
                            hiddenDangerBean.setImproveStatus(empSvcHiddenDangerInfoPo.getImproveStatus() + "");
                            hiddenDangerBean.setHiddenDangerContent(empSvcHiddenDangerInfoPo.getHiddenDangerContentName());
                            hiddenDangerBean.setHiddenDangerDesc(empSvcHiddenDangerInfoPo.getHiddenDangerDescName());
                            hiddenDangerBean.setInformDate(DateUtils.format(empSvcHiddenDangerInfoPo.getInformDate(), DateUtils.fullPattern));
                            hiddenDangerBean.setInformStatus(empSvcHiddenDangerInfoPo.getInformStatus());
                            hiddenDangerBean.setInformUser(empSvcHiddenDangerInfoPo.getInformUser());
                            // Improve status was stored as a string just above, so the "not
                            // improved" test compares strings. Example: status 1 becomes "1" and
                            // does not set the flag.
                            if ("2".equals(hiddenDangerBean.getHiddenDangerAttach()) && !"1".equals(hiddenDangerBean.getImproveStatus())) {
                                isHiddenForUser = true;
                            }

                            // Earlier dangers take their images from the rectify-image query. Each
                            // rectify row is converted into a SvcHiddenDangerImageOrderBean so
                            // that both lists have the same image type.
                            List<SvcHiddenDangerRectifyImageOrderPo> svcHiddenDangerRectifyImageOrderPos =
                                    iOrderHiddenDangerInfoRectifyService.selectLastOrderHiddenDangerImageListByHidden(amrReadMeterPlanPo.getMeterPlanId() + "", "", empSvcHiddenDangerInfoPo.getHiddenDangerId(), 1);
                            List<SvcHiddenDangerImageOrderBean> last = new ArrayList<>();
                            for (SvcHiddenDangerRectifyImageOrderPo r : svcHiddenDangerRectifyImageOrderPos) {
                                SvcHiddenDangerImageOrderBean svc = new SvcHiddenDangerImageOrderBean();
                                svc.setHiddenDangerId(r.getHiddenDangerId());
                                svc.setCreateTime(DateUtils.format(r.getCreateTime(), DateUtils.fullPattern));
                                svc.setImagePath(r.getImagePath());
                                svc.setImagePathCompressed(r.getImagePathCompressed());
                                svc.setImageSummary(r.getImageSummary());
                                svc.setType(r.getType());
                                svc.setLabelContent(r.getLabelContent());
                                svc.setSyncStatus(r.getSyncStatus());
                                svc.setWorkOrderId(r.getWorkOrderId());
                                svc.setCheckState(r.getCheckState());
                                svc.setHiddenDangerLogCodeId(r.getHiddenDangerLogCodeId());
                                last.add(svc);
                            }

                            hiddenDangerBean.setImgList(last);
                            hiddenDangerBean.setHiddenDangerLogList(mMdHiddenDangerLogService.findMdHiddenDangerLogs(empSvcHiddenDangerInfoPo.getHiddenDangerId(), "", amrReadMeterPlanPo.getMeterPlanId() + ""));
                            lastHiddenDangerList.add(hiddenDangerBean);
                        }
                    }
                }

                // Only the summary text of each plan-level check image is sent. The image rows
                // themselves are not added to the payload.
                List<String> imageSummaryList = new ArrayList<>();
                List<SvcHiddenDangerImageOrderPo> svcHiddenDangerImageOrderPos =
                        readingMeterService.getMeterSecurityCehckImageListByPlanId(amrReadMeterPlanPo.getMeterPlanId());

                if (svcHiddenDangerImageOrderPos != null && svcHiddenDangerImageOrderPos.size() > 0) {
                    for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : svcHiddenDangerImageOrderPos) {
                        imageSummaryList.add(svcHiddenDangerImageOrderPo.getImageSummary());
                    }
                }
                //重点部位
                MainLocationService mainLocationService = (MainLocationService) ServiceFactory.getService(MainLocationServiceImpl.class);
                // Key-location records and their images are looked up with the meter plan id as
                // the work order id and flag 1. The loop below needs the image list to be
                // non-null.
                List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordPoList = mainLocationService.getPivotalPlaceRecordPoByWorkOrderId(amrReadMeterPlanPo.getMeterPlanId() + "", 1);
                List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImagePoList = mainLocationService.getPivotalPlaceRecordImagePoByWorkOrderId(amrReadMeterPlanPo.getMeterPlanId() + "", 1);
                //上传前清空这三个时间字段
                for (int i = 0; i < pivotalPlaceRecordImagePoList.size(); i++) {
                    // The entries are changed in place on the returned objects before
                    // serialisation, so the JSON for each image carries null for these three
                    // times.
                    pivotalPlaceRecordImagePoList.get(i).setScreateTime(null);
                    pivotalPlaceRecordImagePoList.get(i).setShootTime(null);
                    pivotalPlaceRecordImagePoList.get(i).setSupdateTime(null);
                }

                //获取安检表的信息并上传
                List<SvcSecurityCheckItemPo> securityCheckItemPoList = serviceManager.securityCheck.selectSecurityCheckItemByWorkOrderId(amrReadMeterPlanPo.getMeterPlanId()+"");
                // The raw list of security images is both part of the payload and one of the two
                // triggers for building a gas check record.
                List securityImagePoList = securityCheckNewService.findAllListByWorkOrderId(1, amrReadMeterPlanPo.getMeterPlanId()+"");

                // A record is built when the maintenance status is above 0 or security images
                // exist. Example: status 0 with no images sends a null record, but the request is
                // still made with the dangers and lists.
                if ((maintanceStatus != null && maintanceStatus.getStatus() > 0) || (securityImagePoList != null && securityImagePoList.size() > 0)) {
                    gasCheckRecordBean = new GasCheckRecordBean();
                    gasCheckRecordBean.setHousePropertyId(amrReadMeterPlanPo.getHousePropertyId());
                    // A new record is sent with id 0, an empty check code and check type 0.
                    gasCheckRecordBean.setGasCheckRecordId(0);
                    gasCheckRecordBean.setCheckCodeNo("");
                    // The check time is the moment the upload runs, formatted with fullPattern,
                    // not the time of any earlier inspection.
                    gasCheckRecordBean.setCheckTime(DateUtils.format(DateUtils.getCurrentDate(), DateUtils.fullPattern));
                    gasCheckRecordBean.setCheckType(0);
                    // Only dangers found on this plan are counted. Example: 2 current dangers and
                    // 3 earlier ones give a count of 2.
                    gasCheckRecordBean.setHiddenDangerCount(svcHiddenDangerInfoOrderWithImageshiddenList == null ? 0 : svcHiddenDangerInfoOrderWithImageshiddenList.size());
                    // The finder's id and name come from the logged-in user held by
                    // BaseApplication.
                    gasCheckRecordBean.setFindUserId(BaseApplication.getInstance().getUserBean().empId);
                    gasCheckRecordBean.setFindUserName(BaseApplication.getInstance().getUserBean().empName);
                    gasCheckRecordBean.setFoundWorkOrder(amrReadMeterPlanPo.getMeterPlanNo());
                } else {
                    gasCheckRecordBean = null;
                }
                // Equipment checks are found by house id only, with an empty second argument. A
                // null result becomes an empty list, so the field is always a list.
                List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList = mMdEquipmentCheckService.findData(amrReadMeterPlanPo.getHousePropertyId(), "");
                if (empMdEquipmentCheckPoList == null) {
                    empMdEquipmentCheckPoList = new ArrayList<>();
                }
                GasCheckHiddenBean gasCheckHidden = new GasCheckHiddenBean(gasCheckRecordBean, hiddenDangerList, lastHiddenDangerList, amrReadMeterPlanPo.getMeterPlanId(),
                        imageSummaryList, pivotalPlaceRecordPoList, pivotalPlaceRecordImagePoList, null, null, securityCheckItemPoList,securityImagePoList);
                gasCheckHidden.setEmpMdEquipmentCheckPoList(empMdEquipmentCheckPoList);
                // The request is asynchronous. This method returns right after queuing it, and the
                // outcome is handled only in the listener below.
                HttpRqMeterReading.uploadCheckRecord((Activity) context, "https://gas.backend.example/amr/v1/app/meterPlan/uploadCheckRecord", null, JsonUtils.toJsonMeter(gasCheckHidden), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String flag) {
                        // Local security data is deleted before any navigation and only on
                        // success, so a failed request leaves the data in place for a later
                        // attempt.
                        readingMeterService.deleteReadMeterSecurityData(amrReadMeterPlanPo.getMeterPlanId() + "", amrReadMeterPlanPo.getHousePropertyId());
                        // When the upload is started from SyncDataActivity, the success screen is
                        // not opened. Only the delete happens.
                        if (!(context instanceof SyncDataActivity)) {
                            // This repeats the record-building condition with the values captured
                            // by the listener, so the success screen opens exactly when a gas
                            // check record was sent.
                            if ((maintanceStatus != null && maintanceStatus.getStatus() > 0) || (securityImagePoList != null && securityImagePoList.size() > 0)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("mCompanyCode", amrReadMeterPlanPo.getCompanyCode());
                                bundle.putInt("meterPlanId", amrReadMeterPlanPo.getMeterPlanId());
                                bundle.putString("name", amrReadMeterPlanPo.getCustomerName());
                                // The address is joined from community, building, unit and room
                                // with no separators between them.
                                bundle.putString("address", amrReadMeterPlanPo.getCommunityName() + amrReadMeterPlanPo.getBuilding() + amrReadMeterPlanPo.getHouseUnit() + amrReadMeterPlanPo.getRoomNo());
                                bundle.putBoolean("isHiddenForUser", isHiddenForUser);
                                // The null check guards the unboxing. Example: meter model 1 gives
                                // true, while 0 or null gives false.
                                bundle.putBoolean("isMerchant", amrReadMeterPlanPo.getMeterModel() != null && amrReadMeterPlanPo.getMeterModel() == 1);
                                Intent intent = new Intent(context, MeterReadingSuccessActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    }


                    @Override
                    public void requestFail(String url, String result, int requestCode, String flag) {
                        // A failed upload only shows a toast and keeps the local data. The
                        // success screen is not opened.
                        ToastAlone.showToast((Activity) context, "安检信息提交接口报错", Toast.LENGTH_LONG);
                    }
                });
                // Returning here skips the delete at the end of the method, so after an upload
                // only requestSuccess deletes the data.
                return;
            }
        }

        // This runs only when nothing was uploaded; an upload deletes in requestSuccess.
        readingMeterService.deleteReadMeterSecurityData(amrReadMeterPlanPo.getMeterPlanId() + "", amrReadMeterPlanPo.getHousePropertyId());
    }
}
