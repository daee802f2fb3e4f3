/*
 * Uploads one locally stored work order to the server. It also holds a separate helper that
 * uploads a meter-reading plan. syn reads the order's saved data map from the upload service and
 * reads the order status from the serialized work order info. Cancelled and unpaid orders are sent
 * to their own dedicated calls. Every other status is packed into one set of request parameters,
 * section by section, and posted to a sync endpoint chosen by the multi-company flag.
 * RequestCallBack passes the result on to the caller's listener, and after a success it may
 * trigger a material refresh. The shared instance also carries split-order and sale-order data,
 * which callers set before calling syn.
 */
package com.pridezo.emp.common.sync.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.SaleOrderRequestBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.MaterialUpdateRequest;
import com.pridezo.emp.common.sync.UploadOrderAudio;
import com.pridezo.emp.ui.order.imp.UpdateOrderImp;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton, so the two setter-held fields below are shared by every caller and every
 * call to syn.
 */
public class SynOrderRequest {
    /**
     * Service that loads the saved order data, as a map keyed by section name, plus the per-order
     * image lists and the signature.
     */
    private SyncOrderUploadService syncOrderUploadService = ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
    /**
     * Sale-order links set by a caller before syn; when non-empty, they take precedence over the
     * links stored in the order data.
     */
    private List<SaleOrderRequestBean> serviceOrderToSaleOrderInfo;
    ReadingMeterService readingMeterService = ServiceFactory.getService(ReadingMeterImpl.class);
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before
     * construction has finished.
     */
    private static volatile SynOrderRequest instance = null;


    /**
     * Raw string sent as splitOrderInfo when non-empty; it stays in place for later syn calls
     * until it is set again.
     */
    private String mSplitOrderInfo;

