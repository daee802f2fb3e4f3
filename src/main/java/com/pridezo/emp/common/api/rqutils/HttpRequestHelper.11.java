package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.ui.order.bean.SpecialTaskPlanBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络工具类
 **/
public class HttpRequestHelper {

    /**
     * 查询结算单推送的电子发票信息
     *
     * @param tag     当前activity
     * @param orderNo 工单号
     * @param type    类型
     */
    public void getInvoiceOrderInfo(final Activity tag, String holder, String orderNo, String type, final RequestListener rl) {
        // Each call builds a new RequestParams, so no two requests share form fields.
        final RequestParams params = new RequestParams();
        params.put("workOrderId", orderNo);
        params.put("type", type);
        // The base address and the path are joined as strings, so the path must not start with a
        // slash.
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/" + "electronicInvoice/getInvoiceOrderInfo", params, rl);
    }

    /**
     * 获取发票地址信息
     *
     * @param tag        当前activity
     * @param url        接口地址
     * @param orderNo    工单号
     */
    public void getInvoiceAddress(final Activity tag, String url, String holder, String orderNo, final RequestListener rl) {

        final RequestParams params = new RequestParams();
        params.put("workOrderId", orderNo);
        // The endpoint comes from the caller, while the other invoice calls use a fixed path.
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 开具发票
     *
     * @param tag                     当前activity
     * @param openInvoiceType         01表示纸质发票，02表示电子发票
     * @param itemContent             明细内容
     * @param headerType              1.个人 2.公司
     * @param headerName              抬头名称
     * @param openInvoiceCode         openType为个人、公司统一社会信用代码，抬头类型=个人可不传
     * @param email                   openType为01时无传入；openType为02时不能为空
     * @param phoneNumber             openType为01时不能为空；openType为02时不能为空
     * @param empOpenInvoiceOrderList JSON数组
     */

    public void openInvoice(final Activity tag, String holder, final String openInvoiceType, final String itemContent, final String headerType, final String headerName, final String openInvoiceCode, final String email, final String phoneNumber, final String empOpenInvoiceOrderList, String mprovinceName, String mcityName, String mcountyName, String minvoiceAddress, final RequestListener rl) {

        final RequestParams params = new RequestParams();
        params.put("openInvoiceType", openInvoiceType);
        params.put("itemContent", itemContent);
        params.put("headerType", headerType);
        params.put("headerName", headerName);
        // openInvoiceCode is put even when the header type is personal, so the caller decides
        // whether to pass an empty value.
        params.put("openInvoiceCode", openInvoiceCode);
        // The rules in the javadoc (email only for type 02, phone always) are not checked here.
        // Both values are sent exactly as given, so the caller must enforce them.
        params.put("email", email);
        params.put("phoneNumber", phoneNumber);
        params.put("provinceName", mprovinceName);
        params.put("cityName", mcityName);
        // The server field districtName is filled from mcountyName.
        params.put("districtName", mcountyName);
        params.put("address", minvoiceAddress);
        // empOpenInvoiceOrderList must already be a JSON array string; it is sent as given and is
        // not serialised again here.
        params.put("empOpenInvoiceOrderList", empOpenInvoiceOrderList);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/" + "electronicInvoice/openInvoice", params, rl);
    }

    /**
     * 开票查询
     *
     * @param tag     当前activity
     * @param orderNo 工单号
     * @param type    类型
     */
    public void queryInvoice(final Activity tag, String holder, String orderNo, String type, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("workOrderId", orderNo);
        params.put("type", type);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/" + "electronicInvoice/queryInvoice", params, rl);
    }

    /**
     * Asks whether an entry reminder should be shown for one special task detail; only the detail
     * id is sent.
     */
    public void getSpecialTaskEntryReminderFlag(final Activity tag, String holder, String userLevelTaskDetailId,
                                                final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("userLevelTaskDetailId", userLevelTaskDetailId);
        // The full address is written inline here, unlike the invoice calls that join a base and a
        // path.
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/getSpecialTaskEntryReminderFlag", params, rl);
    }

    /**
     * 获取特殊任务信息
     *
     * @param detailId 明细ID
     */
    public void getSpecialTaskData(final Activity tag, String holder, String detailId, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // Concatenating with "" produces a String whatever type getEmpId returns; the id is read
        // again on every call, not cached here.
        params.put("empId", BaseApplication.getInstance().getEmpId() + "");
        params.put("detailId", detailId);
        // This call goes to a different host from most methods in this class.
        RequestManager.getInstance().post(tag, holder, "https://ssc.corp.example/ssc/v1/specialtask/getSuggestDetails", params, rl);
    }

    /**
     * The endpoint comes from the caller, so the same two fields can be posted to different
     * services.
     */
    public void getUsualTaskData(String url, final Activity tag, String holder, String housePropertyId, String orderCommitTime,
                                 final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("housePropertyId", housePropertyId);
        params.put("orderCommitTime", orderCommitTime);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * 建议排程信息比对
     *
     * @param taskId    任务ID
     * @param planTime  规划派单时间(时间戳)
     */
    public void specialTaskPlanHint(final Activity tag, String holder, String taskId, String planTime,
                                    final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // Same empId conversion as in getSpecialTaskData; the server pairs the id with taskId and
        // planTime.
        params.put("empId", BaseApplication.getInstance().getEmpId() + "");
        // Concatenating with "" turns a null String into the text "null", so a missing taskId or
        // planTime reaches the server as "null".
        params.put("taskId", taskId + "");
        params.put("planTime", planTime + "");
        RequestManager.getInstance().post(tag, holder, "https://ssc.corp.example/ssc/v1/specialtask/suggestDetailPlan", params, rl);
    }

    /**
     * The endpoint comes from the caller; the plan list goes as one JSON string.
     */
    public void usualTaskPlanHint(String url, final Activity tag, String holder, List<SpecialTaskPlanBean> specialTaskPlanBeanList,
                                  final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // The whole list is serialised with fastjson2 into one string under jsonData; an empty
        // list goes as "[]". This is a different JSON library from the Gson used for queryInfo
        // below.
        params.put("jsonData", JSON.toJSONString(specialTaskPlanBeanList));
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }

    /**
     * Both order numbers are sent; the server decides how to match them.
     */
    public void querySaleOrderInfo(final Activity tag, String holder, String saleOrderNo, String workOrderNo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        params.put("workOrderNo", workOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/querySaleOrderInfo", params, rl); //查询道生订单信息
    }

    /**
     * serviceClassInfo is sent as given, and outerCodeNo travels under the name housePropertyId.
     */
    public void querySporadicBusinessSwitch(final Activity tag, String holder, String outerCodeNo, String serviceClassInfo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // The server field housePropertyId is filled from outerCodeNo, so callers pass the outer
        // house code here.
        params.put("housePropertyId", outerCodeNo);
        params.put("serviceClassInfo", serviceClassInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/queryInProgressSaleByHouseId", params, rl);
    }

    /**
     * Links a work order to a sale order; the trailing comment lists the bindStatus values.
     */
    public void workOrderBindingSale(final Activity tag, String holder, String workOrderNo, String saleOrderNo, String bindingStatus, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("saleOrderNo", saleOrderNo);
        params.put("bindStatus", bindingStatus); //1.绑定 2.拉取
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/workOrderBindingSale", params, rl);
    }

    /**
     * 道生修改费用
     */
    public void sporadicModify(final Activity tag, String holder, String workOrderNo,
                               String saleOrderNo, String serviceClassId, String itemId,
                               String oldOfferMoney, String offerMoney
            , String oldPaidMoney, String paidMoney, String operateReasonId, String operateReason,
                               String operationRemark, String imageInfo, String productName, final RequestListener rl) {
        // All thirteen values are sent as strings; the old and new money fields are passed
        // separately, so the server gets both sides of the change.
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("saleOrderNo", saleOrderNo);
        params.put("serviceClassId", serviceClassId);
        params.put("itemId", itemId);
        params.put("oldOfferMoney", oldOfferMoney);
        params.put("offerMoney", offerMoney);
        params.put("oldPaidMoney", oldPaidMoney);
        params.put("paidMoney", paidMoney);
        params.put("operateReasonId", operateReasonId);
        params.put("operateReason", operateReason);
        params.put("operationRemark", operationRemark);
        params.put("imageInfo", imageInfo);
        params.put("productName", productName);


        // Tag, holder and listener are handed on as they are, so callbacks reach the listener the
        // caller supplied.
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/sporadicModify", params, rl);
    }

    /**
     * 创建道生订单
     */
    public void createSporadic(final Activity tag, String holder, String workOrderId, String userMobile,
                               String userName, String street, String community, String address,
                               String longitude, String latitude, String housePropertyId, String houseNo,
                               String stationId, String companyId, String companyCode, String promotionCode,
                               String adjustPrice, String remark, String saleItemInfo, String imageInfo,
                               final RequestListener rl) {
        // Coordinates and prices are sent as the strings the caller gives; nothing is parsed or
        // checked here.
        final RequestParams params = new RequestParams();
        params.put("workOrderId", workOrderId);
        params.put("userMobile", userMobile);
        params.put("userName", userName);
        params.put("street", street);
        params.put("community", community);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("housePropertyId", housePropertyId);
        params.put("houseNo", houseNo);
        params.put("stationId", stationId);
        params.put("companyId", companyId);
        params.put("companyCode", companyCode);
        params.put("promotionCode", promotionCode);
        params.put("adjustPrice", adjustPrice);
        params.put("remark", remark);
        // saleItemInfo and imageInfo are sent as given; any JSON encoding is up to the caller.
        params.put("saleItemInfo", saleItemInfo);
        params.put("imageInfo", imageInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/createSporadic", params, rl);
    }

    /**
     * 查询道生业务注释
     */
    public void findBusinessAnnotation(final Activity tag, String holder, String saleOrderNo, String serviceClassId,
                                       String itemId, String queryType, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        params.put("serviceClassId", serviceClassId);
        params.put("itemId", itemId);
        params.put("queryType", queryType);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/findBusinessAnnotation", params, rl);
    }

    /**
     * 道生提交
     */
    public void sporadicAcceptance(final Activity tag, String holder, String saleOrderNo,
                                   String workOrderNo, String serviceClassId, String itemId,
                                   String operateType, String packageOutFlag
            , String packageOutLaborMoney, String packageOutMaterialMoney, String materialUsed,
                                   final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        params.put("workOrderNo", workOrderNo);
        params.put("serviceClassId", serviceClassId);
        params.put("itemId", itemId);
        params.put("operateType", operateType);
        params.put("packageOutFlag", packageOutFlag);
        params.put("packageOutLaborMoney", packageOutLaborMoney);
        params.put("packageOutMaterialMoney", packageOutMaterialMoney);
        // materialUsed is sent as given, with no encoding applied here.
        params.put("materialUsed", materialUsed);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/sporadicAcceptance", params, rl);
    }

    /**
     * 未完工道生 数量
     *
     * @param tag            界面
     * @param outerCodeNo    外部房号ID
     * @param serviceClassId 服务类型
     */
    public void findUnfinishedSporadic(final Activity tag, String holder, String outerCodeNo, String serviceClassId, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // As in querySporadicBusinessSwitch, housePropertyId carries outerCodeNo.
        params.put("housePropertyId", outerCodeNo);
        params.put("serviceClassId", serviceClassId);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/findUnfinishedSporadic", params, rl);
    }

    /**
     * 道生模板查询
     */
    public void selectTemplate(final Activity tag, String holder, String workOrderNo,
                               String saleOrderNo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        params.put("saleOrderNo", saleOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/selectTemplate", params, rl);
    }

    /**
     * 道生信息
     */
    public void querySaleOrderDetailInfo(final Activity tag, String holder, String saleOrderNo,
                                         final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("saleOrderNo", saleOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/sporadicBusiness/querySaleOrderDetailInfo", params, rl);
    }

    /**
     * 道生信息
     *
     * @param sourceHouseCodeNo 源房号
     * @param attachworkOrderNo 工单ID
     */
    public void queryMasterSaleOrder(final Activity tag, String holder, String sourceHouseCodeNo,
                                     String attachworkOrderNo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        // The server field is workOrderId, but the value comes from attachworkOrderNo.
        params.put("workOrderId", attachworkOrderNo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/allToScattered/queryInProgressSaleByHouseId", params, rl);
    }


    /**
     * 查询材料列表
     *
     * @param hodler               标记
     * @param rl                   请求回调
     * @param deviceMaterialNo     设备物料编号
     * @param equipmentId          设备ID
     * @param deviceMaterialNoCode 配件（或辅料）物料编号或名称
     */
    public void getReplaceMaterialList(final Activity tag, String hodler, String deviceMaterialNo, String equipmentId, String deviceMaterialNoCode, RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("deviceMaterialNo", deviceMaterialNo);
        params.put("equipmentId", equipmentId);
        // One field carries either a material number or a name, so the server has to tell which
        // one it got.
        params.put("fittingMaterialNoOrName", deviceMaterialNoCode);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getReplaceMaterialList", params, rl);
    }

    /**
     * 通过手机号查询市场安售后单
     *
     * @param hodler            标记
     * @param rl                请求回调
     * @param mobileNoOrAftNo   手机号或单号
     * @param pageNum           当前页码
     * @param houseCodeId       房号
     */
    public void getMarketAfterSaleOrderList(final Activity tag, String hodler, String mobileNoOrAftNo, String pageNum, String houseCodeId, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // A phone number and an after-sale order number share this field, and the server decides
        // how to read it.
        params.put("mobileNoOrAfterSaleOrderNo", mobileNoOrAftNo);
        params.put("pageNum", pageNum);
        // The page size is fixed at 10, so the caller steps pageNum to page through results. For
        // example, pageNum "3" asks for rows 21 to 30 if numbering starts at 1.
        params.put("pageSize", "10");
        params.put("houseCodeId", houseCodeId);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getMarketAfterSaleOrderList", params, rl);
    }


    /**
     * 通过二维码查找相关信息
     *
     * @param hodler      标记
     * @param equipmentId 设备ID
     * @param deviceUuid  设备二维码编号
     * @param houseCodeId 房号ID
     */
    public void findBySnAndBrand(final Activity tag, String hodler, String equipmentId, String deviceUuid, String houseCodeId, RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("equipmentId", equipmentId);
        params.put("deviceUuid", deviceUuid);
        params.put("houseCodeId", houseCodeId);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/master-data/equipment/findByIdOrUuid", params, rl);
    }

    /**
     * 根据SN码和物料编号查询对应的供货商,客户法人,客户账号信息
     *
     * @param hodler     标记
     * @param deviceNo   SN
     * @param materialNo 设备物料编号
     */
    public void findCompanyInfoBySnAndMaterialNo(final Activity tag, String hodler, String deviceNo, String materialNo, String salesOrderNo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("materialNo", materialNo);
        params.put("salesOrderNo", salesOrderNo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/findCompanyInfoBySnAndMaterialNo", params, rl);
    }

    /**
     * 校验sn是否存在
     *
     * @param hodler         标记
     * @param rl             请求回调
     * @param verifySnCodeInfo SN集合
     */
    public void queryInconsistentSnCode(final Activity tag, String hodler, String verifySnCodeInfo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // verifySnCodeInfo holds several SN codes in one string; its format is set by the caller.
        params.put("verifySnCodeInfo", verifySnCodeInfo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/queryInconsistentSnCode", params, rl);
    }

    /**
     * 校SN是否重复
     *
     * @param hodler            标记
     * @param rl                请求回调
     * @param houseCodeId       房号
     * @param materialNoSnCodeInfo SN及物料编号
     */
    public void queryEquipMentIdBySnCode(final Activity tag, String hodler, String houseCodeId, String materialNoSnCodeInfo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("houseCodeId", houseCodeId);
        // The SN codes and their material numbers travel together in one string, alongside the
        // house code.
        params.put("materialNoSnCodeInfo", materialNoSnCodeInfo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/queryEquipMentIdBySnCode", params, rl);
    }

    /**
     * 校SN品牌是否一致
     *
     * @param hodler            标记
     * @param sn                SN
     * @param brandName         品牌
     * @param rl                请求回调
     */
    public void checkEquipmentCodeUsed(final Activity tag, String hodler, String sn, String brandName, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("sn", sn);
        params.put("brandName", brandName);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/master-data/equipment/checkEquipmentCodeUsed", params, rl);
    }

    /**
     * 获取物料名称及品牌名
     *
     * @param hodler         标记
     * @param rl             请求回调
     * @param materialNo 物料编号
     */
    public void getProductNameAndBrandName(final Activity tag, String hodler, String materialNo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("materialNo", materialNo);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getProductNameAndBrandName", params, rl);
    }

    /**
     * 获取质保信息
     *
     * @param hodler         标记
     * @param rl             请求回调
     * @param deviceMaterialNo 设备物料编号
     * @param workOrderNo    工单编号
     * @param familyType     类型
     */
    public void getMaterialAssuranceInfo(final Activity tag, String hodler, String deviceMaterialNo, String workOrderNo, String familyType, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // The server field is materialNo; the device material number is sent under that name.
        params.put("materialNo", deviceMaterialNo);
        params.put("workOrderNo", workOrderNo);
        params.put("familyType", familyType);
        RequestManager.getInstance().post(tag, hodler, "https://emp.corp.example/v1/order/afterSaleService/getMaterialAssuranceInfo", params, rl);
    }

    /**
     * 获取变更信息
     *
     * @param url     接口地址
     * @param orderId 工单唯一编号
     */
    public void getChangeCustomerInfo(String url, final Activity tag, String holder, String orderId, String
            type, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("type", type);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/getChangeCustomerInfo", params, rl);
    }

    /**
     * 查询回收公司列表
     *
     * @param companys 公司信息
     */

    public void queryReclaimCompanyList(final Activity tag, String holder, String companys, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // The company information is sent as one string under basicDataCompanyInfo.
        params.put("basicDataCompanyInfo", companys);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/workBench/material/queryReclaimCompanyList", params, rl);
    }

    /**
     * 超时反馈提交
     *
     * @param tag         界面
     * @param workOrderNo 工单编号
     * @param remind      超时原因
     * @param listener    返回值
     */
    public void remind(final Activity tag, String holder, String workOrderNo, String remind, final RequestListener listener) {
        final RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        // The server field is timeoutReason, filled from the remind argument.
        params.put("timeoutReason", remind);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/order/feedback/timeout/remind", params, listener);
    }

    /**
     * 注册小区总阀
     *
     * @param registerInfo   注册信息
     * @param facilitiesInfo 小区总阀信息
     */

    public void registerAiRiserValve(final Activity tag, String holder, String registerInfo, String facilitiesInfo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // registerInfo and facilitiesInfo are passed through as strings; this method does not
        // build them.
        params.put("registerInfo", registerInfo);
        params.put("facilitiesInfo", facilitiesInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/register", params, rl);
    }

    /**
     * 修改小区总阀
     *
     * @param baseInfo       设备信息
     * @param facilitiesInfo 小区总阀信息
     */

    public void updateAiRiserValve(final Activity tag, String holder, String baseInfo, String facilitiesInfo, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // baseInfo and facilitiesInfo are passed through as strings; this method does not build
        // them.
        params.put("baseInfo", baseInfo);
        params.put("facilitiesInfo", facilitiesInfo);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/editAiRiserFacilities", params, rl);
    }

    /**
     * 删除小区总阀
     *
     * @param facilityNumber 设备编号
     * @param cityId         城市编号
     * @param mainRiserCode  单元总阀
     */

    public void deleteAiRiserValve(final Activity tag, String holder, String facilityNumber, String cityId
            , String communityId
            , String buildingId, String houseUnit, String mainRiserCode, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // Six separate form fields are sent here, while the query for the same facilities packs
        // them into queryInfo.
        params.put("facilityNumber", facilityNumber);
        params.put("cityId", cityId);
        params.put("communityId", communityId);
        params.put("buildingId", buildingId);
        params.put("houseUnit", houseUnit);
        params.put("mainRiserCode", mainRiserCode);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/removeAiRiserFacilities", params, rl);
    }

    /**
     * 路线推荐价值创造标签
     *
     * @param holder            标记
     * @param sourceHouseCodeNo 源房号
     * @param houseCodeId       房号ID
     * @param cityId            城市ID
     * @param rl                返回值
     */
    public void mapLabel(String url, final Activity tag, String holder, String sourceHouseCodeNo, String houseCodeId, String cityId, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("sourceHouseCodeNo", sourceHouseCodeNo);
        params.put("houseCodeId", houseCodeId);
        params.put("cityId", cityId);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/empinfo/routeRecommendValueCreationLabel", params, rl);
    }

    /**
     * 获取小区名字
     *
     * @param holder 标记
     * @param rl     返回值
     */
    public void getCommunity(String url, final Activity tag, String holder, String companyId, String stationId,
                             final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("stationId", stationId);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/mainRiser/getCommunityListByCompanyOrStation", params, rl);
    }

    /**
     * 查询小区总阀
     *
     * @param holder         标记
     * @param facilityNumber 设备ID
     * @param cityId         城市ID
     * @param communityId    小区ID
     * @param buildingId     苑号
     * @param houseUnit      单元
     * @param mainRiserCode  单元一级阀门
     * @param rl             返回值
     */
    public void getQueryInformationRiser(String url, final Activity tag, String holder, String facilityNumber, String cityId, String communityId, String buildingId, String houseUnit, String mainRiserCode, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // The filters travel as one JSON string in the single field queryInfo, not as separate
        // form fields. HashMap gives no fixed key order, so the server must read the fields by
        // name.
        Map<String, Object> queryMapJson = new HashMap<>();
        queryMapJson.put("facilityNumber", facilityNumber);
        queryMapJson.put("cityId", cityId);
        queryMapJson.put("communityId", communityId);
        queryMapJson.put("buildingId", buildingId);
        queryMapJson.put("houseUnit", houseUnit);
        queryMapJson.put("mainRiserCode", mainRiserCode);
        // Gson leaves out null values by default, so filters that are not set are dropped rather
        // than sent as null. For example, facilityNumber "F1" with everything else null gives
        // {"facilityNumber":"F1"}.
        Gson gson = new Gson();
        // params holds only queryInfo, so none of the filters are sent as top-level fields.
        params.put("queryInfo", gson.toJson(queryMapJson));
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/queryAiRiserFacilities", params, rl);
    }

    /**
     * 根据单元总阀信息确定唯一的单元总阀
     *
     * @param holder        标记
     * @param cityId        城市ID
     * @param communityId   小区ID
     * @param buildingId    苑号
     * @param houseUnit     单元
     * @param rl            返回值
     */
    public void getQueryRiser(String url, final Activity tag, String holder, String cityId, String communityId, String buildingId, String houseUnit, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        // Only four location fields are sent; the server uses them to find one riser.
        params.put("cityId", cityId);
        params.put("communityId", communityId);
        params.put("buildingId", buildingId);
        params.put("houseUnit", houseUnit);
        RequestManager.getInstance().post(tag, holder, "https://emp.corp.example/v1/masterData/riserValue/queryMaimRiserFacilities", params, rl);
    }

    /**
     * The endpoint comes from the caller; only deviceNo and deviceType are sent.
     */
    public void getMainDeviceNo(String url, final Activity tag, String holder, String deviceNo, String deviceType, final RequestListener rl) {
        final RequestParams params = new RequestParams();
        params.put("deviceNo", deviceNo);
        params.put("deviceType", deviceType);
        RequestManager.getInstance().post(tag, holder, url, params, rl);
    }
}
