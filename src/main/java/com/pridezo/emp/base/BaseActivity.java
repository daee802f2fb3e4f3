/*
 * Base for the app's activities. It wires the shared title bar (back button and title) and reports
 * page visits to MobclickAgent while a user is logged in. It registers each activity with
 * AppManager from onCreate to onDestroy and starts a version check that succeeds at most once per
 * process. It implements BaseView by switching the loading, empty and error views of a
 * VaryViewHelperController around getLoadingTargetView(), and falls back to a short toast when a
 * page gives no target view. It also hides the soft keyboard on presses outside the focused
 * EditText and forwards onActivityResult to every controller added with addController.
 */
package com.pridezo.emp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixreno.pos.sdk.blereader.LOG;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.AppVersionBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.controller.IController;
import com.pridezo.emp.ui.map.AppManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.VersionUpdateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.lib.base.BaseAppCompatActivity;
import com.pridezo.lib.loading.VaryViewHelperController;
import com.pridezo.lib.utils.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView, View.OnClickListener {

    protected ImageButton imgbtnBack;
    protected TextView tvTitle;
    boolean isShowingLoading = false;//控制是否在显示loading，用于隐藏loading重复调用
    /**
     * Controllers registered through addController are never removed, so each one receives every
     * result for the rest of the activity's lifetime.
     */
    List<IController> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.e("hhh", "---------------------------------->" + this.toString());
        if (isApplyKitKatTranslucency()) {
            // Skipped when a subclass returns false from isApplyKitKatTranslucency.
            setSystemBarTintDrawable(getResources().getDrawable(R.drawable.sr_primary));
        }
        // When the check is skipped, versionUpdateComplete(false) runs synchronously here inside
        // onCreate, before any subclass code that follows super.onCreate.
        versionUpdate();

        // Paired with deleteActivity in onDestroy.
        AppManager.getInstance().pushActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after inflating. Either view may be null when the layout has no title bar,
        // which is why every title and back-button helper below checks for null.
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (imgbtnBack != null)
            imgbtnBack.setOnClickListener(this);
    }


    public void setTitleString(int res) {
        setTitleString(getString(res));
    }

    public void setTitleString(String titleString) {
        if (tvTitle != null)
            tvTitle.setText(titleString);
    }

    public void hideBackButton() {
        if (imgbtnBack != null)
            imgbtnBack.setVisibility(View.GONE);
    }

    public void showBackButton() {
        if (imgbtnBack != null)
            imgbtnBack.setVisibility(View.VISIBLE);
    }


    public void setBackBtnRes(int res) {
        if (imgbtnBack != null)
            imgbtnBack.setImageResource(res);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this as the current activity; finish resets it to null.
        BaseApplication.getInstance().setConActivity(this);
        // Page start and resume are reported only while a user is logged in, and onPause applies
        // the same test.
        if (BaseApplication.getInstance().isLogined()) {
            MobclickAgent.onPageStart(TAG_LOG);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BaseApplication.getInstance().isLogined()) {
            MobclickAgent.onPageEnd(TAG_LOG);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels pending network requests tagged with this page's TAG_VELLOY so their callbacks
        // do not arrive after the page is closing.
        RequestManager.getInstance().cancelAll(TAG_VELLOY);
        BaseApplication.getInstance().setConActivity(null);

    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BaseActivity.class);
        // Only the title bar back button is handled here, and it simply finishes the page.
        if (v.getId() == R.id.imgbtnBack) {
            finish();
        }
        MethodInfo.onClickEventEnd();
    }


    @Override
    public void showError(String msg) {
        // Without a loading target view there is nowhere to show the error layout, so the message
        // becomes a short toast instead.
        if (getLoadingTargetView() == null) {
            ToastAlone.showToastShort(this, msg);
            return;
        }
        toggleShowError(true, msg, null);
    }

    @Override
    public void showNoSearchInfo(String msg) {
        if (getLoadingTargetView() == null) {
            ToastAlone.showToastShort(this, msg);
            return;
        }
        toggleShowEmpty(true, 0, msg, null);

    }

    @Override
    public void hideNoSearchInfo() {
        if (getLoadingTargetView() == null) {
            // With no target view there is nothing to hide, and unlike the show variants no toast
            // is given.
            return;
        }
        toggleShowEmpty(false, 0, "", null);
    }

    @Override
    public void showNoSearchInfo(int rId, String msg) {
        if (getLoadingTargetView() == null) {
            ToastAlone.showToastShort(this, msg);
            return;
        }
        toggleShowEmpty(true, rId, msg, null);
    }

    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    @Override
    public void showLoading(String msg, boolean isNewLoadingView) {
        // Set before the views change so hideLoading knows a loading view may be up.
        isShowingLoading = true;
        // The old loading view is hidden through the current controller first, otherwise it would
        // stay on screen once the controller is replaced. The new controller wraps whatever
        // getLoadingTargetView() returns now, or is null when there is none.
        if (isNewLoadingView) {
            toggleShowLoading(false, msg);
            if (getLoadingTargetView() != null) {
                mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
            } else {
                mVaryViewHelperController = null;
            }
        }

        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        // Skips the toggle when no loading was shown, so repeated hideLoading calls do nothing.
        if (isShowingLoading)
            toggleShowLoading(false, null);
        isShowingLoading = false;
    }


    @Override
    public void hideError() {
        toggleShowError(false, "", null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press (ACTION_DOWN) is checked. super is always called, so the touch still
        // reaches its views after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {

        AppManager.getInstance().deleteActivity(this);
        super.onDestroy();
    }

    /**
     * 是否需要清楚输入框的焦点
     *
     * @return true 清楚 false 不清除
     */
    public boolean isClearFoucus() {

        return false;
    }

    /**
     * 是否检查版本更新
     */
    protected boolean isVersionUpdate() {
        return true;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     不能为null为 EditText
     * @param event 事件
     * @return 是否应该隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts; any other focused view, or none, leaves the keyboard
        // alone.
        if ((v == null) || !(v instanceof EditText))
            return false;
        // Focus is cleared before the bounds test, so with isClearFoucus() true even a press
        // inside the field clears its focus.
        if (isClearFoucus())
            v.clearFocus();
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        // Example: a field at window position (20, 100) that is 200 wide and 50 tall spans x
        // 20..220 and y 100..150. A press at (50, 120) is inside and keeps the keyboard; a press
        // at (50, 200) hides it. The inequalities are strict, so a press exactly on an edge counts
        // as outside.
        int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
        return !((event.getX() > left) && (event.getX() < right)
                && (event.getY() > top) && (event.getY() < bottom));
    }

    /**
     * 软键盘处理
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    protected void showToast(String msg) {
        ToastAlone.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void toast(String msg) {
        showToast(msg);
    }

    @Override
    public void openprogress() {
        CustomProgress.openprogress(mContext, "");
    }

    @Override
    public void openprogress(String msg) {
        CustomProgress.openprogress(mContext, msg);
    }

    @Override
    public void closeprogress() {
        CustomProgress.closeprogress();
    }

    /**
     * 添加fragment TAG使用fragment类名,如果存在多实例，不能使用这个方法
     *
     * @param containerViewId View id
     * @param fragment        fragment
     */
    protected void replace(int containerViewId, Fragment fragment) {
        replace(containerViewId, fragment, fragment.getClass().getName());
    }

    /**
     * 添加fragment 并执行添加事件
     *
     * @param containerViewId View id
     * @param fragment        fragment
     * @param tag             tag
     */
    protected void replace(int containerViewId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit() is applied asynchronously and throws IllegalStateException if called after the
        // activity has saved its state.
        fragmentTransaction.replace(containerViewId, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * 添加onActivityResult的业务处理
     *
     * @param iController
     */
    public void addController(IController iController) {
        // Results are delivered in the order controllers were added.
        list.add(iController);
    }


    /**
     * 很重要要与addController(IController iController)联合使用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every controller gets every result, so each must check requestCode itself.
        for (IController iController : list) {
            iController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示网络错误，code码
     *
     * @param code
     */
    public void showErrorToast(int code) {
        // For code 404 the toast reads the generic_error string followed by "(404)".
        showToast(getResources().getString(R.string.generic_error) + "(" + code + ")");
    }


    @Override
    public void finishPage() {
        finish();
    }

    /**
     * 启动版本更新方法
     */
    protected void versionUpdate() {
        // mVersionUpdate is static and is set only once a response succeeds, so after one
        // activity's check succeeds later activities skip the request; after a failure the next
        // activity asks again. Every path here ends in versionUpdateComplete.
        if (!BaseApplication.mVersionUpdate && isVersionUpdate()) {
            requestVersionUpdata();
        } else {
            versionUpdateComplete(false);
        }
    }

    /**
     * 版本更新完成回调
     */
    protected void versionUpdateComplete(boolean isUpdate) {

    }

    /**
     * 请求版本更新
     */
    protected void requestVersionUpdata() {
        HttpRequestHelper.getInstance().selectVersion("https://api.example/v1/profiles/selectVersion", this, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                // Set before parsing, so even a response that cannot be parsed counts as checked.
                BaseApplication.mVersionUpdate = true;
                AppVersionBean appVersionBean = JsonUtils.object(json, AppVersionBean.class);
                // Only a forceUpdateFlag of "1" hands the result to VersionUpdateUtil and reports
                // true. A null bean, any other flag or a null mContext reports false.
                if (appVersionBean != null && "1".equals(appVersionBean.forceUpdateFlag) && mContext != null) {
                    VersionUpdateUtil.getInstance().setVersionUpdateLogic((Activity) mContext, appVersionBean);
                    versionUpdateComplete(true);
                } else {
                    versionUpdateComplete(false);
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                // A failure leaves mVersionUpdate false, so the next activity retries.
                versionUpdateComplete(false);
            }
        });
    }

    /**
     * 是否按照透明风格设置状态栏
     */
    protected boolean isApplyKitKatTranslucency() {
        // Default true; a subclass returns false to skip tinting the status bar with sr_primary in
        // onCreate.
        return true;
    }
}
