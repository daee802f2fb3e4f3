package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.SynOrderImageInfoBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each method builds a fresh RequestParams with string values only, so ints are turned into
 * decimal text, and hands it to the shared RequestManager. cancelAllTag is passed through
 * untouched and the response goes only to the listener.
 */
public class HttpRequestHelper {
    public void getOvertime(Activity activity,String cancelAllTag,int workOrderId,
                                   RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",workOrderId+"");
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/getOvertime", params,listener);
    }

    public void choiceOvertime(Activity activity,String cancelAllTag,int workOrderId,String overTime,
                                   RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",workOrderId+"");
        params.put("overTime",overTime);
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/choiceOvertime", params,listener);
    }

    public void confirmOrderOver(Activity activity,String cancelAllTag,int workOrderId,String overTime,
                                   RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",workOrderId+"");
        params.put("overTime",overTime);
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/confirmOrderOver", params,listener);
    }

    /**
     * 主数据查询
     */
    public void queryMasterData(String API_NAME,Activity activity,String cancelAllTag,String searchContent,int type,
                                       String workOrderNo,RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("searchContent", searchContent);
        params.put("type", type + "");
        params.put("workOrderNo", workOrderNo);
        // resource is fixed at 0 for this search and is not taken from the caller.
        params.put("resource",0+"");
        RequestManager.getInstance().post(activity,cancelAllTag,"https://api.example/v1/blueCard/searchMasterInfoByContext",params,listener);
    }
    /**
     * 详细地址查询主数据信息
     */
    public void queryMasterDataAdress(String API_NAME,Activity activity,String cancelAllTag,String communityId,String building,String roomNo,String houseUnit,String communityName,RequestListener listener) {
        RequestParams params = new RequestParams();
        // Room number and unit that StringUtils.isNotEmpty rejects go out as "" instead of being
        // passed through. communityId, building and communityName are sent as given.
        roomNo = StringUtils.isNotEmpty(roomNo)?roomNo:"";
        houseUnit = StringUtils.isNotEmpty(houseUnit)?houseUnit:"";
        params.put("communityId", communityId);
        params.put("building",building);
        params.put("roomNo", roomNo);
        params.put("houseUnit", houseUnit);
        // resource is always 0, the same value the content search in queryMasterData sends.
        params.put("resource",0+"");
        params.put("communityName",communityName);
        RequestManager.getInstance().post(activity,cancelAllTag, "https://api.example/v1/blueCard/searchMasterInfoByhousePropertyAddress", params, listener);
    }


