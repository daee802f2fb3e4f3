package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.utils.RSAUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;

import java.io.File;
import java.util.Map;

/**
 * Each method builds a RequestParams and posts it through RequestManager.getInstance() with the
 * given activity and whereTag. Some methods post to a fixed address. Others take the endpoint as
 * an argument, often the one named orderNoOrigin, which is passed where the URL goes. Callers of
 * those methods must give a full address in that argument, not an order number.
 */
public class HttpRequestHelper {

    /**
     * 工作证记录
     */
    public void workBadgeRecordPage(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        // The parameter set is left empty. Only the fixed address is posted to.
        RequestParams params = new RequestParams();
        String url = "https://api.example/v1/order/record/workBadgeRecordPage";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 其他激励
     */
    public void verifyInstallationExcitate(Activity activity, String whereTag, String serviceItemInfo, String materialInfo,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("materialInfo",materialInfo);
        params.put("serviceItemInfo",serviceItemInfo);
        String url = "https://api.example/v1/empExcitate/verifyInstallationExcitate";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void pointQueryMessage(Activity activity, String whereTag, String orderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // orderNo is sent under the workOrderNo key.
        params.put("workOrderNo",orderNo);
        String url = "https://api.example/v1/order/pointQueryMessage";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void issueInstruction(String orderNoOrigin, Activity activity, String whereTag, String workOrderNo, String itemInspectionId, RequestListener listener) {
        RequestParams params = new RequestParams();
        // workOrderNo is sent as deviceNo and itemInspectionId as deviceType. Keep these keys if
        // the arguments are renamed.
        params.put("deviceNo",workOrderNo);
        params.put("deviceType",itemInspectionId);
        String url = "https://api.example/v1/device/safetyValve/issueInstruction";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    //立管——下发指令
    public void issueInstructionRiser(String orderNoOrigin,Activity activity, String whereTag, String workOrderNo,  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo",workOrderNo);
        params.put("deviceType","51");
        // orderNoOrigin is the endpoint address here. deviceType is always "51" for this call,
        // whatever the caller passes.
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void getAiSafetyValveChecks(String orderNoOrigin,Activity activity, String whereTag,Integer pages, String checksType, String workOrderNo,String requestTime,   String deviceType,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", workOrderNo);
        // A null requestTime, deviceType or checksType is sent as an empty string, so these keys
        // are always present in the request.
        params.put("requestTime",(requestTime==null)?"":requestTime);
        params.put("deviceType", (deviceType == null) ? "" : deviceType);
        // Comparing pages with 0 unboxes it, so a null pages throws NullPointerException before
        // anything is sent. Zero sends an empty id. Any other value is sent as its decimal text,
        // e.g. pages 3 becomes "3".
        params.put("id",(pages==0)?"":pages+"");
        params.put("checksType",(checksType == null) ? "" : checksType);
        String url = "https://api.example/v1/device/safetyValve/getAiSafetyValveChecks";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }


    public void getRegisterInfo(String orderNoOrigin, Activity activity, String whereTag, String workOrderNo, String itemInspectionId, RequestListener listener) {
        RequestParams params = new RequestParams();
        // orderNoOrigin is the endpoint address. workOrderNo is sent as deviceNo and
        // itemInspectionId as deviceType.
        params.put("deviceNo", workOrderNo);
        params.put("deviceType", itemInspectionId);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void register(String orderNoOrigin, Activity activity, String whereTag, Map<String, String> deviceRegisterDTO, String subDeviceRegisterDTOList, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The map is serialized to a JSON string with fastjson2. subDeviceRegisterDTOList is
        // already a String and is sent as given, with no conversion.
        params.put("deviceInfo",  JSON.toJSONString(deviceRegisterDTO));
        params.put("subDeviceRegisterInfo",  subDeviceRegisterDTOList);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void updateRegister(Activity activity, String whereTag, String deviceNo, String installPosition, String schedule, String deviceType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("deviceType", deviceType);
        // TextUtils.equals accepts null, so a null deviceType takes the else branch like any value
        // other than "51". The same two arguments go under different keys by branch: for "51",
        // installPosition is sent as pipeLength and schedule as pipeDiameter. Otherwise they are
        // sent as frontPipingLength and afterPipingLength.
        if (TextUtils.equals("51", deviceType)) {
            params.put("pipeLength", installPosition);
            params.put("pipeDiameter", schedule);
        } else {
            params.put("frontPipingLength", installPosition);
            params.put("afterPipingLength", schedule);
        }
        String url = "https://api.example/v1/device/safetyValve/updateRegister";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void detail(Activity activity, String whereTag, String deviceNo, String deviceType,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo",deviceNo);
        params.put("deviceType",deviceType);
        String url = "https://api.example/v1/device/safetyValve/detail";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void deleteDevice(String orderNoOrigin,Activity activity, String whereTag, RequestParams params, RequestListener listener) {

        // The caller builds params and gives the endpoint in orderNoOrigin. Nothing is added to
        // params here.
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }



    public void addSubDevice(String orderNoOrigin, Activity activity, String whereTag, String subDeviceInfo, String assetsImgList, RequestListener listener) {
        RequestParams params = new RequestParams();
        // assetsImgList is sent under the picInfo key. orderNoOrigin is the endpoint address.
        params.put("subDeviceInfo",  subDeviceInfo);
        params.put("picInfo",  assetsImgList);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }
    public void delSubDevice(String orderNoOrigin, Activity activity, String whereTag, String subDeviceInfo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("subDeviceInfo", subDeviceInfo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void setDeviceTestOnOff(String orderNoOrigin, Activity activity, String whereTag,String deviceNo,String status, RequestListener listener) {
        // This overload fixes deviceType to "49". Use the seven-argument overload for any other
        // type.
        setDeviceTestOnOff(orderNoOrigin, activity, whereTag, deviceNo,status,"49",listener);
    }
    public void setDeviceTestOnOff(String orderNoOrigin, Activity activity, String whereTag,String deviceNo,String status,String deviceType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        // status is sent under the onOff key. orderNoOrigin is the endpoint address.
        params.put("deviceType", deviceType);
        params.put("onOff", status);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void activeDefenseDeviceDetail(String orderNoOrigin, Activity activity, String whereTag,String deviceNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        // deviceType is always "49" for this call.
        params.put("deviceType", "49");
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }


    public void activeDefenseExternalInstruct(String url, Activity activity, String whereTag, String workOrder, String action, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", workOrder);
        // deviceType is always "49". workOrder is sent as deviceNo and action as switchValue, to
        // the address in url.
        params.put("deviceType", "49");
        params.put("switchValue", action);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void getReasonForAlarmDTO(String url, Activity activity, String whereTag,String housePropertyId,String deviceNo, String orderNum, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId",  housePropertyId);
        // deviceNo is sent as workOrderNo and orderNum as recordId. housePropertyId keeps its own
        // name.
        params.put("workOrderNo",  deviceNo);
        params.put("recordId", orderNum);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    public void getAlarmReason(String orderNoOrigin,Activity activity, String whereTag, String recordId, RequestListener listener) {
        RequestParams params = new  RequestParams();
        // recordId is sent under the workOrderNo key. orderNoOrigin is the endpoint address.
        params.put("workOrderNo", recordId);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void getAlarmListByWorkNo(String orderNoOrigin,Activity activity, String whereTag,String workOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // deviceType is always "49" here. orderNoOrigin is the endpoint address.
        params.put("deviceType", "49");
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * 安进户
     */
    public void findAiSafetyValveByHouseId(String url, Activity activity, String whereTag, RequestParams params, RequestListener listener)  {
        // params are posted exactly as the caller built them, to the address in url.
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    //排气时长
    public void calculationChecksTime(Activity activity,String whereTag, String url,String pipingType,String deviceType, String pipeLength, String pipeDiameter, RequestListener listener) {
        // In this method url comes after whereTag, not first as in the helpers that take the
        // address as their first argument.
        RequestParams params = new RequestParams();
        params.put("pipingType", pipingType);
        params.put("deviceType", deviceType);
        params.put("pipeLength", pipeLength);
        params.put("pipeDiameter", pipeDiameter);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    public void queryDeviceStatus(Activity activity, String whereTag, String url, String deviceNo, RequestListener listener) {

        // As in calculationChecksTime, url is the third argument.
        RequestParams params = new  RequestParams();
        params.put("deviceNo", deviceNo);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 供暖费信息查询
     */
    public void queryHeatingFeeInfo(String orderNoOrigin, Activity activity, String whereTag, String houseId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", houseId);
        String url = "https://api.example/v1/heatingService/queryHeatingFeeInfo";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 按地址查询楼栋缴费状态
     */
    public void queryBuildingPayStatusByAddress(Activity activity, String whereTag, String communityCode, String buildingNo, String cellNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // communityCode, buildingNo and cellNo are sent as communityId, buildingCodeId and
        // houseUnit.
        params.put("communityId", communityCode);
        params.put("buildingCodeId", buildingNo);
        params.put("houseUnit", cellNo);
        String url = "https://api.example/v1/heatingService/queryBuildingPayStatusByAddress";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 业务标签
     */
    public void getSaleLabel(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The parameter set is left empty.
        String url = "https://api.example/v1/empExcitate/marketOrderTagData";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 判断接单是否开启小票模板
     *
     * @param workOrderNo 服务单号
     */
    public void getOnLineSmallTickeResult(Activity activity, String whereTag, String workOrderNo, RequestListener listener) {
        String url = "https://api.example/v1/onLineTemplet/ifReadOnLineTemplet";
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 按房产查询配额明细
     */
    public void getQuotaDetailByHouseId(Activity activity, String whereTag, String housePropertyId, RequestListener listener) {
        String url = "https://api.example/v1/order/findQuotaDetailByHouseId";
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 反馈列表
     */
    public void getFeedbackList(String orderNoOrigin, Activity activity, String whereTag, int feedbackStatus, int pageNum, int pageSize, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The ints are sent as decimal text, e.g. pageNum 2 becomes "2".
        params.put("feedbackStatus", feedbackStatus + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /*
     * 反馈详情
     * */
    public void getfeedbackDetail(String orderNoOrigin, Activity activity, String whereTag, String workOrderNo, String id, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        // The id argument is sent under the feedbackStatus key.
        params.put("feedbackStatus", id);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void getfeedbackupdate(String orderNoOrigin, Activity activity, String whereTag, String id, String batchStatementCode, String remark, String imageStr, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("svcOrderFeedbackId", id);
        // batchStatementCode is sent as workOrderNo, and id is sent as svcOrderFeedbackId.
        params.put("workOrderNo", batchStatementCode);
        params.put("feedbackDesc", remark);
        params.put("imageInfo", imageStr);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void getChatgptUrl(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        // No parameters are sent. orderNoOrigin is the endpoint address.
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    public void recognize(Activity activity, String whereTag, File request, String orderId, String orderType, String sence,String imgId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("sence", sence);
        params.put("imgId", imgId);
        params.put("orderId", orderId);

        // The image file is added to params under the request key, alongside the text fields.
        params.put("request", request);
        String url = "https://api.example/v1/hiddenDanger/recognize";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    public void queryRecogResult(Activity activity, String whereTag, String imgIds, String orderType, String orderId, String ids, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("imgIds", imgIds);
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        // ids is sent under the group key, the same as in confirmRecog and queryAiRecogResult.
        params.put("group", ids);
        String url = "https://api.example/v1/hiddenDanger/queryRecogResult";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void confirmRecog(Activity activity, String whereTag, String confirmInfo, String orderType, String orderId, String ids, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("confirmInfo", confirmInfo);
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        // ids is sent under the group key.
        params.put("group", ids);
        String url = "https://api.example/v1/hiddenDanger/confirmRecog";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void getCrossStationUseMaterialState(Activity activity, String whereTag,  String serviceCompanyId, String nightShiftFlag, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("serviceCompanyId", serviceCompanyId);
        params.put("nightShiftFlag", nightShiftFlag);
        String url = "https://api.example/v1/basicdata/getCrossStationUseMaterialState";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }



    /**
     * masterdata 距离上次同步时间
     */
    public void getMasterUpdateStatus(Activity activity, String whereTag, String houseId, String  status, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId",houseId);
        // status is sent under the type key.
        params.put("type",status);

        String url = "https://api.example/masterdata/todaySpecialTaskMasterSyncCheck";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * masterdata 更新
     */
    public void getMasterData(Activity activity, String whereTag, String houseId,  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId",houseId);

        String url = "https://api.example/v1/workBench/orderHistory/master/reLoad";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }
    public void bigDataBusinessLabelList(String orderNoOrigin, Activity activity, String whereTag, String contractNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Concatenating with "" turns a null contractNo into the text "null" instead of leaving it
        // null.
        params.put("contractNo",""+contractNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }
    public void getBigDataBusinessLabelSmallUrl(String orderNoOrigin, Activity activity, String whereTag, String contractNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // As in bigDataBusinessLabelList, a null contractNo is sent as the text "null".
        params.put("contractNo",""+contractNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }


    /*ai*/

    public void imageRecognize(Activity activity, String whereTag, File request, String orderId, String orderType, String sence, String imgId,  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("sence", sence);
        params.put("imgId", imgId);
        // The image file is added under the request key, as in recognize.
        params.put("request", request);
        String url = "https://api.example/v1/ai/imageRecognize";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    public void queryAiRecogResult(Activity activity, String whereTag, String imgIds, String orderType, String orderId, String ids, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("imgIds", imgIds);
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        // ids is sent under the group key.
        params.put("group", ids);
        String url = "https://api.example/v1/ai/queryAiRecogResult";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    public void relateOrderMeter(Activity activity, String whereTag, String orderNo, String serviceId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", orderNo);
        // serviceId is sent as meterCodeId and orderNo as workOrderNo.
        params.put("meterCodeId", serviceId);
        String url = "https://api.example/v1/meter/relateOrderMeter";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }


    /*login*/
    public void getLoginModel(String orderNoOrigin, Activity activity, String whereTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        // No parameters are sent. orderNoOrigin is the endpoint address.
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * 获取验证码接口
     */
    public void empLogonSendVerifyCode(String orderNoOrigin, Activity activity, String whereTag, String loginName, RequestListener listener) {
        RequestParams params = new RequestParams();
        // loginName is sent under the logonName key. orderNoOrigin is the endpoint address.
        params.put("logonName", loginName);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * iam账号登录 获取验证码接口
     */
    public void iamLogonSendVerifyCode(String orderNoOrigin, Activity activity, String whereTag, String loginName, String terminaNo, String terminalCode, String terminalName, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("logonName", loginName);
        // terminaNo is sent under the terminalNo key.
        params.put("terminalNo", terminaNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * iam账号登录
     */
    public void login_iam(String orderNoOrigin, Activity activity, String whereTag, String logonName, String pwd, String terminalNo, String terminalCode, String terminalName, String serialNumber, String mobileVerifyCode, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        try {
            // The password is RSA-encrypted with the embedded public key before it goes into
            // params, so the plain text is never put there. If encrypting throws, only the stack
            // trace is printed and the request is still posted, with no password key at all.
            params.put("password", RSAUtils.encrypt(pwd, RSAUtils.getPublicKey("MIGfMA0GCSbTSCl3RWFTPGKPW3ZCYRYExAQDbCNk2hDCdM/AHMimLenbIf79RmQWieMn2ct1DyrVzUXbYbh04BZgZ5OlA480b/Qghev80FktfxJs5N4HJl9vmWCkIABJBf4RFqonj6AHnTqujX7+NmOHsG4SiqOYbkXmPOOgIKoZ8Q/GpTlVOY9vFotJ6mM4Ej5lh6bAcRs0X/SZOUGMLIUF")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);
        params.put("serialNumber", serialNumber);
        params.put("mobileVerifyCode", mobileVerifyCode);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     * 短信验证码登录
     */
    public void login_by_code(String orderNoOrigin, Activity activity, String whereTag, String logonName, String mobileVerifyCode, String verifyCode, String verifyCodeKey, String terminalNo, String terminalCode, String terminalName, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("logonName", logonName);
        params.put("mobileVerifyCode", mobileVerifyCode);
        params.put("verifyCodeKey", verifyCodeKey);
        params.put("verifyCode", verifyCode);
        params.put("terminalNo", terminalNo);
        params.put("terminalCode", terminalCode);
        params.put("terminalName", terminalName);

        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }



    /**
     * 获取签约合同地址
     */
    public void getMeterNoSignHint(Activity activity, String whereTag, String housePropertyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        String url = "https://api.example/v1/order/getSignContractUrl";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 获取可以接灵活派单工单人员列表
     */
    public void getFlexibleEmpList(Activity activity, String whereTag,String uuid,String workOrderNo,String serviceItemClass,
                                          String latitude,String longitude, RequestListener listener){
        RequestParams params = new RequestParams();
        // Argument names differ from the keys sent: uuid goes as guid, workOrderNo as workOrderId
        // and serviceItemClass as serviceclassId.
        params.put("guid", uuid);
        params.put("workOrderId", workOrderNo);
        params.put("serviceclassId", serviceItemClass);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        String url = "https://api.example/v1/flexibleTeam/getFlexibleEmpList";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    public void getCanReceiveOrder(Activity activity, String whereTag,String workOrderNo,RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("workOrderNo",workOrderNo);
        String url = "https://api.example/v1/flexibleTeam/getFlexibleOrderInfo";
        RequestManager.getInstance().post(activity, whereTag, url, params, listener);
    }

    /**
     * 返回报告
     */
    public void getAiSafetyValveChecksList(String orderNoOrigin, Activity activity, String whereTag, String deviceNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        // orderNoOrigin is the endpoint address. Only deviceNo is sent.
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }
    /**
     * 返回报告 详情
     */
    public void getAiSafetyValveChecksInfo(String orderNoOrigin, Activity activity, String whereTag,String deviceNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo",deviceNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }

    /**
     *物业 返回报告 详情
     */
    public void getMasterDataAiSafetyValveCheckReport(String orderNoOrigin, Activity activity, String whereTag,String deviceNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // deviceNo is sent under recordId. The two report methods above send it under deviceNo.
        params.put("recordId",deviceNo);
        RequestManager.getInstance().post(activity, whereTag, orderNoOrigin, params, listener);
    }
}
