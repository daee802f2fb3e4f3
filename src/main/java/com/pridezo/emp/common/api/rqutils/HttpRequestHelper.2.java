package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.CreateHiddenDangerOrderRqBean;
import com.pridezo.emp.bean.SolveBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Each call builds a fresh RequestParams and hands it, with the caller's activity and tag, to the
 * RequestManager singleton. The listener gets the response, so nothing is returned or kept in this
 * object.
 */
public class HttpRequestHelper {

    /**
     * 蓝卡刷卡最近工单接口
     */
    public void latelyOrder(String url, Activity activity, String tag,
                            RequestListener listener) {
        RequestParams params = new RequestParams();
        // Every call sends the constant resource value "1". The endpoint takes no caller-supplied
        // filter.
        params.put("resource", "1");
        RequestManager
                .getInstance()
                .post(activity, tag, "https://service.example/v1/blueCard/searchMasterInfoBylatelyOrder", params,
                        listener);
    }

    /**
     * 蓝卡刷卡历史
     */
    public void blueCardHistory(String url, Activity activity, String tag, String cardId, String agaNo, String fcaNo, String bukrs,
                                RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("cardId", cardId);
        params.put("agaNo", agaNo);
        params.put("fcaNo", fcaNo);
        params.put("bukrs", bukrs);
        RequestManager
                .getInstance()
                .post(activity, tag, "https://service.example//v1/blueCard/empBlueCardHistory", params, listener);
    }

    /**
     * 蓝卡根据工单查询
     */
    public void blueCardUserOrder(String url, Activity activity, String tag, String userId,
                                  RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        RequestManager
                .getInstance()
                .post(activity, tag, "https://service.example//v1/blueCard/UserOrder", params, listener);
    }

    /**
     * 查看工程师日期
     */
    public void selectDate(String url, Activity activity, String tag,
                           RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager
                .getInstance()
                .post(activity, tag, "https://service.example/v1/profiles/selectDate", params,
                        listener);
    }

