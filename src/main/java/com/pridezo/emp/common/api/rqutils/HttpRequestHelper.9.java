package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.text.TextUtils;
import com.pridezo.emp.bean.HomeRecommendBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.util.List;

/**
 * Request methods that build parameters and post them to the remote API
 * endpoints for excitation, orders, linkage boxes, meters and after-sale work.
 */
public class HttpRequestHelper {

    /**
     * Every method here builds its own new RequestParams, so fields never carry over between
     * calls. No argument is checked: null or empty values go to RequestParams.put as they are, and
     * nothing is done with the response beyond handing the listener to RequestManager.
     */
    public void findDimensionData(String url, Activity activity, String tag, String dimension, String excitateDate, String excitateEndDate, String companyId, String empId, RequestListener listener) {
        // The date range is sent as two separate strings, excitateDate and excitateEndDate, in
        // whatever format the caller supplies; no ordering between them is enforced.
        RequestParams params = new RequestParams();
        params.put("dimension", dimension);
        params.put("excitateDate", excitateDate);
        params.put("excitateEndDate", excitateEndDate);
        params.put("companyId", companyId);
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/findDimensionData", params, listener);
    }

    public void getAccountData(String url, Activity activity, String tag, String empId, String companyIdList, String companyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        // companyIdList is a single string value, so several ids must already be combined into one
        // string by the caller.
        params.put("companyIdList", companyIdList);
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/getAccountData", params, listener);
    }

    public void marketYesterdayRanking(String url, Activity activity, String tag, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/marketYesterdayRanking", params, listener);
    }

    public void getMarketRankingUrl(String url, Activity activity, String tag, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/getMarketRankingUrl", params, listener);
    }


