package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.PressureMonitoringReq;
import com.pridezo.emp.bean.ServiceIdBean;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import java.util.HashMap;
import java.util.List;

/**
 * Each method builds a fresh RequestParams, fills it from its arguments and posts it to a fixed
 * endpoint through the RequestManager singleton, passing activity, tag and the listener straight
 * through. The class holds no state, so one instance can be shared or a new one made per call. No
 * method returns a value; results arrive only through the listener.
 */
public class HttpRequestHelper {

    /**
     * 上门位置告警接口
     *
     * @param activity
     * @param tag
     * @param workOrderId    工单id
     * @param realLongitude  当前经度
     * @param realLatitude   当前纬度
     * @param operateType    操作类型
     * @param requestListner
     */
    public void theDoorWarning(final Activity activity, final String tag, final String workOrderId, final String realLongitude, final String realLatitude, final String operateType,
                                    final RequestListener requestListner) {
        RequestParams params = new RequestParams();
        // token and appKey are read from BaseApplication on every call, so they reflect the
        // session that is current at that moment.
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("workOrderId", workOrderId);
        params.put("realLongitude", realLongitude);
        params.put("realLatitude", realLatitude);
        params.put("operateType", operateType);

        String url = "https://app.example/v1/order/orderPositionWarn";
        RequestManager.getInstance().post(activity, tag, url, params, requestListner);
    }


    /**
     * 时长告警接口
     */

    public void timeWarning(final Activity activity, final String tag, final String workOrderId, final List<ServiceIdBean> serviceClassIdList,
                                 final RequestListener requestListner) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        // fastjson2 serializes the whole list into one JSON array string under orderOperateWarnVO.
        // The server gets a single form field, not one field per ServiceIdBean, and an empty list
        // goes out as "[]".
        params.put("orderOperateWarnVO", JSON.toJSONString(serviceClassIdList));


