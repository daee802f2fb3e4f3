package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;

import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;

/**
 * @description: 蓝牙相关接口
 */
public class HttpRqBluetooth {

    /**
     * 开户参数校验接口
     */
    public static void bluecardEncrypt(Activity activity, String tag, String uuid, String keyIndex, String data, RequestListener requestListener) {
        // Sends uuid, keyIndex and data to the checkClient path. bluecardBuild sends the same
        // three field names, so the two differ only in the URL they post to.
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("keyIndex", keyIndex);
        params.put("data", data);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/encrypt/checkClient", params, requestListener);
    }

    /**
     * 18B注册密码
     */
    public static void bluecardBuild(Activity activity, String tag, String uuid, String keyIndex, String data, RequestListener requestListener) {
        // Same three fields and body shape as bluecardEncrypt. Only the build path in the URL
        // separates the two requests.
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("keyIndex", keyIndex);
        params.put("data", data);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/encrypt/build", params, requestListener);
    }


    /**
     * 表端注册
     */
    public static void blueCardRegister(Activity activity, String tag,  String json, RequestListener requestListener) {
        // The caller's JSON string goes out as the text of a single gasCardInfo field. Nothing
        // here parses or checks it.
        RequestParams params = new RequestParams();
        params.put("gasCardInfo", json);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/v3/app/openCard/register", params, requestListener);
    }

    /**
     * 表端补卡完成.
     */
    public static void blueCardPatchCard(Activity activity, String tag,  String json, RequestListener requestListener) {
        // Uses the same gasCardInfo field as blueCardRegister, so one caller-built JSON string
        // fits either call; only the path differs.
        RequestParams params = new RequestParams();
         params.put("gasCardInfo", json);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example//v3/app/openCard/patchCard", params, requestListener);
    }


    /**
     *  登陆接口
     */
    public static void blueCardGetCompay(Activity activity, String tag,  RequestListener requestListener) {
        // The params object stays empty, so this request carries no fields of its own.
        RequestParams params = new RequestParams();
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/login/getCompay", params, requestListener);
    }

    /**
     *  获取IC卡基础data
     */
    public static void blueCardGetCardInfo(Activity activity, String tag,String companyCode,String cardCount, String cardRemark, String gasCount, String type, RequestListener requestListener) {
        // All five values are forwarded as strings under keys matching their parameter names.
        // Counts such as cardCount and gasCount must already be formatted as text by the caller.
        RequestParams params = new RequestParams();
        params.put("companyCode", companyCode);
        params.put("cardCount", cardCount);
        params.put("cardRemark", cardRemark);
        params.put("gasCount", gasCount);
        params.put("type", type);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/v3/app/openCard/getCardInfo", params, requestListener);
    }

    /**
     * Posts to the same getCardInfo URL as blueCardGetCardInfo, but sends only companyCode plus
     * the fixed literals businessType "20" and type "0". No card count, remark or gas fields are
     * sent.
     */
    public static void getICCardCodeInfo(Activity activity, String tag,String companyCode, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        params.put("companyCode", companyCode);
        params.put("businessType", "20");
        params.put("type", "0");
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/v3/app/openCard/getCardInfo", params, requestListener);
    }


    /**
     *  获取18B城市code
     */
    public static void getCityCode(Activity activity, String tag,String companyCode, RequestListener requestListener) {
        RequestParams params = new RequestParams();
        // companyCode travels in the URL query string rather than in the body, and the params
        // object is left empty. The value is concatenated as given.
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/encryption/app/getCityCode?companyCode="+companyCode, params, requestListener);
    }


    /**
     *  写卡接口
     */
    public static void blueCardWrite(Activity activity, String tag,  String uuid, String cardId, String cardCount, String cardRemark, String cardGas, String gasCount, String allGas, RequestListener requestListener) {
        // Seven card and gas values are sent, each under a key equal to its parameter name.
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("cardId", cardId);
        params.put("cardCount", cardCount);
        params.put("cardRemark", cardRemark);
        params.put("cardGas", cardGas);
        params.put("gasCount", gasCount);
        params.put("allGas", allGas);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/encrypt/write", params, requestListener);
    }

    /***
     *  第三方加密解密接口
     */
    public static void blueCardEncryptDecode(Activity activity, String tag,  String uuid, String data, RequestListener requestListener) {
        // Same uuid/data body as blueCardEncrypt, posted to the decode path instead.
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("data", data);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/encrypt/decode", params, requestListener);
    }