    public void setSplitOrderInfo(String splitOrderInfo) {
        this.mSplitOrderInfo = splitOrderInfo;
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static SynOrderRequest getInstance() {
        if (instance == null) {
            synchronized (SynOrderRequest.class) {
                if (instance == null) {
                    instance = new SynOrderRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Stored as is and read during the next syn; a null or empty list makes syn fall back to the
     * saleOrderNoList and workOrderNo entries of the order data.
     */
    public void setServiceOrderToSaleOrderInfo(List<SaleOrderRequestBean> saleOrderInfo) {
        this.serviceOrderToSaleOrderInfo = saleOrderInfo;
    }



    /**
     * Builds and sends the sync request for one order. workOrderId must parse as an int, otherwise
     * Integer.parseInt throws before any request goes out. mContext must be an Activity, because
     * it is cast for every request call. Results reach requestListener through whichever branch is
     * taken, but the unpaid branch returns without calling it when the multi-company flag is set.
     */
    public void syn(Context mContext, String mTag, String workOrderId, String online, final RequestListener requestListener)
            throws BusinessException, JSONException {
        // Loads every stored section of this order for the current employee. Each block below
        // checks for null, so a missing map or a missing key just leaves that parameter out.
        Map<String, Object> syncOrderData = this.syncOrderUploadService.selectSyncOrderData(workOrderId, BaseApplication.getInstance().getEmpId());
        RequestParams requestParams = new RequestParams();
        // Stays an empty string when there is no work order info, so the parameter is still sent,
        // with an empty value.
        String workOrderInfo = "";
        if (syncOrderData != null && syncOrderData.get("workOrderInfo") != null) {
            workOrderInfo = JSON.toJSONString(syncOrderData.get("workOrderInfo"));
        }
        requestParams.put("workOrderInfo", workOrderInfo);
        // Stays 0 when the info is empty. optInt also gives 0 when orderStatus is missing or not
        // numeric, so such orders fall through to the full sync below.
        int orderStatus = 0;
        if (!TextUtils.isEmpty(workOrderInfo)) {
            // Re-parses the fastjson output with org.json just to read two fields. For example,
            // {"orderStatus":5,"housePropertyId":"H1"} yields orderStatus 5 and housePropertyId
            // "H1".
            JSONObject jsonObject = new JSONObject(workOrderInfo);
            requestParams.put("housePropertyId", jsonObject.optString("housePropertyId"));
            orderStatus = jsonObject.optInt("orderStatus");
        }
        String cancelRecordInfo = "";
        if (syncOrderData != null && syncOrderData.get("cancelRecordInfo") != null) {
            cancelRecordInfo = JSON.toJSONString(syncOrderData.get("cancelRecordInfo"));
        }
        String svcOrderCancelImagePo = "";
        if (syncOrderData != null && syncOrderData.get("svcOrderCancelImagePo") != null) {
            svcOrderCancelImagePo = JSON.toJSONString(syncOrderData.get("svcOrderCancelImagePo"));
        }

        // A cancelled order sends only the cancel reason, the cancel image and the badge data to
        // the cancel call, then returns; none of the other sections are uploaded.
        if (orderStatus == OrderStatus.ORDER_CANCLE.code()) {
            // Both stay null when there is no cancel record. optString gives an empty string, not
            // null, for a key that is missing from a record that does exist.
            String cancelReasonLabelNo = null, cancelReason = null;
            if (!TextUtils.isEmpty(cancelRecordInfo)) {
                JSONObject jsonObject = new JSONObject(cancelRecordInfo);
                cancelReasonLabelNo = jsonObject.optString("cancelReasonLabelNo");
                cancelReason = jsonObject.optString("cancelReason");
            }

            // An empty serialized image value is passed on as null rather than as an empty string.
            String svcOrderCancelImage = null;
            if (!TextUtils.isEmpty(svcOrderCancelImagePo)) {
                svcOrderCancelImage = svcOrderCancelImagePo;
            }
            String workBadgeInfo = syncOrderData != null && syncOrderData.get("workBadgeInfo") != null ? JSON.toJSONString(syncOrderData.get("workBadgeInfo")) : "";
            // The request is built by HttpRequestHelper.cancelOrder, with the caller's listener
            // passed straight through.
            HttpRequestHelper.getInstance().cancelOrder("https://emp.service.example/v1/order/cancelOrder", (Activity) mContext, mTag, Integer.parseInt(workOrderId), cancelReasonLabelNo, cancelReason, svcOrderCancelImage, workBadgeInfo, requestListener);
            return;
        }
        // An unpaid order is only moved on through UpdateOrderImp.updateState and is not synced in
        // full. In multi-company mode it returns at once and the listener is never called.
        if (orderStatus == OrderStatus.ORDER_NOPAY.code()) {
            if (BaseApplication.getInstance().isManyCompany()) {
                return;
            }
            UpdateOrderImp orderImp = new UpdateOrderImp(mContext, mTag);
            // Turns the outcome of the state update into listener calls, so callers handle this
            // branch through the same success and fail callbacks as a normal sync. A failure is
            // reported with error code 210 and empty data and message.
            orderImp.setSyncOrderNoPayListener(new UpdateOrderImp.SyncOrderNoPayListener() {
                @Override
                public void success() {
                    if (requestListener != null) {
                        requestListener.requestSuccess("https://emp.service.example/v1/order/status", "", "");
                    }
                }

                @Override
                public void fail() {
                    if (requestListener != null) {
                        requestListener.requestFail("https://emp.service.example/v1/order/status", "", 210, "");
                    }
                }
            });
            orderImp.updateState(Integer.parseInt(workOrderId), null);
            return;
        }
        // From here on each stored section that is present is serialized to JSON under the same
        // key; the few exceptions are noted where they occur.
        if (syncOrderData != null && syncOrderData.get("serviceItemInfo") != null) {
            requestParams.put("serviceItemInfo", JSON.toJSONString(syncOrderData.get("serviceItemInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("materialUsedInfo") != null) {
            requestParams.put("materialUsedInfo", JSON.toJSONString(syncOrderData.get("materialUsedInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("liveSituationDescriptionList") != null) {
            requestParams.put("liveSituationDescriptionList", JSON.toJSONString(syncOrderData.get("liveSituationDescriptionList")));
        }
        if (syncOrderData != null && syncOrderData.get("liveSituationInfo") != null) {
            requestParams.put("liveSituationInfo", JSON.toJSONString(syncOrderData.get("liveSituationInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("meterReadInfo") != null) {
            requestParams.put("meterReadInfo", JSON.toJSONString(syncOrderData.get("meterReadInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("meterOperationHistoryInfo") != null) {
            requestParams.put("meterOperationHistoryInfo", JSON.toJSONString(syncOrderData.get("meterOperationHistoryInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("hiddenDangerOrderInfo") != null) {
            requestParams.put("hiddenDangerOrderInfo", JSON.toJSONString(syncOrderData.get("hiddenDangerOrderInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("customerInfo") != null) {
            requestParams.put("customerInfo", JSON.toJSONString(syncOrderData.get("customerInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("familyRoleInfoList") != null) {
            requestParams.put("familyRoleInfoList", JSON.toJSONString(syncOrderData.get("familyRoleInfoList")));
        }
        if (syncOrderData != null && syncOrderData.get("houseInfo") != null) {
            requestParams.put("houseInfo", JSON.toJSONString(syncOrderData.get("houseInfo")));
            // Sent with toString rather than JSON serialization, and only when houseInfo is
            // present.
            requestParams.put("housePropertyRemark", syncOrderData.get("housePropertyRemark").toString());
        }
        if (syncOrderData != null && syncOrderData.get("equipmentInfo") != null) {
            requestParams.put("equipmentInfo", JSON.toJSONString(syncOrderData.get("equipmentInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("equipmentImageInfo") != null) {
            requestParams.put("equipmentImageInfo", JSON.toJSONString(syncOrderData.get("equipmentImageInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("fittingInfo") != null) {
            requestParams.put("fittingInfo", JSON.toJSONString(syncOrderData.get("fittingInfo")));
        }

        if (syncOrderData != null && syncOrderData.get("facilitiesInfo") != null) {
            requestParams.put("facilitiesInfo", JSON.toJSONString(syncOrderData.get("facilitiesInfo")));
        }

        if (syncOrderData != null && syncOrderData.get("facilityImageInfo") != null) {
            requestParams.put("facilityImageInfo", JSON.toJSONString(syncOrderData.get("facilityImageInfo")));
        }

        if (syncOrderData != null && syncOrderData.get("meterInfo") != null) {
            requestParams.put("meterInfo", JSON.toJSONString(syncOrderData.get("meterInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("protectionCardInfo") != null) {
            requestParams.put("protectionCardInfo", JSON.toJSONString(syncOrderData.get("protectionCardInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("mdHiddenDangerInfo") != null) {
            requestParams.put("mdHiddenDangerInfo", JSON.toJSONString(syncOrderData.get("mdHiddenDangerInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("securityCheckItem") != null) {
            requestParams.put("securityCheckItem", JSON.toJSONString(syncOrderData.get("securityCheckItem")));
        }
        // The registration record is cast to its entity type and sent as two plain string fields,
        // each only when non-empty, instead of as one JSON object.
        if (syncOrderData != null && syncOrderData.get("SvcSecurityCheckRegInfoPo") != null) {
            SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = (SvcSecurityCheckRegInfoPo) syncOrderData.get("SvcSecurityCheckRegInfoPo");
            if (!TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
                requestParams.put("securityRegisterMobile", svcSecurityCheckRegInfoPo.getSecurityRegisterMobile());
            }
            if (!TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getCanNotGetReason())) {
                requestParams.put("canNotGetReason", svcSecurityCheckRegInfoPo.getCanNotGetReason());
            }
        }
        // Always sent, whatever the status of the order data.
        requestParams.put("online", online);
        if (syncOrderData != null && syncOrderData.get("serverOrderIdentify") != null) {
            requestParams.put("serverOrderIdentify", JSON.toJSONString(syncOrderData.get("serverOrderIdentify")));
        }
        if (syncOrderData != null && syncOrderData.get("pivotalPlaceRecord") != null) {
            requestParams.put("pivotalPlaceRecord", JSON.toJSONString(syncOrderData.get("pivotalPlaceRecord")));
        }
        if (syncOrderData != null && syncOrderData.get("alarmInfo") != null) {
            requestParams.put("alarmInfo", JSON.toJSONString(syncOrderData.get("alarmInfo")));

        }
        if (syncOrderData != null && syncOrderData.get("standardOperateFlowInfo") != null) {
            requestParams.put("standardOperateFlowInfo", JSON.toJSONString(syncOrderData.get("standardOperateFlowInfo")));

        }

        //图片传递
        List<SvcLiveSituationImagePo> svcLiveSituationImagePo = syncOrderUploadService.selectLiveSituationImageByWorkOrderId(Integer.parseInt(workOrderId));
        // Image lists are loaded separately by work order id and added only when non-empty, so a
        // null list and an empty list both leave the parameter out.
        if (svcLiveSituationImagePo != null && svcLiveSituationImagePo.size() > 0) {
            requestParams.put("liveSituationImgInfo", JSON.toJSONString(svcLiveSituationImagePo));

        }
        List<SvcMeterReadImagePo> svcMeterReadImagePo = syncOrderUploadService.selectMeterReadImageByWorkOrderId(Integer.parseInt(workOrderId));
        if (svcMeterReadImagePo != null && svcMeterReadImagePo.size() > 0) {
            requestParams.put("meterReadImgInfo", JSON.toJSONString(svcMeterReadImagePo));

        }


        List<MeterOperationAtlasPo> meterOperationAtlasPo = syncOrderUploadService.selectMeterOperationAtlasByWorkOrderId(Integer.parseInt(workOrderId));
        if (meterOperationAtlasPo != null && meterOperationAtlasPo.size() > 0) {
            requestParams.put("meterOperationHistoryImgInfo", JSON.toJSONString(meterOperationAtlasPo));
        }

        List<SvcHiddenDangerImageOrderPo> svcHiddenDangerImageOrderPo = syncOrderUploadService.selectHiddenDangerImageOrderByWorkOrderId(Integer.parseInt(workOrderId));
        if (svcHiddenDangerImageOrderPo != null && svcHiddenDangerImageOrderPo.size() > 0) {
            requestParams.put("hiddenDangerOrderImgInfo", JSON.toJSONString(svcHiddenDangerImageOrderPo));
        }


        List<SvcHiddenDangerRectifyImageOrderPo> svcHiddenDangerRectifyImageOrderPo = syncOrderUploadService.selectHiddenDangerImageImproveByWorkOrderId(Integer.parseInt(workOrderId));
        if (svcHiddenDangerRectifyImageOrderPo != null && svcHiddenDangerRectifyImageOrderPo.size() > 0) {
            requestParams.put("hiddenDangerOrderImgImproveInfo", JSON.toJSONString(svcHiddenDangerRectifyImageOrderPo));

        }
        SvcUserSignaturePo svcUserSignaturePo = syncOrderUploadService.selectUserSignatureByWorkOrderId(Integer.parseInt(workOrderId));
        // The signature is sent only when it has an image summary, so a record without one is
        // skipped completely.
        if (svcUserSignaturePo != null && !TextUtils.isEmpty(svcUserSignaturePo.getImageSummary())) {
            requestParams.put("workOrderSignatureInfo", JSON.toJSONString(svcUserSignaturePo));
        }
        List<SvcInsuranceCertificatePo> svcInsuranceCertificatePoList = syncOrderUploadService.selectInsuranceCertificateByWorkOrderId(Integer.parseInt(workOrderId));
        if (svcInsuranceCertificatePoList != null && svcInsuranceCertificatePoList.size() > 0) {
            requestParams.put("insuranceCertificateInfo", JSON.toJSONString(svcInsuranceCertificatePoList));
        }
        // This query takes the id as a String, unlike the int-based image queries above it.
        List<SvcPivotalPlaceRecordImagePo> svcPivotalPlaceRecordImagePos = syncOrderUploadService.selectSvcPivotalPlaceRecordImagePoByWorkOrderId(String.valueOf(workOrderId));
        if (svcPivotalPlaceRecordImagePos != null && svcPivotalPlaceRecordImagePos.size() > 0) {
            requestParams.put("pivotalPlaceRecordImgInfo", JSON.toJSONString(svcPivotalPlaceRecordImagePos));
        }
        if (syncOrderData != null && syncOrderData.get("securityCheckNew") != null) {
            requestParams.put("securityCheckNew", JSON.toJSONString(syncOrderData.get("securityCheckNew")));
        }
        if (syncOrderData != null && syncOrderData.get("userLevelTaskDetail") != null) {
            requestParams.put("userLevelTaskDetail", JSON.toJSONString(syncOrderData.get("userLevelTaskDetail")));
        }

        if (syncOrderData != null && syncOrderData.get("preemptiveOrderInfo") != null) {
            // Only the first element of the list is sent, as a single JSON object. An empty list
            // sends an empty string, and a missing key leaves the parameter out.
            List preemptiveOrderInfoList = (List) syncOrderData.get("preemptiveOrderInfo");
            String preemptiveOrderInfo = "";
            if (preemptiveOrderInfoList.size() > 0) {
                preemptiveOrderInfo = JSON.toJSONString(preemptiveOrderInfoList.get(0));
            }
            requestParams.put("preemptiveOrderInfo", preemptiveOrderInfo);
        }

        if (syncOrderData != null && syncOrderData.get("equipmentCheckInfo") != null) {
            requestParams.put("equipmentCheckInfo", JSON.toJSONString(syncOrderData.get("equipmentCheckInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("equipmentCheckImageInfo") != null) {
            requestParams.put("equipmentCheckImageInfo", JSON.toJSONString(syncOrderData.get("equipmentCheckImageInfo")));
        }
        // 需要上传的 商阁企业ID
        if (syncOrderData != null && syncOrderData.get("serviceCompanyId") != null) {
            // Put as the raw object, not as a JSON string.
            requestParams.put("serviceCompanyId", syncOrderData.get("serviceCompanyId"));
        }

        if (!TextUtils.isEmpty(mSplitOrderInfo)) {
            requestParams.put("splitOrderInfo", mSplitOrderInfo);
        }

        // Caller-supplied links win. Otherwise a single link is built from the stored sale order
        // numbers, the work order number and the generalToAllScattered flag, and it is sent only
        // when the first two are both present.
        if (serviceOrderToSaleOrderInfo != null && serviceOrderToSaleOrderInfo.size() > 0) {
            requestParams.put("serviceOrderToSaleOrderInfo", JSON.toJSONString(serviceOrderToSaleOrderInfo));
        } else {
            if (syncOrderData != null && syncOrderData.get("saleOrderNoList") != null
                    && syncOrderData.get("workOrderNo") != null
            ) {
                List<SaleOrderRequestBean> commitOrderToSaleOrderList = new ArrayList<>();
                SaleOrderRequestBean saleOrderRequestBean = new SaleOrderRequestBean();
                saleOrderRequestBean.setSaleOrderNoList((List) syncOrderData.get("saleOrderNoList"));
                saleOrderRequestBean.setWorkOrderNo((String) syncOrderData.get("workOrderNo"));
                saleOrderRequestBean.setFlag((String) syncOrderData.get("generalToAllScattered"));
                commitOrderToSaleOrderList.add(saleOrderRequestBean);
                requestParams.put("serviceOrderToSaleOrderInfo", JSON.toJSONString(commitOrderToSaleOrderList));
            }
        }
        // The stored key begins with a capital M, but the parameter is sent in lower camel case.
        if (syncOrderData != null && syncOrderData.get("MdHiddenDangerLogInfo") != null) {
            requestParams.put("mdHiddenDangerLogInfo", JSON.toJSONString(syncOrderData.get("MdHiddenDangerLogInfo")));
        }
        //工牌信息数据
        if (syncOrderData != null && syncOrderData.get("workBadgeInfo") != null) {
            requestParams.put("workBadgeInfo", JSON.toJSONString(syncOrderData.get("workBadgeInfo")));

        }

        if (syncOrderData != null && syncOrderData.get("aiSafetyValveCheckRecordInfo") != null) {
            requestParams.put("aiSafetyValveCheckRecordInfo", JSON.toJSONString(syncOrderData.get("aiSafetyValveCheckRecordInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("aiRiserValveCheckRecordInfo") != null) {
            requestParams.put("aiRiserValveCheckRecordInfo", JSON.toJSONString(syncOrderData.get("aiRiserValveCheckRecordInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("aiSafetyValveCheckImageInfo") != null) {
            requestParams.put("aiSafetyValveCheckImageInfo", JSON.toJSONString(syncOrderData.get("aiSafetyValveCheckImageInfo")));
        }


        if (syncOrderData != null && syncOrderData.get("fittingImageInfo") != null) {
            requestParams.put("fittingImageInfo", JSON.toJSONString(syncOrderData.get("fittingImageInfo")));
        }
        // 售后
        if (syncOrderData != null && syncOrderData.get("afterSaleServiceInfo") != null) {
            requestParams.put("afterSaleServiceInfo", JSON.toJSONString(syncOrderData.get("afterSaleServiceInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("afterSaleMarketOrderInfo") != null) {
            requestParams.put("afterSaleMarketOrderInfo", JSON.toJSONString(syncOrderData.get("afterSaleMarketOrderInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("afterSaleReplaceMaterialInfo") != null) {
            requestParams.put("afterSaleReplaceMaterialInfo", JSON.toJSONString(syncOrderData.get("afterSaleReplaceMaterialInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("afterSaleImageInfo") != null) {
            requestParams.put("afterSaleImageInfo", JSON.toJSONString(syncOrderData.get("afterSaleImageInfo")));
        }
        if (syncOrderData != null && syncOrderData.get("verificationReportDTOList") != null) {
            // Stored under verificationReportDTOList but sent as verificationReportInfo.
            requestParams.put("verificationReportInfo", JSON.toJSONString(syncOrderData.get("verificationReportDTOList")));
        }
        // Both branches send the same parameters with a 60000 timeout. The multi-company flag
        // picks only the endpoint, and the callback wrapper keeps the order data for post-success
        // handling.
        if (BaseApplication.getInstance().isManyCompany()) {
            RequestManager.getInstance().postOnlyOne((Activity) mContext, mTag, 60000, "https://emp.service.example/work/orders/v2/splitOrder/sync",
                    requestParams, new RequestCallBack(requestListener, syncOrderData));
        } else {
            RequestManager.getInstance().postOnlyOne((Activity) mContext, mTag, 60000, "https://emp.service.example/work/orders/action/sync",
                    requestParams, new RequestCallBack(requestListener, syncOrderData));
        }
        // The audio upload starts right after the sync request has been issued and does not wait
        // for its result. It has no listener, so its outcome never reaches requestListener.
        if (syncOrderData != null&&syncOrderData.get("audioPo")!=null) {
            UploadOrderAudio audio = new UploadOrderAudio();
            audio.synSingAudio(null, (OrderAudioPo) syncOrderData.get("audioPo"));
        }
    }

    /**
     * Inner (non-static) listener that forwards the outcome to the caller's listener and then, on
     * success, asks MaterialUpdateRequest for a refresh based on which sections this order
     * contained.
     */
    class RequestCallBack implements RequestListener {
        RequestListener listener;
        Map<String, Object> syncOrderData;

        public RequestCallBack(RequestListener requestListener, Map<String, Object> syncOrderData) {
            this.listener = requestListener;
            this.syncOrderData = syncOrderData;
        }

        @Override
        public void requestSuccess(String url, String data, String json) {
            if (listener != null) {
                listener.requestSuccess(url, data, json);
            }
            // The two checks are exclusive: any materialUsedInfo value, even an empty list, stops
            // the after-sale check. For example, an empty materialUsedInfo list plus a one-item
            // afterSaleMarketOrderInfo triggers no refresh at all. Both values must be Lists, or
            // the casts throw.
            if (syncOrderData != null && syncOrderData.get("materialUsedInfo") != null) {
                if (((List) syncOrderData.get("materialUsedInfo")).size() > 0) {
                    // Used materials set a delay of 0 before update(true). After-sale market
                    // orders set a delay of 30 instead. Both values go through setDelayUpdateTime
                    // on the shared MaterialUpdateRequest instance.
                    MaterialUpdateRequest.getInstance().setDelayUpdateTime(0L);
                    MaterialUpdateRequest.getInstance().update(true);
                }
            } else if (syncOrderData != null && syncOrderData.get("afterSaleMarketOrderInfo") != null) {
                if (((List) syncOrderData.get("afterSaleMarketOrderInfo")).size() > 0) {
                    MaterialUpdateRequest.getInstance().setDelayUpdateTime(30L);
                    MaterialUpdateRequest.getInstance().update(true);
                }
            }
        }

        @Override
        public void requestFail(String url, String data, int errorNo, String errorMsg) {
            if (listener != null) {
                listener.requestFail(url, data, errorNo, errorMsg);
            }
        }
    }

    /**
     * Serializes the plan bean with JsonUtils and hands it to HttpRqMeterReading.uploadPlan,
     * together with the tag and the listener. Like syn, it needs mContext to be an Activity. It
     * uses neither the singleton's fields nor the order data service.
     */
    public void uploadPlans(Context mContext, String mTag, AmrReadMeterPlanPo bean, RequestListener requestListener) {
        HttpRqMeterReading.uploadPlan((Activity) mContext, "https://gas.service.example/amr/v1/app/meterPlan/uploadPlan",
                mTag, JsonUtils.toJson(bean), requestListener);
    }
}
