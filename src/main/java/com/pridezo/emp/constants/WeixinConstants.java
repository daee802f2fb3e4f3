/*
 * Holds the WeChat app id and a helper that starts a WeChat payment: it creates an IWXAPI for the
 * given context, registers the app id taken from the parameter object, copies seven payment fields
 * from that object into a PayReq and sends it.
 */
package com.pridezo.emp.constants;

import android.content.Context;

import com.pridezo.emp.bean.ArouseSDKParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinConstants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";         //微信appId

    /**
     * 发送微信支付请求
     *
     * @param context
     * @param arouseSDKParam 请求参数
     */
    public static void sendPayReq(Context context, ArouseSDKParam arouseSDKParam) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Registration uses the app id from the parameters, the same one copied into request.appId
        // below, so the registered app and the request agree.
        api.registerApp(arouseSDKParam.getAppid());

        PayReq request = new PayReq();

        request.appId = arouseSDKParam.getAppid();                   //公众账号ID
        request.partnerId = arouseSDKParam.getPartnerid();           //商户号
        request.prepayId = arouseSDKParam.getPrepayid();             //预支付交易会话ID
        request.nonceStr = arouseSDKParam.getNoncestr();             //随机字符串
        request.timeStamp = arouseSDKParam.getTimestamp();           //时间戳
        request.packageValue = arouseSDKParam.getPackageX();
        request.sign = arouseSDKParam.getSign();         //签名

        api.sendReq(request);
    }
}