    /**
     * 根据日期查看工程师各种工单数量
     */
    public void selectYearSituation(String url, Activity activity, String tag,
                                    String year, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("year", year);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/profiles/selectYearSituation", params,
                        listener);
    }

    /**
     * 根据类型查看工程师详情
     */
    public void selectYearSituationOrderType(Activity activity, String tag, String year, int orderType,
                                             RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("year", year);
        // This posts to the same endpoint as selectYearSituation. The added orderType narrows the
        // result to one order type. The int goes out as decimal text, so 3 becomes "3".
        params.put("orderType", orderType + "");
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/profiles/selectYearSituation", params,
                        listener);
    }

    /**
     * 查看工程师月度情况
     */
    public void selectMonthSituation(String url, Activity activity, String tag,
                                     int pageNum, String year, String month, RequestListener listener) {
        RequestParams params = new RequestParams();
        // pageNum is sent as decimal text. Zero and negative values are passed through without
        // checks.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("year", year);
        params.put("month", month);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/profiles/selectMonthSituation", params,
                        listener);
    }

    /**
     * 查看工程师时日工单详情
     */
    public void selectDaySituation(String url, Activity activity, String tag,
                                   int pageNum, String yyyymmdd, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The day is sent under the key yyyymmdd exactly as the caller formats it. Nothing here
        // validates the string.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("yyyymmdd", yyyymmdd);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/profiles/selectDaySituation", params,
                        listener);
    }

    /**
     * 提醒查询接口
     */
    public void homepageRemindQuery(String url, Activity activity, String tag,
                                    RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/homepage/remind/query",
                params, listener);
    }

    /**
     * 更新手势密码开关状态
     */
    public void updateHandPwdEnableFlag(String url, Activity activity, String tag,
                                        int handPwdEnableFlag, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("handPwdEnableFlag", String.valueOf(handPwdEnableFlag));
        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/empinfo/updateHandPwdEnableFlag",
                params, listener);
    }

    /**
     * 保存手势密码
     */
    public void setHandPwd(String url, Activity activity, String tag,
                           String handPwd, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("handPwd", handPwd);
        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/empinfo/setHandPwd", params,
                listener);
    }

    /**
     * 今日报修信息统计
     */
    public void todayServeStatistic(String url, Activity activity, String tag,
                                    RequestListener listener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/homepage/todayServeStatistic",
                params, listener);
    }

    /**
     * 插入抽样信息
     */
    public void insertSample(String url, Activity activity, String tag,
                             String sampleKey, String sampleDetailKey, RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("sampleKey", sampleKey);
        params.put("sampleDetailKey", sampleDetailKey);

        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/sample/insertSample",
                params, listener);
    }

    /**
     * 修改抽样信息
     */
    public void updateSample(String url, Activity activity, String tag,
                             String sampleKey, String sampleDetailKey,
                             RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("sampleKey", sampleKey);
        params.put("sampleDetailKey", sampleDetailKey);

        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/sample/updateSample",
                params, listener);
    }

    /**
     * 设置删除抽样
     */
    public void deleteSample(String url, Activity activity, String tag,
                             String sampleId, RequestListener listener) {
        RequestParams params = new RequestParams();

        params.put("sampleId", sampleId);

        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/sample/deleteSample",
                params, listener);
    }

    /**
     * 刷卡支付接口
     */
    public void epay(String url, Activity activity, String tag, String orderIds,
                     String tradeChannel, String thirdOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("orderIds", orderIds);
        params.put("tradeChannel", tradeChannel);
        params.put("thirdOrderNo", thirdOrderNo);
        // Payment goes through postOnlyOne rather than post, as does execGiveBill. Changing it
        // back to post gives up whatever that method adds for a charge that must not be submitted
        // twice.
        RequestManager.getInstance().postOnlyOne(activity, tag,
                "https://service.example/v1/pay/epay", params, listener);
    }

    /**
     * 开票
     */
    public void execGiveBill(String url, Activity activity, String tag,
                             String orderIds,
                             String tradeChannel, String thirdOrderNo,
                             RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("orderIds", orderIds);
        params.put("tradeChannel", tradeChannel);
        params.put("thirdOrderNo", thirdOrderNo);
        // Billing takes the same three fields as epay but posts to the checkMeter path. The status
        // query and cancel for this flow are checkMeterCheckPay and cancelPay1, not checkPay and
        // cancelPay.
        RequestManager.getInstance().postOnlyOne(activity, tag,
                "https://service.example/v1/checkMeter/execGiveBill", params,
                listener);
    }

    /**
     * 刷卡查询接口
     */
    public void checkPay(Activity activity, String tag, String resultNo,
                         RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("resultNo", resultNo);
        // This queries the pay/ path that pairs with epay and cancelPay. Results of execGiveBill
        // are queried through checkMeterCheckPay instead.
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/pay/checkPay", params, listener);
    }

    /**
     * 查表刷卡查询接口
     */
    public void checkMeterCheckPay(Activity activity, String tag,
                                   String resultNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("resultNo", resultNo);
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/checkMeter/checkPay", params,
                listener);
    }

    /**
     * 取消支付
     */
    public void cancelPay(String url, Activity activity, String tag,
                          String thirdOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("thirdOrderNo", thirdOrderNo);
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/pay/cancelPay", params, listener);
    }

    /**
     * 取消刷卡
     */
    public void cancelPay1(String url, Activity activity, String tag,
                           String thirdOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("thirdOrderNo", thirdOrderNo);
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/checkMeter/cancelPay", params,
                listener);
    }

    /**
     * 准备改约
     */
    public void prepareChangeAppointmentTime(String url, Activity activity,
                                             String tag, int workOrderId, String guid,
                                             RequestListener listener) {
        RequestParams params = new RequestParams();
        Map<String, String> canBookDaysInputVO = new HashMap<String, String>();
        canBookDaysInputVO.put("workOrderId", String.valueOf(workOrderId));
        canBookDaysInputVO.put("guid", guid);
        // The nested VO travels as one form field holding a JSON string, not as separate form
        // fields. The server reads the object from the single key canBookDaysInputVO.
        params.put("canBookDaysInputVO",
                JSON.toJSONString(canBookDaysInputVO));
        RequestManager
                .getInstance()
                .post(activity,
                        tag,
                        "https://service.example/v1/order/prepareChangeAppointmentTime",
                        params, listener);
    }

    /**
     * 根据日期获取时间
     *
     * @param motorDrivenOrderFlag 电动车标签
     */
    public void getChangeAppointmentTime(int status, String url,
                                         Activity activity, String tag, String guid, int workOrderId,
                                         int serviceClassId, String bookDate, String lockTime,
                                         String mobileNo, String latitude, String longitude,
                                         String bookOrderType, String empId, String lockDateTimetype,
                                         String motorDrivenOrderFlag, String sporadicBusinessFlag, RequestListener listener) {
        RequestParams params = new RequestParams();
        Map<String, Object> timeTableVO = new HashMap<String, Object>();
        timeTableVO.put("guid", guid);
        // status is stored as a raw int, while workOrderId and serviceClassId go through
        // String.valueOf. For example, status 2 and workOrderId 15 serialize as "status":2 and
        // "workOrderId":"15". Keep each type as it is if the server binds the types strictly.
        timeTableVO.put("status", status);
        timeTableVO.put("workOrderId", String.valueOf(workOrderId));
        timeTableVO.put("serviceClassId", String.valueOf(serviceClassId));
        timeTableVO.put("bookDate", bookDate);
        timeTableVO.put("lockTime", lockTime);
        timeTableVO.put("mobileNo", mobileNo);
        timeTableVO.put("latitude", latitude);
        timeTableVO.put("longitude", longitude);
        timeTableVO.put("bookOrderType", bookOrderType);
        timeTableVO.put("empId", empId);
        timeTableVO.put("lockDateTimetype", lockDateTimetype);
        timeTableVO.put("motorDrivenOrderFlag", motorDrivenOrderFlag);
        timeTableVO.put("sporadicBusinessFlag", sporadicBusinessFlag);
        // JSON.toJSONString in fastjson2 leaves out map entries whose value is null unless a write
        // feature asks otherwise, so a null argument is missing from the VO entirely rather than
        // sent as null. The same applies to every VO built with JSON.toJSONString in this class.
        params.put("timeTableVO", JSON.toJSONString(timeTableVO));

        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/getChangeAppointmentTime",
                        params, listener);
    }

    /**
     * 根据日期时间段
     */
    public void timeTablePeriod(String url, Activity activity, String tag,
                                String workOrderId, String workDate, RequestListener listener) {

        RequestParams params = new RequestParams();

        params.put("workOrderId", workOrderId);
        params.put("workDate", workDate);
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/timeTablePeriod", params,
                        listener);
    }

    /**
     * 新增、修改时获取用户部件信息
     *
     * @param houseId     房主代码
     * @param workOrderId 工单id
     */
    public void userPartInfo(String url, Activity activity, String tag,
                             String houseId, String workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("houseId", houseId);
        // workOrderId is already a String here, and String.valueOf(Object) turns null into the
        // four letters "null". A null id therefore reaches the server as "null" both in this field
        // and in the path segment built below.
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager.getInstance().post(activity, tag,
                "https://service.example/v1/master-data/userPartInfo/" + houseId + "/" + workOrderId,
                params, listener);
    }

    /**
     * 锁定工程师并锁定时间
     *
     * @param workOrderId    工单id
     * @param guid           工单唯一guid
     * @param appointmentTime 选择日期时间段
     * @param stationId      站id
     * @param motorDrivenOrderFlag 电动车标签
     */
    public void lockEmpAndChoiceTime(int status, String url,
                                     Activity activity, String tag, int workOrderId, String guid,
                                     String appointmentTime, String selectedEmpId,
                                     int serviceClassId, int flag, String latitude, String longitude,
                                     String bookOrderType, String beforeGuid, String lockEmpType,
                                     String timeType, String stationId, String motorDrivenOrderFlag,
                                     String sporadicBusinessFlag, RequestListener listener) {
        RequestParams params = new RequestParams();
        Map<String, Object> map = new HashMap<String, Object>();
        // Ids and flag are stringified but status stays an int in the JSON. lockEmpAndTimeVO is
        // the single form key the server parses.
        map.put("workOrderId", String.valueOf(workOrderId));
        map.put("guid", guid);
        map.put("status", status);
        map.put("appointmentTime", appointmentTime);
        map.put("selectedEmpId", selectedEmpId);
        map.put("serviceClassId", String.valueOf(serviceClassId));
        map.put("flag", String.valueOf(flag));
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("bookOrderType", bookOrderType);
        map.put("beforeGuid", beforeGuid);
        map.put("lockEmpType", lockEmpType);
        map.put("timeType", timeType);
        map.put("stationId", stationId);
        map.put("motorDrivenOrderFlag", motorDrivenOrderFlag);
        map.put("sporadicBusinessFlag", sporadicBusinessFlag);
        // The whole map goes under lockEmpAndTimeVO, and null fields are omitted from it.
        params.put("lockEmpAndTimeVO", JSON.toJSONString(map));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/lockEmpAndChoiceTime",
                        params, listener);
    }

    /**
     * 根据选中的工程师id 和 服务小类id 判断工程师是否可以去改约
     *
     * @param selectedEmpId 选中的工程师id
     * @param serviceClassId 服务小类id
     */
    public void judgeEmpOfServiceClass(String url,
                                       Activity activity, String tag, String selectedEmpId,
                                       int serviceClassId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("selectedEmpId", selectedEmpId);
        params.put("serviceClassId", String.valueOf(serviceClassId));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/judgeEmpOfServiceClass",
                        params, listener);
    }

    /**
     * 改约
     *
     * @param workOrderId    工单id
     * @param guid           工单唯一当前锁定guid
     * @param appointmentTime 工单唯一当前锁定时间
     */
    public void changeAppointmentOrder(Integer timeType, String url,
                                       Activity activity, String tag, String guid, String workOrderId,
                                       String appointmentTime, String chBookReasonLabelNo, String chBookReason, String expectBeginTime, String expectEndTime,
                                       RequestListener listener,String empId) {
        RequestParams params = new RequestParams();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("guid", guid);
        map.put("workOrderId", workOrderId);
        map.put("appointmentTime", appointmentTime);
        map.put("chBookReasonLabelNo", chBookReasonLabelNo);
        map.put("chBookReason", chBookReason);
        map.put("empId",empId);
        // timeType is a boxed Integer placed as-is, so it is written as a JSON number, or left out
        // when null.
        map.put("timeType", timeType);
        map.put("expectBeginTime", expectBeginTime);
        map.put("expectEndTime ", expectEndTime);
        // All fields travel inside one JSON string under rescheduledOrderVo. Null Strings and
        // Integers are omitted from it.
        params.put("rescheduledOrderVo", JSON.toJSONString(map));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/changeAppointmentOrder", params,
                        listener);
    }

    /**
     * 日常预约单
     *
     * @param motorDrivenOrderFlag          工单电动车标签
     * @param saleOrderNo                   销售凭证号
     */
    public void dailyBookAppointmentOrder(String url,
                                          Activity activity, String tag, String guid, String workOrderId,
                                          String serviceClassId, String bookStartTime,
                                          String chBookReasonLabelNo, String chBookReason,
                                          boolean multipleCompanyFlag, String bookEndTime,
                                          String empId, Integer orderDispatchingModel, Integer timeType,
                                          String motorDrivenOrderFlag, String saleOrderNo,
                                          RequestListener listener) {
        RequestParams params = new RequestParams();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("guid", guid);
        map.put("workOrderId", workOrderId);
        map.put("serviceClassId", serviceClassId);
        map.put("bookStartTime", bookStartTime);
        map.put("chBookReasonLabelNo", chBookReasonLabelNo);
        map.put("chBookReason", chBookReason);
        // The boolean is stored as the string "true" or "false", not as a JSON boolean.
        map.put("multipleCompanyFlag", String.valueOf(multipleCompanyFlag));
        map.put("bookEndTime", bookEndTime);
        map.put("empId", empId);
        // orderDispatchingModel and timeType stay boxed Integers. They serialize as JSON numbers,
        // and when null they drop out of the VO.
        map.put("orderDispatchingModel", orderDispatchingModel);
        map.put("timeType", timeType);
        map.put("motorDrivenOrderFlag", motorDrivenOrderFlag);
        map.put("saleOrderNo", saleOrderNo);
        // The VO is posted to bookAppointmentOrder under the form key createOrderVo.
        params.put("createOrderVo", JSON.toJSONString(map));

        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/bookAppointmentOrder",
                        params, listener);
    }

    /**
     * 锁单接口
     *
     * @param workOrderId 工单id
     */
    public void orderService(String url, Activity activity, String tag,
                             String workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        // The coordinates are read from BaseApplication at call time. The server receives whatever
        // location was stored last, not one taken for this request.
        params.put("longitude", BaseApplication.longitude);
        params.put("latitude", BaseApplication.latitude);
        RequestManager
                .getInstance()
                .postOnlyOne(activity, tag,
                        "https://service.example/v1/order/orderService", params,
                        listener);
    }

    /**
     * 工程师已出发接口
     *
     * @param workOrderId 工单id
     */
    public void orderGoto(String url, Activity activity, String tag,
                          String workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        RequestManager
                .getInstance()
                .postOnlyOne(activity, tag,
                        "https://service.example/v1/order/orderGoto", params,
                        listener);
    }

    /**
     * 取消工单
     *
     * @param workOrderId        工单id
     * @param cancelReasonLabelNo 取消工单标签
     * @param cancelReason       取消工单原因
     * @param cancelPhotoStr     取消订单照片信息
     */
    public void cancelOrder(String url, Activity activity, String tag,
                            int workOrderId, String cancelReasonLabelNo, String cancelReason,
                            String cancelPhotoStr,String workBadgeInfo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Every value in this map is a String, so workOrderId goes out as quoted text such as
        // "88".
        Map<String, String> cancelOrderVO = new HashMap<String, String>();
        cancelOrderVO.put("workOrderId", String.valueOf(workOrderId));

        // TextUtils.isEmpty is true for both null and "", so a missing reason label is sent as
        // "0". Any non-empty label, even "  ", is passed through unchanged.
        cancelOrderVO.put("cancelReasonLabelNo", TextUtils.isEmpty(cancelReasonLabelNo) ? "0" : cancelReasonLabelNo);
        cancelOrderVO.put("cancelReason", cancelReason);

        cancelOrderVO.put("workImageInfo", cancelPhotoStr);
        cancelOrderVO.put("workBadgeInfo", workBadgeInfo);
        // A null cancelReason, photo string or badge info drops out of the JSON. The reason label
        // never does, because of the default above.
        params.put("cancelOrderVO", JSON.toJSONString(cancelOrderVO));
        RequestManager.getInstance().post(activity, tag, "https://service.example/v1/order/cancelOrder", params, listener);
    }

    /**
     * 下载当前工程师某个时间段工单
     */
    public void multiDownload(String url, Activity activity, String tag,
                              String bookDate, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("bookDate", bookDate);
        RequestManager
                .getInstance()
                .postOnlyOne(activity, tag, 60000,
                        "https://service.example/v1/order/multiDownload", params,
                        listener);
    }

    /**
     * 下载单个工单
     */
    public void singleDownload(String url, Activity activity, String tag,
                               String workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        RequestManager
                .getInstance()
                .post(tag, 30000, 3, "https://service.example/v1/order/singleDownload", params,
                        listener);
    }

    /**
     * 获取安全隐患
     *
     * @param housePropertyId 房主代码
     * @param workOrderId     工单id
     */
    public void getHiddenDangerInfo(String url, Activity activity,
                                    String tag, String housePropertyId,
                                    Integer workOrderId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        // workOrderId is an Integer, so null becomes the text "null", not an absent field. A
        // non-null value is sent as its decimal digits, such as 42 becoming "42".
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/getHiddenDangerInfo",
                        params, listener);
    }

    /**
     * 电话解答开关
     */
    public void putPhoneSolveOpen(String url, Activity activity,
                                  String tag, String workOrderNo, String bigClassId,
                                  RequestListener listener) {
        RequestParams params = new RequestParams();
        // These phone-support calls put token and appKey into the form body themselves, read from
        // BaseApplication at the moment of the call.
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("workOrderNo", workOrderNo);
        params.put("bigClassId", bigClassId);

        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/order/getPhoneSolveSwitch",
                        params, listener);
    }

    /**
     * 电话解答提交
     *
     * @param operatorReason 解答咨询内容
     * @param innerRemark    回复内容
     * @param workOrderNo    工单编号
     * @param telImageUrl    截图
     * @param housePropertyId 房主代码
     * @param bean           服务标志
     */
    public void putPhoneSolveSubmit(String url, Activity activity,
                                    String tag, String operatorReason, String innerRemark,
                                    String workOrderNo, String telImageUrl,
                                    String housePropertyId, SolveBean bean,
                                    RequestListener listener) {
        RequestParams params = new RequestParams();
        // token and appKey are added explicitly, as in putPhoneSolveOpen, and are read fresh on
        // each submit.
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("operatorReason", operatorReason);
        params.put("innerRemark", innerRemark);
        params.put("workOrderNo", workOrderNo);
        params.put("housePropertyId", housePropertyId);
        params.put("telImageUrl", telImageUrl);

        // Without a bean, the four service class fields are left out of the request altogether,
        // not sent as empty values.
        if (bean != null) {
            params.put("serviceClassId", bean.serviceClassId);
            params.put("serviceClassName", bean.serviceClassName);
            params.put("serviceItemId", bean.serviceItemId);
            params.put("serviceItemName", bean.serviceItemName);

        }

        // This endpoint sits under work/orders rather than v1 like the other calls here, so a
        // change to the v1 prefix does not cover it.
        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/work/orders/action/sync/phone/solve",
                        params, listener);
    }

    /**
     * 电话支持原因
     */
    public void putPhoneSolveYuanYi(String url, Activity activity,
                                    String tag, String dictTypeKey, String bigServiceId,
                                    RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("dictTypeKey", dictTypeKey);
        // The server key is bigClassIds even though the parameter is named bigServiceId. Keep the
        // key when renaming the parameter.
        params.put("bigClassIds", bigServiceId);

        RequestManager
                .getInstance()
                .post(activity, tag,
                        "https://service.example/v1/basicdata/getSysDictionaryByDictTypeKey",
                        params, listener);
    }

    /**
     * 隐患单：新增订单接口
     */
    public void createHiddenDangerOrder(String url, Activity activity, String tag, CreateHiddenDangerOrderRqBean rqBean,
                                        RequestListener listener) {
        RequestParams params = new RequestParams();
        // The bean is serialized with JsonUtils rather than the JSON.toJSONString used for the
        // other VOs. Null handling and field naming follow that helper, not fastjson2 defaults.
        params.put("createHiddenOrderVO", JsonUtils.toJson(rqBean));

        RequestManager.getInstance().postOnlyOne(activity, tag,
                "https://service.example/v1/order/createHiddenDangerOrder", params, listener);
    }

    /**
     * 隐患单：新增订单接口(专项)
     */
    public void specialCreateHiddenDangerOrder(Activity activity, String tag, int workOrderId, int serviceClassId,
                                               String bookStartTime, String bookEndTime, String hiddenDangerIds,
                                               String remarkContent, int flag, String empId, String stationId,
                                               String userId, String detailAddress, String latitude, String longitude,
                                               RequestListener listener) {
        RequestParams params = new RequestParams();

        // Unlike createHiddenDangerOrder, this call sends every field flat in the form body
        // instead of wrapping them in a JSON VO. The int values are converted to decimal strings.
        params.put("workOrderId", String.valueOf(workOrderId));
        params.put("serviceClassId", String.valueOf(serviceClassId));
        params.put("bookStartTime", bookStartTime);
        params.put("bookEndTime", bookEndTime);
        params.put("hiddenDangerIds", hiddenDangerIds);
        params.put("remarkContent", remarkContent);
        params.put("flag", String.valueOf(flag));
        params.put("empId", empId);
        params.put("stationId", stationId);
        params.put("userId", userId);
        params.put("detailAddress", detailAddress);
        params.put("latitude", latitude);
        params.put("longitude", longitude);


        RequestManager.getInstance().postOnlyOne(activity, tag,
                "https://service.example/v1/special/createHiddenDangerOrder", params, listener);
    }
}
