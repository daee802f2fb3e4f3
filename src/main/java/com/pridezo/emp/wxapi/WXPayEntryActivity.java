/*
 * Receives WeChat payment results. initViewsAndEvents creates the WeChat API object and passes it
 * the launching intent, and onNewIntent sends any later intent for this same activity through it
 * again. The SDK then calls onResp. For a pay response, success posts a
 * WEIXIN_PAY_SUCCESS_EVENT_CODE event on the default EventBus, failure shows a toast, and the
 * activity finishes in both cases.
 */
package com.pridezo.emp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.eventbus.EventCenter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调接口
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.pay_result;
    }

    @Override
    protected void initViewsAndEvents() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent. The api field is set in
        // initViewsAndEvents, so this handler depends on that method having run for this instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }


    @Override
    public void onResp(BaseResp resp) {
        // A null response, or a response of any type other than a pay callback, is ignored and the
        // activity stays open.
        if (null != resp) {
            // 5: 微信支付回调
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    //支付成功
                    EventBus.getDefault().post(new EventCenter<Boolean>(EventCode.WEIXIN_PAY_SUCCESS_EVENT_CODE));
                    // Success is reported only through the posted event, so what happens next is
                    // up to its subscribers.
                    finish();
                } else {
                    //支付失败
                    ToastAlone.showToastShort(this, "支付失败");
                    finish();
                }
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

}
