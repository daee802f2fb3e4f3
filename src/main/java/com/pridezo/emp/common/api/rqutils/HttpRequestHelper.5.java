package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.ChoosePayMethodReq;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;

import java.io.File;

/**
 * Helper methods that build request parameters and send HTTP requests for document, meter,
 * gas-item, security-task, payment and insurance endpoints.
 */
public class HttpRequestHelper {

    public void documentAllList(final String tag, Activity activity,
                                String tag_sub, int pageNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Page size is fixed at 10, so only pageNo changes from one page to the next.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/ultimate/document/alllist", params, requestListener);
    }

    /*获取文档菜单列表*/
    public void documentList(final String tag, Activity activity,
                             String tag_sub, String classifyId, int pageNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // classifyId narrows the list to one category and is sent as given, so null is not turned
        // into text here.
        params.put("classifyId", classifyId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        params.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/ultimate/document/list", params, requestListener);
    }

    public void documentBrowseCount(final String tag, Activity activity,
                                    String tag_sub, String svcManageId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Prefixing with "" turns a null id into the text "null" instead of dropping the field.
        // The same holds wherever this file writes "" + value.
        params.put("svcManageId", "" + svcManageId);
        params.put("moduleType", "1");
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/ultimate/updatBaseBrowseCount", params, requestListener);
    }

    public void videoWatchRecord(final String tag, Activity activity,
                                 String tag_sub, String videoId, String empId, String beginTime,
                                 String browseSeconds, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Each value is prefixed with "", so any null argument is sent as "null". browseSeconds is
        // passed through as text.
        params.put("videoId", "" + videoId);
        params.put("empId", "" + empId);
        params.put("beginTime", "" + beginTime);
        params.put("browseSeconds", "" + browseSeconds);
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/logs/watchRecord", params, requestListener);
    }

    /**
     * 查询当前工单是否有未装拆的物料
     *
     * @param tag
     * @param workOrderId
     * @param requestListener
     */
    public void selectIsExistsUninstallGoods(final String tag, final Activity activity, final String tag_sub, final String workOrderId,
                                             RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // workOrderId is sent as given, without the "" prefix, so a null is not turned into text.
        params.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/mall/selectIsExistsUninstallGoods", params, requestListener);

    }

    public void selectGasItemOrderStatus(String url, Activity activity, String loading, String localOrderNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The local order number alone identifies the gas-item order for the status query.
        params.put("localOrderNo", localOrderNo);
        RequestManager.getInstance().post(activity, loading, "https://app.example/v1/gasConnectItem/selectGasItemOrderStatus", params, requestListener);
    }

    public void selectGasItemOrderDetail(String url, Activity activity, String loading, String localOrderNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Same single field as the status query, posted to the detail endpoint.
        params.put("localOrderNo", localOrderNo);
        RequestManager.getInstance().post(activity, loading, "https://app.example/v1/gasConnectItem/selectGasItemOrderDetail", params, requestListener);
    }

    public void notifyGasItemComplete(Activity activity, String loading, String workOrderId,
                                      String serviceItemJson, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // workOrderId is sent as given, without conversion.
        params.put("workOrderId", workOrderId);
        // serviceItemJson is passed through as an already serialized string and is not built here.
        params.put("serviceItemJson", serviceItemJson);
        RequestManager.getInstance().post(activity, loading, "https://app.example/v1/order/notifyGasItemComplete", params, requestListener);
    }

    public void hasHiddenDangerInfo(final Activity activity, String tag, String houseId,
                                    Integer workOrderId, String userLevelTaskDetailId,
                                    RequestListener activityCheckHiddenDangerListener) {
        RequestParams params = new RequestParams();
        // The house id is sent under the key housePropertyId.
        params.put("housePropertyId", houseId);
        // String.valueOf on the boxed Integer sends "null" for a null workOrderId, and "12" for
        // 12.
        params.put("workOrderId", String.valueOf(workOrderId));
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/order/hasHiddenDangerInfo", params, activityCheckHiddenDangerListener);
    }

    /**
     * 获取 实钢印 及 电子卡 信息
     *
     * @param realSteelGrade
     * @param requestListener
     */
    public void goldenCardMaterInfo(final String url, final Activity activity, final String
            tag, String realSteelGrade,
                                    RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // realSteelGrade is appended to the path as given, and no form fields are sent. A null
        // value gives a path ending in "/goldenCardMaterInfo/null".
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/goldenCardMaterInfo/" + realSteelGrade, params, requestListener);
    }

    public void meterCheckComputationInfo(final String url, final Activity activity, final String tag,
                                          final String contractAccountId,
                                          String contractNo,
                                          String meterSerialNo,
                                          String totalGasVolume,
                                          String meterMargin, String companyCode,
                                          String meterBalance, String meterId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Every meter value, numeric or not, is sent as text, and a null becomes "null".
        params.put("contractAccountId", "" + contractAccountId);
        params.put("contractNo", "" + contractNo);
        params.put("meterSerialNo", "" + meterSerialNo);
        params.put("totalGasVolume", "" + totalGasVolume);
        params.put("meterMargin", "" + meterMargin);
        params.put("companyCode", "" + companyCode);
        params.put("meterBalance", "" + meterBalance);
        params.put("meterId", "" + meterId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/goldenCardMaterInfo/getCompareMeterInfo", params, requestListener);
    }

    public void changeGoldCardMeter(final int ftpMeterNo, final String url, final Activity activity,
                                    final String tag, String jsonString, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // jsonString is passed through as given, and the meter info is not serialized here.
        params.put("goldCardChangeMeterInfoJson", jsonString);
        // The int ftpMeterNo is sent under the key realSteelGradeIsFlag as its decimal text. For
        // example, 1 becomes "1".
        params.put("realSteelGradeIsFlag", "" + ftpMeterNo);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/goldenCardMaterInfo/changeGoldCardMeter", params, requestListener);
    }

    public void positionSync(final Activity activity,
                             final String tag,
                             String position, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The position data is sent as one string under the plural key positions.
        params.put("positions", "" + position);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/positions/sync", params, requestListener);
    }

    public void changeMaterInfo(final Activity activity,
                                final String tag,
                                String goldCardChangeMeterInfoJson, String
                                        goldCardChangeProjectCardInfoJson, String workOrderId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Both info objects arrive already serialized and are sent as given, next to the work
        // order id.
        params.put("goldCardChangeMeterInfoJson", goldCardChangeMeterInfoJson);
        params.put("goldCardChangeProjectCardInfoJson", goldCardChangeProjectCardInfoJson);
        params.put("workOrderId", workOrderId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/goldenCardMaterInfo/changeMaterInfo", params, requestListener);
    }

    /**
     * 获取表码是否可用
     *
     * @param activity
     * @param tag
     * @param realSteelGrade
     * @param requestListener
     */
    public void findMeterByRealSteelGrade(final Activity activity,
                                          final String tag,
                                          String realSteelGrade, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The steel grade is a form field here, while goldenCardMaterInfo puts it in the path.
        params.put("realSteelGrade", realSteelGrade);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/master-data/meter/findMeterByRealSteelGrade", params, requestListener);
    }

    /**
     * 按工单id请求支付订单信息
     *
     * @param activity
     * @param tag
     * @param workOrderId
     * @param requestListener
     */
    public void changeMaterInfo(final Activity activity,
                                final String tag,
                                int workOrderId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // This int overload of changeMaterInfo puts the id in the path and sends no fields. For
        // example, 42 gives a path ending in "/order/payorderInfo/42".
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/order/payorderInfo/" + workOrderId, params, requestListener);
    }

    public void checkServiceCardNoIsAvailable(final Activity activity, final String tag, String serviceCardNo, int workOrderId,
                                              RequestListener inputServiceCardFragmentListener) {
        RequestParams params = new RequestParams();
        params.put("serviceCardNo", serviceCardNo);
        // workOrderId is sent as decimal text next to the card number it is checked against.
        params.put("workOrderId", String.valueOf(workOrderId));
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/serviceCard/checkServiceCardNoIsAvailable", params, inputServiceCardFragmentListener);
    }

    /**
     * 未服务接口
     *
     * @param tag
     * @param activity
     * @param user
     * @param strImgNoVisit
     * @param jsonData
     * @param requestListener
     */
    public void notService(String tag, Activity activity, String user, String strImgNoVisit, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("jsonData", jsonData);
        // Tagged with user, not tag. notService, refuseService and refuseChange send only the
        // not-met image and jsonData.
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, "https://safety.example/ssc/v1/specialtask/notService", params, requestListener);
    }

    public void refuseService(String tag, Activity activity, String user, String imgNoVisit, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("notmetRecordImg", imgNoVisit);
        params.put("jsonData", jsonData);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, "https://safety.example/ssc/v1/specialtask/refuseService", params, requestListener);
    }

    /**
     * 未服务接口new
     *
     * @param tag
     * @param activity
     * @param user
     * @param strImgNoVisit
     * @param strImgTechnical
     * @param jsonData
     * @param requestListener
     */
    public void notServiceNew(String tag, Activity activity, String user, String strImgNoVisit, String strImgTechnical, String jsonData, RequestListener requestListener) {
        // The New variants add skillMannerImg and post to the same endpoints as notService and
        // refuseService.
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData);
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("skillMannerImg", strImgTechnical);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, "https://safety.example/ssc/v1/specialtask/notService", params, requestListener);

    }

    public void refuseServiceNew(String tag, Activity activity, String user, String strImgNoVisit, String strImgTechnical, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("jsonData", jsonData);
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("skillMannerImg", strImgTechnical);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, "https://safety.example/ssc/v1/specialtask/refuseService", params, requestListener);

    }

    public void notmetCount(String tag, Activity activity, String tag_sub, String userLevelTaskDetailId, RequestListener requestListener) {
        // Tagged with tag_sub. The task detail id is passed through as given.
        RequestParams params = new RequestParams();
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        RequestManager.getInstance().postOnlyOne(activity, tag_sub, 60000, "https://safety.example/ssc//v1/specialtask/notmetCountByUserLevelTaskDetailId", params, requestListener);

    }

    public void refuseChange(String tag, Activity activity, String user, String strImgNoVisit, String jsonData, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("notmetRecordImg", strImgNoVisit);
        params.put("jsonData", jsonData);
        RequestManager.getInstance().postOnlyOne(activity, user, 60000, "https://safety.example/ssc/v1/specialtask/refuseChangeService", params, requestListener);
    }

    /**
     * 向服务器提交数据库文件
     *
     * @param tag
     * @param activity
     * @param user_call_back  请求标记
     * @param requestListener 提交结果回调对象
     */
    public void uploadDbfile(final String tag, Activity activity, final String user_call_back, RequestListener requestListener) {
        // getDatabasePath only builds the path to ennew.db. Whether the file exists is not checked
        // before it is attached.
        String db_path = activity.getDatabasePath("ennew.db").getPath();
        RequestParams params = new RequestParams();
        final File dbfile = new File(db_path);
        params.put("dbFile", dbfile);
        // Uses the postOnlyOne overload without the extra numeric argument that the special-task
        // calls pass.
        RequestManager.getInstance().postOnlyOne(activity, user_call_back, "https://app.example/v1/apps/action/upload/dbfile", params, requestListener);

    }

    public void queryServiceCardRight(final String tag, Activity activity, final String tag_sub, String userId, int addressId, String items, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // userId is already a String, so String.valueOf only changes null into "null".
        params.put("userId", String.valueOf(userId));
        // addressId is an int, so 305 is sent as "305".
        params.put("addressId", String.valueOf(addressId));
        params.put("items", items);
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/serviceCard/queryServiceCardRight", params, requestListener);
    }

    /**
     * 服务卡抵扣
     *
     * @param activity
     * @param messageTag 请求网络活动标记
     * @param billNo     订单编号
     * @param orderTime  下单时间
     * @param serviceCardNo
     * @param listener   请求数据回调接口
     */
    public void offsCardRights(Activity activity, String messageTag, String billNo, String orderTime, String serviceCardNo, RequestListener listener) {
        RequestParams params = new RequestParams();
        // The bill number, order time and card number are renamed to the server's keys
        // orderCreateTime and usedServiceCard.
        params.put("billNo", billNo);
        params.put("orderCreateTime", orderTime);
        params.put("usedServiceCard", serviceCardNo);
        RequestManager.getInstance().post(activity, messageTag, "https://app.example/v1/card/offsCardRights", params,
                listener);

    }

    /**
     * 选择支付方式接口
     *
     * @param mActivity
     * @param messageTag
     * @param workOrderId
     * @param payToken
     * @param payMethodCode
     * @param isFromHistory
     * @param listener
     */
    public void requestPayMethod(Activity mActivity, String messageTag, int workOrderId, String payToken,
                                 String payMethodCode, boolean isFromHistory, RequestListener listener) {

        // The base fields (token, appKey, workOrderId, choosePayMethodReq) are built first, and
        // payToken and serverOrderIdentify are added on top of them.
        RequestParams params = generateParams(mActivity, workOrderId);
        params.put("payToken", payToken);
        putServerOrderIdentifyValue(params, workOrderId);
        // payMethodCode and isFromHistory are path segments, not form fields. The boolean is
        // written as true or false, so a call from history ends in "/choosePayMethod/<code>/true".
        RequestManager.getInstance().
                postOnlyOne(mActivity, messageTag, "https://app.example/v1/order/choosePayMethod/" + payMethodCode + "/" + isFromHistory, params, listener);

    }

    /**
     * 拆装物料核查
     *
     * @param activity
     * @param messageTag
     * @param workOrderId
     * @param listener
     */
    public void materialCheck(Activity activity, String messageTag, int workOrderId, RequestListener listener) {

        // Same base fields as the payment request, including the serialized choosePayMethodReq,
        // but without payToken or serverOrderIdentify.
        RequestParams params = HttpRequestHelper.generateParams(activity, workOrderId);

        RequestManager.getInstance().
                postOnlyOne(activity, messageTag, "https://app.example/v1/order/materialCheck", params, listener);

    }

    /**
     * 物料平台领用和归还接口
     *
     * @param activity
     * @param messageTag
     * @param workOrderNo
     * @param detailId
     * @param listener
     */
    public void materialRelease(Activity activity, String messageTag, String workOrderNo, String detailId, RequestListener listener) {

        RequestParams params = new RequestParams();
        // The material request is keyed by work order number, not id, together with the task
        // detail id.
        params.put("workOrderNo", workOrderNo);
        params.put("userLevelTaskDetailId", detailId);

        RequestManager.getInstance().
                postOnlyOne(activity, messageTag, "https://app.example/v1/order/materialRelease", params, listener);

    }

    /**
     * 选择支付方式接口(可附带手机号)
     *
     * @param mActivity
     * @param messageTag
     * @param workOrderId
     * @param payToken
     * @param payMethodCode
     * @param isFromHistory
     * @param listener
     * @param mobileNo
     */
    public void requestPayMethod(Activity mActivity, String messageTag, int workOrderId, String payToken,
                                 String payMethodCode, boolean isFromHistory, RequestListener listener,
                                 String mobileNo) {

        // Builds the same fields as the overload without mobileNo. Only the optional mobile number
        // is added.
        RequestParams params = generateParams(mActivity, workOrderId);
        // mobileNo is sent only when it is non-null and non-empty. Otherwise the key is left out,
        // and the request matches the one from the overload without mobileNo.
        if (!TextUtils.isEmpty(mobileNo)) {
            params.put("mobileNo", mobileNo);
        }
        params.put("payToken", payToken);
        putServerOrderIdentifyValue(params, workOrderId);

        RequestManager.getInstance().
                postOnlyOne(mActivity, messageTag, "https://app.example/v1/order/choosePayMethod/" + payMethodCode + "/" + isFromHistory, params, listener);

    }

    public void getOssInfo(final String url, final Activity activity, final String tag, RequestListener requestListener) {
        // No fields are sent. The request is identified only by its endpoint and tag.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://storage.example/v1/alioss/info", params, requestListener);
    }

    /**
     * 获取音频OSS信息
     *
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getOssInfoAudio(final String url, final Activity activity, final String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // Same empty request as getOssInfo, sent to the audio endpoint.
        RequestManager.getInstance().post(activity, tag, "https://storage.example/v1/alioss/info-audio", params, requestListener);
    }


    /**
     * 生产网络请求参数
     *
     * @param activity
     * @param workOrderId 工单id
     * @return
     */
    private static RequestParams generateParams(Activity activity, int workOrderId) {

        // A new ServiceManager is built from the activity on every call; its serviceItem supplies
        // the item and material lists.
        ServiceManager serviceManager = new ServiceManager(activity);

        RequestParams params = new RequestParams();
        IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        // The work order is read from the local store and can be null; each use of it below falls
        // back instead of dereferencing it.
        SvcWorkOrderPo workOrderInfo = orderDetailService.getOrderDetailInfo(workOrderId);
        ChoosePayMethodReq choosePayMethodReq = new ChoosePayMethodReq();
        choosePayMethodReq.setWorkOrderId(workOrderId);
        choosePayMethodReq.setWorkOrderInfo(workOrderInfo);
        // With no local order, or one without an id, the item lookup runs with order id 0 rather
        // than the workOrderId argument, while the argument itself is still sent as workOrderId.
        choosePayMethodReq.setServiceItems(serviceManager.serviceItem.getSvcOrderServiceItemListByOrderId(workOrderInfo != null && workOrderInfo.getWorkOrderId() != null ? workOrderInfo.getWorkOrderId() : 0));
        // Same fallback to 0 as the service items above, so items and materials are always looked
        // up with the same order id.
        choosePayMethodReq.setMaterialUsed(serviceManager.serviceItem.getMaterialUsedListByOrderId(workOrderInfo != null && workOrderInfo.getWorkOrderId() != null ? workOrderInfo.getWorkOrderId() : 0));
        choosePayMethodReq.setToken(BaseApplication.getInstance().getToken());
        // Flag is the empty string when the local order is missing.
        choosePayMethodReq.setFlag(workOrderInfo!=null?workOrderInfo.getGeneralToAllScattered():"");
        // The token goes out twice: inside choosePayMethodReq, set above, and as its own top-level
        // field.
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("workOrderId", workOrderId + "");
        // The whole request object is serialized with fastjson2 into one string field, so the
        // server gets workOrderId both here and as a plain field.
        params.put("choosePayMethodReq", JSON.toJSONString(choosePayMethodReq));

        return params;
    }

    /**
     * Adds the serverOrderIdentify field. It reads the local work order again by id and serializes
     * the identify record found under that order's work order number.
     */
    private static void putServerOrderIdentifyValue(RequestParams params, int workOrderId) {

        IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        SvcWorkOrderPo workOrderInfo = orderDetailService.getOrderDetailInfo(Integer.valueOf(workOrderId));

        // Requires a locally stored work order for workOrderId, because its work order number is
        // read without a null check.
        params.put("serverOrderIdentify", JSON.toJSONString(orderDetailService.getSvcServerOrderIdentifyPo(workOrderInfo.getWorkOrderNo())));
    }

    public void documentBrowseSave(String tag, Activity activity,
                                   String tag_sub, String array, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // The browse records are sent as the prebuilt string in array, under recordJson.
        params.put("recordJson", array);
        RequestManager.getInstance().post(activity, tag_sub, "https://app.example/v1/documentBrowse/save", params, requestListener);
    }

    public void checkServiceFinished(final String url, final Activity activity, final String tag, String workOrderId, String serviceClassId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        // Both ids are Strings and are sent without conversion.
        params.put("serviceClassId", serviceClassId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/work/orders/action/checkServiceFinished", params, requestListener);
    }

    /**
     * 获取GUID
     *
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getGuid(final String url, final Activity activity, final String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // No fields are sent. Each call asks the server for a GUID.
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/order/getGuid", params, requestListener);
    }

    /**
     * @param owner   请求标记
     * @param dictTypeKey
     */
    public void putNewTubleMagess(String url, final Activity activity, String owner, String dictTypeKey, final RequestListener mProvinceRequestListener) {
        RequestParams params = new RequestParams();
        // Token and appKey are sent as form fields here. Most calls in this file send neither.
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("appKey", BaseApplication.getInstance().getAppKey());
        params.put("dictTypeKey", dictTypeKey);
        RequestManager.getInstance().post(activity, owner, "https://app.example/v1/masterData/mainRiser/getDictionaryList", params, mProvinceRequestListener);
    }

    /**
     * 获得项目样例
     *
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void serviceItemSample(String url, Activity activity, String tag, int itemId,
                                  RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // itemId is sent as its decimal text, so 7 becomes "7".
        params.put("itemId", itemId + "");
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/serviceItemSample/query", params, requestListener);
    }

    /**
     * 获取公司配置接口
     *
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void allConfig(Activity activity, String tag, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // No fields are sent. The listener receives the company configuration.
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/companyConfig/allConfig", params, requestListener);
    }

    /**
     * 提交电子签名
     *
     * @param tag
     * @param activity
     * @param tagLoading
     * @param nameString
     * @param phone
     * @param MeterPlanNO
     * @param path
     * @param requestListener
     */
    public void submitAutoGraph(String tag, Activity activity, String tagLoading, String nameString, String phone, String MeterPlanNO, String path, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("userName", nameString);
        params.put("mobile", phone);
        params.put("meterPlanNo", MeterPlanNO);
        // new File(path) throws NullPointerException for a null path before anything is sent. The
        // file at that path is attached as imageFile.
        params.put("imageFile", new File(path));
        RequestManager.getInstance().post(activity, tagLoading, "https://meter.example/amr/v1/app/electronicsignature/sign", params, requestListener);

    }

    /**
     * 提交电子签名
     *
     * @param tag
     * @param activity
     * @param housePropertyId
     * @param workOrderNo
     * @param path
     * @param requestListener
     */
    public void electronicSignatureSign(String tag, Activity activity, String tagLoading, String housePropertyId, String workOrderNo, String path, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("token", BaseApplication.getInstance().getToken());
        // keyWord is always sent, and always as an empty string.
        params.put("keyWord", "");
        params.put("housePropertyId", housePropertyId);
        params.put("workOrderNo", workOrderNo);
        // Same rule as the other signature call: path must be non-null, and the file at it is
        // attached as imageFile.
        params.put("imageFile", new File(path));
        RequestManager.getInstance().post(activity, tagLoading, "https://app.example/v1/order/electronicsignature/sign", params, requestListener);

    }

    /**
     * @param url
     * @param activity
     * @param tag
     * @param requestListener
     */
    public void getPolicyType(final String url, final Activity activity, final String tag, String sourceHouseCodeNo, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // A null sourceHouseCodeNo is sent as the text "null".
        params.put("sourceHouseCodeNo", sourceHouseCodeNo + "");
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/insurance/getList", params, requestListener);
    }

    /**
     * 查询保险内容接口
     *
     * @param activity
     * @param tag
     * @param insureId
     * @param listener
     */
    public void getPolivyHistoryDetail(Activity activity, String tag, String insureId, RequestListener listener) {
        RequestParams requestParams = new RequestParams();
        // The insurance id is sent under the key orderId.
        requestParams.put("orderId", insureId);

        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/insurance/getItcode", requestParams, listener);

    }

    /**
     * 获取楼号
     *
     * @param url
     * @param activity
     * @param tag
     * @param addressNo
     * @param loucode
     * @param requestListener
     */
    public void getBuldingInfo(final String url, final Activity activity, final String tag, String addressNo, String loucode, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("communityId", addressNo);
        // buildName is sent only when loucode is non-empty, so a null or "" value sends
        // communityId alone.
        if (!TextUtils.isEmpty(loucode))
            params.put("buildName", loucode + "");
        RequestManager.getInstance().post(activity, tag, "https://app.example//v1/blueCard/searchBuildings", params, requestListener);
    }

    public void getDanYuanMagess(final String url, final Activity activity, final String tag, String buildingCodeId, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // buildingCodeId is sent as given, so a null is not turned into text.
        params.put("buildingCodeId", buildingCodeId);
        RequestManager.getInstance().post(activity, tag, "https://app.example/v1/masterData/mainRiser/getHouseUnitList", params, requestListener);
    }
}
