/*
 * Wraps the meter-reading calls (plans, orders, image uploads, check records and payment) as
 * static helpers with no shared state. Most helpers send a few plain string fields, or one
 * jsonData string that the caller has already serialized. sapCharge and tradePay build their
 * jsonData themselves from a HashMap with fastjson2. queryReadMeterPlanList takes its jsonData
 * from an org.json object. The four helpers that attach File values call postOnlyOne instead of
 * post. They and queryReadMeterPlaned also hand RequestManager an extra 60000 argument.
 */
package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.bean.MeterPlanedItemBean;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each method builds a fresh RequestParams and posts it through RequestManager to the URL its caller passes.
 * Results come back only through requestListener.
 */
public class HttpRqMeterReading {

    /**
     * 上传抄表图片
     */
    public static void synReadMeterImageInfo(Activity activity, String baseUrl, String tag, List<File> listFile, String json, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // A null or empty list adds no file parts, but jsonData is still put below, so the request
        // goes out either way.
        if (listFile != null && listFile.size() > 0) {
            // The loop counter starts at 1, so keys are one-based while list indexes are
            // zero-based. For example, three files become readMeterImage1, readMeterImage2 and
            // readMeterImage3, holding list entries 0, 1 and 2.
            for (int i = 1; i < listFile.size() + 1; i++) {
                params.put("readMeterImage" + i, listFile.get(i - 1));
            }
        }
        params.put("jsonData", json);
        // This goes through postOnlyOne with the extra 60000 argument rather than the plain post
        // the text-only helpers use.
        RequestManager.getInstance().postOnlyOne(activity, tag, 60000, baseUrl, params, requestListener);
    }