    /**
     *  表端账户查询
     */
    public static void blueCardDispatchFindCustomerByCard(Activity activity, String tag, String company, String cardId, String cardCount, String cardRemark, String cityId, RequestListener requestListener) {
        // The parameter named company is sent under the key companyCode, which is the key the
        // other helpers use for that value.
        RequestParams params = new RequestParams();
        params.put("companyCode", company);
        params.put("cardId", cardId);
        params.put("cardCount", cardCount);
        params.put("cardRemark", cardRemark);
        params.put("cityId", cityId);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example//v3/app/openCard/findCustomerByCard", params, requestListener);
    }


    /**
     *  获取补换卡原因
     */
    public static void blueCardGetPatchReason(Activity activity, String tag, String companyCode,String type, RequestListener requestListener) {
        // Sends companyCode and type as given, to a path under login rather than under
        // v3/app/openCard.
        RequestParams params = new RequestParams();
        params.put("companyCode", companyCode);
        params.put("type", type);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/login/getPatchReason", params, requestListener);
    }

    /**
     *  加密接口
     */
    public static void blueCardEncrypt(Activity activity, String tag,  String uuid, String data, RequestListener requestListener) {
        // Differs from bluecardEncrypt by letter case and by body. This one posts only uuid and
        // data, with no keyIndex, to the encrypt/encrypt path.
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("data", data);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/encrypt/encrypt", params, requestListener);
    }

    /**
     *  plus 分解加密结果
     */
    private void blueCardDecrypt(Activity activity, String tag,  String uuid, String data, RequestListener requestListener) {
        // Same uuid/data body as blueCardEncrypt, sent to the decrypt path. Unlike every other
        // helper here, it is private and not static, so it can only be called on an instance from
        // inside this class.
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("data", data);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example/encrypt/decrypt", params, requestListener);
    }


    /**
     *  plus 换表信息购气
     */
    public static void blueCardPatchGas(Activity activity, String tag, RequestParams params, RequestListener requestListener) {
        // The caller builds the whole params object. Nothing is added or checked here, so the
        // field names for this endpoint live entirely with the caller.
        RequestManager.getInstance().post(activity, tag, "https://card.service.example//v3/app/openCard/patchGas", params, requestListener);
    }

    /**  表端查询用户
     *
     */
    public static void blueCardDispatchGetCustomInfoList(Activity activity, String tag, String companyCode, String sernr, String custName, String community, String building, String unit, String roomNo, String cityId, String communityId, String buildingId, RequestListener requestListener){
        // Every one of the ten search values is put under its own key, and this method skips none.
        // Which filters are blank is left to the caller and the server.
        RequestParams params = new RequestParams();
        params.put("companyCode", companyCode);
        params.put("sernr", sernr);
        params.put("custName", custName);
        params.put("community", community);
        params.put("building", building);
        params.put("unit", unit);
        params.put("roomNo", roomNo);
        params.put("cityId", cityId);
        params.put("communityId", communityId);
        params.put("buildingId", buildingId);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example//v3/app/openCard/getCustomInfoList", params, requestListener);
    }

    /**  表端查询区域
     *
     */
    public static void blueCardDispatchGetCustomerAreaList(Activity activity, String tag, String company, String cityId, RequestListener requestListener){
        // The parameter named company is sent as companyCode, alongside cityId.
        RequestParams params = new RequestParams();
        params.put("companyCode", company);
        params.put("cityId", cityId);
        params.put("companyCode", company);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example//v3/app/openCard/getCustomerAreaList", params, requestListener);
    }

    /**  表端查询二级区域
     *
     */
    public static void blueCardDispathcGetCustomerBuildingList(Activity activity, String tag, String cityName, String community, String cityId, String companyCode, String communityId, RequestListener requestListener){
        // Sends both the names (cityName, community) and the IDs (cityId, communityId) of the
        // area, plus companyCode.
        RequestParams params = new RequestParams();
        params.put("cityName", cityName);
        params.put("community", community);
        params.put("cityId", cityId);
        params.put("companyCode", companyCode);
        params.put("communityId", communityId);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example//v3/app/openCard/getCustomerBuildingList", params, requestListener);
    }

    /**  获取卡版本
     *
     */
    public static void blueCardGetCardVersion(Activity activity, String tag, String  revno, RequestListener requestListener){
        // Sends the single revno value given by the caller.
        RequestParams params = new RequestParams();
        params.put("revno", revno);
        RequestManager.getInstance().post(activity, tag, "https://card.service.example//v3/app/openCard/getCardVersion", params, requestListener);
    }

}