    public void relevanceUserHorse(String API_NAME, Activity activity, String cancelAllTag, int currentWorkOrderId, String connectTheHousePropertyId, RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("workOrderId",String.valueOf(currentWorkOrderId));
        params.put("housePropertyId",connectTheHousePropertyId);
        // Linking a user to a house property goes through postOnlyOne, while cancelling the link
        // below uses plain post.
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag,"https://api.example/v1/order/connectUserAndHousePropertyRelation", params, listener);
    }

    public void cancleRelevanceUserHorse(String API_NAME, Activity activity, String cancelAllTag,String userId,String housePropertyId,String workOrderId,String relationCancelReason, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("userId", String.valueOf(userId));
        params.put("relationCancelReason",relationCancelReason);
        params.put("housePropertyId",housePropertyId);
        params.put("workOrderId",workOrderId);
        RequestManager.getInstance().post(activity,cancelAllTag,"https://api.example/v1/order/cancelUserAndHousePropertyRelation", params, listener);
    }

    /**
     * 历史工单详情
     */
    public void historyOrderDetail(String API_NAME,Activity activity,String cancelAllTag,int workOrderId,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager.getInstance().post(activity,cancelAllTag, "https://api.example/v1/workBench/orderHistory/detail", params, listener);
    }

    public void synImageInfo(Activity activity, String cancelAllTag, SynOrderImageInfoBean synOrderImageInfoBean,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", synOrderImageInfoBean.workOrderId + "");
        // Text info fields are only sent when non-empty, so a null or "" value leaves the key out
        // of the request rather than sending a blank.
        if (!TextUtils.isEmpty(synOrderImageInfoBean.liveSituationImgInfo)){
            params.put("liveSituationImgInfo",synOrderImageInfoBean.liveSituationImgInfo);
        }
        if(synOrderImageInfoBean.liveSituationImg != null && synOrderImageInfoBean.liveSituationImg.size() > 0){
            // Image keys are numbered from 1, not 0: a list of three paths gives
            // liveSituationImg1, liveSituationImg2 and liveSituationImg3. A null or empty list
            // adds no keys at all. The same rule holds for every list below.
            for(int i = 1;i< synOrderImageInfoBean.liveSituationImg.size() + 1;i++){
                params.put("liveSituationImg"+i, synOrderImageInfoBean.liveSituationImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.meterReadImgInfo)){
            params.put("meterReadImgInfo",synOrderImageInfoBean.meterReadImgInfo);
        }
        if(synOrderImageInfoBean.meterReadImg != null && synOrderImageInfoBean.meterReadImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.meterReadImg.size() + 1;i++){
                params.put("meterReadImg"+i, synOrderImageInfoBean.meterReadImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.meterOperationHistoryImgInfo)){
            params.put("meterOperationHistoryImgInfo",synOrderImageInfoBean.meterOperationHistoryImgInfo);
        }
        if(synOrderImageInfoBean.meterOperationHistoryImg != null && synOrderImageInfoBean.meterOperationHistoryImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.meterOperationHistoryImg.size() + 1;i++){
                params.put("meterOperationHistoryImg"+i, synOrderImageInfoBean.meterOperationHistoryImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.hiddenDangerOrderImgInfo)){
            params.put("hiddenDangerOrderImgInfo",synOrderImageInfoBean.hiddenDangerOrderImgInfo);
        }
        if(synOrderImageInfoBean.hiddenDangerOrderImg != null && synOrderImageInfoBean.hiddenDangerOrderImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.hiddenDangerOrderImg.size() + 1;i++){
                params.put("hiddenDangerOrderImg"+i, synOrderImageInfoBean.hiddenDangerOrderImg.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.hiddenDangerOrderImgImproveInfo)){
            params.put("hiddenDangerOrderImgImproveInfo",synOrderImageInfoBean.hiddenDangerOrderImgImproveInfo);
        }
        if(synOrderImageInfoBean.hiddenDangerOrderImgImprove != null && synOrderImageInfoBean.hiddenDangerOrderImgImprove.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.hiddenDangerOrderImgImprove.size() + 1;i++){
                params.put("hiddenDangerOrderImgImprove"+i, synOrderImageInfoBean.hiddenDangerOrderImgImprove.get(i - 1));
            }
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.workOrderSignatureInfo)){
            params.put("workOrderSignatureInfo",synOrderImageInfoBean.workOrderSignatureInfo);
        }
        // The signature is a single value but still takes the numbered form
        // workOrderSignatureImg1, matching the list-based keys.
        if (synOrderImageInfoBean.workOrderSignatureImg != null){
            params.put("workOrderSignatureImg1", synOrderImageInfoBean.workOrderSignatureImg);
        }

        if (!TextUtils.isEmpty(synOrderImageInfoBean.insuranceCertificateInfo)){
            params.put("insuranceCertificateInfo",synOrderImageInfoBean.insuranceCertificateInfo);
        }
        if(synOrderImageInfoBean.insuranceCertificateImg != null && synOrderImageInfoBean.insuranceCertificateImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.insuranceCertificateImg.size() + 1;i++){
                params.put("insuranceCertificateImg"+i, synOrderImageInfoBean.insuranceCertificateImg.get(i - 1));
            }
        }
        if (!TextUtils.isEmpty(synOrderImageInfoBean.pivotalPlaceRecordImgInfo)){
            params.put("pivotalPlaceRecordImgInfo",synOrderImageInfoBean.pivotalPlaceRecordImgInfo);
        }
        if(synOrderImageInfoBean.pivotalPlaceRecordImg != null && synOrderImageInfoBean.pivotalPlaceRecordImg.size() > 0){
            for(int i = 1;i< synOrderImageInfoBean.pivotalPlaceRecordImg.size() + 1;i++){
                params.put("pivotalPlaceRecordImg"+i, synOrderImageInfoBean.pivotalPlaceRecordImg.get(i - 1));
            }
        }
        // Uses the same 60000 argument as the master-data and meter calls, since this request
        // carries every image of the order.
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag,60000,"https://api.example/v1/order/synImageInfo", params,listener);
    }

    /**
     * The request goes out with an empty params object, since the order is identified only by the
     * URL path.
     */
    public void payOrderDetail(String API_NAME, Activity activity, String cancelAllTag, int orderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The order id is the last path segment and the body is empty, e.g. orderId 42 posts to
        // .../order/payment-detail/42.
        String paymentDetailUrl = String.format("%s/%d", "https://api.example/v1/order/payment-detail", orderId);
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag,paymentDetailUrl,params,listener);
    }

    public void getOrderSltats(String API_NAME, Activity activity, String cancelAllTag, int workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId + "");
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/status", params, listener);
    }

    public void getBuyGasHistory(String API_NAME, Activity activity,String cancelAllTag,String meterId,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterId", meterId + "");
        params.put("index",index+"");
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/blueCard/purchaseHistorySearch", params, listener);
    }

    public void purchaseHistorySearch(String API_NAME, Activity activity,String cancelAllTag,String companyCodeNo,String meterSerialNo,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyCodeNo", companyCodeNo);
        params.put("meterSerialNo",meterSerialNo);
        params.put("index",index+"");

        RequestManager.getInstance().post(activity, cancelAllTag,"https://api.example/v1/checkMeter/purchaseHistorySearch", params, listener);
    }


    public void getPayHistory(String API_NAME, Activity activity,String cancelAllTag,String meterId,int index,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterId", meterId);
        params.put("index",String.valueOf(index));
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/blueCard/payHistorySearch", params, listener);
    }

    public void ordinaryPaymentHistorySearch(String API_NAME, Activity activity,String cancelAllTag,String companyCodeNo,String meterSerialNo,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyCodeNo", companyCodeNo);
        params.put("meterSerialNo",meterSerialNo);
        params.put("index",index+"");

        RequestManager.getInstance().post(activity, cancelAllTag,"https://api.example/v1/checkMeter/ordinaryPaymentHistorySearch", params, listener);
    }

    /**
     * 获取用气记录
     */
    public void getUseHistory(String API_NAME, Activity activity,String cancelAllTag,String meterId,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterId", meterId);
        params.put("index", String.valueOf(index));
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/blueCard/gasHistoryListSearch", params, listener);
    }

    public void getEmpInfo(String API_NAME, Activity activity,String cancelAllTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/empinfo/empInfo", params, listener);
    }


    public void ordinaryWithGasHistorySearch(String API_NAME, Activity activity,String cancelAllTag,String companyCodeNo,String meterSerialNo,int index, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyCodeNo", companyCodeNo);
        params.put("meterSerialNo",meterSerialNo);
        params.put("index",index+"");

        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/checkMeter/ordinaryWithGasHistorySearch", params, listener);
    }

    /**
     * 同步服务器时间
     */
    public void getInfoTime(String API_NAME, Activity activity, String cancelAllTag, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Server time uses 4 * 1000, far below the 60000 given to the upload calls, so a slow
        // answer here is given up on sooner.
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, 4 * 1000,"https://api.example/v1/server/info/time", params,listener);
    }

    public void getReleaseEmp(String API_NAME, Activity activity, String cancelAllTag, String workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The value passed as workOrderId is sent under the key guid.
        params.put("guid", workOrderId);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, "https://api.example/v1/order/releaseEmp", params, listener);
    }

    /**
     * 同步主数据
     */
    public void synMasterData(String API_NAME,Activity activity,String cancelAllTag,EmpHousePropertyPo housePropertyInfo,String isGoldCard,RequestListener listener) {
        RequestParams params = new RequestParams();


        EmpCustomerPo customerInfo = housePropertyInfo.getCustomer();

        // Label sets are flattened into comma-joined strings on the passed objects before
        // serialization, e.g. {"3","8"} becomes "3,8" in customerLabel. A null or empty set leaves
        // the existing label field as it was.
        Set<String> customerBraceletEntities = customerInfo.getCustomerLabelIds();
        if (customerBraceletEntities != null && !customerBraceletEntities.isEmpty()) {
            String customerLabelIds = StringUtils.join(customerBraceletEntities.iterator(), ',');
            customerInfo.setCustomerLabel(customerLabelIds);
        }
        Set<String> houseBraceletEntities = housePropertyInfo.getHouseLabels();
        if (houseBraceletEntities != null && !houseBraceletEntities.isEmpty()) {
            String houseLabelIds = StringUtils.join(houseBraceletEntities.iterator(), ',');
            housePropertyInfo.setHouseLabel(houseLabelIds);
        }

        // Keep these references before the lists are swapped out below, or the originals would be
        // lost for equipmentInfo and familyRolesInfo.
        List<EmpEquipmentInfoPo> equipmentInfos= housePropertyInfo.getEquipmentInfos();
        List<FamilyRolesInfoPo> familyRolesInfoPos = housePropertyInfo.getFamilyRolesInfoPoList();
        // Overwrites customerType on the caller's customer object with 1 before it is serialized,
        // whatever it held before.
        customerInfo.setCustomerType(new Integer(1));
        // Each part of the master data is sent as its own JSON string field, so the server
        // receives several separate documents and not one combined object.
        params.put("customerInfo", JSON.toJSONString(customerInfo));
        params.put("familyRolesInfo", JSON.toJSONString(familyRolesInfoPos));
        // houseInfo is serialized with the equipment and family-role lists emptied, so those lists
        // are not nested inside it; they are sent on their own under equipmentInfo and
        // familyRolesInfo.
        housePropertyInfo.setEquipmentInfos(new ArrayList());
        housePropertyInfo.setFamilyRolesInfoPoList(new ArrayList());
        params.put("houseInfo", JSON.toJSONString(housePropertyInfo));
        housePropertyInfo.setEquipmentInfos(equipmentInfos);
        params.put("equipmentInfo", JSON.toJSONString(equipmentInfos));
        params.put("facilitiesInfo", JSON.toJSONString(housePropertyInfo.getFacilitiesInfo()));
        params.put("meterInfo", JSON.toJSONString(housePropertyInfo.getMeterInfos()));
        params.put("buildingId", "" + housePropertyInfo.getBuildingId());
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/master-data/create", params,listener);
    }

    /**
     * 创建表号信息
     */
    public void meterCreate(String API_NAME,Activity activity,String cancelAllTag,EmpMeterInfoPo empMeterInfoPo,RequestListener listener) {
        RequestParams params = new RequestParams();
        // The whole meter object is sent as one JSON string under meterInfo.
        params.put("meterInfo", JSON.toJSONString(empMeterInfoPo));
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/master-data/meter/create", params,listener);
    }


    /*
     * 查询远程表信息
     */
    public void findRemoteMeterForEmp(String API_NAME,Activity activity, String cancelAllTag, String meterCode,
                                             RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterCodeId", meterCode);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/iot/detail", params,listener);
    }

    /*
     * 保存远程表信息
     */
    public void saveMeterInstructions(String API_NAME,Activity activity, String cancelAllTag, String meterCode,
                                             String meterVolume,String ractualSteel,String valveTag,
                                             RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterCodeId", meterCode);
        params.put("cityId", meterVolume);
        params.put("realSteelGrade", ractualSteel);
        params.put("valveType", valveTag);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/iot/saveMeterInstructions", params,listener);
    }

    /*
     * 远程表指令下发
     */
    public void meterInstructions(String API_NAME,Activity activity, String cancelAllTag, String meterCodeId,
                                         String cityId,String realSteelGrade,
                                         RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("meterCodeId", meterCodeId);
        params.put("cityId", cityId);
        params.put("realSteelGrade", realSteelGrade);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/iot/meterInstructions", params,listener);
    }


    /**
     * 查询表号信息
     */
    public void meterQuery(String API_NAME,Activity activity,String cancelAllTag,String housePropertyId,String meterId,RequestListener listener) {
        RequestParams params = new RequestParams();
        // MessageFormat puts the String arguments into the path as they are, e.g. housePropertyId
        // "12" and meterId "7" give .../master-data/meter/12/7. A single quote added to this
        // pattern would be treated as quoting by MessageFormat and would have to be doubled.
        String meterUrl = MessageFormat.format("https://api.example/v1/master-data/meter/{0}/{1}",
                housePropertyId, meterId);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, 60000, meterUrl, params, listener);
    }

    /**
     * 创建设备信息
     */
    public void equipmentCreate(Activity activity,String cancelAllTag, EmpEquipmentInfoPo empEquipmentInfoPo,RequestListener listener) {
        RequestParams params = new RequestParams();
        // The whole equipment object is sent as one JSON string under equipmentInfo.
        params.put("equipmentInfo", JSON.toJSONString(empEquipmentInfoPo));
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag,60000,"https://api.example/v1/master-data/equipment/create", params,listener);
    }


    /**
     * 查询设备信息
     */
    public void equipmentQuery(Activity activity,String cancelAllTag,String housePropertyId,String equipmentId,RequestListener listener) {
        RequestParams params = new RequestParams();
        // toString() is called on both ids, so a null id throws NullPointerException before any
        // request is made. Ids "12" and "5" give .../master-data/equipment/12/5.
        String equipmentUrl = MessageFormat.format("https://api.example/v1/master-data/equipment/{0}/{1}",
                housePropertyId.toString(), equipmentId.toString());
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, 60000, equipmentUrl, params, listener);
    }

    public void getStockByMaterialId(String API_NAME, Activity activity, String cancelAllTag, Integer stationId, String materialIds, RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("stationId", "" + stationId);
        params.put("materialIdsJSON", materialIds);
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example//v1/workBench/material/getStockCount", params, listener);
    }

    public void  queryMasterOnline(String API_NAME, Activity activity, String cancelAllTag, String housePropertyId, RequestListener listener){
        RequestParams params = new RequestParams();
        params.put("housePropertyId",housePropertyId);
        RequestManager.getInstance().postOnlyOne(activity,cancelAllTag, "https://api.example//v1/workBench/orderHistory/master/request", params, listener);
    }

    /**
     * 提醒下载基础数据
     * @param listener
     */
    public void remindDownloadBasicData(String API_NAME, Activity activity, String cancelAllTag, String updateTime, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("updateTime", updateTime);
        RequestManager.getInstance().postOnlyOne(activity, cancelAllTag, "https://api.example/v1/basicdata/remindDownloadBasicData", params, listener);
    }
    /**
     * 获取站点
     * @param API_NAME
     * @param activity
     * @param cancelAllTag
     * @param listener
     */
    public void selectStations(String API_NAME, Activity activity, String cancelAllTag, String serviceCompanyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("serviceCompanyId", serviceCompanyId);
        RequestManager.getInstance().post(activity, cancelAllTag, "https://api.example/v1/order/selectStations", params, listener);
    }

    /**
     * 接单权限判断
     * @param API_NAME
     * @param activity
     * @param cancelAllTag
     * @param serviceClassId
     * @param listener
     */
    public void checkServiceClass(String API_NAME, Activity activity, String cancelAllTag, String serviceClassId, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The city comes from the logged-in user held by BaseApplication, which must be non-null
        // here, e.g. cityId 10 and serviceClassId "3" give .../service/class/10/3.
        String url = "https://api.example/v1/order/check/service/class/" + BaseApplication.getInstance().getUserBean().cityId
                + "/" + serviceClassId;
        RequestManager.getInstance().post(activity, cancelAllTag, url, params, listener);
    }

    /**
     * 特殊任务包接口
     * @param API_NAME
     * @param activity
     * @param cancelAllTag
     * @param listener
     */
    public void specialTaskList(String API_NAME, Activity activity, String cancelAllTag, int empId, RequestListener listener){
        // The user is read back from shared preferences rather than from BaseApplication. If
        // nothing is stored or serviceCompanyId is blank, serviceCompanyId is sent as an empty
        // string and the call still goes out.
        String userStr = SpUtil.getShareData("UserBean");
        UserBean usrBean = JsonUtils.object(userStr, UserBean.class);
        RequestParams params = new RequestParams();
        params.put("empId", "" + empId);
        // TextUtils.isEmpty covers both null and "", so either case ends up as the same empty
        // value.
        params.put("serviceCompanyId", usrBean != null && !TextUtils.isEmpty(usrBean.serviceCompanyId) ? "" + usrBean.serviceCompanyId : "");
        // This call goes to a different host from every other method in this class.
        RequestManager.getInstance().post(activity, cancelAllTag, "https://security.example/ssc/v1/specialtask/list", params, listener);
    }
}
