/*
 * Decides what follows app launch. After a check by SignatureUtils, it reads a cached start-image
 * bean from shared preferences. It then either waits a fixed delay over the default image or, once
 * a remote ad image loads, runs a skip countdown in tvTime. All timers run on one Handler, and
 * every path ends in enterApp. enterApp clears that Handler and routes by login state, the
 * first-download check, the gesture-password flag and a per-version guide flag, or asks the server
 * for the login mode. Tapping the ad opens its URL in a web page instead and blocks later routing.
 */
package com.pridezo.emp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.StartImgBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.mine.IAMLoginActivity;
import com.pridezo.emp.ui.mine.VerificationGesturePsdActivity;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.SignatureUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    //default display time (ms)
    private long defaultInterval = 2000;

    @BindView(R.id.imgWelcome)
    ImageView imgWelcome;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * Set when the ad image is tapped; after that enterApp only clears the Handler, so a timer or
     * skip tap arriving later does not open a second screen.
     */
    private boolean isClickWelcome = false;

    /**
     * Seconds shown in the skip countdown; showPage decrements it down to zero and nothing resets
     * it.
     */
    private int adInterval = 3;
    /**
     * One Handler holds every delayed entry and countdown tick, so
     * removeCallbacksAndMessages(null) in enterApp and onDestroy cancels all pending ones at once.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isVersionUpdate() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root and was started by the launcher's MAIN intent, a
        // task for the app is already running; finishing here returns the user to it instead of
        // restarting the welcome flow, and the analytics start below is skipped.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    //如果是从标准launch方式启动并且是当前task已经存在
                    finish();
                    return;
                }
            }
        }
        //启动数据埋点
        ZhuGeControl.getInstance().startApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push lifecycle calls are made only for a logged-in user, matching onPause.
        if (BaseApplication.getInstance().isLogined()) {
            JPushInterface.onResume(this);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        //隐藏状态栏
        ViewDataUtils.full(this, true);
        // When the check returns false, a toast is shown and the activity finishes without
        // scheduling any entry, so nothing routes onward.
        if (SignatureUtils.getAppKeyValue(this)) {
            showAdLogic();
        } else {
            ToastAlone.toast(this, "此包安装包有问题，请从正规渠道下载");
            finish();
        }
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    /**
     * show ad
     *
     */
    private void showAdLogic() {
        // The bean is parsed from cached JSON; with no cached bean, or with no image in it, the
        // plain two-second default path runs.
        final StartImgBean bean = JsonUtils.object(SpUtil.getShareData(SpConstants.START_IMG_BEAN), StartImgBean.class);
        if (bean != null) {
            // Ad click-through needs both an image and a target URL. With an image but no URL, the
            // image is shown without a click listener and only the fixed two-second timer runs,
            // with no countdown.
            if (TextUtils.isEmpty(bean.openPhoto) || TextUtils.isEmpty(bean.openPhotoContentUrl)) {
                if (!TextUtils.isEmpty(bean.openPhoto)) {
                    ImageLoader.getInstance().displayImage(ImageUrlUtil.getJzffImageUrl(bean.openPhoto), imgWelcome, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.welcome)));
                    showDefaultImg();
                } else {
                    showDefaultImg();
                }
            } else {
                displayImageIntentUrl(bean);
                // Tapping sets isClickWelcome before leaving for the web page, so enterApp calls
                // that are still pending do nothing.
                imgWelcome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, WelcomeActivity.class);
                        isClickWelcome = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bean.openPhotoContentUrl);
                        readyGoThenKill(BaseWebActivity.class, bundle);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        } else {
            showDefaultImg();
        }
    }

    /**
     * displayImageIntentUrl
     *
     * @param bean Intent Url
     */
    private void displayImageIntentUrl(final StartImgBean bean) {
        // The countdown starts only on a successful load; a failed or cancelled load falls back to
        // the fixed default delay, and the welcome mipmap is the placeholder.
        ImageLoader.getInstance().displayImage(ImageUrlUtil.getJzffImageUrl(bean.openPhoto), imgWelcome, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.welcome)),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        showDefaultImg();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        showPage();
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        showDefaultImg();
                    }
                });
    }


    /**
     * Hides the skip text, since no countdown runs on this path, and enters after defaultInterval.
     */
    private void showDefaultImg() {
        tvTime.setVisibility(View.GONE);
        postDelayed(defaultInterval);
    }

    /**
     * 显示跳过倒计时
     */
    private void showPage() {
        // Countdown example with adInterval 3: the ticks show 3, 2 and 1 one second apart. After
        // the third tick the value reaches zero and entry is scheduled 800 ms later, so about 2.8
        // s pass after the image loads unless skip is tapped.
        tvTime.setVisibility(View.VISIBLE);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    tvTime.setText("跳过 " + adInterval);
                    adInterval--;
                    if (adInterval == 0) {
                        postDelayed(800);
                    } else {
                        mHandler.postDelayed(this, 1000);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        });
    }


    /**
     * Schedules enterApp after delay milliseconds on the shared Handler.
     */
    private void postDelayed(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterApp();
            }
        }, delay);
    }

    /**
     * Skip tap; enterApp clears the pending ticks, so the timer cannot also fire it.
     */
    @OnClick(R.id.tvTime)
    public void clickTvTime() {
        enterApp();
    }

    private void enterApp() {
        // Clearing first stops a pending tick or delayed entry from running enterApp a second time
        // after a skip tap.
        mHandler.removeCallbacksAndMessages(null);
        SpUtil.putBooleanShareData("is_first_install", true);
        if (!isClickWelcome) {
            // Logged-in routing, in order: if the first-download check fails, go to
            // FirstDownloadActivity. Otherwise an enabled gesture password wins. Next, a guide
            // flag stored under the current version name sends users who have not seen the guide
            // to FirstDownloadActivity. Everyone else goes to HomeActivity.
            if (BaseApplication.getInstance().isLogined()) {
                if (!ViewDataUtils.checkeFirstDownload(BaseApplication.getInstance().getEmpId())) {
                    readyGoThenKill(FirstDownloadActivity.class);
                } else {
                    boolean isSetGesturePwd = SpUtil.getBooleanShareData("open_close_gesture_password_key", false);
                    boolean showGuide = SpUtil.getBooleanShareData(DeviceInfoUtil.getVersionName(mContext), false);
                    if (isSetGesturePwd) {
                        Bundle b = new Bundle();
                        b.putInt("intent_type", 1);
                        readyGoThenKill(VerificationGesturePsdActivity.class, b);
                    } else if (!showGuide) {
                        readyGoThenKill(FirstDownloadActivity.class);
                    } else {
                        readyGoThenKill(HomeActivity.class);
                    }
                }
            } else {
                getLoginModel();
            }
        }
    }

    /**
     * get login model
     */
    private void getLoginModel() {
        // Routing waits on the network: exactly the returned data compared below opens
        // IAMLoginActivity, and any other success or any failure opens CodeLoginActivity.
        HttpRequestHelper.getInstance().getLoginModel("https://service.example/v1/empinfo/getLoginModel", this, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String mData, String msg) {
                if (TextUtils.equals("31", mData)) {
                    readyGoThenKill(IAMLoginActivity.class);
                } else {
                    readyGoThenKill(CodeLoginActivity.class);
                }
            }

            @Override
            public void requestFail(String url, String mData, int resultCode, String msg) {
                readyGoThenKill(CodeLoginActivity.class);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BaseApplication.getInstance().isLogined()) {
            JPushInterface.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending runnables keeps a tick or delayed entry from touching views or starting
        // screens after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, so back is consumed and cannot leave the welcome screen;
        // other keys go to the superclass.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
