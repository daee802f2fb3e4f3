/*
 * Opens a WeChat mini program page from the app. Each public entry point builds a query suffix
 * that starts with "&" and passes it to goApplets(Context, String). If WeChat is not installed and
 * supported, that method shows a toast and returns; otherwise it sends a launch request for the
 * quick-login page with scene=employee and the suffix appended.
 */
package com.pridezo.emp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppletsUtil {
    public static void goApplets(Context context, String houseCodeNo, String workOrderNo, String userLevelTaskId) {
        goApplets(context, getPathParam(houseCodeNo, workOrderNo, userLevelTaskId));
    }

    public static void mainCommodities(Context context, String goodsId, String houseCodeNo, String workOrderNo, String userLevelTaskId) {
        // For example, goodsId G1 with H1, W1 and T1 gives
        // "&page=productDetail&goodsId=G1&houseCodeNo=H1&workOrderNo=W1&userLevelTaskId=T1".
        goApplets(context,"&page=productDetail&goodsId="+goodsId+getPathParam(houseCodeNo, workOrderNo, userLevelTaskId));
    }

    public static void businessRecommend(Context context,String cateId, String houseCodeNo, String workOrderNo, String userLevelTaskId) {
        String cateIdCode = "";
        // A null or empty cateId leaves the cateId parameter out entirely.
        if(!TextUtils.isEmpty(cateId)){
            cateIdCode = "&cateId="+cateId;
        }
        goApplets(context,"&page=index"+cateIdCode+getPathParam(houseCodeNo, workOrderNo, userLevelTaskId));
    }

    private static String getPathParam(String houseCodeNo, String workOrderNo, String userLevelTaskId) {
        // Values are joined without URL encoding, and a null argument appears as the text "null".
        return "&houseCodeNo=" + houseCodeNo + "&workOrderNo=" + workOrderNo + "&userLevelTaskId=" + userLevelTaskId;
    }

    public static void goApplets(Context context,String param) {
        if (!ViewDataUtils.isWXAppInstalledAndSupported(context)) {
            ToastAlone.toast(context, "您还没有安装微信，请先安装微信才能跳转至小程序！");
            return;
        }
        String mAppId = "YOUR_WECHAT_APP_ID";
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, mAppId);
        // With suffix "&page=index&houseCodeNo=H1…", the path becomes
        // "/pages/quickLogin/quickLogin?scene=employee&page=index&houseCodeNo=H1…".
        String path = "/pages/quickLogin/quickLogin?scene=employee" + param;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;
        req.miniprogramType = 0;        // 正式版
        wxApi.sendReq(req);
    }
}