    public void findOrderData(String url, Activity activity, String tag, String empId, String orderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("orderNo", orderNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/findOrderData", params, listener);
    }

    public void explanationOfExcitateRule(String url, Activity activity, String tag, String companyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/explanationOfExcitateRule", params, listener);
    }


    public void goodsQuery(String url, Activity activity, String tag, int pageNum, int pageSize, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The page values are turned into decimal strings by concatenation, e.g. pageNum 2 and
        // pageSize 20 are sent as "2" and "20". Negative or zero values are passed through
        // unchanged, since nothing is checked here.
        params.put("pageNum",  pageNum + "");
        params.put("pageSize", pageSize + "");
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/businessOpportunity/bossbff/goods/query", params, listener);
    }


    public void homeBusinessRecom(String url, Activity activity, String tag, List<HomeRecommendBean.RecommendDetailDTOList> houselnfo,RequestListener listener) {
        RequestParams params = new RequestParams();
        // JsonUtils turns the whole list into one JSON string, sent as a single value under
        // "houseInfo". An empty list becomes a JSON array with no elements rather than a missing
        // key.
        params.put("houseInfo", JsonUtils.toJson(houselnfo));
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/businessOpportunity/summarize", params, listener);
    }


    public void getBigDataInsuranceLabelList(String url, Activity activity, String tag, String sourceHouseCodeNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/getBigDataInsuranceLabelList", params, listener);
    }

    /**
     * 获取表具最新余额
     *
     * @param url
     * @param activity
     * @param tag
     * @param contractNo
     * @param companyCode
     * @param listener
     */
    public void getMeterLastReading(String url, Activity activity, String tag, String contractNo, String companyCode, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The doc above speaks of the latest balance, and the endpoint is getMeterBalanceInfo.
        // Contract number and company code are both sent as given.
        params.put("contractNo", contractNo);
        params.put("companyCode", companyCode);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/meter/sap/getMeterBalanceInfo", params, listener);
    }

    public void verifyChangePrice(String url, Activity activity, String tag, String materialChangePriceInfo, String serviceItemChangePriceInfo, RequestListener listener) {
        // Both price-change fields are sent as ready-made strings; their content is not parsed or
        // checked here.
        RequestParams params = new RequestParams();
        params.put("materialChangePriceInfo", materialChangePriceInfo);
        params.put("serviceItemChangePriceInfo", serviceItemChangePriceInfo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/work/orders/action/verifyChangePrice", params, listener);
    }

    /**
     * 获取经销商
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param listener
     */
    public void getDistributorData(String url, Activity activity, String tag, String empId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/querymarketPromoterNo", params, listener);

    }

    /**
     * 查看经销商
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param marketPromoterNo
     * @param mobileNo
     */
    public void queryPromoterList(String url, Activity activity, String tag, String empId, String marketPromoterNo, String mobileNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        // TextUtils.isEmpty is true for both null and "", so either case takes the else branch and
        // sends an empty string. The marketPromoterNo key is therefore always present in the
        // request, never left out.
        if (!TextUtils.isEmpty(marketPromoterNo)) {
            params.put("marketPromoterNo", marketPromoterNo);
        } else {
            params.put("marketPromoterNo", "");
        }
        // Same rule for mobileNo: null or "" is sent as "", so the key is always in the request
        // even when no number was entered.
        if (!TextUtils.isEmpty(mobileNo)) {
            params.put("mobileNo", mobileNo);
        } else {
            params.put("mobileNo", "");
        }

        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/queryPromoterList", params, listener);

    }

    /**
     * 获取验证码
     *
     * @param url
     * @param activity
     * @param tag
     * @param type
     * @param mobileNo
     */
    public void getPromoterMobileVerifyCode(String url, Activity activity, String tag, String type, String mobileNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // type is passed through unchanged and decides nothing in this method.
        params.put("type", type);
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/getPromoterMobileVerifyCode", params, listener);

    }

    /**
     *绑定经销商
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param marketPromoterNo
     * @param verifyCode
     * @param mobileNo
     */
    public void bindEmp(String url, Activity activity, String tag, String empId, String marketPromoterNo, String verifyCode, String mobileNo, RequestListener listener) {
        // The verification code sent here is the one requested through
        // getPromoterMobileVerifyCode, and mobileNo is the number it was sent to.
        RequestParams params = new RequestParams();
        params.put("empId", empId);
        params.put("marketPromoterNo", marketPromoterNo);
        params.put("verifyCode", verifyCode);
        params.put("mobileNo", mobileNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/bindEmp", params, listener);

    }

    /**
     * 解绑
     *
     * @param url
     * @param activity
     * @param tag
     * @param empId
     * @param marketPromoterNo
     * @param verifyCode
     * @param mobileNo
     */
    public void unbind(String url, Activity activity, String tag, String empId, String marketPromoterNo, String verifyCode, String mobileNo, String bindEmpId, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Sends the same four fields as bindEmp plus bindEmpId; the two calls differ only in that
        // field and the endpoint.
        params.put("empId", empId);
        params.put("marketPromoterNo", marketPromoterNo);
        params.put("verifyCode", verifyCode);
        params.put("mobileNo", mobileNo);
        params.put("bindEmpId", bindEmpId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/unbind", params, listener);

    }


    /**
     * 获取订单改派促发数据
     *
     * @param url
     * @param activity
     * @param tag
     * @param workOrderNo
     * @param listener
     */
    public void queryOrderRemindNum(String url, Activity activity, String tag, String workOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/queryOrderRemindNum", params, listener);
    }

    /**
     * 订单改派接入促发数据的处理
     */
    public void submitOrderRemindOperation(String url, Activity activity, String tag, String remindId, String processType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("processType", processType);
        params.put("remindId", remindId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/submitOrderRemindOperation", params, listener);
    }

    /**
     * 生成二维码
     *
     * @param url
     * @param activity          activity
     * @param tag               请求code
     * @param workOrderNo       订单号
     * @param sourceHouseCodeNo 三户code
     * @param listener
     */
    public void loadLiveCode(String url, Activity activity, String tag, String workOrderNo, String sourceHouseCodeNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Both the order number and the house code are sent. Per the doc above, this request is
        // for generating a QR code.
        params.put("workOrderNo", workOrderNo);
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/loadLiveCode", params, listener);
    }

    /**
     * 查询物料号、生成年月
     *
     * @param url
     * @param activity
     * @param tag
     * @param companyCode    公司code
     * @param realSteelGrade 钢级
     * @param listener
     */
    public void getSapMeterDataByTableSteelGrade(String url, Activity activity, String tag, String realSteelGrade, String companyCode, RequestListener listener) {
        // The signature takes realSteelGrade before companyCode, while the doc above lists them
        // the other way round. Both are Strings, so the compiler will not catch swapped arguments;
        // callers must follow the signature order.
        RequestParams params = new RequestParams();
        params.put("realSteelGrade", realSteelGrade);
        params.put("companyCode", companyCode);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/meter/sap/getMaterialNoAndMakeYearMonthByRealSteelGrade", params, listener);

    }

    /**
     * 检验表具信息-周转表
     *
     * @param requestCode    请求code
     * @param activity
     * @param realSteelGrade 钢级
     * @param companyCode    公司code
     * @param listener
     */
    public void getTurnoverOfMeterInfo(Activity activity, String requestCode, String realSteelGrade, String companyCode, RequestListener listener) {
        // Sends the same two fields as getSapMeterDataByTableSteelGrade, in the same argument
        // order, to a different endpoint; only the URL separates the two lookups.
        RequestParams params = new RequestParams();
        params.put("realSteelGrade", realSteelGrade);
        params.put("companyCode", companyCode);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/meter/sap/getTurnoverOfMeterInfo", params, listener);

    }

    /**
     * 获取促销之星接口
     */
    public void getEmpExcitateDesc(String url, Activity activity, String tag, RequestListener listener) {
        // No fields are added, but a fresh empty RequestParams is still passed, so the post always
        // gets a params object.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/empExcitate/getEmpExcitateDesc", params, listener);
    }

    /**
     * 合并支付
     *
     * @param url
     * @param activity
     * @param tag
     * @param workNo       工单号
     * @param saleOrderNo  销售单号
     * @param listener
     */
    public void combinePay(String url, Activity activity, String tag, String workNo, String saleOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The argument named workNo is sent under the key "workOrderNo", the key the other order
        // calls in this class also use. Renaming the parameter does not change what the server
        // receives, but changing this key would.
        params.put("workOrderNo", workNo);
        params.put("saleOrderNo", saleOrderNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v3/splitOrder/combinePay", params, listener);

    }

    /**
     * 获取订单隐私号
     *
     * @param activity
     * @param requestCode
     * @param orderNo      订单编号
     * @param userMobileType
     * @param mobileNo
     * @param callBackUnBindFlag
     * @param listener
     */
    public void getOrderSecretMobile(Activity activity, String requestCode, String orderNo, String userMobileType, String mobileNo, String callBackUnBindFlag, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("orderNo", orderNo);
        params.put("userMobileType", userMobileType);
        params.put("mobileNo", mobileNo);
        // callBackUnBindFlag is sent as a string; its meaning is set by the endpoint, not here.
        params.put("callBackUnBindFlag", callBackUnBindFlag);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/findOrderSecretMobile", params, listener);
    }

    /**
     * 查询前期销售单
     *
     * @param url
     * @param activity
     * @param tag
     * @param companyId
     * @param listener
     */
    public void queryPreSaleOrder(String url, Activity activity, String tag, String companyId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/workBench/material/queryPreSaleOrder", params, listener);

    }

    /**
     * 员工物料冲销
     *
     * @param url
     * @param activity
     * @param tag
     * @param sessionIdList
     * @param listener
     */
    public void empBatchChargeOffMaterial(String url, Activity activity, String tag, String sessionIdList, RequestListener listener) {
        RequestParams params = new RequestParams();
        // sessionIdList is one string value; any list of sessions must be encoded into that string
        // before this call.
        params.put("sessionIdList", sessionIdList);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/workBench/material/empBatchChargeOffMaterial", params, listener);

    }


    /**
     * 图片识别隐藏信息
     *
     * @param activity       activity
     * @param orderId        订单id
     * @param orderType      订单类型
     * @param imageSummary   图片url
     * @param uploadFile     文件
     * @param requestCode    请求标识
     * @param requestListener RequestListener
     */
    public void getHiddenByImageAi(Activity activity, String orderId, String orderType, String imageSummary, File uploadFile, String requestCode, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("imageSummary", imageSummary);
        // The file goes under the key "request", not under a name matching the parameter. It
        // travels in the same RequestParams as the three text fields above, so the endpoint gets
        // them together in one post.
        params.put("request", uploadFile);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/businessOpportunity/hidden/aiRecog", params, requestListener);
    }

    /**
     * 查询售后订单列表
     *
     * @param url
     * @param activity
     * @param tag
     * @param contactsName   用户姓名
     * @param contactsMobile 用户电话
     * @param listener
     */
    public void queryAfterSaleOrderList(String url, Activity activity, String tag, String contactsName, String contactsMobile, String afterSaleOrderNo,
                                        String communityName, String buildingName, String unitNo,
                                        String roomNo, String queryType, String startDate, String endDate, RequestListener listener) {
        RequestParams params = new RequestParams();
        // All ten filter fields are always put, whether or not the caller filled them in.
        params.put("contactsName", contactsName);
        params.put("contactsMobile", contactsMobile);
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        params.put("communityName", communityName);
        params.put("buildingName", buildingName);
        params.put("unitNo", unitNo);
        params.put("roomNo", roomNo);
        params.put("queryType", queryType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/afterSaleService/queryAfterSaleOrderList", params, listener);
    }

    /**
     * 查询售后订单详情
     *
     * @param activity
     * @param requestCode         请求code
     * @param afterSaleOrderNo    售后订单号
     * @param listener
     */
    public void getHistorySalesOrdeDetailsrData(Activity activity, String requestCode, String afterSaleOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/queryAfterSaleOrderInfo", params, listener);

    }


    /**
     * 取消编辑状态下的售后订单
     *
     * @param activity
     * @param requestCode      请求code
     * @param cancelReason     取消理由
     * @param afterSaleOrderNo 售后订单号
     * @param listener
     */
    public void cancelAfterSaleOrder(Activity activity, String requestCode, String afterSaleOrderNo, String cancelReason, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        params.put("cancelReason", cancelReason);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/cancelAfterSaleOrder", params, listener);
    }

    /**
     * 提交售后订单
     *
     * @param activity
     * @param requestCode      请求code
     * @param afterSaleOrderNo 售后订单号
     * @param listener
     */
    public void submitAfterSaleOrder(Activity activity, String requestCode, String afterSaleOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/submitAfterSaleOrder", params, listener);
    }


    /**
     * 售后办理页退回退款信息
     *
     * @param url
     * @param activity
     * @param tag             请求code
     * @param workOrderNo     订单号
     * @param listener
     */
    public void queryAfterSaleOrderRefundInfo(String url, Activity activity, String tag, String workOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/afterSaleService/queryAfterSaleOrderRefundInfo", params, listener);
    }


    /**
     * 创建售后订单
     *
     * @param url
     * @param activity
     * @param tag             请求code
     * @param workOrderNo     工单号
     * @param afterSaleReason 理由
     * @param afterSaleCreateOrderItemReqParamInfo 退款项目
     * @param listener
     */
    public void createAfterSaleOrder(String url, Activity activity, String tag, String workOrderNo, String afterSaleReason, String afterSaleCreateOrderItemReqParamInfo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("afterSaleReason", afterSaleReason);
        // The item list is passed as one prebuilt string under
        // afterSaleCreateOrderItemReqParamInfo, not built from parts in this method.
        params.put("afterSaleCreateOrderItemReqParamInfo", afterSaleCreateOrderItemReqParamInfo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/afterSaleService/createAfterSaleOrder", params, listener);
    }

    /**
     * 获取售后订单字段信息、根据退款状态查询不同字段信息
     *
     * @param url
     * @param activity
     * @param tag              请求code
     * @param workOrderNo      订单号
     * @param afterSaleOrderNo 售后订单号
     * @param listener
     */
    public void getAfterSaleOrderTemplate(String url, Activity activity, String tag, String workOrderNo, String afterSaleOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Both workOrderNo and afterSaleOrderNo are always sent, even when the caller has only one
        // of them.
        params.put("workOrderNo", workOrderNo);
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/afterSaleService/getAfterSaleOrderTemplate", params, listener);
    }


    /**
     * 提交售后订单图片
     *
     * @param url
     * @param activity
     * @param tag               请求code
     * @param afterSaleOrderNo  售后订单号
     * @param imageSummary      图片url
     * @param imageDesc         图片描述
     * @param imageType         BEFORE-售前，AFTER-售后
     * @param listener
     */
    public void submitAfterSaleOrderImage(String url, Activity activity, String tag, String afterSaleOrderNo, String imageSummary, String imageDesc, String imageType, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("imageSummary", imageSummary);
        params.put("afterSaleOrderNo", afterSaleOrderNo);
        params.put("imageDesc", imageDesc);
        // Per the doc above, imageType is BEFORE or AFTER; the value is sent as given.
        params.put("imageType", imageType);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/order/afterSaleService/submitAfterSaleOrderImage", params, listener);
    }

    /**
     * 判断售后的发起权限
     *
     * @param activity
     * @param requestCode       请求code
     * @param workOrderNo       详情订单号
     * @param listener
     */
    public void judgeInitiationAfterSale(Activity activity, String requestCode, String workOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/order/afterSaleService/judgeInitiationAfterSale", params, listener);
    }

    /**
     * 查询单元列表
     *
     * @param activity
     * @param requestCode      请求code
     * @param communityId     小区id
     * @param buildingCodeId  楼栋id
     * @param listener
     */
    public void getHouseUnitList(Activity activity, String requestCode, String communityId, String buildingCodeId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findHouseUnitList", params, listener);
    }

    /**
     * 查询单元中的竖井号列表。
     *
     * @param activity
     * @param requestCode      请求code
     * @param communityId     小区id
     * @param buildingCodeId  楼栋id
     * @param houseUnit       单元号
     * @param listener
     */
    public void getHouseRiserList(Activity activity, String requestCode, String communityId, String buildingCodeId, String houseUnit, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The lookups narrow step by step: getHouseUnitList needs community and building, this
        // call adds houseUnit, and getAssocationHouse adds mainRiserCode as well.
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("houseUnit", houseUnit);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findMainRiserCodeList", params, listener);
    }

    /**
     * 查询绑定信息
     *
     * @param activity
     * @param requestCode
     * @param params
     * @param listener
     */
    public void checkAssociatedLinkageBoxByAddress(Activity activity, String requestCode, RequestParams params, RequestListener listener) {
        // Only posts the params the caller built; no key is added here. The caller owns the whole
        // set of fields this endpoint needs.
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/checkAssociatedLinkageBoxByAddress", params, listener);
    }

    /**
     * 绑定或解绑住户关联点信息初查询
     *
     * @param activity
     * @param requestCode        请求code
     * @param communityId       小区id
     * @param buildingCodeId    楼栋id
     * @param houseUnit         单元号
     * @param mainRiserCode     竖井号
     * @param listener
     */
    public void getAssocationHouse(Activity activity, String requestCode, String communityId, String buildingCodeId, String houseUnit, String mainRiserCode, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("houseUnit", houseUnit);
        params.put("mainRiserCode", mainRiserCode);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findAssociationHouse", params, listener);
    }

    /**
     * 住户关联点绑定和解绑信息的保存
     *
     * @param activity
     * @param requestCode        请求code
     * @param associationStatus 	ASSOCIATE—绑定;UNASSOCIATE—解绑
     * @param communityId       	小区id
     * @param buildingCodeId      楼栋id
     * @param houseUnit           	单元号
     * @param houseCodeId           居室id
     * @param mainRiserCode       	竖井号
     * @param listener
     */
    public void getAssocationHouseSave(Activity activity, String requestCode, String associationStatus, String communityId, String buildingCodeId, String houseUnit, String houseCodeId, String mainRiserCode, RequestListener listener) {
        RequestParams params = new RequestParams();
        // Per the doc above, associationStatus is ASSOCIATE to bind or UNASSOCIATE to unbind; the
        // same method and endpoint handle both.
        params.put("associationStatus", associationStatus);
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("houseUnit", houseUnit);
        params.put("houseCodeId", houseCodeId);
        params.put("mainRiserCode", mainRiserCode);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/associatedWithHouseFromLinkageBox", params, listener);
    }

    /**
     * 查询居室绑定的联动盒Code
     *
     * @param url
     * @param activity
     * @param tag
     * @param params
     * @param listener
     */
    public void findLinkageBoxCodeByAddress(String url, Activity activity, String tag, RequestParams params, RequestListener listener) {
        // Like checkAssociatedLinkageBoxByAddress, every field comes from the caller's
        // RequestParams and is sent as given.
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/linkageBox/findLinkageBoxCodeByAddress", params, listener);
    }

    /**
     * 根据联动盒扫码获取相对应的工单信息
     *
     * @param url
     * @param activity
     * @param tag                请求code
     * @param linkageBoxCode     联动盒Code
     * @param cityIds
     * @param stationIds
     * @param listener
     */
    public void findLinkageBoxDetailByCode(String url, Activity activity, String tag, String linkageBoxCode, String cityIds, String stationIds, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("linkageBoxCode", linkageBoxCode);
        // cityIds and stationIds are each sent as one string, so multiple ids must be combined by
        // the caller.
        params.put("cityIds", cityIds);
        params.put("stationIds", stationIds);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/linkageBox/findLinkageBoxDetailByCode", params, listener);
    }

    /**
     * 创建联动工单
     *
     * @param url
     * @param activity
     * @param tag
     * @param cityId
     * @param companyId
     * @param stationId
     * @param stationName
     * @param communityId
     * @param buildingCodeId
     * @param linkageBoxCode
     * @param address
     * @param empLoops
     * @param listener
     */
    public void createLinkageBox(String url, Activity activity, String tag, String cityId, String companyId, String stationId, String stationName, String communityId, String buildingCodeId, String linkageBoxCode, String address, String empLoops, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("cityId", cityId);
        params.put("companyId", companyId);
        params.put("stationId", stationId);
        params.put("stationName", stationName);
        params.put("communityId", communityId);
        params.put("buildingCodeId", buildingCodeId);
        params.put("linkageBoxCode", linkageBoxCode);
        params.put("address", address);
        // empLoops is sent as one string value, exactly as the caller built it.
        params.put("empLoops", empLoops);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/linkageBox/createLinkageBox", params, listener);
    }

    /**
     * 查询住户关联的渠电点的信息
     *
     * @param activity
     * @param requestCode      请求code
     * @param houseCodeId     居室id
     * @param listener
     */
    public void findLinkageBoxAndLoopByHouseId(Activity activity, String requestCode, String houseCodeId, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("houseCodeId", houseCodeId);
        RequestManager.getInstance().post(activity, requestCode, "https://api.example/v1/linkageBox/findLinkageBoxAndLoopByHouseId", params, listener);
    }

    /**
     * 根据居室id和工单号查询设备检查信息
     *
     * @param url          请求地址
     * @param activity     activity
     * @param tag          请求code
     * @param houseCodeId  居室id
     * @param workOrderNo  工单号
     * @param listener     RequestListener
     */
    public void queryEquipmentChecksByHouseIdAndWorkOrderNo(String url, Activity activity, String tag, String houseCodeId, String workOrderNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("houseCodeId", houseCodeId);
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(activity, tag, "https://api.example/v1/detection/historyOrder/queryEquipmentChecksByHouseIdAndWorkOrderNo", params, listener);
    }

}
