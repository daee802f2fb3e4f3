/*
 * Base activity that fixes the setup order in onCreate. It registers with BaseAppManager, passes
 * any intent extras to initByBundle, optionally subscribes to EventBus and makes the status bar
 * translucent, records screen metrics, and sets the layout from getContentViewLayoutID before
 * calling initViewsAndEvents. Both setContentView overloads bind ButterKnife views and create the
 * loading, error and empty controller, so these exist by the time initViewsAndEvents runs.
 * onDestroy undoes the EventBus registration and the manager entry, while the toggle and readyGo
 * helpers wrap view switching and page launches.
 */
package com.pridezo.lib.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.loading.VaryViewHelperController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 页面基类：布局、传入参数、控件与事件的初始化顺序，状态栏，EventBus 订阅，加载/出错/无数据视图和页面跳转
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /** 日志和统计用的页面名 */
    protected String TAG_LOG = null;

    /** 页面网络请求的标签，关闭页面时按它取消请求（每个页面自己的：类名加实例，不同于 TAG_LOG 和控制类按类名打的标签，那些请求不随页面关闭取消） */
    protected String TAG_VELLOY = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));

    /**
     * Set to this activity in onCreate and null before it.
     */
    protected Context mContext = null;

    /** 屏幕宽高 */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0.0f;

    /** 加载、出错、无数据视图的切换 */
    protected VaryViewHelperController mVaryViewHelperController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG_LOG = this.getClass().getSimpleName();
        // Registered first in onCreate, and onDestroy removes the same entry.
        BaseAppManager.getInstance().addActivity(this);

        Bundle extras = getIntent().getExtras();
        // getExtras is null when the launch intent carried no extras, so initByBundle is skipped
        // then and never receives null.
        if (null != extras) {
            initByBundle(extras);
        }

        // needsBindEventBus is asked again in onDestroy to decide on unregistering, so it must
        // give the same answer both times.
        if (needsBindEventBus()) {
            EventBus.getDefault().register(this);
        }

        if (isApplyStatusBarTranslucency()) {
            setTranslucentStatus(true);
        }

        // Read before setContentView so the values are ready for initViewsAndEvents and for
        // anything bound from the layout.
        mScreenDensity = getResources().getDisplayMetrics().density;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;

        // A layout id of 0 is rejected with IllegalArgumentException, so initViewsAndEvents never
        // runs without a layout.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        initViewsAndEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call, not only the one in onCreate, rebinds the views and
        // rebuilds the loading controller for the new layout.
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        ButterKnife.bind(this);
        // Called after ButterKnife.bind, so a subclass may return a bound field; it is called
        // twice and should return the same view both times.
        if (null != getLoadingTargetView()) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this page is subscribed, matching the registration made in
        // onCreate.
        if (needsBindEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BaseAppManager.getInstance().removeActivity(this);
    }

    /**
     * 页面布局 id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 读取启动页面时传入的参数，只在有参数时调用
     */
    protected abstract void initByBundle(Bundle extras);

    /**
     * 初始化控件和事件，setContentView 之后调用
     */
    protected abstract void initViewsAndEvents();

    /**
     * 加载、出错、无数据视图替换的目标视图，null 表示本页不用
     */
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 是否订阅 EventBus
     */
    protected boolean needsBindEventBus() {
        return false;
    }

    /**
     * 收到 EventBus 事件
     */
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Events arrive on the main thread because of ThreadMode.MAIN; null events are not passed
        // on to hasEventComming.
        if (null != eventCenter) {
            hasEventComming(eventCenter);
        }
    }

    /**
     * 是否把状态栏设为半透明
     */
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * 状态栏半透明
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit is set or cleared, and all other window flags are
            // kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 用给定的颜色着色状态栏
     */
    protected void setSystemBarTintDrawable(Drawable tintDrawable) {
        Window win = getWindow();
        // null sets the status bar to transparent, a ColorDrawable gives its colour, and a
        // GradientDrawable with a colour list gives that list's default colour. Any other drawable
        // leaves the status bar unchanged.
        if (tintDrawable == null) {
            win.setStatusBarColor(Color.TRANSPARENT);
        } else if (tintDrawable instanceof ColorDrawable) {
            win.setStatusBarColor(((ColorDrawable) tintDrawable).getColor());
        } else if (tintDrawable instanceof GradientDrawable
                && ((GradientDrawable) tintDrawable).getColor() != null) {
            win.setStatusBarColor(((GradientDrawable) tintDrawable).getColor().getDefaultColor());
        }
    }

    /**
     * 显示或收起加载中视图
     */
    protected void toggleShowLoading(boolean toggle, String msg) {
        // Pages whose getLoadingTargetView returns null have no controller, so every toggle helper
        // does nothing on them.
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            // Hiding any of the states calls restore, which puts the target view back whichever
            // state was showing.
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示或收起无数据视图
     */
    protected void toggleShowEmpty(boolean toggle, int imgResId, String msg, View.OnClickListener onClickListener) {
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(imgResId, msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示或收起出错视图
     */
    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    /**
     * 显示或收起不带图标的出错视图
     */
    protected void toggleShowErrorNoImage(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showErrorNoImage(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // With a null bundle the page is launched without extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 打开页面并关闭本页
     */
    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        // The new page is started before this one is finished.
        finish();
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    /**
     * The result comes back through onActivityResult carrying this requestCode.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