    /**
     * 获取计划模板数据
     *
     * @param tag
     * @param requestListener
     */
    public static void getPlanData(Activity activity, String baseUrl, String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Sends one data field holding the empty string. No caller input goes into the body.
        params.put("data", "");
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 表计划任务查询
     *
     * @param baseUrl
     * @param tag
     * @param planDate
     * @param requestListener
     */
    public static void getPlaned(Activity activity, String baseUrl, String tag, String planDate, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // getPlaned and getPlaning build identical bodies; only the caller's baseUrl tells them
        // apart.
        params.put("planDate", planDate);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 获取抄表计划
     *
     * @param baseUrl
     * @param tag
     * @param planDate
     * @param requestListener
     */
    public static void getPlaning(Activity activity, String baseUrl, String tag, String planDate, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("planDate", planDate);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 更改表计任务
     *
     * @param baseUrl
     * @param tag
     * @param planDate
     * @param meterUnitList
     * @param requestListener
     */
    public static void savePlanDate(Activity activity, String baseUrl, String tag, String planDate, String meterUnitList, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The planDate argument is sent under the key empPlanDate, not planDate as in getPlaned
        // and getPlaning.
        params.put("empPlanDate", planDate);
        // meterUnitList arrives as an already-serialized string and is forwarded as-is.
        params.put("meterUnitList", meterUnitList);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 获取抄表计划（新）
     *
     * @param baseUrl
     * @param tag
     * @param jsonData
     * @param requestListener
     */
    public static void queryReadMeterPlaned(Activity activity, String baseUrl, String tag, String jsonData, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData);
        // Same jsonData-only body as meterCountOrderList, but sent through the post overload that
        // also takes 60000.
        RequestManager.getInstance().post(activity, tag, 60000, baseUrl, params, requestListener);
    }

    /**
     * 合并/删除工单
     *
     * @param baseUrl
     * @param tag
     * @param planDate
     * @param meterPlanedItemBean
     * @param requestListener
     */
    public static void deletePlan(Activity activity, String baseUrl, String tag, String planDate, MeterPlanedItemBean meterPlanedItemBean, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("empPlanDate", planDate);
        // The bean is dereferenced while building params, so a null meterPlanedItemBean throws
        // NullPointerException before any request is made.
        params.put("unitCode", meterPlanedItemBean.getUnitCode());
        params.put("communityName", meterPlanedItemBean.getCommunityName());
        params.put("buildingName", meterPlanedItemBean.getBuildingName());
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 基础数据下载
     *
     * @param baseUrl
     * @param tag
     * @param requestListener
     */
    public static void meterBaseData(Activity activity, String baseUrl, String tag, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // The params object stays empty; the endpoint receives no fields from this method.
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 历史工单统计查询
     *
     * @param baseUrl
     * @param tag
     * @param requestListener
     */
    public static void queryHistoryOrder(Activity activity, String baseUrl, String tag, String date, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // A non-empty date is converted through DateUtil.getYearMonthDay3 before sending. A null
        // or empty date skips the conversion and is put unchanged.
        if (!TextUtils.isEmpty(date)) {
            params.put("date", DateUtil.getYearMonthDay3(date));
        } else {
            params.put("date", date);
        }
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 历史工单详情
     *
     * @param baseUrl
     * @param tag
     * @param meterPlanId
     * @param requestListener
     */
    public static void queryHistoryOrderDetail(Activity activity, String baseUrl, String tag, String meterPlanId, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // Forwards meterPlanId as given; the similar helpers merterHistoryOrder and accountBalance
        // convert it to text first.
        params.put("meterPlanId", meterPlanId);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 抄表工刷新抄表计划任务
     *
     * @param tag
     * @param requestListener
     */
    public static void statsByEmpStatus(Activity activity, String baseUrl, String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // No fields are sent, as in queryMeterReceive, companySet, queryEmpSecsate and checkPlan.
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 获取抄表汇总列表(未拆分)
     *
     * @param baseUrl
     * @param tag
     * @param requestListener
     */
    public static void queryReadMeterPlanList(Activity activity, String baseUrl, String tag, JSONObject jsonData, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // toString turns the org.json object into its JSON text. A null jsonData throws
        // NullPointerException here, before posting.
        params.put("jsonData", jsonData.toString());
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 按表计任务分类数目汇总
     *
     * @param baseUrl
     * @param tag
     * @param planDate
     * @param requestListener
     */
    public static void statsByMeterType(Activity activity, String baseUrl, String tag, String planDate, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // Sends planDate under its own name, matching getPlaned rather than savePlanDate.
        params.put("planDate", planDate);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 查询抄表任务领取情况
     *
     * @param requestListener
     */
    public static void queryMeterReceive(Activity activity, String baseUrl, String tag, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 获取历史开账信息列表
     */
    public static void queryPaidHistory(Activity activity, String baseUrl, String tag, int pageNum, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The int page number is sent as decimal text, for example 2 becomes "2".
        params.put("pageNum", String.valueOf(pageNum));
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 获取历史开账详情
     */
    public static void queryPaidHistoryDetail(Activity activity, String baseUrl, String tag, String giveBillId, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // Sends only the giveBillId chosen by the caller.
        params.put("giveBillId", giveBillId);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 检查当前任务
     */
    public static void checkPlan(Activity activity, String baseUrl, String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();

        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 上传任务
     *
     * @param baseUrl
     * @param tag
     * @param requestListener
     */
    public static void uploadPlan(Activity activity, String baseUrl, String tag, String planJson, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // uploadPlan and sendMsg both send the caller's string as jsonData and nothing else, so
        // only baseUrl separates them.
        params.put("jsonData", planJson);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 发送短信
     */
    public static void sendMsg(Activity activity, String baseUrl, String tag, String planJson, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        params.put("jsonData", planJson);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /***
     * 公司设置查询
     */
    public static void companySet(Activity activity, String baseUrl, String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 查询员工能效(经营)状态
     */
    public static void queryEmpSecsate(Activity activity, String baseUrl, String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 安检记录上传接口:
     */
    public static void uploadCheckRecord(Activity activity, String baseUrl, String tag, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Concatenating with the empty string means a null jsonData is sent as the four-letter
        // text "null" rather than as null.
        params.put("jsonData", jsonData + "");
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 历史工单详情查询(含安检记录数据更新接口)
     */
    public static void merterHistoryOrder(Activity activity, String baseUrl, String tag, String meterPlanId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The same concatenation turns a null meterPlanId into the text "null".
        params.put("meterPlanId", meterPlanId + "");
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 安检上传图片
     */
    public static void synReadMeterSecurityCheckImageInfo(Activity activity, String baseUrl, String tag, List<File> listFile, String json, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // As in synReadMeterImageInfo, a null or empty list adds no file parts while jsonData is
        // still sent.
        if (listFile != null && listFile.size() > 0) {
            for (int i = 1; i < listFile.size() + 1; i++) {
                // Same one-based key scheme, here prefixed meterCheckRecordImage: two files become
                // meterCheckRecordImage1 and meterCheckRecordImage2.
                params.put("meterCheckRecordImage" + i, listFile.get(i - 1));
            }
        }
        params.put("jsonData", json);
        RequestManager.getInstance().postOnlyOne(activity, tag, 60000, baseUrl, params, requestListener);
    }

    /**
     * 查询客户余额等信息的
     */
    public static void accountBalance(Activity activity, String baseUrl, String tag, String meterPlanId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // A null meterPlanId is sent as the text "null", as in merterHistoryOrder.
        params.put("meterPlanId", meterPlanId + "");
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 图像识别接口
     */
    public static void imageRecognition(Activity activity, String baseUrl, String tag, File uploadFile, String meterPlanId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The single file goes under the key "request", next to meterPlanId.
        params.put("request", uploadFile);
        params.put("meterPlanId", meterPlanId);

        RequestManager.getInstance().postOnlyOne(activity, tag, 60000, baseUrl, params, requestListener);
    }

    /**
     * ai图像识别
     *
     * @param activity
     * @param baseUrl
     * @param tag
     */
    public static void imageRecognitionAi(Activity activity, String baseUrl, String tag, File uploadFile, String deviceType, String orderType, String orderId, String areaType, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Uses the same "request" key for the file as imageRecognition, but swaps meterPlanId for
        // four order and device descriptors.
        params.put("request", uploadFile);
        params.put("deviceType", deviceType);
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("areaType", areaType);
        RequestManager.getInstance().postOnlyOne(activity, tag, 60000, baseUrl, params, requestListener);
    }

    /**
     * 获取统计工单列表(已拆分)
     *
     * @param baseUrl
     * @param tag
     * @param jsonData
     * @param requestListener
     */
    public static void meterCountOrderList(Activity activity, String baseUrl, String tag, String jsonData, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // Same jsonData-only body as queryReadMeterPlaned, but through the post overload without
        // the 60000 argument.
        params.put("jsonData", jsonData);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 打印安检记录保存
     */
    public static void gasCheckRecordPrint(Activity activity, String baseUrl, String tag, String meterPlanId, String checkRecordInfo, String meterInfo, String hiddenDanger, String observation,
                                           RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Apart from meterPlanId, the keys differ from the parameter names. checkRecordInfo goes
        // as templateContent, meterInfo as meterInfoTemplateContent, hiddenDanger as
        // hiddenDangerTemplateContent and observation as improveTemplateContent.
        params.put("meterPlanId", meterPlanId);

        params.put("templateContent", checkRecordInfo);
        params.put("meterInfoTemplateContent", meterInfo);
        params.put("hiddenDangerTemplateContent", hiddenDanger);
        params.put("improveTemplateContent", observation);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 打印安检照片插入安检表单后上传图片
     */
    public static void uploadCheckRecordPrintImage(Activity activity, String baseUrl, String tag, String meterPlanId, String imageSummary, String imageRemark,
                                                   RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Sends only text fields; no File is attached here, so this uses plain post.
        params.put("meterPlanId", meterPlanId);
        params.put("imageSummary", imageSummary);
        params.put("imageRemark", imageRemark);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * SAP上传后台，后台写表接口
     */
    public static void sapCharge(Activity activity, String baseUrl, String tag, String adattats, String atimtats, String fstdccfa, String mridnumber, String revolume, String companyCode, RequestListener requestListener) {

        RequestParams params = new RequestParams();
        // A HashMap does not keep insertion order, so the key order in the serialized JSON follows
        // hash iteration. The receiver has to read fields by name.
        Map<String, String> map = new HashMap<>();
        map.put("adattats", adattats);
        map.put("atimtats", atimtats);
        map.put("fstdccfa", fstdccfa);
        map.put("mridnumber", mridnumber);
        map.put("revolume", revolume);
        // The five map entries become one jsonData string, while companyCode stays a separate
        // top-level field outside that JSON.
        params.put("jsonData", JSON.toJSONString(map));
        params.put("companyCode", companyCode);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }


    /**
     * 获取二维码
     */
    public static void tradePay(Activity activity, String baseUrl, String tag, String cityId, String meterPlanNo, String paidMoney, String payableMoney, String paymentType, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Same map-then-serialize pattern as sapCharge. Here all five values, including the money
        // amounts passed as strings, sit inside jsonData and no field is sent at top level.
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("meterPlanNo", meterPlanNo);
        map.put("paidMoney", paidMoney);
        map.put("payableMoney", payableMoney);
        map.put("paymentType", paymentType);
        params.put("jsonData", JSON.toJSONString(map));
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }

    /**
     * 查询支付订单状态
     */
    public static void queryOrderStatus(Activity activity, String baseUrl, String tag, String localOrderNo, RequestListener requestListener) {

        RequestParams params = new RequestParams();

        // The order number the caller holds is sent as localOrderNo; this helper only asks for the
        // order's status.
        params.put("localOrderNo", localOrderNo);
        RequestManager.getInstance().post(activity, tag, baseUrl, params, requestListener);
    }
}
