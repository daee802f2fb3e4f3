package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps HTTP calls to the server.
 */
public class HttpRequestHelper {

    /**
     * 特殊任务详情
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId
     * @param specialTaskId
     * @param communityId 小区ID
     * @param buildingName 楼号
     * @param unitName 单元
     * @param roomNo 户号
     * @param taskTag -1 表示不传
     * @param labelName
     * @param serveAddr
     * @param listener
     */
    public void specialTaskDetail(String url, Activity activity, String tagVelloy, int empId, int specialTaskId, String communityId, String buildingName, String unitName
            , String roomNo, int taskTag, String labelName, String serveAddr,RequestListener listener) {
        // Every optional filter is sent only when it is non-null and non-empty, because
        // TextUtils.isEmpty treats both the same way. taskTag is left out only when it is -1,
        // while empId and specialTaskId are always sent. Unlike the calls below, this one posts to
        // the url the caller passes in.
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("specialTaskId", specialTaskId + "");
        // Inside these branches the value is already non-empty, so appending "" leaves it
        // unchanged.
        if(!TextUtils.isEmpty(communityId)){
            params.put("communityId",communityId + "");
        }
        if(!TextUtils.isEmpty(buildingName)){
            params.put("buildingName",buildingName + "");
        }
        if(!TextUtils.isEmpty(unitName)){
            params.put("unitName",unitName + "");
        }
        if(!TextUtils.isEmpty(roomNo)){
            params.put("roomNo",roomNo + "");
        }
        if(!TextUtils.isEmpty(labelName)){
            params.put("labelName",labelName + "");
        }
        // Only -1 suppresses taskTag. Zero and other negative values are still sent, so -2 goes
        // out as "-2".
        if(taskTag!=-1){
            params.put("taskTag",taskTag + "");
        }
        if(!TextUtils.isEmpty(serveAddr)){
            params.put("serveAddr",serveAddr + "");
        }
        RequestManager.getInstance().post(activity, tagVelloy, url, params, listener);
    }
    /**
     * 查询搜索条件
     */
    public void findScreenCondition(String url, Activity activity, String tagVelloy, String jsonData, RequestListener listener){
        RequestParams requestParams = new RequestParams();
        // Joining with "" turns a null jsonData into the four-letter text "null" instead of
        // dropping the field. The same holds for every String or Integer joined with "" in this
        // class.
        requestParams.put("jsonData", jsonData + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://gas.vendor.example/amr/v1/app/readMeterPlanStatistics/queryConditionsList", requestParams, listener);
    }
    /**
     * 特殊任务排班
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId 人员ID
     * @param taskId 任务ID
     * @param servedId
     * @param specialTaskId
     * @param planTime
     * @param taskType 任务类型
     * @param listener
     */
    public void specialTaskPlan(String url, Activity activity, String tagVelloy, int empId, String taskId,
                                String servedId, int specialTaskId, String planTime, Integer taskType,RequestListener listener) {
        // All five fields are sent unconditionally, so a null taskId, servedId or planTime reaches
        // the server as "null".
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("taskId", taskId + "");
        params.put("servedId", servedId + "");
        params.put("specialTaskId", specialTaskId + "");
        params.put("planTime", planTime + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/specialtask/plan", params, listener);
    }

    /* 我的排单-待排单-特殊任务-回退
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param specialTaskId
     * @param listener
     */
    public void cancelPlanToDistribution(String url, Activity activity, String tagVelloy, String jsonData,int specialTaskId,RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData + "");
        params.put("specialTaskId", specialTaskId + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/specialtask/cancelPlanToDistribution", params, listener);
    }

    /*
     * 批量取消排班
     * */
    public void specialTaskCancel(Activity activity, String tagVelloy, int empId, String planJson, Integer cityId,   RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        // The planJson argument goes out under the key taskId.
        params.put("taskId", planJson + "");
        // cityId is an Integer, so a null value is sent as "null" through string conversion.
        params.put("cityId", cityId + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/batch/plan/cancel", params, listener);
    }
    /*
    * 特殊任务部分排班
    * */
    public void specialTaskPlanPart(Activity activity, String tagVelloy, int empId, String taskId, int specialTaskId, String planTime, Integer taskType,RequestListener listener) {
        // taskType is an Integer, so null is sent as "null" rather than as an empty value.
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("taskId", taskId + "");
        params.put("specialTaskId", specialTaskId + "");
        params.put("planTime", planTime + "");
        params.put("taskType", taskType + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/specialtask/plan/part", params, listener);
    }

    /**
     * 特殊任务全量排班
     *
     * @param activity
     * @param tagVelloy
     * @param empId
     * @param taskId
     * @param specialTaskId
     * @param planTime
     * @param taskType
     * @param listener
     */
    public void specialTaskPlanAll(Activity activity, String tagVelloy, int empId, String taskId, int specialTaskId, String planTime, Integer taskType, RequestListener listener) {
        // The fields match specialTaskPlanPart exactly and only the endpoint differs, so keep the
        // two in step when changing either.
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        params.put("taskId", taskId + "");
        params.put("specialTaskId", specialTaskId + "");
        params.put("planTime", planTime + "");
        params.put("taskType", taskType + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/specialtask/plan/all", params, listener);
    }


    /* 请求可排单的特殊任务天数
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId 用户id
     * @param listener
     */
    public void specialTaskPlanDays(String url, Activity activity, String tagVelloy, int empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/specialtask/plandays", params, listener);
    }

    /* 请求排单列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId 用户id
     * @param listener
     */
    public void planList(String url, Activity activity, String tagVelloy, int empId, RequestListener listener,String days) {
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        // days is put without the "" join, so a null value is handed to RequestParams unchanged.
        params.put("days", days);
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/plan/list", params, listener);
    }
    /**
     * 抢排单--查看详情
     * @param url
     * @param activity
     * @param tagVelloy
     * @param empId
     * @param date
     * @param listener
     */
    public void planInfo(String url, Activity activity, String tagVelloy, int empId, String date, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId+"");
        params.put("date", date);
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/plan/info", params, listener);
    }

    /**
     * 拉取特殊任务单
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonArray
     * @param listener
     */
    public void downloadSpecialTaskOrders(String url, Activity activity, String tagVelloy, List jsonArray, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The whole list is serialized by fastjson2 into one form field. The key is spelled
        // datailList here and in getSpecialTaskQuantity, and it must stay exactly as the endpoint
        // reads it.
        params.put("datailList",JSON.toJSONString(jsonArray));
        // Unlike getSpecialTaskQuantity, this call goes through postOnlyOne and passes the extra
        // value 60 * 1000, which is 60000.
        RequestManager.getInstance().postOnlyOne(activity, tagVelloy, 60 * 1000, "https://emp.vendor.example/v1/special/catchSpecialPlans", params, listener);
    }

    /**
     * 获取特殊任务数量
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param listener
     */
    public void getSpecialTaskQuantity(String url, Activity activity, String tagVelloy, List jsonData, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("datailList", JSON.toJSONString(jsonData));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/special/taskDetailQuantity", params, listener);
    }

    /**
     * 下载常规订单
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param listener
     */
    public void downloadNewOrders(String url, Activity activity, String tagVelloy, List jsonData, RequestListener listener) {
        RequestParams params = new RequestParams();
        // orderList is the same key that getNewOrderQuantity uses for its list.
        params.put("orderList", JSON.toJSONString(jsonData));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/newOrderList", params, listener);
    }



    /**
     * 获取常规订单数量
     *
     * @param url
     * @param activity
     * @param tagVelloy
     * @param jsonData
     * @param listener
     */
    public void getNewOrderQuantity(String url, SyncDataActivity activity, String tagVelloy, List jsonData, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("orderList", JSON.toJSONString(jsonData));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/newOrderQuantity", params, listener);
    }
    /**
     * 取消任务
     * @param url
     * @param activity
     * @param tagVelloy
     * @param taskId
     * @param reason
     * @param listener
     */
    public void cancelTask(String url, Activity activity, String tagVelloy, int taskId, String reason,RequestListener listener) {
        RequestParams params = new RequestParams();
        // The user is read from the stored "UserBean" entry on every call, not from the
        // parameters. cityId and empId therefore reflect whatever was saved there last.
        UserBean userBean = JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class);
        // taskId is converted with String.valueOf, so 0 is sent as "0" and is never omitted.
        params.put("userLevelTaskDetailId", String.valueOf(taskId));
        params.put("remark", reason);
        params.put("cityId", userBean.cityId);
        params.put("empId", String.valueOf(userBean.empId));
        RequestManager.getInstance().post(activity, tagVelloy, "https://sercurity.vendor.example/ssc/v1/plan/cancel", params, listener);
    }

    /**
     * 验证日程安排接口
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void checkScheduleDate(String url, Activity activity, String tagVelloy, RequestListener listener) {
        RequestParams params = new RequestParams();
        // No body fields are added, so the request carries only what RequestManager supplies.
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v2/automatedcomposition/checkScheduleDate", params, listener);
    }



    /**
     * 验证日程安排日期接口
     * @param url
     * @param activity
     * @param tagVelloy
     * @param date
     * @param listener
     */
    public void checkScheduleByDate(String url, Activity activity, String tagVelloy,String date, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("date", date);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v2/automatedcomposition/checkScheduleByDate", params, listener);
    }
    /**
     * 查询单量
     * @param url
     * @param activity
     * @param tagVelloy
     * @param date
     * @param listener
     */
    public void searchGtasksCount(String url, Activity activity, String tagVelloy, String date, RequestListener listener) {
        // When checkAppNet returns true, the method returns before any request is built and the
        // listener is never called. Callers must not wait for a callback in that case. The other
        // methods that start with this check behave the same way.
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("bookStartTime", date);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/selectGtasksCount", requestParams, listener);

    }

    /**
     * 查询待抢单列表数据是否已满
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void isGtasksMax(String url, Activity activity, String tagVelloy, RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/isGtasksMax", requestParams, listener);
    }
    /**
     * 加载抢单列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param type
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void searchGtasksPool(String url, Activity activity, String tagVelloy, String type, String pageNum, String pageSize,RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The filter and paging values go into a nested JSON object in the single field
        // taskPoolListVO, not as top-level fields. HashMap gives no fixed key order in that JSON.
        Map<String, String> map = new HashMap<>();
        map.put("flag", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        requestParams.put("taskPoolListVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/selectGtasksPool", requestParams, listener);
    }
    /**
     * 判断订单是否已被抢
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param listener
     */
    public void searchOrderIsCalled(String url, Activity activity, String tagVelloy, String workOrderId,RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/judgeOrderIsCalled", requestParams, listener);
    }
    /**
     * 日程安排 编辑
     * @param url
     * @param activity
     * @param tagVelloy
     * @param date
     * @param beginTime
     * @param endTime
     * @param createOrCancel true 添加
     * @param listener
     */
    public void handleSchedule(String url, Activity activity, String tagVelloy,String date ,String beginTime ,String endTime ,boolean createOrCancel,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", date);
        requestParams.put("beginTime", beginTime);
        requestParams.put("endTime", endTime);
        // true selects the add endpoint and false selects cancel. Both receive the same three
        // fields.
        String url_handle = createOrCancel ? "https://emp.vendor.example/v2/autonomy/schedule/add":"https://emp.vendor.example/v2/autonomy/schedule/cancel";
        RequestManager.getInstance().post(activity, tagVelloy, url_handle, requestParams, listener);
    }
    /**
     * 改派获取改派人员列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param lockEmpId
     * @param workOrderId
     * @param serviceClassId
     * @param workDateTime
     * @param stationId
     * @param guid
     * @param listener
     */
    public void getChangeDispatchWorker(String url, Activity activity, String tagVelloy, String lockEmpId, String workOrderId,String serviceClassId ,String workDateTime,String stationId ,String guid,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // All six values are nested as one JSON string under dispatchEmpListVO, not sent as
        // separate form fields.
        Map<String, String> map = new HashMap<>();
        map.put("workOrderId", workOrderId);
        map.put("serviceClassId", serviceClassId);
        map.put("workDateTime", workDateTime);
        map.put("lockEmpId", lockEmpId);
        map.put("stationId", stationId);
        map.put("guid", guid);
        requestParams.put("dispatchEmpListVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/getChangeDispatchWorker", requestParams, listener);
    }


    /**
     * 确认改派
     * @param url
     * @param activity
     * @param tagVelloy
     * @param guid
     * @param workOrderId
     * @param stationId
     * @param changeEmpId
     * @param dispatchReasonId
     * @param dispatchReason
     * @param expectBeginTime
     * @param expectEndTime
     * @param listener
     */
    public void changeDispatchOrder(String url, Activity activity, String tagVelloy, String guid, String workOrderId, String stationId, String changeEmpId, String dispatchReasonId, String dispatchReason, String expectBeginTime, String expectEndTime,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // All eight values are nested as one JSON string under dispatchOrderVO, so the server sees
        // a single field.
        Map<String, String> map = new HashMap<>();
        map.put("guid", guid);
        map.put("workOrderId", workOrderId);
        map.put("stationId", stationId);
        map.put("changeEmpId", changeEmpId);
        map.put("dispatchReasonId", dispatchReasonId);
        map.put("dispatchReason", dispatchReason);
        map.put("expectBeginTime", expectBeginTime);
        map.put("expectEndTime", expectEndTime);
        requestParams.put("dispatchOrderVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/changeDispatchOrder", requestParams, listener);
    }
    /**
     * 员工定位上传
     * @param url
     * @param activity
     * @param tagVelloy
     * @param longitude
     * @param latitude
     * @param listener
     */
    public void employeePosition(String url, Activity activity, String tagVelloy, String longitude ,String latitude,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // empId comes from BaseApplication, not from the caller, so it always matches the current
        // application state.
        requestParams.put("empId", BaseApplication.getInstance().getEmpId()+"");
        requestParams.put("longitude", longitude);
        requestParams.put("latitude", latitude);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/employeePosition", requestParams, listener);
    }

    /**
     * 允许被抢和不允许被抢
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param status
     * @param listener
     */
    public void changeCallStatus(String url, Activity activity, String tagVelloy, String workOrderId,String status,RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);
        requestParams.put("status", status);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/changeCallStatus", requestParams, listener);
    }

    /**
     * 获取订单调整时间
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void getChangeTime(String url, Activity activity, String tagVelloy,RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/taskListTimeTable", requestParams, listener);
    }

    /**
     * 抢单
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param yingyongPhone
     * @param bookStartTime
     * @param appointmentStartTime
     * @param appointmentEndTime
     * @param timeType
     * @param scene
     * @param listener
     */
    public void getGtask(String url, Activity activity, String tagVelloy, int workOrderId,String yingyongPhone,
                         String bookStartTime, String appointmentStartTime, String appointmentEndTime,
                         String timeType, String scene, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // The int workOrderId is converted with String.valueOf. bookStartTime is sent under the
        // key appointmentTime. This method does not make the checkAppNet check that getNoGtask
        // makes.
        Map<String, String> map = new HashMap<>();
        map.put("workOrderId", String.valueOf(workOrderId));//工单ID
        map.put("userMobileNo", yingyongPhone);//用户手机号
        map.put("appointmentTime", bookStartTime);//预约时间
        map.put("appointmentStartTime", appointmentStartTime);//枪到时间
        map.put("appointmentEndTime", appointmentEndTime);//枪到时间
        map.put("timeType", timeType);//枪到时间段
        map.put("scene", scene);//场景
        requestParams.put("getTaskVO", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/order/getGtask", requestParams, listener);
    }

    /**
     * 放弃抢单
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param mobileNo
     * @param reasonType
     * @param reason
     * @param listener
     */
    public void getNoGtask(String url, Activity activity, String tagVelloy, String workOrderId, String mobileNo,
                           String reasonType, String reason, RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The reasonType argument is sent under the key reasonId.
        requestParams.put("workOrderId", workOrderId);// 工单id
        requestParams.put("reasonId", reasonType);// 原因id
        requestParams.put("reason", reason);// 原因内容
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example//v1/order/doNotGetGtask", requestParams, listener);
    }
    /**
     * 单个商品详情
     * @param url
     * @param activity
     * @param tagVelloy
     * @param thirdOrderId
     * @param workOrderId
     * @param listener
     */
    public void goodsDetails(String url, Activity activity, String tagVelloy, String thirdOrderId,String workOrderId,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // Both ids are joined into the path without encoding, so they must not contain '/', '?' or
        // spaces. A null id becomes the path segment "null". The body stays empty.
        RequestManager.getInstance().postOnlyOne(activity, tagVelloy, "https://emp.vendor.example/v1/goods/details/"+thirdOrderId+"/"+workOrderId, requestParams, listener);
    }
    /**
     * 是否第三方供应商
     * @param url
     * @param activity
     * @param tagVelloy
     * @param mallMchId
     * @param listener
     */
    public void getThirdMall(String url, Activity activity, String tagVelloy,String mallMchId,RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        // mallMchId travels only in the path, and the body is empty.
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/suppliers/third/"+mallMchId, requestParams, listener);
    }

    /**
     *  C端机构门店下的员工提货列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param thirdOrderId
     * @param stationId
     * @param listener
     */
    public void getStoreSelect(String url, Activity activity, String tagVelloy,String thirdOrderId,int stationId,RequestListener listener) {
        if (checkAppNet(activity)){
            return;
        }
        RequestParams requestParams = new RequestParams();
        // stationId is an int turned into a path segment, so 12 yields
        // ".../third/<thirdOrderId>/12".
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/choose/store/third/"+thirdOrderId+"/"+String.valueOf(stationId), requestParams, listener);
    }
    /**
     * 商品列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param orderId
     * @param listener
     */
    public void goods(String url, Activity activity, String tagVelloy,String orderId,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // orderId is appended to the path as given, and a null value becomes "/goods/null".
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/" + orderId, requestParams, listener);
    }
    /**
     * 确认提货
     * @param activity
     * @param tagVelloy
     * @param pickupItems
     * @param goodsNo
     * @param listener
     */
    public void goodsPickup(Activity activity, String tagVelloy,String pickupItems,String goodsNo,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // pickupItems is passed through as the caller's string and is not re-serialized here.
        requestParams.put("pickupItems", pickupItems);
        requestParams.put("goodsNo", goodsNo);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/pickup", requestParams, listener);
    }

    /**
     * 已收货
     * @param url
     * @param activity
     * @param tagVelloy
     * @param materialId
     * @param listener
     */
    public void goodsConfirmRecieved(String url, Activity activity, String tagVelloy,String materialId,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // materialId travels only in the path, and the body is empty.
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/goods/confirm/recieved/"+materialId, requestParams, listener);
    }
    /**
     * 取消出库单
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param listener
     */
    public void mallOrderCancel(String url, Activity activity, String tagVelloy,String workOrderId,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // Only workOrderId is sent. It is put as given, without the "" join.
        requestParams.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/mall/mallOrderCancel", requestParams, listener);
    }
    /**
     * 商城商品安装
     * @param url
     * @param activity
     * @param tagVelloy
     * @param goodsId
     * @param workOrderId
     * @param bizMode
     * @param serviceItemJson
     * @param listener
     */
    public void goodsInstall(String url, Activity activity, String tagVelloy,String goodsId,String workOrderId,Integer bizMode,String serviceItemJson,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // The goodsId argument goes out under the plural key goodsIds.
        requestParams.put("goodsIds", goodsId);
        requestParams.put("workOrderId", workOrderId);
        requestParams.put("serviceItemJson", serviceItemJson);
        // This explicit branch makes a null bizMode go out as an empty string, where the "" join
        // used elsewhere would give "null".
        if (bizMode == null) {
            requestParams.put("bizMode", "");
        } else {
            requestParams.put("bizMode", String.valueOf(bizMode));
        }
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/mall/goodsInstall", requestParams, listener);
    }
    /**
     * 是否可点击完成施工按钮
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param goodsId
     * @param listener
     */
    public void whetherCanCommit(String url, Activity activity, String tagVelloy,String workOrderId,String goodsId,RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("workOrderId", workOrderId);
        // The goodsId argument goes out under the key goodsNo.
        requestParams.put("goodsNo", goodsId);
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/mall/whetherCanCommit", requestParams, listener);
    }


    /**
     * 历史订单列表
     * @param url
     * @param activity
     * @param tagVelloy
     * @param workOrderId
     * @param orderType
     * @param listener
     */
    public void getHistoryOrderByAddress(String url, Activity activity, String tagVelloy,int workOrderId,int orderType, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // Both ints are converted with String.valueOf and are always sent.
        requestParams.put("workOrderId", String.valueOf(workOrderId));
        requestParams.put("orderType", String.valueOf(orderType));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/workBench/orderHistory/queryByAddress", requestParams, listener);
    }


    /**
     * 模块显示开关
     * @param url
     * @param activity
     * @param tagVelloy
     * @param listener
     */
    public void allToggle(String url, Activity activity, String tagVelloy, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // No body fields are sent, so the result depends only on the session that RequestManager
        // carries.
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/moduleShow/allToggle", requestParams, listener);
    }

    /**
     * 查找启动图片
     */
    public void getStartImg(String url, Activity activity, String tagVelloy, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/ultimate/getStartImg", requestParams, listener);
    }

    /**
     * 极限施工 视频分类列表
     */
    public void videoClasssifyList(String url, Activity activity, String tagVelloy, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/ultimate/videoClasssify/list", requestParams, listener);
    }
    /**
     * 极限施工 视频最新列表
     * @param pageNo
     */
    public void videoAllList(String url, Activity activity, String tagVelloy, int pageNo, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", String.valueOf(pageNo));
        // Page size is fixed at 10 in both video list calls. Only pageNo varies, so callers move
        // through pages by stepping pageNo.
        requestParams.put("pageSize", String.valueOf(10));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/ultimate/video/alllist", requestParams, listener);
    }
    /**
     * 极限施工 分类视频列表
     * @param typeId
     * @param pageNo
     */
    public void videoList(String url, Activity activity, String tagVelloy, String typeId, int pageNo, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // typeId goes out under the key videoClassifyId and is not checked for null or empty.
        requestParams.put("videoClassifyId", typeId);
        requestParams.put("pageNo", String.valueOf(pageNo));
        requestParams.put("pageSize", String.valueOf(10));
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/ultimate/video/list", requestParams, listener);
    }
    /**
     * 极限施工 视频详情
     * @param svcVideoManageId
     */
    public void videoDetails(String Url, Activity activity, String tagVelloy, String svcVideoManageId, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // Joining a String with "" sends a null svcVideoManageId as "null".
        requestParams.put("svcVideoManageId", svcVideoManageId + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/ultimate/video/detail", requestParams, listener);
    }
    /**
     * 极限施工 更新视频浏览次数
     * @param svcVideoManageId
     */
    public void videoBrowseCount(String Url, Activity activity, String tagVelloy, String svcVideoManageId, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // The same id key as videoDetails is used, and a null id again becomes "null".
        requestParams.put("svcVideoManageId", svcVideoManageId + "");
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/ultimate/updateBrowseCount", requestParams, listener);
    }
    /**
     * 文档分类列表
     */
    public void documentClasssifyList(String Url, Activity activity, String tagVelloy, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // moduleType is always "1" here, and callers cannot choose another value.
        requestParams.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tagVelloy, "https://emp.vendor.example/v1/ultimate/classify/list", requestParams, listener);
    }

}