        String url = "https://app.example/v1/order/orderOperateTimeWarn";
        RequestManager.getInstance().post(activity, tag, url, params, requestListner);
    }

    /**
     * 服务分类收藏查询
     * @param workInventoryAddress
     * @param activity
     * @param cityId
     * @param companyId
     * @param tag
     * @param requestListener
     */
    public void getCollectQuery(String workInventoryAddress, Activity activity, String cityId, String companyId,
                                String tag, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // token and appKey are read at call time, as in theDoorWarning. cityId and companyId are
        // sent as given.
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("cityId", cityId);
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/empServiceClassCollectQuery", params, requestListener);
    }

    /**
     * 服务分类收藏提交
     */
    public void putCollectQuery(String workInventoryAddress, Activity activity,String tag, String orderId, int pageNo,
                                     String key, int size, int eig, int date, String companyId, String cityId,final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        new HashMap<String, String>();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("id", orderId);
        params.put("bigClassId", "" + pageNo);
        // "" + key turns a null key into the four-character text "null" instead of leaving
        // deviceId out. The int arguments become decimal text, so a size of 12 is sent as "12".
        params.put("deviceId", "" + key);
        params.put("serviceClassId", "" + size);
        params.put("serviceItemId", "" + eig);
        params.put("status", "" + date);
        params.put("companyId", companyId);
        params.put("cityId", cityId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/empServiceClassCollect",
                params, requestListener);

    }

    /**
     * 服务项删除接口
     */
    public void putCollectQueryDelete(String workInventoryAddress, Activity activity, String tag, Integer orderId, int pageNo,
                                            String key, int size, int eig, int date, final RequestListener requestListener) {
        // Posts to the same empServiceClassCollect endpoint as putCollectQuery with the same keys,
        // except companyId and cityId, which this method never sends.
        RequestParams params = new RequestParams();
        new HashMap<String, String>();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        // orderId is an Integer, so orderId + "" sends the text "null" when it is null, and "42"
        // when it is 42.
        params.put("id",orderId+"");
        params.put("bigClassId", "" + pageNo);
        params.put("deviceId", "" + key);
        params.put("serviceClassId", "" + size);
        params.put("serviceItemId", "" + eig);
        params.put("status", "" + date);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/empServiceClassCollect",
                params, requestListener);
    }

    /**
     * 获取小标签返回的URl地址接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param phone
     * @param sourceHouseCodeNo
     * @param type
     * @param requestListener
     */
    public void getBigDataLabelSmallUrl(String workInventoryAddress, Activity activity,
                                        String tag, String phone, String sourceHouseCodeNo, String type, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // phone is sent under the key "mobile". The server sees the key, not the parameter name.
        params.put("mobile", phone);
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        params.put("type", type);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/getBigDataLabelSmallUrl",
                params, requestListener);
    }

    /**
     * 创建电联获取信息接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param dispatchOrder
     * @param requestListener
     */
    public void createConnectionOrderList(String workInventoryAddress, Activity activity, String tag,
                                          String dispatchOrder, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // dispatchOrder is sent under the key localOrderNo.
        params.put("localOrderNo", dispatchOrder);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/access/selectTemplate",
                params, requestListener);
    }


    public void subAudioData(String workInventoryAddress, Activity activity, String tag, String workerOrderId, String orderType, String recordingDuration, String recordingSummary, String recordingRemark,
                             final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workerOrderId);
        params.put("orderType", orderType);
        params.put("recordingDuration", recordingDuration);
        params.put("recordingSummary", recordingSummary);
        params.put("recordingRemark", recordingRemark);
        RequestManager.getInstance().post(activity, tag,"https://app.example//v1/order/saveRecordingRecord",
                params, requestListener);
    }

    /**
     * 获取回收记录列表首页接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param empId
     * @param empStationsCode
     * @param companyId
     * @param basicDataStationIds
     * @param requestListener
     */
    public void getRecycleList(String workInventoryAddress, Activity activity, String tag, String empId, String empStationsCode, String companyId, String basicDataStationIds,
                               final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        // empStationsCode is sent as stationIds, and basicDataStationIds is sent under its own
        // name.
        params.put("stationIds", empStationsCode);
        params.put("companyId", companyId);
        params.put("basicDataStationIds", basicDataStationIds);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/workBench/material/reclaimQuery",
                params, requestListener);
    }

    /**
     * 回收记录明细接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param dispointId
     * @param empId
     * @param requestListener
     */
    public void createRecycling_Details(String workInventoryAddress, Activity activity, String tag, String dispointId, String empId,
                                        final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // dispointId is sent as reclaimId, which is the same key that createRECYCLE_Judgmen uses
        // for confirmation.
        params.put("reclaimId", dispointId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag,"https://app.example/v1/workBench/material/reclaimDetail",
                params, requestListener);
    }

    /**
     * 确认回收接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param reclaimId
     * @param empId
     * @param requestListener
     */
    public void createRECYCLE_Judgmen(String workInventoryAddress, Activity activity, String tag, String reclaimId, String empId, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("reclaimId", reclaimId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/workBench/material/confirmReclaim",
                params, requestListener);
    }

    /**
     * 人库拉取库存接口
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param materialList
     * @param empAllMaterialList
     * @param requestListener
     */
    public void getPull_inventory(String workInventoryAddress, Activity activity, String tag, String materialList, String empAllMaterialList, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Both values arrive as prepared strings and are sent as they are. This method does no
        // serialization.
        params.put("materialList", materialList);
        params.put("empAllMaterialList", empAllMaterialList);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/workBench/material/locationStoragePull", params, requestListener);
    }

    /**
     * 服务项和场景的基础数据
     *
     * @param workInventoryAddress
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void serviceItemSceneBasicData(String workInventoryAddress, Activity activity, String tag, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Posts an empty parameter set. This method adds no fields of its own.
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/basicdata/getStandardOperateFlowData", params, requestListener);
    }

    /**
     * Every field is read from bean, so a null bean throws NullPointerException before anything is
     * posted. pressureDrop and equipmentCheckType are turned into text with + "", so a value of 3
     * goes out as "3"; the other fields are put as they are.
     */
    public void saveHoldPressureDetectionData(String workInventoryAddress, Activity activity, String tag, PressureMonitoringReq bean, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", bean.housePropertyId);
        params.put("initialPressure", bean.initialPressure);
        params.put("finalPressure", bean.finalPressure);
        params.put("initialPressureCheckTime", bean.initialPressureCheckTime);
        params.put("finalPressureCheckTime", bean.finalPressureCheckTime);
        params.put("pressureDrop", bean.pressureDrop + "");
        params.put("checkResult", bean.checkResult);
        params.put("communityId", bean.communityId);
        params.put("equipmentCheckType", bean.equipmentCheckType + "");
        // 只有保压监测类型才上传压力位置
        if (bean.equipmentCheckType == TestingType.PRESSURE_MONITORING.code) {
            // pressurePosition is turned into text with + "", so it goes out as a string even when
            // the field is numeric.
            params.put("pressurePosition", bean.pressurePosition + "");
        }
        // personalPlanState is put only when it is non-null, so a null value leaves the key out of
        // the request rather than sending it.
        if (bean.personalPlanState != null) {
            params.put("personalPlanState", bean.personalPlanState);
        }
        params.put("checkTime", bean.checkTime);
        params.put("deviceId", bean.deviceId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/detection/saveHoldPressureDetectionData", params, requestListener);
    }

    /**
     * 获取小区的数量
     */
    public void findCommunityInfoByEmpId(String workInventoryAddress, Activity activity, String tag, String communityName,
                                         final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // empId is read from BaseApplication at call time and turned into text. This endpoint and
        // the other ssc paths go to the safety host, not the app host.
        params.put("empId", BaseApplication.getInstance().getEmpId() + "");
        params.put("communityName", communityName);
        RequestManager.getInstance().post(activity, tag, "https://safety.example/ssc/specialTaskDetail/findCommunityInfoByEmpId",
                params, requestListener);
    }


    /**
     * 查询各个状态下各自的数量
     * */

    public void findCountByTaskState(String workInventoryAddress, Activity activity, String tag, String communityId, String personalPlanState,
                                         final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("personalPlanState", personalPlanState);
        RequestManager.getInstance().post(activity, tag, "https://safety.example/ssc/specialTaskDetail/findCountByTaskState",
                params, requestListener);
    }

    /**
     * 管道检测设备升级接口
     * @param url
     * @param activity
     * @param tag
     * @param chipId
     * @param requestListener
     */
    public void deviceGprade(String url, Activity activity, String tag, String chipId, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // chipId is sent under the key "chip".
        params.put("chip", chipId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/detection/device/version",
                params, requestListener);
    }

    /**
     * 查询任务对应的用户数量
     * @param url
     * @param activity
     * @param tag
     * @param communityId
     * @param s
     * @param requestListener
     */
    public void searchHouseholds(String url, Activity activity, String tag, String communityId, String s, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        // s is sent as it is under buildingCodeIds, and communityId is sent under its own name.
        params.put("buildingCodeIds", s);
        // cityId comes from the current user bean, not from the caller. A null getUserBean()
        // throws NullPointerException before anything is sent.
        params.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/detection/city/community/building/households",
                params, requestListener);
    }

    /**
     * 提交管道检测数据
     * @param url
     * @param activity
     * @param tag
     * @param communityId
     * @param s
     * @param requestListener
     */
    public void devicePressureSubmit(String url, Activity activity, String tag, String communityId, String s, String movePressure,
                                     String movePressureCheckTime, String checkResult,String equipmentCheckType,String houseCodeId,String deviceId, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        // s is sent under buildingCodeIds, the same key that searchHouseholds uses.
        params.put("buildingCodeIds", s);
        params.put("movePressure", movePressure);
        params.put("movePressureCheckTime", movePressureCheckTime);
        params.put("checkResult", checkResult);
        params.put("equipmentCheckType",equipmentCheckType);

        // checkTime is not taken from the caller. It is the device clock at the moment of the
        // call, in milliseconds since the Unix epoch, sent as decimal text. Calling again with the
        // same arguments therefore sends a different checkTime.
        params.put("checkTime", System.currentTimeMillis()+"");
        params.put("houseCodeId", houseCodeId);
        params.put("deviceId", deviceId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/detection/result/submit",
                params, requestListener);
    }

    /**
     * 获取验证码
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getLogonVerifyCodeImg(String url, Activity activity, String tag, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Posts an empty parameter set. This method adds no fields.
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/empinfo/getLogonVerifyCodeImg",
                params, requestListener);
    }
    //查询拆分单数据
    public void getOrderList(String completedOrderCount, Activity activity, String tag, String orderType, String orderId, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("orderType", orderType);
        params.put("orderId", orderId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v2/splitOrder/querySplitOrder",
                params, requestListener);
    }
    public void getOrderListStatus(String address, Activity activity, String tag, String workOrderListString, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("workOrderList", workOrderListString);
        // This status query uses the v3 path while the other split-order calls use v2, so changing
        // one version does not move the others.
        RequestManager.getInstance().post(activity, tag, "https://app.example/v3/splitOrder/querySplitOrderPayStatus",
                params, requestListener);
    }
    //提交支付
    public void payOrder(String completedOrderCount, Activity activity, String tag, String workOrderNo, String marketFlag, String saleOrderNo, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("marketFlag", marketFlag);
        params.put("saleOrderNo", saleOrderNo);


        RequestManager.getInstance().post(activity, tag, "https://app.example/v2/splitOrder/splitOrderPay",
                params, requestListener);
    }
    public void splitOrder(String address, Activity activity, String tag, String splitOrderInfo, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("splitOrderInfo", splitOrderInfo);


        // The split itself goes under /work/orders/v2, which is a different path prefix from the
        // /v2/splitOrder query, pay and rollback calls.
        RequestManager.getInstance().post(activity, tag, "https://app.example/work/orders/v2/splitOrder",
                params, requestListener);
    }

    public void splitOrderRollBack(String address, Activity activity, String tag, int orderType, int orderId, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // Both ints become decimal text, so an orderId of 1058 is sent as "1058".
        params.put("orderType", orderType+"");
        params.put("orderId", orderId+"");


        RequestManager.getInstance().post(activity, tag, "https://app.example/v2/splitOrder/splitOrderRollBack",
                params, requestListener);
    }

    public void getStorageByCompanyId(String url, Activity activity, String tag, String serviceClassification, String systemInventory, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // The keys differ from the parameter names: serviceClassification is sent as
        // serviceCompanyId, and systemInventory as materialIds.
        params.put("serviceCompanyId", serviceClassification);
        params.put("materialIds", systemInventory);


        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/workBench/material/getStorageByCompanyId",
                params, requestListener);
    }

    public void externalEnvironment(String workInventoryAddress, Activity activity, String tag, String workOrderId, String sceneCondition, String sceneImageUrl, String serviceClassId, String tranferOrderFlag, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("sceneCondition", sceneCondition);
        params.put("sceneImageUrl", sceneImageUrl);
        params.put("serviceClassId", serviceClassId);
        params.put("tranferOrderFlag", tranferOrderFlag);


        RequestManager.getInstance().post(activity, tag, "https://app.example/work/orders/action/sync/externalEnvironment",
                params, requestListener);
    }

    public void getDeviceStatus(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);


        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/alarm/test/getDeviceStatus",
                params, requestListener);
    }

    public void  startTest(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);


        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/alarm/test/startTest",
                params, requestListener);
    }

    public void endTest(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);


        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/alarm/test/endTest",
                params, requestListener);
    }

    public void testSave(String url, Activity activity, String tag, String housePropertyId, String deviceNo, String reason, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        params.put("deviceNo", deviceNo);
        // result is fixed. Every save sends the text "1", and no argument changes it.
        params.put("result", 1+"");
        params.put("reason", reason);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/alarm/test/save",
                params, requestListener);
    }

    public void testQuery(String url, Activity activity, String tag, String deviceNo, int pageNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        // pageNo becomes decimal text, so page 2 goes out as "2".
        params.put("pageNo", pageNo+"");
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/alarm/test/query",
                params, requestListener);
    }

    public void customerAndAlarmInfoQuery(String url, Activity activity, String tag, String deviceNo, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/alarm/customerAndAlarmInfo/query",
                params, requestListener);
    }

    public void alarmInfoQuery(String url, Activity activity, String tag, String housePropertyId, final RequestListener  requestListener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/alarm/info/query",
                params, requestListener);
    }




    public void skillService(String workInventoryAddress, Activity activity, String tag, String jsonData, final RequestListener requestListner) {
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData);


        // Goes through postOnlyOne instead of post and passes 60 * 1000 = 60000 as its numeric
        // argument. skillService, getPersonalPlanState and getDeviceHint are the only methods here
        // that use this route.
        RequestManager.getInstance().postOnlyOne(activity, tag, 60 * 1000, "https://safety.example/ssc/v1/specialtask/skillService", params, requestListner);
    }

    public void getPersonalPlanState(String workInventoryAddress, Activity activity, String tag, final RequestListener requestListner) {
        RequestParams params = new RequestParams();
        // empId comes from the current user bean and is turned into text with + "". If
        // getUserBean() returns null, this throws NullPointerException before the request is
        // posted.
        params.put("empId", BaseApplication.getInstance().getUserBean().empId + "");
        RequestManager.getInstance().postOnlyOne(activity, tag, 60 * 1000, "https://safety.example/ssc/v1/specialtask/getPersonalPlanState", params, requestListner);
    }


    /**
     * 燃气提示接口
     * */

    public void getDeviceHint(String workInventoryAddress, Activity activity, String tag, String houseCodeNo, String userLevelTaskDetailId, final RequestListener requestListner) {
        RequestParams params = new RequestParams();
        params.put("houseCodeNo", houseCodeNo);
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        RequestManager.getInstance().postOnlyOne(activity, tag, 60 * 1000, "https://app.example/v1/businessOpportunity/query", params, requestListner);
    }






    /**
     * 获取推荐时间
     */

    public void getRecommendTime(String address, Activity mActivity, String tag, String guid, String latitude, String longitude, String serviceclassId, String workOrderId, String mobileNo, String type, String sporadicBusinessFlag, final RequestListener requestListener) {
        RequestParams params = new RequestParams();

        params.put("guid", guid);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("serviceclassId", serviceclassId);
        params.put("workOrderId", workOrderId);
        params.put("mobileNo", mobileNo);
        params.put("type", type);
        params.put("sporadicBusinessFlag", sporadicBusinessFlag);

        RequestManager.getInstance().post(mActivity, tag, "https://app.example/v1/order/recommTime", params, requestListener);
    }

    /***
     * 修理师傅制单校验
     * */
    public void orderMaterialOperateCheck(String address, Activity mActivity, String tag, final RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Posts an empty parameter set. This method adds no fields.
        RequestManager.getInstance().post(mActivity, tag, "https://app.example/v1/order/orderMaterialOperateCheck", params, requestListener);
    }

    /***
     * 基础数据中的个人计划状态
     * */
    public void basicdataGetPersonalPlanState(String address, Activity mActivity, String tag, final RequestListener requestListener){
        RequestParams params = new RequestParams();
        // Posts an empty parameter set. This method adds no fields.
        RequestManager.getInstance().post(mActivity, tag, "https://app.example/v1/basicdata/getPersonalPlanState", params, requestListener);
    }
    /**
     * 根据户号获取小区单元楼栋楼层信息户号信息
     * */
    public void getMasterByPersonalPlanState(String address,Activity activity,String tag,String personalPlanState,String communityId, String building, String houseUnit, String roomNo, final RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("personalPlanState", personalPlanState);
        params.put("communityId", communityId);
        params.put("building", building);
        params.put("houseUnit", houseUnit);
        params.put("roomNo", roomNo);
        // empId comes from BaseApplication rather than from an argument, so the caller cannot ask
        // for another employee's id.
        params.put("empId", BaseApplication.getInstance().getEmpId()+"");

        RequestManager.getInstance().post(activity, tag, "https://safety.example/ssc/v1/specialTask/getMasterByPersonalPlanState", params, requestListener);
    }


    /**
     *修理师傅巡检设备拍照手动上传
     */
    public void submitTechnicalMeans(String url, Activity activity, String tag, String technicalMeansName, String technicalMeansPic, String houseCodeIds, final RequestListener requestListener) {
        RequestParams params = new RequestParams();

        params.put("technicalMeansName", technicalMeansName);
        params.put("technicalMeansPic", technicalMeansPic);
        params.put("houseCodeIds", houseCodeIds);

        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/submitTechnicalMeans", params, requestListener);
    }

    /***
     * 工单时间校验
     */
    public void getOrderTimeValid(String url, Activity activity, String tag, String expectEndTime, final RequestListener requestListener) {
        RequestParams params = new RequestParams();

        params.put("expectEndTime", expectEndTime);
        // expectEndTime is passed through as it is. This method neither parses nor checks its
        // format.
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/order/checkLongPeriodExpectEndTime", params, requestListener);
    }

    /*
     *
     * @Description 排行榜上的积分
     *
     */
    public void querySummaryAmountList(String url,Activity activity,String tag,String dimension,String excitateDate, String offset, String companyId,String empId, final RequestListener requestListener){
        RequestParams params = new RequestParams();

        // All five values are strings and are sent as they are. offset and excitateDate are not
        // converted here.
        params.put("dimension", dimension);
        params.put("excitateDate", excitateDate);
        params.put("offset", offset);
        params.put("companyId", companyId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/empExcitate/querySummaryAmountList", params, requestListener);
    }

}
